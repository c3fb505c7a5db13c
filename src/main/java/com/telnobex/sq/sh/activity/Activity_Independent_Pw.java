/*
 * A screen for entering a four-digit local PIN. It either stores a new PIN or checks one against
 * the value saved under "independent_pw". A hidden capture field feeds each typed character into
 * pwBuffer and is emptied again, and four boxes mirror the buffer one digit each. In set mode
 * (Flag 0), confirming saves the PIN and opens a follow-up fragment in fram_content. In check mode
 * (Flag 1), the fourth digit triggers the comparison right away. A dialog can run an account login
 * through the presenter instead; showLogin then either restarts this screen in set mode or turns
 * the switch off and goes home, depending on isResetFlow.
 */
package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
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
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.PreferencesUtil;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.independent_pw.Fragment_Independent_Pw;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements MainView so the presenter can report login results here, and BackPressListener for
 * the loading dialog.
 */
public class Activity_Independent_Pw extends BaseActivity implements View.OnClickListener, MainView, DialogCallbacks.BackPressListener {
    @BindView(R.id.pw_set_tv)
    TextView pw_set_tv;
    @BindView(R.id.sure_btn_tv)
    TextView sure_btn_tv;
    @BindView(R.id.fram_content)
    FrameLayout fram_content;
    @BindView(R.id.input_et_1)
    EditText input_et_1;
    @BindView(R.id.input_et_2)
    EditText input_et_2;
    @BindView(R.id.input_et_3)
    EditText input_et_3;
    @BindView(R.id.input_et_4)
    EditText input_et_4;
    /**
     * input_et is the hidden capture field; input_et_1 to input_et_4 only display the digits held
     * in pwBuffer.
     */
    @BindView(R.id.input_et)
    EditText input_et;
    @BindView(R.id.content_lls)
    LinearLayout content_lls;
    @BindView(R.id.err_pw_tv)
    TextView err_pw_tv;
    @BindView(R.id.validation_pw_tv)
    TextView validation_pw_tv;
    InputMethodManager inputMethodManager;
    /**
     * Read from the "Flag" extra, default 0. Value 1 switches the layout to check mode and enables
     * the check on the fourth digit; onClick treats any nonzero value as check mode.
     */
    int flag;
    /**
     * Read from the "canBack" extra, default true; when false, onBackPressed ignores the back key
     * entirely.
     */
    boolean canBack;

    /**
     * popFragment treats the last element as the top of the stack.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * The fragment last added or shown in fram_content. It is hidden when another is added; null
     * means the PIN entry content is what the user sees.
     */
    private BaseFragment currentFragment;

    /**
     * Digits entered so far; text is appended only while it holds fewer than four characters.
     */
    StringBuffer pwBuffer = new StringBuffer();
    /**
     * Cached length of pwBuffer, refreshed after every append and delete; refreshPasswordBoxes and
     * deleteLastDigit read it instead of the buffer.
     */
    private int pwLength;

    private UserInfoPresenter presenter;
    /**
     * Set just before each login request so showLogin knows which button started it: true for
     * login_reset_tv, false for the dialog's confirm button.
     */
    private boolean isResetFlow;
    /**
     * Kept so onDestroy can detach the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Kept so showLogin can dismiss the dialog once the login succeeds.
     */
    private AlertDialog validationDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        // requestWindowFeature has to run before setContentView, or Android rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 强制为竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        this.setContentView(R.layout.activity_independent_pw);

        // Runs only on API levels above LOLLIPOP, that is 22 and up.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            SysUtils.applyStatusBarStyle(getWindow(), this, false);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }

        this.initViews();
    }

    private void initViews() {
        // Binding must come first, since every following line uses the bound view fields.
        ButterKnife.bind(this);

        // The activity is handed to the presenter as its view; of the login callbacks, this screen
        // reacts to showLogin, showLoginFailure, showApiError and onLoginFinished.
        presenter = new UserApiPresenter(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        flag = getIntent().getIntExtra("Flag", 0);
        canBack = getIntent().getBooleanExtra("canBack", true);
        // Check mode shows the validation link and hides the title and the confirm button, because
        // the comparison runs by itself when the fourth digit arrives.
        if (flag == 1) {
            validation_pw_tv.setVisibility(View.VISIBLE);
            sure_btn_tv.setText(R.string.sure_btn);
            pw_set_tv.setVisibility(View.INVISIBLE);
            sure_btn_tv.setVisibility(View.GONE);

        }

        sure_btn_tv.setOnClickListener(this);
        validation_pw_tv.setOnClickListener(this);

        // Deletes have to be caught at key level, because the capture field is always empty and so
        // holds nothing for the delete key to remove.
        input_et.setOnKeyListener(
                (view, keyCode, event) -> onPwKey(view, keyCode, event));

        input_et.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Example: with pwBuffer "12", typing 7 gives "127", so pwLength is 3 and
                        // the confirm button stays disabled. Once four digits are held, further
                        // typing is dropped until a delete.
                        if (s.length() > 0 && pwBuffer.length() < 4) {
                            pwBuffer.append(s);
                            pwLength = pwBuffer.length();

                            // Reaching four digits enables confirm and hides the keyboard; in
                            // check mode it also decides the outcome right away.
                            if (pwLength == 4 && pwBuffer.length() == 4) {
                                sure_btn_tv.setEnabled(true);
                                inputMethodManager.hideSoftInputFromWindow(
                                        input_et.getWindowToken(), 0); // 强制隐藏键盘

                                // 验证原密码都是一致的 跳转主页
                                if (flag == 1) {
                                    if (PreferencesUtil.getPrefs(Activity_Independent_Pw.this)
                                            .getString("independent_pw", "")
                                            .equals(pwBuffer.toString())) {

                                        // The incoming intent is reused and retargeted at
                                        // HomeActivity, so its extras travel along with it.
                                        Intent intent = getIntent();
                                        if (intent != null) {
                                            intent.setClass(
                                                    Activity_Independent_Pw.this, HomeActivity.class);
                                        } else {
                                            intent =
                                                    new Intent(
                                                            Activity_Independent_Pw.this, HomeActivity.class);
                                        }
                                        // Home is started only if no HomeActivity instance exists
                                        // or the extra named after this class is true; that extra
                                        // is reset to false first. Otherwise the screen just
                                        // finishes and returns to the existing home.
                                        if (HomeActivity.instance == null
                                                || intent.getBooleanExtra(
                                                Activity_Independent_Pw.class.getSimpleName(), false)) {
                                            intent.putExtra(
                                                    Activity_Independent_Pw.class.getSimpleName(), false);

                                            startActivity(intent);
                                        }

                                        finish();

                                    } else {
                                        // On a wrong PIN the buffer stays full, so nothing more is
                                        // accepted until the user deletes a digit, which also
                                        // hides this message.
                                        err_pw_tv.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Fewer than four digits: confirm stays disabled.
                                sure_btn_tv.setEnabled(false);
                            }

                            refreshPasswordBoxes();
                        }

                        ((SpannableStringBuilder) s).delete(0, s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // The usual case: onTextChanged has already emptied the field.
                        if (TextUtils.isEmpty(s)) return;

                        // A full buffer accepts nothing, so any leftover text is cleared from the
                        // capture field.
                        if (pwBuffer.length() >= 4) {

                            input_et.setText("");
                            return;
                        }
                    }
                });

        input_et.requestFocus();
        inputMethodManager.showSoftInput(input_et, 0); // 强制显示键盘

        // Posted so that the layout has been measured first; registerLayoutListener reads view
        // heights, which are zero before layout.
        content_lls.post(this::onContentPosted);
    }

    /**
     * Only the ACTION_DOWN of the delete key is consumed, and it is consumed whether or not a
     * digit existed. Every other key returns false and goes to the EditText as normal.
     */
    private boolean onPwKey(View view, int keyCode, KeyEvent keyEvent) {
        // 判断删除键
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // 删除最后一位
            if (deleteLastDigit()) return true;
            return true;
        }
        return false;
    }

    private void onContentPosted() {
        registerLayoutListener();
    }

    // 监听软键盘弹出，按被遮挡的高度上推输入区域
    void registerLayoutListener() {

        // The space below the confirm button, measured once at registration as fram_content's
        // height minus the button's bottom edge within its parent.
        int minUi = fram_content.getHeight() - sure_btn_tv.getBottom();
        int normalPadding = DensityUtil.dp2px(80.0F);


        // Example: with minUi 300 and normalPadding 240 px, a keyboard height of 500 gives a top
        // padding of 240 - 200 = 40. Any h of 150 or less restores 240. Values between 150 and
        // minUi leave the padding unchanged.
        layoutListener = () -> {
            // 1.获取可见区域
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            // 2.获取软键盘高度
            int h = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

            // 3.调整内容区顶部间距
            if (h > minUi) {

                // Comparing before setPadding avoids a new layout pass on every callback, since
                // setPadding itself fires the global layout listener again.
                int current = content_lls.getPaddingTop();
                int target = normalPadding - (h - minUi);
                if (current != target)
                    content_lls.setPadding(0, target, 0, 0);
            } else if (h <= 150) {
                int current = content_lls.getPaddingTop();
                int target = normalPadding;
                if (current != target)
                    content_lls.setPadding(0, target, 0, 0);
            }
        };
        // Attached to fram_content's observer; onDestroy removes it from the same observer.
        fram_content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDestroy() {
        // The listener exists only after the posted runnable has run, hence the null check.
        if (layoutListener != null) {
            fram_content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
    }

    /**
     * Example: pwBuffer "94" with pwLength 2 puts 9 in box 1 and 4 in box 2 and leaves boxes 3 and
     * 4 empty. Boxes 1 to 3 end up enabled, box 4 disabled: a box is enabled when it or the one
     * before it holds text.
     */
    void refreshPasswordBoxes() {
        // 输入值分别填入输入框
        if (this.pwLength >= 4) {
            input_et_4.setText(pwBuffer.substring(3, 4));
        } else {
            input_et_4.setText("");
        }

        if (this.pwLength >= 3) {
            input_et_3.setText(pwBuffer.substring(2, 3));
        } else {
            input_et_3.setText("");
        }

        if (this.pwLength >= 2) {
            input_et_2.setText(pwBuffer.substring(1, 2));
        } else {
            input_et_2.setText("");
        }

        if (this.pwLength >= 1) {
            input_et_1.setText(pwBuffer.substring(0, 1));
        } else {
            input_et_1.setText("");
        }

        // 设置输入框逻辑状态
        this.input_et_1.setEnabled(true);

        this.input_et_2.setEnabled(
                !TextUtils.isEmpty(this.input_et_2.getText())
                        || !TextUtils.isEmpty(this.input_et_1.getText()));

        this.input_et_3.setEnabled(
                !TextUtils.isEmpty(this.input_et_3.getText())
                        || !TextUtils.isEmpty(this.input_et_2.getText()));

        this.input_et_4.setEnabled(
                !TextUtils.isEmpty(this.input_et_4.getText())
                        || !TextUtils.isEmpty(this.input_et_3.getText()));
    }

    /**
     * pwLength is used as the end index, so it must match pwBuffer's length. An empty buffer is
     * left alone. The return value is always false.
     */
    private boolean deleteLastDigit() {
        if (pwBuffer.length() > 0) {
            pwBuffer.delete(pwLength - 1, pwLength);
            pwLength = pwBuffer.length();

            sure_btn_tv.setEnabled(false);

            refreshPasswordBoxes();
            err_pw_tv.setVisibility(View.GONE);
        }

        return false;
    }

    /**
     * The PIN entry content is hidden for every event type, but only type 1 adds a fragment: the
     * one named by fragmentName, with the event attached before commit.
     */
    @Override
    public void onHelperReady(ActionEvent actionEvent) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        content_lls.setVisibility(View.GONE);

        switch (actionEvent.type) {
            case 1:
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                final BaseFragment fragment = addFragment(transaction, fragmentManager, actionEvent.fragmentName);
                fragment.actionEvent = actionEvent;
                transaction.commit();
                break;
        }
    }

    /**
     * Always creates a new instance, since show is false.
     */
    BaseFragment addFragment(FragmentTransaction transaction, FragmentManager fragmentManager, String className) {
        return addOrShowFragment(transaction, fragmentManager, className, false);
    }

    /**
     * The fragment is found by its class name used as the tag. Unless an existing one is being
     * shown, a new instance is built by reflection, which needs a public no-argument constructor.
     */
    BaseFragment addOrShowFragment(
            FragmentTransaction transaction, FragmentManager fragmentManager, String className, boolean show) {
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(className);

        if (fragment == null || !show) {
            try {
                fragment = (BaseFragment) Class.forName(className).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A fragment that is added gets its class name as the tag, so findFragmentByTag can locate
        // it later.
        if (show) transaction.show(fragment);
        else transaction.add(R.id.fram_content, fragment, className);

        // The previous fragment is hidden in the same transaction, so only the new one is visible
        // after commit.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragment;
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() in goHome and showLogin read the newest
        // extras.
        setIntent(intent);
    }

    /**
     * With no fragment, back works as usual. With a fragment that allows swipe, back pops the
     * stack if it has entries and otherwise works as usual. With a fragment that disallows swipe,
     * back is ignored.
     */
    @Override
    public void onBackPressed() {

        // 不可back 返回
        if (!canBack) {
            return;
        }

        if (currentFragment == null) {
            if (!isFinishing()) {
                super.onBackPressed();
            }
        } else {
            if (currentFragment.isSwipeEnabled()) {
                if (fragmentStack.size() > 0) {
                    popFragment();
                } else {
                    if (!isFinishing()) {
                        super.onBackPressed();
                    }
                }

                return;
            }
        }

    }

    /**
     * The current fragment, or else the stack's top, is removed and the new top becomes current
     * and is shown. When nothing remains, the PIN entry content is made visible again.
     */
    void popFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (currentFragment != null) {
            transaction.remove(currentFragment);

            if (fragmentStack.size() > 1) {

                // pop fragment stack
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {

                // pop fragment stack
                if (fragmentStack.size() > 0) fragmentStack.remove(fragmentStack.size() - 1);

                // reset current fragment
                currentFragment = null;
            }
        } else if (fragmentStack.size() > 0) {

            // No current fragment: the top entry itself is removed, and the one below it, if any,
            // takes its place.
            transaction.remove(fragmentStack.get(fragmentStack.size() - 1));

            // pop fragment stack
            fragmentStack.remove(fragmentStack.size() - 1);

            if (fragmentStack.size() > 0) {
                // reset current fragment
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                transaction.show(currentFragment);
            }
        }

        if (currentFragment != null) transaction.show(currentFragment);
        if (currentFragment == null) content_lls.setVisibility(View.VISIBLE);
        transaction.commit();
    }


    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // Confirm with an empty buffer only shows a toast. In set mode the PIN is saved with
        // apply(), an asynchronous write, before the follow-up fragment opens. In check mode the
        // PIN is compared as on the fourth digit.
        if (R.id.sure_btn_tv == v.getId()) {
            if (TextUtils.isEmpty(pwBuffer.toString())) {
                SysUtils.showToast(this, "请输入密码");
                return;
            }

            if (flag == 0) {
                // 保存密码
                PreferencesUtil.getPrefs(this)
                        .edit()
                        .putString("independent_pw", pwBuffer.toString())
                        .apply();

                // 去确认
                ActionEvent helpEvent = new ActionEvent(1);
                helpEvent.fragmentName = Fragment_Independent_Pw.CLASS_NAME;
                onHelperReady(helpEvent);
            } else {

                // 比对密码
                if (PreferencesUtil.getPrefs(this)
                        .getString("independent_pw", "")
                        .equals(pwBuffer.toString())) {

                    //进入首页
                    goHome();
                } else {
                    err_pw_tv.setVisibility(View.VISIBLE);
                }
            }
        } else if (R.id.validation_pw_tv == v.getId()) {
            // 验证
            showValidationDialog();
        }
    }


    /**
     * Both dialog buttons send the same login request with the stored "userAccount" and the typed
     * password; they differ only in the isResetFlow value that showLogin reads.
     */
    void showValidationDialog() {
        View view = View.inflate(this, R.layout.dialog_user_pw, null);

        TextView message = view.findViewById(R.id.message);

        TextView pw_set_et = view.findViewById(R.id.pw_set_et);
        TextView login_reset_tv = view.findViewById(R.id.login_reset_tv);
        // This local variable is the dialog's own button and shadows the activity field of the
        // same name.
        TextView sure_btn_tv = view.findViewById(R.id.sure_btn_tv);

        message.setText(PreferencesUtil.getPrefs(this).getString("ORGANIZENAME", ""));
        final String account = PreferencesUtil.getPrefs(this).getString("userAccount", "");

        login_reset_tv.setOnClickListener(
                v -> {
                    // 找回密码
                    sendValidateRequest(pw_set_et, account, v);
                });

        sure_btn_tv.setOnClickListener(
                v -> {
                    // 确定
                    sendResetRequest(pw_set_et, account, v);
                });

        // Touching outside does not close the dialog; only showLogin dismisses it, after a
        // successful login.
        validationDialog = new AlertDialog.Builder(this, R.style.Alert_Dialog).create();
        validationDialog.setCanceledOnTouchOutside(false);
        validationDialog.setView(view);
        validationDialog.show();
    }

    private void sendValidateRequest(TextView pw_set_et, String account, View v) {
        // The flag is set before the empty check, so it holds true even when no request is sent.
        isResetFlow = true;
        // 密码校验
        if (TextUtils.isEmpty((pw_set_et.getText().toString()))) {
            SysUtils.showToast(this, "请输入账户密码");
            return;
        }
        LoadingDialog.getInstance().showLoading(Activity_Independent_Pw.this, Activity_Independent_Pw.this);
        // The device id comes from the "SQDEVICE_ID" preference, with a fixed fallback when none
        // is stored.
        presenter.login(
                account,
                pw_set_et.getText().toString(),
                AppConstants.realName,
                PreferencesUtil.getPrefs(Activity_Independent_Pw.this).getString("SQDEVICE_ID", "000000"));
    }

    /**
     * Same request as sendValidateRequest, but it sets isResetFlow to false, so a successful login
     * leads home.
     */
    private void sendResetRequest(TextView pw_set_et, String account, View v) {
        // 确定
        isResetFlow = false;
        // 密码校验
        if (TextUtils.isEmpty((pw_set_et.getText().toString()))) {
            SysUtils.showToast(this, "请输入账户密码");
            return;
        }
        LoadingDialog.getInstance().showLoading(Activity_Independent_Pw.this, Activity_Independent_Pw.this);
        presenter.login(
                account,
                pw_set_et.getText().toString(),
                AppConstants.realName,
                PreferencesUtil.getPrefs(Activity_Independent_Pw.this).getString("SQDEVICE_ID", "000000"));
    }


    @Override
    public void showLoginFailure(LoginResponeBean respone) {
        // Shows the info text from the response body.
        SysUtils.showToast(this, respone.getBody().getInfo());
    }

    @Override
    public void showApiError(ApiException ex) {
        // The loading dialog is closed before the error message is shown.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, ex.getErrorMessage());
    }

    @Override
    public void onLoginFinished() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * From here to showUserData, every MainView callback is empty on this screen, and getDialog
     * returns null.
     */
    @Override
    public void showPhone(PhoneBody phoneBody) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> appUrls) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl appUrl) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHead) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data reportTreeData) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTree) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes updateUserInfo) {

    }

    @Override
    public void showMessage(String message, boolean isReTry) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showCode(CodeBody checkCode) {

    }

    @Override
    public void checkCode(CodeBody checkCode) {

    }

    @Override
    public void updatePhone(PhoneBody updatePhone) {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean updatePwd) {

    }

    @Override
    public void showUserManage(UserManageBean usermManageBean) {

    }

    @Override
    public void showStores(StoreResponeBean storeBody) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean updateuserInfo) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList taskPeople) {

    }

    @Override
    public void showStoreListFailure(ApiException ex) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> belongStores) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList taskPeople) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException ex) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> allQuickReport) {

    }

    @Override
    public void showCardItemsFailure(ApiException ex) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> cardDirList) {

    }

    @Override
    public void showFailure(ApiException ex) {

    }

    @Override
    public void showCodeLoginFailure(ApiException ex) {

    }

    @Override
    public void showAppUrlFailure(ApiException ex) {

    }

    @Override
    public void showUserInfoFailure(ApiException ex) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException ex) {

    }

    @Override
    public void showReportTreeFailure(ApiException ex) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showBarCode(BarCodeResponeBean respone) {

    }

    @Override
    public void showBarCodeData(Data userInfo) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data version, boolean hasNewVersion) {

    }

    @Override
    public void showFailure(ApiException ex, boolean isReTry) {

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
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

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
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    /**
     * Reset flow: the intent is reused and retargeted at this activity with Flag 0, so the screen
     * restarts in set mode and keeps its other extras, such as canBack. Otherwise false is stored
     * under "independent_switch" and the screen goes home.
     */
    @Override
    public void showLogin(LoginResponeBean loginResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
        if(validationDialog != null){
            validationDialog.dismiss();
        }
        if(isResetFlow){
            //跳转设置密码页
            Intent intent = getIntent();
            if (intent != null) {
                intent.setClass(Activity_Independent_Pw.this, Activity_Independent_Pw.class);
            } else {
                intent =
                        new Intent(Activity_Independent_Pw.this, Activity_Independent_Pw.class);
            }

            intent.putExtra(
                    Activity_Independent_Pw.class.getSimpleName(), false);

            intent.putExtra("Flag", 0);

            // finish is called before startActivity, so this instance is closing while the new one
            // launches.
            finish();

            startActivity(intent);
        }else{

            PreferencesUtil.getPrefs(this).edit().putBoolean("independent_switch", false).apply();

            //进入首页
            goHome();
        }

    }

    /**
     * Uses the same launch rule as the fourth-digit check: HomeActivity is started only when no
     * instance exists or the extra named after this class is true, and this screen always
     * finishes.
     */
    void goHome(){
        //进入首页
        Intent intent = getIntent();
        if (intent != null) {
            intent.setClass(Activity_Independent_Pw.this, HomeActivity.class);
        } else {
            intent = new Intent(Activity_Independent_Pw.this, HomeActivity.class);
        }
        if (HomeActivity.instance == null
                || intent.getBooleanExtra(Activity_Independent_Pw.class.getSimpleName(), false)) {
            intent.putExtra(Activity_Independent_Pw.class.getSimpleName(), false);

            startActivity(intent);
        }

        finish();
    }

}
