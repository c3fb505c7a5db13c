/*
 * Runs a four-digit PIN confirmation screen: keystrokes go into a hidden EditText, a TextWatcher
 * appends each one to pwBuffer and empties the field, and refreshPinBoxes mirrors the buffer into
 * four display boxes. A key listener turns Delete presses into deleteLastDigit calls, which shrink
 * the buffer and refresh the boxes. Pressing the confirm view compares the buffer with the PIN
 * stored under "independent_pw" and, on a match, turns on "independent_switch", posts a refresh
 * event and finishes the activity. A global layout listener moves the content's top padding up by
 * as much as the soft keyboard overlaps the space below the confirm view.
 */
package com.telnobex.sq.sh.fragment.independent_pw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Activity_Independent_Pw;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.PreferencesUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class Fragment_Independent_Pw extends BaseFragment implements View.OnClickListener  {
    public static String CLASS_NAME="com.telnobex.sq.sh.fragment.independent_pw.Fragment_Independent_Pw";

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
    @BindView(R.id.input_et)
    EditText input_et;
    @BindView(R.id.content_lls)
    LinearLayout content_lls;


    private View rootView;

    /**
     * Tracks pwBuffer's length; deleteLastDigit uses it as the delete index, so it must be updated
     * after every change to the buffer.
     */
    private int pwLength;

    /**
     * Holds the digits entered so far, capped at four by the text watcher.
     */
    StringBuffer pwBuffer = new StringBuffer();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers in the host activity's fragmentStack; the contains check keeps this instance
        // from being added twice.
        if(getActivity() instanceof Activity_Independent_Pw){
            if(!((Activity_Independent_Pw)getActivity()).fragmentStack.contains(this)){
                ((Activity_Independent_Pw)getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_independent_pw, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Binding has to happen before any bound field below is touched, otherwise those fields
        // are still null.
        ButterKnife.bind(this,rootView);

        pw_set_tv.setText("确认密码");
        sure_btn_tv.setOnClickListener(this);
        input_et.requestFocus();
        input_et.findFocus();
        // Assigned here because the text watcher and the showSoftInput call below both use it.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        sure_btn_tv.setText(R.string.sure_btn);
        input_et.setOnKeyListener(this::onKey);
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Input is appended only while fewer than four digits are held; once four are
                // stored further input is dropped, though it is still cleared below. Example:
                // buffer "123", user types 4, buffer becomes "1234", the confirm view is enabled
                // and the keyboard hidden.
                if (s.length() > 0 && pwBuffer.length() < 4) {
                    pwBuffer.append(s);
                    pwLength = pwBuffer.length();


                    if (pwLength == 4 && pwBuffer.length() == 4) {
                        sure_btn_tv.setEnabled(true);
                        inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
                    } else {
                        sure_btn_tv.setEnabled(false);

                    }
                    refreshPinBoxes();

                }

                // the hidden input only collects keystrokes; clear it right away
                SpannableStringBuilder textBuilder = (SpannableStringBuilder) s;
                // Emptying the editable makes the next key press arrive as a fresh one-character
                // change; the cast relies on the field's editable being a SpannableStringBuilder.
                textBuilder.delete(0, s.length());

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    return;
                }
                // Only acts when text is still left in the field while the buffer is full, and
                // clears it.
                if (pwBuffer.length() >= 4) {

                    input_et.setText("");
                }
            }
        });
        input_et.requestFocus();
        inputMethodManager.showSoftInput(input_et, 0);

        // Deferred with post so the views have been measured by the time registerLayoutListener
        // reads their heights.
        content_lls.post(this::onContentLaidOut);
    }
    /**
     * Consumes Delete on key down so the hidden field does not handle it; both branches return
     * true whatever deleteLastDigit reports, and every other key is passed on by returning false.
     */
    private boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (deleteLastDigit()){
                return true;
            }
            return true;
        }
        return false;
    }


    InputMethodManager inputMethodManager ;

    private void onContentLaidOut() {
        registerLayoutListener();

    }
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    void registerLayoutListener() {
        // The space between the confirm view's bottom and the frame's bottom; both values are
        // computed once and captured by the lambda, so the listener keeps using the sizes from
        // this first layout.
        int buttonBottomY = fram_content.getHeight() - sure_btn_tv.getBottom();
        int topPadding = DensityUtil.dp2px(80);

        layoutListener = () -> adjustContentPadding(buttonBottomY, topPadding);
        fram_content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
    /**
     * Keyboard height is the root view height minus the bottom of the visible window frame.
     * Example with buttonBottomY 400 and topPadding 240: a 700 keyboard overlaps by 300, which
     * exceeds 240, so padding drops to dp2px(60); a 500 keyboard overlaps by 100, giving 140; a
     * 100 keyboard restores 240; a 300 keyboard leaves the padding as it is.
     */
    private void adjustContentPadding(int buttonBottomY, int topPadding) {
        Rect r = new Rect();
        //获取可见区域高度
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
        //计算键盘高度
        int keyboardHeight = screenHeight - r.bottom;

        if (keyboardHeight > buttonBottomY) {
            int padding = keyboardHeight - buttonBottomY;
            int newTopPadding = topPadding < padding ? DensityUtil.dp2px(60) : topPadding - padding;
            // Setting padding only on change avoids requesting a new layout on every layout pass.
            if (content_lls.getPaddingTop() != newTopPadding) {
                content_lls.setPadding(0, newTopPadding, 0, 0);
            }
        } else {
            // A keyboard height at or below 150 pixels counts as closed and the original padding
            // returns; between 150 and buttonBottomY the padding is left unchanged.
            if (keyboardHeight <= 150){
                if (content_lls.getPaddingTop() != topPadding){
                    content_lls.setPadding(0, topPadding, 0, 0);
                }
            }

        }
    }
    @Override
    public void onDestroyView() {

        // Removed before the view is torn down because the listener reads bound views;
        // layoutListener stays null if the posted callback never ran.
        if (layoutListener != null) {
            fram_content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroyView();

    }

    /**
     * Fills each box from its position in pwBuffer, calling substring only when the buffer is long
     * enough. Example: buffer "12" puts 1 and 2 in the first two boxes and empties the rest; box 3
     * is enabled because box 2 holds a digit, box 4 is not.
     */
    void refreshPinBoxes() {
        if (pwLength >= 4) {
            input_et_4.setText(pwBuffer.substring(3, 4));
        } else {
            input_et_4.setText("");
        }

        if (pwLength >= 3) {
            input_et_3.setText(pwBuffer.substring(2, 3));
        } else {
            input_et_3.setText("");
        }

        if (pwLength >= 2) {
            input_et_2.setText(pwBuffer.substring(1, 2));
        } else {
            input_et_2.setText("");
        }

        if (pwLength >= 1) {
            input_et_1.setText(pwBuffer.substring(0, 1));
        } else {
            input_et_1.setText("");
        }

        input_et_1.setEnabled(true);
        input_et_2.setEnabled(!TextUtils.isEmpty(input_et_2.getText()) || !TextUtils.isEmpty(input_et_1.getText()));
        input_et_3.setEnabled(!TextUtils.isEmpty(input_et_3.getText()) || !TextUtils.isEmpty(input_et_2.getText()));
        input_et_4.setEnabled(!TextUtils.isEmpty(input_et_4.getText()) || !TextUtils.isEmpty(input_et_3.getText()));
    }

    /**
     * Removes the character at pwLength - 1, so pwLength must equal the buffer length; an empty
     * buffer is left unchanged. It returns false in every case, and the confirm view is disabled
     * since the buffer now holds fewer than four digits.
     */
    private boolean deleteLastDigit() {
        if (pwBuffer.length() > 0) {
            pwBuffer.delete(pwLength - 1, pwLength);
            pwLength = pwBuffer.length();
            sure_btn_tv.setEnabled(false);
            refreshPinBoxes();
        }
        return false;
    }
    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sure_btn_tv:
                // Only an empty buffer is rejected here; any non-empty buffer, even one shorter
                // than four digits, is compared with the stored PIN as is.
                if(TextUtils.isEmpty(pwBuffer.toString())){
                    SysUtils.showToast(getContext(),"请输入密码");
                    return;
                }

                String PwStr = PreferencesUtil.getPrefs(getContext()).getString("independent_pw", "");
                if(PwStr.equals(pwBuffer.toString())){
                    PreferencesUtil.getPrefs(getContext()).edit().putBoolean("independent_switch", true)
                            .apply();
                    inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
                    EventBus.getDefault().post(new RefreshEvent2(13));
                    SysUtils.showToast(getContext(),"设置成功");
                    getActivity().finish();
                    //重启activity
                    if(null == HomeActivity.instance)
                    {
                        Intent intent = getActivity().getIntent();//获取当前acitivity的intent
                        if (intent != null) {
                            intent.setClass(getActivity(), HomeActivity.class);
                        } else {
                            intent = new Intent(getActivity(), HomeActivity.class);
                        }
                        startActivity(intent);
                    }

                }else {
                    // On mismatch the buffer is kept, so the entered digits stay in the boxes for
                    // editing.
                    SysUtils.showToast(getContext(),"两次密码输入不一致");
                }
                break;
        }
    }


}
