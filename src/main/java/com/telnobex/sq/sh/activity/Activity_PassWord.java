/*
 * Screen for changing the signed-in user's password, with three password fields that each have a
 * tap-to-clear icon, a show/hide toggle and a submit button. Submitting runs local checks in a
 * fixed order, then shows a loading dialog and asks the presenter for user info. The password
 * update is sent only from showUserData, so it always follows that reply. Success removes the
 * stored token and base URL, empties the AppConstants session values and opens the login screen,
 * while the failure and reply callbacks re-enable submit. A global layout listener lifts the
 * header while the visible window is short, and onDestroy removes it.
 */
package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements every MainView callback, but only the user-info and password ones do work here. As
 * the BackPressListener handed to the loading dialog, it dismisses that dialog on back.
 */
public class Activity_PassWord extends BaseActivity implements MainView, DialogCallbacks.BackPressListener {

    /**
     * Declared as UserInfoPresenter but holding a UserApiPresenter created in initViews; onDestroy
     * detaches it only if it is not null.
     */
    public UserInfoPresenter presenter;
    @BindView(R.id.reset_back_img)
    RelativeLayout back_img;
    @BindView(R.id.now_pw)
    EditText now_pw;
    @BindView(R.id.now_pw_null)
    TextView now_pw_null;
    @BindView(R.id.new_pw)
    EditText new_pw;
    @BindView(R.id.new_pw_null)
    TextView new_pw_null;
    @BindView(R.id.comfirm_pw)
    EditText comfirm_pw;
    @BindView(R.id.comfirm_pw_error)
    TextView comfirm_pw_error;
    @BindView(R.id.pass_show_tx)
    TextView show_pw;
    @BindView(R.id.provider_pw)
    Button provider_pw;
    /**
     * A single Drawable instance shared by all three fields; its bounds are set once in initViews,
     * and the text watchers attach or remove it as the right-hand compound drawable.
     */
    Drawable clearIcon;

    @BindView(R.id.pw_head_ll)
    LinearLayout pw_head_ll;
    /**
     * Kept in a field so onDestroy removes the very object that was registered; a new lambda would
     * not match it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setStatusBarMode(Window.FEATURE_NO_TITLE);
        // Android requires window features to be requested before setContentView adds content,
        // otherwise the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.fragment_passwordset);
        // Runs after setContentView because ButterKnife.bind looks the views up in the inflated
        // layout.
        initViews();
    }


    private void initViews() {
        ButterKnife.bind(this);
        presenter = new UserApiPresenter(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clearIcon = getResources().getDrawable(R.drawable.clearinput);
        // Without bounds, setCompoundDrawables would draw the icon at zero size. These bounds come
        // from DensityUtil.dp2px(15.0F).
        clearIcon.setBounds(0, 0, DensityUtil.dp2px(15.0F), DensityUtil.dp2px(15.0F));

        now_pw.setOnTouchListener((view, event) -> onNowPwTouch(view, event));
        new_pw.setOnTouchListener((view, event) -> onNewPwTouch(view, event));
        comfirm_pw.setOnTouchListener((view, event) -> onComfirmPwTouch(view, event));
        // Each field's watcher shows the clear icon while the field holds text and removes it when
        // the field is empty. The touch handlers depend on this, because they clear a field only
        // while its icon is present.
        now_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    now_pw.setCompoundDrawables(null, null, clearIcon, null);
                } else {
                    now_pw.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        new_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    new_pw.setCompoundDrawables(null, null, clearIcon, null);
                } else {
                    new_pw.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        comfirm_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    comfirm_pw.setCompoundDrawables(null, null, clearIcon, null);
                } else {
                    comfirm_pw.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        show_pw.setOnClickListener((view -> togglePasswordVisibility(view)));
        provider_pw.setOnClickListener((view -> submitPasswordChange(view)));
        back_img.setOnClickListener((view -> onBackClick(view)));
        // This listener is added to pw_head_ll's observer here; onDestroy removes it.
        layoutListener = () -> adjustLayoutForKeyboard();
        pw_head_ll.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Any touch hides the "empty" label of the current-password field. A touch in the icon zone
     * empties the field, and the watcher then removes the icon. Returning false leaves the event
     * to the EditText, so focus and cursor placement still work.
     */
    private boolean onNowPwTouch(View view, MotionEvent event) {
        now_pw_null.setVisibility(View.GONE);
        EditText editText = (EditText) view;
        // Index 2 is the right drawable. A touch counts as tapping the icon when it is inside the
        // right padding plus a DensityUtil.dp2px(20.0F) band. The check runs on every touch action, not just
        // release.
        if (editText.getCompoundDrawables()[2] != null
                && event.getX() > view.getWidth() - view.getPaddingRight() - DensityUtil.dp2px(20.0F)) {
            // Example: a width of 600 px, a right padding of 20 and dp2px(20.0F) of 60 give 520,
            // so a touch at x 530 clears the field.
            editText.setText("");
        }
        return false;
    }

    /**
     * Same logic as onNowPwTouch, applied to the new-password field and its new_pw_null label.
     */
    private boolean onNewPwTouch(View view, MotionEvent event) {
        new_pw_null.setVisibility(View.GONE);
        EditText editText = (EditText) view;
        if (editText.getCompoundDrawables()[2] != null
                && event.getX() > view.getWidth() - view.getPaddingRight() - DensityUtil.dp2px(20.0F)) {
            editText.setText("");
        }
        return false;
    }

    /**
     * Same logic again for the confirm field, hiding comfirm_pw_error.
     */
    private boolean onComfirmPwTouch(View view, MotionEvent event) {
        comfirm_pw_error.setVisibility(View.GONE);
        EditText editText = (EditText) view;
        if (editText.getCompoundDrawables()[2] != null
                && event.getX() > view.getWidth() - view.getPaddingRight() - DensityUtil.dp2px(20.0F)) {
            editText.setText("");
        }
        return false;
    }

    /**
     * The selected state of show_pw is the single on/off flag for all three fields. Changing the
     * input type can move a field's cursor, so afterwards only the focused field, if any, gets its
     * cursor put back at the end.
     */
    private void togglePasswordVisibility(View view) {
        show_pw.setSelected(!show_pw.isSelected());
        if (show_pw.isSelected()) {
            now_pw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            new_pw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            comfirm_pw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            if (now_pw.isFocused()) {
                now_pw.setSelection(now_pw.getText().length());
            } else if (new_pw.isFocused()) {
                new_pw.setSelection(new_pw.getText().length());
            } else if (comfirm_pw.isFocused()) {
                comfirm_pw.setSelection(comfirm_pw.getText().length());
            }
        } else {
            now_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            new_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            comfirm_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (now_pw.isFocused()) {
                now_pw.setSelection(now_pw.getText().length());
            } else if (new_pw.isFocused()) {
                new_pw.setSelection(new_pw.getText().length());
            } else if (comfirm_pw.isFocused()) {
                comfirm_pw.setSelection(comfirm_pw.getText().length());
            }
        }
    }

    /**
     * Stops at the first failing check, in this order: current password present, new password
     * present, trimmed length from 8 to 16, a match with AppConstants.passwordPattern,
     * confirmation present and equal, and new differing from current. The button is disabled first
     * so a second tap cannot resubmit. Every failing branch therefore re-enables it, and on
     * success it stays disabled until a presenter callback re-enables it.
     */
    private void submitPasswordChange(View view) {
        provider_pw.setEnabled(false);
        if (now_pw.getText().toString().trim().equals("")) {
            now_pw_null.setVisibility(View.VISIBLE);
            provider_pw.setEnabled(true);
        } else if (new_pw.getText().toString().trim().equals("")) {
            new_pw_null.setText("请输入新密码");
            new_pw_null.setVisibility(View.VISIBLE);
            provider_pw.setEnabled(true);
        } else if (new_pw.getText().toString().trim().length() < 8) {
            new_pw_null.setText("密码少于8个字符");
            new_pw_null.setVisibility(View.VISIBLE);
            provider_pw.setEnabled(true);
        } else if (new_pw.getText().toString().trim().length() > 16) {
            new_pw_null.setText("密码超过16个字符");
            new_pw_null.setVisibility(View.VISIBLE);
            provider_pw.setEnabled(true);
        } else if (!Pattern.matches(AppConstants.passwordPattern, new_pw.getText().toString().trim())) {
            new_pw_null.setText("密码至少包含数字/字母/字符两种类型");
            new_pw_null.setVisibility(View.VISIBLE);
            provider_pw.setEnabled(true);
        } else if (TextUtils.isEmpty(comfirm_pw.getText())) {
            comfirm_pw_error.setText("请再次输入新密码");
            comfirm_pw_error.setVisibility(View.VISIBLE);
            provider_pw.setEnabled(true);
        } else if (!comfirm_pw.getText().toString().trim().equals(new_pw.getText().toString().trim())) {
            comfirm_pw_error.setText("两次密码不一致");
            comfirm_pw_error.setVisibility(View.VISIBLE);
            provider_pw.setEnabled(true);
        } else if (now_pw.getText().toString().equals(new_pw.getText().toString())) {
            new_pw_null.setText("新密码不能和当前密码相同");
            new_pw_null.setVisibility(View.VISIBLE);
            provider_pw.setEnabled(true);
        } else {

            // This activity is passed as the dialog's BackPressListener, so pressing back while
            // loading reaches DoBackPress.
            LoadingDialog.getInstance().showLoading(Activity_PassWord.this, "正在加载...", Activity_PassWord.this);
            // Only the user-info request goes out here; showUserData sends the password update
            // once that reply arrives.
            presenter.loadUserInfo(AppConstants.sessionToken, 0);

        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Runs on every global layout of the header's view tree. heightDiff is the root height minus
     * the bottom of the visible frame. Above 150 px the header is lifted by the dp_50 dimension,
     * below 150 it goes back to 0, and exactly 150 leaves it as it was. Example: a root of 2000 px
     * and a visible bottom of 1200 give 800, so the header moves up.
     */
    private void adjustLayoutForKeyboard() {
        Rect r = new Rect();
        View rootView = getWindow().getDecorView();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        if (heightDiff > 150) {
            pw_head_ll.setTranslationY(-(int) getResources().getDimension(R.dimen.dp_50));
        } else if (heightDiff < 150) {
            pw_head_ll.setTranslationY(0);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard through the window tokens of the current- and new-password
        // fields when the screen pauses.
        inputMethodManager.hideSoftInputFromWindow(now_pw.getWindowToken(),
                0); //强制隐藏键盘
        inputMethodManager.hideSoftInputFromWindow(new_pw.getWindowToken(),
                0); //强制隐藏键盘
        inputMethodManager.hideSoftInputFromInputMethod(comfirm_pw.getWindowToken(), 0);
    }


    /**
     * Success path. The SQ_ASK preferences lose accessToken and BaseUrl through commit, which
     * writes synchronously before the next step runs. The screen then empties the in-memory
     * session values, opens LoginActivity, finishes itself and HomeActivity if set, and shows the
     * toast last.
     */
    @Override
    public void showPasswordUpdated() {
        SharedPreferences sp = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        sp.edit().remove("accessToken").remove("BaseUrl").commit();
        AppConstants.lastResponse = "";
        AppConstants.sessionToken = "";
        Intent _intent = new Intent();
        _intent.setClass(this, LoginActivity.class);
        startActivity(_intent);
        Activity_PassWord.this.finish();
        if (HomeActivity.instance != null) {
            HomeActivity.instance.finish();
        }
        SysUtils.showToast(this, "密码修改成功！请重新登录");

    }


    /**
     * Second step of the submit flow, reached after loadUserInfo. It sends the update with the
     * current session token and does not read the Data argument.
     */
    @Override
    public void showUserData(Data data) {
        // Both the new password and the current one go in trimmed.
        presenter.updatePassword(AppConstants.sessionToken, new_pw.getText().toString().trim(), now_pw.getText().toString().trim());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
        pw_head_ll.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Shows the server's info text and re-enables submit; the loading dialog is closed in
     * onPasswordUpdateFinished.
     */
    @Override
    public void showUpdatePwd(UpdatePwdResponeBean res) {
        Toast.makeText(this, res.getBody().getInfo(), Toast.LENGTH_LONG).show();
        provider_pw.setEnabled(true);
    }

    /**
     * Failure of the update request: closes the dialog, shows the exception's message and
     * re-enables submit.
     */
    @Override
    public void showPasswordUpdateFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(this, e.getErrorMessage(), Toast.LENGTH_LONG).show();
        provider_pw.setEnabled(true);
    }

    /**
     * User-info reply with a body: shows its info text, closes the dialog and re-enables submit.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean res) {
        Toast.makeText(this, res.getBody().getInfo(), Toast.LENGTH_LONG).show();
        LoadingDialog.getInstance().dismissLoading();

        provider_pw.setEnabled(true);
    }

    /**
     * A user-info failure closes the dialog and re-enables submit without showing a message.
     */
    @Override
    public void showUserInfoFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        provider_pw.setEnabled(true);
    }

    /**
     * From here on most MainView callbacks have no work on this screen and are left empty;
     * getDialog returns null.
     */
    @Override
    public void onUserInfoFinished() {

    }

    @Override
    public void showLogin(LoginResponeBean res) {

    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void showFailure(ApiException e, boolean isLatestVer) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isLatestVer) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean _accessTokenBean) {

    }

    @Override
    public void showCodeLoginFailure(ApiException e) {

    }

    @Override
    public void showReportTreeFailure(ApiException e) {

    }

    @Override
    public void showCardItemsFailure(ApiException e) {
    }

    @Override
    public void showToast(String str) {

    }

    @Override
    public void showError(String str) {

    }

    @Override
    public void showStoreListFailure(ApiException e) {

    }

    /**
     * Closes the loading dialog opened by submitPasswordChange.
     */
    @Override
    public void onPasswordUpdateFinished() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onReportTreeFinished() {

    }

    @Override
    public void onStoreListFinished() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void startView() {

    }

    @Override
    public void onCardItemsFinished() {

    }

    @Override
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void showLoginEmpty() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {

    }

    @Override
    public void showUserManage(UserManageBean res) {

    }

    @Override
    public void showStores(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showMessage(String versionName, boolean isforceUpdate) {

    }

    @Override
    public void showPhone(PhoneBody body) {

    }

    @Override
    public void updatePhone(PhoneBody body) {

    }

    @Override
    public void showFailure(ApiException e) {

    }

    @Override
    public void showAppUrlFailure(ApiException e) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean res) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showCode(CodeBody body) {

    }

    @Override
    public void checkCode(CodeBody body) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList data) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList data) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    /**
     * Invoked through the BackPressListener given to showLoading; it only dismisses the dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }
}
