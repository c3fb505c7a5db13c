/*
 * Shows a store tree in a popup and sends taps on its nodes to the given TreeSelectListener. Nodes
 * come either from the passed sourceList, built at once in initTreeView, or, when viewFlag is 1 or
 * more, from selectStoresTree. The answer to that request arrives in showStoreBody,
 * showStoreResponse or showApiError, and each of these closes the loading dialog opened in the
 * constructor. treeItems, adapter and selectedId are shared by both paths; setSelectedId only
 * stores an id, which reaches the adapter when the popup is shown or when the server tree is
 * built.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiError;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.DialogCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup that shows stores as a tree. It builds from the given sourceList, or from the server reply
 * delivered through the CruiseShopView callbacks. Only showApiError, showStoreResponse and
 * showStoreBody act; the other callbacks are empty.
 */
public class TreeUserManageWin extends BasePopWin implements CruiseShopView, DialogCallbacks.BackPressListener {
    @BindView(R.id.rv_tree_shop)
    RecyclerView rv_tree_shop;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Flat list from the caller, one node per entry in list order; each node keeps the entry's id
     * and pid, and no nesting is walked here.
     */
    List<com.telnobex.sq.bean.respone.task.ChildList> sourceList;
    private Context context;

    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private com.telnobex.sq.sh.presenter.CruiseShopPresenter presenter;
    /**
     * Both buildItems and addNodes only append to this list and nothing here clears it, so every
     * node added stays in the tree.
     */
    public List<com.telnobex.sq.view.tree.node.TreeNode> treeItems = new ArrayList<>();
    public com.telnobex.sq.sh.activity.tree.TreeNodeAdapter adapter;
    com.telnobex.sq.view.tree.node.TreeSelectListener checkListener;
    /**
     * Stays "-1" until setSelectedId is called; it is applied on each show and when the server
     * tree is built.
     */
    private String selectedId = "-1";
    /**
     * The no-argument Handler uses the looper of the thread that built the popup, so posted
     * refreshes run there after the current message.
     */
    private Handler handler = new Handler();
    private List<com.telnobex.sq.bean.respone.reportcates.ChildList> childList;

    public TreeUserManageWin(Context activity, List<com.telnobex.sq.bean.respone.task.ChildList> sourceList, View.OnClickListener click,
                             com.telnobex.sq.view.tree.node.TreeSelectListener checkListener, int viewFlag) {
        super(activity);
        clickListener = click;
        // The context must be an Activity, or this cast throws a ClassCastException.
        inflater = ((Activity) activity).getLayoutInflater();
        this.checkListener = checkListener;
        this.sourceList = sourceList;
        this.context = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

       // viewFlag < 1: dimmed background only; 1: full-size overlay; otherwise a page with a back bar.
       // For viewFlag >= 1 the stores are loaded from the server.
       if(viewFlag<1){
           getContentView().setBackgroundColor(Color.parseColor("#33000000"));
       }else {
           if (viewFlag == 1) {
               getContentView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
               getContentView().setBackgroundColor(activity.getResources().getColor(R.color.black_ap3));
               getContentView().setOnClickListener(this :: onRootClick);
           } else {
               // The back bar is inserted at index 0 so it sits above the tree; the cast needs the
               // inflated content root to be a LinearLayout.
               View rootView = inflater.inflate(R.layout.base_backrootlayout, null);
               TextView title = (TextView) rootView.findViewById(R.id.txtvTitle);
               title.setText("选择门店");
               RelativeLayout backRoot = (RelativeLayout) rootView.findViewById(R.id.rltBackRoot);
               backRoot.setOnClickListener(this::onCloseClick);
               ((LinearLayout) getContentView()).addView(rootView, 0);
               getContentView().setBackgroundColor(Color.WHITE);
               setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
           }
           presenter = new InspectionPresenter(this);
           // Passing this as the back-press listener lets the back key close the spinner through
           // DoBackPress.
           LoadingDialog.getInstance().showLoading(activity, "加载中...", this);

           // Sends the session token and an empty second argument; the answer comes back through
           // the CruiseShopView callbacks below.
           presenter.selectStoresTree(AppConstants.sessionToken, "");
       }
        // This runs for every viewFlag. With a null sourceList it only sets the empty-state text,
        // and adapter stays null until showStoreBody builds it.
        initTreeView();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onRootClick(View view) {
        dismiss();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.ritem_tree_thr);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The refresh is posted rather than run at once, so it happens after the current message
        // has finished showing the window. With no adapter yet, the stored selection is applied
        // later in showStoreBody.
        super.showAsDropDown(anchor);
        if (adapter != null) {
            adapter.setSelectedId(selectedId);
            handler.post(this :: refreshAfterShow);
        }
    }

    private void refreshAfterShow() {
        adapter.refresh();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Same steps as showAsDropDown: apply the stored selection now and post the refresh.
        if (adapter != null) {
            adapter.setSelectedId(selectedId);
            handler.post(this :: refreshAfterLocation);
        }
    }

    private void refreshAfterLocation() {
        adapter.refresh();
    }

    private void initTreeView() {

        // The empty panel shows this text whenever showStoreBody or showStoreResponse switches to
        // it.
        report_error_txtv.setText("无可选门店");
        if (sourceList != null) {
            buildItems();
            rv_tree_shop.setLayoutManager(new LinearLayoutManager(context));
            adapter = new com.telnobex.sq.sh.activity.tree.TreeNodeAdapter(rv_tree_shop, context, treeItems, 1, R.drawable.tree_open, R.drawable.tree_close);
            adapter.disableCheckBox();
            // A fixed "-1" here means nothing is marked at build time; the stored selectedId
            // replaces it on the next show.
            adapter.setSelectedId("-1");
            adapter.setOnTreeNodeClickListener(checkListener);
            rv_tree_shop.setAdapter(adapter);
        }
    }

    private void buildItems() {
        for (com.telnobex.sq.bean.respone.task.ChildList store : sourceList) {
            com.telnobex.sq.view.tree.node.TreeNode<com.telnobex.sq.bean.respone.task.ChildList> node = new com.telnobex.sq.view.tree.node.TreeNode<>(store.getId(), store.getPid(), store.getName(), store);
            treeItems.add(node);
        }
    }

    /**
     * Only stores the id; an adapter that is already built does not change until the next show or
     * rebuild.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes res) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList resList) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList bodyList) {

    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n res_n) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New beanNew) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon respon) {

    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList responList) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes res) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList resList) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList bodyList) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes res) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList resList) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList bodyList) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes res) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList resList) {

    }

    @Override
    public void showInspectionList(CruiseShopBody body) {

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes res) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList resList) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody body) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList resList) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes res) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes res) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes res) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes res) {

    }

    @Override
    public void showApiError(ApiException error) {
        // The spinner is closed first so the toast with the exception message is not hidden behind
        // it.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context,error.getMessage());
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean storeResponeBean) {

        // Switches to the empty panel and toasts the info text from the reply body; the tree is
        // hidden without being cleared.
        emp_ll.setVisibility(View.VISIBLE);
        rv_tree_shop.setVisibility(View.GONE);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, storeResponeBean.getBody().getInfo());
    }

    @Override
    public void showStoreBody(Body body) {

        // This needs getData() to hold at least one entry. Only the first entry's children become
        // nodes, and that entry itself is left out of the tree.
        childList = body.getData().get(0).getChildList();
        if (childList != null && childList.size() > 0) {
            addNodes(childList);
        }
        // The adapter is built even when childList was null or empty, so the node count below can
        // choose between the tree and the empty panel.
        rv_tree_shop.setLayoutManager(new LinearLayoutManager(context));
        adapter = new com.telnobex.sq.sh.activity.tree.TreeNodeAdapter(rv_tree_shop, context, treeItems, 1, R.drawable.tree_open, R.drawable.tree_close);
        adapter.disableCheckBox();
        // Unlike initTreeView, this uses the stored selectedId, because the reply may arrive after
        // the popup is already showing.
        adapter.setSelectedId(selectedId);
        adapter.setOnTreeNodeClickListener(checkListener);
        rv_tree_shop.setAdapter(adapter);

        // A count of 0 shows the empty panel; any node shows the tree.
        if(adapter.getNodeCount()<1)
        {
            emp_ll.setVisibility(View.VISIBLE);
            rv_tree_shop.setVisibility(View.GONE);
        }else {
            emp_ll.setVisibility(View.GONE);
            rv_tree_shop.setVisibility(View.VISIBLE);
        }


        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Adds nodes depth-first, each parent before its children. For example, A holding B and C,
     * with B holding D, gives A, B, D, C. Null or empty child lists end the recursion.
     */
    void addNodes(List<ChildList> cl) {
        for (ChildList store : cl) {
            com.telnobex.sq.view.tree.node.TreeNode<ChildList> node = new com.telnobex.sq.view.tree.node.TreeNode<>(store.getId(), store.getPid(), store.getName(), store);
            treeItems.add(node);
            if (store.getChildList() != null && store.getChildList().size() > 0) {
                addNodes(store.getChildList());
            }
        }
    }

    @Override
    public void DoBackPress() {
        // Only closes the spinner; the popup stays open.
        LoadingDialog.getInstance().dismissLoading();
    }
}
