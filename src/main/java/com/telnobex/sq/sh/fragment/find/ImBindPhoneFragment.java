/*
 * Shows one user's masked bound phone number and sends a request to unbind it. The fragment adds
 * itself to the hosting Assistant_UserManageActivity's fragmentStack in onCreate. onCreateView
 * restores the three public strings from saved state and then builds the views and a
 * UserPresenterImpl in initViews. A tap on the unbind button shows a loading dialog and calls
 * relieveBind. One of showPhoneUnbound, showFailure or showMessage then ends the request. On
 * success the fragment posts a RefreshEvent2 on the default EventBus and passes an ActionEvent to
 * the host activity.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_UserManageActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.ProblemRemindView;
import com.telnobex.sq.sh.presenter.UserPresenterImpl;
import com.telnobex.sq.sh.view2.UserManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class ImBindPhoneFragment extends BaseFragment implements View.OnClickListener, UserManageView, DialogCallbacks.BackPressListener {

    @BindView(R.id.phone_name_tv)
    TextView phone_name_tv;
    @BindView(R.id.bind_phone_tv)
    TextView bind_phone_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.unbind_btn)
    Button unbind_btn;
    /**
     * bindPhone, userId and userName are read in initViews, so they must be assigned before the
     * view is first created. Otherwise the label text starts with "null". After recreation they
     * come back from the Bundle, defaulting to "".
     */
    public String bindPhone;
    public String userId;
    public String userName;

    ProblemRemindView presenter;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    public ImBindPhoneFragment() {
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps this instance from being added twice when onCreate runs again
        // for the same object.
        if (getActivity() instanceof Assistant_UserManageActivity) {
            if (!((Assistant_UserManageActivity)
                    getActivity()).fragmentStack.contains(this)) {
                ((Assistant_UserManageActivity)
                        getActivity()).fragmentStack.add(this);
            }
        }
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_imbindphone, container, false);
        if (savedInstanceState != null) {
            // The keys here must match those written in onSaveInstanceState.
            bindPhone = savedInstanceState.getString("pPhone", "");
            userId = savedInstanceState.getString("user_id", "");
            userName = savedInstanceState.getString("user_name", "");
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_name", userName);
        outState.putString("user_id", userId);
        outState.putString("pPhone", bindPhone);
    }

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // A new presenter is built each time the view is built, and onDestroyView detaches it.
        presenter = new UserPresenterImpl(this);
        // Only the masked form of the number is shown, and the raw value stays in bindPhone.
        bind_phone_tv.setText(SysUtils.maskMiddle(bindPhone));
        phone_name_tv.setText(userName + "当前绑定手机");

        txtvTitle.setText("解绑用户手机号");
        txtvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        unbind_btn.setOnClickListener(this::onClick);
        rltBackRoot.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.unbind_btn == v.getId()) {
            // The button stays disabled while the request runs, so repeated taps send nothing
            // more. showFailure, showMessage and showPhoneUnbound each enable it again.
            unbind_btn.setEnabled(false);
            // The back-press callback DoBackPress only dismisses the dialog. It does not cancel
            // the request or re-enable the button, so the button stays disabled until a presenter
            // callback arrives.
            LoadingDialog.getInstance().showLoading(getContext(), "正在解绑...", this::DoBackPress);
            // The unbind request is keyed only by userId, and the result comes back through the
            // UserManageView callbacks below.
            presenter.relieveBind(userId);
        }
    }

    @Override
    public void onDestroyView() {
        // presenter is null only if initViews never ran. The null check covers that case.
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showFailure(ApiException e) {
        // The button is re-enabled and the dialog dismissed before the toast, so a failed unbind
        // can be retried.
        unbind_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), e.getMessage());
    }

    @Override
    public void showUserTree(TaskpeopleResponList list) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showUserDetailError(String msg) {

    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void showResetPasswordError(String msg) {

    }

    @Override
    public void showUserTreeError(String msg) {

    }

    @Override
    public void showUserListError(String msg) {

    }

    @Override
    public void showLoadError(String msg) {

    }

    @Override
    public void showPhoneUnbound(UserManageData data) {
        unbind_btn.setEnabled(true);

        // Subscribers to RefreshEvent2 receive the id of the user whose phone was unbound.
        RefreshEvent2 refreshEvent2 =
                new RefreshEvent2(5, userId);
        EventBus.getDefault().post(refreshEvent2);

        SysUtils.showToast(getContext(), "解绑成功");
        LoadingDialog.getInstance().dismissLoading();

        // The host activity is cast to OnHelperReadyListener, so an activity that does not
        // implement it throws ClassCastException here.
        ActionEvent actionEvent = new ActionEvent(4);
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }

    @Override
    public void showMessage(String msg) {
        // This handles a message-only response the same way as showFailure: the button is
        // re-enabled, the dialog dismissed and the text shown.
        unbind_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), msg);
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUserInfo(Data data) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void showUserDetail(UserManageBean userManageBean) {

    }

    @Override
    public void showUserManageData(UserManageData userManageData) {

    }

    @Override
    public void showUserStatusUpdated(UserManageData userManageData) {

    }

    @Override
    public void showPhoneCodeVerified(UserManageData userManageData) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }
}
