/*
 * Full-screen popup that lets the user pick people from a market tree loaded through
 * MarketPresenter2. The constructor copies the caller's lists and at once requests the tree;
 * onMarketResultsLoaded flattens the reply with buildTree into treeNodes, pre-checking users found
 * in initialUsers, then hands the list to a TreeNodeAdapter and derives parent marks with
 * updateCheckState. Check changes come back through onCheckChange, which recounts distinct
 * selected users, and the confirm button collects fully checked user nodes into resultUsers for
 * the OnSelectionListener. A search reloads the whole tree, so checks are rebuilt only from
 * initialUsers and checkedUsers, not from earlier taps.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.telnobex.sq.bean.respone.assistant_market.MarketChildren;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.adapter2.TaskPeopleAdapter;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketEditView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own click listener, tree select callback and presenter view; of the view callbacks
 * only onMarketResultsLoaded and showApiError do any work.
 */
public class TreeUserWin extends BasePopWin implements View.OnClickListener, AdapterView.OnItemClickListener, TreeNodeAdapter.SelectCallback, MarketEditView {

    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.add_own_tv)
    TextView add_own_tv;

    @BindView(R.id.rv_tree_people)
    RecyclerView rv_tree_people;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.sel_people_ll)
    LinearLayout sel_people_ll;
    @BindView(R.id.ll_tree_people)
    LinearLayout ll_tree_people;
    @BindView(R.id.lv_tree_people)
    ListView lv_tree_people;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;


    /**
     * own is true with a null list when the user picked themselves; otherwise own is false and the
     * list holds the confirmed users.
     */
    public interface OnSelectionListener {

        void onUsersSelected(boolean own, List<UserTree> userTrees);
    }

    /**
     * Depth-first flat list of market and user nodes; a user listed under several markets gets one
     * node per market, all sharing the user id.
     */
    protected List<TreeNode> treeNodes=new LinkedList<>();
    /**
     * User nodes pre-checked from initialUsers during the last build; it can hold several nodes
     * with the same id, which is why the count shown de-duplicates.
     */
    protected List<TreeNode> selectedNodes = new LinkedList<>();
    TreeNodeAdapter treeAdapter;//树结构的

    /**
     * Users shown as checked on every build; also the starting content of resultUsers.
     */
    public List<UserTree> initialUsers = new LinkedList<>();
    /**
     * Users whose nodes are forced back to unchecked after the initialUsers pass, but only when
     * onlyChecked is false.
     */
    public List<UserTree> checkedUsers= new LinkedList<>();
    public List<UserTree> resultUsers= new LinkedList<>();
    public List<String> selectedIds = new LinkedList<>();
    private List<String> pendingIds = new LinkedList<>();
    TaskPeopleAdapter userAdapter;
    InputMethodManager inputMethodManager;
    private MarketPresenter presenter;
    int selectedCount = 0;
    int searchMode = 1;
    boolean showAddOwn = true;
    private OnSelectionListener selectListener;
    /**
     * Sent unchanged with every loadUserTree request, together with moduleCode.
     */
    private LinkedList<String> checkedIds=new LinkedList<>();
    private String moduleCode="APPSPSD";
    private View.OnClickListener clickListener;
    private Context context;
    private String title;
    /**
     * True when built through the five-argument constructor, which turns off the checkedUsers
     * override in buildTree.
     */
    private boolean onlyChecked;

    public void setOnSelectionListener(OnSelectionListener listener){
        selectListener = listener;
    }

    public TreeUserWin(Context context, View.OnClickListener listener, List<UserTree> initialUsers,  List<String> checkedIds, String title) {
        // Delegates with no checkedUsers and onlyChecked set to true.
        this(context,listener,initialUsers,null,checkedIds,title,true);
    }

    public TreeUserWin(Context context, View.OnClickListener listener, List<UserTree> initialUsers, List<UserTree> checkedUsers, List<String> checkedIds, String title, boolean isCheckIds) {

        super(context);
        this.clickListener = listener;
        this.onlyChecked = isCheckIds;
        this.context = context;
        this.title = title;

        // The lists are copied into the fields, so later changes to the caller's lists do not
        // reach this window; a null list leaves its field empty.
        if (checkedIds != null) this.checkedIds.addAll(checkedIds);
        if (initialUsers !=null) this.initialUsers.addAll(initialUsers);

        if (checkedUsers != null) this.checkedUsers.addAll(checkedUsers);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // initView dereferences the bound view fields at once, so they must already be bound when
        // the constructor gets here.
        initView();
    }

    private void initView() {
        presenter = new MarketPresenter2(this);
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_people.setLayoutManager(manager);
        sure_btn.setOnClickListener(this);
        add_own_tv.setOnClickListener(this);
        ll_tree_people.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        search_et.setOnEditorActionListener((view, i, keyEvent) -> onEditorAction(view, i, keyEvent));
        search_tv.setOnClickListener(view -> onSearchClick(view));

        LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
        // The first load always sends an empty keyword; the loading dialog is closed by
        // onMarketResultsLoaded or showApiError, whichever the presenter calls.
        presenter.loadUserTree(moduleCode, checkedIds,"");
        // resultUsers starts as the initial selection, so it is non-empty before any confirm if
        // initialUsers was.
        resultUsers.addAll(initialUsers);
        if (!TextUtils.isEmpty(title)) txtvTitle.setText(title);
        else txtvTitle.setText("提报给");
    }

    private boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {

        // Only editor action id 3 starts a search; returning false leaves any further handling of
        // the event to the editor.
        if (i == 3) {
            search();
        }
        return false;
    }

    private void onSearchClick(View view) {
        search();
    }

    /**
     * An empty box reloads the unfiltered tree and sets searchMode 1; otherwise the typed text
     * goes out as keyword with searchMode 2. In both cases the keyboard is hidden and a loading
     * dialog shown before the request.
     */
    public void search() {

        if (TextUtils.isEmpty(search_et.getText())) {

            searchMode = 1;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            LoadingDialog.getInstance().showLoading(context, "正在搜索...", this);
            presenter.loadUserTree(moduleCode, checkedIds,"");

        } else {
            searchMode = 2;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            LoadingDialog.getInstance().showLoading(context, "正在搜索...", this);
            presenter.loadUserTree(moduleCode, checkedIds,search_et.getText().toString());

        }

    }

    @Override
    public void showApiError(ApiException exception) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, exception.getErrorMessage());
    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans beans) {
        // A null reply only closes the loading dialog; a non-zero body code shows the server's
        // info text and leaves the current tree and adapter untouched.
        if (beans != null) {
            if (beans.getBody().getCode() == 0) {
                ll_tree_people.setVisibility(View.GONE);

                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

                // Both lists are rebuilt from scratch on each load, so repeated searches don't
                // pile up nodes or stale preselections.
                treeNodes.clear();
                selectedNodes.clear();

                // Each top-level MarketData is passed as superMarket so it is emitted as the first
                // node of its own subtree.
                for (MarketData tree:beans.getBody().getData()) buildTree(tree.getChildList(),tree);
                if (!showAddOwn) add_own_tv.setVisibility(View.GONE);

                treeAdapter = new TreeNodeAdapter(rv_tree_people,context,treeNodes,1,R.drawable.tree_open,R.drawable.tree_close);
                // Runs before setAdapter, so parent check marks are already set when rows are
                // first bound.
                updateCheckState();

                if (treeNodes.size() < 1){
                    emp_ll.setVisibility(View.VISIBLE);
                    rv_tree_people.setVisibility(View.GONE);
                }else {
                    emp_ll.setVisibility(View.GONE);
                    rv_tree_people.setVisibility(View.VISIBLE);
                }
                rv_tree_people.setAdapter(treeAdapter);
                treeAdapter.setSelectCallback(this);
                // Example: preselected nodes with ids a, b, a show as 2.
                selected_people_tv.setText(countDistinctIds(selectedNodes) + "人");

            } else {
                SysUtils.showToast(context, beans.getBody().getInfo());
            }
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Counts each id once by keeping a list of ids already seen; nodes with ids a, b, a give 2.
     */
    private int countDistinctIds(List<TreeNode> nodes){
        List<Object> ids = new LinkedList<>();
        for (TreeNode node:nodes){
            if (!ids.contains(node.getId())) ids.add(node.getId());
        }
        return ids.size();
    }

    // Flattens the market tree, with the users of each market, into treeNodes.
    void buildTree(List<MarketChildren> markets,MarketData superMarket){

        // With superMarket set, a copy of it is inserted at index 0 so the top-level market comes
        // before its children; recursive calls pass null and iterate the given list directly,
        // which is why they are only made for non-empty child lists.
        List<MarketChildren> newMarkets;

        if (superMarket != null){
            newMarkets = markets==null?new LinkedList<>():markets;

            MarketChildren mk = new MarketChildren();
            mk.setId(superMarket.getId());
            mk.setPid(superMarket.getPid());
            mk.setName(superMarket.getName());
            mk.setUserTree(superMarket.getUserTree());
            newMarkets.add(0,mk);
        }else{

            newMarkets = markets;
        }

        // Output order is depth-first: a market node, then its user nodes, then all nodes of its
        // sub-markets.
        for (MarketChildren market:newMarkets){

            TreeNode treeMarket = new TreeNode(market.getId(),market.getPid(),market.getName(),market);
            treeMarket.setCheckable(true);
            treeNodes.add(treeMarket);


            if (market.getUserTree()!=null){

                for (UserTree user:market.getUserTree()){
                    // A user node takes the market id as its parent id, tying the user to the
                    // market it was listed under.
                    TreeNode treeUser = new TreeNode(user.getId(),market.getId(),formatUserLabel(user.getUserName(),user.getRoelName()),user);
                    // Users whose isUserAuth is 2 are shown but cannot be checked.
                    treeUser.setCheckable(user.getIsUserAuth()!=2);
                    // A match sets all three flags and records the node in selectedNodes;
                    // duplicate entries in initialUsers add the same node more than once.
                    for (UserTree initialUser:initialUsers){
                        if (initialUser.getId().equals(user.getId())) {

                            treeUser.setChecked(true);
                            treeUser.setAllChecked(true);
                            treeUser.setHalfChecked(true);
                            selectedNodes.add(treeUser);
                        }
                    }
                    // When onlyChecked is false, a match here clears all three flags, overriding a
                    // check set by the loop above.
                    if (!onlyChecked) for (UserTree checkedUser:checkedUsers){
                        if (checkedUser.getId().equals(user.getId())){
                            treeUser.setChecked(false);
                            treeUser.setAllChecked(false);
                            treeUser.setHalfChecked(false);
                        }
                    }
                    treeNodes.add(treeUser);
                }
            }

            if (market.getChildList()!= null && market.getChildList().size() > 0) buildTree(market.getChildList(),null);
        }
    }

    /**
     * Example: name "Li" with role "HR" gives "Li (HR)"; the spans start at index 3, so "(HR)" is
     * grey and smaller while the name and space keep the normal style. An empty role gives the
     * bare name.
     */
    private SpannableString formatUserLabel(String name,String role){
        String line;
        SpannableString labelSpan;
        if (TextUtils.isEmpty(role)){
            labelSpan = new SpannableString(name);
        }else {
            line = name + " (" + role + ")";
            labelSpan = new SpannableString(line);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            labelSpan.setSpan(colorSpan, name.length() + 1, labelSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            labelSpan.setSpan(sizeSpan, name.length() + 1, labelSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return labelSpan;
    }

    /**
     * For every node that has children, classifies its leaves through countChecked and sets the
     * parent's flags. Example: three leaves, two fully checked and one fully unchecked, give
     * counts {2,1} with leafCount 3; neither count equals 3, so the parent takes the partial
     * state.
     */
    void updateCheckState(){

        int counts[];
        for (TreeNode item : treeNodes){
            if (item.getChildren().size()>0){
                counts = countChecked(item.getChildren());
                // All leaves checked: the parent becomes fully checked and selectedCount rises by
                // one.
                if (counts[0] == leafCount){    //全选
                    item.setAllChecked(true);
                    item.setChecked(true);
                    selectedCount++;
                }else if (counts[1] == leafCount){  //全不选
                    item.setAllChecked(false);
                    item.setChecked(false);
                    item.setHalfChecked(false);
                }else if (counts[0] > 0 || counts[1] > 0){  //部分选
                    item.setAllChecked(true);
                    item.setChecked(false);
                }else{
                    item.setAllChecked(false);
                    item.setChecked(false);
                }
                // leafCount is filled as a side effect of countChecked and must be reset per
                // parent; without it a parent with 3 leaves after one with 2 would be compared
                // against 5.
                leafCount = 0;
            }
        }

    }

    /**
     * Running total of leaves seen by countChecked since updateCheckState last reset it.
     */
    int leafCount = 0;

    /**
     * Recurses into children that have children and adds up their counts; any childless node,
     * including a market with no users or sub-markets, counts as a leaf and raises leafCount.
     */
    int[] countChecked(List<TreeNode> children){
        int counts[] = new int[]{0,0};   //结果 : counts[0]-选中叶子数, counts[1]-未选中叶子数
        int stats[];

        for (TreeNode child:children){
            if (child.getChildren()!=null && child.getChildren().size()>0){ //不是叶子
                stats = countChecked(child.getChildren());
                counts[0] += stats[0];
                counts[1] += stats[1];
            }else {
                // A leaf counts as checked only with both checked and allChecked set, and as
                // unchecked only with all three flags clear; other leaves go in neither count.
                if (child.isAllChecked() && child.isChecked()) counts[0]++;
                else if (!child.isAllChecked() && !child.isChecked() && !child.isHalfChecked()) counts[1]++;
                leafCount++;
            }
        }
        return  counts;
    }

    /**
     * Only closes the loading dialog; the popup itself stays open.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {

        // The keyboard is hidden before any click is handled.
        if (inputMethodManager!=null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        // Picking oneself replaces resultUsers with a single entry with an empty id, and the
        // listener receives own = true with a null list rather than resultUsers.
        if (R.id.add_own_tv == v.getId()){
            resultUsers.clear();
            UserTree self = new UserTree();
            self.setRealName("我");
            self.setId("");
            resultUsers.add(self);
            dismiss();
            if (selectListener != null) selectListener.onUsersSelected(true,null);
        }else if(R.id.sure_btn == v.getId()){
            submitSelection();
        }else if (R.id.rltBackRoot == v.getId()){
            // Back first closes the secondary list panel when it is open, re-deriving parent marks
            // and redrawing every row; only when the panel is hidden does back close the window.
            if(ll_tree_people.getVisibility() == View.VISIBLE){
                ll_tree_people.setVisibility(View.GONE);
                rv_tree_people.setVisibility(View.VISIBLE);
                updateCheckState();
                treeAdapter.notifyItemRangeChanged(0,treeAdapter.getNodeCount());
            }else {
                this.dismiss();
            }
        }else if (R.id.ll_tree_people == v.getId()){
            ll_tree_people.setVisibility(View.GONE);
            rv_tree_people.setVisibility(View.VISIBLE);
            updateCheckState();
            treeAdapter.notifyItemRangeChanged(0,treeAdapter.getNodeCount());
        }else if(R.id.task_sel_cb == v.getId() || R.id.task_sel_ll == v.getId()){

            UserTree user;
            if (v instanceof LinearLayout) {
                user = (UserTree) v.getTag(R.id.auto_focus);
                CheckBox cb = ((CheckBox) ((LinearLayout) v).getChildAt(1));
                cb.setSelected(!cb.isSelected());
                cb.setChecked(!cb.isChecked());
            }else {
                user = (UserTree) v.getTag();
                v.setSelected(!v.isSelected());
                CheckBox cb = (CheckBox) v;
                cb.setChecked(!cb.isChecked());
            }
            List<String> userIds = (List) v.getTag(R.id.decode);

            // Every tree node with the user's id is updated, so a user listed under several
            // markets stays in step with the toggle.
            if (userIds.contains(user.getId())){
                for (TreeNode node:treeNodes){
                    if (node.getId().equals(user.getId())){
                        node.setChecked(false);
                        node.setAllChecked(false);
                    }
                }
                userIds.remove(user.getId());
            }else {
                for (TreeNode node:treeNodes){
                    if (node.getId().equals(user.getId())){
                        node.setChecked(true);
                        node.setAllChecked(true);
                    }
                }
                userIds.add(user.getId());
            }

            selected_people_tv.setText(userIds.size() + " 人");
            // Any exception from this refresh is swallowed, so the toggle and count above still
            // stand.
            try{
                userAdapter.notifyDataSetChanged();
            }catch (Exception e){
            }
        }
    }

    void submitSelection(){
        // Does nothing until a tree has loaded and an adapter exists.
        if (treeAdapter == null) return;
        // The confirm button stays disabled from here on; the window is dismissed below.
        sure_btn.setEnabled(false);
        resultUsers.clear();
        List<Object> addedIds = new LinkedList<>();
        for (TreeNode user:treeAdapter.getAllNodes()){
            // Only fully checked nodes qualify; partially checked markets have checked false, and
            // market nodes fail the UserTree test anyway.
            if (user.isChecked() && user.isAllChecked()){
                if (user.data instanceof UserTree && !addedIds.contains(user.getId())){
                    addedIds.add(user.getId());
                    resultUsers.add((UserTree) user.data);
                }
            }
        }
        // The listener gets the resultUsers field itself, in adapter order with one entry per user
        // id.
        if (selectListener != null) selectListener.onUsersSelected(false,resultUsers);

        dismiss();
    }

    @Override
    View createContentView() {
        // Supplies the layout whose ids the bound view fields refer to.
        View v = inflateView(R.layout.fragment_task_assi_dsc);

        return v;
    }

    /**
     * This and the following view callbacks are empty; results arrive only through
     * onMarketResultsLoaded and errors through showApiError.
     */
    @Override
    public void onMarketResultLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans marketResBeans) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultAdded(MarketResBean marketResBean) {

    }

    @Override
    public void onImmSurveySaved(MarketResBean marketResBean, String message) {

    }

    @Override
    public void onSurveyListLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyCountLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultSelected(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketItemLoaded(int i, MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyGoodLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultCopied(MarketResBean marketResBean) {

    }

    @Override
    public void onImmSurveyGoodsUpdated(MarketResBean marketResBean) {

    }

    /**
     * Called back by the tree adapter; it ignores the flag, recounts distinct fully checked user
     * ids across all nodes into selectedIds and returns false.
     */
    @Override
    public boolean onCheckChange(boolean check) {
        selectedCount = 0;
        selectedIds.clear();
        for (TreeNode user:treeAdapter.getAllNodes())
            if ((user.isChecked() && user.isAllChecked()) && user.data instanceof UserTree) {
                if (!selectedIds.contains(user.getId())) {
                    selectedCount++;
                    selectedIds.add(user.getId());
                }
            }
        selected_people_tv.setText(selectedCount+" 人");
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Reads the view id and discards it, so item clicks have no effect.
        adapterView.getId();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the popup goes away.
        if (inputMethodManager!=null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        super.dismiss();
    }

}
