/*
 * Shows a drop-down popup where the user picks a date range, stores, categories and statuses, then
 * passes the choices to a SelectionListener. On construction it parses the default dates, sets up
 * a title ListView and a RecyclerView driven by FilterTreeAdapter, and asks ReportPresenter for
 * the store tree. showStoreItems fills treeData and, when the titles include "类别", starts a
 * category request whose result showCategoryBody puts into selectedData. Tapping a title scrolls
 * the RecyclerView to that section, and scrolling the list highlights the title of the first
 * visible item; noScroll keeps these two from overriding each other. Date pickers write back
 * through the static DateSetListener, which keeps the start date from falling after the end date.
 * The confirm button gathers checked nodes from the adapter's holders, and the reset button
 * unchecks the trees and restores the default dates.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.telnobex.sq.sh.activity.tree.TreeItemTouchListener;
import com.telnobex.sq.sh.adapter.TreeTextAdapter;
import com.telnobex.sq.sh.adapter2.FilterTreeAdapter;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.view2.CommonReportView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.HeaderProvider;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.StickyHeaderDecoration;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own listener for the buttons, the title list, the date-range alerts, header taps and
 * the presenter's CommonReportView callbacks.
 */
public class TreeCommonWin extends BasePopWin implements DialogInterface.OnClickListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, TreeItemTouchListener.ItemClickListener, CommonReportView, DialogCallbacks.BackPressListener {
    /**
     * Holds the store tree rows taken from the first entry of the store response. It is cleared
     * and refilled in place, so the adapter that holds this same list sees the new rows.
     */
    List<ChildList> treeData = new LinkedList<>();
    /**
     * Filled by showCategoryBody with the category rows. The confirm step reads the checked state
     * from the adapter's TreeNode objects, not from this list.
     */
    List<ChildList> selectedData = new LinkedList<>();
    public FilterTreeAdapter adapter;
    // 数据
    public String defaultEndDateText = ""; // 结束时间
    public String defaultStartDateText = ""; // 开始时间
    private String startDateText = ""; // 开始时间
    private String endDateText = ""; // 结束时间
    SelectionListener selectionListener; // 选择监听器
    /**
     * Used together with withAllItem to choose the category request in showStoreItems. A value of
     * 0 calls loadMyCategoryList, and any other value calls loadCategoryTree.
     */
    private int selectMode;
    /**
     * Index 0 belongs to the "门店" header and index 1 to "类别". Tapping a check_state_txtv view
     * tagged 2 or 3 sets entry 0 or 1 to 1.
     */
    public Integer[] checkStates = {0, 0}; // 复选框的选所模式，0，默认；1可点；2不可点
    /**
     * Set after a title tap so the scroll that follows does not re-highlight another title. Any
     * touch on the RecyclerView clears it.
     */
    private boolean noScroll;
    /**
     * Marks a jump whose target was below the visible range. The scroll listener finishes that
     * jump with pendingPosition once scrolling goes idle.
     */
    private boolean pendingScroll;
    private int pendingPosition;
    /**
     * Index 0 holds the header image for "门店" and index 1 the image for "类别". Each is stored when
     * that header view is inflated.
     */
    public ImageView[] checkImages = new ImageView[2]; // 全选view数组
    /**
     * When true, the category request depends on selectMode, and showCategoryBody puts a copy of
     * the root category first as its own row.
     */
    private boolean withAllItem = false;

    @BindView(R.id.lv_tree)
    ListView mLv_tree;
    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    @BindView(R.id.sure_selected)
    Button sure_selected;
    @BindView(R.id.reset_selected)
    Button reset_selected;

    private Context context;
    private TreeTextAdapter headAdapter;
    List<String> titles;

    /**
     * Runs the store and category requests and reports back through the CommonReportView methods
     * of this window.
     */
    private DataManageView dataPresenter;

    /**
     * Creates the window with no all-item row and selectMode 0.
     */
    public TreeCommonWin(Context context, List<String> titles, String defStartDate, String defEndDate) {
        this(context, titles, defStartDate, defEndDate, false, 0);
    }

    /**
     * Dates are expected in yyyy-MM-dd form. A string that fails to parse leaves startDate or
     * endDate null, and the picker for the other end of the range then skips its range check.
     * setupViews runs last because it starts the store request.
     */
    public TreeCommonWin(Context context, List<String> titles, String defStartDate, String defEndDate, boolean withAllItem, int selectMode) {
        super(context);
        this.context = context;
        this.selectMode = selectMode;
        this.titles = titles;
        defaultStartDateText = defStartDate;
        defaultEndDateText = defEndDate;
        startDateText = defaultStartDateText;
        this.withAllItem = withAllItem;
        try {
            startDate = new SimpleDateFormat("yyyy-MM-dd").parse(startDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        endDateText = defaultEndDateText;
        try {
            endDate = new SimpleDateFormat("yyyy-MM-dd").parse(endDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setupViews();
    }

    /**
     * The adapter is built over the still-empty lists before the store request starts, so later
     * callbacks take their notifyDataSetChanged branch. setupTree then adds the sticky headers and
     * the scroll handling.
     */
    private void setupViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        tree_scroll_rv.setLayoutManager(linearLayoutManager);

        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);

        dataPresenter = new ReportPresenter(this);
        headAdapter = new TreeTextAdapter(context, titles);
        headAdapter.setSelectedPosition(0);
        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(headAdapter);
        adapter = new FilterTreeAdapter(treeData, selectedData, titles, this::onItemClick, this::onClick, this);

        tree_scroll_rv.setAdapter(adapter);

        // Starts the load chain: showStoreItems runs first, may start a category request, and
        // showCategoryBody runs after that.
        dataPresenter.loadStoresTree(AppConstants.sessionToken);
        setupTree();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_tree);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Uses only the first entry's children, so an empty childList throws here. bottomHeight is the
     * popup height minus the dp_90 dimension and is recomputed on every load. When titles include
     * "类别", the loading indicator stays up for the category request. With withAllItem, selectMode
     * 0 calls loadMyCategoryList and any other value calls loadCategoryTree. Without withAllItem,
     * loadCategoryTypeTree is called with null as its second argument.
     */
    @Override
    public void showStoreItems(List<Data> childList) {
        treeData.clear();
        treeData.addAll(childList.get(0).getChildList());

        if (adapter == null) {
            adapter = new FilterTreeAdapter(treeData, selectedData, titles, this::onItemClick, this::onClick, this);
            adapter.bottomHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
            tree_scroll_rv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            adapter.bottomHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
        }
        if (titles.contains("类别")) {
            if (withAllItem) {
                if (selectMode == 0) {
                    dataPresenter.loadMyCategoryList();
                } else {
                    dataPresenter.loadCategoryTree();
                }
            } else {
                dataPresenter.loadCategoryTypeTree(AppConstants.sessionToken, null);
            }

        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    /**
     * Rebuilds selectedData from the first entry of catesBody. With withAllItem, the root is first
     * copied into a new ChildList that carries its code, id, level, name and pid but not its
     * children, so it shows as one extra row ahead of them. Any exception, for example from empty
     * data, is swallowed, and the loading indicator is dismissed either way.
     */
    @Override
    public void showCategoryBody(String s, CatesBody catesBody) {
        try {
            selectedData.clear();
            if (withAllItem) {
                ChildList allItem = new ChildList();
                allItem.setCode(catesBody.getData().get(0).getCode());
                allItem.setId(catesBody.getData().get(0).getId());
                allItem.setLevel(catesBody.getData().get(0).getLevel());
                allItem.setName(catesBody.getData().get(0).getName());
                allItem.setPid(catesBody.getData().get(0).getPid());
                selectedData.add(allItem);
            }

            selectedData.addAll(catesBody.getData().get(0).getChildList());
            if (adapter == null) {
                adapter = new FilterTreeAdapter(treeData, selectedData, titles, this::onItemClick, this::onClick, this);
                adapter.bottomHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
                tree_scroll_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
                adapter.bottomHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
            }
        } catch (Exception ex) {

        }

        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Shows the body's info message and closes the loading indicator without changing the lists.
     */
    @Override
    public void showCategories(CatesResponeBean catesResponeBean) {
        SysUtils.showToast(context, catesResponeBean.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Shows the info message, then still requests the category type tree when a "类别" section
     * exists, so the load chain continues.
     */
    @Override
    public void showReportStores(StoreResponeBean storeResponeBean) {
        SysUtils.showToast(context, storeResponeBean.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
        if (titles.contains("类别")) {
            dataPresenter.loadCategoryTypeTree(AppConstants.sessionToken, null);
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }


    /**
     * Parsed forms of startDateText and endDateText, used for the range checks. Each is null when
     * unset or unparseable.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Holds the window through a WeakReference so an open picker does not keep the popup
     * reachable. dateType is set by the anonymous subclasses created in onClick.
     */
    public static class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public String dateType = null; // 开始或结束，1为开始；2为结束
        public WeakReference<TreeCommonWin> winRef; // 窗口对象

        public DateSetListener(TreeCommonWin win) {
            winRef = new WeakReference<>(win);
        }

        /**
         * Calendar.set keeps the current time of day, so two picks on the same day can still
         * compare as unequal. Each check therefore also accepts equal yyyy-MM-dd strings. For
         * example, if the start pick falls on the same day as endDate but at a later clock time,
         * endDate.compareTo(date) is negative, yet the matching strings let the pick through. A
         * rejected pick shows an alert and returns before the reference is cleared.
         */
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // 获取当前窗口
            TreeCommonWin win = winRef.get();
            if (win != null) {
                Calendar ca = Calendar.getInstance();
                // DatePicker months are zero-based, like Calendar.MONTH, so month is passed in
                // unchanged.
                ca.set(year, month, dayOfMonth);
                Date date = ca.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if ("1".equals(dateType)) {
                    if (win.endDate != null) {
                        String ds = "" + format.format(date);
                        String ds1 = format.format(win.endDate);
                        if (win.endDate.compareTo(date) > 0 || ds.equals(ds1)) {
                            win.startDate = date;
                            win.startDateText = format.format(date);

                            // Refreshes the adapter's date row from this window's new values,
                            // which requires adapter.dateHolder to be set.
                            win.adapter.dateHolder.bindTimeViews(win);
                        } else {
                            new AlertDialog.Builder(win.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                                    .setPositiveButton("确定", win).show();
                            return;
                        }
                    } else {
                        // With no endDate to compare against, any start date is accepted.
                        win.startDate = date;
                        win.startDateText = format.format(date);
                        win.adapter.dateHolder.bindTimeViews(win);
                    }
                } else if ("2".equals(dateType)) {
                    if (win.startDate != null) {
                        String ds = "" + format.format(date);
                        String ds1 = format.format(win.startDate);
                        // The end check is inclusive down to the millisecond, and the same-day
                        // string match also passes.
                        if (date.getTime() >= win.startDate.getTime() || ds.equals(ds1)) {
                            win.endDate = date;
                            win.endDateText = "" + format.format(date);
                            win.adapter.dateHolder.bindTimeViews(win);

                        } else {
                            new AlertDialog.Builder(win.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                    .setPositiveButton("确定", win).show();
                            return;
                        }
                    } else {
                        // With no startDate, any end date is accepted.
                        win.endDate = date;
                        win.endDateText = "" + format.format(date);
                        win.adapter.dateHolder.bindTimeViews(win);

                    }
                }
            }
            // Drops the window reference after an accepted pick or an unknown dateType, so any
            // later call on this listener does nothing.
            winRef.clear();
        }
    }

    /**
     * Returns a yyyy-MM-dd string from a picker, or the default passed to the constructor or
     * restored by reset.
     */
    public String getStartDateText() {
        return startDateText;
    }

    public String getEndDateText() {
        return endDateText;
    }

    /**
     * Branches on view id to handle the header check label, the two date fields, and the confirm
     * and reset buttons.
     */
    @Override
    public void onClick(View view) {
        /****************日期选择**************/

        if (view.getId() == R.id.check_state_txtv) {
            // Tags 2 and 3 map to checkStates indexes 0 and 1; for example, a tag of 3 sets
            // checkStates[1] to 1.
            int index = (int) view.getTag();
            checkStates[index - 2] = 1;
        } else if (R.id.start_time == view.getId()) {
            TextView tv = (TextView) view;
            // The picker opens on the date shown in the field. If that text does not parse, the
            // Calendar stays on the current date.
            String ds = tv.getText().toString();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = format.parse(ds);
            } catch (Exception e) {
            }
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            // Theme 0 selects the context's default dialog theme. The anonymous subclass's
            // instance initializer marks this picker as the start date with "1".
            DatePickerDialog dialog = new DatePickerDialog(context, 0, new DateSetListener(TreeCommonWin.this) {
                {
                    dateType = "1";
                }
            }, year, month, day);
            dialog.show();
        } else if (R.id.end_time == view.getId()) {
            // Works like the start field, but the listener is tagged "2", so onDateSet checks the
            // pick against startDate.
            TextView tv = (TextView) view;
            String ds = tv.getText().toString();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = format.parse(ds);
            } catch (Exception e) {
            }
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            DatePickerDialog dialog = new DatePickerDialog(context, 0, new DateSetListener(TreeCommonWin.this) {
                {
                    dateType = "2";
                }
            }, year, month, day);
            dialog.show();
        }
        /*****************确定和重置**************/

        else if (R.id.sure_selected == view.getId()) {
            // Collects shop ids, category ids, status values and comma-joined store names from
            // whichever sections the adapter has bound. A section without a holder adds nothing.
            LinkedList<String> shopNodes = new LinkedList<>();
            LinkedList<String> selIds = new LinkedList<>();
            List<String> statusNodes = new LinkedList<>();
            StringBuffer storeNames = new StringBuffer();
            if (adapter.shopHolder != null) {
                collectSelectedNodes(shopNodes, storeNames, adapter.shopHolder.treeAdapter.getAllNodes());
            }
            if (adapter.categoryHolder != null) {
                collectCheckedIds(selIds, adapter.categoryHolder.treeAdapter.getAllNodes());
            }
            if (adapter.statusHolder != null) {
                // A status counts only when both its checked and all-checked flags are set. Its
                // data is passed on as a String.
                for (TreeNode value : adapter.statusHolder.items) {
                    if (value.isChecked() && value.isAllChecked()) {
                        statusNodes.add((String) value.data);
                    }
                }
            }
            // Arguments in order are the two dates, the status values, the shop ids, the category
            // ids, and the store names ending in a comma, for example "A,B,".
            selectionListener.onSelected(startDateText, endDateText, statusNodes, shopNodes, selIds, storeNames.toString());
            dismiss();
        } else if (R.id.reset_selected == view.getId()) {
            // Clears both flags on every category node and every shop node. After that, the dates
            // return to the constructor defaults.
            if (adapter != null && adapter.categoryHolder != null) {

                for (TreeNode checkedNode : adapter.categoryHolder.treeAdapter.getAllNodes()) {
                    checkedNode.setChecked(false);
                    checkedNode.setAllChecked(false);
                }

            }
            if (adapter != null && adapter.shopHolder != null) {

                for (TreeNode checkedNode : adapter.shopHolder.treeAdapter.getAllNodes()) {
                    checkedNode.setChecked(false);
                    checkedNode.setAllChecked(false);
                }

            }
            startDateText = defaultStartDateText;
            endDateText = defaultEndDateText;
            // A default that does not parse leaves the Date null, so the first pick after a reset
            // is not range-checked.
            try {
                startDate = new SimpleDateFormat("yyyy-MM-dd").parse(startDateText);
            } catch (ParseException e) {
                startDate = null;
            }
            try {
                endDate = new SimpleDateFormat("yyyy-MM-dd").parse(endDateText);
            } catch (ParseException e) {
                endDate = null;
            }

            // Rebinds every row so the cleared checks and restored dates appear.
            adapter.notifyDataSetChanged();
            Toast.makeText(context, "重置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 收集所有选中节点的id
     * ids       已选中的节点id列表
     * childList 子节点列表
     */
    void collectCheckedIds(List<String> ids, List<TreeNode> childList) {
        // A node counts when either flag is set, so a node with just one of the two flags still
        // adds its id; shop and status collection need both. Node data must be a ChildList.
        for (TreeNode node : childList) {
            boolean checked_half_checked = node.isAllChecked();
            boolean checked = node.isChecked();
            if (!checked_half_checked && !checked) {
                continue;
            }
            ids.add(((ChildList) node.data).getId());
        }
    }

    private List<TreeNode> selectedNodes;

    /**
     * 收集所有选中的节点
     * selNodes  已选中的节点列表
     * childList 子节点列表
     * selNames 已选中的节点名称列表
     */
    void collectSelectedNodes(List<String> selNodes, StringBuffer selNames, List<TreeNode> childList) {
        // Adds ids to selNodes for every node with both flags set, but adds a name only for the
        // topmost such node. selectedNodes records each named node, and a node whose parent chain
        // reaches one of them is skipped. This relies on childList listing ancestors before
        // descendants. For example, if parent P and children C1 and C2 are all fully checked, ids
        // P, C1 and C2 are added but only "P," is appended.
        Iterator<TreeNode> iterator = childList.iterator();
        // Reset on every call, which also gives hasSelectedAncestor a non-null list to search.
        selectedNodes = new LinkedList<>();
        while (iterator.hasNext()) {
            TreeNode node = iterator.next();
            if (node.isAllChecked() && node.isChecked()) {
                selNodes.add(((ChildList) node.data).getId());
            }
            // A fully checked root is always named.
            if (node.getParent() == null && (node.isAllChecked() && node.isChecked())) {
                selectedNodes.add(node);
                if (selNames != null) {
                    selNames.append(node.getName() + ",");
                }
            } else if (node.getParent() != null && !hasSelectedAncestor(node) && (node.isAllChecked() && node.isChecked())) {
                selectedNodes.add(node);
                if (selNames != null) {
                    selNames.append(node.getName() + ",");
                }
            } else {
                continue;
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Receives the confirm button's result; the call in onClick shows what each argument holds.
     */
    public interface SelectionListener {
        void onSelected(String stime, String etime, List<String> selStatus, List<String> statusSeldata, List<String> shopNodes, String catesSelData);
    }

    /**
     * 判断某个节点是否已选中，如果有祖先选中，则返回true,否则返回false
     */
    boolean hasSelectedAncestor(TreeNode node) {
        // The node itself counts, followed by each parent up to the root. selectedNodes must have
        // been set by collectSelectedNodes first.
        if (selectedNodes.contains(node)) {
            return true;
        } else {
            if (node.getParent() != null) {
                return hasSelectedAncestor(node.getParent());
            }
        }
        return false;
    }

    /**
     * Marks the same checkStates entry that a click would. It returns false so the view still gets
     * its normal touch handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.check_state_txtv) {
            int index = (int) view.getTag();
            checkStates[index - 2] = 1;
        }
        return false;
    }

    /**
     * Positive-button listener for the date-range alerts; it closes the alert.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * A title tap scrolls the RecyclerView to the item at the same position and highlights that
     * title. noScroll is set afterwards so the smooth-scroll callbacks that follow do not move the
     * highlight.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == (R.id.lv_tree)) {
            scrollToPosition(tree_scroll_rv, position);
            headAdapter.setSelectedPosition(position);
            headAdapter.notifyDataSetChanged();
            noScroll = true;
        }
    }

    @Override
    public void showIndicatorAnalysis(IndicatorAnalysisResponBean indicatorAnalysisResponBean) {

    }

    @Override
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void onCategoryListError(ApiException e) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean excelFormBody) {

    }

    @Override
    public void showReportTitle(String title) {

    }

    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void showReportFailure(ApiException e) {

    }

    @Override
    public void showSmartReportParam(SmartReportParamResponBean smartReportParamResponBean) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryItems) {

    }

    @Override
    public void showTrend(TrendResponeBean trendResponeBean) {

    }

    @Override
    public void onIndicatorAnalysisError(ApiException e) {

    }

    @Override
    public Dialog getReportDialog() {
        return null;
    }

    @Override
    public void onSmartReportParamError(ApiException e) {

    }

    @Override
    public void onExcelFormError(ApiException e) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean categoryListResponeBean) {

    }

    @Override
    public void onIndicatorAnalysisCompleted() {

    }

    @Override
    public void onChartDataCompleted() {

    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> data) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean comfixBody) {

    }

    @Override
    public void onCategoryListCompleted() {

    }

    @Override
    public void refreshReportView() {

    }

    @Override
    public void onChartDataError(ApiException e) {

    }

    @Override
    public void showChartList(ChartListData chartListDara) {

    }

    @Override
    public void onSmartReportParamCompleted() {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> excelFormBody) {

    }

    @Override
    public void onExcelFormCompleted() {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> list) {

    }

    @Override
    public void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {

    }

    /**
     * On back press, hides the loading indicator.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Rebinds the tapped row; a null payload makes this a full rebind of that item.
     */
    @Override
    public void onHeaderClick(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position, null);
        }
    }

    /**
     * 滑动到指定位置
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {

        // 获取可视的第一个view

        int firstItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // Chooses one of three moves based on where position falls. Suppose the first visible item
        // is 5 and the last is 9. A target of 3 uses smoothScrollToPosition. A target of 7 scrolls
        // by the top of child 7 - 5 = 2, which puts that item at the top. A target of 12 scrolls
        // until the item is on screen and stores it in pendingPosition. When scrolling goes idle,
        // the listener calls this method again, and it now takes the middle branch.
        int lastItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position <= firstItemPosition) {

            // 如果跳转位置在firstItem 之前(滑出屏幕的情况)，就可以直接跳转

            recyclerView.smoothScrollToPosition(position);

        } else if (position <= lastItemPosition) {

            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），滑动到指定位置

            int movePosition = position - firstItemPosition;
            // Keeps getChildAt within the children attached right now.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }

        } else {

            // 如果要跳转的位置在lastItem 之后，则先将要跳转的位置滚动到可见位置

            recyclerView.smoothScrollToPosition(position);

            // 再通过onScrollStateChanged再次调用scrollToPosition，执行上一个判断中的方法

            pendingPosition = position;
            pendingScroll = true;

        }

    }

    /**
     * Adds sticky section headers built from titles, plus the touch and scroll listeners that keep
     * the title list and the RecyclerView in step. Adapter position n is treated as titles.get(n)
     * both here and in onScrolled.
     */
    void setupTree() {
        HeaderProvider provider = new HeaderProvider() {
            @Override
            public String getGroupName(int position) {
                // An out-of-range position yields an empty name instead of an exception.
                String ds = "";
                try {
                    ds = titles.get(position);
                } catch (Exception ex) {
                }
                return ds;
            }

            @Override
            public View getGroupView(int position) {
                // Returns null past the last title, so items beyond titles get no header.
                if (titles.size() > position) {
                    View head = ((Activity) context).getLayoutInflater().inflate(R.layout.ritem_tree_head, null, false);
                    String ds = "";
                    try {
                        ds = titles.get(position);
                    } catch (Exception ex) {
                    }
                    // The title text width is the RecyclerView's measured width minus the dp_70
                    // dimension.
                    int w = (int) (tree_scroll_rv.getMeasuredWidth() - context.getResources().getDimension(R.dimen.dp_70));
                    TextView txtv = head.findViewById(R.id.title_name_txtv);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) txtv.getLayoutParams();
                    if (lp != null) {
                        lp.width = w;
                        txtv.setLayoutParams(lp);
                    }
                    txtv.setText(ds);
                    // Only the "门店" and "类别" headers keep their check widgets. State 1 shows the
                    // image selected and enabled, state 2 selected but disabled, and any other
                    // state unselected and disabled.
                    if (ds.equals("门店")) {
                        ImageView check_state_img = head.findViewById(R.id.check_state_img);
                        checkImages[0] = check_state_img;
                        if (checkStates[0] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[0] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else if (ds.equals("类别")) {
                        ImageView check_state_img = head.findViewById(R.id.check_state_img);
                        checkImages[1] = check_state_img;
                        if (checkStates[1] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[1] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else {
                        head.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        head.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    }
                    return head;
                } else {
                    return null;
                }
            }
        };

        // Headers are 40 dp tall. TreeItemTouchListener receives this same decoration and this
        // window as its click listener.
        StickyHeaderDecoration decoration = StickyHeaderDecoration.Builder.init(provider, true).setHeaderHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40.0F)).build();
        tree_scroll_rv.addItemDecoration(decoration);

        // A one-element array lets the anonymous scroll listener update the first visible
        // position.
        int[] w = {0};
        tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any user touch hands control of the highlight back to scrolling. Returning false
                // leaves the event for the RecyclerView.
                noScroll = false;
                return false;
            }
        });
        tree_scroll_rv.addOnItemTouchListener(new TreeItemTouchListener(tree_scroll_rv, decoration, context, this));

        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Finishes the second step of a jump to a target below the visible range.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    pendingScroll = false;

                    scrollToPosition(tree_scroll_rv, pendingPosition);

                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // The layout position of the first attached child becomes the highlighted
                    // title index.
                    w[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                } catch (Exception ex) {
                    Log.e("onScrollChange", " e : " + ex.getMessage());
                }

                Log.e("onScrollChange", " w : " + w[0] + " noScroll: " + noScroll);
                // Skipped while noScroll is set, so a title tap keeps its own highlight.
                if (headAdapter != null && !noScroll) {
                    headAdapter.setSelectedPosition(w[0]);
                    headAdapter.notifyDataSetChanged();
                }
                if (recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0).isShown()) {
                }


                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

}
