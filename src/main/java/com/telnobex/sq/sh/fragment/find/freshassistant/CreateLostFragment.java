/*
 * Runs a screen for loss reports in two modes, chosen by `mode` and restored from saved state: 0
 * edits one report and 1 browses a paged, date-filtered list of them. In edit mode the report
 * named by `inventoryId` is fetched through the presenter, and the reply arrives in
 * `showReportLoss`, which fills the goods list, the store and a count. In list mode
 * pull-to-refresh and load-more call `loadReportLossList` with `pageIndex`, the date range, the
 * goods id, `storeId` and the picked category ids. The reply arrives in `showReportLossList`,
 * which adds each page to `claimantList`. Store, category, goods and date choices change this
 * shared state and call `showResultList` to reload. Actions that leave the screen go to the
 * hosting activity as `ActionEvent`s, and reload requests come back as EventBus `RefreshEvent`s.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.Manifest;
import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.telnobex.sq.bean.respone.freshassistant.ReportLossGoodsList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.FreshDetailAdapter;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantListView;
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
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for the presenter, as a click and list-row listener, and as the callback
 * target for the store and category tree windows, the loading dialog's back press and
 * EasyPermissions.
 */
public class CreateLostFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectCallback, FreshAssistantListView, TreeSelectListener, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks {

    /**
     * Fully qualified class name.
     */
    public static final String CLASS_NAME = CreateLostFragment.class.getName();
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    //common
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;


    /**
     * Shows the chosen store name; tapping it opens the store tree window.
     */
    @BindView(R.id.shop_type)
    TextView shop_type;


    /**
     * Placeholder shown instead of the refresh layout when a list reply fails or has no rows.
     */
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * Rows are report goods in edit mode or listed reports in list mode; `onItemClick` accepts
     * both types.
     */
    @BindView(R.id.good_lv)
    ListView good_lv;

    //select
    @BindView(R.id.sure_tv)
    TextView sure_tv;

    /**
     * Submit button; its handler disables the inputs before any check so repeated taps do nothing
     * while a submit is pending.
     */
    @BindView(R.id.sure_btn)
    Button sure_btn;


    /**
     * Shows the picked category names; tapping it opens the category tree window.
     */
    @BindView(R.id.claiman_type)
    TextView claiman_type;

    /**
     * Shows the chosen goods name, set from a type 6 `RefreshEvent`.
     */
    @BindView(R.id.claiman_good)
    TextView claiman_good;

    /**
     * Row that opens the date range pickers in list mode, or goes through the camera permission
     * check to `getRoot` in edit mode.
     */
    @BindView(R.id.claiman_code_rl)
    RelativeLayout claiman_code_rl;

    /**
     * Displays the current date range in list mode.
     */
    @BindView(R.id.claiman_code)
    TextView claiman_code;

    @BindView(R.id.report_error_img)
    ImageView report_error_img;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Submit area, hidden in list mode.
     */
    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;

    @BindView(R.id.claiman_type_show)
    TextView claiman_type_show;


    @BindView(R.id.claiman_good_show)
    TextView claiman_good_show;

    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;

    @BindView(R.id.claiman_code_show)
    TextView claiman_code_show;

    @BindView(R.id.claiman_img)
    ImageView claiman_img;
    /**
     * Pull-to-refresh container; refresh and load-more are switched off in edit mode.
     */
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    /**
     * Created by `showReportLoss` or on the first `showReportLossList` reply. Its row count
     * decides whether the store may still change and the page index handed to the view model.
     */
    private FreshDetailAdapter adapter;

    // 变量区域
    private Context context;
    /**
     * Cached so `onCreateView` inflates and binds only once per fragment instance.
     */
    private View rootView;
    /**
     * Read in `setupView` and in most handlers to pick edit (0) or list (1) behaviour. It must be
     * set before the view is created.
     */
    public int mode = 0;//0新增 1查看
    //单据 id
    public String inventoryId = "";

    //商品树
    private List<String> selectedIds = new LinkedList<String>();
    /**
     * Created in `initView` with this fragment as its view, and released in `onDestroyView`.
     */
    private IFreshAssistantPresenter presenter;
    /**
     * Goods filter for list requests. It is set by a type 6 event and cleared in list mode when
     * categories are re-picked.
     */
    private String goodsId = "";
    /**
     * Set by a store pick, by a loaded report or by the first listed row. Edit-mode actions refuse
     * to run while it is empty.
     */
    private String storeId = "";

    /**
     * One-based page number. `refreshData` resets it to 1, which makes `showReportLossList` clear
     * the rows it has gathered.
     */
    private int pageIndex = 1;
    /**
     * Fixed number of rows asked for per list page.
     */
    private int pageSize = 15;
    /**
     * Range bounds in yyyy-MM-dd form as sent to the presenter. `setupView` sets them, and the
     * date pickers replace them.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Built on the first store tap and reused, so its selected id must be kept in step by hand
     * after each pick.
     */
    private TreeUserManageWin treeUserWin;

    private final int REQUEST_CODE = 111;

    /**
     * Holds every page loaded so far in list mode, and backs the list adapter built from it.
     */
    private List<FreshClaimantList> claimantList = new LinkedList<FreshClaimantList>();
    /**
     * Scoped to the activity, so the page index and state code set here can be read by the
     * activity and its other fragments.
     */
    private CommunicateViewModel viewModel;
    /**
     * Keeps the context for the dialogs, toasts and adapters created later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the activity's back stack only once, even if `onCreate` runs again
        // for the same instance.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this))
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        // EventBus throws if an object registers twice, so registration is guarded. `onDestroy`
        // undoes it.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the cached view is returned as it is, which keeps its list, texts and
        // listeners. `onDestroyView` detaches it from its old parent first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_inventory_create, container, false);
            // `mode` and `inventoryId` are restored before `initView`, because `setupView`
            // branches on both.
            if (savedInstanceState != null) {
                mode = savedInstanceState.getInt("flag");
                inventoryId = savedInstanceState.getString("inventoryId");
            }
            initView(rootView);
        }

        return rootView;
    }

    private void initView(View rootView) {

        // Binding must come first: every view field used below is null until it is done.
        ButterKnife.bind(this, rootView);

        presenter = new FreshAssistantPresenter(this);

        rltBackRoot.setOnClickListener(this);
        //下拉刷新
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        // `Color.alpha(0)` is 0, so the header gets a fully transparent primary colour.
        materialHeader.setPrimaryColors(Color.alpha(0));

        smart_refresh.setRefreshHeader(materialHeader);
        viewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);
        // Runs after the presenter and view model exist, because both branches of `setupView` may
        // use them.
        setupView();
    }


    void setupView() {

        // List mode starts a refresh and shows the last seven days: `endDate` is today and
        // `startDate` is six days earlier, both ends inclusive.
        if (mode == 1) {
            //隐藏功能框
            smart_refresh.autoRefresh();
            txtvTitle.setText("");
            claiman_good_show.setText("");
            claiman_good_show.setTextColor(Color.parseColor(""));
            claiman_type_show.setTextColor(Color.parseColor(""));
            claiman_code_show.setTextColor(Color.parseColor(""));
            claiman_shop_show.setTextColor(Color.parseColor(""));
            claiman_code_show.setText("");
            claiman_img.setVisibility(View.GONE);
            claiman_code.setVisibility(View.VISIBLE);
            sure_area_ll.setVisibility(View.GONE);
            //默认一周
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            endDate = simpleDateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            startDate = simpleDateFormat.format(calendar.getTime());
            // Dashes become dots only for display; the fields keep the yyyy-MM-dd form the
            // presenter receives.
            claiman_code.setText(startDate.replace("-", ".") + "-" + endDate.replace("-", "."));
            smart_refresh.setOnRefreshListener(refreshLayout -> this.refreshData(refreshLayout));
            smart_refresh.setOnLoadmoreListener(refreshLayout -> this.loadMore(refreshLayout));

        } else {

            // Edit mode shows a single report, so paging gestures are switched off.
            smart_refresh.setEnableLoadmore(false);
            smart_refresh.setEnableRefresh(false);

            if (!TextUtils.isEmpty(inventoryId)) {
                txtvTitle.setText("");
                // Cancelling the loading dialog only dismisses it. The reply still arrives in
                // `showReportLoss` or `showApiError`.
                LoadingDialog.getInstance().showLoading(context, "", () -> DoBackPress());
                presenter.loadReportLossById(inventoryId);
            } else {
                txtvTitle.setText("");
                SpannableString spannableString = new SpannableString("");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 1, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sure_tv.setText(spannableString);
            }
        }
        // Listeners are set in both modes; the handlers check `mode` themselves.
        report_error_img.setVisibility(View.GONE);
        //监听
        good_lv.setOnItemClickListener(this);
        claiman_type.setOnClickListener(this);
        claiman_good.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        shop_type.setOnClickListener(this);
        claiman_code_rl.setOnClickListener(this);
    }

    /**
     * Asks for page 1, so `showReportLossList` replaces the rows instead of adding to them.
     */
    private void refreshData(RefreshLayout refreshlayout) {
        pageIndex = 1;
        presenter.loadReportLossList(pageIndex, pageSize, startDate, endDate, goodsId, storeId, selectedIds);
    }

    /**
     * Raises the page number before the request, so the reply is added after the rows already
     * shown.
     */
    private void loadMore(RefreshLayout refreshlayout) {
        pageIndex++;
        presenter.loadReportLossList(pageIndex, pageSize, startDate, endDate, goodsId, storeId, selectedIds);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in `onCreateView`.
        outState.putInt("flag", mode);
        outState.putString("inventoryId", inventoryId);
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
        // Closes any open submit dialog before the view goes away.
        ConfirmDialog.dismissDialog();
        // 清除已添加的View实例
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        // Clears the state code that the goods tap or `getRoot` put in the shared view model.
        viewModel.setStateCode("");
        if (presenter != null)
            presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in `onCreate`.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Delivered on the main thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void refresh(RefreshEvent reEvent) {

        // Type 7 switches to the report id carried by the event and loads it. Type 6 applies a
        // chosen goods filter. Type 116 reloads the current report. Other types are ignored.
        if (reEvent.type == 7) {
            //后退刷新
            inventoryId = reEvent.id;

            LoadingDialog.getInstance().showLoading(context, "", () -> DoBackPress());

            presenter.loadReportLossById(inventoryId);
        } else if (reEvent.type == 6) {
            //选择商品后
            goodsId = reEvent.id;
            claiman_good.setText(reEvent.name);
            showResultList();
        } else if (reEvent.type == 116) {
            //报损后刷新
            LoadingDialog.getInstance().showLoading(context, "", () -> DoBackPress());
            presenter.loadReportLossById(inventoryId);
        }
    }


    /**
     * Back-press callback of the loading dialog; it only closes the dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {

        //返回
        if (R.id.rltBackRoot == view.getId()) {

            getActivity().onBackPressed();
        }
        //门店
        else if (R.id.shop_type == view.getId()) {

            // In edit mode the store is locked once the report has goods rows; with no adapter or
            // zero rows it can still change.
            if (adapter != null && adapter.getCount() > 0 && mode == 0)
                return;

            if (treeUserWin == null) {
                treeUserWin = new TreeUserManageWin(context, null, this::onClick, this::onClick, 2);
                treeUserWin.setSelectedId(storeId);
            }
            treeUserWin.showAtLocation(getView(), Gravity.TOP, 0, 0);

        } else if (R.id.claiman_good == view.getId()) {

            // Hands the activity the next row position. For example, 3 rows give 4, and no adapter
            // gives 1.
            if (adapter == null) {
                viewModel.setPageIndex(1);
            } else {
                viewModel.setPageIndex(adapter.getCount() + 1);
            }
            viewModel.setStateCode(inventoryId);

            // A store is required before picking goods, except in list mode.
            if (TextUtils.isEmpty(storeId) && mode != 1) {

                SysUtils.showToast(context, "");
                return;
            }

            // Event 16 carries the store name, the category ids, the store id and the report id.
            // `number` is 1 in list mode and 2 in edit mode.
            ActionEvent actionEvent = new ActionEvent(16);
            actionEvent.secondary = shop_type.getText().toString();
            actionEvent.items = selectedIds;
            actionEvent.payload = storeId;
            actionEvent.extra = inventoryId;
            actionEvent.number = mode == 1 ? 1 : 2;

            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.claiman_type == view.getId()) {


            if (TextUtils.isEmpty(storeId) && mode != 1) {

                SysUtils.showToast(context, "");

                return;
            }

            // The window height is the status bar height plus the bottom of this fragment's view.
            int barH = SysUtils.getStatusBarHeight(context);
            int winH = barH + getView().getBottom();


            // The window opens with the current category ids checked, and its result comes back
            // through `onSelectionConfirmed`.
            TreeDatatreeWin changeGroupWin = new TreeDatatreeWin(context, barH, winH, null, selectedIds, false, 1);
            changeGroupWin.setSelectCallback(this);
            changeGroupWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        }
        //查看日期
        else if (R.id.claiman_code_rl == view.getId()) {
            // List mode edits the date range. Edit mode requires a store, sets the next row
            // position and then goes through the camera check in `getRoot`.
            if (mode == 1) {
                showDatePicker();
            } else {
                if (TextUtils.isEmpty(storeId)) {

                    SysUtils.showToast(context, "");
                    return;
                }

                if (adapter == null) {
                    viewModel.setPageIndex(1);
                } else {
                    viewModel.setPageIndex(adapter.getCount() + 1);
                }
                getRoot();
            }
        }
        //提交
        else if (R.id.sure_btn == view.getId()) {
            // Every early return below must re-enable the inputs, or the screen stays frozen.
            setViewsEnabled(false);

            if (TextUtils.isEmpty(storeId)) {
                SysUtils.showToast(context, "");
                setViewsEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(inventoryId)) {
                SysUtils.showToast(context, "");
                setViewsEnabled(true);
                return;
            }

            // Reset before each dialog so a flag left from an earlier submit can't keep the views
            // disabled.
            submitting = false;
            ConfirmDialog.showDialog(CreateLostFragment.this.context, "", "", "",
                    "",
                    this::onConfirmSubmit,
                    this::onSubmitCancel
            );
            // A cancel by back press or an outside tap goes to `onSubmitDismiss`, which may
            // re-enable the inputs.
            ConfirmDialog.dialog.setOnCancelListener(this::onSubmitDismiss);
        }
    }
    // set once the submit is confirmed, so closing the dialog leaves the views disabled
    private boolean submitting = false;
    /**
     * Raises the flag before closing the dialog, so a later dismiss callback keeps the inputs
     * disabled. Status "2" is sent; `showReportLossStatusUpdated` or `showApiError` handles the
     * result.
     */
    private void onConfirmSubmit(View view) {
        submitting = true;
        ConfirmDialog.dialog.dismiss();
        ConfirmDialog.dialog = null;
        LoadingDialog.getInstance().showLoading(context, "", () -> DoBackPress());

        presenter.updateReportLossStatus(inventoryId, "2");
    }
    /**
     * Hides rather than dismisses the dialog, then re-enables the inputs unless a submit is
     * running.
     */
    private void onSubmitCancel(View view) {
        SysUtils.showToast(context, "");
        ConfirmDialog.dialog.hide();
        unfreezeViewsIfNeeded();
    }
    private void onSubmitDismiss(DialogInterface dialog) {
        unfreezeViewsIfNeeded();
    }
    /**
     * Re-enables the inputs only when no submit was confirmed. It always clears the flag, so the
     * next call will re-enable.
     */
    void unfreezeViewsIfNeeded() {
        if (!submitting) {
            setViewsEnabled(true);
        }
        submitting = false;
    }
    /**
     * Switches the six inputs together; the back row is not among them.
     */
    void setViewsEnabled(boolean enabled) {
        sure_btn.setEnabled(enabled);
        good_lv.setEnabled(enabled);
        claiman_type.setEnabled(enabled);
        claiman_good.setEnabled(enabled);
        shop_type.setEnabled(enabled);
        claiman_code_rl.setEnabled(enabled);
    }

    private String pickedStartDate;
    /**
     * First of two pickers. It opens on today and can't go past now, and its positive button reads
     * the picked date in the handler.
     */
    void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(context, 0, null, year, month, day);
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        picker.setTitle("设置开始时间");
        picker.setButton(DatePickerDialog.BUTTON_POSITIVE, "", (dialog, which) -> onStartDatePicked(picker, calendar, dateFormat, dialog, which));
        picker.show();
    }
    /**
     * Keeps the start in `pickedStartDate` instead of `startDate`, so cancelling the end picker
     * leaves the current range as it was. The end picker opens on the start day, with that day as
     * its earliest choice.
     */
    private void onStartDatePicked(DatePickerDialog picker, Calendar calendar, SimpleDateFormat dateFormat, DialogInterface dialog, int which) {
        DatePicker _picker = picker.getDatePicker();

        int year = _picker.getYear();
        int month = _picker.getMonth();
        int day = _picker.getDayOfMonth();
        calendar.set(year, month, day);
        pickedStartDate = dateFormat.format(calendar.getTime());
        DatePickerDialog _picker2 = new DatePickerDialog(context, 0, null, year, month, day);
        _picker2.setTitle("设置结束时间");
        _picker2.setButton(DatePickerDialog.BUTTON_POSITIVE, "", (endDialog, endWhich) -> onEndDatePicked(_picker2, calendar, dateFormat, endDialog, endWhich));
        _picker2.getDatePicker().setMinDate(calendar.getTimeInMillis());
        _picker2.show();
    }
    /**
     * Only here do both bounds change together. The list then reloads through `showResultList`.
     */
    private void onEndDatePicked(DatePickerDialog picker, Calendar calendar, SimpleDateFormat dateFormat, DialogInterface dialog, int which) {
        DatePicker __picker = picker.getDatePicker();
        startDate = pickedStartDate;
        calendar.set(__picker.getYear(), __picker.getMonth(), __picker.getDayOfMonth());
        endDate = dateFormat.format(calendar.getTime());
        claiman_code.setText(startDate.replace("-", ".") + " - " + endDate.replace("-", "."));
        showResultList();
    }


    /**
     * EasyPermissions calls this again with request code 111 once the camera permission is
     * granted.
     */
    @AfterPermissionGranted(111)
    private void getRoot() {


        // Runtime permissions apply only above API 22; older versions go straight to the event.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {

            EasyPermissions.requestPermissions(this, "", REQUEST_CODE, Manifest.permission.CAMERA);
        } else {

            if (!TextUtils.isEmpty(inventoryId))
                viewModel.setStateCode(inventoryId);

            // Event 116 puts the report id in `payload` and the store id in `secondary`, unlike
            // event 16, where `payload` holds the store.
            ActionEvent actionEvent = new ActionEvent(116);
            actionEvent.number = 2;
            actionEvent.payload = inventoryId;
            actionEvent.secondary = storeId;
            actionEvent.extra = shop_type.getText().toString();

            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to EasyPermissions, which calls `onPermissionsGranted` or `onPermissionsDenied`
        // and reruns `getRoot` after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens the tapped row through event 19, with `number` 2 in edit mode and 1 in list mode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.good_lv) {
            ReportLossGoodsList goodsList = null;
            FreshClaimantList claimantList = null;
            // Edit-mode rows are `ReportLossGoodsList`; listed rows are `FreshClaimantList`. The
            // local variable hides the field of the same name.
            if (parent.getAdapter().getItem(position) instanceof ReportLossGoodsList)
                goodsList = (ReportLossGoodsList) parent.getAdapter().getItem(position);
            else
                claimantList = (FreshClaimantList) parent.getAdapter().getItem(position);
            if (mode == 0) {
                ActionEvent actionEvent = new ActionEvent(19);
                actionEvent.number = 2;
                if (goodsList != null) {
                    actionEvent.payload = goodsList.getId();
                    actionEvent.secondary = goodsList.getStoreId();
                    actionEvent.items = goodsList.getGoodsId();
                } else {
                    actionEvent.payload = claimantList.getId();
                    actionEvent.secondary = claimantList.getStoreId();
                    actionEvent.items = claimantList.getGoodsId();
                }
                actionEvent.extra = shop_type.getText().toString();
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else {
                ActionEvent actionEvent = new ActionEvent(19);
                actionEvent.number = 1;
                if (goodsList != null) {
                    actionEvent.payload = goodsList.getId();
                    actionEvent.secondary = goodsList.getStoreId();
                    actionEvent.items = goodsList.getGoodsId();
                } else {
                    actionEvent.payload = claimantList.getId();
                    actionEvent.secondary = claimantList.getStoreId();
                    actionEvent.items = claimantList.getGoodsId();
                }
                actionEvent.extra = shop_type.getText().toString();
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }

        }
    }

    @Override
    public void processMessage(Message msg) {
        switch (msg.what) {
            default: {
            }
            break;
        }
    }

    @Override
    public void onHelperReady(ActionEvent action) {
    }

    @Override
    public void showApiError(ApiException e) {
        setViewsEnabled(true);

        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();

        SysUtils.showToast(context, e.getMessage());
    }

    /**
     * False after the first report load, so later reloads scroll to the last row.
     */
    private boolean firstLoad = true;

    @Override
    public void showReportLoss(FreshAssistantRes response) {

        // The loading dialog is closed before the checks, so a failed reply doesn't leave it open.
        LoadingDialog.getInstance().dismissLoading();

        if (response == null || response.getBody().getCode() != 0) {

            if (response != null)
                SysUtils.showToast(context, response.getBody().getInfo());
            return;
        }

        // The store comes from the loaded report, which locks `shop_type` in edit mode once rows
        // exist.
        storeId = response.getBody().getData().getReportLoss().getStoreId();
        shop_type.setText(response.getBody().getData().getReportLoss().getStoreName());

        List<ReportLossGoodsList> lossGoodsLists = response.getBody().getData().getReportLossGoodsList();

        // A new adapter is built on each load, replacing any earlier one.
        adapter = new FreshDetailAdapter(lossGoodsLists, context);

        good_lv.setAdapter(adapter);

        SpannableString spannableString = new SpannableString("" + lossGoodsLists.size() + "");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 1, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sure_tv.setText(spannableString);
        // Only on reloads does the list jump to the last row; for example, with 5 rows it selects
        // position 4.
        if (!firstLoad) {
            good_lv.setSelection(adapter.getCount() - 1);
        }
        firstLoad = false;
    }

    @Override
    public void showReportLossStatusUpdated(FreshAssistantRes response) {
        SysUtils.showToast(context, response.getBody().getInfo());
        if (response.getBody().getCode() != 0) {
            setViewsEnabled(true);
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        // After a successful submit, rows can no longer be opened.
        good_lv.setOnItemClickListener(null);

        // Event type 117 is for other subscribers; `refresh` here ignores it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(117));

        // Tells the activity that the submit finished.
        ActionEvent actionEvent = new ActionEvent(445);

        LoadingDialog.getInstance().dismissLoading();

        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

    }

    @Override
    public void showReportLossList(FreshAssistantRes response) {

        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
        if (response == null || response.getBody().getCode() != 0) {
            smart_refresh.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            return;
        }

        // Page 1 replaces the gathered rows; later pages add to them.
        if (pageIndex == 1){
            claimantList.clear();
        }
        claimantList.addAll(response.getBody().getData().getList());
        // The adapter is created once over `claimantList`; later pages only ask it to redraw.
        if (adapter == null) {
            adapter = new FreshDetailAdapter(context, claimantList);
            good_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The store label follows the first row of the gathered list.
        if (claimantList.size() > 0) {
            storeId = claimantList.get(0).getStoreId();
            shop_type.setText(claimantList.get(0).getStoreName());

        }


        report_error_txtv.setText("");


        // The empty state depends on all gathered rows, not only the last page.
        if (adapter.getCount() < 1) {
            smart_refresh.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
        } else {
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Interface callbacks for inventory and other report flows stay empty, because this screen
     * never asks the presenter for them.
     */
    @Override
    public void showInventoryItemInserted(FreshAssistantRes response) {

    }

    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList response) {

    }

    @Override
    public void showUploadMessage(String message) {

    }

    @Override
    public void showInventoryDetail(FreshAssistantRes response) {
    }

    @Override
    public void showUploadedFiles(FreshAssistantResList response) {

    }

    @Override
    public void showInventoryItem(FreshAssistantRes response) {

    }

    @Override
    public void showInventoryItemUpdated(FreshAssistantRes response) {

    }

    @Override
    public void showInventoryDeleted(FreshAssistantRes response) {

    }

    @Override
    public void showInventorySubmitted(FreshAssistantRes response) {

    }


    @Override
    public void showInventoryItemList(FreshAssistantRes response) {

    }

    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes response) {

    }

    @Override
    public void showReportLossGoodsInserted(FreshAssistantRes response) {

    }

    @Override
    public void showReportLossGoods(FreshAssistantRes response) {

    }

    @Override
    public void showReportLossCacheList(FreshAssistantRes response) {

    }

    @Override
    public void showReportLossItemUpdated(FreshAssistantRes response) {

    }

    @Override
    public void showReportLossDeleted(FreshAssistantRes response) {

    }

    @Override
    public void onClick(TreeNode node, int mode) {

        if (!node.isCheckable() && !node.isHalfChecked() && !node.isChecked()) return;

        if (node.getChildren() != null && node.getChildren().size() > 0)
            return;

        if (treeUserWin != null) {

            treeUserWin.dismiss();
        }
        // The window's selected id is updated so it opens on this store next time. The list
        // reloads only in list mode.
        storeId = node.getId();
        treeUserWin.setSelectedId(storeId);

        shop_type.setText(node.getName());

        showResultList();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        SysUtils.showToast(context, "");
    }

    @Override
    public void onSelectionConfirmed(String input, String checkedName, List<String> Ids, List<String> payloads, List<String> checkedIds) {
        selectedIds.clear();
        selectedIds.addAll(checkedIds);
        if (mode == 1) {
            goodsId = "";
            claiman_good.setText("");
        }
        String showStr = "";
        // `Ids` entries are shown as labels. With more than two, the first two are joined with the
        // checked count, so three entries and three checked ids show the first two followed by 3.
        if (Ids.size() > 2) {
            showStr = Ids.get(0) + "" + Ids.get(1) + "" + selectedIds.size() + "";
        } else if (Ids.size() > 1) {
            showStr = Ids.get(0) + "" + Ids.get(1);
        } else if (Ids.size() > 0) {
            showStr = Ids.get(0);
        }
        claiman_type.setText(showStr);

        showResultList();
    }

    /**
     * Has effect only in list mode. It shows the list and starts a refresh, which resets to page 1
     * through `refreshData`.
     */
    void showResultList() {
        if (mode == 1) {
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            smart_refresh.autoRefresh();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }






}
