/*
 * Shows a paged, searchable and sortable list of goods for the user to pick one. All loads go
 * through presenter.loadGoodsList with page, a page size of 15, cateIds, keyword, sortField and
 * sortOrder. The results arrive in showFreshAssistantItemChart, which replaces the list on page 1
 * and appends to it on later pages. Pull-to-refresh, load-more, search and the sort headers all
 * share that paging and sort state. Tapping a row sends the chosen goods onward according to flag,
 * and the caller-set fields flag, id, shopId, shopName and cateIds survive recreation through the
 * instance-state bundle.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.FreshClaimantAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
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

public class FreshGoodsFragment extends BaseFragment
        implements View.OnClickListener, FreshAssistantListView {
    public static final String CLASS_NAME = FreshGoodsFragment.class.getName();
    /**
     * Category ids sent with every goods request; saved as an Object[] and re-added to this list
     * on restore.
     */
    public List<String> cateIds = new LinkedList<String>();
    /**
     * Picks the route for a tapped row in onClick: 1 posts a RefreshEvent and goes back, 2 sends
     * ActionEvent 19, and any other value sends ActionEvent 15.
     */
    public int flag = 0;
    /**
     * id, shopId and shopName are copied into the outgoing ActionEvent, into different fields
     * depending on flag.
     */
    public String id = "";
    public String shopId = "";
    public String shopName = "";
    /**
     * Cached layout; unlike the data-port screen, initViews still runs on every onCreateView,
     * rebinding views and starting a fresh page-1 load.
     */
    View rootView;
    InputMethodManager imm;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.rv_tree_good)
    RecyclerView rv_tree_good;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.goods_code)
    TextView goods_code;
    @BindView(R.id.goods_code_rl)
    RelativeLayout goods_code_rl;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_name_rl)
    RelativeLayout goods_name_rl;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    private IFreshAssistantPresenter presenter;
    private Context context;
    private FreshClaimantAdapter adapter;
    /**
     * 1-based page index: onRefresh and search reset it to 1, load-more increments it, and a
     * failed request rolls it back.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Search text sent with each request; it becomes "" when the box is empty.
     */
    private String keyword = "";
    /**
     * The defaults sort by goodsId ascending until a header is tapped.
     */
    private String sortOrder = "ASC";
    private String sortField = "goodsId";
    /**
     * Backing list shared with the adapter: cleared on page 1 and appended to on later pages.
     */
    private List<FreshClaimantList> claimantList = new LinkedList<>();

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_fresh_good, container, false);
            // State is restored only when the view is built for the first time on this instance.
            // Example: cateIds ["a","b"] are saved via toArray() as Object[]{"a","b"} and re-added
            // in the same order.
            if (null != savedInstanceState) {
                flag = savedInstanceState.getInt("flag");
                id = savedInstanceState.getString("id");
                shopId = savedInstanceState.getString("shopId");
                shopName = savedInstanceState.getString("shopName");
                Object[] oArray = (Object[]) savedInstanceState.getSerializable("cateIds");
                for (int i = 0; i < oArray.length; i++) {
                    cateIds.add((String) oArray[i]);
                }
            }
        }

        initViews(rootView);
        return rootView;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
        outState.putString("id", id);
        outState.putString("shopId", shopId);
        outState.putString("shopName", shopName);
        outState.putSerializable("cateIds", cateIds.toArray());
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        txtvTitle.setText("选择商品");
        // Sets the host window's soft-input mode so that the keyboard neither resizes nor pans the
        // layout.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        presenter = new FreshAssistantPresenter(this);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, so the header's primary color is the fully transparent
        // int 0.
        header.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(header);
        rltBackRoot.setOnClickListener(this::onClick);
        goods_code_rl.setOnClickListener(this::onClick);
        goods_name_rl.setOnClickListener(this::onClick);
        rv_tree_good.setLayoutManager(new LinearLayoutManager(context));
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A lambda wraps the editor-action callback, whose result is returned to the EditText.
        search_et.setOnEditorActionListener((v, actionId, event) -> this.onEditorAction(v, actionId, event));
        search_tv.setOnClickListener(v -> this.onSearchClick(v));
        smart_refresh.setOnRefreshListener(refreshLayout -> this.onRefresh(refreshLayout));
        smart_refresh.setOnLoadmoreListener(refreshLayout -> this.onLoadMore(refreshLayout));
        // Starts the refresh animation, which calls onRefresh and loads the first page.
        smart_refresh.autoRefresh();
    }

    /**
     * Only the keyboard's search action triggers a search, using the field's text or "" when it is
     * empty. Returning false leaves the event unconsumed, so the IME's default handling still
     * runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(search_et.getText())) {
                keyword = v.getText().toString();
            } else {
                keyword = "";
            }
            search();
        }
        return false;
    }

    /**
     * The search button reads the box as is, so an empty box searches with an empty keyword.
     */
    private void onSearchClick(View v) {
        keyword = search_et.getText().toString();
        search();
    }

    /**
     * Page 1 makes the response replace the list; the list is shown and the empty view hidden
     * before the request goes out.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        smart_refresh.setVisibility(View.VISIBLE);
        emp_ll.setVisibility(View.GONE);
        presenter.loadGoodsList(page, pageSize, cateIds, keyword, sortField, sortOrder, "", "", "1");
    }

    /**
     * The page is incremented before the request, so page 3 asks for 4; if it fails, showApiError
     * steps back to 3 and the next load-more asks for 4 again.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        presenter.loadGoodsList(page, pageSize, cateIds, keyword, sortField, sortOrder, "", "", "1");
    }

    /**
     * The search request sends the kept sortField and sortOrder and resets both sort icons to
     * neutral. Refresh and load-more use the same sortField and sortOrder, so all pages match.
     */
    void search() {
        // Page 1 makes showFreshAssistantItemChart clear the list and rebuild the adapter with the
        // search results.
        page = 1;
        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        LoadingDialog.getInstance().showLoading(context, "正在搜索...", this);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first. The same drawable instance is used for both headers.
        Drawable drawable = getResources().getDrawable(R.drawable.blue_sort_none);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        goods_name.setCompoundDrawables(null, null, drawable, null);
        goods_code.setCompoundDrawables(null, null, drawable, null);
        presenter.loadGoodsList(page, pageSize, cateIds, keyword, sortField, sortOrder, "", "", "1");
    }

    /**
     * page is only decremented above 1, so a failed page-1 load stays at 1. Both indicators are
     * finished after 500 ms, whichever request failed.
     */
    @Override
    public void showApiError(ApiException e) {
        if (page > 1) {
            page--;
        }
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
        SysUtils.showToast(context, e.getErrorMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * The loading dialog is dismissed first. A null response returns silently, and a non-zero body
     * code shows the body's info as a toast; neither changes the list.
     */
    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes res) {
        LoadingDialog.getInstance().dismissLoading();
        if (res == null || res.getBody().getCode() != 0) {
            if (res != null) {
                SysUtils.showToast(getContext(), res.getBody().getInfo());
            }
            return;
        }

        // Example: page 1 with 15 rows leaves 15 entries. Page 2 with 15 more makes 30 and only
        // calls notifyDataSetChanged on the existing adapter.
        if (page == 1) {
            claimantList.clear();
        }
        claimantList.addAll(res.getBody().getData().getList());

        if (adapter == null || page == 1) {
            // Row clicks are routed to this::onClick, and the label_sel_cl branch expects the
            // clicked view's tag to hold its FreshClaimantList.
            adapter = new FreshClaimantAdapter(claimantList, this::onClick);
            rv_tree_good.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // An empty result hides the refresh layout and shows emp_ll in its place.
        if (claimantList.size() < 1) {
            smart_refresh.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
        } else {
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
        }
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
    }

    /**
     * The keyboard is hidden on every click. A header tap sets its column and flips the current
     * order even when the column changes. Example: goodsId ASC, then a name tap, gives goodsName
     * DESC.
     */
    @Override
    public void onClick(View v) {

        if (null != imm) {
            imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }

        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.goods_code_rl == v.getId()) {
            sortField = "goodsId";
            if (sortOrder.equals("ASC")) {
                sortOrder = "DESC";
            } else {
                sortOrder = "ASC";
            }
            updateSortIcons();
        } else if (R.id.goods_name_rl == v.getId()) {
            sortField = "goodsName";
            if (sortOrder.equals("ASC")) {
                sortOrder = "DESC";
            } else {
                sortOrder = "ASC";
            }
            updateSortIcons();
        } else if (R.id.label_sel_cl == v.getId()) {
            FreshClaimantList list = (FreshClaimantList) v.getTag();
            // The goods id and name go to EventBus subscribers as RefreshEvent 6, and the screen
            // closes.
            if (flag == 1) {
                EventBus.getDefault().post(new RefreshEvent(6, list.getGoodsId(), list.getgoodsName()));
                getActivity().onBackPressed();
            } else if (flag == 2) {
                // For flag 2, id goes to payload, shopId to secondary, the goods id to items and
                // shopName to extra. The host activity must implement OnHelperReadyListener or the
                // cast fails.
                ActionEvent event = new ActionEvent(19);
                event.payload = id;
                event.secondary = shopId;
                event.items = list.getGoodsId();
                event.extra = shopName;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            } else {
                // In the default case the mapping differs from flag 2: id goes to extra, shopId to
                // items, the goods id to payload and shopName to shopName.
                ActionEvent event = new ActionEvent(15);
                event.extra = id;
                event.items = shopId;
                event.payload = list.getGoodsId();
                event.shopName = shopName;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }
    }

    /**
     * The active column gets an ascending or descending icon and the other column the neutral
     * icon. The closing autoRefresh reloads page 1 with the new sort.
     */
    void updateSortIcons() {
        if (sortField.equals("goodsId")) {
            Drawable drawable;
            if (sortOrder.equals("ASC")) {
                drawable = getResources().getDrawable(R.drawable.blue_sort_asce);
            } else {
                drawable = getResources().getDrawable(R.drawable.blue_sort_desc);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            goods_code.setCompoundDrawables(null, null, drawable, null);
            Drawable drawable2 = getResources().getDrawable(R.drawable.blue_sort_none);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            goods_name.setCompoundDrawables(null, null, drawable2, null);
        } else {
            Drawable drawable;
            if (sortOrder.equals("ASC")) {
                drawable = getResources().getDrawable(R.drawable.blue_sort_asce);
            } else {
                drawable = getResources().getDrawable(R.drawable.blue_sort_desc);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            goods_name.setCompoundDrawables(null, null, drawable, null);
            Drawable drawable2 = getResources().getDrawable(R.drawable.blue_sort_none);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            goods_code.setCompoundDrawables(null, null, drawable2, null);
        }
        smart_refresh.autoRefresh();
    }

    /**
     * The presenter is released and the keyboard hidden while search_et is still bound, before the
     * base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.release();
        }
        if (null != imm) {
            imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }
        super.onDestroyView();
    }

    /**
     * search() passes this fragment to showLoading, so pressing back closes the loading dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList freshAssistantItemResList) {

    }

    @Override
    public void showUploadMessage(String msg) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void showInventoryDetail(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantResList) {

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
    public void showInventoryItemList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showInventoryItemInserted(FreshAssistantRes freshAssistantRes) {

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
}
