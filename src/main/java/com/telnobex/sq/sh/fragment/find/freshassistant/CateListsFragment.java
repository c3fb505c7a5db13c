/*
 * Shows the user's chosen purchase categories as a tree in a RecyclerView, and lets them switch to
 * an edit mode to change that selection. Calls go out to FreshAssistantPresenter and answers come
 * back through the show methods. showMyCategoryList builds a read-only tree. The title-bar button
 * switches to showClaimCategoryList, which builds a checkable tree from server flags. A second
 * press sends the checked nodes through insertCategories, and a successful save reloads the
 * read-only list. A loading dialog opens before each presenter call and the answering callback
 * closes it, and a RefreshEvent of type 112 also triggers a reload.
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
import android.widget.AdapterView;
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
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CateListsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeNodeAdapter.SelectCallback, FreshAssistantView, DialogCallbacks.BackPressListener {

  public static final String CLASS_NAME = CateListsFragment.class.getName();
  private Context context;
  private View rootView;
  private FreshAssistantPresenter presenter;
  @BindView(R.id.rltBackRoot)
  RelativeLayout rltBackRoot;
  @BindView(R.id.txtvTitle)
  TextView txtvTitle;
  @BindView(R.id.txtvMore)
  TextView txtvMore;
  @BindView(R.id.fresh_rv)
  RecyclerView fresh_rv;
  @BindView(R.id.emp_ll)
  LinearLayout emp_ll;
  /**
   * Written to and read back from the instance-state bundle under the key "flag".
   */
  public int flag = 0;
  /**
   * Flat list of every category node in pre-order, with each parent added before its descendants:
   * a parent A with children B and C gives [A, B, C]. Both show methods rebuild it from scratch,
   * and the save branch of onClick reads it.
   */
  private List<TreeNode> nodes = new LinkedList<>();
  private TreeNodeAdapter treeAdapter;
  /**
   * Refilled on each save and cleared first, so categories from an earlier save are not sent
   * again.
   */
  private LinkedList<CategoryList> selectedCategories = new LinkedList<>();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Adds this fragment to the host activity's backStack; the contains check keeps the same
    // instance from being added twice.
    if (getActivity() instanceof Assistant_FreshActivity) {
      if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
        ((Assistant_FreshActivity) getActivity()).backStack.add(this);
      }
    }
    // The guard matters because EventBus throws when the same subscriber registers twice. The
    // matching unregister is in onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The view is inflated and bound only once and then reused. Binding, presenter creation, the
    // first load and restoring flag from the saved state all happen on that first pass only.
    if (this.rootView == null) {

      this.rootView = inflater.inflate(R.layout.fragment_fresh_catelist, container, false);

      if (savedInstanceState != null) {
        flag = savedInstanceState.getInt("flag");
      }

      initViews(this.rootView);
    }
    return this.rootView;
  }

  private void initViews(View rootView) {
    ButterKnife.bind(this, rootView);
    txtvMore.setVisibility(View.VISIBLE);
    presenter = new FreshAssistantPresenter(this);
    rltBackRoot.setOnClickListener(this::onClick);
    setupViews();
  }

  void setupViews() {
    txtvTitle.setText("我的采购类别");
    txtvMore.setText("编辑");
    txtvMore.setOnClickListener(this::onClick);
    fresh_rv.setLayoutManager(new LinearLayoutManager(context));
    // This dialog is closed by showMyCategoryList or showApiError. DoBackPress is passed as its
    // back-press handler and only dismisses it.
    LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);

    presenter.loadMyCategoryList();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("flag", flag);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * The cached rootView must be removed from its old container, because onCreateView returns the
   * same view again and a view that still has a parent cannot be added to a new one. The presenter
   * is detached here as well.
   */
  @Override
  public void onDestroyView() {
    ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
    if (presenter != null) {
      presenter.detachView();
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void processMessage(Message msg) {
  }

  @Override
  public void onHelperReady(ActionEvent event) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(RefreshEvent event) {
    // Only type 112 is handled; it reopens the loading dialog and reloads the read-only list.
    // Every other type is ignored.
    switch (event.type) {
      case 112:
        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
        presenter.loadMyCategoryList();
        break;
      default:
        break;
    }
  }

  @Override
  public void DoBackPress() {
    LoadingDialog.getInstance().dismissLoading();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }

  @Override
  public void onClick(View v) {
    if (R.id.rltBackRoot == v.getId()) {
      getActivity().onBackPressed();
    } else if (R.id.sure_btn == v.getId()) {
      ActionEvent action = new ActionEvent(11);
      ((OnHelperReadyListener) getActivity()).onHelperReady(action);
    } else if (R.id.txtvMore == v.getId()) {
      // The button's own text holds the mode. The label set in setupViews means read-only mode: a
      // press switches the label and loads the full checkable list. Any other text means edit
      // mode, so a press saves.
      if (txtvMore.getText().toString().equals("编辑")) {
        txtvMore.setText("完成");
        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
        presenter.loadCategoryList();
      } else {
        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
        selectedCategories.clear();
        // Collects both fully checked nodes and half-checked ones (checked false, allChecked
        // true), so a parent with only some checked children is saved too. Example: if A is
        // checked and only one of its two children is checked, A and that child are sent.
        for (TreeNode node : nodes) {
          if(node.isAllChecked()||node.isChecked()){
            CategoryList cate = new CategoryList();
            cate.setCategoryName(node.getName().toString());
            cate.setCategoryId(node.getId());
            selectedCategories.add(cate);
          }
        }
        // The loading dialog stays open on success. showCategoriesInserted reloads the list and
        // showMyCategoryList closes the dialog.
        presenter.insertCategories(selectedCategories);
      }
    }
  }

  @Override
  public void showUploadMessage(String message) {
  }

  @Override
  public void showAuthShopAndGoodsList(FreshAssistantRes res) {
  }

  @Override
  public void showUploadedFiles(FreshAssistantResList res) {
  }

  @Override
  public boolean onCheckChange(boolean isChecked) {

    return false;
  }

  @Override
  public void showCollectionSaved(FreshAssistantRes res) {

  }

  @Override
  public void showClaimCategoryList(FreshAssistantResList resList) {
    // A body code of 0 means success. Any other code closes the dialog and shows the server's info
    // text as a toast.
    if (resList.getBody().getCode() == 0) {
      nodes.clear();
      for (FreshDatas data : resList.getBody().getData()) {
        TreeNode node = new TreeNode(data.getId(), data.getPid(), data.getName());
        // A flag of "1" marks a category the user already holds. Such a node is set both checked
        // and allChecked, which expandCheckedNodes then reads as fully selected.
        if(data.getFlag().equals("1")){
          node.setChecked(true);
          node.setAllChecked(true);
        }
        nodes.add(node);
        if(data.getChildList()!=null) addChildNodes(data.getChildList());
      }
      treeAdapter = new TreeNodeAdapter(fresh_rv, context, nodes, 1, R.drawable.tree_open, R.drawable.tree_close);
      // Half-check states are computed on the adapter's getAllNodes list after the adapter is
      // built and before it is attached, so the first drawn tree already shows them.
      expandCheckedNodes(treeAdapter.getAllNodes());
      treeAdapter.setSelectCallback(this);
      fresh_rv.setAdapter(treeAdapter);
      // An empty result hides the list and shows emp_ll in its place.
      if (nodes.size() < 1) {
        fresh_rv.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
      } else {
        fresh_rv.setVisibility(View.VISIBLE);
        emp_ll.setVisibility(View.GONE);
      }
      LoadingDialog.getInstance().dismissLoading();
    } else {
      LoadingDialog.getInstance().dismissLoading();
      SysUtils.showToast(context, resList.getBody().getInfo());
    }
  }

  @Override
  public void showMyCategoryList(FreshAssistantResList resList) {
    if (resList.getBody().getCode() == 0) {
      nodes.clear();
      for (FreshDatas data : resList.getBody().getData()) {
        // Server flags are not read here and checkboxes are disabled, so this tree only displays
        // the saved selection.
        TreeNode node = new TreeNode(data.getId(), data.getPid(), data.getName());
        nodes.add(node);
        if(data.getChildList()!=null) addChildNodes(data.getChildList());
      }
      treeAdapter = new TreeNodeAdapter(fresh_rv, context, nodes, 1, R.drawable.tree_open, R.drawable.tree_close);
      treeAdapter.disableCheckBox();
      treeAdapter.setSelectCallback(this);
      fresh_rv.setAdapter(treeAdapter);
      if (nodes.size() < 1) {
        fresh_rv.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
      } else {
        fresh_rv.setVisibility(View.VISIBLE);
        emp_ll.setVisibility(View.GONE);
      }
      LoadingDialog.getInstance().dismissLoading();
    } else {
      LoadingDialog.getInstance().dismissLoading();
      SysUtils.showToast(context, resList.getBody().getInfo());
    }
  }

  @Override
  public void showCategoriesInserted(FreshAssistantResList resList) {
    // On success the label returns to read-only mode and the list is reloaded. The dialog opened
    // in onClick is left open for showMyCategoryList to close.
    if (resList.getBody().getCode() == 0) {
      SysUtils.showToast(context, "保存成功");
      txtvMore.setText("编辑");
      presenter.loadMyCategoryList();
    } else {
      SysUtils.showToast(context, resList.getBody().getInfo());
      LoadingDialog.getInstance().dismissLoading();
    }
  }
  /**
   * Counters shared by expandCheckedNodes and countNodes. Because they are fields, they must be
   * reset before each countNodes pass, or counts from the previous node would add up.
   */
  int childCount = 0;
  int checkedCount = 0;

  // 子节点部分选中时，父节点标记为半选
  void expandCheckedNodes(List<TreeNode> nodes) {
    // Each fully checked node is tested against all its descendants at every depth. With 3
    // descendants of which 1 is checked, checkedCount 1 is nonzero and below childCount 3, so the
    // node becomes half-checked (checked false, allChecked true). With 0 of 3 or 3 of 3 checked,
    // it stays fully checked.
    for (TreeNode node : nodes) {
      checkedCount = 0;
      childCount = 0;
      if(node.isAllChecked() && node.isChecked()){
        if(node.getChildren()!=null&&node.getChildren().size()>0){
          countNodes(node.getChildren());
        }
        if(checkedCount!=0&&checkedCount<childCount){
          node.setAllChecked(true);
          node.setChecked(false);
        }
      }
    }
  }

  /**
   * Walks the tree depth-first. Every descendant adds one to childCount, and each one with both
   * flags set adds one to checkedCount.
   */
  void countNodes(List<TreeNode> nodes) {
    for (TreeNode node : nodes) {
      childCount++;
      if (node.isChecked() && node.isAllChecked()) {
        checkedCount++;
      }
      if (node.getChildren() != null && node.getChildren().size() > 0) {
        countNodes(node.getChildren());
      }
    }
  }

  @Override
  public void showClaimShipList(FreshAssistantRes res) {

  }

  @Override
  public void showPurchasingPerson(FreshAssistantRes res) {

  }

  @Override
  public void showCompensateTypeList(FreshAssistantRes res) {

  }

  @Override
  public void showClaimShipInserted(FreshAssistantRes res) {

  }

  @Override
  public void showClaimShipUpdated(FreshAssistantRes res) {

  }

  @Override
  public void showClaimShipDetail(FreshAssistantRes res) {

  }

  @Override
  public void showChargePersonList(FreshAssistantRes res) {

  }

  @Override
  public void showClaimShipChecked(FreshAssistantRes res) {

  }

  @Override
  public void showMyVenderList(FreshAssistantRes res) {

  }

  @Override
  public void showVenderList(FreshAssistantRes res) {

  }

  @Override
  public void showVendersInserted(FreshAssistantRes res) {

  }

  @Override
  public void showVenderDeleted(FreshAssistantRes res) {

  }

  @Override
  public void showSheetNoList(FreshAssistantRes res) {

  }

  // 添加子节点递归封装
  private void addChildNodes(List<ChildList> childs) {
    // Recurses in pre-order, appending each child right after its parent and before its own
    // children. The flat list keeps no nesting itself; each node carries its parent's id as pid.
    for (ChildList cate : childs) {
      TreeNode otherNode = new TreeNode(cate.getId(), cate.getPid(), cate.getName());
      // 相应赋值
      if(cate.getFlag().equals("1")){
        otherNode.setChecked(true);
        otherNode.setAllChecked(true);
      }
      nodes.add(otherNode);
      if(cate.getChildList()!=null&&cate.getChildList().size()>0){
        addChildNodes(cate.getChildList());
      }
    }
  }

  /**
   * Handles a failed call from the presenter: closes the open loading dialog and shows the
   * exception message.
   */
  @Override
  public void showApiError(ApiException ae) {
    LoadingDialog.getInstance().dismissLoading();
    SysUtils.showToast(context, ae.getMessage());
  }
}
