/*
 * Shows a fixed three-entry stock-taking menu and asks the presenter whether an unsubmitted
 * inventory exists, so the first entry can send the host activity a different ActionEvent code.
 * onCreate adds the fragment to Assistant_FreshActivity's backStack and registers it with
 * EventBus. onCreateView inflates once and caches rootView, then bindViews creates the presenter
 * and setupList fills the menu and starts the query. The answer arrives in
 * showNotSubmittedInventoryList or showApiError; both dismiss the loading dialog and only then
 * attach the item-click listener, so taps before the first answer do nothing. Matching
 * RefreshEvents rerun the query and update pageCode.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter2.ClaimantAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantListView;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockTakingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantListView, DialogCallbacks.BackPressListener {
    public static final String CLASS_NAME = StockTakingFragment.class.getName();
    /**
     * Written in onSaveInstanceState and read back only when a view is first inflated with saved
     * state; nothing else in this class reads it.
     */
    public int flag = 0;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    /**
     * Cached so later onCreateView calls return the same tree; bindViews, and the presenter it
     * builds, run only while this is still null, once per instance.
     */
    private View rootView;
    private Context context;
    private ClaimantAdapter adapter;
    /**
     * Built in bindViews with this fragment as its view and detached in onDestroyView; its answers
     * come back through the FreshAssistantListView callbacks below.
     */
    private IFreshAssistantPresenter presenter;
    /**
     * ActionEvent code sent by the first menu entry; starts at 14 and becomes 114 or 14 after each
     * code-0 response, while a null or failed response keeps the previous value.
     */
    private int pageCode=14;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the loading dialog in refresh and the toast in showApiError.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an Assistant_FreshActivity host gets the backStack entry, and the contains check
        // keeps this instance in that list at most once.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
            }
        }

        // EventBus throws when an already-registered subscriber registers again, so the guard
        // makes a repeated onCreate harmless; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);

            // Saved state is read only on the first inflation, because later calls skip this whole
            // block.
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }

            bindViews(rootView);

        }
        return rootView;
    }

    private void bindViews(View view) {
        // Must run before any bound field is touched; it fills txtvTitle, rltBackRoot,
        // smart_refresh and fresh_lv through StockTakingFragment_ViewBinding.
        ButterKnife.bind(this, view);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this::onClick);
        setupList();
    }

    void setupList() {
        txtvTitle.setText("库存盘点调整");

        // onItemClick matches these labels by exact text, so a label changed here must be changed
        // there as well.
        LinkedList<String> data = new LinkedList<>();
        data.add("开始盘点");
        data.add("盘点记录");
        data.add("导出");

        // Changes the refresh layout's existing params object in place to add a top margin of
        // dp_10.
        ConstraintLayout.LayoutParams smartrefresh_params = (ConstraintLayout.LayoutParams) smart_refresh.getLayoutParams();
        smartrefresh_params.setMargins(0, (int) getResources().getDimension(R.dimen.dp_10), 0, 0);


        adapter = new ClaimantAdapter(getContext(), data);

        fresh_lv.setAdapter(adapter);

        // Its answer sets pageCode and enables taps on the menu.
        presenter.loadNotSubmittedInventoryList();

    }


    /**
     * Delivered on the main thread; only types 114, 115, 5 and 118 rerun the query, showing a
     * loading dialog whose back press calls DoBackPress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        if (refreshEvent.type == 114 || refreshEvent.type == 115||refreshEvent.type==5||refreshEvent.type==118) {
            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            presenter.loadNotSubmittedInventoryList();
        }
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

        // Detaching stops the presenter from calling into this fragment after its view is gone.
        if (presenter != null)
            presenter.detachView();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Balances the register in onCreate so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList freshAssistantResList) {
        LoadingDialog.getInstance().dismissLoading();

        // The menu becomes tappable only here or in showApiError, after the first answer.
        fresh_lv.setOnItemClickListener(StockTakingFragment.this::onItemClick);

        // A non-empty list means a stock-taking is already open
        if(freshAssistantResList!=null&&freshAssistantResList.getBody().getCode()==0){
            // For example, data holding two records sets pageCode to 114, while an empty list sets
            // it back to 14.
            if(freshAssistantResList.getBody().getData().size()>0){
                pageCode=114;
            } else {
                pageCode=14;
            }
        }
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showInventoryItemInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();

        // On error the menu still becomes tappable, and the first entry then sends whatever
        // pageCode already holds, 14 if nothing has succeeded.
        fresh_lv.setOnItemClickListener(StockTakingFragment.this::onItemClick);

        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showUploadMessage(String message) {

    }

    @Override
    public void DoBackPress() {

        // Runs when the loading dialog is dismissed by back press; it only closes the dialog and
        // does not touch the pending request.
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled here; list taps go through onItemClick.
        if (R.id.rltBackRoot == v.getId())
            getActivity().onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.fresh_lv) {
            // Items are the label strings from setupList, so the cast holds for this adapter.
            String target = (String) parent.getAdapter().getItem(position);
            if (target.equals("开始盘点")) {
                // Casting the host to OnHelperReadyListener throws ClassCastException if the
                // activity does not implement it; the same holds for the branches below.
                ActionEvent event = new ActionEvent(pageCode);
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }else if(target.equals("盘点记录")) {
                // The record entry always sends code 14 with number 1, independent of pageCode.
                ActionEvent event = new ActionEvent(14);
                event.number=1;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }else if(target.equals("导出")){
                // The export entry sends code 555 with no number set.
                ActionEvent event = new ActionEvent(555);
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }
    }

    @Override
    public void onHelperReady(ActionEvent payload) {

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
    public void showFreshAssistantItemChart(FreshAssistantRes freshAssistantRes) {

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
