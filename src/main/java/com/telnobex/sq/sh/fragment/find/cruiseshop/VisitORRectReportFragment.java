/*
 * Shows one of two paged, pull-to-refresh lists in one fragment: rectification tasks when mode is
 * 1, and inspection reports over a date range otherwise. initView picks the title, header row and
 * refresh/load-more listeners for the mode, then calls autoRefresh so the matching listener asks
 * the presenter for page 1. Results arrive through the CruiseShopView callbacks, which append a
 * page to cruiseList or cruiseListRes after trimming overlap, then stop the refresh animations.
 * The status, user-tree and time/store popups change statusFilter, userIds or the date range and
 * trigger another refresh. pageIndex, userIds and the filter fields are shared by the request
 * methods and the callbacks.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter2.CruiseListAdapter2;
import com.telnobex.sq.sh.adapter2.RectificationAdapter;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists rectification tasks (mode 1) or temporary inspection reports (mode 0).
 */
public class VisitORRectReportFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, TreeCommonWin.SelectionListener, CruiseShopView,
        DataManageView, TreeSelectListener, DialogCallbacks.BackPressListener {

    /**
     * Fully qualified class name kept as a string, the same kind of value this fragment puts in
     * ActionEvent.fragmentName when it opens other fragments.
     */
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.cruiseshop.VisitORRectReportFragment";
    /**
     * Declared as CruiseShopPresenter but assigned an InspectionPresenter in initView; only
     * selectProblemRecordList and selectInspectionList are called on it here.
     */
    private CruiseShopPresenter presenter;

    /**
     * 1 selects the task list; any other value gives the report list, though item taps act only
     * when mode is 0 or 1.
     */
    public int mode = 0;

    private Context context;

    /**
     * Inflated once and reused, so later onCreateView calls return the same tree with its bindings
     * and listeners intact.
     */
    private View rootView;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.rltRoot_state)
    RelativeLayout rltRoot_state;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.value_tv)
    TextView value_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.name_tvs)
    TextView name_tvs;

    /**
     * Built on the first header tap and reused afterwards.
     */
    private TreeCommonWin timeShopWin;

    private TreeUserManageWin userWin;
    /**
     * Id of the last node picked in userWin, handed back to the popup after each pick.
     */
    private String selectedUserId;

    /**
     * Rebuilt on every tap of value_tv; kept so a pick in its list can dismiss it.
     */
    private TaskWin statusWin;

    private String pendingMessage;

    @BindView(R.id.explosive_list)
    ListView explosive_list;
    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * pageIndex is 1-based and shared by both modes: refresh resets it to 1, load-more raises it
     * before the request, and showApiError steps it back on failure. pageSize is the rows asked
     * per request; queryType is sent only with report queries.
     */
    private int pageIndex = 1, pageSize = 15, queryType = 2;
    /**
     * Sent as a filter with both list queries; empty until onSelected or a user-tree pick fills
     * it.
     */
    private List<String> userIds = new LinkedList<>();
    /**
     * Backing list of shopListAdapter; it is cleared and appended in place and never reassigned,
     * so the adapter always sees the current rows.
     */
    private List<CruiseList> cruiseList = new LinkedList<>();

    /**
     * Dates stay empty in task mode and are filled by initView in report mode. statusFilter starts
     * at "1", the code onItemClick uses for the pending option.
     */
    private String startDate = "", endDate = "", statusFilter = "1";

    CruiseListAdapter2 shopListAdapter;
    RectificationAdapter cruiseListAdapter;

    /**
     * Backing list of cruiseListAdapter for the task list, updated in place like cruiseList.
     */
    private List<CruiseList> cruiseListRes = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for popups, toasts, adapters and the refresh header and footer.
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under Assistant_CruiseShopActivity the fragment adds itself to that activity's
        // fragmentStack; the contains check keeps it from being added twice when onCreate runs
        // again for the same instance.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {

            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // EventBus throws on a second register of the same subscriber, hence the check; the
        // matching unregister is in onDestroy, so events still arrive while the view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires everything, so mode is read once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_submission, container, false);

            // A mode saved under "flag" in onSaveInstanceState wins over
            // actionEvent.visitFlag. 1 selects rectification tasks, any other value the
            // report list.
            if (savedInstanceState != null) {
                mode = savedInstanceState.getInt("flag");
            } else {
                mode = actionEvent.visitFlag;
            }

            initView(rootView);
            // Color.alpha(00) is 0, so the header's primary color and the footer's background are
            // fully transparent.
            MaterialHeader materialHeader = new MaterialHeader(context);
            materialHeader.setPrimaryColors(Color.alpha(00));
            refresh_explosive.setRefreshHeader(materialHeader);

            com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
            // Idle balls use a partly transparent color (alpha 0x99), animating balls an opaque
            // one.
            footer.setNormalColor(Color.argb(0x99, 0x1E, 0x90, 0xFF));
            footer.setAnimatingColor(Color.rgb(0x21, 0x81, 0xD2));
            footer.setBackgroundColor(Color.alpha(00));
            refresh_explosive.setRefreshFooter(footer);

        }
        return rootView;
    }

    private void initView(View rootView) {
        // Binding must come first because every view field used below is filled here.
        ButterKnife.bind(this, rootView);

        presenter = new InspectionPresenter(this);

        rltBackRoot.setOnClickListener(this);

        // Task mode swaps the time/store header for the status and user filter row.
        if (mode == 1) {
            txtvTitle.setText("整改任务");
            rltShopPerformHeadRoot.setVisibility(View.GONE);
            rltRoot_state.setVisibility(View.VISIBLE);

            // Pull-to-refresh restarts at page 1 and load-more asks for the next page.
            refresh_explosive.setOnRefreshListener(VisitORRectReportFragment.this::refreshRectifyList);
            refresh_explosive.setOnLoadmoreListener(VisitORRectReportFragment.this::loadMoreRectifyList);

        } else {
            txtvTitle.setText("临检报告");

            // Default report window: endDate is today and startDate 29 days earlier, both as
            // yyyy-MM-dd, giving 30 calendar days counting both ends.
            Calendar c = Calendar.getInstance();
            endDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            c.add(Calendar.DAY_OF_YEAR, -29);
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            value_tvs.setText(startDate + " " + endDate);

            refresh_explosive.setOnRefreshListener(VisitORRectReportFragment.this::refreshReportList);
            refresh_explosive.setOnLoadmoreListener(VisitORRectReportFragment.this::loadMoreReportList);
        }

        // onItemClick also receives taps from the status popup's list; the parent's id tells the
        // two apart.
        explosive_list.setOnItemClickListener(VisitORRectReportFragment.this::onItemClick);

        // autoRefresh fires the refresh listener chosen above, so page 1 loads without the user
        // pulling.
        refresh_explosive.autoRefresh();
    }

    /**
     * Resetting to 1 makes the success callback clear the old rows before adding the new page.
     */
    private void refreshRectifyList(RefreshLayout refreshlayout) {
        pageIndex = 1;
        presenter.selectProblemRecordList(pageIndex, pageSize, statusFilter, userIds);
    }

    /**
     * If this request fails, showApiError undoes the increment: page 2 goes to 3, the call fails,
     * pageIndex returns to 2, and the next load-more asks for 3 again.
     */
    private void loadMoreRectifyList(RefreshLayout refreshlayout) {
        ++pageIndex;
        presenter.selectProblemRecordList(pageIndex, pageSize, statusFilter, userIds);
    }

    /**
     * Same paging pattern as the task list, with the date range and queryType added.
     */
    private void refreshReportList(RefreshLayout refreshlayout) {
        pageIndex = 1;
        presenter.selectInspectionList(pageIndex, pageSize, queryType, startDate, endDate, userIds);
    }

    private void loadMoreReportList(RefreshLayout refreshlayout) {
        ++pageIndex;
        presenter.selectInspectionList(pageIndex, pageSize, queryType, startDate, endDate, userIds);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "flag", the key onCreateView reads back when the fragment is recreated.
        outState.putInt("flag", mode);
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
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {

        // Only type 8 is handled: it reloads the current list from page 1; any other type is
        // ignored.
        switch (event.type) {

            case 8:

                pendingMessage = event.id;
                refresh_explosive.autoRefresh();

                break;

        }
    }

    @Override
    public void DoBackPress() {
        // A back press while the loading dialog is up closes the dialog.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {

        // Clicks are dispatched by view id and each branch returns once handled.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
            return;
        }

        if (R.id.rltShopPerformHeadRoot == v.getId()) {

            // The popup gets tabs for time ("时间") and store ("门店") plus the dates current at
            // creation; later taps reuse it unchanged.
            if (null == timeShopWin) {
                List<String> strs = new LinkedList<>();

                strs.add("时间");
                strs.add("门店");
                timeShopWin = new TreeCommonWin(context, strs, startDate, endDate);

                timeShopWin.setSelectionListener(this);
            }
            timeShopWin.showAsDropDown(rltShopPerformHeadRoot);
            return;
        }

        if (R.id.value_tv == v.getId()) {
            // The three options are all, pending and done, matched by text in onItemClick.
            List<String> data = new LinkedList<>();
            data.add("全部");
            data.add("待整改");
            data.add("已整改");

            // value_tv stays selected while the popup is open; the dismiss listener clears it.
            value_tv.setSelected(true);
            statusWin = new TaskWin(context, VisitORRectReportFragment.this::onItemClick,
                    data, 4, statusFilter, null, null);
            statusWin.setOnDismissListener(() -> value_tv.setSelected(false));
            statusWin.showAsDropDown(value_tv);

            return;
        }

        if (R.id.name_tv == v.getId()) {

            // Picks from the user tree come back through onClick(TreeNode, int) via the method
            // reference.
            name_tv.setSelected(true);
            if (null == userWin) {
                userWin = new TreeUserManageWin(context, null, VisitORRectReportFragment.this::onClick, VisitORRectReportFragment.this, 1);
                userWin.setOnDismissListener(() -> name_tv.setSelected(false));
            }
            userWin.showAsDropDown(name_tv);

            return;
        }
    }

    /**
     * 点击条目
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows of the main list open a detail screen; rows of lv_task_list come from the status
        // popup.
        if (parent.getId() == R.id.explosive_list) {
            if (mode == 1) {
                ActionEvent actionEvent = new ActionEvent();
                // The hosting activity is asked to open ProblemRectFragment with the task's main
                // id, problem id and creator; it must implement OnHelperReadyListener or the cast
                // throws ClassCastException.
                actionEvent.type = 10;
                actionEvent.fragmentName = ProblemRectFragment.CLASS_NAME;
                CruiseList item = (CruiseList) parent.getAdapter().getItem(position);
                actionEvent.mainId = item.getMainId();
                actionEvent.problemId = item.getId();
                actionEvent.createUserId = item.getCreateUserId();
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else if (mode == 0) {

                ActionEvent actionEvent = new ActionEvent();
                // Reports open VisitCheckFragment through a type 4 event with mode 4.
                actionEvent.type = 4;
                actionEvent.fragmentName = VisitCheckFragment.className;
                actionEvent.mode = 4;
                // In report mode the report's own id is sent, not getMainId().
                actionEvent.data = ((CruiseList) parent.getAdapter().getItem(position)).getId();
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }

        } else if (parent.getId() == R.id.lv_task_list) {

            if (null != statusWin) {
                statusWin.dismiss();
            }

            // Label to filter code: 全部 (all) gives "", 待整改 (pending) gives "1", 已整改 (done) gives
            // "2"; any other label passes through unchanged.
            String text = (String) parent.getAdapter().getItem(position);
            if (text.equals("全部")) {
                text = "";
            } else if (text.equals("待整改")) {
                text = "1";
            } else if (text.equals("已整改")) {
                text = "2";
            }

            // Choosing the active option does nothing: with the default "1", tapping pending
            // returns here without a request.
            if (statusFilter.equals(text)) return;

            statusFilter = text;

            // The label shows the picked text and autoRefresh reloads page 1, since the refresh
            // listener resets pageIndex.
            value_tv.setText("" + parent.getAdapter().getItem(position));
            refresh_explosive.autoRefresh();
        }
    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());

        // Only load-more failures are rolled back; page 1 stays 1. Both finish calls stop their
        // animation after 500 ms.
        if (pageIndex > 1) --pageIndex;
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void showMessage(String info) {

    }

    @Override
    public void showInspectionList(CruiseShopBody body) {
        // With no data or no list the server's info is shown and the current rows stay as they
        // are.
        if (body.getData() == null || body.getData().getList() == null) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, body.getInfo());
            refresh_explosive.finishLoadmore(500);
            refresh_explosive.finishRefresh(500);
            return;
        }

        // The time/store header becomes tappable only after a report page has loaded.
        rltShopPerformHeadRoot.setOnClickListener(VisitORRectReportFragment.this::onClick);

        // Page 1 replaces the rows; later pages append to them.
        if (pageIndex == 1) cruiseList.clear();
        if (cruiseList.size() > 0) {

            // The newest-first order is taken from the last row shown, compared as a number built
            // from its gmtCreate digits.
            long compareBasis = Long.parseLong(stripDateSeparators(cruiseList.get(cruiseList.size() - 1).getGmtCreate()));

            Iterator<CruiseList> iterator = body.getData().getList().iterator();

            // drop leading entries that are not older than the last one already shown
            while (iterator.hasNext()) {

                CruiseList cruiseList = iterator.next();

                long c = Long.parseLong(stripDateSeparators(cruiseList.getGmtCreate()));
                // Example: the last row strips to 100 and the new page strips to 120, 100, 90, 80;
                // 120 and 100 are removed, the loop stops at 90, and 90 and 80 are appended. Only
                // the leading run is checked, so a newer entry after an older one is kept.
                if (c >= compareBasis) {
                    iterator.remove();
                } else {
                    break;
                }

            }
        }

        cruiseList.addAll(body.getData().getList());

        // The adapter wraps cruiseList once; onSelected sets it to null so the next result
        // attaches a new one.
        if (null == shopListAdapter) {
            shopListAdapter = new CruiseListAdapter2(context, cruiseList);
            explosive_list.setAdapter(shopListAdapter);
        } else {
            shopListAdapter.notifyDataSetChanged();
        }

        // Empty-state text ("no reports in the current state") shown through emp_ll when the list
        // has no rows.
        report_error_txtv.setText("当前状态暂无报告");
        explosive_list.setEmptyView(emp_ll);

        LoadingDialog.getInstance().dismissLoading();
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes bean) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes bean) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes bean) {
        LoadingDialog.getInstance().dismissLoading();
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
        // The failure text comes from the response body's info.
        SysUtils.showToast(context, bean.getBody().getInfo());
    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes bean) {

        // Code 0 means success; only then do the status and user filters become tappable.
        if (bean.getBody().getCode() == 0) {

            value_tv.setOnClickListener(VisitORRectReportFragment.this::onClick);
            name_tv.setOnClickListener(VisitORRectReportFragment.this::onClick);

            // With a null list no rows change, but the adapter step below still runs.
            if (bean.getBody().getData().getList() != null) {

                if (pageIndex == 1) cruiseListRes.clear();

                if (cruiseListRes.size() > 0) {

                    // Same overlap trimming as the report list, applied to cruiseListRes.
                    long compareBasis = Long.parseLong(stripDateSeparators(cruiseListRes.get(cruiseListRes.size() - 1).getGmtCreate()));

                    Iterator<CruiseList> iterator = bean.getBody().getData().getList().iterator();

                    // drop leading entries that are not older than the last one already shown
                    while (iterator.hasNext()) {

                        CruiseList cruiseList = iterator.next();

                        long c = Long.parseLong(stripDateSeparators(cruiseList.getGmtCreate()));
                        if (c >= compareBasis) {
                            iterator.remove();
                        } else {
                            break;
                        }

                    }
                }

                cruiseListRes.addAll(bean.getBody().getData().getList());

            }

            // Every page-1 result sets a new RectificationAdapter even when one exists; later
            // pages only notify.
            if (cruiseListAdapter == null || pageIndex == 1) {
                cruiseListAdapter = new RectificationAdapter(context, cruiseListRes);
                explosive_list.setAdapter(cruiseListAdapter);
            } else {
                cruiseListAdapter.notifyDataSetChanged();
            }

        } else {
            SysUtils.showToast(context, bean.getBody().getInfo());
        }

        // Runs for both success and error codes, so the animations always stop.
        explosive_list.setEmptyView(emp_ll);
        LoadingDialog.getInstance().dismissLoading();
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes bean) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes bean) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes bean) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes bean) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes bean) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList cruiseShopBody) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList cruiseShopBody) {

    }

    @Override
    public void showNotice(String info) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, info);
    }

    @Override
    public void showDataAttrSetDetailError(String info) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, info);
    }

    @Override
    public void onDataAttrSetInsertFailed(String info) {

    }

    @Override
    public void processMessage(Message message) {

    }

    @Override
    public void showConfigSetsError(String info) {

    }

    @Override
    public void onDataAttrSetUpdateFailed(String info) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList cruiseShopBody) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showConfigChildSetsError(String info) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, info);
    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New cruiseShopBeanNew) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n cruiseShopBeanResN) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showConfigSets(DataManaData dataManageData) {

    }

    @Override
    public void onDataAttrSetDeleteFailed(String info) {

    }

    @Override
    public void showConfigChildSets(DataManaData dataManageData) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManageData) {

    }

    @Override
    public void onDataAttrSetInserted(DataBody body) {
        // After an insert this fragment posts a type 3 refresh and leaves; its own refresh handler
        // ignores type 3.
        EventBus.getDefault().post(new RefreshEvent2(3));
        getActivity().onBackPressed();
    }

    @Override
    public void onDataAttrSetUpdated(DataBody body) {

    }

    @Override
    public void onDataAttrSetDeleted(DataBody body) {

    }

    @Override
    public void onSelected(String etstartTime, String etendTime, List<String> tag_name, List<String> tag_id, List<String> store_id, String storeDescribe) {

        // Called with the time/store popup's choice: paging restarts, the dates are taken, and
        // userIds is replaced by tag_id.
        pageIndex = 1;

        startDate = etstartTime;
        endDate = etendTime;

        userIds.clear();
        userIds.addAll(tag_id);

        value_tvs.setText(startDate + " " + endDate);

        // The store label drops one trailing comma, so "A,B," becomes "A,B"; an empty result shows
        // 筛选门店 (filter stores). storeDescribe must not be null.
        String storeName = storeDescribe;

        if (storeName.endsWith(",")) {
            storeName = storeName.substring(0, storeName.length() - 1);
        }

        if (TextUtils.isEmpty(storeName)) {
            storeName = "筛选门店";
        }

        name_tvs.setText(storeName);

        // A null adapter makes the next showInspectionList attach a new one over cruiseList.
        shopListAdapter = null;

        refresh_explosive.autoRefresh();
    }

    @Override
    public void onClick(TreeNode node, int storecount) {

        // The filter becomes the ids of the node's direct children, or the node's own id if it has
        // none: a node with children x and y gives [x, y], a leaf z gives [z].
        userIds.clear();

        selectedUserId = node.getId();

        if (node.getChildren() != null && node.getChildren().size() > 0) {
            List<TreeNode> treeList = node.getChildren();
            for (TreeNode treeNode : treeList) {
                userIds.add(treeNode.getId());
            }
        } else {
            userIds.add(selectedUserId);
        }

        if (userWin != null) {
            userWin.dismiss();
        }

        // The popup is told the pick, the label shows the node's name, and page 1 reloads.
        userWin.setSelectedId(selectedUserId);
        name_tv.setText(node.getName());

        refresh_explosive.autoRefresh();
    }

    /**
     * Removes '-', ' ' and ':' so the digits parse as a long; values order like their timestamps
     * only when all share one layout. Any other character left makes Long.parseLong throw
     * NumberFormatException.
     */
    String stripDateSeparators(String gmtTime) {
        return gmtTime.replace("-", "").replace(" ", "").replace(":", "");
    }

}
