/*
 * Shows a paged, sortable spreadsheet-style report inside ReportActivity, with drill-down and a
 * breadcrumb bar. onActivityCreated takes the activity's reportParam as currentEntry and calls
 * reloadPage, which asks the presenter for data. The answer comes back through showChartData into
 * showExcelPages, which fills the title, row and shop lists held on the ListRequestParam, sets the
 * paging controls, and then either reuses, restores or replaces the ScorllablePanelView table.
 * Page buttons, header sorts, cell drill-downs (which push a copied param onto paramHistory) and
 * breadcrumb taps (which trim it) all change currentEntry and reload. The flags loadPending,
 * pendingReload and pageTriggered tell showExcelPages how the load was started.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonreport.Chart.Data;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.ImgEditWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.MoreWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.adapter.ExcelTableAdapter;
import com.telnobex.sq.sh.adapter.ExcelTreeAdapter;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event.KeyValuePair;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.EdsConstants;
import com.telnobex.sq.sh.model.IndicatorParam;
import com.telnobex.sq.sh.model.ListRequestParam;
import com.telnobex.sq.sh.model.ParamPair;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.model.ReportItem;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.model.StringIntBean;
import com.telnobex.sq.sh.model.TripleStringBean;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.view2.ScorllablePanelView;
import com.telnobex.sq.view.LoadingDialog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The lint check flags the constructor that takes a BaseParam; when the system re-creates the
 * fragment it calls the no-argument constructor, so tabName and the history come back from the
 * saved state instead.
 */
@SuppressLint("ValidFragment")
public class ReportExcelFragment extends BaseTemplateFragment implements View.OnLayoutChangeListener {

    /**
     * First segment of the breadcrumb titles built in startDiscussion and publishDiscussion; also
     * handed to ExcelTreeAdapter and kept across instance-state saves.
     */
    public String tabName = "";
    /** Appended to discussion and task parameters as "@afterChar=[...]"; set by ReportActivity. */
    public String afterChar = "";
    LinearLayout repastRoot;
    /**
     * Horizontal breadcrumb list with one item per paramHistory entry; tapping an item reaches
     * onClick through the item_ll branch.
     */
    RecyclerView directoryView;
    /**
     * Created on the first updateViews call and reused afterwards, when only its selectedNode is
     * moved.
     */
    ExcelTreeAdapter directoryAdapter;
    /**
     * Container of the paging controls; shown when a page header arrives and hidden once appending
     * reaches the last page.
     */
    RelativeLayout excelPagesRoot;
    /**
     * Holds the visible ScorllablePanelView; showExcelPages swaps panels in and out of it.
     */
    FrameLayout reportRoot;
    /**
     * Shows "pageNum/pageCount", for example "2/5".
     */
    TextView pageInfoText;
    TextView lastPageText;
    TextView nextPageText;
    /**
     * Close button; its listener sends ActionEvent(4) to the activity.
     */
    RelativeLayout excelCloseRoot;
    ImageView moreWinImage;
    /**
     * Cleared when a cell drills down and set again when a column header re-sorts.
     */
    public boolean resetOnChange = true;

    /**
     * The param whose data is shown. It starts as the activity's reportParam, moves to a new copy
     * on drill-down and back to a history entry on a breadcrumb tap; showExcelPages casts it to
     * ListRequestParam.
     */
    BaseParam currentEntry;

    /**
     * Set just before a page-button load. showExcelPages reads it to keep appended rows and to
     * reuse the current panel, then clears it.
     */
    boolean loadPending = false;

    /**
     * Used by the system when it re-creates the fragment; no param is supplied in that case.
     */
    public ReportExcelFragment() {
    }

    /**
     * Passes the starting param to BaseTemplateFragment.
     */
    public ReportExcelFragment(BaseParam curParams) {
        super(curParams);
    }

    /**
     * Forces full screen, then registers this fragment in ReportActivity.fragmentStack. The
     * contains check stops a re-created instance from being added twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //加入fragemtn堆栈
        if (getActivity() instanceof ReportActivity && !((ReportActivity) getActivity()).fragmentStack.contains(this)) {
            ((ReportActivity) getActivity()).fragmentStack.add(this);
        }
    }

    /**
     * Inflates the layout and, when restoring, reads back tabName and the history saved by
     * onSaveInstanceState before initViews wires up the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reportexcel, container, false);
        if (savedInstanceState != null) {
            tabName = savedInstanceState.getString("tabName", "");
            // The history was saved as an Object[] from toArray, so each element is cast back to
            // BaseParam; the "dataList" key must match onSaveInstanceState.
            for (Object obj : (Object[]) savedInstanceState.getSerializable("dataList"))
                paramHistory.add((BaseParam) obj);
        }
        initViews(view);
        return view;
    }

    /**
     * Clears full screen while hidden and sets it again when shown, so other screens of the
     * activity are drawn with the status bar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Saves the tab name and the whole history as a serializable array for onCreateView to
     * restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tabName", tabName);
        outState.putSerializable("dataList", paramHistory.toArray());
    }

    /**
     * Unregisters from EventBus and the panel listener, then cuts the history back to its root.
     * Example: history [root, A, B] becomes [root] with currentEntry = root, so a recreated view
     * starts at the top level.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // The listener is attached to the panel found in the layout; panels created later in
        // showExcelPages are not given it.
        headerPanel.removeOnLayoutChangeListener(this);
        if (paramHistory.size() > 0)
            currentEntry = paramHistory.get(0);
        while (paramHistory.size() > 1)
            paramHistory.remove(paramHistory.size() - 1);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroyView();
    }

    /**
     * Routes taps from the more icon, the three paging controls and the breadcrumb items; any
     * other view goes to the base class.
     */
    @Override
    public void onClick(View v) {
        if (R.id.more_win_img == v.getId()) {
            // The first tap creates the popup with onItemClick as its item callback and shows it
            // centred. Later taps toggle it, and a later show uses an x offset of 100.
            if (moreWin == null) {
                moreWin = new MoreWin(getContext(), this::onItemClick);
                moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            } else {
                if (moreWin.isShowing()) {
                    moreWin.dismiss();
                } else {
                    moreWin.showAtLocation(getView(), Gravity.CENTER, 100, 0);
                }
            }
        } else if (R.id.rltPageCountInfoRoot == v.getId()) {
            // With cut pages, tapping the page counter jumps between the last page and page 1.
            // Example: 2/5 goes to 5, 5/5 goes back to 1, and a single page does nothing. Without
            // cut pages it asks for the next page with "EDS_Append" so new rows go under the ones
            // already shown, for example 2 to 3.
            if (currentEntry instanceof ListRequestParam) {
                ListRequestParam listRequestParam = (ListRequestParam) currentEntry;
                int targetPage = listRequestParam.pageNum;
                String pageAction;
                if (listRequestParam.hasCutPage()) {
                    if (listRequestParam.pageCount < 2) {
                        return;
                    } else {
                        if (targetPage != listRequestParam.pageCount) {
                            targetPage = listRequestParam.pageCount;
                        } else {
                            targetPage = 1;
                        }
                    }
                    pageAction = EdsConstants.EDS_LOAD;
                } else {
                    pageAction = "EDS_Append";
                    targetPage += 1;
                }
                // Stops appending past the last page. Example: 5/5 appending gives 6, which fails
                // this check, so nothing loads.
                if (targetPage <= listRequestParam.pageCount) {
                    listRequestParam.edsLoad = pageAction;
                    // Disabled until showExcelPages re-enables the counter, which blocks a second
                    // request while one is in flight.
                    v.setEnabled(false);
                    // When appending reaches the last page the paging controls are hidden, as
                    // nothing more can be appended; with cut pages the three lists are emptied so
                    // the new page replaces the old rows.
                    if (!listRequestParam.hasCutPage()) {
                        if (targetPage == listRequestParam.pageCount)
                            excelPagesRoot.setVisibility(View.GONE);
                    } else {
                        listRequestParam.tripleList.clear();
                        listRequestParam.nestedList.clear();
                        listRequestParam.reportItems.clear();
                    }
                    listRequestParam.pageNum = targetPage;
                    String params = buildParamString(listRequestParam, "");
                    if (params != null && !"".equals(params)) {
                        LoadingDialog.getInstance().showLoading(
                                getActivity(),
                                "正在加载，请稍候...",
                                this);
                        // Marks the coming showExcelPages call as a page load, which keeps
                        // appended rows and reuses the current panel.
                        loadPending = true;
                        presenter.loadChartList(listRequestParam.askKey, params);
                    }
                }
            }
        } else if (R.id.rltNextPage == v.getId()) {
            // Next page. Example: page 3 of 3 gives 4 > 3 and returns; page 2 of 3 clears the
            // current rows and requests page 3.
            if (currentEntry instanceof ListRequestParam) {
                ListRequestParam listRequestParam = (ListRequestParam) currentEntry;
                int targetPage = listRequestParam.pageNum;
                targetPage += 1;
                if (targetPage > listRequestParam.pageCount) {
                    return;
                }
                v.setEnabled(false);
                listRequestParam.edsLoad = EdsConstants.EDS_LOAD;
                listRequestParam.tripleList.clear();
                listRequestParam.nestedList.clear();
                listRequestParam.reportItems.clear();
                listRequestParam.pageNum = targetPage;
                // paramMap entries are replaced rather than edited: a new ParamValue gets the new
                // page number as text and takes over the old entry's value, so only the text
                // changes in the built parameter string.
                ParamValue param = new ParamValue();
                param.text = "" + listRequestParam.pageNum;
                if (listRequestParam.paramMap.containsKey("PageNum")) {
                    param.value = listRequestParam.paramMap.get("PageNum").value;
                    listRequestParam.paramMap.remove("PageNum");
                }
                listRequestParam.paramMap.put("PageNum", param);
                String params = buildParamString(listRequestParam, "");
                if (params != null && !"".equals(params)) {
                    LoadingDialog.getInstance().showLoading(
                            getActivity(),
                            "正在加载，请稍候...",
                            this);
                    loadPending = true;
                    presenter.loadChartList(listRequestParam.askKey, params);
                }
            }
        } else if (R.id.rltLastPage == v.getId()) {
            // Previous page; page 1 gives 0 and returns, any later page clears the rows and
            // requests the one before.
            if (currentEntry instanceof ListRequestParam) {
                ListRequestParam listRequestParam = (ListRequestParam) currentEntry;
                int targetPage = listRequestParam.pageNum;
                targetPage -= 1;
                if (targetPage < 1) {
                    return;
                }
                v.setEnabled(false);
                listRequestParam.edsLoad = EdsConstants.EDS_LOAD;
                listRequestParam.tripleList.clear();
                listRequestParam.nestedList.clear();
                listRequestParam.reportItems.clear();
                listRequestParam.pageNum = targetPage;
                ParamValue param = new ParamValue();
                param.text = "" + listRequestParam.pageNum;
                if (listRequestParam.paramMap.containsKey("PageNum")) {
                    param.value = listRequestParam.paramMap.get("PageNum").value;
                    listRequestParam.paramMap.remove("PageNum");
                }
                listRequestParam.paramMap.put("PageNum", param);
                String params = buildParamString(listRequestParam, "");
                if (params != null && !"".equals(params)) {
                    LoadingDialog.getInstance().showLoading(
                            getActivity(),
                            "正在加载，请稍候...",
                            this);
                    loadPending = true;
                    presenter.loadChartList(listRequestParam.askKey, params);
                }
            }
        } else if (R.id.item_ll == v.getId()) {
            // The tag is the item's index in paramHistory. Tapping the last item, which is the
            // page already shown, does nothing.
            int pos = (Integer) v.getTag();
            if (paramHistory != null && paramHistory.size() - 1 != pos) {
                currentEntry = paramHistory.get(pos);
                itemClicked = true;
                // Trims the history to pos + 1 entries. Example: size 4 and pos 1 removes two
                // entries, leaving 2. pageTriggered lets showExcelPages bring back the panel
                // cached for that depth instead of building one.
                while (paramHistory.size() > pos + 1) {
                    paramHistory.remove(paramHistory.size() - 1);
                    pageTriggered = true;
                }
                LoadingDialog.getInstance().showLoading(
                        getActivity(),
                        "正在加载，请稍候...",
                        this);
                reloadPage();
            }
        } else {
            super.onClick(v);
        }

    }

    /**
     * Handles the KeyValuePair event. If the loading dialog is still up, for example the one
     * exportExcel shows, a ShareExcelWin opens with event.key unless one is already showing;
     * otherwise a message reports a finished background download.
     */
    @Subscribe
    @Override
    public void onEvent(KeyValuePair event) {
        if (LoadingDialog.getInstance().getDialog() != null && LoadingDialog.getInstance().getDialog().isShowing()) {
            if (null == shareExcelWin || !shareExcelWin.isShowing()) {
                shareExcelWin = new ShareExcelWin(getActivity(), null, event.key);
                shareExcelWin.showAtLocation(directoryView, Gravity.BOTTOM, 0, -300);
            }
        } else {
            showMessage("后台下载成功，请前往发现-Excel导出查看！");
        }
        LoadingDialog.getInstance().dismissLoading();
        // Stops EventBus from passing this event on to further subscribers.
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Finds and wires the views; flag stays false until showExcelPages has shown a page.
     */
    @Override
    public void initViews(View view) {
        flag = false;

        repastRoot = (LinearLayout) view.findViewById(R.id.rltRepastRoot);

        directoryView = (RecyclerView) view.findViewById(R.id.hrzDirRoots);
        WrapContentLinearLayoutManager ms = new WrapContentLinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The breadcrumb list's size does not follow its content, which lets RecyclerView skip
        // re-measuring it when items change.
        directoryView.setHasFixedSize(true);
        directoryView.setLayoutManager(ms);

        headerPanel = (ScorllablePanelView) view.findViewById(R.id.scrpExcel);

        // onLayoutChange uses this listener to dismiss the loading dialog once the panel has
        // settled.
        headerPanel.addOnLayoutChangeListener(this);

        excelPagesRoot = (RelativeLayout) view.findViewById(R.id.rltExcelPagesRoot);

        lastPageLayout = (RelativeLayout) view.findViewById(R.id.rltLastPage);
        lastPageLayout.setOnClickListener(this);
        nextPageLayout = (RelativeLayout) view.findViewById(R.id.rltNextPage);
        nextPageLayout.setOnClickListener(this);
        pageInfoRoot = (RelativeLayout) view.findViewById(R.id.rltPageCountInfoRoot);
        pageInfoRoot.setOnClickListener(this);

        reportRoot = (FrameLayout) view.findViewById(R.id.rltReportRoot);

        pageInfoText = (TextView) view.findViewById(R.id.txtvPageInfo);
        lastPageText = (TextView) view.findViewById(R.id.txtvLastPage);
        nextPageText = (TextView) view.findViewById(R.id.txtvNextPage);

        excelCloseRoot = (RelativeLayout) view.findViewById(R.id.excel_closerl);
        moreWinImage = (ImageView) view.findViewById(R.id.more_win_img);
        moreWinImage.setOnClickListener(this);
        excelCloseRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only reports ActionEvent(4) to the activity through
                // OnHelperReadyListener; leaving the screen is up to that listener.
                ActionEvent actionEvent = new ActionEvent(4);
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }
        });
    }

    /**
     * Starts the first load. currentEntry is taken from the static ReportActivity.instance, so the
     * activity must have set reportParam before this runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        currentEntry = ReportActivity.instance.reportParam;
        Log.e("detailDataBase", "" + currentEntry.toString());
        LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
        // Records whether the report had cut pages at the start. This decides whether a drill-down
        // keeps the sort column and whether new panels open scrolled to it.
        if (currentEntry instanceof ListRequestParam)
            cariedOdby = ((ListRequestParam) currentEntry).hasCutPage();
        reloadPage();
    }

    /**
     * Presenter callback for a chart load. A null result shows an error and dismisses the loading
     * dialog; otherwise the R3 lists are searched for the current entry's excelKey.
     */
    @Override
    public void showChartData(Data data) {
        if (data == null) {
            showMessage("Failed 001:未获取到数据！");
            LoadingDialog.getInstance().dismissLoading();
        } else {
            showExcelPages(data.getR3(), currentEntry.excelKey);
        }
    }

    public void showExcelPages(List<List<com.telnobex.sq.bean.respone.excelform.Data>> data, String chartKey) {
        // With no lists at all, the breadcrumbs are still refreshed, the table is hidden and the
        // loading dialog is closed.
        if (null == data || data.size() < 1) {
            showMessage("Failed 0011:未获取到数据！");
            updateViews();
            headerPanel.setVisibility(View.GONE);
            LoadingDialog.getInstance().dismissLoading();
        } else {
            List<com.telnobex.sq.bean.respone.excelform.Data> dataList = null;
            // Picks the list whose first entry's Z_0 ends with chartKey; if several match, the
            // last one wins. If none match, dataList stays null and the branch near the end
            // reports a failure. Each inner list must have at least one entry.
            if (null != data && data.size() > 0) {
                for (List<com.telnobex.sq.bean.respone.excelform.Data> each : data) {
                    if (each.get(0).getZ_0().endsWith(chartKey)) {
                        dataList = each;
                    }
                }
            }
            savedPosition = 1;
            ListRequestParam listRequestParam = (ListRequestParam) currentEntry;
            // Re-enables the page counter that onClick disabled while the request was running.
            pageInfoRoot.setEnabled(true);
            // Starting visibility of the prev/next buttons; the page header further down refines
            // it.
            if (listRequestParam.hasCutPage()) {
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
            // One adapter is kept for the fragment's life and given new lists on every load.
            if (null == tableAdapter) {
                tableAdapter = new ExcelTableAdapter();
                tableAdapter.setClickListener(this);
            }
            // Lock flags choose the table frame: no locked column name gives a title row with two
            // header columns, and no locked head gives a shop column with two header rows; a
            // locked one gives one.
            if (!listRequestParam.hasLockColName()) {
                tableAdapter.hasTitleRow = true;
                tableAdapter.headerColumnCount = 2;
            } else {
                tableAdapter.hasTitleRow = false;
                tableAdapter.headerColumnCount = 1;
            }
            if (!listRequestParam.hasLockHead()) {
                tableAdapter.hasShopColumn = true;
                tableAdapter.headerRowCount = 2;
            } else {
                tableAdapter.hasShopColumn = false;
                tableAdapter.headerRowCount = 1;
            }
            TripleStringBean titleBean = null;
            // The title bean lives on the param, so the first-column label survives reloads of the
            // same entry.
            if(null != listRequestParam.tripleBean){
                titleBean = listRequestParam.tripleBean;
            }else{
                listRequestParam.tripleBean = titleBean = new TripleStringBean();
            }
            List<List<StringIntBean>> dataRows;
            // A page appended without cut pages keeps the rows already shown.
            boolean appendRows = loadPending && "EDS_Append".equals(listRequestParam.edsLoad);
            // The row and shop lists belong to the param and are emptied unless rows are being
            // appended. The title list is never emptied here: the page and sort handlers clear it
            // before their loads, and titles are rebuilt below only when it is empty.
            if (listRequestParam.nestedList != null) {
                if (!appendRows) listRequestParam.nestedList.clear();
                dataRows = listRequestParam.nestedList;
            } else {
                dataRows = new ArrayList<List<StringIntBean>>();
                listRequestParam.nestedList = dataRows;
            }
            List<TripleStringBean> titleList;
            if (listRequestParam.tripleList != null) {
                titleList = listRequestParam.tripleList;
            } else {
                titleList = new ArrayList<TripleStringBean>();
                listRequestParam.tripleList = titleList;
            }
            List<ReportItem> shopList;
            if (listRequestParam.reportItems != null) {
                if (!appendRows) listRequestParam.reportItems.clear();
                shopList = listRequestParam.reportItems;
            } else {
                shopList = new ArrayList<ReportItem>();
                listRequestParam.reportItems = shopList;
            }
            // The first entry is the page header: Z_1 page count, Z_2 page number, Z_3 column
            // count, Z_4 sort field, Z_5 sort type, A_2 first-column label, and getD_1 onward the
            // column titles. The entries after it are data rows.
            if (null != dataList && dataList.size() > 0) {
                excelData = dataList.get(0);
                listRequestParam.pageCount = excelData.getZ_1();
                listRequestParam.pageNum = excelData.getZ_2();
                listRequestParam.columnCount = excelData.getZ_3();
                listRequestParam.sortFlag = excelData.getZ_5();
                excelPagesRoot.setVisibility(View.VISIBLE);
                pageInfoText.setText(listRequestParam.pageNum + "/" + listRequestParam.pageCount);
                ParamValue param = new ParamValue();
                param.text = "" + listRequestParam.pageNum;
                // Button states by page: 1/1 hides both buttons and the counter, 3/3 shows only
                // previous, 1/4 shows only next, and 2/4 shows both. A 0/0 header falls through to
                // the last branch and shows both.
                if (listRequestParam.pageNum == listRequestParam.pageCount && listRequestParam.pageNum == 1) {
                    nextPageLayout.setVisibility(View.GONE);
                    lastPageLayout.setVisibility(View.GONE);
                    nextPageLayout.setEnabled(false);
                    lastPageLayout.setEnabled(false);
                    pageInfoText.setVisibility(View.GONE);

                } else if (listRequestParam.pageNum == listRequestParam.pageCount && listRequestParam.pageNum != 1 && listRequestParam.pageNum != 0) {
                    lastPageLayout.setVisibility(View.VISIBLE);
                    nextPageLayout.setVisibility(View.GONE);
                    lastPageLayout.setEnabled(true);
                    pageInfoText.setVisibility(View.VISIBLE);
                } else if (listRequestParam.pageNum != listRequestParam.pageCount && listRequestParam.pageNum == 1) {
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
                // Writes the page number, sort type and sort field the server reported back into
                // paramMap, keeping each old value, so the next parameter string asks for the same
                // state.
                if (listRequestParam.paramMap.containsKey("PageNum")) {
                    param.value = listRequestParam.paramMap.get("PageNum").value;
                    listRequestParam.paramMap.remove("PageNum");
                }
                listRequestParam.paramMap.put("PageNum", param);
                listRequestParam.orderType = "" + excelData.getZ_5();
                ParamValue param2 = new ParamValue();
                param2.text = listRequestParam.orderType;
                if (listRequestParam.paramMap.containsKey("OdbyType")) {
                    param2.value = listRequestParam.paramMap.get("OdbyType").value;
                    listRequestParam.paramMap.remove("OdbyType");
                }
                listRequestParam.paramMap.put("OdbyType", param2);
                listRequestParam.orderChr = excelData.getZ_4();
                ParamValue param3 = new ParamValue();
                param3.text = listRequestParam.orderChr;
                if (listRequestParam.paramMap.containsKey("OdbyChr")) {
                    param3.value = listRequestParam.paramMap.get("OdbyChr").value;
                    listRequestParam.paramMap.remove("OdbyChr");
                }
                listRequestParam.paramMap.put("OdbyChr", param3);
                if (excelData.getA_2() != null) {
                    listRequestParam.extraLabel = excelData.getA_2();
                } else {
                    listRequestParam.extraLabel = "";
                }
                //设置首标题
                if (titleList.size() < 1) {
                    // The first column uses the header label with field key "d_0". Each further
                    // column i reads getD_i by reflection. Example: columnCount 3 calls getD_1 to
                    // getD_3 and stores keys d_1 to d_3. If a getter is missing or fails, the
                    // trace is printed and a title with a null label is still added.
                    titleBean.first = listRequestParam.extraLabel;
                    titleBean.third = "d_0";
                    for (int i = 1; i <= listRequestParam.columnCount; i++) {
                        String methodStr = "getD_" + i;
                        TripleStringBean tripleStringBean = new TripleStringBean();
                        tripleStringBean.second = excelData.getA_0();
                        Method method = null;
                        try {
                            method = excelData.getClass().getMethod(methodStr);
                            tripleStringBean.first = (String) method.invoke(excelData);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        tripleStringBean.third = "d_" + i;
                        titleList.add(tripleStringBean);
                    }
                }
                tableAdapter.setSelectedTitle(titleBean);
                // Empties the rows again when new rows arrived, unless they are being appended.
                if (dataList.size() > 1 && !appendRows)
                    dataRows.clear();
                // Every entry after the header becomes a row. A ReportItem for the fixed shop
                // column takes A_0 as type and key, A_2 as name, A_1 as url and Z_5 as order. One
                // StringIntBean per column carries A_0 as row key, Z_5 as count and getD_n as cell
                // text.
                for (int m = 1; m < dataList.size(); m++) {
                    com.telnobex.sq.bean.respone.excelform.Data dataObj = dataList.get(m);
                    ReportItem shopItem = new ReportItem();
                    shopItem.reportType = dataObj.getA_0();
                    shopItem.reportName = dataObj.getA_2();
                    shopItem.reportUrl = dataObj.getA_1();
                    shopItem.reportOrder = dataObj.getZ_5();
                    shopItem.reportKey = dataObj.getA_0();
                    shopList.add(shopItem);
                    List<StringIntBean> dataRow = new LinkedList<StringIntBean>();
                    for (int n = 1; n <= listRequestParam.columnCount; n++) {
                        StringIntBean stringIntBean = new StringIntBean();
                        stringIntBean.value = dataObj.getA_0();
                        stringIntBean.count = dataObj.getZ_5();
                        String methodStr = "getD_" + n;
                        Method method = null;
                        try {
                            method = dataObj.getClass().getMethod(methodStr);
                            stringIntBean.name = (String) method.invoke(dataObj);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }

                        dataRow.add(stringIntBean);
                    }
                    dataRows.add(dataRow);
                }

            } else {
                headerPanel.setVisibility(View.GONE);
                showMessage("Failed 010:未获取到数据！");
            }

            // The adapter gets the same list objects the param holds, so later clears on the param
            // also empty what the adapter shows.
            tableAdapter.setCellGrid(dataRows);
            tableAdapter.setTitleList(titleList);
            tableAdapter.setShopList(shopList);
            tableAdapter.setSortType(listRequestParam.orderType);
            tableAdapter.setSortField(listRequestParam.orderChr);
            // Sets kpiName from the sort field. "d_0" or "a_2" takes the first-column label;
            // otherwise the title whose key matches is used, for example "d_2" gives column 2's
            // title. An empty title list leaves kpiName unchanged.
            Iterator<TripleStringBean> iterator = listRequestParam.tripleList.iterator();
            while (iterator != null && iterator.hasNext()) {
                TripleStringBean tripleStringBean = iterator.next();
                if (listRequestParam.orderChr.equals("d_0") || listRequestParam.orderChr.equals("a_2")) {
                    currentEntry.kpiName = listRequestParam.tripleBean.first;
                    break;
                }
                if (tripleStringBean.third.equals(listRequestParam.orderChr)) {
                    currentEntry.kpiName = tripleStringBean.first;
                    break;
                }
            }
            // The first "NegRedFlag" pair with a value is passed to the adapter as its sort order.
            for (ParamPair pair : listRequestParam.paramPairs)
                if (pair.name.equals("NegRedFlag") && pair.value != null) {
                    tableAdapter.setSortOrder(pair.value);
                    break;
                }
            headerPanel.setVisibility(View.VISIBLE);
            headerPanel.setBackgroundColor(0xFFFFFFFF);
            try {
                // Chooses the panel. A breadcrumb pop with a panel cached for the current depth
                // reattaches that panel. A sort reload or page load reuses the current panel, and
                // a page load also scrolls it to the top. Anything else, such as a first load or a
                // drill-down, builds a new panel. Example: a drill-down to depth 3 caches under 3,
                // and popping to 2 drops key 3 and restores key 2.
                if (pageTriggered && panelMap.keySet().contains(paramHistory.size())) {
                    reportRoot.removeView(headerPanel);
                    panelMap.remove(paramHistory.size() + 1);
                    headerPanel = panelMap.get(paramHistory.size());
                    reportRoot.addView(headerPanel);
                    pageTriggered = false;
                } else {
                    if (pageTriggered)
                        pageTriggered = false;
                    if (pendingReload) {
                        pendingReload = false;
                        if (headerPanel.getAdapt() == null)
                            headerPanel.setPanelAdapter(tableAdapter);
                        else
                            headerPanel.reset();
                    } else if (loadPending) {
                        loadPending = false;
                        if (headerPanel.getAdapt() == null)
                            headerPanel.setPanelAdapter(tableAdapter);
                        else
                            headerPanel.reset();
                        headerPanel.postScrollToTop();
                    } else {
                        reportRoot.removeView(headerPanel);
                        headerPanel = new ScorllablePanelView(getContext(), tableAdapter);
                        if (cariedOdby) {
                            // With cut pages the new panel opens scrolled to the sort column.
                            // Example: orderField "d_4" gives 4, then 3 as a zero-based position;
                            // "a_2" gives 1. A field without a numeric suffix keeps the default
                            // scroll position.
                            try {
                                int pos = Integer.parseInt(listRequestParam.orderChr.replace("d_", "").replace("a_", ""));
                                pos = pos - 1;
                                headerPanel.setScrollPos(pos);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        reportRoot.addView(headerPanel);
                    }
                    // Caches the panel under the current history depth for a later breadcrumb pop.
                    // Any exception in this block is swallowed and the rest of the method still
                    // runs.
                    panelMap.put(paramHistory.size(), headerPanel);
                }
            } catch (Exception ignored) {
            }
            flag = true;
            updateViews();
            // A zoom request that was waiting for the table is carried out now that the table
            // exists.
            if (layoutPending)
                onZoomBrowse();
            // Leaves a single child in the report area: if two views are present, the older one at
            // index 0 is removed.
            if (reportRoot.getChildCount() == 2)
                reportRoot.removeViewAt(0);
            // When AppConstants.loggingEnabled is set, a watermark is drawn over the table. It is
            // the first three characters of shopName plus photoPath, for example "abcdef" gives
            // "abc" plus photoPath, and shorter names are used whole. Posting waits for the
            // panel's layout, and the final copy is what the lambda captures.
            if (AppConstants.loggingEnabled) {
                String str = AppConstants.shopName;
                if (str.length() > 3)
                    str = str.substring(0, 3) + AppConstants.photoPath;
                else
                    str += AppConstants.photoPath;
                String label = str;
                headerPanel.post(() -> showHint(label));
                return;
            }
        }
    }

    /**
     * Draws the hint as a translucent grey watermark over the panel inside the report area.
     */
    private void showHint(String hint) {
        SysUtils.addWatermark(reportRoot, headerPanel, 0, Color.parseColor("#33999999"), getContext(), hint);
    }

    /**
     * Renders the table header view and adapter to a bitmap using message.arg1; a failure only
     * closes the loading dialog. For 100, the bitmap is saved as a JPEG named by the current time
     * in milliseconds under the app's screenshot folder and shown in ImgShowWin with the page
     * position; other codes go to the base class.
     */
    @Override
    public void processMessage(Message message) {
        try {
            screenshot = createRecyclerBitmap(
                    rltShopPerformHeadRoot,
                    tableAdapter,
                    message.arg1);
        } catch (Exception ex) {
            LoadingDialog.getInstance().dismissLoading();
            return;
        }
        if (message.arg1 == 100) {
            String imgFile = FileUtils.getStorageRootPath() + File.separator + AppConstants.appName + File.separator + AppConstants.screenShotFolder;
            File temFile = new File(imgFile);
            // mkdirs creates every missing folder on the path, not just the last one.
            if (!temFile.exists())
                temFile.mkdirs();
            String picName = File.separator + "" + System.currentTimeMillis() + ".jpg";
            imgFile += picName;
            FileUtils.saveBitmap(imgFile, screenshot);
            List<String> images = new LinkedList<>();
            images.add(imgFile);
            ListRequestParam listRequestParam = (ListRequestParam) currentEntry;
            // The viewer is created once with this fragment as callback; later calls only refresh
            // its page controls and image list.
            if (imgShowWin == null) {
                imgShowWin = new ImgShowWin(getContext(), images, -1);
                imgShowWin.setupPageControls(false, listRequestParam.pageNum, listRequestParam.pageCount);
                imgShowWin.setCallback(this);
            } else {
                imgShowWin.setupPageControls(false, listRequestParam.pageNum, listRequestParam.pageCount);
                imgShowWin.showImage(images);
            }
            imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else {
            super.processMessage(message);
        }
    }

    /**
     * Refreshes the breadcrumbs. The adapter holds the fragment's own paramHistory list, so
     * entries pushed or trimmed elsewhere appear after notifyDataSetChanged. An empty history
     * hides the bar.
     */
    @Override
    public void updateViews() {
        if (directoryAdapter == null) {
            directoryAdapter = new ExcelTreeAdapter(getActivity(), tabName, paramHistory, currentEntry, this);
            directoryView.setAdapter(directoryAdapter);
        } else
            directoryAdapter.selectedNode = currentEntry;
        if (paramHistory.size() > 0) {
            directoryView.setVisibility(View.VISIBLE);
            directoryAdapter.notifyDataSetChanged();
            // Posted so the scroll runs after the adapter change has been laid out, which keeps
            // the newest level in view.
            handler.post(this::scrollDirectoryToEnd);
        } else
            directoryView.setVisibility(View.GONE);
    }

    /**
     * Scrolls to the last breadcrumb, the level being shown.
     */
    private void scrollDirectoryToEnd() {
        directoryView.scrollToPosition(directoryAdapter.getItemCount() - 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Popup items are matched by their displayed label in "txtvName": publish discussion,
        // start task, discussion, share, export Excel and zoom browse. Routing depends on the
        // exact label text.
        if (R.id.more_lv == parent.getId()) {
            HashMap<String, String> map = (HashMap<String, String>) parent.getAdapter().getItem(position);
            String txtContent = map.get("txtvName");

            if (txtContent.equals("发布讨论")) {
                publishDiscussion();
            } else if (txtContent.equals("发起任务")) {
                showTaskReleaseDialog();
            } else if (txtContent.equals("讨论")) {
                startDiscussion();
            } else if (txtContent.equals("分享")) {
                shareReport();
            } else if (txtContent.equals("导出Excel")) {
                exportExcel();
            } else if (txtContent.equals("缩放浏览")) {
                onZoomBrowse();
            }
        } else
            super.onItemClick(parent, view, position, id);
    }

    /**
     * Builds a discussion record and sends it to the activity as action 32. KPI name and value
     * come from indicatorItems at selectedIndex when that lookup works, and a failure is only
     * logged. The KPI name is then set again from currentEntry.kpiName.
     */
    @Override
    protected void startDiscussion() {
        moreWin.dismiss();
        com.telnobex.sq.bean.respone.discussall.Data disData = new com.telnobex.sq.bean.respone.discussall.Data();
        try {
            disData.setKpiname(indicatorItems.get(currentEntry.selectedIndex).getKPIName());
            disData.setKpivalue(indicatorItems.get(currentEntry.selectedIndex).getKPIValue());
        } catch (Exception e) {
            Log.e("null point : ", "discuss");
        }
        disData.setShopid(currentEntry.shopId);
        // An empty shopId falls back to the text of the "Shops" entry in paramMap; if that entry
        // is missing the exception is ignored and the empty id stays.
        if (currentEntry.shopId.equals("")) {
            try {
                disData.setShopid(currentEntry.paramMap.get("Shops").text);
            } catch (Exception e) {
            }
        }
        disData.setCateid(getParamValue(currentEntry));
        disData.setKpiid(currentEntry.kpiId);
        if (currentEntry.rptId == null) {
            currentEntry.rptId = "";
        }
        disData.setRptid(currentEntry.rptId);
        disData.setRptname(currentEntry.mainName);
        // Title is tabName plus "-subName" for every history entry with a subName. Example:
        // tabName "Sales" with subNames "", "North", "Q1" gives "Sales-North-Q1".
        StringBuffer buffer = new StringBuffer();
        buffer.append(tabName);
        for (BaseParam param : paramHistory) {
            if (!TextUtils.isEmpty(param.subName)) {
                buffer.append("-" + param.subName);
            }
        }
        disData.setKpiname(currentEntry.kpiName);
        disData.setDatechar(buildTitle(currentEntry));
        disData.setTitlname(buffer.toString());
        ActionEvent event = new ActionEvent();
        event.action = 32;
        event.data = disData;
        if (!TextUtils.isEmpty(afterChar))
            event.text = buildParamString(currentEntry, "1") + ",@afterChar=[" + afterChar + "]";
        else
            event.text = buildParamString(currentEntry, "1");
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }


    /**
     * Shows a dialog with three ways to start a task, each sending action 8 with flag 3, the
     * rptId, the parameter string and "reportUrl:mainName". Screenshot attaches a saved screen
     * image, edit attaches it only after the editor saves it, and jump sends no image.
     */
    @Override
    protected void showTaskReleaseDialog() {
        if (moreWin != null && moreWin.isShowing()) {
            moreWin.dismiss();
        }
        View view = View.inflate(getContext(), R.layout.task_release, null);
        Button screenShotsBtn = (Button) view.findViewById(R.id.screenshots_btn);
        Button jumpBtn = (Button) view.findViewById(R.id.jump_btn);
        Button screenEditBtn = (Button) view.findViewById(R.id.screenedit_btn);
        TextView cacelBtn = (TextView) view.findViewById(R.id.cacel_Button);
        Dialog dialog = new CustomDialog.Builder(getContext())
                .setContentView(view)
                .create();
        cacelBtn.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        screenEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String imgFile = FileUtils.saveScreenShot(getActivity(), currentEntry.mainName + ".jpg");
                // The `this` passed here is the anonymous click listener, not the fragment.
                ImgEditWin imgEditWin = new ImgEditWin(ReportExcelFragment.this.getContext(), imgFile, this, false);
                // Runs when the editor closes: a saved image is sent with the task event, and an
                // unsaved one has its file deleted.
                imgEditWin.setOnDismissListener(() -> {
                    File file = new File(imgFile);
                    if (imgEditWin.saved) {
                        ActionEvent event = new ActionEvent();
                        event.action = 8;
                        event.flag = 3;
                        event.data = currentEntry.rptId;
                        if (!TextUtils.isEmpty(afterChar))
                            event.arg1 = buildParamString(currentEntry, "") + ",@afterChar=[" + afterChar + "]";
                        else
                            event.arg1 = buildParamString(currentEntry, "");
                        event.arg2 = imgFile;
                        event.text = reportUrl + ":" + currentEntry.mainName;
                        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                    } else {
                        try {
                            file.delete();
                        } catch (Exception ex) {
                        }
                    }
                });
                imgEditWin.showAtLocation(ReportExcelFragment.this.getView(), Gravity.TOP, 0, 0);
            }
        });
        jumpBtn.setOnClickListener((v) -> {
            dialog.dismiss();
            //发起任务
            ActionEvent event = new ActionEvent();
            event.action = 8;
            event.flag = 3;
            event.data = currentEntry.rptId;
            if (!TextUtils.isEmpty(afterChar))
                event.arg1 = buildParamString(currentEntry, "") + ",@afterChar=[" + afterChar + "]";
            else
                event.arg1 = buildParamString(currentEntry, "");
            event.text = reportUrl + ":" + currentEntry.mainName;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        });
        screenShotsBtn.setOnClickListener((v) -> {
            dialog.dismiss();
            //发起任务
            String imgFile = FileUtils.saveScreenShot(getActivity(), currentEntry.mainName + ".jpg");
            ActionEvent event = new ActionEvent();
            event.action = 8;
            event.flag = 3;
            event.data = currentEntry.rptId;
            if (!TextUtils.isEmpty(afterChar))
                event.arg1 = buildParamString(currentEntry, "") + ",@afterChar=[" + afterChar + "]";
            else
                event.arg1 = buildParamString(currentEntry, "");
            event.arg2 = imgFile;
            event.text = reportUrl + ":" + currentEntry.mainName;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        });
        dialog.show();
    }


    /**
     * Sends an IndicatorParam to the activity as action 24 with flag 2, but only when the report
     * has a name; otherwise a message says the report name cannot be empty. The activity's report
     * dialog is dismissed in both cases.
     */
    @Override
    protected void publishDiscussion() {
        moreWin.dismiss();
        Dialog loadingDialog = ((ReportActivity) getActivity()).getReportDialog();
        IndicatorParam param = new IndicatorParam();
        param.indicatorName = getParamValue(currentEntry);
        param.mainName = currentEntry.mainName;
        param.rptId = currentEntry.rptId;
        StringBuffer buffer = new StringBuffer();
        buffer.append(tabName);
        for (BaseParam parm : paramHistory) {
            if (!TextUtils.isEmpty(parm.subName)) {
                buffer.append("-" + parm.subName);
            }
        }
        // Indicator data comes from indicatorItems at selectedIndex when that list is non-empty.
        // With only a table shown, a fresh record is made to carry the current kpiName.
        if (null != indicatorItems && indicatorItems.size() > 0) {
            try {
                param.indicatorData = indicatorItems.get(currentEntry.selectedIndex);
            } catch (Exception e) {
            }
        } else if (null != tableAdapter) {
            if (null == param.indicatorData) {
                param.indicatorData = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
            }
            param.indicatorData.setKPIName(currentEntry.kpiName);
        }
        param.indicatorType = buffer.toString();
        param.shopId = currentEntry.shopId;
        if (currentEntry.shopId.equals("")) {
            try {
                param.shopId = currentEntry.paramMap.get("Shops").text;
            } catch (Exception e) {
            }
        }
        param.kpiId = currentEntry.kpiId;
        param.indicatorId = buildTitle(currentEntry);

        if (null != currentEntry.mainName && !currentEntry.mainName.equals("")) {
            ActionEvent event = new ActionEvent();
            event.action = 24;
            event.flag = 2;
            event.data = param;
            if (!TextUtils.isEmpty(afterChar))
                event.text = buildParamString(currentEntry, "1") + ",@afterChar=[" + afterChar + "]";
            else
                event.text = buildParamString(currentEntry, "1");
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showMessage("报表名称不能为空！");
        }
    }

    /**
     * Checks exportAllowed, then starts DownLoadService with the title, askKey and current
     * parameter string. The loading dialog shown here stays up, and onEvent uses whether it is
     * still showing to choose between the share popup and a background message.
     */
    @Override
    protected void exportExcel() {
        if (null != moreWin && moreWin.isShowing()) {
            moreWin.dismiss();
        }
        if (!exportAllowed) {
            showMessage("此报表不允许导出！");
        } else {
            LoadingDialog.getInstance().showLoading(getContext(), "正在导出", this);
            downloadIntent = new Intent(getActivity(), DownLoadService.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", currentEntry.mainName);
            bundle.putString("type", "BaseTemplateFragment");
            bundle.putString("isnew", "TRUE");
            bundle.putString("askKey", currentEntry.askKey);
            bundle.putString("paramChr", buildParamString(currentEntry, ""));
            downloadIntent.putExtra("data", bundle);
            getActivity().startService(downloadIntent);
        }
    }

    @Override
    public void onShopClick(String itemKey, String rowKey, String colKey) {
        // "GoodsPageSkip" opens a goods report. If the SQ_ASK preferences have GOODS_REDIRECT set
        // to 1 and a non-empty GOODS_URL, a new ReportActivity opens with that url and the end
        // date. Otherwise action 13 is sent with a StoreFilter whose id is itemKey parsed as a
        // long, so a non-numeric key throws.
        if (colKey.equals("GoodsPageSkip")) {
            SharedPreferences sharedPreferences = getActivity()
                    .getSharedPreferences(
                            "SQ_ASK",
                            Context.MODE_PRIVATE);
            String url = sharedPreferences.getString("GOODS_URL", "");
            int redirectFlag = sharedPreferences.getInt("GOODS_REDIRECT", 0);
            if (redirectFlag == 1 && !TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptName", rowKey);
                bundle.putString("RptUrl", url);
                bundle.putString("Goods", itemKey);
                bundle.putString("toTime_Show",currentEntry.endDate);
                intent.putExtra("data", bundle);
                startActivity(intent);
            } else {
                ActionEvent event = new ActionEvent();
                event.action = 13;
                event.flag = 1;
                StoreFilter storeFilter = new StoreFilter();
                storeFilter.setId(Long.parseLong(itemKey));
                storeFilter.setName(rowKey);
                event.data = storeFilter;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else if (currentEntry instanceof ListRequestParam && colKey != null) {
            // Drill-down. The current entry is set to page 1 before copying, so the copy also
            // starts at page 1. The original is marked EDS_None and the copy EDS_LOAD with query
            // type EXM_Cates, and rowKey becomes the copy's subName, shown in the breadcrumbs and
            // titles.
            ListRequestParam listRequestParam = (ListRequestParam) currentEntry;
            listRequestParam.pageNum = 1;
            ListRequestParam listItem = (ListRequestParam) listRequestParam.copy();
            listRequestParam.edsLoad = "EDS_None";
            listItem.edsLoad = EdsConstants.EDS_LOAD;
            listItem.queryType = "EXM_Cates";
            listItem.subName = rowKey;
            // Without cut pages the copy sorts by tagText with type "0"; with them it keeps the
            // sort copied from the parent.
            if (!cariedOdby) {
                listItem.orderChr = tagText;
                listItem.orderType = "0";
            }
            listItem.colName = colKey;
            ParamValue param70 = new ParamValue();
            param70.text = listItem.colName;
            if (listItem.paramMap.containsKey("ColName")) {
                param70.value = listItem.paramMap.get("ColName").value;
                listItem.paramMap.remove("ColName");
            }
            listItem.paramMap.put("ColName", param70);
            listItem.rowId = itemKey;
            ParamValue param7 = new ParamValue();
            param7.text = listItem.rowId;
            if (listItem.paramMap.containsKey("RowID")) {
                param7.value = listItem.paramMap.get("RowID").value;
                listItem.paramMap.remove("RowID");
            }
            listItem.paramMap.put("RowID", param7);
            // Shop or category columns replace the existing "Shops" or "Cates" entry with the
            // clicked item's key as text; the shop value becomes the parent's subName, while the
            // category keeps its old value. A missing entry is not added.
            if (colKey.contains("SName") || colKey.contains("Shops") || colKey.contains(BaseParam.shopNameKey)) {
                if (listItem.paramMap != null) {
                    ParamValue param = new ParamValue();
                    param.text = itemKey;
                    if (listItem.paramMap.containsKey("Shops")) {
                        param.value = currentEntry.subName;
                        listItem.paramMap.remove("Shops");
                        listItem.paramMap.put("Shops", param);
                    }
                }
            } else if (colKey.contains(BaseParam.categoryNameKey) || colKey.contains("Cates")) {
                if (listItem.paramMap != null) {
                    ParamValue param = new ParamValue();
                    param.text = itemKey;
                    if (listItem.paramMap.containsKey("Cates")) {
                        param.value = listItem.paramMap.get("Cates").value;
                        listItem.paramMap.remove("Cates");
                        listItem.paramMap.put("Cates", param);
                    }
                }
            }
            // The copy is pushed onto the history and becomes the entry shown, so the breadcrumb
            // tap branch can return to the parent later.
            paramHistory.add(listItem);
            currentEntry = listItem;
            itemClicked = true;
            resetOnChange = false;
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载，请稍候...", this);
            String params = buildParamString(listItem, "");
            if (params != null && !"".equals(params))
                presenter.loadChartList(listItem.askKey, params);
        }
    }

    @Override
    public void onTitleClick(String orderType, String orderChar) {
        // Header sort. The adapter's "a_2" field counts as "d_0" when compared with the clicked
        // field, and a different field forces orderType "1". Afterwards "1" is stored as "2" and
        // anything else as "1". Example: a new column always starts at "2", and the same column
        // passed "2" becomes "1".
        ListRequestParam listRequestParam = (ListRequestParam) currentEntry;
        if (currentEntry instanceof ListRequestParam) {
            if (orderType == null)
                orderType = "";
            if (orderChar == null)
                orderChar = "";
            String oldField = tableAdapter.getSortField();
            oldField = oldField.equals("a_2") ? "d_0" : oldField;
            String newField = orderChar;
            if (!oldField.equals(newField)) {
                orderType = "1";
            }
            listRequestParam.orderChr = orderChar;
            tableAdapter.setSortField(orderChar);
            Iterator<TripleStringBean> iterator = listRequestParam.tripleList.iterator();
            while (iterator != null && iterator.hasNext()) {
                TripleStringBean tripleStringBean = iterator.next();
                // kpiName is picked from orderChr before a "d_0" request is rewritten to "a_2"
                // below.
                if (listRequestParam.orderChr.equals("d_0")) {
                    currentEntry.kpiName = listRequestParam.tripleBean.first;
                    break;
                }
                if (tripleStringBean.third.equals(listRequestParam.orderChr)) {
                    currentEntry.kpiName = tripleStringBean.first;
                    break;
                }
            }

            if ("1".equals(orderType)) {
                listRequestParam.orderType = "2";
            } else {
                listRequestParam.orderType = "1";
            }
            listRequestParam.pageNum = 1;
            ParamValue param2 = new ParamValue();
            param2.text = listRequestParam.orderType;
            if (listRequestParam.paramMap.containsKey("OdbyType")) {
                param2.value = listRequestParam.paramMap.get("OdbyType").value;
                listRequestParam.paramMap.remove("OdbyType");
            }
            listRequestParam.paramMap.put("OdbyType", param2);

            // A "d_0" request is sent to the server as "a_2", while the adapter keeps "d_0" as its
            // sort field.
            if (orderChar != null && orderChar.equals("d_0")) {
                ParamValue param3 = new ParamValue();
                listRequestParam.orderChr = "a_2";
                param3.text = listRequestParam.orderChr;
                if (listRequestParam.paramMap.containsKey("OdbyChr")) {
                    param3.value = listRequestParam.paramMap.get("OdbyChr").value;
                    listRequestParam.paramMap.remove("OdbyChr");
                }
                listRequestParam.paramMap.put("OdbyChr", param3);
            } else {
                ParamValue param3 = new ParamValue();
                param3.text = listRequestParam.orderChr;
                if (listRequestParam.paramMap.containsKey("OdbyChr")) {
                    param3.value = listRequestParam.paramMap.get("OdbyChr").value;
                    listRequestParam.paramMap.remove("OdbyChr");
                }
                listRequestParam.paramMap.put("OdbyChr", param3);
            }
            ParamValue param = new ParamValue();
            param.text = "" + listRequestParam.pageNum;
            if (listRequestParam.paramMap.containsKey("PageNum")) {
                param.value = listRequestParam.paramMap.get("PageNum").value;
                listRequestParam.paramMap.remove("PageNum");
            }
            listRequestParam.paramMap.put("PageNum", param);

            // Clears the old page's lists and sets pendingReload so showExcelPages refills the
            // current panel instead of building a new one, with paging reset to page 1.
            listRequestParam.tripleList.clear();
            listRequestParam.nestedList.clear();
            listRequestParam.reportItems.clear();
            resetOnChange = true;
            pendingReload = true;
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载，请稍候...", this);
            reloadPage();
        }
    }

    /**
     * Asks the presenter for currentEntry's data. A null or empty parameter string sends nothing,
     * and any loading dialog already shown stays up.
     */
    public void reloadPage() {
        String params = buildParamString(currentEntry, "");
        if (params != null && !"".equals(params))
            presenter.loadChartList(currentEntry.askKey, params);
    }

    /**
     * Dismisses the loading dialog when a layout leaves the panel's right edge where it was.
     * Example: the first layout from 0 to 1080 keeps the dialog up, and a later pass ending again
     * at 1080 dismisses it.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right == oldRight) {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

}
