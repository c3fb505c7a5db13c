/*
 * Shows the categories for one parent id as a list and returns the chosen one to any EventBus
 * subscriber of LabelSelectEvent. onCreate adds the fragment to the host activity's fragmentStack.
 * The view setup then creates a TaskPresenter2 and asks it for the categories, and the presenter
 * answers through the TaskPeopleView callbacks. parentId and selectedId are public fields the
 * caller has to set beforehand, because initView reads parentId and the load callback reads
 * selectedId. A tap posts the event and then triggers a back press, and onDestroyView releases the
 * presenter.
 */
package com.telnobex.sq.sh.fragment.find;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.TaskListAdapter;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.event.LabelSelectEvent;
import com.telnobex.sq.sh.presenter.DutyView;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.view2.TaskPeopleView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the task categories under parentId and sends the tapped one back to the previous screen
 * through EventBus. Of the TaskPeopleView callbacks, only onDutyCategoriesLoaded, showApiError,
 * showDutyCategoriesError and the back-press one do anything here.
 */
public class TaskCateFragment extends BaseFragment implements AdapterView.OnItemClickListener, TaskPeopleView {
    /**
     * Null until ButterKnife.bind in initView assigns it; onDutyCategoriesLoaded sets the adapter
     * on it, so it relies on the load result arriving while the view is bound.
     */
    @BindView(R.id.task_cate_lv)
    ListView task_cate_lv;

    /**
     * Kept across view re-creations: onCreateView inflates only while this is null and returns the
     * same instance on later calls.
     */
    View rootView;

    private TaskListAdapter cateAdapter;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    /**
     * initView sends this to loadDutyCategories on each view creation, so set it before the view
     * is created; otherwise the default is what gets sent.
     */
    public String parentId = "";
    /**
     * Passed to each new TaskListAdapter in onDutyCategoriesLoaded; a change after a load only
     * takes effect on the next load.
     */
    public String selectedId = "";

    /**
     * Declared as DutyView but created as TaskPresenter2 with this fragment as its callback
     * target.
     */
    private DutyView presenter;
    /**
     * The same list instance goes to every adapter, so clearing it in onDutyCategoriesLoaded
     * empties the current adapter's data until the new adapter replaces it.
     */
    private List<TaskData> taskCateList = new LinkedList<>();

    public TaskCateFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The contains check keeps a second add of this same instance from creating a duplicate
        // entry; with any other host activity nothing is registered.
        if (getActivity() instanceof Assistant_TaskActivity) {
            if (!(((Assistant_TaskActivity) getActivity()).fragmentStack.contains(TaskCateFragment.this))) {
                (((Assistant_TaskActivity) getActivity()).fragmentStack).add(TaskCateFragment.this);
            }
        } else if (getActivity() instanceof Assistant_DailyCheckActivity) {
            if (!(((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(TaskCateFragment.this))) {
                (((Assistant_DailyCheckActivity) getActivity()).fragmentStack).add(TaskCateFragment.this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_task_choose, container, false);

        // initView runs on every call, not only on first inflation, so each view creation rebinds
        // the fields, makes a new presenter and requests the categories again.
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        // Binding has to come first, because rltBackRoot, txtvTitle and task_cate_lv are null
        // before it and are used just below.
        ButterKnife.bind(this, view);

        presenter = new TaskPresenter2(this);
        presenter.loadDutyCategories(parentId);

        rltBackRoot.setOnClickListener(this::onBackClick);
        txtvTitle.setText("选择分类");
        task_cate_lv.setOnItemClickListener(this);
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to TaskData, so the adapter set in onDutyCategoriesLoaded must return
        // TaskData items.
        TaskData taskData = (TaskData) (parent.getAdapter().getItem(position));
        // Carries the tapped category's name and id, plus the fixed value 3 as the third argument.
        LabelSelectEvent event = new LabelSelectEvent(taskData.getName(), taskData.getId(), 3);
        EventBus.getDefault().post(event);

        // The event is posted first, and then the back press closes this screen the same way the
        // rltBackRoot click does.
        getActivity().onBackPressed();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showApiError(ApiException error) {
        // Both showApiError and showDutyCategoriesError dismiss the loading dialog, so a failed
        // request does not leave it showing.
        SysUtils.showToast(getContext(), error.getErrorMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyCategoriesError(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), msg);
    }

    @Override
    public void showDutySquareListError(String msg) {

    }

    @Override
    public void onDutySaved(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList taskPeopleList) {

    }

    @Override
    public void onDutyListLoaded(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList taskPeopleList) {

    }

    @Override
    public void onFilesUploaded(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showUserTreeError(String msg) {

    }

    @Override
    public void onDutyUpdated(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList taskPeopleList) {

    }

    @Override
    public void showDutySaveError(String msg) {

    }

    @Override
    public void onDutyLoaded(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyListError(String msg) {

    }

    @Override
    public void onDutyLoadFailed(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showUploadError(String msg) {

    }

    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyUpdateError(String msg) {

    }

    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyRepliesError(String msg) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showAttachmentDeleteError(String msg) {

    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyHastenError(String msg) {

    }

    @Override
    public void onDutyReturned(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    @Override
    public void onDutyChecked(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyReturnError(String msg) {

    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyCheckError(String msg) {

    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyCompleteError(String msg) {

    }

    @Override
    public void onDutyReceived(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showExecutorTransferError(String msg) {

    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyReceiveError(String msg) {

    }

    @Override
    public void onDutyReplied(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showPlanTimeError(String msg) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyTransferError(String msg) {

    }

    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyDeleteError(String msg) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyUserInfoError(String msg) {

    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyTagAddError(String msg) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon taskPeople) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {

    }

    @Override
    public void showDutyTagsError(String msg) {

    }

    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList taskPeopleList) {
        // Clearing before adding makes each load replace the list rather than extend it; e.g. a
        // load of 4 items after one of 5 leaves 4 rows, not 9, and null data leaves the list
        // empty.
        taskCateList.clear();
        if (taskPeopleList.getBody().getData() != null) {
            taskCateList.addAll(taskPeopleList.getBody().getData());
        }
        // A new adapter is built on each load instead of the old one being refreshed, and it
        // captures selectedId as it is at this moment.
        cateAdapter = new TaskListAdapter(getContext(), taskCateList, selectedId);
        task_cate_lv.setAdapter(cateAdapter);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void DoBackPress() {

        // A back press only dismisses the loading dialog; releasing the presenter is left to
        // onDestroyView.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {
        // Pairs with initView, which creates a new presenter each time the view is created; the
        // null check covers a view destroyed before initView ran.
        if (presenter != null)
            presenter.release();
        super.onDestroyView();
    }

    @Override
    public void processMessage(Message msg) {

    }


}
