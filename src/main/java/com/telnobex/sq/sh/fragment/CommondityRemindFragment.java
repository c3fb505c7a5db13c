/*
 * Shows a paged list of goods reminds loaded through GoodsRemindPresenter. initView binds the
 * views, creates the presenter and requests page 1 of 15 rows behind a loading dialog.
 * Pull-to-refresh resets to page 1, and load-more asks for the next page. The presenter answers
 * through showRemind on success, or through showWarning or showCommondityInfoFailure, which undo a
 * load-more's page step. An EventBus SelectionInfo with count 6 also reloads from page 1. Row taps
 * go to the host activity as ActionEvent 127. The other CommondityView callbacks are left empty.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.Data;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.goodsremind.RemindList;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.GoodsRemindAdapter;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.GoodsRemindPresenter;
import com.telnobex.sq.sh.presenter.ShopReportView;
import com.telnobex.sq.sh.view2.CommondityView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommondityRemindFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        CommondityView, DialogCallbacks.BackPressListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Saved in onAttach and used for the adapter, the loading dialog and warning toasts.
     */
    private Context context;
    InputMethodManager inputMethodManager;

    /**
     * Created in initView with this fragment as its view. It is released in onDestroyView and
     * whenever the loading dialog is backed out of.
     */
    ShopReportView presenter;

    @BindView(R.id.smtrfCommonditySearch)
    public SmartRefreshLayout smtrfCommonditySearch;

    @BindView(R.id.lstvCommondity)
    public ListView lstvCommondity ;

    @BindView(R.id.rltNoDataRoot)
    RelativeLayout rltNoDataRoot ;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot ;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    private GoodsRemindAdapter adapter;

    /**
     * One-based page number sent with every request; each request asks for 15 rows.
     */
    public int page = 1;
    /**
     * True only from onLoadmore until its answer arrives, so failure handlers know whether page
     * was advanced.
     */
    private boolean loadingMore;
    /**
     * Rows from every page loaded so far; a page 1 answer clears it first.
     */
    private List<RemindList> remindList = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check keeps a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resetStatusBarColor();
        View view = inflater.inflate(R.layout.fragment_goods_remind, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);

        // The presenter must exist before the first loadRemindList call at the end of this method.
        presenter = new GoodsRemindPresenter(this);

        txtvTitle.setText("商品提醒");

        //上拉加载更多监听
        smtrfCommonditySearch.setOnLoadmoreListener(this::onLoadmore);

        //下拉刷新监听
        smtrfCommonditySearch.setOnRefreshListener(this::onRefresh);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);

        //返回点击监听
        rltBackRoot.setOnClickListener(this::goBack);

        //列表点击监听
        lstvCommondity.setOnItemClickListener(this);

        // Backing out of the loading dialog runs DoBackPress, which releases the presenter and
        // hides the dialog.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        //刷新数据
        presenter.loadRemindList(page, 15);
    }

    private void goBack(View view) {
        FragmentActivity activity = getActivity() ;
        activity.onBackPressed();
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released and the dialog dismissed before the base class tears the view
        // down.
        if (presenter != null)
            presenter.release();
        LoadingDialog.getInstance().dismissLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo info) {
        // Only count 6 triggers a reload; any other SelectionInfo is ignored. The reload resets
        // the same state as a pull refresh, but it also shows the loading dialog.
        if (info.count == 6) {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            page = 1;
            loadingMore = false;
            //刷新数据
            presenter.loadRemindList(page, 15);
        }
    }


    @Override
    public void onHelperReady(ActionEvent event) {
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadingMore = false;
        //刷新数据
        presenter.loadRemindList(page, 15);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page advances before the request, and the failure callbacks step it back. After a
        // failed load-more, the next one asks for the same page again.
        ++page;
        // Marks this request for rollBackLoadmore. For example, going from page 2 to page 3 and
        // failing returns page to 2.
        loadingMore = true;
        presenter.loadRemindList(page, 15);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void DoBackPress() {
        // Takes the same two steps onDestroyView takes, triggered from the loading dialog's back
        // press.
        presenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCommondityInfoFailure(ApiException e) {
        // Undoes a pending load-more step before showing the error message.
        rollBackLoadmore();
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    private void rollBackLoadmore() {
        // Only a load-more advanced page, so refreshes and the first load are left on page 1.
        if (loadingMore) {
            loadingMore = false;
            --page;
        }
    }

    @Override
    public void showRemind(int type, RemindData data) {
        // Cleared on every answer, so a later failure cannot roll back a page that did load.
        loadingMore = false;
        // Only type 2 updates the list; for any other type the method only hides the dialog and
        // ends the refresh animations.
        if (type == 2) {
            // Page 1 replaces the rows and later pages append. For example, 15 rows on page 1 plus
            // 15 on page 2 gives 30.
            if (page == 1) {
                this.remindList.clear();
            }
            this.remindList.addAll(data.getList());
            // The adapter is built once over remindList, set on each new list view and otherwise
            // only notified, so remindList must stay the same instance.
            if (adapter == null) {
                adapter = new GoodsRemindAdapter(context, this.remindList);
                lstvCommondity.setAdapter(adapter);
            } else if (lstvCommondity.getAdapter() != adapter) {
                lstvCommondity.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // With no rows, both gestures are turned off and the empty panel shows. After that,
            // only the count 6 event in refresh can reload this list.
            if (this.remindList.size() < 1) {
                smtrfCommonditySearch.setEnableRefresh(false);
                smtrfCommonditySearch.setEnableLoadmore(false);
                //来判断数据为空的时候来设置为空的布局
                rltNoDataRoot.setVisibility(View.VISIBLE);
            } else {
                smtrfCommonditySearch.setEnableRefresh(true);
                smtrfCommonditySearch.setEnableLoadmore(true);
                //有数据的时候隐藏没有数据
                rltNoDataRoot.setVisibility(View.GONE);
            }
        }

        LoadingDialog.getInstance().dismissLoading();
        // Both finishes are called because either gesture may have started the request; each ends
        // after a 500 ms delay.
        smtrfCommonditySearch.finishRefresh(500);
        smtrfCommonditySearch.finishLoadmore(500);
    }


    @Override
    public void showWarning(String warn) {
        // Same rollback and cleanup as a failed load, with the warning shown as a toast.
        rollBackLoadmore();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, warn);

        smtrfCommonditySearch.finishRefresh(500);
        smtrfCommonditySearch.finishLoadmore(500);
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the adapter, so it matches what the list shows. The host activity
        // must implement OnHelperReadyListener, because the cast is not checked.
        RemindList remind = (RemindList) parent.getAdapter().getItem(position);
        ActionEvent actionEvent = new ActionEvent(127);
        // The event carries the remind id as payload and the goods name as extra.
        actionEvent.payload = remind.getId();
        actionEvent.extra = remind.getGoodsName();
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }

    /**
     * From here on, the CommondityView callbacks do nothing in this fragment.
     */
    @Override
    public void showSummaryData(Data data) {

    }

    @Override
    public void onComfixAdded(String comfixId) {

    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean response) {

    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean response) {

    }

    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean response) {

    }

    @Override
    public void showRemindList(int cmd, List<RemindDatas> list) {

    }

    @Override
    public void showCommondityItems(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> data) {

    }

    @Override
    public void showCommondityAddItems(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> data) {

    }

    @Override
    public void showDailyParityRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showHotRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {

    }

    @Override
    public void onUserInfoCompleted() {

    }

    @Override
    public void showPromotionRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {

    }

    @Override
    public void showPromotionRankFailure(ApiException e) {

    }

    @Override
    public void showCommondityAddFailure(ApiException e) {

    }

    @Override
    public void showDailyParityRankFailure(ApiException e) {

    }

    @Override
    public void showSummaryFailure(ApiException e) {

    }

    @Override
    public void showHotRankFailure(ApiException e) {

    }

    @Override
    public void onPromotionRankCompleted() {

    }

    @Override
    public void onDailyParityRankCompleted() {

    }

    @Override
    public void onSummaryCompleted() {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userResponeBean) {

    }

    @Override
    public void showUserInfoFailure(ApiException pE) {

    }

    @Override
    public void onHotRankCompleted() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCommondityInfoCompleted() {

    }

    @Override
    public void onCommondityAddCompleted() {

    }

    @Override
    public void showAddComfixFailure(ApiException e) {

    }

    @Override
    public void showHotRank(QueryComfixRankResponeBean response) {

    }

    @Override
    public void showAddComfix(AddComfixResponeBean res) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean res) {

    }

    @Override
    public void showDailyParityRank(QueryComfixRankResponeBean response) {

    }

    @Override
    public void showPromotionRank(QueryComfixRankResponeBean responeBean) {

    }

    @Override
    public void showComfixListFailure(ApiException e) {

    }
}
