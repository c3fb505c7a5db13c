/*
 * Shows a one-button notice telling the user they have been logged out. It uses the "text" intent
 * extra, or a default message saying the account was signed in on another device and the user was
 * forced offline. Tapping the button or the surrounding mask finishes the activity. Every finish
 * runs onDestroy, which calls redirectToLogin; that method clears the notification with id 6 and
 * starts LoginActivity in a fresh task.
 */
package com.telnobex.sq.sh.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;

public class LoginOutActivity  extends BaseActivity {
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.negativeButton)
    TextView negativeButton;
    @BindView(R.id.positiveButton)
    TextView positiveButton;
    @BindView(R.id.center_line)
    View  center_line;


    @BindView(R.id.content_fram)
    FrameLayout content_fram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        requestWindowFeature(1);
        setContentView(R.layout.dialogdesign);
        initView();
    }
    public void initView(){
        ButterKnife.bind(this);

        String text  = getIntent().getStringExtra("text");

        // A null or empty extra falls back to the default forced-logout message.
        if(TextUtils.isEmpty(text)){
            message.setText("您的账号已在其它设备登录，您已被迫下线！");
        }else{
            message.setText(text);
        }

        // Hides the negative button and its divider so that only the confirm button is left.
        negativeButton.setVisibility(View.GONE);
        center_line.setVisibility(View.GONE);
        positiveButton.setText("我知道了");
        positiveButton.setOnClickListener(this::onConfirmClick);

        // A tap on the background frame closes the notice just like the confirm button.
        content_fram.setOnClickListener(this::onMaskClick);
    }



    private void onConfirmClick(View view) {

          finish();

    }

    private void onMaskClick(View view) {

        finish();

    }

    @Override
    protected void onDestroy() {

        // The redirect runs here, so every way of finishing, by button or by mask tap, ends at the
        // login screen.
        redirectToLogin();
        super.onDestroy();
    }


    void redirectToLogin() {
        NotificationManager systemService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        systemService.cancel(6);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every existing activity in the task, so back from the
        // login screen cannot return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Back calls the redirect directly and then again through onDestroy once the activity
        // finishes.
        redirectToLogin();
        super.onBackPressed();
    }

    @Override
    public void handleMessage(Message msg) {

    }


    @Override
    public void onHelperReady(ActionEvent action) {

    }
}
