/*
 * Shows a paged list of claim sheets for a date range and optional shop and category filters,
 * fetched through FreshAssistantPresenter. Pull-to-refresh and load-more both call
 * presenter.loadClaimShipList with the shared pageIndex, pageSize and filter fields. The presenter
 * answers through showClaimShipList on success or showApiError on failure, which either fills the
 * list or steps the page back. The TreeCommonWin popup feeds new filters in through onSelected,
 * and a RefreshEvent of type 113 on EventBus also starts a reload. Tapping a row hands an
 * ActionEvent to the hosting activity, which must implement OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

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
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter2.ClaimantDetailAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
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

/***
 * 申偿单列表
 */
public class ClaimantListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeCommonWin.SelectionListener, FreshAssistantView, DialogCallbacks.BackPressListener {

    public static final String CLASS_NAME = ClaimantListFragment.class.getName();
    private Context context;
    private View rootView;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    /**
     * Created on the first successful load and wraps the claimants list itself, so later pages
     * only need notifyDataSetChanged.
     */
    private ClaimantDetailAdapter adapter;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.name_tvs)
    TextView name_tvs;

    /**
     * 1-based page number. A pull-to-refresh resets it to 1 and load-more increments it.
     * showClaimShipList replaces the list only when this is 1 and appends otherwise.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * 0 sets the title for viewing claim sheets and sends flag "1"; any other value sets the title
     * for the user's own sheets and sends "0". It is saved under "flag" and read back when the
     * view is first built.
     */
    public int mode = 0;
    private IFreshAssistantPresenter presenter;
    private TreeCommonWin treeWin;
    /**
     * Filter state shared by both load paths; onSelected overwrites these lists in place with the
     * popup's choices.
     */
    private List<String> selectedShops = new LinkedList<>();
    private List<String> selectedCategories = new LinkedList<>();
    private List<FreshClaimantList> claimants = new LinkedList<>();

    /**
     * Both hold yyyy-MM-dd strings, set to a seven-day window by initData and replaced by
     * onSelected.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host activity's backStack list; the contains check keeps the
        // same instance from being added twice.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }
        // Registered here and unregistered in onDestroy, so refresh events reach this instance
        // between those two calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached; a later call returns it at once, so binding, listeners and
        // the first auto-refresh run only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlists, container, false);
        } else {
            return rootView;
        }

        // Restores mode only when the view is built for the first time; a cached view keeps the
        // mode already in the field.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
        }

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, so the header gets the fully transparent color value 0.
        header.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(header);
        // The presenter keeps this fragment as its view and reports results through the
        // FreshAssistantView callbacks below.
        presenter = new FreshAssistantPresenter(this);
        rltShopPerformHeadRoot.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        initData();
    }

    void initData() {
        if (mode == 0)
            txtvTitle.setText("查看申偿单");
        else
            txtvTitle.setText("我的申偿单");
        fresh_lv.setOnItemClickListener(this);
        fresh_lv.setDividerHeight(0);

        // The default window is today plus the six days before it, seven days inclusive: endDate
        // is formatted first, then the calendar is moved back six days for startDate.
        Calendar calendar = Calendar.getInstance();
        endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        value_tvs.setText(startDate + " " + endDate);
        // Both gestures send the same filters; only pageIndex differs, reset to 1 or advanced by
        // one.
        refresh_smart.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        refresh_smart.setOnLoadmoreListener(refreshLayout -> loadNextPage(refreshLayout));
        // Starts the first load by triggering the refresh listener, so the list fills without a
        // pull gesture.
        refresh_smart.autoRefresh();
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        pageIndex = 1;
        // mode 0 maps to "1" and every other mode to "0"; for example mode 1 requests page 1 of 15
        // rows with flag "0".
        presenter.loadClaimShipList(pageIndex, pageSize, mode == 0 ? "1" : "0", selectedShops, selectedCategories, startDate, endDate);
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // Advanced before the request; if it fails, showClaimShipList or showApiError steps it
        // back so the next load-more asks for the same page.
        pageIndex++;
        presenter.loadClaimShipList(pageIndex, pageSize, mode == 0 ? "1" : "0", selectedShops, selectedCategories, startDate, endDate);
    }

    @Override
    public void processMessage(Message message) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView under the same key.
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

    /**
     * Detaches the cached root from its old container so a later onCreateView can return it and
     * have it added again, then releases the presenter.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (presenter != null)
            presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Only type 113 reloads this list; other RefreshEvent types are ignored here.
        if (event.type == 113) {
            refresh_smart.autoRefresh();
        }
    }

    @Override
    public void DoBackPress() {

        // A back press while the shared loading dialog is up closes that dialog.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.rltShopPerformHeadRoot == view.getId()) {
            // The popup is built on the first tap with three tabs (time, shop, category) and the
            // dates current at that moment; later taps reuse the same popup and its state.
            if (treeWin == null) {
                List<String> tabs = new LinkedList<>();
                tabs.add("时间");
                tabs.add("门店");
                tabs.add("类别");
                treeWin = new TreeCommonWin(context, tabs, startDate, endDate, true, mode);
                treeWin.setSelectionListener(this);
            }
            // Anchored below the header row that opened it.
            treeWin.showAsDropDown(rltShopPerformHeadRoot);
        }
    }

    /**
     * Of the presenter callbacks, only showClaimShipList and showApiError act in this fragment;
     * this one and the others do nothing.
     */
    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes data) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList data) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showUploadMessage(String txt) {

    }

    @Override
    public void showCollectionSaved(FreshAssistantRes data) {

    }

    @Override
    public void showClaimCategoryList(FreshAssistantResList data) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes data) {

    }

    @Override
    public void showMyCategoryList(FreshAssistantResList data) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes data) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList data) {

    }

    @Override
    public void showClaimShipList(FreshAssistantRes data) {
        // A body code of 0 means success. Any other code, or a null response, shows a toast
        // and leaves the list unchanged.
        if (data != null && data.getBody().getCode() == 0) {
            // Clearing in place rather than building a new list keeps the instance the adapter
            // already holds.
            if (pageIndex == 1) {
                claimants.clear();
            }
            claimants.addAll(data.getBody().getData().getList());

            if (adapter == null) {
                adapter = new ClaimantDetailAdapter(getContext(), claimants);
                fresh_lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // An empty result hides the whole refresh layout; onSelected makes it visible again
            // before its next reload.
            if (claimants.size() < 1)
                refresh_smart.setVisibility(View.GONE);
            else
                refresh_smart.setVisibility(View.VISIBLE);

            // The ListView shows emp_ll whenever its adapter has no rows.
            fresh_lv.setEmptyView(emp_ll);
            // Both finish calls run because this result may answer either a refresh or a
            // load-more; each indicator closes after 500 ms.
            refresh_smart.finishRefresh(500);
            refresh_smart.finishLoadmore(500);
        } else {
            // Page 1 is never stepped back; for example a failed load of page 3 sets pageIndex to
            // 2, so the next load-more asks for page 3 again.
            if (pageIndex > 1)
                pageIndex--;
            refresh_smart.finishRefresh(500);
            refresh_smart.finishLoadmore(500);
            SysUtils.showToast(getContext(), "获取失败");
        }
    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes data) {

    }

    @Override
    public void showClaimShipInserted(FreshAssistantRes data) {

    }

    @Override
    public void showClaimShipUpdated(FreshAssistantRes data) {

    }

    @Override
    public void showClaimShipDetail(FreshAssistantRes data) {

    }

    @Override
    public void showChargePersonList(FreshAssistantRes data) {

    }

    @Override
    public void showClaimShipChecked(FreshAssistantRes data) {

    }

    @Override
    public void showMyVenderList(FreshAssistantRes data) {


    }

    @Override
    public void showVenderList(FreshAssistantRes data) {

    }

    @Override
    public void showVendersInserted(FreshAssistantRes data) {

    }

    @Override
    public void showVenderDeleted(FreshAssistantRes data) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (adapterView.getId() == R.id.fresh_lv) {
            ActionEvent action = new ActionEvent(8);
            // mode 1 sends number 0; mode 0 and any other value send 1.
            if (mode == 1)
                action.number = 0;
            else
                action.number = 1;
            // Carries the tapped sheet's id as payload and its status as text in secondary, so
            // status 2 becomes "2". The casts assume the adapter's items are FreshClaimantList.
            action.payload = ((FreshClaimantList) adapterView.getAdapter().getItem(i)).getId();
            action.secondary = ((FreshClaimantList) adapterView.getAdapter().getItem(i)).getStatus() + "";
            ((OnHelperReadyListener) getActivity()).onHelperReady(action);
        }

    }

    @Override
    public void showApiError(ApiException ex) {
        // Same page step-back as the failing branch of showClaimShipList; the toast uses the
        // context stored in onAttach.
        if (pageIndex > 1)
            pageIndex--;
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, ex.getMessage());
    }

    @Override
    public void onSelected(String startTime, String endTime, List<String> timeCategoryList, List<String> shop_selected, List<String> selected, String selectedString) {

        // Replaces the whole filter: dates are taken as given and both lists are cleared and
        // refilled, so choices from the previous selection do not linger.
        startDate = startTime;
        endDate = endTime;
        selectedShops.clear();
        selectedShops.addAll(shop_selected);
        selectedCategories.clear();
        selectedCategories.addAll(selected);

        // Drops one trailing comma from the label text, so "A,B," becomes "A,B".
        if (selectedString.endsWith(","))
            selectedString = selectedString.substring(0, selectedString.length() - 1);

        // An empty selection falls back to the default shop-filter label.
        if (TextUtils.isEmpty(selectedString))
            selectedString = "筛选门店";

        name_tvs.setText(selectedString);

        value_tvs.setText(startDate + " " + endDate);

        // Re-shows the layout an empty result may have hidden, then reloads page 1 through the
        // refresh listener with the new filters.
        refresh_smart.setVisibility(View.VISIBLE);
        refresh_smart.autoRefresh();

    }

}
