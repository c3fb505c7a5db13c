/*
 * Shows one configurable report screen made of a summary text, up to five chart lists and a
 * scrollable, paged and sortable table, and turns taps on them into new list requests.
 * showAnalysisParam reads the template settings first: which areas, charts and tabs are visible
 * and which suffix each chart matches. showChartData then fills the summary and charts, caches the
 * table row groups and hands the group for the selected part to bindTableData. bindTableData
 * rebuilds the header, cells and paging state inside the current ListRequestParam, whose lists the
 * table adapter shares. Paging, tab, sort and date handlers edit that param and its paramMap and
 * ask the presenter to reload, while drill-down, export and error actions go to the host activity,
 * which must implement OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.bean.respone.commonreport.Chart.Datatitle;
import com.telnobex.sq.bean.respone.excelform.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.R.id;
import com.telnobex.sq.sh.adapter.ChartAdapter;
import com.telnobex.sq.sh.adapter.ExcelTableAdapter;
import com.telnobex.sq.sh.adapter.ItemTreeAdapter2;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.EdsConstants;
import com.telnobex.sq.sh.model.ListRequestParam;
import com.telnobex.sq.sh.model.ParamPair;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.model.ReportItem;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.model.StringIntBean;
import com.telnobex.sq.sh.model.TripleStringBean;
import com.telnobex.sq.sh.view2.GoodsBottomButton;
import com.telnobex.sq.sh.view2.MyNestedScrollView;
import com.telnobex.sq.sh.view2.ScorllablePanelView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/***
 * 类似 excel 表格模板 Fragment
 * 该表格由 表格头、表格身两个部分构成
 */
@SuppressLint("ValidFragment")
public class ReportChartFragment extends BaseTemplateFragment implements View.OnLayoutChangeListener, GoodsBottomButton.GoodsBottomButtonCallback {

    @BindView(id.first_chartrv)
    RecyclerView first_chartrv;
    @BindView(id.second_chartrv)
    RecyclerView second_chartrv;
    @BindView(id.three_chartrv)
    RecyclerView three_chartrv;
    @BindView(id.four_chartrv)
    RecyclerView four_chartrv;
    @BindView(id.five_chartrv)
    RecyclerView five_chartrv;
    /**
     * Reassigned with findViewById in initViews and replaced by a new panel in bindTableData, so
     * after a full rebind this field points at the panel built there.
     */
    @BindView(id.scrpExcel)
    ScorllablePanelView scrpExcel;
    @BindView(id.chart_totaltx)
    TextView chart_totaltx;
    @BindView(id.chart_area_ll)
    LinearLayout chart_area_ll;
    @BindView(id.chart_totalrl)
    RelativeLayout chart_totalrl;
    @BindView(id.turn_toimg)
    ImageView turn_toimg;
    @BindView(id.fltReportRoot)
    FrameLayout fltReportRoot;
    /**
     * After each scroll and each chart data load, setCanScroll is given report_rl's current top,
     * but only while report_rl is visible.
     */
    @BindView(id.scrollView_chart)
    MyNestedScrollView scrollView_chart;
    @BindView(id.first_title_tx)
    TextView first_title_tx;
    @BindView(id.second_title_tx)
    TextView second_title_tx;
    @BindView(id.three_title_tx)
    TextView three_title_tx;
    @BindView(id.four_title_tx)
    TextView four_title_tx;
    @BindView(id.five_title_tx)
    TextView five_title_tx;
    @BindView(id.report_chart)
    FrameLayout report_chart;
    @BindView(id.report_rl)
    RelativeLayout report_rl;
    @BindView(id.right_img)
    ImageView right_img;
    @BindView(id.searchItemHead)
    LinearLayout searchItemHead;

    /**
     * Container that receives the watermark in bindTableData; its width and height are also
     * written to the saved state.
     */
    @BindView(id.scrollView_chart_fl)
    FrameLayout scrollView_chart_fl;


    /**
     * Holds the adapter built for the last matched chart series; bindChartAdapters reads a null
     * here as "no series matched".
     */
    private ChartAdapter chartAdapter;
    /**
     * Found by id in initViews and shown only when groupId is non-empty; onDestroy unregisters it
     * when it exists.
     */
    GoodsBottomButton bottomButton;

    /* 表格数据 */
    private List<List<Data>> tableRows;
    /* 以下string类型数据保存图表标题 */
    String chart1Title, chart2Title, chart3Title, chart4Title, chart5Title;
    /**
     * Suffix each chart series is matched against in bindChartAdapters. Stays "-1" until the
     * matching IsShowChartN entry supplies its default value.
     */
    String chart1DefaultValue = "-1", chart2DefaultValue = "-1", chart3DefaultValue = "-1", chart4DefaultValue = "-1", chart5DefaultValue = "-1";

    /**
     * Horizontal tab strip; its adapter and layout manager are set in showAnalysisParam.
     */
    RecyclerView tabRecyclerView;
    @BindView(id.grdvItemTrees)
    RecyclerView grdvItemTrees;
    /**
     * Created in showAnalysisParam. bindTableData and onShopClick call it without a null check, so
     * analysis params must arrive before table data or a row click.
     */
    ItemTreeAdapter2 tabAdapter;
    /**
     * Part id kept across a date change so showChartData can reselect the same part after the
     * reload.
     */
    String savedPartId;
    /**
     * Tab name entries keyed by attribute name, e.g. "Tab2Name"; hidden tabs are removed after the
     * settings loop.
     */
    Map<String, Xapplisttplctr> tabAttrMap = new HashMap<>();
    /**
     * IsShowTabN entries in arrival order; the pruning loop relies on that order to number them
     * from 1.
     */
    List<Xapplisttplctr> tabList = new LinkedList<>();

    /**
     * Index of the highlighted tab, passed to bindTableData so the tab adapter redraws the
     * selection.
     */
    private int selectedTabIndex = 0;
    /**
     * Set to 0 once an export request has been sent to the activity.
     */
    public int exportState = 1;
    /* 初始化可见图表个数 */
    public int visibleChartCount = 0;
    /**
     * Cleared when the template hides charts, when no chart series matched, or when a chart layout
     * pass leaves its right edge unchanged.
     */
    private boolean hasChartData = true;
    /**
     * Set by bindTableData when a row group is bound and cleared when append paging reaches the
     * last page; the scroll listener shows the page controls only while it is true.
     */
    boolean hasTableData;

    /**
     * Passes the request param to the base class, which keeps it as the current param.
     */
    @SuppressLint("ValidFragment")
    public ReportChartFragment(BaseParam requestParam) {
        super(requestParam);
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, which hands no
     * request param to the base class.
     */
    public ReportChartFragment() {
    }

    /**
     * Registers this fragment once in ReportActivity's fragmentStack; the contains check keeps a
     * re-created instance from being added twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && getActivity() instanceof ReportActivity) {
            if (!((ReportActivity) getActivity()).fragmentStack.contains(this))
                ((ReportActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_chart, container, false);
        initViews(fragView);
        // Restores the table block's top edge written by onSaveInstanceState under "Top".
        if (savedInstanceState != null) {
            report_rl.setTop(savedInstanceState.getInt("Top"));
        }
        return fragView;
    }

    /**
     * Wires the bottom button, the five chart lists, refresh and the scroll and touch listeners.
     * updateViews runs before the findViewById lookups, so it sees the views bound earlier.
     */
    @Override
    public void initViews(View fragView) {
        super.initViews(fragView);
        updateViews();
        scrpExcel = fragView.findViewById(id.scrpExcel);
        bottomButton = fragView.findViewById(id.lnrBottomToolRoot);
        tabRecyclerView = fragView.findViewById(id.recycler_label);

        // The bottom button only appears for a group; its filter takes the end date, main name
        // and, when goodsId parses as a long, the goods id.
        if (!TextUtils.isEmpty(groupId)) {
            bottomButton.setVisibility(View.VISIBLE);
            storeFilter = new StoreFilter();
            storeFilter.setStartDate(currentParam.endDate);
            storeFilter.setName(currentParam.mainName);
            // A goodsId that is not a long leaves the filter's id unset and is otherwise ignored.
            try {
                storeFilter.setId(Long.parseLong(currentParam.goodsId));
            } catch (Exception e){

            }

            bottomButton.setGroupID(groupId);
            bottomButton.setCommondityInfo(storeFilter);
            bottomButton.setActivity(getActivity());
            bottomButton.setListener(this);
            bottomButton.queryAttention();
        } else {
            bottomButton.setVisibility(View.GONE);
        }

        // Each chart list gets its own layout manager because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        WrapContentLinearLayoutManager wlm = new WrapContentLinearLayoutManager(getActivity());
        wlm.setOrientation(RecyclerView.VERTICAL);
        first_chartrv.setHasFixedSize(true);
        first_chartrv.setLayoutManager(wlm);

        WrapContentLinearLayoutManager wlm2 = new WrapContentLinearLayoutManager(getActivity());
        wlm2.setOrientation(RecyclerView.VERTICAL);
        second_chartrv.setHasFixedSize(true);
        second_chartrv.setLayoutManager(wlm2);

        WrapContentLinearLayoutManager wlm3 = new WrapContentLinearLayoutManager(getActivity());
        wlm3.setOrientation(RecyclerView.VERTICAL);
        three_chartrv.setHasFixedSize(true);
        three_chartrv.setLayoutManager(wlm3);

        WrapContentLinearLayoutManager wlm4 = new WrapContentLinearLayoutManager(getActivity());
        wlm4.setOrientation(RecyclerView.VERTICAL);
        four_chartrv.setHasFixedSize(true);
        four_chartrv.setLayoutManager(wlm4);

        WrapContentLinearLayoutManager wlm5 = new WrapContentLinearLayoutManager(getActivity());
        wlm5.setOrientation(RecyclerView.VERTICAL);
        five_chartrv.setHasFixedSize(true);
        five_chartrv.setLayoutManager(wlm5);

        /* 注册下拉刷新控件事件 */
        smrfDetail.setOnRefreshListener(this);
        // This fragment is also the global layout listener of the refresh layout, handled by the
        // base class.
        smrfDetail.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The tab strip and the item tree grid are exclusive: a visible tree grid hides the tabs.
        if (tabRecyclerView != null) {
            if (grdvItemTrees.getVisibility() == View.VISIBLE)
                tabRecyclerView.setVisibility(View.GONE);
            else
                tabRecyclerView.setVisibility(View.VISIBLE);
        }

        /* 图表区域的滚动与触摸监听 start */
        final Float[] ys = {0f, 0f};
        /* 屏幕宽度 */
        final int min_width = (int) (0.618 * (getContext().getResources().getDisplayMetrics().widthPixels));
        // min_width, 0.618 of the screen width, is used below as the height allowed per visible
        // chart; min_height is half the screen height.
        final int min_height = (int) (0.5 * getContext().getResources().getDisplayMetrics().heightPixels);
        // Shows the page controls once the scroll passes the estimated end of the chart block.
        // With a 1080x1920 screen, min_width is 667 and min_height 960; with the summary bottom at
        // 300 and two visible charts the threshold is 300 + 1334 - 200 = 1434.
        scrollView_chart.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, i, i1, i2, i3) -> {
            int isHander = 0;
            if (chart_area_ll.getVisibility() == View.VISIBLE) {
                isHander = chart_totalrl.getBottom() + min_width * visibleChartCount - 200;
            } else {
                isHander = chart_totalrl.getBottom() - 100;
            }
            // A threshold below min_height is replaced by 0, so any scroll position then shows the
            // controls, provided table data exists.
            if (i1 >= (isHander < min_height ? 0 : isHander) && hasTableData) {
                excelPagesRoot.setVisibility(View.VISIBLE);
            } else {
                excelPagesRoot.setVisibility(View.GONE);
            }
            Log.e("scrollView_chart", "  top:" + report_rl.getTop() + "  Y:" + report_rl.getY() + "  scrollY:" + i1 + "  scrollYold:" + i3);
            if (report_rl.getVisibility() == View.VISIBLE){
                scrollView_chart.setCanScroll(report_rl.getTop());
            }
        });
        // ys and xys are single-slot arrays so the lambda can update the down and up coordinates
        // it captures.
        final float[] xys = {0, 0};
        scrollView_chart.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ys[0] = motionEvent.getRawY();
                xys[0] = motionEvent.getRawX();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ys[1] = motionEvent.getRawY();
                xys[1] = motionEvent.getRawX();
                // A release whose vertical travel is 50 px or less in either direction returns
                // true and is consumed; a longer vertical drag returns false and reaches the
                // scroll view.
                if ( ((ys[1] - ys[0]) < -50f || (ys[1] - ys[0]) > 50f) && ((xys[1] - xys[0]) > -50f || (xys[1] - xys[0]) < 50f)){

                }else {
                    return true;
                }
            }
            return false;
        });
        // The close icon hides the summary box; the image icon starts an export.
        right_img.setOnClickListener(view -> hideChartTotal(view));
        View.OnClickListener mOnClickListener = view -> onExportClick(view);
        turn_toimg.setOnClickListener(mOnClickListener);
        /* end */
    }

    /**
     * Only hides the summary box; showAnalysisParam may show it again when AnalysisContent is "1".
     */
    private void hideChartTotal(View view) {
        chart_totalrl.setVisibility(View.GONE);
    }

    /* 开始导出数据 */
    private void onExportClick(View view) {
        // Action 6 carries the first entry of the param history and the current tag text to the
        // activity, which performs the export.
        ActionEvent ae = new ActionEvent();
        ae.action = 6;
        ae.data = paramHistory.get(0);
        ae.text = tagText;
        ae.flag = 1;
        ((OnHelperReadyListener) getActivity()).onHelperReady(ae);
        exportState = 0;
    }


    /**
     * Removes this fragment as layout listener from the chart lists and report root before the
     * base class tears down.
     */
    @Override
    public void onDestroy() {
        first_chartrv.removeOnLayoutChangeListener(this);
        second_chartrv.removeOnLayoutChangeListener(this);
        three_chartrv.removeOnLayoutChangeListener(this);
        four_chartrv.removeOnLayoutChangeListener(this);
        five_chartrv.removeOnLayoutChangeListener(this);
        fltReportRoot.removeOnLayoutChangeListener(this);
        if (bottomButton != null)
            bottomButton.unregister();
        super.onDestroy();
    }


    /**
     * Toggles the whole report container, charts and table together.
     */
    @Override
    void setTreeVisible(boolean visible) {
        report_chart.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles page-count, next, previous and tab taps; every other view goes to the base class.
     */
    @Override
    public void onClick(View v) {
        if (id.rltPageCountInfoRoot == v.getId()) {
            if (currentParam instanceof ListRequestParam) {
                ListRequestParam listRequestParam = (ListRequestParam) currentParam;
                int targetPage = 0;
                String mode = "";
                /* 判断目前是否是紧凑式模板 */
                if (listRequestParam.hasCutPage()) {
                    // In cut-page mode a tap on the page counter jumps to the last page, or back
                    // to page 1 from the last page; a single page ignores it.
                    if (listRequestParam.pageCount < 2) /* 只有1页不做任何处理 */
                        return;
                    // Example: page 2 of 5 goes to 5, page 5 of 5 goes to 1.
                    if (listRequestParam.pageNum != listRequestParam.pageCount)
                        targetPage = listRequestParam.pageCount;
                    else
                        targetPage = 1;
                    mode = "EDS_Load";
                } else {
                    // Without cut pages the counter loads the next page and appends its rows, e.g.
                    // page 3 of 4 asks for page 4 with "EDS_Append".
                    targetPage = listRequestParam.pageNum + 1;
                    mode = "EDS_Append";
                }
                // Past the last page nothing is requested and the view stays enabled.
                if (targetPage > listRequestParam.pageCount)
                    return;
                listRequestParam.edsLoad = mode;
                // Disabling the tapped view blocks repeated taps while the request runs.
                v.setEnabled(false);
                // Appending the final page hides the page controls and clears hasTableData so the
                // scroll listener keeps them hidden; a cut-page jump instead clears the shared
                // lists so the table is rebuilt.
                if (!listRequestParam.hasCutPage()) {
                    if (targetPage == listRequestParam.pageCount) {
                        hasTableData = false;
                        excelPagesRoot.setVisibility(View.GONE);
                    }
                } else {
                    listRequestParam.tripleList.clear();
                    listRequestParam.nestedList.clear();
                    listRequestParam.reportItems.clear();
                }
                listRequestParam.pageNum = targetPage;
                // Only a non-empty URL starts a request; pageTriggered tells bindTableData to
                // reuse the panel and scroll it to the top.
                String url = buildParamString(listRequestParam, "");
                if (url != null && !"".equals(url)) {
                    LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
                    pageTriggered = true;
                    presenter.loadChartList(listRequestParam.askKey, url);
                }
            }
        } else if (id.rltNextPage == v.getId()) {
            // Next page replaces the table: the shared lists are cleared and the PageNum entry
            // gets the new number as text while keeping its previous value.
            if (currentParam instanceof ListRequestParam) {
                ListRequestParam listRequestParam = (ListRequestParam) currentParam;
                int targetPage = listRequestParam.pageNum + 1;
                if (targetPage > listRequestParam.pageCount)
                    return;
                v.setEnabled(false);
                listRequestParam.edsLoad = EdsConstants.EDS_LOAD;
                listRequestParam.tripleList.clear();
                listRequestParam.nestedList.clear();
                listRequestParam.reportItems.clear();
                listRequestParam.pageNum = targetPage;
                ParamValue pageParm = new ParamValue();
                pageParm.text = listRequestParam.pageNum + "";
                if (listRequestParam.paramMap.containsKey("PageNum")) {
                    pageParm.value = listRequestParam.paramMap.get("PageNum").value;
                    listRequestParam.paramMap.remove("PageNum");
                }
                listRequestParam.paramMap.put("PageNum", pageParm);

                String url = buildParamString(listRequestParam, "");
                if (url != null && !"".equals(url)) {
                    LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
                    pageTriggered = true;
                    presenter.loadChartList(listRequestParam.askKey, url);
                }
            }
        } else if (id.rltLastPage == v.getId()) {
            if (currentParam instanceof ListRequestParam) {
                ListRequestParam listRequestParam = (ListRequestParam) currentParam;
                // Previous page mirrors next page; page 1 has no previous page and returns early.
                int targetPage = listRequestParam.pageNum - 1;
                if (targetPage < 1)
                    return;
                v.setEnabled(false);
                listRequestParam.edsLoad = EdsConstants.EDS_LOAD;
                listRequestParam.tripleList.clear();
                listRequestParam.nestedList.clear();
                listRequestParam.reportItems.clear();
                listRequestParam.pageNum = targetPage;
                ParamValue pageParm = new ParamValue();
                pageParm.text = listRequestParam.pageNum + "";
                if (listRequestParam.paramMap.containsKey("PageNum")) {
                    pageParm.value = listRequestParam.paramMap.get("PageNum").value;
                    listRequestParam.paramMap.remove("PageNum");
                }
                listRequestParam.paramMap.put("PageNum", pageParm);

                String url = buildParamString(listRequestParam, "");
                if (url != null && !"".equals(url)) {
                    LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
                    pageTriggered = true;
                    presenter.loadChartList(listRequestParam.askKey, url);
                }
            }
        } else if (id.label_sel_rl == v.getId()) {
            // A tab tap re-binds the cached row groups for the tab's part id without a network
            // request. The tab view carries its settings entry as tag and its index under the
            // toexcelname key.
            Xapplisttplctr attr = (Xapplisttplctr) v.getTag();
            currentParam.partId = attr.getDefaultV();
            selectedTabIndex = (int) v.getTag(id.toexcelname);
            bindTableData(tableRows, currentParam.partId, selectedTabIndex);
        } else
            super.onClick(v);
    }

    /**
     * Reads the template entries, sets area and chart visibility, collects chart titles and tab
     * entries, then builds the tab strip before the base class handles the same data.
     */
    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data datas) {
        if (null != datas && datas.getxAPPListTplctr() != null) {
            /* 需要显示的图表维度数据和图表数据名称 start */
            for (Xapplisttplctr applisttplctr : datas.getxAPPListTplctr()) {
                // An entry with a null attribute name is skipped, and the remaining entries are
                // still processed.
                if (applisttplctr.getAttrName() == null) continue;
                // Entries named Tab...Name become tab labels; entries starting IsShowTab, except
                // those ending in "le", become tab switches.
                if (applisttplctr.getAttrName() != null && applisttplctr.getAttrName().startsWith("Tab")
                        && applisttplctr.getAttrName().endsWith("Name")) {
                    tabAttrMap.put(applisttplctr.getAttrName(), applisttplctr);
                }

                if (applisttplctr.getAttrName() != null && applisttplctr.getAttrName().startsWith("IsShowTab")
                        && !applisttplctr.getAttrName().endsWith("le")) {
                    tabList.add(applisttplctr);
                }

                // A hidden chart area also clears hasChartData, so updateViews closes the loading
                // dialog without waiting for charts.
                if (applisttplctr.getAttrName().equals("IsShowChart")) {
                    if (applisttplctr.getAttrValue().equals("1"))
                        chart_area_ll.setVisibility(View.VISIBLE);
                    else {
                        chart_area_ll.setVisibility(View.GONE);
                        hasChartData = false;
                    }
                }
                if (applisttplctr.getAttrName().equals("IsShowTable")) {
                    if (applisttplctr.getAttrValue().equals("1")) {
                        fltReportRoot.setVisibility(View.VISIBLE);
                        report_rl.setVisibility(View.VISIBLE);
                    } else {
                        fltReportRoot.setVisibility(View.GONE);
                        report_rl.setVisibility(View.GONE);
                    }
                }
                if (applisttplctr.getAttrName().equals("AnalysisContent")) {
                    if (applisttplctr.getAttrValue().equals("1"))
                        chart_totalrl.setVisibility(View.VISIBLE);
                    else
                        chart_totalrl.setVisibility(View.GONE);
                }
                if (applisttplctr.getAttrName().equals("Chart1Name")) {
                    chart1Title = applisttplctr.getAttrValue();
                }
                if (applisttplctr.getAttrName().equals("Chart2Name")) {
                    chart2Title = applisttplctr.getAttrValue();
                }
                if (applisttplctr.getAttrName().equals("Chart3Name")) {
                    chart3Title = applisttplctr.getAttrValue();
                }
                if (applisttplctr.getAttrName().equals("Chart4Name")) {
                    chart4Title = applisttplctr.getAttrValue();
                }
                if (applisttplctr.getAttrName().equals("Chart5Name")) {
                    chart5Title = applisttplctr.getAttrValue();
                }
                // Any value other than "0" shows chart 1; its default value becomes the suffix its
                // series must match.
                if (applisttplctr.getAttrName().equals("IsShowChart1")) {
                    chart1DefaultValue = applisttplctr.getDefaultV();
                    if (!applisttplctr.getAttrValue().equals("0")) {
                        first_chartrv.setVisibility(View.VISIBLE);
                        first_title_tx.setVisibility(View.VISIBLE);
                        // The title is read from chart1Title as collected so far, so it shows only
                        // when Chart1Name came earlier in the list.
                        setChartTitle(first_title_tx, 1);
                        // Each shown chart adds to visibleChartCount, which the scroll listener
                        // multiplies by min_width.
                        visibleChartCount++;
                        // Chart 1 always gets the layout listener when shown; charts 2 to 5 get it
                        // only when they are the first visible chart.
                        first_chartrv.addOnLayoutChangeListener(this);
                    } else {
                        first_title_tx.setVisibility(View.GONE);
                        first_chartrv.setVisibility(View.GONE);
                    }
                }
                if (applisttplctr.getAttrName().equals("IsShowChart2")) {
                    chart2DefaultValue = applisttplctr.getDefaultV();
                    if (!applisttplctr.getAttrValue().equals("0")) {
                        second_chartrv.setVisibility(View.VISIBLE);
                        second_title_tx.setVisibility(View.VISIBLE);
                        setChartTitle(second_title_tx, 2);
                        visibleChartCount++;
                        if (visibleChartCount == 1)
                            second_chartrv.addOnLayoutChangeListener(this);
                    } else {
                        second_chartrv.setVisibility(View.GONE);
                        second_title_tx.setVisibility(View.GONE);
                    }
                }
                if (applisttplctr.getAttrName().equals("IsShowChart3")) {
                    chart3DefaultValue = applisttplctr.getDefaultV();
                    if (!applisttplctr.getAttrValue().equals("0")) {
                        three_chartrv.setVisibility(View.VISIBLE);
                        three_title_tx.setVisibility(View.VISIBLE);
                        setChartTitle(three_title_tx, 3);
                        visibleChartCount++;
                        if (visibleChartCount == 1)
                            three_chartrv.addOnLayoutChangeListener(this);
                    } else {
                        three_chartrv.setVisibility(View.GONE);
                        three_title_tx.setVisibility(View.GONE);
                    }
                }
                if (applisttplctr.getAttrName().equals("IsShowChart4")) {
                    chart4DefaultValue = applisttplctr.getDefaultV();
                    if (!applisttplctr.getAttrValue().equals("0")) {
                        four_chartrv.setVisibility(View.VISIBLE);
                        four_title_tx.setVisibility(View.VISIBLE);
                        setChartTitle(four_title_tx, 4);
                        visibleChartCount++;
                        if (visibleChartCount == 1)
                            four_chartrv.addOnLayoutChangeListener(this);
                    } else {
                        four_chartrv.setVisibility(View.GONE);
                        four_title_tx.setVisibility(View.GONE);
                    }
                }
                if (applisttplctr.getAttrName().equals("IsShowChart5")) {
                    chart5DefaultValue = applisttplctr.getDefaultV();
                    if (!applisttplctr.getAttrValue().equals("0")) {
                        five_chartrv.setVisibility(View.VISIBLE);
                        five_title_tx.setVisibility(View.VISIBLE);
                        setChartTitle(five_title_tx, 5);
                        visibleChartCount++;
                        if (visibleChartCount == 1)
                            five_chartrv.addOnLayoutChangeListener(this);
                    } else {
                        five_chartrv.setVisibility(View.GONE);
                        five_title_tx.setVisibility(View.GONE);
                    }
                }
                /* end */
            }
            // k counts original positions, so removed entries still advance it. For [IsShowTab1=1,
            // IsShowTab2=0, IsShowTab3=1], k=2 matches, and Tab2Name and that switch are dropped.
            int k = 1;
            for (Iterator<Xapplisttplctr> it = tabList.iterator(); it.hasNext(); ) {
                Xapplisttplctr attr = it.next();
                if (attr.getAttrName().equals("IsShowTab" + k) && attr.getAttrValue().equals("0")) {
                    tabAttrMap.remove("Tab" + k + "Name");
                    it.remove();
                }
                k++;
            }
            // The tab strip is created here on every call, with the pruned list and name map.
            BaseTemplateFragment.WrapContentLinearLayoutManager lm = new BaseTemplateFragment.WrapContentLinearLayoutManager(getContext());
            lm.setOrientation(RecyclerView.HORIZONTAL);
            tabRecyclerView.setLayoutManager(lm);
            tabAdapter = new ItemTreeAdapter2(getContext(), this, tabList, tabAttrMap);
            tabRecyclerView.setAdapter(tabAdapter);

        }
        super.showAnalysisParam(datas);
    }

    /* 设置图表标题 */
    public void setChartTitle(TextView tv, int cValue) {
        switch (cValue) {
            case 1:
                tv.setText(chart1Title);
                break;
            case 2:
                tv.setText(chart2Title);
                break;
            case 3:
                tv.setText(chart3Title);
                break;
            case 4:
                tv.setText(chart4Title);
                break;
            case 5:
                tv.setText(chart5Title);
        }

    }

    @Override
    public void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data datas) {
        if (null != datas) {

            // An empty partId marks a full load: summary, charts and all row groups come from this
            // response.
            if (TextUtils.isEmpty(currentParam.partId)) {
                try {
                    // Summary text comes from R1[0][0]; a missing entry is ignored and the old
                    // text stays.
                    setTotalText(datas.getR1().get(0).get(0));
                } catch (Exception e) {

                }
                bindChartAdapters(datas.getR2());
                // All row groups are cached so tab switches can rebind without reloading.
                tableRows = datas.getR3();
                /* 优先使用之前保存的部门编号 */
                if (!TextUtils.isEmpty(savedPartId))
                    currentParam.partId = savedPartId;
                else {
                    // Without a saved part id the selection returns to the first tab.
                    selectedTabIndex = 0;
                    // Without a saved id, the first tab's default value is used, or an empty id
                    // when no tab is visible.
                    currentParam.partId = tabList.isEmpty() ? "" : tabList.get(0).getDefaultV();
                }
                bindTableData(tableRows, currentParam.partId, selectedTabIndex);
            } else {
                // With a partId set, the response carries only the changed rows; an empty R3 shows
                // a message and stops here.
                if (datas.getR3() == null || datas.getR3().size() < 1) {
                    showMessage("暂无数据！");
                    LoadingDialog.getInstance().dismissLoading();
                    return;
                }
                // The cached group whose rows contain the incoming first row's Z_0 is swapped, at
                // the same index j, for the new group, then the table is rebound.
                if (tableRows != null) {
                    int j = 0;
                    loop:
                    for (Iterator<List<Data>> it = tableRows.iterator(); it.hasNext(); j++) {
                        List<Data> datas1 = it.next();
                        for (Data data : datas1) {
                            if (data.getZ_0().equals(datas.getR3().get(0).get(0).getZ_0())) {
                                it.remove();
                                tableRows.add(j, datas.getR3().get(0));
                                // The labelled break leaves both loops right after the swap, so
                                // the iterator is not used again once the list has been changed
                                // directly.
                                break loop;
                            }
                        }
                    }
                    bindTableData(tableRows, currentParam.partId, selectedTabIndex);
                }
            }

        }
        // Posted so report_rl's top is read after the new content has been laid out.
        report_rl.post(() -> {
            if (report_rl.getVisibility() == View.VISIBLE){
                scrollView_chart.setCanScroll(report_rl.getTop());
            }
        });
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("Top", report_rl.getTop());
        outState.putInt("width", scrollView_chart_fl.getWidth());
        outState.putInt("height", scrollView_chart_fl.getHeight());
    }

    //=======================================================
    // 消息处理
    //=======================================================
    @Override
    public void processMessage(Message msg) {
        // Builds the table screenshot for msg.arg1 and, when loggingEnabled is set, draws a
        // watermark over it. Any failure logs, closes the loading dialog and skips the base
        // handler.
        try {
            screenshot = createRecyclerBitmap(rltShopPerformHeadRoot, tableAdapter, msg.arg1);
            if (AppConstants.loggingEnabled) {
                Canvas canvas = new Canvas(screenshot);
                // Logo text is the first three characters of the shop name plus photoPath, e.g.
                // "ABCDE" gives "ABC" plus photoPath; shorter names are used whole.
                String logoName = AppConstants.shopName.length() > 3 ?
                        (AppConstants.shopName.substring(0, 3) + AppConstants.photoPath) : (AppConstants.shopName + AppConstants.photoPath);
                // Watermark size is (header items + 1) times the first header cell's width by
                // (rows + 1) times the first row's height, taken from the live panel.
                Bitmap bitmap = createWatermarkBitmap((scrpExcel.getHeaderView().getAdapter().getItemCount() + 1) * scrpExcel.getHeaderView().getChildAt(0).getWidth(),
                        (scrpExcel.getRecyclerView().getAdapter().getItemCount() + 1) * scrpExcel.getRecyclerView().getChildAt(0).getHeight(), 0, Color.parseColor("#88999999"), getContext(), logoName);
                if (bitmap != null) {
                    SoftReference<Bitmap> softReference = new SoftReference<>(bitmap);
                    canvas.drawBitmap(softReference.get(), 0f, 0f, null);
                }
            }
        } catch (Exception e) {
            Log.e("getViewBG:", "--> " + e.getMessage());
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        super.processMessage(msg);

    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> list) {

    }

    @Override
    public void showExcelFormItems(List<Data> list) {

    }


    /**
     * The server text may mark line breaks as a literal backslash-n or "/n"; both become real
     * newlines, so "a/nb" shows on two lines.
     */
    public void setTotalText(Datatitle dataTitle) {
        if (null != dataTitle)
            chart_totaltx.setText(dataTitle.getAnalysisContent().replace("\\n", "\n").replace("/n", "\n"));
    }

    /**
     * Sends each chart series to the chart list whose default value ends its first item's Z_0,
     * e.g. Z_0 "x,12" goes to a chart whose default is "12".
     */
    public void bindChartAdapters(List<List<DataChart>> data) {
        if (null != data) {
            for (List<DataChart> dataChart : data) {
                DataChart dataChart1 = dataChart.get(0);
                if (dataChart1.getZ_0() != null) {
                    // Charts are tried in order 1 to 5 and the first matching suffix wins; a
                    // series that matches none is dropped.
                    if (dataChart1.getZ_0().endsWith("," + chart1DefaultValue.trim())) {
                        chartAdapter = new ChartAdapter(getContext(), dataChart);
                        // The first item's Z_2 must be an integer; it picks the adapter's view
                        // type.
                        chartAdapter.viewType = Integer.parseInt(dataChart1.getZ_2());
                        first_chartrv.setAdapter(chartAdapter);
                    } else if (dataChart1.getZ_0().endsWith("," + chart2DefaultValue.trim())) {
                        chartAdapter = new ChartAdapter(getContext(), dataChart);
                        chartAdapter.viewType = Integer.parseInt(dataChart1.getZ_2());
                        second_chartrv.setAdapter(chartAdapter);
                    } else if (dataChart1.getZ_0().endsWith("," + chart3DefaultValue.trim())) {
                        chartAdapter = new ChartAdapter(getContext(), dataChart);
                        chartAdapter.viewType = Integer.parseInt(dataChart1.getZ_2());
                        three_chartrv.setAdapter(chartAdapter);
                    } else if (dataChart1.getZ_0().endsWith("," + chart4DefaultValue.trim())) {
                        chartAdapter = new ChartAdapter(getContext(), dataChart);
                        chartAdapter.viewType = Integer.parseInt(dataChart1.getZ_2());
                        four_chartrv.setAdapter(chartAdapter);
                    } else if (dataChart1.getZ_0().endsWith("," + chart5DefaultValue.trim())) {
                        chartAdapter = new ChartAdapter(getContext(), dataChart);
                        chartAdapter.viewType = Integer.parseInt(dataChart1.getZ_2());
                        five_chartrv.setAdapter(chartAdapter);
                    }

                }
            }
            // A null adapter here means no series matched any chart during this or an earlier
            // call.
            if (null == chartAdapter)
                hasChartData = false;
        }
    }

    /***
     * 把数据绑定到表格上
     *
     * @param data 要绑定的数据
     */
    public void bindTableData(List<List<Data>> data, String partId, int tabIndex) {
        /* 依据当前选择的下拉选项Id 来选择对应的集合 */
        List<Data> selectedData = null;
        // Picks the last row group whose first row's Z_0 ends with partId; with an empty partId
        // every group matches and the last one wins.
        if (data != null)
            for (List<Data> dataList : data) {
                if (dataList.get(0).getZ_0().endsWith(partId))
                    selectedData = dataList;
            }
        // The tab highlight follows tabIndex even when no group matches.
        tabAdapter.setSelectedPosition(tabIndex);
        tabAdapter.notifyDataSetChanged();
        /* 开启面板文件转换 -> Img 图片 */
        turn_toimg.setVisibility(View.VISIBLE);
        // No matching group hides the panel and the export icon and shows a message only while the
        // table block is visible.
        if (null == selectedData) {
            scrpExcel.setVisibility(View.GONE);
            updateViews();
            if (report_rl.getVisibility() == View.VISIBLE) {
                showMessage("暂无数据！");
            }
            LoadingDialog.getInstance().dismissLoading();
            turn_toimg.setVisibility(View.GONE);
            return;
        }
        // Marks a successful bind. The next onChartDataCompleted then does not re-enable the page
        // buttons; it only resets loadState to -1.
        resultCode = 1;
        // From here the current param must be a ListRequestParam; its lists, page numbers and
        // paramMap are rewritten below.
        ListRequestParam currentParam = (ListRequestParam) this.currentParam;
        pageInfoRoot.setEnabled(true);
        /* 紧凑式模板 */
        if (currentParam.hasCutPage()) {
            excelPagesRoot.setVisibility(View.VISIBLE);
            lastPageLayout.setVisibility(View.VISIBLE);
            nextPageLayout.setVisibility(View.VISIBLE);
            pageInfoRoot.setVisibility(View.VISIBLE);
            lastPageLayout.setEnabled(true);
            nextPageLayout.setEnabled(true);
        } else {
            lastPageLayout.setVisibility(View.GONE);
            nextPageLayout.setVisibility(View.GONE);
            pageInfoRoot.setVisibility(View.GONE);
            lastPageLayout.setEnabled(false);
            nextPageLayout.setEnabled(false);
            pageInfoRoot.setEnabled(false);
        }
        // One table adapter is kept for the fragment's lifetime and reconfigured on each bind.
        if (tableAdapter == null) {
            tableAdapter = new ExcelTableAdapter();
            tableAdapter.setClickListener(this);
        }
        // Locked column names remove the title row and leave one header column; otherwise two.
        // Locked heads likewise drop the shop column and leave one header row.
        if (!currentParam.hasLockColName()) {
            tableAdapter.hasTitleRow = true;
            tableAdapter.headerColumnCount = 2;
        } else {
            tableAdapter.hasTitleRow = false;
            tableAdapter.headerColumnCount = 1;
        }
        if (!currentParam.hasLockHead()) {
            tableAdapter.hasShopColumn = true;
            tableAdapter.headerRowCount = 2;
        } else {
            tableAdapter.hasShopColumn = false;
            tableAdapter.headerRowCount = 1;
        }
        // tripleBean is kept on the param so its label survives rebinds and sorting can read it.
        TripleStringBean topRow = null;
        if (currentParam.tripleBean != null)
            topRow = currentParam.tripleBean;
        else
            currentParam.tripleBean = topRow = new TripleStringBean();
        List<List<StringIntBean>> valueCells = null;
        // The param's own lists are cleared (except when appending a page) and reused, so the
        // adapter and requestParam share the same instances. Clearing them elsewhere (paging,
        // sorting, date change) empties the table behind the adapter.
        boolean appendRows = pageTriggered && "EDS_Append".equals(currentParam.edsLoad);
        if (currentParam.nestedList != null) {
            if (!appendRows) currentParam.nestedList.clear();
            valueCells = currentParam.nestedList;
        } else {
            valueCells = new ArrayList<>();
            currentParam.nestedList = valueCells;
        }
        List<TripleStringBean> titles = null;
        if (currentParam.tripleList != null) {
            if (!appendRows) currentParam.tripleList.clear();
            titles = currentParam.tripleList;
        } else {
            titles = new ArrayList<>();
            currentParam.tripleList = titles;
        }
        List<ReportItem> reportItems = null;
        if (currentParam.reportItems != null) {
            if (!appendRows) currentParam.reportItems.clear();
            reportItems = currentParam.reportItems;
        } else {
            reportItems = new ArrayList<>();
            currentParam.reportItems = reportItems;
        }
        // Row 0 holds paging and sort metadata: Z_1 page count, Z_2 page number, Z_3 column count,
        // Z_4 sort field and Z_5 sort type.
        if (null != selectedData && selectedData.size() > 0) {
            Data sData = selectedData.get(0);
            excelData = sData;
            currentParam.pageCount = sData.getZ_1();
            currentParam.pageNum = sData.getZ_2();
            currentParam.columnCount = sData.getZ_3();
            currentParam.orderType = sData.getZ_5() + "";
            hasTableData = true;
            pageInfoText.setText(currentParam.pageNum + "/" + currentParam.pageCount);
            // PageNum, OdbyType and OdbyChr are replaced with the server's values as text while
            // each keeps its previous value field, so the next request repeats the server state.
            ParamValue pageParm = new ParamValue();
            pageParm.text = currentParam.pageNum + "";
            if (currentParam.paramMap.containsKey("PageNum")) {
                pageParm.value = currentParam.paramMap.get("PageNum").value;
                currentParam.paramMap.remove("PageNum");
            }
            currentParam.paramMap.put("PageNum", pageParm);
            currentParam.orderType = sData.getZ_5() + "";
            ParamValue odByTypeParam = new ParamValue();
            odByTypeParam.text = currentParam.orderType;
            if (currentParam.paramMap.containsKey("OdbyType")) {
                odByTypeParam.value = currentParam.paramMap.get("OdbyType").value;
                currentParam.paramMap.remove("OdbyType");
            }
            currentParam.paramMap.put("OdbyType", odByTypeParam);
            currentParam.orderChr = sData.getZ_4();
            ParamValue odByChrParam = new ParamValue();
            odByChrParam.text = currentParam.orderChr;
            if (currentParam.paramMap.containsKey("OdbyChr")) {
                odByChrParam.value = currentParam.paramMap.get("OdbyChr").value;
                currentParam.paramMap.remove("OdbyChr");
            }
            currentParam.paramMap.put("OdbyChr", odByChrParam);
            /* 数据中是否存在:锁定列名称 */
            if (sData.getA_2() != null)
                currentParam.extraLabel = sData.getA_2();
            else
                currentParam.extraLabel = "";
            /* 处理 表格头 数据 */
            if (titles.size() < 1) {
                // The header is built only when titles is empty, so appended pages reuse it. The
                // first cell shows extraLabel and sorts as "d_0".
                topRow.first = currentParam.extraLabel;
                topRow.third = "d_0";
                // Titles come from getD_1 to getD_columnCount on row 0; with columnCount 3 that is
                // getD_1..getD_3 and keys "d_1".."d_3".
                for (int i = 1; i <= currentParam.columnCount; i++) {
                    String getter = "getD_" + i;
                    TripleStringBean top = null;
                    top = new TripleStringBean();
                    top.second = sData.getA_0();
                    try {
                        // A getter that is missing or fails leaves that title's text null and only
                        // prints the stack trace.
                        Method method = sData.getClass().getMethod(getter);
                        top.first = (String) method.invoke(sData);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    top.third = "d_" + i;
                    titles.add(top);
                }
            }
            tableAdapter.setSelectedTitle(topRow);
            /* 处理 表格身 数据 */
            if (selectedData.size() > 1 && !appendRows)
                valueCells.clear();

            // Each later row becomes a ReportItem for the fixed left column and a cell list read
            // with the same getD_N getters.
            for (int row = 1; row < selectedData.size(); row++) {
                Data rData = selectedData.get(row);
                ReportItem item = new ReportItem();
                item.reportKey = rData.getA_0();
                item.reportName = rData.getA_2();
                item.code = rData.getA_1();
                item.type = rData.getZ_5();
                item.reportKey = rData.getA_0();
                reportItems.add(item);
                List<StringIntBean> rCells = new LinkedList<>();
                for (int column = 1; column <= currentParam.columnCount; column++) {
                    StringIntBean cData = new StringIntBean();
                    cData.rowId = rData.getA_0();
                    cData.type = rData.getZ_5();
                    String getter = "getD_" + column;
                    try {
                        Method method = rData.getClass().getMethod(getter);
                        cData.name = (String) method.invoke(rData);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    rCells.add(cData);
                }
                valueCells.add(rCells);
            }
        }
        // The adapter receives the param's own lists, so later clears on the param empty the table
        // as well.
        tableAdapter.setCellGrid(valueCells);
        tableAdapter.setTitleList(titles);
        tableAdapter.setShopList(reportItems);
        tableAdapter.setSortType(currentParam.orderType);
        tableAdapter.setSortField(currentParam.orderChr);
        // kpiName follows the sort field: "d_0" or "a_2" uses the locked column label, any other
        // field the header whose key matches. An empty header list leaves kpiName unchanged.
        for (Iterator<TripleStringBean> it = currentParam.tripleList.iterator(); it != null && it.hasNext(); ) {
            TripleStringBean title = it.next();
            if (currentParam.orderChr.equals("d_0") || currentParam.orderChr.equals("a_2")) {
                this.currentParam.kpiName = currentParam.tripleBean.first;
                break;
            }
            if (title.third.equals(currentParam.orderChr)) {
                this.currentParam.kpiName = title.first;
                break;
            }
        }
        // The first NegRedFlag pair with a value sets the adapter's sort order.
        for (ParamPair pair : currentParam.paramPairs) {
            if (pair.name.equals("NegRedFlag") && pair.value != null) {
                tableAdapter.setSortOrder(pair.value);
                break;
            }
        }

        Rect rect = new Rect();
        searchItemHead.getGlobalVisibleRect(rect);
        // The table block's height is the report container's height less 40 dp, fixed when the
        // table is bound.
        int h = report_chart.getHeight()
                - DensityUtil.dp2px(40f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        fltReportRoot.setLayoutParams(params);
        // Page button states. When pageNum equals totalPage and is 0 or 1, everything is hidden.
        // When pageNum equals totalPage and is above 1, only prevPageButton shows. When pageNum is
        // 1 of more pages, only nextPageButton shows. Otherwise both show.
        if (currentParam.pageNum == currentParam.pageCount && (currentParam.pageNum == 1 || currentParam.pageNum == 0)) {
            lastPageLayout.setVisibility(View.GONE);
            nextPageLayout.setVisibility(View.GONE);
            lastPageLayout.setEnabled(false);
            nextPageLayout.setEnabled(false);
            pageInfoRoot.setVisibility(View.GONE);
        } else if (currentParam.pageNum == currentParam.pageCount && currentParam.pageNum != 1 && currentParam.pageNum != 0) {
            lastPageLayout.setVisibility(View.VISIBLE);
            nextPageLayout.setVisibility(View.GONE);
            lastPageLayout.setEnabled(true);
            pageInfoRoot.setVisibility(View.VISIBLE);
            excelPagesRoot.setVisibility(View.VISIBLE);
        } else if (currentParam.pageNum != currentParam.pageCount && currentParam.pageNum == 1) {
            nextPageLayout.setVisibility(View.VISIBLE);
            lastPageLayout.setVisibility(View.GONE);
            nextPageLayout.setEnabled(true);
            pageInfoRoot.setVisibility(View.VISIBLE);
            excelPagesRoot.setVisibility(View.VISIBLE);
        } else {
            lastPageLayout.setVisibility(View.VISIBLE);
            nextPageLayout.setVisibility(View.VISIBLE);
            lastPageLayout.setEnabled(true);
            nextPageLayout.setEnabled(true);
            pageInfoRoot.setVisibility(View.VISIBLE);
            excelPagesRoot.setVisibility(View.VISIBLE);
        }
        scrpExcel.setVisibility(View.VISIBLE);
        scrpExcel.setBackgroundColor(0x00ffffff);
        try {
            // A sort reload reuses the panel, setting the adapter or resetting it; its flag is
            // cleared so the next bind takes its own path.
            if (pendingReload) {
                pendingReload = false;
                if (scrpExcel.getAdapt() == null)
                    scrpExcel.setPanelAdapter(tableAdapter);
                else
                    scrpExcel.reset();
            } else if (pageTriggered) {
                pageTriggered = false;
                if (scrpExcel.getAdapt() == null)
                    scrpExcel.setPanelAdapter(tableAdapter);
                else
                    scrpExcel.reset();
                scrpExcel.postScrollToTop();
            } else {
                // Any other bind replaces the panel with a new one built around the adapter.
                fltReportRoot.removeView(scrpExcel);
                scrpExcel = new ScorllablePanelView(getContext(), tableAdapter);
                fltReportRoot.addView(scrpExcel);
                fltReportRoot.setVisibility(View.VISIBLE);
                // With a carried sort the new panel scrolls to the sort field's column.
                if (cariedOdby) {
                    // The sort field's number becomes a zero-based column. For example, "d_5"
                    // becomes 4 and "a_2" becomes 1. A field without a numeric suffix keeps the
                    // default scroll position.
                    try {
                        int k = Integer.parseInt(currentParam.orderChr.replace("d_", "").replace("a_", "")) - 1;
                        scrpExcel.setScrollPos(k);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            // The panel is stored under the current history depth, so each level of drill-down has
            // its own panel.
            panelMap.put(paramHistory.size(), scrpExcel);
        } catch (Exception e) {

        }
        flag = true;
        updateViews();
        // layoutPending asks for the zoom view to be shown again after the rebind.
        if (layoutPending)
            onZoomBrowse();
        // The watermark listener is registered once: active is cleared here, and the listener
        // applies the watermark only while the container has fewer than two children.
        if (active) {
            if (AppConstants.loggingEnabled) {
                active = false;
                String logoName = AppConstants.shopName.length() > 3 ?
                        (AppConstants.shopName.substring(0, 3) + AppConstants.photoPath) : (AppConstants.shopName + AppConstants.photoPath);
                scrollView_chart_fl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        Log.e("setWaterBG", " -- >" + scrollView_chart_fl.getWidth() + "----" + scrollView_chart_fl.getHeight());
                        if (scrollView_chart_fl.getChildCount() < 2)
                            SysUtils.addWatermark(scrollView_chart_fl, scrollView_chart_fl, 0, Color.parseColor("#33999999"), getContext(), logoName);

                    }
                });
            }
        }
    }

    @Override
    public void updateViews() {
        super.updateViews();
        if (tabRecyclerView != null) {
            // The tab strip is hidden while the tree grid shows or when no tab names exist.
            if (grdvItemTrees.getVisibility() == View.VISIBLE || tabAttrMap.size()<1)
                tabRecyclerView.setVisibility(View.GONE);
            else
                tabRecyclerView.setVisibility(View.VISIBLE);
        }
        // Once hasChartData is false, which onLayoutChange also sets, every updateViews call
        // closes the loading dialog.
        if (!hasChartData) {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    /**
     * bindTableData sets resultCode to 1 on success; a negative value here means nothing was bound
     * since the last completion, so the page buttons disabled by onClick are turned back on.
     */
    @Override
    public void onChartDataCompleted() {
        /* 恢复翻页按钮可用 */
        if (resultCode < 0) {
            nextPageLayout.setEnabled(true);
            lastPageLayout.setEnabled(true);
        }
        resultCode = -1;
    }

    @Override
    public void refreshReportView() {
        /* 判断是否需要重新加载表格数据 */
        ListRequestParam listRequestParam = (ListRequestParam) this.currentParam;
        // Reloads only for a pending load or append, or when no header has been built yet. PartID
        // is sent with the current partId as text.
        if (EdsConstants.EDS_LOAD.equals(listRequestParam.edsLoad)
                || "EDS_Append".equals(listRequestParam.edsLoad) || ((ListRequestParam) this.currentParam).tripleList.size() < 1) {
            ParamValue partParamValue = new ParamValue();
            partParamValue.text = listRequestParam.partId;
            this.currentParam.paramMap.put("PartID", partParamValue);
            // A partId that does not parse as an int, including an empty one, becomes an empty
            // string, which makes showChartData treat the response as a full load.
            try {
                Integer.parseInt(this.currentParam.partId);

            } catch (Exception e) {
                this.currentParam.partId = "";
            }
            String url = buildParamString(this.currentParam, null);
            if (url != null && !"".equals(url))
                presenter.loadChartList(this.currentParam.askKey, url);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The dialog opens before the base refresh so it covers the request the base class starts.
        LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
        super.onRefresh(refreshLayout);
    }

    /**
     * Header tap: a new field starts with sort type "2"; the same field flips between "1" and "2".
     * The table then reloads from page 1.
     */
    @Override
    public void onTitleClick(String sortType, String sortField) {
        ListRequestParam currentParam = (ListRequestParam) this.currentParam;
        if (this.currentParam instanceof ListRequestParam) {
            /* 检测是否点击了不同的排序项 */
            if (null == sortType)
                sortType = "";
            if (null == sortField)
                sortField = "";
            // Stored field "a_2" is compared as "d_0" because a tap on "d_0" is saved as "a_2"
            // below. Example: sorted by d_1, tapping d_3 gives sortType "1", then orderType "2".
            String defSortField = tableAdapter.getSortField();
            if (defSortField.equals("a_2"))
                defSortField = "d_0";
            /* 如果点击了不同的排序项 则重置排序类型 */
            if (!defSortField.equals(sortField))
                sortType = "1";
            /* 排序字段 */
            currentParam.orderChr = sortField;
            this.tableAdapter.setSortField(currentParam.orderChr);
            for (Iterator<TripleStringBean> it = currentParam.tripleList.iterator(); it != null && it.hasNext(); ) {
                TripleStringBean title = it.next();
                if (currentParam.orderChr.equals("d_0") || currentParam.orderChr.equals("a_2")) {
                    this.currentParam.kpiName = currentParam.tripleBean.first;
                    break;
                }
                if (title.third.equals(currentParam.orderChr)) {
                    this.currentParam.kpiName = title.first;
                    break;
                }
            }
            if ("1".equals(sortType))
                currentParam.orderType = "2";
            else
                /* 排序类型 */
                currentParam.orderType = "1";
            /* 排序之后将分页设置回第一页 */
            currentParam.pageNum = 1;
            // Row id "1" goes with the return to page 1.
            currentParam.rowId = "1";

            ParamValue odbyType = new ParamValue();
            odbyType.text = currentParam.orderType;
            if (currentParam.paramMap.containsKey("OdbyType")) {
                odbyType.value = currentParam.paramMap.get("OdbyType").value;
                currentParam.paramMap.remove("OdbyType");
            }
            currentParam.paramMap.put("OdbyType", odbyType);

            // PartID is updated only when the map already has it; the text becomes the current
            // part while the old value is kept.
            if (currentParam.paramMap.containsKey("PartID")) {
                ParamValue partIdParm = new ParamValue();
                partIdParm.text = currentParam.partId;
                partIdParm.value = currentParam.paramMap.get("PartID").value;
                currentParam.paramMap.remove("PartID");
                currentParam.paramMap.put("PartID", partIdParm);
            }
            // The first column sorts by "a_2" on the server, so "d_0" is stored and sent as "a_2".
            if (null != sortField && sortField.equals("d_0")) {
                ParamValue odbyChr = new ParamValue();
                currentParam.orderChr = "a_2";
                odbyChr.text = currentParam.orderChr;
                if (currentParam.paramMap.containsKey("OdbyChr")) {
                    odbyChr.value = currentParam.paramMap.get("OdbyChr").value;
                    currentParam.paramMap.remove("OdbyChr");
                }
                currentParam.paramMap.put("OdbyChr", odbyChr);
            } else {
                ParamValue odbyChr = new ParamValue();
                odbyChr.text = currentParam.orderChr;
                if (currentParam.paramMap.containsKey("OdbyChr")) {
                    odbyChr.value = currentParam.paramMap.get("OdbyChr").value;
                    currentParam.paramMap.remove("OdbyChr");
                }
                currentParam.paramMap.put("OdbyChr", odbyChr);
            }
            ParamValue pageNumParm = new ParamValue();
            pageNumParm.text = "" + currentParam.pageNum;
            if (currentParam.paramMap.containsKey("PageNum")) {
                pageNumParm.value = currentParam.paramMap.get("PageNum").value;
                currentParam.paramMap.remove("PageNum");
            }
            currentParam.paramMap.put("PageNum", pageNumParm);
            // The shared lists are emptied so bindTableData rebuilds headers and rows;
            // pendingReload makes it reset the existing panel.
            currentParam.tripleList.clear();
            currentParam.nestedList.clear();
            currentParam.reportItems.clear();
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载", this);
            pendingReload = true;
            reloadFirstPage();
        }
    }

    /**
     * Sets page 1 and requests the chart list; the PageNum entry is not touched here.
     */
    public void reloadFirstPage() {
        ListRequestParam listRequestParam = (ListRequestParam) currentParam;
        listRequestParam.pageNum = 1;

        String url = buildParamString(listRequestParam, "");
        if (url != null && !"".equals(url)) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载！", this);
            presenter.loadChartList(listRequestParam.askKey, url);
        }
    }

    @Override
    public void onExcelFormError(ApiException t) {
        LoadingDialog.getInstance().dismissLoading();
        // Code 1004, or an inactive fragment, only shows the error text; otherwise action 7 passes
        // the current param to the activity with "Error 003".
        if (t.getCode() != 1004 && active) {
            if (active){
                ActionEvent event = new ActionEvent();
                event.action = 7;
                event.data = currentParam;
                event.flag = 1;
                event.text = "Error 003";
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else
            showMessage("ERROR 007:" + t.getErrorMessage());
    }

    /**
     * Handles a tap on a row label. The current param is copied first so the drill-down request
     * can change it without touching the shown page.
     */
    @Override
    public void onShopClick(String level, String cateName, String tag) {
        ListRequestParam curParam = (ListRequestParam) this.currentParam;
        ListRequestParam newParam = (ListRequestParam) curParam.copy();

        // Goods rows open a new ReportActivity when the "SQ_ASK" preferences enable GOODS_REDIRECT
        // with a non-empty URL; otherwise action 13 sends a filter whose id is level parsed as a
        // long, so level must be numeric.
        if (tag.equals("GoodsPageSkip")) {
            SharedPreferences sharedPreferences_request = getActivity().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
            String goods_url = sharedPreferences_request.getString("GOODS_URL", "");
            int goods_skip = sharedPreferences_request.getInt("GOODS_REDIRECT", 0);
            if (goods_skip == 1 && !TextUtils.isEmpty(goods_url)) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptName", cateName);
                bundle.putString("RptUrl", goods_url);
                bundle.putString("Goods", level);
                bundle.putString("toTime_Show", currentParam.endDate);
                intent.putExtra("data", bundle);
                startActivity(intent);
            } else {
                ActionEvent event = new ActionEvent();
                event.action = 13;
                event.flag = 1;
                StoreFilter storeFilter = new StoreFilter();
                storeFilter.setId(Long.parseLong(level));
                storeFilter.setName(cateName);
                event.data = storeFilter;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else if (((ListRequestParam) this.currentParam) == null || !(currentParam instanceof ListRequestParam) || tag == null) {

        } else {
            // Drill-down: the current level is marked "EDS_None" so it is not reloaded, and the
            // copy becomes a category load named after the tapped row.
            curParam.edsLoad = "EDS_None";
            newParam.edsLoad = EdsConstants.EDS_LOAD;
            newParam.queryType = "EXM_Cates";
            /* 标记部门名称 */
            newParam.subName = cateName;
            newParam.scope = currentParam.scope;
            newParam.mainName = currentParam.mainName;
            // Without a carried sort the new level sorts by tagText with type "0".
            if (!cariedOdby) {
                newParam.orderChr = tagText;
                newParam.orderType = "0";
            }
            // ColName and RowID entries are replaced with the tapped column tag and row level as
            // text, each keeping its previous value.
            newParam.colName = tag;
            ParamValue colParm = new ParamValue();
            colParm.text = newParam.colName;
            if (newParam.paramMap.containsKey("ColName")) {
                colParm.value = newParam.paramMap.get("ColName").value;
                newParam.paramMap.remove("ColName");
            }
            newParam.paramMap.put("ColName", colParm);
            newParam.rowId = level;
            ParamValue rowParm = new ParamValue();
            rowParm.text = newParam.rowId;
            if (newParam.paramMap.containsKey("RowID")) {
                rowParm.value = newParam.paramMap.get("RowID").value;
                newParam.paramMap.remove("RowID");
            }
            newParam.paramMap.put("RowID", rowParm);

            // Shop tags rewrite Shops with level as text and the row name as value; category tags
            // rewrite Cates keeping its value. Either is changed only when the key already exists.
            if (tag.contains("SName") || tag.contains("Shops") || tag.contains(BaseParam.shopNameKey)) {
                if (newParam.paramMap != null) {
                    ParamValue shopParm = new ParamValue();
                    shopParm.text = level;
                    if (newParam.paramMap.containsKey("Shops")) {
                        shopParm.value = newParam.subName;
                        newParam.paramMap.remove("Shops");
                        newParam.paramMap.put("Shops", shopParm);
                    }
                }
            } else if (tag.contains("Cates") || tag.contains(BaseParam.categoryNameKey)) {
                if (newParam.paramMap != null) {
                    ParamValue categoryParm = new ParamValue();
                    categoryParm.text = level;
                    if (newParam.paramMap.containsKey("Cates")) {
                        categoryParm.value = newParam.paramMap.get("Cates").value;
                        newParam.paramMap.remove("Cates");
                        newParam.paramMap.put("Cates", categoryParm);
                    }
                }
            }
            // Only the drill-down branch adds the new param to the history; the goods branches
            // still fall through to the action 5 event below.
            paramHistory.add(newParam);
        }
        newParam.keepScroll = cariedOdby;
        /* 获取当前选择部分部门 */
        String partName = "";
        // The selected tab's label is found by name, e.g. position 1 matches "Tab2Name"; with no
        // match the part name stays empty.
        for (Iterator<String> it = tabAttrMap.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            Xapplisttplctr attr = tabAttrMap.get(key);
            if (attr.getAttrName().equals("Tab" + (tabAdapter.getSelectedPosition() + 1) + "Name"))
                partName = attr.getAttrValue();
        }

        // Action 5 gives the activity the new param, the history, the pending params and the
        // selected part name.
        ActionEvent event = new ActionEvent();
        event.action = 5;
        event.data = newParam;
        event.text = paramHistory;
        event.extra = pendingParams;
        event.arg1 = partName;
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    /**
     * For list requests a new date range clears the shared table lists, rewrites date entries in
     * paramMap and refreshes.
     */
    @Override
    public void onDateRangeChanged(String begin, String end, boolean autoSelCate, String textView_show, String need_goods) {
        if (currentParam instanceof ListRequestParam) {
            currentParam.startDate = begin;
            currentParam.endDate = end;
            ListRequestParam listRequestParam = (ListRequestParam) currentParam;
            /* 日期改变 重新加载表格数据，清空原来的数据 */
            listRequestParam.tripleList.clear();
            listRequestParam.nestedList.clear();
            listRequestParam.reportItems.clear();
            // Existing keys are rewritten while the map is iterated; the tests run in order, so a
            // key containing both "SDate1" and "Goods" is treated as a date.
            if (currentParam.paramMap != null) {
                for (Map.Entry<String, ParamValue> entry : currentParam.paramMap.entrySet()) {
                    String key = entry.getKey();
                    // "SDate1" keys take the begin date, "SDate2" keys and the exact key "SDate"
                    // take the end date, each keeping its value.
                    if (key.contains("SDate1")) {
                        ParamValue pv = new ParamValue();
                        pv.text = begin;
                        pv.value = entry.getValue().value;
                        currentParam.paramMap.put(key, pv);
                    } else if (key.contains("SDate2")) {
                        ParamValue pv = new ParamValue();
                        pv.text = end;
                        pv.value = currentParam.paramMap.get(key).value;
                        currentParam.paramMap.put(key, pv);
                    } else if (key.equals("SDate")) {
                        ParamValue pv = new ParamValue();
                        pv.text = end;
                        pv.value = currentParam.paramMap.get(key).value;
                        currentParam.paramMap.put(key, pv);
                    } else if (key.contains("Goods") && need_goods != null) {
                        ParamValue pv = new ParamValue();
                        pv.text = need_goods;
                        pv.value = currentParam.paramMap.get(key).value;
                        currentParam.paramMap.put(key, pv);
                    } else if (key.contains("PageNum")) {
                        // PageNum and RowID reset the fields on the param, not the map entries.
                        listRequestParam.pageNum = 1;
                    } else if (key.contains("PartID")) {
                        // The part id is parked in savedPartId and cleared, so showChartData takes
                        // its full-load branch and then reselects the saved part.
                        savedPartId = listRequestParam.partId;
                        listRequestParam.partId = "";
                    } else if (key.contains("RowID")) {
                        listRequestParam.rowId = "";
                    }
                }
            }
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            onRefresh(smrfDetail);
        } else
            super.onDateRangeChanged(begin, end, autoSelCate, textView_show, need_goods);
    }

    /***
     * 监听图表Recycler View 布局改变
     * i6 -> oldRight  i2 -> right 如果其不相等说明，可以接着加载图表数据
     */
    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // Registered on at most two chart lists by showAnalysisParam; each pass with an unchanged
        // right edge closes the loading dialog and marks charts as done.
        if (i2 == i6) {
            LoadingDialog.getInstance().dismissLoading();
            hasChartData = false;
        }
    }

    @Override
    public void onRefreshNeeded() {
        // Only records that a refresh is wanted; refreshPending is read outside this class's shown
        // methods.
        refreshPending = true;
    }

    boolean refreshPending = false;

    /**
     * Sends event 127 with the group id and the filter id; storeFilter is set only when initViews
     * saw a non-empty groupId.
     */
    @Override
    public void onFocusChanged(String groupId) {
        ActionEvent event = new ActionEvent(127);
        event.payload = groupId;
        event.data = storeFilter.getId();
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    /**
     * Share taps go through onClick, so views other than the paging and tab views reach the base
     * handler.
     */
    @Override
    public void onShareClick(View view) {
        onClick(view);
    }
}
