/*
 * Shows a fixed two-row menu inside Assistant_FreshActivity and turns a row tap into an
 * ActionEvent handed to the hosting activity. onCreate registers the fragment in the activity's
 * backStack. onCreateView inflates the layout once and caches it in rootView, and initViews binds
 * the views with ButterKnife, creates a FreshAssistantPresenter and fills the list. The presenter
 * is released in onDestroyView. Of the FreshAssistantView callbacks, only showApiError has a body.
 * The host activity must implement OnHelperReadyListener, because onItemClick casts to it.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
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

/****
 * @Description:生鲜助手 库存报损
 */
public class InventoryReportingFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, DialogCallbacks.BackPressListener {
    /**
     * Fully qualified class name kept as a literal string; it is not derived from the class, so it
     * must be edited by hand if the package or class is renamed.
     */
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.freshassistant.InventoryReportingFragment";

    /**
     * Cached inflated view. Once it is set, onCreateView returns it again instead of inflating, so
     * a recreated view keeps the same widgets and bindings.
     */
    private View rootView;
    /**
     * Context saved in onAttach; showApiError uses it for the toast.
     */
    private Context context;
    /**
     * Saved to the instance state under the key "flag" and restored in onCreateView; nothing else
     * in this class reads or changes it.
     */
    public  int flag=0;
    private IFreshAssistantPresenter presenter;
    private ClaimantAdapter adapter;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an Assistant_FreshActivity host gets the registration, and the contains check keeps
        // each fragment instance in backStack at most once.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);
            // flag is restored only on the first inflation. When rootView is already cached, this
            // branch is skipped and the saved state is not read.
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View rootView) {
        // Binding must come before the listener and adapter setup, because the @BindView fields
        // are null until this call.
        ButterKnife.bind(this, rootView);
        // The presenter receives this fragment as its FreshAssistantView, so its results come back
        // through the show and showApiError callbacks below.
        presenter = new FreshAssistantPresenter(this);

        rltBackRoot.setOnClickListener(this);
        initData();
    }

    void initData(){
        txtvTitle.setText("库存报损");
        fresh_lv.setOnItemClickListener(this);
        // The rows are labelled by these strings, and onItemClick compares against the same
        // literals, so a label change here must be mirrored there.
        LinkedList<String> list = new LinkedList<>();
        list.add("创建报损");
        list.add("报损记录");
        adapter = new ClaimantAdapter(getContext(),list);
        fresh_lv.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore of "flag" in onCreateView.
        outState.putInt("flag", flag);
    }

    @Override
    public void processMessage(Message mes) {

    }


    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        // Detaches the cached rootView from its current parent so that onCreateView can return it
        // into a new container.
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void DoBackPress() {
        // Back-press callback from DialogCallbacks.BackPressListener; it closes the shared loading
        // dialog.
        LoadingDialog.getInstance().dismissLoading();
    }
    @Override
    public void onClick(View v) {
        // Only rltBackRoot is given this listener, and a tap on it goes through the activity's
        // normal back handling.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showUploadMessage(String message) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantList) {

    }

    @Override
    public void showCollectionSaved(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showClaimCategoryList(FreshAssistantResList freshAssistantList) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showMyCategoryList(FreshAssistantResList freshAssistantList) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList freshAssistantList) {

    }

    @Override
    public void showClaimShipList(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showClaimShipInserted(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showClaimShipUpdated(FreshAssistantRes freshAssistant) {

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
    public void showMyVenderList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showVenderList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showVendersInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showVenderDeleted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is identified by its adapter item string, not by its position.
        if(parent.getId()==R.id.fresh_lv) {
            String item = (String) parent.getAdapter().getItem(position);
            if (item.equals("创建报损")) {
                // The first label sends ActionEvent 14. The second label sends ActionEvent 15 with
                // number set to 0. The activity's onHelperReady decides what happens for each.
                ActionEvent actionEvent = new ActionEvent(14);
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else if (item.equals("报损记录")) {
                ActionEvent actionEvent = new ActionEvent(15);
                actionEvent.number = 0;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }
        }
    }

    @Override
    public void showApiError(ApiException ex) {
        // Closes any loading dialog before showing the exception message as a toast.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, ex.getMessage());
    }
}
