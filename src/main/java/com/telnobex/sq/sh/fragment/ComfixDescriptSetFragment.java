/*
 * Handles the two buttons of the description editor. Back sends an event to the host activity.
 * Confirm checks the text, stores it trimmed in filterState and sends the update behind a loading
 * dialog. When AppConstants.mobile is empty, the update waits for a user-info load:
 * showUserInfo(Data) keeps the user, and onUserInfoCompleted sends the update with that user's id
 * or closes the dialog. onComfixUpdated posts the new description on EventBus and clicks back two
 * seconds later.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.telnobex.sq.sh.event.CodeItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.FilterState;
import com.telnobex.sq.sh.presenter.UserInfoPresenter3;
import com.telnobex.sq.sh.view2.ComfixUpdateView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the description of the combination held in filterState and sends it through
 * UserInfoPresenter3. The host sets filterState through setFilterState.
 */
public class ComfixDescriptSetFragment extends BaseFragment implements View.OnClickListener, ComfixUpdateView, DialogCallbacks.BackPressListener {

    /**
     * Back button; onComfixUpdated also clicks it to leave the screen.
     */
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltComfirmChangeRoot)
    public RelativeLayout rltComfirmChangeRoot;

    @BindView(R.id.edtDescript)
    public EditText edtDescript;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * Combination being edited; null until setFilterState or a restore, and confirm refuses to
     * send while it is null.
     */
    FilterState filterState;
    /**
     * Set by showUserInfo(Data) and read in onUserInfoCompleted for the user id.
     */
    Data userInfo;
    UserInfoPresenter3 presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds filterState from the three saved strings before initView; the description itself is
     * not among them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        registerFragment(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_comfixdescript, container, false);

        if (savedInstanceState != null) {
            filterState = new FilterState();
            filterState.setComfixName(savedInstanceState.getString("ComfixName"));
            filterState.setNewComfixName(savedInstanceState.getString("NewComfixName"));
            filterState.setGroupId(savedInstanceState.getString("GroupID"));
        }

        initView(view);

        return view;
    }

    /**
     * Prefills the editor from filterState, so setFilterState must come before the view is created
     * for the text to show; otherwise the editor starts empty.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);

        // 设置监听
        rltBackRoot.setOnClickListener(this);

        rltComfirmChangeRoot.setOnClickListener(this);

        presenter = new UserInfoPresenter3(this);

        if (filterState != null && filterState.getDescript() != null) {
            edtDescript.setText(filterState.getDescript());
        } else {
            edtDescript.setText("");
        }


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
        // filterState may still be null when state is saved; nothing is stored then.
        if (filterState != null) {
            outState.putString("ComfixName", filterState.getComfixName());
            outState.putString("NewComfixName", filterState.getNewComfixName());
            outState.putString("GroupID", filterState.getGroupId());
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

    /**
     * Releases the presenter and closes any loading dialog before the view goes away.
     */
    @Override
    public void onDestroyView() {

        if(presenter !=null)
        {
            presenter.release();
        }

        LoadingDialog.getInstance().dismissLoading();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onClick(View view) {

        if (R.id.rltBackRoot == view.getId()) {

            FragmentActivity fragmentActivity = getActivity();

            if (fragmentActivity != null && fragmentActivity instanceof OnHelperReadyListener) {

                OnHelperReadyListener listener = (OnHelperReadyListener) fragmentActivity;

                ActionEvent event = new ActionEvent();

                // Type 101 goes to the host activity for the back action. onComfixUpdated reuses
                // it through performClick.
                event.type = 101;

                listener.onHelperReady(event);
            }
        } else if (R.id.rltComfirmChangeRoot == view.getId()) {
            // TextUtils.isEmpty rejects only empty text; whitespace passes and is stored trimmed,
            // so "  ab " becomes "ab" and "   " becomes an empty description.
            String tmp = edtDescript.getText().toString();

            if (!TextUtils.isEmpty(tmp)) {

                if (filterState != null) {
                    filterState.setDescript(tmp.trim());

                    // This fragment is the dialog's back-press listener; see DoBackPress.
                    LoadingDialog.getInstance().showLoading(getContext(), "", this);

                    // With a known mobile the update is sent at once. Otherwise user info is
                    // loaded first, and onUserInfoCompleted sends the update with the user id.
                    if(!AppConstants.mobile.equals("")) {
                        presenter.updateComfix(filterState.getGroupId(), AppConstants.mobile, filterState.getNewComfixName(), "", filterState.getDescript());
                    }else {
                        presenter.loadUserInfo(AppConstants.sessionToken);
                    }
                } else {
                    Toast.makeText(getContext(), "数据有误，请打开重试", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "请输入组合内容", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * On back press while loading, releases the presenter and closes the dialog.
     */
    @Override
    public void DoBackPress() {
        presenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUserInfoFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }


    /**
     * Closes the dialog and shows the response's info text as a toast.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean body) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(Data body) {
        userInfo = body;
    }



    /**
     * Closes the dialog and shows the error message.
     */
    @Override
    public void showUpdateFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), e.getMessage());
    }

    @Override
    public void showUpdateComfix(UpdateComfixResponeBean body) {
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the result text and posts a CodeItem with the saved description. After 2000 ms on the
     * inherited handler, it clicks back, which sends the type 101 event.
     */
    @Override
    public void onComfixUpdated(String e) {

        Toast.makeText(getContext(), e, Toast.LENGTH_LONG).show();
        // Other screens learn of the new description through EventBus before this one closes.
        EventBus.getDefault().post(new CodeItem(filterState.getDescript()));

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

    /**
     * Sends the update with the loaded user's id in place of the mobile. Without a stored user or
     * a filterState, no update is sent, so the dialog is closed here instead.
     */
    @Override
    public void onUserInfoCompleted() {

        if(userInfo != null)
        {
            if (filterState != null) {


                presenter.updateComfix(filterState.getGroupId(), userInfo.getId(), filterState.getNewComfixName(), "", filterState.getDescript());


            } else {
                LoadingDialog.getInstance().dismissLoading();
            }
        }else {
            LoadingDialog.getInstance().dismissLoading();
        }

    }

    /**
     * Must be called before the view is created for the editor to be prefilled.
     */
    public void setFilterState(FilterState filterState) {
        this.filterState = filterState;
    }
}
