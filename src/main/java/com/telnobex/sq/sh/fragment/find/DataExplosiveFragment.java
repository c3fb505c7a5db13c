/*
 * Shows a paged, pull-to-refresh list of child records under parentId, fetched through
 * DataManagePresenter with the filter values picked in a TreeDataWin drop-down. Results come back
 * through the DataManageView callbacks. Each load ends in showConfigChildSets, showApiError or
 * showConfigChildSetsError, and all three close the loading dialogs and stop the refresh
 * indicators. RefreshEvent2 messages on the main thread either reload, patch one row in place
 * through pendingId, or remove one row. The add button and row taps edit nothing here; they hand
 * an ActionEvent to the hosting activity, which must implement OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment.find;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataList;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.datamanage.FatherSet;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.TreeDataWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DataListAdapter;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DataManagePresenter;
import com.telnobex.sq.sh.presenter.StoreView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.LoadingDialogs;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataExplosiveFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeDataWin.SelectionListener, DataManageView, DialogCallbacks.BackPressListener {
    /**
     * Set by the caller before the view is created. It is the key of every list request and is
     * saved and restored under "id".
     */
    public String parentId;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;
    @BindView(R.id.explosive_list)
    ListView explosive_list;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * Shown in the title bar and copied into each outgoing ActionEvent; saved under "nameTitle".
     */
    public String titleName = "";
    /**
     * Two filter values from the drop-down; they are sent with each request and shown together,
     * separated by a space, in value_tvs.
     */
    private String firstValue  = "";
    private String secondValue = "";
    /**
     * Page size and 1-based page number sent with each request. A pageIndex of 1 makes the
     * response replace the list instead of being appended to it.
     */
    private int pageSize = 15;
    private int pageIndex=1;
    /**
     * onSelected fills these lists in place, so the same instances are passed to the presenter on
     * every request.
     */
    private List<String> secondFilters = new LinkedList<>();
    private List<String> thirdFilters = new LinkedList<>();
    private List<String> firstFilters = new LinkedList<>();

    private View rootView;
    private Context context;
    private StoreView presenter;
    private DataListAdapter adapter;
    /**
     * Backing list shared with the adapter. Rows are replaced, appended and removed here, and the
     * adapter is then notified.
     */
    private List<DataList> dataList = new LinkedList<>();
    /**
     * Taken from the latest non-null response. While it is null, the add button, row taps and the
     * filter drop-down do nothing.
     */
    private FatherSet fatherSet;
    /**
     * Created on the first filter tap with the flags of the fatherSet current at that moment, then
     * reused.
     */
    private TreeDataWin treeWin;
    /**
     * Id of one row waiting for an in-place update. While it is non-empty, the next
     * showConfigChildSets patches that row instead of paging.
     */
    private String pendingId;
    /**
     * Dialog shown only while an in-place row update is loading.
     */
    private Dialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds itself once to the host's fragmentStack, but only when hosted by
        // Assistant_DataManageActivity.
        if (getActivity() instanceof Assistant_DataManageActivity) {
            if (!((Assistant_DataManageActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DataManageActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // The check avoids registering the same instance twice if onCreate runs again; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The inflated root is kept across view destruction, so bindings, presenter and listeners
        // are set up only on the first call, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dataexplosive, container, false);
            // Reads back the two values written by onSaveInstanceState when the fragment is
            // recreated.
            if (savedInstanceState != null) {//this fragment is killed by OS
                parentId = savedInstanceState.getString("id");
                titleName = savedInstanceState.getString("nameTitle");
            }

            initViews(rootView);
        }

        // Header and footer are rebuilt on every call, including when rootView is reused.
        MaterialHeader mMaterialHeader = new MaterialHeader(context);
        mMaterialHeader.setPrimaryColors(Color.alpha(0));
        refresh_explosive.setRefreshHeader(mMaterialHeader);

        //上滑设置
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
        footer.setNormalColor(Color.argb(153,30,144,255));
        footer.setAnimatingColor(Color.rgb(33,129,210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_explosive.setRefreshFooter(footer);
        return rootView;
    }

    // ==============================================================================================
    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // The presenter is created here, so no request can be made before the view is first built.
        presenter = new DataManagePresenter(this);

        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("添加");

        txtvTitle.setText(titleName);

        rltBackRoot.setOnClickListener(this);
        txtvMore.setOnClickListener(this);
        rltShopPerformHeadRoot.setOnClickListener(this);
        explosive_list.setOnItemClickListener(this);


        // Pull-down reloads page 1 and pull-up asks for the next page; both reuse the current
        // filter values.
        refresh_explosive.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        refresh_explosive.setOnLoadmoreListener(refreshLayout -> loadNextPage(refreshLayout));

        // Fires the refresh listener, which makes the first request for page 1.
        refresh_explosive.autoRefresh();
    }

    /**
     * Resets to page 1; showConfigChildSets then clears dataList and builds a new adapter.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadConfigChildList(parentId, firstValue, secondValue, pageSize, pageIndex, secondFilters, thirdFilters, firstFilters);

    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // The page number advances before the request, so showConfigChildSets sees a pageIndex
        // above 1 and appends the rows.
        pageIndex +=1;
        presenter.loadConfigChildList(parentId, firstValue, secondValue, pageSize, pageIndex, secondFilters, thirdFilters, firstFilters);

    }

    // ==============================================================================================
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("id", parentId);
        outState.putString("nameTitle", titleName);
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
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * Delivered on the main thread because it touches views and dataList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {

        // Type 3 without an id reloads from page 1. Type 3 with an id re-fetches and updates only
        // that row.
        if (event.type == 3) {
            if (TextUtils.isEmpty(event.id)) {
                refresh_explosive.autoRefresh();
            } else {
                pendingId = event.id;
                // This dialog is dismissed in showConfigChildSets, showApiError or showConfigChildSetsError.
                loadingDialog = LoadingDialogs.createDialog(context, "加载中...");
                // Requests the current pageIndex, not page 1. After paging to page 3, for example,
                // page 3 is fetched, and the row is replaced only if it appears on that page.
                presenter.loadConfigChildList(parentId, firstValue, secondValue, pageSize, pageIndex, secondFilters, thirdFilters, firstFilters);

            }
        } else if (event.type == 4 && !TextUtils.isEmpty(event.id)) {
            // Type 4 removes the first row whose id matches. If none matches, the list is
            // unchanged but the adapter is still notified.
            Iterator<DataList> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                DataList summary = iterator.next();
                if (summary.getId().equals(event.id)) {
                    iterator.remove();
                    break;
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showApiError(ApiException apiexp) {

        // Clears any pending row update so the next response is handled as a normal page.
        pendingId = "";
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        LoadingDialog.getInstance().dismissLoading();
        // Ends whichever indicator is active, pull-down or pull-up, each after a 500 ms delay.
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
        SysUtils.showToast(getContext(), apiexp.getErrorMessage());
    }

    @Override
    public void showConfigSets(DataManaData managaData) {

    }

    @Override
    public void onDataAttrSetInserted(DataBody dataBody) {

    }

    @Override
    public void showConfigChildSets(DataManaData manaData) {
        // Updated before any checks, so the filter text changes even when the response carries
        // nothing.
        value_tvs.setText(firstValue + " " + secondValue);
        // For a null response or a null list, the loading dialogs close, the pending row update is
        // dropped and the refresh state ends. The list and the empty view stay as they were.
        if (null == manaData){
            pendingId = "";
            LoadingDialog.getInstance().dismissLoading();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            refresh_explosive.finishLoadmore(500);
            refresh_explosive.finishRefresh(500);
            return;
        }
        // Stored even when the list below is null, which is enough to enable the add button and
        // the filter drop-down.
        fatherSet = manaData.getFatherSet();

        if(null == manaData.getList()) {
            //加载数据失败或没有数据
            pendingId = "";
            LoadingDialog.getInstance().dismissLoading();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            refresh_explosive.finishLoadmore(500);
            refresh_explosive.finishRefresh(500);
            return;
        }

        // In-place path: the row from the response with the pending id replaces the local row with
        // that id, at the same position. If the response lacks that id or no local row has it,
        // dataList stays as it is. Paging state is not touched.
        if (!TextUtils.isEmpty(pendingId)) {
            DataList summary = null;
            for (DataList item : manaData.getList()) {
                if (item.getId().equals(pendingId)) {
                    summary = item;
                    break;
                }
            }

            int index = 0;
            while (index < dataList.size()) {
                if (dataList.get(index).getId().equals(pendingId)) {
                    if (summary != null) {
                        dataList.remove(index);
                        dataList.add(index, summary);
                    }
                    break;
                }
                ++index;
            }
            // Cleared in every case, so the next response pages normally.
            pendingId = "";

            adapter.notifyDataSetChanged();

        } else {

            // Paging path: page 1 clears the list and gets a fresh adapter, and later pages append
            // and notify. For example, page 2 with 15 rows grows a 15-row list to 30.
            if (pageIndex == 1) {
                dataList.clear();
            }
            dataList.addAll(manaData.getList());
            // A fresh adapter is also built when none exists yet, such as when the first response
            // is for a page above 1.
            if (pageIndex == 1 || adapter == null) {
                adapter = new DataListAdapter(context, dataList, fatherSet);
                explosive_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // The empty view takes the place of the refresh layout whenever the adapter has no rows.
        if(null != adapter && adapter.getCount() != 0) {
            emp_ll.setVisibility(View.GONE);
            refresh_explosive.setVisibility(View.VISIBLE);
        } else {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_explosive.setVisibility(View.GONE);
        }

        LoadingDialog.getInstance().dismissLoading();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void onDataAttrSetDeleted(DataBody dataBody) {

    }

    @Override
    public void onDataAttrSetUpdated(DataBody dataBody) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData manaData) {

    }

    @Override
    public void showDataAttrSetDetailError(String error) {

    }

    @Override
    public void onDataAttrSetInsertFailed(String warn) {

    }

    @Override
    public void showConfigSetsError(String info) {

    }

    @Override
    public void onDataAttrSetUpdateFailed(String success) {

    }

    @Override
    public void showConfigChildSetsError(String info) {
        // Same cleanup as showApiError, but without a toast.
        pendingId = "";
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        LoadingDialog.getInstance().dismissLoading();
        refresh_explosive.finishLoadmore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void DoBackPress() {
        // A back press while the shared loading dialog is up only hides that dialog; nothing else
        // is done with the running request.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDataAttrSetDeleteFailed(String s) {

    }

    /**
     * Click事件的实现方法
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {//返回
            getActivity().onBackPressed();
        }else if (R.id.txtvMore == v.getId()){
            // Sends mode 1 with parentId as the id; needs a loaded fatherSet and a title.
            if (fatherSet == null || titleName == null) {
                return;
            }
            ActionEvent aEvent = new ActionEvent();
            aEvent.type = 3;
            aEvent.mode = 1;
            aEvent.id = parentId;
            aEvent.fatherSet = fatherSet;
            aEvent.title = titleName;
            ((OnHelperReadyListener) getActivity()).onHelperReady(aEvent);
        }else if (R.id.rltShopPerformHeadRoot == v.getId()) {//显示各种筛选条件

            if(fatherSet == null) {
                return;
            }

            int[] location = new int[2];
            rltShopPerformHeadRoot.getLocationInWindow(location);
            // Popup height is the space from the bottom of the header to the bottom of the window.
            // For example, a decor height of 1920 and a 120-high header whose top is at 200 give
            // 1600.
            int height = getActivity().getWindow().getDecorView().getHeight() - rltShopPerformHeadRoot.getHeight() - location[1];
            // Built only once, so flags from a later fatherSet do not reach the existing popup.
            if (treeWin == null) {
                treeWin = new TreeDataWin(context, height, fatherSet.getDateFlag(), fatherSet.getStoreFlag(), fatherSet.getCategoryFlag());
                treeWin.setListener(this);
            }
            treeWin.showAsDropDown(rltShopPerformHeadRoot);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int i, long l) {
        if (parent.getId() == R.id.explosive_list) {
            if (fatherSet == null || titleName == null) {
                return;
            }
            // Mode 0 carries the tapped row's id instead of parentId; this local name hides the
            // dataList field.
            DataList dataList = (DataList) parent.getAdapter().getItem(i);
            ActionEvent aEvent = new ActionEvent();
            aEvent.type = 3;
            aEvent.mode = 0;
            aEvent.id = dataList.getId();
            aEvent.fatherSet = fatherSet;
            aEvent.title = titleName;
            ((OnHelperReadyListener) getActivity()).onHelperReady(aEvent);


        }
    }

    @Override
    public void onSelected(String param1, String param2, List<String> filter1, List<String> filter2, List<String> filter3) {
        // A new filter always restarts at page 1, so the response replaces the whole list.
        pageIndex = 1;
        firstValue = param1;
        secondValue = param2;
        // Copies into the existing lists rather than keeping the caller's lists, so later changes
        // to the passed lists do not alter the stored filters.
        firstFilters.clear();
        secondFilters.clear();
        thirdFilters.clear();
        firstFilters.addAll(filter1);
        secondFilters.addAll(filter2);
        thirdFilters.addAll(filter3);

        // Shows the shared loading dialog; a back press calls DoBackPress, which only hides it.
        LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);

        // filter3 is passed here instead of thirdFilters; right after the copy above, both hold
        // the same items.
        presenter.loadConfigChildList(parentId, firstValue, secondValue, pageSize, pageIndex, secondFilters, filter3, firstFilters);

    }
}
