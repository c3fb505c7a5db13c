/*
 * Shows a web page in a fragment and links it to the host activity and the user-info presenter.
 * initViews exposes JsBridge to page scripts as myWebViewSecond, then loads url at once when there
 * is no session token, or first asks UserApiPresenter for user info, whose callbacks load the
 * page; onPageFinished then injects the token, user id and base address through initData. Back
 * taps, some page errors and page back requests reach the activity as ActionEvent codes via
 * OnHelperReadyListener, which the host must implement. url and title survive recreation through
 * the saved instance state.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class AssistantFragment extends BaseFragment implements JAWebView.WebViewListener, MainView, DialogCallbacks.BackPressListener {
    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;

    public static final String FRAGMENT_NAME = "com.telnobex.sq.sh.fragment.AssistantFragment";

    /**
     * Static, so the last user data received is shared by every instance and outlives any one
     * fragment; onPageFinished reads its id for initData.
     */
    private static Data userData;

    /**
     * Kept across onCreateView calls so a recreated view reuses the same inflated tree and web
     * view.
     */
    View rootView;

    JsBridge jsBridge;

    /**
     * Set only by showUserInfo; while it is non-empty, every finished page load gets initData
     * injected, and nothing here clears it.
     */
    String pendingInit;

    /**
     * Created only in the logged-in branch of initViews, so it stays null without a session token;
     * onDestroyView checks for that.
     */
    public UserInfoPresenter presenter;

    /**
     * Page address: used as is when it starts with http, otherwise appended to
     * AppConstants.lastResponse; saved under the key url.
     */
    public String url;

    /**
     * Toolbar text, applied only when non-null and saved under the key name; page scripts can
     * replace it through JsBridge.updateTitle.
     */
    public String title;

    @BindView(R.id.assistant_back)
    RelativeLayout assistant_back;

    @BindView(R.id.assistant_title)
    TextView assistant_title;

    @BindView(R.id.assistant_more)
    TextView assistant_more;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a MessageActivity host keeps a back stack; the contains check keeps this fragment
        // from being listed twice.
        if (getActivity() instanceof MessageActivity) {
            if (!((MessageActivity) getActivity()).backStack.contains(AssistantFragment.this)) {
                ((MessageActivity) getActivity()).backStack.add(AssistantFragment.this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AssistantFragment.this.registerFragment(savedInstanceState);
        resetStatusBarColor();
        // Inflates only on the first call; later calls return the existing tree, keeping the web
        // view's page and history.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_assistant, container, false);
        }

        // The keys url and name match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            title = savedInstanceState.getString("name");
        }

        initViews(rootView);
        return rootView;
    }

    private void initViews(final View rootView) {
        ButterKnife.bind(AssistantFragment.this, rootView);
        jwbvCommondity.registenerListener(AssistantFragment.this);
        // Web content debugging is switched on only on KitKat or later and only when
        // FLAG_DEBUGGABLE is set in the application flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (rootView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            JAWebView.setWebContentsDebuggingEnabled(true);
        }
        jsBridge = new JsBridge(AssistantFragment.this);
        // Page scripts reach the bridge's annotated methods through the global object
        // myWebViewSecond.
        jwbvCommondity.addJavascriptInterface(jsBridge, "myWebViewSecond");
        // 判断登录
        if (AppConstants.sessionToken == null || TextUtils.isEmpty(AppConstants.sessionToken)) {

            // Without a token the page gets 10 dp side margins and no vertical scrollbar and loads
            // with no user lookup; an empty url is reported as page error code 1.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jwbvCommondity.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dp2px(10.0F), 0, DensityUtil.dp2px(10.0F), 0);
            jwbvCommondity.setVerticalScrollBarEnabled(false);
            // 加载某些不登录的url
            if (TextUtils.isEmpty(url)) {
                onPageError(true, 1);
            } else {
                jwbvCommondity.loadUrl(url);
            }

        } else {
            // With a token the page is not loaded here: the loading dialog, with this fragment as
            // its back-press listener, stays up until a presenter callback loads url and
            // onPageFinished closes it.
            presenter = new UserApiPresenter(AssistantFragment.this);
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            presenter.loadUserInfo(AppConstants.sessionToken, 0);
        }

        if (title != null) {
            assistant_title.setText(title);
        }

        jwbvCommondity.getSettings().setDisplayZoomControls(false);


        assistant_back.setOnClickListener(view -> onBackClicked(view));
        assistant_more.setOnClickListener(view -> onMoreClicked(view));
    }

    private void onBackClicked(View view) {
        // Web history is used only when logged in; otherwise, or on the first page, the host gets
        // event type 17. The cast throws ClassCastException if the host does not implement
        // OnHelperReadyListener.
        if (jwbvCommondity.canGoBack() && !TextUtils.isEmpty(AppConstants.sessionToken)) {
            jwbvCommondity.goBack();
        } else {
            ActionEvent event = new ActionEvent();
            event.type = 17;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
    }

    private void onMoreClicked(View view) {
        // publishProgram must be defined by the loaded page; evaluateJavascript returns its
        // result, which is only logged, while the javascript: URL fallback discards it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            jwbvCommondity.evaluateJavascript("javascript:publishProgram()", s -> {
                Log.e("onReceiveValue", " s " + s);
            });
        } else {
            jwbvCommondity.loadUrl("javascript:publishProgram()");
        }
    }

    /**
     * Holds the fragment through a WeakReference so that the web view's reference to the bridge
     * does not keep a destroyed fragment in memory.
     */
    public static class JsBridge {
        WeakReference<AssistantFragment> fragmentRef;

        JsBridge(AssistantFragment assistantFragment) {
            fragmentRef = new WeakReference<AssistantFragment>(assistantFragment);
        }

        /**
         * Bridge methods run on a WebView background thread, so the new title is posted to the
         * title view rather than set directly.
         */
        @JavascriptInterface
        public void updateTitle(String name) {
            AssistantFragment assistantFragment = fragmentRef.get();
            if (assistantFragment.assistant_title != null) {
                assistantFragment.assistant_title.post(new Runnable() {
                    @Override
                    public void run() {
                        assistantFragment.assistant_title.setText(name);
                    }
                });
            }
        }

        /**
         * Reads AppConstants at each call, so the page always gets the current token.
         */
        @JavascriptInterface
        public String getToken() {
            return AppConstants.sessionToken;
        }

        @JavascriptInterface
        public void goBack() {
            AssistantFragment assistantFragment = fragmentRef.get();
            // The page calls this on its bridge thread: the activity is told on its main thread,
            // and not at all once the fragment is gone or detached from it.
            Activity activity = assistantFragment == null ? null : assistantFragment.getActivity();
            if (activity == null) {
                return;
            }
            ActionEvent event = new ActionEvent();
            event.type = 34;
            activity.runOnUiThread(() -> ((OnHelperReadyListener) activity).onHelperReady(event));
        }

        /**
         * Shows the more button only for the exact string "1"; null, empty or any other value
         * hides it with GONE. Both branches post to the view because bridge calls arrive off the
         * UI thread.
         */
        @JavascriptInterface
        /*
         * 是否显示
         * */
        public void isShow(String isShow) {
            AssistantFragment assistantFragment = fragmentRef.get();
            if (!TextUtils.isEmpty(isShow) && isShow.equals("1")) {
                assistantFragment.assistant_more.post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentRef.get().assistant_more.setVisibility(View.VISIBLE);
                    }
                });

            } else {
                assistantFragment.assistant_more.post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentRef.get().assistant_more.setVisibility(View.GONE);
                    }
                });
            }

        }


        @JavascriptInterface
        private void getImg(String data) {
            String imgHtml = "<img src=\"file://" + data + "\" height=\"70\" width=\"70\"/>";
            AssistantFragment assistantFragment = fragmentRef.get();
            String code = "javascript:setImg(" + imgHtml + ")";
            assistantFragment.jwbvCommondity.loadUrl(code);
        }

        /**
         * Answers true on every call.
         */
        @JavascriptInterface
        public boolean setDevice() {

            return true;
        }
    }

    /**
     * Back-press listener given to LoadingDialog.showLoading in initViews; it only closes the
     * dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onCardItemsFinished() {

    }

    /**
     * Stores the data in the static userData for initData, then loads url: an address starting
     * with http as is, anything else after the base, e.g. "/help" becomes
     * AppConstants.lastResponse + "/help".
     */
    @Override
    public void showUserData(Data data) {
        userData = data;
        final String baseUrl = AppConstants.lastResponse + url;
        if (url.startsWith("http")) {
            jwbvCommondity.loadUrl(url);
        } else {
            jwbvCommondity.loadUrl(baseUrl);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Writes url and title under the keys onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("name", title);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view goes keeps late presenter responses from reaching destroyed
        // views.
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Downloads requested by the page are only logged; nothing is fetched.
     */
    @Override
    public void onFileDownload(String url, String name) {
        Log.i("aa", url);
    }

    @Override
    public void onDownload(String url) {
        Log.i("aa", url);
    }

    /**
     * Static, so the delayed task in onPageFinished touches only the LoadingDialog singleton and
     * not this fragment.
     */
    private static void dismissLoading() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onPageFinished(String url) {
        // The dialog closes one second after each page finishes, whether or not initData runs.
        handler.postDelayed(() -> {
            dismissLoading();
        }, 1000);
        if (pendingInit != null && !"".equals(pendingInit)) {
            // Example: token abc, user id 7 and base B give javascript:initData('abc','7','B');
            // without user data the id slot stays empty, as in initData('abc','','B').
            String initScript = "javascript:initData('" + AppConstants.sessionToken
                    + "','" + (userData != null ? userData.getId() : "") + "','" + AppConstants.lastResponse + "')";
            // Before KitKat there is no evaluateJavascript, so the script runs as a javascript:
            // URL and its result is lost.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                jwbvCommondity.loadUrl(initScript);
            } else {
                jwbvCommondity.evaluateJavascript(initScript, new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                        String value = (String) o;
                        onResult(value);
                    }

                    public void onResult(String value) {
                    }
                });
            }
        }
    }

    /**
     * Tells the host only when hasError is true and the host is ReportActivity or LoginActivity,
     * as event type 7, flag 1 and message "ERROR " plus the code, e.g. "ERROR 1" from initViews
     * when url is empty. The flag is returned unchanged.
     */
    @Override
    public boolean onPageError(Boolean hasError, int mCode) {
        if (hasError) {
            if (getActivity() instanceof ReportActivity || getActivity() instanceof LoginActivity) {
                ActionEvent event = new ActionEvent();
                event.type = 7;
                event.flag = 1;
                event.message = "ERROR " + mCode;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }
        return hasError;
    }

    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showLogin(LoginResponeBean bean) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike showUserData, always prefixes AppConstants.lastResponse, and records that address in
     * pendingInit so onPageFinished injects initData afterwards.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        String baseUrl = AppConstants.lastResponse + url;
        Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        pendingInit = baseUrl;
        jwbvCommondity.loadUrl(baseUrl);
    }

    /**
     * This and the other empty MainView callbacks ignore their arguments; this fragment acts only
     * on user data, a few responses and failures.
     */
    @Override
    public void showAppUrl(SelectAppGetUrl responeBean) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> datas) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showUserManage(UserManageBean bean) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean flag) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void updatePhone(PhoneBody body) {

    }

    @Override
    public void checkCode(CodeBody body) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList list) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList list) {

    }

    @Override
    public void showPhone(PhoneBody body) {

    }

    @Override
    public void showCode(CodeBody body) {

    }

    @Override
    public void showCodeLoginFailure(ApiException e) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes res) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {

    }

    /**
     * No dialog of its own; loading goes through the LoadingDialog singleton.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showMessage(final String msg, boolean flag) {

    }

    @Override
    public void showApiError(ApiException ex) {

    }

    @Override
    public void showFailure(ApiException e, boolean flag) {

    }

    @Override
    public void showUserInfoFailure(ApiException e) {

    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void onUserInfoFinished() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void onPasswordUpdateFinished() {

    }

    @Override
    public void onStoreListFinished() {

    }

    @Override
    public void showError(String string) {

    }

    @Override
    public void showFailure(ApiException e) {

    }

    /**
     * The response callbacks here that act only show the body's info text as a long toast.
     */
    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        Toast.makeText(getContext(), barCodeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReportTreeFinished() {

    }

    @Override
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> datas) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {
        Toast.makeText(getContext(), quickReportHeadResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> datas) {

    }

    @Override
    public void showStores(StoreResponeBean storeResponeBean) {
        Toast.makeText(getContext(), storeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void startView() {

    }

    @Override
    public void showLoginEmpty() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> datas) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {
        Toast.makeText(getContext(), cardItemDataResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
        Toast.makeText(getContext(), reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean updatePwdResponeBean) {
        Toast.makeText(getContext(), updatePwdResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Failure callbacks show the exception message as a long toast and change no state.
     */
    @Override
    public void showStoreListFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPasswordUpdateFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportTreeFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAppUrlFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardItemsFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }
}
