/*
 * Splash screen that decides where the app starts. On create it asks for storage and phone-state
 * permissions on API 23 and above, then reads the "SQ_ASK" preferences. A saved account and token
 * restore the session into AppConstants and request user info through the presenter, while no
 * session sends the user to login or the welcome pages after two seconds. The MainView callbacks
 * then store the returned config flags and route to home, to the independent-password screen or to
 * login. Each route is timed against loginStartTime so the splash lasts about two seconds. Most
 * routes pass on the launching intent when it carries a "data" bundle.
 */
package com.telnobex.sq.sh;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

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
import com.telnobex.sq.bean.respone.userinfo.GlobalConfigs;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.activity.Activity_Independent_Pw;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.push.umeng.JAPushIntentService;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.LoadingDialog;
import com.umeng.message.PushAgent;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class RunningActivity extends BaseActivity implements MainView, EasyPermissions.PermissionCallbacks {

    View rootView;
    private UserInfoPresenter presenter;
    TextView nameTextView;
    TextView dscTextView;
    private long loginStartTime;

    long startTime = 00;

    /**
     * Below API 23 permissions are granted at install, so initData runs at once. From API 23 on,
     * initData waits until checkPermissions confirms all three permissions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Lets the layout draw under the status and navigation bars, and on API 28 and above into
        // the display cutout, so the splash fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        rootView = getLayoutInflater().inflate(R.layout.runningpage, null);
        setContentView(rootView);

        // Points the push agent at the app's own intent service before any navigation, so push
        // messages are handled even if this activity finishes quickly.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setPushIntentServiceClass(JAPushIntentService.class);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkPermissions();
        } else {
            startTime = System.currentTimeMillis();
            initData();
        }

    }

    /**
     * Must run only after permissions are settled. It creates the presenter that onDestroy later
     * detaches and stamps loginStartTime, the base for every two-second delay below.
     */
    private void initData() {

        presenter = new UserApiPresenter(this);
        nameTextView = rootView.findViewById(R.id.name_tv);
        dscTextView = rootView.findViewById(R.id.dsc_tv);
        final SharedPreferences preferences = this.getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        nameTextView.setText(preferences.getString("ShopName", "示例应用"));
        loginStartTime = System.currentTimeMillis();

        // Both the account and the token must be non-blank after trimming. If either is missing
        // the user is treated as signed out, so clearing accessToken alone is enough to force
        // login on the next launch.
        if (!"".equals(preferences.getString("userAccount", "").trim()) && !"".equals(preferences.getString("accessToken", "").trim())) {
            AppConstants.sessionToken = preferences.getString("accessToken", "");
            AppConstants.loggedIn = true;
            AppConstants.lastResponse=  preferences.getString("BaseUrl", "");
            // The presenter's answer arrives through showUserData, showUserInfo or one of the
            // failure callbacks, and each of them decides the next screen.
            presenter.loadUserInfo(AppConstants.sessionToken, 1);

        } else {
            // Login is chosen only when "count" holds "first". Any other value, including the
            // empty default, shows the welcome pages.
            if (preferences.getString("count", "").equals("first")) {
                handler.postDelayed(this::goToLoginPage, 2000);
            } else {

                handler.postDelayed(this::goToWelcomPage, 2000);
            }

        }
    }

    /**
     * Reuses the launching intent when it carries a "data" bundle, so its extras reach
     * LoginActivity. Otherwise it uses a fresh intent. Any exception while reading the intent is
     * swallowed and also falls back to a fresh intent.
     */
    private void goToLoginPage() {
        Intent intent = null;
        try {
            Intent temp = getIntent();
            Bundle data = temp.getBundleExtra("data");
            if (temp != null && data != null) {
                intent = temp;
            }
        } catch (Exception ex) {

        }

        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RunningActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void goToWelcomPage() {
        startActivity(new Intent(RunningActivity.this, WelcomActivity.class));
        finish();
    }

    public void goToHomePage() {
        startActivity(new Intent(RunningActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * presenter is still null if initData never ran, for example while permissions are pending,
     * hence the null check.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Finishes and then ends the whole process, so back from the splash does not return to any
     * earlier screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        System.exit(0);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }

    /**
     * Message 1, posted by sendStatusOneMessage, leads home. Every other value, including 2 from
     * the status-4 and user-info paths, clears the session token and opens login.
     */
    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {
            goToHomeWithIntent();
        } else {
            logoutToLogin();
        }
    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    /**
     * 回调权限是否设置成功
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code 123 is only passed to EasyPermissions and is not checked anywhere here. When
     * all three permissions are already held, it skips the prompt and starts initData directly.
     */
    private void checkPermissions() {

        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {

            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 123, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).setRationale("考虑企业数据安全问题，需要允许示例应用获取设备信息才能继续使用").setPositiveButtonText("").build());
        } else {
            startTime = System.currentTimeMillis();
            initData();
        }
    }

    /******************************************************************mainview******************************************************************/

    @Override
    public Dialog getDialog() {
        // This screen offers no dialog to the view contract. Most MainView callbacks below have
        // empty bodies and do nothing here.
        return null;
    }

    @Override
    public void dismissDialog() {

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
    public void onReportTreeFinished() {

    }

    @Override
    public void onCardItemsFinished() {

    }

    @Override
    public void showToast(String message) {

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


    /**
     * Dismisses the loading indicator and removes accessToken with a synchronous commit. The next
     * launch therefore fails the session check in initData and goes to login, and the in-memory
     * token is blanked to match.
     */
    @Override
    public void showLoginFailure(LoginResponeBean loginResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
        SharedPreferences preferences = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        preferences.edit().remove("accessToken").commit();
        AppConstants.sessionToken = "";
        Intent intent = null;
        try {
            Intent temp = getIntent();
            Bundle data = temp.getBundleExtra("data");
            if (temp != null && data != null) {
                intent = temp;
            }
        } catch (Exception ex) {

        }

        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RunningActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Same steps as showLoginFailure, so a failed logout still drops the local session.
     */
    @Override
    public void showFailure(ApiException apiException) {
        LoadingDialog.getInstance().dismissLoading();
        SharedPreferences preferences = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        preferences.edit().remove("accessToken").commit();
        AppConstants.sessionToken = "";
        Intent intent = null;
        try {
            Intent temp = getIntent();
            Bundle data = temp.getBundleExtra("data");
            if (temp != null && data != null) {
                intent = temp;
            }
        } catch (Exception ex) {

        }

        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RunningActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCode(CodeBody body) {

    }

    @Override
    public void checkCode(CodeBody body) {

    }

    /**
     * Unlike the failure paths, this keeps saved preferences and does not forward the launching
     * intent. It opens login with a fresh intent.
     */
    @Override
    public void showError(String message) {

        Intent intent = new Intent();
        intent.setClass(RunningActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showPhone(PhoneBody authBody) {

    }

    @Override
    public void updatePhone(PhoneBody authBody) {

    }

    /**
     * Logs the message, then turns the error code into a toast text before opening login. Codes
     * 1001 to 1004 each get their own text, 1003 also shows the HTTP status, and any other code
     * gets a generic text.
     */
    @Override
    public void showApiError(ApiException apiException) {
        CrashLog.log(apiException.getMessage());
        String tip;
        if (apiException.getCode() == 1004) {
            tip = "登录超时，请稍候重试...";

        } else if (apiException.getCode() == 1001) {
            tip = "服务器返回数据解析失败，无法登录。请稍后重试...";

        } else if (apiException.getCode() == 1002) {
            tip = "网络错误，无法登录。请稍后重试...";

        } else if (apiException.getCode() == 1003) {
            tip = "遇到Http " + apiException.getStatus() + "错误，您无法登录...";

        } else {
            tip = "发生未知错误，无法登录。请稍后重试...";

        }
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setClass(RunningActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();

    }


    /**
     * Only the single-argument showFailure acts. This two-argument overload is empty.
     */
    @Override
    public void showFailure(ApiException apiException, boolean flag) {

    }

    @Override
    public void showLogin(LoginResponeBean loginResponeBean) {

    }


    /**
     * Handles a successful user-info load. It stores the base URL, mobile and names, then rewrites
     * the feature-flag preferences from the server's config list or from defaults. Finally it
     * picks the next screen, holding the splash until two seconds after loginStartTime.
     */
    @Override
    public void showUserData(Data data) {
        AppConstants.loggedIn = false;
        SharedPreferences preferences = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        // commit writes these values synchronously, before the config flags and routing that
        // follow.
        preferences.edit()
                .putString("BaseUrl", AppConstants.lastResponse)
                .putString("UserId", AppConstants.mobile)
                .putString("userAccount", data.getUserName())
                .putString("userNameDefined", data.getUserNameDefined())
                .commit();
        long diff = System.currentTimeMillis() - loginStartTime;
        if (data != null && data.getGlobalConfigs() != null) {

            // Clears four flag keys first, so a flag the server stops sending no longer stays set
            // from an earlier login.
            preferences.edit()
                    .remove("GOODS_REDIRECT")
                    .remove("DISCUSS")
                    .remove("SHARE")
                    .remove("RPT_EXPORT")
                    .apply();
            // Each config is stored as an int under its own code. GOODS_REDIRECT also stores its
            // URL under "GOODS_URL". A code that appears twice keeps the later flag because of the
            // order of the writes.
            for (GlobalConfigs globalConfigs : data.getGlobalConfigs()) {
                if (globalConfigs.getCode().equals("GOODS_REDIRECT")) {
                    preferences.edit().putString("GOODS_URL", globalConfigs.getUrl()).apply();
                }
                preferences.edit().putInt(globalConfigs.getCode(), globalConfigs.getFlag()).apply();
            }


        } else {
            // No server configs means default flags: most features are set to 1, while WATER_MARK
            // and INDEPENDENT_PASSWORD are set to 0.
            preferences.edit()
                    .putString("GOODS_URL", "")
                    .putInt("DISCUSS",1)
                    .putInt("SHARE",1)
                    .putInt("START_MISSION",1)
                    .putInt("START_DISCUSS",1)
                    .putInt("GOODS_REDIRECT", 1)
                    .putInt("RPT_EXPORT", 1)
                    .putInt("NARROW_BROWSE", 1)
                    .putInt("WATER_MARK", 0)
                    .putInt("INDEPENDENT_PASSWORD",0)
                    .apply();
        }
        // The independent-password screen needs four things: a saved token, the switch on, a
        // non-empty stored password and the INDEPENDENT_PASSWORD flag equal to 1. Note that the
        // flag is read through PreferencesUtil, not from the SQ_ASK preferences written above.
        String independent_pw = PreferencesUtil.getPrefs(RunningActivity.this).getString("independent_pw", "");
        boolean independent_switch = PreferencesUtil.getPrefs(this).getBoolean("independent_switch", false);
        // the splash page stays visible for at least two seconds
        if (!"".equals(preferences.getString("accessToken", "").trim()) && independent_switch && !"".equals(independent_pw) && PreferencesUtil.getPrefs(RunningActivity.this).getInt("INDEPENDENT_PASSWORD", 0) == 1) {
            handler.postDelayed(this::goToIndependentPassword, 2000-diff);
        } else {
            // Example: data arriving 2300 ms after loginStartTime routes at once, while data
            // arriving at 600 ms posts a message after 1400 ms. User status 4 leads to login and
            // any other status leads home.
            if (diff > 2000) {
                if (data.getUserStatus() == 4) {
                    logoutToLogin();
                } else {
                    goToHomeWithIntent();
                }
            } else {

                if (data.getUserStatus() == 4) {
                    handler.postDelayed(this::sendStatusFourMessage, 2000 - diff);
                } else {
                    handler.postDelayed(this::sendStatusOneMessage, 2000 - diff);
                }
            }

        }
    }

    /**
     * finish is called before startActivity. The launching intent, with all its extras, is
     * retargeted to the password screen, and Flag 1 is added for that screen.
     */
    private void goToIndependentPassword() {
        finish();
        Intent temp = getIntent();
        if (temp != null) {
            temp.setClass(RunningActivity.this, Activity_Independent_Pw.class);
        } else {
            temp = new Intent(RunningActivity.this, Activity_Independent_Pw.class);
        }
        temp.putExtra("Flag",1);
        startActivity(temp);
    }

    private void sendStatusFourMessage() {
        handler.sendEmptyMessage(2);
    }

    private void sendStatusOneMessage() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Forwards the launching intent to HomeActivity only if it has a "data" bundle, logging its
     * mainId. Otherwise, or on any exception while reading it, a fresh intent is used.
     */
    private void goToHomeWithIntent() {
        Intent temp = null;
        try {
            temp = getIntent();
            Bundle data = temp.getBundleExtra("data");
            if (data != null) {

            } else {
                temp = null;
            }
            Log.e("OnMessage ", " receive run " + data.getString("mainId"));
        } catch (Exception ex) {

        }

        if (temp == null) {
            temp = new Intent();
        }
        Log.e("OnMessage ", " receive run " + temp.getAction());
        temp.setClass(RunningActivity.this, HomeActivity.class);
        startActivity(temp);
        finish();
    }


    @Override
    public void showUserManage(UserManageBean managerBean) {

    }

    /**
     * Does not read the response bean. This path always ends at login, at once if two seconds have
     * passed, otherwise through message 2 after the remaining time.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        long diff = System.currentTimeMillis() - loginStartTime;
        Log.e("updateUserInfo", ":: " + diff);
        if (diff > 2000) {
            logoutToLogin();
        } else {
            handler.postDelayed(this::sendUserInfoDelayedMessage, 2000 - diff);
        }

    }

    private void sendUserInfoDelayedMessage() {
        handler.sendEmptyMessage(2);
    }

    /**
     * Blanks the in-memory token but leaves the saved preferences alone. It forwards the launching
     * intent when it has a "data" bundle, the same way goToLoginPage does.
     */
    private void logoutToLogin() {
        AppConstants.sessionToken = "";
        Intent intent = null;
        try {
            Intent temp = getIntent();
            Bundle data = temp.getBundleExtra("data");
            if (temp != null && data != null) {
                intent = temp;
            }
        } catch (Exception ex) {

        }

        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RunningActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * A failed user-info load is timed the same way. After 2500 ms it goes to login at once; after
     * 500 ms it posts message 2 with a 1500 ms delay.
     */
    @Override
    public void showUserInfoFailure(ApiException apiException) {
        long diff = System.currentTimeMillis() - loginStartTime;
        Log.e("updateUserInfo", ":: " + diff);
        if (diff > 2000) {
            logoutToLogin();
        } else {
            handler.postDelayed(this::sendRetryDelayedMessage, 2000 - diff);
        }
    }

    private void sendRetryDelayedMessage() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showCodeLoginFailure(ApiException apiException) {

    }

    @Override
    public void showStoreListFailure(ApiException apiException) {

    }

    @Override
    public void showStores(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showCardItemsFailure(ApiException apiException) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> list) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list) {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException apiException) {

    }

    @Override
    public void showMessage(String userStatus, boolean isUserStatus) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList taskPeopleManageResponeList) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList taskPeopleManageResponeList) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean hasVersion) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException apiException) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void showReportTreeFailure(ApiException apiException) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void showAppUrlFailure(ApiException apiException) {

    }

    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    /******************************************************************mainview******************************************************************/

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Checks all three permissions again, because this callback can fire when only some of
        // them were granted. Only a full grant starts initData.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            startTime = System.currentTimeMillis();
            initData();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Offers two choices: the retry button runs checkPermissions again, and the exit button
        // finishes the activity.
        ConfirmDialog.showDialog(this, "由于未获取到设备信息，无法登入到企业", "关闭APP", "再请求一次", "", this::onRetryClick, this::onExitClick);
    }

    private void onRetryClick(View v) {
        ConfirmDialog.dialog.dismiss();
        checkPermissions();
    }

    private void onExitClick(final View view) {
        ConfirmDialog.dialog.dismiss();
        finish();
    }
}
