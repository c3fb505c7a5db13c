/*
 * A drop-down filter popup where the user picks a date range, statuses, stores and categories, and
 * then receives the chosen IDs through a SelectionListener. A ListView on the left lists section
 * titles, and a RecyclerView on the right shows the sections under sticky headers. Scrolling the
 * list highlights the matching title, and clicking a title scrolls to its section. ReportPresenter
 * loads the store tree and then the category tree; the responses refill lists that are shared with
 * FilterTreeAdapter. Date picks go through DateSetListener, which rejects a start after the end.
 * setListener must be called before the confirm button is used.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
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
import com.telnobex.sq.sh.adapter2.FilterTreeAdapter;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.view2.CommonReportView;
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

/**
 * Acts as its own listener for buttons, header-list clicks, sticky-header clicks, touches, alert
 * buttons and presenter callbacks, so every event of the popup is handled by this object.
 */
public class TreeDataWin extends BasePopWin implements DialogInterface.OnClickListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, TreeItemTouchListener.ItemClickListener, CommonReportView, DialogCallbacks.BackPressListener {

    private LayoutInflater inflater;
    @BindView(R.id.lv_tree)
    ListView mLv_tree;
    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    public FilterTreeAdapter treeAdapter;
    private TreeTextAdapter headAdapter;
    @BindView(R.id.sure_selected)
    Button sure_selected;
    @BindView(R.id.reset_selected)
    Button reset_selected;
    private Context context;
    /**
     * Store nodes from the store-tree response. It is cleared and refilled in place because this
     * same list instance is handed to FilterTreeAdapter.
     */
    List<ChildList> storeChildren = new LinkedList<>();
    /**
     * Target of a jump that began while the target row was below the screen. It is used when
     * scrolling goes idle.
     */
    private int pendingPosition;
    private boolean pendingScroll;


    /**
     * Category nodes, refilled in place like storeChildren.
     */
    List<ChildList> categoryChildren = new LinkedList<>();
    /**
     * Texts restored by the reset button. Nothing in this class writes them, so they are set from
     * outside.
     */
    public String initialEndText = "";
    public String initialStartText = "";
    /**
     * Receives the range and IDs on confirm. onClick calls it without a null check.
     */
    SelectionListener listener;
    /**
     * Parsed forms of the date texts, used only to check the order of start and end. Each is null
     * when its text has not parsed.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Current range in yyyy-MM-dd form, written by DateSetListener and passed as-is to the
     * listener.
     */
    private String startDateText = "";

    public String getStartDateText() {
        return startDateText;
    }

    public String getEndDateText() {
        return endDateText;
    }

    private String endDateText = "";
    /**
     * Section titles in display order. Title i in the header list matches section i in the
     * RecyclerView, because both are scrolled and selected by the same position.
     */
    List<String> headerTitles = new LinkedList<>();
    // Check state of the store (index 0) and category (index 1) headers
    public Integer[] checkStates = new Integer[]{0, 0};
    /**
     * Check icons of the store and category headers, replaced each time getGroupView inflates one
     * of them.
     */
    public ImageView[] checkImages = new ImageView[2];
    /**
     * Set after a header-list click so the scroll that click starts does not move the selection.
     * The next touch on the RecyclerView resets it.
     */
    private boolean suppressScrollSync;
    private DataManageView presenter;
    /**
     * A value of 1 shows the section; any other value hides it.
     */
    private int showTimeHeader = 0;
    private int showStoreHeader = 0;
    private int showCategoryHeader = 0;

    /**
     * The context must be an Activity, because its inflater is taken by cast here and again in
     * getGroupView. The popup spans the full screen width, and gType is used directly as its
     * height.
     */
    public TreeDataWin(Context context, int gType, int showTimeHeader, int showStoreHeader, int showCategoryHeader) {
        super(context);
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.showTimeHeader = showTimeHeader;
        this.showStoreHeader = showStoreHeader;
        this.showCategoryHeader = showCategoryHeader;
        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        setHeight(gType);
        // The @BindView fields must already be set here, because setupViews uses them at once.
        setupViews();
    }

    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tree_scroll_rv.setLayoutManager(layoutManager);
        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);
        presenter = new ReportPresenter(this);
        // Titles are added in a fixed order: time if flagged, then status always, then store, then
        // category. For example, flags 1,1,1 give four titles at positions 0 to 3, while flags
        // 0,0,1 give status at 0 and category at 1.
        if (showTimeHeader == 1) {
            headerTitles.add("时间");
        }
        headerTitles.add("状态");
        if (showStoreHeader == 1) {
            // With stores shown, only the store tree is requested here. The category request is
            // made in showStoreItems, so the two loads run one after the other.
            presenter.loadStoresTree(AppConstants.sessionToken);
            headerTitles.add("门店");
            if (showCategoryHeader == 1) {
                headerTitles.add("类别");
            }
        } else if (showCategoryHeader == 1) {
            presenter.loadCategoryTypeTree(AppConstants.sessionToken, null);
            headerTitles.add("类别");
        }
        headAdapter = new TreeTextAdapter(context, headerTitles);
        // The first title starts highlighted, matching the RecyclerView's starting position.
        headAdapter.setSelectedPosition(0);
        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(headAdapter);
        setupStickyHeader();
    }

    /**
     * Installs the sticky headers and links the header list to the RecyclerView in both
     * directions.
     */
    void setupStickyHeader() {

        // The boolean is passed straight to the builder. Headers are 40 dp tall, converted to
        // pixels by DensityUtil.
        StickyHeaderDecoration decoration = StickyHeaderDecoration.Builder.init(new HeaderProvider() {

            @Override
            public String getGroupName(int position) {
                String name = "";
                // Positions with no title give an empty name instead of throwing.
                try {
                    name = headerTitles.get(position);
                } catch (Exception e) {
                }
                return name;
            }

            @Override
            public View getGroupView(int position) {
                // Positions past the last title get a null header view.
                if (headerTitles.size() > position) {
                    View convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.ritem_tree_head, null, false);
                    String name = "";
                    try {
                        name = headerTitles.get(position);
                    } catch (Exception e) {
                    }
                    // The title width is the list's measured width minus the dp_70 dimension. For
                    // example, 1080 px minus 210 px leaves 870 px.
                    int weight = (int) (tree_scroll_rv.getMeasuredWidth() - context
                            .getResources().getDimension(R.dimen.dp_70));
                    TextView title_name_txtv =
                            (TextView) convertView.findViewById(R.id.title_name_txtv);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title_name_txtv.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = weight;
                        title_name_txtv.setLayoutParams(layoutParams);
                    }
                    title_name_txtv.setText(name);
                    // Store and category headers show a check icon and store it in checkImages.
                    // Every other header hides both check views.
                    if (name.equals("门店")) {
                        ImageView check_state_img = (ImageView) convertView.findViewById(R.id.check_state_img);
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
                        ImageView check_state_img = (ImageView) convertView.findViewById(R.id.check_state_img);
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
                    } else {
                        convertView.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        convertView.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    }
                    return convertView;
                }
                return null;
            }
        }, true).setHeaderHeight(DensityUtil.dp2px(40.0F)).build();

        tree_scroll_rv.addItemDecoration(decoration);
        // A one-slot array lets the anonymous scroll listener keep the last first-visible
        // position.
        int[] w = {0};
        // Any touch re-enables scroll sync. Returning false leaves the event to the RecyclerView.
        tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                suppressScrollSync = false;
                return false;
            }
        });
        // Passes this as the item-click listener; its onHeaderClick is implemented below.
        tree_scroll_rv.addOnItemTouchListener(new TreeItemTouchListener(tree_scroll_rv, decoration, context, this));
        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // Layout position of the top child, for example 2 when the third section is at
                    // the top. The same number is used as the header-list row to select.
                    w[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                } catch (Exception e) {
                    Log.e("onScrollChange", " e : " + e.getMessage());
                }
                Log.e("onScrollChange", " w : " + w[0] + " noScroll: " + suppressScrollSync);
                // Follow the first visible section in the header list unless the scroll came from a header click.
                if (headAdapter != null && !suppressScrollSync) {
                    headAdapter.setSelectedPosition(w[0]);
                    headAdapter.notifyDataSetChanged();
                }
                if (recyclerView.getChildAt(0) != null) {
                    recyclerView.getChildAt(0).isShown();
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Finish a jump to a position that was not on screen once scrolling has stopped
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Cleared before the call, because scrollToPosition sets it again only if the
                    // target is still below the screen.
                    pendingScroll = false;
                    scrollToPosition(tree_scroll_rv, pendingPosition);
                }
            }
        });
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_tree);
    }


    @Override
    public void showAsDropDown(View view) {
        super.showAsDropDown(view);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            endDate = format.parse(endDateText + " 00:00:00");
            startDate = format.parse(startDateText + " 00:00:00");
        } catch (Exception ex) {
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showStoreItems(List<Data> data) {
        storeChildren.clear();
        storeChildren.addAll(data.get(0).getChildList());
        if (treeAdapter == null) {
            treeAdapter = new FilterTreeAdapter(storeChildren, categoryChildren, headerTitles, this, this, this);
            // Bottom height is the popup height minus the dp_90 dimension. For example, 1200 px
            // minus 270 px gives 930.
            treeAdapter.bottomHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
            tree_scroll_rv.setAdapter(treeAdapter);
        } else {
            treeAdapter.notifyDataSetChanged();
        }
        if (showCategoryHeader == 1) {
            presenter.loadCategoryTypeTree(AppConstants.sessionToken, null);
        } else {// 隐藏
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void showCategoryBody(String categoryType, CatesBody categoriesBody) {
        // Same flow as showStoreItems, for the category tree. The loading dialog is closed even
        // when the response has no data and the refill throws.
        try {
            categoryChildren.clear();
            categoryChildren.addAll(categoriesBody.getData().get(0).getChildList());
            if (treeAdapter == null) {
                treeAdapter = new FilterTreeAdapter(storeChildren, categoryChildren, headerTitles, this, this, this);
                treeAdapter.bottomHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
                tree_scroll_rv.setAdapter(treeAdapter);
            } else {
                treeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategories(CatesResponeBean catesResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showReportStores(StoreResponeBean storeResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // The tag holds a header position offset by 2, so tag 2 sets the store slot and tag 3 sets
        // the category slot of checkStates.
        if (v.getId() == R.id.check_state_txtv) {
            int ivIdx = (int) v.getTag();
            checkStates[ivIdx - 2] = 1;
        } else if (R.id.start_time == v.getId()) {
            // Opens the picker on the date shown in the field, or on today when the text does not
            // parse.
            String str = ((TextView) v).getText().toString();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = formatter.parse(str);
            } catch (Exception ex) {
            }
            Calendar calendar = Calendar.getInstance();
            if (date != null) {
                calendar.setTime(date);
            }
            int year = calendar.get(Calendar.YEAR);
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DATE);
            DateSetListener dateSetListener = new DateSetListener(this);
            // Type 1 makes the listener update the start date.
            dateSetListener.pickerType = "1";
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, 0, dateSetListener, year, monthOfYear, dayOfMonth);
            datePickerDialog.show();
        } else if (R.id.end_time == v.getId()) {
            String str = ((TextView) v).getText().toString();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = formatter.parse(str);
            } catch (Exception ex) {
            }
            Calendar calendar = Calendar.getInstance();
            if (date != null) {
                calendar.setTime(date);
            }
            int year = calendar.get(Calendar.YEAR);
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DATE);
            DateSetListener dateSetListener = new DateSetListener(this);
            // Type 2 makes the listener update the end date.
            dateSetListener.pickerType = "2";
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, 0, dateSetListener, year, monthOfYear, dayOfMonth);
            datePickerDialog.show();
        } else if (R.id.sure_selected == v.getId()) {
            List<String> shopIds = new LinkedList<>();
            List<String> categoryIds = new LinkedList<>();
            List<String> statusIds = new LinkedList<>();
            // A section whose holder was never bound is null and contributes no IDs.
            if (treeAdapter != null && treeAdapter.shopHolder != null) {
                collectChecked(shopIds, treeAdapter.shopHolder.treeAdapter.getAllNodes());
            }
            if (treeAdapter != null && treeAdapter.categoryHolder != null) {
                collectChecked(categoryIds, treeAdapter.categoryHolder.treeAdapter.getAllNodes());
            }
            if (treeAdapter != null && treeAdapter.statusHolder != null) {
                for (TreeNode treeNode : treeAdapter.statusHolder.items) {
                    // A node counts only when it is both checked and all-checked, the same rule
                    // collectChecked uses. Status nodes carry their ID as a String in data.
                    if (treeNode.isAllChecked() && treeNode.isChecked()) {
                        statusIds.add((String) treeNode.data);
                    }
                }
            }
            // Sections with nothing chosen are sent as empty lists, not null.
            listener.onSelected(startDateText, endDateText, statusIds, shopIds, categoryIds);
            dismiss();
        } else if (R.id.reset_selected == v.getId()) {
            // Reset clears store and category checks only; status checks are left as they are.
            if (treeAdapter != null) {
                if (treeAdapter.categoryHolder != null) {
                    for (TreeNode treeNode : treeAdapter.categoryHolder.treeAdapter.getAllNodes()) {
                        treeNode.setAllChecked(false);
                        treeNode.setChecked(false);
                    }
                }

            }
            if (treeAdapter != null) {
                if (treeAdapter.shopHolder != null) {
                    for (TreeNode treeNode : treeAdapter.shopHolder.treeAdapter.getAllNodes()) {
                        treeNode.setAllChecked(false);
                        treeNode.setChecked(false);
                    }
                }
            }
            // Dates fall back to the initial texts, parsed without a time suffix. A failed end
            // parse leaves startDate null.
            startDateText = initialStartText;
            endDateText = initialEndText;
            startDate = null;
            endDate = null;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                endDate = format.parse(endDateText);
                startDate = format.parse(startDateText);
            } catch (Exception ex) {
            }
            if (treeAdapter != null) {
                treeAdapter.notifyDataSetChanged();
            }
            Toast.makeText(context, "重置", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Receives the picked date for one field. The window is held through a WeakReference, and that
     * reference is cleared after a successful pick, so each instance handles one accepted date.
     */
    public static class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public WeakReference<TreeDataWin> winRef;

        /**
         * "1" means the start field and "2" the end field. Any other value ignores the pick.
         */
        public String pickerType = null;

        public DateSetListener(TreeDataWin win) {
            winRef = new WeakReference<>(win);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            TreeDataWin win = winRef.get();

            if (win != null) {
                // Calendar.getInstance carries the current time of day and set replaces only the
                // date, so two picks of the same day can differ in milliseconds. The checks below
                // compare yyyy-MM-dd strings so that the same day is allowed.
                Calendar cal = Calendar.getInstance();
                cal.set(year, month, day);
                Date sDate = cal.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if ("1".equals(pickerType)) {
                    if (win.endDate != null) {
                        String s = "" + format.format(sDate);
                        String endS = format.format(win.endDate);
                        // Rejects a start strictly after the end day. The test end <= start alone
                        // would also reject the same day, so equal day strings are let through.
                        // The alert's button is handled by the window's onClick(DialogInterface,
                        // int).
                        if (win.endDate.compareTo(sDate) <= 0 && !s.equals(endS)) {
                            new AlertDialog.Builder(win.context)
                                    .setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                                    .setPositiveButton("确定", win).show();
                            return;
                        }
                    }
                    win.startDate = sDate;
                    win.startDateText = format.format(sDate);
                    // Needs treeAdapter and its dateHolder, which redraw the time section with the
                    // new text.
                    win.treeAdapter.dateHolder.bindTimeViews(win);
                } else if ("2".equals(pickerType)) {
                    if (win.startDate != null) {
                        String s = "" + format.format(sDate);
                        String startS = format.format(win.startDate);
                        // Rejects an end on an earlier day. A pick on the same day passes the
                        // string check.
                        if (sDate.getTime() < win.startDate.getTime() && !s.equals(startS)) {
                            new AlertDialog.Builder(win.context)
                                    .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                    .setPositiveButton("确定", win).show();
                            return;
                        }
                    }
                    win.endDate = sDate;
                    win.endDateText = "" + format.format(sDate);
                    win.treeAdapter.dateHolder.bindTimeViews(win);
                }
            }
            // Not reached after a rejected pick, because the alert path returns early.
            winRef.clear();
        }
    }

    /**
     * Called on confirm. The date texts are empty strings when no range was ever set.
     */
    public interface SelectionListener {
        public void onSelected(String startDateText, String endDateText, List<String> statusIds, List<String> shopIds, List<String> categoryIds);
    }

    /**
     * Appends the ID of each node that is both checked and all-checked; ids is not cleared first.
     * Each node's data must be a ChildList. Each call replaces checkedItems, so after confirm it
     * holds the nodes of the last section collected.
     */
    void collectChecked(List<String> ids, List<TreeNode> nodes) {
        Iterator<TreeNode> it = nodes.iterator();
        checkedItems = new LinkedList<TreeNode>();
        while (it.hasNext()) {
            TreeNode node = it.next();
            if (node.isChecked() && node.isAllChecked()) {
                checkedItems.add(node);
                ids.add(((ChildList) node.data).getId());
            }
        }
    }

    private List<TreeNode> checkedItems;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.lv_tree) {
            scrollToPosition(tree_scroll_rv, position);
            headAdapter.setSelectedPosition(position);
            headAdapter.notifyDataSetChanged();
            // Keep the scroll this click triggers from changing the header selection.
            suppressScrollSync = true;
        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHeaderClick(int idx) {
        if (treeAdapter != null) {
            treeAdapter.setChildChecked(idx, null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.check_state_txtv) {
            int ivIdx = (int) v.getTag();
            checkStates[ivIdx - 2] = 1;
        }
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Brings the section at position to the top. Example with rows 1 to 3 visible: target 0
     * scrolls up with smoothScrollToPosition; target 2 scrolls by row 2's top offset; target 5
     * scrolls down until it appears, then the idle handler calls this again and the middle case
     * aligns it.
     */
    private void scrollToPosition(RecyclerView rv, int position) {
        int firstVisible = rv.getChildLayoutPosition(rv.getChildAt(0));
        int lastVisible = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));
        if (position <= firstVisible) {
            rv.smoothScrollToPosition(position);
        } else if (position <= lastVisible) {
            int index = position - firstVisible;
            if (index >= 0 && index < rv.getChildCount()) {
                rv.smoothScrollBy(0, rv.getChildAt(index).getTop());
            }
        } else {
            // Target is below the screen: scroll towards it, then align it once scrolling stops
            rv.smoothScrollToPosition(position);
            pendingPosition = position;
            pendingScroll = true;
        }
    }

    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data body) {

    }

    @Override
    public void showSmartReportParam(SmartReportParamResponBean smartReportParamResponBean) {

    }

    @Override
    public void showReportTitle(String name) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean comfixListResponeBean) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean categoryListResponeBean) {

    }

    @Override
    public void showApiError(ApiException err) {

    }

    @Override
    public void showChartList(ChartListData chartListData) {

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
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void onCategoryListError(ApiException err) {

    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> data) {

    }

    @Override
    public void onChartDataError(ApiException err) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> data) {

    }

    @Override
    public void onIndicatorAnalysisError(ApiException err) {

    }

    @Override
    public void onSmartReportParamError(ApiException err) {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> data) {

    }

    @Override
    public void onExcelFormError(ApiException err) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showReportFailure(ApiException err) {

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
    public Dialog getReportDialog() {
        return null;
    }

    @Override
    public void onIndicatorAnalysisCompleted() {

    }

    @Override
    public void onChartDataCompleted() {

    }
}
