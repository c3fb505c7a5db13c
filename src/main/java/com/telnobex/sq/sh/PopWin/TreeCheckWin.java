/*
 * Shows a full-width drop-down filter panel for a report: a left list of section titles kept in
 * step with a RecyclerView whose TreeAdapter renders quick filters, a time range and store and
 * category trees. The constructor reads default bounds from paramMap, parseFilterParams sorts
 * filterParams into a date type and two tree flags, and initViews picks the sections and asks
 * ReportPresenter for the trees, which come back through the CommonReportView callbacks. Date,
 * week, quick-filter and input picks update startDate, endDate and paramMap in place. Confirming
 * turns checked tree nodes into ID and name text and passes it with the bounds to the
 * FilterListener before the window dismisses.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeItemTouchListener;
import com.telnobex.sq.sh.adapter.TreeTextAdapter;
import com.telnobex.sq.sh.adapter2.TreeAdapter;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.view2.CommonReportView;
import com.telnobex.sq.sh.view2.YearDatePickerDialog;
import com.telnobex.sq.sh.view2.YearMonthDatePickerDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.HeaderProvider;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.StickyHeaderDecoration;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as click listener for its own buttons, the picker dialogs and the popups it opens, and as
 * the view that ReportPresenter reports to; of the CommonReportView callbacks only the store,
 * category and loading ones do any work here.
 */
public class TreeCheckWin extends BasePopWin implements DialogInterface.OnClickListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, TreeItemTouchListener.ItemClickListener, CommonReportView, DialogCallbacks.BackPressListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until initViews builds it (no trees needed) or the first store or category result
     * arrives; the confirm, date and quick-filter handlers use it without a null check, so they
     * need loading to have finished.
     */
    public TreeAdapter adapter;
    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    @BindView(R.id.sure_selected)
    Button sure_selected;
    @BindView(R.id.reset_selected)
    Button reset_selected;
    @BindView(R.id.lv_tree)
    ListView mLv_tree;
    /**
     * Handed to TreeAdapter as list objects; showStoreItems and showCategoryBody clear and refill
     * them in place, so notifyDataSetChanged is enough for the adapter to see new nodes.
     */
    List<ChildList> shopNodes = new LinkedList<>();
    List<ChildList> cateNodes = new LinkedList<>();
    private DataManageView dataLoader;
    /**
     * Raised by parseFilterParams for param IDs 13 and 7; they decide which trees initViews loads.
     */
    private boolean hasCategoryFilter = false;
    private boolean hasShopFilter = false;
    private TreeTextAdapter headAdapter;
    /**
     * Starts at the four possible sections and drops by one per section left out: initViews
     * handles missing quick filters, time and trees, and showStoreItems handles a missing category
     * tree. Example: quick filters, time and stores but no categories gives 4 - 1 = 3.
     */
    public int headerCount = 4;
    /**
     * Set by parseFilterParams: 1, 2 and 3 open the month, week and year pickers; 11, 22 and 33
     * come from IDs 39, 40 and 50 when the paired plain code is absent; 0 means no date param,
     * which selects the day picker.
     */
    public int dateType;
    /**
     * Defaults read from paramMap in the constructor; reset copies them back into startDate and
     * endDate.
     */
    public String defaultEndDate = "";
    public String defaultStartDate = "";
    /**
     * Current bounds as text, in whichever shape the last picker wrote (year-month, year-week,
     * year or full day); sent to the listener on confirm and exposed by getStartDate and
     * getEndDate.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Titles in display order; index i is both the left-list row and the group name the sticky
     * decoration gives to RecyclerView position i.
     */
    List<String> headerTitles = new LinkedList<>();
    /**
     * Set after a title tap so the scroll it starts does not move the title highlight; the next
     * touch on the RecyclerView clears it.
     */
    private boolean scrollLocked = false;
    /**
     * Select-all state for stores (index 0) and categories (index 1): 0 unchecked and disabled, 1
     * checked, 2 checked but disabled. On confirm, 0 and 1 both mean the whole tree; only 2
     * collects individual checked nodes.
     */
    public Integer[] checkStates = {0, 0};
    /**
     * Filled as the decoration inflates the store and category headers, so outside code can reach
     * the current check images.
     */
    public ImageView[] checkImages = new ImageView[2];
    public boolean hasDateFilter = false;
    private FilterListener listener;
    /**
     * Set when scrollToPosition targets a row not yet laid out; when scrolling goes idle the
     * scroll is repeated to scrollTargetPos so that row reaches the top.
     */
    private boolean scrollPending;
    private int scrollTargetPos;
    /**
     * Parsed bounds used by the range checks in DateSetHandler; null while the text has not parsed
     * as year-month-day.
     */
    private Date startDateValue;
    private Date endDateValue;

    /**
     * Implemented by the host. openWeekPicker and openInputWin must return the popup they show,
     * because this window later reads the picked year and week from it and dismisses the input
     * popup itself.
     */
    public interface FilterListener
    {
        /**
         * params holds ID and name text, and remark holds typed input or null, depending on which
         * handler calls it.
         */
        void onFilterConfirmed(String startDate, String endDate, boolean noneChecked, String params, String remark);
        DatePickerPopup openWeekPicker(View.OnClickListener clickListener, String type);
        InputWin openInputWin(View.OnClickListener clickListener, String remarkTxt, String remark, Xapplistparam xapplistparam);
    }

    public void setListener(FilterListener l) {
        this.listener = l;
    }

    /**
     * Quick-filter params; parseFilterParams removes date, store and category entries from this
     * list, which is the caller's own list object.
     */
    List<Xapplistparam> filterParams;
    /**
     * Report parameters keyed by name without the '@'; the caller's map, so it sees the puts made
     * here.
     */
    Map<String,ParamValue> paramMap;


    @Override
    public void DoBackPress() {
        // A back press while a tree is loading closes the loading dialog.
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Needs an Activity context for its inflater. Later key families override earlier ones, so
     * when paramMap holds several, year values win over week, week over month and month over day.
     */
    public TreeCheckWin(Context ctx, List<Xapplistparam> filterParams, Map<String,ParamValue> paramMap, int dateType) {
        super(ctx);
        this.context = ctx;
        inflater = ((Activity) ctx).getLayoutInflater();
        this.filterParams =filterParams;
        this.paramMap = paramMap;

       if (paramMap.get("SDate2") != null) {
           defaultEndDate = paramMap.get("SDate2").text;
       }
        if (paramMap.get("SDate1") != null) {
            defaultStartDate = paramMap.get("SDate1").text;
        }

        if (paramMap.get("SMonth1") != null) {
            defaultStartDate = paramMap.get("SMonth1").text;
        }
        if (paramMap.get("SMonth2") != null) {
            defaultEndDate = paramMap.get("SMonth2").text;
        }

        if (paramMap.get("SWeek1") != null) {
            defaultStartDate = paramMap.get("SWeek1").text;
        }
        if (paramMap.get("SWeek2") != null) {
            defaultEndDate = paramMap.get("SWeek2").text;
        }

        if (paramMap.get("SYear1") != null) {
            defaultStartDate = paramMap.get("SYear1").text;
        }
        if (paramMap.get("SYear2") != null) {
            defaultEndDate = paramMap.get("SYear2").text;
        }


        // The popup spans the full screen width.
        setWidth(ctx.getResources().getDisplayMetrics().widthPixels);
        if (!TextUtils.isEmpty(defaultStartDate) || !TextUtils.isEmpty(defaultEndDate)) {
            hasDateFilter = true;
        }

        startDate = defaultStartDate;
        endDate = defaultEndDate;

        // The pattern ends at the day, so the appended time is not read; text of any other shape,
        // or an empty bound, throws and leaves the remaining Date fields unset.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try{ startDateValue = sdf.parse(startDate + " 00:00:00");
            endDateValue = sdf.parse(endDate + " 00:00:00");} catch (Exception e){}

        initViews();
    }

    /**
     * Decides which sections appear, in the fixed order quick filter, time, stores, categories,
     * and starts the loading they need. With a store filter, stores load first and categories are
     * chained from showStoreItems; with only a category filter, categories load directly; with
     * neither, the adapter is built at once over empty tree lists.
     */
    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // vertical orientation
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        tree_scroll_rv.setLayoutManager(manager);
        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);
        dataLoader = new ReportPresenter(this);


        // Must run before the checks below, since it trims filterParams and sets dateType and both
        // tree flags.
        parseFilterParams();


        if (filterParams != null && filterParams.size() > 0) {
            headerTitles.add("快速筛选");

        } else {
            headerCount--;
        }

        // The time section shows when a default bound exists or parseFilterParams found a date
        // param.
        if (TextUtils.isEmpty(defaultEndDate) && TextUtils.isEmpty(defaultStartDate) && dateType == 0) {
            headerCount--;
        } else {
            headerTitles.add("时间");
        }

        if (hasShopFilter) {
            headerTitles.add("门店");
            // Passing this as back-press callback lets DoBackPress close the dialog if loading
            // hangs.
            LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
            dataLoader.loadStoresTree(AppConstants.sessionToken);


        } else if (hasCategoryFilter) {
            //只存在类别
            headerCount--;
            LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
            dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, null);

        } else {
            // Both trees are absent, so two slots go at once, and the adapter is built here
            // because no result callback will do it.
            headerCount -= 2;
            adapter = new TreeAdapter(shopNodes, cateNodes, this, filterParams, this, this,paramMap);
            // Minimum content height is the popup height less the dp_90 dimension.
            int height = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));

            adapter.minHeight = height;

            tree_scroll_rv.setAdapter(adapter);

        }


        // Categories are added after the tree branch so their title follows the store title when
        // both exist.
        if (hasCategoryFilter) {
            headerTitles.add("类别");

        }

        headAdapter = new TreeTextAdapter(context, headerTitles);
        // The first title starts highlighted, matching the list's initial top row.
        headAdapter.setSelectedPosition(0);
        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(headAdapter);

        setupScrollSync();

    }

    /**
     * Walks filterParams with an iterator so entries can be removed in place. Entries with
     * Is_Widget "0" are dropped; ID pairs 37/39, 38/40 and 49/50 set dateType; 4, 5 and 6 are
     * dropped; 7 and 13 raise the store and category flags; the rest stay as quick filters. Within
     * a pair the plain code wins in either order: 39 then 37 gives 1, and 37 then 39 keeps 1.
     * Across pairs the last match wins.
     */
    void parseFilterParams() {
        if (filterParams != null) {
            Iterator<Xapplistparam> it = filterParams.iterator();

            while (it.hasNext()) {
                Xapplistparam param = it.next();

                if (param != null && "0".equals(param.getIs_Widget())) {
                    it.remove();
                    continue;
                }

                if (param.getParamID().equals("38")) {
                    dateType = 2;
                    it.remove();
                } else if (param.getParamID().equals("40")) {
                    if (dateType != 2) {
                        dateType = 22;
                    }
                    it.remove();
                } else if (param.getParamID().equals("37")) {
                    dateType = 1;
                    it.remove();
                } else if (param.getParamID().equals("39")) {
                    if (dateType != 1) {
                        dateType = 11;
                    }
                    it.remove();
                } else if (param.getParamID().equals("49")) {
                    dateType = 3;
                    it.remove();
                } else if (param.getParamID().equals("50")) {
                    if (dateType != 3) {
                        dateType = 33;
                    }
                    it.remove();
                } else if (param.getParamID().equals("4") || param.getParamID().equals("5") || param.getParamID().equals("6")) {
                    it.remove();
                } else if (param.getParamID().equals("7")) {
                    hasShopFilter = true;
                    it.remove();
                } else if (param.getParamID().equals("13")) {
                    hasCategoryFilter = true;
                    it.remove();
                }
            }
        }
    }

    /**
     * Wires three parts: a sticky header decoration whose group names are headerTitles by adapter
     * position, a touch listener that resumes title tracking, and a scroll listener that
     * highlights the title of the top row and completes deferred scrolls.
     */
    void setupScrollSync() {
        // Add ItemDecoration
        StickyHeaderDecoration decoration = StickyHeaderDecoration.Builder
                .init(new HeaderProvider() {
                    @Override
                    public String getGroupName(int position) {
                        // Positions past the title list get an empty name instead of an exception.
                        String title = "";
                        try {
                            title = headerTitles.get(position);
                        } catch (Exception e) {
                            title = "";
                        }
                        return title;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // Rows without a title get no header view.
                        if (headerTitles.size() > position) {

                            View headView = ((Activity) context).getLayoutInflater().inflate(R.layout.ritem_tree_head, null, false);

                            String title = "";
                            try {
                                title = headerTitles.get(position);
                            } catch (Exception e) {
                                title = "";
                            }

                            // The title is made as wide as the list's measured width less the
                            // dp_70 dimension.
                            int dx = (int) (tree_scroll_rv.getMeasuredWidth()
                                    - context.getResources().getDimension(R.dimen.dp_70));

                            TextView titleTxtv = headView.findViewById(R.id.title_name_txtv);

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleTxtv.getLayoutParams();

                            if (params != null) {
                                params.width = dx;
                                titleTxtv.setLayoutParams(params);
                            }

                            titleTxtv.setText(title);

                            // The quick-filter and time headers hide both check views, so they
                            // have no select-all control.
                            if (title.equals("快速筛选") || title.equals("时间")) {
                                headView.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                                headView.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                            } else if (title.equals("门店")) {
                                // The view is inflated anew each time, so its state is rebuilt
                                // from checkStates[0] rather than kept in the view.
                                ImageView checkImg = headView.findViewById(R.id.check_state_img);
                                checkImages[0] = checkImg;
                                if (checkStates[0] == 1) {
                                    checkImg.setSelected(true);
                                    checkImg.setEnabled(true);

                                } else if (checkStates[0] == 2) {
                                    //选中不可用
                                    checkImg.setSelected(true);
                                    checkImg.setEnabled(false);
                                } else { //=0,未选中,不可选
                                    checkImg.setSelected(false);
                                    checkImg.setEnabled(false);
                                }
                            } else if (title.equals("类别")) {
                                ImageView checkImg = headView.findViewById(R.id.check_state_img);
                                checkImages[1] = checkImg;
                                if (checkStates[1] == 1) {
                                    checkImg.setSelected(true);
                                    checkImg.setEnabled(true);

                                } else if (checkStates[1] == 2) {
                                    //选中不可用
                                    checkImg.setSelected(true);
                                    checkImg.setEnabled(false);
                                } else { //=0,未选中,不可选
                                    checkImg.setSelected(false);
                                    checkImg.setEnabled(false);
                                }
                            }


                            return headView;
                        }

                        return null;
                    }
                }, true)
                .setHeaderHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40.0F))
                .build();

        tree_scroll_rv.addItemDecoration(decoration);

        // A one-element array lets the anonymous listener update it; it holds the adapter position
        // of the top visible child.
        final int[] offset = {0};

        tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Finger contact means a manual scroll, so title tracking resumes; returning false
                // leaves the event to the RecyclerView.
                scrollLocked = false;
                return false;
            }
        });

        tree_scroll_rv.addOnItemTouchListener(new TreeItemTouchListener(tree_scroll_rv, decoration, context, TreeCheckWin.this));

        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // The top child's layout position is used directly as the title index, since
                    // the code treats RecyclerView positions and title indices as the same
                    // numbers.
                    offset[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                } catch (Exception e) {
                    Log.e("onScrollChange", " e : " + e.getMessage());
                }

                Log.e("onScrollChange", " w : " + offset[0] + " noScroll: " + scrollLocked);

                // Skipped while a title tap's scroll runs, so the tapped title keeps its
                // highlight.
                if (headAdapter != null && !scrollLocked) {
                    headAdapter.setSelectedPosition(offset[0]);
                    headAdapter.notifyDataSetChanged();
                }

                View view;
                view = recyclerView.getChildAt(0);

                if (view != null) {
                    view.isShown();
                }

                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);

                // Completes a deferred scroll: once the first smooth scroll ends, the target is
                // laid out and the second call moves it to the top.
                if (scrollPending && state == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    scrollToPosition(tree_scroll_rv, scrollTargetPos);
                }
            }
        });
    }

    /**
     * Brings position to the top of the list. Example with rows 2 to 5 visible: target 1 uses
     * smoothScrollToPosition; target 4 scrolls by the top of child 4 - 2 = 2; target 7 scrolls it
     * into view and marks the scroll pending so the idle callback finishes it.
     */
    private void scrollToPosition(RecyclerView rv, int position) {
        View firstView = rv.getChildAt(0);
        int firstPos = rv.getChildLayoutPosition(firstView);
        View lastView = rv.getChildAt(rv.getChildCount() - 1);
        int lastPos = rv.getChildLayoutPosition(lastView);

        if (position <= firstPos) {
            rv.smoothScrollToPosition(position);
        } else if (position <= lastPos) {
            int offset = position - firstPos;
            if (offset >= 0 && offset < rv.getChildCount()) {
                rv.smoothScrollBy(0, rv.getChildAt(offset).getTop());
            }
        } else {
            // the target is not laid out yet; finish the scroll once the list is idle
            rv.smoothScrollToPosition(position);
            scrollTargetPos = position;
            scrollPending = true;
        }
    }

    @Override
    View createContentView() {
        // The panel's layout; the bound views above come from it.
        return inflateView(R.layout.win_tree);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // startDate and endDate may have changed since the last showing, so their Date forms are
        // re-parsed; a bound that fails to parse keeps its earlier value, and a failed end skips
        // the start.
        super.showAsDropDown(anchor);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            endDateValue = sdf.parse(endDate + " 00:00:00");
            startDateValue = sdf.parse(startDate + " 00:00:00");
        } catch (Exception e) {
        }
    }

    @Override
    public void showStoreItems(List<Data> data) {
        shopNodes.clear();
        shopNodes.addAll(data.get(0).getChildList());

        if (null == adapter) {
            adapter = new TreeAdapter(shopNodes, cateNodes, this, filterParams, this, this,paramMap);
            int height = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));

            adapter.minHeight = height;

            tree_scroll_rv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


        // Categories load only after stores arrive, so one loading dialog covers both requests.
        if (hasCategoryFilter) {

            dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, null);
        } else {
            // No category tree follows, so its slot is removed and loading ends here.
            headerCount--;
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void showCategories(CatesResponeBean body) {

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategoryBody(String categoryType, CatesBody catesBody) {
        try {
            cateNodes.clear();
            cateNodes.addAll(catesBody.getData().get(0).getChildList());
        } catch (Exception e) {
        }

            if (null == adapter) {
                adapter = new TreeAdapter(shopNodes, cateNodes, this, filterParams, this, this,paramMap);
                int height = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));

                adapter.minHeight = height;

                tree_scroll_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showReportStores(StoreResponeBean body) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public Dialog getReportDialog() {
        return null;
    }

    @Override
    public void onSmartReportParamCompleted() {
    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void onCategoryListError(ApiException e) {

    }

    @Override
    public void onIndicatorAnalysisCompleted() {

    }

    @Override
    public void onChartDataCompleted() {

    }

    @Override
    public void onCategoryListCompleted() {

    }

    @Override
    public void refreshReportView() {

    }

    @Override
    public void onExcelFormCompleted() {

    }


    /**
     * Text in the shape of the last pick, or the default when nothing was picked.
     */
    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Dispatches by view ID across this window's buttons and the pickers and input popup that were
     * given this as listener.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.check_state_txtv) {

            // The tag selects the section: 2 sets checkStates[0] (stores) and 3 sets
            // checkStates[1] (categories).
            int w = (Integer) v.getTag();

            checkStates[w - 2] = 1;

        } else if (R.id.start_time == v.getId()) {

            TextView dateTxt = (TextView) v;

            String value = dateTxt.getText().toString();

            // Seeds the picker from the field's text in the current type's pattern; text that does
            // not parse leaves the picker on today.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            if (dateType == 1 || dateType == 11) {
                sdf = new SimpleDateFormat("yyyy-MM");
            }

            Date dateVaule = null;

            try {
                dateVaule = sdf.parse(value);
            } catch (Exception e) {
            }

            Calendar calendar = Calendar.getInstance();
            if (dateVaule != null)
                calendar.setTime(dateVaule);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DateSetHandler dateSetHandler = new DateSetHandler(this);

            dateSetHandler.mode = "1";

            // Unlike the end field, only the plain codes 1, 2 and 3 open the month, week and year
            // pickers; 11, 22 and 33 fall through to the day picker.
            if (dateType == 1) {
                new YearMonthDatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
            } else if (dateType == 2) {
                // The popup is kept so the sure_date branch can read its year and week; pickMode
                // tells that branch which bound to set.
                weekPicker = listener.openWeekPicker((View.OnClickListener) this, dateTxt.getText().toString());
                weekPicker.pickMode = "Start";

            } else if (dateType == 3) {

                new YearDatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
            } else
                new DatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
        } else if (R.id.end_time == v.getId()) {

            TextView dateTxt = (TextView) v;

            String value = dateTxt.getText().toString();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            if (dateType == 1 || dateType == 11) {
                sdf = new SimpleDateFormat("yyyy-MM");
            }

            Date dateVaule = null;
            try {
                dateVaule = sdf.parse(value);
            } catch (Exception e) {
            }

            Calendar calendar = Calendar.getInstance();
            if (dateVaule != null)
                calendar.setTime(dateVaule);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DateSetHandler dateSetHandler = new DateSetHandler(this);

            dateSetHandler.mode = "2";

            // For the end field, both forms of the month, week and year types count.
            if (dateType == 1 || dateType == 11)
                new YearMonthDatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
            else if (dateType == 2 || dateType == 22) {
                weekPicker = listener.openWeekPicker((View.OnClickListener) this, dateTxt.getText().toString());
                weekPicker.pickMode = "end";
            } else if (dateType == 3 || dateType == 33) {
                new YearDatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
            } else
                new DatePickerDialog(context, 0, dateSetHandler, year, month, day).show();

        } else if (R.id.sure_date == v.getId()) {

            // Needs weekPicker from an earlier start or end click. The result is year-week text:
            // year Y and week 7 give "Y-7".
            String Week = weekPicker.getCurrentWeek() + "";
            String key = "SWeek1";
            if (weekPicker.pickMode.equals("Start")) {
                try {
                    // Compares the year and then the week against the dash-separated parts of the
                    // other bound. When that bound is empty or not numeric, the parse throws and
                    // the pick is taken unchecked.
                    String[] endParts = endDate.split("-");
                    int pickedYear = Integer.parseInt(weekPicker.getCurrentYear() + "");
                    int endYear = Integer.parseInt(endParts[0]);
                    // Example: an end bound in the picked year with week 8 refuses a picked week
                    // 10 and accepts week 8.
                    if (pickedYear > endYear || (pickedYear == endYear && weekPicker.getCurrentWeek() > Integer.parseInt(endParts[1]))) {
                        Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                }
                startDate = weekPicker.getCurrentYear() + "-" + Week;
                key = "SWeek1";
            } else {
                try {
                    String[] startParts = startDate.split("-");
                    int pickedYear = Integer.parseInt(weekPicker.getCurrentYear() + "");
                    int startYear = Integer.parseInt(startParts[0]);
                    // Mirror check for the end bound: a year and week earlier than the start is
                    // refused with the same message and nothing changes.
                    if (pickedYear < startYear || (pickedYear == startYear && weekPicker.getCurrentWeek() < Integer.parseInt(startParts[1]))) {
                        Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                }
                endDate = weekPicker.getCurrentYear() + "-" + Week;
                key = "SWeek2";
            }

            weekPicker.dismiss();

            ParamValue paramValue=new ParamValue();
            paramValue.text=weekPicker.getCurrentYear() + "-" + Week;
            paramValue.value=key;
            // The week goes into paramMap under SWeek1 or SWeek2 right away, before any confirm.
            paramMap.put(paramValue.value,paramValue);

            // A hand-picked week clears the quick-filter grid position and marks the week value
            // selected, for the first param whose key contains SWeek; the loop stops at once when
            // the grid row is absent.
            for (Xapplistparam param : filterParams) {

                if ( adapter.gridHolder==null)
                {
                    break;
                }
                if (param.getParamChr().contains("SWeek"))
                {
                    adapter.gridHolder.gridAdapter.setSelectedPosition(-1);
                    adapter.gridHolder.gridAdapter.setSelectedValue("SWeek");
                    adapter.gridHolder.gridAdapter.notifyDataSetChanged();
                    break;
                }
            }

            // Rebinding the rows lets the date row show the new text.
            adapter.notifyDataSetChanged();
        } else if (R.id.sure_selected == v.getId()) {

            // Both builders are shared by the two tree passes; the category pass clears them, so
            // the params text sent at the end reflects the category tree when it exists and the
            // store tree otherwise.
            StringBuilder strNodesID = new StringBuilder();
            StringBuilder strNodesName = new StringBuilder();

            List<TreeNode> all;

            boolean noneCheck = true;

            // The tree in rootTreeHolder fills the Shops key.
            if (adapter.rootTreeHolder != null) {

                all = adapter.rootTreeHolder.adapter.getAllNodes();

                // Select-all unchecked or checked both mean every store: empty ID text, which
                // leaves noneCheck true, and Shops is replaced only if the map already holds it.
                if (checkStates[0] == 1 || checkStates[0] == 0) {
                    strNodesID.append("");
                    strNodesName.append("全部门店");

                    ParamValue paramValue = new ParamValue();
                    paramValue.text = strNodesID.toString();
                    paramValue.value = strNodesName.toString();
                    if (paramMap.containsKey("Shops")) {
                        paramMap.put("Shops", paramValue);
                    }

                } else {
                    getChecked(strNodesID, strNodesName, all);
                }

                // The trailing comma from getChecked is trimmed: "a,b," becomes "a,b".
                if (!TextUtils.isEmpty(strNodesID)) {
                    noneCheck = false;

                    if (strNodesID.toString().endsWith(",")) {

                        strNodesID.replace(strNodesID.length() - 1, strNodesID.length(), "");
                    }

                    if (strNodesName.toString().endsWith(",")) {

                        strNodesName.replace(strNodesName.length() - 1, strNodesName.length(), "");

                    }

                    ParamValue paramValue = new ParamValue();
                    paramValue.text = strNodesID.toString();
                    paramValue.value = strNodesName.toString();
                    if (paramMap.containsKey("Shops")) {
                        paramMap.put("Shops", paramValue);
                    }
                }


                // A tree choice clears the grid position when a quick filter's key contains Shops,
                // so the grid no longer shows a quick pick for stores.
                for (Xapplistparam param : filterParams) {

                    if ( adapter.gridHolder==null)
                    {
                        break;
                    }
                    if (param.getParamChr().contains("Shops"))
                    {
                        adapter.gridHolder.gridAdapter.setSelectedPosition(-1);
                        adapter.gridHolder.gridAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }


            // The tree in shopTreeHolder fills the Cates key by the same rules; this pass does not
            // change noneCheck.
            if (adapter.shopTreeHolder != null) {


                strNodesID.delete(0, strNodesID.length());
                strNodesName.delete(0, strNodesName.length());

                all = adapter.shopTreeHolder.adapter.getAllNodes();

                if (checkStates[1] == 1 || checkStates[1] == 0) {
                    strNodesID.append("");
                    strNodesName.append("全部类别");

                    ParamValue paramValue = new ParamValue();
                    paramValue.text = strNodesID.toString();
                    paramValue.value = strNodesName.toString();
                    if (paramMap.containsKey("Cates")) {
                        paramMap.put("Cates", paramValue);
                    }

                } else {
                    getChecked(strNodesID, strNodesName, all);
                }

                if (!TextUtils.isEmpty(strNodesID)) {

                    if (strNodesID.toString().endsWith(",")) {

                        strNodesID.replace(strNodesID.length() - 1, strNodesID.length(), "");
                    }

                    if (strNodesName.toString().endsWith(",")) {

                        strNodesName.replace(strNodesName.length() - 1, strNodesName.length(), "");
                    }

                    ParamValue paramValue = new ParamValue();
                    paramValue.text = strNodesID.toString();
                    paramValue.value = strNodesName.toString();
                    if (paramMap.containsKey("Cates")) {
                        paramMap.put("Cates", paramValue);
                    }

                }


                for (Xapplistparam param : filterParams) {

                    if ( adapter.gridHolder==null)
                    {
                        break;
                    }
                    if (param.getParamChr().contains("Cates"))
                    {
                        adapter.gridHolder.gridAdapter.setSelectedPosition(-1);
                        adapter.gridHolder.gridAdapter.notifyDataSetChanged();
                        break;
                    }
                }





            }




            // Copies the current bounds into those date keys the map already holds, so whichever
            // family the defaults or pickers used receives the final text.
            if (paramMap.containsKey("SWeek1")) {

                ParamValue paramValue = new ParamValue();
                paramValue.text = startDate;
                paramValue.value = "SWeek1";
                paramMap.put(paramValue.value, paramValue);
            }
            if (paramMap.containsKey("SWeek2")) {
                ParamValue paramValue = new ParamValue();
                paramValue.text = endDate;
                paramValue.value = "SWeek2";
                paramMap.put(paramValue.value, paramValue);
            }


            if (paramMap.containsKey("SDate1")) {

                ParamValue paramValue = new ParamValue();
                paramValue.text = startDate;
                paramValue.value = "SDate1";
                paramMap.put(paramValue.value,paramValue);
            }
            if (paramMap.containsKey("SDate2")) {
                ParamValue paramValue = new ParamValue();
                paramValue.text = endDate;
                paramValue.value = "SDate2";
                paramMap.put(paramValue.value,paramValue);
            }

            if (paramMap.containsKey("SMonth1")) {

                ParamValue paramValue = new ParamValue();
                paramValue.text = startDate;
                paramValue.value = "SMonth1";
                paramMap.put(paramValue.value,paramValue);
            }
            if (paramMap.containsKey("SMonth2")) {
                ParamValue paramValue = new ParamValue();
                paramValue.text = endDate;
                paramValue.value = "SMonth2";
                paramMap.put(paramValue.value,paramValue);
            }

            if (paramMap.containsKey("SYear1")) {

                ParamValue paramValue = new ParamValue();
                paramValue.text = startDate;
                paramValue.value = "SYear1";
                paramMap.put(paramValue.value,paramValue);
            }
            if (paramMap.containsKey("SYear2")) {
                ParamValue paramValue = new ParamValue();
                paramValue.text = endDate;
                paramValue.value = "SYear2";
                paramMap.put(paramValue.value,paramValue);
            }

            // params is IDs and names joined by ';', such as "a,b;nameA,nameB".
            listener.onFilterConfirmed(startDate, endDate, noneCheck, strNodesID.toString()+";"+strNodesName.toString(),null);
            dismiss();
        } else if (R.id.reset_selected == v.getId()) {

            // Unchecks every node in both trees, restores the default bounds and clears the grid
            // position; checkStates and paramMap are left as they are.
            List<TreeNode> all;
            if (adapter != null && adapter.shopTreeHolder != null) {
                all = adapter.shopTreeHolder.adapter.getAllNodes();

                for (TreeNode node : all) {
                    node.setChecked(false);
                    node.setAllChecked(false);
                }

            }

            if (adapter != null && adapter.rootTreeHolder != null) {
                all = adapter.rootTreeHolder.adapter.getAllNodes();

                for (TreeNode node : all) {
                    node.setChecked(false);
                    node.setAllChecked(false);
                }
            }

            startDate = defaultStartDate;
            endDate = defaultEndDate;


            if (adapter != null && adapter.gridHolder!=null)
            {

                adapter.gridHolder.gridAdapter.setSelectedPosition(-1);
            }

            if (adapter != null) adapter.notifyDataSetChanged();
            Toast.makeText(context, "重置", Toast.LENGTH_SHORT).show();

        } else if(R.id.input_sure == v.getId())
        {
            // The input popup's confirm button carries its EditText as tag.
            EditText editText = (EditText) v.getTag();

            inputValue = editText.getText().toString();

            if(listener != null) {
                ParamValue paramValue=new ParamValue();
                paramValue.text=inputValue;
                paramValue.value=paramChr;
                // paramChr was stored when the popup opened; the key drops '@', so "@Name" is
                // stored under "Name" while the value keeps the '@'.
                String key=paramChr;
                try{key= key.replace("@","");} catch (Exception e){}
                paramMap.put(key,paramValue);
                listener.onFilterConfirmed(startDate, endDate, false, "", inputValue);
            }

            if (inputWin != null)
                inputWin.dismiss();

            dismiss();
        }else if(v.getId()==R.id.choose_detail_btn)
        {
            // The button's tag is its param, and its R.id.decode tag is its position in the grid.
            Xapplistparam param=(Xapplistparam)v.getTag();
            String shopString="";
            String shopRemark="";
            param.setSelected(true);
            adapter.gridHolder.gridAdapter.setSelectedPosition((int) v.getTag(R.id.decode));
            // A paired day range splits its default at the first comma: "A,B" gives start A and
            // end B.
            if(param.getParamChr().equals("@SDate1,@SDate2"))
            {
                startDate=param.getDefaultV().substring(0,param.getDefaultV().indexOf(","));
                endDate=param.getDefaultV().substring(param.getDefaultV().indexOf(",")+1);
                if (adapter != null && adapter.dateHolder != null) {

                    adapter.dateHolder.bind(TreeCheckWin.this);
                }

            }else if(param.getParamChr().equals("@Shops"))
            {
                // The shop default and param name become the params text sent below, joined by
                // ','.
                shopString=param.getDefaultV();
                shopRemark=param.getParamName();

                ParamValue paramValue=new ParamValue();
                paramValue.text=shopString;
                paramValue.value=param.getParamChr();
                String key = param.getParamChr();
                try{key= key.replace("@","");} catch (Exception e){}
                paramMap.put(key,paramValue);
            }else
            {
                // Is_Widget "2" opens the input popup and returns; the input_sure branch stores
                // the typed value and confirms.
                if("2".equals(param.getIs_Widget()))
                {
                    paramChr = param.getParamChr();
                    inputWin = listener.openInputWin((View.OnClickListener) this, ((TextView) v).getText().toString(), inputValue,param);

                    return;
                }

                // A single day key moves only the end bound.
                if (param.getParamChr().contains("@SDate"))
                {
                    endDate=param.getDefaultV();
                    if (adapter != null && adapter.dateHolder != null) {

                        adapter.dateHolder.bind(TreeCheckWin.this);
                    }
                }
                else {

                    ParamValue paramValue=new ParamValue();
                    paramValue.text=param.getDefaultV();
                    paramValue.value=param.getParamChr();
                    String key=param.getParamChr();
                    try{key= key.replace("@","");} catch (Exception e){}
                    paramMap.put(key,paramValue);
                }
            }






            // Recomputes Shops from the store tree as in sure_selected, but writes Shops whether
            // or not the map held it, so when the store tree exists it replaces a Shops value set
            // above; the text sent to the listener still comes from shopString and shopRemark.
            boolean noneChecked=true;
            if (adapter.rootTreeHolder != null) {
                StringBuilder strNodesID = new StringBuilder();
                StringBuilder strNodesName = new StringBuilder();
                List<TreeNode> all;
                all = adapter.rootTreeHolder.adapter.getAllNodes();

                if (checkStates[0] == 1 || checkStates[0] == 0) {
                    strNodesID.append("");
                    strNodesName.append("全部门店");

                    ParamValue paramValue = new ParamValue();
                    paramValue.text = strNodesID.toString();
                    paramValue.value = strNodesName.toString();
                    paramMap.put("Shops", paramValue);

                } else {
                    getChecked(strNodesID, strNodesName, all);
                }

                if (!TextUtils.isEmpty(strNodesID)) {
                    noneChecked = false;

                    if (strNodesID.toString().endsWith(",")) {

                        strNodesID.replace(strNodesID.length() - 1, strNodesID.length(), "");
                    }

                    if (strNodesName.toString().endsWith(",")) {

                        strNodesName.replace(strNodesName.length() - 1, strNodesName.length(), "");

                    }

                    ParamValue paramValue = new ParamValue();
                    paramValue.text = strNodesID.toString();
                    paramValue.value = strNodesName.toString();
                    paramMap.put("Shops", paramValue);
                }



                Log.e("strNodesName" ," : "+strNodesName.toString());
            }


            if (listener != null)
                listener.onFilterConfirmed(startDate, endDate, noneChecked, shopString+","+shopRemark,null);

            dismiss();
        }
    }

    /**
     * Set by the start and end clicks for week types, read by the sure_date branch.
     */
    private DatePickerPopup weekPicker;
    private String paramChr;

    /**
     * Appends IDs and names, each followed by a comma, for nodes that are checked and fully
     * checked, skipping nodes whose collected ancestor already covers them. Example: parent P
     * fully checked with fully checked children C1 and C2 yields "P,"; if P is only partly
     * checked, C1 alone yields "C1,".
     */
    void getChecked(StringBuilder strNodesID, StringBuilder strNodesName, List<TreeNode> all) {
        Iterator<TreeNode> iterator = all.iterator();
        Log.e("getChecked : ", " BEGAIN : " + System.currentTimeMillis());
        // A new list per call; hasCheckedAncestor reads it.
        checkedItems = new LinkedList<>();
        while (iterator.hasNext()) {
            TreeNode node = iterator.next();

            if (node.getParent() == null && node.isAllChecked() && node.isChecked()) {
                checkedItems.add(node);

                // The shop ID is used when present, otherwise the node ID.
                if(((ChildList) node.data).getShopId() == null)
                    strNodesID.append(((ChildList) node.data).getId() + ",");
                else
                    strNodesID.append(((ChildList) node.data).getShopId() + ",");
                strNodesName.append(node.getName() + ",");

            } else if ((node.getParent() != null && !hasCheckedAncestor(node) && node.isAllChecked() && node.isChecked())) {
                // a node whose ancestor is already collected is covered by that ancestor
                checkedItems.add(node);

                if(((ChildList) node.data).getShopId() == null)
                    strNodesID.append(((ChildList) node.data).getId() + ",");
                else
                    strNodesID.append(((ChildList) node.data).getShopId() + ",");
                strNodesName.append(node.getName() + ",");
            }
        }
        Log.e("getChecked : ", " END : " + System.currentTimeMillis());
    }

    private List<TreeNode> checkedItems;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Checks the node itself and then each ancestor against checkedItems. The skip in getChecked
     * only works when parents come before their children in the node list.
     */
    boolean hasCheckedAncestor(TreeNode child) {
        if (checkedItems.contains(child)) {
            return true;
        } else {
            TreeNode parent = child.getParent();
            if (parent != null) {
                return hasCheckedAncestor(parent);
            } else {
                return false;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.lv_tree) {

            scrollToPosition(tree_scroll_rv, position);
            headAdapter.setSelectedPosition(position);

            headAdapter.notifyDataSetChanged();

            scrollLocked = true;
        }
    }

    @Override
    public void onHeaderClick(int position) {

        // Forwards a header tap to the adapter's check logic for that position.
        if (null != adapter) adapter.setChecked(position, null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the range warnings that DateSetHandler builds with this as button listener.
        dialog.dismiss();
    }

    String inputValue;
    public InputWin inputWin;

    /**
     * Receives day, month and year picker results. It holds the window weakly and clears the
     * reference after the first callback, so one instance applies at most one pick; the start and
     * end clicks create a fresh instance each time.
     */
    public static class DateSetHandler implements DatePickerDialog.OnDateSetListener {

        public WeakReference<TreeCheckWin> winRef;

        /**
         * "1" sets the start bound and "2" the end bound.
         */
        public String mode = null;

        public DateSetHandler(TreeCheckWin win) {
            this.winRef = new WeakReference<TreeCheckWin>(win);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            TreeCheckWin presenter = winRef.get();

            if (null != presenter) {
                Calendar calendar = Calendar.getInstance();
                // The time of day stays at the current time; the formatted text and the
                // comparisons below use the result.
                calendar.set(year, month, day);
                Date date = calendar.getTime();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Year picks are kept as the year alone, the form of the SYear values.
                if (presenter.dateType == 3 || presenter.dateType == 33)
                    sdf = new SimpleDateFormat("yyyy");

                if ("1".equals(mode)) {
                    // A start month pick is taken without a check against the end.
                    if (presenter.dateType == 1) {
                        sdf = new SimpleDateFormat("yyyy-MM");
                        presenter.startDate = "" + sdf.format(date);
                        for (Xapplistparam param : presenter.filterParams) {

                            if ( presenter.adapter.gridHolder==null)
                            {
                                break;
                            }
                            if (param.getParamChr().contains("SMonth"))
                            {
                                presenter.adapter.gridHolder.gridAdapter.setSelectedPosition(-1);
                                presenter.adapter.gridHolder.gridAdapter.setSelectedValue("SMonth");
                                presenter.adapter.gridHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                        presenter.startDateValue = date;
                    } else {

                        // Refuses a start at or after the end unless both format to the same text:
                        // with the day pattern the same day passes, and with the year pattern any
                        // day in the end's year passes.
                        if (presenter.endDateValue != null) {
                            String picked = "" + sdf.format(date);
                            String endString = sdf.format(presenter.endDateValue);
                            if (presenter.endDateValue.compareTo(date) <= 0 && !picked.equals(endString)) {
                                new AlertDialog.Builder(presenter.context)
                                        .setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                                        .setPositiveButton("确定", presenter)
                                        .show();
                                return;
                            }
                        }

                        presenter.startDateValue = date;
                        presenter.startDate = "" + sdf.format(date);
                        for (Xapplistparam param : presenter.filterParams) {

                            if ( presenter.adapter.gridHolder==null)
                            {
                                break;
                            }
                            if (param.getParamChr().contains("SDate"))
                            {
                                presenter.adapter.gridHolder.gridAdapter.setSelectedPosition(-1);
                                presenter.adapter.gridHolder.gridAdapter.setSelectedValue("SMonth");
                                presenter.adapter.gridHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    }

                    // Rebinds the date row so it shows the new text; it needs the adapter's date
                    // row to exist.
                    presenter.adapter.dateHolder.bind(presenter);
                } else if ("2".equals(mode)) {
                    if (presenter.dateType == 1 || presenter.dateType == 11) {


                        sdf = new SimpleDateFormat("yyyy-MM");

                        // Year-month text without its dash becomes a six-digit number, so later
                        // months compare larger as plain integers.
                        int endDate = Integer.parseInt(sdf.format(date).replace("-", ""));
                        // Only dateType 1 compares against a non-empty start. startDate must then
                        // hold year-month text, since a differently shaped value makes parseInt
                        // throw.
                        if (presenter.dateType == 1 && !TextUtils.isEmpty(presenter.startDate) && endDate < Integer.parseInt(presenter.startDate.replace("-", ""))) {
                            new AlertDialog.Builder(presenter.context)
                                    .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                    .setPositiveButton("确定", presenter)
                                    .show();
                            return;
                        }

                        presenter.endDateValue = date;
                        presenter.endDate = "" + sdf.format(date);
                        for (Xapplistparam param : presenter.filterParams) {

                            if ( presenter.adapter.gridHolder==null)
                            {
                                break;
                            }
                            if (param.getParamChr().contains("SMonth"))
                            {
                                presenter.adapter.gridHolder.gridAdapter.setSelectedPosition(-1);
                                presenter.adapter.gridHolder.gridAdapter.setSelectedValue("SMonth");
                                presenter.adapter.gridHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }


                    } else {

                        // Only differing text is refused, so a pick on the start's day, or in the
                        // start's year for year types, passes even if it is earlier in time.
                        if (presenter.startDateValue != null) {
                            String picked = "" + sdf.format(date);
                            String startlString = sdf.format(presenter.startDateValue);
                            if (date.getTime() < (presenter.startDateValue.getTime()) && !picked.equals(startlString)) {
                                new AlertDialog.Builder(presenter.context)
                                        .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                        .setPositiveButton("确定", presenter)
                                        .show();
                                return;
                            }
                        }

                        presenter.endDateValue = date;
                        presenter.endDate = "" + sdf.format(date);
                        for (Xapplistparam param : presenter.filterParams) {

                            if ( presenter.adapter.gridHolder==null)
                            {
                                break;
                            }
                            if (param.getParamChr().contains("SDate"))
                            {
                                presenter.adapter.gridHolder.gridAdapter.setSelectedPosition(-1);
                                presenter.adapter.gridHolder.gridAdapter.setSelectedValue("SMonth");
                                presenter.adapter.gridHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    }

                    presenter.adapter.dateHolder.bind(presenter);
                }
            }

            // After clearing, later callbacks on this handler do nothing.
            winRef.clear();

        }
    }

    @Override
    public void showChartList(ChartListData data) {

    }

    @Override
    public void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {

    }

    @Override
    public void showIndicatorAnalysis(IndicatorAnalysisResponBean data) {

    }

    @Override
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> datas) {

    }

    @Override
    public void onIndicatorAnalysisError(ApiException e) {

    }

    @Override
    public void onChartDataError(ApiException e) {

    }

    @Override
    public void onExcelFormError(ApiException e) {

    }

    @Override
    public void onSmartReportParamError(ApiException e) {

    }

    @Override
    public void showTrend(TrendResponeBean data) {

    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> datas) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean data) {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> datas) {

    }

    @Override
    public void showReportFailure(ApiException e) {

    }

    @Override
    public void showReportTitle(String data) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean data) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> datas) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean data) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> datas) {

    }

    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

    }

    @Override
    public void showSmartReportParam(SmartReportParamResponBean data) {

    }

    /**
     * Same mapping as the click on check_state_txtv; returning false leaves the touch unconsumed
     * so the click can still follow.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.check_state_txtv) {

            int w = (Integer) v.getTag();

            checkStates[w - 2] = 1;
        }
        return false;
    }
}
