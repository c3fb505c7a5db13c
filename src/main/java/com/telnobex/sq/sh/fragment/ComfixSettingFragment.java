/*
 * Shows and edits the settings of one combination, identified by comfixId: its name, its
 * description, a default flag shown on a switch, and up to three key indicators. Loading starts
 * after the first layout and runs as a chain of presenter callbacks: loadComfixInfoById, then
 * loadKeyIndicator from onComfixInfoCompleted, then loadAllIndicator from onKeyIndicatorCompleted.
 * Name and description edits go to the host activity as ActionEvents, and new values arrive as
 * EventBus events that update the shared comfixInfo copy. Toggling the switch sends comfixInfo
 * back through updateComfix and rolls it back on failure. setComfixId must be called before the
 * view is first laid out.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.Data;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.KpiSelectWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.CodeItem;
import com.telnobex.sq.sh.event.CountHolder;
import com.telnobex.sq.sh.event.KeyIndicatorList;
import com.telnobex.sq.sh.event.LabelItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.FilterState;
import com.telnobex.sq.sh.model.KeyIndicatorHolder;
import com.telnobex.sq.sh.presenter.MainPresenter2;
import com.telnobex.sq.sh.view2.ComfixDetailView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.SwitchButton;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComfixSettingFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, ComfixDetailView, SwitchButton.SwitchStateListener, DialogCallbacks.BackPressListener {

    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.btnShowFirst)
    SwitchButton btnShowFirst;
    @BindView(R.id.rltSetComfixNameRoot)
    RelativeLayout rltSetComfixNameRoot;
    @BindView(R.id.rltDescriptRoot)
    RelativeLayout rltDescriptRoot;
    @BindView(R.id.rltIndicatorSetHeaderRoot)
    RelativeLayout rltIndicatorSetHeaderRoot;

    @BindView(R.id.btnDelComfix)
    Button btnDelComfix;
    @BindView(R.id.txtvComfixName)
    TextView txtvComfixName;
    @BindView(R.id.txtvDescript)
    TextView txtvDescript;
    @BindView(R.id.kpi_val_tv1)
    TextView kpi_val_tv1;
    @BindView(R.id.kpi_val_tv2)
    TextView kpi_val_tv2;
    @BindView(R.id.kpi_val_tv3)
    TextView kpi_val_tv3;

    /**
     * Zero until the first tap on an indicator view, then computed once as the header's bottom
     * plus its window y minus the status bar height.
     */
    private int dropDownOffset;
    boolean fromCache = false;

    /**
     * Id passed to every presenter call. When null or empty, onGlobalLayout loads nothing.
     */
    String comfixId;

    /**
     * Local copy from showComfixData, null until it arrives; the click and switch handlers return
     * early while it is null. Events and toggles change it in place, and updateComfix sends its
     * current fields.
     */
    Data comfixInfo;

    MainPresenter2 presenter;

    /**
     * Key indicators of this combination. The contents are replaced in showKeyIndicators, but the
     * list object stays the same.
     */
    List<com.telnobex.sq.bean.respone.keyindicator.Data> indicators = new LinkedList<>();
    /**
     * Filled by showIndicatorList and handed to KpiSelectWin. Indicator taps open no popup while
     * it is empty.
     */
    List<com.telnobex.sq.bean.respone.keyindicator.Data> selectedIndicators = new LinkedList<>();

    /**
     * Set by name, description and indicator edits and by onComfixDeleted. When true, destroying the
     * view posts a CountHolder with its default count.
     */
    boolean needsRefresh = false;

    /**
     * Flag value before the last switch toggle, restored if that update fails. Null when no toggle
     * is pending.
     */
    private String isDefaultBeforeToggle;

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
        // Registration comes after initView, so the event handlers below only ever see bound
        // views. onDestroyView removes it again.
        resetStatusBarColor();
        registerFragment(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_comfixsetting, container, false);
        initView(view);
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);

        rltHeaderRoot.setOnClickListener(this);
        TextView txtvTitle = rltHeaderRoot.findViewById(R.id.txtvTitle);
        txtvTitle.setText("设置组合");
        // Looked up inside the header, so the back view that gets the listener is the header's
        // own.
        rltBackRoot = rltHeaderRoot.findViewById(R.id.rltBackRoot);
        rltBackRoot.setOnClickListener(this);

        this.btnShowFirst.setOnStateChangedListener(this);
        rltSetComfixNameRoot.setOnClickListener(this::onClick);
        rltDescriptRoot.setOnClickListener(this::onClick);
        btnDelComfix.setOnClickListener(this);

        presenter = new MainPresenter2(this);

        // Loading waits until the first layout pass. onGlobalLayout removes this listener, so the
        // load happens once per view.
        rltHeaderRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);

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

        // Released before views go away so later presenter callbacks have less chance to touch a
        // destroyed view.
        if (presenter != null) presenter.release();

        LoadingDialog.getInstance().dismissLoading();

        // The CountHolder carries its default count here. onComfixUpdated posts one with count 1
        // instead.
        if (needsRefresh) {
            EventBus.getDefault().post(new CountHolder());
        }

        if (EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears sticky events for the whole default bus, not only those
            // for this subscriber.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }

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

    //处理事件监听

    @Override
    public void onClick(View view) {
        // One handler dispatches by view id for the back view, the two edit rows, the delete
        // button, the confirm dialog's buttons and the three indicator views.
        if (R.id.rltBackRoot == view.getId()) {
            if (getActivity() != null) getActivity().onBackPressed();
        } else if (R.id.rltDescriptRoot == view.getId()) {

            FragmentActivity usefulActivity = getActivity();
            if (null == usefulActivity) return;
            if (usefulActivity instanceof OnHelperReadyListener) {
                // Code 120 asks the host to edit the description. It carries a FilterState
                // snapshot of the id, name, description and flag.
                ActionEvent action_event = new ActionEvent(120);

                // The event is built before this check and simply dropped when info has not loaded
                // yet.
                if (this.comfixInfo == null) return;

                FilterState preComfixSettingState = new FilterState();
                preComfixSettingState.setComfixId(comfixId);
                preComfixSettingState.setComfixName(comfixInfo.getName());

                if (this.comfixInfo.getDescription() != null) {
                    preComfixSettingState.setDescript(this.comfixInfo.getDescription());
                    preComfixSettingState.setDescript(this.comfixInfo.getDescription());
                }
                preComfixSettingState.setIsDefault(this.comfixInfo.getIsDefault());
                preComfixSettingState.setComfixName(comfixInfo.getName());
                action_event.data = preComfixSettingState;
                ((OnHelperReadyListener) usefulActivity).onHelperReady(action_event);
            }

        } else if (R.id.rltSetComfixNameRoot == view.getId()) {

            FragmentActivity usefulActivity = getActivity();
            if (null == usefulActivity) return;
            if (usefulActivity instanceof OnHelperReadyListener) {
                // Code 121 asks the host to edit the name, with the same snapshot fields as the
                // description case.
                ActionEvent action_event = new ActionEvent(121);

                if (this.comfixInfo == null) return;

                FilterState preComfixSettingState = new FilterState();
                preComfixSettingState.setComfixId(comfixId);

                if (this.comfixInfo.getDescription() != null) {
                    preComfixSettingState.setDescript(this.comfixInfo.getDescription());
                    preComfixSettingState.setDescript(this.comfixInfo.getDescription());
                }

                if (this.comfixInfo.getName() != null) {
                    preComfixSettingState.setComfixName(this.comfixInfo.getName());
                    preComfixSettingState.setComfixName(this.comfixInfo.getName());
                }


                preComfixSettingState.setIsDefault(this.comfixInfo.getIsDefault());
                action_event.data = preComfixSettingState;
                ((OnHelperReadyListener) usefulActivity).onHelperReady(action_event);
            }

        } else if (R.id.btnDelComfix == view.getId()) {

            // Both dialog buttons call this::onClick, so their taps come back here as
            // positiveButton or negativeButton.
            ConfirmDialog.showDialog(getContext(), "提示", "否", "是", "是否确定删除？", this::onClick, this::onClick);

        } else if (R.id.positiveButton == view.getId()) {

            if (comfixId != null) {
                // The loading dialog gets this as its back-press listener, so DoBackPress can end
                // the wait. The confirm dialog is dismissed whether or not a delete was sent.
                LoadingDialog.getInstance().showLoading(getContext(), "", this);
                presenter.deleteComfix(comfixId);
            }
            ConfirmDialog.dialog.dismiss();

        } else if (R.id.negativeButton == view.getId()) {

            ConfirmDialog.dialog.dismiss();

        } else if (R.id.kpi_val_tv1 == view.getId() || R.id.kpi_val_tv2 == view.getId() || R.id.kpi_val_tv3 == view.getId()) {
            // Ids of the current indicators, handed to the popup.
            List<String> diffList = new LinkedList<>();

            for (com.telnobex.sq.bean.respone.keyindicator.Data data : indicators) {
                diffList.add(data.getId());
            }

            // Measured on the first tap, after layout, so the window location is real.
            if (dropDownOffset == 0) {
                int[] location = new int[2];
                rltIndicatorSetHeaderRoot.getLocationInWindow(location);
                dropDownOffset = rltIndicatorSetHeaderRoot.getBottom() + location[1] - SysUtils.getStatusBarHeight(getContext());
            }
            // With either list empty no popup opens, though the offset has already been stored.
            if (indicators.size() < 1 || selectedIndicators.size() < 1) {
                return;
            }
            // The tag is the indicator id and tag1 is the slot number "1" to "3", both set in
            // bindKpiViews. For a slot left empty there, both are null.
            new KpiSelectWin(getContext(), diffList, this.selectedIndicators, (String) view.getTag(), comfixId, (String) view.getTag(R.id.tag1)).showAsDropDown(rltIndicatorSetHeaderRoot, 0, 0);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Throws if position is past the end of indicators.
        com.telnobex.sq.bean.respone.keyindicator.Data indicator = indicators.get(position);

        FragmentActivity usefulActivity = getActivity();
        if (null == usefulActivity) return;
        if (usefulActivity instanceof OnHelperReadyListener) {
            // Code 119 carries a holder whose key is comfixId, a copy of all indicators, and a
            // fresh Data holding only the tapped indicator's code, id and name.
            ActionEvent action_event = new ActionEvent(119);


            KeyIndicatorHolder indicatorHolder = new KeyIndicatorHolder();
            indicatorHolder.setIndicatorKey(comfixId);

            List<com.telnobex.sq.bean.respone.keyindicator.Data> indicatorList = new LinkedList<>();

            indicatorList.addAll(indicators);

            indicatorHolder.setIndicatorList(indicatorList);

            com.telnobex.sq.bean.respone.keyindicator.Data kIndicator = new com.telnobex.sq.bean.respone.keyindicator.Data();
            kIndicator.setCode(indicator.getCode());
            kIndicator.setId(indicator.getId());
            kIndicator.setName(indicator.getName());
            indicatorHolder.setIndicator(kIndicator);

            action_event.data = indicatorHolder;

            ((OnHelperReadyListener) usefulActivity).onHelperReady(action_event);
        }
    }


    @Override
    public void showComfixInfo(ComfixInfoByIDResponeBean bean) {
        SysUtils.showToast(getActivity(), bean.getBody().getInfo()).show();
    }

    @Override
    public void showComfixInfoFailure(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), error.getMessage());
    }


    @Override
    public void showComfixData(Data comfixInfo) {
        // A null name or description shows as empty text. The switch opens only when the flag
        // equals "1" exactly, so "0", null or anything else leaves it closed.
        this.comfixInfo = comfixInfo;

        if (this.comfixInfo.getName() != null)
            txtvComfixName.setText(this.comfixInfo.getName());
        else
            txtvComfixName.setText("");


        if (this.comfixInfo.getDescription() != null)
            txtvDescript.setText(this.comfixInfo.getDescription());
        else
            txtvDescript.setText("");

        if ("1".equals(this.comfixInfo.getIsDefault())) {
            btnShowFirst.setOpened(true);
        } else {
            btnShowFirst.setOpened(false);
        }

    }

    @Override
    public void showUpdateFailure(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
        CrashLog.log(error.getMessage());
        // Rolls back a pending toggle. Example: the flag was "0" and onSwitchOn saved "0" and set
        // "1"; on failure the flag returns to "0" and the switch closes. Without a pending toggle
        // only the log is written.
        if (isDefaultBeforeToggle != null && this.comfixInfo != null) {
            this.comfixInfo.setIsDefault(isDefaultBeforeToggle);
            btnShowFirst.setOpened("1".equals(isDefaultBeforeToggle));
        }
        isDefaultBeforeToggle = null;
    }

    @Override
    public void showUpdateComfix(UpdateComfixResponeBean bean) {
        LoadingDialog.getInstance().dismissLoading();
        // Success clears the saved value, so a later failure cannot roll this toggle back.
        isDefaultBeforeToggle = null;
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComfixDeleted(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

        // A deletion also marks the screen for a refresh on exit.
        needsRefresh = true;
    }

    @Override
    public void showDeleteFailure(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
        CrashLog.log(error.getMessage());
    }

    @Override
    public void onComfixUpdated(String msg) {
        LoadingDialog.getInstance().dismissLoading();

        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        // Posts count 1, then leaves the screen after 1000 ms by taking the same path as the back
        // view.
        CountHolder countHolder = new CountHolder();
        // A count of 1 goes out on an update, unlike the default-count post in onDestroyView.
        countHolder.count = 1;
        EventBus.getDefault().post(countHolder);
        handler.postDelayed(() -> navigateBack(), 1000);

    }

    private void navigateBack() {
        // Goes through onClick's back branch, so the activity's onBackPressed handles the exit.
        rltBackRoot.performClick();
    }


    @Override
    public void showDeleteComfix(DeleteComfixResponeBean bean) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showKeyIndicatorFailure(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
        CrashLog.log(error.getMessage());
    }

    @Override
    public void onUpdateComfixCompleted() {

    }

    @Override
    public void showKeyIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> indicators) {
        // Copies into the existing list, then rebinds the three indicator views from it.
        this.indicators.clear();
        this.indicators.addAll(indicators);
        bindKpiViews();
        LoadingDialog.getInstance().dismissLoading();
    }

    private void bindKpiViews() {
        // Only the first three indicators fill slots and the rest are ignored. With fewer than
        // three, the unused views are cleared of text and tags.
        kpi_val_tv1.setText("");
        kpi_val_tv1.setTag(null);
        kpi_val_tv1.setTag(R.id.tag1, null);
        kpi_val_tv2.setText("");
        kpi_val_tv2.setTag(null);
        kpi_val_tv2.setTag(R.id.tag1, null);
        kpi_val_tv3.setText("");
        kpi_val_tv3.setTag(null);
        kpi_val_tv3.setTag(R.id.tag1, null);
        int index = 0;
        for (com.telnobex.sq.bean.respone.keyindicator.Data indicator : indicators) {
            if (index == 0) {
                kpi_val_tv1.setText(indicator.getName());
                kpi_val_tv1.setTag(indicator.getId());
                kpi_val_tv1.setTag(R.id.tag1, "1");
            } else if (index == 1) {
                kpi_val_tv2.setText(indicator.getName());
                kpi_val_tv2.setTag(indicator.getId());
                kpi_val_tv2.setTag(R.id.tag1, "2");
            } else if (index == 2) {
                kpi_val_tv3.setText(indicator.getName());
                kpi_val_tv3.setTag(indicator.getId());
                kpi_val_tv3.setTag(R.id.tag1, "3");
            }
            index++;
        }

        // Listeners are set on each rebind. The indicator views have none from this class until
        // the first showKeyIndicators.
        kpi_val_tv1.setOnClickListener(this::onClick);
        kpi_val_tv2.setOnClickListener(this::onClick);
        kpi_val_tv3.setOnClickListener(this::onClick);
    }

    @Override
    public void showKeyIndicator(KeyIndicatorResponeBean bean) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfoFailure(ApiException error) {
        CrashLog.log(error.getMessage());
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onComfixInfoCompleted() {
        // Second step of the load chain: after the combination info, fetch its key indicators.
        presenter.loadKeyIndicator(comfixId);
    }

    @Override
    public void onUserInfoCompleted() {
        // Reached after onSwitchOn or onSwitchOff found an empty mobile and loaded user info. It
        // sends the update with AppConstants.mobile as it stands then and with the flag already
        // changed. Without info it only ends the wait.
        if (this.comfixInfo != null) {
            presenter.updateComfix(comfixId, AppConstants.mobile, comfixInfo.getName(), comfixInfo.getIsDefault(), comfixInfo.getDescription());
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onKeyIndicatorCompleted() {
        // Third step of the chain. It also runs after an indicator-list event reloads key
        // indicators.
        presenter.loadAllIndicator(AppConstants.mobile);
    }

    @Override
    public void onDeleteComfixCompleted() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showAllIndicatorFailure(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), error.getMessage());
    }

    @Override
    public void onAllIndicatorCompleted() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.keyindicator.Data> indicators) {
        selectedIndicators.clear();
        selectedIndicators.addAll(indicators);
    }

    @Override
    public void showAllIndicator(AllIndicatorResponeBean bean) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not reload. The condition skips both null and
        // empty ids.
        rltHeaderRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (!"".equals(comfixId) && comfixId != null) {
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            presenter.loadComfixInfoById(comfixId);
        }
    }

    public void setComfixId(String comfixId) {
        this.comfixId = comfixId;
    }

    @Override
    public void DoBackPress() {
        // Back press during the loading dialog releases the presenter and dismisses the dialog.
        // Nothing recreates the presenter until the view is made again.
        if (presenter != null) presenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }


    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * 主线程响应事件
     *
     * @param label
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LabelItem label) {
        // A null event or label clears the name; otherwise it is trimmed, so "  A  " becomes "A".
        // comfixInfo changes only if loaded. No update is sent here, only the refresh flag is set.
        if (label == null || label.label == null) {
            txtvComfixName.setText("");
            if (comfixInfo != null) comfixInfo.setName("");
        } else {
            String name = label.label.trim();
            txtvComfixName.setText(name);
            if (comfixInfo != null) comfixInfo.setName(name);
        }

        needsRefresh = true;

    }


    /**
     * 主线程响应事件
     *
     * @param codeItem
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CodeItem codeItem) {
        // Same rules as the name handler, applied to the description: null clears it, other text
        // is trimmed and stored if info is loaded.
        if (codeItem == null || codeItem.code == null) {
            txtvDescript.setText("");
            if (comfixInfo != null) comfixInfo.setDescription("");
        } else {
            String code = codeItem.code.trim();
            txtvDescript.setText(code);
            if (comfixInfo != null) comfixInfo.setDescription(code);
        }

        needsRefresh = true;

    }

    /**
     * 主线程响应事件
     *
     * @param keyIndicatorList
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(KeyIndicatorList keyIndicatorList) {
        // Reloads key indicators for this id, which also runs the all-indicator load after it.
        this.presenter.loadKeyIndicator(comfixId);
        needsRefresh = true;
    }


    @Override
    public void onSwitchOn(SwitchButton button) {
        // Ignored when info or its flag is missing, or the flag is already "1". Otherwise the old
        // flag is saved for rollback before it is set. The update goes out directly when mobile is
        // non-empty, or else after loadUserInfo through onUserInfoCompleted.
        if (this.comfixInfo == null) return;
        if (this.comfixInfo.getIsDefault() == null) return;
        if ("1".equals(this.comfixInfo.getIsDefault())) return;

        button.toggleSwitch(true);
        isDefaultBeforeToggle = this.comfixInfo.getIsDefault();
        this.comfixInfo.setIsDefault("1");
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        if (!AppConstants.mobile.equals("")) {
            presenter.updateComfix(comfixId, AppConstants.mobile, comfixInfo.getName(), comfixInfo.getIsDefault(), comfixInfo.getDescription());
        } else {
            presenter.loadUserInfo(AppConstants.sessionToken);
        }
    }

    @Override
    public void onSwitchOff(SwitchButton button) {
        // Mirror of onSwitchOn for "0": the same guards, a saved value for rollback, and the same
        // direct or user-info path to the update.
        if (this.comfixInfo == null) return;
        if (this.comfixInfo.getIsDefault() == null) return;
        if ("0".equals(this.comfixInfo.getIsDefault())) return;

        button.toggleSwitch(false);
        isDefaultBeforeToggle = this.comfixInfo.getIsDefault();
        this.comfixInfo.setIsDefault("0");
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        if (!AppConstants.mobile.equals("")) {
            presenter.updateComfix(comfixId, AppConstants.mobile, comfixInfo.getName(), comfixInfo.getIsDefault(), comfixInfo.getDescription());
        } else {
            presenter.loadUserInfo(AppConstants.sessionToken);
        }
    }

    @Override
    public void showUserInfo(com.telnobex.sq.bean.respone.userinfo.Data userInfo) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }
}
