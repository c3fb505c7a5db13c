/*
 * Shows a paged, filterable list of task activity entries and keeps it in step with reloads from
 * the server. initViews binds the views, creates a TaskPresenter2 with this fragment as its view,
 * asks for categories and starts the first refresh. The presenter answers through the
 * TaskPeopleView callbacks, mainly onDutyListLoaded, showDutyListError and showApiError. The
 * refresh, load-more, filter and edit paths share pageNum, editPosition and reloadPending, and
 * these decide whether a response replaces, extends or patches taskList. Three popup filters
 * (role, state, category) each hold a code string sent with every list request, and a
 * TreeRenderData event on EventBus reloads the page that holds the last edited row.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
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
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.TaskDynamicAdapter;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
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

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDynamicFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TaskPeopleView {
    /**
     * Set in onAttach and used as the popup context for the category filter.
     */
    private Context context;

    /**
     * Inflated once and then reused, so a recreated view keeps the same hierarchy.
     */
    View rootView;
    @BindView(R.id.people_role_tv)
    TextView people_role_tv;
    @BindView(R.id.task_state_tv)
    TextView task_state_tv;
    @BindView(R.id.task_cate_tv)
    TextView task_cate_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.task_list_lv)
    ListView task_list_lv;
    @BindView(R.id.task_refresh)
    SmartRefreshLayout task_refresh;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;



    /**
     * Created anew in every initViews call and detached in onDestroyView.
     */
    DutyView presenter;

    TaskDynamicAdapter taskAdapter;
    /**
     * 1-based page index sent with each list request. Load-more raises it, and a failed load-more
     * rolls it back so the same page is requested again.
     */
    int pageNum = 1;
    int pageSize = 15;

    /**
     * Filter codes passed to loadDynamicList, where an empty string means no filter. roleFilter
     * holds the picked row position as text, cateFilter a category id and stateFilter a state
     * code.
     */
    private String roleFilter = "";
    private String cateFilter = "";
    private String stateFilter = "";


    /**
     * Backing list shared with the adapter; onDutyListLoaded clears it, appends to it or patches
     * it in place.
     */
    List<TaskList> taskList = new LinkedList<>();

    /**
     * True after a filter change, so the next response builds a fresh adapter instead of notifying
     * the old one.
     */
    private boolean reloadPending = false;
    /**
     * Position in taskList of the row last opened for editing, or -1 when there is none. While it
     * is set, a list response only replaces or removes that one row.
     */
    private int editPosition = -1;

    /**
     * The popup shown last; onItemClick dismisses it after a pick.
     */
    TaskWin popWin;
    /**
     * Category choices for the popup. initViews puts an all-categories entry with an empty id
     * first, and onDutyCategoriesLoaded appends the server's categories after it.
     */
    List<TaskData> cateList = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is guarded because onCreateView also registers. onDestroyView unregisters,
        // so a recreated view has to register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(TaskDynamicFragment.this);
        }

        // Adds this fragment to the host activity's fragmentStack only once; the cast requires the
        // host to be an Assistant_TaskActivity.
        if (!((Assistant_TaskActivity)getActivity()).fragmentStack.contains(this))
            ((Assistant_TaskActivity)getActivity()).fragmentStack.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_list, container, false);
        }

        // Restores the three filter codes that onSaveInstanceState stored under the keys type,
        // state and cate.
        if (savedInstanceState != null) {
            roleFilter = savedInstanceState.getString("type");
            stateFilter = savedInstanceState.getString("state");
            cateFilter = savedInstanceState.getString("cate");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(TaskDynamicFragment.this);
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putString("type", roleFilter);
        outState.putString("state", stateFilter);
        outState.putString("cate", cateFilter);
    }

    /**
     * Runs on every onCreateView, so the bindings, presenter, listeners and automatic first
     * refresh are all redone when the view is recreated.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);

        presenter = new TaskPresenter2(this);
        presenter.loadDutyCategories("");

        people_role_tv.setOnClickListener(this);
        task_state_tv.setOnClickListener(this);
        task_cate_tv.setOnClickListener(this);

        txtvTitle.setText("我的动态");
        // Pull-to-refresh starts again at page 1 and drops any pending edit, so the response
        // clears the list and rebuilds it.
        task_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                pageNum = 1;
                editPosition = -1;
                presenter.loadDynamicList(pageNum, pageSize,stateFilter, roleFilter, cateFilter);
            }
        });

        // Load-more asks for the next page. Clearing reloadPending and editPosition makes the
        // response append to taskList.
        task_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum++;
                reloadPending = false;
                editPosition = -1;
                presenter.loadDynamicList(pageNum, pageSize, stateFilter, roleFilter, cateFilter);
            }
        });

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) returns 0, which as a color int is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        task_refresh.setRefreshHeader(header);

        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        task_list_lv.setOnItemClickListener(this);

        task_refresh.setRefreshFooter(footer);

        // Starts the first load through the OnRefreshListener set above.
        task_refresh.autoRefresh();

        // The category list is rebuilt with one all-categories entry, whose empty id means no
        // filter.
        cateList.clear();
        TaskData taskData = new TaskData();
        taskData.setName("全部分类");
        taskData.setId("");
        cateList.add(taskData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreeRenderData renderData) {
        // Only events whose total is 4 trigger a reload; all other events are ignored.
        if (renderData.total == 4) {
            //上次编辑的条目在第几页
            //刷新这一页，否则刷新第一页
            if(editPosition >= 0) {
                // Integer division finds the page that holds the edited row. For example,
                // editPosition 20 with pageSize 15 gives 20 / 15 + 1 = 2, so page 2 is fetched and
                // onDutyListLoaded patches row 20 from it.
                pageNum = editPosition / pageSize + 1;
            } else {
                pageNum = 1;
            }
            LoadingDialog.getInstance().showLoading(getContext(),"正在加载...",this);

            presenter.loadDynamicList(pageNum, pageSize,stateFilter, roleFilter, cateFilter);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Unregisters here; onCreateView registers again if the view is rebuilt.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }
    @Override
    public void onClick(View v) {

        // Row clicks come through the adapter, which tags each row view with its position under
        // R.id.decode. That position is stored so the later reload can patch that row.
        if(R.id.dyn_area_ll == v.getId()){
            editPosition = (int) v.getTag(R.id.decode);
            //修改信息
            ActionEvent message2 = new ActionEvent();
            // Hands an ActionEvent of type 4, carrying the row's stat and id, to the host
            // activity, which must implement OnHelperReadyListener.
            message2.type =4;
            TaskList item = (TaskList) task_list_lv.getAdapter().getItem( (int) v.getTag(R.id.decode));
            message2.stat = item.getStat();
            message2.objectA = item.getId();

            ((OnHelperReadyListener) getActivity()).onHelperReady(message2);

        }else if (R.id.people_role_tv == v.getId()) {

            List<String> roleList = new LinkedList<>();
            roleList.add("全部");
            roleList.add("我发起的");
            roleList.add("指派我的");
            people_role_tv.setSelected(true);
            // Popup type 1 ends up as the list's tag, which tells onItemClick that a role was
            // picked; roleFilter is passed as the current selection.
            popWin = new TaskWin(getContext(), this, roleList, 1, roleFilter, null, null);
            popWin.setOnDismissListener(() -> TaskDynamicFragment.this.resetRoleArrow());
            popWin.showAsDropDown(people_role_tv);

        } else if (R.id.task_state_tv == v.getId()) {

            // onItemClick maps these labels to state codes by their text, not by their position.
            List<String> stateList = new LinkedList<>();
            stateList.add("全部");
            stateList.add("未开始");
            stateList.add("进行中");
            stateList.add("待验收");
            stateList.add("未完成");
            stateList.add("已完成");
            stateList.add("已删除");
            task_state_tv.setSelected(true);
            popWin = new TaskWin(getContext(), this, stateList, 2, stateFilter, null, null);
            popWin.setOnDismissListener(() -> TaskDynamicFragment.this.resetStateArrow());
            popWin.showAsDropDown(task_state_tv);
        }else if(R.id.task_cate_tv == v.getId()){
            task_cate_tv.setSelected(true);
            // The category popup (type 3) shows cateList instead of a list of strings.
            popWin = new TaskWin(context, this, null, 3, cateFilter, cateList, null);
            popWin.setOnDismissListener(() -> TaskDynamicFragment.this.resetCateArrow());
            popWin.showAsDropDown(task_cate_tv);
        }
    }

    /**
     * Each popup's dismiss listener clears the selected look on its filter header.
     */
    private void resetRoleArrow() {
        people_role_tv.setSelected(false);
    }

    private void resetStateArrow() {
        task_state_tv.setSelected(false);
    }

    private void resetCateArrow() {
        task_cate_tv.setSelected(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // lv_task_list is the list inside a TaskWin popup, and its tag carries the popup type set
        // in onClick.
        if (adapterView.getId() == R.id.lv_task_list) {

            if (popWin != null) {
                popWin.dismiss();
            }

            if ((int) adapterView.getTag() == 1) {
                // The role code is the picked position as text; for example, the third row gives
                // "2". Position 0 clears the filter and always reloads, while picking the same
                // nonzero row again returns without a request.
                if(i == 0) {
                    roleFilter = "";
                } else {
                    if (roleFilter.equals("" + i))
                        return;
                    roleFilter = "" + i;
                }
                people_role_tv.setText("" + adapterView.getAdapter().getItem(i));

            } else if( (int) adapterView.getTag() ==3) {

                // Picking the category that matches the current filter id returns early, so
                // nothing is reloaded.
                TaskData data = (TaskData) adapterView.getAdapter().getItem(i);

                if(cateFilter.equals(data.getId()))
                    return;

                cateFilter = data.getId();
                task_cate_tv.setText(data.getName());

            } else {

                // Labels map to the codes sent to the server: the first maps to an empty string,
                // then the rest to 1, 2, 3, 5, 4 and 0 in list order. A label not matched here
                // would be sent as its own text.
                String typeNew = (String) adapterView.getAdapter().getItem(i);
                if (typeNew.equals("全部")) {
                    typeNew = "";
                } else if (typeNew.equals("未开始")) {
                    typeNew= "1";
                } else if (typeNew.equals("进行中")) {
                    typeNew = "2";
                } else if (typeNew.equals("待验收")) {
                    typeNew = "3";
                } else if (typeNew.equals("未完成")) {
                    typeNew = "5";
                } else if (typeNew.equals("已完成")) {
                    typeNew = "4";
                } else if (typeNew.equals("已删除")) {
                    typeNew = "0";
                }

                if(stateFilter.equals(typeNew))
                    return;

                stateFilter = typeNew;
                task_state_tv.setText("" + adapterView.getAdapter().getItem(i));

            }

            // Any changed filter starts over at page 1, drops a pending edit and sets
            // reloadPending so the response gets a fresh adapter.
            pageNum = 1;
            reloadPending = true;
            editPosition = -1;
            LoadingDialog.getInstance().showLoading(getContext(),"正在加载...",this);
            presenter.loadDynamicList(pageNum, pageSize, stateFilter, roleFilter, cateFilter);


        } else if (R.id.task_dyn_lv == adapterView.getId()) {
            // Same path as the row click in onClick: the position comes from the list view's tag,
            // not from the clicked index i.
            editPosition = (int) adapterView.getTag(R.id.decode);
            //修改信息
            ActionEvent message2 = new ActionEvent();
            message2.type =4;
            TaskList item = (TaskList) task_list_lv.getAdapter().getItem( (int) adapterView.getTag(R.id.decode));
            message2.stat = item.getStat();
            message2.objectA = item.getId();

            ((OnHelperReadyListener) getActivity()).onHelperReady(message2);
        }
    }

    @Override
    public void showApiError(ApiException exception) {
        // Shared failure path: shows a toast, closes the dialog and, if a load-more was running,
        // steps pageNum back so the next load-more repeats the failed page.
        SysUtils.showToast(getContext(), exception.getErrorMessage());
        LoadingDialog.getInstance().dismissLoading();
        if (task_refresh.isLoading())
            pageNum--;
        // Both finish calls are made so that whichever of refresh or load-more was active stops
        // its animation.
        task_refresh.finishLoadmore(false);
        task_refresh.finishRefresh(false);
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    /**
     * Merges one page of results into taskList in one of three ways. Page 1 with no pending edit
     * rebuilds the list, a pending edit patches or removes that single row, and any other page is
     * appended after overlap is dropped.
     */
    @Override
    public void onDutyListLoaded(TaskpeopleRespon respon) {

        // Null data is treated as nothing more to show and a toast appears. A later page or an
        // edit reload leaves the list unchanged; a page-1 reload goes on below as an empty page.
        if(respon.getBody().getData() == null){
            task_refresh.finishLoadmore(true);
            task_refresh.finishRefresh(true);
            SysUtils.showToast(getContext(),"暂无任务动态");
            if (pageNum > 1 || editPosition >= 0)
                return;
        }

        // taskRespons stays null when the body has no data, so only the clearing below can apply.
        List<TaskList> taskRespons = respon.getBody().getData() == null ? null : respon.getBody().getData().getList();
        // A page-1 result clears the list only when no edit is pending, also when it holds no
        // list. While editing, the list is kept and only the edited row changes.
        if (pageNum == 1 && editPosition < 0)
            taskList.clear();
        if(taskRespons != null) {
            // Looks for the edited row's id in the page. If it is found, the row is replaced at
            // the same index; otherwise the row is removed. Either way editPosition goes back to
            // -1.
            if (editPosition >= 0) {
                //用新数据替换编辑过的条目，找不到则移除
                boolean isShow = false;
                for (TaskList taskRespon2 : taskRespons) {
                    if (taskRespon2.getId().equals(taskList.get(editPosition).getId())) {
                        taskList.remove(editPosition);
                        taskList.add(editPosition, taskRespon2);
                        isShow = true;
                        break;
                    }
                }

                if(!isShow) {
                    taskList.remove(editPosition);
                }
                editPosition = -1;

            } else {
                // Overlap guard: createTime, with '-', ' ' and ':' stripped out, is parsed as a
                // number. Leading entries that are not older than the last loaded entry are
                // dropped, and the scan stops at the first older one. For example, with last
                // loaded 100 and a page of 120, 100, 90, 95, the entries 90 and 95 are kept.
                if(taskList.size() > 0) {
                    //去掉不早于已加载最后一条的数据
                    long date1 = Long.parseLong(taskList.get(taskList.size() - 1).getCreateTime().replace("-", "").replace(" ", "").replace(":", ""));
                    for (Iterator<TaskList> iterator = taskRespons.iterator(); iterator.hasNext(); ) {

                        TaskList taskRespon3 = iterator.next();
                        long date2 = Long.parseLong(taskRespon3.getCreateTime().replace("-", "").replace(" ", "").replace(":", ""));

                        if (date2 >= date1) {
                            iterator.remove();
                        } else {
                            break;
                        }
                    }
                }
                taskList.addAll(taskRespons);
            }
        }

        // A new adapter is built for the first response and after a filter change; otherwise the
        // existing adapter is told that taskList changed.
        if(taskAdapter == null || reloadPending) {
            reloadPending = false;
            taskAdapter = new TaskDynamicAdapter(getActivity(), taskList, this, this);
            task_list_lv.setAdapter(taskAdapter);
        }else{
            taskAdapter.notifyDataSetChanged();
        }

        // With no rows, the refresh layout is hidden and the ListView's empty view, emp_ll, takes
        // its place.
        if (task_list_lv.getAdapter().getCount() < 1) {
            task_refresh.setVisibility(View.GONE);

        } else {
            task_refresh.setVisibility(View.VISIBLE);

        }
        task_list_lv.setEmptyView(emp_ll);
        task_refresh.finishLoadmore(true);
        task_refresh.finishRefresh(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyListError(String message) {
        SysUtils.showToast(getContext(), message);
        // Same rollback as in showApiError, so a failed load-more retries the same page.
        if (task_refresh.isLoading())
            pageNum--;
        task_refresh.finishLoadmore(false);
        task_refresh.finishRefresh(false);
        LoadingDialog.getInstance().dismissLoading();
    }
    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList taskpeopleResponList) {
        // Server categories are appended after whatever cateList already holds; null data leaves
        // the list unchanged.
        if(taskpeopleResponList.getBody().getData() != null)
            cateList.addAll(taskpeopleResponList.getBody().getData());
    }
    /**
     * This and the other empty TaskPeopleView callbacks are not used by this screen.
     */
    @Override
    public void showUserTreeError(String message) {

    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList respon) {

    }

    @Override
    public void onDutyUpdated(TaskpeopleRespon respon) {

    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList responList) {

    }

    @Override
    public void showDutySaveError(String message) {

    }

    @Override
    public void onDutyLoaded(TaskpeopleRespon respon) {

    }

    @Override
    public void onDutyLoadFailed(TaskpeopleRespon respon) {

    }

    @Override
    public void showUploadError(String message) {

    }

    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyUpdateError(String message) {

    }

    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyRepliesError(String message) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon respon) {

    }

    @Override
    public void showAttachmentDeleteError(String message) {

    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyHastenError(String message) {

    }

    @Override
    public void onDutyReturned(TaskpeopleRespon respon) {

    }

    @Override
    public void showReplyDeleteError(String message) {

    }

    @Override
    public void onDutyChecked(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyReturnError(String message) {

    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyCheckError(String message) {

    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyCompleteError(String message) {

    }

    @Override
    public void onDutyReceived(TaskpeopleRespon respon) {

    }

    @Override
    public void showExecutorTransferError(String message) {

    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyReceiveError(String message) {

    }

    @Override
    public void onDutyReplied(TaskpeopleRespon respon) {

    }

    @Override
    public void showPlanTimeError(String message) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyReplyError(String message) {

    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyTransferError(String message) {

    }

    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyDeleteError(String message) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyUserInfoError(String message) {

    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyTagAddError(String message) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyTagDeleteError(String message) {

    }

    @Override
    public void onFilesUploaded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyTagsError(String message) {

    }

    @Override
    public void showDutyCategoriesError(String message) {
        // Shows only a toast, so cateList keeps just its all-categories entry.
        SysUtils.showToast(getContext(), message);
    }

    @Override
    public void showDutySquareListError(String message) {

    }

    /**
     * Closes the loading dialog that the list loads show with this fragment.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutySaved(TaskpeopleRespon respon) {

    }

    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList responList) {

    }

}
