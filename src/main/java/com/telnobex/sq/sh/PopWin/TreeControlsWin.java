/*
 * Turns a report's server parameter list and its current paramMap into a filter popup. The popup
 * has a left list of section titles and a right RecyclerView of sections: quick-filter presets,
 * date range, comparison range, goods, supplier, store and three category trees. The constructor,
 * parseParams and readDefaultDates set flags, picker limits and default strings. initView then
 * builds the titles and starts the tree loads through ReportPresenter, whose replies come back
 * through the CommonReportView callbacks. Date dialogs, the week popup and preset taps write into
 * the shared date strings, and the OK button copies them and the checked tree nodes into paramMap
 * before calling WinCallbacks.onDateRangeChanged and dismissing.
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
import android.view.inputmethod.InputMethodManager;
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
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeItemTouchListener;
import com.telnobex.sq.sh.adapter.common.FilterAdapter;
import com.telnobex.sq.sh.adapter.TreeTextAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.view2.CommonReportView;
import com.telnobex.sq.sh.view2.YearDatePickerDialog;
import com.telnobex.sq.sh.view2.YearMonthDatePickerDialog;
import com.telnobex.sq.view.HeaderProvider;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.StickyHeaderDecoration;
import com.telnobex.sq.view.DialogCallbacks;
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
 * A single onClick and a single onTouch serve every view and popup this window hands itself to,
 * branching on view id. Any new clickable view routed here needs its own id branch, or its taps
 * fall through without effect.
 */
public class TreeControlsWin extends BasePopWin implements DialogInterface.OnClickListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, FilterAdapter.OnEventListener, TreeItemTouchListener.ItemClickListener, CommonReportView, DialogCallbacks.BackPressListener {
    /**
     * Section titles in display order, handed to FilterAdapter and read back by adapter position
     * in the sticky header provider and in checkIndexOf. Titles are appended in initView only, and
     * never removed.
     */
    List<String> headTitles = new LinkedList<>();
    @BindView(R.id.reset_selected)
    Button reset_selected;
    @BindView(R.id.sure_selected)
    Button sure_selected;
    @BindView(R.id.lv_tree)
    ListView mLv_tree;
    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    private TreeTextAdapter titleAdapter;
    /**
     * Store tree and the three category trees. These list objects are given to FilterAdapter once
     * and later cleared and refilled in place. A reply therefore only needs notifyDataSetChanged,
     * never a new adapter.
     */
    List<ChildList> dataList = new LinkedList<>();
    List<ChildList> categoryList = new LinkedList<>();
    List<ChildList> keyCategoryList = new LinkedList<>();
    List<ChildList> purchaseCategoryList = new LinkedList<>();
    List<com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam> paramList;
    /**
     * Set true by a title tap that starts a programmatic scroll, so onScrolled does not move the
     * title highlight through the sections passed on the way. The next touch on the content list
     * sets it back to false.
     */
    private boolean noScroll = false;
    private DatePickerPopup weekPicker;
    /**
     * One slot per tree section: 0 stores, 1 category, 2 key category, 3 purchase category, the
     * order checkIndexOf returns. In submitSelection and the preset tap, values 0 and 1 mean the
     * section counts as all selected. Any other value makes them collect the checked nodes
     * instead.
     */
    public Integer[] checkStates = new Integer[]{0, 0, 0, 0};
    /**
     * Filled when each tree header view is inflated; uses the same slot indices as checkStates.
     */
    public ImageView[] checkImages = new ImageView[4];
    /**
     * Main-range picker limits parsed in parseParams; null means no limit on that side.
     * applyStartPickerLimits and applyEndPickerLimits apply them to the date dialogs.
     */
    private Date startMaxDate, startMinDate, endMaxDate, endMinDate;
    private Date startDate, endDate;
    /**
     * Main range as text, in the format of the active date style: yyyy-MM-dd, yyyy-MM, yyyy, or
     * year-week such as 2024-5 as stored by isValidWeek. startWeekStr and endWeekStr hold the
     * comparison range in the same formats, not only weeks.
     */
    private String startDateStr = "";
    private String startWeekStr = "";
    private String endDateStr = "";
    private String endWeekStr = "";
    /**
     * Week popup bounds passed to setRange. 1 and 2 bound the main start and end; 3 and 4 bound
     * the comparison start and end.
     */
    private String maxValue1 = "";
    private String maxValue2 = "";
    private String minValue1 = "";
    private String minValue2 = "";
    private String maxValue3 = "";
    private String maxValue4 = "";
    private String minValue3 = "";
    private String minValue4 = "";
    /**
     * Comparison-range counterparts of the limits and Dates above. They are selected whenever a
     * picker view carries tag "1".
     */
    private Date startMaxDate2, startMinDate2, endMaxDate2, endMinDate2;
    private Date startDate2, endDate2;
    /**
     * Copies of the committed range. They are refreshed by reset, by date presets and by
     * submitSelection.
     */
    private String endDateValue = "", startDateValue = "";
    /**
     * Set by parseParams from parameter IDs. Each flag adds one section title in initView, and the
     * tree flags also queue a presenter load.
     */
    private boolean hasCategory = false;
    private boolean hasKeyCategory = false;
    private boolean hasPurchaseCategory = false;
    private boolean hasStore = false;
    private boolean hasCompare = false;
    private boolean hasSupplier = false;
    private boolean hasGoods = false;
    /**
     * Defaults read from paramMap by readDefaultDates. The reset button copies them back into the
     * working strings.
     */
    String defaultEnd = "";
    String defaultStart = "";
    String defaultStart2 = "";
    String defaultEnd2 = "";
    /**
     * goodsName is the goods text and goodsValue its id wrapped in parentheses. For the supplier,
     * supplierValue holds the text and supplierName the parenthesised id. The *ParamKey fields are
     * paramChr without '@' and serve as paramMap keys.
     */
    String goodsName = "", goodsValue = "", goodsParamKey = "";
    String supplierValue = "", supplierName = "", supplierParamKey = "";
    /**
     * Default values of selected parameters, captured in parseParams and handed to FilterAdapter.
     * Each stays null when no selected parameter with a matching ID is present.
     */
    private String storeDefault = null;
    private String categoryDefault = null;
    private String keyCategoryDefault = null;
    private String purchaseCategoryDefault = null;
    private Context context;
    public boolean singleDate;
    public String dateRange;
    /**
     * Picker style chosen in parseParams: 0 uses day dialogs, 1 and 11 year-month dialogs, 3 and
     * 33 year dialogs, 2 and 22 the week popup. The two-digit forms come from an end parameter
     * whose start partner did not set the one-digit form. Start pickers react only to 0, 1, 2 and
     * 3.
     */
    public int dateMode;
    Map<String, com.telnobex.sq.sh.model.ParamValue> paramMap;
    private WinCallbacks callbacks;
    private DataManageView presenter;
    private InputMethodManager inputMethodManager;
    /**
     * Set when a title's target section lies below the visible rows. The scroll listener runs
     * scrollToPosition again once the scroll goes idle.
     */
    private boolean pendingScroll;
    private int pendingPosition;
    /**
     * paramChr of the input-box parameter being edited. The input_sure branch stores the typed
     * value under this key with '@' removed.
     */
    private String pendingParamChr;
    public FilterAdapter contentAdapter;
    /**
     * Last tapped quick-filter parameter. input_sure writes the typed text into its default value,
     * so a choose_detail_btn tap must come first.
     */
    private Xapplistparam chosenParam;
    String inputValue;
    public InputWin inputWin;

    public interface WinCallbacks {
        void openSearch(int pType);

        void onDateRangeChanged(String startDate, String endDate, boolean selectAll, String sp, String input);

        InputWin openInputWin(View.OnClickListener listener, String initialValue, String currentValue, Xapplistparam param);

        DatePickerPopup openWeekPicker(View.OnClickListener listener, String initialValue);
    }

    /**
     * For a range, dateRange is split at its first space: 2024-03-01 2024-03-14 gives start
     * 2024-03-01 and end 2024-03-14. A single-date string shorter than 15 characters goes to the
     * end only. initView then calls readDefaultDates, which replaces startDateStr and endDateStr
     * with the paramMap defaults. startDateValue, endDateValue and the Dates parsed here are kept
     * unless a matching key overwrites them.
     */
    public TreeControlsWin(Context context, List<com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam> paramList, WinCallbacks callbacks, Map<String, com.telnobex.sq.sh.model.ParamValue> paramMap, String dateRange, boolean singleDate, boolean clearSelection) {
        super(context);
        this.callbacks = callbacks;
        this.context = context;
        this.paramList = paramList;
        this.dateRange = dateRange;
        this.paramMap = paramMap;
        this.singleDate = singleDate;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the full width.
        this.setWidth(-1);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // With a parameter list and no single-date mode, the range is split only when
        // clearSelection is set. Otherwise the strings stay empty until readDefaultDates fills
        // them.
        if (!singleDate && paramList != null) {
            if (clearSelection) {
                try {
                    startDateStr = dateRange.substring(0, dateRange.indexOf(" "));
                    startDateValue = dateRange.substring(0, dateRange.indexOf(" "));

                    endDateStr = dateRange.substring(dateRange.indexOf(" ") + 1);
                    endDateValue = dateRange.substring(dateRange.indexOf(" ") + 1);
                } catch (Exception e) {
                    // A value without a space makes indexOf return -1, so substring(0, -1) throws
                    // and the whole value is taken as the end date.
                    endDateStr = dateRange;
                    endDateValue = endDateStr;
                }
            }
        } else if (dateRange.length() < 15) {
            startDateStr = "";
            endDateStr = dateRange.trim();
            endDateValue = endDateStr;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // DateFormat.parse reads from the start of the text and ignores what follows the
                // date, so the appended time does no harm. A parse failure leaves endDate as it
                // was.
                endDate = sdf.parse(endDateStr + " " + "00:00:00");
            } catch (Exception e) {
            }
        } else {
            startDateStr = dateRange.substring(0, dateRange.indexOf(" "));
            startDateValue = dateRange.substring(0, dateRange.indexOf(" "));

            endDateStr = dateRange.substring(dateRange.indexOf(" ") + 1);
            endDateValue = dateRange.substring(dateRange.indexOf(" ") + 1);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                startDate = sdf.parse(startDateStr + " " + "00:00:00");
                endDate = sdf.parse(endDateStr + " " + "00:00:00");
            } catch (Exception e) {
            }
        }

        // initView calls readDefaultDates, which reads paramMap without a null check, so the map
        // must not be null here.
        initView();
        // EventBus throws when a subscriber registers twice, so every register call in this class
        // checks isRegistered first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsValue() {
        return goodsValue;
    }

    public String getSupplierValue() {
        return supplierValue;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getStartWeekStr() {
        return startWeekStr;
    }

    public String getEndWeekStr() {
        return endWeekStr;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        // Goods or supplier pick from the search screen. Type 8 with name X and id 42 gives
        // goodsName X and goodsValue (42). Type 9 fills the supplier row the same way, with the
        // name in supplierValue. Both paths need contentAdapter and the matching holder to exist
        // already.
        if (refreshEvent.type == 8) {
            goodsName = refreshEvent.name;
            goodsValue = "(" + refreshEvent.id + ")";
            contentAdapter.goodsHolder.bind(goodsName, goodsValue);
        } else if (refreshEvent.type == 9) {
            supplierValue = refreshEvent.name;
            supplierName = "(" + refreshEvent.id + ")";
            contentAdapter.supplierHolder.bind(supplierValue, supplierName);
        }

    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_tree);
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
        // Each drop-down re-parses the Dates from the current strings, so the checks in
        // DateSetListener compare against the shown text. The pattern is yyyy-MM-dd: text such as
        // 2024-03 or 2024 fails to parse. Because endDate is parsed first, a failure there also
        // skips the startDate update.
        super.showAsDropDown(anchor);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            endDate = sdf.parse(endDateStr + " " + "00:00:00");
            startDate = sdf.parse(startDateStr + " " + "00:00:00");
        } catch (Exception e) {
        }
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    /**
     * Order matters here. parseParams must run before readDefaultDates, because readDefaultDates
     * looks up the goods and supplier keys that parseParams sets. Both must finish before the
     * titles are built, so that every has* flag is final.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tree_scroll_rv.setLayoutManager(linearLayoutManager);

        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);

        presenter = new ReportPresenter(this);

        parseParams();
        readDefaultDates();

        // A non-empty list gets a quick-filter section and an empty list gets none. A null list is
        // replaced by three date presets, plus a store section.
        if (paramList != null && paramList.size() > 0) {
            headTitles.add("快速筛选");
        } else if (paramList == null) {
            headTitles.add("快速筛选");
            hasStore = true;
            paramList = new LinkedList<>();
            addQuickDateParams();
        }

        // A time section appears only when singleDate came in true, unless dateRange is shorter
        // than 5 characters with dateMode 0. For example, an empty dateRange with dateMode 0 gives
        // no time section even in single-date mode.
        if (dateRange.length() < 5 && dateMode == 0) {
            singleDate = false;
        } else if (!singleDate) {
            singleDate = false;
        } else {
            singleDate = true;
            headTitles.add("时间");
        }

        if (hasCompare) {
            headTitles.add("对比时间");
        }

        if (hasGoods) {
            headTitles.add("商品");
        }

        if (hasSupplier) {
            headTitles.add("供应商");
        }

        if (hasStore) {
            headTitles.add("门店");
        }
        if (hasCategory) {
            headTitles.add("类别");
        }
        if (hasKeyCategory) {
            headTitles.add("重点类别");
        }
        if (hasPurchaseCategory) {
            headTitles.add("采购类别");
        }

        titleAdapter = new TreeTextAdapter(context, headTitles);
        titleAdapter.setSelectedPosition(0);
        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(titleAdapter);

        // Only the first needed tree is requested here. Later trees are chained from the replies
        // in store, category, key category, purchase order, and the adapter is built when the
        // first reply arrives. With no tree section the adapter is built at once in the else
        // branch.
        if (hasStore) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            presenter.loadStoresTree(AppConstants.sessionToken);
        } else if (hasCategory) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            presenter.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates");
        } else if (hasKeyCategory) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            presenter.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates1");
        } else if (hasPurchaseCategory) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            presenter.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates2");
        } else {
            contentAdapter = new FilterAdapter(dataList, categoryList, keyCategoryList, purchaseCategoryList, this, paramList, this, this, paramMap, headTitles, storeDefault, keyCategoryDefault, purchaseCategoryDefault, categoryDefault);
            contentAdapter.setEventListener(this);
            // The window height less 90dp is the minimum height of the last section.
            contentAdapter.lastItemMinHeight = ((int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90)));
            tree_scroll_rv.setAdapter(contentAdapter);
        }
        initStickyHeader();

        // One-element array so the anonymous scroll listener can store the top row's position.
        final int[] w = {0};
        tree_scroll_rv.setOnTouchListener((view, motionEvent) -> onRecyclerTouch(view, motionEvent));

        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of a scroll to a section below the screen. smoothScrollToPosition
                // only brings a lower target into view at the bottom edge. Once the scroll is idle
                // the target is visible, and scrollToPosition's middle branch moves it up to the
                // top.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToPosition(tree_scroll_rv, pendingPosition);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {

                    // Any error while reading the top row is logged, and the last stored position
                    // is kept.
                    int jj = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                    w[0] = jj;
                } catch (Exception e) {
                    Log.e("onScrollChange", " e : " + e.getMessage());
                }
                Log.e("onScrollChange", " w : " + w[0] + " noScroll: " + noScroll);
                // Title index i is taken as content position i, so headTitles must be built in the
                // same order as FilterAdapter's sections.
                if (titleAdapter != null && !noScroll) {
                    titleAdapter.setSelectedPosition(w[0]);
                    titleAdapter.notifyDataSetChanged();
                }
                View view = recyclerView.getChildAt(0);
                if (view != null) {
                    view.isShown();
                }
                super.onScrolled(recyclerView, dx, dy);
            }


        });
    }

    /**
     * Any touch on the content list gives control of the title highlight back to onScrolled.
     * Returning false leaves the touch to the list.
     */
    private boolean onRecyclerTouch(View view, MotionEvent motionEvent) {
        noScroll = false;
        return false;
    }

    /**
     * Keys are read in a fixed order, so later ones overwrite earlier ones. The order is SDate,
     * then SWeek, then SMonth, then SYear, for both ranges. If a map carried several styles, the
     * year values would win. Dates are parsed with each key's own pattern, while SWeek values are
     * kept only as text. The last four lines replace whatever the constructor split out of
     * dateRange.
     */
    private void readDefaultDates() {
        if (paramMap.get("SDate2") != null) {
            defaultEnd = paramMap.get("SDate2").text;
            endDate = parseDate("yyyy-MM-dd", defaultEnd);
        }

        if (paramMap.get("SDate1") != null) {
            defaultStart = paramMap.get("SDate1").text;
            startDate = parseDate("yyyy-MM-dd", defaultStart);
        }

        if (paramMap.get(supplierParamKey) != null) {
            supplierValue = paramMap.get(supplierParamKey).text;
        }
        if (paramMap.get(goodsParamKey) != null) {
            goodsName = paramMap.get(goodsParamKey).text;
        }
        if (paramMap.get("SWeek1") != null) {
            defaultStart = paramMap.get("SWeek1").text;
        }
        if (paramMap.get("SWeek2") != null) {
            defaultEnd = paramMap.get("SWeek2").text;
        }
        if (paramMap.get("SWeek3") != null) {
            defaultStart2 = paramMap.get("SWeek3").text;
            startWeekStr = defaultStart2;
        }
        if (paramMap.get("SWeek4") != null) {
            defaultEnd2 = paramMap.get("SWeek4").text;
            endWeekStr = defaultEnd2;
        }

        if (paramMap.get("SDate3") != null) {
            defaultStart2 = paramMap.get("SDate3").text;
            startWeekStr = defaultStart2;
            startDate2 = parseDate("yyyy-MM-dd", startWeekStr);
        }
        if (paramMap.get("SDate4") != null) {
            defaultEnd2 = paramMap.get("SDate4").text;
            endWeekStr = defaultEnd2;
            endDate2 = parseDate("yyyy-MM-dd", endWeekStr);
        }
        if (paramMap.get("SMonth1") != null) {
            defaultStart = paramMap.get("SMonth1").text;
            startDate = parseDate("yyyy-MM", defaultStart);
        }

        if (paramMap.get("SMonth2") != null) {
            defaultEnd = paramMap.get("SMonth2").text;
            endDate = parseDate("yyyy-MM", defaultEnd);
        }
        if (paramMap.get("SMonth3") != null) {
            defaultStart2 = paramMap.get("SMonth3").text;
            startWeekStr = defaultStart2;
            startDate2 = parseDate("yyyy-MM", startWeekStr);
        }

        if (paramMap.get("SMonth4") != null) {
            defaultEnd2 = paramMap.get("SMonth4").text;
            endWeekStr = defaultEnd2;
            endDate2 = parseDate("yyyy-MM", endWeekStr);
        }
        if (paramMap.get("SYear1") != null) {
            defaultStart = paramMap.get("SYear1").text;
            startDate = parseDate("yyyy", defaultStart);
        }

        if (paramMap.get("SYear2") != null) {
            defaultEnd = paramMap.get("SYear2").text;
            endDate = parseDate("yyyy", defaultEnd);
        }
        if (paramMap.get("SYear3") != null) {
            defaultStart2 = paramMap.get("SYear3").text;
            startWeekStr = defaultStart2;
            startDate2 = parseDate("yyyy", startWeekStr);
        }

        if (paramMap.get("SYear4") != null) {
            defaultEnd2 = paramMap.get("SYear4").text;
            endWeekStr = defaultEnd2;
            endDate2 = parseDate("yyyy", endWeekStr);
        }
        startDateStr = defaultStart;
        endDateStr = defaultEnd;
        startWeekStr = defaultStart2;
        endWeekStr = defaultEnd2;
    }

    /**
     * Returns null after printing the stack trace on any failure, a null value included. Callers
     * treat null as no date or no limit.
     */
    private Date parseDate(String pattern, String value) {
        Date date;
        try {
            date = new SimpleDateFormat(pattern).parse(value);
        } catch (Exception e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    void addQuickDateParams() {
        String workingStart = startDateStr, workingEnd = endDateStr;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date cutdate = calendar.getTime();
        endDateStr = sdf.format(cutdate);
        calendar.setTime(cutdate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDateStr = sdf.format(calendar.getTime());
        Xapplistparam xapplistparam = new Xapplistparam();
        xapplistparam.setParamName("本月");
        xapplistparam.setDefaultV(startDateStr + "," + endDateStr);
        xapplistparam.setParamChr("@SDate1,@SDate2");

        Xapplistparam xapplistparam1 = new Xapplistparam();
        xapplistparam1.setParamName("上月");
        Calendar calendar1 = Calendar.getInstance();
        Date dStartMonthlyDate = SysUtils.getPrevMonthStart(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH));
        Date dEndMonthlyDate = SysUtils.getPrevMonthEnd(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH));

        startDateStr = "" + sdf.format(dStartMonthlyDate);
        endDateStr = "" + sdf.format(dEndMonthlyDate);

        xapplistparam1.setDefaultV(startDateStr + "," + endDateStr);
        xapplistparam1.setParamChr("@SDate1,@SDate2");

        Xapplistparam xapplistparam2 = new Xapplistparam();
        xapplistparam2.setParamName("全年");
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DAY_OF_MONTH, -1);
        Date cutdate2 = calendar2.getTime();
        endDateStr = sdf.format(cutdate2);
        calendar2.setTime(cutdate2);
        // Uses yesterday's year with a month argument of 1 for the start of this preset.
        startDateStr = "" + sdf.format(SysUtils.getPrevMonthStart(calendar2.get(Calendar.YEAR), 1));
        xapplistparam2.setDefaultV(startDateStr + "," + endDateStr);
        xapplistparam2.setParamChr("@SDate1,@SDate2");

        // The presets use startDateStr and endDateStr as scratch, so the working range is restored
        // afterwards.
        paramList.add(xapplistparam);
        paramList.add(xapplistparam1);
        paramList.add(xapplistparam2);
        startDateStr = workingStart;
        endDateStr = workingEnd;
    }

    /**
     * Turns the server parameters into window state. The *Default fields are captured from
     * selected entries before any removal. Entries whose Is_Widget is "0" are dropped. Recognised
     * IDs set flags or picker limits and are removed, so paramList keeps only what the
     * quick-filter list shows. getParamID and getIs_Select must not return null.
     */
    private void parseParams() {
        if (paramList == null) return;
        Iterator<com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam> it = paramList.iterator();
        while (it.hasNext()) {
            com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam xapplistparam = it.next();
            // When both IDs of a pair (12/13, 75/76, 77/78, 6/7) are selected, the entry later in
            // the list overwrites the earlier default.
            if (xapplistparam.getParamID().equals("12") && xapplistparam.getIs_Select().equals("1")) {
                storeDefault = xapplistparam.getDefaultV();
            }

            if (xapplistparam.getParamID().equals("13") && xapplistparam.getIs_Select().equals("1")) {
                storeDefault = xapplistparam.getDefaultV();
            }

            if (xapplistparam.getParamID().equals("75") && xapplistparam.getIs_Select().equals("1")) {
                keyCategoryDefault = xapplistparam.getDefaultV();
            }

            if (xapplistparam.getParamID().equals("76") && xapplistparam.getIs_Select().equals("1")) {
                keyCategoryDefault = xapplistparam.getDefaultV();
            }

            if (xapplistparam.getParamID().equals("77") && xapplistparam.getIs_Select().equals("1")) {
                purchaseCategoryDefault = xapplistparam.getDefaultV();
            }

            if (xapplistparam.getParamID().equals("78") && xapplistparam.getIs_Select().equals("1")) {
                purchaseCategoryDefault = xapplistparam.getDefaultV();
            }

            if (xapplistparam.getParamID().equals("6") && xapplistparam.getIs_Select().equals("1")) {
                categoryDefault = xapplistparam.getDefaultV();
            }

            if (xapplistparam.getParamID().equals("7") && xapplistparam.getIs_Select().equals("1")) {
                categoryDefault = xapplistparam.getDefaultV();
            }
            // The Is_Widget check runs after the default capture, so a hidden entry still sets its
            // default before it is removed.
            if (xapplistparam != null && "0".equals(xapplistparam.getIs_Widget())) {
                it.remove();
            } else {
                if (xapplistparam.getParamID().equals("28")) { //SP
                    hasSupplier = true;
                    supplierParamKey = xapplistparam.getParamChr().replace("@", "");
                    supplierValue = xapplistparam.getDefaultV();
                    it.remove();
                } else if (xapplistparam.getParamID().equals("26")) {//Goods
                    hasGoods = true;
                    goodsParamKey = xapplistparam.getParamChr().replace("@", "");
                    goodsName = xapplistparam.getDefaultV();
                    it.remove();
                } else if (xapplistparam.getParamID().equals("38")) {
                    // Example: ID 40 alone gives dateMode 22. ID 38 before or after 40 gives 2,
                    // since 38 sets 2 outright and 40 keeps an existing 2.
                    dateMode = 2;
                    maxValue1 = xapplistparam.getMaxv();
                    minValue1 = xapplistparam.getMinv();
                    it.remove();
                } else if (xapplistparam.getParamID().equals("40")) {
                    if (dateMode != 2) {
                        dateMode = 22;
                    }
                    maxValue2 = xapplistparam.getMaxv();
                    minValue2 = xapplistparam.getMinv();
                    it.remove();
                } else if (xapplistparam.getParamID().equals("37")) {
                    dateMode = 1;
                    // Month limits. Appending -02 turns a max such as 2024-05 into 2 May 2024, so
                    // the picker can still reach May itself. The min parses as the first day of
                    // its month.
                    startMaxDate = parseDate("yyyy-MM-dd", xapplistparam.getMaxv() + "-02");
                    startMinDate = parseDate("yyyy-MM", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("39")) {
                    if (dateMode != 1) {
                        dateMode = 11;
                    }
                    endMaxDate = parseDate("yyyy-MM-dd", xapplistparam.getMaxv() + "-02");
                    endMinDate = parseDate("yyyy-MM", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("49")) {
                    dateMode = 3;
                    // Year limits. A max of 2024 becomes 2024-02, parsed as 1 February 2024, so
                    // 2024 itself stays selectable. The min parses as 1 January of its year.
                    startMaxDate = parseDate("yyyy-MM", xapplistparam.getMaxv() + "-02");
                    startMinDate = parseDate("yyyy", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("50")) {
                    if (dateMode != 3) {
                        dateMode = 33;
                    }
                    endMaxDate = parseDate("yyyy-MM", xapplistparam.getMaxv() + "-02");
                    endMinDate = parseDate("yyyy", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("66")) {
                    // IDs 66 to 73 set hasCompare and the comparison limits. 66 and 67 carry day
                    // values, 70 and 71 month values, 72 and 73 year values. 68 and 69 give the
                    // week popup bounds 3 and 4.
                    hasCompare = true;
                    startMaxDate2 = parseDate("yyyy-MM-dd", xapplistparam.getMaxv());
                    startMinDate2 = parseDate("yyyy-MM-dd", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("67")) {
                    hasCompare = true;
                    endMaxDate2 = parseDate("yyyy-MM-dd", xapplistparam.getMaxv());
                    endMinDate2 = parseDate("yyyy-MM-dd", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("68")) {
                    hasCompare = true;
                    maxValue3 = xapplistparam.getMaxv();
                    minValue3 = xapplistparam.getMinv();
                    it.remove();
                } else if (xapplistparam.getParamID().equals("69")) {
                    hasCompare = true;
                    maxValue4 = xapplistparam.getMaxv();
                    minValue4 = xapplistparam.getMinv();
                    it.remove();
                } else if (xapplistparam.getParamID().equals("70")) {
                    hasCompare = true;
                    startMaxDate2 = parseDate("yyyy-MM-dd", xapplistparam.getMaxv() + "-02");
                    startMinDate2 = parseDate("yyyy-MM", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("71")) {
                    hasCompare = true;
                    endMaxDate2 = parseDate("yyyy-MM-dd", xapplistparam.getMaxv() + "-02");
                    endMinDate2 = parseDate("yyyy-MM", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("72")) {
                    hasCompare = true;
                    startMaxDate2 = parseDate("yyyy-MM", xapplistparam.getMaxv() + "-02");
                    startMinDate2 = parseDate("yyyy", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("73")) {
                    hasCompare = true;
                    endMaxDate2 = parseDate("yyyy-MM", xapplistparam.getMaxv() + "-02");
                    endMinDate2 = parseDate("yyyy", xapplistparam.getMinv());
                    it.remove();
                } else if (xapplistparam.getParamID().equals("4") || xapplistparam.getParamID().equals("5") || xapplistparam.getParamID().equals("6")) {
                    if (xapplistparam.getParamID().equals("4")) {
                        startMaxDate = parseDate("yyyy-MM-dd", xapplistparam.getMaxv());
                        startMinDate = parseDate("yyyy-MM-dd", xapplistparam.getMinv());
                    } else if (xapplistparam.getParamID().equals("5")) {
                        endMaxDate = parseDate("yyyy-MM-dd", xapplistparam.getMaxv());
                        endMinDate = parseDate("yyyy-MM-dd", xapplistparam.getMinv());
                    }
                    it.remove();
                } else if (xapplistparam.getParamID().equals("7")) {
                    // ID 7 turns on the store section.
                    hasStore = true;
                    it.remove();
                } else if (xapplistparam.getParamID().equals("13") || xapplistparam.getParamID().equals("12")) { // 类别
                    // IDs 12/13, 75/76 and 77/78 turn on the category, key category and purchase
                    // category sections.
                    hasCategory = true;
                    it.remove();
                } else if (xapplistparam.getParamID().equals("76") || xapplistparam.getParamID().equals("75")) {//重点类别
                    hasKeyCategory = true;
                    it.remove();
                } else if (xapplistparam.getParamID().equals("78") || xapplistparam.getParamID().equals("77")) {//采购类别
                    hasPurchaseCategory = true;
                    it.remove();
                } else if ("2".equals(xapplistparam.getIs_Widget())) {//输入框
                }
            }

        }
    }

    void initStickyHeader() {
        // Header views are built from headTitles by adapter position. A position past the last
        // title gets an empty group name and no view. TreeItemTouchListener receives this window
        // as its ItemClickListener, so header taps reach onHeaderClick.
        StickyHeaderDecoration stickyHeaderDecoration = StickyHeaderDecoration.Builder.init(new HeaderProvider() {
            @Override
            public String getGroupName(int position) {
                try {
                    return headTitles.get(position);
                } catch (Exception ex) {
                    return "";
                }

            }

            @Override
            public View getGroupView(int position) {
                if (headTitles.size() > position) {
                    View view = ((Activity) context).getLayoutInflater().inflate(
                            R.layout.ritem_tree_head, null, false);
                    String name = "";
                    try {
                        name = headTitles.get(position);
                    } catch (Exception ex) {

                    }
                    // The title text is sized to the list width less 70dp.
                    int w = (int) (tree_scroll_rv.getMeasuredWidth() - context.getResources().getDimension(R.dimen.dp_70));
                    TextView text = (TextView) view.findViewById(R.id.title_name_txtv);
                    TextView search = (TextView) view.findViewById(R.id.search_txtv);
                    //动态设置标题栏的长度
                    RelativeLayout.LayoutParams paramsName = (RelativeLayout.LayoutParams) text.getLayoutParams();
                    if (paramsName != null) {
                        paramsName.width = w;
                        text.setLayoutParams(paramsName);
                    }
                    text.setText(name);
                    // The quick-filter title and any title containing 时间, which covers both date
                    // sections, hide the check controls.
                    if (name.equals("快速筛选")) {
                        view.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        view.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    } else if (name.contains("时间")) {
                        view.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        view.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    } else if (name.equals("门店")) {
                        // Each tree header stores its image in checkImages and draws its
                        // checkStates slot. 1 shows as selected and enabled, 2 as selected and
                        // disabled, anything else as unselected and disabled.
                        ImageView check_state_img = (ImageView) view.findViewById(R.id.check_state_img);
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
                        ImageView check_state_img = (ImageView) view.findViewById(R.id.check_state_img);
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
                        ImageView check_state_img = (ImageView) view.findViewById(R.id.check_state_img);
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
                        ImageView check_state_img = (ImageView) view.findViewById(R.id.check_state_img);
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
                        // Goods and supplier headers show the search text instead of the check
                        // controls.
                        search.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        view.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    }


                    return view;
                }
                return null;
            }
        }, true).setHeaderHeight(DensityUtil.dp2px(40.0F)).build();

        tree_scroll_rv.addItemDecoration(stickyHeaderDecoration);
        tree_scroll_rv.addOnItemTouchListener(new TreeItemTouchListener(tree_scroll_rv, stickyHeaderDecoration, context, this));
    }

    @Override
    public void showStoreItems(List<Data> data) {
        dataList.clear();
        // Only the children of the first returned entry are shown; an empty list leaves the
        // section empty.
        if (!data.isEmpty()) dataList.addAll(data.get(0).getChildList());
        // The adapter is built here when the store reply is the first to arrive; later replies
        // only notify it.
        if (contentAdapter == null) {
            contentAdapter = new FilterAdapter(dataList, categoryList, keyCategoryList, purchaseCategoryList, this, paramList, this, this, paramMap, headTitles, storeDefault, keyCategoryDefault, purchaseCategoryDefault, categoryDefault);
            contentAdapter.lastItemMinHeight = ((int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90)));
            contentAdapter.setEventListener(this);
            tree_scroll_rv.setAdapter(contentAdapter);
        } else {
            contentAdapter.notifyDataSetChanged();
        }
        // Requests the first remaining category tree. With none left, the loading dialog closes
        // here.
        if (hasCategory) {
            presenter.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates");
        } else if (hasKeyCategory) {
            presenter.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates1");
        } else if (hasPurchaseCategory) {
            presenter.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates2");
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }

    }

    @Override
    public void showCategoryBody(String mode, CatesBody body) {
        // Each reply fills its own list and requests the next remaining tree: @Cates leads to
        // @Cates1 or @Cates2, and @Cates1 to @Cates2. The list is cleared inside the try before
        // the fill. A reply without data therefore leaves that section empty, not holding old
        // entries.
        if (mode.equals("@Cates")) {

            try {
                categoryList.clear();
                categoryList.addAll(body.getData().get(0).getChildList());
            } catch (Exception ex) {

            }
            if (hasKeyCategory) {
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
                presenter.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates1");
            } else if (hasPurchaseCategory) {
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
                presenter.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates2");
            }
        } else if (mode.equals("@Cates1")) {

            try {
                keyCategoryList.clear();
                keyCategoryList.addAll(body.getData().get(0).getChildList());
            } catch (Exception ex) {

            }
            if (hasPurchaseCategory) {
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
                presenter.loadCategoryTypeTree(AppConstants.sessionToken, "@Cates2");
            }
        } else if (mode.equals("@Cates2")) {
            try {
                purchaseCategoryList.clear();
                purchaseCategoryList.addAll(body.getData().get(0).getChildList());
            } catch (Exception ex) {

            }
        }


        // The adapter is built here when no store section came first.
        if (contentAdapter == null) {
            contentAdapter = new FilterAdapter(dataList, categoryList, keyCategoryList, purchaseCategoryList, this, paramList, this, this, paramMap, headTitles, storeDefault, keyCategoryDefault, purchaseCategoryDefault, categoryDefault);
            contentAdapter.lastItemMinHeight = ((int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90)));
            contentAdapter.setEventListener(this);
            tree_scroll_rv.setAdapter(contentAdapter);
        } else {
            contentAdapter.notifyDataSetChanged();
        }
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void showApiError(ApiException error) {
        // An error closes the loading dialog; the section lists keep what they had.
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Report-page callbacks of CommonReportView that this window does not use are left empty. Only
     * the tree replies and the error callbacks act.
     */
    @Override
    public void showSmartReportParam(SmartReportParamResponBean respone) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean respone) {

    }

    @Override
    public void showReportStores(StoreResponeBean respone) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategories(CatesResponeBean respone) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategoryList(CategoryListResponeBean respone) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showChartList(ChartListData respone) {

    }

    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data respone) {

    }

    @Override
    public void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data respone) {

    }

    @Override
    public void showIndicatorAnalysis(IndicatorAnalysisResponBean respone) {

    }

    @Override
    public void showTrend(TrendResponeBean respone) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean respone) {

    }

    @Override
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> respone) {

    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> respone) {

    }

    @Override
    public void onChartDataError(ApiException error) {

    }

    @Override
    public void onCategoryListError(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> respone) {

    }

    @Override
    public void showReportTitle(String title) {

    }

    @Override
    public void onIndicatorAnalysisError(ApiException error) {

    }

    @Override
    public void onSmartReportParamError(ApiException error) {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> respone) {

    }

    @Override
    public void onExcelFormError(ApiException error) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showReportFailure(ApiException error) {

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

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.check_state_txtv) {
            int position = (Integer) view.getTag();
            // The tag holds the adapter position; its section title picks the checkStates index.
            // Positions without a check toggle are ignored.
            int checkIndex = checkIndexOf(position);
            if (checkIndex >= 0) checkStates[checkIndex] = 1;
        } else if (R.id.start_time == view.getId()) {
            TextView start_time = (TextView) view;
            String startStr = start_time.getText().toString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (dateMode == 1 || dateMode == 11) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            } else if (dateMode == 3 || dateMode == 33) {
                simpleDateFormat = new SimpleDateFormat("yyyy");
            }
            Date date = null;
            try {
                date = simpleDateFormat.parse(startStr);
            } catch (Exception ex) {

            }
            Calendar calendar = Calendar.getInstance();
            if (date != null) {
                calendar.setTime(date);
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String tag = (String) view.getTag();
            DateSetListener dateSetListener;
            if (tag.equals("1")) {
                dateSetListener = new DateSetListener(this, true);
                // In week mode the week popup replaces the date dialog, since the branches below
                // show no dialog for dateMode 2.
                if (dateMode == 2) {
                    weekPicker = callbacks.openWeekPicker(this::onClick, start_time.getText().toString());
                    weekPicker.setRange(maxValue3, minValue3);
                    weekPicker.initialDate = "Starts";
                    weekPicker.limitDate = "SWeek3";
                }
            } else {
                dateSetListener = new DateSetListener(this);
                if (dateMode == 2) {
                    weekPicker = callbacks.openWeekPicker(this, start_time.getText().toString());
                    weekPicker.setRange(maxValue1, minValue1);
                    weekPicker.initialDate = "Start";
                    weekPicker.limitDate = "SWeek1";
                }
            }
            dateSetListener.pickerType = "1";
            // Start dialogs exist for modes 1, 3 and 0 only. With 11 or 33, tapping the start
            // opens nothing.
            if (dateMode == 1) {
                YearMonthDatePickerDialog dialog = new YearMonthDatePickerDialog(context, 0, dateSetListener, year, month, day);
                applyStartPickerLimits(dialog, tag);
                dialog.show();
            } else if (dateMode == 3) {
                YearDatePickerDialog dialog = new YearDatePickerDialog(context, 0, dateSetListener, year, month, day);
                applyStartPickerLimits(dialog, tag);
                dialog.show();
            } else if (dateMode == 0) {
                DatePickerDialog dialog = new DatePickerDialog(context, 0, dateSetListener, year, month, day);
                applyStartPickerLimits(dialog, tag);
                dialog.show();
            }
        } else if (R.id.end_time == view.getId()) {
            // End picker, same flow as the start. Here the two-digit modes also pick the
            // year-month and year dialogs and the week popup.
            TextView end_time = (TextView) view;
            String endStr = end_time.getText().toString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (dateMode == 1 || dateMode == 11) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            } else if (dateMode == 3 || dateMode == 33) {
                simpleDateFormat = new SimpleDateFormat("yyyy");
            }
            Date date = null;
            try {
                date = simpleDateFormat.parse(endStr);
            } catch (Exception ex) {

            }
            Calendar calendar = Calendar.getInstance();
            if (date != null) {
                calendar.setTime(date);
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String tag = (String) view.getTag();
            DateSetListener dateSetListener;
            if (tag.equals("1")) {
                dateSetListener = new DateSetListener(this, true);
                dateSetListener.pickerType = "2";
                if (dateMode == 2 || dateMode == 22) {
                    weekPicker = callbacks.openWeekPicker(this, end_time.getText().toString());
                    weekPicker.setRange(maxValue4, minValue4);
                    weekPicker.initialDate = "Ends";
                    weekPicker.limitDate = "SWeek4";
                }
            } else {
                dateSetListener = new DateSetListener(this);
                if (dateMode == 2 || dateMode == 22) {
                    weekPicker = callbacks.openWeekPicker(this, end_time.getText().toString());
                    weekPicker.setRange(maxValue2, minValue2);
                    weekPicker.initialDate = "End";
                    weekPicker.limitDate = "SWeek2";
                }
            }
            dateSetListener.pickerType = "2";
            if (dateMode == 1 || dateMode == 11) {
                YearMonthDatePickerDialog dialog = new YearMonthDatePickerDialog(context, 0, dateSetListener, year, month, day);
                applyEndPickerLimits(dialog, tag);
                dialog.show();
            } else if (dateMode == 33 || dateMode == 3) {
                YearDatePickerDialog dialog = new YearDatePickerDialog(context, 0, dateSetListener, year, month, day);
                applyEndPickerLimits(dialog, tag);
                dialog.show();
            } else if (dateMode == 0) {
                DatePickerDialog dialog = new DatePickerDialog(context, 0, dateSetListener, year, month, day);
                applyEndPickerLimits(dialog, tag);
                dialog.show();
            }
        } else if (R.id.sure_date == view.getId()) {
            // Confirm in the week popup. isValidWeek both checks and stores the chosen week, and
            // on failure the popup stays open. After success the quick-filter grid drops its chip
            // selection if any remaining parameter is a week one.
            String checkWeek = weekPicker.getCurrentWeek() + "";
            if (!isValidWeek(checkWeek)) return;
            weekPicker.dismiss();
            for (Xapplistparam xapplistparam : paramList) {
                if (contentAdapter.gridHolder == null) break;
                if (xapplistparam.getParamChr().contains("SWeek")) {
                    contentAdapter.gridHolder.adapter.setSelectedPosition(-1);
                    contentAdapter.gridHolder.adapter.setSelectedValue("SWeek");
                    contentAdapter.gridHolder.adapter.notifyDataSetChanged();
                    break;
                }
            }
            contentAdapter.notifyDataSetChanged();
        } else if (R.id.sure_selected == view.getId()) {
            // Disabled while submitting; submitSelection enables it again on both of its exits.
            sure_selected.setEnabled(false);
            submitSelection();
        } else if (R.id.reset_selected == view.getId()) {
            // Reset unchecks every node in every present tree and restores the working range
            // strings from the defaults. It also clears goods and supplier, then redraws;
            // checkStates keep their values.
            if (contentAdapter != null) {
                clearChecks(contentAdapter.categoryHolder, "@Cates");
                clearChecks(contentAdapter.keyCategoryHolder, "@Cates1");
                clearChecks(contentAdapter.purchaseCategoryHolder, "@Cates2");
            }
            if (contentAdapter != null && contentAdapter.storeHolder != null) {
                List<TreeNode> nodes = contentAdapter.storeHolder.treeAdapter.getAllNodes();
                for (TreeNode treeNode : nodes) {
                    treeNode.setAllChecked(false);
                    treeNode.setChecked(false);
                }
            }
            startDateStr = defaultStart;
            endDateStr = defaultEnd;
            startDateValue = startDateStr;
            endDateValue = endDateStr;
            startWeekStr = defaultStart2;
            endWeekStr = defaultEnd2;
            supplierValue = "";
            goodsName = "";
            goodsValue = "";
            supplierName = "";
            if (contentAdapter != null && contentAdapter.goodsHolder != null) {
                contentAdapter.goodsHolder.bind("", "");
            }
            if (contentAdapter != null && contentAdapter.supplierHolder != null) {
                contentAdapter.supplierHolder.bind("", "");
            }
            if (contentAdapter != null) contentAdapter.notifyDataSetChanged();
            Toast.makeText(context, "重置", Toast.LENGTH_SHORT).show();
        } else if (R.id.input_sure == view.getId()) {
            // Confirm in the input window, whose EditText travels as the button's tag. The typed
            // text becomes the parameter's default and a paramMap entry keyed by pendingParamChr
            // without '@'. It then reaches the host as the fifth callback argument, together with
            // the current range.
            String value = ((EditText) view.getTag()).getText().toString();
            inputValue = value;
            chosenParam.setDefaultV(value);

            if (callbacks != null) {
                com.telnobex.sq.sh.model.ParamValue ret = new com.telnobex.sq.sh.model.ParamValue();
                ret.text = value;
                ret.value = pendingParamChr;
                String paramChr = pendingParamChr;
                try {
                    paramChr = paramChr.replace("@", "");
                } catch (Exception e) {
                }
                paramMap.put(paramChr, ret);
                callbacks.onDateRangeChanged(startDateStr, endDateStr, false, "", inputValue);
            }
            if (inputWin != null) {
                inputWin.dismiss();
            }
            dismiss();
        } else if (view.getId() == R.id.choose_detail_btn) {
            // Quick-filter chip tap. The view tag is the Xapplistparam and the decode tag is its
            // grid position. Date presets overwrite the main range, @Shops and other presets go
            // straight into paramMap, and input boxes open the input window and return. The store
            // tree state is then folded in and the host is called.
            chosenParam = (Xapplistparam) view.getTag();
            String strParamValue = "", strParamName = "";

            contentAdapter.gridHolder.adapter.setSelectedPosition((int) view.getTag(com.telnobex.sq.sh.R.id.decode));
            if (chosenParam.getParamChr().equals("@SDate1,@SDate2")) {
                // Example: the default 2024-03-01,2024-03-14 splits into start 2024-03-01 and end
                // 2024-03-14.
                startDateStr = chosenParam.getDefaultV().substring(0, chosenParam.getDefaultV().indexOf(","));
                endDateStr = chosenParam.getDefaultV().substring(chosenParam.getDefaultV().indexOf(",") + 1);
                startDateValue = startDateStr;
                endDateValue = endDateStr;
                if (contentAdapter != null && contentAdapter.timeHolder != null) {
                    contentAdapter.timeHolder.bind(this);
                }
            } else if (chosenParam.getParamChr().equals("@Shops")) {
                strParamValue = chosenParam.getDefaultV();
                strParamName = chosenParam.getParamName();
                com.telnobex.sq.sh.model.ParamValue ret = new com.telnobex.sq.sh.model.ParamValue();
                ret.text = strParamValue;
                ret.value = chosenParam.getParamChr();
                String paramChr = chosenParam.getParamChr();
                try {
                    paramChr = paramChr.replace("@", "");
                } catch (Exception e) {
                }
                paramMap.put(paramChr, ret);
            } else {
                if ("2".equals(chosenParam.getIs_Widget())) { //输入框
                    pendingParamChr = chosenParam.getParamChr();
                    inputValue = chosenParam.getDefaultV();
                    inputWin = callbacks.openInputWin(this, ((TextView) view).getText().toString(), inputValue, chosenParam);
                    return;
                } else if (chosenParam.getParamChr().contains("@SDate")) {
                    // A single @SDate preset sets only the end date.
                    endDateStr = chosenParam.getDefaultV();
                    endDateValue = endDateStr;
                    if (contentAdapter != null && contentAdapter.timeHolder != null) {
                        contentAdapter.timeHolder.bind(this);
                    }

                } else {
                    com.telnobex.sq.sh.model.ParamValue ret = new com.telnobex.sq.sh.model.ParamValue();
                    ret.text = chosenParam.getDefaultV();
                    ret.value = chosenParam.getParamChr();
                    String paramChr = chosenParam.getParamChr();
                    try {
                        paramChr = paramChr.replace("@", "");
                    } catch (Exception e) {
                    }
                    paramMap.put(paramChr, ret);
                }
            }
            Boolean isAll = true;
            StringBuilder strNodeId = new StringBuilder();
            StringBuilder strNodesName = new StringBuilder();
            if (contentAdapter.storeHolder != null) {
                List<TreeNode> nodes = contentAdapter.storeHolder.treeAdapter.getAllNodes();
                // States 0 and 1 mean all stores: Shops gets an empty value named 全部门店, unless
                // the preset just chosen is an @Shops one.
                if (checkStates[0] == 1 || checkStates[0] == 0) {
                    strNodeId.append("");
                    strNodesName.append("全部门店");
                    com.telnobex.sq.sh.model.ParamValue ret = new com.telnobex.sq.sh.model.ParamValue();
                    ret.text = strNodeId.toString();
                    ret.value = strNodesName.toString();
                    if (!chosenParam.getParamChr().equals("@Shops")) {
                        paramMap.put("Shops", ret);
                    }
                } else {
                    getChecked(strNodeId, strNodesName, nodes);
                }
                if (!TextUtils.isEmpty(strNodeId)) {
                    isAll = false;
                    //获取所有选中的节点信息
                    if (strNodeId.toString().endsWith(",")) {
                        strNodeId.replace(strNodeId.length() - 1, strNodeId.length(), "");
                    }
                    if (strNodesName.toString().endsWith(",")) {
                        strNodesName.replace(strNodesName.length() - 1, strNodesName.length(), "");
                    }
                    com.telnobex.sq.sh.model.ParamValue ret = new com.telnobex.sq.sh.model.ParamValue();
                    ret.text = strNodeId.toString();
                    ret.value = strNodesName.toString();
                    paramMap.put("Shops", ret);
                }
                Log.e("strNodesName", " : " + strNodeId.toString());
            }


            if (callbacks != null) {
                // The fourth argument is an @Shops preset's "value,name", else the re-read stores' "ids;names" as OK hands them.
                callbacks.onDateRangeChanged(startDateStr, endDateStr, isAll, chosenParam.getParamChr().equals("@Shops") ? strParamValue + "," + strParamName : strNodeId + ";" + strNodesName, null);
            }
            dismiss();
        }
    }

    /**
     * Shared OnDateSetListener for the date dialogs. pickerType 1 means start and 2 means end. The
     * boolean selects the comparison fields (startDate2, startWeekStr, endDate2, endWeekStr)
     * instead of the main ones. The window is held through a WeakReference: once a date is
     * accepted the reference is cleared, so later calls return early. A rejected date leaves it
     * set, so the user can pick again.
     */
    public static class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public String pickerType = null;
        public WeakReference<TreeControlsWin> winRef;
        private boolean isEnd;

        public DateSetListener(TreeControlsWin treeControlsWin) {
            winRef = new WeakReference<TreeControlsWin>(treeControlsWin);
        }

        public DateSetListener(TreeControlsWin treeControlsWin, boolean isEnd) {
            winRef = new WeakReference<TreeControlsWin>(treeControlsWin);
            this.isEnd = isEnd;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            TreeControlsWin win = winRef.get();
            if (win == null) return;
            Calendar calendar = Calendar.getInstance();
            // The calendar keeps the current time of day, so the chosen date sits later than a
            // date parsed at midnight. The string comparisons below decide the same-period cases.
            calendar.set(year, month, dayOfMonth);
            Date date = calendar.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            if ("1".equals(pickerType)) {

                if (win.dateMode == 1) {
                    format = new SimpleDateFormat("yyyy-MM");
                    Date endDate;
                    if (!isEnd) {
                        endDate = win.endDate;
                    } else {
                        endDate = win.endDate2;
                    }
                    if (endDate != null) {
                        String strNowDate = "" + format.format(date);
                        String strEndDate = format.format(endDate) + "";
                        // Rejects a start after the end unless both fall in the same month.
                        // Example: end 2024-03 was parsed as 1 March and the pick is 20 March. The
                        // end is earlier, but both format as 2024-03, so the pick is accepted.
                        if (endDate.compareTo(date) <= 0 && !strNowDate.equals(strEndDate)) {
                            new AlertDialog.Builder(win.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", win).show();
                            return;
                        }
                    }
                    if (!isEnd) {
                        win.startDateStr = "" + format.format(date);
                    } else {
                        win.startWeekStr = "" + format.format(date);
                    }
                    for (Xapplistparam xapplistparam : win.paramList) {
                        if (win.contentAdapter.gridHolder == null) break;
                        if (xapplistparam.getParamChr().contains("SMonth")) {
                            win.contentAdapter.gridHolder.adapter.setSelectedPosition(-1);
                            win.contentAdapter.gridHolder.adapter.setSelectedValue("SMonth");
                            win.contentAdapter.gridHolder.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    if (!isEnd) {
                        win.startDate = date;
                    } else {
                        win.startDate2 = date;
                    }

                } else if (win.dateMode == 3) {
                    format = new SimpleDateFormat("yyyy");
                    Date endDate;
                    if (!isEnd) {
                        endDate = win.endDate;
                    } else {
                        endDate = win.endDate2;
                    }
                    if (endDate != null) {
                        String strNowDate = "" + format.format(date);
                        String strEndDate = format.format(endDate) + "";
                        // Same rule by year: an end of 2024 with any day picked in 2024 is
                        // accepted.
                        if (endDate.compareTo(date) <= 0 && !strNowDate.equals(strEndDate)) {
                            new AlertDialog.Builder(win.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", win).show();
                            return;
                        }
                    }
                    if (!isEnd) {
                        win.startDateStr = "" + format.format(date);
                    } else {
                        win.startWeekStr = "" + format.format(date);
                    }
                    for (Xapplistparam xapplistparam : win.paramList) {
                        if (win.contentAdapter.gridHolder == null) break;
                        if (xapplistparam.getParamChr().contains("SYear")) {
                            win.contentAdapter.gridHolder.adapter.setSelectedPosition(-1);
                            win.contentAdapter.gridHolder.adapter.setSelectedValue("SYear");
                            win.contentAdapter.gridHolder.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    if (!isEnd) {
                        win.startDate = date;
                    } else {
                        win.startDate2 = date;
                    }
                } else {
                    Date endDate;
                    if (!isEnd) {
                        endDate = win.endDate;
                    } else {
                        endDate = win.endDate2;
                    }
                    if (endDate != null) {
                        String strNowDate = "" + format.format(date);
                        String strEndDate = format.format(endDate) + "";
                        // Day mode. The end was parsed at midnight while the pick carries the
                        // current time, so picking the end day itself compares as later. The equal
                        // date strings let it through.
                        if (endDate.compareTo(date) <= 0 && !strNowDate.equals(strEndDate)) {
                            new AlertDialog.Builder(win.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", win).show();
                            return;
                        }
                    }
                    if (!isEnd) {
                        win.startDate = date;
                        win.startDateStr = "" + format.format(date);
                    } else {
                        win.startDate2 = date;
                        win.startWeekStr = "" + format.format(date);
                    }
                    for (Xapplistparam xapplistparam : win.paramList) {
                        if (win.contentAdapter.gridHolder == null) break;
                        if (xapplistparam.getParamChr().contains("SDate")) {
                            win.contentAdapter.gridHolder.adapter.setSelectedPosition(-1);
                            win.contentAdapter.gridHolder.adapter.setSelectedValue("SMonth");
                            win.contentAdapter.gridHolder.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                // Redraws whichever date row was edited.
                if (isEnd) {
                    win.contentAdapter.compareDateHolder.bind(win);
                } else {
                    win.contentAdapter.timeHolder.bind(win);
                }
            } else if (("2").equals(pickerType)) {
                if (win.dateMode == 1 || win.dateMode == 11) {
                    format = new SimpleDateFormat("yyyy-MM");
                    // Month ends compare yyyyMM integers. 2024-03 becomes 202403, so with a start
                    // of 2024-05 (202405) this end is rejected. Only mode 1 checks; mode 11
                    // accepts any end.
                    int intNowDate = Integer.parseInt(format.format(date).replace("-", ""));
                    if (win.dateMode == 1) {
                        int intStartDate;
                        if (isEnd) {
                            intStartDate = Integer.parseInt(win.startWeekStr.replace("-", ""));
                        } else {
                            intStartDate = Integer.parseInt(win.startDateStr.replace("-", ""));
                        }
                        if (intNowDate < intStartDate) {
                            new AlertDialog.Builder(win.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", win).show();
                            return;
                        }
                    }
                    if (isEnd) {
                        win.endDate2 = date;
                        win.endWeekStr = "" + format.format(date);
                    } else {
                        win.endDate = date;
                        win.endDateStr = "" + format.format(date);
                    }
                    for (Xapplistparam xapplistparam : win.paramList) {
                        if (win.contentAdapter.gridHolder == null) break;
                        if (xapplistparam.getParamChr().contains("SMonth")) {
                            win.contentAdapter.gridHolder.adapter.setSelectedPosition(-1);
                            win.contentAdapter.gridHolder.adapter.setSelectedValue("SMonth");
                            win.contentAdapter.gridHolder.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    if (isEnd) {
                        win.contentAdapter.compareDateHolder.bind(win);
                    } else {
                        win.contentAdapter.timeHolder.bind(win);
                    }
                } else if (win.dateMode == 33 || win.dateMode == 3) {
                    format = new SimpleDateFormat("yyyy");
                    // Year text such as 2024 has no dash and becomes the integer 2024 directly.
                    int intNowDate = Integer.parseInt(format.format(date).replace("-", ""));
                    if (win.dateMode == 3) {
                        int intStartDate;
                        if (isEnd) {
                            intStartDate = Integer.parseInt(win.startWeekStr.replace("-", ""));
                        } else {
                            intStartDate = Integer.parseInt(win.startDateStr.replace("-", ""));
                        }
                        if (intNowDate < intStartDate) {
                            new AlertDialog.Builder(win.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", win).show();
                            return;
                        }
                    }
                    if (isEnd) {
                        win.endDate2 = date;
                        win.endWeekStr = "" + format.format(date);
                    } else {
                        win.endDate = date;
                        win.endDateStr = "" + format.format(date);
                    }
                    for (Xapplistparam xapplistparam : win.paramList) {
                        if (win.contentAdapter.gridHolder == null) break;
                        if (xapplistparam.getParamChr().contains("SYear")) {
                            win.contentAdapter.gridHolder.adapter.setSelectedPosition(-1);
                            win.contentAdapter.gridHolder.adapter.setSelectedValue("SYear");
                            win.contentAdapter.gridHolder.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    if (isEnd) {
                        win.contentAdapter.compareDateHolder.bind(win);
                    } else {
                        win.contentAdapter.timeHolder.bind(win);
                    }
                } else {
                    Date startDate;
                    if (isEnd) {
                        startDate = win.startDate2;
                    } else {
                        startDate = win.startDate;
                    }
                    if (startDate != null) {
                        String strNowDate = "" + format.format(date);
                        String strStartDate = format.format(startDate) + "";
                        // Rejects an end before the start unless both format to the same day.
                        if (date.getTime() < startDate.getTime() && !strNowDate.equals(strStartDate)) {
                            new AlertDialog.Builder(win.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", win).show();
                            return;
                        }
                    }
                    if (isEnd) {
                        win.endDate2 = date;
                        win.endWeekStr = "" + format.format(date);
                    } else {
                        win.endDate = date;
                        win.endDateStr = "" + format.format(date);
                    }
                    for (Xapplistparam xapplistparam : win.paramList) {
                        if (win.contentAdapter.gridHolder == null) break;
                        if (xapplistparam.getParamChr().contains("SDate")) {
                            win.contentAdapter.gridHolder.adapter.setSelectedPosition(-1);
                            win.contentAdapter.gridHolder.adapter.setSelectedValue("SMonth");
                            win.contentAdapter.gridHolder.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    if (isEnd) {
                        win.contentAdapter.compareDateHolder.bind(win);
                    } else {
                        win.contentAdapter.timeHolder.bind(win);
                    }
                }
            }
            // Makes the listener single-use: a later call finds no window.
            winRef.clear();

        }
    }

    /**
     * Starts from a wide window, from the epoch to 50 years ahead. It then narrows that window
     * with the stored limits for the comparison range (type "1") or for the main range. If both
     * limits exist and the max is not after the min, the wide window is kept. Example: max
     * 2024-05-02 and min 2024-01-01 restrict the dialog to those dates.
     */
    void applyStartPickerLimits(DatePickerDialog dialog, String type) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 50);
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.getDatePicker().setMinDate(0);
        if (type.equals("1")) {
            if (startMaxDate2 != null && startMinDate2 != null && startMaxDate2.getTime() <= startMinDate2.getTime())
                return;
            if (startMaxDate2 != null) {
                dialog.getDatePicker().setMaxDate(startMaxDate2.getTime());
            }
            if (startMinDate2 != null) {
                dialog.getDatePicker().setMinDate(startMinDate2.getTime());
            }
        } else {
            if (startMaxDate != null && startMinDate != null && startMaxDate.getTime() <= startMinDate.getTime())
                return;
            if (startMaxDate != null) {
                dialog.getDatePicker().setMaxDate(startMaxDate.getTime());
            }
            if (startMinDate != null) {
                dialog.getDatePicker().setMinDate(startMinDate.getTime());
            }
        }
    }

    /**
     * Same rules as applyStartPickerLimits, using the end limits.
     */
    void applyEndPickerLimits(DatePickerDialog dialog, String type) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 50);
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.getDatePicker().setMinDate(0);
        if (type.equals("1")) {
            if (endMaxDate2 != null && endMinDate2 != null && endMaxDate2.getTime() <= endMinDate2.getTime())
                return;
            if (endMaxDate2 != null) {
                dialog.getDatePicker().setMaxDate(endMaxDate2.getTime());
            }
            if (endMinDate2 != null) {
                dialog.getDatePicker().setMinDate(endMinDate2.getTime());
            }
        } else {
            if (endMaxDate != null && endMinDate != null && endMaxDate.getTime() <= endMinDate.getTime())
                return;
            if (endMaxDate != null) {
                dialog.getDatePicker().setMaxDate(endMaxDate.getTime());
            }
            if (endMinDate != null) {
                dialog.getDatePicker().setMinDate(endMinDate.getTime());
            }
        }
    }

    void clearChecks(FilterAdapter.CategoryHolder section, String tag) {
        // A section that was never created is skipped; otherwise both check flags of each node are
        // cleared.
        if (section != null) {
            List<TreeNode> nodes = section.treeAdapter.getAllNodes();
            for (TreeNode treeNode : nodes) {
                treeNode.setAllChecked(false);
                treeNode.setChecked(false);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Title tap. It scrolls the content to the matching section and holds the highlight on
        // this title until the user touches the list.
        if (parent.getId() == R.id.lv_tree) {
            scrollToPosition(tree_scroll_rv, position);
            titleAdapter.setSelectedPosition(position);
            titleAdapter.notifyDataSetChanged();
            noScroll = true;
        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHeaderClick(int position) {
        // Forwards a sticky-header tap to the adapter, which toggles that section's check.
        if (contentAdapter != null) {
            contentAdapter.setItemChecked(position, null);
        }
    }

    @Override
    public void onEvent(int index) {
        // Search request from the goods or supplier row. The keyboard is hidden first; index 1
        // passes 1, any other index passes 2.
        inputMethodManager.hideSoftInputFromWindow(getContentView().getWindowToken(), 0);// 隐藏软键盘
        if (index == 1) {
            callbacks.openSearch(1);
        } else {
            callbacks.openSearch(2);
        }
    }

    /**
     * Three cases, by where the target lies. At or above the first visible row, a smooth scroll
     * brings it into view. Inside the visible rows, the list scrolls by the target's top minus
     * 45dp. Below the screen, a smooth scroll starts and the pending flag finishes the job.
     * Example: first visible 2, target 4 at child index 2 with top 600px, at density 3: 45dp is
     * 135px, so the scroll is 465px.
     */
    private void scrollToPosition(RecyclerView recyclerView, int targetPosition) {
        int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (targetPosition <= firstVisible) {
            // 目标在可视区域上方
            recyclerView.smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisible) {
            // 目标已在可视范围内，按偏移量滚动到顶部
            int offset = targetPosition - firstVisible;
            if (offset >= 0 && offset < recyclerView.getChildCount()) {
                View targetView = recyclerView.getChildAt(offset);
                int scrollDistance = targetView.getTop() - DensityUtil.dp2px(45.0F);
                recyclerView.smoothScrollBy(0, scrollDistance);
            }
        } else {
            // 目标在可视区域下方，滚动停止后再校正位置
            recyclerView.smoothScrollToPosition(targetPosition);
            pendingPosition = targetPosition;
            pendingScroll = true;
        }
    }

    /**
     * Builds yyyyww with the week padded to two digits and compares it with the other end of the
     * range, read from its year-week text. Example: year 2024, week 5 gives 202405, and an end of
     * 2024-12 gives 202412, so the start passes. On success the value is stored unpadded, as
     * 2024-5. Any parse error is swallowed, which returns true without storing anything.
     */
    private boolean isValidWeek(String strweek) {
        boolean ret = true;
        String strYearAndWeek = "";
        if (Integer.parseInt(strweek) < 10) {
            strYearAndWeek = weekPicker.getCurrentYear() + "0" + strweek;
        } else {
            strYearAndWeek = weekPicker.getCurrentYear() + strweek;
        }


        if (weekPicker.initialDate.equals("Start")) {
            try {
                // While endDateStr is empty there is no limit, so any start week passes until an
                // end week exists.
                String strYearAndWeekEnd = "0";
                if (!TextUtils.isEmpty(endDateStr)) {
                    String yearAndMonth[] = endDateStr.split("-");
                    if (Integer.parseInt(yearAndMonth[1]) < 10) {
                        strYearAndWeekEnd = yearAndMonth[0] + "0" + yearAndMonth[1];
                    } else {
                        strYearAndWeekEnd = yearAndMonth[0] + yearAndMonth[1];
                    }
                }
                if (!TextUtils.isEmpty(endDateStr) && Integer.parseInt(strYearAndWeek.replace("-", "")) > Integer.parseInt(strYearAndWeekEnd)) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    ret = false;
                    return ret;
                }
                startDateStr = weekPicker.getCurrentYear() + "-" + weekPicker.getCurrentWeek();

            } catch (Exception ex) {

            }

        } else if (weekPicker.initialDate.equals("Starts")) {
            try {
                // Same rule for the comparison start: with no comparison end yet, any start week
                // passes.
                String strYearAndWeekEnd = "0";
                if (!TextUtils.isEmpty(endWeekStr)) {
                    String yearAndMonth[] = endWeekStr.split("-");
                    if (Integer.parseInt(yearAndMonth[1]) < 10) {
                        strYearAndWeekEnd = yearAndMonth[0] + "0" + yearAndMonth[1];
                    } else {
                        strYearAndWeekEnd = yearAndMonth[0] + yearAndMonth[1];
                    }
                }
                if (!TextUtils.isEmpty(endWeekStr) && Integer.parseInt(strYearAndWeek.replace("-", "")) > Integer.parseInt(strYearAndWeekEnd)) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    ret = false;
                    return ret;
                }
                startWeekStr = weekPicker.getCurrentYear() + "-" + weekPicker.getCurrentWeek();

            } catch (Exception ex) {

            }

        } else if (weekPicker.initialDate.equals("Ends")) {
            try {
                String strYearAndWeekEnd = "0";
                if (!TextUtils.isEmpty(startWeekStr)) {
                    String yearAndMonth[] = startWeekStr.split("-");
                    if (Integer.parseInt(yearAndMonth[1]) < 10) {
                        strYearAndWeekEnd = yearAndMonth[0] + "0" + yearAndMonth[1];
                    } else {
                        strYearAndWeekEnd = yearAndMonth[0] + yearAndMonth[1];
                    }
                }


                // An end week with no start text compares against 0 and passes.
                if (Integer.parseInt(strYearAndWeek.replace("-", "")) < Integer.parseInt(strYearAndWeekEnd)) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    ret = false;
                    return ret;
                }
                endWeekStr = weekPicker.getCurrentYear() + "-" + weekPicker.getCurrentWeek();


            } catch (Exception ex) {

            }

        } else {

            try {
                String strYearAndWeekEnd = "0";
                if (!TextUtils.isEmpty(startDateStr)) {
                    String yearAndMonth[] = startDateStr.split("-");
                    if (Integer.parseInt(yearAndMonth[1]) < 10) {
                        strYearAndWeekEnd = yearAndMonth[0] + "0" + yearAndMonth[1];
                    } else {
                        strYearAndWeekEnd = yearAndMonth[0] + yearAndMonth[1];
                    }
                }


                if (Integer.parseInt(strYearAndWeek.replace("-", "")) < Integer.parseInt(strYearAndWeekEnd)) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    ret = false;
                    return ret;
                }
                endDateStr = weekPicker.getCurrentYear() + "-" + weekPicker.getCurrentWeek();


            } catch (Exception ex) {

            }
        }
        return ret;
    }

    /**
     * Collects the whole panel into paramMap, then calls the host once. Only keys already present
     * in paramMap are written, so each report receives just the keys it declared. The main range
     * is not written to paramMap; it reaches the host as the first two arguments.
     */
    private void submitSelection() {
        StringBuilder strNodeId = new StringBuilder();
        StringBuilder strNodesName = new StringBuilder();
        Boolean isAll = true;
        if (contentAdapter == null) {
            sure_selected.setEnabled(true);
            return;
        }
        if (contentAdapter.storeHolder != null) {
            List<TreeNode> nodes = contentAdapter.storeHolder.treeAdapter.getAllNodes();
            if (checkStates[0] == 1 || checkStates[0] == 0) {
                strNodeId.append("");
                strNodesName.append("全部门店");
                ParamValue vv = new ParamValue();
                vv.text = strNodeId.toString();
                vv.value = strNodesName.toString();
                if (paramMap.containsKey("Shops")) {
                    paramMap.put("Shops", vv);
                }
            } else {
                getChecked(strNodeId, strNodesName, nodes);
            }
            if (!TextUtils.isEmpty(strNodeId)) {
                isAll = false;
                //获取所有选中的节点信息
                if (strNodeId.toString().endsWith(",")) {
                    strNodeId.delete(strNodeId.length() - 1, strNodeId.length());
                }
                if (strNodesName.toString().endsWith(",")) {
                    strNodesName.delete(strNodesName.length() - 1, strNodesName.length());
                }
                ParamValue vv = new ParamValue();
                vv.text = strNodeId.toString();
                vv.value = strNodesName.toString();
                if (paramMap.containsKey("Shops")) {
                    paramMap.put("Shops", vv);
                }
            }
            // After a store choice, the grid drops its chip selection if a Shops preset exists.
            Iterator<Xapplistparam> paramIterator = paramList.iterator();
            while (paramIterator.hasNext()) {
                Xapplistparam xapplistparam = paramIterator.next();
                if (contentAdapter.gridHolder == null) break;
                if (xapplistparam.getParamChr().contains("Shops")) {
                    contentAdapter.gridHolder.adapter.setSelectedPosition(-1);
                    contentAdapter.gridHolder.adapter.notifyDataSetChanged();
                    break;
                }
            }

        }
        // The two builders are shared, and each present category section clears them before
        // collecting. The fourth callback argument therefore holds the last present section among
        // store, category, key category and purchase category. isAll reflects only the store
        // section.
        collectCategory(strNodeId, strNodesName, contentAdapter.categoryHolder, "@Cates", 1);
        collectCategory(strNodeId, strNodesName, contentAdapter.keyCategoryHolder, "@Cates1", 2);
        collectCategory(strNodeId, strNodesName, contentAdapter.purchaseCategoryHolder, "@Cates2", 3);

        if (contentAdapter.goodsHolder != null) {
            goodsName = contentAdapter.goodsHolder.searchEdit.getText().toString();
            goodsValue = contentAdapter.goodsHolder.searchButton.getText().toString();
        }

        if (contentAdapter.supplierHolder != null) {
            supplierValue = contentAdapter.supplierHolder.searchEdit.getText().toString();
            supplierName = contentAdapter.supplierHolder.searchButton.getText().toString();
        }
        endDateValue = endDateStr;
        startDateValue = startDateStr;
        // Comparison values are written under the keys of every date style: day, week, month and
        // year. Keys the map lacks are skipped, so only the report's own style changes. Example:
        // with SMonth3 present and startWeekStr 2023-04, SMonth3 becomes text 2023-04 and value
        // SMonth3.
        putParam("SDate3",startWeekStr);
        putParam("SDate4",endWeekStr);
        putParamIfPresent(goodsParamKey, goodsName, goodsValue);
        putParamIfPresent(supplierParamKey, supplierValue, supplierName);
        putParam("SWeek1",startDateStr);
        putParam("SWeek2",endDateStr);
        putParam("SWeek3",startWeekStr);
        putParam("SWeek4",endWeekStr);
        putParam("SMonth1",startDateStr);
        putParam("SMonth2",endDateStr);
        putParam("SMonth3",startWeekStr);
        putParam("SMonth4",endWeekStr);
        putParam("SYear1",startDateStr);
        putParam("SYear2",endDateStr);
        putParam("SYear3",startWeekStr);
        putParam("SYear4",endWeekStr);
        callbacks.onDateRangeChanged(startDateStr, endDateStr, isAll, strNodeId.toString() + ";" + strNodesName.toString(), null);

        sure_selected.setEnabled(true);
        dismiss();
    }

    /**
     * Same rules as the store block in submitSelection, with 全部类别 as the all-selected name.
     * checkIndex picks the checkStates slot, 1 to 3.
     */
    void collectCategory(StringBuilder strNodeId, StringBuilder strNodesName, FilterAdapter.CategoryHolder section, String tag, int checkIndex) {
        if (section != null) {
            strNodeId.delete(0, strNodeId.length());
            strNodesName.delete(0, strNodesName.length());
            List<TreeNode> nodes = section.treeAdapter.getAllNodes();
            String paramChr = tag.replace("@", "");
            if (checkStates[checkIndex] == 1 || checkStates[checkIndex] == 0) {
                strNodeId.append("");
                strNodesName.append("全部类别");
                ParamValue vv = new ParamValue();
                vv.text = strNodeId.toString();
                vv.value = strNodesName.toString();
                if (paramMap.containsKey(paramChr)) {
                    paramMap.put(paramChr, vv);
                }
            } else {
                getChecked(strNodeId, strNodesName, nodes);
            }
            if (!TextUtils.isEmpty(strNodeId)) {
                //获取所有选中的节点信息
                if (strNodeId.toString().endsWith(",")) {
                    strNodeId.delete(strNodeId.length() - 1, strNodeId.length());
                }
                if (strNodesName.toString().endsWith(",")) {
                    strNodesName.delete(strNodesName.length() - 1, strNodesName.length());
                }
                ParamValue vv = new ParamValue();
                vv.text = strNodeId.toString();
                vv.value = strNodesName.toString();
                if (paramMap.containsKey(paramChr)) {
                    paramMap.put(paramChr, vv);
                }
            }
            Iterator<Xapplistparam> paramIterator = paramList.iterator();
            while (paramIterator.hasNext()) {
                Xapplistparam xapplistparam = paramIterator.next();
                if (contentAdapter.gridHolder == null) break;
                if (xapplistparam.getParamChr().contains(tag)) {
                    contentAdapter.gridHolder.adapter.setSelectedPosition(-1);
                    contentAdapter.gridHolder.adapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    /**
     * Stores the key's own name as the value field.
     */
    void putParam(String param, String value) {
        putParamIfPresent(param, value, param);
    }

    /**
     * Only replaces an existing entry; a key the map lacks is not added.
     */
    void putParamIfPresent(String key, String value, String name) {
        if (paramMap.containsKey(key)) {
            ParamValue paramValue = new ParamValue();
            paramValue.text = value;
            paramValue.value = name;
            paramMap.put(key, paramValue);
        }
    }

    /**
     * Appends each node that is checked with all its children checked. The node writes its shopId
     * when present, else its id, and its name, each followed by a comma. A non-root node is
     * skipped when it or an ancestor is already collected, so a fully checked branch is reported
     * once by its top node, given that parents come before children in nodes. Example: group G
     * fully checked with shops A and B yields G, only.
     */
    void getChecked(StringBuilder strNodeId, StringBuilder strNodesName, List<TreeNode> nodes) {
        Iterator<TreeNode> treeNodeIterator = nodes.iterator();
        Log.e("getChecked : " , " BEGAIN : " + System.currentTimeMillis());
        checkedItems = new LinkedList<>();
        while (treeNodeIterator.hasNext()) {
            TreeNode treeNode = treeNodeIterator.next();
            if (treeNode.getParent() != null) {
                // 上级已记录时不再重复记录
                if (!isSelectedOrAncestor(treeNode)) {
                    if (treeNode.isChecked() && treeNode.isAllChecked()) {
                        checkedItems.add(treeNode);
                        if (((ChildList) treeNode.data).getShopId() == null) {
                            strNodeId.append(((ChildList) treeNode.data).getId() + ",");
                        } else {
                            strNodeId.append(((ChildList) treeNode.data).getShopId() + ",");
                        }
                        strNodesName.append(treeNode.getName() + ",");
                    }
                }
            } else {
                if (treeNode.isChecked() && treeNode.isAllChecked()) {
                    checkedItems.add(treeNode);
                    if (((ChildList) treeNode.data).getShopId() == null) {
                        strNodeId.append(((ChildList) treeNode.data).getId() + ",");
                    } else {
                        strNodeId.append(((ChildList) treeNode.data).getShopId() + ",");
                    }
                    strNodesName.append(treeNode.getName() + ",");
                }
            }

        }
        Log.e("getChecked : " , " END : " + System.currentTimeMillis());
    }

    @Override
    public void dismiss() {
        // Every show method registers again, so the unregister here pairs with whichever show came
        // last.
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilt by each getChecked call. isSelectedOrAncestor reads it, so it is meaningful only
     * during getChecked.
     */
    private List<TreeNode> checkedItems;

    /**
     * Walks from the node up through its parents and returns true as soon as one is already
     * collected. contains scans the list, so the cost grows with tree depth times the number
     * collected.
     */
    boolean isSelectedOrAncestor(TreeNode node) {
        if (checkedItems.contains(node)) return true;
        if (node.getParent() != null) {
            return isSelectedOrAncestor(node.getParent());
        } else
            return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.check_state_txtv) {
            int position = (Integer) view.getTag();
            // Same mapping as the click handler: the tag position's section title indexes
            // checkStates. Returning false lets the click still be delivered.
            int checkIndex = checkIndexOf(position);
            if (checkIndex >= 0) checkStates[checkIndex] = 1;
        }
        return false;
    }

    /**
     * Maps a content position to a checkStates slot through that position's title. Positions
     * outside headTitles and non-tree titles give -1.
     */
    private int checkIndexOf(int position) {
        if (position < 0 || position >= headTitles.size()) return -1;
        String name = headTitles.get(position);
        if (name.equals("门店")) return 0;
        if (name.equals("类别")) return 1;
        if (name.equals("重点类别")) return 2;
        if (name.equals("采购类别")) return 3;
        return -1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
