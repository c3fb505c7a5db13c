/*
 * Shows a searchable tree of departments and users so a task can be handed to another person. The
 * user picks someone, types a reason in a dialog, and the task is submitted. `initView` binds the
 * views and asks the presenter for the full tree. A search asks for a flat list instead, and the
 * `searching` flag tells `onTaskPeopleListLoaded` which of the two shapes to build into `list`.
 * Tapping a user node opens the reason dialog. Confirming it sets `submitting` and calls either
 * `transferDuty` or `transferExecutor` depending on `type`. The matching success or error callback
 * then dismisses the loading dialog, and on success the screen closes after one second.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.DutyView;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view2.TaskPeopleView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view callback (`TaskPeopleView`) and as the tree adapter's node-click
 * listener. Most presenter callbacks are left empty because only the user-tree load and the two
 * transfer results matter on this screen.
 */
public class TransferFragment extends BaseFragment implements View.OnClickListener, TaskPeopleView, TreeSelectListener {


    View rootView;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.rv_tree_people)
    RecyclerView rv_tree_people;

    /**
     * The nodes shown in the RecyclerView. The list is cleared and refilled on every load or
     * search, then handed to a new adapter.
     */
    protected List<TreeNode> list = new LinkedList<>();
    /**
     * 1 selects the 转交 wording and `presenter.transferDuty`; any other value selects 转派 and
     * `presenter.transferExecutor`.
     */
    public int type;
    /**
     * Sent with every tree load and every transfer call. It survives recreation through
     * `onSaveInstanceState`.
     */
    public String mainId;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    private DutyView presenter;

    /**
     * Set just before a search request and cleared after any list arrives. It decides whether the
     * response is read as a flat user list or as a department tree.
     */
    private boolean searching;

    InputMethodManager inputMethodManager;
    private CustomDialog dialog4;

    /**
     * Guards `onClick(TreeNode, int)` so that a second transfer cannot start while one is in
     * flight.
     */
    private boolean submitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be `Assistant_TaskActivity`. The `contains` check keeps
        // the fragment from being pushed twice onto that activity's `fragmentStack`.
        if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and reused when the view is recreated. `initView` still runs
        // each time, so the views are rebound and the tree is reloaded.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_task_transfer, container, false);

        if (savedInstanceState != null) {
            // These keys must match the ones written in `onSaveInstanceState`.
            mainId = savedInstanceState.getString("mainID");
            type = savedInstanceState.getInt("type");
        }

        initView(rootView);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putString("mainID", mainId);
        outState.putInt("type", type);
    }

    private void initView(View rootView) {

        ButterKnife.bind(this, rootView);
        // Keeps the window from resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        presenter = new TaskPresenter2(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_people.setLayoutManager(layoutManager);

        txtvMore.setText("发送");

        txtvMore.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the keyboard's search action triggers a query. Returning false in every case leaves
        // the event unconsumed.
        search_et.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // An empty query is rejected with a toast, and no request is made.
                if (TextUtils.isEmpty(search_et.getText())) {
                    SysUtils.showToast(getContext(), "搜索条件为空!");
                    return false;
                }

                inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

                LoadingDialog.getInstance().showLoading(getContext(), "正在搜索...", this);
                // Must be set before the request so that `onTaskPeopleListLoaded` builds the flat
                // search list rather than the tree.
                searching = true;
                presenter.loadUserTree("APPRWXZS", search_et.getText().toString(), mainId, "");
            }
            return false;
        });

        LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);

        // The initial load passes an empty search string, which requests the full tree.
        presenter.loadUserTree("APPRWXZS", "", mainId, "");

        if (type == 1)
            txtvTitle.setText("转交");
        else
            txtvTitle.setText("转派");
    }

    @Override
    public void DoBackPress() {

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showApiError(ApiException exception) {

        submitting = false;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutySaved(TaskpeopleRespon respon) {

    }

    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList respon) {

        // Search results are flat. Entries whose addtype is "2" or "0" are dropped, and entries
        // whose isUserAuth is 2 are shown but cannot be checked.
        if (searching) {
            List<TaskData> users = respon.getBody().getData();

            list.clear();

            for (int i = 0; i < users.size(); i++) {
                if (!users.get(i).getAddtype().equals("2") && !users.get(i).getAddtype().equals("0")) {

                    UserTree userTree = new UserTree();
                    userTree.setId(users.get(i).getId());
                    userTree.setRealName(users.get(i).getRealName());
                    userTree.setAddtype(users.get(i).getAddtype());
                    userTree.setDeptId(users.get(i).getDeptId());
                    userTree.setIsUserAuth(users.get(i).getIsUserAuth());


                    // The label is built from the role name of this freshly made `UserTree`, and
                    // only the fields set above are copied onto it.
                    TreeNode<UserTree> treeNode = new TreeNode(userTree.getId(), userTree.getDeptId(), buildUserLabel(userTree.getRealName(), userTree.getRoelName()), userTree);

                    treeNode.setCheckable(userTree.getIsUserAuth() != 2);

                    list.add(treeNode);
                }
            }

        } else {
            list.clear();
            // Expects at least one entry in the data list. The first entry is the root: its
            // children become the tree, and the root itself is prepended by `addChildNodes`.
            List<ChildList> childList = respon.getBody().getData().get(0).getChildList();
            TaskData selfData = respon.getBody().getData().get(0);
            if (childList != null && (childList.size() > 0)) {
                addChildNodes(childList, selfData);
            }

        }

        searching = false;
        // A new adapter is built on every load so that it reflects the rebuilt `list`.
        adapter = new TreeNodeAdapter(rv_tree_people, getContext(), list, 1, R.drawable.tree_open, R.drawable.tree_close);
        adapter.refresh();
        // Node clicks are routed to `onClick(TreeNode, int)`, which opens the reason dialog.
        adapter.setOnTreeNodeClickListener((TreeSelectListener) (treeNode, position) -> onClick(treeNode, position));

        rv_tree_people.setAdapter(adapter);

        LoadingDialog.getInstance().dismissLoading();
    }


    /**
     * Builds the user's display label. With role "R" and name "Ab" the text is "Ab (R)", and both
     * spans start at index 3, so only "(R)" is grey and shown at 0.8 size. An empty role returns
     * just the name.
     */
    private SpannableString buildUserLabel(String realName, String roelName) {

        if (TextUtils.isEmpty(roelName)) {
            return new SpannableString(realName);
        }

        // role name shown after the user name, grey and smaller
        SpannableString span = new SpannableString(realName + " (" + roelName + ")");
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), realName.length() + 1, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new RelativeSizeSpan(0.8f), realName.length() + 1, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }


    /**
     * Flattens the department tree depth-first into `list`: each department node is followed by
     * its users, then by its sub-departments. Only the top-level call passes `selfData`. The
     * recursive calls pass null, so the root is prepended once. It is inserted at index 0 of the
     * list that was passed in, which changes that list.
     */
    void addChildNodes(List<ChildList> ChildList, TaskData selfData) {

        if (selfData != null) {
            ChildList childList = new ChildList();
            {
                childList.setId(selfData.getId());
                childList.setPid(selfData.getPid());
                childList.setName(selfData.getName());
                childList.setLevel(selfData.getLevel());
                childList.setUserTree(selfData.getUserTree());
                ChildList.add(0, childList);
            }
        }

        for (ChildList cl : ChildList) {

            // Department nodes carry a `ChildList` as their data, so `onClick` ignores them.
            list.add(new TreeNode(cl.getId(), cl.getPid(), cl.getName(), cl));

            if (cl.getUserTree() != null) {
                for (UserTree ut : cl.getUserTree()) {

                    TreeNode<UserTree> treeNode = new TreeNode(ut.getId(), ut.getDeptId(), ut.getRealName(), ut);

                    treeNode.setCheckable(ut.getIsUserAuth() != 2);

                    // Users with any non-empty addtype are left out of the tree.
                    if (!TextUtils.isEmpty(ut.getAddtype())) continue;

                    list.add(treeNode);
                }
            }

            if (cl.getChildList() != null && (cl.getChildList().size() > 0)) {
                addChildNodes(cl.getChildList(), null);
            }
        }
    }


    @Override
    public void showUserTreeError(String msg) {

        SysUtils.showToast(getContext(), msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showDutyTagsError(String s) {

    }

    @Override
    public void showDutyCategoriesError(String s) {

    }

    @Override
    public void showDutySquareListError(String s) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onDutyListLoaded(TaskpeopleRespon respon) {

    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList respon) {

    }

    @Override
    public void onFilesUploaded(TaskpeopleRespon respon) {

    }

    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList respon) {

    }

    @Override
    public void onDutyUpdated(TaskpeopleRespon respon) {

    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList respon) {

    }

    @Override
    public void showDutySaveError(String msg) {

    }

    @Override
    public void onDutyLoaded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyListError(String msg) {

    }

    @Override
    public void onDutyLoadFailed(TaskpeopleRespon respon) {

    }

    @Override
    public void showUploadError(String msg) {

    }

    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyUpdateError(String msg) {

    }

    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyRepliesError(String msg) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon respon) {

    }

    @Override
    public void showAttachmentDeleteError(String msg) {

    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyHastenError(String msg) {

    }

    @Override
    public void onDutyReturned(TaskpeopleRespon respon) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    @Override
    public void onDutyChecked(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyReturnError(String msg) {

    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyCheckError(String msg) {

    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon respon) {

        // The toast stays up for one second and is then cancelled. After that the activity's back
        // press closes the screen, but only if the fragment is still attached.
        Toast toast = SysUtils.showToast(getContext(), respon.getBody().getInfo());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();

                if (getActivity() != null) getActivity().onBackPressed();

            }
        }, 1000);

        // Tells EventBus subscribers that a transfer finished, so they can refresh.
        EventBus.getDefault().post(new TreeRenderData(5,null,null));

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyCompleteError(String msg) {

    }

    @Override
    public void onDutyReceived(TaskpeopleRespon respon) {

    }

    @Override
    public void showExecutorTransferError(String msg) {

        // Clears the guard so that the user can pick someone and submit again.
        submitting = false;
        SysUtils.showToast(getContext(), msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyReceiveError(String msg) {

    }

    @Override
    public void onDutyReplied(TaskpeopleRespon respon) {

    }

    @Override
    public void showPlanTimeError(String msg) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon respon) {

        // Same as onExecutorTransferred: close after 1000 ms, keeping submitting set until then.
        Toast toast = SysUtils.showToast(getContext(), respon.getBody().getInfo());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();

                if (getActivity() != null) getActivity().onBackPressed();

            }
        }, 1000);

        EventBus.getDefault().post(new TreeRenderData(5,null,null));

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyTransferError(String msg) {

        // Clears the guard so that the user can pick someone and submit again.
        submitting = false;
        SysUtils.showToast(getContext(), msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon respon) {

    }

    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyDeleteError(String msg) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyUserInfoError(String msg) {

    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyTagAddError(String msg) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {

    }

    /**
     * Replaced on each list load.
     */
    TreeNodeAdapter adapter;

    @Override
    public void onClick(TreeNode treeNode, int position) {

        // Only user nodes open the dialog, and only when no submit is pending.
        if (!(treeNode.data instanceof UserTree) || submitting) return;

        // The node must be checkable, half-checked or checked.
        if (!treeNode.isCheckable() && !treeNode.isHalfChecked() && !treeNode.isChecked()) return;

        // The reason dialog's title and hint depend on `type`, using the same 1-versus-other split
        // as the submit call.
        View view = View.inflate(getContext(), R.layout.dialog_input, null);

        EditText contentEt = view.findViewById(R.id.input_et);
        TextView titleTv = view.findViewById(R.id.title);

        if (type == 1) {
            titleTv.setText("转交原因");
            contentEt.setHint("输入转交给其他人的原因");
        } else {
            titleTv.setText("转派原因");
            contentEt.setHint("输入转派给其他人的原因");
        }

        TextView positiveButton = view.findViewById(R.id.positiveButton);
        TextView negativeButton = view.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener((v -> {
            dialog4.dismiss();
        }));

        positiveButton.setOnClickListener((v -> {
            // The dialog's dismiss listener hides the keyboard.
            dialog4.hide();
            dialog4.dismiss();

            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

            // The loading dialog stays up until a transfer success or error callback dismisses it.
            LoadingDialog.getInstance().showLoading(getContext(), "正在处理...", this);

            // Stays true until showApiError, showDutyTransferError or showExecutorTransferError clears it,
            // blocking a second submit.
            submitting = true;

            if (type == 1) {
                // The node's label is passed as plain text. For search results it includes the
                // role suffix when a role is present.
                presenter.transferDuty(mainId, treeNode.getId(), treeNode.getLabel().toString(), contentEt.getText().toString());
            } else {
                presenter.transferExecutor(mainId, treeNode.getId(), treeNode.getLabel().toString(), contentEt.getText().toString());
            }
        }));

        // the dialog is built for every click so it shows the view wired to this node
        dialog4 = new CustomDialog.Builder(getContext())
                .setContentView(view)
                .create();
        // Hides the keyboard however the dialog is closed, whether by cancel, confirm or back.
        dialog4.setOnDismissListener((dia -> hideKeyboard(dia)));

        dialog4.show();
    }

    private void hideKeyboard(DialogInterface dia) {

        inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {

        // Hides the keyboard before the view goes away. It is skipped when `initView` never ran.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }

        super.onDestroyView();
    }
}
