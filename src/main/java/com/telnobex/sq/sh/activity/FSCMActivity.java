/*
 * Hosts a web page in a JAWebView and links it to native code. On create it shows a loading dialog
 * and asks the presenter for the current user's info. The page is loaded only once a presenter
 * callback arrives: showUserData or showUserInfo. The page calls back through a JsInterface
 * registered as "android" to set the title, set or show the right-hand button, fetch the token or
 * close the screen. The activity in turn calls the page's goBack, onClickRight and initData
 * functions. The isRootPage flag is shared by the back handling, the bridge and the error handler,
 * and decides whether back closes the activity or is passed to the page.
 */
package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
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
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Serves as the presenter's MainView for user-data results, as the web view's listener for page
 * finish and page errors, and as the loading dialog's back-press listener.
 */
public class FSCMActivity extends BaseActivity implements MainView, JAWebView.WebViewListener, DialogCallbacks.BackPressListener {

    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;
    @BindView(R.id.assistant_back)
    RelativeLayout assistant_back;
    @BindView(R.id.assistant_title)
    TextView assistant_title;
    @BindView(R.id.assistant_more)
    TextView assistant_more;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Holds either a path relative to AppConstants.lastResponse or a full URL starting with
     * "http"; it comes from the "url" intent extra, or from saved state after recreation.
     */
    public String pageUrl;
    public String pageName;
    /**
     * Static, so the user data from the last showUserData call is shared by every instance;
     * onPageFinished reads its id and sends an empty string when it is still null.
     */
    private static Data userData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        requestWindowFeature(1);

        setContentView(R.layout.fragment_assistant);

        pageUrl = getIntent().getStringExtra("url");
        pageName = getIntent().getStringExtra("name");

        // Saved state wins over the intent extras, using the same keys that onSaveInstanceState
        // writes, so a recreated activity reopens the same page and title.
        if (savedInstanceState != null) {
            pageUrl = savedInstanceState.getString("url");
            pageName = savedInstanceState.getString("name");
        }

        initView();
    }

    FSCMActivity.JsInterface jsBridge;
    public UserInfoPresenter presenter;
    /**
     * Set only in showUserInfo; while it stays null or empty, onPageFinished does not call the
     * page's initData.
     */
    String initparam;
    /**
     * Starts true, so back finishes the activity until the page calls setBarTitle or a
     * non-main-frame load error sets it false.
     */
    private boolean isRootPage = true;

    private void initView() {
        ButterKnife.bind(this);
        jwbvCommondity.registenerListener(this);

        // Enables remote debugging of web content only on debuggable builds on API 19 or newer,
        // where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            JAWebView.setWebContentsDebuggingEnabled(true);
        }
        jsBridge = new FSCMActivity.JsInterface(this);
        // The page reaches the bridge's annotated methods under the name "android", for example
        // android.getToken().
        jwbvCommondity.addJavascriptInterface(jsBridge, "android");

        presenter = new UserApiPresenter(this);

        // Passing this as the listener routes a back press on the dialog to DoBackPress; otherwise
        // the dialog is closed one second after a page finishes loading.
        LoadingDialog.getInstance().showLoading(this, "", this);

        // Nothing is loaded into the web view until the presenter answers this request through
        // showUserData or showUserInfo.
        presenter.loadUserInfo(AppConstants.sessionToken,0);
        if (pageName != null)
            assistant_title.setText(pageName);

        jwbvCommondity.getSettings().setDisplayZoomControls(false);
        assistant_back.setOnClickListener(view -> {
            onBackClick(view);
        });
        assistant_more.setVisibility(View.VISIBLE);
        // The right button is visible but blank until the page supplies a label through
        // setRightAction.
        assistant_more.setText("");
        assistant_more.setOnClickListener(view -> {
            onRightClick(view);
        });
    }

    /**
     * On the root page back closes the screen; on a sub-page navigation is handed to the page's
     * own goBack() function.
     */
    private void  onBackClick(View view) {
        if (isRootPage) {
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // evaluateJavascript exists from API 19 and returns the page's result to
                // logGoBackResult; older versions run the script through loadUrl and get no
                // result.
                jwbvCommondity.evaluateJavascript("javascript:goBack()", FSCMActivity::logGoBackResult);
            } else {
                jwbvCommondity.loadUrl("javascript:goBack()");
            }
        }
    }

    private static void logGoBackResult(String result) {
        Log.e("goBack", result);
    }

    public String rightActionParam;

    /**
     * Sends the parameter last stored by setRightAction back to the page; for example "abc" gives
     * onClickRight('abc'), and if it was never set, string concatenation embeds 'null'.
     */
    private void  onRightClick(View view) {
        String url = "javascript:onClickRight('" + rightActionParam + "')";
        jwbvCommondity.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the title bar's back button, so both follow the
        // same isRootPage logic.
        assistant_back.callOnClick();
    }

    /**
     * Absolute URLs are loaded unchanged, and "https" also matches the "http" prefix; a relative
     * pageUrl such as "list.html" is loaded as AppConstants.lastResponse followed by "list.html".
     */
    @Override
    public void showUserData(Data userData) {
        FSCMActivity.userData = userData;
        final String url = AppConstants.lastResponse + pageUrl;
        if (pageUrl.startsWith("http")) {
            jwbvCommondity.loadUrl(pageUrl);
        } else {
            jwbvCommondity.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", pageUrl);
        outState.putString("name", pageName);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detaches this view from the presenter before the activity is torn down.
            presenter.detachView();
        }
        super.onDestroy();
    }

    private static void dismissLoading() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onPageFinished(String url) {
        // Runs after every finished load, sub-pages included, and closes the loading dialog one
        // second later on the handler.
        handler.postDelayed(FSCMActivity::dismissLoading, 1000);
        // initData receives the session token, the user id and the base URL, in that order, as
        // quoted string arguments.
        if (null != initparam && !"".equals(initparam)) {
            String load = "javascript:initData('" + AppConstants.sessionToken + "','" + (userData != null ? userData.getId() : "") + "','" + AppConstants.lastResponse + "')";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                jwbvCommondity.loadUrl(load);
            } else {
                jwbvCommondity.evaluateJavascript(load, new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        handleResult((String) value);
                    }

                    public void handleResult(String value) {

                    }
                });
            }
        }
    }

    /*加载出现异常文字提示*/
    @Override
    public boolean onPageError(Boolean isMainFrame, int errorCode) {
        // The error code picks the message: 500 shows a network-timeout notice, 404 an
        // address-not-found notice, and any other code a generic connection-failure notice.
        if (errorCode == 500) {
            report_error_txtv.setText("网络请求超时，请检查您的网络");
        } else if (errorCode == 404) {
            report_error_txtv.setText("未找到地址，请稍候重试");
        } else {
            report_error_txtv.setText("链接失败，请稍候重试");
        }

        // Replaces the web view with the error panel for every reported error, whether or not it
        // came from the main frame.
        emp_ll.setVisibility(View.VISIBLE);
        jwbvCommondity.setVisibility(View.GONE);
        // A main-frame error makes back close the activity; any other error makes back go to the
        // page's goBack().
        isRootPage = isMainFrame;
        return isMainFrame;
    }

    /**
     * Holds the activity through a WeakReference, so the object registered with the web view does
     * not keep the activity alive by itself.
     */
    public static class JsInterface {
        WeakReference<FSCMActivity> activityRef;

        JsInterface(FSCMActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void setBarTitle(final String msg) {
            FSCMActivity activity = activityRef.get();
            if (activity.assistant_title != null) {
                activity.assistant_title.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.assistant_title.setText(msg);
                    }
                });
            }
            activity.isRootPage = false;
        }
        @JavascriptInterface
        public void isShow(final String msg) {
            // Only the exact string "1" shows the right button; null, an empty string or any other
            // value hides it.
            if (TextUtils.isEmpty(msg) || !msg.equals("1")) {
                activityRef.get().assistant_more.post(new Runnable() {
                    @Override
                    public void run() {
                        activityRef.get().assistant_more.setVisibility(View.GONE);
                    }
                });
            } else {
                activityRef.get().assistant_more.post(new Runnable() {
                    @Override
                    public void run() {
                        activityRef.get().assistant_more.setVisibility(View.VISIBLE);

                    }
                });
            }
        }

        @JavascriptInterface
        public String getToken() {
            String targetToken = AppConstants.sessionToken;
            FSCMActivity activity = activityRef.get();
            final String url = "javascript:onCallbackToken('" + targetToken + "')";
            activity.jwbvCommondity.post(new Runnable() {
                @Override
                public void run() {
                    activity.jwbvCommondity.loadUrl(url);
                }
            });
            return targetToken;
        }

        @JavascriptInterface
        public boolean setDevice() {
            return true;
        }

        @JavascriptInterface
        public void closePage() {

            Log.e("closePage", "---------------");
            activityRef.get().finish();
        }

        @JavascriptInterface
        public void setRightAction(final String toptitle, final String param) {

            activityRef.get().rightActionParam = param;
            activityRef.get().assistant_more.post(new Runnable() {
                @Override
                public void run() {
                    activityRef.get().assistant_more.setText(toptitle);
                }
            });
        }

        @JavascriptInterface
        private void getImg(String path) {
            String intr = "<img src=\"file://" + path + "\"" + " height=\"" + 70 + "\"" + " width=\"" + 70 + "\"" + "/>";
            FSCMActivity activity = activityRef.get();
            final String url = "javascript:setImg(" + intr + ")";
            activity.jwbvCommondity.loadUrl(url);
        }

    }

    @Override
    public void showLoginFailure(LoginResponeBean data) {
        // Shows the info text from the response body as a long toast.
        Toast.makeText(FSCMActivity.this,data.getBody().getInfo(),Toast.LENGTH_LONG).show();
    }

    /**
     * MainView callbacks that this screen does not need have empty bodies.
     */
    @Override
    public void showPhone(PhoneBody data) {

    }

    @Override
    public void showCode(CodeBody data) {

    }

    @Override
    public void checkCode(CodeBody data) {

    }

    @Override
    public void updatePhone(PhoneBody data) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean showTips) {

    }

    @Override
    public void showLogin(LoginResponeBean data) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList data) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList data) {

    }

    @Override
    public void showUserManage(UserManageBean data) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean data) {

        Toast.makeText(FSCMActivity.this,data.getBody().getInfo(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes res) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl data) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean data) {

        Toast.makeText(FSCMActivity.this,data.getBody().getInfo(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean data) {

        Toast.makeText(FSCMActivity.this,data.getBody().getInfo(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public Dialog getDialog() {
        // Returns no dialog; the loading dialog is managed through the LoadingDialog singleton
        // instead.
        return null;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void onUserInfoFinished() {

    }

    @Override
    public void onPasswordUpdateFinished() {

    }

    @Override
    public void onStoreListFinished() {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean data) {
        Toast.makeText(FSCMActivity.this,data.getBody().getInfo(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStores(StoreResponeBean data) {

        Toast.makeText(FSCMActivity.this,data.getBody().getInfo(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportTree(ReportTreeResponeBean data) {

        Toast.makeText(FSCMActivity.this,data.getBody().getInfo(),Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike showUserData, this always prefixes AppConstants.lastResponse, even when pageUrl
     * already starts with "http". Setting initparam here is what lets onPageFinished send initData
     * to the page afterwards.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean data) {

        final String url = AppConstants.lastResponse + pageUrl;

        Toast.makeText(FSCMActivity.this,data.getBody().getInfo(),Toast.LENGTH_LONG).show();
        initparam = url;
        jwbvCommondity.loadUrl(url);
    }

    @Override
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void startView() {

    }

    @Override
    public void onReportTreeFinished() {

    }

    @Override
    public void onCardItemsFinished() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void showFailure(ApiException exception) {

    }

    @Override
    public void showLoginEmpty() {

    }

    @Override
    public void showFailure(ApiException exception, boolean isSuccess) {

    }

    @Override
    public void showApiError(ApiException exception) {

    }

    @Override
    public void showReportTreeFailure(ApiException exception) {

        // Failure callbacks that have a body show the exception message as a long toast.
        Toast.makeText(FSCMActivity.this,exception.getMessage(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCodeLoginFailure(ApiException exception) {

        Toast.makeText(FSCMActivity.this,exception.getMessage(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportHeadsFailure(ApiException exception) {

        Toast.makeText(FSCMActivity.this,exception.getMessage(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreListFailure(ApiException exception) {

    }

    @Override
    public void showAppUrlFailure(ApiException exception) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException exception) {

    }

    @Override
    public void showCardItemsFailure(ApiException exception) {

        Toast.makeText(FSCMActivity.this,exception.getMessage(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfoFailure(ApiException exception) {

        Toast.makeText(FSCMActivity.this,exception.getMessage(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void onHelperReady(ActionEvent action) {

    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onFileDownload(String url, String name) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDownload(String url) {

    }
}
