/*
 * Shows a paged task list in one of two modes picked by style. Style 100 loads a square list
 * filtered by keyword, date range, user ids and status ids from a filter popup; other styles load
 * a duty list filtered by role, state and category dropdowns. Refresh, load-more, filter changes
 * and an EventBus event all call the presenter, and its callbacks merge each returned page into
 * taskList, which backs the adapter. The shared fields pageNum, selectedIndex and isReloading
 * decide whether a callback clears the list, replaces one opened task, appends, or rebuilds the
 * adapter.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.DatePickerPopup;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.PopWin.TreeTaskScreenWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.TaskListAdapter2;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DutyView;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view2.TaskPeopleView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view through TaskPeopleView and as the filter popup's callback, and
 * handles clicks for both the dropdown popups and the task list itself.
 */
public class TaskListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        TreeTaskScreenWin.FilterCallback, TaskPeopleView {

    @BindView(R.id.people_role_tv)
    TextView people_role_tv;
    @BindView(R.id.task_state_tv)
    TextView task_state_tv;
    @BindView(R.id.task_cate_tv)
    TextView task_cate_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvUpdateTime)
    TextView txtvUpdateTime;
    @BindView(R.id.task_list_lv)
    ListView task_list_lv;
    @BindView(R.id.task_refresh)
    SmartRefreshLayout task_refresh;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.task_choose_ll)
    LinearLayout task_choose_ll;

    @BindView(R.id.task_screen_ll)
    LinearLayout task_screen_ll;

    private Context context;
    TaskListAdapter2 taskAdapter;
    TaskWin popupWin;

    /**
     * Date range in yyyy-MM-dd form, used for style-100 loads; set from the square response or
     * from a confirmed filter, and null until one of those happens.
     */
    private String beginDate;
    private String endDate;

    /**
     * One-based page counter: load-more increments it before the request, and the error handlers
     * decrement it again if the failed request was a load-more.
     */
    int pageNum = 1;
    int pageSize = 15;
    /**
     * Empty means all roles, otherwise "1" to "3", which equals the row position chosen in the
     * role popup.
     */
    private String peopleRole = "";
    private String cateId = "";
    /**
     * Starts as "5", but initViews clears it to "" in style 100 so the square list starts without
     * a state filter.
     */
    private String stateCode = "5";
    /**
     * Read in initViews and both list callbacks, so it must hold its final value before
     * onCreateView runs; it is also kept across instance-state saves.
     */
    public int style = 1;
    /**
     * When true, the next list callback builds a fresh adapter instead of notifying the current
     * one, then resets the flag.
     */
    private boolean isReloading = false;
    /**
     * Position in taskList of the task last opened from the list, or -1 for none; a non-negative
     * value makes the next list callback replace that one entry instead of clearing or appending.
     */
    private int selectedIndex = -1;
    /**
     * The adapter is constructed with this list, and the callbacks change it in place so
     * notifyDataSetChanged shows the new contents.
     */
    List<TaskList> taskList = new LinkedList<>();
    List<String> roleOptions = new LinkedList<>();
    List<String> stateOptions = new LinkedList<>();
    List<TaskData> cateList = new LinkedList<>();
    /**
     * Cleared and refilled in place rather than reassigned, because screenWin holds this same list
     * object.
     */
    List<TaskData> peopleList = new LinkedList<>();
    TreeTaskScreenWin screenWin;
    DutyView presenter;
    private String keyword = "";
    /**
     * Filled by copying in onFilterConfirmed, so later changes the popup makes to its own list do
     * not reach these fields.
     */
    List<String> screenUserIds = new LinkedList<>();
    List<String> screenStatusIds = new LinkedList<>();
    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance.
     */
    View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is checked both here and in onCreateView because onDestroyView unregisters,
        // and a rebuilt view then needs to register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Requires the host to be Assistant_TaskActivity, otherwise the cast throws; the contains
        // check keeps this fragment in the activity's fragmentStack only once.
        if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_list, container, false);
        }
        // Restores the filters and mode saved under the same keys in onSaveInstanceState.
        if (savedInstanceState != null) {
            peopleRole = savedInstanceState.getString("type");
            stateCode = savedInstanceState.getString("state");
            cateId = savedInstanceState.getString("cate");
            style = savedInstanceState.getInt("style");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every onCreateView, even with a cached rootView, so views are rebound, a new
        // presenter is created and an auto refresh starts each time.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("type", peopleRole);
        outState.putString("state", stateCode);
        outState.putString("cate", cateId);
        outState.putInt("style", style);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and the EventBus registration removed, so neither refers to
        // the view after it is destroyed.
        if (presenter != null)
            presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initViews(View v) {
        ButterKnife.bind(this, v);
        presenter = new TaskPresenter2(this);
        // Loads the task categories, which onDutyCategoriesLoaded appends to cateList.
        presenter.loadDutyCategories("");
        // Style 100 shows the single filter bar and hides the dropdown row; other styles wire the
        // three dropdown labels instead.
        if (style == 100) {
            task_screen_ll.setVisibility(View.VISIBLE);
            task_screen_ll.setOnClickListener(this);
            task_choose_ll.setVisibility(View.GONE);
        } else {
            task_state_tv.setOnClickListener(this);
            people_role_tv.setOnClickListener(this);
            task_cate_tv.setOnClickListener(this);
        }

        // Runs before stateCode is cleared for style 100; in that mode the dropdown row is hidden,
        // so the stale state label is never seen.
        updateFilterText();
        if (style == 100) {
            txtvTitle.setText("\u4efb\u52a1\u5e7f\u573a");
            stateCode = "";
        } else {
            txtvTitle.setText("\u4efb\u52a1\u6e05\u5355");
        }
        // A pull-to-refresh goes back to page 1 with no selection, so the list callback clears
        // taskList before it adds the new page.
        task_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                selectedIndex = -1;
                if (style == 100) {
                    // The square view shows the last seven days
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    String endTime = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                    // Moving back six days gives a seven-day range that includes today: if today
                    // is day D, the range is D-6 to D.
                    cal.add(Calendar.DAY_OF_YEAR, -6);
                    String startTime = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                    txtvUpdateTime.setText(startTime + " " + endTime);
                    // Uses the locally computed dates, not beginDate and endDate; those fields are
                    // then set from the response.
                    presenter.loadDutySquareList(pageNum, pageSize, keyword, startTime, endTime, screenUserIds, stateCode, screenStatusIds);
                } else
                    presenter.loadDutyList(pageNum, pageSize, stateCode, peopleRole, cateId);
            }
        });
        // Load-more keeps the current adapter, because isReloading is false, and it appends the
        // next page after filterNewItems has trimmed it.
        task_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                pageNum++;
                isReloading = false;
                selectedIndex = -1;
                if (style == 100)
                    presenter.loadDutySquareList(pageNum, pageSize, keyword, beginDate, endDate, screenUserIds, stateCode, screenStatusIds);
                else
                    presenter.loadDutyList(pageNum, pageSize, stateCode, peopleRole, cateId);
            }
        });
        MaterialHeader header = new MaterialHeader(context);
        // Color.alpha(0) evaluates to 0, so the header's primary color is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        task_refresh.setRefreshHeader(header);
        BallPulseFooter ballPulseFooter = new BallPulseFooter(context);
        ballPulseFooter.setPrimaryColors(Color.rgb(33, 129, 210));
        ballPulseFooter.setBackgroundColor(Color.alpha(0));
        task_refresh.setRefreshFooter(ballPulseFooter);
        // Triggers the refresh listener above, which issues the first page request.
        task_refresh.autoRefresh();
        task_list_lv.setOnItemClickListener(this);

        // The first category entry has id "", matching the default cateId. Categories from the
        // server are appended after it in onDutyCategoriesLoaded, so this entry stays at index 0.
        cateList.clear();
        TaskData data = new TaskData();
        data.setName("\u5168\u90e8\u5206\u7c7b");
        data.setId("");
        cateList.add(data);
        presenter.loadUserTree("APPRWXZS", "", "", "1");
    }

    /**
     * Copies the role and state codes into their dropdown labels; a code outside the listed values
     * leaves the label's current text unchanged.
     */
    void updateFilterText() {
        if (peopleRole.equals("")) {
            people_role_tv.setText("\u5168\u90e8");
        } else if (peopleRole.equals("1")) {
            people_role_tv.setText("\u6211\u53d1\u8d77\u7684");
        } else if (peopleRole.equals("2")) {
            people_role_tv.setText("\u6307\u6d3e\u6211\u7684");
        } else if (peopleRole.equals("3")) {
            people_role_tv.setText("\u6284\u9001\u6211\u7684");
        }

        if (stateCode.equals("")) {
            task_state_tv.setText("\u5168\u90e8");
        } else if (stateCode.equals("1")) {
            task_state_tv.setText("\u672a\u5f00\u59cb");
        } else if (stateCode.equals("2")) {
            task_state_tv.setText("\u8fdb\u884c\u4e2d");
        } else if (stateCode.equals("3")) {
            task_state_tv.setText("\u5f85\u9a8c\u6536");
        } else if (stateCode.equals("4")) {
            task_state_tv.setText("\u5df2\u5b8c\u6210");
        } else if (stateCode.equals("5")) {
            task_state_tv.setText("\u672a\u5b8c\u6210");
        } else if (stateCode.equals("0")) {
            task_state_tv.setText("\u5df2\u5220\u9664");
        }
    }

    @Override
    public void onClick(View v) {

        // Ignored while a refresh is running, so the filter popup cannot open over a list that is
        // reloading.
        if (R.id.task_screen_ll == v.getId()) {
            if (task_refresh.isRefreshing()) {
                return;
            }
            int[] position = new int[2];
            task_screen_ll.getLocationInWindow(position);
            final DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The popup fills the space below the bar: with heightPixels 1920 and the bar at y 300
            // in the window, the height is 1620.
            final int win_height = dm.heightPixels - position[1];
            if (screenWin == null) {
                // Built once, with the height measured on the first open. It receives the
                // peopleList object held at that moment; onTaskPeopleListLoaded later fills this
                // same list.
                screenWin = new TreeTaskScreenWin(getContext(), new LinkedList<>(), peopleList, win_height);
                screenWin.setCallback(this);
            }
            // The latest range is pushed on every open, because the popup is built once but the
            // range can change with each response.
            screenWin.setStartDate(beginDate);
            screenWin.setEndDate(endDate);
            screenWin.showAsDropDown(task_screen_ll);
        } else if (R.id.people_role_tv == v.getId()) {
            // Filled once, on the first open; the order matters because onItemClick turns a role
            // row position into peopleRole.
            if (roleOptions.size() < 1) {
                roleOptions.add("\u5168\u90e8");
                roleOptions.add("\u6211\u53d1\u8d77\u7684");
                roleOptions.add("\u6307\u6d3e\u6211\u7684");
                roleOptions.add("\u6284\u9001\u6211\u7684");
            }
            people_role_tv.setSelected(true);
            // onItemClick branches on list tag 1 for role, 3 for category and any other tag for
            // state; this call passes 1.
            popupWin = new TaskWin(context, this, roleOptions, 1, peopleRole, null, null);
            // Each popup clears its label's selected state when it is dismissed.
            popupWin.setOnDismissListener(() -> resetRoleHighlight());
            popupWin.showAsDropDown(people_role_tv);
        } else if (R.id.task_state_tv == v.getId()) {
            // The labels are not listed in code order, so onItemClick maps the chosen label text
            // back to a code instead of using its position.
            if (stateOptions.size() <= 0) {
                stateOptions.add("\u5168\u90e8");
                stateOptions.add("\u672a\u5f00\u59cb");
                stateOptions.add("\u8fdb\u884c\u4e2d");
                stateOptions.add("\u5f85\u9a8c\u6536");
                stateOptions.add("\u672a\u5b8c\u6210");
                stateOptions.add("\u5df2\u5b8c\u6210");
                stateOptions.add("\u5df2\u5220\u9664");
            }
            task_state_tv.setSelected(true);
            popupWin = new TaskWin(context, this, stateOptions, 2, stateCode, null, null);
            popupWin.setOnDismissListener(() -> resetStateHighlight());
            popupWin.showAsDropDown(task_state_tv);
        } else if (R.id.task_cate_tv == v.getId()) {
            task_cate_tv.setSelected(true);
            // The category popup gets the TaskData list, so its rows carry ids rather than plain
            // strings.
            popupWin = new TaskWin(context, this, null, 3, cateId, cateList, null);
            popupWin.setOnDismissListener(() -> resetCateHighlight());
            popupWin.showAsDropDown(task_cate_tv);
        }
    }

    private void resetRoleHighlight() {
        people_role_tv.setSelected(false);
    }

    private void resetStateHighlight() {
        task_state_tv.setSelected(false);
    }

    private void resetCateHighlight() {
        task_cate_tv.setSelected(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on a popup's list change a filter; clicks on task_list_lv open a task, further
        // below.
        if (parent.getId() == R.id.lv_task_list) {
            if (popupWin != null)
                popupWin.dismiss();

            // Position 0 clears the role; any other position becomes the code, so row 2 gives "2".
            // Only non-zero positions return early when unchanged, so choosing row 0 again still
            // reloads.
            if ((int) parent.getTag() == 1) {
                if (position == 0) {
                    peopleRole = "";
                } else {
                    if (peopleRole.equals("" + position))
                        return;
                    peopleRole = position + "";
                }
                people_role_tv.setText("" + parent.getAdapter().getItem(position));
            } else if ((int) parent.getTag() == 3) {

                // Compares by id; the first entry's id "" means all categories.
                TaskData newCate = (TaskData) parent.getAdapter().getItem(position);
                if (cateId.equals(newCate.getId()))
                    return;
                cateId = newCate.getId();
                task_cate_tv.setText(newCate.getName());
            } else {

                // Maps the label back to its code; a label not listed here would be kept as its
                // own text.
                String selectValue = (String) parent.getAdapter().getItem(position);
                if (selectValue.equals("\u5168\u90e8")) {
                    selectValue = "";
                } else if (selectValue.equals("\u672a\u5f00\u59cb")) {
                    selectValue = "1";
                } else if (selectValue.equals("\u8fdb\u884c\u4e2d")) {
                    selectValue = "2";
                } else if (selectValue.equals("\u5f85\u9a8c\u6536")) {
                    selectValue = "3";
                } else if (selectValue.equals("\u672a\u5b8c\u6210")) {
                    selectValue = "5";
                } else if (selectValue.equals("\u5df2\u5b8c\u6210")) {
                    selectValue = "4";
                } else if (selectValue.equals("\u5df2\u5220\u9664")) {
                    selectValue = "0";
                }


                if (stateCode.equals(selectValue))
                    return;
                stateCode = selectValue;
                task_state_tv.setText("" + parent.getAdapter().getItem(position));
            }
            // Any changed dropdown filter restarts at page 1 and rebuilds the adapter. Only
            // loadDutyList is called because the dropdowns are wired only outside style 100.
            pageNum = 1;
            isReloading = true;
            selectedIndex = -1;
            // The loading dialog is closed by the list callback or by one of the error handlers.
            LoadingDialog.getInstance().showLoading(context, "\u6b63\u5728\u52a0\u8f7d...", this);
            presenter.loadDutyList(pageNum, pageSize, stateCode, peopleRole, cateId);
        } else if (R.id.task_list_lv == parent.getId()) {
            // Records where the opened task sits, so a later refresh event can reload just the
            // page that holds it.
            selectedIndex = position;
            TaskList mTask = (TaskList) parent.getAdapter().getItem(position);
            ActionEvent event = new ActionEvent(4);
            event.objectA = mTask.getId();
            event.stat = mTask.getStat();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showDutyCategoriesError(String msg) {
        SysUtils.showToast(getContext(), msg);
    }

    @Override
    public void showApiError(ApiException exception) {
        // Only a failed load-more rolls pageNum back: if page 3 was requested and fails, pageNum
        // returns to 2, and the next load-more asks for 3 again.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, exception.getMessage());
        if (task_refresh.isLoading())
            pageNum--;
        task_refresh.finishLoadmore(false);
        task_refresh.finishRefresh(false);
    }

    @Override
    public void onDutySaved(TaskpeopleRespon person) {

    }

    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList personList) {
        // getBody() is dereferenced without a check, so the response body must be present.
        List<TaskData> loaded = personList.getBody().getData();
        peopleList.clear();
        if (loaded != null)
            peopleList.addAll(loaded);
    }

    @Override
    public void onDutyListLoaded(TaskpeopleRespon person) {

        // A response without data still ends both spinners as successful and shows the server's
        // info text; taskList is left unchanged.
        if (person.getBody().getData() == null) {
            task_refresh.finishLoadmore(true);
            task_refresh.finishRefresh(true);
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, person.getBody().getInfo());
            return;
        }
        List<TaskList> tasks = person.getBody().getData().getList();

        if (tasks != null) {
            // Cleared only for a fresh first page; a reload caused by an opened task keeps the
            // rest of the list.
            if (pageNum == 1 && selectedIndex < 0)
                taskList.clear();

            // Replace the opened task with its reloaded version, or drop it when it is gone
            if (selectedIndex >= 0) {
                boolean hasItem = false;
                for (TaskList item : tasks) {
                    // selectedIndex must still be inside taskList. If it is 17, the task at 17 is
                    // replaced by the copy with the same id from the reloaded page, or removed if
                    // that page no longer has it; other rows of the page are ignored.
                    if (item.getId().equals(taskList.get(selectedIndex).getId())) {
                        taskList.remove(selectedIndex);
                        taskList.add(selectedIndex, item);
                        hasItem = true;
                        break;
                    }
                }
                if (!hasItem)
                    taskList.remove(selectedIndex);
                selectedIndex = -1;
            } else
                taskList.addAll(filterNewItems(tasks));
        }

        // The list mode passes null where the square mode passes cateList.
        if (taskAdapter == null || isReloading) {
            isReloading = false;
            taskAdapter = new TaskListAdapter2(context, taskList, style, null);
            task_list_lv.setAdapter(taskAdapter);
        } else
            taskAdapter.notifyDataSetChanged();

        // An empty adapter hides the refresh layout so that the empty view set below shows
        // instead.
        if (task_list_lv.getAdapter().getCount() < 1)
            task_refresh.setVisibility(View.GONE);
        else
            task_refresh.setVisibility(View.VISIBLE);
        task_list_lv.setEmptyView(emp_ll);
        task_refresh.finishLoadmore(true);
        task_refresh.finishRefresh(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList newPeopleList) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon afterReviewPerson) {

        // A missing begin date is handled like missing data, because formatDate below needs a
        // value to parse.
        if (afterReviewPerson.getBody().getData() == null || TextUtils.isEmpty(afterReviewPerson.getBody().getData().getBeginDate())) {
            task_refresh.finishLoadmore(true);
            task_refresh.finishRefresh(true);
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, afterReviewPerson.getBody().getInfo());
            return;
        }
        // formatDate cuts "yyyy-MM-dd HH:mm:ss" down to the date part, or yields "" if parsing
        // fails.
        beginDate = formatDate(afterReviewPerson.getBody().getData().getBeginDate());
        endDate = formatDate(afterReviewPerson.getBody().getData().getEndDate());
        txtvUpdateTime.setText(beginDate + " " + endDate);
        // The square response nests its page under getSqDutyMain, but it is merged exactly as in
        // onDutyListLoaded.
        List<TaskList> tasks = afterReviewPerson.getBody().getData().getSqDutyMain().getList();
        if (tasks != null) {
            if (pageNum == 1 && selectedIndex < 0)
                taskList.clear();

            if (selectedIndex >= 0) {
                boolean hasItem = false;
                for (TaskList item : tasks) {
                    if (item.getId().equals(taskList.get(selectedIndex).getId())) {
                        taskList.remove(selectedIndex);
                        taskList.add(selectedIndex, item);
                        hasItem = true;
                        break;
                    }
                }
                if (!hasItem)
                    taskList.remove(selectedIndex);
                selectedIndex = -1;
            } else
                taskList.addAll(filterNewItems(tasks));
        }

        if (taskAdapter == null || isReloading) {
            isReloading = false;
            taskAdapter = new TaskListAdapter2(context, taskList, style, cateList);
            task_list_lv.setAdapter(taskAdapter);
        } else
            taskAdapter.notifyDataSetChanged();

        if (task_list_lv.getAdapter().getCount() < 1)
            task_refresh.setVisibility(View.GONE);
        else
            task_refresh.setVisibility(View.VISIBLE);
        task_list_lv.setEmptyView(emp_ll);
        task_refresh.finishLoadmore(true);
        task_refresh.finishRefresh(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onFilesUploaded(TaskpeopleRespon person) {

    }

    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList newPeopleList) {

        // Appended after the "all categories" entry added in initViews, which keeps index 0.
        if (newPeopleList.getBody().getData() != null) {
            cateList.addAll(newPeopleList.getBody().getData());
        }
    }

    @Override
    public void showUserTreeError(String msg) {

    }

    @Override
    public void onDutyUpdated(TaskpeopleRespon person) {

    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList personList) {

    }

    @Override
    public void showDutySaveError(String msg) {

    }


    @Override
    public void onDutyLoaded(TaskpeopleRespon person) {

    }

    @Override
    public void showDutyListError(String msg) {
        // Rolls back a failed load-more like showApiError does, but shows no toast.
        if (task_refresh.isLoading())
            pageNum--;
        task_refresh.finishLoadmore(false);
        task_refresh.finishRefresh(false);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyLoadFailed(TaskpeopleRespon filteredPeople) {

    }

    @Override
    public void showUploadError(String msg) {

    }

    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon sortedPeople) {

    }

    @Override
    public void showDutyUpdateError(String msg) {

    }

    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon movedPeople) {

    }

    @Override
    public void showDutyRepliesError(String msg) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon copiedPeople) {

    }

    @Override
    public void showAttachmentDeleteError(String msg) {

    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon exportedPeople) {

    }

    @Override
    public void showDutyHastenError(String msg) {

    }

    @Override
    public void onDutyReturned(TaskpeopleRespon importedPeople) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    @Override
    public void onDutyChecked(TaskpeopleRespon lockedPeople) {

    }

    @Override
    public void showDutyReturnError(String msg) {

    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon unlockedPeople) {

    }

    @Override
    public void showDutyCheckError(String msg) {

    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyCompleteError(String msg) {

    }

    @Override
    public void onDutyReceived(TaskpeopleRespon hiddenPeople) {

    }

    @Override
    public void showExecutorTransferError(String msg) {

    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon shownPeople) {

    }

    @Override
    public void showDutyReceiveError(String msg) {

    }

    @Override
    public void onDutyReplied(TaskpeopleRespon assignedPeople) {

    }

    @Override
    public void showPlanTimeError(String msg) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon revokedPeople) {

    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon approvedPeople) {

    }

    @Override
    public void showDutyTransferError(String msg) {

    }

    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon rejectedPeople) {

    }

    @Override
    public void showDutyDeleteError(String msg) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon archivedPeople) {

    }

    @Override
    public void showDutyUserInfoError(String msg) {

    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon restoredPeople) {

    }

    @Override
    public void showDutyTagAddError(String msg) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {

    }

    @Override
    public void showDutyTagsError(String errorMsg) {

    }

    @Override
    public void DoBackPress() {
        // Back press here only closes any loading dialog that is showing.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutySquareListError(String msg) {
        // Same rollback and spinner reset as showDutyListError, for square-list requests.
        if (task_refresh.isLoading())
            pageNum--;
        task_refresh.finishLoadmore(false);
        task_refresh.finishRefresh(false);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreeRenderData data) {
        // Only events with total 4 trigger a reload. For selectedIndex 17 with pageSize 15, 17 /
        // 15 + 1 gives page 2; index 14 gives page 1. pageNum stays on that page, so a later
        // load-more continues after it.
        if (data.total == 4) {
            // Reload the page that holds the opened task
            if (selectedIndex >= 0)
                pageNum = selectedIndex / pageSize + 1;
            else
                pageNum = 1;

            LoadingDialog.getInstance().showLoading(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", this);
            if (style == 100)
                presenter.loadDutySquareList(pageNum, pageSize, keyword, beginDate, endDate, screenUserIds, stateCode, screenStatusIds);
            else
                presenter.loadDutyList(pageNum, pageSize, stateCode, peopleRole, cateId);
        }
    }

    // Drops leading items that are not older than the last item already shown
    List filterNewItems(List<TaskList> addList) {
        // Turns createTime into a number by removing '-', ' ' and ':', so "yyyy-MM-dd HH:mm:ss"
        // becomes yyyyMMddHHmmss, where numeric order matches time order. Other formats make
        // Long.parseLong throw.
        if (taskList.size() > 0) {
            long lastTime = Long.parseLong(taskList.get(taskList.size() - 1).getCreateTime().replace("-", "").replace(" ", "").replace(":", ""));
            Iterator<TaskList> iterator = addList.iterator();
            while (iterator.hasNext()) {
                // Removes leading rows with a time equal to or newer than the last shown row, and
                // stops at the first older one, so later rows are not checked. addList is changed
                // in place and returned; with an empty taskList it is returned untouched.
                if (Long.parseLong(iterator.next().getCreateTime().replace("-", "").replace(" ", "").replace(":", "")) >= lastTime)
                    iterator.remove();
                else
                    break;
            }
        }
        return addList;
    }

    @Override
    public void onFilterConfirmed(String keyword, String startDate, String endDate, List<String> screenUserIds, String stateCode, List<String> statIds) {
        // A confirmed filter restarts at page 1 with a fresh adapter, because of isReloading, and
        // with no opened task.
        LoadingDialog.getInstance().showLoading(getContext(), "\u6b63\u5728\u52a0\u8f7d...", this);
        pageNum = 1;
        this.beginDate = startDate;
        this.endDate = endDate;
        this.keyword = keyword;
        this.stateCode = stateCode;
        this.screenUserIds.clear();
        this.screenUserIds.addAll(screenUserIds);
        this.screenStatusIds.clear();
        this.screenStatusIds.addAll(statIds);

        isReloading = true;
        selectedIndex = -1;
        // Passes the literal 15, which equals the pageSize default.
        presenter.loadDutySquareList(pageNum, 15, this.keyword, this.beginDate, this.endDate, this.screenUserIds, this.stateCode, this.screenStatusIds);
    }

    @Override
    public DatePickerPopup createPicker(View.OnClickListener listener, String selectedDate) {
        // Opens a date picker under the filter bar and returns it to the popup that asked for it.
        DatePickerPopup datePicker = new DatePickerPopup(getContext(), listener, selectedDate, false);
        datePicker.showAsDropDown(task_screen_ll);
        return datePicker;
    }


    /**
     * Returns only the date part of a "yyyy-MM-dd HH:mm:ss" string, or "" when parsing fails.
     */
    String formatDate(String text) {
        String timeText = "";
        java.util.Date reDate = null;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            reDate = sdf.parse(text);
            cal.setTime(reDate);
            timeText = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());

        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        return timeText;
    }
}
