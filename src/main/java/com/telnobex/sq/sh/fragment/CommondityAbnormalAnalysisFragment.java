/*
 * Shows a web page in a JAWebView and hands it the session token, a record id and the base address
 * through a JavaScript call once the page has loaded. When the view is created, the web view is
 * bound, this fragment is registered as its listener, a JsBridge is exposed to page scripts, and a
 * UserApiPresenter is asked for user info. The presenter answers through the MainView callbacks.
 * showUserData loads the page, and onPageFinished builds the call from the stored Data only for
 * the survey index page. showUserInfo loads the page with a queued call whose id is empty, which
 * onPageFinished sends. Many other callbacks are empty or only show a toast.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.LoadingDialogs;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements MainView to take the presenter's results, and JAWebView.WebViewListener to take page
 * load, error and download events from the web view.
 */
public class CommondityAbnormalAnalysisFragment extends BaseFragment implements MainView, JAWebView.WebViewListener{

    /**
     * Declared as UserInfoPresenter but created as a UserApiPresenter in initView. onDestroyView
     * releases it, and the next onCreateView makes a fresh one.
     */
    public UserInfoPresenter presenter;

    /**
     * Static, so it is shared by every instance of this fragment. It holds the last Data given to
     * showUserData, and onPageFinished reads its id.
     */
    private static Data marketViewModel;

    /**
     * Set only by showUserData. onPageFinished compares it with the survey index URL to decide
     * whether to call initData.
     */
    String loadedUrl;
    /**
     * Must be set before showUserData or showUserInfo runs, because its first character is
     * dropped there. For example, "/x/y" becomes AppConstants.lastResponse + "x/y".
     */
    public String pagePath;
    /**
     * Set only by showUserInfo: the initData call that onPageFinished sends once the page that
     * showUserInfo loads has finished, then clears.
     */
    String initScript;

    /**
     * Filled by ButterKnife.bind in initView through the generated binding class, and set back to
     * null when that binding is unbound.
     */
    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_commondity, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        // Binding has to come first, since the next lines call methods on jwbvCommondity, which is
        // null until bound.
        ButterKnife.bind(this, view);
        jwbvCommondity.registenerListener(this);
        // The AND with FLAG_DEBUGGABLE is non-zero only for a debuggable build, and the version
        // check limits the call to API 19 (KITKAT) and up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
         // 调试版中若网页有问题可以用chrome的工具进行debug
            JAWebView.setWebContentsDebuggingEnabled(true);
        }

        // The bridge is added before the presenter is asked for data, and so before any loadUrl
        // here. The loaded page therefore sees it as the global object myWebViewSecond, for
        // example myWebViewSecond.onBack().
        jsBridge = new JsBridge(this);
        jwbvCommondity.addJavascriptInterface(jsBridge, "myWebViewSecond");

        presenter = new UserApiPresenter(this);
        // Pages are loaded only from showUserData and showUserInfo, so the web view stays empty
        // until the presenter calls one of them.
        presenter.loadUserInfo(AppConstants.sessionToken, 0);
    }

    @Override
    public void showUserData(Data viewModel) {
        // Stored before loadUrl so that onPageFinished can read the id once the page has loaded.
        marketViewModel = viewModel;
        // A null pagePath makes this throw NullPointerException, and an empty one makes
        // substring(1) throw StringIndexOutOfBoundsException.
        String url = AppConstants.lastResponse + pagePath.substring(1);
        loadedUrl = url;
        jwbvCommondity.loadUrl(url);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // The presenter lives as long as the view: it is released with the view, and initView
        // creates a new one if the view is created again.
        if (this.presenter != null) this.presenter.release();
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
    public void showError(String err) {

    }

    @Override
    public void onReportTreeFinished() {

    }

    @Override
    public void onCardItemsFinished() {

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
    public void showLoginEmpty() {

    }

    @Override
    public Dialog getDialog() {
        // Each call builds and returns a new loading dialog with the message "Loading, please
        // wait...".
        return LoadingDialogs.createDialog(getContext(), "正在加载，请稍候...");
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onFileDownload(String url,String name) {

        // Downloads are only logged under the tag "aa"; nothing is fetched here.
        Log.i("aa",url);

    }

    @Override
    public void onDownload(String url) {

        Log.i("aa",url);

    }

    @Override
    public void onPageFinished(String url) {

        Log.i("aa",url);
        // initScript is cleared before it is sent, so only the first page finish after
        // showUserInfo sends it, and a later load does not repeat it.
        if (initScript != null) {
            String func = initScript;
            initScript = null;
            jwbvCommondity.loadUrl(func);
        }
        // From showUserData, initData is sent only when the loaded URL equals this index page
        // exactly. Any other pagePath loads without it.
        String patternUrl =  AppConstants.lastResponse +  "Common/SQAssistant/SQMarketSurveyAide/html/index/page/";
        // loadedUrl stays null until showUserData runs, so a page loaded only through showUserInfo
        // skips this block.
        if(loadedUrl != null && !"".equals(loadedUrl)) {
            if (patternUrl.equals(loadedUrl)) {
                // With token T, id 7 and base B, this builds javascript:initData('T','7','B').
                // marketViewModel is static, so the id is that of the latest showUserData in any
                // instance of this fragment.
                String func = "javascript:initData('" + AppConstants.sessionToken + "','" + marketViewModel.getId() + "','" + AppConstants.lastResponse + "')";
                jwbvCommondity.loadUrl(func);
            }
        }

    }

    @Override
    public boolean onPageError(Boolean isSslError, int errcode) {
        return false;
    }

    @Override
    public void showAppUrl(SelectAppGetUrl urls) {

    }

    /**
     * Like the other toasting callbacks here, this shows the info text of the response body as a
     * long toast and does nothing else.
     */
    @Override
    public void showStores(StoreResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> urls) {

    }

    /**
     * Failure callbacks that are not empty only show the exception's message as a toast.
     */
    @Override
    public void showQuickReportHeadsFailure(ApiException e) {

        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes info) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException e) {

        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean bean) {

        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFailure(ApiException e) {

    }

    @Override
    public void showFailure(ApiException e, boolean isRefresh) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showMessage(String msg, boolean isSuccess) {

    }

    @Override
    public void showLogin(LoginResponeBean bean) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> datas) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void updatePhone(PhoneBody body) {

    }

    @Override
    public void checkCode(CodeBody body) {

    }

    @Override
    public void showPhone(PhoneBody body) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean bean) {

        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCode(CodeBody body) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean bean) {

        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> datas) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showReportTreeFailure(ApiException e) {

    }

    @Override
    public void showUserInfoFailure(ApiException e) {

        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCodeLoginFailure(ApiException e) {

    }

    @Override
    public void showAppUrlFailure(ApiException e) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        // The info text is shown first, and then the same page URL as in showUserData is loaded,
        // without setting loadedUrl.
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        String url = AppConstants.lastResponse + pagePath.substring(1);
        // No user data came, so the id is empty; onPageFinished sends it once the page has loaded.
        initScript = "javascript:initData('" + AppConstants.sessionToken + "','','" + AppConstants.lastResponse + "')";

        jwbvCommondity.loadUrl(url);
    }

    @Override
    public void showApiError(ApiException e) {

        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean hasNewVersion) {

    }

    @Override
    public void showUserManage(UserManageBean data) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> datas) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList bean) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList bean) {

    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showCardItemsFailure(ApiException e) {

        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreListFailure(ApiException e) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean listMessage) {
        Toast.makeText(getContext(), listMessage.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Being static nested, it holds no hidden reference to the fragment. The WeakReference lets
     * the fragment be collected while the web view still holds the bridge.
     */
    public static class JsBridge {

        WeakReference<CommondityAbnormalAnalysisFragment> fragmentRef;

        JsBridge(CommondityAbnormalAnalysisFragment commondityAbnormalAnalysisFragment) {
            fragmentRef = new WeakReference<>(commondityAbnormalAnalysisFragment);
        }
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void onBack() {

            CommondityAbnormalAnalysisFragment t = fragmentRef.get();
            // The page calls this on its bridge thread: the activity is told on its main thread,
            // and not at all once the fragment is gone or detached from it.
            Activity activity = t == null ? null : t.getActivity();
            if (activity == null) {
                return;
            }

            ActionEvent eventMsg = new ActionEvent(20);
            // The cast throws ClassCastException if the hosting activity does not implement
            // OnHelperReadyListener. The event is built on the bridge thread and handed to the
            // lambda.
            activity.runOnUiThread(() -> ((OnHelperReadyListener) activity).onHelperReady(eventMsg));
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getBaseUrl() {
            // Returns AppConstants.lastResponse as it is, so the page gets null when it is unset.
            if(AppConstants.lastResponse != null){
                return AppConstants.lastResponse;
            }else {
                return null;
            }
        }
    }

    /**
     * Kept for the fragment's lifetime; it is set in initView and passed to the web view as
     * myWebViewSecond.
     */
    JsBridge jsBridge;
}
