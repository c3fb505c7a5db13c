/*
 * Shows a user's profile in one of two modes. In mode 0 it loads the signed-in user's info through
 * userPresenter using the session token and lists it. In the other mode it loads the user named by
 * userId through resetPresenter and adds rows for unbinding the phone, resetting the password,
 * unbinding the device and switching login permission on or off. Presenters answer through the
 * UserManageView and MainView callbacks, which draw the views and close the shared LoadingDialog.
 * userData is set by showUserDetail or rebuilt from saved state, and the click handlers read it,
 * so it must be loaded before any detail row is tapped.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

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
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.UserInfoAdapter;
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
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener, UserManageView, MainView, DialogCallbacks.BackPressListener {
    /**
     * Read by onCreateView, initViews and onBackClick: 0 selects the own-profile path, any other
     * value the user-detail path, although onBackClick treats only 1 as detail mode; it is saved
     * and restored under "flag".
     */
    public int mode = 0;
    public UserInfoPresenter userPresenter;
    @BindView(R.id.can_login_rl)
    RelativeLayout can_login_rl;
    @BindView(R.id.login_can_sw)
    Switch login_can_sw;
    @BindView(R.id.device_rl)
    RelativeLayout device_rl;
    @BindView(R.id.no_device_ll)
    LinearLayout no_device_ll;
    /**
     * Id passed to loadUserDetail in detail mode; it is public so the caller can set it before the
     * view is built, and it is also restored from saved state.
     */
    public String userId;
    /**
     * Holds whichever CustomDialog showConfirmDialog or showCanLoginDialog built last; every
     * dismiss helper acts on this one reference, so opening a new dialog replaces the old one.
     */
    private CustomDialog popWin;
    @BindView(R.id.un_bind_tv)
    TextView un_bind_tv;
    @BindView(R.id.un_device_tv)
    TextView un_device_tv;
    @BindView(R.id.reset_pw_tv)
    TextView reset_pw_tv;
    @BindView(R.id.celphone_rl)
    RelativeLayout celphone_rl;
    @BindView(R.id.pw_rl)
    RelativeLayout pw_rl;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    private UserInfoAdapter infoAdapter;
    private LinearLayout headLayout;
    private RelativeLayout backLayout;
    private Context context;
    /**
     * Null until showUserDetail runs or detail mode is restored from a Bundle; refresh,
     * confirmCanLogin, showNotice, the copy helpers and onClick all dereference it.
     */
    private UserManageData userData;
    private ListView infoListView;
    /**
     * Sent as thirdValue in the unbind-phone event when no fresh code verification is cached;
     * saved and restored with the other fields.
     */
    public String phone;
    /**
     * Last state the user picked on the login switch; showLoadError sets the switch to its
     * opposite to undo a change that failed.
     */
    private boolean canLogin = false;
    /**
     * UserPresenterImpl behind the detail path: loadUserDetail, resetPassword and updateUserStatus
     * all go through it.
     */
    private ProblemRemindView resetPresenter;


    /**
     * Inflated once and cached; onDestroyView removes it from its parent so a later onCreateView
     * can return the same view into a new container.
     */
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for status-bar measurement, loading dialogs, toasts and ConfirmDialog.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity keeps a fragmentStack; the contains check stops this fragment from
        // being added twice when onCreate runs again.
        if (getActivity() instanceof Assistant_UserManageActivity) {
            if (!((Assistant_UserManageActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_UserManageActivity) getActivity()).fragmentStack.add(this);

        }
        // EventBus throws if a subscriber registers twice, so the guard makes repeated onCreate
        // calls harmless; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // "flag" is written only when userData was non-null, so a restore without loaded detail
        // falls back to mode 0.
        if (savedInstanceState != null) mode = savedInstanceState.getInt("flag", 0);
        if (mode == 0) {
            registerFragment(savedInstanceState);
        }

        // 避免多次从xml中加载布局文件
        if (rootView == null) {
            // Only the first call inflates and wires the views; later calls return the cached
            // rootView with its state intact.
            rootView = inflater.inflate(R.layout.fragment_userinfo, container, false);
            initViews(rootView, savedInstanceState);
        }
        return rootView;
    }

    private void initViews(final View rootView, Bundle savedInstanceState) {
        infoListView = (ListView) rootView.findViewById(R.id.lv_info_show);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.user_back_img);
        headLayout = (LinearLayout) rootView.findViewById(R.id.user_head_ll);
        ButterKnife.bind(this, rootView);
        // Both presenters take this fragment as their view: userPresenter handles own-profile
        // loading and device unbinding, resetPresenter the detail actions.
        userPresenter = new UserApiPresenter(this);
        resetPresenter = new UserPresenterImpl(this);
        if (mode == 0) {
            int statusBarHeight = SysUtils.getStatusBarHeight(context);
            // Pads the header by the status-bar height in mode 0 only; a height of 0 or less
            // leaves padding unchanged.
            if (statusBarHeight > 0) headLayout.setPadding(0, statusBarHeight, 0, 0);
            // The callback lets the user close the spinner; onUserInfoFinished and the error
            // callbacks also dismiss it.
            LoadingDialog.getInstance().showLoading(getContext(), "", () -> {
                LoadingDialog.getInstance().dismissLoading();
            });
            userPresenter.loadUserInfo(AppConstants.sessionToken, 0);
        } else {

            if (savedInstanceState != null) {
                // Rebuilds a placeholder userData from the keys onSaveInstanceState wrote; its id
                // is not stored, and showUserDetail replaces the whole object when loadUserDetail
                // answers.
                userData = new UserManageData();
                userData.setUserName(savedInstanceState.getString("userName", ""));
                userData.setRealName(savedInstanceState.getString("realName", ""));
                userData.setNickName(savedInstanceState.getString("nickName", ""));
                userData.setOrgName(savedInstanceState.getString("orgName", ""));
                userData.setFirstDept(savedInstanceState.getString("dept", ""));
                userData.setRoleName(savedInstanceState.getString("roleName", ""));
                userData.setMobilePhone(savedInstanceState.getString("mobilePhone", ""));
                userData.setWorkNumber(savedInstanceState.getString("workNumber", ""));
                userData.setUserStatus(savedInstanceState.getString("userStatus", ""));
                userId = savedInstanceState.getString("userId");
                phone = savedInstanceState.getString("phone", "");
            }
            txtvTitle.setText("");
            // Switches the list to wrap its content so the detail rows below it stay visible.
            infoListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headLayout.setBackgroundColor(Color.WHITE);
            resetPresenter.loadUserDetail(userId);
        }

        backLayout.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        // Mode 1 returns through the activity's back handling; otherwise the host gets an
        // ActionEvent of type 11, subType 100, and the cast requires the host to implement
        // OnHelperReadyListener.
        if (mode == 1) getActivity().onBackPressed();
        else {
            ActionEvent event = new ActionEvent();
            event.type = 11;
            event.subType = 100;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }

    }


    /**
     * 确定对话框
     *
     * @param title          标题
     * @param content        内容
     * @param btnLeftStr     左按钮
     * @param btnRightStr    右按钮
     * @param cancleListener 左按钮点击响应
     * @param listener       右按钮点击响应
     */
    void showConfirmDialog(String title, String content, String btnLeftStr, String btnRightStr, View.OnClickListener cancleListener, View.OnClickListener listener) {

        // Reuses the dialog_input layout as a plain message dialog by hiding its input field.
        View layout = View.inflate(getContext(), R.layout.dialog_input, null);
        EditText editText = (EditText) layout.findViewById(R.id.input_et);
        TextView txtvTitle = (TextView) layout.findViewById(R.id.title);
        TextView txtvContent = (TextView) layout.findViewById(R.id.content_tv);
        TextView negativeButton = (TextView) layout.findViewById(R.id.negativeButton);

        editText.setVisibility(View.GONE);
        // The content line is shown only for non-empty content; otherwise it keeps the layout's
        // own visibility.
        if (!TextUtils.isEmpty(content)) {
            txtvContent.setVisibility(View.VISIBLE);
            txtvContent.setText(content);
        }
        float space = getContext().getResources().getDimension(R.dimen.dp_10);
        txtvTitle.setPadding(0, (int) space, 0, (int) space);
        TextView positiveButton = (TextView) layout.findViewById(R.id.positiveButton);

        negativeButton.setText(btnLeftStr);
        negativeButton.setOnClickListener(cancleListener);


        // A null or empty right label gives a single-button dialog, as showNotice uses.
        if (!TextUtils.isEmpty(btnRightStr)) {
            positiveButton.setText(btnRightStr);
            positiveButton.setOnClickListener(listener);
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        txtvTitle.setText(title);

        popWin = (new CustomDialog.Builder(getContext()))
                .setContentView(layout)
                .create();

        // Re-enables reset_pw_tv, which onClick disabled, however the dialog closes.
        popWin.setOnDismissListener(dialog -> {
            reset_pw_tv.setEnabled(true);
        });
        // 显示弹框
        popWin.show();


    }

    /**
     * 禁止登陆弹窗
     * @param title 标题
     * @param isOn  开关状态
     */
    void showCanLoginDialog(String title, boolean isOn) {
        // One-element array so the confirm lambda and the dismiss listener share a flag that can
        // change; it becomes true only in confirmCanLogin.
        boolean[] isTrue = {false};

        View layout = View.inflate(getContext(), R.layout.dialog_input, null);
        EditText editText = (EditText) layout.findViewById(R.id.input_et);
        TextView txtvTitle = (TextView) layout.findViewById(R.id.title);

        editText.setVisibility(View.GONE);
        TextView positiveButton = (TextView) layout.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) layout.findViewById(R.id.negativeButton);
        negativeButton.setText("");
        negativeButton.setOnClickListener(v -> dismissDialog(v));

        positiveButton.setText("");
        // isOn is the switch state after the tap, which confirmCanLogin turns into the status to
        // send.
        positiveButton.setOnClickListener(v -> confirmCanLogin(isTrue, isOn, v));

        txtvTitle.setText(title);

        popWin = (new CustomDialog.Builder(getContext()))
                .setContentView(layout)
                .create();

        popWin.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismiss. It re-enables the switch and, unless the change was
                // confirmed, puts back the state from before the tap. Example: on, tapped to off,
                // so isOn is false; cancel calls setChecked(true).
                login_can_sw.setEnabled(true);
                if (!isTrue[0]) login_can_sw.setChecked(!isOn);
            }


        });
        // 显示弹框
        popWin.show();


    }

    private void dismissDialog(View v) {
        popWin.dismiss();
    }

    private void confirmCanLogin(boolean[] isTrue, boolean isOn, View v) {
        // The spinner stays up until showUserStatusUpdated or an error callback closes it.
        LoadingDialog.getInstance().showLoading(getContext(), "", () -> {
            LoadingDialog.getInstance().dismissLoading();
        });
        // Set before popWin.dismiss so the dismiss listener sees the change as confirmed and does
        // not revert the switch.
        isTrue[0] = true;
        // Status "1" is sent when the switch is now on, "2" when it is off, for the user id from
        // the loaded detail.
        if (isOn)
            resetPresenter.updateUserStatus(userData.getId(), "1");
        else resetPresenter.updateUserStatus(userData.getId(), "2");


        popWin.dismiss();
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
        // Nothing is saved, mode included, until userData exists.
        if (userData != null) {
            outState.putString("userName", userData.getUserName());
            outState.putString("realName", userData.getRealName());
            outState.putString("nickName", userData.getNickName());
            outState.putString("orgName", userData.getOrgName());
            outState.putString("dept", userData.getFirstDept());
            outState.putString("roleName", userData.getRoleName());
            outState.putString("mobilePhone", userData.getMobilePhone());
            outState.putString("workNumber", userData.getWorkNumber());
            outState.putString("userStatus", userData.getUserStatus());
            outState.putString("userId", userId);
            outState.putString("phone", phone);
            outState.putInt("flag", mode);
        }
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


        ((ViewGroup) rootView.getParent()).removeView(rootView);

        // Both presenters are detached before the views go away; either may be null if initViews
        // never ran.
        if (userPresenter != null)
            userPresenter.detachView();
        if (resetPresenter != null)
            resetPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Type 5 clears the stored mobile number and redraws the phone row. After the clear the
     * empty-number branch runs, which removes the unbind click handler; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//回调函数 必须声明在main主线程中
    public void refresh(RefreshEvent2 e) {

        // 需要刷新
        if (e.type == 5) {
            userData.setMobilePhone("");
            if (TextUtils.isEmpty(userData.getMobilePhone())) {
                phone_tv.setText("");
                un_bind_tv.setTextColor(Color.parseColor(""));
                un_bind_tv.setText("");
                un_bind_tv.setOnClickListener(null);
            } else {
                phone_tv.setText(SysUtils.maskMiddle(userData.getMobilePhone()));
                un_bind_tv.setTextColor(Color.parseColor(""));
                un_bind_tv.setText("");
                un_bind_tv.setOnClickListener(this);
            }
        }
    }


    @Override
    public void showUserData(Data datas) {


        // Mode 0 builds the adapter from the Data object with no UserManageData; showUserDetail
        // does the reverse.
        infoAdapter = new UserInfoAdapter(getActivity(), datas, null);
        infoListView.setAdapter(infoAdapter);
    }

    @Override
    public void onUserInfoFinished() {
        // Ends the spinner shown by initViews for loadUserInfo.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCode(CodeBody vcBody) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, vcBody.getInfo());
        // Removes the device row's click handler so no second unbind can start, then updates its
        // label.
        device_rl.setOnClickListener(null);
        un_device_tv.setText("");
        un_device_tv.setTextColor(Color.parseColor(""));
    }

    @Override
    public void checkCode(CodeBody vcBody) {
        SysUtils.showToast(context, vcBody.getInfo());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showNotice(String value) {
        LoadingDialog.getInstance().dismissLoading();
        reset_pw_tv.setTextColor(Color.parseColor(""));
        reset_pw_tv.setText("");
        reset_pw_tv.setOnClickListener(null);

        if (TextUtils.isEmpty(userData.getMobilePhone()))
            showConfirmDialog("", "当前重置密码为" + value, "", null, v -> copyResetPassword(value, v), null);
        else
            showConfirmDialog("", value + "\n已发送短信通知", "", null, v -> copySmsContent(value, v), null);
    }

    private void copyResetPassword(String value, View v) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the user name together with value as plain text, then closes popWin only if it is
        // still showing.
        ClipData clipData = ClipData.newPlainText("text", "" + userData.getUserName() + "" + value);
        clipboardManager.setPrimaryClip(clipData);
        if (popWin != null && popWin.isShowing()) popWin.dismiss();
    }

    private void copySmsContent(String value, View v) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", "" + userData.getUserName() + "" + value);
        clipboardManager.setPrimaryClip(clipData);
        if (popWin != null && popWin.isShowing()) popWin.dismiss();
    }

    @Override
    public void showResetPasswordError(String message) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), message);
    }

    @Override
    public void showUserStatusUpdated(UserManageData datas) {
        LoadingDialog.getInstance().dismissLoading();
        // Posts RefreshEvent2 type 6 with the user id so other subscribers can refresh after a
        // status change.
        EventBus.getDefault().post(new RefreshEvent2(6, userData.getId()));
        SysUtils.showToast(getContext(), "");
    }

    @Override
    public void showLoadError(String message) {
        // canLogin holds the state just chosen, so its opposite restores the switch to where it
        // was before the failed change.
        login_can_sw.setChecked(!canLogin);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), "");
    }

    @Override
    public void showUserDetail(UserManageBean userManageBean) {

        // Replaces any restored placeholder with server data; both getBody() and getData() must be
        // non-null.
        userData = userManageBean.getBody().getData();
        if (TextUtils.isEmpty(userData.getMobilePhone())) {
            phone_tv.setText("");
            un_bind_tv.setTextColor(Color.parseColor(""));
            un_bind_tv.setText("");
            un_bind_tv.setOnClickListener(null);
        } else {
            phone_tv.setText(SysUtils.maskMiddle(userData.getMobilePhone()));

            un_bind_tv.setTextColor(Color.parseColor(""));
            un_bind_tv.setText("");

            un_bind_tv.setOnClickListener(this);
        }
        // The password, phone and login rows are shown only once detail data has arrived.
        pw_rl.setVisibility(View.VISIBLE);
        reset_pw_tv.setOnClickListener(this);
        celphone_rl.setVisibility(View.VISIBLE);
        // Shows the device row only when the flag is "1" and a device id exists; the flag is
        // compared by calling equals on it, so it must not be null.
        if (userData.getIsShowUmDeviceId().equals("1") && !TextUtils.isEmpty(userData.getUmDeviceId())) {
            device_rl.setVisibility(View.VISIBLE);
            un_device_tv.setVisibility(View.VISIBLE);
            device_rl.setOnClickListener(this);
        } else device_rl.setVisibility(View.GONE);

        can_login_rl.setVisibility(View.VISIBLE);
        // Uses a click listener rather than a checked-change listener, so the setChecked calls
        // here and in the dismiss listener do not open the dialog.
        login_can_sw.setOnClickListener(this::onCanLoginSwitchClick);
        // canLogin is only ever set to true here. For any other status the switch takes its
        // current value, which is false on the first load.
        if ("1".equals(userData.getUserStatus())) {
            canLogin = true;
            login_can_sw.setChecked(canLogin);
        } else
            login_can_sw.setChecked(canLogin);


        infoAdapter = new UserInfoAdapter(getActivity(), null, userData);
        infoListView.setAdapter(infoAdapter);

        LoadingDialog.getInstance().dismissLoading();
    }

    private void onCanLoginSwitchClick(View v) {
        // The switch stays disabled until the dialog's dismiss listener runs; isChecked already
        // reflects the toggled state when the click arrives.
        login_can_sw.setEnabled(false);
        canLogin = login_can_sw.isChecked();
        showCanLoginDialog("是否确定修改?", canLogin);
    }


    @Override
    public void showUserDetailError(String message) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, message);
    }

    @Override
    public void showFailure(ApiException exception) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), exception.getErrorMessage());
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        //解除绑定手机号
        if (R.id.un_bind_tv == v.getId()) {
            // A code verification is cached in SharedPreferences as a mobile number and a
            // timestamp in milliseconds; a missing time reads as 0, which always counts as stale.
            SharedPreferences sp = getContext().getSharedPreferences("", 0);
            String mobile = sp.getString("codeVerification", "");
            long time = sp.getLong("codeTime", 0);
            ActionEvent event = new ActionEvent();
            // Fresh means the cached number matches AppConstants.mobile and is at most 86,400,000
            // ms old. Example: saved 23 hours ago gives 82,800,000 ms, so type 3 is sent without
            // the viewer's phone; otherwise type 2, mode 1 carries the phone field too.
            if (!TextUtils.isEmpty(mobile) && mobile.equals(AppConstants.mobile) && (System.currentTimeMillis() - time <= 24 * 60 * 60 * 1000)) {
                event.type = 3;
                event.firstValue = userData.getMobilePhone();
                event.secondValue = userData.getId();
                event.thirdValue = userData.getRealName();
            } else {
                event.type = 2;
                event.mode = 1;
                event.firstValue = userData.getMobilePhone();
                event.secondValue = userData.getId();
                event.thirdValue = phone;
                event.fourthValue = userData.getRealName();
            }
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else if (R.id.reset_pw_tv == v.getId()) {
            // Disabled until popWin's dismiss listener runs, so a second tap cannot stack dialogs.
            reset_pw_tv.setEnabled(false);
            showConfirmDialog("" + userData.getUserNameDefined() + "", null, "", "", v1 -> dismissPopup(v1), v1 -> onResetConfirm(v1));
        } else if (R.id.device_rl == v.getId()) {
            // ConfirmDialog is used statically: the first listener confirms the device unbind, the
            // second only closes it.
            ConfirmDialog.showDialog(context, "", "", "", "", v1 -> onUnbindDeviceConfirm(v1), v1 -> dismissDeviceDialog(v1));
        }
    }

    private void dismissPopup(View v) {
        if (popWin != null && popWin.isShowing()) popWin.dismiss();
    }

    private void onResetConfirm(View v) {
        // Closes the prompt before showing the spinner. The request uses the id, phone and user
        // name from userData, and its result comes back through showNotice or
        // showResetPasswordError.
        if (popWin != null && popWin.isShowing()) popWin.dismiss();
        LoadingDialog.getInstance().showLoading(getContext(), "", () -> {
            LoadingDialog.getInstance().dismissLoading();
        });
        resetPresenter.resetPassword(userData.getId(), userData.getMobilePhone(), userData.getUserName());
    }


    private void onUnbindDeviceConfirm(View v1) {
        ConfirmDialog.dismissDialog();
        // Passing this as the back-press listener lets a back press during loading call
        // DoBackPress, which closes the spinner.
        LoadingDialog.getInstance().showLoading(context, "", UserInfoFragment.this);
        // The second argument is the request path the presenter uses for the device unbind.
        userPresenter.relieveBindUmDevice(userData.getId(), "SQBusiness/userController/relieveBindUmDeviceIdPC");
    }

    private static void dismissDeviceDialog(View v1) {
        ConfirmDialog.dismissDialog();
    }

    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data datas) {

    }

    @Override
    public void showPhone(PhoneBody vcBody) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> datas) {

    }

    @Override
    public void showLogin(LoginResponeBean vcBody) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl vcBody) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void showStores(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList userManageResponList) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean flag) {

    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void showFailure(ApiException exception, boolean showDialog) {

    }

    /**
     * Unlike the host activity, this fragment ignores helper events; it only sends them through
     * onHelperReady on the activity.
     */
    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showUserListError(String msg) {

    }

    @Override
    public void showMessage(String message, boolean showDialog) {

    }

    @Override
    public void showUserInfo(Data datas) {

    }
    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }
    @Override
    public void showUserManageData(UserManageData datas) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> datas) {

    }

    @Override
    public void showUserTree(TaskpeopleResponList userManageResponList) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void updatePhone(PhoneBody vcBody) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean vcBody) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList vcBody) {

    }

    @Override
    public void showPhoneCodeVerified(UserManageData vcBody) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException exception) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> vcBody) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showPhoneUnbound(UserManageData datas) {

    }

    @Override
    public void showCodeLoginFailure(ApiException exception) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAppUrlFailure(ApiException exception) {

    }

    @Override
    public void showCardItemsFailure(ApiException exception) {

    }

    @Override
    public void showReportTreeFailure(ApiException exception) {

    }

    @Override
    public void showUserTreeError(String msg) {

    }

    @Override
    public void showStoreListFailure(ApiException exception) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException exception) {

    }

    @Override
    public void showUserInfoFailure(ApiException exception) {

    }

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
    public void showLoginEmpty() {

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
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void startView() {

    }
}
