/*
 * Shows the user's suppliers page by page, with flag choosing the mode: 0 manages the list through
 * an edit toggle and per-row delete buttons, 1 picks a supplier and sends it back in a
 * RefreshEvent. bindViews sets up the SmartRefreshLayout, and setupView routes pull-to-refresh to
 * reloadFirstPage and load-more to loadNextPage, then calls autoRefresh, so the first page loads
 * through the same path as a manual pull. pageNumber, loadingMore and claimants are shared by
 * those loaders, showMyVenderList and showApiError: page 1 replaces the list and rebuilds the
 * adapter, later pages append. The text of txtvMore doubles as the edit state.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter2.FreshSupplierAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierListsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, DialogCallbacks.BackPressListener {
    public static final String CLASS_NAME = SupplierListsFragment.class.getName();
    /**
     * 0 is manage mode and 1 is pick mode; inside this class it changes only by restoring saved
     * state on the first inflation.
     */
    public int flag = 0;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.sure_ll)
    LinearLayout sure_ll;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    private View rootView;
    private Context context;
    private FreshSupplierAdapter claimantAdapter;
    private IFreshAssistantPresenter presenter;
    /**
     * One-based page of the last request; loadNextPage raises it before the response arrives, so
     * after a failure showApiError restores it.
     */
    private int pageNumber = 1;
    /**
     * Number of suppliers asked for per request.
     */
    private int pageSize = 15;
    /**
     * True while a load-more request is waiting for its answer.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when page 1 arrives and appended to for later pages; each new FreshSupplierAdapter
     * is built over this list.
     */
    private List<FreshClaimantList> claimants = new LinkedList<>();
    /**
     * True until the first successful list response, so the first empty result shows a different
     * empty-view message from later ones.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onAttach(Context context) {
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

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);

            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }

            bindViews(rootView);

        }
        return rootView;
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        // The edit toggle is shown only in manage mode; in pick mode it keeps the layout's own
        // visibility.
        if (flag == 0)
            txtvMore.setVisibility(View.VISIBLE);
        smart_refresh.setEnableLoadmore(true);
        smart_refresh.setEnableRefresh(true);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this::onClick);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, so the header's primary color is the value 0, which is
        // fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(header);

        setupView();
    }

    void setupView() {

        if (flag == 0) {
            txtvMore.setText("编辑");
            txtvMore.setOnClickListener(this::onClick);

            txtvTitle.setText("我的供应商");

        } else
            txtvTitle.setText("选择供应商");

        // The confirm bar starts visible in both modes; edit mode hides it, here in onClick and in
        // showMyVenderList.
        sure_ll.setVisibility(View.VISIBLE);
        sure_btn.setOnClickListener(this::onClick);
        // Taps have an effect only in pick mode; onItemClick ignores them when flag is 0.
        fresh_lv.setOnItemClickListener(this::onItemClick);

        smart_refresh.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        smart_refresh.setOnLoadmoreListener(refreshLayout -> loadNextPage(refreshLayout));
        // Both listeners must be set first, because autoRefresh runs the refresh listener and so
        // loads page 1 through reloadFirstPage.
        smart_refresh.autoRefresh();

    }

    /**
     * Resetting to page 1 makes showMyVenderList clear claimants before adding. The search
     * text is always empty.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        pageNumber = 1;
        // Clearing the flag makes a failed page-1 load leave pageNumber at 1 instead of lowering
        // it to 0.
        loadingMore = false;
        presenter.loadMyVenderList(pageNumber, pageSize, "");
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // For example, with page 2 shown a pull-up requests page 3, and if that fails showApiError
        // puts pageNumber back to 2.
        pageNumber++;
        loadingMore = true;
        presenter.loadMyVenderList(pageNumber, pageSize, "");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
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

        if (presenter != null)
            presenter.detachView();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Balances the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        // Only type 111 reloads the list, starting again from page 1.
        if (refreshEvent.type == 111) {
            smart_refresh.autoRefresh();
        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId())
            getActivity().onBackPressed();
        else if (R.id.sure_btn == v.getId()) {
            // The confirm button sends code 10 with number 1 to the host, which must implement
            // OnHelperReadyListener or the cast throws.
            ActionEvent event = new ActionEvent(10);
            event.number = 1;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.txtvMore == v.getId()) {
            // The button text holds the edit state. showMyVenderList checks for "完成", so
            // the strings must match in both places.
            if (txtvMore.getText().toString().equals("编辑")) {
                // Re-setting the same adapter makes the list redraw with the new delete
                // visibility; before the first load the adapter is null and only the bar and
                // button text change.
                if (claimantAdapter != null)
                    claimantAdapter.setDeleteVisible(true);
                sure_ll.setVisibility(View.GONE);
                fresh_lv.setAdapter(claimantAdapter);
                txtvMore.setText("完成");
            } else {
                if (claimantAdapter != null)
                    claimantAdapter.setDeleteVisible(false);
                sure_ll.setVisibility(View.VISIBLE);
                fresh_lv.setAdapter(claimantAdapter);
                txtvMore.setText("编辑");
            }
        } else if (R.id.delete_tv == v.getId()) {
            // Row delete buttons reach this method through the listener given to
            // FreshSupplierAdapter, and each one carries its supplier id as its tag;
            // showVenderDeleted or showApiError dismisses the dialog.
            String id = (String) v.getTag();
            LoadingDialog.getInstance().showLoading(getContext(), "加载中...", this::DoBackPress);
            presenter.deleteVender(id);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.fresh_lv) {
            if (flag == 1) {
                // In pick mode the chosen supplier's id and name go out as a type-1 RefreshEvent,
                // and the screen closes through the host's back handling.
                FreshClaimantList freshClaimantList = (FreshClaimantList) parent.getAdapter().getItem(position);
                EventBus.getDefault().post(new RefreshEvent(1, freshClaimantList.getVenderId(),freshClaimantList.getVenderName()));
                getActivity().onBackPressed();

            }
        }
    }

    @Override
    public void onHelperReady(ActionEvent payload) {

    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showCollectionSaved(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimCategoryList(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showMyCategoryList(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showClaimShipList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipDetail(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showChargePersonList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipChecked(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showUploadMessage(String message) {

    }


    @Override
    public void showMyVenderList(FreshAssistantRes freshAssistantRes) {
        // Cleared on every answer so only a load-more that ends in showApiError lowers pageNumber.
        loadingMore = false;
        // A non-zero code shows the server message, stops the refresh indicators and returns
        // before any list change.
        if (freshAssistantRes.getBody().getCode() != 0) {
            SysUtils.showToast(getContext(), freshAssistantRes.getBody().getInfo());
            // The indicators stop after 500 ms, and the list and pageNumber stay as they were.
            smart_refresh.finishRefresh(500);
            smart_refresh.finishLoadmore(500);
            return;
        }

        List<FreshClaimantList> freshClaimantList = freshAssistantRes.getBody().getData().getList();

        // When page 1 is empty the whole refresh layout is hidden, and it shows again only after a
        // non-empty page 1.
        if (pageNumber == 1) {
            claimants.clear();
            if (freshClaimantList.size() < 1) {
                smart_refresh.setVisibility(View.GONE);
            } else {
                smart_refresh.setVisibility(View.VISIBLE);
            }
        }
        claimants.addAll(freshClaimantList);
        // A page after the first, once an adapter exists, only notifies it; page 1, or any page
        // with no adapter yet, builds a new adapter over claimants.
        if (claimantAdapter != null && pageNumber != 1) {
            claimantAdapter.notifyDataSetChanged();
        } else {

            claimantAdapter = new FreshSupplierAdapter(getContext(), claimants, this::onClick);
            // The new adapter takes the current edit state from the button text, so a reload
            // during editing keeps the delete buttons and hides the confirm bar.
            if (txtvMore.getText().toString().equals("完成")) {
                claimantAdapter.setDeleteVisible(true);
                sure_ll.setVisibility(View.GONE);
            } else {
                claimantAdapter.setDeleteVisible(false);
                sure_ll.setVisibility(View.VISIBLE);
            }
            // The empty-view text is chosen only when an adapter is built, and isFirstLoad tells
            // the first result apart from later ones.
            if (isFirstLoad) {
                report_error_txtv.setText("还未添加供应商");
            } else
                report_error_txtv.setText("暂无数据");
            fresh_lv.setAdapter(claimantAdapter);
        }
        isFirstLoad = false;
        // emp_ll is shown by the list whenever the adapter has no rows.
        fresh_lv.setEmptyView(emp_ll);

        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);

    }

    @Override
    public void showVenderList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showVendersInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showVenderDeleted(FreshAssistantRes freshAssistantRes) {

        // A non-zero code closes the dialog and shows the server message without reloading, so the
        // deleted row stays until the next refresh.
        if (freshAssistantRes.getBody().getCode() != 0) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), freshAssistantRes.getBody().getInfo());
            return;
        }

        // A zero code dismisses the loading dialog and reloads the list.
        LoadingDialog.getInstance().dismissLoading();
        // autoRefresh goes through reloadFirstPage, so the list is rebuilt from page 1 after a
        // successful delete.
        smart_refresh.autoRefresh();
    }

    @Override
    public void showApiError(ApiException e) {
        // A failed load-more steps pageNumber back so the same page is requested again.
        if (loadingMore) {
            // Steps back over the page that failed, so the next pull-up asks for it again.
            pageNumber--;
            loadingMore = false;
        }
        // Stops both indicators, because either a refresh or a load-more may have started the
        // failed request.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }
}
