/*
 * Shows the entry menu of the purchase claim feature, and its entries depend on whether the
 * current user is a purchasing person. setupViews shows a loading dialog and asks the presenter to
 * check the user. showPurchasingPerson then fills the list with three entries for a purchasing
 * person or two otherwise. Tapping an entry sends an ActionEvent to the host activity, which
 * handles the navigation. Every other FreshAssistantView callback does nothing on this screen.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter2.ClaimantAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;

/**
 * 鲜物助手申偿
 */

public class ClaimantFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, DialogCallbacks.BackPressListener {

    public static final String CLASS_NAME = ClaimantFragment.class.getName();
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    /**
     * Saved under the key "flag" in onSaveInstanceState and restored in onCreateView; nothing else
     * in this class reads it.
     */
    public int currentFlag = 0;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    private View rootView;
    private Context context;
    private ClaimantAdapter adapter;
    /**
     * Created in initViews and released in onDestroyView.
     */
    private IFreshAssistantPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment to the host activity's backStack only once, even if onCreate runs
        // again for the same instance.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, state restore and binding happen only once, and later calls return the cached
        // view, so a saved flag is applied only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);
            if (savedInstanceState != null) {
                currentFlag = savedInstanceState.getInt("flag");
            }
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);

        presenter = new FreshAssistantPresenter(this);

        rltBackRoot.setOnClickListener(this);
        setupViews();
    }

    void setupViews() {

        txtvTitle.setText("采购申偿");
        // Sets a top margin from the dp_10 dimension on the refresh layout. The cast requires the
        // layout's parent to be a ConstraintLayout, and the pixel value from getDimension is
        // truncated to an int.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) smart_refresh.getLayoutParams();
        lp.setMargins(0, (int) getResources().getDimension(R.dimen.dp_10), 0, 0);

        fresh_lv.setOnItemClickListener(this);

        // Closed in showPurchasingPerson once the menu is built, in onError, or on back press.
        LoadingDialog.getInstance().showLoading(context, "加载中", this);

        // The menu is built in showPurchasingPerson; the other FreshAssistantView callbacks do
        // nothing on this screen.
        presenter.checkPurchasingPerson();

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes individual) {

    }

    @Override
    public void showClaimCategoryList(FreshAssistantResList individuals) {

    }

    @Override
    public void showCollectionSaved(FreshAssistantRes individual) {

    }

    @Override
    public void showMyCategoryList(FreshAssistantResList individuals) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes individual) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList individuals) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes individual) {


        // A non-zero code means the check failed: the server's info text is shown and the list
        // stays empty.
        if (individual.getBody().getCode() != 0) {
            SysUtils.showToast(getContext(), individual.getBody().getInfo());
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        LinkedList<String> lst = new LinkedList<>();
        // The flag is compared with the string "1"; any other value gives the two-entry menu.
        if(individual.getBody().getData().getIsPurchasingPerson().equals("1")){
            lst.add("查看申偿单");
            lst.add("我的采购类别");
            lst.add("我的供应商");
        }else {
            lst.add("创建申偿");
            lst.add("我的申偿单");
        }

        // A new adapter replaces any earlier one each time a check result arrives.
        adapter = new ClaimantAdapter(getContext(), lst);
        fresh_lv.setAdapter(adapter);

        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void showClaimShipList(FreshAssistantRes individual) {

    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes individual) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList individuals) {

    }

    @Override
    public void showClaimShipInserted(FreshAssistantRes individual) {

    }

    @Override
    public void showClaimShipUpdated(FreshAssistantRes individual) {

    }

    @Override
    public void showClaimShipDetail(FreshAssistantRes individual) {

    }

    @Override
    public void showChargePersonList(FreshAssistantRes individual) {

    }

    @Override
    public void showClaimShipChecked(FreshAssistantRes individual) {

    }

    @Override
    public void showMyVenderList(FreshAssistantRes individual) {

    }

    @Override
    public void showVenderList(FreshAssistantRes individual) {

    }

    @Override
    public void showVendersInserted(FreshAssistantRes individual) {

    }

    @Override
    public void showVenderDeleted(FreshAssistantRes individual) {

    }


    @Override
    public void showUploadMessage(String msg) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", currentFlag);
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
        if (presenter != null) {
            presenter.release();
        }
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
    public void onHelperReady(ActionEvent actionEvent) {

    }

    /**
     * 后退取消操作
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            this.getActivity().onBackPressed();
        }
    }

    /**
     * Dispatches on the label text, so these strings must match the ones added in
     * showPurchasingPerson exactly. The host activity must implement OnHelperReadyListener, or the
     * cast throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.fresh_lv:
                // Labels map to ActionEvent codes: the create entry to 5, both claim-list entries
                // to 6, categories to 7 and suppliers to 9.
                String item = (String) parent.getAdapter().getItem(position);
                if (item.equals("创建申偿")) {
                    ActionEvent actionEvent = new ActionEvent(5);
                    ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
                } else if (item.equals("查看申偿单")) {

                    ActionEvent actionEvent = new ActionEvent(6);
                    // number tells apart the two entries that share code 6: 0 for the
                    // purchasing-person list and 1 for the user's own list.
                    actionEvent.number = 0;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

                } else if (item.equals("我的申偿单")) {

                    ActionEvent actionEvent = new ActionEvent(6);
                    actionEvent.number = 1;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

                } else if (item.equals("我的采购类别")) {

                    ActionEvent actionEvent = new ActionEvent(7);
                    ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

                }else if(item.equals("我的供应商")){

                    ActionEvent actionEvent = new ActionEvent(9);
                    ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

                }
                break;
        }
    }


    @Override
    public void showApiError(ApiException e) {
        // Closes the dialog opened in setupViews and shows the error text; the menu stays empty.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

}
