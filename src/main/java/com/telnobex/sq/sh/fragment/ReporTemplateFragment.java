/*
 * Shows a paged, sortable table report with tab labels, page buttons, drill-down, a landscape
 * toggle and a watermark. showAnalysisParam reads the template attributes to build the tab labels
 * and decide whether landscape mode is offered. User actions (sorting by a title, picking a tab,
 * drilling into a row, changing dates, paging) change the current ListRequestParam and its
 * paramMap, then ask the presenter to reload. showExcelFormItems turns the response into title,
 * cell and row lists that the param and the ExcelTableAdapter share. It then attaches or resets
 * the ScorllablePanelView kept in panelMap under the current paramHistory depth. The flags
 * pendingReload, pageTriggered, stackChanged and resultCode, set before a request, decide how the
 * next response is applied.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ExcelTableAdapter;
import com.telnobex.sq.sh.adapter.ItemTreeAdapter;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event.TextItem;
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
import com.telnobex.sq.sh.view2.ScorllablePanelView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for layout changes of the table panel to close the loading dialog, and takes callbacks
 * from the bottom toolbar.
 */
@SuppressLint("ValidFragment")
public class ReporTemplateFragment extends BaseTemplateFragment implements
        View.OnLayoutChangeListener, GoodsBottomButton.GoodsBottomButtonCallback {
    /**
     * Template attributes whose name starts with "Tab" and ends with "Name". showAnalysisParam
     * appends to this list, and its size sets the label grid's column count and width.
     */
    List<Xapplisttplctr> tabNames = new LinkedList<>();
    /**
     * Template attributes whose name starts with "IsShowTab" and does not end in "le". onItemClick
     * reads the default value of the one whose name ends with the tapped position plus one.
     */
    List<Xapplisttplctr> showTabs = new LinkedList<>();
    GridView labelGrid;
    HorizontalScrollView labelScroll;
    /**
     * Parent view that headerPanel is removed from and added back to whenever the table panel is
     * swapped. updateViews also adds the watermark here.
     */
    public RelativeLayout reportRoot; //报表元素所在的根节点
    GoodsBottomButton bottomButton;
    private RelativeLayout templateRoot;//模板layout
    public boolean enabledFlag = true;
    LinearLayout templateLayout;
    /**
     * Static, so it is shared by every instance of this fragment. onDestroyView resets it to 0.
     */
    public static int activeReportId;
    /**
     * Set to true only when the template attribute isHScreen equals "1". It then lets the
     * landscape toggle show on a top-level table that has titles.
     */
    public boolean landscapeMode = false; //默认是竖屏状态
    /**
     * Set by onRefreshNeeded and checked in onDestroyView.
     */
    private boolean reloadPending;  //重载监听

    /**
     * A tap sends action 6 with the current param to the host activity. The toggle is hidden once
     * the user has drilled down or when there are no titles.
     */
    public RelativeLayout turnLandLayout; //横竖屏切换布局
    ItemTreeAdapter labelAdapter;
    /**
     * Set to true by a title sort and to false by a drill-down.
     */
    public boolean autoRefresh = true;

    public ReporTemplateFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public ReporTemplateFragment(BaseParam baseParam) {
        super(baseParam);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        System.out.println("ReportTemplateFragment onCreateView contentView= >" + contentView);
        // The inflated view is cached in contentView. When the fragment comes back, the same view
        // tree is returned and initViews is not run again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_reportemp, container, false);
            initViews(contentView);
        }

        return contentView;
    }

    @Override
    public void initViews(View view) {
        // The base call runs first. This method then uses smrfDetail, grdvItemTrees and other
        // fields it does not look up itself.
        super.initViews(view);
        templateLayout = view.findViewById(R.id.report_template_ll);
        bottomButton = view.findViewById(R.id.lnrBottomToolRoot);
        reportRoot = view.findViewById(R.id.rltReportRoot);
        templateRoot = view.findViewById(R.id.report_template);
        // This is only the panel from the layout. Later responses may swap in a new panel or one
        // stored in panelMap.
        headerPanel = view.findViewById(R.id.scrpExcel);
        turnLandLayout = view.findViewById(R.id.turn_land_rl);
        // Runs early so the label bar and page buttons match the current param before any response
        // arrives.
        updateViews();

        // The bottom toolbar is shown only for a grouped report. It gets a StoreFilter built from
        // the current end date, main name and goods id.
        if (!TextUtils.isEmpty(groupId)) {
            bottomButton.setVisibility(View.VISIBLE);
            storeFilter = new StoreFilter();
            storeFilter.setStartDate(currentParam.endDate);
            storeFilter.setName(currentParam.mainName);
            // If goodsId cannot be parsed as a long, the exception is swallowed and the filter's
            // id keeps its default.
            try {
                storeFilter.setId(Long.parseLong(currentParam.goodsId));
            } catch (Exception e) {
            }

            bottomButton.setGroupID(groupId);
            bottomButton.setCommondityInfo(storeFilter);
            bottomButton.setActivity(getActivity());
            bottomButton.setListener(this);
            // Called last, because it relies on the group id, filter, activity and listener set
            // just above.
            bottomButton.queryAttention();
        } else {
            bottomButton.setVisibility(View.GONE);
        }
        //初始化标签栏目
        labelGrid = view.findViewById(R.id.grd_label);
        labelScroll = view.findViewById(R.id.hrz_label);
        // The fragment registers itself for pull-to-refresh, global layout, panel layout changes
        // and label clicks. onDestroyView removes the panel's layout listener again.
        smrfDetail.setOnRefreshListener(this);
        smrfDetail.getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
        headerPanel.addOnLayoutChangeListener(this);
        labelGrid.setOnItemClickListener(this);

        //横竖屏切换事件
        turnLandLayout.setOnClickListener(this::onClick);

        // The label bar and the tree grid are never shown together. updateViews applies the same
        // rule and also hides the bar when there are no tabs.
        if (labelScroll != null) {
            if (grdvItemTrees.getVisibility() == View.VISIBLE) {
                labelScroll.setVisibility(View.GONE);
            } else
                labelScroll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the fragment active on every resume. A drill-down sets it back to false.
        active = true;
    }

    @Override
    public void showSmartReportParam(SmartReportParamResponBean smartReportParamResponBean) {
        // Stops the pull-to-refresh indicator once the parameters have arrived, before the base
        // class handles them.
        smrfDetail.finishRefresh();
        super.showSmartReportParam(smartReportParamResponBean);
    }

    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {
        super.showAnalysisParam(data);
        // With no template attributes, the loading dialog is closed and no label grid is built.
        // labelAdapter then stays null, so onItemClick ignores label taps.
        if (data.getxAPPListTplctr() == null) {
            LoadingDialog.getInstance().dismissLoading();
            return;
        }
        for (Xapplisttplctr xapplisttplctr : data.getxAPPListTplctr()) {
            // For example, "Tab1Name" is collected as a label, while "Tab1" is not, because it
            // lacks the "Name" suffix.
            if (xapplisttplctr.getAttrName() != null && xapplisttplctr.getAttrName().startsWith("Tab") && xapplisttplctr.getAttrName().endsWith("Name")) {
                tabNames.add(xapplisttplctr);
            }
            // For example, "IsShowTab2" is collected. Any name that starts with "IsShowTab" but
            // ends in "le" is skipped.
            if (xapplisttplctr.getAttrName() != null && xapplisttplctr.getAttrName().startsWith("IsShowTab") && !xapplisttplctr.getAttrName().endsWith("le")) {
                showTabs.add(xapplisttplctr);
            }
            if (xapplisttplctr.getAttrName() != null && xapplisttplctr.getAttrName().equals("isHScreen")) {
                // The value "1" shows the page info area and turns on landscape mode. Any other
                // value hides the landscape toggle.
                if (xapplisttplctr.getAttrValue().equals("1")) {
                    pageInfoRoot.setVisibility(View.VISIBLE);
                    landscapeMode = true;
                } else {
                    turnLandLayout.setVisibility(View.GONE);
                }

            }
        }

        labelAdapter = new ItemTreeAdapter(getContext(), tabNames, showTabs);
        labelGrid.setAdapter(labelAdapter);
        // padding is the width of one label column. With 1 to 4 tabs, the screen width is split
        // evenly. With more tabs, each column takes dp_127. With no tabs, it is 0.
        int padding;
        int width = labelGrid.getResources().getDisplayMetrics().widthPixels;
        if (tabNames.size() <= 4 && tabNames.size() > 0) {
            padding = width / tabNames.size();
        } else if (tabNames.size() > 0) {
            padding = (int) (labelGrid.getResources().getDimension(R.dimen.dp_127));
        } else {
            padding = 0;
        }

        // The grid is never narrower than the screen. Example on a 1080 px screen: 3 tabs give 360
        // px each and a total of 1080, so the grid is 1080 wide. With 8 tabs, the total is 8 ×
        // dp_127. If that exceeds 1080, it becomes the grid width and the HorizontalScrollView can
        // scroll it.
        int totle = padding * tabNames.size();
        int temp = width;
        if (totle - temp >= 0) {
            temp = totle;
        }

        // WRAP_CONTENT is replaced at once by the explicit width computed above.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.width = temp;
        labelGrid.setLayoutParams(lp);
        labelGrid.setColumnWidth(padding);
        labelGrid.setStretchMode(GridView.NO_STRETCH);
        // One column per tab keeps all labels on a single row.
        labelGrid.setNumColumns(tabNames.size());

        labelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTitleClick(String mode, String field) {
        if (currentParam instanceof ListRequestParam) {
            ListRequestParam param = (ListRequestParam) currentParam;

            if (mode == null)
                mode = "";
            if (field == null)
                field = "";

            String effectiveField = tableAdapter.getSortField();
            // The name column is sent to the server as "a_2" (see below), so a current sort field
            // of "a_2" is compared as "d_0".
            if (effectiveField.equals("a_2"))
                effectiveField = "d_0";

            if (!effectiveField.equals(field))
                mode = "1";

            param.orderChr = field;
            tableAdapter.setSortField(field);

            // Sets kpiName to the header text of the sort column. The name column maps to
            // tripleBean.first. Any other field maps to the title whose third value equals it. An
            // empty title list leaves kpiName unchanged.
            for (TripleStringBean tripleStringBean : param.tripleList) {
                if (param.orderChr.equals("d_0") || param.orderChr.equals("a_2")) {
                    currentParam.kpiName = param.tripleBean.first;
                    break;
                }
                if (tripleStringBean.third.equals(param.orderChr)) {
                    currentParam.kpiName = tripleStringBean.first;
                    break;
                }
            }

            if ("1".equals(mode))
                param.orderType = "2";
            else
                param.orderType = "1";

            // A new sort always restarts from the first page.
            param.pageNum = 1;

            // Each map entry is replaced with a new ParamValue that takes the new text but keeps
            // the old entry's value. Removing before putting means a missing key simply gets an
            // entry with no value.
            ParamValue paramValue = new ParamValue();
            paramValue.text = param.orderType;
            if (param.paramMap.containsKey("OdbyType")) {
                paramValue.value = param.paramMap.get("OdbyType").value;
                param.paramMap.remove("OdbyType");
            }
            param.paramMap.put("OdbyType", paramValue);
            // The name column "d_0" is requested as "a_2", while the adapter above keeps "d_0" as
            // its sort field.
            if (field != null && field.equals("d_0")) {
                ParamValue valuePeriod = new ParamValue();
                param.orderChr = "a_2";
                valuePeriod.text = param.orderChr;
                if (param.paramMap.containsKey("OdbyChr")) {
                    valuePeriod.value = param.paramMap.get("OdbyChr").value;
                    param.paramMap.remove("OdbyChr");
                }
                param.paramMap.put("OdbyChr", valuePeriod);
            } else {
                ParamValue valuePeriod = new ParamValue();
                valuePeriod.text = param.orderChr;
                if (param.paramMap.containsKey("OdbyChr")) {
                    valuePeriod.value = param.paramMap.get("OdbyChr").value;
                    param.paramMap.remove("OdbyChr");
                }
                param.paramMap.put("OdbyChr", valuePeriod);
            }
            ParamValue paramValuePage = new ParamValue();
            paramValuePage.text = param.pageNum + "";
            if (param.paramMap.containsKey("PageNum")) {
                paramValuePage.value = param.paramMap.get("PageNum").value;
                param.paramMap.remove("PageNum");
            }
            param.paramMap.put("PageNum", paramValuePage);

            // Emptying the cached lists makes showExcelFormItems rebuild the titles, and makes
            // refreshReportView defer to the base class instead of redrawing stale data.
            param.tripleList.clear();
            param.nestedList.clear();
            param.reportItems.clear();
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载", this);
            presenter.loadStoresTree(AppConstants.sessionToken);
            autoRefresh = true;
            // pendingReload tells showExcelFormItems to reset the existing panel instead of
            // creating a new one.
            pendingReload = true;
        }
    }

    @Override
    public void onShopClick(String goodsID, String goodsName, String actionFlag) {
        if (actionFlag.equals("GoodsPageSkip")) {
            SharedPreferences sp = getActivity().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
            String url = sp.getString("GOODS_URL", "");
            // The redirect is used only when the "SQ_ASK" preferences hold GOODS_REDIRECT == 1 and
            // a non-empty GOODS_URL.
            if (sp.getInt("GOODS_REDIRECT", 0) == 1 && !TextUtils.isEmpty(url)) {
                //加载该商品对应的URL
                Intent it = new Intent(getActivity(), ReportActivity.class);
                Bundle bd = new Bundle();
                bd.putString("RptName", goodsName);
                bd.putString("RptUrl", url);
                bd.putString("Goods", goodsID);
                bd.putString("toTime_Show", currentParam.endDate);
                it.putExtra("data", bd);
                startActivity(it);
            } else {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.action = 13;
                actionEvent.flag = 1;

                StoreFilter storeFilter = new StoreFilter();
                // goodsID must be a numeric string here, because parseLong throws
                // NumberFormatException otherwise. The host activity must implement
                // OnHelperReadyListener, or the cast below throws ClassCastException.
                storeFilter.setId(Long.parseLong(goodsID));
                storeFilter.setName(goodsName);
                actionEvent.data = storeFilter;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }
        } else {
            // 钻取 处理
            if (currentParam instanceof ListRequestParam && actionFlag != null) {
                ListRequestParam sourceParam = (ListRequestParam) currentParam;
                // The drill-down works on a copy, so the parent param stays in paramHistory for
                // going back. The parent is marked "EDS_None" and the child EDS_LOAD.
                ListRequestParam param = (ListRequestParam) sourceParam.copy();

                sourceParam.edsLoad = "EDS_None";
                param.edsLoad = EdsConstants.EDS_LOAD;

                param.queryType = "EXM_Cates";
                param.subName = goodsName;
                param.colName = actionFlag;
                // Unless cariedOdby is set, the child sorts by tagText with order type "0".
                if (!cariedOdby) {
                    param.orderChr = tagText;
                    param.orderType = "0";
                }
                ParamValue value = new ParamValue();
                value.text = param.colName;
                if (param.paramMap.containsKey("ColName")) {
                    value.value = param.paramMap.get("ColName").value;
                    param.paramMap.remove("ColName");
                }
                param.paramMap.put("ColName", value);
                param.rowId = goodsID;
                ParamValue value1 = new ParamValue();
                value1.text = goodsID;
                if (param.paramMap.containsKey("RowID")) {
                    value1.value = param.paramMap.get("RowID").value;
                    param.paramMap.remove("RowID");
                }
                param.paramMap.put("RowID", value1);

                // 设置 店铺 参数
                if (actionFlag.contains("SName") || actionFlag.contains("Shops") || actionFlag.contains(BaseParam.shopNameKey)) {
                    if (param.paramMap != null) {
                        ParamValue paramValue = new ParamValue();
                        paramValue.text = goodsID;
                        if (param.paramMap.containsKey("Shops")) {
                            paramValue.value = param.subName;
                            param.paramMap.remove("Shops");
                            param.paramMap.put("Shops", paramValue);
                        }
                    }
                } else
                    // 品类
                    if (actionFlag.contains("Cates") || actionFlag.contains(BaseParam.categoryNameKey)) {
                        if (param.paramMap != null) {
                            ParamValue paramValue = new ParamValue();
                            paramValue.text = goodsID;
                            if (param.paramMap.containsKey("Cates")) {
                                paramValue.value = param.paramMap.get("Cates").value;
                                param.paramMap.remove("Cates");
                                param.paramMap.put("Cates", paramValue);
                            }
                        }
                    }

                // The new param becomes the top of the history. Its depth (paramHistory.size()) is
                // the panelMap key when the response arrives, and a depth above 1 hides the
                // landscape toggle.
                paramHistory.add(param);
                currentParam = param;
                itemClicked = true;
                active = false;
                autoRefresh = false;

                LoadingDialog.getInstance().showLoading(getContext(), "正在加载", this);
                presenter.loadStoresTree(AppConstants.sessionToken);
            }
        }

    }

    @Override
    public void processMessage(Message msg) {
        try {
            // Renders the table header and adapter into a bitmap, passing msg.arg1, before the
            // base class handles the message. If that fails, the error is logged, the loading
            // dialog is closed and the base handling is skipped.
            screenshot = createRecyclerBitmap(rltShopPerformHeadRoot, tableAdapter, msg.arg1);
            screenshot = new SoftReference<>(screenshot).get();
        } catch (Exception e) {
            Log.e("getViewBG:", "--> " + e.getMessage());
            LoadingDialog.getInstance().dismissLoading();
            return;
        }
        super.processMessage(msg);
    }

    @Override
    void setTreeVisible(boolean b) {
        templateRoot.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onExcelFormError(ApiException e) {
        // Makes the table panel visible again, since showExcelForm hides it, before the base class
        // reports the error.
        headerPanel.setVisibility(View.VISIBLE);
        super.onExcelFormError(e);
    }


    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> dataList) {
        // 1 marks a table response. showExcelForm sets -1, and onExcelFormCompleted re-enables the page
        // buttons only in that case.
        resultCode = 1;
        // currentParam must be a ListRequestParam here, or this cast throws ClassCastException.
        ListRequestParam param = (ListRequestParam) currentParam;
        smrfDetail.setEnabled(true);

        // Paged params show and enable both page buttons. The page-number checks below then narrow
        // this to the buttons that make sense.
        if (param.hasCutPage()) {
            nextPageLayout.setVisibility(View.VISIBLE);
            lastPageLayout.setVisibility(View.VISIBLE);

            nextPageLayout.setEnabled(true);
            lastPageLayout.setEnabled(true);
        } else {
            nextPageLayout.setVisibility(View.GONE);
            lastPageLayout.setVisibility(View.GONE);

            nextPageLayout.setEnabled(false);
            lastPageLayout.setEnabled(false);
        }

        if (tableAdapter == null) {
            tableAdapter = new ExcelTableAdapter();
            tableAdapter.setClickListener(this);
        }
        // Without a locked column name, the adapter gets a title row and two header columns. With
        // one, it gets no title row and one header column. The locked-head flag sets the shop
        // column and header rows the same way.
        if (!param.hasLockColName()) {
            tableAdapter.hasTitleRow = true;
            tableAdapter.headerColumnCount = 2;
        } else {
            tableAdapter.hasTitleRow = false;
            tableAdapter.headerColumnCount = 1;
        }
        if (!param.hasLockHead()) {
            tableAdapter.hasShopColumn = true;
            tableAdapter.headerRowCount = 2;
        } else {
            tableAdapter.hasShopColumn = false;
            tableAdapter.headerRowCount = 1;
        }

        TripleStringBean selectedTitle = null;
        // selectedTitle is the header of the name column. It is created once and stored on the
        // param, so later responses and refreshReportView reuse the same object.
        if (param.tripleBean != null) {
            selectedTitle = param.tripleBean;
        } else {
            param.tripleBean = selectedTitle = new TripleStringBean();
        }

        List<List<StringIntBean>> cellGrid;
        // The lists are cleared (except when appending a page) in place rather than replaced,
        // because param and the adapter hold the same list objects.
        boolean appendRows = pageTriggered && "EDS_Append".equals(param.edsLoad);
        if (param.nestedList != null) {
            if (!appendRows) param.nestedList.clear();
            cellGrid = param.nestedList;
        } else {
            cellGrid = new ArrayList<>();
            param.nestedList = cellGrid;
        }

        List<TripleStringBean> titleList;
        if (param.tripleList != null) {
            if (!appendRows) param.tripleList.clear();
            titleList = param.tripleList;
        } else {
            titleList = new ArrayList<>();
            param.tripleList = titleList;
        }

        List<ReportItem> shopList;
        if (param.reportItems != null) {
            if (!appendRows) param.reportItems.clear();
            shopList = param.reportItems;
        } else {
            shopList = new ArrayList<>();
            param.reportItems = shopList;
        }
        // Element 0 is the header record: z_1 is the page count, z_2 the current page, z_3 the
        // column count, z_4 the sort field and z_5 the sort type. Data rows start at index 1.
        if (dataList != null && dataList.size() > 0) {
            excelData = dataList.get(0);
            param.pageCount = excelData.getZ_1();//总页数
            param.pageNum = excelData.getZ_2();//当前页
            param.columnCount = excelData.getZ_3();
            param.sortFlag = excelData.getZ_5();

            pageInfoRoot.setVisibility(View.VISIBLE);
            pageInfoText.setText(param.pageNum + "/" + param.pageCount);
            ParamValue paramValue = new ParamValue();
            paramValue.text = param.pageNum + "";
            // Page button states. Page 1 of 1 hides both buttons and the page text. 3 of 3 shows
            // only the previous-page button. 1 of 3 shows only the next-page button. 2 of 3 shows
            // both. When pageNum and pageCount are both 0, no earlier branch matches, so both
            // buttons are shown.
            if (param.pageNum == param.pageCount && param.pageNum == 1) {
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(false);
                lastPageLayout.setEnabled(false);
                pageInfoText.setVisibility(View.GONE);
            } else if (param.pageNum == param.pageCount && param.pageNum != 1 && param.pageNum != 0) {
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setEnabled(true);
                pageInfoText.setVisibility(View.VISIBLE);
            } else if (param.pageNum != param.pageCount && param.pageNum == 1) {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(true);
                pageInfoText.setVisibility(View.VISIBLE);
            } else {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setEnabled(true);
                lastPageLayout.setEnabled(true);
                pageInfoText.setVisibility(View.VISIBLE);
            }

            // Stores the page the server returned, so the next request asks for it.
            if (param.paramMap.containsKey("PageNum")) {
                paramValue.value = param.paramMap.get("PageNum").value;
                param.paramMap.remove("PageNum");
            }
            param.paramMap.put("PageNum", paramValue);
            // The server's sort type and sort field override what was requested. They are written
            // back into OdbyType and OdbyChr so the following requests repeat them.
            param.orderType = excelData.getZ_5() + "";
            ParamValue value = new ParamValue();
            value.text = param.orderType;
            if (param.paramMap.containsKey("OdbyType")) {
                value.value = param.paramMap.get("OdbyType").value;
                param.paramMap.remove("OdbyType");
            }
            param.paramMap.put("OdbyType", value);
            param.orderChr = excelData.getZ_4();
            ParamValue valuePeriod = new ParamValue();
            valuePeriod.text = param.orderChr;
            if (param.paramMap.containsKey("OdbyChr")) {
                valuePeriod.value = param.paramMap.get("OdbyChr").value;
                param.paramMap.remove("OdbyChr");
            }
            param.paramMap.put("OdbyChr", valuePeriod);

            // The header's a_2 becomes the name column title. When it is null, an empty string is
            // used.
            if (excelData.getA_2() != null) {
                param.extraLabel = excelData.getA_2();
            } else {
                param.extraLabel = "";
            }

            // titleList was cleared above unless a page is appended, so titles are rebuilt from the
            // header row on every other response. Column "d_0" is the name column and shows allTitle.
            if (titleList.size() < 1) {
                selectedTitle.first = param.extraLabel;
                selectedTitle.third = "d_0";
                // Column titles come from getD_1 through getD_n on the header, where n is
                // columnCount. Example: columnCount 3 calls getD_1, getD_2 and getD_3, giving
                // titles keyed "d_1" to "d_3". If a getter is missing, a stack trace is printed
                // and the title is still added with a null text.
                for (int i = 1; i <= param.columnCount; i++) {

                    // 列标题通过反射读取 getD_1 ... getD_n
                    String methodName = "getD_" + i;
                    TripleStringBean title = new TripleStringBean();
                    // Every title carries the header's a_0 as its second value.
                    title.second = excelData.getA_0();
                    try {
                        title.first = (String) excelData.getClass().getMethod(methodName)
                                .invoke(excelData);

                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    title.third = "d_" + i;
                    titleList.add(title);
                }

            }

            tableAdapter.setSelectedTitle(selectedTitle);

            if (dataList.size() > 1 && !appendRows) {
                cellGrid.clear();
            }

            // Each record after the header becomes one row. Example: dataList of size 4 gives 3
            // rows. When a page is appended, these rows are added after the rows already in the
            // lists.
            for (int z = 1; z < dataList.size(); z++) // rows
            {
                com.telnobex.sq.bean.respone.excelform.Data data = dataList.get(z);
                ReportItem item = new ReportItem();
                // Row key a_0, name a_2, code a_1 and type z_5 describe the row for the table's
                // fixed shop column.
                item.reportKey = data.getA_0();
                item.reportName = data.getA_2();
                item.code = data.getA_1();
                item.type = data.getZ_5();
                item.reportKey = data.getA_0();
                shopList.add(item);
                List<StringIntBean> cells = new LinkedList<>();
                // Cells d_1 to d_n are read by reflection, just like the titles. Each cell also
                // carries the row key and type of its record.
                for (int i = 1; i <= param.columnCount; i++) // cols
                {
                    StringIntBean cell = new StringIntBean();
                    cell.rowId = data.getA_0();
                    cell.type = data.getZ_5();
                    String methodName = "getD_" + i;

                    {
                        try {
                            cell.name = (String) data.getClass().getMethod(methodName)
                                    .invoke(data);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                    }
                    cells.add(cell);
                }
                cellGrid.add(cells);
            }
        }

        // The adapter gets the same list objects the param holds, so later in-place clears on the
        // param also empty the adapter's data.
        tableAdapter.setCellGrid(cellGrid);
        // Shows a "no data" toast when no rows are present.
        if (cellGrid == null || cellGrid.size() < 1) {
            SysUtils.showToast(getContext(), "暂无数据");
        }
        tableAdapter.setTitleList(titleList);
        tableAdapter.setShopList(shopList);
        tableAdapter.setSortType(param.orderType);
        tableAdapter.setSortField(param.orderChr);
        // Same kpiName lookup as onTitleClick, this time using the sort field returned by the
        // server.
        for (TripleStringBean tripleStringBean : param.tripleList) {
            if (param.orderChr.equals("d_0") || param.orderChr.equals("a_2")) {
                currentParam.kpiName = param.tripleBean.first;
                break;
            }
            if (tripleStringBean.third.equals(param.orderChr)) {
                currentParam.kpiName = tripleStringBean.first;
                break;
            }
        }

        // The first "NegRedFlag" pair with a non-null value is passed to the adapter. Without one,
        // the adapter's setting stays unchanged.
        for (ParamPair pair : param.paramPairs) {
            if (pair.name.equals("NegRedFlag") && pair.value != null) {
                tableAdapter.setSortOrder(pair.value);
                break;
            }
        }

        // stackChanged means the user went back a level. The deeper level's panel is dropped from
        // panelMap and the panel stored for the current depth is attached again.
        if (stackChanged) {
            reportRoot.removeView(headerPanel);
            panelMap.remove(paramHistory.size() + 1);
            headerPanel = panelMap.get(paramHistory.size());
            reportRoot.addView(headerPanel);
            stackChanged = false;
        } else {
            // pendingReload (a sort) and pageTriggered (paging) reuse the current panel: they set
            // the adapter if it has none, or reset it. Paging also scrolls back to the top. Every
            // other load replaces the panel with a new one. The result is stored in panelMap under
            // the current depth, and exceptions here are swallowed.
            try {
                if (pendingReload) {
                    pendingReload = false;
                    if (headerPanel.getAdapt() == null) {
                        headerPanel.setPanelAdapter(tableAdapter);
                    } else {
                        headerPanel.reset();
                    }
                } else if (pageTriggered) {
                    pageTriggered = false;
                    if (headerPanel.getAdapt() == null) {
                        headerPanel.setPanelAdapter(tableAdapter);
                    } else {
                        headerPanel.reset();
                    }
                    headerPanel.postScrollToTop();
                } else {
                    reportRoot.removeView(headerPanel);
                    headerPanel = new ScorllablePanelView(getContext(), tableAdapter);
                    reportRoot.addView(headerPanel);
                }

                panelMap.put(paramHistory.size(), headerPanel);
            } catch (Exception ex) {
            }
        }
        headerPanel.setVisibility(View.VISIBLE);
        // 0xFFFFFFFF is opaque white, so whatever is behind the panel does not show through.
        headerPanel.setBackgroundColor(0xFFFFFFFF);

        LoadingDialog.getInstance().dismissLoading();

        flag = true;

        // Recomputes the label bar, page buttons and watermark from the updated param.
        updateViews();

        // The landscape toggle appears only at the top level when there are titles. With no
        // titles, the page info is hidden as well.
        if (paramHistory.size() > 1 || tableAdapter.getTitleList().size() < 1) {
            turnLandLayout.setVisibility(View.GONE);
            if (tableAdapter.getTitleList().size() < 1) {
                pageInfoRoot.setVisibility(View.GONE);
            }

        } else {
            if (landscapeMode) {
                pageInfoRoot.setVisibility(View.VISIBLE);
                turnLandLayout.setVisibility(View.VISIBLE);
            }
        }

        smrfDetail.finishRefresh();
        // If a layout change is still pending, the zoom view is opened now that the data is in
        // place.
        if (layoutPending) {
            onZoomBrowse();
        }
    }


    @Override
    public void refreshReportView() { // 刷新view 数据
        ListRequestParam param = (ListRequestParam) currentParam;
        if (EdsConstants.EDS_LOAD.equals(param.edsLoad)
                || "EDS_Append".equals(param.edsLoad)) {
            super.refreshReportView();
            return;
        }
        if (((ListRequestParam) currentParam).tripleList.size() < 1) {
            super.refreshReportView();
            return;
        }
        smrfDetail.setEnabled(true);

        if (tableAdapter == null) {
            tableAdapter = new ExcelTableAdapter();
            tableAdapter.setClickListener(this);
        }
        if (!param.hasLockColName()) {
            tableAdapter.hasTitleRow = true;
            tableAdapter.headerColumnCount = 2;
        } else {
            tableAdapter.hasTitleRow = false;
            tableAdapter.headerColumnCount = 1;
        }
        if (!param.hasLockHead()) {
            tableAdapter.hasShopColumn = true;
            tableAdapter.headerRowCount = 2;
        } else {
            tableAdapter.hasShopColumn = false;
            tableAdapter.headerRowCount = 1;
        }

        TripleStringBean selectedTitle = null;
        if (param.tripleBean != null) {
            selectedTitle = param.tripleBean;
        } else {
            // With no stored header, selectedTitle stays null and the adapter receives null as its
            // selected title.
            param.tripleBean = null;
        }

        List<List<StringIntBean>> cellGrid;
        if (param.nestedList != null) {
            cellGrid = param.nestedList;
        } else {
            cellGrid = new ArrayList<>();
            param.nestedList = cellGrid;
        }

        List<TripleStringBean> titleList;
        if (param.tripleList != null) {
            titleList = param.tripleList;
        } else {
            titleList = new ArrayList<>();
            param.tripleList = titleList;
        }

        List<ReportItem> shopList;
        if (param.reportItems != null) {
            shopList = param.reportItems;
        } else {
            shopList = new ArrayList<>();
            param.reportItems = shopList;
        }

        // The page text and PageNum entry are restored from the cached page numbers, not from a
        // response.
        pageInfoText.setText(param.pageNum + "/" + param.pageCount);
        ParamValue paramValue = new ParamValue();
        paramValue.text = param.pageNum + "";
        if (param.paramMap.containsKey("PageNum")) {
            paramValue.value = param.paramMap.get("PageNum").value;
            param.paramMap.remove("PageNum");
        }
        param.paramMap.put("PageNum", paramValue);
        tableAdapter.setSelectedTitle(selectedTitle);
        tableAdapter.setCellGrid(cellGrid);
        tableAdapter.setTitleList(titleList);
        tableAdapter.setShopList(shopList);
        tableAdapter.setSortType(param.orderType);
        tableAdapter.setSortField(param.orderChr);

        // The panel swap below already handles a change of depth, so the flag is cleared first.
        stackChanged = false;

        reportRoot.removeView(headerPanel);
        // The panel of the level just left (depth + 1) is discarded, and the one for the current
        // depth is attached.
        panelMap.remove(paramHistory.size() + 1);

        headerPanel = panelMap.get(paramHistory.size());
        reportRoot.addView(headerPanel);
        headerPanel.setVisibility(View.VISIBLE);
        headerPanel.setBackgroundColor(0xFFFFFFFF);
        pageInfoRoot.setVisibility(View.VISIBLE);

        // Both page buttons are enabled here. updateViews below then applies the final visibility
        // and enabled state for the current page.
        lastPageLayout.setEnabled(true);
        nextPageLayout.setEnabled(true);
        // Same kpiName lookup, but here only "d_0" maps to the name column.
        for (TripleStringBean tripleStringBean : param.tripleList) {
            if (param.orderChr.equals("d_0")) {
                currentParam.kpiName = param.tripleBean.first;
                break;
            }
            if (tripleStringBean.third.equals(param.orderChr)) {
                currentParam.kpiName = tripleStringBean.first;
                break;
            }
        }

        // Same landscape toggle rule as in showExcelFormItems.
        if (paramHistory.size() > 1 || titleList.size() < 1) {
            turnLandLayout.setVisibility(View.GONE);
        } else {
            if (landscapeMode) {
                pageInfoRoot.setVisibility(View.VISIBLE);
                turnLandLayout.setVisibility(View.VISIBLE);
            }
        }

        updateViews();
        smrfDetail.finishRefresh();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showExcelForm(ExcelFormResposeBean excelFormResposeBean) {
        // -1 marks a non-table response. The table panel is hidden so the base class can show its
        // own form.
        resultCode = -1;
        headerPanel.setVisibility(View.GONE);
        super.showExcelForm(excelFormResposeBean);
    }

    @Override
    public void onExcelFormCompleted() {
        // After a non-table response, both page buttons are re-enabled and the loading state ends.
        // Either way resultCode returns to -1. So after a table response (resultCode 1), this call
        // only resets the flag.
        if (resultCode < 0) {
            lastPageLayout.setEnabled(true);
            nextPageLayout.setEnabled(true);
            showLoadingState(false);
        }
        resultCode = -1;
    }

    @Override
    public void onDateRangeChanged(String fromTime, String toTime,
                                   boolean onlyFroTime, String fromTime_Show, String toTime_Show) {

        // The new dates are stored on the param first, so both branches below request with them.
        currentParam.startDate = fromTime;
        currentParam.endDate = toTime;

        if (currentParam instanceof ListRequestParam) {

            ListRequestParam param = (ListRequestParam) currentParam;
            // Cached lists are emptied so the reload rebuilds titles and rows.
            param.tripleList.clear();
            param.nestedList.clear();
            param.reportItems.clear();
            // 日历 状态 转换
            if (currentParam.paramMap != null) {
                // Date-related entries get new text while keeping a value. Keys containing
                // "SDate1" take fromTime and keep their old value. Keys containing "SDate2", and
                // the exact key "SDate", take toTime and move their old text into the value. Keys
                // containing "Goods" take toTime_Show when it is not null. A "PageNum" key only
                // resets pageNum to 1, without rewriting the entry.
                Iterator<Map.Entry<String, ParamValue>> itPram = currentParam.paramMap
                        .entrySet().iterator();
                while (itPram.hasNext()) {
                    Map.Entry<String, ParamValue> paramValueEntry = itPram
                            .next();
                    String key = paramValueEntry.getKey();
                    if (key.contains("SDate1")) {
                        ParamValue value1 = new ParamValue();
                        value1.text = fromTime;
                        value1.value = paramValueEntry.getValue().value;
                        currentParam.paramMap.put(key, value1);
                    } else if (key.contains("SDate2")) {
                        ParamValue value1 = new ParamValue();
                        value1.text = toTime;
                        // Example: an "SDate2" entry with text "a" becomes text toTime and value
                        // "a".
                        value1.value = currentParam.paramMap.get(key).text;
                        currentParam.paramMap.put(key, value1);
                    } else if (key.equals("SDate")) {
                        ParamValue value1 = new ParamValue();
                        value1.text = toTime;
                        value1.value = currentParam.paramMap.get(key).text;
                        currentParam.paramMap.put(key, value1);
                    } else if (key.contains("Goods") && toTime_Show != null) {
                        ParamValue value1 = new ParamValue();
                        value1.text = toTime_Show;
                        value1.value = currentParam.paramMap.get(key).text;
                        currentParam.paramMap.put(key, value1);
                    } else if (key.contains("PageNum")) {
                        param.pageNum = 1;
                    }
                }
            }

            // Writes the updated parameter map as JSON to the log at error level.
            Log.e("onDateChange", "  :  " + new Gson().toJson(currentParam.paramMap));

            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            // Reloads through the refresh path, then returns so the base class date handling is
            // skipped for list params.
            onRefresh(smrfDetail);
            return;
        }

        super.onDateRangeChanged(fromTime, toTime, onlyFroTime, fromTime_Show,
                toTime_Show);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        if (labelScroll != null) {
            // The label bar is shown only when the tree grid is hidden and at least one tab
            // exists.
            if (grdvItemTrees.getVisibility() == View.VISIBLE || tabNames.size() < 1) {
                labelScroll.setVisibility(View.GONE);
            } else
                labelScroll.setVisibility(View.VISIBLE);
        }
        try {
            // Same page button table as in showExcelFormItems. Example: page 2 of 5 shows and
            // enables both buttons. If currentParam is not a ListRequestParam, the cast throws,
            // the catch ignores it and the page controls are left unchanged.
            if (((ListRequestParam) currentParam).pageNum == ((ListRequestParam) currentParam).pageCount && ((ListRequestParam) currentParam).pageNum == 1) {
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(false);
                lastPageLayout.setEnabled(false);
                pageInfoText.setVisibility(View.GONE);
            } else if (((ListRequestParam) currentParam).pageNum == ((ListRequestParam) currentParam).pageCount && ((ListRequestParam) currentParam).pageNum != 1) {
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setEnabled(true);
                pageInfoText.setVisibility(View.VISIBLE);
            } else if (((ListRequestParam) currentParam).pageNum != ((ListRequestParam) currentParam).pageCount && ((ListRequestParam) currentParam).pageNum == 1) {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(true);
                pageInfoText.setVisibility(View.VISIBLE);
            } else {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setEnabled(true);
                lastPageLayout.setEnabled(true);
                pageInfoText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        if (AppConstants.watermarkEnabled) {

            // When reportRoot has exactly two children, the one at index 0 is removed before a
            // watermark is added.
            if (reportRoot.getChildCount() == 2) {
                reportRoot.removeViewAt(0);
            }
            String imgName;
            // The watermark text is at most the first three characters of shopName, followed by
            // photoPath. Example: a five-character shop name keeps its first three characters.
            if (AppConstants.shopName.length() > 3) {
                imgName = AppConstants.shopName.substring(0, 3);
            } else {
                imgName = AppConstants.shopName;
            }
            imgName += AppConstants.photoPath;
            String finalImgName = imgName;
            // Posted to headerPanel's message queue, so the watermark is added after the current
            // layout work.
            headerPanel.post(() -> showWatermark(finalImgName));

        }
    }

    private void showWatermark(String name) {
        // "#33999999" is gray with alpha 0x33, about 20% opacity, so the table stays readable
        // underneath.
        SysUtils.addWatermark(reportRoot, headerPanel, 0, Color.parseColor("#33999999"), getContext(), name);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. Then this method handles the landscape toggle,
        // the page info jump and the next and previous page buttons.
        super.onClick(view);

        if (R.id.turn_land_rl == view.getId()) { // 切换横竖屏
            ActionEvent event_back = new ActionEvent();
            event_back.action = 6;
            // The host activity must implement OnHelperReadyListener. It receives action 6 with
            // the current param for the screen rotation.
            event_back.data = currentParam;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event_back);
        }
        // 点击 页码信息
        else if (R.id.rltPageCountInfoRoot == view.getId()) {
            // On a paged report, a tap jumps between the first and last page: on 2 of 5 it goes to
            // 5, and on 5 of 5 it goes to 1. This is a full reload, and nothing happens with fewer
            // than 2 pages. On an unpaged report, a tap loads the next page with "EDS_Append",
            // which adds rows to the current lists.
            if (currentParam instanceof ListRequestParam) { // 判断 是否为 ListRequestParam
                ListRequestParam param = (ListRequestParam) currentParam;

                int skipIdx = param.pageNum;

                String pendingOperation;
                if (param.hasCutPage()) {
                    if (param.pageCount < 2)
                        return;
                    if (skipIdx != param.pageCount)
                        skipIdx = param.pageCount;
                    else
                        skipIdx = 1;
                    pendingOperation = EdsConstants.EDS_LOAD;

                } else {
                    skipIdx++;
                    pendingOperation = "EDS_Append";
                }
                // The bound check matters only for appending. Example: 5 of 5 on an unpaged report
                // gives 6, so no request is sent.
                if (skipIdx <= param.pageCount) {
                    param.edsLoad = pendingOperation;
                    // The tapped view is disabled so a second tap cannot start another request
                    // while this one loads.
                    view.setEnabled(false);

                    if (!param.hasCutPage()) {
                        // When appending reaches the last page, the page info is hidden because
                        // there is nothing more to load.
                        if (skipIdx == param.pageCount)
                            pageInfoRoot.setVisibility(View.GONE);
                    } else {
                        param.tripleList.clear();
                        param.nestedList.clear();
                        param.reportItems.clear();
                    }

                    param.pageNum = skipIdx;
                    // No request is sent if buildParamString returns null or an empty string.
                    String url = buildParamString(param, "");
                    if (url != null && !"".equals(url)) {
                        LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
                        // pageTriggered tells showExcelFormItems to keep the panel, scroll to the
                        // top and, with "EDS_Append", keep the existing rows.
                        pageTriggered = true;
                        presenter.loadExcelForm(param.askKey, url);
                    }
                }
            }
        }
        if (R.id.rltNextPage == view.getId()) {

            if (currentParam instanceof ListRequestParam) { // 判断 是否为 ListRequestParam
                ListRequestParam param = (ListRequestParam) currentParam;

                // Next page. Example: 3 of 3 gives 4, which exceeds pageCount, so the tap is
                // ignored.
                int skipIdx = param.pageNum + 1;
                if (skipIdx > param.pageCount) {
                    return;
                }
                view.setEnabled(false);
                // Paging by button always replaces the data. The cached lists are cleared and the
                // PageNum entry is rewritten before the URL is built.
                param.edsLoad = EdsConstants.EDS_LOAD;

                param.tripleList.clear();
                param.nestedList.clear();
                param.reportItems.clear();

                param.pageNum = skipIdx;
                ParamValue paramValue = new ParamValue();
                paramValue.text = param.pageNum + "";
                if (param.paramMap.containsKey("PageNum")) {
                    paramValue.value = param.paramMap.get("PageNum").value;
                    param.paramMap.remove("PageNum");
                }
                param.paramMap.put("PageNum", paramValue);
                String url = buildParamString(param, "");
                if (url != null && !"".equals(url)) {
                    LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
                    pageTriggered = true;
                    presenter.loadExcelForm(param.askKey, url);
                }
            }

        } else if (R.id.rltLastPage == view.getId()) {
            if (currentParam instanceof ListRequestParam) { // 判断 是否为 ListRequestParam
                ListRequestParam param = (ListRequestParam) currentParam;

                // Previous page. Example: page 1 gives 0, so the tap is ignored.
                int skipIdx = param.pageNum - 1;
                if (skipIdx < 1) {
                    return;
                }
                view.setEnabled(false);
                param.edsLoad = EdsConstants.EDS_LOAD;

                param.tripleList.clear();
                param.nestedList.clear();
                param.reportItems.clear();

                param.pageNum = skipIdx;
                ParamValue paramValue = new ParamValue();
                paramValue.text = param.pageNum + "";
                if (param.paramMap.containsKey("PageNum")) {
                    paramValue.value = param.paramMap.get("PageNum").value;
                    param.paramMap.remove("PageNum");
                }
                param.paramMap.put("PageNum", paramValue);
                String url = buildParamString(param, "");
                if (url != null && !"".equals(url)) {
                    LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
                    pageTriggered = true;
                    presenter.loadExcelForm(param.askKey, url);
                }
            }

        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base class does the reload. List params then show the table panel again, because a
        // non-table response may have hidden it.
        super.onRefresh(refreshLayout);
        if (currentParam instanceof ListRequestParam) {
            headerPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the static id, removes the layout listener added in initViews, posts a TextItem
        // if a refresh was requested, and unregisters the bottom toolbar, all before the base
        // teardown.
        activeReportId = 0;
        headerPanel.removeOnLayoutChangeListener(this);
        // If onRefreshNeeded ran while this view was alive, a TextItem carrying groupId is posted on
        // EventBus when the view goes away.
        if (reloadPending) {
            EventBus.getDefault().post(new TextItem(this.groupId));
        }

        if (bottomButton != null)
            bottomButton.unregister();

        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        super.onItemClick(adapterView, view, pos, l);
        if (R.id.grd_label == adapterView.getId()) {
            if (currentParam.paramMap != null && labelAdapter != null) {
                ListRequestParam param = (ListRequestParam) currentParam;
                // Exceptions from clearing, such as a null list, are ignored so the tab switch
                // still goes ahead.
                try {
                    param.tripleList.clear();
                    param.nestedList.clear();
                    param.reportItems.clear();
                } catch (Exception ex) {
                }
                labelAdapter.setSelectedIndex(pos);
                labelAdapter.notifyDataSetChanged();
                for (Xapplisttplctr xapplisttplctr : showTabs) {
                    // Matching is by name suffix, in list order. Position 0 looks for "1", so an
                    // earlier "IsShowTab11" would match before "IsShowTab1".
                    if (xapplisttplctr.getAttrName().endsWith((pos + 1) + "")) {
                        currentParam.tabValue = xapplisttplctr.getDefaultV();
                        break;
                    }
                }
                LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
                presenter.loadStoresTree(AppConstants.sessionToken);
                return;
            }
        }
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5,
                               int i6, int i7) {
        // i2 is the new right edge and i6 the old right edge. When the panel's width on the right
        // is unchanged, the loading dialog is closed.
        if (i2 == i6) {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onRefreshNeeded() {
        // Only sets the flag. The TextItem is posted later, in onDestroyView.
        reloadPending = true;
    }

    @Override
    public void onFocusChanged(String changeType) {
        // Sends action 127 with the change type and the StoreFilter detail. storeFilter must be
        // non-null here; initViews creates it when groupId is non-empty.
        ActionEvent actionEvent = new ActionEvent(127);
        actionEvent.payload = changeType;
        actionEvent.extra = storeFilter.getDetail();
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }

    @Override
    public void onShareClick(View share_v) {
        // The share view is handled by onClick, where the base class handles it first.
        onClick(share_v);
    }
}
