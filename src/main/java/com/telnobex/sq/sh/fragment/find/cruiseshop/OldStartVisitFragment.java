/*
 * Shows a paged, pull-to-refresh list of cached inspection records and lets the user open, create
 * or delete them. The list serves three modes: 临检 when visitFlag is 1, otherwise 自检 or 巡检 chosen
 * by visitSubFlag. Loads go through the presenter's selectCacheList, and its callbacks on this
 * CruiseShopView fill dataList, which the adapter displays. pageIndex and pendingDeleteId are
 * shared between requests and callbacks: pendingDeleteId tells showCruiseShopBodyList whether a
 * result is a deletion or a page, and showApiError uses both to roll back. Navigation is handed to
 * the hosting activity as an ActionEvent through OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.CruiseShopAdapter;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldStartVisitFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectCallback, CruiseShopView, DataManageView, DialogCallbacks.BackPressListener {

    public static final String fragmentName = OldStartVisitFragment.class.getName();


    /**
     * Inflated once and returned on every later onCreateView, so the same views, adapter and
     * listeners are reused when the fragment's view is recreated.
     */
    private View rootView;

    /**
     * visitFlag 1 means 临检 and 0 means 巡检/自检, with visitSubFlag 1 selecting 自检; both are saved
     * under "flag" and "flags".
     */
    public int visitFlag;
    public int visitSubFlag;

    /**
     * Created on the first list result with dataList; later results change dataList in place and
     * only call notifyDataSetChanged.
     */
    CruiseShopAdapter adapter;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.explosive_list)
    ListView explosive_list;
    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;
    @BindView(R.id.new_btn)
    Button new_btn;
    private Context context;
    private CustomDialog deleteDialog;
    /**
     * pageIndex starts at 1: onRefresh resets it, and onLoadMore raises it before requesting
     * pageSize rows.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Rows gathered across pages; emptied only when a page-1 result arrives, and shortened by one
     * row after a deletion.
     */
    private List<CruiseShopData> dataList = new LinkedList<>();
    private CruiseShopPresenter presenter;
    /**
     * Non-empty only between confirmDelete and the next result callback, which marks that result
     * as a deletion.
     */
    private String pendingDeleteId = "";// 待删除的数据id
    /**
     * Sent with every list request: "1" for 自检 and "0" for 巡检. It stays empty for 临检, since
     * bindViews sets it only when visitFlag is 0.
     */
    private String checkType = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // Used for the refresh header and footer, toasts, the adapter and the loading dialog.
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Under Assistant_CruiseShopActivity the fragment adds itself to fragmentStack, and the
        // contains check stops repeated onCreate calls from adding it twice.
        if (this.getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) this.getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) this.getActivity()).fragmentStack.add(this);
            }
        }
        // EventBus rejects a second registration of the same object. The subscription lasts until
        // onDestroy, so RefreshEvents also arrive while the view is detached.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip inflation, flag reading and binding, and return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_old_start, container, false);
            // On restore the flags come from the bundle, defaulting to 0 (巡检). Otherwise they are
            // read from actionEvent, which must be set before the first onCreateView.
            if (savedInstanceState != null) {
                visitFlag = savedInstanceState.getInt("flag", 0);
                visitSubFlag = savedInstanceState.getInt("flags", 0);
            } else {
                visitFlag = actionEvent.visitFlag;
                visitSubFlag = actionEvent.visitSubFlag;
            }
            // bindViews must come first because ButterKnife fills refresh_explosive there.
            bindViews(rootView);
            MaterialHeader header = new MaterialHeader(context);
            // Color.alpha(0) is 0, so the header's primary color is fully transparent.
            header.setPrimaryColors(Color.alpha(0));
            refresh_explosive.setRefreshHeader(header);

            com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
            // Idle dots use alpha 153 of 255 (about 60%), animating dots are opaque, and the
            // background is transparent.
            footer.setNormalColor(Color.argb(153, 30, 144, 255));
            footer.setAnimatingColor(Color.rgb(33, 129, 210));
            footer.setBackgroundColor(Color.alpha(0));
            refresh_explosive.setRefreshFooter(footer);
        }

        return rootView;
    }

    private void bindViews(View view) {
        // The presenter is created before autoRefresh below, so onRefresh always finds it.
        ButterKnife.bind(this, view);
        presenter = new InspectionPresenter(this);

        rltBackRoot.setOnClickListener(this::onClick);
        new_btn.setOnClickListener(this::onClick);
        new_btn.setVisibility(View.VISIBLE);

        // 临检 shows 开始临检 with checkType left empty. Otherwise visitSubFlag 1 gives 开始自检 and "1",
        // and any other value gives 开始巡检 and "0". A visitFlag other than 0 or 1 leaves both unset.
        if (visitFlag == 1) {
            txtvTitle.setText("开始临检");
        } else if (visitFlag == 0) {
            if (visitSubFlag == 1) {
                txtvTitle.setText("开始自检");
                checkType = "1";
            } else {
                txtvTitle.setText("开始巡检");
                checkType = "0";
            }
        }

        refresh_explosive.setOnRefreshListener(this::onRefresh);
        refresh_explosive.setOnLoadmoreListener(this::onLoadMore);
        // The first page is loaded by the same path as a pull-down, through onRefresh.
        refresh_explosive.autoRefresh();

        explosive_list.setOnItemClickListener(this::onItemClick);

    }


    /**
     * The request type is visitFlag + 1: 临检 asks for type 2 and 巡检/自检 ask for type 1. Page 1 makes
     * showCruiseShopBodyList replace dataList.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        presenter.selectCacheList(pageIndex, pageSize, visitFlag + 1, checkType);

    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // The page advances before the request. If the request fails, showApiError steps it back:
        // going from 2 to 3 and failing returns it to 2, so the next load-more asks for page 3
        // again.
        pageIndex++;
        presenter.selectCacheList(pageIndex, pageSize, visitFlag + 1, checkType);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onCreateView.
        outState.putInt("flag", visitFlag);
        outState.putInt("flags", visitSubFlag);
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
     * Removes the cached rootView from its old parent so onCreateView can return it again; a view
     * that still has a parent cannot be added to another.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // After this no RefreshEvent reaches the fragment.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Only type 10 is handled: it calls autoRefresh, which reloads from page 1 through onRefresh.
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        switch (event.type) {
            case 10:
                refresh_explosive.autoRefresh();
                break;
        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }


    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void onHelperReady(ActionEvent event) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onSelectionConfirmed(String selectedJson, String selectstep, List<String> sectionTitleStr, List<String> sectionTitles, List<String> sectionIds) {
    }

    /**
     * Also receives clicks from list rows, because the adapter is given this::onClick; that is how
     * delete_tv clicks arrive here.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {// 返回父类
            (this.getActivity()).onBackPressed();
        } else if (R.id.new_btn == v.getId()) {
            ActionEvent event = new ActionEvent();
            // In 临检 mode a new record opens VisitCheckFragment in mode 0. Otherwise
            // StartVisitFragment receives visitSubFlag as its checkFlag. The activity must implement
            // OnHelperReadyListener or the cast throws.
            if (visitFlag == 1) {//临检
                event.type = 4;
                event.mode = 0;
                event.fragmentName = VisitCheckFragment.className;
            } else {//巡检/自检
                event.type = 11;
                event.checkFlag = visitSubFlag;
                event.fragmentName = StartVisitFragment.CLASS_NAME;
            }
            ((OnHelperReadyListener) (this.getActivity())).onHelperReady(event);
        } else if (R.id.delete_tv == v.getId()) {
            // The row's tag is cast to String and used as the id of the record to delete.
            showDeleteDialog("是否删除？", (String) v.getTag());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's getMainId becomes event.data and event.mainId. 临检 rows open VisitCheckFragment in mode 3,
        // and the others open InspectionScoreFragment.
        if (R.id.explosive_list == parent.getId()) {
            ActionEvent event = new ActionEvent();

            if (visitFlag == 1) {//临检
                event.type = 4;
                event.mode = 3;

                event.fragmentName = VisitCheckFragment.className;
            } else {//巡检/自检
                event.type = 18;
                event.visitMode = 0;
                event.fragmentName = InspectionScoreFragment.CLASS_NAME;
            }

            // The clicked row comes from the adapter at position, so it is the dataList entry
            // shown there.
            CruiseShopData visitCheckData = (CruiseShopData) parent.getAdapter().getItem(position);
            event.data = event.mainId = visitCheckData.getMainId();
            ((OnHelperReadyListener) (this.getActivity())).onHelperReady(event);
        }
    }

    /**
     * Each call replaces deleteDialog, so both buttons act on the latest dialog.
     */
    void showDeleteDialog(String msg, String dataId) {

        // The dialog body uses the dialogdesign layout with its content frame padding removed.
        View vDialog = View.inflate(this.getContext(), R.layout.dialogdesign, null);
        TextView txtvContent = (TextView) vDialog.findViewById(R.id.message);
        FrameLayout contentFram = (FrameLayout) vDialog.findViewById(R.id.content_fram);
        TextView positiveButton = (TextView) vDialog.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) vDialog.findViewById(R.id.negativeButton);
        contentFram.setPadding(0, 0, 0, 0);


        txtvContent.setText(msg);
        negativeButton.setText("否");
        negativeButton.setOnClickListener(this::dismissDialog);
        positiveButton.setText("是");
        // The lambda captures dataId, so "是" deletes the record this dialog was opened for.
        positiveButton.setOnClickListener(view -> confirmDelete(dataId, view));

        deleteDialog = new CustomDialog.Builder(this.getContext())
                .setContentView(vDialog).create();
        deleteDialog.show();
    }

    /**
     * Closes whichever dialog deleteDialog holds.
     */
    private void dismissDialog(View view) {
        deleteDialog.dismiss();
    }

    private void confirmDelete(String dataId, View view) {
        // Setting the marker before the request makes the next list result count as a deletion.
        pendingDeleteId = dataId;
        LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
        presenter.deleteTemporaryInspect(pendingDeleteId);
        deleteDialog.dismiss();
    }

    /**
     * Shared failure path for loads and deletes. With no delete pending and pageIndex above 1, it
     * undoes the load-more increment; a failed refresh stays at page 1. It then clears the delete
     * marker, hides the spinner, toasts the server message and stops both indicators after 500 ms.
     */
    @Override
    public void showApiError(ApiException e) {
        if (TextUtils.isEmpty(pendingDeleteId) && pageIndex > 1) --pageIndex;
        pendingDeleteId = "";
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getErrorMessage());
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void showCruiseShopBody(CruiseShopBody csb) {

    }

    /**
     * With pendingDeleteId set, the first row whose mainId equals it is removed and the marker
     * cleared. Otherwise page 1 replaces dataList and later pages are appended. Null data changes
     * no rows but still updates the adapter and stops the indicators.
     */
    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList csbl) {
        if (null != csbl.getData()) {
            if (!TextUtils.isEmpty(pendingDeleteId)) {// 删除
                // 通过唯一id过滤数据刷新页面
                Iterator<CruiseShopData> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    CruiseShopData item = iterator.next();
                    if (item.getMainId().equals(pendingDeleteId)) {
                        iterator.remove();
                        break;
                    }
                }
                pendingDeleteId = "";
            } else {// 刷新和加载更多
                if (pageIndex == 1) {
                    dataList.clear();
                }
                dataList.addAll(csbl.getData());
            }
        }
        // The adapter gets dataList, both flags and onClick, so its delete buttons call back into
        // this fragment.
        if (adapter == null) {
            adapter = new CruiseShopAdapter(context, dataList, visitFlag, visitSubFlag, this::onClick);
            explosive_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        LoadingDialog.getInstance().dismissLoading();
        // Both indicators stop no matter which gesture started the request.
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList csbl) {

    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes csbr) {

    }

    /**
     * Leaves the list unchanged and only stops the spinner and both indicators.
     */
    @Override
    public void showCruiseShopResList(CruiseShopBeanResList csbrl) {
        LoadingDialog.getInstance().dismissLoading();
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void showTopics(CruiseShopBeanResList csbrl) {

    }

    /**
     * Posts RefreshEvent 3 for other subscribers, then leaves this screen.
     */
    @Override
    public void onDataAttrSetInserted(DataBody db) {
        EventBus.getDefault().post(new RefreshEvent(3));
        (this.getActivity()).onBackPressed();
    }

    @Override
    public void showConfigSets(DataManaData dataBody) {

    }

    @Override
    public void showConfigSetsError(String info) {

    }

    /**
     * Hides the spinner and toasts the text as received.
     */
    @Override
    public void onDataAttrSetUpdateFailed(String success) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, success);
    }

    @Override
    public void showDataAttrSetDetailError(String error) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error);
    }


    /**
     * Toasts the reply, posts RefreshEvent 9, then re-requests the current pageIndex with the same
     * filters. dataList is cleared first only if that page is 1.
     */
    @Override
    public void addCruiseShopBody(CruiseShopBody csb) {
        SysUtils.showToast(context, csb.getInfo());
        EventBus.getDefault().post(new RefreshEvent(9));
        presenter.selectCacheList(pageIndex, pageSize, visitFlag + 1, checkType);
    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody csb) {

    }

    @Override
    public void onDataAttrSetUpdated(DataBody db) {

    }

    @Override
    public void showConfigChildSets(DataManaData dataBody) {

    }

    @Override
    public void showInspectionList(CruiseShopBody csb) {

    }

    /**
     * Clearing the marker makes a following list result count as a page; the body's info is
     * toasted.
     */
    @Override
    public void addCruiseShopRes(CruiseShopBeanRes csbr) {
        pendingDeleteId = "";
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, csbr.getBody().getInfo());

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList csbrl) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes csbr) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList csbrl) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList csbrl) {

    }

    @Override
    public void onDataAttrSetDeleted(DataBody db) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataBody) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody csb) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList csbl) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon tpr) {

    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList tprl) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList csbrl) {

    }

    /**
     * Same handling as the other failures: hide the spinner and toast the text.
     */
    @Override
    public void onDataAttrSetInsertFailed(String info) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, info);
    }

    /**
     * The callbacks from here to the end are empty, so these results leave the list, spinner and
     * dialogs untouched.
     */
    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes res) {}

    @Override
    public void showProblemCorrect(CruiseShopBeanRes res) {}

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes res) {}

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes res) {}

    @Override
    public void showSpecialChecks(CruiseShopBeanRes res) {}

    @Override
    public void onDeleted(CruiseShopBeanRes res) {}

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes res) {}

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes res) {}

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes res) {}

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes res) {}

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes res) {}

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes res) {}

    @Override
    public void showTrendItems(CruiseShopBeanRes res) {}

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes res) {}

    @Override
    public void showCategoryItems(CruiseShopBeanRes res) {}

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes res) {}

    @Override
    public void onInspectionSaved(CruiseShopBeanRes res) {}

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes res) {}

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes res) {}

    @Override
    public void showStoreBody(com.telnobex.sq.bean.respone.userbelongstores.Body body) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void onDataAttrSetDeleteFailed(String tip) {

    }

    @Override
    public void showConfigChildSetsError(String hint) {

    }

    @Override
    public void showCruiseShopNew(com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New cuiseshopbean_new) {

    }

    @Override
    public void showInspectionDetailNew(com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n res) {

    }
}
