/*
 * Control runs from the login button through two presenter requests. loadAppUrlList answers in
 * showAppUrls, and login answers in showLogin or showLoginFailure, with ApiException failures
 * arriving in showApiError or showAppUrlFailure. The account and password read at the click are
 * kept in fields, so the later login call reuses them once a server is chosen. The shared
 * LoadingDialog singleton is shown before each request and hidden by dismissDialog,
 * onLoginFinished, showLoginEmpty and the two ApiException handlers. Of the MainView methods, only
 * the lookup and login callbacks, showError and getDialog have bodies.
 */
package com.telnobex.sq.sh;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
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
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

/**
 * The login screen. The account and password first look up the account's company servers; the
 * chosen server becomes AppConstants.lastResponse (stored as "BaseUrl", as RunningActivity reads
 * it back), then the login stores the token and account in SQ_ASK and goes on to HomeActivity.
 */
public class LoginActivity extends BaseActivity implements MainView {

    /**
     * Bound in onCreate and read only in onLoginClick.
     */
    EditText login_account_et;
    EditText login_pw_et;
    private UserApiPresenter presenter;
    /**
     * Set on each login click and reused by login() once a server is picked, so a second click
     * before picking replaces them.
     */
    private String account;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login_account_et = findViewById(R.id.login_account_et);
        login_pw_et = findViewById(R.id.login_pw_et);
        findViewById(R.id.login_btn).setOnClickListener(this::onLoginClick);
        // The presenter holds this view until onDestroy detaches it.
        presenter = new UserApiPresenter(this);
    }

    private void onLoginClick(View v) {
        // Both values are trimmed, so surrounding spaces never reach the lookup, and a field
        // holding only spaces counts as empty.
        account = login_account_et.getText().toString().trim();
        password = login_pw_et.getText().toString().trim();
        // Either field empty: a toast asks for both, and neither a request nor the loading dialog
        // starts.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            SysUtils.showToast(this, "请输入账号和密码");
            return;
        }
        // Shown before the lookup; one of the dismissing callbacks hides it again.
        LoadingDialog.getInstance().showLoading(this, null);
        presenter.loadAppUrlList(account, password);
    }

    /**
     * The account's company servers: one is taken at once, several are offered to choose from.
     */
    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> list) {
        // Example: one server logs in at once; three servers open a chooser listing their three
        // org names. An empty list builds a chooser with no rows, so no login follows.
        if (list.size() == 1) {
            // Posted, so the lookup's completion (dismissDialog) runs before the login's dialog shows.
            handler.post(() -> login(list.get(0)));
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getOrgName();
        }
        // Picking a row logs in with the server at that index; closing the chooser without picking
        // starts nothing.
        new AlertDialog.Builder(this).setTitle("请选择企业")
                .setItems(names, (dialog, which) -> login(list.get(which)))
                .show();
    }

    private void login(com.telnobex.sq.bean.respone.loginurl.Data server) {
        // Set before the request, so showLogin later stores this same server under BaseUrl.
        AppConstants.lastResponse = server.getUrl();
        LoadingDialog.getInstance().showLoading(this, null);
        // The device id falls back to 000000 when SQDEVICE_ID was never stored.
        presenter.login(account, password, AppConstants.realName,
                PreferencesUtil.getPrefs(this).getString("SQDEVICE_ID", "000000"));
    }

    /**
     * Logged in: the presenter has set the session token. The keys RunningActivity checks on the
     * next start are written, then HomeActivity opens with this intent when it carries a push's
     * "data" bundle, as RunningActivity does.
     */
    @Override
    public void showLogin(LoginResponeBean respone) {
        // commit() writes synchronously, so the keys are stored before finish() ends this screen.
        getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit()
                .putString("accessToken", AppConstants.sessionToken)
                .putString("userAccount", account)
                .putString("BaseUrl", AppConstants.lastResponse)
                .commit();
        // Reusing the launching intent carries its push extras on to HomeActivity; setClass only
        // changes its target.
        Intent intent = getIntent().getBundleExtra("data") != null ? getIntent() : new Intent();
        intent.setClass(LoginActivity.this, HomeActivity.class);
        startActivity(intent);
        // Finished, so Back from HomeActivity does not return to the login screen.
        finish();
    }

    @Override
    public void showLoginFailure(LoginResponeBean bean) {
        // Shows the reply's info text; the loading dialog is not dismissed here.
        SysUtils.showToast(this, bean.getBody().getInfo());
    }

    @Override
    public void showError(String text) {
        // Only a toast; the loading dialog is left as it is.
        SysUtils.showToast(this, text);
    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, e.getErrorMessage());
    }

    @Override
    public void showAppUrlFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, e.getErrorMessage());
    }

    @Override
    public Dialog getDialog() {
        // Returns the shared singleton's dialog, not one owned by this screen.
        return LoadingDialog.getInstance().getDialog();
    }

    @Override
    public void dismissDialog() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onLoginFinished() {
        // Like dismissDialog and showLoginEmpty, it only hides the shared loading dialog.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showLoginEmpty() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's hold on this view before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Empty: this screen acts on no handler messages or helper events.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /******************************************************************mainview******************************************************************/

    @Override
    public void showPasswordUpdated() {

    }

    /**
     * From here on the MainView callbacks are empty, so results of any other request are dropped
     * on this screen.
     */
    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void showMessage(String msg, boolean isShow) {

    }

    @Override
    public void showFailure(ApiException e, boolean isShow) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean respone) {

    }

    @Override
    public void showBarCodeData(Data data) {

    }

    @Override
    public void showCode(CodeBody body) {

    }

    @Override
    public void checkCode(CodeBody body) {

    }

    @Override
    public void showPhone(PhoneBody body) {

    }

    @Override
    public void updatePhone(PhoneBody body) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl respone) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean respone) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list) {

    }

    /**
     * Empty, so text sent through showToast is not shown here; this screen's own toasts go through
     * SysUtils.showToast.
     */
    @Override
    public void showToast(String text) {

    }

    @Override
    public void showCodeLoginFailure(ApiException e) {

    }

    @Override
    public void showReportTreeFailure(ApiException e) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean respone) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean respone) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> list) {

    }

    @Override
    public void showStores(StoreResponeBean respone) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> list) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean respone) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean respone) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isShow) {

    }

    @Override
    public void showCardItemsFailure(ApiException e) {

    }

    @Override
    public void showUserManage(UserManageBean respone) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes respone) {

    }

    @Override
    public void showStoreListFailure(ApiException e) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException e) {

    }

    @Override
    public void showUserInfoFailure(ApiException e) {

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
    public void onReportTreeFinished() {

    }

    /**
     * Unlike showApiError, this failure callback neither shows a toast nor hides the loading
     * dialog.
     */
    @Override
    public void showFailure(ApiException e) {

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

    /******************************************************************mainview******************************************************************/
}
