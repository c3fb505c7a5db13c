/*
 * Shows a list of goods rows in one of two modes chosen by flag. With flag 1 it is a paged,
 * pull-to-refresh listing filtered by store, category ids, goods id and a date range. With any
 * other value it edits the single record named by pId: it loads that record, allows deleting rows
 * by long press, and submits it. Each request goes through the presenters and comes back through
 * the view callbacks, which close the LoadingDialog that was opened before the request. Moves to
 * other screens are made by building an ActionEvent for the host activity's onHelperReady, and
 * EventBus events bring results back. flag and pId must be set before onCreateView, because
 * setupViews reads them only once, when the root view is first inflated.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.bean.respone.toexcelinvent.Data;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.FreshDetailAdapter;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.event.KeyValuePair;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantListView;
import com.telnobex.sq.sh.view2.ToExcelView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateInventoryFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TreeSelectListener,
        DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks, FreshAssistantListView, TreeDatatreeWin.SelectCallback, ToExcelView {
    /**
     * Mode switch read in setupViews, onClick, onItemClick, onSelectionConfirmed and
     * showListContent. The value 1 means listing mode and every other value means edit mode.
     */
    public int flag = 0;
    /**
     * A new window is created on each long press, and onItemClick checks whether it is showing so
     * that row clicks are ignored while it is open.
     */
    public DeleteReplyWin deleteReplyWin;
    /**
     * Id of the record being edited. It is empty while no record exists, and it is passed to
     * detail loads, submit, export and the view model's state code.
     */
    public String pId = "";
    private CommunicateViewModel viewModel;
    /**
     * Last raw screen Y of a touch on the goods list, written by onTouch and used by
     * onItemLongClick to place the delete popup.
     */
    float rawY = 0f;
    private Context context;
    private IFreshAssistantPresenter freshPresenter;
    DataManageView reportPresenter;
    private FreshDetailAdapter adapter;
    /**
     * Filters sent with list requests. storeId is set from the store tree, from the detail
     * response, or from the first row of a list page.
     */
    private String goodsId, storeId;
    /**
     * Rows backing the adapter in listing mode. Page 1 replaces its contents and later pages
     * append to it.
     */
    private List<FreshClaimantList> claimantList = new LinkedList<FreshClaimantList>();
    /**
     * 门店选择窗口
     */
    private TreeUserManageWin shopTreeWin;
    /**
     * Category ids chosen in the category tree. onSelectionConfirmed replaces them, and they are
     * sent with list, export and goods-picker requests.
     */
    private List<String> selectedCategoryList = new LinkedList<>();
    /**
     * Page number starting at 1. onRefresh resets it and onLoadMore raises it before each request.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Range bounds in yyyy-MM-dd form. They stay empty until setupViews sets the default range in
     * listing mode, or until the date pickers set them.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Keeps the chosen start day between the two picker dialogs, so startDate changes only when an
     * end day is confirmed.
     */
    private String pickedStartDate;

    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.freshassistant.CreateInventoryFragment";

    /**
     * The first detail load leaves the list at its top, and every later reload scrolls to the last
     * row.
     */
    private boolean firstLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private final int cameraRequestCode = 111;

    /**
     * 弹窗分享 Excel 文件的窗口
     */
    ShareExcelWin shareWin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this instance to the host activity's back stack only once, even if onCreate runs
        // again for the same instance.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    // 全局的View,在整个生命周期只被创建一次即Inflater,避免出现重复实例化View的情况
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 判断布局是否存在，不存在就加载布局，如果存在就不需要重新加载
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_inventory_create, container, false);
            // Restoring here, before initViews, lets setupViews see the saved mode and record id
            // after the fragment is recreated.
            if(savedInstanceState != null) {
                this.flag = savedInstanceState.getInt("flag");
                this.pId = savedInstanceState.getString("inventoryId");
            }
            initViews(rootView);

        }
        return rootView;
    }

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.txtvMore)
    TextView txtvMore;

    @BindView(R.id.shop_type)
    TextView shop_type;

    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;

    @BindView(R.id.claiman_type)
    TextView claiman_type;

    @BindView(R.id.good_lv)
    ListView good_lv;

    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;

    @BindView(R.id.claiman_good)
    TextView claiman_good;

    @BindView(R.id.good_show_tv)
    TextView good_show_tv;

    @BindView(R.id.claiman_code)
    TextView claiman_code;

    @BindView(R.id.claiman_code_rl)
    RelativeLayout claiman_code_rl;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.sure_tv)
    TextView sure_tv;

    @BindView(R.id.claiman_img)
    ImageView claiman_img;

    @BindView(R.id.claiman_type_show)
    TextView claiman_type_show;

    @BindView(R.id.claiman_good_show)
    TextView claiman_good_show;

    @BindView(R.id.claiman_code_show)
    TextView claiman_code_show;

    @BindView(R.id.report_error_img)
    ImageView report_error_img;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Presenters are built before setupViews because edit mode requests the record detail right
     * away. The view model comes from the activity, so other screens hosted there share it.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) is 0, so the header's primary color is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(header);

        freshPresenter = new FreshAssistantPresenter(this);
        reportPresenter = new ReportPresenter(this);

        rltBackRoot.setOnClickListener(this::onClick);
        viewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);

        setupViews();
    }

    void setupViews() {
        if (flag == 1) {
            smart_refresh.autoRefresh();
            txtvTitle.setText("");
            claiman_good_show.setText("");
            good_show_tv.setText("");
            txtvMore.setText("");
            claiman_good_show.setTextColor(Color.parseColor(""));
            claiman_type_show.setTextColor(Color.parseColor(""));
            claiman_code_show.setTextColor(Color.parseColor(""));
            claiman_shop_show.setTextColor(Color.parseColor(""));
            claiman_code_show.setText("");
            claiman_img.setVisibility(View.GONE);
            claiman_code.setVisibility(View.VISIBLE);
            sure_area_ll.setVisibility(View.GONE);

            // The default range ends today and starts six days earlier, so it covers seven days
            // counting both ends. For example, if today is the 10th, the range runs from the 4th
            // to the 10th.
            Calendar instance = Calendar.getInstance();
            endDate = new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
            instance.add(Calendar.DAY_OF_YEAR, -6);
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
            claiman_code.setText(startDate.replace("-", ".") + "-" + endDate.replace("-", "."));

            // Refresh and load-more listeners are attached only here, because edit mode turns both
            // gestures off.
            smart_refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
            smart_refresh.setOnLoadmoreListener(refreshLayout -> onLoadMore(refreshLayout));
        } else {
            smart_refresh.setEnableLoadmore(false);
            smart_refresh.setEnableRefresh(false);
            good_show_tv.setText("商品列表(长按删除)");
            // A non-empty pId means an existing record, whose detail is loaded under a dialog.
            // Otherwise nothing is requested, and the store must be picked before the other
            // actions work.
            if (!TextUtils.isEmpty(pId)) {
                txtvTitle.setText("");
                LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
                freshPresenter.loadInventoryDetailById(pId);
            } else {
                txtvTitle.setText("");
                SpannableString st = new SpannableString("");
                st.setSpan(new ForegroundColorSpan(Color.parseColor("")), 1, st.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sure_tv.setText(st);
            }
            // Deleting by long press is offered only in edit mode.
            good_lv.setOnItemLongClickListener(this::onItemLongClick);
        }
        report_error_img.setVisibility(View.GONE);
        good_lv.setOnItemClickListener(this::onItemClick);
        // The listener returns false, so the list still scrolls and handles clicks; it only
        // records the touch position.
        good_lv.setOnTouchListener((view1, event) -> onTouch(view1, event));
        claiman_type.setOnClickListener(this::onClick);
        claiman_good.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);
        shop_type.setOnClickListener(this::onClick);
        claiman_code_rl.setOnClickListener(this::onClick);
    }

    /**
     * Resetting to page 1 makes showInventoryItemList clear the old rows before adding the new
     * ones.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
            freshPresenter.loadInventoryItemList(pageIndex, pageSize, storeId, startDate, endDate, selectedCategoryList, goodsId);
    }

    /**
     * The page is raised before the request, so the response is appended after the rows already
     * shown.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        ++pageIndex;
        freshPresenter.loadInventoryItemList(pageIndex, pageSize, storeId, startDate,endDate, selectedCategoryList, goodsId);
    }

    private boolean onTouch(View v, MotionEvent event) {
        rawY = event.getRawY();
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the mode and record id that onCreateView reads back when the fragment is
        // recreated.
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
        outState.putString("inventoryId", pId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // rootView is kept and reused by onCreateView, so it is removed from its old parent here
        // before it can be attached to a new container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
        // Clears the state code that the goods picker and getRoot put into the shared view model.
        viewModel.setStateCode("");
        // 如果盘点信息已经修改，则刷新上一页
        if(dataChanged) {
            // dataChanged is set after a successful submit or row change, and the RefreshEvent
            // tells the earlier screen to reload.
            EventBus.getDefault().post(new RefreshEvent(114));
        }
        if(freshPresenter != null) {
            freshPresenter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so events are still delivered while only the
        // view is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Runs on the main thread. Type 5 adopts a new record id and loads it, and type 6 applies a
     * picked goods filter and relists in listing mode. Type 115 reloads the current record, and
     * every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.type == 5) {
            pId = event.id;
            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            freshPresenter.loadInventoryDetailById(pId);
        } else if(event.type == 6) {
            goodsId = event.id;
            claiman_good.setText(event.name);
            showListContent();
        } else if(event.type == 115) {
            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            freshPresenter.loadInventoryDetailById(pId);
        }
    }

    /**
     * Used as the loading dialog's back-press callback, so pressing back only closes the dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showReportLossGoodsInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossGoods(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLoss(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showInventoryItemInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossCacheList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossItemUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossDeleted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossStatusUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showInventoryDetail(FreshAssistantRes freshAssistantRes) {
        LoadingDialog.getInstance().dismissLoading();
        // When the response is null or its code is not 0, the method shows the server message if
        // there is one and leaves the current list untouched.
        if (freshAssistantRes == null || freshAssistantRes.getBody().getCode() != 0) {
            if (freshAssistantRes != null)
                SysUtils.showToast(context, freshAssistantRes.getBody().getInfo());
            return;
        }
        storeId = freshAssistantRes.getBody().getData().getStoreId();
        shop_type.setText(freshAssistantRes.getBody().getData().getStoreName());
        List<FreshClaimantList> items = freshAssistantRes.getBody().getData().getList();
        // Each successful load builds a new adapter over the response rows, replacing any earlier
        // adapter.
        adapter = new FreshDetailAdapter(context, items);
        good_lv.setAdapter(adapter);
        SpannableString st = new SpannableString("" + items.size() + "");
        st.setSpan(new ForegroundColorSpan(Color.parseColor("")), 1, st.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sure_tv.setText(st);
        // Reloads after the first one, such as the reload after a row change, jump to the last row
        // so the newest entry is visible.
        if (!this.firstLoad) {
            good_lv.setSelection(adapter.getCount() - 1);
        }
        this.firstLoad = false;
    }

    private boolean dataChanged = false;

    @Override
    public void showInventorySubmitted(FreshAssistantRes freshAssistantRes) {
        // The server message is shown on both success and failure.
        SysUtils.showToast(context, freshAssistantRes.getBody().getInfo());
        if (freshAssistantRes.getBody().getCode() != 0) {
            // A failure re-enables the controls that the submit click disabled. A success leaves
            // them disabled.
            setViewsEnabled(true);
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        // 修改盘点信息成功后，刷新上一个界面
        dataChanged = true;

        // After a successful submit the rows can no longer be opened. The activity then receives
        // ActionEvent 444.
        good_lv.setOnItemClickListener(null);
        LoadingDialog.getInstance().dismissLoading();
        ActionEvent event = new ActionEvent(444);
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }


    @Override
    public void showInventoryDeleted(FreshAssistantRes freshAssistantRes) {
    }

    @Override
    public void showInventoryItem(FreshAssistantRes freshAssistantRes) {
    }

    @Override
    public void showInventoryItemUpdated(FreshAssistantRes freshAssistantRes) {
    }

    /**
     * On success it marks the data as changed and reloads the record detail. That reload shows no
     * loading dialog of its own.
     */
    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes freshAssistantRes) {
        if (freshAssistantRes.getBody().getCode() == 0) {
            dataChanged = true;
            freshPresenter.loadInventoryDetailById(pId);
        } else {
            SysUtils.showToast(context, freshAssistantRes.getBody().getInfo());
        }
    }

    @Override
    public void showInventoryItemList(FreshAssistantRes freshAssistantRes) {
        // Both spinners stop after a 500 ms delay whatever the outcome, because the response may
        // answer either a refresh or a load-more.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
        // On failure the list is hidden and the empty view is shown, and the page counter is left
        // as it was.
        if (freshAssistantRes == null || freshAssistantRes.getBody().getCode() != 0) {
            smart_refresh.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            return;
        }

        if (pageIndex == 1) {
            claimantList.clear();
        }
        // Rows from later pages add up. For example, 15 rows on page 1 and 3 rows on page 2 show
        // 18 rows.
        claimantList.addAll(freshAssistantRes.getBody().getData().getList());
        // The adapter is created once over claimantList, and later pages only notify it because it
        // shares that list.
        if (adapter == null) {
            adapter = new FreshDetailAdapter(context, claimantList);
            good_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if(claimantList.size() > 0) {
            storeId = claimantList.get(0).getStoreId();
            shop_type.setText(claimantList.get(0).getStoreName());
        }

        report_error_txtv.setText("");
        // The export action in txtvMore is shown and wired only when at least one row exists.
        if (adapter.getCount() < 1) {
            txtvMore.setVisibility(View.GONE);
            smart_refresh.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);

        } else {
            txtvMore.setVisibility(View.VISIBLE);
            txtvMore.setOnClickListener(this::onClick);
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(KeyValuePair pair) {
        // If the loading dialog is no longer showing, only a toast is shown. Otherwise a share
        // window opens for pair.key, unless one is already open.
        if (LoadingDialog.getInstance().getDialog() == null || !LoadingDialog.getInstance().getDialog().isShowing()) {
            SysUtils.showToast(context, "后台下载成功，请前往发现-Excel导出查看！");
        } else {
            if (shareWin == null || !shareWin.isShowing()) {
                shareWin = new ShareExcelWin(getActivity(), null, pair.key);
                shareWin.showAtLocation(getView(), Gravity.BOTTOM, 0, -300);
            }
        }
        LoadingDialog.getInstance().dismissLoading();
        // Cancelling delivery stops this event from reaching subscribers of lower priority. This
        // handler uses the default posting thread, which EventBus requires for cancelling.
        EventBus.getDefault().cancelEventDelivery(pair);
    }

    /**
     * Undoes every state a pending request may have set: controls disabled, spinners running and
     * the loading dialog open.
     */
    @Override
    public void showApiError(ApiException apiException) {
        setViewsEnabled(true);
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, apiException.getErrorMessage());
    }

    @Override
    public void onExcelDataLoaded(Data data) {
    }

    @Override
    public void onExcelDataFailed(ToexcelInvent invent) {
    }

    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void showUploadMessage(String message) {
    }

    @Override
    public void onHelperReady(ActionEvent event) {
    }

    /**
     * Routes clicks by view id. It also serves as the click callback for DeleteReplyWin and
     * TreeUserManageWin.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.txtvMore == v.getId()) {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            // The export title is built from the store name and the range text, with its hyphens
            // turned into spaces. The current paging values and filters go with the request.
            reportPresenter.exportInventoryExcel(shop_type.getText().toString() + "" + claiman_code.getText().toString().replace("-", " ") + ")", pId, pageIndex, 2, pageSize,storeId,startDate,endDate, selectedCategoryList, goodsId);
        } else if (v.getId() == R.id.delete_sure) {
            // The tag is the map built in onItemLongClick, and the item id is looked up with the
            // same key used there.
            Map map = (Map) v.getTag();
            String itemId = (String) map.get("");
            deleteReplyWin.dismiss();
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            freshPresenter.deleteSingleInventory(itemId);
        } else if (R.id.shop_type == v.getId()) {
            // In edit mode the store of an existing record is locked.
            if (!TextUtils.isEmpty(pId) && flag == 0)
                return;
            // The store window is built once and reused. onClick(TreeNode) keeps its selected id
            // in step with storeId afterwards.
            if (shopTreeWin == null) {
                shopTreeWin = new TreeUserManageWin(context, null, this::onClick, this::onClick, 2);
                shopTreeWin.setSelectedId(storeId);
            }
            shopTreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.claiman_good == v.getId()) {
            // Passes one more than the number of rows shown, for example 8 when 7 rows are listed,
            // through the shared view model.
            if (adapter == null)
                viewModel.setPageIndex(1);
            else
                viewModel.setPageIndex(adapter.getCount() + 1);
            viewModel.setStateCode(pId);
            // Edit mode needs a store before goods can be picked, while listing mode can search
            // across all stores.
            if (TextUtils.isEmpty(storeId) && flag != 1) {
                SysUtils.showToast(context, "");
                return;
            }
            // ActionEvent 16 carries the store name, the category ids, storeId, pId and flag to
            // the activity.
            ActionEvent event = new ActionEvent(16);
            event.secondary = shop_type.getText().toString();
            event.items = selectedCategoryList;
            event.payload = storeId;
            event.extra = pId;
            event.number = flag;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.claiman_type == v.getId()) {
            if(TextUtils.isEmpty(storeId) && flag != 1) {
                SysUtils.showToast(context, "");
                return;
            }
            int statusHeight = SysUtils.getStatusBarHeight(context);
            int viewHeight = getView().getBottom();
            // The window gets the status bar height and that height plus the bottom of this
            // fragment's view.
            int y1 = statusHeight + viewHeight;

            TreeDatatreeWin win = new TreeDatatreeWin(context, statusHeight, y1,
                    null, selectedCategoryList, false, 1);
            win.setSelectCallback(this);
            win.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.claiman_code_rl == v.getId()) {
            // In listing mode this row picks the date range. In edit mode it needs a store, then
            // goes through the camera permission check in getRoot.
            if(flag == 1) {
                showStartDatePicker();
            } else {
                if(TextUtils.isEmpty(storeId)) {
                    SysUtils.showToast(context, "");
                    return;
                }
                if (adapter == null)
                    viewModel.setPageIndex(1);
                else
                    viewModel.setPageIndex(adapter.getCount() + 1);
                getRoot();
            }
        } else if (R.id.sure_btn == v.getId()) {
            // Controls are disabled first so repeated taps cannot start a second submit, and every
            // early return turns them back on.
            setViewsEnabled(false);
            if(TextUtils.isEmpty(storeId)) {
                SysUtils.showToast(context, "");
                setViewsEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(pId)) {
                SysUtils.showToast(context, "");
                setViewsEnabled(true);
                return;
            }
            ConfirmDialog.showDialog(context, "", "", "", "", this::onConfirmClick, this::onCancelClick);
            // Closing the dialog by any path runs onDialogDismiss, which decides whether the
            // controls are turned back on.
            ConfirmDialog.dialog.setOnDismissListener(this::onDialogDismiss);
        }
    }

    /**
     * Set before the dialog is dismissed, so onDialogDismiss keeps the controls disabled while the
     * submit runs. It is reset after every dismiss.
     */
    private boolean confirmed = false;
    private void onConfirmClick(View view) {
        confirmed = true;
        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
        ConfirmDialog.dialog.hide();
        ConfirmDialog.dialog.dismiss();
        freshPresenter.submitInventory(pId);
    }

    /**
     * confirmed is still false here, so the dismiss that follows turns the controls back on.
     */
    private void onCancelClick(View view) {
        ConfirmDialog.dialog.hide();
        ConfirmDialog.dialog.dismiss();
        SysUtils.showToast(context, "");
    }

    private void onDialogDismiss(DialogInterface dialog) {
        if(!confirmed) {
            setViewsEnabled(true);
        }
        confirmed = false;
    }

    void setViewsEnabled(boolean enabled) {
        good_lv.setEnabled(enabled);
        claiman_type.setEnabled(enabled);
        claiman_good.setEnabled(enabled);
        sure_btn.setEnabled(enabled);
        shop_type.setEnabled(enabled);
        claiman_code_rl.setEnabled(enabled);
    }

    /**
     * 显示开始时间选择器
     */
    void showStartDatePicker() {
        // Two dialogs are chained: the start day can be no later than now, and the end dialog
        // opens on the start day. No date listener is passed to the constructor, so each day is
        // read from its picker inside the custom positive button. Cancelling either dialog keeps
        // the previous range.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog startDateDlg = new DatePickerDialog(context, 0, null, year, month, day);
        startDateDlg.getDatePicker().setMaxDate(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        startDateDlg.setTitle("设置开始时间");
        startDateDlg.setButton(DialogInterface.BUTTON_POSITIVE,"", (dialog, which) -> {
            DatePicker datePicker = startDateDlg.getDatePicker();
            int startYear = datePicker.getYear();
            int startMonth = datePicker.getMonth();
            int startDay = datePicker.getDayOfMonth();
            calendar.set(startYear, startMonth, startDay);
            pickedStartDate = sdf.format(calendar.getTime());
            DatePickerDialog endDateDlg = new DatePickerDialog(context, 0, null, startYear, startMonth, startDay);
            endDateDlg.setTitle("设置结束时间");
            endDateDlg.setButton(DialogInterface.BUTTON_POSITIVE, "", (dialog1, which1) -> {
                DatePicker datePicker1 = endDateDlg.getDatePicker();
                startDate = pickedStartDate;
                calendar.set(datePicker1.getYear(), datePicker1.getMonth(), datePicker1.getDayOfMonth());
                endDate = sdf.format(calendar.getTime());
                claiman_code.setText(startDate.replace("-", ".") + " - " + endDate.replace("-", "."));
                showListContent();
            });

            // At this point calendar holds the chosen start day, so no end day earlier than the
            // start can be picked. For example, if the 4th is the start, the 3rd is not
            // selectable.
            endDateDlg.getDatePicker().setMinDate(calendar.getTimeInMillis());
            endDateDlg.show();
        });
        startDateDlg.show();
    }

    /**
     * On API levels above 22 without the camera permission, it requests the permission and then
     * returns. After a grant, EasyPermissions calls this method again through the annotation, and
     * it then sends ActionEvent 116 with the record, store id and store name.
     */
    @AfterPermissionGranted(cameraRequestCode)
    private void getRoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), "android.permission.CAMERA")) {
            EasyPermissions.requestPermissions(this, "", cameraRequestCode, "android.permission.CAMERA");
        } else {
            if (!TextUtils.isEmpty(pId))
                viewModel.setStateCode(pId);
            ActionEvent event = new ActionEvent(116);
            event.number = 1;
            event.payload = pId;
            event.secondary = storeId;
            event.extra = shop_type.getText().toString();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions route the result to onPermissionsGranted, onPermissionsDenied and
        // the annotated getRoot.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClick(TreeNode node, int position) {
        // Only leaf nodes are accepted. Choosing a node that has children returns early and leaves
        // the window open.
        if (node.isChecked() || node.isCheckable() || node.isHalfChecked()) {
            if (node.getChildren() != null && node.getChildren().size() > 0) {
                return;
            }

            if (shopTreeWin != null)
                shopTreeWin.dismiss();

            storeId = node.getId();
            shopTreeWin.setSelectedId(storeId);
            shop_type.setText(node.getName());

            showListContent();
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        SysUtils.showToast(context, "");
    }


    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    @Override
    public void onSelectionConfirmed(String selectedId, String selectedName, List<String> nameList, List<String> parentList, List<String> idList) {
        // Replaces the category ids. In listing mode it also clears the goods filter and its
        // label, so the search restarts from the new categories.
        selectedCategoryList.clear();
        selectedCategoryList.addAll(idList);
        if (flag == 1) {
            goodsId = "";
            claiman_good.setText("");
        }
        String text = "";
        // Up to two names are shown joined. With more than two, the first two are shown with the
        // total count of ids. For example, five categories give the first two names and 5.
        if (nameList.size() > 2) {
            text = nameList.get(0) + "" + nameList.get(1) + "" + selectedCategoryList.size() + "";
        } else if (nameList.size() > 1) {
            text = nameList.get(0) + "" + nameList.get(1);
        } else if (nameList.size() > 0) {
            text = nameList.get(0);
        }
        claiman_type.setText(text);
        showListContent();
    }

    // 仅在查看模式下重新显示列表并自动刷新
    void showListContent() {
        if (flag == 1) {
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            smart_refresh.autoRefresh();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item id is stored under the key that the delete_sure branch of onClick reads
        // back.
        FreshClaimantList claimantItem = (FreshClaimantList) parent.getAdapter().getItem(position);
        Map<String, String> map = new HashMap<String, String>();
        map.put("", claimantItem.getItemId());
        deleteReplyWin = new DeleteReplyWin(context, this::onClick, map);
        String str = rawY + "";
        // The fraction is cut off at the decimal point. For example, 1500.7 becomes 1500.
        str = str.substring(0, str.indexOf("."));
        int y = Integer.parseInt(str) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(80f);
        int height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(100f);
        // The popup sits 80dp above the touch point. If its 100dp height would come within 100dp
        // of the screen bottom, it moves up by another 100dp. At density 1 on a 1600px screen, a
        // touch at 1500 gives 1420, and since 1520 is greater than 1500 it ends at 1320.
        int y2 = y + height > getContext().getResources().getDisplayMetrics().heightPixels - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(100f) ? y - height : y;
        deleteReplyWin.setOutsideTouchable(true);
        deleteReplyWin.showAsDropDown(rltBackRoot, 0, y2);
        // Returning false leaves the long press unconsumed, so onItemClick may also run. That is
        // why it checks whether this popup is showing.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // 监听 商品列表 项的点击事件
        if(parent.getId() == R.id.good_lv) {
            if(deleteReplyWin != null && deleteReplyWin.isShowing()) {
                return;
            }

            FreshClaimantList claimantItem = (FreshClaimantList) parent.getAdapter().getItem(position);
            ActionEvent event = new ActionEvent(15);
            // Opens the row through ActionEvent 15. number is 2 in edit mode and 1 in listing
            // mode, and the event also carries the row's item, store and goods ids and the shown
            // store name.
            event.number = flag == 0 ? 2 : 1;
            event.extra = claimantItem.getItemId();
            event.items = claimantItem.getStoreId();
            event.payload = claimantItem.getGoodsId();
            event.storeName = shop_type.getText().toString();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
    }
}
