/*
 * Full-screen popup for picking one goods item from a paged, searchable, sortable list. Opening
 * the window calls autoRefresh, which runs onRefresh and asks the presenter for page 1. Results
 * come back through showFreshAssistantItemChart, which replaces the list on page 1 and appends to
 * it on later pages, and failures go through showApiError. Refresh, load-more, search and column
 * sorting all share pageIndex, keyword, sortField and sortOrder. Tapping a row posts a
 * RefreshEvent with the item's id and name on the default EventBus and closes the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.FreshClaimantAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantListView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the FreshAssistantListView callbacks, only showFreshAssistantItemChart and showApiError do
 * work here; the rest have empty bodies.
 */
public class ChooseGoodsWin extends BasePopWin implements View.OnClickListener, FreshAssistantListView {

    /**
     * Looked up only in portrait, so in landscape both stay null.
     */
    RelativeLayout backRoot;
    TextView titleText;

    @BindView(R.id.search_tv)
    TextView search_tv;//确认
    @BindView(R.id.search_et)
    EditText search_et;// query

    @BindView(R.id.rv_tree_good)
    RecyclerView rv_tree_good;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;//列表刷新

    private FreshClaimantAdapter adapter;

    /**
     * One list instance is shared with the adapter: it is cleared when page 1 arrives and appended
     * to on later pages.
     */
    private List<FreshClaimantList> goodsList = new LinkedList<>();
    /**
     * pageIndex starts at 1, and each request asks for 15 rows.
     */
    private int pageIndex = 1, pageSize = 15;// 整型
    private IFreshAssistantPresenter presenter;
    private String keyword = "";
    /**
     * Sort state starts as goodsId ascending, so the first tap on either column header switches to
     * DESC.
     */
    private String sortOrder = "ASC";
    private String sortField = "goodsId";
    @BindView(R.id.goods_code_rl)
    RelativeLayout goods_code_rl;
    @BindView(R.id.goods_code)
    TextView goods_code;
    @BindView(R.id.goods_name_rl)
    RelativeLayout goods_name_rl;
    @BindView(R.id.goods_name)
    TextView goods_name;
    InputMethodManager inputMethodManager;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * Sized to fill the screen, and INPUT_METHOD_NEEDED lets the soft keyboard appear for the
     * search field.
     */
    public ChooseGoodsWin(Context context, boolean bg) {
        super(context, bg);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        final View contentView = getContentView();
        initViews(contentView);
    }


    @Override
    View createContentView() {
        // Landscape and portrait use different layouts, and both must contain every view id that
        // the binding looks up.
        if (isLandscape()) {
            return inflateView(R.layout.fragment_fresh_good_land);
        } else {
            return inflateView(R.layout.fragment_fresh_good);
        }
    }


    /**
     * Same as the two-argument constructor with bg set to false.
     */
    public ChooseGoodsWin(Context context) {
        this(context, false);
    }


    private void initViews(final View contentView) {
        bindViews(contentView);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void bindViews(View contentView) {



        // The title bar with its back button is wired only in portrait.
        if(!isLandscape()){
            backRoot = contentView.findViewById(R.id.rltBackRoot);

            titleText = contentView.findViewById(R.id.txtvTitle);
            backRoot.setOnClickListener(this);
            titleText.setText("选择商品");
        }



        // The presenter gets this window as its view, so its results arrive through the show...
        // callbacks below.
        presenter = new FreshAssistantPresenter(this);

        final MaterialHeader mHeader = new MaterialHeader(getActivity());
        // Color.alpha(0) is 0, so the refresh header's primary color is fully transparent.
        mHeader.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(mHeader);
        //编码排序
        goods_code_rl.setOnClickListener(this);
        goods_name_rl.setOnClickListener(this);

        rv_tree_good.setLayoutManager(new LinearLayoutManager(getActivity()));
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 软键盘搜索
        search_et.setOnEditorActionListener(this::onSearchEditorAction);
        // 搜索按钮
        search_tv.setOnClickListener(this::onSearchClick);
        // 刷新加载
        smart_refresh.setOnRefreshListener(this::onRefresh);
        smart_refresh.setOnLoadmoreListener(this::onLoadMore);
        // Triggers onRefresh right away, so the first page loads as soon as the window is built.
        smart_refresh.autoRefresh();
    }

    /**
     * Acts only on the keyboard's search action, and returns false so the event is not marked as
     * handled.
     */
    private boolean onSearchEditorAction(TextView v, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            // An empty field resets keyword to an empty string before searching.
            if (!TextUtils.isEmpty(search_et.getText())) {
                keyword = v.getText().toString();
            } else {
                keyword = "";
            }
            doSearch();
        }
        return false;
    }

    /**
     * Takes the field's text as is, an empty string included, as the new keyword.
     */
    private void onSearchClick(View v) {
        keyword = search_et.getText().toString();
        doSearch();
    }


    /**
     * Pull-to-refresh always restarts at page 1 and shows the list again before the request, using
     * the current sort field and order.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        smart_refresh.setVisibility(View.VISIBLE);
        emp_ll.setVisibility(View.GONE);
        presenter.loadGoodsList(pageIndex, pageSize, new LinkedList<>(), keyword, sortField, sortOrder, "", "", "");

    }

    /**
     * pageIndex is raised before the request, and finishFailedLoad lowers it again if the request
     * fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        presenter.loadGoodsList(pageIndex, pageSize, new LinkedList<>(), keyword, sortField, sortOrder, "", "", "");

    }

    /**
     * Restarts at page 1, hides the keyboard, shows a loading dialog and resets both column icons
     * to the unsorted state.
     */
    void doSearch() {
        pageIndex = 1;
        inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        LoadingDialog.getInstance().showLoading(getActivity(), "正在搜索...", this, false);

        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_none);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        goods_name.setCompoundDrawables(null, null, drawable, null); //设置右图标
        goods_code.setCompoundDrawables(null, null, drawable, null); //设置右图标

        // The search request sends empty sort values, but sortField and sortOrder keep their
        // values, so a later refresh or load-more sends them again.
        presenter.loadGoodsList(pageIndex, pageSize, new LinkedList<>(), keyword, "", "", "", "", "");
    }

    @Override
    public void DoBackPress() {

    }


    /**
     * Shared by the back button, both column headers and every list row, because the adapter
     * receives this::onClick. The keyboard is hidden on any of these clicks.
     */
    @Override
    public void onClick(View v) {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }

        if (R.id.rltBackRoot == v.getId()) {
            dismiss();
        } else if (R.id.goods_code_rl == v.getId()) {//sort
            sortField = "goodsId";
            // sortOrder is a single shared value, so switching columns also flips it. Example:
            // code DESC, then a tap on name gives name ASC.
            if (sortOrder.equals("ASC")) {
                sortOrder = "DESC";
            } else {
                sortOrder = "ASC";
            }
            sortAndRefresh();
        } else if (R.id.goods_name_rl == v.getId()) {//sort
            sortField = "goodsName";
            if (sortOrder.equals("ASC")) {
                sortOrder = "DESC";
            } else {
                sortOrder = "ASC";
            }
            sortAndRefresh();
        } else if (R.id.label_sel_cl == v.getId()) {

            // The row's tag must hold its FreshClaimantList item.
            FreshClaimantList bean = (FreshClaimantList) v.getTag();
            // Event type 8 carries the chosen goods id and name to subscribers, and then the
            // window closes.
            EventBus.getDefault().post(new RefreshEvent(8,bean.getGoodsId(),bean.getgoodsName()));
            dismiss();
        }
    }

    void sortAndRefresh() {
        // Icons and reload change only when both isRefreshing() and isLoading() are false; sortOrder has already
        // flipped in onClick either way.
        if ((!smart_refresh.isRefreshing() && !smart_refresh.isLoading())) {

            // The active column gets the ascending or descending icon, and the other column is
            // reset to the unsorted icon.
            if (sortField.equals("goodsId")) {
                Drawable drawable = null;
                if (sortOrder.equals("ASC")) {
                    drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_asce);
                } else {
                    drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_desc);
                }

                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                goods_code.setCompoundDrawables(null, null, drawable, null); //设置右图标

                Drawable drawable1 = getActivity().getResources().getDrawable(R.drawable.blue_sort_none);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                goods_name.setCompoundDrawables(null, null, drawable1, null); //设置右图标
            } else {
                Drawable drawable = null;
                if (sortOrder.equals("ASC")) {
                    drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_asce);
                } else {
                    drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_desc);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                goods_name.setCompoundDrawables(null, null, drawable, null); //设置右图标

                Drawable drawable1 = getActivity().getResources().getDrawable(R.drawable.blue_sort_none);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                goods_code.setCompoundDrawables(null, null, drawable1, null); //设置右图标
            }
            // autoRefresh runs onRefresh, which reloads page 1 with the new sort field and order.
            smart_refresh.autoRefresh();
        }
    }

    /**
     * Closes the loading dialog, undoes any page step from load-more, and shows the error message.
     */
    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        finishFailedLoad();
        SysUtils.showToast(getActivity(), e.getMessage());
    }

    /**
     * Only a failed load-more past page 1 steps back. Example: load-more raises pageIndex from 2
     * to 3, the request fails, pageIndex returns to 2, and the next load-more asks for page 3
     * again.
     */
    private void finishFailedLoad() {
        if (smart_refresh.isLoading() && pageIndex > 1) {
            pageIndex--;
        }
        smart_refresh.finishRefresh();
        smart_refresh.finishLoadmore();
    }

    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes freshAssistantRes) {
        LoadingDialog.getInstance().dismissLoading();
        // Only a response with body code 0 is treated as data, and anything else goes to the else
        // branch.
        if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 0) {
            if (pageIndex == 1) {
                goodsList.clear();
            }
            goodsList.addAll(freshAssistantRes.getBody().getData().getList());
            // On page 1 a new adapter is attached over the same list, and later pages only notify
            // the existing adapter.
            if (adapter == null || pageIndex == 1) {
                adapter = new FreshClaimantAdapter(goodsList, this::onClick, this.isLandscape);
                rv_tree_good.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // An empty result hides the list and shows the empty-state view instead.
            if (goodsList.size() < 1) {
                smart_refresh.setVisibility(View.GONE);
                emp_ll.setVisibility(View.VISIBLE);
            } else {
                smart_refresh.setVisibility(View.VISIBLE);
                emp_ll.setVisibility(View.GONE);
            }
            // The refresh and load-more indicators are closed after a 500 ms delay.
            smart_refresh.finishRefresh(500);
            smart_refresh.finishLoadmore(500);
        } else {
            // A non-zero code is handled like a failed request, then the server's info text is
            // shown.
            finishFailedLoad();
            SysUtils.showToast(getActivity(), freshAssistantRes.getBody().getInfo());
        }
    }

    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showInventoryItemInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossDeleted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLoss(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossGoods(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showInventoryItemList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossItemUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossStatusUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantList) {

    }

    @Override
    public void showInventoryDetail(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showInventoryItem(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showInventoryItemUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showInventoryDeleted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showInventorySubmitted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossCacheList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossGoodsInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showUploadMessage(String messgage) {

    }
}
