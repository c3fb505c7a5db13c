/*
 * Shows goods for one store filter in four modes: three ranked lists (hot, promotion, daily
 * parity) in rcvwCommondity, and a paged keyword search in rcvwCommondity_search inside a
 * pull-to-refresh layout. Each load goes through the ShopReportView presenter and needs user info
 * first. If userInfo is null, the token request is sent instead, and showUserData then issues the
 * load that tabIndex names. Results come back through the CommondityView callbacks, which stop the
 * spinner that loadState marks and close the shared loading dialog. Tapping an item or the back
 * row sends an ActionEvent to the host activity.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CommodityAddAdapter;
import com.telnobex.sq.sh.adapter.CommodityRankAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.StoreFilter;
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

/**
 * The fragment is its own listener for everything it uses: button clicks, the keyboard search
 * action, the first layout pass, refresh and load-more, adapter taps, presenter callbacks and back
 * presses on the loading dialog.
 */
public class CommondityAddtoComfixFragment extends BaseFragment implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, CommodityAddAdapter.CommoditySelectListener, CommodityRankAdapter.CommodityClickListener, CommondityView, DialogCallbacks.BackPressListener, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.imgClear)
    public ImageView imgClear;
    @BindView(R.id.btnHot)
    public Button btnHot;
    @BindView(R.id.btnPromotion)
    public Button btnPromotion;
    @BindView(R.id.btnDailyParity)
    public Button btnDailyParity;
    /**
     * Only one of rcvwCommondity and smtrfCommonditySearch is visible at a time. The ranked tabs
     * show rcvwCommondity, and search shows the refresh layout wrapping rcvwCommondity_search.
     */
    @BindView(R.id.rcvwCommondity_search)
    public RecyclerView rcvwCommondity_search;
    @BindView(R.id.rcvwCommondity)
    public RecyclerView rcvwCommondity;
    @BindView(R.id.smtrfCommonditySearch)
    public SmartRefreshLayout smtrfCommonditySearch;
    /**
     * When non-empty at the time user info arrives in showUserData(Data), this forces the search tab
     * and is copied into edtSearch.
     */
    public String pendingSearch;
    /**
     * Comes from the token request or from setUserInfo. Its id goes with every rank and search
     * request, and while it is null each load first asks for it.
     */
    Data userInfo;
    public ShopReportView presenter;
    CommodityAddAdapter searchAdapter;
    CommodityRankAdapter commondityAdapter;
    /**
     * tabIndex is 0 for hot, 1 for promotion, 2 for daily parity and 3 for search, and
     * showUserData reads it to choose what to load. pageIndex is the search page sent to the
     * presenter. loadState is 1 while a pull-to-refresh is pending, 2 while a load-more is pending
     * and -1 otherwise.
     */
    int tabIndex = 0, pageIndex = 1, loadState = -1;
    /**
     * Backs searchAdapter. The first batch received replaces this list, and later batches are
     * appended to it.
     */
    List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> commondityList = new LinkedList<>();
    /**
     * 1 empties the search results before the next batch is added, as a refresh does; 2 keeps them
     * and appends, as a load-more does.
     */
    int loadMode = 1;
    /**
     * Its id goes with each rank request, and its name and id are copied into every selection
     * event; setComfixInfo replaces it.
     */
    StoreFilter comfixInfo = new StoreFilter();
    /**
     * Sent as the extra of each selection event; nothing in this class assigns it.
     */
    public String keyword = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        resetStatusBarColor();
        View v = inflater.inflate(R.layout.fragment_comodityaddtocomfix, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        // Binding has to come first, because the listener calls below use the fields it fills.
        ButterKnife.bind(this, v);
        rltBackRoot.setOnClickListener(this);
        edtSearch.setOnEditorActionListener(this);
        imgClear.setOnClickListener(this);
        btnHot.setOnClickListener(this);
        btnPromotion.setOnClickListener(this);
        btnDailyParity.setOnClickListener(this);
        // The presenter is given this fragment as its view, so its results arrive in the show* and
        // on*Completed methods below.
        presenter = new GoodsRemindPresenter(this);
        smtrfCommonditySearch.setOnLoadmoreListener(this);
        smtrfCommonditySearch.setOnRefreshListener(this);

        // Registers the listener that starts the first load once the layout exists. onGlobalLayout
        // removes it again, so it fires once.
        smtrfCommonditySearch.getViewTreeObserver().addOnGlobalLayoutListener(this);

        rcvwCommondity.setHasFixedSize(true);
        rcvwCommondity.setLongClickable(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcvwCommondity.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rcvwCommondity_search.setHasFixedSize(true);
        rcvwCommondity_search.setLongClickable(true);
        LinearLayoutManager manager_search = new LinearLayoutManager(getActivity());
        rcvwCommondity_search.setLayoutManager(manager_search);
        manager_search.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // Releases the presenter and closes the shared loading dialog, which was opened with this
        // fragment as its back-press listener, before the view is torn down.
        if (presenter != null)
            presenter.release();
        LoadingDialog.getInstance().dismissLoading();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Each tab button returns at once if it is already selected, so a repeat tap sends no
        // request. Otherwise it selects itself, clears the other two, shows the ranked list, sets
        // tabIndex and loads that rank.
        if (R.id.btnHot == v.getId()) {
            if (btnHot.isSelected())
                return;

            btnHot.setSelected(true);
            btnDailyParity.setSelected(false);
            btnPromotion.setSelected(false);
            rcvwCommondity.setVisibility(View.VISIBLE);
            smtrfCommonditySearch.setVisibility(View.GONE);
            tabIndex = 0;
            // The dialog is given this fragment as its back-press listener, so pressing back while
            // it is up calls DoBackPress.
            LoadingDialog.getInstance().showLoading(getActivity(), "", this);
            // Without user info, the token request goes out instead of the tab query.
            // showUserData(Data) later loads whichever tab tabIndex then names.
            if (userInfo == null) {
                presenter.loadUserInfo(AppConstants.sessionToken);
            } else {
                presenter.loadHotRank(userInfo.getId(), comfixInfo.getComfixId());
            }
        } else if (R.id.btnPromotion == v.getId()) {
            if (btnPromotion.isSelected())
                return;

            btnHot.setSelected(false);
            btnDailyParity.setSelected(false);
            btnPromotion.setSelected(true);
            rcvwCommondity.setVisibility(View.VISIBLE);
            smtrfCommonditySearch.setVisibility(View.GONE);
            tabIndex = 1;
            LoadingDialog.getInstance().showLoading(getActivity(), "", this);
            if (userInfo == null) {
                presenter.loadUserInfo(AppConstants.sessionToken);
            } else {
                presenter.loadPromotionRank(userInfo.getId(), comfixInfo.getComfixId());
            }
        } else if (R.id.btnDailyParity == v.getId()) {
            if (btnDailyParity.isSelected())
                return;

            btnHot.setSelected(false);
            btnDailyParity.setSelected(true);
            btnPromotion.setSelected(false);
            rcvwCommondity.setVisibility(View.VISIBLE);
            smtrfCommonditySearch.setVisibility(View.GONE);
            tabIndex = 2;
            LoadingDialog.getInstance().showLoading(getActivity(), "", this);
            if (userInfo == null) {
                presenter.loadUserInfo(AppConstants.sessionToken);
            } else {
                presenter.loadDailyParityRank(userInfo.getId(), comfixInfo.getComfixId());
            }
        } else if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            // The click is ignored when the fragment is detached or the host activity does not
            // implement OnHelperReadyListener.
            if (null == activity || !(activity instanceof OnHelperReadyListener)) {
                return;
            }
            // action 101: leave this page
            ActionEvent event = new ActionEvent(101);
            OnHelperReadyListener readyEvent = (OnHelperReadyListener) activity;
            readyEvent.onHelperReady(event);
        }
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * Only the keyboard search action is handled. It hides the keyboard, clears all tab
     * selections, switches to the search list and starts a refresh, whose onRefresh sends page 1
     * for the typed text. Returning false leaves the event unconsumed, so the editor's default
     * handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //编辑框回车搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

            btnHot.setSelected(false);
            btnDailyParity.setSelected(false);
            btnPromotion.setSelected(false);

            // Setting tabIndex to 3 makes a later showUserData reload the search instead of a
            // rank.
            tabIndex = 3;
            rcvwCommondity.setVisibility(View.GONE);
            smtrfCommonditySearch.setVisibility(View.VISIBLE);
            smtrfCommonditySearch.autoRefresh();
        }

        return false;
    }

    /**
     * Failure callbacks here only log the message. They leave the spinners and the loading dialog
     * as they are.
     */
    @Override
    public void showUserInfoFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    /**
     * Stores the user and then issues the load that tabIndex names, so a tap made before user info
     * arrived is served here. A non-empty pendingSearch wins over the tab: tabIndex becomes 3 and
     * the text is put into edtSearch before case 3 reads it. pendingSearch is not cleared, so
     * every later call goes to search too.
     */
    @Override
    public void showUserData(Data data) {
        userInfo = data;
        if (!TextUtils.isEmpty(pendingSearch)) {
            tabIndex = 3;
            edtSearch.setText(pendingSearch);
        }

        switch (tabIndex) {
            case 0:
                rcvwCommondity.setVisibility(View.VISIBLE);
                smtrfCommonditySearch.setVisibility(View.GONE);

                btnHot.setSelected(true);
                btnDailyParity.setSelected(false);
                btnPromotion.setSelected(false);
                presenter.loadHotRank(userInfo.getId(), comfixInfo.getComfixId());
                break;
            case 1:
                rcvwCommondity.setVisibility(View.VISIBLE);
                smtrfCommonditySearch.setVisibility(View.GONE);

                btnHot.setSelected(false);
                btnDailyParity.setSelected(false);
                btnPromotion.setSelected(true);
                presenter.loadPromotionRank(userInfo.getId(), comfixInfo.getComfixId());
                break;
            case 2:
                rcvwCommondity.setVisibility(View.VISIBLE);
                smtrfCommonditySearch.setVisibility(View.GONE);

                btnHot.setSelected(false);
                btnDailyParity.setSelected(true);
                btnPromotion.setSelected(false);
                presenter.loadDailyParityRank(userInfo.getId(), comfixInfo.getComfixId());
                break;
            case 3:
                rcvwCommondity.setVisibility(View.GONE);
                smtrfCommonditySearch.setVisibility(View.VISIBLE);

                btnHot.setSelected(false);
                btnDailyParity.setSelected(false);
                btnPromotion.setSelected(false);
                String keyWord = edtSearch.getText().toString();
                // Uses the current pageIndex, which is 1 in a fresh fragment. 20 is the page size
                // that showCommondityAddItems also divides by when it counts pages.
                presenter.loadCommondityAdd(userInfo.getId(), keyWord, pageIndex, 20);
                break;
        }
    }

    /**
     * Receives the whole user-info response. It shows the body's info text as a toast, then ends
     * loading the same way as the other callbacks.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean pUserinfoResponeBean) {
        Toast.makeText(getContext(), pUserinfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        // loadState 1 ends a pull-to-refresh and 2 ends a load-more. -1, the state during tab
        // loads, stops neither spinner.
        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        // Reset to -1 so that later callbacks stop no spinner until onRefresh or onLoadmore sets
        // the state again.
        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showAddComfix(AddComfixResponeBean pAddComfixResponeBean) {

    }

    @Override
    public void showPromotionRankFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showComfixList(ComfixListResponeBean pComfixListResponeBean) {

    }

    @Override
    public void showHotRankFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showHotRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> pDatas) {
        // Each ranked result builds a new adapter in place of the old one, so the list shows only
        // this batch. setListener makes this fragment the adapter's click listener.
        commondityAdapter = new CommodityRankAdapter(pDatas, this);
        commondityAdapter.setListener(this);
        rcvwCommondity.setAdapter(commondityAdapter);

        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showRemind(int pI, RemindData pRemindData) {

    }

    @Override
    public void showRemindList(int pI, List<RemindDatas> pTList) {

    }

    /**
     * Gets the whole rank response, while showHotRankItems gets only its list. It toasts the
     * body's info text and ends loading the same way.
     */
    @Override
    public void showHotRank(QueryComfixRankResponeBean pQueryComfixRankResponeBean) {
        Toast.makeText(getContext(), pQueryComfixRankResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCommondityInfoFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showPromotionRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> pList) {
        commondityAdapter = new CommodityRankAdapter(pList, this);
        commondityAdapter.setListener(this);
        rcvwCommondity.setAdapter(commondityAdapter);

        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showPromotionRank(QueryComfixRankResponeBean pQueryComfixRankResponeBean) {
        Toast.makeText(getContext(), pQueryComfixRankResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDailyParityRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> pList) {
        commondityAdapter = new CommodityRankAdapter(pList, this);
        commondityAdapter.setListener(this);
        rcvwCommondity.setAdapter(commondityAdapter);

        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDailyParityRank(QueryComfixRankResponeBean pQueryComfixRankResponeBean) {
        Toast.makeText(getContext(), pQueryComfixRankResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showSummaryFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showDailyParityRankFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showCommondityAddFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean pCommonditySummaryResponeBean) {

    }

    /**
     * Same pattern for the search response: it toasts the body's info text, stops the marked
     * spinner and closes the dialog.
     */
    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean pCommondityByIDorName_addResponeBean) {
        Toast.makeText(getContext(), pCommondityByIDorName_addResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Merges a page of search results into commondityList according to loadMode, then works out
     * pageIndex from the new list size.
     */
    @Override
    public void showCommondityAddItems(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> pList) {
        // A refresh empties the list first, so page 1 replaces the old results instead of being
        // added to them.
        if (loadMode == 1) {
            commondityList.clear();
        }

        // The first batch becomes the list itself and gets a new adapter. Later batches are
        // appended item by item, and the existing adapter is told the data changed.
        if (searchAdapter == null) {
            commondityList = pList;
            searchAdapter = new CommodityAddAdapter(commondityList, this);
            searchAdapter.setListener(this);
            rcvwCommondity_search.setAdapter(searchAdapter);
        } else {
            for (int i = 0; i < pList.size(); i++) {
                commondityList.add(pList.get(i));
            }
            searchAdapter.notifyDataSetChanged();
        }

        // pageIndex becomes the number of 20-item pages the list now spans, rounded up and at
        // least 1. For 45 items, 45/20 = 2 and 2*20 = 40 < 45, so it becomes 3; 40 items give 2; 0
        // items give 0, which is raised to 1. onLoadmore adds one before requesting, so after 40
        // items the next load-more asks for page 3.
        pageIndex = commondityList.size() / 20;
        if (pageIndex * 20 < commondityList.size()) {
            pageIndex = pageIndex + 1;
        }
        if (pageIndex == 0) {
            pageIndex = pageIndex + 1;
        }

        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean pCommondityInfoByIDorNameResponeBean) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> pDatas) {

    }

    @Override
    public void showComfixListFailure(ApiException e) {

    }

    @Override
    public void showCommondityItems(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> pDatas) {

    }

    @Override
    public void onUserInfoCompleted() {
        if (userInfo == null)
            LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSummaryCompleted() {

    }

    @Override
    public void showAddComfixFailure(ApiException e) {

    }

    /**
     * The four completion callbacks share the same steps: stop the marked spinner, reset loadState
     * and close the dialog.
     */
    @Override
    public void onHotRankCompleted() {
        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onPromotionRankCompleted() {
        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDailyParityRankCompleted() {
        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onCommondityAddCompleted() {
        switch (loadState) {
            case 1:
                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:
                smtrfCommonditySearch.finishLoadmore();
                break;
        }

        loadState = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onCommondityInfoCompleted() {

    }

    @Override
    public void processMessage(Message pMsg) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void onComfixAdded(String comfixId) {

    }

    @Override
    public void onItemClick(AdapterView<?> pAdapterView, View pView, int pI, long pL) {

    }

    /**
     * Advances pageIndex and marks a load-more, so the batch is appended (loadMode 2) and the
     * footer spinner is stopped (loadState 2). Without user info the token request goes out
     * instead. showUserData then sends the search with the already advanced pageIndex when
     * tabIndex is 3.
     */
    @Override
    public void onLoadmore(RefreshLayout pRefreshlayout) {
        loadMode = 2;
        loadState = 2;
        pageIndex = pageIndex + 1;
        LoadingDialog.getInstance().showLoading(getActivity(), "", this);
        if (userInfo == null)
            presenter.loadUserInfo(AppConstants.sessionToken);
        else {
            String keyWord = edtSearch.getText().toString();
            presenter.loadCommondityAdd(userInfo.getId(), keyWord, pageIndex, 20);
        }
    }

    /**
     * Restarts the search at page 1 and marks a refresh. showCommondityAddItems then empties the
     * old results, and the header spinner is stopped.
     */
    @Override
    public void onRefresh(RefreshLayout pRefreshlayout) {
        loadState = 1;
        loadMode = 1;
        pageIndex = 1;
        LoadingDialog.getInstance().showLoading(getActivity(), "", this);
        if (userInfo == null)
            presenter.loadUserInfo(AppConstants.sessionToken);
        else {
            String keyWord = edtSearch.getText().toString();
            presenter.loadCommondityAdd(userInfo.getId(), keyWord, pageIndex, 20);
        }
    }

    /**
     * Callback method to be invoked when the global layout state or the visibility of views
     * within the view tree changes
     */
    @Override
    public void onGlobalLayout() {
        // Removed first so that this runs only for the first layout pass. Later layout passes
        // would otherwise start loading again.
        smtrfCommonditySearch.getViewTreeObserver().removeGlobalOnLayoutListener(CommondityAddtoComfixFragment.this);

        LoadingDialog.getInstance().showLoading(getActivity(), "", this);
        // userInfo may already be set through setUserInfo. In that case showUserData loads the
        // current tab directly.
        if (userInfo == null)
            presenter.loadUserInfo(AppConstants.sessionToken);
        else {
            showUserData(userInfo);
        }
    }

    @Override
    public void DoBackPress() {
        // This runs on back press while the loading dialog shown with this listener is up. It
        // releases the presenter, ends a pending refresh or load-more and closes the dialog.
        presenter.release();
        // onDailyParityRankCompleted holds the shared end-of-load steps. Nothing it does here is
        // tied to the daily parity tab.
        onDailyParityRankCompleted();
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    /**
     * Builds a StoreFilter from the tapped item's goods id and name plus this page's filter name
     * and id. It sends the filter as action 108 with keyword as the extra; without an
     * OnHelperReadyListener host nothing happens.
     */
    @Override
    public void onSelect(com.telnobex.sq.bean.respone.querycomfixrank.Data data) {
        FragmentActivity activity = getActivity();
        if (null == activity || !(activity instanceof OnHelperReadyListener)) {
            return;
        }
        // action 108: open the selected goods
        ActionEvent event = new ActionEvent(108);
        StoreFilter info = new StoreFilter();
        info.setGoodsId(data.getGoodsID());
        info.setComfixName(comfixInfo.getComfixName());
        info.setGoodsName(data.getGoodsName());
        info.setComfixId(comfixInfo.getComfixId());

        event.data = info;
        event.extra = keyword;
        OnHelperReadyListener readyEvent = (OnHelperReadyListener) activity;
        readyEvent.onHelperReady(event);
    }

    @Override
    public void showSummaryData(com.telnobex.sq.bean.respone.commonditysummary.Data data) {

    }

    /**
     * Setting this before the first layout lets onGlobalLayout go straight to showUserData instead of
     * sending the token request.
     */
    public void setUserInfo(Data pUserInfo) {
        this.userInfo = pUserInfo;
    }

    /**
     * Sends the same action 108 event as the ranked onSelect, but built from a search result.
     */
    @Override
    public void onSelect(com.telnobex.sq.bean.respone.commonditybyidorname_add.Data data) {
        FragmentActivity activity = getActivity();
        if (null == activity || !(activity instanceof OnHelperReadyListener)) {
            return;
        }
        // action 108: open the selected goods
        ActionEvent event = new ActionEvent(108);
        StoreFilter info = new StoreFilter();
        info.setGoodsId(data.getGoodsID());
        info.setComfixName(comfixInfo.getComfixName());
        info.setGoodsName(data.getGoodsName());
        info.setComfixId(comfixInfo.getComfixId());

        event.data = info;
        event.extra = keyword;
        OnHelperReadyListener readyEvent = (OnHelperReadyListener) activity;
        readyEvent.onHelperReady(event);
    }

    /**
     * Must be called before loads start for requests to carry the intended filter id; until then
     * the field holds a freshly constructed StoreFilter.
     */
    public void setComfixInfo(StoreFilter pInfo) {
        this.comfixInfo = pInfo;
    }
}
