/*
 * Runs a one-shot picker that lists claim types, compensation methods or purchase owners and
 * returns the tapped entry to whoever listens on EventBus. The caller sets mode and, for the owner
 * list, shopId, categoryId and userId before the view is built; initData then shows a loading
 * dialog and makes one presenter request chosen by mode. The presenter answers through
 * showCompensateTypeList, showChargePersonList or showApiError, each of which closes the dialog. A
 * tap posts a RefreshEvent and pops back; refresh and load-more are turned off because the list is
 * loaded once.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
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
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.adapter2.ClaimantAdapter2;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/***
 * 选择申偿类型、补偿方式或采购负责人
 */
public class ClaimantTypeListsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeNodeAdapter.SelectCallback, FreshAssistantView, DialogCallbacks.BackPressListener {

    public static final String CLASS_NAME = ClaimantTypeListsFragment.class.getName();
    private Context context;
    private View rootView;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    @BindView(R.id.fresh_lv)
    ListView fresh_lv;

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * 0 picks claim types with code "1", 2 picks compensation methods with code "2", and any other
     * value picks purchase owners. Saved under "flag" and restored when the view is first built.
     */
    public int mode = 0;
    /**
     * shopId, categoryId and userId go to loadChargePersonList and categoryName to the adapter in
     * both list callbacks; all are read only after the view is created, so they must be set before
     * then.
     */
    public String shopId = "";
    public String categoryId = "";
    public String categoryName = "";
    public String userId = "";
    private IFreshAssistantPresenter presenter;
    private ClaimantAdapter2 adapter;
    /**
     * Starts at "1" and is switched to "2" for mode 2 before that request is sent.
     */
    private String typeCode = "1";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host activity's backStack list unless the same instance is
        // already there.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The inflated view is cached; a second call returns it without running initViews or
            // the load again.
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlists, container, false);
        } else {
            return rootView;
        }

        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
        }

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // Reuses the claim list layout but hides its filter header, which this screen does not
        // use.
        rltShopPerformHeadRoot.setVisibility(View.GONE);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this);

        // Both gestures are off; the list comes from the single request made in initData.
        refresh_smart.setEnableRefresh(false);
        refresh_smart.setEnableLoadmore(false);
        initData();
    }

    void initData() {
        // This fragment is passed as the dialog's BackPressListener, and DoBackPress closes the
        // dialog.
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        if (mode == 0) {
            txtvTitle.setText("选择申偿类型");
            presenter.loadCompensateTypeList(typeCode);
        }
        else if(mode == 2){
            txtvTitle.setText("选择补偿方式");
            typeCode="2";
            presenter.loadCompensateTypeList(typeCode);
        }
        else {
            txtvTitle.setText("选择采购负责人");
            // The owner list is requested with a fixed first argument and the shop, category and
            // user ids set by the caller.
            presenter.loadChargePersonList("APPSXGJ", shopId, categoryId, userId);
        }

        fresh_lv.setOnItemClickListener(this);
        // The cast requires fresh_lv's layout params to be those of SmartRefreshLayout; its
        // margins are then zeroed.
        SmartRefreshLayout.LayoutParams laperm = (SmartRefreshLayout.LayoutParams) fresh_lv.getLayoutParams();
        laperm.setMargins(0, 0, 0, 0);
    }

    @Override
    public void processMessage(Message message) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", mode);
    }

    /**
     * Detaches the cached root from its old container so a later onCreateView can have it added
     * again, then releases the presenter.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (presenter != null)
            presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This fragment only posts to EventBus and never registers, so nothing is unregistered
        // here.
        super.onDestroy();
    }

    @Override
    public void DoBackPress() {

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean onCheckChange(boolean checked) {
        return false;
    }

    /**
     * Only showCompensateTypeList, showChargePersonList and showApiError act here; this one and
     * the other presenter callbacks do nothing.
     */
    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes data) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList data) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showUploadMessage(String txt) {

    }

    @Override
    public void showCollectionSaved(FreshAssistantRes data) {

    }

    @Override
    public void showClaimCategoryList(FreshAssistantResList data) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes data) {

    }

    @Override
    public void showMyCategoryList(FreshAssistantResList data) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes data) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList data) {

    }

    @Override
    public void showClaimShipList(FreshAssistantRes data) {

    }

    @Override
    public void showClaimShipInserted(FreshAssistantRes data) {

    }

    @Override
    public void showClaimShipUpdated(FreshAssistantRes data) {

    }

    @Override
    public void showClaimShipDetail(FreshAssistantRes data) {

    }

    @Override
    public void showChargePersonList(FreshAssistantRes data) {
        // data is read without a null check, so it must not be null. A non-zero code toasts the
        // server's info text and leaves the list as it was.
        if (data.getBody().getCode() != 0) {

            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), data.getBody().getInfo());
            return;
        }

        // Passes 1 as the third argument where showCompensateTypeList passes 0; categoryName goes
        // to the adapter in both.
        adapter = new ClaimantAdapter2(getContext(), data.getBody().getData().getList(), 1, categoryName);
        fresh_lv.setAdapter(adapter);
        fresh_lv.setEmptyView(emp_ll);
        // An empty list hides the refresh layout; otherwise the layout is made visible.
        if (adapter.getCount() < 1)
            refresh_smart.setVisibility(View.GONE);
        else
            refresh_smart.setVisibility(View.VISIBLE);

        // Sets the text saying that no purchase owner is assigned to this item.
        report_error_txtv.setText("该商品暂无负责采购，请联系管理员");
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showClaimShipChecked(FreshAssistantRes data) {

    }

    @Override
    public void showMyVenderList(FreshAssistantRes data) {
    }

    @Override
    public void showVenderList(FreshAssistantRes data) {

    }

    @Override
    public void showVendersInserted(FreshAssistantRes data) {

    }

    @Override
    public void showVenderDeleted(FreshAssistantRes data) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (adapterView.getId() == R.id.fresh_lv) {
            FreshClaimantList claimantList = (FreshClaimantList) adapterView.getAdapter().getItem(i);
            // Modes 0 and 2 post type 2 with the entry's id and content. Any other mode posts type
            // 4 with the purchase user's id and name, but a row whose getIsUserAuth is 2 is
            // ignored and the screen stays open.
            if (mode == 0||mode == 2) {
                EventBus.getDefault().post(new RefreshEvent(2, claimantList.getId(), claimantList.getContent()));
            }
            else {
                if (claimantList.getIsUserAuth() == 2)
                    return;
                EventBus.getDefault().post(new RefreshEvent(4, claimantList.getPurchaseUserId(), claimantList.getPurchaseUserName()));
            }

            // Each accepted tap returns to the previous screen right after posting.
            getActivity().onBackPressed();
        }

    }

    @Override
    public void showApiError(ApiException ex) {
        // No list is shown on error; the dialog is closed and the exception message is toasted
        // with the context stored in onAttach.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, ex.getMessage());
    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes data) {

        // Same failure handling as showChargePersonList.
        if (data.getBody().getCode() != 0) {

            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), data.getBody().getInfo());
            return;
        }

        // Passes 0 as the third argument where showChargePersonList passes 1.
        adapter = new ClaimantAdapter2(getContext(), data.getBody().getData().getList(), 0, categoryName);
        fresh_lv.setAdapter(adapter);
        if (adapter.getCount() < 1)
            refresh_smart.setVisibility(View.GONE);
        else
            refresh_smart.setVisibility(View.VISIBLE);

        fresh_lv.setEmptyView(emp_ll);
        // Sets the text saying that there are no options.
        report_error_txtv.setText("暂无选项");
        LoadingDialog.getInstance().dismissLoading();

    }
}
