/*
 * Lets the user pick categories from a tree and save them. setupViews binds the views, creates a
 * FreshAssistantPresenter and asks it for the category list while a loading dialog is shown.
 * showClaimCategoryList flattens a category response depth-first into treeItems and hands it to a
 * TreeNodeAdapter. As that adapter's SelectCallback, onCheckChange rebuilds selectedCategories and
 * the count label, and the confirm button submits that list through insertCategories.
 * showCategoriesInserted then either posts a RefreshEvent and goes back, or re-enables the button
 * on failure.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.CategoryList;
import com.telnobex.sq.bean.respone.freshassistant.ChildList;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.TaskPeopleAdapter;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for FreshAssistantPresenter and as the tree adapter's selection callback.
 * Most presenter callbacks and list-item clicks are left empty here.
 */
public class FreshCateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeNodeAdapter.SelectCallback, FreshAssistantView {
    public static final String className = FreshCateFragment.class.getName();
    /**
     * Kept across view recreation: onCreateView inflates only while this is null and otherwise
     * returns the earlier view tree.
     */
    View rootView;//缓存Fragment

    @BindView(R.id.rv_tree_cate)
    RecyclerView rv_tree_cate;

    /**
     * Flat depth-first list of every category node. showClaimCategoryList rebuilds it, and
     * updateSelectionState and the per-user toggle in onClick read it.
     */
    protected List<TreeNode> treeItems = new LinkedList<>();

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.sel_cate_ll)
    LinearLayout sel_cate_ll;
    @BindView(R.id.ll_tree_cate)
    LinearLayout ll_tree_cate;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.search_area_ll)
    LinearLayout search_area_ll;
    TreeNodeAdapter treeAdapter;
    InputMethodManager inputMethodManager;
    TaskPeopleAdapter adapter;

    private Context context;

    /**
     * Count of selected leaf categories shown in selected_people_tv; onCheckChange resets it and
     * counts again.
     */
    int selectedCount = 0;
    /**
     * The list that submit sends. onCheckChange rebuilds it from scratch on every check change.
     */
    private LinkedList<CategoryList> selectedCategories = new LinkedList<>();
    /**
     * Scratch counter shared by countSelected and updateSelectionState. countSelected adds one per
     * leaf, and updateSelectionState compares its results against the total, then sets it back to
     * 0 for the next folder.
     */
    int leafCount = 0;
    private IFreshAssistantPresenter presenter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attaching context, which onCreateView later uses for the layout manager,
        // adapter, dialog and toasts.
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host activity's backStack list only once. The contains check
        // keeps a repeated onCreate for the same instance from adding a duplicate.
        if(getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity)getActivity()).backStack.contains(this)) {
                ((Assistant_FreshActivity)getActivity()).backStack.add(this);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when rootView is null reuses the earlier tree. setupViews still runs
        // every time, so the views are rebound, a new presenter is made and the list is requested
        // again.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_fresh_cate, container, false);
        }

        setupViews(rootView);

        return rootView;
    }

    private void setupViews(View root) {
        //绑定初始化butterknife
        ButterKnife.bind(this, root);
        txtvTitle.setText("选择采购类别");
        // Keeps the keyboard from resizing or panning the window while this screen is open;
        // onDestroyView restores the unspecified state.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The presenter is created with this fragment as its view and replaced whenever views are
        // set up again.
        presenter =new FreshAssistantPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_cate.setLayoutManager(layoutManager);
        sure_btn.setOnClickListener(this);
        ll_tree_cate.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        search_area_ll.setVisibility(View.GONE);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // In this class the loading dialog is dismissed only in showApiError,
        // showCategoriesInserted and showClaimCategoryList.
        LoadingDialog.getInstance().showLoading(context, "正在加载...", this);

        presenter.loadCategoryList();

    }


    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void DoBackPress() {
    }

    @Override
    public void showApiError(ApiException exception) {
        // Re-enables the confirm button that submit disabled, so the user can retry after a failed
        // request.
        sure_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes taskEntryRes) {

    }

    @Override
    public void showCollectionSaved(FreshAssistantRes taskEntryRes) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes taskEntryRes) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes res) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList freshAssistantResList) {
        LoadingDialog.getInstance().dismissLoading();
        // A nonzero body code means the save was refused. The button is enabled again, the
        // server's info text is shown, and the screen stays open.
        if(freshAssistantResList.getBody().getCode()!=0){
            sure_btn.setEnabled(true);
            SysUtils.showToast(context, freshAssistantResList.getBody().getInfo());
            return ;
        }
        SysUtils.showToast(context, "保存成功");
        // Posts a RefreshEvent carrying 112 for EventBus subscribers, then leaves this screen
        // through the activity's back handling.
        EventBus.getDefault().post(new RefreshEvent(112));
        getActivity().onBackPressed();
    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showMyCategoryList(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showUploadMessage(String message) {

    }

    @Override
    public void showClaimShipList(FreshAssistantRes res) {

    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes res) {

    }

    @Override
    public void showClaimCategoryList(FreshAssistantResList freshAssistantResList) {
        // On a nonzero code the current tree stays as it is; only the dialog is closed and the
        // info text is toasted.
        if(freshAssistantResList.getBody().getCode()!=0) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, freshAssistantResList.getBody().getInfo());
            return ;
        }
        // Shows the tree and hides the ll_tree_cate panel before filling, so a response always
        // returns the user to the tree.
        rv_tree_cate.setVisibility(View.VISIBLE);
        ll_tree_cate.setVisibility(View.GONE);
        // Depth-first flattening. For example, A with child B, where B has child C, gives A, B, C.
        // A top-level entry without a child list adds itself alone.
        treeItems.clear();
        // Each top-level entry is added with its id, pid and name. A non-null but empty child list
        // adds nothing more.
        for(FreshDatas freshDatas:freshAssistantResList.getBody().getData()){
            treeItems.add(new TreeNode(freshDatas.getId(), freshDatas.getPid(), freshDatas.getName()));
            if(freshDatas.getChildList()!=null) addChildren(freshDatas.getChildList());
        }



        // A new adapter is built for every response and this fragment is registered as its
        // SelectCallback, which is how onCheckChange gets called.
        treeAdapter = new TreeNodeAdapter(rv_tree_cate,context, treeItems, 1, R.drawable.tree_open, R.drawable.tree_close);
        rv_tree_cate.setAdapter(treeAdapter);
        treeAdapter.setSelectCallback(this);
        // An empty result replaces the tree with the emp_ll placeholder; otherwise the tree is
        // shown and the placeholder hidden.
        if (treeItems.size() < 1) {
            rv_tree_cate.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
        } else {
            rv_tree_cate.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
        }
        LoadingDialog.getInstance().dismissLoading();


    }

    /**
     * Each child is appended before its own descendants. A null or empty child list ends the
     * recursion at that node.
     */
    private void addChildren(List<ChildList> childList) {
        for(ChildList child : childList){
            treeItems.add(new TreeNode(child.getId(), child.getPid(), child.getName()));
            if(child.getChildList()!=null&& child.getChildList().size()>0) {
                addChildren(child.getChildList());
            }
        }
    }


    @Override
    public void showClaimShipInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipDetail(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showChargePersonList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipChecked(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showMyVenderList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showVenderList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showVendersInserted(FreshAssistantRes res) {

    }

    @Override
    public void showVenderDeleted(FreshAssistantRes res) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Recomputes each folder node's flags from its leaves. For example, three checked leaves give
     * {3,0} with leafCount 3, so the folder becomes fully checked. One checked and two clear
     * leaves give {1,2}, which sets checked without allChecked. selectedCount is increased for
     * each fully checked folder but is not reset here.
     */
    void updateSelectionState() {

        for (TreeNode treeNode : treeItems) {

            int[] result = null;
            //文件夹（非底层节点）
            //判断底层子节点的选中情况
            if (treeNode.getChildren().size() > 0) {
                // countSelected reads only leaf flags, so a folder's result does not depend on the
                // order in which folders are updated.
                result = countSelected(treeNode.getChildren());

                //selectedCount:有多少选中的 leafCount:有多少节点总数
                if (result[0] == leafCount) {
                    //子节点全部已选择,就勾选
                    treeNode.setChecked(true);
                    treeNode.setAllChecked(true);
                    selectedCount++;
                } else if (result[1] == leafCount) {
                    //子节点全部未选择,就未选择
                    treeNode.setChecked(false);
                    treeNode.setAllChecked(false);
                    treeNode.setHalfChecked(false);
                } else if (result[0] > 0 || result[1] > 0) {
                    // A mix of checked and clear leaves marks the folder checked but not
                    // allChecked, and halfChecked is left as it was.
                    treeNode.setChecked(true);
                    treeNode.setAllChecked(false);
                } else {

                    // Reached when no leaf is fully checked or fully clear, for example when every
                    // leaf is only halfChecked; the folder is then cleared.
                    treeNode.setChecked(false);
                    treeNode.setAllChecked(false);
                }

                // Resetting after each folder keeps leafCount per folder. Without it, later
                // folders would be compared against a running total and never match.
                leafCount = 0;
            }
        }
    }

    /**
     * 递归计算叶子节点下面是否都为选中
     */
    int[] countSelected(List<TreeNode> childNodes) {

        // result[0] counts leaves that are both checked and allChecked, and result[1] counts
        // leaves with none of the three flags; any other leaf adds only to leafCount. For example,
        // leaves (checked+allChecked), (none) and (checked only) give {1,1} with leafCount 3.
        int[] result = new int[]{0, 0};
        for (TreeNode item : childNodes) {
            // Inner nodes are summed from their subtrees and are never counted themselves.
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                int[] childResult = countSelected(item.getChildren());
                result[0] += childResult[0];
                result[1] += childResult[1];
            } else {
                //选中并且只有自身选中
                if (item.isChecked() && item.isAllChecked()) {
                    result[0]++;
                } else if (!item.isChecked() && !item.isAllChecked() && !item.isHalfChecked()) {
                    result[1]++;
                }
                leafCount++;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (R.id.sure_btn == v.getId()) {

            submit();

        } else if (R.id.rltBackRoot == v.getId()) {
            // Back first closes the ll_tree_cate panel if it is open, recomputing folder states
            // and redrawing every row. It leaves the screen only when the panel is already hidden.
            if(ll_tree_cate.getVisibility()==View.VISIBLE){
                ll_tree_cate.setVisibility(View.GONE);
                rv_tree_cate.setVisibility(View.VISIBLE);
                updateSelectionState();
                treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
            }else {
                getActivity().onBackPressed();
            }

        } else if (R.id.ll_tree_cate == v.getId()) {
            // Does the same switch from panel to tree as the back branch, including the
            // recomputation and redraw.
            ll_tree_cate.setVisibility(View.GONE);
            rv_tree_cate.setVisibility(View.VISIBLE);
            updateSelectionState();
            treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());

        } else if (R.id.task_sel_cb == v.getId() || v.getId() == R.id.task_sel_ll) {
            UserTree user;
            // A tap can come from the row layout or from its checkbox. The row keeps the UserTree
            // under the auto_focus tag and its checkbox at child index 1, while the checkbox keeps
            // the UserTree as its plain tag.
            if (v instanceof LinearLayout) {
                user = (UserTree) v.getTag(R.id.auto_focus);
                CheckBox checkBox = (CheckBox) ((LinearLayout) v).getChildAt(1);
                checkBox.setSelected(!checkBox.isSelected());
                checkBox.setChecked(!checkBox.isChecked());
            } else {
                user = (UserTree) v.getTag();
                v.setSelected(!v.isSelected());
                ((CheckBox) v).setChecked(!((CheckBox) v).isChecked());
            }
            // The selected-id list is read from the view's decode tag, so adding or removing below
            // changes the very list that the tag holds.
            List<String> tempSelectedUsers = (List<String>) v.getTag(R.id.decode);
            // Toggles membership: an id already present is removed and its matching tree nodes are
            // cleared; otherwise the id is added and those nodes are fully checked.
            if (tempSelectedUsers.contains(user.getId())) {
                for (TreeNode treeNode : treeItems) {
                    if (treeNode.getId().equals(user.getId())) {
                        treeNode.setAllChecked(false);
                        treeNode.setChecked(false);
                    }
                }
                tempSelectedUsers.remove(user.getId());
            } else {
                for (TreeNode treeNode : treeItems) {
                    if (treeNode.getId().equals(user.getId())) {
                        treeNode.setAllChecked(true);
                        treeNode.setChecked(true);
                    }
                }
                tempSelectedUsers.add(user.getId());
            }

            // The label shows the list size; for example, three selected ids show "3 人".
            selected_people_tv.setText(tempSelectedUsers.size() + " 人");
            // Any exception while refreshing adapter is caught and ignored, so the selection
            // change above still stands.
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }

        }
    }

    void submit() {
        // Disabling the button blocks a second submit until showApiError or a nonzero save code
        // enables it again. The dialog's callback is DoBackPress, which is empty in this class.
        sure_btn.setEnabled(false);
        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
        // Sends the list last built by onCheckChange; if nothing was checked since the screen
        // opened, the list is empty.
        presenter.insertCategories(selectedCategories);

    }



    @Override
    public boolean onCheckChange(boolean canSelect) {
        // The selection is rebuilt from all adapter nodes on each change rather than patched.
        selectedCategories.clear();
        selectedCount = 0;
        for (TreeNode treeNode : treeAdapter.getAllNodes()) {
            // Every node with checked or allChecked is sent, folders included, but selectedCount
            // counts only nodes without children. For example, a checked folder with two checked
            // leaves sends three categories and shows "2 个类别".
            if (treeNode.isAllChecked() || treeNode.isChecked()) {
                CategoryList categoryList = new CategoryList();
                categoryList.setCategoryId(treeNode.getId());
                categoryList.setCategoryName(treeNode.getName().toString());

                selectedCategories.add(categoryList);

                if (treeNode.getChildren() == null || treeNode.getChildren().size() < 1)
                    selectedCount++;
            }
        }
        selected_people_tv.setText(selectedCount + " 个类别");
        return false;
    }
    @Override
    public void onHelperReady(ActionEvent event) {
    }
    @Override
    public void onDestroyView() {
        //恢复默认
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // The null check covers a view destroyed before setupViews had created a presenter.
        if (presenter != null) presenter.detachView();
        super.onDestroyView();
    }
}
