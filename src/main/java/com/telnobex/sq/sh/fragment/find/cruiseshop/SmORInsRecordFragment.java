/*
 * Shows one of two paged, pull-to-refresh lists: inspection reports when flag is 1, submission
 * records otherwise, with the mode picked once when the view is first built, from saved state or
 * from the opening event. Pull-down and pull-up listeners call the presenter with pageIndex,
 * pageSize, the date range and the chosen store ids. The presenter answers through the
 * CruiseShopView callbacks, which append each page to inspectionList or reportList behind one
 * shared adapter. The filter popup replaces the date range and store ids, then drops the adapter
 * and reloads from page one. Item taps and the back button hand an ActionEvent to the hosting
 * activity, and an EventBus event can remove records from the submission list.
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
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.CruiseListAdapter;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//巡检报告、提报记录列表
public class SmORInsRecordFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeCommonWin.SelectionListener, CruiseShopView, DataManageView, DialogCallbacks.BackPressListener {
    public static final String className = "com.telnobex.sq.sh.fragment.find.cruiseshop.SmORInsRecordFragment";

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.name_tvs)
    TextView name_tvs;
    @BindView(R.id.report_error_txtv)//没有报告
    TextView report_error_txtv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    /**
     * Holds the rows of whichever list flag selects; emp_ll becomes its empty view only after a
     * page has loaded.
     */
    @BindView(R.id.explosive_list)
    ListView explosive_list;
    /**
     * Pulling down runs the reload listener and pulling up runs the load-more listener, both
     * chosen per mode in initViews.
     */
    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * Inflated once and kept while the fragment lives; onDestroyView detaches it so that
     * onCreateView can return the same view again.
     */
    private View rootView;
    private Context context;

    /**
     * Declared as CruiseShopPresenter but built in initViews as an InspectionPresenter that
     * reports back to this fragment.
     */
    private CruiseShopPresenter presenter;
    /**
     * Both dates are yyyy-MM-dd strings sent with every page request and shown in value_tvs;
     * onSelected replaces them.
     */
    private String startDate;
    private String endDate;
    /**
     * Created on the first tap on the filter header and then reused, so later taps open the same
     * popup object.
     */
    private TreeCommonWin filterWin;

    /**
     * 1-based page number: reset to 1 on refresh, raised before each load-more and lowered again
     * when that load fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 15;

    /**
     * Each list is filled only in its own mode and is the same object the adapter holds, so edits
     * show once notifyDataSetChanged runs.
     */
    private List<CruiseList> inspectionList = new LinkedList<>();
    /**
     * Store ids from the filter; empty until the first selection and sent unchanged with each
     * request.
     */
    private List<String> selectedShopIds = new LinkedList<>();
    private List<CruiseList> reportList = new LinkedList<>();

    /**
     * Id from the last type-11 RefreshEvent2; every reportList record with this id is removed.
     */
    private String selectedId;
    /**
     * 1 selects inspection reports and any other value selects submission records; it picks the
     * title, date span, listeners, detail target and adapter mode.
     */
    public int flag = 0;// 本fragment加载时  需要判断加载的页面
    /**
     * Null until the first successful page, and again after a filter change, when the next page
     * builds a fresh adapter.
     */
    CruiseListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the header, footer, popup and adapter, and for toasts.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joins the host activity's fragmentStack only if it is not already there, so repeated
        // onCreate calls never add it twice.
        if (getActivity() instanceof Assistant_CruiseShopActivity && !((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        // The check avoids a second registration, which EventBus rejects with an exception;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on the first call; later calls return the kept rootView with its
        // list, adapter and listeners intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_submission, container, false);
            if (savedInstanceState != null) {
                // Saved state wins over the visitFlag of the event that opened this fragment.
                flag = savedInstanceState.getInt("flag");
            } else {
                flag = actionEvent.visitFlag;
            }
            // flag must be set before initViews, which reads it to choose the mode.
            initViews(rootView);
            MaterialHeader materialHeader = new MaterialHeader(context);
            // Color.alpha(0) evaluates to 0, a fully transparent color; the footer background
            // below gets the same value.
            materialHeader.setPrimaryColors(Color.alpha(0));
            refresh_explosive.setRefreshHeader(materialHeader);
            BallPulseFooter ballPulseFooter = new BallPulseFooter(context);
            // Idle balls use alpha 153 of 255, about 60 percent opaque; animating balls are fully
            // opaque.
            ballPulseFooter.setNormalColor(Color.argb(153, 30, 144, 255));
            ballPulseFooter.setAnimatingColor(Color.rgb(33, 129, 210));
            ballPulseFooter.setBackgroundColor(Color.alpha(0));
            refresh_explosive.setRefreshFooter(ballPulseFooter);
        }
        return rootView;
    }


    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new InspectionPresenter(this);
        rltBackRoot.setOnClickListener(this);

        // endDate is today; the same Calendar is then moved back to get startDate, so the range
        // includes today.
        Calendar calendar = Calendar.getInstance();
        endDate =new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        if (flag == 1)  {       // 巡检报告
            txtvTitle.setText("巡检报告");
            // Moving back 29 days gives 30 calendar days counting today; the other mode moves back
            // 6 for 7 days.
            calendar.add(Calendar.DAY_OF_YEAR, -29);
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            value_tvs.setText(startDate + " " + endDate);
            // Listeners are bound per mode, so each gesture drives only this mode's presenter
            // call.
            refresh_explosive.setOnRefreshListener(this::reloadInspectionList);
            refresh_explosive.setOnLoadmoreListener(this::loadMoreInspectionList);

        } else {    // 提报报告
            txtvTitle.setText("提报记录");
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            value_tvs.setText(startDate + " " + endDate);
            refresh_explosive.setOnRefreshListener(this::reloadReportList);
            refresh_explosive.setOnLoadmoreListener(this::loadMoreReportList);
        }
        // Starts the first load: the refresh listener bound above resets pageIndex to 1 and
        // requests page one.
        refresh_explosive.autoRefresh();
        explosive_list.setOnItemClickListener(this);
    }

    private void reloadInspectionList(RefreshLayout refreshLayout) {
        pageIndex = 1;
        // The third argument, 1, is passed to the presenter as it stands.
        presenter.selectInspectionList(pageIndex, pageSize, 1, startDate, endDate, selectedShopIds);
    }

    private void loadMoreInspectionList(RefreshLayout refreshLayout) {
        // Raised before the request; showApiError or the failure callbacks lower it again if the
        // page does not arrive.
        pageIndex++;
        presenter.selectInspectionList(pageIndex, pageSize, 1, startDate, endDate, selectedShopIds);
    }

    private void reloadReportList(RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.selectSpecialCheckList(pageIndex, pageSize, selectedShopIds, startDate, endDate);
    }

    private void loadMoreReportList(RefreshLayout refreshLayout) {
        pageIndex++;
        presenter.selectSpecialCheckList(pageIndex, pageSize, selectedShopIds, startDate, endDate);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a re-created fragment keeps its mode instead of reading actionEvent again.
        outState.putInt("flag", flag);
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
     * Detaches the kept rootView from its container so the next onCreateView can attach it to a
     * new parent, since a View can have only one parent.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; after this no RefreshEvent2 reaches refresh.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Delivered on the main thread, so it can change the list and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 refreshEvent) {

        // Only type 11 is handled; inspectionList is never touched, so in inspection mode the call
        // only re-renders the adapter.
        if (refreshEvent.type == 11) {
            selectedId = refreshEvent.id;
            // Iterator.remove allows removal during the loop, and every matching entry is removed,
            // not just the first.
            for (Iterator<CruiseList> it = reportList.iterator(); it.hasNext(); ) {
                CruiseList value = it.next();
                if (value.getId().equals(selectedId)) {
                    it.remove();
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {// 顶部返回建
            // Type 37 goes to the host activity, which must implement OnHelperReadyListener or the
            // cast throws ClassCastException.
            ActionEvent event = new ActionEvent();
            event.type = 37;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.rltShopPerformHeadRoot == v.getId()) {
            // This header gets its click listener only after a page loads, so the popup cannot
            // open before then; it is built once with the dates current at that moment.
            if (filterWin == null) {
                List<String> titles = new LinkedList<>();
                titles.add("时间");
                titles.add("门店");
                filterWin = new TreeCommonWin(context, titles, startDate, endDate);
                filterWin.setSelectionListener(this);
            }
            filterWin.showAsDropDown(rltShopPerformHeadRoot);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Handles taps only for explosive_list; the record is read from the adapter at the tapped
        // position.
        if (parent.getId() == R.id.explosive_list) {
            ActionEvent event = new ActionEvent();
            if (flag == 1) {      // 跳转巡检报告详情
                // Inspection detail: type 18, target InspectionScoreFragment, visitMode 2, record
                // id in mainId.
                event.type = 18;
                event.fragmentName = InspectionScoreFragment.CLASS_NAME;
                event.visitMode = 2;
                CruiseList cruiseList = (CruiseList) parent.getAdapter().getItem(position);
                event.mainId = cruiseList.getId();
            } else {    // 跳转提报报告详情
                // Submission detail: type 6, target SpecialReportFragment, flag 0, record id in
                // data rather than mainId.
                event.type = 6;
                event.fragmentName = SpecialReportFragment.CLASS_NAME;
                event.flag = 0;
                event.data = ((CruiseList) parent.getAdapter().getItem(position)).getId();
            }
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }

    }


    // 加载失败后的操作
    @Override
    public void showApiError(ApiException e) {
        // Both spinners are closed because the failed call may have come from either gesture; 500
        // is a delay in milliseconds.
        refresh_explosive.finishRefresh(500);
        refresh_explosive.finishLoadmore(500);
        // Undoes the increment of a failed load-more, so pageIndex 3 falls back to 2 and the next
        // pull asks for page 3 again; page 1 stays 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // The lists keep what they held; the page is given back, the loading dialog closed and the
        // message shown.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    // 巡检报告列表
    @Override
    public void showInspectionList(CruiseShopBody cruiseshopRes) {
        // A missing data object or list counts as failure: the page is given back, the spinners
        // close and the server's info text is shown.
        if (cruiseshopRes.getData() == null || cruiseshopRes.getData().getList() == null) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            LoadingDialog.getInstance().dismissLoading();
            refresh_explosive.finishLoadmore(500);
            refresh_explosive.finishRefresh(500);
            SysUtils.showToast(context, cruiseshopRes.getInfo());
        } else {
            // The filter header becomes clickable only now, once data has arrived.
            rltShopPerformHeadRoot.setOnClickListener(this);

            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) {
                inspectionList.clear();
            }

            // 去掉不早于已加载最后一条的记录
            if (inspectionList.size() > 0) {
                // Creation time of the last loaded record, stripped to digits and parsed so the
                // times can be compared as numbers.
                long currentTime2 = Long.parseLong(stripDateSeparators(inspectionList.get(inspectionList.size()-1).getGmtCreate()));
                Iterator<CruiseList> it = cruiseshopRes.getData().getList().iterator();
                // Relies on newest-first order and edits the response's own list: leading records
                // at or after that time are dropped, and the first older one stops the scan; e.g.
                // last loaded 500, new page 600, 500, 400, 300 keeps 400 and 300.
                while (it.hasNext()) {
                    CruiseList value = it.next();
                    long currentTime3 = Long.parseLong(stripDateSeparators(value.getGmtCreate()));
                    if (currentTime3>=currentTime2) {
                        it.remove();
                    }else{
                        break;
                    }
                }
            }

            inspectionList.addAll(cruiseshopRes.getData().getList());

            // The adapter wraps inspectionList itself, so appending and then notifying updates the
            // rows.
            if (adapter == null) {
                adapter = new CruiseListAdapter(context, inspectionList, flag);
                explosive_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            report_error_txtv.setText("当前状态暂无报告");
            // The empty view is attached only after a response, so an empty list shows nothing
            // while the first load runs.
            explosive_list.setEmptyView(emp_ll);

            LoadingDialog.getInstance().dismissLoading();
            refresh_explosive.finishLoadmore(500);
            refresh_explosive.finishRefresh(500);
        }
    }

    /**
     * Removes every '-', ' ' and ':' so a stamp such as "1-2 3:4" becomes "1234"; any other
     * character left makes Long.parseLong throw NumberFormatException.
     */
    String stripDateSeparators(String str) {
        String temp = str.replace("-", "");
        String result = temp.replace(" ", "");
        String result2 = result.replace(":", "");
        return result2;
    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes cruiseshopRes) {
        // Gives back the failed page and closes both spinners before showing the body's info text.
        if (pageIndex > 1) {
            pageIndex--;
        }
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
        SysUtils.showToast(context, cruiseshopRes.getBody().getInfo());
    }

    // 提报报告列表
    @Override
    public void showSpecialChecks(CruiseShopBeanRes cruiseShopBeanRes) {
        // A non-zero body code also counts as failure here, unlike showInspectionList, which
        // checks only for missing data.
        if (cruiseShopBeanRes.getBody().getCode() != 0 || cruiseShopBeanRes.getBody().getData() == null || cruiseShopBeanRes.getBody().getData().getList() == null) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            LoadingDialog.getInstance().dismissLoading();
            refresh_explosive.finishLoadmore(500);
            refresh_explosive.finishRefresh(500);
            SysUtils.showToast(context, cruiseShopBeanRes.getBody().getInfo());
        } else {
            if (pageIndex == 1) {
                reportList.clear();
            }

            rltShopPerformHeadRoot.setOnClickListener(this);

            // 去掉不早于已加载最后一条的记录
            if (reportList.size() > 0) {
                // Same overlap trimming as for inspections, measured against the last entry of
                // reportList.
                long currentTime2 = Long.parseLong(stripDateSeparators(reportList.get(reportList.size()-1).getGmtCreate()));
                Iterator<CruiseList> it = cruiseShopBeanRes.getBody().getData().getList().iterator();
                while (it.hasNext()) {
                    CruiseList value = it.next();
                    long currentTime3 = Long.parseLong(stripDateSeparators(value.getGmtCreate()));
                    if (currentTime3>=currentTime2) {
                        it.remove();
                    }else{
                        break;
                    }
                }
            }

            reportList.addAll(cruiseShopBeanRes.getBody().getData().getList());

            // In this mode the shared adapter wraps reportList, the list that refresh edits on a
            // type-11 event.
            if (adapter == null) {
                adapter = new CruiseListAdapter(context, reportList, flag);
                explosive_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // report_error_txtv is not set on this path, so emp_ll keeps whatever text it already
            // holds.
            explosive_list.setEmptyView(emp_ll);

            LoadingDialog.getInstance().dismissLoading();
            refresh_explosive.finishLoadmore(500);
            refresh_explosive.finishRefresh(500);
        }
    }

    @Override
    public void showDataAttrSetDetailError(String error) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error);
    }

    @Override
    public void onDataAttrSetInserted(DataBody dataBody) {
        // Posts a RefreshEvent2 of type 3, which refresh here ignores, and then leaves the screen.
        EventBus.getDefault().post(new RefreshEvent2(3));
        getActivity().onBackPressed();
    }

    @Override
    public void onDataAttrSetInsertFailed(String warn) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, warn);
    }

    @Override
    public void onDataAttrSetUpdateFailed(String info) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, info);
    }

    //筛选结果回调
    @Override
    public void onSelected(String startDate, String endDate, List<String> personIds, List<String> storeIds, List<String> depIds, String text) {
        // Filter results replace the range and store ids; personIds and depIds are not stored.
        this.startDate = startDate;
        this.endDate = endDate;
        selectedShopIds.clear();
        selectedShopIds.addAll(storeIds);
        value_tvs.setText(this.startDate + " " + this.endDate);

        // Drops one trailing comma from the store names, so "A,B," becomes "A,B"; an empty result
        // falls back to the default label.
        if(text.endsWith(",")){
            text=  text.substring(0,text.length() - 1);

        }
        if (TextUtils.isEmpty(text)) {
            text = "筛选门店";
        }
        name_tvs.setText(text);

        // Nulling the adapter makes the next successful page build a new one; autoRefresh then
        // reloads page 1 with the new filter.
        adapter=null;
        refresh_explosive.autoRefresh();
    }

    /**
     * Every override from here to the end has an empty body, so these presenter callbacks leave
     * the screen unchanged.
     */
    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList cruiseshopResList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New cruiseshopNew) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody cruiseshopBody) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList cruiseshopBodyList) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n cruiseshopRes_n) {

    }

    @Override
    public void showConfigSets(DataManaData dataManaData) {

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
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList cruiseshopResList) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody cruiseshopBody) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList cruiseshopBodyList) {

    }

    @Override
    public void onDataAttrSetUpdated(DataBody body) {

    }

    @Override
    public void showConfigChildSets(DataManaData dataManaData) {

    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList cruiseshopResList) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody cruiseshopBody) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList cruiseshopBodyList) {

    }

    @Override
    public void onDataAttrSetDeleted(DataBody rshBody) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManaData) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseshopResList) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody cruiseshopBody) {

    }

    @Override
    public void showConfigSetsError(String info) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList cruiseshopResList) {

    }

    @Override
    public void showConfigChildSetsError(String hint) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList cruiseshopResList) {

    }

    @Override
    public void onDataAttrSetDeleteFailed(String tip) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseshopRes) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes cruiseshopRes) {

    }
}
