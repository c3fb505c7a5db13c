/*
 * Runs the phone-binding screen in three modes held in mode. Mode 0 either shows the already bound
 * number or a form for a new number and SMS code. Mode 1 checks an SMS code sent to a given phone.
 * Mode 2 asks for the middle five digits of the saved number before letting the user bind a new
 * one. Clicks go through one onClick switch to two presenters, whose results come back through the
 * view callbacks below. Those callbacks drive a 60-second resend countdown and report the outcome
 * to the host activity through OnHelperReadyListener events.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_UserManageActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.ProblemRemindView;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.presenter.UserPresenterImpl;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.sh.view2.UserManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both UserManageView and MainView, so it must provide every callback of both; only the
 * ones tied to code requests, binding and verification do any work.
 */
public class BindPhoneFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, UserManageView, MainView, DialogCallbacks.BackPressListener {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.rltBackRoots)
    RelativeLayout rltBackRoots;
    @BindView(R.id.bind_phone_fl)
    FrameLayout bind_phone_fl;
    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot_white;
    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle_white;

    @BindView(R.id.bind_phone_tv)
    TextView bind_phone_tv;

    @BindView(R.id.bind_phone_et)
    EditText bind_phone_et;
    @BindView(R.id.send_code_et)
    EditText send_code_et;
    @BindView(R.id.bind_btn)
    Button bind_btn;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.send_code_tv)
    TextView send_code_tv;
    @BindView(R.id.bind_phone_ll)
    LinearLayout bind_phone_ll;
    @BindView(R.id.code_show_ll)
    LinearLayout code_show_ll;
    @BindView(R.id.binded_phone_ll)
    LinearLayout binded_phone_ll;
    @BindView(R.id.validation_phone_ll)
    LinearLayout validation_phone_ll;
    @BindView(R.id.service_ll)
    LinearLayout service_ll;

    @BindView(R.id.code_show_tv)
    TextView code_show_tv;
    @BindView(R.id.note_phone_tv)
    TextView note_phone_tv;
    @BindView(R.id.service_txtv)
    TextView service_txtv;
    @BindView(R.id.phone_end)
    TextView phone_end;
    @BindView(R.id.phone_begain)
    TextView phone_begain;
    @BindView(R.id.phone_et_1)
    TextView phone_et_1;
    @BindView(R.id.phone_et_2)
    TextView phone_et_2;
    @BindView(R.id.phone_et_3)
    TextView phone_et_3;
    @BindView(R.id.phone_et_4)
    TextView phone_et_4;
    @BindView(R.id.phone_et_5)
    TextView phone_et_5;

    @BindView(R.id.phone_input_et)
    EditText phone_input_et;
    @BindView(R.id.phone_replace_btn)
    Button phone_replace_btn;
    @BindView(R.id.next_btn)
    Button next_btn;

    /**
     * Clear-text icon, sized to 15dp square in initViews; onTouch treats its presence on an
     * EditText as the signal that a tap near the right edge should empty the field.
     */
    Drawable clearIcon;
    /**
     * Handles requestCode and bindPhone; its results arrive in showCode, checkCode, showPhone,
     * updatePhone and showFailure.
     */
    UserInfoPresenter codePresenter;
    /**
     * Used only in mode 1, to verify the code sent to phone; its success comes back in
     * showPhoneCodeVerified.
     */
    ProblemRemindView bindPresenter;
    /**
     * Created fresh in showCode for each code request and cancelled on success, failure or view
     * destruction so it stops posting ticks.
     */
    Timer countdownTimer;
    /**
     * Seconds left in the resend countdown, decremented on the timer thread after each tick is
     * posted.
     */
    int countdownSeconds;
    Toast toast;

    /**
     * phone is the number to verify in mode 1; savedPhone is the currently bound number used for
     * display, duplicate checks and the five-digit check; userId and userName are passed on after
     * verification.
     */
    public String phone, savedPhone, userId, userName;
    /**
     * Selects the screen layout in initViews and the branch taken by onClick; 0 = bind form, 1 =
     * code verification, 2 = middle-digit check.
     */
    public int mode = 0;
    /**
     * Captures each key typed into the invisible phone_input_et and moves it into digitBuffer.
     */
    PinInputWatcher phoneWatcher = new PinInputWatcher();
    InputMethodManager inputMethodManager = null;
    /**
     * Digits entered for the five-box check, shown one per box by refreshDigitBoxes and compared
     * with savedPhone's middle five characters.
     */
    StringBuffer digitBuffer = new StringBuffer();
    /**
     * Mirror of digitBuffer.length(), refreshed after each append or delete; refreshDigitBoxes
     * fills that many boxes.
     */
    private int digitCount = 0;
    public static final String CLASS_NAME = BindPhoneFragment.class.getName();

    /**
     * msg.what is read as the seconds left, posted by the timer started in showCode. For example,
     * 42 shows the resend label with (42) in grey; 0 re-enables send_btn with the blue resend
     * label.
     */
    @Override
    public void processMessage(Message msg) {
        if (msg.what <= 0) {
            send_btn.setEnabled(true);
            send_btn.setText("重新获取");
            send_btn.setTextColor(getResources().getColor(R.color.blue_light));
        } else {
            // Skips the update if the fragment is no longer attached, since a tick can arrive
            // after the view is gone.
            if (getContext() == null) {
                return;
            }
            send_btn.setText("重新获取(" + msg.what + ")");
            send_btn.setTextColor(getResources().getColor(R.color.gray_999));
        }
    }

    /**
     * Keeps the last Toast in the toast field; each call replaces the reference with a new short
     * toast.
     */
    public void showToast2(String msg) {
        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    /**
     * Registers this fragment once in the host activity's fragmentStack when the host is
     * Assistant_UserManageActivity; the contains check stops a re-created instance from being
     * added twice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Assistant_UserManageActivity && !((Assistant_UserManageActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_UserManageActivity) getActivity()).fragmentStack.add(this);
        }


    }

    /**
     * Restores state saved by onSaveInstanceState before initViews runs, because initViews chooses
     * the layout from mode and savedPhone.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_bindphone, container, false);
        // A missing key falls back to an empty string or mode 0, so a restored fragment with no
        // stored number shows the empty bind form.
        if (savedInstanceState != null) {
            savedPhone = savedInstanceState.getString("pPhone", "");
            phone = savedInstanceState.getString("phone", "");
            userId = savedInstanceState.getString("user_id", "");
            userName = savedInstanceState.getString("user_name", "");
            mode = savedInstanceState.getInt("flag", 0);
        }
        initViews(view);
        return view;
    }

    /**
     * Key names here must match the ones read in onCreateView; "flag" holds mode and "pPhone"
     * holds savedPhone.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("user_name", userName);
        bundle.putString("user_id", userId);
        bundle.putString("pPhone", savedPhone);
        bundle.putString("phone", phone);
        bundle.putInt("flag", mode);
    }

    /**
     * Binds views before anything touches them, creates both presenters, then wires listeners for
     * the current mode only. A mode change made later by onClick therefore reuses the mode 0
     * listeners.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);
        codePresenter = new UserApiPresenter(this);
        bindPresenter = new UserPresenterImpl(this);
        // send_btn gets its listener in every mode, since modes 0 and 1 both request codes.
        send_btn.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        if (mode == 0) {
            // Pads the top by the status bar height so the title sits below the status bar; a
            // height of 0 leaves the padding unchanged.
            int statusBarHeight = SysUtils.getStatusBarHeight(getContext());
            if (statusBarHeight > 0) {
                bind_phone_fl.setPadding(0, statusBarHeight, 0, 0);
            }

            // A null or empty savedPhone shows the entry form; otherwise it shows the bound-number
            // panel with its replace button.
            if (savedPhone == null || savedPhone.equals("")) {
                bind_phone_ll.setVisibility(View.VISIBLE);
                binded_phone_ll.setVisibility(View.GONE);

            } else {
                bind_phone_ll.setVisibility(View.GONE);
                binded_phone_ll.setVisibility(View.VISIBLE);
            }
            note_phone_tv.setText("输入您的手机号码");
            bind_phone_tv.setText("您已绑定手机号：" + SysUtils.maskMiddle(savedPhone));
            txtvTitle_white.setText("绑定手机号");
            txtvTitle_white.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            phone_replace_btn.setOnClickListener(this);
            rltBackRoot_white.setOnClickListener(this);
            next_btn.setOnClickListener(this);
            service_txtv.setSelected(true);
            txtvTitle.setText("绑定手机号");
            txtvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            clearIcon = getContext().getResources().getDrawable(R.drawable.clearinput);
            clearIcon.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
            bind_btn.setOnClickListener(this);
            bind_btn.setEnabled(false);
            service_txtv.setOnClickListener(this);
            rltBackRoot.setOnClickListener(this);
            rltBackRoots.setOnClickListener(this);
            // Typed characters are made invisible; the digits appear only in the five boxes that
            // refreshDigitBoxes fills.
            phone_input_et.setTextColor(Color.TRANSPARENT);
            phone_input_et.addTextChangedListener(phoneWatcher);
            // Backspace on key-down removes one digit from digitBuffer instead of editing the
            // field, which PinInputWatcher keeps empty.
            phone_input_et.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (deleteLastDigit()) {
                            return true;
                        } else {
                            return true;
                        }
                    }
                    return false;
                }
            });

            bind_phone_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A non-empty phone field shows the clear icon. The bind button is enabled
                    // only when the code field is also filled and the number matches
                    // AppConstants.phonePattern.
                    if (s.length() > 0) {
                        bind_phone_et.setCompoundDrawables(null, null, clearIcon, null);
                        if (!send_code_et.getText().toString().trim().equals("") && Pattern.matches(AppConstants.phonePattern, s)) {
                            bind_btn.setEnabled(true);
                        }
                    } else {
                        bind_phone_et.setCompoundDrawables(null, null, null, null);
                    }
                }
            });
            send_code_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Typing a code hides the "code empty" hint that onClick may have shown, and
                    // enables binding if the phone field already holds a valid number.
                    if (s.length() > 0) {
                        send_code_tv.setVisibility(View.GONE);
                        String phoneText = bind_phone_et.getText().toString().trim();
                        if (!phoneText.equals("") && Pattern.matches(AppConstants.phonePattern, phoneText)) {
                            bind_btn.setEnabled(true);
                        }
                        send_code_et.setCompoundDrawables(null, null, clearIcon, null);

                    } else {
                        send_code_et.setCompoundDrawables(null, null, null, null);
                    }
                }
            });
            // Both fields share onTouch, which clears a field when its clear icon is tapped.
            bind_phone_et.setOnTouchListener(this);
            send_code_et.setOnTouchListener(this);
        } else if (mode == 1) {
            note_phone_tv.setText("需验证管理员手机");

            bind_phone_et.setText(phone);
            bind_btn.setText("下一步");
            txtvTitle.setText("解绑用户手机");
            service_ll.setVisibility(View.GONE);
            bind_btn.setOnClickListener(this::onClick);
            bind_phone_et.setEnabled(false);
            rltBackRoot.setOnClickListener(this::onClick);
        }


    }

    // 删除最后一位
    private boolean deleteLastDigit() {
        if (digitBuffer.length() > 0) {
            digitBuffer.delete(digitCount - 1, digitCount);
            digitCount = digitBuffer.length();
            next_btn.setEnabled(false);
            refreshDigitBoxes();
            Log.e("TAG", "afterTextChanged: stringBuffer is " + digitBuffer);
        }
        return false;
    }

    // 刷新格子数字
    private void refreshDigitBoxes() {
        phone_et_1.setText("");
        phone_et_2.setText("");
        phone_et_3.setText("");
        phone_et_4.setText("");
        phone_et_5.setText("");
        for (int i = 0; i < digitCount; i++) {
            if (i == 0) {
                phone_et_1.setText(digitBuffer.charAt(0) + "");
            } else if (i == 1) {
                phone_et_2.setText(digitBuffer.charAt(1) + "");
            } else if (i == 2) {
                phone_et_3.setText(digitBuffer.charAt(2) + "");
            } else if (i == 3) {
                phone_et_4.setText(digitBuffer.charAt(3) + "");
            } else if (i == 4) {
                phone_et_5.setText(digitBuffer.charAt(4) + "");
            }
        }
    }

    /**
     * Dispatches by view id. send_btn and bind_btn disable themselves at once, so repeated taps
     * are ignored until a callback or a failed check enables them again.
     */
    @Override
    public void onClick(View v) {

        if (R.id.service_txtv == v.getId()) {
            service_txtv.setSelected(!service_txtv.isSelected());
        } else if (R.id.send_btn == v.getId()) {

            // 获取验证码的操作
            String inputPhone = bind_phone_et.getText().toString().trim();
            // Refuses a code request for the number already bound, before disabling the button, so
            // send_btn stays usable.
            if (inputPhone.equals(savedPhone)) {
                SysUtils.showToast(getContext(), "您当前已绑定该手机号");
                return;
            }
            // Stays disabled until checkCode or showFailure, or until the countdown started by
            // showCode reaches 0.
            send_btn.setEnabled(false);
            send_code_et.requestFocus();
            codePresenter.requestCode(bind_phone_et.getText().toString().trim());


        } else if (R.id.bind_btn == v.getId()) {
            // Disabled before validation; each failed check below enables it again. On a request,
            // the presenter callbacks enable it again.
            bind_btn.setEnabled(false);
            inputMethodManager.hideSoftInputFromWindow(bind_phone_et.getWindowToken(), 0);

            if (mode == 0) {

                // 绑定手机号的相关操作
                String inputPhone = bind_phone_et.getText().toString().trim();
                String codeText = send_code_et.getText().toString().trim();

                // Checks run in order: empty number, pattern mismatch, empty code. Only the first
                // failure is reported.
                if (inputPhone.equals("")) {
                    bind_phone_et.setError("手机号码为空");
                    bind_btn.setEnabled(true);
                } else if (!Pattern.matches(AppConstants.phonePattern, inputPhone)) {
                    bind_phone_et.setError("手机号格式有误");
                    bind_btn.setEnabled(true);
                } else if (codeText.equals("")) {
                    send_code_tv.setText("验证码为空");
                    send_code_tv.setVisibility(View.VISIBLE);
                    bind_btn.setEnabled(true);
                } else {
                    codePresenter.bindPhone(bind_phone_et.getText().toString().trim(), send_code_et.getText().toString().trim());
                }
            } else if (mode == 1) {
                // 需要验证管理员手机号
                String codeText = send_code_et.getText().toString().trim();
                if (codeText.equals("")) {
                    send_code_tv.setText("验证码为空");
                    send_code_tv.setVisibility(View.VISIBLE);
                    bind_btn.setEnabled(true);
                } else {
                    bind_btn.setEnabled(false);
                    // The loading dialog's back press runs DoBackPress, which only dismisses the
                    // dialog.
                    LoadingDialog.getInstance().showLoading(getContext(), "请稍候...", this::DoBackPress);
                    bindPresenter.verifyPhoneCode(phone, codeText);
                }
            }
        } else if (R.id.next_btn == v.getId()) {

            // Compares the entered digits with characters 2 to 6 of savedPhone. For savedPhone
            // "12345678901" the expected input is "34567"; a match switches to mode 0 with an
            // empty phone field for the new number.
            if (TextUtils.isEmpty(digitBuffer.toString())) {
                bind_phone_et.setError("输入为空");
                return;
            } else if ((digitBuffer.toString()).equals(savedPhone.substring(2, 7))) {
                // 手机号验证通过
                validation_phone_ll.setVisibility(View.GONE);
                bind_phone_ll.setVisibility(View.VISIBLE);
                mode = 0;
                note_phone_tv.setText("输入您的新手机号码");
                bind_phone_et.setText("");
                bind_btn.setText("完成");
                bind_btn.setEnabled(true);
                txtvTitle.setText("绑定手机号");
                bind_phone_et.requestFocus();
            } else {
                // Hides the keyboard so the toast is not covered; the entered digits stay in the
                // buffer and can be corrected with backspace.
                inputMethodManager.hideSoftInputFromWindow(phone_input_et.getWindowToken(), 0);
                SysUtils.showToast(getContext(), "请输入正确的手机号码");

            }
        } else if (R.id.phone_replace_btn == v.getId()) {

            // 验证原手机号中间五位
            if (savedPhone.length() < 10) {
                SysUtils.showToast(getContext(), "错误手机号码");
                return;
            }
            bind_phone_ll.setVisibility(View.GONE);
            binded_phone_ll.setVisibility(View.GONE);
            mode = 2;
            phone_begain.setText(savedPhone.substring(0, 2));
            phone_end.setText(savedPhone.substring(7));
            validation_phone_ll.setVisibility(View.VISIBLE);
            // On API 21 and later, gives each digit box a rectangular outline at 30% alpha so it
            // casts a light shadow; earlier versions skip this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRect(0, 0, view.getWidth(), view.getHeight());
                        outline.setAlpha(0.3f);
                    }
                };
                phone_et_1.setOutlineProvider(viewOutlineProvider);
                phone_et_2.setOutlineProvider(viewOutlineProvider);
                phone_et_3.setOutlineProvider(viewOutlineProvider);
                phone_et_4.setOutlineProvider(viewOutlineProvider);
                phone_et_5.setOutlineProvider(viewOutlineProvider);
            }

            // Focuses the hidden input and opens the keyboard so keys go straight to
            // PinInputWatcher.
            phone_input_et.requestFocus();
            inputMethodManager.showSoftInput(phone_input_et, 0);


        } else if (R.id.rltBackRoot_white == v.getId() || R.id.rltBackRoot == v.getId() || R.id.rltBackRoots == v.getId()) {
            // In mode 0 the host activity handles the exit through an ActionEvent with type 8 and
            // requestCode 100; this cast requires the activity to implement OnHelperReadyListener.
            // Other modes use the normal back handling.
            if (mode == 0) {
                ActionEvent event = new ActionEvent();
                event.type = 8;
                event.requestCode = 100;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            } else {
                getActivity().onBackPressed();
            }

            // 绑定手机号,返回操作
        }
    }

    /**
     * Clears the field when a touch lands within 20dp plus right padding of the right edge while
     * the clear icon is shown. For example, with width 300px, no padding and 20dp = 40px, any x
     * above 260 clears it. Returning false lets the EditText still take focus and place the
     * cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText et = (EditText) v;
        if (et.getCompoundDrawables()[2] != null) {
            if (event.getX() > v.getWidth() - v.getPaddingRight() - DensityUtil.dp2px(20)) {
                et.setText("");
            }
        }
        return false;
    }

    /**
     * Removes the watcher, stops the countdown so no more ticks are posted, detaches the code
     * presenter and hides the keyboard, all before super tears down the view.
     */
    @Override
    public void onDestroyView() {

        phone_input_et.removeTextChangedListener(phoneWatcher);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (codePresenter != null)
            codePresenter.detachView();

        inputMethodManager.hideSoftInputFromWindow(bind_phone_et.getWindowToken(), 0);
        super.onDestroyView();
    }

    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    /**
     * Updates the bound-number text with the unmasked number from the server and closes any
     * loading dialog.
     */
    @Override
    public void showUserData(Data m) {
        LoadingDialog.getInstance().dismissLoading();
        bind_phone_tv.setText("您已绑定手机号：" + m.getMobilePhone());
    }

    @Override
    public void showUserInfo(UserInfoResponeBean m) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUserInfoFailure(ApiException he) {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Starts a one-second countdown on a new Timer thread, with the first tick immediate. The
     * ticks post 60, 59, … 0 to handler; after posting 0 the counter becomes -1 and the timer
     * stops, so processMessage re-enables send_btn on the last tick.
     */
    @Override
    public void showCode(CodeBody codeBody) {
// 发送成功
        countdownTimer = new Timer();
        countdownSeconds = 60;
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(countdownSeconds--);
                if (countdownSeconds == -1) {
                    countdownTimer.cancel();
                    countdownTimer.purge();
                }
            }
        }, 0, 1000);

    }

    /**
     * Reports the server's message for the code request and lets the user ask again at once.
     */
    @Override
    public void checkCode(CodeBody codeBody) {
        showToast2(codeBody.getInfo());
        send_btn.setEnabled(true);
    }

    /**
     * On successful mode 1 verification, stores AppConstants.mobile and the current time in the
     * "SQ_ASK" preferences. commit writes synchronously before the activity is told. It then stops
     * the countdown and sends an ActionEvent with type 3 carrying savedPhone, userId and userName.
     */
    @Override
    public void showPhoneCodeVerified(UserManageData data) {
        bind_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().putString("codeVerification", AppConstants.mobile).putLong("codeTime", System.currentTimeMillis()).commit();

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        ActionEvent actionEvent = new ActionEvent();
        actionEvent.type = 3;
        actionEvent.firstValue = savedPhone;
        actionEvent.secondValue = userId;
        actionEvent.thirdValue = userName;
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }

    /**
     * The empty overrides from here on are callbacks of the two view interfaces that this screen
     * does not use.
     */
    @Override
    public void showUserStatusUpdated(UserManageData data) {

    }

    @Override
    public void showPhoneUnbound(UserManageData data) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * General message path: enables bind_btn again and closes the loading dialog so the user can
     * retry.
     */
    @Override
    public void showToast(String msg) {
        bind_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), msg);
    }

    /**
     * After a successful bind, shows the server message and posts RefreshEvent2(2) on the default
     * EventBus so other screens reload. It stops the countdown and, one second later, leaves
     * through triggerBack.
     */
    @Override
    public void showPhone(PhoneBody data) {
        SysUtils.showToast(getContext(), data.getInfo());
        EventBus.getDefault().post(new RefreshEvent2(2));
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.postDelayed(() -> triggerBack(), 1000);

    }

    /**
     * Runs rltBackRoot's click listener, which is onClick, so the exit follows the back branch for
     * the current mode.
     */
    private void triggerBack() {
        rltBackRoot.callOnClick();
    }

    /**
     * Enables bind_btn again and shows the server message for the update.
     */
    @Override
    public void updatePhone(PhoneBody data) {
        bind_btn.setEnabled(true);
        showToast2(data.getInfo());
    }

    /**
     * Failure of any request from codePresenter, or of verification: shows the error and enables
     * both buttons again. If a countdown was running, it is stopped and the resend label is reset
     * at once, without waiting for the 0 tick.
     */
    @Override
    public void showFailure(ApiException he) {
        showToast2(he.getMessage());
        send_btn.setEnabled(true);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            send_btn.setText("重新获取");
            send_btn.setTextColor(getResources().getColor(R.color.blue_light));
        }
        bind_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();

    }

    /**
     * Back pressed while loading only closes the dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUserManageData(UserManageData data) {

    }

    @Override
    public void showUserInfo(Data m) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean tag) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl data) {

    }

    @Override
    public void showStores(StoreResponeBean data) {

    }

    @Override
    public void showLogin(LoginResponeBean data) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean data) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean data) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean data) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean data) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList data) {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean data) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes m) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException he) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showUserDetail(UserManageBean m) {

    }

    @Override
    public void showNotice(String msgString) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showWarning(String errorMsg) {

    }

    @Override
    public void showResetPasswordError(String emptyntMsg) {

    }

    @Override
    public void showUserListError(String hint) {

    }

    @Override
    public void showLoadError(String info) {

    }

    @Override
    public void showCardItemsFailure(ApiException he) {

    }

    @Override
    public void showReportTreeFailure(ApiException he) {

    }

    @Override
    public void showAppUrlFailure(ApiException he) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeList) {

    }

    @Override
    public void showFailure(ApiException he, boolean tag) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> storeList) {

    }

    @Override
    public void showUserManage(UserManageBean m) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> datas) {

    }

    @Override
    public void showUserTree(TaskpeopleResponList list) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList list) {

    }

    @Override
    public void showApiError(ApiException he) {

    }

    @Override
    public void showUserDetailError(String text) {

    }

    @Override
    public void showCodeLoginFailure(ApiException he) {

    }

    @Override
    public void showStoreListFailure(ApiException he) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException he) {

    }

    @Override
    public void showUserTreeError(String message) {

    }

    @Override
    public void showMessage(String message, boolean isMyRes) {

    }

    /**
     * Returns no dialog to callers of the view interface.
     */
    @Override
    public Dialog getDialog() {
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
    public void startView() {

    }

    @Override
    public void showLoginEmpty() {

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

    /**
     * Captures the hidden input one key at a time. Each change is appended to digitBuffer and then
     * deleted from the field, so the next key again arrives alone; the five boxes show the buffer.
     */
    public class PinInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            // 最多记录五位数字，输满五位后才能点击下一步
            if (digitBuffer.length() >= 5) {
                return;
            }
            // For example, buffer "12" and typed "3" gives "123" and digitCount 3; next_btn stays
            // disabled until the length is exactly 5.
            digitBuffer.append(s);
            digitCount = digitBuffer.length();
            refreshDigitBoxes();
            if (digitCount != 5 || digitBuffer.length() != 5) {
                next_btn.setEnabled(false);
            } else {
                next_btn.setEnabled(true);
            }
            // Casting s to SpannableStringBuilder relies on the EditText's Editable being that
            // type.
            SpannableStringBuilder builder = (SpannableStringBuilder) s;
            builder.delete(0, s.length()); // 删除输入的字符串，这是主要实现 输完一个后面的又自动消失的功能
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Nothing to do when the field is already empty, which is the normal state after
            // onTextChanged deletes the typed text.
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }
            if (digitBuffer.length() >= 5) {
                phone_input_et.setText(""); // 已输满五位，清空输入框
                return;
            }
        }
    }

}
