/*
 * Shows a full-screen popup that loads either the store tree or a category tree through a
 * ReportPresenter and lets the user check entries in it. The constructors store the preselected
 * lists and the mode, then initViews shows a loading dialog and starts exactly one load. The
 * presenter answers through the CommonReportView callbacks here, which refill the shared items
 * list, build the FilterTreeAdapter on first data and switch between the tree and the empty
 * layout. Check changes reported by the adapter update the counter text, and the confirm button
 * walks the tree nodes, hands the ids and names of fully checked nodes to the SelectCallback and
 * closes the window, which also releases the presenter.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.adapter2.FilterTreeAdapter;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.view2.CommonReportView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.LinkedList;
import java.util.List;

public class TreeDatatreeWin extends BasePopWin implements DialogInterface.OnClickListener, View.OnClickListener
        , View.OnTouchListener, AdapterView.OnItemClickListener, TreeNodeAdapter.SelectCallback,
        CommonReportView, DialogCallbacks.BackPressListener {

    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    @BindView(R.id.sel_people_ll)
    LinearLayout sel_people_ll;
    @BindView(R.id.tree_scroll_ll)
    LinearLayout tree_scroll_ll;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    /**
     * Tree rows handed to the adapter; each show method clears and refills this same list instead
     * of replacing it.
     */
    List<ChildList> items = new LinkedList<>();
    /**
     * Two slots, written by onClick and onTouch at index tag minus 2, so a check_state_txtv tag
     * must be 2 or 3.
     */
    public Integer[] checkStates = new Integer[]{0, 0};
    public ImageView[] checkImages = new ImageView[2];

    public FilterTreeAdapter adapter;
    /**
     * Chooses the category load and adapter behaviour: 1 adds the root node as a row, 2 caps the
     * selection at 10 and adjusts the count, and any other value uses the category type tree.
     */
    public int mode = 0;
    private boolean storeMode;
    /**
     * Ids or names already confirmed earlier, passed to the adapter as the initial checks and used
     * for the starting counter; either may be null.
     */
    private List<String> preselectedStores;
    private List<String> preselectedCategories;
    SelectCallback callback;
    /**
     * Number shown in selected_people_tv; recounted by onCheckChange from fully checked leaf
     * nodes.
     */
    private int selectedCount;
    /**
     * Screen height from the caller, used to size the adapter's bottomHeight.
     */
    private int windowHeight;
    private boolean pendingScroll;
    /**
     * Position recorded with pendingScroll when the target lies below the visible rows.
     */
    private int scrollTarget;
    private DataManageView presenter;

    /**
     * Receives the confirmed selection; it must be set with setSelectCallback before the confirm
     * button is pressed, since onClick calls it without a null check.
     */
    public interface SelectCallback {
        void onSelectionConfirmed(String selectedText, String selectedIds,
                                  List<String> people, List<String> stores, List<String> categories);
    }
    /**
     * mode is set before initViews runs, because initViews picks the category request from it.
     */
    public TreeDatatreeWin(Context context, int screenWidth, int screenHeight, List<String> confirmedStores, List<String> confirmedCategories, boolean isStoreMode, int modeType) {
        super(context);
        storeMode = isStoreMode;
        preselectedStores = confirmedStores;
        preselectedCategories = confirmedCategories;
        mode = modeType;
        windowHeight = screenHeight;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(getContentView());
        initViews();
    }

    /**
     * Leaves mode at 0, so in category mode this constructor loads the category type tree.
     */
    public TreeDatatreeWin(Context context, int screenWidth, int screenHeight, List<String> confirmedStores, List<String> confirmedCategories, boolean isStoreMode) {
        super(context);
        storeMode = isStoreMode;
        preselectedStores = confirmedStores;
        preselectedCategories = confirmedCategories;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        windowHeight = screenHeight;
        setContentView(getContentView());
        initViews();
    }

    /**
     * setContentView must have run first, because the bound views used here come from the inflated
     * layout.
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tree_scroll_rv.setLayoutManager(layoutManager);
        sure_btn.setOnClickListener(this::onClick);
        rltBackRoot.setOnClickListener(this::onClick);
        // The window itself is the presenter's view, so results come back through the show and
        // error methods below.
        presenter = new ReportPresenter(this);
        if (storeMode) {
            // Pressing back while loading only closes the loading dialog through DoBackPress.
            LoadingDialog.getInstance().showLoading(getContext(), "", this::DoBackPress);
            presenter.loadStoresTree(AppConstants.sessionToken);
            txtvTitle.setText("选择门店");
            // Starts the counter from the preselected list's size, e.g. three stored ids show 3
            // before any tree data arrives.
            if (preselectedStores != null) {
                selectedCount = preselectedStores.size();
                selected_people_tv.setText(selectedCount + " 家门店");
            }
        } else {
            LoadingDialog.getInstance().showLoading(getContext(), "", this::DoBackPress);
            if (mode == 1) {
                presenter.loadCategoryTree();
            } else if (mode == 2) {
                presenter.loadCategoryTreeByCType();
            } else {
                // Any mode other than 1 or 2 asks for the type tree with a null second argument.
                presenter.loadCategoryTypeTree(AppConstants.sessionToken,null);
            }
            txtvTitle.setText("选择类别");
            if (preselectedCategories != null) {
                selectedCount = preselectedCategories.size();
                selected_people_tv.setText(selectedCount + " 个类别");
            }
        }
    }
    @Override
    View createContentView() {
        return inflateView(R.layout.win_data_tree);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void setSelectCallback(SelectCallback callback) {
        this.callback = callback;
    }

    /**
     * storeBody must hold at least one entry, since the first entry's children become the rows and
     * get(0) throws on an empty list.
     */
    @Override
    public void showStoreItems(List<Data> storeBody) {
        items.clear();
        items.addAll(storeBody.get(0).getChildList());
        // The adapter is built only on the first result; later results reuse it and only notify
        // it.
        if (adapter == null) {
            adapter = new FilterTreeAdapter(this, this, items, preselectedStores, null, this, 0);
            adapter.singleMode = true;
            // Height left below the top area: window height minus the dp_123 dimension, e.g. 1920
            // px minus a 369 px dimension gives 1551.
            adapter.bottomHeight = (int) (windowHeight - getContext().getResources().getDimension(R.dimen.dp_123));
            tree_scroll_rv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // An empty tree hides the selection bar and the tree and shows the empty layout instead.
        if (adapter.getItemCount() < 1) {
            sel_people_ll.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            tree_scroll_ll.setVisibility(View.GONE);
        } else {
            sel_people_ll.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            tree_scroll_ll.setVisibility(View.VISIBLE);
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategoryBody(String categoryType, CatesBody categoryBody) {
        try {
            items.clear();
            if (mode == 1) {
                ChildList categoryItem = new ChildList();
                categoryItem.setCode(categoryBody.getData().get(0).getCode());
                categoryItem.setId(categoryBody.getData().get(0).getId());
                categoryItem.setLevel(categoryBody.getData().get(0).getLevel());
                categoryItem.setName(categoryBody.getData().get(0).getName());
                categoryItem.setPid(categoryBody.getData().get(0).getPid());
                items.add(categoryItem);
            }
            items.addAll(categoryBody.getData().get(0).getChildList());
            if (adapter == null) {
                adapter = new FilterTreeAdapter(this, this, items, null, preselectedCategories, this, mode);
                adapter.singleMode = true;
                adapter.bottomHeight = (int) (windowHeight - getContext().getResources().getDimension(R.dimen.dp_123));
                tree_scroll_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {}
        if (adapter == null || adapter.getItemCount() < 1) {
            sel_people_ll.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            tree_scroll_ll.setVisibility(View.GONE);
        } else {
            sel_people_ll.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            tree_scroll_ll.setVisibility(View.VISIBLE);
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Shows the empty layout and toasts the response's info text; storeResponse and category list
     * failures below do the same.
     */
    @Override
    public void showCategories(CatesResponeBean result) {
        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        SysUtils.showToast(getContext(), result.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Like the handlers above but without a toast, since only the exception is available.
     */
    @Override
    public void showApiError(ApiException exception) {
        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showReportStores(StoreResponeBean result) {
        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        SysUtils.showToast(getContext(), result.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategoryList(CategoryListResponeBean result) {
        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        SysUtils.showToast(getContext(), result.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onCategoryListError(ApiException exception) {
        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Handles the check-state text, the back area and the confirm button, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_state_txtv) {
            int index = (int) v.getTag();
            checkStates[index - 2] = 1;
        } else if (R.id.rltBackRoot == v.getId()) {
            // Goes through the overridden dismiss, so the presenter is released here too.
            dismiss();
        } else if (R.id.sure_btn == v.getId()) {
            // Only nodes that are both checked and fully checked are considered; ids come only
            // from leaves, so a branch adds at most a name.
            List<String> idList = new LinkedList<>();
            List<String> nameList = new LinkedList<>();
            // Without a tree holder both lists stay empty and the callback still receives them.
            if (adapter.shopHolder != null) {
                for (TreeNode node : adapter.shopHolder.treeAdapter.getAllNodes()) {
                    if (node.isAllChecked() && node.isChecked()) {
                        if (node.getChildren() == null || node.getChildren().size() < 1) {
                            // leaf: its id is always collected, its name only where there is no parent or the parent is partly checked
                            idList.add(((ChildList) node.data).getId());
                            // Precedence reads as ((no parent || parent partly checked) && !storeMode) ||
                            // storeMode. In store mode every checked leaf is named; in category
                            // mode only top-level leaves and leaves under a partly checked parent
                            // are named.
                            if ((node.getParent() == null || (!node.getParent().isAllChecked() && node.getParent().isChecked()))
                                    && !storeMode || storeMode) {
                                nameList.add(((ChildList) node.data).getName());
                            }
                        } else {
                            // branch: named only when its parent is not fully checked
                            if (!(node.getParent() != null && node.getParent().isChecked()
                                    && node.getParent().isAllChecked()) && !storeMode) {
                                nameList.add(((ChildList) node.data).getName());
                            }
                        }
                    }
                }
            }
            // Store mode sends the ids as the store list and leaves categories null; category mode
            // does the reverse. Names always go in the third argument and both text arguments are
            // empty.
            if (storeMode) {
                callback.onSelectionConfirmed(
                        "", "", nameList, idList, null
                );
            } else {
                callback.onSelectionConfirmed(
                        "", "", nameList, null, idList
                );
            }
            dismiss();
        }
    }

    /**
     * Releases the presenter before closing, on every path that closes the window.
     */
    @Override
    public void dismiss() {
        if (presenter != null) {
            presenter.release();
        }
        super.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the lv_tree list scroll the tree to the same position.
        if (parent.getId() == R.id.lv_tree) {
            scrollToPosition(tree_scroll_rv, position);
        }
    }

    /**
     * Closes only the loading dialog; the window itself stays open.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Returns true only when mode 2 blocks the change, otherwise false after recounting and
     * updating the counter text.
     */
    @Override
    public boolean onCheckChange(boolean checked) {
        // The limit applies only when checked is false and 10 or more are already counted, e.g. a
        // count of 10 is blocked with a toast and the count is left as it was.
        if (mode == 2 && !checked && selectedCount > 9) {
            SysUtils.showToast(getContext(), "选择类别不能超过10个哦");
            return true;
        }
        // Counts fully checked leaves only; branches are not counted.
        selectedCount = 0;
        for (TreeNode node : adapter.shopHolder.treeAdapter.getAllNodes()) {
            if (node.isAllChecked() && node.isChecked() && (node.getChildren() == null || node.getChildren().size() < 1)) {
                selectedCount++;
            }
        }
        // Mode 2 then adds one when checked is false and removes one when it is true, e.g. 9
        // counted leaves become 10.
        if (mode == 2) {
            if (!checked) {
                selectedCount++;
            } else {
                selectedCount--;
            }
        }
        if (storeMode) {
            selected_people_tv.setText(selectedCount + " 家门店");
        } else {
            selected_people_tv.setText(selectedCount + " 个类别");
        }
        return false;
    }

    /**
     * Picks the scroll from where the target lies relative to the rows currently laid out.
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {
        int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Targets at or above the first visible row are scrolled to directly.
        if (position <= firstVisiblePosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            int vis = position - firstVisiblePosition;
            // Stops if the computed child index falls outside the laid-out children.
            if (vis < 0 || vis >= recyclerView.getChildCount()) return;
            int top = recyclerView.getChildAt(vis).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            // Below the visible rows the smooth scroll starts and the target is recorded with
            // pendingScroll.
            recyclerView.smoothScrollToPosition(position);
            pendingScroll = true;
            scrollTarget = position;
        }
    }

    /**
     * Marks the same check state as onClick, but returns false so the touch is not consumed and
     * normal handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.check_state_txtv) {
            int index = (int) v.getTag();
            checkStates[index - 2] = 1;
        }
        return false;
    }

    /**
     * Dialog button presses only close that dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * This and the remaining report-view callbacks have no work in this window and are left empty.
     */
    @Override
    public void showIndicatorAnalysis(IndicatorAnalysisResponBean result) {
    }

    @Override
    public void showTrend(TrendResponeBean result) {
    }

    @Override
    public void showExcelForm(ExcelFormResposeBean result) {
    }

    @Override
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> byBody) {
    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> byBody) {
    }

    @Override
    public void onChartDataError(ApiException exception) {
    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> byBody) {
    }

    @Override
    public void showReportTitle(String title) {
    }

    @Override
    public void onIndicatorAnalysisError(ApiException exception) {
    }

    @Override
    public void onSmartReportParamError(ApiException exception) {
    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> body) {
    }

    @Override
    public void onExcelFormError(ApiException exception) {
    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> byBody) {
    }

    @Override
    public void showReportFailure(ApiException exception) {
    }

    /**
     * Returns no dialog from this window.
     */
    @Override
    public Dialog getReportDialog() {
        return null;
    }

    @Override
    public void onIndicatorAnalysisCompleted() {
    }

    @Override
    public void onChartDataCompleted() {
    }

    @Override
    public void onCategoryListCompleted() {
    }

    @Override
    public void refreshReportView() {
    }

    @Override
    public void showSmartReportParam(SmartReportParamResponBean result) {
    }

    @Override
    public void showChartList(ChartListData result) {
    }

    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data byBody) {
    }

    @Override
    public void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data byBody) {
    }

    @Override
    public void onSmartReportParamCompleted() {
    }

    @Override
    public void onExcelFormCompleted() {
    }

    /**
     * Comfix list results are ignored here as well.
     */
    @Override
    public void showComfixList(ComfixListResponeBean result) {
    }
}
