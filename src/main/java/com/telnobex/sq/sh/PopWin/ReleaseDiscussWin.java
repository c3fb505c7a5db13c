/*
 * Popup for posting a discussion topic about a report indicator and choosing users to notify. A
 * DiscussPresenter is created with this class as its view, so results come back through the
 * callbacks below. The first tap on the notify image loads the user tree. showDiscussTaskPeople
 * then flattens it into allNodes and asks the UserListProvider for a UserList_Land, which reports
 * picks back through onUserSelected into selectedNodes. Submitting sends the selected ids, the
 * report fields and the URL-encoded text through insertTopical. On success it shows a toast and
 * closes itself after a second.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telnobex.sq.bean.request.releasetopical.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.Data;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.IndicatorParam;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.MessageView;
import com.telnobex.sq.sh.view2.DiscussView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own click listener, as the selection listener for the user list, as the presenter's
 * view and as the back-press handler of the loading dialog.
 */
public class ReleaseDiscussWin extends BasePopWin implements
        View.OnClickListener,
        UserList_Land.OnUserSelectedListener, DiscussView, DialogCallbacks.BackPressListener {
    @BindView(R.id.win_close_ll)
    LinearLayout win_close_ll;
    @BindView(R.id.notify_land_img)
    ImageView notify_land_img;
    @BindView(R.id.notify_user_text)
    TextView notify_user_text;
    @BindView(R.id.release_content_et)
    EditText release_content_et;
    @BindView(R.id.win_release_txtv)
    TextView win_release_txtv;

    /**
     * Creates and shows the user list once tree data arrives. The window it returns is kept in
     * userListWin.
     */
    public UserListProvider userListCallback;
    public List<Data> selectedData = new LinkedList<>();
    /**
     * Picked user nodes. Their ids become the userIdList of a submitted topic, and the list is
     * handed to the user list so it can show the current choice.
     */
    List<TreeNode> selectedNodes = new LinkedList<>();
    /**
     * Flat list of department and user nodes, cleared and rebuilt from each tree response.
     */
    List<TreeNode> allNodes = new LinkedList<>();
    private MessageView presenter;
    /**
     * Only used to delay the close after a successful post. It is built on the constructing
     * thread's looper, so the delayed close runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * The last toast shown here, cancelled in dismiss so it does not linger after the popup
     * closes.
     */
    Toast toast = null;

    View.OnClickListener contentClickListener;
    /**
     * May be null. In that case no report fields are filled into the request bodies.
     */
    IndicatorParam reportInfo;
    private String rptParam = "";
    private String kpiName = "";
    /**
     * Null until showAtLocation runs. The user list is shown against the same parent.
     */
    private View anchorView;
    /**
     * Null until the tree has loaded. dismiss resets it when it closes an open list.
     */
    UserList_Land userListWin;

    public ReleaseDiscussWin(Context context, IndicatorParam reportInfo, View.OnClickListener contentClickListener, UserListProvider userListCallback, String rptParam, String kpiName) {
        super(context);
        this.userListCallback = userListCallback;
        this.contentClickListener = contentClickListener;
        this.rptParam = rptParam;
        this.kpiName = kpiName;
        this.reportInfo = reportInfo;
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        initView();
    }


    private void initView() {
        initViews();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_releasediscuss);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // The parent is kept so a later tap can open the user list on the same window.
        this.anchorView = parent;
        super.showAtLocation(anchorView, gravity, x, y);

    }

    private void initViews() {
        // The presenter holds this popup as its view and is released in dismiss.
        presenter = new DiscussPresenter(this, getActivity());
        win_close_ll.setOnClickListener(this::onCloseClick);
        notify_land_img.setOnClickListener(this);
        win_release_txtv.setOnClickListener(this);
        // Taps on the text field go to the caller's listener.
        release_content_et.setOnClickListener(contentClickListener);
        release_content_et.setOnEditorActionListener(this::onEditorAction);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action hides the keyboard and is consumed. Other actions return false so
        // the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //隐藏软键盘方法
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(release_content_et.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (R.id.win_release_txtv == v.getId()) {
            // Disabled before any check to block double submits. It is re-enabled on empty
            // content, in onInsertTopicalError and in onInsertTopicalFinished, but not on success.
            win_release_txtv.setEnabled(false);
            // Text made only of whitespace counts as empty because of the trim.
            if (release_content_et.getText().toString().trim().equals("") || release_content_et.getText().toString() == null) {
                Toast.makeText(getActivity(), "讨论内容为空！", Toast.LENGTH_SHORT).show();
                win_release_txtv.setEnabled(true);
                return;
            }
            Body body = new Body();
            // With no selection, nodes stays null, so userIdList is null rather than an empty
            // list. Selected ids 12 and 40 give ["12", "40"].
            List<String> nodes = null;
            for (int i = 0; i < selectedNodes.size(); i++) {
                if (nodes == null)
                    nodes = new LinkedList<>();
                nodes.add(selectedNodes.get(i).getId() + "");
            }
            body.setUserIdList(nodes);
            // The mapping does not follow the names: indicatorId goes to datechar, indicatorName
            // to cateid and indicatorType to titlname.
            if (null != reportInfo) {
                body.setShopid(reportInfo.shopId);
                body.setKpiid(reportInfo.kpiId);
                body.setRptid(reportInfo.rptId);
                body.setDatechar(reportInfo.indicatorId);
                body.setKpiname(kpiName);
                body.setCateid(reportInfo.indicatorName);
                body.setTitlname(reportInfo.indicatorType);
                body.setRptname(reportInfo.mainName);
                body.setRptparam(rptParam);
            }
            String nc = release_content_et.getText().toString().trim();
            // The trimmed text is URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c". UTF-8 is
            // always supported, so the catch branch, which would send the raw text, does not run
            // in practice.
            try {
                nc = URLEncoder.encode(nc, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            body.setTopicalcontent(nc);
            presenter.insertTopical(body);
        } else if (R.id.notify_land_img == v.getId()) {
            // The first tap loads the tree. Later taps toggle the list window that already exists.
            if (null == userListWin) {
                com.telnobex.sq.bean.request.storeuser.Body storbody = new com.telnobex.sq.bean.request.storeuser.Body();
                if (null != reportInfo) {
                    List<String> codes = new LinkedList<>();
                    codes.add(reportInfo.shopId);
                    storbody.setCateId(reportInfo.indicatorName);
                    storbody.setRptId(reportInfo.rptId);
                    storbody.setCodeList(codes);
                }
                // The loading dialog uses this as its back-press listener. It is hidden again by
                // showDiscussTaskPeople, by the store-user callbacks or by DoBackPress.
                LoadingDialog.getInstance().showLoading(getActivity(), "", this, false);
                presenter.loadUserTree("", "", "", "0");
            } else {
                if (userListWin.isShowing()) {
                    userListWin.dismiss();
                } else {
                    // Reopens the kept list at the right edge of the same parent, with no offset.
                    userListWin.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        if (null != toast) {
            toast.cancel();
        }
        if (userListWin != null) {
            if (userListWin.isShowing()) {
                userListWin.dismiss();
                userListWin = null;
                return;
            }
        }
        presenter.release();
        super.dismiss();
    }

    @Override
    public void onMessageReplyDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }

    @Override
    public void showDeleteMessageBody(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void showReleaseTopicalBody(com.telnobex.sq.bean.respone.releasetopical.Body body) {
        // After the info toast, tapping the close area a second later goes through dismiss. If the
        // user list is still showing, only that list closes.
        toast = Toast.makeText(getActivity(), body.getInfo(), Toast.LENGTH_SHORT);
        toast.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                win_close_ll.callOnClick();
            }
        }, 1000);
    }

    @Override
    public void onMessageOrReplyInserted(String rt) {

    }

    @Override
    public void showReleaseTopical(ReleaseTopicalResponseBean mReleaseTopicalResponseBean) {
        // Only shows the info text. It does not close the popup or re-enable the post button.
        toast = Toast.makeText(getActivity(), mReleaseTopicalResponseBean.getBody().getInfo(), Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showDiscussItems(List<com.telnobex.sq.bean.respone.discussall.Data> info) {

    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean mDiscussAllResponseBean) {

    }

    @Override
    public void showSelectNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void showSelectMessage(SelectMessageResponseBean mSelectMessageResponseBean) {

    }

    @Override
    public void onDeleteMessageReplyFailed(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }

    @Override
    public void showDeleteMessage(DeletemessageResponseBean mDeletemessageResponseBean) {

    }

    @Override
    public void showDiscussObject(Object obj) {

    }

    @Override
    public void updateSelectMessageItems(List<com.telnobex.sq.bean.respone.selectmessage.Data> items) {

    }

    @Override
    public void showStoreUserBody(com.telnobex.sq.bean.respone.storeuser.Body body) {
        // Hides the loading dialog and shows nothing else.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showStoreUser(StoreUserResponseBean mStoreUserResponseBean) {
        // Hides the loading dialog and shows the server's info message.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getActivity(), mStoreUserResponseBean.getBody().getInfo());
    }

    @Override
    public void onMessageDeleted(String rt) {

    }

    @Override
    public void refreshDiscussItems(List<com.telnobex.sq.bean.respone.discussall.Data> info) {

    }

    @Override
    public void onInsertTopicalError(ApiException ae) {
        // Shows the error prefixed with a fixed label and enables posting again so the user can
        // retry.
        toast = Toast.makeText(getActivity(), "发布失败：" + ae.getMessage(), Toast.LENGTH_SHORT);
        toast.show();
        win_release_txtv.setEnabled(true);
    }

    @Override
    public void showViewNewsMessage(String msg) {

    }

    @Override
    public void showHotTalkItems(List<com.telnobex.sq.bean.respone.selecthottalk.Data> info) {

    }

    @Override
    public void onStoreUsersError(ApiException ae) {
        // Only hides the loading dialog. userListWin stays null, so the next notify tap starts a
        // fresh load.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onInsertTopicalFinished() {
        // Re-enables posting when the presenter reports the insert request has ended.
        win_release_txtv.setEnabled(true);
    }

    @Override
    public void showDiscussResult(ApiException e) {

    }

    @Override
    public void showDiscussError(String msg) {

    }

    @Override
    public void onSingleReplyInserted(String msg) {

    }

    @Override
    public void onAllMessagesError(ApiException ae) {

    }

    @Override
    public void onDeleteMessageReplyError(ApiException ae) {

    }

    @Override
    public void onAllMessagesFinished() {

    }

    @Override
    public void onStoreUsersFinished() {

    }

    @Override
    public void onDeleteMessageReplyFinished() {

    }

    @Override
    public void onViewNewsFinished() {

    }

    @Override
    public void onSingleReplyFinished() {

    }

    @Override
    public void onDeleteTalkReplyFinished() {

    }

    @Override
    public void onDeleteMessageFinished() {

    }

    @Override
    public void onMessageOrReplyFinished() {

    }

    @Override
    public void onHotTalkFinished() {

    }

    @Override
    public void onDiscussListFinished() {

    }

    @Override
    public void onOneTalkNewsFinished() {

    }

    @Override
    public Dialog getDiscussDialog() {
        // Always returns null, so no dialog is handed back to callers.
        return null;
    }

    @Override
    public void showDiscussTaskPeople(TaskpeopleResponList mTaskpeopleResponList) {
        // getBody().getData() must be non-null for the empty check to work.
        LoadingDialog.getInstance().dismissLoading();
        allNodes.clear();
        // Only the first root of the response is used, and an empty data list gives no nodes. The
        // node list is rebuilt from scratch each time.
        if (!mTaskpeopleResponList.getBody().getData().isEmpty()) {
            collectNodes(mTaskpeopleResponList.getBody().getData().get(0).getChildList(),mTaskpeopleResponList.getBody().getData().get(0) );
        }
        // This popup is passed both as the click listener and as the selection listener. The
        // returned window is kept so later taps toggle it instead of reloading.
        userListWin = userListCallback.showUserlist(this, this, allNodes, selectedNodes);
    }

    /**
     * Flattens the tree depth-first into allNodes. The root, when given, comes first with its
     * users, and then each child department is followed by its users and its own sub-departments.
     * For root A with user u1 (role Mgr) and child B with user u2, the order is A, "u1(Mgr)", B,
     * u2. childLists must be non-null, and recursive calls pass only non-empty lists.
     */
    void collectNodes(List<ChildList> childLists, TaskData taskData) {
        if(taskData!=null){
            // The root is copied into a ChildList so it can share the child handling. Only its id,
            // pid and name reach the node.
            ChildList childList = new ChildList();
            childList.setId(taskData.getId());
            childList.setPid(taskData.getPid());
            childList.setName(taskData.getName());
            childList.setLevel(taskData.getLevel());
            childList.setUserTree(taskData.getUserTree());
            TreeNode<ChildList> treeNode = new TreeNode<ChildList>(childList.getId(), childList.getPid(), childList.getName());
            treeNode.setCheckable(true);
            allNodes.add(treeNode);
            if (childList.getUserTree() != null && childList.getUserTree().size() > 0) {
                for (UserTree userTree : childList.getUserTree()) {
                    // A user whose id equals AppConstants.mobile is left out of the list.
                    if (userTree.getId().equals(AppConstants.mobile)) {
                    } else {
                        // Users are linked to their department through deptId as parent id. Only
                        // root-level users get the role suffix.
                        TreeNode<UserTree> treeNode1 = new TreeNode<UserTree>(userTree.getId(), userTree.getDeptId(), userTree.getRealName()+formatSuffix(userTree.getRoelName()));
                        // Users with isUserAuth 2 are listed but cannot be checked.
                        treeNode1.setCheckable(userTree.getIsUserAuth() != 2);
                        allNodes.add(treeNode1);
                    }
                }
            }
        }
        for (ChildList childList : childLists) {
            TreeNode<ChildList> treeNode = new TreeNode<ChildList>(childList.getId(), childList.getPid(), childList.getName());
            treeNode.setCheckable(true);
            allNodes.add(treeNode);
            if (childList.getUserTree() != null && childList.getUserTree().size() > 0) {
                for (UserTree userTree : childList.getUserTree()) {
                    if (userTree.getId().equals(AppConstants.mobile)) {
                    } else {
                        TreeNode<UserTree> treeNode1 = new TreeNode<UserTree>(userTree.getId(), userTree.getDeptId(), userTree.getRealName());
                        treeNode1.setCheckable(userTree.getIsUserAuth() != 2);
                        allNodes.add(treeNode1);
                    }
                }
            }
            if (childList.getChildList() != null && childList.getChildList().size() > 0) {
                // Passing null here adds no second root node for the sub-departments.
                collectNodes(childList.getChildList(), null);
            }
        }

    }

    /**
     * Returns "" for null or empty text, otherwise the text in parentheses, so "Manager" becomes
     * "(Manager)".
     */
    private String formatSuffix(String text){
        if(TextUtils.isEmpty(text)){
            return "";
        }else{
            return "("+text+")";
        }
    }

    /**
    * UserList_Land 选中用户
    */
    @Override
    public void onUserSelected(List<TreeNode> selectedNodes) {
        // The selection is copied into the kept list instead of keeping the caller's list.
        this.selectedNodes.clear();
        this.selectedNodes.addAll(selectedNodes);
        notify_user_text.setText("");
        // Names are joined with two spaces, each followed by them, so picking Li and Wang shows
        // "Li  Wang  ".
        for (TreeNode treeNode : this.selectedNodes) {
            notify_user_text.setText(notify_user_text.getText() + treeNode.getName().toString() + "  ");
        }
    }



    /**
     * Implemented by the host. It must build and show the user list and return it so this popup
     * can toggle and dismiss it.
     */
    public interface UserListProvider {
        UserList_Land showUserlist(View.OnClickListener listener, UserList_Land.OnUserSelectedListener listenerChilds, List<TreeNode> allNodes, List<TreeNode> selectedNodes);
    }


    @Override
    public void DoBackPress() {
        // Back during loading only hides the dialog. The request itself is not cancelled here.
        LoadingDialog.getInstance().dismissLoading();
    }
}
