/*
 * Full-screen popup that pages through a vendor list, offers a keyword search, and reports the
 * tapped vendor over EventBus. Setup ends with an auto-refresh. Pull-to-refresh asks the presenter
 * for page 1 and load-more asks for the next page, both using the last submitted keyword. Results
 * come back through the FreshAssistantListView callbacks: showFreshAssistantItemChart merges a
 * page into claimant_list and switches between the list and the empty view, while showApiError
 * undoes the page step. Tapping a row posts a RefreshEvent with the vendor id and name and
 * dismisses the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.VendorSelectAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantListView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseVenderWin extends BasePopWin implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantListView {

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Pages start at 1. Refresh resets this to 1 and load-more increments it before requesting, so
     * it holds the page last requested. A failed load-more steps it back.
     */
    private int page_index = 1;
    private int page_size = 15;
    @BindView(R.id.ll_tree_cate)
    LinearLayout ll_tree_cate;
    @BindView(R.id.lv_tree_cate)
    ListView lv_tree_cate;
    @BindView(R.id.rv_tree_cate)
    RecyclerView rv_tree_cate;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.sel_cate_ll)
    LinearLayout sel_cate_ll;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.search_area_ll)
    LinearLayout search_area_ll;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * Only search() updates this, so paging keeps using the last submitted text even if the field
     * has since been edited.
     */
    private String keyword = "";
    /**
     * True until the first successful response is handled. An empty first result then reads as
     * having no vendors at all and hides the search area, while a later empty result keeps search
     * visible.
     */
    private boolean first_query = true;
    // 数据源
    private List<FreshClaimantList> claimant_list = new LinkedList<>();
    /**
     * Also passed to the adapter and cleared whenever a new adapter is built; nothing else in this
     * class writes to it.
     */
    private List<VenderList> vender_list = new LinkedList<>();
    VendorSelectAdapter vender_adapter;

    TextView title_tv;
    RelativeLayout back_root;
    InputMethodManager input_manager;
    private IFreshAssistantPresenter presenter;

    public ChooseVenderWin(Context context) {
        this(context, false);
    }

    public ChooseVenderWin(Context context, boolean isLand) {
        super(context, isLand);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The content view comes from createContentView, which reads isLandscape(), so super must run
        // before this.
        initViews(getContentView());
    }

    /**
     * Landscape and portrait use separate layouts; setupViews looks up the title and back row only
     * in portrait.
     */
    @Override
    View createContentView() {
        if (isLandscape()) {
            return inflateView(R.layout.fragment_fresh_cate_land);
        }
        return inflateView(R.layout.fragment_fresh_cate);
    }

    private void initViews(View mContentView) {
        setupViews(mContentView);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    private void setupViews(View mContentView) {
        //---------------------------------------------------绑定布局-------------------------------------------------
        ButterKnife.bind(this, mContentView);


        // Landscape skips this block, so title_tv and back_root stay null there and no back-row
        // listener is set.
        if (!isLandscape()) {
            title_tv = mContentView.findViewById(R.id.txtvTitle);
            back_root = mContentView.findViewById(R.id.rltBackRoot);
            back_root.setOnClickListener(this);

            title_tv.setText("选择供应商");
        }

        search_et.setHint("供应商编码/名称");

        presenter = new FreshAssistantPresenter(this);

        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        materialHeader.setPrimaryColors(Color.alpha(000));
        smart_refresh.setRefreshHeader(materialHeader);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_cate.setLayoutManager(linearLayoutManager);
        // The RecyclerView stays hidden and the ListView inside ll_tree_cate shows the vendors;
        // the layout manager is set anyway.
        rv_tree_cate.setVisibility(View.GONE);
        ll_tree_cate.setVisibility(View.VISIBLE);
        // The confirm button and the list container only reach onClick, which hides the keyboard
        // and does nothing else for them.
        sure_btn.setOnClickListener(ChooseVenderWin.this::onClick);
        ll_tree_cate.setOnClickListener(this);
        lv_tree_cate.setOnItemClickListener(ChooseVenderWin.this::onItemClick);
        sel_cate_ll.setVisibility(View.GONE);

        input_manager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);

        //----------------------------------------------绑定监听--------------------------------------------
        search_et.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> onEditorAction(v, actionId, event));

        search_tv.setOnClickListener(view -> onSearchClick(view));

        smart_refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        smart_refresh.setOnLoadmoreListener(refreshLayout -> onLoadMore(refreshLayout));

        // Fires the refresh listener above, so the first page loads as soon as the window is
        // built.
        smart_refresh.autoRefresh();
    }

    /**
     * Returns false so the editor's default handling still runs after a search action; other
     * actions are ignored.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        return false;
    }

    private void onSearchClick(View view) {
        search();
    }

    /**
     * Resetting to page 1 makes showFreshAssistantItemChart clear the rows and build a new
     * adapter.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        //下拉刷新逻辑
        page_index = 1;
        presenter.loadVenderList(page_index, page_size, keyword);

    }

    /**
     * The page is incremented before the request, so a failure must step it back; showApiError and
     * the non-zero-code branch do that. Example: pages 1 and 2 are loaded and a load-more asks for
     * 3. If it fails, page_index returns to 2, so the next attempt asks for 3 again.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        //上拉加载逻辑
        ++page_index;
        presenter.loadVenderList(page_index, page_size, keyword);
    }


    /**
     * Restores the list area in case an earlier response showed the empty view. It then stores the
     * keyword and hides the keyboard, and the auto-refresh reloads from page 1 with that keyword.
     */
    void search() {
        smart_refresh.setVisibility(View.VISIBLE);
        emp_ll.setVisibility(View.GONE);
        keyword = search_et.getText().toString();
        input_manager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        smart_refresh.autoRefresh();
    }

    /**
     * Every click first hides the keyboard, and only the back row then dismisses. The adapter also
     * receives this method as its click listener.
     */
    @Override
    public void onClick(View view) {

        if (null != input_manager)
            input_manager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

        if (R.id.rltBackRoot == view.getId()) {
            //--------------------------------------------返回键监听--------------------------------------------------------
            dismiss();
        }
    }

    @Override
    public void DoBackPress() {
    }

    /**
     * Closes both the refresh and load-more indicators because the window does not track which one
     * was in flight. A page above 1 is stepped back; page 1 stays.
     */
    @Override
    public void showApiError(ApiException ex) {
        LoadingDialog.getInstance().dismissLoading();
        if (page_index > 1)
            --page_index;
        smart_refresh.finishRefresh();
        smart_refresh.finishLoadmore();
        SysUtils.showToast(getActivity(), ex.getMessage());
    }

    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes responeBody) {

        LoadingDialog.getInstance().dismissLoading();
        // A non-zero body code counts as a failure. The empty view replaces both the list and the
        // search area, the body's info text is toasted, and the page step is undone.
        if (0 != responeBody.getBody().getCode()) {
            emp_ll.setVisibility(View.VISIBLE);
            search_area_ll.setVisibility(View.GONE);
            lv_tree_cate.setVisibility(View.GONE);
            SysUtils.showToast(getActivity(), responeBody.getBody().getInfo());
            if (page_index > 1)
                --page_index;
            smart_refresh.finishRefresh();
            smart_refresh.finishLoadmore();
            return;
        }

        rv_tree_cate.setVisibility(View.GONE);
        ll_tree_cate.setVisibility(View.VISIBLE);
        // Page 1 replaces the rows and any other page appends. Example: page 1 brings 15 rows and
        // page 2 brings 7, leaving 22.
        if (page_index == 1)
            claimant_list.clear();
        claimant_list.addAll(responeBody.getBody().getData().getList());

        // A new adapter is built on the first response and on every page-1 response, so a refresh
        // or new search starts clean. Later pages only notify the existing adapter.
        if (null != vender_adapter && page_index != 1) {
            vender_adapter.notifyDataSetChanged();
        } else {
            vender_list.clear();
            vender_adapter = new VendorSelectAdapter(getActivity(), claimant_list, this::onClick, 0, vender_list, isLandscape);
            lv_tree_cate.setAdapter(vender_adapter);
        }
        // The empty check uses the adapter's count, not the size of the last page, so an empty
        // later page still shows the rows already loaded.
        int listsize = vender_adapter.getCount();


        // On an empty result, the message and the search area's visibility depend on whether this
        // is the first handled response.
        if (listsize < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            if (first_query){
                search_area_ll.setVisibility(View.GONE);
                report_error_txtv.setText("还未添加供应商");
            }else {
                search_area_ll.setVisibility(View.VISIBLE);
                report_error_txtv.setText("暂无数据");
            }
            lv_tree_cate.setVisibility(View.GONE);
        } else {
            emp_ll.setVisibility(View.GONE);
            search_area_ll.setVisibility(View.VISIBLE);
            lv_tree_cate.setVisibility(View.VISIBLE);
        }

        first_query = false;
        // Both indicators are closed with a 500 ms delay, whichever one started the request.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
    }

    /**
     * This and the following overrides come from FreshAssistantListView and do nothing in this
     * window.
     */
    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList responeBody) {

    }

    @Override
    public void showReportLossItemUpdated(FreshAssistantRes responeBody) {

    }


    @Override
    public void showReportLoss(FreshAssistantRes responeBody) {

    }

    @Override
    public void showReportLossList(FreshAssistantRes responeBody) {

    }

    @Override
    public void showReportLossStatusUpdated(FreshAssistantRes responeBody) {

    }

    @Override
    public void showReportLossDeleted(FreshAssistantRes responeBody) {

    }

    @Override
    public void showReportLossCacheList(FreshAssistantRes responeBody) {

    }

    @Override
    public void showInventoryItemList(FreshAssistantRes res) {

    }

    @Override
    public void showReportLossGoodsInserted(FreshAssistantRes responeBody) {

    }

    @Override
    public void showReportLossGoods(FreshAssistantRes responeBody) {

    }

    @Override
    public void showInventoryItemInserted(FreshAssistantRes res) {

    }

    @Override
    public void showInventoryDetail(FreshAssistantRes responeBody) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList responeBody) {

    }

    @Override
    public void showInventoryItem(FreshAssistantRes responeBody) {

    }

    @Override
    public void showInventoryItemUpdated(FreshAssistantRes responeBody) {

    }

    @Override
    public void showUploadMessage(String msg) {

    }

    @Override
    public void showInventoryDeleted(FreshAssistantRes responeBody) {

    }

    @Override
    public void showInventorySubmitted(FreshAssistantRes responeBody) {

    }


    /**
     * Only clicks from the vendor list act. The row's FreshClaimantList supplies the vendor id and
     * name for the event, and the window closes after posting it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        if (R.id.lv_tree_cate == parent.getId()) {

            FreshClaimantList claimant;
            claimant = (FreshClaimantList) parent.getAdapter().getItem(position);
            EventBus.getDefault().post(new RefreshEvent(9, claimant.getVenderId(), claimant.getVenderName()));
            dismiss();
        }
    }
}
