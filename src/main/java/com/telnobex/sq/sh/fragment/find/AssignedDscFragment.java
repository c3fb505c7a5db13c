/*
 * Lets the user pick people from an organization tree in one of three modes set by selectType:
 * assign (1), copy (2) or report (3). The public lists selectedUsers, labelUsers and selectedIds
 * hold the earlier picks; onCreate stores them in the arguments, and initViews restores them when
 * the fragment is recreated. A call to presenter.loadUserTree comes back in
 * onTaskPeopleListLoaded, which either flattens the nested department data into treeNodes for the
 * tree adapter (searchMode 1) or shows a flat list of keyword matches (searchMode 2). Picks made
 * in the flat list are copied onto the matching tree nodes, and refreshCheckStates recomputes the
 * department boxes when the tree is shown again. confirmSelection gathers the fully checked user
 * nodes, pops the back stack once or twice, and posts a TreeRenderData event on EventBus.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.TaskPeopleAdapter;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.DutyView;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view2.TaskPeopleView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks from the header, the confirm button, the "add self" button and the search-result
 * rows and boxes. It also serves as the tree adapter's SelectCallback and as the presenter's view,
 * so every result and selection event comes back to this object.
 */
public class AssignedDscFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeNodeAdapter.SelectCallback, TaskPeopleView {

    @BindView(R.id.add_own_tv)
    TextView add_own_tv; // 增加自己按钮
    /**
     * Kept across view recreation, so onCreateView inflates the layout only once, but initViews
     * still runs, rebinds and reloads the tree each time.
     */
    View rootView;
    @BindView(R.id.ll_tree_people)
    LinearLayout ll_tree_people;
    @BindView(R.id.lv_tree_people)
    ListView lv_tree_people;
    /**
     * Stays null until the first full-tree load arrives; confirmSelection returns at once while it
     * is null.
     */
    TreeNodeAdapter treeAdapter;
    InputMethodManager inputMethodManager;
    /**
     * Assigned only when a keyword search result arrives (searchMode 2).
     */
    TaskPeopleAdapter selectedPeopleAdapter;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rv_tree_people)
    RecyclerView rv_tree_people;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.sel_people_ll)
    LinearLayout sel_people_ll;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * Recreated on every initViews call with this fragment as its view.
     */
    private DutyView presenter;
    private Context context;
    /**
     * A flat depth-first list of department and user nodes: each department comes first, then its
     * users, then its sub-departments. The tree builders fill it, refreshCheckStates and the
     * search-mode code read it, and the search-row clicks in onClick update it.
     */
    protected List<TreeNode> treeNodes = new LinkedList<>();
    /**
     * User nodes that the tree builders pre-checked from the earlier picks; its size becomes the
     * first count shown after a tree load.
     */
    protected List<TreeNode> selectedNodes = new LinkedList<>();
    /**
     * Earlier assign picks: addTreeNodes checks them (or drops them when their addtype is "2"),
     * and addLabelTreeNodes makes them uncheckable.
     */
    public List<UserTree> selectedUsers = new LinkedList<>();
    /**
     * The list posted to listeners. initViews seeds it with the earlier picks for the mode, and
     * the add-self button and confirmSelection rebuild it.
     */
    public List<UserTree> resultUsers = new LinkedList<>();
    /**
     * Earlier copy picks: addLabelTreeNodes checks them, and addTreeNodes makes them uncheckable.
     */
    public List<UserTree> labelUsers = new LinkedList<>();
    /**
     * Filled only in report mode with the id and label of each checked user, then posted with
     * event code 7.
     */
    public List<RenderList> resultRenders = new LinkedList<>();
    /**
     * Only addReportTreeNodes uses these ids to decide which nodes start checked.
     */
    public List<String> selectedIds = new LinkedList<>(); //    -- 选中的人员id数组
    /**
     * Filled by addTreeNodes. Search results whose id is listed here are left out of the flat
     * list.
     */
    public List<String> removedIds = new LinkedList<>(); //    -- addtype为2的已选人员id
    /**
     * Ids of the user nodes fully checked at the moment a keyword search returns, handed to the
     * search adapter as the starting selection.
     */
    private List<String> selectedIdList = new LinkedList<>();
    /**
     * Counts fully checked users. refreshCheckStates adds to it, and onCheckChange resets it and
     * recounts from scratch.
     */
    int selectedCount = 0;

    /**
     * Value 3 is report mode; any value other than 2 or 3 takes the assign paths (title, tree
     * builder and seeding).
     */
    public int selectType;//1指派，2抄送


    /**
     * 1 shows the whole tree in the RecyclerView; 2 shows keyword matches in the ListView.
     */
    int searchMode = 1; //    -- 搜索模式
    /**
     * Only ever set to false in the shown code, by finding a user whose addtype is "2"; once
     * false, the add-self button stays hidden after every tree load.
     */
    boolean allowAddOwn = true; //    -- 是否允许添加“自己”按钮
    /**
     * Sent with every loadUserTree call; onCreate replaces it when the host is the daily-check
     * activity.
     */
    private String authCode = "APPRWXZS"; //    -- 权限编码
    /**
     * A running leaf count that countLeaves adds to as a side effect; refreshCheckStates resets it
     * to 0 after each department so the next count starts clean.
     */
    int leafCount = 0;

    @Override
    public void onAttach(Context context) {
        // Stored for building layout managers, adapters, loading dialogs and toasts, all of which
        // happen after attach.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity keeps its own stack of fragments. The contains check stops a duplicate
        // entry when onCreate runs again for the same instance; other host activities are left
        // alone.
        if(getActivity() instanceof Assistant_TaskActivity){
          if(!((Assistant_TaskActivity)getActivity()).fragmentStack.contains(this))
              ((Assistant_TaskActivity)getActivity()).fragmentStack.add(this);
        }
        else  if(getActivity() instanceof Assistant_DailyCheckActivity) {
            if(!((Assistant_DailyCheckActivity)getActivity()).fragmentStack.contains(this))
            ((Assistant_DailyCheckActivity)getActivity()).fragmentStack.add(this);
            authCode = "APPJYRFP";
        }
        // The arrays are built with toArray(), so they are Object[]; initViews filters them back
        // by type with instanceof.
        Bundle bundle = new Bundle();
        bundle.putSerializable("selPeople", selectedUsers.toArray());// 选中的人员
        bundle.putSerializable("selPeoples", selectedIds.toArray());// 选中的人员IDs（用于汇报）
        bundle.putSerializable("label_btn", labelUsers.toArray());// 选中的人员（用于抄送）
        bundle.putInt("type", selectType);
        // The arguments are set only on first creation, so after recreation the snapshot taken on
        // the first onCreate survives instead of the empty lists of the new instance.
        if (savedInstanceState == null) setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps its views across onDestroyView and onCreateView cycles.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_assi_dsc, container, false);
        }
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    private void initViews(View rootView, Bundle savedInstanceState) {

        // Restoring happens only on recreation (savedInstanceState not null). On a first creation
        // the public lists are used as they stand, since the bundle was just built from them.
        if (getArguments() != null && savedInstanceState != null) {
            this.selectType = getArguments().getInt("type");

            // Each entry is checked with instanceof before the cast, so other kinds of elements
            // are skipped rather than failing.
            Object[] obj = (Object[]) getArguments().getSerializable("selPeople");
            for (int i = 0; i < obj.length; i++) {
                if (obj[i] instanceof UserTree) {
                    selectedUsers.add((UserTree) obj[i]);
                }
            }
            Object[] obj1 = (Object[]) getArguments().getSerializable("label_btn");
            for (int i = 0; i < obj1.length; i++) {
                if (obj1[i] instanceof UserTree) {
                    labelUsers.add((UserTree) obj1[i]);
                }
            }

            Object[] obj2 = (Object[]) getArguments().getSerializable("selPeoples");
            for (int i = 0; i < obj2.length; i++) {
                if (obj2[i] instanceof String) {
                    selectedIds.add((String) obj2[i]);
                }
            }
        }

        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, rootView);
        // The adjust-nothing mode stops the keyboard from pushing the layout up; onDestroyView
        // sets it back to adjust-resize.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);//避免布局顶起
        presenter = new TaskPresenter2(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_people.setLayoutManager(manager);


        sure_btn.setOnClickListener(this);
        add_own_tv.setOnClickListener(this);
        ll_tree_people.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Pressing the keyboard's search action runs the same search as tapping the search text.
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });
        search_tv.setOnClickListener(v -> search());

//        显示进度框
        LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
        // An empty keyword with searchMode at its default of 1 loads the whole tree; the dialog is
        // dismissed in onTaskPeopleListLoaded or in one of the error callbacks.
        presenter.loadUserTree(authCode, "", "", "");

        // resultUsers is seeded only with earlier picks of the current mode; confirmSelection
        // later keeps just the addtype "2" entries from this seed.
        resultUsers.clear();
        // Copy and report modes hide the add-self button here. Assign mode leaves it alone, and
        // onTaskPeopleListLoaded decides it after the tree arrives.
        if (selectType == 2) {
            txtvTitle.setText("抄送");
            add_own_tv.setVisibility(View.GONE);
            resultUsers.addAll(labelUsers);
        } else if (selectType == 3) {
            txtvTitle.setText("汇报");
            add_own_tv.setVisibility(View.GONE);
        } else {
            resultUsers.addAll(selectedUsers);
            txtvTitle.setText("指派");
        }
    }

    public void search() {
        // With empty text the whole tree is reloaded (searchMode 1); otherwise the text goes as
        // the keyword and the reply is shown as a flat list (searchMode 2). searchMode must be set
        // before the call because the reply handler branches on it.
        if (TextUtils.isEmpty(search_et.getText())) {
            searchMode = 1;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
//            显示进度框
            LoadingDialog.getInstance().showLoading(context, "正在搜索...", this);
//            调用接口
            presenter.loadUserTree(authCode, "", "", "");
        } else {
            searchMode = 2;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            LoadingDialog.getInstance().showLoading(context, "正在搜索...", this);
            presenter.loadUserTree(authCode, search_et.getText().toString(), "", "");
        }
    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList taskpeopleResponList) {

        // The branch follows the searchMode set by the most recent search call, not anything
        // inside the reply.
        if (searchMode == 2) {
            List<TaskData> data = taskpeopleResponList.getBody().getData();

            List<String> tempUsers = new LinkedList<>();
            List<UserTree> users = new LinkedList<>();

            // tempUsers holds the ids picked in the other mode, so copy mode passes the assign
            // picks and the other modes pass the copy picks.
            if (selectType == 2) {
                for (int i = 0; i < selectedUsers.size(); i++) {
                    tempUsers.add(selectedUsers.get(i).getId());
                }
            } else {
                for (int i = 0; i < labelUsers.size(); i++) {
                    tempUsers.add(labelUsers.get(i).getId());
                }
            }
            // Takes a snapshot of the current tree picks so the flat list opens with the same
            // users ticked; the list is rebuilt on each keyword search.
            selectedIdList.clear();
            for (TreeNode node : treeNodes) {
                if (node.isAllChecked() && node.isChecked() && node.data instanceof UserTree) {
                    selectedIdList.add(node.getId());
                }
            }
            for (int i = 0; i < data.size(); i++) {
                // Users with addtype "2", or already set aside in removedIds, are left out of the
                // list and hide the add-self button. Only id, name, role name, addtype and
                // department id are copied into the new UserTree.
                if (data.get(i).getAddtype().equals("2") || removedIds.contains(data.get(i).getId())) {
                    allowAddOwn = false;
                    continue;
                }
                UserTree userTree = new UserTree();
                userTree.setId(data.get(i).getId());
                userTree.setRealName(data.get(i).getRealName());
                userTree.setRoelName(data.get(i).getRoleName());
                userTree.setAddtype(data.get(i).getAddtype());
                userTree.setDeptId(data.get(i).getDeptId());
                users.add(userTree);
            }

            // The adapter gets this fragment as its listener, so row and checkbox clicks reach
            // onClick under task_sel_ll and task_sel_cb.
            selectedPeopleAdapter = new TaskPeopleAdapter(context, users, selectedIdList, tempUsers, this);
            lv_tree_people.setAdapter(selectedPeopleAdapter);

            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            rv_tree_people.setVisibility(View.GONE);
            ll_tree_people.setVisibility(View.VISIBLE);

        } else {
            rv_tree_people.setVisibility(View.VISIBLE);
            ll_tree_people.setVisibility(View.GONE);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            }
            // Only the first element of the reply's data is used: it becomes the root department,
            // and its child list is what the builders walk.
            List<ChildList> tempDataChildList = taskpeopleResponList.getBody().getData().get(0).getChildList();
            TaskData root = taskpeopleResponList.getBody().getData().get(0);
            // Both lists are cleared before the rebuild, so a reload replaces the tree rather than
            // appending to it.
            treeNodes.clear();
            selectedNodes.clear();

            // With a null child list nothing is added, not even the root department, and the
            // adapter is built over an empty list.
            if (tempDataChildList != null) {
                if (selectType == 2) {
                    addLabelTreeNodes(tempDataChildList, root);
                } else if (selectType == 3) {
                    addReportTreeNodes(tempDataChildList, root);
                } else {
                    addTreeNodes(tempDataChildList, root);
                }
            }

            // The adapter is built from treeNodes first, then refreshCheckStates reads the nodes'
            // children, and only then is it attached to the RecyclerView.
            treeAdapter = new TreeNodeAdapter(rv_tree_people, context, treeNodes, 1, R.drawable.tree_open, R.drawable.tree_close);

            // In assign mode the add-self button is shown again after each load unless a user with
            // addtype "2" has been found; other modes never show it here.
            if (!allowAddOwn) {
                add_own_tv.setVisibility(View.GONE);
            } else {
                if (selectType == 1)
                    add_own_tv.setVisibility(View.VISIBLE);
            }
            refreshCheckStates();
            rv_tree_people.setAdapter(treeAdapter);
            treeAdapter.setSelectCallback(this);
            // Shows the number of pre-checked users, without the department increments that
            // refreshCheckStates adds to selectedCount.
            selected_people_tv.setText(selectedNodes.size() + "人");
        }
        LoadingDialog.getInstance().dismissLoading();

    }

    /**
     * Walks departments depth-first: each department node is appended, then its users, then its
     * sub-departments through a recursive call with a null root.
     */
    void addTreeNodes(List<ChildList> dataTree, TaskData root) {
        // The root department is copied into a ChildList and inserted at index 0 of the server's
        // own list, so that list is changed in place and the root comes first.
        if (root != null) {
            ChildList temp = new ChildList();
            temp.setId(root.getId());
            temp.setPid(root.getPid());
            temp.setName(root.getName());
            temp.setLevel(root.getLevel());
            temp.setUserTree(root.getUserTree());
            dataTree.add(0, temp);
        }
        for (ChildList department : dataTree) {
            TreeNode tempDptNode = new TreeNode(department.getId(), department.getPid(), department.getName(), department);
            tempDptNode.setEnabled(true);
            treeNodes.add(tempDptNode);
            if (department.getUserTree() != null) {
                for (UserTree user : department.getUserTree()) {
                    TreeNode tempUserNode = new TreeNode(user.getId(), user.getDeptId(), buildNameSpan(user.getRealName(), user.getRoelName()), user);
                    // A user whose isUserAuth is 2 still appears in the tree but is disabled; the
                    // search rows ignore clicks on such users too.
                    tempUserNode.setEnabled(user.getIsUserAuth() != 2);
                    // Users already picked for copy are locked unchecked. The selectedUsers loop
                    // runs after this one, so a user in both lists ends up checked and checkable
                    // again.
                    for (UserTree userTree1 : labelUsers) {
                        if (userTree1.getId().equals(user.getId())) {
                            tempUserNode.setCheckable(false);
                            tempUserNode.setAllChecked(false);
                            tempUserNode.setChecked(false);
                        }
                    }

                    // A previous pick with addtype "2" is left out of the tree and remembered in
                    // removedIds, so confirmSelection keeps it from resultUsers and search skips
                    // it. Any other previous pick is pre-checked and counted in selectedNodes.
                    boolean removed = false;
                    for (UserTree userTree2 : selectedUsers) {
                        if (userTree2.getId().equals(user.getId())) {
                            if (userTree2.getAddtype().equals("2")) {
                                allowAddOwn = false;
                                removedIds.add(userTree2.getId());
                                removed = true;
                                break;
                            }
                            tempUserNode.setAllChecked(true);
                            tempUserNode.setChecked(true);
                            tempUserNode.setCheckable(true);
                            selectedNodes.add(tempUserNode);
                            break;
                        }
                    }
                    // addtype为2的已选人员不加入树
                    if (!removed) {
                        treeNodes.add(tempUserNode);
                    }
                }
            }
            // Sub-departments are passed with a null root, so only the top call inserts a root
            // entry.
            if (department.getChildList() != null && department.getChildList().size() > 0) {
                addTreeNodes(department.getChildList(), null);
            }
        }
    }

    /**
     * Same walk as addTreeNodes with the two lists' roles swapped, and no user is left out of the
     * tree.
     */
    void addLabelTreeNodes(List<ChildList> datachildList, TaskData root) {
        if (root != null) {
            ChildList temp = new ChildList();
            temp.setId(root.getId());
            temp.setPid(root.getPid());
            temp.setName(root.getName());
            temp.setLevel(root.getLevel());
            temp.setUserTree(root.getUserTree());
            datachildList.add(0, temp);
        }
        for (ChildList department : datachildList) {
            TreeNode tempDptNode = new TreeNode(department.getId(), department.getPid(), department.getName(), department);
            tempDptNode.setEnabled(true);
            treeNodes.add(tempDptNode);
            if (department.getUserTree() != null) {
                for (UserTree user : department.getUserTree()) {
                    TreeNode tempUserNode = new TreeNode(user.getId(), user.getDeptId(), buildNameSpan(user.getRealName(), user.getRoelName()), user);
                    tempUserNode.setEnabled(user.getIsUserAuth() != 2);
                    // Users already picked for assignment are locked unchecked. The labelUsers
                    // loop runs after this one, so a user in both lists ends up checked.
                    for (UserTree userTree1 : selectedUsers) {
                        if (userTree1.getId().equals(user.getId())) {
                            tempUserNode.setCheckable(false);
                            tempUserNode.setAllChecked(false);
                            tempUserNode.setChecked(false);
                        }
                    }

                    for (UserTree userTree2 : labelUsers) {
                        if (userTree2.getId().equals(user.getId())) {
                            tempUserNode.setAllChecked(true);
                            tempUserNode.setChecked(true);
                            tempUserNode.setCheckable(true);
                            selectedNodes.add(tempUserNode);
                            break;
                        }

                    }
                    treeNodes.add(tempUserNode);
                }
            }
            if (department.getChildList() != null && department.getChildList().size() > 0) {
                addLabelTreeNodes(department.getChildList(), null);
            }
        }
    }

    /**
     * Same walk again, but the checked state comes only from the id strings in selectedIds, and no
     * user is locked or left out.
     */
    void addReportTreeNodes(List<ChildList> datachildList, TaskData root) {
        if (root != null) {
            ChildList temp = new ChildList();
            temp.setId(root.getId());
            temp.setPid(root.getPid());
            temp.setName(root.getName());
            temp.setLevel(root.getLevel());
            temp.setUserTree(root.getUserTree());
            datachildList.add(0, temp);
        }
        for (ChildList department : datachildList) {
            TreeNode tempDptNode = new TreeNode(department.getId(), department.getPid(), department.getName(), department);
            tempDptNode.setEnabled(true);
            treeNodes.add(tempDptNode);
            if (department.getUserTree() != null) {
                for (UserTree user : department.getUserTree()) {

                    TreeNode tempUserNode = new TreeNode(user.getId(), user.getDeptId(), buildNameSpan(user.getRealName(), user.getRoelName()), user);
                    tempUserNode.setEnabled(user.getIsUserAuth() != 2);
                    // A user whose id matches is pre-checked and counted; the break stops a
                    // duplicate id from adding the node to selectedNodes twice.
                    for (String userTree1 : selectedIds) {
                        if (userTree1.equals(user.getId())) {
                            tempUserNode.setAllChecked(true);
                            tempUserNode.setChecked(true);
                            tempUserNode.setCheckable(true);
                            selectedNodes.add(tempUserNode);
                            break;
                        }
                    }
                    treeNodes.add(tempUserNode);
                }
            }
            if (department.getChildList() != null && department.getChildList().size() > 0) {
                addReportTreeNodes(department.getChildList(), null);
            }
        }
    }

    /**
     * Builds the row label "name (role)" and shows the part from the opening parenthesis to the
     * end in grey at 80% size. For example, "Li" with role "Admin" gives "Li (Admin)", length 10,
     * with the spans covering indexes 3 to 10, that is "(Admin)".
     */
    private SpannableString buildNameSpan(String realName, String roleName) {
        // A null or empty role yields just the name, with no brackets and no spans.
        if (TextUtils.isEmpty(roleName))
            return new SpannableString(realName);

        SpannableString sp;
        // A role longer than 15 characters is cut to its first 15. A 20-character role therefore
        // shows 15 characters inside the brackets, and the span start is still computed from
        // realName's length.
        if (roleName.length() > 15) {
            sp = new SpannableString(realName + " (" + roleName.substring(0, 15) + ")");
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), realName.length() + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sp.setSpan(new RelativeSizeSpan(0.8f), realName.length() + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            sp = new SpannableString(realName + " (" + roleName + ")");
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), realName.length() + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sp.setSpan(new RelativeSizeSpan(0.8f), realName.length() + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sp;
    }

    /**
     * 刷新节点选中状态
     */
    void refreshCheckStates() {
        // Each node with children (a department, nested ones included) is judged on every leaf
        // under it. For example, with 3 leaves: 3 fully checked gives a full check, 3 locked gives
        // a locked and unchecked box, 1 checked or locked gives a partial state (checked but not
        // allChecked), and none gives a clear box. The all-checked test runs first.
        for (TreeNode rootNode : treeNodes) {
            if (rootNode.getChildren().size() > 0) {
                int[] res = countLeaves(rootNode.getChildren());
                if (res[0] == leafCount) {
                    rootNode.setChecked(true);
                    rootNode.setAllChecked(true);
                    selectedCount += 1;
                } else if (res[1] == leafCount) {
                    rootNode.setChecked(false);
                    rootNode.setAllChecked(false);
                    rootNode.setCheckable(false);
                } else if (res[0] > 0 || res[1] > 0) {
                    rootNode.setChecked(true);
                    rootNode.setAllChecked(false);
                } else {
                    rootNode.setChecked(false);
                    rootNode.setAllChecked(false);
                }
                leafCount = 0;
            }
        }
    }

    /**
     * Returns {fully checked leaves, locked leaves}. A locked leaf is unchecked, not allChecked
     * and not checkable. Every leaf adds 1 to the field leafCount whatever its state, so the
     * caller must reset leafCount between calls.
     */
    int[] countLeaves(List<TreeNode> nodes) {
        int countA = 0, countB = 0;
        for (TreeNode node : nodes) {
            // A node with no children, for example a department without users, counts as a leaf
            // here too.
            if (node.getChildren() != null && node.getChildren().size() > 0) {
                int[] res = countLeaves(node.getChildren());
                countA += res[0];
                countB += res[1];
            } else {
                if (node.isChecked() && node.isAllChecked()) {
                    countA += 1;
                } else if (!node.isChecked() && !node.isAllChecked() && !node.isCheckable()) {
                    countB += 1;
                }
                leafCount += 1;
            }
        }
        return new int[]{countA, countB};
    }

    @Override
    public void showUserTreeError(String message) {
        // Shows the server message, then closes the loading dialog opened before the request.
        SysUtils.showToast(context, message);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click before the branch is chosen.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }
        // Add-self replaces resultUsers with a single entry named "我" with an empty id. It pops
        // back once, and a second time when there is an earlier assign pick with a non-empty id.
        // It then posts the list with event code selectType + 1.
        if (R.id.add_own_tv == v.getId()) {
            resultUsers.clear();
            UserTree selfbox = new UserTree();
            selfbox.setRealName("我");
            selfbox.setId("");
            resultUsers.add(selfbox);
            getActivity().onBackPressed();
            if (selectedUsers.size() > 0 && !selectedUsers.get(0).getId().equals("")) {
                getActivity().onBackPressed();
            }
            EventBus.getDefault().post(new TreeRenderData(selectType + 1, resultUsers, null));
        } else if (R.id.sure_btn == v.getId()) {
            confirmSelection();
        } else if (R.id.rltBackRoot == v.getId()) {
            // The back header first leaves the search list and returns to the tree, recomputing
            // the department boxes from picks made during search. Only when the tree is already
            // showing does it pop the back stack.
            if (ll_tree_people.getVisibility() == View.VISIBLE) {
                ll_tree_people.setVisibility(View.GONE);
                rv_tree_people.setVisibility(View.VISIBLE);
                refreshCheckStates();//刷新节点选中状态
                treeAdapter.refresh();
            } else {
                getActivity().onBackPressed();
            }

        } else if (R.id.ll_tree_people == v.getId()) {

            // Tapping the search-list container also returns to the tree with refreshed states,
            // the same as the back header does while searching.
            ll_tree_people.setVisibility(View.GONE);
            rv_tree_people.setVisibility(View.VISIBLE);
            refreshCheckStates();//刷新节点选中状态
            treeAdapter.refresh();

        } else if (R.id.task_sel_cb == v.getId() || R.id.task_sel_ll == v.getId()) {

            UserTree user;
            // A row click carries its user under the auto_focus tag and toggles the CheckBox that
            // is the row's second child. A click on the box itself carries the user as its plain
            // tag. In both cases users whose isUserAuth is 2 are ignored.
            if (v instanceof LinearLayout) {
                user = (UserTree) v.getTag(R.id.auto_focus);
                if (user.getIsUserAuth() == 2) {
                    return;
                }
                LinearLayout layout = (LinearLayout) v;
                CheckBox userCB = (CheckBox) layout.getChildAt(1);
                userCB.setSelected(!userCB.isSelected());
                userCB.setChecked(!userCB.isChecked());
            } else {
                user = (UserTree) v.getTag();
                if (user.getIsUserAuth() == 2) {
                    return;
                }

                v.setSelected(!v.isSelected());
                CheckBox userCB = (CheckBox) v;
                userCB.setChecked(!userCB.isChecked());
            }

            // The tag list holds the ids currently ticked in the search list. Membership is
            // toggled, and every tree node with the same id gets the same checked state, so the
            // tree matches when it is shown again.
            List<String> tempSelUser = (List<String>) v.getTag(R.id.decode);
            if (tempSelUser.contains(user.getId())) {
                for (TreeNode node : treeNodes) {
                    if (node.getId().equals(user.getId())) {
                        node.setAllChecked(false);
                        node.setChecked(false);
                    }
                }
                tempSelUser.remove(user.getId());
            } else {
                for (TreeNode node : treeNodes) {
                    if (node.getId().equals(user.getId())) {
                        node.setAllChecked(true);
                        node.setChecked(true);
                    }
                }
                tempSelUser.add(user.getId());

            }
            // The counter here shows the size of the search selection, not a count of tree nodes.
            selected_people_tv.setText(tempSelUser.size() + " 人");
            try {
                selectedPeopleAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 确认选择
     */
    void confirmSelection() {
        // Nothing happens until a full tree has loaded; until then the button stays enabled.
        if (treeAdapter == null) return;
        // The confirm button is disabled and nothing in this fragment enables it again, so
        // confirmation runs at most once per view.
        sure_btn.setEnabled(false);
//        分别是指点,抄送,汇报
        if (selectType != 2) {
            // For assign and report, only earlier entries with addtype "2" survive, since those
            // users are not in the tree and could not be re-picked. Copy mode starts from empty
            // lists.
            for (Iterator<UserTree> iterator = resultUsers.iterator(); iterator.hasNext(); ) {
                UserTree userTree = iterator.next();
                if (userTree.getAddtype() != null && userTree.getAddtype().equals("2"))
                    continue;
                else {
                    iterator.remove();
                }
            }
        } else {
            resultUsers.clear();
            resultRenders.clear();
        }
        // 遍历所有选中的人员
        for (TreeNode node : treeAdapter.getAllNodes()) {
            // Only fully checked user nodes are taken, departments never. Report mode stores an id
            // and label pair in resultRenders, and the other modes add the node's UserTree to
            // resultUsers.
            if (selectType == 3) {
                if (node.isAllChecked() && node.isChecked() && node.data instanceof UserTree) {
                    RenderList tempRender = new RenderList();
                    tempRender.setId(node.getId());
                    tempRender.setUserName(node.getName().toString());
                    resultRenders.add(tempRender);
                }
                continue;
            } else {
                if (node.isAllChecked() && node.isChecked() && node.data instanceof UserTree) {
                    resultUsers.add((UserTree) node.data);
                }
            }
        }
//        回退到前一个fragment
        getActivity().onBackPressed();
        // A second back press happens only when the current mode already had earlier picks; for
        // assign and copy, the first pick must also have a non-empty id.
        if (selectedUsers.size() > 0 && selectType == 1 && !selectedUsers.get(0).getId().equals("")) {
            getActivity().onBackPressed();
        } else if (labelUsers.size() > 0 && selectType == 2 && !labelUsers.get(0).getId().equals("")) {
            getActivity().onBackPressed();
        } else if (selectedIds.size() > 0 && selectType == 3) {
            getActivity().onBackPressed();
        }

        // Report mode posts code 7 with both lists; assign and copy post selectType + 1 (2 or 3)
        // with resultUsers alone. The event is posted after the back presses.
        if (selectType == 3) {
            EventBus.getDefault().post(new TreeRenderData(7, resultUsers, resultRenders));
        } else
            EventBus.getDefault().post(new TreeRenderData(selectType + 1, resultUsers, null));

    }

    @Override
    public boolean onCheckChange(boolean isChecked) {
        // Only fully checked user nodes are counted, and departments are excluded. TreeNodeAdapter
        // passes true after each click on a box, checking or unchecking, and false on each bind.
        if (isChecked) {
            // The recount walks every node held by the adapter and ignores departments, discarding
            // any department increments left by refreshCheckStates.
            selectedCount = 0;
            for (TreeNode node : treeAdapter.getAllNodes()) {
                if (node.isAllChecked() && node.isChecked()) {
                    if (node.data instanceof UserTree) {
                        selectedCount += 1;
                    }
                }
            }
            selected_people_tv.setText(selectedCount + " 人");
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        parent.getId();
    }

    @Override
    public void onDestroyView() {

        // Sets back the soft-input mode that initViews changed, so other screens in the activity
        // resize for the keyboard again.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }
        super.onDestroyView();
    }

    /**
     * This fragment only calls presenter.loadUserTree and handles its outcome in
     * onTaskPeopleListLoaded, showUserTreeError, showApiError and DoBackPress. This callback and
     * the remaining view callbacks below do nothing.
     */
    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onDutySaved(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void onDutyListLoaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void onFilesUploaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void onDutyUpdated(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showDutySaveError(String message) {

    }

    @Override
    public void onDutyLoaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyListError(String message) {

    }

    @Override
    public void onDutyLoadFailed(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showUploadError(String message) {

    }

    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyUpdateError(String message) {

    }

    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyRepliesError(String message) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showAttachmentDeleteError(String message) {

    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyHastenError(String message) {

    }

    @Override
    public void onDutyReturned(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showReplyDeleteError(String message) {

    }

    @Override
    public void onDutyChecked(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReturnError(String message) {

    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyCheckError(String message) {

    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyCompleteError(String message) {

    }

    @Override
    public void onDutyReceived(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showExecutorTransferError(String message) {

    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReceiveError(String message) {

    }

    @Override
    public void onDutyReplied(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showPlanTimeError(String message) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReplyError(String message) {

    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTransferError(String message) {

    }

    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDeleteError(String message) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyUserInfoError(String message) {

    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagAddError(String message) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void showDutyTagsError(String message) {

    }

    @Override
    public void showDutyCategoriesError(String message) {

    }

    @Override
    public void showDutySquareListError(String message) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagDeleteError(String message) {

    }
}
