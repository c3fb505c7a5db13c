/*
 * Shows the duty tags loaded for mainId as tappable chips, and lets the user pick one, add a new
 * one through an input dialog, or delete several in an edit mode. Data comes from the
 * TaskPresenter2 created in initViews through the TaskPeopleView callbacks: onDutyTagsLoaded fills
 * labels, and refreshLabels rebuilds the chip views from it, always ending with an add chip that
 * carries no tag. Picking a chip posts a LabelSelectEvent on EventBus and goes back. A successful
 * add or delete ends by calling loadDutyTags again. The shared LoadingDialog shown before each
 * request is dismissed by that reload or by an error callback.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.event.LabelSelectEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.DutyView;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view2.TaskPeopleView;
import com.telnobex.sq.view.LineLinearLayout;
import com.telnobex.sq.view.LoadingDialog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskLabelFragment extends BaseFragment implements TaskPeopleView, View.OnClickListener {

    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltSpecailDateRoot)
    LineLinearLayout rltSpecailDateRoot;
    @BindView(R.id.task_cate_lv)
    ListView task_cate_lv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.selected_tv)
    TextView selected_tv;
    @BindView(R.id.scroll_label_sr)
    NestedScrollView scroll_label_sr;

    /**
     * Name of the chip drawn as selected, compared by name in refreshLabels; it becomes the new
     * name after a successful add and is kept across state restore.
     */
    public String selectedLabel;
    public String newLabel;
    /**
     * Tag list from the last successful load; refreshLabels builds one chip per entry, in this
     * order.
     */
    public List<TaskData> labels = new LinkedList<>();
    /**
     * Label TextViews on screen, including the untagged add chip; the delete handler searches this
     * list by tag.
     */
    private List<TextView> labelViews = new LinkedList<>();
    private DutyView presenter;
    /**
     * Delete icons of chips not yet deleted; the edit toggle shows or hides every entry.
     */
    private List<ImageView> deleteViews = new LinkedList<>();
    /**
     * Ids of tags hidden during edit mode, sent together in one deleteDutyTags call when the user
     * saves.
     */
    private List<String> deletedIds=new LinkedList<>();
    private CustomDialog dialog3;
    /**
     * Set when the selected chip is among those deleted, so onDutyTagsDeleted posts an update
     * event for it.
     */
    private boolean labelsChanged;
    InputMethodManager inputMethodManager;



    @Override
    public void onDestroyView() {
        // The presenter is detached with the view; initViews creates a new one when the view is
        // built again.
        if (presenter!= null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating chips and building the input dialog.
        this.context = context;

    }


    View rootView;
    /**
     * Passed to every loadDutyTags call; it stays empty unless assigned from outside or restored
     * from saved state.
     */
    public String mainId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host activity's fragmentStack; the contains check keeps a
        // repeated onCreate from adding it twice.
        if (getActivity() instanceof Assistant_TaskActivity) {
            if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
            }
        } else if (getActivity() instanceof Assistant_DailyCheckActivity) {
            if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the view is created again, instead
        // of being inflated anew.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_choose, container, false);
        }
        // Restores the keys written by onSaveInstanceState before initViews starts loading tags
        // with mainId.
        if (savedInstanceState != null) {
            mainId=savedInstanceState.getString("mainID");
            selectedLabel = savedInstanceState.getString("selLabel");

        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void processMessage(Message msg) {

    }


    @Override
    public void DoBackPress() {
        // A back press only dismisses a loading dialog that may still be showing.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // These two keys are read back in onCreateView.
        outState.putString("selLabel", selectedLabel);
        outState.putString("mainID", mainId);
        super.onSaveInstanceState(outState);
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The presenter answers through this fragment's callbacks; loadDutyTags ends in
        // onDutyTagsLoaded or showDutyTagsError.
        presenter = new TaskPresenter2(this);
        txtvTitle.setText("选择标签");
        txtvMore.setText("编辑");
        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setOnClickListener(this);
        // The list view from the shared layout is hidden, and tags are shown as chips inside
        // rltSpecailDateRoot instead.
        task_cate_lv.setVisibility(View.GONE);
        selected_tv.setText("可选标签");
        rltSpecailDateRoot.setVisibility(View.VISIBLE);
        scroll_label_sr.setVisibility(View.VISIBLE);

        // The add chip is visible before the first load finishes; refreshLabels makes a new one
        // after each load.
        addAddButton();
        presenter.loadDutyTags(mainId);
    }

    public void refreshLabels() {
        // All chips are rebuilt from labels, so the container and both view lists are cleared
        // first to avoid stale or duplicate entries.
        rltSpecailDateRoot.removeAllViews();
        labelViews.clear();
        deleteViews.clear();
        // The back listener is attached only here, so it takes effect after the first successful
        // tag load.
        rltBackRoot.setOnClickListener(this);
        for (TaskData str : labels) {
            View inflate = View.inflate(context, R.layout.item_choose, null);
            TextView labelView = (TextView) inflate.findViewById(R.id.choose_detail_btn);
            ImageView deleteView = (ImageView) inflate.findViewById(R.id.choose_img);
            labelView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            // Both views carry the same TaskData as their tag, which is how a delete icon finds
            // its label view in onClick.
            labelView.setTag(str);
            deleteView.setTag(str);
            // Example: with selectedLabel "A" and labels A and B, only A's chip is selected; a
            // null selectedLabel selects none.
            if (str.getName().equals(selectedLabel)) {
                labelView.setSelected(true);
            } else {
                labelView.setSelected(false);
            }
            labelView.setText("" + str.getName());
            deleteViews.add(deleteView);
            labelViews.add(labelView);
            rltSpecailDateRoot.addView(inflate);
        }
        // The add chip is appended last, and each rebuild makes a fresh one.
        addAddButton();
    }

    View addButton;

    public void addAddButton() {
        // The add chip has no tag, which onClick uses to tell it from real labels; addButton holds
        // the latest one so edit mode can remove it.
        addButton = View.inflate(context, R.layout.item_choose, null);
        TextView addLabelView = (TextView) addButton.findViewById(R.id.choose_detail_btn);
        addLabelView.setOnClickListener(this);
        addLabelView.setBackgroundResource(R.drawable.fast_border);
        addLabelView.setTextColor(Color.parseColor("#2181d2"));
        addLabelView.setText("+ 添加");
        labelViews.add(addLabelView);
        rltSpecailDateRoot.addView(addButton);
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }


    void showAddLabelDialog() {
        // Input is limited to one line of at most 10 characters; the cancel button dismisses the
        // dialog and the confirm button calls submitNewLabel with this EditText.
        View contentView = View.inflate(context, R.layout.dialog_input, null);
        EditText editText = (EditText) contentView.findViewById(R.id.input_et);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        editText.setHint("请输入新标签（不超过10个字）");
        editText.setMaxLines(1);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        TextView positiveButton = (TextView) contentView.findViewById(R.id.positiveButton);
        ((TextView) contentView.findViewById(R.id.negativeButton)).setOnClickListener(this::dismissDialog);
        positiveButton.setOnClickListener(v -> submitNewLabel(editText, v));

        title.setText("添加新标签");
        dialog3 = new CustomDialog.Builder(context)
                .setContentView(contentView).create();


        // Posting to handler defers hiding the keyboard until the dismiss callback has returned;
        // selected_tv only supplies a window token.
        dialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 隐藏软键盘
                        inputMethodManager.hideSoftInputFromWindow(selected_tv.getWindowToken(), 0);
                    }
                });
            }
        });

        dialog3.show();

    }

    private void dismissDialog(View view) {
        dialog3.dismiss();
    }

    private void submitNewLabel(EditText editText, View v) {
        // Blank or whitespace-only input is rejected with a toast and the dialog stays open.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            SysUtils.showToast(getContext(), "输入标签为空");
            return;
        }
        // The loading dialog stays up until the list reloads (onDutyTagsLoaded) or an error
        // callback dismisses it.
        LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
        dialog3.dismiss();
        // The stored name is the untrimmed text, so leading or trailing spaces reach addDutyTag.
        newLabel = editText.getText().toString();
        presenter.addDutyTag(newLabel);
    }

    @Override
    public void onClick(View v) {
        if (R.id.choose_detail_btn == v.getId()) {
            // In edit mode the button reads 保存, and chip taps are ignored so they neither select a
            // label nor open the dialog.
            if (txtvMore.getText().equals("保存")) {
                return;
            }
            // Only the add chip has a null tag.
            if (v.getTag() == null) {
                // 显示添加新标签的对话框
                showAddLabelDialog();
            } else {
                TaskData data = (TaskData) v.getTag();
                // Picking a label posts its name with the value 1 and closes this screen through
                // the activity's back handling.
                EventBus.getDefault().post(new LabelSelectEvent(data.getName(), 1));
                getActivity().onBackPressed();
            }
        } else if (R.id.choose_img == v.getId()) {
            // Icons are INVISIBLE outside edit mode, so taps on them then do nothing.
            if(v.getVisibility()== View.INVISIBLE)return;
            // Deletion is only local here: the icon and its label are hidden and the id is queued
            // until save.
            deleteViews.remove(v);
            v.setVisibility(View.GONE);
            for (TextView labelView :
                    labelViews) {
                if (labelView.getTag() == null)
                    continue;
                // 有对应标签的textView
                if (labelView.getTag().equals(v.getTag())) {
                    labelView.setVisibility(View.GONE);
                    // Deleting the currently selected chip sets labelsChanged.
                    if (labelView.isSelected()) {
                        labelsChanged = true;
                    }
                    deletedIds.add(((TaskData) labelView.getTag()).getId());
                    // The loop breaks right after removing from labelViews, so iteration never
                    // continues over the changed list.
                    labelViews.remove(labelView);
                    break;
                }
            }
        } else if (R.id.txtvMore == v.getId()) {
            TextView btn = (TextView) v;
            // btBool is true when entering edit mode. Example: tapping 编辑 sets the text to 保存,
            // removes the add chip and shows the icons; tapping again with two queued ids makes
            // one deleteDutyTags call, restores 编辑 and hides the icons.
            boolean btBool = btn.getText().equals("编辑");
            if (btBool) {
                btn.setText("保存");
                rltSpecailDateRoot.removeView(addButton);
            } else {
                btn.setText("编辑");
                // With queued deletions the add chip returns through the reload's refreshLabels;
                // without them it is added back directly.
                if(deletedIds.size()>0){
                    LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
                    presenter.deleteDutyTags(deletedIds);
                }else{
                    addAddButton();
                }
                deletedIds.clear();


            }
            // Leaving edit mode makes icons INVISIBLE rather than GONE, which is the state the
            // click guard above checks.
            for (ImageView imgv :
                    deleteViews) {
                imgv.setVisibility(btBool ? View.VISIBLE : View.INVISIBLE);
            }


        } else if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDutySaved(TaskpeopleRespon body) {

    }

    @Override
    public void showApiError(ApiException e) {
        // Error callbacks toast the message and dismiss the loading dialog shown before the
        // request.
        SysUtils.showToast(getContext(), e.getMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyListLoaded(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon body) {
        // Marking the new name as selected makes the reload that follows draw its chip selected;
        // that reload also dismisses the loading dialog.
        selectedLabel = newLabel;

        presenter.loadDutyTags(mainId);

    }
    @Override
    public void onFilesUploaded(TaskpeopleRespon body) {

    }

    @Override
    public void showDutyTagsError(String msg) {
        SysUtils.showToast(getContext(), msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyUserInfoError(String msg) {

    }

    @Override
    public void onDutyUpdated(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyLoaded(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyLoadFailed(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon body) {

    }

    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon body) {

    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyReturned(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyChecked(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon body) {

    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyReceived(TaskpeopleRespon body) {

    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyReplied(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon body) {

    }

    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon body) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon body) {

    }

    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList body) {

    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList body) {
        // When data is null, labels is emptied but refreshLabels is not run, so the chips already
        // shown stay on screen.
        List<TaskData> data = body.getBody().getData();
        labels.clear();
        if (data != null) {
            labels.addAll(data);
            refreshLabels();
        }

        // Dismissed whether or not data came back, which ends the loading started by an add or
        // delete.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyTagAddError(String msg) {
        SysUtils.showToast(getContext(), msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon body) {
        SysUtils.showToast(getContext(), body.getBody().getInfo());
        // The list is reloaded after deletion; if the selected chip was deleted, selectedLabel is
        // posted with the value 2 and the flag is then reset.
        presenter.loadDutyTags(mainId);
        // 如果选中的标签被修改
        if (labelsChanged)
            EventBus.getDefault().post(new LabelSelectEvent(selectedLabel, 2));
        labelsChanged = false;
    }

    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList body) {

    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList body) {

    }

    @Override
    public void showDutySquareListError(String msg) {

    }

    @Override
    public void showDutyCategoriesError(String msg) {

    }

    @Override
    public void showPlanTimeError(String msg) {

    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void showDutyTransferError(String msg) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {
        SysUtils.showToast(getContext(), msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyDeleteError(String msg) {

    }



    @Override
    public void showDutyListError(String msg) {

    }

    @Override
    public void showUserTreeError(String msg) {
    }

    @Override
    public void showUploadError(String msg) {

    }

    @Override
    public void showDutyUpdateError(String msg) {

    }

    @Override
    public void showDutyRepliesError(String msg) {

    }

    @Override
    public void showAttachmentDeleteError(String msg) {

    }

    @Override
    public void showDutyHastenError(String msg) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    @Override
    public void showDutyReturnError(String msg) {

    }

    @Override
    public void showDutyCheckError(String msg) {

    }

    @Override
    public void showDutyCompleteError(String msg) {

    }

    @Override
    public void showExecutorTransferError(String msg) {

    }

    @Override
    public void showDutyReceiveError(String msg) {

    }

    @Override
    public void showDutySaveError(String msg) {

    }


}
