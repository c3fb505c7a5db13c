/*
 * Shows a full-screen store picker. It requests the store hierarchy through the presenter and
 * flattens the returned tree into TreeNode objects, applying the caller's preselected and excluded
 * stores. The user then ticks stores and confirms. The constructor copies the caller's lists and
 * calls initViews, which wires the views and sends the request. showStoreBody then runs addNodes,
 * builds the adapter and runs markCheckedNodes, which works with countSelected through the shared
 * leafCount counter. Each check change recounts the selection for the label, and confirming hands
 * the fully checked enabled nodes to ShopSelectCallback and dismisses.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.LinkedList;
import java.util.List;

public class TreeShopWin extends BasePopWin implements View.OnClickListener, TreeNodeAdapter.SelectCallback, CruiseShopView {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.rv_tree_people)
    RecyclerView rv_tree_shop;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.search_area_ll)
    LinearLayout search_area_ll;
    @BindView(R.id.ll_tree_people)
    LinearLayout ll_tree_people;
    TreeNodeAdapter treeAdapter;
    InputMethodManager inputMethodManager;
    private ShopSelectCallback selectCallback;
    private Context context;
    private List<ChildList> childList;
    /**
     * Flat list of every node in the response, built depth-first so each parent comes before its
     * descendants; the adapter is built over this list.
     */
    protected List<TreeNode> treeNodes = new LinkedList<TreeNode>();
    protected List<TreeNode> selectedNodes = new LinkedList<TreeNode>();
    /**
     * Preselected stores, copied in the constructor so the caller's list is never modified here; a
     * node starts ticked when its id equals one of these ids.
     */
    public List<ChildList> checkedShops = new LinkedList<>();
    /**
     * Seeded with checkedShops in initViews, then cleared and rebuilt by confirmSelection; this
     * same list instance is what ShopSelectCallback receives.
     */
    public List<ChildList> selectedShops = new LinkedList<>();
    /**
     * Stores to force unticked; addNodes reads this list only when multiSelect is false, and
     * ignores it otherwise.
     */
    public List<ChildList> excludedShops = new LinkedList<>();
    private List<String> keywords = new LinkedList<>();
    /**
     * Number of fully checked, enabled store nodes, recomputed from zero by onCheckChange and
     * shown in selected_people_tv.
     */
    int selectedCount = 0;
    int searchMode = 1;
    /**
     * Scratch counter shared by markCheckedNodes and countSelected: countSelected adds one per
     * leaf, and markCheckedNodes compares against it and then resets it to 0, so it must be 0
     * before each top-level count.
     */
    int leafCount = 0;
    private View.OnClickListener clickListener;
    private CruiseShopPresenter presenter;
    boolean multiSelect;

    /**
     * Null lists are treated as empty. The copies are made before initViews runs, because
     * initViews seeds selectedShops from checkedShops.
     */
    public TreeShopWin(Context context, View.OnClickListener clickListener, List<ChildList> checkedShops, List<ChildList> excludedShops, boolean multiSelect) {
        super(context);
        this.clickListener = clickListener;
        this.multiSelect = multiSelect;
        this.context = context;
        if (checkedShops != null)
            this.checkedShops.addAll(checkedShops);
        if (excludedShops != null)
            this.excludedShops.addAll(excludedShops);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    public void setShopSelectCallback(ShopSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.fragment_task_assi_dsc);
    }

    private void initViews() {

        // Passing this as the view means the store response comes back through showStoreBody,
        // showStoreResponse or showApiError.
        presenter = new InspectionPresenter(this);
        search_area_ll.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_shop.setLayoutManager(linearLayoutManager);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        params.setMargins(0, 0, 0, 0);
        params.weight = 1;
        rv_tree_shop.setLayoutParams(params);
        sure_btn.setOnClickListener(this);
        ll_tree_people.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
        search_tv.setOnClickListener(v -> search());
        // This dialog stays up until showStoreBody, showStoreResponse, showApiError or DoBackPress
        // dismisses it.
        LoadingDialog.getInstance().showLoading(context,"正在加载...",this);
        presenter.selectStoresTree(AppConstants.sessionToken, "1");
        selectedShops.addAll(checkedShops);
        txtvTitle.setText("选择门店");

    }

    /**
     * Both branches hide the keyboard and send the same selectStoresTree request with an empty
     * second argument. The typed text is not sent; the branch only decides whether searchMode
     * becomes 1 (empty box) or 2.
     */
    public void search() {
        if (TextUtils.isEmpty(search_et.getText())) {
            searchMode = 1;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            LoadingDialog.getInstance().showLoading(context,"正在搜索...",this);
            presenter.selectStoresTree(AppConstants.sessionToken, "");
        } else {
            searchMode = 2;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            LoadingDialog.getInstance().showLoading(context,"正在搜索...",this);
            presenter.selectStoresTree(AppConstants.sessionToken, "");
        }
    }


    /**
     * Shows the exception's message as a toast and closes the loading dialog; the tree and the
     * selection are left as they were.
     */
    @Override
    public void showApiError(ApiException e) {

        SysUtils.showToast(context, e.getMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Expects body.getData() to hold at least one entry and reads only the first Data. When its
     * childList is null or empty, no nodes are added, but the adapter is still built and the
     * loading dialog still closed.
     */
    @Override
    public void showStoreBody(Body body) {
        Data data = body.getData().get(0);
        childList = data.getChildList();
        if (childList != null && childList.size() > 0)
            addNodes(childList);

        treeAdapter = new TreeNodeAdapter(rv_tree_shop, context, treeNodes, 1, R.drawable.tree_open, R.drawable.tree_close);

        // markCheckedNodes runs only after the adapter is built over the flat list. addNodes
        // itself never attaches children to a node, and markCheckedNodes acts only on nodes whose
        // getChildren() is non-empty.
        markCheckedNodes();
        // The callback is registered only once treeAdapter is assigned, which lets onCheckChange
        // use treeAdapter without a null check.
        treeAdapter.setSelectCallback(this);
        rv_tree_shop.setAdapter(treeAdapter);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showStoreResponse(StoreResponeBean storeResponeBean) {
        SysUtils.showToast(context, storeResponeBean.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Walks the response depth-first, adding each store before its sub-stores, so treeNodes holds
     * the whole hierarchy flat; every node, parent or leaf, carries its ChildList as data and is
     * keyed by id and pid.
     */
    void addNodes(List<ChildList> childList) {
        for (ChildList child : childList) {
            TreeNode node = new TreeNode<>(child.getId(), child.getPid(), child.getName(), child);
            // A match on id sets all three flags, the state that countSelected and
            // confirmSelection treat as fully checked.
            for (ChildList checked : checkedShops) {
                if (checked.getId().equals(child.getId())) {
                    node.setAllChecked(true);
                    node.setChecked(true);
                    node.setHalfChecked(true);
                }
            }
            // Runs after the preselection loop, so in single-select mode an id found in both
            // checkedShops and excludedShops ends up unticked.
            if (!multiSelect) {
                for (ChildList excluded : excludedShops) {
                    if (excluded.getId().equals(child.getId())) {
                        node.setChecked(false);
                        node.setAllChecked(false);
                        node.setHalfChecked(false);
                    }
                }
            }
            treeNodes.add(node);

            if (child.getChildList() != null && child.getChildList().size() > 0) {
                addNodes(child.getChildList());
            }
        }
    }

    // sets each parent node's check state from the state of its leaves
    void markCheckedNodes() {
        // Each parent is judged from its leaves alone, because countSelected recurses past
        // intermediate parents, so the order of treeNodes does not change the outcome.
        for (final TreeNode node : treeNodes) {
            if (node.getChildren().size() > 0) {
                int[] result = countSelected(node.getChildren());
                // Example: take a parent with three leaves, two ticked and one with no flags set.
                // This gives result {2, 1} and leafCount 3. Neither count equals 3 and result[0] >
                // 0, so the parent becomes checked but not allChecked, the partial state.
                if (result[0] == leafCount) {
                    node.setChecked(true);
                    node.setAllChecked(true);
                    selectedCount++;
                } else {
                    if (result[1] == leafCount) {
                        node.setChecked(false);
                        node.setAllChecked(false);
                        node.setHalfChecked(false);
                    } else {
                        if (result[0] > 0 || result[1] > 0) {
                            node.setChecked(true);
                            node.setAllChecked(false);
                        } else {
                            // Reached when every leaf is in neither counted state, for example
                            // checked but not allChecked; such leaves add to leafCount but to
                            // neither result slot.
                            node.setChecked(false);
                            node.setAllChecked(false);
                        }
                    }
                }
                // Reset before the next parent; without it leafCount would carry the previous
                // totals and the == leafCount tests would fail for every later parent.
                leafCount = 0;
            }
        }
    }

    /**
     * Recursively sums over the leaves beneath children, descending into any child with a
     * non-empty child list; as a side effect it adds one to leafCount for every leaf, whatever its
     * state.
     */
    int[] countSelected(List<TreeNode> children) {
        int[] result = {0, 0}; //first is fully checked leaf count, second is fully unchecked leaf count
        for (TreeNode child : children) {
            if (child.getChildren() != null && child.getChildren().size() > 0) {
                int[] tmp = countSelected(child.getChildren());
                result[0] += tmp[0];
                result[1] += tmp[1];
            } else {
                // A leaf counts as checked only with both checked and allChecked set, and as
                // unchecked only with all three flags clear; any other mix counts in neither slot.
                if (child.isChecked() && child.isAllChecked()) {
                    result[0]++;
                } else if (!child.isChecked() && !child.isAllChecked() && !child.isHalfChecked()) {
                    result[1]++;
                }
                leafCount++;
            }
        }
        return result;
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click, including ll_tree_people, which matches neither
        // branch below.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        if (R.id.sure_btn == v.getId()) {
            //这里表示确定选择门店
            sure_btn.setEnabled(false);
            confirmSelection();
        } else if (R.id.rltBackRoot == v.getId()) { //返回

            this.dismiss();

        }
    }

    /**
     * Rebuilds selectedShops from the adapter, so the result reflects the ticks on screen rather
     * than the preselection copied in initViews.
     */
    void confirmSelection() {
        // The tree is not loaded yet: the button is re-enabled and nothing is reported or
        // dismissed.
        if (treeAdapter == null) {
            sure_btn.setEnabled(true);
            return;
        }
        selectedShops.clear();

        for (TreeNode treeNode : treeAdapter.getAllNodes()) {
            // Same test as onCheckChange, so the reported list matches the label count. Parent
            // nodes carry a ChildList too, so a fully checked parent is added alongside its
            // stores.
            if (treeNode.isAllChecked() && treeNode.isChecked()) {
                if (treeNode.data instanceof ChildList && treeNode.isEnabled())
                    selectedShops.add((ChildList) treeNode.data);
            }
        }
        // The callback receives the selectedShops field itself and runs before dismiss.
        if (selectCallback != null) selectCallback.onShopsSelected(selectedShops);
        sure_btn.setEnabled(true);
        dismiss();
    }

    /**
     * These CruiseShopView callbacks are left empty; the only request sent here is
     * selectStoresTree, so only the store methods above do work.
     */
    @Override

    public void showCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New obj) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n resBean) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList taskpeopleRespon) {

    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    /**
     * Ignores the checked argument and recounts every node from scratch with the same rule as
     * confirmSelection, then shows the total in the label; the return value is always false.
     */
    @Override
    public boolean onCheckChange(boolean checked) {
        selectedCount = 0;
        for (TreeNode treeNode : treeAdapter.getAllNodes()) {
            if (treeNode.isAllChecked() && treeNode.isChecked()) {
                if (treeNode.data instanceof ChildList && treeNode.isEnabled())
                    selectedCount++;
            }
        }
        selected_people_tv.setText(selectedCount + " 个门店");
        return false;
    }

    @Override
    public void dismiss() {
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        super.dismiss();
    }

    public interface ShopSelectCallback {
        void onShopsSelected(List<ChildList> selected);
    }
}
