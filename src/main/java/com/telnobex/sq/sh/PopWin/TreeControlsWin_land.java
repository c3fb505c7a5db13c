/*
 * Shows a full-screen landscape filter panel for a report: a title list on the left and a
 * RecyclerView of filter sections on the right, kept in step by position and topped by sticky
 * headers. The constructor and initViews turn the report's Xapplistparam entries into section
 * flags, picker bounds and quick-filter presets, and copy the current selection out of the shared
 * paramMap. Store and category trees are then fetched through ReportPresenter in a chain, and each
 * result fills a node list that TreeFilterAdapter displays. Date, week, text and tree choices stay
 * in fields until confirmSelection or a quick-filter tap writes them into paramMap and reports
 * them through ControlsCallback before dismissing. EventBus delivers goods and supplier picks
 * while the window is registered, and dismiss unregisters it.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.TreeFilterAdapter;
import com.telnobex.sq.sh.adapter.TreeTextAdapter;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.view2.CommonReportView;
import com.telnobex.sq.sh.view2.YearDatePickerDialog;
import com.telnobex.sq.sh.view2.YearMonthDatePickerDialog;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.activity.tree.TreeItemTouchListener;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.HeaderProvider;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.StickyHeaderDecoration;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选控件，横屏版本
 */
public class TreeControlsWin_land extends BasePopWin implements DialogInterface.OnClickListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, TreeFilterAdapter.ActionListener, TreeItemTouchListener.ItemClickListener, CommonReportView, DialogCallbacks.BackPressListener {
    @BindView(R.id.layout_area_ll)
    LinearLayout layout_area_ll;
    @BindView(R.id.reset_selected)
    Button reset_selected;
    @BindView(R.id.sure_selected)
    Button sure_selected;
    @BindView(R.id.close_win)
    LinearLayout close_win;
    /**
     * Left-hand title list. Row i here and adapter position i in tree_scroll_rv refer to the same
     * section, which onItemClick and the scroll listener rely on when they move one to match the
     * other.
     */
    @BindView(R.id.lv_tree)
    ListView mLv_tree;
    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    /**
     * Section titles in display order. The same list is handed to TreeFilterAdapter, shown by
     * headAdapter and read by the sticky-header provider with an adapter position as its index, so
     * a title's index must equal its section's adapter position.
     */
    List<String> headerTitles = new LinkedList<>();
    private TreeTextAdapter headAdapter;
    /**
     * Tree nodes for the store section and the three category sections. The load callbacks clear
     * and refill these same list objects, which were passed to the adapter constructor, and then
     * notify the adapter.
     */
    List<ChildList> shopNodes = new LinkedList<>();
    List<ChildList> cateNodes = new LinkedList<>();
    List<ChildList> cateNodes1 = new LinkedList<>();
    List<ChildList> cateNodes2 = new LinkedList<>();
    public TreeFilterAdapter treeAdapter;
    private DataManageView dataLoader;
    /**
     * True while a scroll started from the title list is running, so onScrolled does not move the
     * highlighted title; any touch on tree_scroll_rv sets it back to false.
     */
    private boolean noScroll = false;
    /**
     * Selection mode per tree section, indexed 0 for stores, 1 for categories, 2 for key
     * categories and 3 for purchase categories, as the header builder maps them. Both 0 and 1 make
     * confirmSelection send the whole section; any other value makes it collect the checked nodes.
     * Header images show 1 as selected and enabled and 2 as selected but disabled.
     */
    public Integer[] checkStates = new Integer[]{0, 0, 0, 0};
    /**
     * Check images of the four tree headers, stored at the same indexes as checkStates each time a
     * sticky header view is built.
     */
    public ImageView[] checkImages = new ImageView[4];
    /**
     * Working text of the main range (startValue, endValue) and of the second range
     * (startWeekValue, endWeekValue). Pickers, the week popup and quick filters overwrite them;
     * confirmSelection copies them into whichever SWeek, SMonth, SYear and SDate3/SDate4 keys
     * paramMap already holds.
     */
    private String startValue = "";
    private String startWeekValue = "";
    private String endWeekValue = "";
    private String endValue = "";
    /**
     * Main-range picker bounds, filled from the parameter entries by filterParamList in day, month
     * or year form; a null bound leaves that side of the picker at the wide default set in
     * limitStartPicker and limitEndPicker.
     */
    private Date startMaxDate;
    private Date startMinDate;
    private Date endMaxDate;
    private Date endMinDate;
    /**
     * Matching bounds for the second range, used when the tapped field carries the tag "1".
     */
    private Date compareStartMaxDate;
    private Date compareStartMinDate;
    private Date compareEndMaxDate;
    private Date compareEndMinDate;
    /**
     * Week bounds kept as the raw Maxv and Minv strings and handed to the week popup's setRange
     * without parsing.
     */
    private String startWeekMax = "";
    private String startWeekMin = "";
    private String endWeekMax = "";
    private String endWeekMin = "";
    private String compareStartWeekMax = "";
    private String compareEndWeekMax = "";
    private String compareStartWeekMin = "";
    private String compareEndWeekMin = "";
    /**
     * Section flags set by filterParamList from the parameter IDs it meets; initViews turns each
     * true flag into a header title and, for the tree sections, into a load request.
     */
    private boolean activeReportId = false;
    private boolean tabNames = false;
    private boolean showTabs = false;
    private boolean labelAdapter = false;
    private boolean turnLandLayout = false;
    /**
     * Whether the time section is shown; initViews sets it to false when no start or end text for
     * the main range was found in paramMap.
     */
    public boolean hasDateFilter;
    private boolean labelGrid;
    private boolean labelScroll;
    /**
     * Set by scrollToPosition when the target lay below the visible rows; the scroll listener
     * finishes the positioning once the smooth scroll goes idle.
     */
    private boolean pendingScroll;
    private int pendingScrollPos;
    /**
     * Range texts read from paramMap by loadParamValues. Reset copies them back into the working
     * fields, so they keep the values the window opened with.
     */
    String defaultStartValue = "";
    String uploadFiles = "";
    String selectedFile = "";
    String shopTreeWin = "";
    /**
     * Goods pick (MessageHandler text, categoryIds id) and supplier pick (categoryList text,
     * moreWin id). topicId and dialog hold the paramMap keys for goods and supplier, taken from
     * the ParamChr of IDs 26 and 28 with "@" removed; both stay empty when those IDs are absent.
     */
    String MessageHandler = "";
    String categoryIds = "";
    String topicId = "";
    String categoryList = "";
    String moreWin = "";
    String dialog = "";
    /**
     * Default tree selections passed to TreeFilterAdapter: bottomButton for Cates, enabledFlag for
     * Shops, landscapeMode for Cates1 and autoRefresh for Cates2. filterParamList takes them from
     * selected parameter entries, and loadParamValues then replaces them with paramMap text when
     * present.
     */
    private String bottomButton = null;
    private String enabledFlag = null;
    private String landscapeMode = null;
    private String autoRefresh = null;
    private ControlsCallback callback;
    private Context context;
    List<Xapplistparam> paramList;
    public String paramKey;
    /**
     * Parameter map passed in by the caller, keyed by ParamChr names without "@". This window
     * reads it on creation and writes into it on confirm, on quick-filter taps and on text input,
     * so the caller sees the changes through the same map.
     */
    Map<String, ParamValue> paramMap;
    /**
     * ParamChr of the text-input entry whose input window is open; set when that quick-filter item
     * is tapped and read when input_sure arrives.
     */
    private String inputParamKey;
    /**
     * Parsed forms of the working ranges, used by DateSetHandler for order checks. For the second
     * range endDateAlt pairs with startWeekValue and startDateAlt with endWeekValue, so an end
     * pick is checked against endDateAlt and a start pick against startDateAlt.
     */
    private Date endDate;
    private Date startDate;
    private Date startDateAlt;
    private Date endDateAlt;
    String inputText;
    private InputMethodManager inputMethodManager;
    /**
     * Week popup returned by ControlsCallback.showWeekPicker for the last week field tapped; its
     * initialDate label tells validateWeek which range end it edits. It must be set before a
     * sure_date click arrives.
     */
    private DatePickerPopup currentInputHelper;
    /**
     * Nodes collected by the latest appendCheckedNodes call, kept so hasCheckedAncestor can skip
     * descendants of a node already added.
     */
    private List<TreeNode> checkedItems;
    public InputWin inputWin;
    /**
     * Date granularity of the range pickers, set by filterParamList: 0 day, 1 or 11 month, 2 or 22
     * week, 3 or 33 year. The doubled code means an end bound was declared without the matching
     * start bound; the end field accepts either code, the start field only the single-digit one.
     */
    public int filterType;

    /**
     * Splits paramKey into the working range before the views are built. Without a date filter and
     * with a list, text is split only when fillInDefaultDates is set: "A B" gives start A and end
     * B, and text without a space makes substring(0, -1) throw, so the catch keeps all of it as
     * the end. Otherwise paramKey must be non-null: text shorter than 15 characters is taken as an
     * end only, longer text is split at the first space.
     */
    public TreeControlsWin_land(Context context, List<Xapplistparam> paramList, ControlsCallback callback, Map<String, ParamValue> paramMap, String paramKey, boolean hasDateFilter, boolean fillInDefaultDates) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.paramList = paramList;
        this.paramKey = paramKey;
        this.paramMap = paramMap;
        this.hasDateFilter = hasDateFilter;
        // Kept so onEvent can hide the soft keyboard when the adapter reports a scroll.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!hasDateFilter && paramList != null) {
            if (fillInDefaultDates) {
                try {
                    int spaceIdx = paramKey.indexOf(" ");
                    startValue = paramKey.substring(0, spaceIdx);
                    endValue = paramKey.substring(spaceIdx + 1);
                } catch (Exception e) {
                    endValue = paramKey;
                }
            }
        } else {
            // A single yyyy-MM-dd value is 10 characters and a "start end" pair 21, so the 15
            // limit separates one date from two.
            if (paramKey.length() < 15) {
                startValue = "";
                endValue = paramKey.trim();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // parse reads from the start of the string and ignores the appended "
                    // 00:00:00", so a yyyy-MM-dd end parses to midnight; text in another form
                    // leaves endDate null.
                    endDate = format.parse(endValue + " 00:00:00");
                } catch (Exception e) {
                }
            } else {
                int spaceIdx = paramKey.indexOf(" ");
                startValue = paramKey.substring(0, spaceIdx);
                endValue = paramKey.substring(spaceIdx + 1);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    startDate = format.parse(startValue + " 00:00:00");
                    endDate = format.parse(endValue + " 00:00:00");
                } catch (Exception e) {
                }
            }
        }
        // initViews calls loadParamValues, which reassigns startValue and endValue from paramMap,
        // so of the values parsed above only startDate and endDate can outlast it, and only when
        // paramMap has no date keys that set them.
        initViews();
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    View createContentView() {
        // initViews reads the @BindView fields from inside the constructor, so they must already
        // be bound from this layout when super(context) returns.
        return inflateView(R.layout.win_tree_land);
    }

    /**
     * The caller reuses one window and shows it here each time; dismiss unregisters it.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        //初始化时间
        try {
            // Re-parses the range text on each drop-down show so DateSetHandler compares against
            // what the fields hold. Only day-form text parses: the end is parsed first, so if it
            // fails neither date changes, and if only the start fails endDate is updated while
            // startDate keeps its old value.
            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
            endDate = dataFormat.parse(endValue + " 00:00:00");
            startDate = dataFormat.parse(startValue + " 00:00:00");
        } catch (Exception e) {
        }
    }

    /**
     * Builds the window in a fixed order. filterParamList must run before loadParamValues because
     * the goods and supplier keys read from paramMap (topicId, dialog) stay empty until it sets
     * them. Titles are then added in the order the adapter lays out its sections, and finally
     * either the first tree load starts or, with no tree section, the adapter is built at once.
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tree_scroll_rv.setLayoutManager(layoutManager);

        // The left area takes half the screen width.
        layout_area_ll.setLayoutParams(new LinearLayout.LayoutParams(getScreenWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT));

        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);
        close_win.setOnClickListener(this);

        // The presenter reports back through this window's CommonReportView methods, mainly
        // showStoreItems and showCategoryBody.
        dataLoader = new ReportPresenter(this);

        filterParamList();
        loadParamValues();

        // 添加快速筛选
        if (paramList != null && paramList.size() > 0) {
            headerTitles.add("快速筛选");
        } else if (paramList == null) {
            headerTitles.add("快速筛选");
            labelGrid = true;
            paramList = new LinkedList<>();
            initDefaultDates();
        }

        // 添加时间
        if ((TextUtils.isEmpty(defaultStartValue) && TextUtils.isEmpty(uploadFiles)) || !hasDateFilter) {
            hasDateFilter = false;
        } else {
            hasDateFilter = true;
            headerTitles.add("时间");
        }

        // Titles after the time section follow a fixed order: compare time, goods, supplier,
        // stores, then the three category trees.
        if (labelScroll) {
            headerTitles.add("对比时间");
        }
        if (turnLandLayout) {
            headerTitles.add("商品");
        }
        if (labelAdapter) {
            headerTitles.add("供应商");
        }
        if (labelGrid) {
            headerTitles.add("门店");
        }

        // 添加类别
        if (activeReportId) {
            headerTitles.add("类别");
        }
        if (tabNames) {
            headerTitles.add("重点类别");
        }
        if (showTabs) {
            headerTitles.add("采购类别");
        }

        headAdapter = new TreeTextAdapter(context, headerTitles);
        // Highlights the first title; the scroll listener moves the highlight afterwards.
        headAdapter.setSelectedPosition(0);
        headAdapter.landscape = true;
        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(headAdapter);

        // Starts the first load of the store-then-category chain; the first enabled tree is
        // requested here and later ones from the callbacks. The adapter is built here only when no
        // tree section exists, since otherwise showStoreItems or showCategoryBody builds it once
        // data arrives.
        if (labelGrid) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this, false);
            dataLoader.loadStoresTree(AppConstants.sessionToken);
        } else if (activeReportId) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this, false);
            dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates");
        } else if (tabNames) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this, false);
            dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates1");
        } else if (showTabs) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this, false);
            dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates2");
        } else {
            treeAdapter = new TreeFilterAdapter(shopNodes, cateNodes, cateNodes1, cateNodes2, this, paramList, this, this, paramMap, headerTitles, bottomButton, landscapeMode, autoRefresh, enabledFlag);
            // Each section item gets a minimum height of the screen height less 90dp: a
            // 1080px-high screen at density 3 gives 1080 - 270 = 810px.
            treeAdapter.minItemHeight = context.getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(90.0F);
            // Adapter events reach onEvent, which hides the keyboard and forwards the type to the
            // host.
            treeAdapter.setListener((this::onEvent));
            tree_scroll_rv.setAdapter(treeAdapter);
        }
        // Sticky headers and scroll sync are attached even before the adapter exists, because they
        // only read headerTitles and list positions.
        setupTreeScroll();

    }

    /**
     * Copies the current selection out of paramMap. Keys ending in 1 and 2 set the main start and
     * end, keys ending in 3 and 4 the second range, and later families override earlier ones: with
     * both SDate1 and SMonth1 present, SMonth1's text wins and startDate is parsed as yyyy-MM.
     * Texts go first into the default fields that reset restores, then into the working fields at
     * the end.
     */
    private void loadParamValues() {
        // Tree defaults from paramMap replace the ones filterParamList took from the parameter
        // entries.
        if (paramMap.get("Shops") != null) {
            enabledFlag = paramMap.get("Shops").text;
        }

        if (paramMap.get("Cates") != null) {
            bottomButton = paramMap.get("Cates").text;
        }

        if (paramMap.get("Cates1") != null) {
            landscapeMode = paramMap.get("Cates1").text;
        }

        if (paramMap.get("Cates2") != null) {
            autoRefresh = paramMap.get("Cates2").text;
        }
        if (paramMap.get("SDate2") != null) {
            uploadFiles = paramMap.get("SDate2").text;
            endDate = parseDate("yyyy-MM-dd", uploadFiles);
        }

        if (paramMap.get("SDate1") != null) {
            defaultStartValue = paramMap.get("SDate1").text;
            startDate = parseDate("yyyy-MM-dd", defaultStartValue);
        }
        // For supplier and goods the entry's text is the shown name and its value goes into the
        // same id field that refresh fills with the bracketed id.
        if (paramMap.get(dialog) != null) {
            categoryList = paramMap.get(dialog).text;
            moreWin = paramMap.get(dialog).value;
        }
        if (paramMap.get(topicId) != null) {
            MessageHandler = paramMap.get(topicId).text;
            categoryIds = paramMap.get(topicId).value;
        }
        if (paramMap.get("SWeek1") != null) {
            defaultStartValue = paramMap.get("SWeek1").text;
        }
        if (paramMap.get("SWeek2") != null) {
            uploadFiles = paramMap.get("SWeek2").text;
        }
        if (paramMap.get("SWeek3") != null) {
            selectedFile = paramMap.get("SWeek3").text;
            startWeekValue = selectedFile;
        }
        if (paramMap.get("SWeek4") != null) {
            shopTreeWin = paramMap.get("SWeek4").text;
            endWeekValue = shopTreeWin;
        }
        // For the second range the start key fills endDateAlt and the end key fills startDateAlt,
        // matching how DateSetHandler reads them.
        if (paramMap.get("SDate3") != null) {
            selectedFile = paramMap.get("SDate3").text;
            startWeekValue = selectedFile;
            endDateAlt = parseDate("yyyy-MM-dd", startWeekValue);
        }
        if (paramMap.get("SDate4") != null) {
            shopTreeWin = paramMap.get("SDate4").text;
            endWeekValue = shopTreeWin;
            startDateAlt = parseDate("yyyy-MM-dd", endWeekValue);
        }
        if (paramMap.get("SMonth1") != null) {
            defaultStartValue = paramMap.get("SMonth1").text;
            startDate = parseDate("yyyy-MM", defaultStartValue);
        }
        if (paramMap.get("SMonth2") != null) {
            uploadFiles = paramMap.get("SMonth2").text;
            endDate = parseDate("yyyy-MM", uploadFiles);
        }
        if (paramMap.get("SMonth3") != null) {
            selectedFile = paramMap.get("SMonth3").text;
            startWeekValue = selectedFile;
            endDateAlt = parseDate("yyyy-MM", startWeekValue);
        }
        if (paramMap.get("SMonth4") != null) {
            shopTreeWin = paramMap.get("SMonth4").text;
            endWeekValue = shopTreeWin;
            startDateAlt = parseDate("yyyy-MM", endWeekValue);
        }
        if (paramMap.get("SYear1") != null) {
            defaultStartValue = paramMap.get("SYear1").text;
            startDate = parseDate("yyyy", defaultStartValue);
        }
        if (paramMap.get("SYear2") != null) {
            uploadFiles = paramMap.get("SYear2").text;
            endDate = parseDate("yyyy", uploadFiles);
        }
        if (paramMap.get("SYear3") != null) {
            selectedFile = paramMap.get("SYear3").text;
            startWeekValue = selectedFile;
            endDateAlt = parseDate("yyyy", startWeekValue);
        }
        if (paramMap.get("SYear4") != null) {
            shopTreeWin = paramMap.get("SYear4").text;
            endWeekValue = shopTreeWin;
            startDateAlt = parseDate("yyyy", endWeekValue);
        }

        // Working values start equal to the defaults; a family absent from paramMap leaves its
        // default empty, so the matching working value is empty too.
        startValue = defaultStartValue;
        endValue = uploadFiles;
        startWeekValue = selectedFile;
        endWeekValue = shopTreeWin;
    }

    /**
     * Returns null when text is null or cannot be parsed with pattern, printing the stack trace;
     * callers treat null as no bound or no known date.
     */
    private Date parseDate(String pattern, String text) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = dateFormat.parse(text);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Attaches the sticky section headers, the item-touch listener and the two-way sync between
     * the right list's scroll position and the highlighted title.
     */
    private void setupTreeScroll() {
        StickyHeaderDecoration decora = StickyHeaderDecoration.Builder.init(new HeaderProvider() {

            @Override
            public String getGroupName(int position) {
                // An index past headerTitles falls into the catch and gives an empty group name.
                String text = "";
                try {
                    text = headerTitles.get(position);
                } catch (Exception e) {
                }
                return text;
            }

            @Override
            public View getGroupView(int position) {
                // Builds a fresh header view on each call, sized from the list's current width and
                // showing its section's check state; positions past the titles get null.
                if (headerTitles.size() > position) {
                    View headerView = ((Activity) context)
                            .getLayoutInflater().inflate(
                                    R.layout.ritem_tree_head_land, null,
                                    false);
                    String name = "";
                    try {
                        name = headerTitles.get(position);
                    } catch (Exception e) {
                    }

                    //initial for title
                    int avaMaxWidth = tree_scroll_rv.getMeasuredWidth() - DensityUtil.dp2px(70);

                    TextView title_name_txtv = (TextView) headerView.findViewById(R.id.title_name_txtv);
                    TextView search_txtv = headerView.findViewById(R.id.search_txtv);
                    title_name_txtv.setMinWidth(avaMaxWidth);
                    title_name_txtv.setText(name);
                    headerView.findViewById(R.id.title_name_txtv).setLayoutParams(new RelativeLayout.LayoutParams(avaMaxWidth / 2 - DensityUtil.dp2px(140), DensityUtil.dp2px(40)));

                    //init for check images
                    if (name.equals("快速筛选") || name.contains("时间")) {//快速筛选和时间没有勾选框
                        headerView.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        headerView.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    } else if (name.equals("门店")) {
                        ImageView check_state_img = headerView.findViewById(R.id.check_state_img);
                        checkImages[0] = check_state_img;
                        if (checkStates[0] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[0] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else if (name.equals("类别")) {
                        ImageView check_state_img = headerView.findViewById(R.id.check_state_img);
                        checkImages[1] = check_state_img;
                        if (checkStates[1] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[1] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else if (name.equals("重点类别")) {
                        ImageView check_state_img = headerView.findViewById(R.id.check_state_img);
                        checkImages[2] = check_state_img;
                        if (checkStates[2] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[2] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else if (name.equals("采购类别")) {
                        ImageView check_state_img = headerView.findViewById(R.id.check_state_img);
                        checkImages[3] = check_state_img;
                        if (checkStates[3] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[3] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else if (name.equals("商品") || name.equals("供应商")) {
                        search_txtv.setVisibility(View.VISIBLE);

                        headerView.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        headerView.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    }
                    return headerView;
                }
                return null;
            }
        }, true).setHeaderHeight(DensityUtil.dp2px(40f)).build();
        tree_scroll_rv.addItemDecoration(decora);
        // Taps on tree_scroll_rv items and headers go through TreeItemTouchListener, which
        // receives the decoration and this window as its listener.
        tree_scroll_rv.addOnItemTouchListener(new TreeItemTouchListener(tree_scroll_rv, decora, context, this, true));

        // One-element array so the anonymous scroll listener can keep the last first-visible
        // position between callbacks.
        final int[] w = {0};
        tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger on the list means the user is scrolling, so title sync is switched back
                // on; returning false lets the list handle the touch.
                noScroll = false;
                return false;
            }
        });

        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // The first attached child's position is the section at the top, since
                    // positions line up with headerTitles. With no children the lookup throws, the
                    // catch logs it and w keeps its previous value.
                    int itemPosition = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                    w[0] = itemPosition;

                } catch (Exception e) {
                    Log.e("onScrollChange", " e : " + e.getMessage());
                }

                Log.e("onScrollChange", " w : " + w[0] + " noScroll: " + noScroll);
                // Skipped while a title tap drives the scroll, so the tapped title stays
                // highlighted.
                if (headAdapter != null && !noScroll) {
                    headAdapter.setSelectedPosition(w[0]);
                    headAdapter.notifyDataSetChanged();
                }

                View view = recyclerView.getChildAt(0);
                if (view != null) {
                    view.isShown();

                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of scrollToPosition: the smooth scroll has brought the target into
                // view, so calling it again takes the visible-row branch and aligns the target
                // 45dp below the top.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToPosition(tree_scroll_rv, pendingScrollPos);
                }
            }
        });
    }

    /**
     * Turns the raw parameter entries into window state in one pass. Default tree selections are
     * read first, before any removal, from entries whose Is_Select is "1". Entries with Is_Widget
     * "0" and each recognised ID are then removed, setting a section flag, a picker bound or
     * filterType on the way; whatever stays becomes the quick-filter grid. Each entry needs a
     * non-null ParamID and Is_Select here.
     */
    private void filterParamList() {
        if (paramList != null) {
            Iterator<Xapplistparam> itr = paramList.iterator();
            while (itr.hasNext()) {
                Xapplistparam paramItem = itr.next();
                // Pairs of IDs feed the same default: 12 or 13 for Cates, 75 or 76 for Cates1, 77
                // or 78 for Cates2, 6 or 7 for Shops; when both of a pair are selected the later
                // entry wins.
                if (paramItem.getParamID().equals("12") && paramItem.getIs_Select().equals("1")) {
                    bottomButton = paramItem.getDefaultV();
                }
                if (paramItem.getParamID().equals("13") && paramItem.getIs_Select().equals("1")) {
                    bottomButton = paramItem.getDefaultV();
                }
                if (paramItem.getParamID().equals("75") && paramItem.getIs_Select().equals("1")) {
                    landscapeMode = paramItem.getDefaultV();
                }
                if (paramItem.getParamID().equals("76") && paramItem.getIs_Select().equals("1")) {
                    landscapeMode = paramItem.getDefaultV();
                }
                if (paramItem.getParamID().equals("77") && paramItem.getIs_Select().equals("1")) {
                    autoRefresh = paramItem.getDefaultV();
                }
                if (paramItem.getParamID().equals("78") && paramItem.getIs_Select().equals("1")) {
                    autoRefresh = paramItem.getDefaultV();
                }
                if (paramItem.getParamID().equals("6") && paramItem.getIs_Select().equals("1")) {
                    enabledFlag = paramItem.getDefaultV();
                }
                if (paramItem.getParamID().equals("7") && paramItem.getIs_Select().equals("1")) {
                    enabledFlag = paramItem.getDefaultV();
                }
                // Hidden entries are dropped before the ID checks, so a recognised ID with
                // Is_Widget "0" neither sets its flag nor stays in the grid, though its default
                // selection above was still taken.
                if (paramItem != null && "0".equals(paramItem.getIs_Widget())) {
                    itr.remove();
                    continue;
                }
                // Supplier (28) and goods (26) entries give the paramMap key, the ParamChr with
                // "@" removed, and the initial text; loadParamValues then looks these keys up.
                if (paramItem.getParamID().equals("28")) {
                    labelAdapter = true;
                    dialog = paramItem.getParamChr().replace("@", "");
                    categoryList = paramItem.getDefaultV();

                    itr.remove();
                    continue;
                }
                if (paramItem.getParamID().equals("26")) {
                    turnLandLayout = true;
                    topicId = paramItem.getParamChr().replace("@", "");
                    MessageHandler = paramItem.getDefaultV();

                    itr.remove();
                    continue;
                }
                // Week bounds stay as strings for the week popup; day, month and year bounds are
                // parsed into dates for the pickers.
                if (paramItem.getParamID().equals("38")) {
                    filterType = 2;
                    startWeekMax = paramItem.getMaxv();
                    startWeekMin = paramItem.getMinv();
                    itr.remove();
                    continue;
                }
                if (paramItem.getParamID().equals("40")) {
                    if (filterType != 2) {
                        filterType = 22;
                    }
                    endWeekMax = paramItem.getMaxv();
                    endWeekMin = paramItem.getMinv();
                    itr.remove();
                    continue;
                }

                if (paramItem.getParamID().equals("37")) {
                    filterType = 1;
                    startMaxDate = parseDate("yyyy-MM", paramItem.getMaxv());
                    startMinDate = parseDate("yyyy-MM", paramItem.getMinv());
                    itr.remove();
                    continue;
                }
                // filterType keeps the start code once set: with month entries 39 then 37 it goes
                // 11 then 1, and with 37 then 39 it stays 1, so both orders end at 1.
                if (paramItem.getParamID().equals("39")) {
                    if (filterType != 1) {
                        filterType = 11;
                    }

                    endMaxDate = parseDate("yyyy-MM", paramItem.getMaxv());
                    endMinDate = parseDate("yyyy-MM", paramItem.getMinv());
                    itr.remove();
                    continue;
                }

                // Year bounds reuse the same start and end fields as month and day bounds, parsed
                // with the yyyy pattern.
                if (paramItem.getParamID().equals("49")) {
                    filterType = 3;
                    startMaxDate = parseDate("yyyy", paramItem.getMaxv());
                    startMinDate = parseDate("yyyy", paramItem.getMinv());
                    itr.remove();
                    continue;
                }


                if (paramItem.getParamID().equals("50")) {
                    if (filterType != 3) {
                        filterType = 33;
                    }
                    endMaxDate = parseDate("yyyy", paramItem.getMaxv());
                    endMinDate = parseDate("yyyy", paramItem.getMinv());
                    itr.remove();
                    continue;
                }

                // IDs 66 to 73 all turn on the compare-time section and fill the compare bounds:
                // 66 and 67 in day form, 68 and 69 as week strings, 70 and 71 in month form, 72
                // and 73 in year form.
                if (paramItem.getParamID().equals("66")) {
                    labelScroll = true;
                    compareStartMaxDate = parseDate("yyyy-MM-dd", paramItem.getMaxv());
                    compareStartMinDate = parseDate("yyyy-MM-dd", paramItem.getMinv());
                    itr.remove();
                    continue;
                }
                if (paramItem.getParamID().equals("67")) {
                    labelScroll = true;
                    compareEndMaxDate = parseDate("yyyy-MM-dd", paramItem.getMaxv());
                    compareEndMinDate = parseDate("yyyy-MM-dd", paramItem.getMinv());
                    itr.remove();
                    continue;
                }

                if (paramItem.getParamID().equals("68")) {
                    labelScroll = true;
                    compareStartWeekMax = paramItem.getMaxv();
                    compareStartWeekMin = paramItem.getMinv();
                    itr.remove();
                    continue;
                }
                if (paramItem.getParamID().equals("69")) {
                    labelScroll = true;
                    compareEndWeekMax = paramItem.getMaxv();
                    compareEndWeekMin = paramItem.getMinv();
                    itr.remove();
                    continue;
                }

                if (paramItem.getParamID().equals("70")) {
                    labelScroll = true;
                    compareStartMaxDate = parseDate("yyyy-MM", paramItem.getMaxv());
                    compareStartMinDate = parseDate("yyyy-MM", paramItem.getMinv());
                    itr.remove();
                    continue;
                }
                if (paramItem.getParamID().equals("71")) {
                    labelScroll = true;
                    compareEndMaxDate = parseDate("yyyy-MM", paramItem.getMaxv());
                    compareEndMinDate = parseDate("yyyy-MM", paramItem.getMinv());
                    itr.remove();
                    continue;
                }

                if (paramItem.getParamID().equals("72")) {
                    labelScroll = true;
                    compareStartMaxDate = parseDate("yyyy", paramItem.getMaxv());
                    compareStartMinDate = parseDate("yyyy", paramItem.getMinv());
                    itr.remove();
                    continue;
                }
                if (paramItem.getParamID().equals("73")) {
                    labelScroll = true;
                    compareEndMaxDate = parseDate("yyyy", paramItem.getMaxv());
                    compareEndMinDate = parseDate("yyyy", paramItem.getMinv());
                    itr.remove();
                    continue;
                }

                // 4 and 5 give day bounds and leave filterType at 0; 6 is removed with no bounds,
                // its default selection having been taken above.
                if (paramItem.getParamID().equals("4") || paramItem.getParamID().equals("5") || paramItem.getParamID().equals("6")) {
                    if (paramItem.getParamID().equals("4")) {
                        startMaxDate = parseDate("yyyy-MM-dd", paramItem.getMaxv());
                        startMinDate = parseDate("yyyy-MM-dd", paramItem.getMinv());
                    } else if (paramItem.getParamID().equals("5")) {
                        endMaxDate = parseDate("yyyy-MM-dd", paramItem.getMaxv());
                        endMinDate = parseDate("yyyy-MM-dd", paramItem.getMinv());
                    }
                    itr.remove();
                    continue;
                }
                // The remaining IDs turn on the tree sections: 7 stores, 12 or 13 categories, 75
                // or 76 key categories, 77 or 78 purchase categories.
                if (paramItem.getParamID().equals("7")) {
                    labelGrid = true;

                    itr.remove();
                    continue;
                }
                if (paramItem.getParamID().equals("13") || paramItem.getParamID().equals("12")) {
                    activeReportId = true;
                    itr.remove();
                    continue;
                }
                if (paramItem.getParamID().equals("76") || paramItem.getParamID().equals("75")) {
                    tabNames = true;
                    itr.remove();
                    continue;
                }
                if (paramItem.getParamID().equals("78") || paramItem.getParamID().equals("77")) {
                    showTabs = true;
                    itr.remove();
                    continue;
                }
                // Text-input entries stay in the list, where a tap on them opens an input window
                // through choose_detail_btn.
                if ("2".equals(paramItem.getIs_Widget())) {//输入框筛选条件保留在列表中
                    continue;
                }

            }
        }
    }

    void initDefaultDates() {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();// 获取当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        // The first preset ends yesterday and starts on the 1st of yesterday's month: if yesterday
        // was the 15th it covers the 1st to the 15th, and on the 1st of a month it covers the
        // whole previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date lateTime = calendar.getTime();// 前一天

        endValue = dataFormat.format(lateTime);

        calendar.setTime(lateTime);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startValue = dataFormat.format(calendar.getTime());

        Xapplistparam l = new Xapplistparam();
        l.setParamName("本月");
        l.setDefaultV(startValue + "," + endValue);
        l.setParamChr("@SDate1,@SDate2");

        Calendar cal = Calendar.getInstance();
        // The second preset takes both ends from the SysUtils month helpers, given the current
        // year and zero-based month.
        Date startDate = SysUtils.getPrevMonthStart(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        Date endDate = SysUtils.getPrevMonthEnd(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));

        startValue = dataFormat.format(startDate) + "";
        endValue = dataFormat.format(endDate) + "";

        Xapplistparam l1 = new Xapplistparam();
        l1.setParamName("上月");
        l1.setDefaultV(startValue + "," + endValue);
        l1.setParamChr("@SDate1,@SDate2");


        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date lastTimes = c.getTime();// 前一天

        endValue = dataFormat.format(lastTimes);
        c.setTime(lastTimes);
        // The third preset ends yesterday and starts from getPrevMonthStart with yesterday's year
        // and month argument 1.
        startValue = dataFormat.format(SysUtils.getPrevMonthStart(c.get(Calendar.YEAR), 1)) + "";
        Xapplistparam l2 = new Xapplistparam();
        l2.setParamName("全年");
        l2.setDefaultV(startValue + "," + endValue);
        l2.setParamChr("@SDate1,@SDate2");


        paramList.add(l);
        paramList.add(l1);
        paramList.add(l2);
    }

    /**
     * Accessors for the host and the section holders: goods text and id (MessageHandler,
     * categoryIds), supplier text and id (categoryList, moreWin) and the two working ranges. Both
     * id getters return "" while the matching text is empty.
     */
    public String getStartValue() {
        return MessageHandler;
    }

    public String getEndValueText() {
        if (TextUtils.isEmpty(MessageHandler)) return "";
        return categoryIds;
    }

    public String getEndValueLabel() {
        if (TextUtils.isEmpty(categoryList)) return "";
        return moreWin;
    }

    public String getEndValue() {
        return categoryList;
    }

    public String getStartDateValue() {
        return startValue;
    }

    public String getEndDateValue() {
        return endValue;
    }

    public String getStartWeekValue() {
        return startWeekValue;
    }

    public String getEndWeekValue() {
        return endWeekValue;
    }

    /**
     * Receives goods (type 8) and supplier (type 9) picks on the main thread while registered;
     * other types are ignored. The id is wrapped in brackets, so id 42 is stored as "(42)", and
     * the matching search holder is rebound at once, which needs treeAdapter and that holder to
     * exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.type == 8) {
            MessageHandler = event.name;
            categoryIds = "(" + event.id + ")";
            treeAdapter.goodsSearchHolder.bind(MessageHandler, categoryIds);
        } else if (event.type == 9) {
            categoryList = event.name;
            moreWin = "(" + event.id + ")";
            treeAdapter.supplierSearchHolder.bind(categoryList, moreWin);
        }
    }

    /**
     * Only the first entry's child list is used; an empty list leaves the section empty. The load
     * chain then continues with the enabled category lists.
     */
    @Override
    public void showStoreItems(List<Data> nodes) {
        shopNodes.clear();
        if (!nodes.isEmpty()) shopNodes.addAll(nodes.get(0).getChildList());

        // The adapter is built here when initViews deferred it for the pending store load.
        if (treeAdapter == null) {
            treeAdapter = new TreeFilterAdapter(shopNodes, cateNodes, cateNodes1, cateNodes2, this, paramList, this, this, paramMap, headerTitles, bottomButton, landscapeMode, autoRefresh, enabledFlag);
            treeAdapter.minItemHeight = context.getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(90.0F);
            treeAdapter.setListener((this::onEvent));
            tree_scroll_rv.setAdapter(treeAdapter);
        } else {
            treeAdapter.notifyDataSetChanged();
        }


        // The loading dialog stays up while a category list is still to come; it is closed here
        // only when no category section exists.
        if (activeReportId) {
            dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates");
        } else if (tabNames) {
            dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates1");
        } else if (showTabs) {
            dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates2");
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void showCategoryBody(String categoryType, CatesBody data) {
        if (categoryType.equals("@Cates")) {
            try {
                cateNodes.clear();
                cateNodes.addAll(data.getData().get(0).getChildList());
            } catch (Exception e) {
            }

            if (tabNames) {
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this, false);
                dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates1");
            } else if (showTabs) {
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this, false);
                dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates2");
            }
        } else if (categoryType.equals("@Cates1")) {


            try {
                cateNodes1.clear();
                cateNodes1.addAll(data.getData().get(0).getChildList());
            } catch (Exception e) {
            }


            if (showTabs) {
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this, false);
                dataLoader.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates2");
            }
        } else if (categoryType.equals("@Cates2")) {


            try {
                cateNodes2.clear();
                cateNodes2.addAll(data.getData().get(0).getChildList());
            } catch (Exception e) {
            }


        }

        // Built here when the chain started at a category list, which left the adapter unset in
        // initViews.
        if (treeAdapter == null) {
            treeAdapter = new TreeFilterAdapter(shopNodes, cateNodes, cateNodes1, cateNodes2, this, paramList, this, this, paramMap, headerTitles, bottomButton, landscapeMode, autoRefresh, enabledFlag);
            treeAdapter.minItemHeight = context.getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(90.0F);
            treeAdapter.setListener((this::onEvent));
            tree_scroll_rv.setAdapter(treeAdapter);
        } else {
            treeAdapter.notifyDataSetChanged();
        }

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategories(CatesResponeBean result) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showReportStores(StoreResponeBean caterResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Dispatcher for the views this window listens to, including views in the adapter's holders
     * and in the popups the host opens with this window as listener: header check text, range
     * fields, week confirm, confirm, reset, text-input confirm, close and quick-filter items.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.check_state_txtv) {
            // The header's Integer tag minus 2 picks the checkStates slot, so tag 2 marks store
            // slot 0; the value 1 makes confirm send the whole section.
            int headPosition = (Integer) view.getTag();
            checkStates[headPosition - 2] = 1;

        } else if (R.id.start_time == view.getId()) {
            TextView selectField = (TextView) view;
            String startVal = selectField.getText().toString();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (filterType == 1 || filterType == 11) {
                dateFormat = new SimpleDateFormat("yyyy-MM");
            }
            Date initialDate = null;
            try {
                initialDate = dateFormat.parse(startVal);
            } catch (Exception e) {
            }
            Calendar dateCal = Calendar.getInstance();
            if (initialDate != null) {
                dateCal.setTime(initialDate);
            }
            int yearValue = dateCal.get(Calendar.YEAR);
            int monthValue = dateCal.get(Calendar.MONTH);
            int dayValue = dateCal.get(Calendar.DATE);
            String state = (String) view.getTag();
            DateSetHandler dateSetHandler;
            // Tag "1" builds the handler with its flag set, so the chosen date lands in the
            // second-range fields.
            if (state.equals("1")) {
                dateSetHandler = new DateSetHandler(this, true);

                // Week granularity uses the host's week popup instead of a date dialog;
                // initialDate "Starts" or "Start" tells validateWeek which field to check and fill
                // when sure_date comes back.
                if (filterType == 2) {
                    currentInputHelper = callback.showWeekPicker(this::onClick, selectField.getText().toString());
                    currentInputHelper.setRange(compareStartWeekMax, compareStartWeekMin);
                    currentInputHelper.initialDate = "Starts";
                    currentInputHelper.limitDate = "SWeek3";
                }
            } else {
                dateSetHandler = new DateSetHandler(this);

                if (filterType == 2) {
                    currentInputHelper = callback.showWeekPicker(this, selectField.getText().toString());
                    currentInputHelper.setRange(startWeekMax, startWeekMin);
                    currentInputHelper.initialDate = "Start";
                    currentInputHelper.limitDate = "SWeek1";
                }
            }
            dateSetHandler.mode = "1";
            // Only codes 1, 3 and 0 open a date dialog for a start field; code 2 already opened
            // the week popup above.
            if (filterType == 1) {
                YearMonthDatePickerDialog dialog = new YearMonthDatePickerDialog(context, 0, dateSetHandler, yearValue, monthValue, dayValue);

                // Narrows the dialog to the start bounds before showing; the month and year
                // dialogs are accepted as DatePickerDialog.
                limitStartPicker(dialog, state);

                dialog.show();
            } else if (filterType == 3) {
                YearDatePickerDialog dialog = new YearDatePickerDialog(context, 0, dateSetHandler, yearValue, monthValue, dayValue);
                limitStartPicker(dialog, state);

                dialog.show();
            } else if (filterType == 0) {
                DatePickerDialog dialog = new DatePickerDialog(context, 0, dateSetHandler, yearValue, monthValue, dayValue);
                limitStartPicker(dialog, state);
                dialog.show();
            }

        } else if (R.id.end_time == view.getId()) {
            // End field: the same flow as the start field with mode "2", except that each
            // granularity accepts both of its codes (1 or 11, 2 or 22, 3 or 33).
            TextView dateField = (TextView) view;
            String currentDateText = dateField.getText().toString();
            SimpleDateFormat pickerFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (filterType == 1 || filterType == 11) {
                pickerFormat = new SimpleDateFormat("yyyy-MM");
            }
            Date selectedDate = null;
            try {
                selectedDate = pickerFormat.parse(currentDateText);
            } catch (Exception e) {
            }
            Calendar dateCal = Calendar.getInstance();
            if (selectedDate != null) {
                dateCal.setTime(selectedDate);
            }
            int yearValue = dateCal.get(Calendar.YEAR);
            int monthValue = dateCal.get(Calendar.MONTH);
            int dayValue = dateCal.get(Calendar.DATE);
            String state = (String) view.getTag();
            DateSetHandler dateSetHandler;
            if (state.equals("1")) {
                dateSetHandler = new DateSetHandler(this, true);
                dateSetHandler.mode = "2";
                if (filterType == 2 || filterType == 22) {
                    currentInputHelper = callback.showWeekPicker(this, dateField.getText().toString());
                    currentInputHelper.setRange(compareEndWeekMax, compareEndWeekMin);
                    currentInputHelper.initialDate = "Ends";
                    currentInputHelper.limitDate = "SWeek4";
                }
            } else {
                dateSetHandler = new DateSetHandler(this);
                if (filterType == 2 || filterType == 22) {
                    currentInputHelper = callback.showWeekPicker(this, dateField.getText().toString());
                    currentInputHelper.setRange(endWeekMax, endWeekMin);
                    currentInputHelper.initialDate = "End";
                    currentInputHelper.limitDate = "SWeek2";
                }
            }
            dateSetHandler.mode = "2";
            if (filterType == 1 || filterType == 11) {
                YearMonthDatePickerDialog dialog = new YearMonthDatePickerDialog(context, 0, dateSetHandler, yearValue, monthValue, dayValue);


                limitEndPicker(dialog, state);

                dialog.show();
            } else if (filterType == 33 || filterType == 3) {
                YearDatePickerDialog dialog = new YearDatePickerDialog(context, 0, dateSetHandler, yearValue, monthValue, dayValue);
                limitEndPicker(dialog, state);

                dialog.show();
            } else if (filterType == 0) {
                DatePickerDialog dialog = new DatePickerDialog(context, 0, dateSetHandler, yearValue, monthValue, dayValue);
                limitEndPicker(dialog, state);
                dialog.show();
            }


        } else if (R.id.sure_date == view.getId()) {

            // The week popup stays open when validateWeek refuses the choice. currentInputHelper
            // must have been set by a week-field tap before this click.
            if (!validateWeek(currentInputHelper.getCurrentWeek() + "")) return;
            currentInputHelper.dismiss();
            // Clears the quick-filter highlight and marks the week key when a remaining entry is a
            // week preset; the loop stops at the first match or when the grid holder is missing.
            for (Xapplistparam l : paramList) {
                if (treeAdapter.quickFilterHolder == null) {
                    break;
                }
                if (l.getParamChr().contains("SWeek")) {
                    treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition(-1);
                    treeAdapter.quickFilterHolder.gridAdapter.setSelectedKey("SWeek");
                    treeAdapter.quickFilterHolder.gridAdapter.notifyDataSetChanged();
                    break;
                }

            }
            // Rebinds the sections so the time fields show the new week text.
            treeAdapter.notifyDataSetChanged();

        } else if (R.id.sure_selected == view.getId()) {//确定
            confirmSelection();
        } else if (R.id.reset_selected == view.getId()) {//重置
            // Reset unchecks each node of the category and store trees, restores the working
            // ranges to the values read at creation and clears goods and supplier picks. paramMap
            // is not written here; changes reach it on confirm.
            if (treeAdapter != null) {
                clearCheckStates(treeAdapter.categoryHolder, "@Cates");
                clearCheckStates(treeAdapter.keyCategoryHolder, "@Cates1");
                clearCheckStates(treeAdapter.purchaseCategoryHolder, "@Cates2");
            }

            if (treeAdapter != null && treeAdapter.shopHolder != null) {
                Iterator<TreeNode> iterator = treeAdapter.shopHolder.treeAdapter.getAllNodes().iterator();
                while (iterator.hasNext()) {
                    TreeNode next = iterator.next();
                    next.setChecked(false);
                    next.setAllChecked(false);
                }
            }

            startValue = defaultStartValue;
            endValue = uploadFiles;
            startWeekValue = selectedFile;
            endWeekValue = shopTreeWin;
            categoryList = "";
            MessageHandler = "";
            categoryIds = "";
            moreWin = "";
            if (treeAdapter != null && treeAdapter.goodsSearchHolder != null) {
                treeAdapter.goodsSearchHolder.bind("", "");
            }
            if (treeAdapter != null && treeAdapter.supplierSearchHolder != null) {
                treeAdapter.supplierSearchHolder.bind("", "");
            }
            if (treeAdapter != null) {
                treeAdapter.notifyDataSetChanged();
            }

            Toast.makeText(context, "重置", Toast.LENGTH_SHORT).show();
        } else if (R.id.input_sure == view.getId()) {//输入完成
            // The confirm button's tag carries the EditText. Its text is stored under the tapped
            // entry's ParamChr without "@", with the full ParamChr as value, and passed straight
            // to the host with quickChoose false and an empty selection; the input window and this
            // window then close.
            inputText = ((EditText) view.getTag()).getText().toString();
            if (callback != null) {
                ParamValue paramValue = new ParamValue();
                paramValue.text = inputText;
                paramValue.value = inputParamKey;
                String paramName = inputParamKey;
                try {
                    paramName = paramName.replace("@", "");
                } catch (Exception e) {
                }
                paramMap.put(paramName, paramValue);
                callback.onFilterConfirmed(startValue, endValue, false, "", inputText);
            }

            if (inputWin != null) {
                inputWin.dismiss();
            }
            dismiss();
        } else if (R.id.close_win == view.getId()) {//关闭
            dismiss();
        } else if (view.getId() == R.id.choose_detail_btn) {//选择快速筛选的内容
            String selText = "";
            String selLabel = "";
            Xapplistparam paramItem = (Xapplistparam) view.getTag();
            treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition((Integer) view.getTag(R.id.decode));
            if (paramItem.getParamChr().equals("@SDate1,@SDate2")) {
                // DefaultV "A,B" gives start A and end B; the text must contain a comma, since
                // indexOf returns -1 otherwise and substring(0, -1) throws.
                startValue = paramItem.getDefaultV().substring(0, paramItem.getDefaultV().indexOf(","));
                endValue = paramItem.getDefaultV().substring(paramItem.getDefaultV().indexOf(",") + 1);

                if (treeAdapter != null && treeAdapter.timeHolder != null) {
                    treeAdapter.timeHolder.bind(TreeControlsWin_land.this);
                }
            } else if (paramItem.getParamChr().equals("@Shops")) {
                selText = paramItem.getDefaultV();
                selLabel = paramItem.getParamName();
                ParamValue paramValue = new ParamValue();
                paramValue.text = selText;
                paramValue.value = paramItem.getParamChr();
                String paramName = paramItem.getParamChr();
                try {
                    paramName = paramName.replace("@", "");
                } catch (Exception e) {
                }
                paramMap.put(paramName, paramValue);
            } else if ("2".equals(paramItem.getIs_Widget())) {//输入框筛选条件

                // Text-input entry: opens the host's input window and returns, so nothing is
                // confirmed until input_sure arrives.
                inputParamKey = paramItem.getParamChr();
                inputText = paramItem.getDefaultV();
                inputWin = callback.showInputWin(this, ((TextView) view).getText().toString(), inputText, paramItem);
                return;
            } else if ((paramItem.getParamChr().contains("@SDate"))) {
                // A single SDate preset changes only the end of the main range.
                endValue = paramItem.getDefaultV();

                if (treeAdapter != null && treeAdapter.timeHolder != null) {
                    treeAdapter.timeHolder.bind(TreeControlsWin_land.this);
                }
            } else {
                // Any other preset is stored under its ParamChr without "@", with DefaultV as text
                // and the full ParamChr as value.
                ParamValue paramValue = new ParamValue();
                paramValue.text = paramItem.getDefaultV();
                paramValue.value = paramItem.getParamChr();
                String paramName = paramItem.getParamChr();
                try {
                    paramName = paramName.replace("@", "");
                } catch (Exception e) {
                }
                paramMap.put(paramName, paramValue);
            }

            Boolean quickChoose = true;

            if (treeAdapter.shopHolder != null) {
                StringBuilder strShopIds = new StringBuilder();
                StringBuilder strNodesName = new StringBuilder();
                List<TreeNode> nodes = treeAdapter.shopHolder.treeAdapter.getAllNodes();
                // All-stores mode writes an empty id list named "全部门店" (all stores) into Shops
                // even when paramMap lacked that key, except when the tapped preset is itself a
                // store preset, whose entry would otherwise be overwritten.
                if (checkStates[0] == 1 || checkStates[0] == 0) {
                    strShopIds.append("");
                    strNodesName.append("全部门店");

                    ParamValue paramValue = new ParamValue();
                    paramValue.text = strShopIds.toString();
                    paramValue.value = strNodesName.toString();
                    if (!paramItem.getParamChr().equals("@Shops")) {
                        paramMap.put("Shops", paramValue);
                    }
                } else {
                    appendCheckedNodes(strShopIds, strNodesName, nodes);//不是全部选择时候组织数据
                }
                // Only a non-empty checked-node list replaces Shops and clears quickChoose;
                // trailing commas are trimmed, so "3,5," becomes "3,5".
                if (!TextUtils.isEmpty(strShopIds)) {
                    if (strShopIds.toString().endsWith(",")) {
                        strShopIds.replace(strShopIds.length() - 1, strShopIds.length(), "");
                    }
                    if (strNodesName.toString().endsWith(",")) {
                        strNodesName.replace(strNodesName.length() - 1, strNodesName.length(), "");
                    }
                    ParamValue paramValue = new ParamValue();
                    paramValue.text = strShopIds.toString();
                    paramValue.value = strNodesName.toString();
                    paramMap.put("Shops", paramValue);
                    quickChoose = false;
                }
                Log.e("strNodesName", " : " + strShopIds.toString());
            }

            if (callback != null) {
                // For presets other than stores, selText and selLabel stay empty and the selection
                // string is just ",".
                callback.onFilterConfirmed(startValue, endValue, quickChoose, selText + "," + selLabel, null);
            }
            dismiss();
        }
    }

    /**
     * Resets the dialog to a wide range, from millisecond 0 up to 50 years ahead, then narrows it
     * with the second-range start bounds (tag "1") or the main-range ones. A missing bound leaves
     * that side wide.
     */
    void limitStartPicker(DatePickerDialog dialog, String state) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 50);
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.getDatePicker().setMinDate(0);

        if (state.equals("1")) {
            // 最大日期早于最小日期时不再限制
            if (compareStartMaxDate != null && compareStartMinDate != null && compareStartMaxDate.compareTo(compareStartMinDate) < 0) {
                return;
            }

            if (compareStartMaxDate != null) {
                dialog.getDatePicker().setMaxDate(compareStartMaxDate.getTime());
            }
            if (compareStartMinDate != null) {
                dialog.getDatePicker().setMinDate(compareStartMinDate.getTime());
            }
        } else {
            // 最大日期早于最小日期时不再限制
            if (startMaxDate != null && startMinDate != null && startMaxDate.compareTo(startMinDate) < 0) {
                return;
            }

            if (startMaxDate != null) {
                dialog.getDatePicker().setMaxDate(startMaxDate.getTime());
            }
            if (startMinDate != null) {
                dialog.getDatePicker().setMinDate(startMinDate.getTime());
            }
        }
    }

    /**
     * Same steps as limitStartPicker, using the end bounds.
     */
    void limitEndPicker(DatePickerDialog dialog, String state) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 50);
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.getDatePicker().setMinDate(0);

        if (state.equals("1")) {
            // 最大日期早于最小日期时不再限制
            if (compareEndMaxDate != null && compareEndMinDate != null && compareEndMaxDate.compareTo(compareEndMinDate) < 0) {
                return;
            }

            if (compareEndMaxDate != null) {
                dialog.getDatePicker().setMaxDate(compareEndMaxDate.getTime());
            }
            if (compareEndMinDate != null) {
                dialog.getDatePicker().setMinDate(compareEndMinDate.getTime());
            }
        } else {
            // 最大日期早于最小日期时不再限制
            if (endMaxDate != null && endMinDate != null && endMaxDate.compareTo(endMinDate) < 0) {
                return;
            }

            if (endMaxDate != null) {
                dialog.getDatePicker().setMaxDate(endMaxDate.getTime());
            }
            if (endMinDate != null) {
                dialog.getDatePicker().setMinDate(endMinDate.getTime());
            }
        }
    }


    /**
     * Unchecks each node of one category tree, clearing both its checked and its all-checked flag;
     * a missing holder is skipped.
     */
    void clearCheckStates(TreeFilterAdapter.CategoryTreeHolder holder, String paramMapKey) {
        if (holder != null) {
            List<TreeNode> nodes = holder.treeAdapter.getAllNodes();
            Iterator<TreeNode> iterator = nodes.iterator();
            while (iterator.hasNext()) {
                TreeNode next = iterator.next();
                next.setChecked(false);
                next.setAllChecked(false);
            }
        }
    }

    /**
     * Receives the date chosen in a day, month or year dialog, checks it against the other end of
     * its range and writes it into the window. The weak reference lets the window be collected
     * while a dialog is open. ownerRef is cleared once a date is applied, so later callbacks on
     * the same handler do nothing; a refused date returns before the clear.
     */
    public static class DateSetHandler implements DatePickerDialog.OnDateSetListener {
        public WeakReference<TreeControlsWin_land> ownerRef;

        /**
         * Set from the two-argument constructor, which onClick calls with true for fields tagged
         * "1"; true routes the date to the second range.
         */
        private boolean endSide;

        /**
         * "1" for a start field, "2" for an end field, set by onClick after construction; any
         * other value writes nothing.
         */
        public String mode = null;

        public DateSetHandler(TreeControlsWin_land win_tree) {
            ownerRef = new WeakReference<>(win_tree);
        }

        public DateSetHandler(TreeControlsWin_land win_tree, boolean isStartDate) {
            ownerRef = new WeakReference<>(win_tree);
            this.endSide = isStartDate;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            TreeControlsWin_land win_tree = ownerRef.get();
            if (win_tree != null) {
                // Calendar.set keeps the current time of day, so selectedDate is rarely midnight;
                // the formatted-text comparisons below let a pick on the same day, month or year
                // as the other end through.
                Calendar dateCal = Calendar.getInstance();
                dateCal.set(year, month, dayOfMonth);
                Date selectedDate = dateCal.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                if ("1".equals(mode)) {
                    if (win_tree.filterType == 1) {
                        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM");
                        // Start check: the other end is endDate for the main range and
                        // startDateAlt for the second. A start later than that end is refused with
                        // an alert unless both format to the same month: an end in month M refuses
                        // a start in M+1 but accepts one in M.
                        Date date = !endSide ? win_tree.endDate : win_tree.startDateAlt;
                        if (date != null) {
                            String today = "" + dataFormat.format(selectedDate);
                            String time = dataFormat.format(date);
                            if (date.compareTo(selectedDate) <= 0 && !today.equals(time)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(win_tree.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", win_tree);

                                builder.show();
                                return;
                            }
                        }
                        // Month starts are stored as yyyy-MM text, and the date is kept for later
                        // order checks.
                        if (!endSide) {
                            win_tree.startValue = "" + dataFormat.format(selectedDate);
                        } else {
                            win_tree.startWeekValue = "" + dataFormat.format(selectedDate);
                        }

                        // A manual pick drops the quick-filter highlight and marks the month key
                        // when a month preset remains in the list.
                        for (Xapplistparam l : win_tree.paramList) {
                            if (win_tree.treeAdapter.quickFilterHolder == null) {
                                break;
                            }
                            if (l.getParamChr().contains("SMonth")) {
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition(-1);
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedKey("SMonth");
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (!endSide) {
                            win_tree.startDate = selectedDate;
                        } else {
                            win_tree.endDateAlt = selectedDate;
                        }
                    } else if (win_tree.filterType == 3) {
                        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy");
                        Date date = !endSide ? win_tree.endDate : win_tree.startDateAlt;
                        if (date != null) {
                            String today = "" + dataFormat.format(selectedDate);
                            String time = dataFormat.format(date);
                            if (date.compareTo(selectedDate) <= 0 && !today.equals(time)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(win_tree.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", win_tree);

                                builder.show();
                                return;
                            }
                        }
                        if (!endSide) {
                            win_tree.startValue = "" + dataFormat.format(selectedDate);
                        } else {
                            win_tree.startWeekValue = "" + dataFormat.format(selectedDate);
                        }

                        for (Xapplistparam l : win_tree.paramList) {
                            if (win_tree.treeAdapter.quickFilterHolder == null) {
                                break;
                            }
                            if (l.getParamChr().contains("SYear")) {
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition(-1);
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedKey("SYear");
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (!endSide) {
                            win_tree.startDate = selectedDate;
                        } else {
                            win_tree.endDateAlt = selectedDate;
                        }
                    } else {
                        // Day granularity: the same check, with text and date written together in
                        // yyyy-MM-dd form.
                        Date date = !endSide ? win_tree.endDate : win_tree.startDateAlt;
                        if (date != null) {
                            String today = "" + dateFormat.format(selectedDate);
                            String time = dateFormat.format(date);
                            if (date.compareTo(selectedDate) <= 0 && !today.equals(time)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(win_tree.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", win_tree);

                                builder.show();
                                return;
                            }
                        }
                        if (!endSide) {
                            win_tree.startDate = selectedDate;
                            win_tree.startValue = dateFormat.format(selectedDate);
                        } else {
                            win_tree.endDateAlt = selectedDate;
                            win_tree.startWeekValue = dateFormat.format(selectedDate);
                        }
                        for (Xapplistparam l : win_tree.paramList) {
                            if (win_tree.treeAdapter.quickFilterHolder == null) {
                                break;
                            }
                            if (l.getParamChr().contains("SDate")) {
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition(-1);
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedKey("SMonth");
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    // The second-range section is rebound for fields tagged "1", the main time
                    // section otherwise; both need treeAdapter and the holder to exist.
                    if (endSide) {
                        win_tree.treeAdapter.dateRangeHolder.bind(win_tree);
                    } else {
                        win_tree.treeAdapter.timeHolder.bind(win_tree);
                    }

                } else if ("2".equals(mode)) {
                    // End check for month granularity compares yyyyMM integers: an end formatted
                    // YYYY-03 becomes YYYY03 and is refused against a start of YYYY-05. It runs
                    // only for code 1 and expects the matching start text (startWeekValue for the
                    // second range, startValue for the main) to be digits once dashes are removed.
                    if (win_tree.filterType == 1 || win_tree.filterType == 11) {
                        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM");
                        String nowMonth = "" + dataFormat.format(selectedDate);
                        int month_ = Integer.parseInt(nowMonth.replace("-", ""));
                        if (win_tree.filterType == 1 && month_ < (endSide ? Integer.parseInt(win_tree.startWeekValue.replace("-", "")) : Integer.parseInt(win_tree.startValue.replace("-", "")))) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(win_tree.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", win_tree);

                            builder.show();
                            return;
                        }
                        if (endSide) {
                            win_tree.startDateAlt = selectedDate;
                            win_tree.endWeekValue = "" + dataFormat.format(selectedDate);
                        } else {
                            win_tree.endDate = selectedDate;
                            win_tree.endValue = "" + dataFormat.format(selectedDate);
                        }

                        for (Xapplistparam l : win_tree.paramList) {
                            if (win_tree.treeAdapter.quickFilterHolder == null) {
                                break;
                            }
                            if (l.getParamChr().contains("SMonth")) {
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition(-1);
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedKey("SMonth");
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (endSide) {
                            win_tree.treeAdapter.dateRangeHolder.bind(win_tree);
                        } else {
                            win_tree.treeAdapter.timeHolder.bind(win_tree);
                        }
                    } else if (win_tree.filterType == 3 || win_tree.filterType == 33) {

                        // Year granularity: the same integer check on yyyy text, run only for code
                        // 3.
                        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy");
                        String nowMonth = "" + dataFormat.format(selectedDate);
                        int month_ = Integer.parseInt(nowMonth.replace("-", ""));
                        if (win_tree.filterType == 3 && month_ < (endSide ? Integer.parseInt(win_tree.startWeekValue.replace("-", "")) : Integer.parseInt(win_tree.startValue.replace("-", "")))) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(win_tree.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", win_tree);

                            builder.show();
                            return;
                        }
                        if (endSide) {
                            win_tree.startDateAlt = selectedDate;
                            win_tree.endWeekValue = "" + dataFormat.format(selectedDate);
                        } else {
                            win_tree.endDate = selectedDate;
                            win_tree.endValue = "" + dataFormat.format(selectedDate);
                        }

                        for (Xapplistparam l : win_tree.paramList) {
                            if (win_tree.treeAdapter.quickFilterHolder == null) {
                                break;
                            }
                            if (l.getParamChr().contains("SYear")) {
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition(-1);
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedKey("SYear");
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (endSide) {
                            win_tree.treeAdapter.dateRangeHolder.bind(win_tree);
                        } else {
                            win_tree.treeAdapter.timeHolder.bind(win_tree);
                        }
                    } else {
                        // Day end check: the other end is startDate for the main range and
                        // endDateAlt for the second; an end earlier in milliseconds is refused
                        // unless both fall on the same day.
                        Date date = endSide ? win_tree.endDateAlt : win_tree.startDate;
                        if (date != null) {
                            String today = "" + dateFormat.format(selectedDate);
                            String time = dateFormat.format(date);
                            if (selectedDate.getTime() < date.getTime() && !today.equals(time)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(win_tree.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", win_tree);

                                builder.show();
                                return;
                            }
                        }
                        if (endSide) {
                            win_tree.startDateAlt = selectedDate;
                            win_tree.endWeekValue = "" + dateFormat.format(selectedDate);
                        } else {
                            win_tree.endDate = selectedDate;
                            win_tree.endValue = "" + dateFormat.format(selectedDate);
                        }
                        for (Xapplistparam l : win_tree.paramList) {
                            if (win_tree.treeAdapter.quickFilterHolder == null) {
                                break;
                            }
                            if (l.getParamChr().contains("SDate")) {
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition(-1);
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.setSelectedKey("SMonth");
                                win_tree.treeAdapter.quickFilterHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (endSide) {
                            win_tree.treeAdapter.dateRangeHolder.bind(win_tree);
                        } else {
                            win_tree.treeAdapter.timeHolder.bind(win_tree);
                        }
                    }


                }
            }
            ownerRef.clear();
        }
    }


    /**
     * Checks a week from the popup against the other end of its range and, when it passes, stores
     * it as unpadded "year-week" text. Comparisons pad the week to two digits: week 7 of year Y
     * becomes Y07 and a stored "Y-7" also becomes Y07, so weeks 7 and 12 compare as Y07 < Y12. A
     * parsing failure in the try is caught and the week is accepted without being stored.
     */
    private boolean validateWeek(String week) {
        String nowWeek;
        if (Integer.parseInt(week) < 10) {
            nowWeek = currentInputHelper.getCurrentYear() + "0" + week;
        } else {
            nowWeek = currentInputHelper.getCurrentYear() + week;
        }
        // "0" marks a missing other end: the start checks skip it explicitly, and the end checks
        // pass because any week value is above 0.
        String compareWeek = "0";
        // Labels set by onClick: "Start" checks against endValue and fills startValue, "Starts"
        // against endWeekValue into startWeekValue, "Ends" against startWeekValue into
        // endWeekValue, and anything else ("End") against startValue into endValue. All four
        // refusals show the same toast text.
        if (currentInputHelper.initialDate.equals("Start")) {
            try {
                if (!TextUtils.isEmpty(endValue)) {
                    String[] dateStrs = endValue.split("-");
                    if (Integer.parseInt(dateStrs[1]) < 10) {
                        compareWeek = dateStrs[0] + "0" + dateStrs[1];
                    } else {
                        compareWeek = dateStrs[0] + dateStrs[1];
                    }
                }
                if (!"0".equals(compareWeek) && Integer.parseInt(nowWeek.replace("-", "")) > Integer.parseInt(compareWeek)) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    return false;
                }
                startValue = currentInputHelper.getCurrentYear() + "-" + currentInputHelper.getCurrentWeek();
            } catch (Exception e) {
            }
        } else if (currentInputHelper.initialDate.equals("Starts")) {
            try {
                if (!TextUtils.isEmpty(endWeekValue)) {
                    String[] dateStrs = endWeekValue.split("-");
                    if (Integer.parseInt(dateStrs[1]) < 10) {
                        compareWeek = dateStrs[0] + "0" + dateStrs[1];
                    } else {
                        compareWeek = dateStrs[0] + dateStrs[1];
                    }
                }
                if (!"0".equals(compareWeek) && Integer.parseInt(nowWeek.replace("-", "")) > Integer.parseInt(compareWeek)) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    return false;
                }
                startWeekValue = currentInputHelper.getCurrentYear() + "-" + currentInputHelper.getCurrentWeek();
            } catch (Exception e) {
            }
        } else if (currentInputHelper.initialDate.equals("Ends")) {
            try {
                if (!TextUtils.isEmpty(startWeekValue)) {
                    String[] dateStrs = startWeekValue.split("-");
                    if (Integer.parseInt(dateStrs[1]) < 10) {
                        compareWeek = dateStrs[0] + "0" + dateStrs[1];
                    } else {
                        compareWeek = dateStrs[0] + dateStrs[1];
                    }
                }
                if (Integer.parseInt(nowWeek.replace("-", "")) < Integer.parseInt(compareWeek)) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    return false;
                }
                endWeekValue = currentInputHelper.getCurrentYear() + "-" + currentInputHelper.getCurrentWeek();
            } catch (Exception e) {
            }
        } else {
            try {
                if (!TextUtils.isEmpty(startValue)) {
                    String[] dateStrs = startValue.split("-");
                    if (Integer.parseInt(dateStrs[1]) < 10) {
                        compareWeek = dateStrs[0] + "0" + dateStrs[1];
                    } else {
                        compareWeek = dateStrs[0] + dateStrs[1];
                    }
                }
                if (Integer.parseInt(nowWeek.replace("-", "")) < Integer.parseInt(compareWeek)) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    return false;
                }
                endValue = currentInputHelper.getCurrentYear() + "-" + currentInputHelper.getCurrentWeek();
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Commits the window's state to paramMap and reports it. The store tree and then each category
     * tree are turned into ids and names, goods and supplier text are read from their search
     * boxes, and the range values are copied into the date keys. Only keys already in paramMap are
     * written, so the report's own parameters decide which keys change; treeAdapter must exist.
     */
    private void confirmSelection() {//确定选择
        StringBuilder strShopIds = new StringBuilder();
        StringBuilder strNodesName = new StringBuilder();
        Boolean quickChoose = true;


        // All-stores mode sends an empty id list named "全部门店" (all stores); otherwise the fully
        // checked nodes are collected.
        if (treeAdapter.shopHolder != null) {
            List<TreeNode> nodes = treeAdapter.shopHolder.treeAdapter.getAllNodes();
            if (checkStates[0] == 1 || checkStates[0] == 0) {
                strShopIds.append("");
                strNodesName.append("全部门店");

                ParamValue paramValue = new ParamValue();
                paramValue.text = strShopIds.toString();
                paramValue.value = strNodesName.toString();
                if (paramMap.containsKey("Shops")) {
                    paramMap.put("Shops", paramValue);
                }
            } else {
                appendCheckedNodes(strShopIds, strNodesName, nodes);//不是全部选择时候组织数据
            }
            // quickChoose turns false only when specific stores were picked; category picks leave
            // it true.
            if (!TextUtils.isEmpty(strShopIds)) {
                if (strShopIds.toString().endsWith(",")) {
                    strShopIds.delete(strShopIds.length() - 1, strShopIds.length());
                }
                if (strNodesName.toString().endsWith(",")) {
                    strNodesName.delete(strNodesName.length() - 1, strNodesName.length());
                }
                ParamValue paramValue = new ParamValue();
                paramValue.text = strShopIds.toString();
                paramValue.value = strNodesName.toString();
                if (paramMap.containsKey("Shops")) {
                    paramMap.put("Shops", paramValue);
                }
                quickChoose = false;
            }

            // A store choice drops the quick-filter highlight when a store preset is in the list.
            for (Xapplistparam l : paramList) {
                if (treeAdapter.quickFilterHolder == null) {
                    break;
                }
                if (l.getParamChr().contains("Shops")) {
                    treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition(-1);
                    treeAdapter.quickFilterHolder.gridAdapter.notifyDataSetChanged();
                    break;
                }

            }
        }

        //组织显示的文本信息
        applyCategorySelection(strShopIds, strNodesName, treeAdapter.categoryHolder, "@Cates", 1);
        // Each existing category holder clears the builders before filling them, so the selection
        // sent to the host comes from the last existing section in the order stores, categories,
        // key categories, purchase categories; with stores and categories both shown, the host
        // receives the category ids.
        applyCategorySelection(strShopIds, strNodesName, treeAdapter.keyCategoryHolder, "@Cates1", 2);
        applyCategorySelection(strShopIds, strNodesName, treeAdapter.purchaseCategoryHolder, "@Cates2", 3);

        // Search text replaces the goods and supplier picks and their ids are cleared, so typed
        // text is sent without an id.
        if (treeAdapter.goodsSearchHolder != null) {
            MessageHandler = treeAdapter.goodsSearchHolder.searchEdit.getText().toString();
            categoryIds = "";
        }
        if (treeAdapter.supplierSearchHolder != null) {
            categoryList = treeAdapter.supplierSearchHolder.searchEdit.getText().toString();
            moreWin = "";
        }
        //设置时间控件对应的参数
        putParam("SDate3", startWeekValue);
        // Second-range text goes to SDate3/SDate4, and the SWeek, SMonth and SYear pairs receive
        // the working values. Since putParam writes only existing keys, a report carrying SMonth1
        // and SMonth2 gets startValue and endValue there while the other families are skipped;
        // SDate1 and SDate2 are not written in this method.
        putParam("SDate4", endWeekValue);
        putParam(topicId, MessageHandler);
        putParam(dialog, categoryList);
        putParam("SWeek1", startValue);
        putParam("SWeek2", endValue);
        putParam("SWeek3", startWeekValue);
        putParam("SWeek4", endWeekValue);
        putParam("SMonth1", startValue);
        putParam("SMonth2", endValue);
        putParam("SMonth3", startWeekValue);
        putParam("SMonth4", endWeekValue);
        putParam("SYear1", startValue);
        putParam("SYear2", endValue);
        putParam("SYear3", startWeekValue);
        putParam("SYear4", endWeekValue);

        // Selection string is "ids;names" from the last section processed, for example "3,5;A,B".
        callback.onFilterConfirmed(startValue, endValue, quickChoose, strShopIds.toString() + ";" + strNodesName.toString(), null);
        dismiss();
    }

    /**
     * The store step repeated for one category tree: headPosition picks the checkStates slot (1 to
     * 3), all-category mode sends an empty id list named "全部类别" (all categories), and the result
     * is written only when paramMap already has the key. A missing holder leaves the builders as
     * they were.
     */
    void applyCategorySelection(StringBuilder strShopIds, StringBuilder strNodesName, TreeFilterAdapter.CategoryTreeHolder holder, String paramMapKey, int headPosition) {//组织数据
        if (holder != null) {
            strShopIds.delete(0, strShopIds.length());
            strNodesName.delete(0, strNodesName.length());

            List<TreeNode> nodes = holder.treeAdapter.getAllNodes();
            String paramName = paramMapKey.replace("@", "");
            if (checkStates[headPosition] == 1 || checkStates[headPosition] == 0) {
                strShopIds.append("");
                strNodesName.append("全部类别");

                ParamValue paramValue = new ParamValue();
                paramValue.text = strShopIds.toString();
                paramValue.value = strNodesName.toString();
                if (paramMap.containsKey(paramName)) {
                    paramMap.put(paramName, paramValue);
                }
            } else {
                appendCheckedNodes(strShopIds, strNodesName, nodes);//不是全部选择时候组织数据
            }
            if (!TextUtils.isEmpty(strShopIds)) {
                if (strShopIds.toString().endsWith(",")) {
                    strShopIds.delete(strShopIds.length() - 1, strShopIds.length());
                }
                if (strNodesName.toString().endsWith(",")) {
                    strNodesName.delete(strNodesName.length() - 1, strNodesName.length());
                }
                ParamValue paramValue = new ParamValue();
                paramValue.text = strShopIds.toString();
                paramValue.value = strNodesName.toString();
                if (paramMap.containsKey(paramName)) {
                    paramMap.put(paramName, paramValue);
                }
            }

            for (Xapplistparam l : paramList) {
                if (treeAdapter.quickFilterHolder == null) {
                    break;
                }
                // contains is a substring test, so "@Cates" also matches entries for "@Cates1" and
                // "@Cates2" and clears the highlight for them too.
                if (l.getParamChr().contains(paramMapKey)) {
                    treeAdapter.quickFilterHolder.gridAdapter.setSelectedPosition(-1);
                    treeAdapter.quickFilterHolder.gridAdapter.notifyDataSetChanged();
                    break;
                }

            }
        }
    }

    /**
     * Replaces an existing entry only, with text set to value and value set to the key name;
     * absent keys stay absent.
     */
    void putParam(String paramKey, String value) {
        if (paramMap.containsKey(paramKey)) {
            ParamValue v1 = new ParamValue();
            v1.text = value;
            v1.value = paramKey;
            paramMap.put(paramKey, v1);
        }
    }

    /**
     * Appends "id," and "name," for each fully checked node whose ancestors were not already
     * taken, so a fully checked subtree is sent as its top node: with root R and children A and B
     * all checked, only R is added. The id is the node's shopId when set, else its id, and node
     * data must be ChildList. The collapse needs parents to come before their descendants in
     * nodes, because hasCheckedAncestor sees only nodes already collected.
     */
    void appendCheckedNodes(StringBuilder idsBuilder, StringBuilder namesBuilder, List<TreeNode> nodes) {
        Iterator<TreeNode> iterator = nodes.iterator();
        Log.e("getChecked : ", " BEGAIN : " + System.currentTimeMillis());
        // A new list on each call, so one section's picks cannot hide another section's nodes.
        checkedItems = new LinkedList<>();
        while (iterator.hasNext()) {
            TreeNode next = iterator.next();
            if (next.getParent() == null) {// Root node processing
                if (next.isAllChecked() && next.isChecked()) {
                    checkedItems.add(next);
                    if (((ChildList) next.data).getShopId() == null) {
                        idsBuilder.append(((ChildList) next.data).getId() + ",");
                    } else {
                        idsBuilder.append(((ChildList) next.data).getShopId() + ",");
                    }
                    namesBuilder.append(next.getName() + ",");
                }
            } else if (!hasCheckedAncestor(next) && next.isAllChecked() && next.isChecked()) {// Skip nodes whose ancestor is already collected
                checkedItems.add(next);

                if (((ChildList) next.data).getShopId() == null) {
                    idsBuilder.append(((ChildList) next.data).getId() + ",");
                } else {
                    idsBuilder.append(((ChildList) next.data).getShopId() + ",");
                }
                namesBuilder.append(next.getName() + ",");
            }
        }
        Log.e("getChecked : ", " END : " + System.currentTimeMillis());
    }

    @Override
    public void dismiss() {
        // Unregistering before closing stops goods and supplier events from reaching the hidden
        // window.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    // Whether the node or one of its ancestors is already in the checked list
    boolean hasCheckedAncestor(TreeNode node) {
        // Walks up the parent chain; each step scans the linked list, so the cost grows with depth
        // times the number of nodes collected.
        if (checkedItems.contains(node)) {
            return true;
        } else if (node.getParent() != null) {
            return hasCheckedAncestor(node.getParent());
        } else {
            return false;
        }
    }


    /**
     * Positive button of the order-check alerts: it closes the alert, and the refused date stays
     * unapplied.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A title tap scrolls the right list to the same position and highlights the title at once;
     * noScroll then keeps onScrolled from moving the highlight while the scroll animates, until
     * the next touch on the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        if (parent.getId() == R.id.lv_tree) {
            Log.e("onScrollChange", " i : " + i);

            scrollToPosition(tree_scroll_rv, i);

            headAdapter.setSelectedPosition(i);
            headAdapter.notifyDataSetChanged();
            noScroll = true;
        }
    }

    @Override
    public void DoBackPress() {
        // Back during loading closes the loading dialog and does nothing more.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHeaderClick(int position) {
        // Header taps go to the adapter's setAllChecked with the header position and a null second
        // argument.
        if (treeAdapter != null) {
            treeAdapter.setAllChecked(position, null);
        }
    }

    @Override
    public void onEvent(int type) {
        // Hides the soft keyboard, then forwards type 1 as 1 and any other type as 2.
        inputMethodManager.hideSoftInputFromWindow(TreeControlsWin_land.this.getContentView().getWindowToken(), 0);
        if (type == 1) {
            callback.notifyScrollEvent(1);
        } else {
            callback.notifyScrollEvent(2);
        }
    }


    /**
     * Three cases: a target at or above the first visible row is smooth-scrolled to directly; a
     * visible target is scrolled by its top minus 45dp, so it settles 45dp below the top (a top of
     * 300px at density 2 scrolls by 210px); a target below the visible rows is smooth-scrolled to
     * and marked pending, and the scroll listener repeats the call once idle to apply the offset.
     */
    private void scrollToPosition(RecyclerView mRecyclerView, int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position <= firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int offset = position - firstItem;
            if (offset >= 0 && offset < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(offset).getTop() - DensityUtil.dp2px(45);
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 目标项尚未出现，滚动停止后再定位
            mRecyclerView.smoothScrollToPosition(position);
            pendingScrollPos = position;
            pendingScroll = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same header check handling as onClick, done on touch; returning false lets the click
        // still be delivered.
        if (v.getId() == R.id.check_state_txtv) {
            int headPosition = (Integer) v.getTag();
            checkStates[headPosition - 2] = 1;
        }
        return false;
    }

    /**
     * The remaining CommonReportView callbacks do nothing here: this window's presenter requests
     * are loadStoresTree and loadCategoryTypeTree, answered through showStoreItems and
     * showCategoryBody.
     */
    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

    }

    @Override
    public void showSmartReportParam(SmartReportParamResponBean data) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean comfixListResponeBean) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean categoryListResponeBean) {

    }

    @Override
    public void showChartList(ChartListData data) {

    }

    @Override
    public void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {

    }

    @Override
    public void showIndicatorAnalysis(IndicatorAnalysisResponBean indicatorAnalysisResponBean) {

    }

    @Override
    public void showTrend(TrendResponeBean trendResponeBean) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean excelFormResposeBean) {

    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> items) {

    }

    @Override
    public void onCategoryListError(ApiException e) {

    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> items) {

    }

    @Override
    public void onChartDataError(ApiException e) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> items) {

    }

    @Override
    public void showReportTitle(String title) {

    }

    @Override
    public void onIndicatorAnalysisError(ApiException e) {

    }

    @Override
    public void onSmartReportParamError(ApiException e) {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> items) {

    }

    @Override
    public void onExcelFormError(ApiException e) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> items) {

    }

    @Override
    public void showReportFailure(ApiException e) {

    }

    @Override
    public Dialog getReportDialog() {
        return null;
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
    public void onSmartReportParamCompleted() {

    }

    @Override
    public void onExcelFormCompleted() {

    }

    /**
     * Host side of the window. onFilterConfirmed gets the main range, whether a quick preset alone
     * decided the stores, a selection string ("ids;names" from confirm, "text,label" from a quick
     * filter, empty from text input) and the typed text, which is null except after text input.
     * showInputWin and showWeekPicker receive this window as listener, so their clicks are
     * expected in onClick under input_sure and sure_date.
     */
    public interface ControlsCallback {
        void onFilterConfirmed(String startDateValue, String endDateValue, boolean quickChoose, String selection, String inputText);

        void notifyScrollEvent(int type);

        InputWin showInputWin(View.OnClickListener listener, String title, String text, Xapplistparam param);

        DatePickerPopup showWeekPicker(View.OnClickListener listener, String currentText);
    }
}
