/*
 * Lets the user swap one indicator in a KeyIndicatorHolder for another, picked from a grid, and
 * save the change on the server. setSelection must be called before the view is built, because
 * initView reads the holder at once and keeps its indicator at that moment in currentIndicator.
 * After the first layout pass the fragment loads the indicator list through IndicatorPresenter,
 * either directly by AppConstants.mobile or after a user-info lookup, and showKeyIndicators fills
 * the grid. Grid taps edit the holder in place. Confirm sends the key, the old id and the new id
 * to the presenter. On success a CountHolder event is posted and the screen leaves through the
 * same path as the back button. That back path hands an ActionEvent to the host activity.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.IndicatorAdapter;
import com.telnobex.sq.sh.event.CountHolder;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.KeyIndicatorHolder;
import com.telnobex.sq.sh.presenter.IndicatorPresenter;
import com.telnobex.sq.sh.view2.IndicatorView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComfixIndicatorSetFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, IndicatorView, DialogCallbacks.BackPressListener {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.rltComfirmChangeRoot)
    RelativeLayout rltComfirmChangeRoot;

    @BindView(R.id.grdvIndicator)
    GridView grdvIndicator;

    /**
     * Created in initView and released in onDestroyView or DoBackPress; its results come back
     * through the IndicatorView callbacks below.
     */
    IndicatorPresenter presenter;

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
        View v = inflater.inflate(R.layout.fragment_comfixindicator, container, false);

        initView(v);

        return v;
    }

    private void initView(View v) {
        ButterKnife.bind(this, v);

        rltBackRoot.setOnClickListener(this);
        rltComfirmChangeRoot.setOnClickListener(this);

        // Each of the three columns gets a third of the screen width, so a 1080-pixel display
        // gives 360-pixel columns; the row height comes from the dp_64 dimension, and both sizes
        // go to the adapter.
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        int height = (int) getResources().getDimension(R.dimen.dp_64);

        grdvIndicator.setColumnWidth(width);
        grdvIndicator.setOnItemClickListener(this);
        // selection is dereferenced with no null check, so it must already be set; the indicator
        // chosen when the screen opens is kept so confirm can later tell whether it changed.
        currentIndicator = selection.getIndicator();
        adapter = new IndicatorAdapter(getContext(), indicators, selection, width, height);
        grdvIndicator.setAdapter(adapter);

        presenter = new IndicatorPresenter(this);

        // The first data load waits for a layout pass; see onGlobalLayout.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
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
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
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
        if (presenter != null) {
            presenter.release();
        }

        // Closes any loading dialog still showing so it does not outlive this view.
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
        // Back only notifies the host, with an ActionEvent of type 101; a host that does not
        // implement OnHelperReadyListener gets nothing.
        if (R.id.rltBackRoot == view.getId()) {
            FragmentActivity ownerActivity = getActivity();
            if (ownerActivity != null && ownerActivity instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent(101);
                ((OnHelperReadyListener) ownerActivity).onHelperReady(event);
            }
        } else if (R.id.rltComfirmChangeRoot == view.getId()) {
            // Submission is refused with a long toast when any needed value is null, or when the
            // holder's indicator still has the id held at open time, meaning nothing was changed.
            if (currentIndicator == null || currentIndicator.getId() == null || selection == null || selection.getIndicator() == null || selection.getIndicator().getId() == null || selection.getIndicator().getId().equals(currentIndicator.getId()) || selection.getIndicatorKey() == null) {
                Toast.makeText(getContext(), "请重新选择指标！", Toast.LENGTH_LONG).show();
                return;
            }

            // The fragment passes itself as back-press listener, so pressing back while the
            // request runs ends in DoBackPress; the request carries the holder key, the original
            // id, the newly chosen id and "1".
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            presenter.updateIndicator(selection.getIndicatorKey(), currentIndicator.getId(), selection.getIndicator().getId(), "1");
        }
    }

    IndicatorAdapter adapter;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // pos indexes indicators, the same list given to the adapter.
        com.telnobex.sq.bean.respone.keyindicator.Data d = indicators.get(pos);

        // A tap is ignored when the indicator is already in the holder's list, is the currently
        // chosen one, or the holder is incomplete.
        if (selection == null || selection.getIndicatorList() == null || selection.getIndicatorList().contains(d) || selection.getIndicator() == null || selection.getIndicator().getId() == null || selection.getIndicator().getId().equals(d.getId())) {

            return;
        }

        for (com.telnobex.sq.bean.respone.keyindicator.Data item : selection.getIndicatorList()) {
            // A tap is also ignored when a listed indicator has the same code, so two entries
            // sharing a code never coexist even with different ids.
            if (d.getCode().equals(item.getCode())) {

                return;
            }
        }

        // 删除之前的记录
        for (int i = selection.getIndicatorList().size() - 1; i >= 0; i--) {
            com.telnobex.sq.bean.respone.keyindicator.Data dd = selection.getIndicatorList().get(i);
            // Only the entry matching the currently chosen id is removed, and break stops after
            // the first match found scanning from the end.
            if (dd.getId() != null && dd.getId().equals(selection.getIndicator().getId())) {
                selection.getIndicatorList().remove(dd);
                break;
            }
        }
        // Example: list [A, B, C] with B chosen and D tapped first drops B to give [A, C], then D
        // becomes the chosen indicator and is appended, giving [A, C, D].
        selection.setIndicator(d);
        selection.getIndicatorList().add(d);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the load runs once, although layout passes repeat.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LoadingDialog.getInstance().showLoading(getContext(), "", this);

        // A non-empty mobile value is the query key; otherwise user info is fetched by session
        // token, and the query continues in onUserInfoCompleted.
        if (!AppConstants.mobile.equals("")) {
            presenter.queryAllIndicators(AppConstants.mobile);
        } else {
            presenter.queryUserInfo(AppConstants.sessionToken);
        }
    }

    public void setSelection(KeyIndicatorHolder selection) {
        this.selection = selection;
    }

    /**
     * Cleared and refilled in place by showKeyIndicators, then the adapter built over it is told
     * to redraw.
     */
    List<com.telnobex.sq.bean.respone.keyindicator.Data> indicators = new LinkedList<>();
    /**
     * Edited in place by onItemClick, so its indicator and list hold the pending choice until
     * confirm.
     */
    KeyIndicatorHolder selection;
    /**
     * Sent as the old id in updateIndicator.
     */
    com.telnobex.sq.bean.respone.keyindicator.Data currentIndicator;

    @Override
    public void DoBackPress() {

        // Runs when back is pressed while the loading dialog is up; it does the same cleanup as
        // onDestroyView.
        if (presenter != null) {
            presenter.release();
        }

        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Set by showUserInfo(Data) and read by onUserInfoCompleted to pick the query key.
     */
    Data userInfo;

    @Override
    public void showUserInfoFailure(ApiException e) {

        CrashLog.log(e.getMessage());
    }

    @Override
    public void showUserInfo(Data data) {

        userInfo = data;
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdateFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void onIndicatorUpdated(String info) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
        List<com.telnobex.sq.bean.respone.keyindicator.Data> savings = new LinkedList<>();
        savings.addAll(selection.getIndicatorList());
        // Subscribers to CountHolder on the default bus are told of the change; 1000 ms later the
        // inherited handler triggers the same path as the back button.
        EventBus.getDefault().post(new CountHolder());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rltBackRoot.performClick();
            }
        }, 1000);
    }

    @Override
    public void showUpdateIndicator(UpdateIndicatorResponeBean bean) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQueryFailure(ApiException e) {

        CrashLog.log(e.getMessage());
    }

    @Override
    public void showKeyIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> data) {
        // Replaces the grid contents in place and closes the loading dialog.
        indicators.clear();
        indicators.addAll(data);
        adapter.notifyDataSetChanged();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showAllIndicator(AllIndicatorResponeBean bean) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void hideLoading() {

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onUserInfoCompleted() {

        // With no user info nothing is queried and the loading dialog is closed.
        if (userInfo != null) {
            presenter.queryAllIndicators(userInfo.getId());
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }
}
