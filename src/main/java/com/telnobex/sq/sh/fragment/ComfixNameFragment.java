/*
 * Lets the user rename a group record held in a FilterState. The current name is shown in an edit
 * box with a live "n/6" counter and a clear button, and on confirm the trimmed new name is sent
 * through UserInfoPresenter3. When AppConstants.mobile is set, the update goes out at once.
 * Otherwise the user info is loaded first: showUserInfo stores the returned Data, and
 * onUserInfoCompleted sends the update with that user's id. On success it posts a LabelItem on
 * EventBus and, two seconds later, clicks its own back row, which hands an ActionEvent to the host
 * activity.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.LabelItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.FilterState;
import com.telnobex.sq.sh.presenter.UserInfoPresenter3;
import com.telnobex.sq.sh.view2.ComfixUpdateView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class ComfixNameFragment extends BaseFragment implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener, ComfixUpdateView, DialogCallbacks.BackPressListener {


    /**
     * Record being renamed, set through setComfixInfo or rebuilt from the saved bundle in
     * onCreateView. Its new name is set only on confirm and is not saved across recreation.
     */
    private FilterState comfixInfo;

    @BindView(R.id.edtDescript)
    public EditText edtDescript;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.rltComfirmChangeRoot)
    public RelativeLayout rltComfirmChangeRoot;

    @BindView(R.id.rltClearRoot)
    RelativeLayout rltClearRoot;

    @BindView(R.id.imgvClear)
    ImageView imgvClear;

    @BindView(R.id.txtvMaxInputLength)
    TextView txtvMaxInputLength;

    private UserInfoPresenter3 presenter;

    /**
     * User record from the user-info load; while it is null, onUserInfoCompleted sends no update
     * and only closes the loading dialog.
     */
    private Data userData;


    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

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
        registerFragment(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_comfixname, container, false);

        // A saved bundle replaces any record given by setComfixInfo with a fresh one that holds
        // only the three keys written in onSaveInstanceState.
        if (null != savedInstanceState) {
            comfixInfo = new FilterState();
            comfixInfo.setComfixName(savedInstanceState.getString("ComfixName"));
            comfixInfo.setDescript(savedInstanceState.getString("Descript"));
            comfixInfo.setGroupId(savedInstanceState.getString("GroupID"));
        }

        // Must run after the restore above, since initViews reads comfixInfo to fill the edit box.
        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        // Binding has to come first, because the listener and text calls below use the bound
        // fields.
        ButterKnife.bind(this, rootView);
        rltBackRoot.setOnClickListener(this);
        rltComfirmChangeRoot.setOnClickListener(this);
        edtDescript.addTextChangedListener(this);
        rltClearRoot.setOnClickListener(this);

        // Example: a stored name of " Sales " is trimmed to "Sales", so the box shows Sales, the
        // clear icon is visible and the counter reads 5/6.
        if (null != comfixInfo && null != comfixInfo.getComfixName()) {
            String strOldName = comfixInfo.getComfixName().trim();
            edtDescript.setText(strOldName);
            if (strOldName.length() > 0) {
                imgvClear.setVisibility(View.VISIBLE);
            } else {
                imgvClear.setVisibility(View.GONE);
            }
            txtvMaxInputLength.setText(strOldName.length() + "/6");

        } else {
            edtDescript.setText("");
            imgvClear.setVisibility(View.GONE);
            txtvMaxInputLength.setText("0/6");
        }

        // Created once per view, so it exists before any confirm click can reach onClick.
        presenter = new UserInfoPresenter3(this);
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

        // Nothing is saved when no record was set, so a recreated screen then starts empty.
        if (null != comfixInfo) {
            outState.putString("ComfixName", comfixInfo.getComfixName());
            outState.putString("Descript", comfixInfo.getDescript());
            outState.putString("GroupID", comfixInfo.getGroupId());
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
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The same release and dismiss also run in DoBackPress, so both may happen twice for one
        // screen.
        if (null != presenter)
            presenter.release();
        LoadingDialog.getInstance().dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setComfixInfo(FilterState comfixInfo) {
        this.comfixInfo = comfixInfo;
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {

            FragmentActivity activity = getActivity();
            // The host is told only if it implements OnHelperReadyListener; otherwise the back row
            // does nothing.
            if (activity != null && activity instanceof OnHelperReadyListener) {

                ActionEvent actionEvent = new ActionEvent();
                // onComfixUpdated also reaches this event through performClick on the back row.
                actionEvent.type = 101;
                ((OnHelperReadyListener) activity).onHelperReady(actionEvent);
            }
        } else if (R.id.rltComfirmChangeRoot == v.getId()) {

            // The raw text is kept here and trimmed only when stored as the new name, so "  Ann "
            // is sent as "Ann".
            String newName = edtDescript.getText().toString();

            if (null != newName) {

                if (null != comfixInfo) {
                    comfixInfo.setNewComfixName(newName.trim());

                    LoadingDialog.getInstance().showLoading(getContext(), this);
                    // Without a known user id, load the user info first; the update follows from there
                    if (!AppConstants.mobile.equals("")) {
                        // AppConstants.mobile fills the argument that onUserInfoCompleted fills with
                        // userData.getId().
                        presenter.updateComfix(comfixInfo.getGroupId(), AppConstants.mobile, comfixInfo.getNewComfixName(), "", comfixInfo.getDescript());
                    } else {
                        presenter.loadUserInfo(AppConstants.sessionToken);
                    }

                } else {
                    // With no record there is no group id to send, so only a short toast is shown
                    // and the loading dialog never opens.
                    Toast.makeText(getContext(), "数据有误，请打开重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (R.id.rltClearRoot == v.getId()) {

            // setText also fires onTextChanged, which writes the same counter and icon state as
            // the two lines below.
            edtDescript.setText("");
            imgvClear.setVisibility(View.GONE);
            txtvMaxInputLength.setText("0/6");
        }
    }

    @Override
    public void showUserInfoFailure(ApiException e) {
        // Only logs the message; no toast is shown for this failure.
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        // Shows the server's info text and closes the dialog; no update is sent from this
        // callback.
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserInfo(Data body) {
        // Only stored here; the update that waits on it is sent from onUserInfoCompleted.
        this.userData = body;
    }

    @Override
    public void showUpdateFailure(ApiException e) {
        // Failure closes the dialog and shows the exception message, leaving the screen open for
        // another try.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), e.getMessage());
    }

    @Override
    public void showUpdateComfix(UpdateComfixResponeBean updateComfixResponeBean) {
        // Shows the reply's info text only; leaving the screen happens in onComfixUpdated.
        Toast.makeText(getContext(), updateComfixResponeBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComfixUpdated(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        // Let other screens know about the new name
        EventBus.getDefault().post(new LabelItem(comfixInfo.getNewComfixName()));

        // After 2000 ms the back row is clicked in code, so success leaves through the same host
        // callback as a manual back tap.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rltBackRoot.performClick();
            }
        }, 2000);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onUserInfoCompleted() {
        if (userData != null) {
            // Sends the same update as the direct path in onClick, with the loaded user's id in
            // place of AppConstants.mobile.
            presenter.updateComfix(comfixInfo.getGroupId(), userData.getId(), comfixInfo.getNewComfixName(), "", comfixInfo.getDescript());
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void DoBackPress() {
        // Backing out of the loading dialog releases the presenter and closes the dialog;
        // onDestroy repeats both steps.
        if (null != presenter)
            presenter.release();

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter tracks the raw length, spaces included, so "ab c" shows 4/6; input longer
        // than 6 is not blocked here.
        if (null != s) {
            txtvMaxInputLength.setText(s.length() + "/6");
            if (s.length() < 1) {
                imgvClear.setVisibility(View.GONE);
            } else {
                imgvClear.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves editor actions to default handling; initViews registers no
        // listener for them.
        return false;
    }
}
