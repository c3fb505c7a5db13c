/*
 * Shows inspection score statistics on one of four tabs chosen by tabIndex: 0 by store, 1 by date,
 * 2 by time period and 3 by deduction item. Each tab shows a chart in score_rv above a sortable
 * list in score_lv. Every load runs in two steps. reloadData or loadTabData asks the presenter for
 * chart data, and the matching chart callback builds a ChartAdapter; when at least two entries
 * came back, it requests the list, whose callback fills a ScoreStatAdapter and dismisses the
 * loading dialog. The filters are the date range, the store ids in dataList, the sheet id in
 * shopCode and the deduction item in scoreKind. They are written to a shared viewModel whose
 * observers copy them back into the fragment and reload. Header taps change sortKey and sortIndex
 * and reload from page 1, while on tabs 1 and 3 the load-more gesture fetches further pages of 15
 * rows and appends them to chartList.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.UserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ChartAdapter;
import com.telnobex.sq.sh.adapter2.ScoreStatAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view.ListMarkerView;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives the presenter's view callbacks and handles header taps, date pickers, popup lists, tree
 * selections and alert buttons. tabIndex, startDate, endDate, dataList, shopCode, scoreKind,
 * viewModel and the other filter and view fields used here are not declared in this class, so they
 * come from ScoreStatiBaseFragment.
 */
public class ScoreStatiFragment extends ScoreStatiBaseFragment implements DialogInterface.OnClickListener, View.OnClickListener, AdapterView.OnItemClickListener, ListMarkerView.ShowListListener, CruiseShopView, TreeSelectListener, DialogCallbacks.BackPressListener {

    public static final String TAG2 = "com.telnobex.sq.sh.fragment.find.cruiseshop.ScoreStatiFragment";


    /**
     * Bound by ButterKnife in initViews, so these stay null until onCreateView first inflates the
     * layout.
     */
    @BindView(R.id.screen_ll)
    LinearLayout screen_ll;
    @BindView(R.id.start_time_img)
    ImageView start_time_img;
    @BindView(R.id.end_time_img)
    ImageView end_time_img;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.item_tv_1)
    TextView item_tv_1;
    @BindView(R.id.item_tv_2)
    TextView item_tv_2;
    @BindView(R.id.item_tv_3)
    TextView item_tv_3;
    @BindView(R.id.score_lv)
    ListView score_lv;
    @BindView(R.id.score_rv)
    RecyclerView score_rv;
    @BindView(R.id.first_ll)
    LinearLayout first_ll;

    /**
     * Replaced by a new instance on each list response instead of being updated in place.
     */
    ScoreStatAdapter scoreAdapter;
    /**
     * Chart adapter for score_rv, rebuilt on each chart response; its showList hook points back to
     * showList so chart taps can filter the tab 3 list.
     */
    ChartAdapter classAdapter = null;

    /**
     * Sheets offered by the score_tv popup, filled by showSheetItemsList with an extra entry at
     * index 0; it is requested only on tabs other than 0 and stays null until that response
     * arrives.
     */
    List<CruiseShopData> shopDataList;

    /**
     * treeShopWin is created on the first shop_tv tap and reused, while shopWin is rebuilt on
     * every score_tv tap.
     */
    private TreeUserManageWin treeShopWin = null;
    private UserManageWin shopWin = null;

    /**
     * Reused by both date picker branches to compute the picker's initial year, month and day.
     */
    private Calendar calendar;

    private CruiseShopPresenter presenter;

    //各tab的表头
    private String[][] headerTable = {
            {"门店", "巡检次数", "平均分"},

            {"日期", "扣分项/巡检项", "平均分"},

            {"时段", "巡检次数", "平均分"},

            {"日期", "扣分项", "扣分"}
    };

    /**
     * Server sort field names stored as tags on the tab 0 headers: index 1 goes on item_tv_2 and
     * index 0 on item_tv_3, which is also the default sortKey.
     */
    private String[] sortKeysStore = {
            "avg",
            "totalCount"
    };

    /**
     * Tab 1 tags: index 1 goes on item_tv_1 and is the default sortKey, and index 0 goes on
     * item_tv_3.
     */
    private String[] sortKeysDate = {
            "avg",
            "gmtCreate"
    };

    /**
     * Tab 2 uses the same layout as tab 0: index 1 goes on item_tv_2 and index 0 on item_tv_3,
     * which is the default.
     */
    private String[] sortKeysTimeRange = {
            "timeRangeAvg",
            "timeRangeNum"
    };

    /**
     * Tab 3 tags, one per column in header order; index 0, the first column, is the default
     * sortKey.
     */
    private String[] sortKeysDeduct = {
            "gmtModified",
            "items",
            "deducScore"
    };

    /**
     * One-based page number for the list request. reloadData and showList reset it to 1, and only
     * the load-more listeners increase it.
     */
    private int page = 1;

    /**
     * Holds one of the header tags; switchSort compares against it to decide between toggling the
     * order and switching the column.
     */
    private String sortKey = "";
    /**
     * Default seven-day range computed in initViews, restored into the viewModel by onDestroyView.
     */
    private String savedStartTime = "";


    private String savedEndTime = "";
    /**
     * Index into sortOrders, where 0 means desc and 1 means asc. The arrow shown for it is
     * sortIcons[sortIndex + 1].
     */
    private int sortIndex = 0;
    private String[] sortOrders = {
            "desc",
            "asc"
    };
    /**
     * Index 0 means unsorted, 1 is the down arrow for desc and 2 is the up arrow for asc.
     */
    Drawable[] sortIcons = new Drawable[3];

    /**
     * List rows accumulated across pages on tabs 1 and 3; a response for page 1 clears it first.
     */
    private List<DataChart> chartList = new LinkedList<>();


    /**
     * Inflates only while rootView is null, so a recreated view reuses the same hierarchy and
     * listeners. tabIndex is restored from the "flag" key only on that first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        //尝试重用fragment当中已经存在了的view
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_scorestati, container, false);

            if (savedInstanceState != null) {
                tabIndex = savedInstanceState.getInt("flag");
            }

            initViews(rootView);

            //刷新（上下拉）UI的定制
            ClassicsFooter footer = new ClassicsFooter(getContext());
            footer.setPrimaryColor(Color.rgb(255, 255, 255));
            footer.setBackgroundColor(Color.parseColor("#fff5f5f5"));
            refresh_smart.setRefreshFooter(footer);
        }

        return rootView;
    }


    /**
     * Binds the views, creates the presenter, sets the default seven-day range, registers the
     * viewModel observers and starts the first load. The presenter and both dates must be set
     * before loadTabData, because it uses them right away.
     */
    private void initViews(View viewRoot) {

        ButterKnife.bind(ScoreStatiFragment.this, viewRoot);
        refresh_smart.setEnableFooterTranslationContent(false);
        // All data requests go through this presenter, which reports back through the
        // CruiseShopView callbacks below.
        this.presenter = new InspectionPresenter(ScoreStatiFragment.this);

        recent_seven.setOnClickListener(this::onClick);
        recent_thty.setOnClickListener(this::onClick);
        start_time_rl.setOnClickListener(this::onClick);
        end_time_rl.setOnClickListener(this::onClick);
        score_tv.setOnClickListener(this::onClick);
        shop_tv.setOnClickListener(this::onClick);
        // Matches the seven-day default set a few steps below.
        recent_seven.setSelected(true);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        score_rv.setHasFixedSize(true);
        score_rv.setNestedScrollingEnabled(false);
        score_rv.setLayoutManager(layoutManager);

        // Starts empty; each list response later replaces it with an adapter over the returned
        // rows.
        scoreAdapter = new ScoreStatAdapter(this.context, null, 1);
        score_lv.setAdapter(scoreAdapter);

        //排序Icon
        sortIcons[0] = getContext().getResources().getDrawable(R.drawable.sort_none);
        sortIcons[1] = getContext().getResources().getDrawable(R.drawable.sort_down);
        sortIcons[2] = getContext().getResources().getDrawable(R.drawable.sort_up);

        // setCompoundDrawables draws a drawable within its current bounds, so without these bounds
        // the sort arrows would take no space and not appear.
        sortIcons[0].setBounds(0, 0, sortIcons[0].getMinimumWidth(), sortIcons[0].getMinimumHeight());
        sortIcons[1].setBounds(0, 0, sortIcons[1].getMinimumWidth(), sortIcons[1].getMinimumHeight());
        sortIcons[2].setBounds(0, 0, sortIcons[2].getMinimumWidth(), sortIcons[2].getMinimumHeight());

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // End is today and start is six days earlier, so the range covers seven calendar days with
        // both ends included.
        endDate = format.format(calendar.getTime());
        savedEndTime = endDate;
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        startDate = format.format(calendar.getTime());
        savedStartTime = startDate;

        // Dates are kept with dashes and shown with dots; the date pickers turn the dots back into
        // dashes before parsing.
        start_time_tv.setText(startDate.replace("-", "."));
        end_time_tv.setText(endDate.replace("-", "."));

        //观察者监听数据变化
        viewModel.getStores().observe(ScoreStatiFragment.this, this::onStoresChanged);

        viewModel.getSheetId().observe(ScoreStatiFragment.this, this::onSheetIdChanged);

        viewModel.getStartTime().observe(this, this::onStartTimeChanged);

        viewModel.getEndTime().observe(this, this::onEndTimeChanged);

        viewModel.getDateRange().observe(this, this::onDateRangeChanged);

        viewModel.getScoreTitle().observe(this, this::showScoreTitle);

        viewModel.getShopTitle().observe(this, this::showShopTitle);


        //加载数据
        loadTabData();

        // Tab 0 hides the sheet and store filter controls. The other tabs show them and request
        // the sheet list that fills shopDataList for the score_tv popup.
        if (tabIndex == 0) {
            score_tv.setVisibility(View.GONE);
            score_img.setVisibility(View.GONE);
            shop_img.setVisibility(View.GONE);
            shop_tv.setVisibility(View.GONE);
        } else {
            presenter.selectSheetItemsList();
            score_tv.setVisibility(View.VISIBLE);
            score_img.setVisibility(View.VISIBLE);
            shop_img.setVisibility(View.VISIBLE);
            shop_tv.setVisibility(View.VISIBLE);
        }
        // Header taps are wired after loadTabData has put the sort keys into the tags that onClick
        // reads.
        item_tv_1.setOnClickListener(this::onClick);
        item_tv_2.setOnClickListener(this::onClick);
        item_tv_3.setOnClickListener(this::onClick);

    }

    /**
     * Replaces the store id list as a whole with the viewModel's value and reloads.
     */
    private void onStoresChanged(List strings) {
        this.dataList = strings;
        reloadData();
    }

    private void onSheetIdChanged(String s) {
        this.shopCode = s;
        reloadData();
    }

    private void onStartTimeChanged(String s) {
        this.startDate = s;
        start_time_tv.setText(startDate.replace("-", "."));
        reloadData();
    }

    private void onEndTimeChanged(String s) {
        this.endDate = s;
        end_time_tv.setText(endDate.replace("-", "."));
        reloadData();
    }

    /**
     * Only updates the two quick-range buttons: "seven" and "thirty" highlight one of them, and
     * any other value, such as the "" written after a manual date choice, clears both. It does not
     * reload.
     */
    private void onDateRangeChanged(String s) {
        if (s.equals("seven")) {
            recent_seven.setSelected(true);
            recent_thty.setSelected(false);
        } else if (s.equals("thirty")) {
            recent_thty.setSelected(true);
            recent_seven.setSelected(false);
        } else {
            recent_seven.setSelected(false);
            recent_thty.setSelected(false);
        }
    }

    private void showScoreTitle(String s) {

        score_tv.setText(s);

    }

    private void showShopTitle(String s) {
        shop_tv.setText(s);
    }


    /**
     * Sets up the headers for the current tab: their arrows, sort-key tags, the starting sortKey,
     * whether load-more is on, the header texts. It then shows the loading dialog and starts the
     * chart request. It leaves page and sortIndex as they are.
     */
    public void loadTabData() {
        if (this.tabIndex == 0) {

            // Tab 0: the store column cannot be sorted, and the down arrow on item_tv_3 marks the
            // default descending sort on its key.
            item_tv_1.setCompoundDrawables(null, null, null, null);
            item_tv_2.setCompoundDrawables(null, null, sortIcons[0], null);
            item_tv_3.setCompoundDrawables(null, null, sortIcons[1], null);

            item_tv_2.setTag(sortKeysStore[1]);
            item_tv_3.setTag(sortKeysStore[0]);

            //使用LoadingDialog
            LoadingDialog.getInstance().showLoading(this.context, "加载中...", this::DoBackPress);
            // Equal to item_tv_3's tag, so the first tap on that header reverses the order instead
            // of switching columns.
            sortKey = sortKeysStore[0];
            // On tab 0 the chart request takes only the dates, not the stores or the sheet.
            presenter.getCategoryItems(startDate, endDate);

            // Tab 0 shows one unpaged list.
            refresh_smart.setEnableLoadmore(false);

        } else if (this.tabIndex == 1) {

            // Tab 1: the date column starts sorted descending; the middle column has no tag and
            // cannot be sorted.
            item_tv_1.setCompoundDrawables(null, null, sortIcons[1], null);
            item_tv_2.setCompoundDrawables(null, null, null, null);
            item_tv_3.setCompoundDrawables(null, null, sortIcons[0], null);

            item_tv_1.setTag(sortKeysDate[1]);
            item_tv_3.setTag(sortKeysDate[0]);

            //使用LoadingDialog
            LoadingDialog.getInstance().showLoading(this.context, "加载中...", this::DoBackPress);
            sortKey = sortKeysDate[1];
            presenter.getTrendItems(startDate, endDate, dataList, shopCode);

            refresh_smart.setEnableLoadmore(true);
            // Increments page before requesting, so showTrendBottomItems appends instead of
            // replacing. For example, after the first 15 rows, one pull asks for page 2 and
            // chartList can grow to 30.
            refresh_smart.setOnLoadmoreListener(refreshlayout -> {
                page++;
                presenter.getTrendBottomItems(startDate, endDate, dataList, shopCode, sortKey, sortOrders[sortIndex], page, 15);

            });
        } else if (this.tabIndex == 2) {

            // Tab 2 has the same header layout and default sort as tab 0.
            item_tv_1.setCompoundDrawables(null, null, null, null);
            item_tv_2.setCompoundDrawables(null, null, sortIcons[0], null);
            item_tv_3.setCompoundDrawables(null, null, sortIcons[1], null);

            item_tv_2.setTag(sortKeysTimeRange[1]);
            item_tv_3.setTag(sortKeysTimeRange[0]);

            //使用LoadingDialog
            LoadingDialog.getInstance().showLoading(this.context, "加载中...", this::DoBackPress);
            sortKey = sortKeysTimeRange[0];
            presenter.getInspectTimeRangePieChart(startDate, endDate, dataList, shopCode);

            refresh_smart.setEnableLoadmore(false);
        } else {

            // Tab 3: all three columns can be sorted, and the first column starts sorted
            // descending.
            item_tv_1.setCompoundDrawables(null, null, sortIcons[1], null);
            item_tv_2.setCompoundDrawables(null, null, sortIcons[0], null);
            item_tv_3.setCompoundDrawables(null, null, sortIcons[0], null);

            item_tv_1.setTag(sortKeysDeduct[0]);
            item_tv_2.setTag(sortKeysDeduct[1]);
            item_tv_3.setTag(sortKeysDeduct[2]);

            //使用LoadingDialog
            LoadingDialog.getInstance().showLoading(this.context, "加载中...", this::DoBackPress);
            sortKey = sortKeysDeduct[0];
            presenter.getDeductionItemsHistogram(startDate, endDate, dataList, shopCode);

            refresh_smart.setEnableLoadmore(true);
            // The request body carries scoreKind, so paging keeps any deduction item filter chosen
            // through showList.
            refresh_smart.setOnLoadmoreListener(refreshlayout -> {
                page++;
                CruiseShopBody cruiseShopBody = new CruiseShopBody();

                cruiseShopBody.setParam(sortKey);
                cruiseShopBody.setSortType(sortOrders[sortIndex]);
                cruiseShopBody.setSheetId(shopCode);
                cruiseShopBody.setItemsId(scoreKind);
                cruiseShopBody.setStoreIds(dataList);

                cruiseShopBody.setEndTime(endDate);
                cruiseShopBody.setStartTime(startDate);
                cruiseShopBody.setPage(page);
                cruiseShopBody.setLimit(15);
                presenter.getDeductionItemsList(cruiseShopBody);

            });
        }
        item_tv_1.setText(headerTable[tabIndex][0]);
        item_tv_2.setText(headerTable[tabIndex][1]);
        item_tv_3.setText(headerTable[tabIndex][2]);
    }

    //加载刷新
    public void reloadData() {
        // page is reset first so the list callbacks clear chartList instead of appending. sortKey
        // and sortIndex are kept, and only the chart request is sent here; the list follows from
        // its callback.
        page = 1;
        LoadingDialog.getInstance().showLoading(this.context, "加载中...", this::DoBackPress);

        if (tabIndex == 0) {
            presenter.getCategoryItems(startDate, endDate);
        } else if (tabIndex == 1) {
            presenter.getTrendItems(startDate, endDate, dataList, shopCode);
        } else if (tabIndex == 2) {
            presenter.getInspectTimeRangePieChart(startDate, endDate, dataList, shopCode);
        } else {
            presenter.getDeductionItemsHistogram(startDate, endDate, dataList, shopCode);
        }
    }

    /**
     * Saves tabIndex under the "flag" key that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", this.tabIndex);
    }

    /**
     * Runs when back is pressed while the loading dialog is up. It only dismisses the dialog;
     * nothing here cancels the pending request.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Example on tab 0, where sortKey starts as item_tv_3's tag: tapping item_tv_3 toggles
     * sortIndex from 0 to 1, shows sortIcons[2] and reloads in ascending order. Tapping item_tv_2
     * instead makes its tag the key, sets sortIndex to 0 and shows the down arrow.
     */
    public void switchSort(String key, TextView textView) {
        if (this.sortKey.equals(key)) {
            // Switches 0 to 1 and 1 to 0; the arrow index is one higher than sortIndex.
            sortIndex = sortIndex <= 0 ? 1 : 0;
            textView.setCompoundDrawables(null, null, sortIcons[sortIndex + 1], null);
        } else {
            // A newly chosen column always starts in descending order.
            sortKey = key;
            sortIndex = 0;
            textView.setCompoundDrawables(null, null, sortIcons[1], null);
        }

        reloadData();
    }

    /**
     * Handles every plain tap in the fragment, chosen by view id: the quick ranges, the sortable
     * headers, the two date pickers and the two filter popups.
     */
    @Override
    public void onClick(View view) {
        if (R.id.recent_seven == view.getId()) {
            // The dates are set here directly and also pushed to the viewModel, so the stored
            // values, labels and buttons agree.
            Calendar calendar1 = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            this.endDate = format.format(calendar1.getTime());
            calendar1.add(Calendar.DAY_OF_YEAR, -6);
            this.startDate = format.format(calendar1.getTime());
            start_time_tv.setText(this.startDate.replace("-", "."));
            end_time_tv.setText(this.endDate.replace("-", "."));

            viewModel.setDateRange("seven");
            viewModel.setStartTime(this.startDate);
            viewModel.setEndTime(this.endDate);
            // Clears the deduction item filter so a new range starts with the unfiltered tab 3
            // list.
            scoreKind = "";
            reloadData();
            //控制被选中的按钮
            recent_seven.setSelected(true);
            recent_thty.setSelected(false);

        } else if (R.id.item_tv_1 == view.getId()) {

            // item_tv_1 responds only on tabs 1 and 3, the tabs where loadTabData gives it a tag.
            // The other headers are reset to the unsorted icon so only one arrow shows.
            String key = (String) view.getTag();
            if (this.tabIndex == 3) {
                switchSort(key, item_tv_1);
                item_tv_2.setCompoundDrawables(null, null, sortIcons[0], null);
                item_tv_3.setCompoundDrawables(null, null, sortIcons[0], null);
            } else {
                if (this.tabIndex == 1) {
                    switchSort(key, item_tv_1);
                    item_tv_2.setCompoundDrawables(null, null, sortIcons[0], null);
                    item_tv_3.setCompoundDrawables(null, null, sortIcons[0], null);
                }
            }
        } else if (R.id.item_tv_2 == view.getId()) {
            // item_tv_2 responds on tabs 0, 2 and 3; on tab 1 it has no tag and is ignored.
            String key = (String) view.getTag();
            if (this.tabIndex == 0) {
                switchSort(key, item_tv_2);
                item_tv_3.setCompoundDrawables(null, null, sortIcons[0], null);
            } else {
                if (this.tabIndex == 2) {
                    switchSort(key, item_tv_2);
                    item_tv_3.setCompoundDrawables(null, null, sortIcons[0], null);
                } else {
                    if (this.tabIndex == 3) {
                        switchSort(key, item_tv_2);
                        item_tv_1.setCompoundDrawables(null, null, sortIcons[0], null);
                        item_tv_3.setCompoundDrawables(null, null, sortIcons[0], null);
                    }
                }
            }
        } else if (R.id.item_tv_3 == view.getId()) {
            // item_tv_3 responds on every tab. Outside tab 3, the only other sortable header is
            // item_tv_2 on tabs 0 and 2 or item_tv_1 on tab 1, and that one is reset.
            String key = (String) view.getTag();
            if (this.tabIndex == 3) {
                switchSort(key, item_tv_3);
                item_tv_1.setCompoundDrawables(null, null, sortIcons[0], null);
                item_tv_2.setCompoundDrawables(null, null, sortIcons[0], null);
            } else {
                switchSort(key, item_tv_3);
                if (this.tabIndex != 1) {
                    item_tv_2.setCompoundDrawables(null, null, sortIcons[0], null);
                } else {
                    item_tv_1.setCompoundDrawables(null, null, sortIcons[0], null);
                }
            }
        } else if (R.id.recent_thty == view.getId()) {

            Calendar calendar1 = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            this.endDate = format.format(calendar1.getTime());
            // Going back 29 days from today gives 30 calendar days with both ends included.
            calendar1.add(Calendar.DAY_OF_YEAR, -29);
            this.startDate = format.format(calendar1.getTime());
            start_time_tv.setText(this.startDate.replace("-", "."));
            end_time_tv.setText(this.endDate.replace("-", "."));

            viewModel.setDateRange("thirty");
            viewModel.setStartTime(this.startDate);
            viewModel.setEndTime(this.endDate);
            scoreKind = "";
            reloadData();
            //控制被选中的按钮
            recent_thty.setSelected(true);
            recent_seven.setSelected(false);
        } else if (R.id.end_time_rl == view.getId()) {

            // Highlights the end date icon while the picker is open. The picker starts on the
            // displayed end date, or on today if that text does not parse.
            end_time_img.setSelected(true);
            String currenctTime = end_time_tv.getText().toString();

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date2 = null;
            try {
                date2 = format.parse(currenctTime.replace(".", "-"));

            } catch (Exception ex) {
            }
            calendar = Calendar.getInstance();
            if (date2 != null)
                calendar.setTime(date2);
            int year1 = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH);
            int day1 = calendar.get(Calendar.DAY_OF_MONTH);
            // A new listener is made for each dialog, because a listener clears its weak reference
            // after its first use.
            DateSetListener datePickerDialog = new DateSetListener(this);
            datePickerDialog.dateType = "2";
            DatePickerDialog datePickerDialog1 = new DatePickerDialog(this.context, 0,
                    datePickerDialog, year1, month1, day1);


            // Days before the start date are disabled in the picker; onDateSet checks the order
            // again.
            if (!TextUtils.isEmpty(this.startDate)) {
                try {
                    Date date = format.parse(this.startDate);
                    datePickerDialog1.getDatePicker()
                            .setMinDate(date.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            datePickerDialog1.setOnDismissListener(dialog -> end_time_img.setSelected(false));
            datePickerDialog1.show();
        } else if (R.id.start_time_rl == view.getId()) {
            // Mirrors the end date picker: it starts on the displayed start date, and days after
            // the end date are disabled.
            start_time_img.setSelected(true);
            String startDateTime = start_time_tv.getText().toString();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = null;
            try {
                date1 = format.parse(startDateTime.replace(".", "-"));

            } catch (Exception ex) {
            }
            calendar = Calendar.getInstance();
            if (date1 != null)
                calendar.setTime(date1);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DateSetListener datePickerDialog = new DateSetListener(this);
            datePickerDialog.dateType = "1";
            DatePickerDialog datePickerDialog1 = new DatePickerDialog(this.context, 0,
                    datePickerDialog, year, month, day);

            if (!TextUtils.isEmpty(this.endDate)) {
                try {
                    Date date = format.parse(this.endDate);
                    datePickerDialog1.getDatePicker()
                            .setMaxDate(date.getTime());
                } catch (ParseException e) {
                }
            }
            datePickerDialog1.setOnDismissListener(dialog -> start_time_img.setSelected(false));
            datePickerDialog1.show();
        } else if (R.id.score_tv == view.getId()) {
            // The popup height is the decor view height minus screen_ll's bottom and its window y
            // position, plus 5 dp. The popup is rebuilt on each tap from the current shopCode and
            // shopDataList.
            int[] location = new int[2];
            screen_ll.getLocationInWindow(location);

            score_tv.setSelected(true);

            int listH = getActivity().getWindow().getDecorView().getHeight() - screen_ll.getBottom() - location[1]
                    + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F);

            shopWin = new UserManageWin(getContext(),
                    listH, this::onItemClick, this.shopCode, this.shopDataList);
            shopWin.setOnDismissListener(() -> {
                score_tv.setSelected(false);
            });
            shopWin.showAsDropDown(screen_ll);
        } else if (R.id.shop_tv == view.getId()) {
            shop_tv.setSelected(true);
            // Created once. Both tree callbacks are routed to onClick(TreeNode, int), and the
            // dismiss listener clears the shop_tv highlight.
            if (treeShopWin == null) {
                int[] location = new int[2];
                screen_ll.getLocationInWindow(location);

                int listH = getActivity().getWindow().getDecorView().getHeight() - screen_ll.getBottom() - location[1]
                        + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F);

                treeShopWin = new TreeUserManageWin(getContext(),
                        null, this::onClick, this::onClick, 1);
                treeShopWin.setOnDismissListener(() -> {
                    shop_tv.setSelected(false);
                });
            }
            // Preselects the first store id, which onClick(TreeNode, int) sets to the chosen
            // node's own id.
            if (dataList.size() > 0) {
                treeShopWin.setSelectedId(dataList.get(0));
            }

            treeShopWin.showAsDropDown(screen_ll);
        }
    }


    /**
     * Resets the shared viewModel before the view goes away: the seven-day range with the dates
     * saved in initViews, no stores, an empty sheet id and the default titles. This way the next
     * instance starts from the defaults.
     */
    @Override
    public void onDestroyView() {

        this.viewModel.setDateRange("seven");
        this.viewModel.setStores(new LinkedList());
        this.viewModel.setSheetId("");
        this.viewModel.setScoreTitle("全部标准");
        this.viewModel.setShopTitle("全部门店");
        this.viewModel.setStartTime(savedStartTime);
        this.viewModel.setEndTime(savedEndTime);

        super.onDestroyView();
    }

    /**
     * Handles a picked date. dateType "1" sets the start date and "2" the end date, and any other
     * value changes nothing. It holds the fragment only weakly, so if the fragment is gone by then
     * the pick is dropped.
     */
    public static class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public WeakReference<ScoreStatiFragment> fragmentRef;
        public String dateType = null;

        public DateSetListener(ScoreStatiFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            ScoreStatiFragment fragment = this.fragmentRef.get();
            if (fragment != null) {

                Calendar calendar = Calendar.getInstance();
                // DatePicker reports months from 0, which Calendar.set expects as well.
                calendar.set(year, month, dayOfMonth);
                Date time = calendar.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if ("1".equals(this.dateType)) {
                    if (!TextUtils.isEmpty(fragment.endDate)) {

                        // Removing the dashes from yyyy-MM-dd gives an eight-digit number that
                        // orders the same way as the days: a day later adds 1, a month later adds
                        // 100 and a year later adds 10000. endDate must be in the dashed form, as
                        // every assignment in this class stores it.
                        int end_date = Integer.parseInt(fragment.endDate.replace("-", ""));
                        int start_date = Integer.parseInt(format.format(time).replace("-", ""));

                        if (end_date < start_date) {
                            // A rejected pick only shows the alert, whose button calls the
                            // fragment's dialog onClick to dismiss it; no date changes.
                            new android.support.v7.app.AlertDialog.Builder(fragment.context)
                                    .setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                                    .setPositiveButton("确定", fragment).show();

                            return;
                        }
                    }
                    // An accepted start date clears both quick-range buttons, sets the range to ""
                    // and pushes the date to the viewModel. It also shows the date in dashed form
                    // and clears scoreKind; the reload comes from the start time observer.
                    fragment.startDate = format.format(time);
                    fragment.recent_seven.setSelected(false);
                    fragment.recent_thty.setSelected(false);
                    fragment.viewModel.setDateRange("");
                    fragment.viewModel.setStartTime(fragment.startDate);
                    fragment.start_time_tv.setText(fragment.startDate);
                    fragment.start_time_tv.setTextColor(Color.parseColor("#666666"));
                    fragment.scoreKind = "";
                } else if ("2".equals(this.dateType)) {

                    // Same integer comparison as above, with the roles reversed: the new end date
                    // must not fall before startDate.
                    int e_date = Integer.parseInt(format.format(time).replace("-", ""));
                    if (!TextUtils.isEmpty(fragment.startDate)) {
                        int s_date = Integer.parseInt(fragment.startDate.replace("-", ""));
                        if (e_date < s_date) {
                            new android.support.v7.app.AlertDialog.Builder(fragment.context)
                                    .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                    .setPositiveButton("确定", fragment).show();
                            return;
                        }
                    }
                    // An accepted end date follows the same steps as the start date branch, this
                    // time for endDate and the end time observer.
                    fragment.endDate = "".concat(format.format(time));
                    fragment.recent_seven.setSelected(false);
                    fragment.recent_thty.setSelected(false);
                    fragment.viewModel.setDateRange("");
                    fragment.viewModel.setEndTime(fragment.endDate);
                    fragment.end_time_tv.setText(fragment.endDate);
                    fragment.end_time_tv.setTextColor(Color.parseColor("#666666"));
                    fragment.scoreKind = "";
                }
            }
            // Runs after every pick, accepted, rejected or with the fragment gone, so each
            // listener serves one dialog only.
            fragmentRef.clear();
        }
    }

    /**
     * 列表点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shared by the sheet popup list and the tab 3 list; the parent's id tells them apart.
        if (parent.getId() == R.id.lv_task_list) {

            if (shopWin != null && shopWin.isShowing()) {
                shopWin.dismiss();
            }

            // Sets shopCode, the label and both viewModel values. Choosing the entry added at
            // index 0 by showSheetItemsList stores an empty sheet id.
            CruiseShopData sheet_brief = (CruiseShopData) parent.getAdapter().getItem(position);
            shopCode = sheet_brief.getId();

            score_tv.setText(sheet_brief.getName());
            viewModel.setSheetId(sheet_brief.getId());
            viewModel.setScoreTitle(sheet_brief.getName());
            scoreKind = "";

            reloadData();

        } else if (parent.getId() == R.id.score_lv) {

            // A tab 3 row opens its detail through the hosting activity, using event type 18,
            // visit mode 2 and the row's mainId. The activity must implement
            // OnHelperReadyListener, or the cast throws ClassCastException.
            final DataChart item = (DataChart) parent.getAdapter().getItem(position);
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 18;
            actionEvent.fragmentName = InspectionScoreFragment.CLASS_NAME;
            actionEvent.visitMode = 2;

            actionEvent.mainId = item.getMainId();
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

        }

    }


    /**
     * Ends the load-more animation and the loading dialog on any request failure, then shows the
     * error message.
     */
    @Override
    public void showApiError(ApiException ex) {
        refresh_smart.finishLoadmore();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this.context, ex.getMessage());
    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList cruiseShopBodyList) {

        // With no data, the server's info text is shown instead and shopDataList keeps its
        // previous value.
        if (cruiseShopBodyList.getData() == null) {
            SysUtils.showToast(this.context, cruiseShopBodyList.getInfo());
            return;
        }
        // Adds an entry with an empty id at the front of the list, so the popup's first choice
        // clears the sheet filter value.
        shopDataList = cruiseShopBodyList.getData();
        //加上一个'全部标准'
        CruiseShopData cruiseShopData = new CruiseShopData();
        cruiseShopData.setName("全部标准");
        cruiseShopData.setId("");
        shopDataList.add(0, cruiseShopData);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList cruiseShopResList) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this.context, cruiseShopResList.getBody().getInfo());
    }

    /**
     * Shows or hides the chart, the list and first_ll together; callers set emp_ll to the opposite
     * state.
     */
    void setListVisibility(int visibility) {
        score_lv.setVisibility(visibility);
        score_rv.setVisibility(visibility);
        first_ll.setVisibility(visibility);
    }


    /**
     * Chart step for tab 0. A null response or nonzero code only dismisses the dialog. The chart
     * type is the first entry's Z_2 parsed as an integer. With fewer than two entries, for example
     * one, the empty view shows and the chain stops there; otherwise the list is requested with
     * the current sort.
     */
    @Override
    public void showCategoryItems(CruiseShopBeanRes cruiseShopBeanRes) {
        if (cruiseShopBeanRes == null || cruiseShopBeanRes.getBody().getCode() != 0) {

            LoadingDialog.getInstance().dismissLoading();

            return;
        }
        classAdapter = new ChartAdapter(context, cruiseShopBeanRes.getBody().getData().getClasslist());
        classAdapter.showList = this::showList;
        classAdapter.viewType = Integer.parseInt(cruiseShopBeanRes.getBody().getData().getClasslist().get(0).getZ_2());
        score_rv.setAdapter(classAdapter);

        if (cruiseShopBeanRes.getBody().getData().getClasslist().size() < 2) {
            setListVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            LoadingDialog.getInstance().dismissLoading();
        } else {
            setListVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            presenter.getCategoryBottomItems(startDate, endDate, sortKey, sortOrders[sortIndex]);
        }

    }

    /**
     * List step for tab 0. It dismisses the dialog whatever the outcome, then replaces the adapter
     * with the returned rows; this list is not paged.
     */
    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {
        LoadingDialog.getInstance().dismissLoading();
        if (cruiseShopBeanRes == null || cruiseShopBeanRes.getBody().getCode() != 0) {
            return;
        }
        scoreAdapter = new ScoreStatAdapter(context, cruiseShopBeanRes.getBody().getData().getClasslist(), this.tabIndex);
        score_lv.setAdapter(scoreAdapter);
    }

    /**
     * Chart step for tab 1, with the same failure and empty rules as tab 0. The list request
     * passes page, which reloadData has set to 1.
     */
    @Override
    public void showTrendItems(CruiseShopBeanRes cruiseShopBeanRes) {
        if (cruiseShopBeanRes == null || cruiseShopBeanRes.getBody().getCode() != 0) {

            LoadingDialog.getInstance().dismissLoading();

            return;
        }

        classAdapter = new ChartAdapter(context, cruiseShopBeanRes.getBody().getData().getClasslist());
        classAdapter.showList = this::showList;
        classAdapter.viewType = Integer.parseInt(cruiseShopBeanRes.getBody().getData().getClasslist().get(0).getZ_2());
        score_rv.setAdapter(classAdapter);

        if (cruiseShopBeanRes.getBody().getData().getClasslist().size() < 2) {
            setListVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            LoadingDialog.getInstance().dismissLoading();
        } else {
            setListVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            presenter.getTrendBottomItems(startDate, endDate, dataList, shopCode, sortKey, sortOrders[sortIndex], page, 15);
        }
    }

    /**
     * Ends the load-more animation after a 500 ms delay and dismisses the dialog. Page 1 replaces
     * chartList and later pages append to it, and the adapter is rebuilt over the whole list. A
     * null class list leaves the shown rows as they are.
     */
    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {
        refresh_smart.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();

        if (cruiseShopBeanRes == null || cruiseShopBeanRes.getBody().getCode() != 0) {
            return;
        }
        if (cruiseShopBeanRes.getBody().getData().getClasslist() == null) {


            return;
        }
        //判断上下拉是否增加数据
        if (page == 1) {
            chartList.clear();
        }
        chartList.addAll(cruiseShopBeanRes.getBody().getData().getClasslist());
        scoreAdapter = new ScoreStatAdapter(context, this.chartList, this.tabIndex);
        score_lv.setAdapter(scoreAdapter);

    }

    /**
     * Same paging as the trend list. It also reattaches the row tap listener, so rows open their
     * detail through onItemClick.
     */
    @Override
    public void showDeductionItemsList(CruiseShopBeanRes cruiseShopBeanRes) {
        refresh_smart.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();

        if (cruiseShopBeanRes == null || cruiseShopBeanRes.getBody().getCode() != 0) {
            return;
        }
        if (cruiseShopBeanRes.getBody().getData().getClasslist() == null) {


            return;
        }
        //判断上下拉是否增加数据
        if (page == 1) {
            chartList.clear();
        }
        chartList.addAll(cruiseShopBeanRes.getBody().getData().getClasslist());
        scoreAdapter = new ScoreStatAdapter(context, this.chartList, this.tabIndex);
        score_lv.setAdapter(scoreAdapter);
        score_lv.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Chart step for tab 3. The list request body carries the current sort, filters, scoreKind and
     * page, with 15 rows per page.
     */
    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes cruiseShopBeanRes) {
        if (cruiseShopBeanRes == null || cruiseShopBeanRes.getBody().getCode() != 0) {

            LoadingDialog.getInstance().dismissLoading();
            return;
        }
        classAdapter = new ChartAdapter(context, cruiseShopBeanRes.getBody().getData().getClasslist());
        classAdapter.showList = this::showList;
        classAdapter.viewType = Integer.parseInt(cruiseShopBeanRes.getBody().getData().getClasslist().get(0).getZ_2());
        score_rv.setAdapter(classAdapter);

        if (cruiseShopBeanRes.getBody().getData().getClasslist().size() < 2) {
            setListVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            LoadingDialog.getInstance().dismissLoading();
        } else {
            setListVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            CruiseShopBody cruiseShopBody = new CruiseShopBody();

            cruiseShopBody.setParam(sortKey);
            cruiseShopBody.setSortType(sortOrders[sortIndex]);
            cruiseShopBody.setSheetId(shopCode);
            cruiseShopBody.setItemsId(scoreKind);
            cruiseShopBody.setStoreIds(dataList);

            cruiseShopBody.setEndTime(endDate);
            cruiseShopBody.setStartTime(startDate);
            cruiseShopBody.setPage(page);
            cruiseShopBody.setLimit(15);
            presenter.getDeductionItemsList(cruiseShopBody);

        }
    }

    /**
     * List step for tab 2. It dismisses the dialog and replaces the rows; this list is not paged.
     */
    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes) {

        LoadingDialog.getInstance().dismissLoading();
        if (cruiseShopBeanRes == null || cruiseShopBeanRes.getBody().getCode() != 0) {
            return;
        }
        scoreAdapter = new ScoreStatAdapter(context, cruiseShopBeanRes.getBody().getData().getClasslist(), this.tabIndex);
        score_lv.setAdapter(scoreAdapter);

    }

    /**
     * Chart step for tab 2, with the same failure and empty rules as the other chart steps.
     */
    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {
        if (cruiseShopBeanRes == null || cruiseShopBeanRes.getBody().getCode() != 0) {

            LoadingDialog.getInstance().dismissLoading();
            return;
        }
        classAdapter = new ChartAdapter(context, cruiseShopBeanRes.getBody().getData().getClasslist());
        classAdapter.showList = this::showList;
        classAdapter.viewType = Integer.parseInt(cruiseShopBeanRes.getBody().getData().getClasslist().get(0).getZ_2());
        score_rv.setAdapter(classAdapter);

        if (cruiseShopBeanRes.getBody().getData().getClasslist().size() < 2) {
            setListVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            LoadingDialog.getInstance().dismissLoading();
        } else {
            setListVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            presenter.getInspectTimeRangeList(startDate, endDate, dataList, shopCode, sortKey, sortOrders[sortIndex]);
        }

    }


    /**
     * Replaces the store filter in place with the chosen node's id followed by its direct
     * children's ids; a node with two children gives three ids, and grandchildren are not added.
     * It then updates the viewModel, the popup selection and the label, and reloads.
     */
    @Override
    public void onClick(TreeNode node, int viewId) {
        if (this.treeShopWin != null) {
            this.treeShopWin.dismiss();
        }
        dataList.clear();

        dataList.add(node.getId());
        scoreKind = "";
        List<TreeNode> children = (List<TreeNode>) node.getChildren();
        for (TreeNode sonNode : children
        ) {
            dataList.add(sonNode.getId());
        }
        viewModel.setStores(dataList);
        viewModel.setShopTitle(node.getName().toString());
        this.treeShopWin.setSelectedId(node.getId());
        shop_tv.setText(node.getName());
        reloadData();
    }

    /**
     * Button handler for the date-order alerts raised in DateSetListener; it only closes the
     * alert.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }


    /**
     * Called when a chart entry is tapped, and only tab 3 acts on it. It sets the item filter,
     * returns to page 1 and requests the deduction list directly, without reloading the chart.
     */
    @Override
    public void showList(String itemsId) {
        if (this.tabIndex == 3) {
            scoreKind = itemsId;
            page = 1;
            LoadingDialog.getInstance().showLoading(this.context, "加载中...", this::DoBackPress);

            CruiseShopBody cruiseShopBody = new CruiseShopBody();

            cruiseShopBody.setParam(sortKey);
            cruiseShopBody.setSortType(sortOrders[sortIndex]);
            cruiseShopBody.setSheetId(shopCode);
            cruiseShopBody.setItemsId(scoreKind);
            cruiseShopBody.setStoreIds(dataList);

            cruiseShopBody.setEndTime(endDate);
            cruiseShopBody.setStartTime(startDate);
            cruiseShopBody.setPage(page);
            cruiseShopBody.setLimit(15);
            presenter.getDeductionItemsList(cruiseShopBody);
        }
    }
}
