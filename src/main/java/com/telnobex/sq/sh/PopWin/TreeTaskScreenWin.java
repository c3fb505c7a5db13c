/*
 * Shows a drop-down filter panel with a list of section titles on the left and a RecyclerView of
 * filter sections on the right, driven by TaskTreeAdapter. The constructor builds the views,
 * appends four quick-filter entries to the caller's paramList, creates the adapter over taskList
 * and asks the presenter for data while a loading dialog is shown; onDutyCategoriesLoaded fills
 * taskList and refreshes the adapter. A sticky-header decoration and a scroll listener keep the
 * left highlight in step with the top right section. Clicking a left title scrolls the right list,
 * and noScroll stops the sync until the list is touched again. The confirm button gathers checked
 * tree nodes, the status, the date range and the quick-filter value, reports them through
 * FilterCallback.onFilterConfirmed and dismisses. Date fields open pickers whose results come back
 * through DateSetHandler, which checks that start is not after end.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeItemTouchListener;
import com.telnobex.sq.sh.adapter.TreeTextAdapter;
import com.telnobex.sq.sh.adapter2.TaskTreeAdapter;
import com.telnobex.sq.sh.presenter.DutyView;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view2.TaskPeopleView;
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

/**
 * Acts as its own listener for buttons, date fields, the left list, header taps, alert buttons,
 * presenter results and the loading dialog's back press, so this one instance receives all of
 * these events.
 */
public class TreeTaskScreenWin extends BasePopWin implements DialogInterface.OnClickListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, TreeItemTouchListener.ItemClickListener, TaskPeopleView, DialogCallbacks.BackPressListener {
    private LayoutInflater inflater;

    List<TaskData> selectedTasks = new LinkedList<>();
    /**
     * Passed to the TaskTreeAdapter at construction and appended to by onDutyCategoriesLoaded just
     * before the adapter is refreshed.
     */
    List<TaskData> taskList = new LinkedList<>();

    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    @BindView(R.id.lv_tree)
    ListView mLv_tree;
    @BindView(R.id.reset_selected)
    Button reset_selected;
    @BindView(R.id.sure_selected)
    Button sure_selected;
    private DatePickerPopup pickerDialog;

    public TaskTreeAdapter adapter;

    /**
     * Chooses the picker in onClick: 1 gives a year-month picker, 2 the callback's popup, 3 a year
     * picker, and anything else a day picker; the end field also accepts 11, 22 and 33 for the
     * same three kinds.
     */
    public int dateMode;

    /**
     * Rebuilt from scratch on every collectChecked call and holds the nodes picked on the most
     * recent pass.
     */
    private List<TreeNode> checkedItems;

    private TreeTextAdapter headerAdapter;
    private DutyView presenter;

    public int spanCount = 5;

    private String startDate = "";
    private String endDate = "";

    /**
     * The five section titles; an index into this list is used as a left-list row, a sticky-header
     * group and a right-list position alike.
     */
    List<String> filterTitles = new LinkedList();

    private FilterCallback callback;

    /**
     * Set by scrollToPosition when the target lies below the visible range, and consumed once the
     * scroll goes idle so a second pass can align the target to the top.
     */
    private boolean pendingScroll;

    private int pendingPosition;

    /**
     * True after a left-list click so that the scroll it starts doesn't move the left highlight;
     * any touch on the right list sets it back to false.
     */
    private boolean noScroll = false;

    /**
     * Entry 0 belongs to the third title and entry 1 to the fifth; 0 draws the header icon
     * unselected and disabled, 1 selected and enabled, 2 selected and disabled. A clicked check
     * view tagged 2 sets entry 0 and one tagged 3 sets entry 1.
     */
    public Integer checkStates[] = {0, 0};
    public ImageView[] checkImages = new ImageView[2];
    /**
     * defaultV of the chosen quick filter, sent as the first onFilterConfirmed argument; reset and
     * any manually picked date set it back to empty.
     */
    String selectedValue = "";
    public boolean dataChanged = false;
    /**
     * Filled by collectChecked from the child tree on confirm; the shop tree fills selectedUserIds
     * the same way.
     */
    List<String> selectedPeopleIds = new LinkedList<>();
    /**
     * Its first entry, if any, is sent as the status argument when a quick filter is chosen; an
     * empty list sends an empty string.
     */
    List<String> detailNames = new LinkedList<>();
    List<String> selectedUserIds = new LinkedList<>();
    private Context context;
    List<Xapplistparam> paramList;
    List<TaskData> taskData;
    private int screenWidth;
    /**
     * Date bounds that DateSetHandler uses to check order; setStartDate and setEndDate change only
     * the strings, so these change only when a date is picked.
     */
    private Date startTime;
    private Date endTime;

    /**
     * onFilterConfirmed receives the quick-filter value, start and end strings, the people ids,
     * the status and the shop-tree ids; createPicker supplies the popup used for date mode 2.
     */
    public interface FilterCallback {

        void onFilterConfirmed(String forScreen, String startTime, String endTime, List<String> people, String status, List<String> detailName);

        DatePickerPopup createPicker(View.OnClickListener listener, String selectedDate);
    }

    /**
     * Must be called before the confirm button or a mode-2 date field is used, since those paths
     * call the callback directly; only the quick-filter path checks it for null.
     */
    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * The context is cast to Activity, so it must be one. paramList is modified in place:
     * setupViews appends four entries to it on each construction.
     */
    public TreeTaskScreenWin(Context context, List<Xapplistparam> paramList, List<TaskData> taskData, int screenWidth) {
        super(context);
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.paramList = paramList;
        this.taskData = taskData;
        this.screenWidth = screenWidth;

        //获取屏幕宽度，设置为弹框窗口的宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The popup width comes from the display metrics, while the screenWidth argument only
        // sizes the adapter's minHeight.
        int w_screen = dm.widthPixels;
        setWidth(w_screen);

        // Any parse failure is swallowed and leaves the Date field null, so the order checks in
        // DateSetHandler are skipped for that bound.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startTime = sdf.parse(startDate + " 00:00:00");
            endTime = sdf.parse(endDate + " 00:00:00");
        } catch (Exception e) {
        }

        // Runs last because it reads context, paramList, taskData and screenWidth set above.
        setupViews();
    }

    @Override
    View createContentView() {

        return inflateView(R.layout.win_tree);
    }

    private void setupViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tree_scroll_rv.setLayoutManager(linearLayoutManager);

        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);
        presenter = new TaskPresenter2(this);

        filterTitles.add("快捷筛选");
        filterTitles.add("时间");
        filterTitles.add("部门");
        filterTitles.add("状态");
        filterTitles.add("分类");

        headerAdapter = new TreeTextAdapter(context, filterTitles);
        // The left list starts with the first title highlighted, matching the right list's initial
        // top.
        headerAdapter.setSelectedPosition(0);
        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(headerAdapter);

        // Each quick-filter entry pairs a display name with a defaultV code ("2", "3", "1", "4" in
        // that order); choosing one sends that code as selectedValue.
        Calendar cal = Calendar.getInstance();
        Xapplistparam xapplistparam = new Xapplistparam();
        xapplistparam.setParamName("本周");
        xapplistparam.setDefaultV("2");
        paramList.add(xapplistparam);
        cal.setTime(new Date());

        xapplistparam = new Xapplistparam();
        xapplistparam.setParamName("上周");
        xapplistparam.setDefaultV("3");
        paramList.add(xapplistparam);
        cal.setTime(new Date());

        xapplistparam = new Xapplistparam();
        xapplistparam.setParamName("今日");
        xapplistparam.setDefaultV("1");
        paramList.add(xapplistparam);

        xapplistparam = new Xapplistparam();
        xapplistparam.setParamName("本月");
        xapplistparam.setDefaultV("4");

        paramList.add(xapplistparam);

        // The panel is passed in several listener roles, so clicks on views inside the adapter's
        // sections come back to onClick and onTouch here.
        adapter = new TaskTreeAdapter(taskList, this, paramList, this, this, taskData);
        // Item minimum height is screenWidth minus the dp_135 dimension, in pixels.
        adapter.minHeight = (int) (this.screenWidth - context.getResources().getDimension(R.dimen.dp_135));

        tree_scroll_rv.setAdapter(adapter);
        tree_scroll_rv.setHasFixedSize(true);

        // Installed after the adapter so the decoration and touch listener attach to a list that
        // already has its adapter.
        setupScrollListeners();

        // The adapter must exist before this request, because the result handler refreshes it. The
        // loading dialog is dismissed by onDutyCategoriesLoaded, showApiError, showDutyCategoriesError
        // or DoBackPress.
        LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
        presenter.loadDutyUserInfo("");
    }

    /**
     * Adds the sticky header decoration, a touch listener for header taps, and a scroll listener
     * that moves the left highlight and finishes deferred scrolls.
     */
    void setupScrollListeners() {

        final StickyHeaderDecoration decoration = StickyHeaderDecoration.Builder.init(new HeaderProvider() {
            @Override
            public String getGroupName(int position) {
                String text = "";
                try {
                    // A position past the end of filterTitles yields an empty group name instead
                    // of throwing.
                    text = filterTitles.get(position);
                } catch (Exception e) {

                }

                return text;
            }

            @Override
            public View getGroupView(int position) {
                if (filterTitles.size() > position) {
                    // The title width follows the RecyclerView's measured width minus the dp_70
                    // dimension, leaving room for the check icon.
                    int nameLayoutWidth = (int) (tree_scroll_rv.getMeasuredWidth() - context.getResources().getDimension(R.dimen.dp_70));


                    View view = ((Activity) context).getLayoutInflater().inflate(R.layout.ritem_tree_head, null, false);

                    String text = "";
                    try {
                        text = filterTitles.get(position);
                    } catch (Exception e) {
                    }

                    TextView tvName = (TextView) view.findViewById(R.id.title_name_txtv);

                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
                    if (param != null) {
                        param.width = nameLayoutWidth;
                        tvName.setLayoutParams(param);
                    }


                    tvName.setText(text);

                    // Only the third and fifth titles show a check icon; the others hide both the
                    // check text and image.
                    if (text.equals("快捷筛选") || text.equals("时间") || text.equals("状态")) {
                        view.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        view.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    } else if (text.equals("部门")) {
                        ImageView checkImg = (ImageView) view.findViewById(R.id.check_state_img);
                        // Kept so the current icon view of this header can be reached later.
                        checkImages[0] = checkImg;
                        if (checkStates[0] == 1) {
                            checkImg.setSelected(true);
                            checkImg.setEnabled(true);
                        } else if (checkStates[0] == 2) {
                            checkImg.setSelected(true);
                            checkImg.setEnabled(false);
                        } else {
                            checkImg.setSelected(false);
                            checkImg.setEnabled(false);
                        }

                    } else if (text.equals("分类")) {
                        ImageView checkImg = (ImageView) view.findViewById(R.id.check_state_img);
                        checkImages[1] = checkImg;
                        if (checkStates[1] == 1) {
                            checkImg.setSelected(true);
                            checkImg.setEnabled(true);
                        } else if (checkStates[1] == 2) {
                            checkImg.setSelected(true);
                            checkImg.setEnabled(false);
                        } else {
                            checkImg.setSelected(false);
                            checkImg.setEnabled(false);
                        }

                    }

                    return view;
                }

                // Positions beyond the title list get no header view.
                return null;
            }
        }, true).setHeaderHeight(DensityUtil.dp2px(40.0F)).build();

        tree_scroll_rv.addItemDecoration(decoration);

        // A one-element array so the anonymous scroll listener can update it.
        final int[] firstPosition = {0};
        tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches scrolling and item handling.
                noScroll = false;
                return false;
            }
        });

        tree_scroll_rv.addOnItemTouchListener(new TreeItemTouchListener(tree_scroll_rv, decoration, context, this));
        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // Reads the layout position of the first attached child; if that fails the
                    // error is logged and the previous value is kept.
                    firstPosition[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                } catch (Exception e) {
                    Log.e("onScrollChange", " e : " + e.getMessage());
                }
                Log.e("onScrollChange", " w : " + firstPosition[0] + " noScroll: " + noScroll);

                // The top item's position is used directly as the left-list row, so right item n
                // pairs with title n.
                if (headerAdapter != null && !noScroll) {
                    headerAdapter.setSelectedPosition(firstPosition[0]);
                    headerAdapter.notifyDataSetChanged();
                }

                if (recyclerView.getChildAt(0) != null)
                    recyclerView.getChildAt(0).isShown();

                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 目标位置在可见范围之后时，滚动停止后再对齐到顶部
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToPosition(tree_scroll_rv, pendingPosition);
                }
            }
        });

    }

    @Override
    public void showAsDropDown(View parent) {
        // Binds the stored date strings into the date section after showing; if that section isn't
        // built yet the exception is swallowed.
        super.showAsDropDown(parent);

        try {

            adapter.dateRangeHolder.bindDates(this, startDate, endDate);
        } catch (Exception ex) {
        }
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    @Override
    public void onClick(View v) {

        // Returns at once; the new state shows the next time the header view is built.
        if (v.getId() == R.id.check_state_txtv) {
            int index = (Integer) v.getTag();
            checkStates[index - 2] = 1;

            return;
        } else if (R.id.start_time == v.getId()) {
            TextView startDateTxtv = (TextView) v;
            String showText = startDateTxtv.getText().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (dateMode == 1 || dateMode == 11)
                sdf = new SimpleDateFormat("yyyy-MM");

            Date currDate = null;
            try {
                currDate = sdf.parse(showText);
            } catch (Exception ex) {
            }

            Calendar now = Calendar.getInstance();
            if (currDate != null)
                now.setTime(currDate);

            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH);
            int day = now.get(Calendar.DAY_OF_MONTH);

            DateSetHandler listener = new DateSetHandler(this);
            // pickType "1" tells DateSetHandler the result is the start bound; the end field uses
            // "2".
            listener.pickType = "1";
            if (dateMode == 1) {
                new YearMonthDatePickerDialog(context, 0, listener, year, month, day).show();
            } else if (dateMode == 2) {
                // In mode 2 the callback builds the picker with this panel as its click listener,
                // and pickMode marks which bound it edits.
                pickerDialog = callback.createPicker(this, startDateTxtv.getText().toString());
                pickerDialog.pickMode = "Start";

            } else if (dateMode == 3) {
                new YearDatePickerDialog(context, 0, listener, year, month, day).show();
            } else {

                new DatePickerDialog(context, 0, listener, year, month, day).show();
            }
        } else if (R.id.end_time == v.getId()) {
            TextView endDateTxtv = (TextView) v;
            String showText = endDateTxtv.getText().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (dateMode == 1 || dateMode == 11)
                sdf = new SimpleDateFormat("yyyy-MM");


            Date currDate = null;
            try {
                currDate = sdf.parse(showText);
            } catch (Exception ex) {
            }

            Calendar now = Calendar.getInstance();
            if (currDate != null)
                now.setTime(currDate);

            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH);
            int day = now.get(Calendar.DAY_OF_MONTH);
            DateSetHandler listener = new DateSetHandler(this);
            listener.pickType = "2";
            if (dateMode == 1 || dateMode == 11) {
                new YearMonthDatePickerDialog(context, 0, listener, year, month, day).show();
            } else if (dateMode == 2 || dateMode == 22) {
                pickerDialog = callback.createPicker(this, endDateTxtv.getText().toString());
                pickerDialog.pickMode = "end";

            } else {
                if (dateMode == 3 || dateMode == 33) {
                    new YearDatePickerDialog(context, 0, listener, year, month, day).show();
                } else {
                    new DatePickerDialog(context, 0, listener, year, month, day).show();
                }
            }

        } else if (R.id.sure_selected == v.getId()) {

            String peopleData = "";

            if (adapter.childTreeHolder != null) {
                List<TreeNode> peopleNodes = adapter.childTreeHolder.treeAdapter.getAllNodes();
                // collectChecked clears the list before filling it, so repeated confirms don't
                // pile up ids.
                collectChecked(selectedPeopleIds, peopleNodes);
            }

            if (adapter.shopTreeHolder != null) {
                List<TreeNode> shopNodes = adapter.shopTreeHolder.treeAdapter.getAllNodes();
                collectChecked(selectedUserIds, shopNodes);
            }

            // A selectedPosition of -1 means no status is chosen and the status argument stays
            // empty.
            if (adapter.statusHolder != null && adapter.statusHolder.statusAdapter.selectedPosition > -1)
                peopleData = (String) adapter.statusHolder.statusList.get(adapter.statusHolder.statusAdapter.selectedPosition).data;

            // When the date section shows a start text, both bounds come from its views; otherwise
            // the stored startDate and endDate strings are sent.
            if (adapter.dateRangeHolder != null && !TextUtils.isEmpty(adapter.dateRangeHolder.startTimeView.getText())) {
                startDate = adapter.dateRangeHolder.startTimeView.getText().toString();
                endDate = adapter.dateRangeHolder.endTimeView.getText().toString();
            }

            callback.onFilterConfirmed(selectedValue, startDate, endDate, selectedPeopleIds, peopleData, selectedUserIds);

            dismiss();
        } else if (R.id.reset_selected == v.getId()) {
            if (adapter != null && adapter.shopTreeHolder != null) {
                List<TreeNode> shopNodes = adapter.shopTreeHolder.treeAdapter.getAllNodes();
                for (TreeNode node : shopNodes) {
                    node.setChecked(false);
                    node.setAllChecked(false);

                }
                adapter.shopTreeHolder.treeAdapter.notifyDataSetChanged();
            }

            if (adapter != null && adapter.statusHolder != null) {
                adapter.statusHolder.statusAdapter.selectedPosition = -1;
                adapter.statusHolder.statusAdapter.notifyDataSetChanged();
            }

            if (adapter != null && adapter.dateRangeHolder != null) {
                adapter.dateRangeHolder.bindDates(this, "", "");
            }

            if (adapter != null && adapter.childTreeHolder != null) {
                List<TreeNode> peopleNodes = adapter.childTreeHolder.treeAdapter.getAllNodes();
                for (TreeNode node : peopleNodes) {
                    node.setChecked(false);
                    node.setAllChecked(false);
                }
                adapter.childTreeHolder.treeAdapter.notifyDataSetChanged();
            }

            checkStates[0] = checkStates[1] = 0;

            if (adapter.filterHolder != null) {
                adapter.filterHolder.filterAdapter.setSelectedPosition(-1);
                selectedValue = "";
                adapter.filterHolder.filterAdapter.notifyDataSetChanged();
            }

            Toast.makeText(context, "重置", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.choose_detail_btn) {
            Xapplistparam xapplistparam = (Xapplistparam) v.getTag();
            // The view carries the Xapplistparam as its main tag and its row index under
            // R.id.decode; rebinding the filters redraws the highlight at the new index.
            adapter.selectedIndex = (int) v.getTag(R.id.decode);
            selectedValue = xapplistparam.getDefaultV();
            if (adapter != null && adapter.filterHolder != null) {
                adapter.filterHolder.bindFilters(paramList);
            }
            if (callback != null) {
                String name = "";
                if (detailNames.size() > 0) {
                    name = detailNames.get(0);
                }
                callback.onFilterConfirmed(selectedValue, "", "", selectedPeopleIds, name, selectedUserIds);
            }
            dismiss();
        }
    }

    /**
     * Adds the id of every node that is both checked and all-checked; the two branches differ only
     * in whether the node has a parent, so a fully checked parent and its fully checked children
     * can all appear. Nodes whose data is neither TaskData nor UserTree, or whose UserTree id is
     * null, add no id.
     */
    void collectChecked(List<String> selectedPeopleIds, List<TreeNode> peopleNodes) {
        selectedPeopleIds.clear();
        Iterator<TreeNode> iterator = peopleNodes.iterator();
        checkedItems = new LinkedList<>();
        while (iterator.hasNext()) {
            TreeNode node = iterator.next();
            if (node.getParent() == null && node.isAllChecked() && node.isChecked()) {
                checkedItems.add(node);
                if (node.data instanceof TaskData) {
                    selectedPeopleIds.add(((TaskData) node.data).getId());
                } else if (node.data instanceof UserTree) {
                    if (((UserTree) node.data).getId() != null) {
                        selectedPeopleIds.add(((UserTree) node.data).getId());
                    }
                }

            } else if (node.getParent() != null && node.isAllChecked() && node.isChecked()) {
                checkedItems.add(node);
                if (node.data instanceof TaskData) {
                    selectedPeopleIds.add(((TaskData) node.data).getId());
                } else if (node.data instanceof UserTree) {
                    if (((UserTree) node.data).getId() != null) {
                        selectedPeopleIds.add(((UserTree) node.data).getId());
                    }
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sets noScroll after starting the scroll so the smooth-scroll callbacks that follow on
        // later frames leave the chosen highlight alone.
        if (parent.getId() == R.id.lv_tree) {
            this.scrollToPosition(tree_scroll_rv, position);

            headerAdapter.setSelectedPosition(position);
            headerAdapter.notifyDataSetChanged();

            noScroll = true;
        }

    }

    // ============================== 实现方法 ==================================


    @Override
    public void DoBackPress() {

        // Called when back is pressed while the loading dialog opened in setupViews is showing.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Most TaskPeopleView callbacks have no effect here; only showApiError,
     * showDutyCategoriesError and onDutyCategoriesLoaded act, and each closes the loading dialog.
     */
    @Override
    public void onDutySaved(TaskpeopleRespon userTreeRespon) {

    }

    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void onDutyListLoaded(TaskpeopleRespon userTreeRespon) {

    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void onFilesUploaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showUserTreeError(String string) {

    }

    @Override
    public void onDutyUpdated(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList taskpeopleRespon) {

    }

    @Override
    public void showDutySaveError(String string) {

    }

    @Override
    public void onDutyLoaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyListError(String string) {

    }

    @Override
    public void onDutyLoadFailed(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showUploadError(String string) {

    }

    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyUpdateError(String string) {

    }

    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyRepliesError(String string) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showAttachmentDeleteError(String string) {

    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyHastenError(String string) {

    }

    @Override
    public void onDutyReturned(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showReplyDeleteError(String string) {

    }

    @Override
    public void onDutyChecked(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReturnError(String string) {

    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyCheckError(String string) {

    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyCompleteError(String string) {

    }

    @Override
    public void onDutyReceived(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showExecutorTransferError(String string) {

    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReceiveError(String string) {

    }

    @Override
    public void onDutyReplied(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showPlanTimeError(String string) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReplyError(String string) {

    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTransferError(String string) {

    }

    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDeleteError(String string) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyUserInfoError(String string) {

    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagAddError(String string) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagDeleteError(String string) {

    }

    @Override
    public void showDutyCategoriesError(String string) {
        // Closes the loading dialog on a failed category load so the panel stays usable.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyTagsError(String string) {

    }

    @Override
    public void showDutySquareListError(String string) {

    }

    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList taskpeopleResponList) {
        // Appends rather than replaces, so each call adds its rows to those already in taskList.
        if (taskpeopleResponList.getBody().getData() != null) {
            taskList.addAll(taskpeopleResponList.getBody().getData());
        }

        adapter.notifyDataSetChanged();
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Static and holding only a weak reference, so an open picker dialog doesn't keep the panel
     * alive; onClick creates a fresh handler for each picker.
     */
    public static class DateSetHandler implements DatePickerDialog.OnDateSetListener {

        public String pickType = null;

        public WeakReference<TreeTaskScreenWin> winRef;

        public DateSetHandler(TreeTaskScreenWin win) {

            this.winRef = new WeakReference<TreeTaskScreenWin>(win);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            TreeTaskScreenWin win = this.winRef.get();
            if (win != null) {
                Calendar cal = Calendar.getInstance();
                // Only the date fields are set, so the time of day stays at the current clock
                // time; the order checks below compare formatted day strings to let a same-day
                // pick through.
                cal.set(year, month, dayOfMonth);
                Date selectedDate = cal.getTime();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                // A start later than the end is rejected with an alert. With the end on day 10,
                // picking day 12 shows the alert, while picking day 10 passes because both format
                // to the same string.
                if ("1".equals(pickType)) {
                    if (win.endTime != null) {
                        String startOfSelected = "" + sdf.format(selectedDate);
                        String endOfSelected = sdf.format(win.endTime);

                        if (win.endTime.compareTo(selectedDate) <= 0 && !startOfSelected.equals(endOfSelected)) {
                            new AlertDialog.Builder(win.context)
                                    .setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                                    //设置确定按钮，并给按钮设置一个点击侦听，注意这个OnClickListener使用的是DialogInterface类里的一个内部接口
                                    .setPositiveButton("确定", win)
                                    .show();
                            return;
                        }

                    }

                    // A manual date clears the quick filter: the index -1 and rebinding remove its
                    // highlight.
                    win.selectedValue = "";
                    win.startTime = selectedDate;
                    win.startDate = sdf.format(selectedDate);

                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                    win.adapter.selectedIndex = -1;
                    win.adapter.filterHolder.bindFilters(win.paramList);
                    // Only the new start is passed, with an empty end string; the date is always
                    // formatted yyyy-MM-dd whatever dateMode is.
                    win.adapter.dateRangeHolder.bindDates(win, fmt.format(selectedDate), "");
                } else if ("2".equals(pickType)) {
                    if (win.startTime != null) {
                        String startOfSelected = "" + sdf.format(selectedDate);
                        String endOfSelected = sdf.format(win.startTime);

                        // An end earlier than the start is rejected unless both fall on the same
                        // formatted day.
                        if (selectedDate.getTime() < win.startTime.getTime() && !startOfSelected.equals(endOfSelected)) {
                            new AlertDialog.Builder(win.context)
                                    .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                    //设置确定按钮，并给按钮设置一个点击侦听，注意这个OnClickListener使用的是DialogInterface类里的一个内部接口
                                    .setPositiveButton("确定", win)
                                    .show();
                            return;
                        }
                    }

                    win.selectedValue = "";
                    win.endTime = selectedDate;
                    win.endDate = "" + sdf.format(selectedDate);

                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                    win.adapter.selectedIndex = -1;
                    win.adapter.filterHolder.bindFilters(win.paramList);
                    win.adapter.dateRangeHolder.bindDates(win, "", fmt.format(selectedDate));
                }

            }

            // Cleared after one callback, so a handler serves a single pick.
            winRef.clear();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Uses the same tag-to-entry mapping as onClick and returns false so the touch isn't
        // consumed.
        if (v.getId() == R.id.check_state_txtv) {
            int index = (Integer) v.getTag();
            checkStates[index - 2] = 1;
        }

        return false;
    }

    @Override
    public void onHeaderClick(int position) {

        if (adapter != null) {
            adapter.setAllChecked(position, null);
        }

    }

    /**
     * Three cases, with visible items 2 to 4: a target of 1 or 2 uses smoothScrollToPosition; a
     * target of 3 is child index 1 and is scrolled up by its top so it lands at the top; a target
     * of 6 is first scrolled into view and then aligned by a second call once the list goes idle.
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {
        int firstVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position <= firstVisibleItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisibleItem) {
            int targetIndex = position - firstVisibleItem;
            if (targetIndex >= 0 && targetIndex < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(targetIndex).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
            pendingPosition = position;
            pendingScroll = true;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
