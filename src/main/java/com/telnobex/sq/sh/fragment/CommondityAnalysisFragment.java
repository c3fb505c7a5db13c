/*
 * Shows a goods-sales analysis screen with five tabs (whole shop, fresh, food, department store,
 * repast) and loads each tab's data through a presenter that reports back through the view
 * callbacks further down. Which tab is current is never stored in a field; it is read from the
 * buttons' selected state, and every reload branches on it. A load first needs the user's store in
 * selectedStore; while that is null, a user-info request runs instead, and showUserData then
 * restarts the load for the current tab. Loads run as a chain: each "completed" callback starts
 * the next request, and the loading dialog is dismissed once the overview data arrives. Clicks
 * inside the lists become numbered ActionEvents sent to the host activity, when that activity
 * implements OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.GoodsAnalysisAdapter;
import com.telnobex.sq.sh.adapter.GoodsAnalysisAdapter3;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.NamedPair;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.GoodsAnalysisContract;
import com.telnobex.sq.sh.presenter.GoodsAnalysisPresenter;
import com.telnobex.sq.sh.view2.GoodsAnalysisView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

/**
 * The fragment is its own click listener, one-shot layout listener, callback for both adapter
 * types, date-picker listener, presenter view and back-press handler for the loading dialog, so
 * every external event for this screen ends up in one of its methods.
 */
public class CommondityAnalysisFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, GoodsAnalysisAdapter.Callback, GoodsAnalysisAdapter3.OnGoodsAnalysisListener, DatePickerFragment_Commondity.DateSelectListener, GoodsAnalysisView, DialogCallbacks.BackPressListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltUpdateTimeRoot)
    RelativeLayout rltUpdateTimeRoot;
    @BindView(R.id.txtvUpdateTime)
    TextView txtvUpdateTime;
    @BindView(R.id.btnWholeShop)
    Button btnWholeShop;
    @BindView(R.id.btnFresh)
    Button btnFresh;
    @BindView(R.id.btnFood)
    Button btnFood;
    @BindView(R.id.btnDepartmentStore)
    Button btnDepartmentStore;
    @BindView(R.id.btnRepast)
    Button btnRepast;
    /**
     * Created in initView with this fragment as its view. It is released in onDestroy and also by
     * DoBackPress when the user backs out of the loading dialog.
     */
    GoodsAnalysisContract presenter;

    @BindView(R.id.rltWholeShopRoot)
    RelativeLayout rltWholeShopRoot;
    @BindView(R.id.rccvWholeShop)
    RecyclerView rccvWholeShop;
    /**
     * Built eagerly in initView, unlike the four type-tab adapters. showGoodsInfoData and the
     * whole-shop branch of showOverviewData therefore can use it without a null check.
     */
    GoodsAnalysisAdapter wholeShopAdapter;

    @BindView(R.id.rltFreshRoot)
    RelativeLayout rltFreshRoot;
    @BindView(R.id.rccvFresh)
    RecyclerView rccvFresh;
    /**
     * Stays null until the first data for the fresh tab arrives. Whichever of
     * showGoodsAnalysisType, showGoodsDetailData or showOverviewData runs first creates it and
     * attaches it to rccvFresh. The food, department store and repast adapters below follow the
     * same lazy rule.
     */
    GoodsAnalysisAdapter3 freshAdapter;

    @BindView(R.id.rltFoodRoot)
    RelativeLayout rltFoodRoot;
    @BindView(R.id.rccvFood)
    RecyclerView rccvFood;
    GoodsAnalysisAdapter3 foodAdapter;

    @BindView(R.id.rltDepartmentStoreRoot)
    RelativeLayout rltDepartmentStoreRoot;
    @BindView(R.id.rccvDepartmentStore)
    RecyclerView rccvDepartmentStore;
    GoodsAnalysisAdapter3 departmentStoreAdapter;

    @BindView(R.id.rltRepastRoot)
    RelativeLayout rltRepastRoot;
    @BindView(R.id.rccvRepast)
    RecyclerView rccvRepast;
    GoodsAnalysisAdapter3 repastAdapter;


    /**
     * Shared filter holding the chosen store and start date. Every presenter request reads its
     * store id and date from here. onDateSelected overwrites both values, and the click handlers
     * forward this object, or a copy of its store and date, to the activity.
     */
    StoreFilter queryParams = new StoreFilter();
    /**
     * The user data returned by the user-info request. Each load path checks it first: when it is
     * null, the path asks for user info instead, and showUserData fills it and continues the load.
     */
    Data selectedStore;
    /**
     * Set from outside and passed unchanged as the extra of the 108 goods events, so the activity
     * can tell which page sent them.
     */
    public String pageTag;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHelperReady(ActionEvent event) {
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        resetStatusBarColor();
        View view = inflater.inflate(R.layout.commondityanalysis, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Binding has to come first, because every @BindView field is null until ButterKnife.bind
        // runs and the listener calls below would fail without it.
        ButterKnife.bind( this, view);

        this.rltBackRoot.setOnClickListener(this);
        this.rltUpdateTimeRoot.setOnClickListener(this);

        this.btnWholeShop.setOnClickListener(this);
        this.btnFresh.setOnClickListener(this);
        this.btnFood.setOnClickListener(this);
        this.btnDepartmentStore.setOnClickListener(this);
        this.btnRepast.setOnClickListener(this);
        // All five panels start hidden. The first onGlobalLayout picks the whole-shop tab and
        // shows its panel.
        rltWholeShopRoot.setVisibility(View.GONE);
        rltFreshRoot.setVisibility(View.GONE);
        rltFoodRoot.setVisibility(View.GONE);
        rltDepartmentStoreRoot.setVisibility(View.GONE);
        rltRepastRoot.setVisibility(View.GONE);

        this.presenter = new GoodsAnalysisPresenter(this);

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews. Only the whole-shop list gets an adapter here; the other
        // four get theirs when their first data arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rccvWholeShop.setLayoutManager(layoutManager);
        this.wholeShopAdapter = new GoodsAnalysisAdapter(this);
        rccvWholeShop.setAdapter(wholeShopAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rccvFresh.setLayoutManager(layoutManager2);

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(getActivity());
        layoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        rccvDepartmentStore.setLayoutManager(layoutManager5);

        LinearLayoutManager layoutManager6 = new LinearLayoutManager(getActivity());
        layoutManager6.setOrientation(LinearLayoutManager.VERTICAL);
        rccvFood.setLayoutManager(layoutManager6);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rccvRepast.setLayoutManager(layoutManager3);


        // Defers the first selection and data load until the view has been laid out once.
        // onGlobalLayout removes this listener again, so the load happens a single time.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Starts the date label from the filter's start date, as the StoreFilter constructor
        // leaves it. onDateSelected replaces it later.
        txtvUpdateTime.setText(queryParams.getStartDate());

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
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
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
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Guarded because presenter is only assigned in initView. Releasing it here keeps late
        // responses from calling back into a destroyed fragment.
        if (presenter != null)
            presenter.release();
        // LoadingDialog is a shared singleton, so a dialog left showing by an unfinished load
        // chain has to be dismissed here, or it would outlive the fragment.
        LoadingDialog.getInstance().dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onClick(View v) {
        // Back row: event 101 with no payload. The host activity decides what going back means.
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent(101);
                ((OnHelperReadyListener) activity).onHelperReady(event);
            }
        } else if (R.id.rltUpdateTimeRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                // Event 111 asks the activity for the date picker. An empty StoreFilter travels as
                // data, and the fragment itself travels as extra because it implements
                // DateSelectListener; the pick comes back through onDateSelected.
                ActionEvent event = new ActionEvent(111);
                StoreFilter param = new StoreFilter();
                event.data = param;
                event.extra = this;
                ((OnHelperReadyListener) activity).onHelperReady(event);
            }
        } else if (R.id.btnWholeShop == v.getId()) {
            // Tapping the tab that is already selected does nothing, which avoids reloading data
            // that is already shown. The same guard opens every tab branch below.
            if (v.isSelected())
                return;
            // Selection and visibility are updated together: exactly one button is selected and
            // only its panel is visible. Later callbacks rely on this, because they find the
            // current tab from isSelected().
            v.setSelected(true);
            btnFresh.setSelected(false);
            btnFood.setSelected(false);
            btnDepartmentStore.setSelected(false);
            btnRepast.setSelected(false);
            rltWholeShopRoot.setVisibility(View.VISIBLE);
            rltFreshRoot.setVisibility(View.GONE);
            rltFoodRoot.setVisibility(View.GONE);
            rltDepartmentStoreRoot.setVisibility(View.GONE);
            rltRepastRoot.setVisibility(View.GONE);

            // Passing this as the back-press listener lets DoBackPress cancel the load when the
            // user backs out of the dialog.
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            if (selectedStore != null) {
                // Whole-shop chain: loadGoodsAnalysisInfo, then showGoodsInfoData, then
                // onGoodsInfoCompleted, which starts the overview request with "0".
                // showOverviewData finally dismisses the dialog.
                presenter.loadGoodsAnalysisInfo(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate());
            } else {
                // No user data yet. showUserData stores it and restarts the load for whichever tab
                // is selected by then.
                presenter.loadUserInfo(AppConstants.sessionToken);
            }
        } else if (R.id.btnFresh == v.getId()) {
            // Fresh chain: by-type load ("91"), then onGoodsByTypeCompleted starts the detail
            // load, then onGoodsDetailCompleted starts the overview load with "91". Each stage
            // fills a different part of freshAdapter.
            if (v.isSelected())
                return;

            v.setSelected(true);
            btnWholeShop.setSelected(false);
            btnFood.setSelected(false);
            btnDepartmentStore.setSelected(false);
            btnRepast.setSelected(false);
            rltFreshRoot.setVisibility(View.VISIBLE);
            rltWholeShopRoot.setVisibility(View.GONE);
            rltFoodRoot.setVisibility(View.GONE);
            rltDepartmentStoreRoot.setVisibility(View.GONE);
            rltRepastRoot.setVisibility(View.GONE);
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            if (selectedStore != null) {
                // Type tabs pass "0" followed by the tab's id: fresh "91", food "92", department
                // store "93", repast "916". The same mapping is repeated in onCategoryMoreClick,
                // onDateSelected, onGoodsByTypeCompleted, onGoodsDetailCompleted, showGoodsAnalysisType and the
                // adapter constructors, so it has to change everywhere at once.
                presenter.loadGoodsAnalysisByType(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate(), "0", "91");
            } else {
                presenter.loadUserInfo(AppConstants.sessionToken);
            }
        }else if (R.id.btnFood == v.getId()) {
            // Same steps as the fresh tab, with id "92".
            if (v.isSelected())
                return;

            v.setSelected(true);
            btnFresh.setSelected(false);
            btnWholeShop.setSelected(false);
            btnDepartmentStore.setSelected(false);
            btnRepast.setSelected(false);
            rltFoodRoot.setVisibility(View.VISIBLE);

            rltFreshRoot.setVisibility(View.GONE);
            rltWholeShopRoot.setVisibility(View.GONE);
            rltDepartmentStoreRoot.setVisibility(View.GONE);
            rltRepastRoot.setVisibility(View.GONE);
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            if (selectedStore != null) {
                presenter.loadGoodsAnalysisByType(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate(), "0", "92");
            } else {
                presenter.loadUserInfo(AppConstants.sessionToken);
            }
        }else if (R.id.btnDepartmentStore == v.getId()) {
            // Same steps as the fresh tab, with id "93".
            if (v.isSelected())
                return;

            v.setSelected(true);
            btnFresh.setSelected(false);
            btnFood.setSelected(false);
            btnWholeShop.setSelected(false);
            btnRepast.setSelected(false);
            rltDepartmentStoreRoot.setVisibility(View.VISIBLE);

            rltFreshRoot.setVisibility(View.GONE);
            rltFoodRoot.setVisibility(View.GONE);
            rltWholeShopRoot.setVisibility(View.GONE);
            rltRepastRoot.setVisibility(View.GONE);
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            if (selectedStore != null) {
                presenter.loadGoodsAnalysisByType(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate(), "0", "93");
            } else {
                presenter.loadUserInfo(AppConstants.sessionToken);
            }
        } else if (R.id.btnRepast == v.getId()) {
            // Same steps as the fresh tab, with id "916". Repast is also the fallback id wherever
            // the code finds no type tab selected.
            if (v.isSelected())
                return;

            v.setSelected(true);
            btnFresh.setSelected(false);
            btnFood.setSelected(false);
            btnDepartmentStore.setSelected(false);
            btnWholeShop.setSelected(false);
            rltRepastRoot.setVisibility(View.VISIBLE);

            rltFreshRoot.setVisibility(View.GONE);
            rltFoodRoot.setVisibility(View.GONE);
            rltDepartmentStoreRoot.setVisibility(View.GONE);
            rltWholeShopRoot.setVisibility(View.GONE);
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            if (selectedStore != null) {
                presenter.loadGoodsAnalysisByType(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate(), "0", "916");
            } else {
                presenter.loadUserInfo(AppConstants.sessionToken);
            }
        }
    }


    @Override
    public void onGlobalLayout() {

        // Removed at the very start, because later layout passes, such as the panel visibility
        // changes below, would otherwise run this again and restart the load.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The initial state is the whole-shop tab selected with its panel visible, set the same
        // way a click on btnWholeShop would.
        btnWholeShop.setSelected(true);
        btnFresh.setSelected(false);
        btnFood.setSelected(false);
        btnDepartmentStore.setSelected(false);
        btnRepast.setSelected(false);
        rltWholeShopRoot.setVisibility(View.VISIBLE);
        rltFreshRoot.setVisibility(View.GONE);
        rltFoodRoot.setVisibility(View.GONE);
        rltDepartmentStoreRoot.setVisibility(View.GONE);
        rltRepastRoot.setVisibility(View.GONE);

        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        // selectedStore is normally still null on first layout, so this usually goes to
        // loadUserInfo, and showUserData then starts the whole-shop load.
        if (selectedStore != null) {
            presenter.loadGoodsAnalysisInfo(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate());
        } else {
            presenter.loadUserInfo(AppConstants.sessionToken);
        }
    }

    /**
     * A goodsId that does not parse, including null, becomes -1 instead of throwing. For example
     * "12" gives 12 and "abc" gives -1.
     */
    @Override
    public void onGoodsClick(String goodsId, String goodsName) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnHelperReadyListener) {
            ActionEvent event = new ActionEvent(108);
            StoreFilter param = new StoreFilter();
            long id;
            try {
                // Long.parseLong throws NumberFormatException for both null and non-numeric input,
                // so the single catch covers both cases.
                id = Long.parseLong(goodsId);
            } catch (NumberFormatException e) {
                id = -1;
                e.printStackTrace();
            }
            param.setGoodsId(id);
            param.setStore(queryParams.getStore());
            // The clicked goods' name travels in the goods name field. The date field keeps the
            // filter's own date.
            param.setGoodsName(goodsName);
            param.setStartDate(queryParams.getStartDate());
            event.data = param;
            // Event 108 opens the single-goods view. The activity gets the goods id and name, the
            // filter's store and date, and pageTag as the source marker.
            event.extra = pageTag;
            ((OnHelperReadyListener) activity).onHelperReady(event);
        }
    }

    @Override
    public void onIncMoreClick(List<IncDecList> goods) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnHelperReadyListener) {
            ActionEvent event = new ActionEvent(115);
            event.data = goods;
            event.extra = queryParams;
            // The same 115 event serves both lists. flag 1 marks the increase list and flag 0 the
            // decrease list, as in onDecMoreClick and onIncDecMoreClick.
            event.flag = 1;
            ((OnHelperReadyListener) activity).onHelperReady(event);
        }
    }

    @Override
    public void onDecMoreClick(List<IncDecList> goods) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnHelperReadyListener) {
            ActionEvent event = new ActionEvent(115);
            event.data = goods;
            event.extra = queryParams;
            event.flag = 0;
            ((OnHelperReadyListener) activity).onHelperReady(event);
        }
    }

    @Override
    public void onCategoryMoreClick(String category) {
        // Starts from "916", so both the repast tab and the whole-shop tab give "916". The checks
        // run in a different order than elsewhere, but only one button is ever selected, so the
        // result is the same. Example: fresh selected gives "91".
        String fgsId = "916";
        if (btnDepartmentStore.isSelected()) {
            fgsId = "93";
        } else if (btnFresh.isSelected()) {
            fgsId = "91";
        } else if (btnFood.isSelected()) {
            fgsId = "92";
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnHelperReadyListener) {
            // Event 113 opens the full category list for the current type id, with the shared
            // filter as data.
            ActionEvent event = new ActionEvent(113);
            event.data = queryParams;
            event.extra = fgsId;
            ((OnHelperReadyListener) activity).onHelperReady(event);
        }
    }

    @Override
    public void onCategoryItemClick(String categoryId, String categoryName, String typeId) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnHelperReadyListener) {
            // The clicked category's id and name are packed into a NamedPair, which goes with
            // event 114 as extra while the filter goes as data.
            NamedPair page = new NamedPair();
            page.setCode(categoryId);
            page.setTitle(categoryName);
            ActionEvent event = new ActionEvent(114);
            event.data = queryParams;
            event.extra = page;
            ((OnHelperReadyListener) activity).onHelperReady(event);
        }
    }

    @Override
    public void onGoodsItemClick(String goodsId, String goodsName, String deptId) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnHelperReadyListener) {
            ActionEvent event = new ActionEvent(108);
            StoreFilter param = new StoreFilter();
            Long id;
            try {
                id = Long.parseLong(goodsId);
            } catch (NumberFormatException e) {
                id = -1L;
                e.printStackTrace();
            }
            param.setGoodsId(id);
            param.setStore(queryParams.getStore());
            param.setGoodsName(goodsName);
            param.setStartDate(queryParams.getStartDate());
            event.data = param;
            event.extra = pageTag;
            ((OnHelperReadyListener) activity).onHelperReady(event);
        }
    }

    @Override
    public void onIncDecMoreClick(boolean isIncrease, List<IncDecList> doorList, String typeId) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnHelperReadyListener) {
            ActionEvent event = new ActionEvent(115);
            event.data = doorList;
            event.extra = queryParams;
            // isIncrease maps onto the same flag codes as the separate increase and decrease
            // clicks: true gives 1, false gives 0.
            if (isIncrease) {
                event.flag = 1;
            } else {
                event.flag = 0;
            }
            ((OnHelperReadyListener) activity).onHelperReady(event);
        }
    }

    @Override
    public void onDateSelected(String date, com.telnobex.sq.bean.respone.userbelongstores.Data store) {
        // The store and date from the picker replace the filter values that every later request
        // reads. The label is updated before the reload starts.
        queryParams.setStore(store);
        queryParams.setStartDate(date);
        txtvUpdateTime.setText(date);
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        if (selectedStore != null) {
            // Reloads only the current tab. The whole-shop tab starts the info chain, and a type
            // tab starts the by-type chain with its id. Example: food selected gives "92".
            if (btnWholeShop.isSelected()) {
                presenter.loadGoodsAnalysisInfo(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate());
            } else if (btnFresh.isSelected() || btnFood.isSelected() || btnDepartmentStore.isSelected() || btnRepast.isSelected()) {
                String deptId = "916";
                if (btnFresh.isSelected()) {
                    deptId = "91";
                } else if (btnFood.isSelected()) {
                    deptId = "92";
                } else if (btnDepartmentStore.isSelected()) {
                    deptId = "93";
                }
                presenter.loadGoodsAnalysisByType(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate(), "0", deptId);
            }
        } else {
            // Without user data, the date change is only kept in queryParams. The load that
            // follows showUserData picks it up.
            presenter.loadUserInfo(AppConstants.sessionToken);
        }
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        // The presenter hands over the whole response bean here. Only its body's info text is
        // shown as a long toast, and the loading dialog is closed because this does not continue
        // the chain.
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUserInfoCompleted() {
        // When user data did arrive, showUserData has already started the next load, which keeps
        // the dialog. Dismissing it is left to that chain, so this only closes the dialog when no
        // store was set.
        if (selectedStore == null)
            LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onGoodsInfoCompleted() {
        // Second step of the whole-shop chain. It asks for the overview with "0" as the type,
        // which marks the whole shop.
        presenter.loadOverViewIncAndDec(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate(), "0");
    }

    @Override
    public void onGoodsByTypeCompleted() {
        // Same mapping as onGoodsDetailCompleted. A selected whole-shop tab also falls back to "916".
        String fgsId = "916";
        if (btnFresh.isSelected()) {
            fgsId = "91";
        } else if (btnFood.isSelected()) {
            fgsId = "92";
        } else if (btnDepartmentStore.isSelected()) {
            fgsId = "93";
        }
        // Second step of a type-tab chain. It asks for the category detail for the same type id
        // that the by-type load used.
        presenter.loadGoodsAnalysisByTypeDetail(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate(), "0", fgsId);
    }

    @Override
    public void onGoodsDetailCompleted() {
        String fgsId = "916";
        if (btnFresh.isSelected()) {
            fgsId = "91";
        } else if (btnFood.isSelected()) {
            fgsId = "92";
        } else if (btnDepartmentStore.isSelected()) {
            fgsId = "93";
        }
        // Unlike onGoodsInfoCompleted, this passes the tab's id rather than "0" as the last argument.
        presenter.loadOverViewIncAndDec(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate(), fgsId);
    }

    @Override
    public void onOverviewCompleted() {
        // Closes the dialog when the presenter reports the overview step as finished.
        // showOverviewData also dismisses it, so dismissing twice has to be harmless.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void DoBackPress() {
        // Backing out of the loading dialog releases the presenter, which stops the running chain,
        // and closes the dialog. The fragment keeps its presenter reference afterwards.
        presenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUserData(Data dept) {
        // Stored first, so every later request and the null checks in the click handlers see the
        // store. Loading stays shown from the caller that started loadUserInfo.
        selectedStore = dept;
        if (btnWholeShop.isSelected()) {
            // Continues whichever tab was selected when the user info arrived. If no tab is
            // selected, nothing loads, and onUserInfoCompleted is left to close the dialog.
            presenter.loadGoodsAnalysisInfo(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate());
        } else if (btnFresh.isSelected() || btnFood.isSelected() || btnDepartmentStore.isSelected() || btnRepast.isSelected()) {
            String deptId = "916";
            if (btnFresh.isSelected()) {
                deptId = "91";
            } else if (btnFood.isSelected()) {
                deptId = "92";
            } else if (btnDepartmentStore.isSelected()) {
                deptId = "93";
            }
            presenter.loadGoodsAnalysisByType(selectedStore.getId(), queryParams.getStore().getStoreId(), queryParams.getStartDate(), "0", deptId);
        }
    }

    @Override
    public void showGoodsInfo(GoodsAnalysisInfoResponseBean bean) {
        // Shows only the info text of the whole-shop response bean. The table data arrives
        // separately through showGoodsInfoData.
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGoodsInfoData(com.telnobex.sq.bean.respone.goodsanalysisinfo.Data data) {
        // Fills the whole-shop list's attribute and sales rows. No notifyDataSetChanged is called
        // here; the redraw comes after the overview step.
        wholeShopAdapter.setGoodAttri(data.getGoodAttri());
        wholeShopAdapter.setMapDataList(data.getMapData());
    }

    @Override
    public void showGoodsInfoError(ApiException exp) {
        // Failures of the info request are only written to the crash log. None of the error
        // callbacks touches the loading dialog.
        CrashLog.log(exp.getMessage());
    }

    @Override
    public void showUserInfoError(ApiException exp) {
        CrashLog.log(exp.getMessage());
    }

    @Override
    public void showOverview(OverViewIncAndDecResponeBean bean) {
        // Shows the overview response's info text and closes the dialog.
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showOverviewData(com.telnobex.sq.bean.respone.overviewincanddec.Data data2) {
        // The increase and decrease lists go to the adapter of the current tab. For a type tab,
        // the adapter is created here if this is its first data, with the same id the loads used.
        if (btnFresh.isSelected()) {
            if (freshAdapter == null) {
                freshAdapter = new GoodsAnalysisAdapter3(this, "91");
                rccvFresh.setAdapter(freshAdapter);
            }
            freshAdapter.setIncList(data2.getIncreaseList());
            freshAdapter.setDecList(data2.getDecreaseList());
            // This is the last step of a load chain, so each branch redraws its list here.
            freshAdapter.notifyDataSetChanged();
        } else if (btnFood.isSelected()) {
            if (foodAdapter == null) {
                foodAdapter = new GoodsAnalysisAdapter3(this, "92");
                rccvFood.setAdapter(foodAdapter);
            }
            foodAdapter.setIncList(data2.getIncreaseList());
            foodAdapter.setDecList(data2.getDecreaseList());
            foodAdapter.notifyDataSetChanged();
        } else if (btnDepartmentStore.isSelected()) {
            if (departmentStoreAdapter == null) {
                departmentStoreAdapter = new GoodsAnalysisAdapter3(this, "93");
                rccvDepartmentStore.setAdapter(departmentStoreAdapter);
            }
            departmentStoreAdapter.setIncList(data2.getIncreaseList());
            departmentStoreAdapter.setDecList(data2.getDecreaseList());
            departmentStoreAdapter.notifyDataSetChanged();
        } else if (btnRepast.isSelected()) {
            if (repastAdapter == null) {
                repastAdapter = new GoodsAnalysisAdapter3(this, "916");
                rccvRepast.setAdapter(repastAdapter);
            }
            repastAdapter.setIncList(data2.getIncreaseList());
            repastAdapter.setDecList(data2.getDecreaseList());
            repastAdapter.notifyDataSetChanged();
        } else if (btnWholeShop.isSelected()) {
            // The whole-shop adapter always exists, so it needs no lazy creation and gets the
            // lists directly.
            wholeShopAdapter.setIncList(data2.getIncreaseList());
            wholeShopAdapter.setDecList(data2.getDecreaseList());
            wholeShopAdapter.notifyDataSetChanged();
        }
        // Dismissed after the data is applied, whichever tab was selected. This ends every load
        // chain.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showOverviewError(ApiException exp) {
        CrashLog.log(exp.getMessage());
    }

    @Override
    public void showGoodsDetailError(ApiException exp) {
        CrashLog.log(exp.getMessage());
    }

    @Override
    public void showGoodsDetail(GoodsAnalysisByType_DetailResponeBean bean) {
        // Shows the info text of the category-detail response.
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGoodsDetailData(com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.Data data1) {
        // The category list goes into the first section of the current type tab's adapter. The
        // else branch catches repast and any state where none of the first three tabs is selected.
        if (btnFresh.isSelected()) {
            if (freshAdapter == null) {
                freshAdapter = new GoodsAnalysisAdapter3(this, "91");
                rccvFresh.setAdapter(freshAdapter);
            }
            freshAdapter.setCategoryList(data1.getMapDataByTypeExtend());
            freshAdapter.notifyDataSetChanged();
        } else if (btnFood.isSelected()) {
            if (foodAdapter == null) {
                foodAdapter = new GoodsAnalysisAdapter3(this, "92");
                rccvFood.setAdapter(foodAdapter);
            }
            foodAdapter.setCategoryList(data1.getMapDataByTypeExtend());
            foodAdapter.notifyDataSetChanged();
        } else if (btnDepartmentStore.isSelected()) {
            if (departmentStoreAdapter == null) {
                departmentStoreAdapter = new GoodsAnalysisAdapter3(this, "93");
                rccvDepartmentStore.setAdapter(departmentStoreAdapter);
            }
            departmentStoreAdapter.setCategoryList(data1.getMapDataByTypeExtend());
            departmentStoreAdapter.notifyDataSetChanged();
        } else {
            // When the whole-shop tab is selected, this fallback also fills the repast adapter.
            if (repastAdapter == null) {
                repastAdapter = new GoodsAnalysisAdapter3(this, "916");
                rccvRepast.setAdapter(repastAdapter);
            }
            repastAdapter.setCategoryList(data1.getMapDataByTypeExtend());
            repastAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGoodsAnalysisByType(GoodsAnalysisByTypeResponseBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGoodsAnalysisType(com.telnobex.sq.bean.respone.goodsanalysisbytype.Data data) {
        // The first stage of a type-tab chain. It sets the tab adapter's attributes and sales
        // rows, creating the adapter on first use.
        if (btnFresh.isSelected()) {
            if (freshAdapter == null) {
                freshAdapter = new GoodsAnalysisAdapter3(this, "91");
                rccvFresh.setAdapter(freshAdapter);
            }
            freshAdapter.setGoodAttri(data.getGoodAttriByType());
            freshAdapter.setSalesDataList(data.getMapDataByType());
            freshAdapter.notifyDataSetChanged();
        } else if (btnFood.isSelected()) {
            if (foodAdapter == null) {
                foodAdapter = new GoodsAnalysisAdapter3(this, "92");
                rccvFood.setAdapter(foodAdapter);
            }
            foodAdapter.setGoodAttri(data.getGoodAttriByType());
            foodAdapter.setSalesDataList(data.getMapDataByType());
            foodAdapter.notifyDataSetChanged();
        } else if (btnDepartmentStore.isSelected()) {
            if (departmentStoreAdapter == null) {
                departmentStoreAdapter = new GoodsAnalysisAdapter3(this, "93");
                rccvDepartmentStore.setAdapter(departmentStoreAdapter);
            }
            departmentStoreAdapter.setGoodAttri(data.getGoodAttriByType());
            departmentStoreAdapter.setSalesDataList(data.getMapDataByType());
            departmentStoreAdapter.notifyDataSetChanged();
        } else {
            if (repastAdapter == null) {
                repastAdapter = new GoodsAnalysisAdapter3(this, "916");
                rccvRepast.setAdapter(repastAdapter);
            }
            repastAdapter.setGoodAttri(data.getGoodAttriByType());
            repastAdapter.setSalesDataList(data.getMapDataByType());
            repastAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGoodsByTypeError(ApiException exp) {
        // Errors of the by-type request are only logged, like the other error callbacks.
        CrashLog.log(exp.getMessage());
    }
}
