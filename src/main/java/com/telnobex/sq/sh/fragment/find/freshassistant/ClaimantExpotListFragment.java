/*
 * Shows a paged list of inventory records for a chosen date range and set of stores, and exports a
 * tapped record to Excel. Each load goes through presenter.loadInventoryList using the shared
 * fields pageIndex, pageSize, selectedStores, startDate and endDate. Results come back through
 * onExcelDataLoaded, onExcelDataFailed or showApiError, and each of these closes the refresh
 * indicators and the loading dialog. The filter popup reports to onSelected, which updates those
 * fields and starts a refresh. An export started in onItemClick ends when a KeyValuePair event
 * reaches onEvent, which marks the record as exported and offers a share popup.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.telnobex.sq.bean.respone.toexcelinvent.Data;
import com.telnobex.sq.bean.respone.toexcelinvent.ToExcelList;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter2.ExcelListAdapter;
import com.telnobex.sq.sh.event.KeyValuePair;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.view2.ToExcelView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClaimantExpotListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeCommonWin.SelectionListener,ToExcelView, DialogCallbacks.BackPressListener {

    public static final String CLASS_NAME = ClaimantExpotListFragment.class.getName();

    private View rootView;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.fresh_lv)
    ListView fresh_lv;

    @BindView(R.id.value_tvs)
    TextView value_tvs;

    @BindView(R.id.name_tvs)
    TextView name_tvs;

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;

    private ExcelListAdapter adapter;

    private TreeCommonWin treeWin;

    /**
     * Page number starting at 1: a refresh resets it to 1 and each load-more adds one.
     * onExcelDataLoaded reads it to decide whether to replace the list or append to it.
     */
    private int pageIndex = 1;

    private int pageSize = 15;

    private Context context;

    private String selectedId;

    private List<String> selectedStores = new LinkedList<>();

    private List<String> selectedCategories = new LinkedList<>();

    /**
     * Ids of records whose export has finished. The list is handed to the adapter and onEvent adds
     * to it.
     */
    private List<String> selectedIds = new LinkedList<>();

    private String startDate = "", endDate = "";

    DataManageView presenter;

    /**
     * Backing list for the adapter; it is cleared only when a page-1 result arrives.
     */
    private  List<ToExcelList> excelList = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment to the host activity's backStack only once, so running onCreate again
        // never adds a duplicate entry.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }

        // EventBus throws if an object registers twice, hence the check; the matching unregister
        // is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once and reused whenever the fragment's view is
        // recreated; onDestroyView detaches it from its old parent so it can be returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlists, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);

        presenter = new ReportPresenter(this);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, so the header's primary colour is the fully transparent
        // colour value.
        header.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(header);

        rltShopPerformHeadRoot.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        setupViews();
    }

    void setupViews() {

        txtvTitle.setText("导出盘点记录");

        fresh_lv.setOnItemClickListener(this);

        // The default range is the last seven days, both ends included: if today is day 10 of a
        // month, endDate is day 10 and startDate is day 4. Both use the yyyy-MM-dd form that is
        // also passed to the filter popup.
        Calendar calendar = Calendar.getInstance();
        endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        value_tvs.setText(startDate+" "+endDate);

        refresh_smart.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            onRefresh(refreshLayout);
        });
        refresh_smart.setOnLoadmoreListener((RefreshLayout refreshLayout) -> {
            onLoadMore(refreshLayout);
        });
        // autoRefresh runs the pull-down animation and calls the refresh listener, so onRefresh
        // also requests page 1.
        refresh_smart.autoRefresh();

        // The dialog is closed by onExcelDataLoaded, onError or onExcelDataFailed, or by DoBackPress
        // when the user backs out.
        LoadingDialog.getInstance().showLoading(context,"",this);

        pageIndex = 1;
        presenter.loadInventoryList(selectedStores, startDate, endDate, pageSize, pageIndex);
    }

    /**
     * Reloads from page 1; because pageIndex is 1 when the result arrives, the result replaces
     * excelList.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadInventoryList(selectedStores, startDate, endDate, pageSize, pageIndex);
    }

    /**
     * After a refresh, the first load-more asks for page 2 (the next 15 rows), and its result is
     * appended.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex += 1;
        presenter.loadInventoryList(selectedStores, startDate, endDate, pageSize, pageIndex);
    }

    @Override
    public void processMessage(Message msg) {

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
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if(presenter!=null){
            presenter.release();
        }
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

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent revent) {
        // Only a RefreshEvent of type 0x71 reloads the list; every other type is ignored.
        if(revent.type == 0x71){
            refresh_smart.autoRefresh();
        }
    }

    /**
     * 后退取消操作
     */
    @Override
    public void DoBackPress() {
        // The closed dialog is what onEvent later checks when it chooses a toast over the share
        // popup.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            this.getActivity().onBackPressed();
        } else if (R.id.rltShopPerformHeadRoot == v.getId()) {
            /**
             * 弹出门店树
             */
            if (treeWin == null) {
                List<String> tabs = new LinkedList<>();
                tabs.add("时间");
                tabs.add("门店");
                // Built on first open and reused afterwards, so it keeps the user's earlier
                // choices. It starts from the current startDate and endDate and reports back
                // through onSelected.
                treeWin = new TreeCommonWin(context, tabs, startDate, endDate, true, 1);
                treeWin.setSelectionListener(this);
            }
            treeWin.showAsDropDown(rltShopPerformHeadRoot);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.fresh_lv:
                // Stores the record's id so onEvent can mark it exported. The export name joins
                // the store name, a fixed label and the modification time in brackets.
                ToExcelList item = (ToExcelList) parent.getAdapter().getItem(position);
                // Whether this dialog is still showing tells onEvent if the user is still waiting
                // for the export.
                LoadingDialog.getInstance().showLoading(context,this);
                selectedId = item.getId();
                presenter.exportInventoryExcel(item.getStoreName() + "盘点" + " (" + item.getGmtModify() + ")", selectedId, null, 1, null, null, null, null, null, null);
                break;
        }
    }


    /**
     * Copies the chosen IDs into the existing lists, then ends with the same refresh_smart.autoRefresh()
     * call as the RefreshEvent handler.
     */
    @Override
    public void onSelected(String startTime, String endTime, List<String> tabs, List<String> storeIds, List<String> categories, String names) {
        startDate = startTime;
        endDate = endTime;
        selectedStores.clear();
        selectedStores.addAll(storeIds);
        selectedCategories.clear();
        selectedCategories.addAll(categories);

        // Removes one trailing comma from the joined store names, so "A,B," becomes "A,B". An
        // empty result falls back to the placeholder label.
        if (names.endsWith(",")) {
            names = names.substring(0, names.length() - 1);
        }

        if (TextUtils.isEmpty(names)) {
            names = "筛选门店";
        }

        name_tvs.setText(names);
        value_tvs.setText(startDate+" "+endDate);
        // Shown again because onExcelDataLoaded hides it when a result is empty.
        refresh_smart.setVisibility(View.VISIBLE);
        refresh_smart.autoRefresh();
    }

    /**
     * Called when an export finishes. It uses EventBus's default posting thread mode, which
     * cancelEventDelivery requires, so lower-priority subscribers never receive the same pair.
     */
    @Subscribe
    public void onEvent(KeyValuePair pair) {

        if (!TextUtils.isEmpty(selectedId)) {
            selectedIds.add(selectedId);
            adapter.notifyDataSetChanged();
        }

        // A closed loading dialog means the user backed out while waiting (see DoBackPress), so
        // only a toast appears. Otherwise a share popup for pair.key opens, unless one is already
        // showing.
        if(LoadingDialog.getInstance().getDialog() ==null || !LoadingDialog.getInstance().getDialog().isShowing()){
            SysUtils.showToast(context,"后台下载成功，请前往发现-Excel导出查看！");
        }else{
            if (shareWin == null || !shareWin.isShowing()){
                shareWin = new ShareExcelWin(getActivity(), null, pair.key);
                shareWin.showAtLocation(getView(), Gravity.BOTTOM, 0, -300);
            }
        }

        LoadingDialog.getInstance().dismissLoading();

        EventBus.getDefault().cancelEventDelivery(pair);
    }

    ShareExcelWin shareWin;


    @Override
    public void showApiError(ApiException e) {
        // Both indicators are finished after a 500 ms delay, because this handler cannot tell
        // whether a refresh or a load-more failed.
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context,e.getMessage());
    }

    @Override
    public void onExcelDataLoaded(Data data) {
        // Page 1 replaces the list and later pages append to it: a refresh returning 15 rows
        // followed by a load-more returning 4 leaves 19 rows.
        if(pageIndex == 1){
            excelList.clear();
        }
        excelList.addAll(data.getList());
        // The adapter is built once over excelList and selectedIds; later loads change these lists
        // in place and only notify it.
        if(adapter ==null){
            adapter = new ExcelListAdapter(getContext(), excelList , selectedIds);
            fresh_lv.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // An empty result hides the refresh layout, and setEmptyView lets the list show emp_ll
        // while the adapter is empty.
        if(excelList.size()<1){
            refresh_smart.setVisibility(View.GONE);
        }else{
            refresh_smart.setVisibility(View.VISIBLE);
        }
        fresh_lv.setEmptyView(emp_ll);
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onExcelDataFailed(ToexcelInvent toexcelInvent) {
        // A reply with an error code: shows the server's info text and closes the indicators.
        SysUtils.showToast(context,toexcelInvent.getBody().getInfo());
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();
    }


}
