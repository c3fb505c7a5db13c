/*
 * Loads a status-filtered list of goods and shops through FreshAssistantPresenter, shows the goods
 * in a ListView, and passes the user's goods and shop choice to the hosting activity as an
 * ActionEvent. onCreateView inflates and binds the layout once, and initView creates the presenter
 * and calls loadData. loadData shows the loading dialog and requests data using statusType. The
 * presenter answers through showAuthShopAndGoodsList or showApiError; both close the dialog, and
 * the first refills goodsList and shopList. statusType, shopList and selectedGoods are shared
 * between the click handlers and the response handler, and a SelectionInfo event with count 3
 * reloads the list.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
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
import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.CompyWin;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.GoodsAdapter;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the title bar and the popups it creates, and as the item
 * listener for the goods list and the popup lists; onClick and onItemClick tell their sources
 * apart by view id.
 */
public class SingleValFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, DialogCallbacks.BackPressListener {
    public final static String CLASS_NAME = SingleValFragment.class.getName();
    /**
     * Saved under the key "flag" in onSaveInstanceState and restored in onCreateView; no other
     * code in this class reads it.
     */
    public int flag = 0;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    @BindView(R.id.choose_statu_ll)
    LinearLayout choose_statu_ll;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;


    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.choose_statu_tv)
    TextView choose_statu_tv;

    private Context context;
    private View rootView;
    private CommonMoreWin moreWin;

    private IFreshAssistantPresenter presenter;
    private GoodsAdapter adapter;
    private CompyWin compyWin;
    /**
     * The goods row tapped last, kept so that a later shop tap in CompyWin can send it together
     * with the chosen shop.
     */
    private GoodsList selectedGoods;
    /**
     * Shops from the last successful response, replaced as a whole on each success; it is null
     * until the first success.
     */
    private List<ShopList> shopList;
    private TaskWin taskWin;
    /**
     * Status code sent with every list request: "1" for the first filter item and "0" for the
     * second; it starts as "1".
     */
    private String statusType = "1";
    /**
     * This one list instance is handed to GoodsAdapter, so responses clear and refill it in place
     * rather than reassigning it; that lets notifyDataSetChanged show the new rows.
     */
    private List<GoodsList> goodsList = new LinkedList<>();

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When hosted by Assistant_FreshActivity, the fragment adds itself to that activity's
        // backStack, and the contains check keeps it from being added twice.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
            }
        }
        // EventBus throws if a subscriber registers twice, so the check makes a repeated onCreate
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so a later onCreateView on the same instance returns it
        // without rebinding or reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_list, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View v) {
        ButterKnife.bind(this, v);

        this.presenter = new FreshAssistantPresenter(this);
        more_action_rl.setVisibility(View.VISIBLE);
        more_action_rl.setOnClickListener(this::onClick);

        choose_statu_tv.setOnClickListener(this::onClick);
        rltBackRoot.setOnClickListener(this::onClick);
        loadData();
    }

    /**
     * Shows the loading dialog before the request. showAuthShopAndGoodsList or onError dismisses it, and
     * back press dismisses it early through DoBackPress.
     */
    void loadData() {
        txtvTitle.setText("个单量采集");
        fresh_lv.setOnItemClickListener(this::onItemClick);
        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
        // The result arrives in showAuthShopAndGoodsList on success or in showApiError on failure.
        presenter.loadFreshAuthShopAndGoodsList(statusType);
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

    /**
     * Detaches the cached rootView from its old container so the next onCreateView can return it
     * into a new one.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering happens here rather than in onDestroyView, so refresh events still arrive
        // while the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Runs on the main thread because it touches the dialog. Only a count of 3 reloads, with the
     * current statusType; any other count is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo selectionInfo) {

        if (selectionInfo.count == 3) {
            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            presenter.loadFreshAuthShopAndGoodsList(statusType);
        }

    }

    /**
     * Passed as the back-press callback to every showLoading call, so back closes the dialog; the
     * request itself is not cancelled here.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.more_action_rl == view.getId()) {

            // The more-actions popup is built on the first tap and reused afterwards. Its button
            // returns to onClick under the id win_btn.
            if (moreWin == null) {
                List<String> tasks = new LinkedList<>();
                tasks.add("数据导出");
                List<Integer> actions = new LinkedList<>();
                actions.add(R.drawable.export_excel);
                moreWin = new CommonMoreWin(context, this::onClick, tasks, actions);
            }
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.choose_statu_tv == view.getId()) {
            // The status popup is rebuilt on each tap. Its item taps return to onItemClick under
            // lv_task_list, and dismissing it clears the selected state set on the next line.
            List<String> items = new LinkedList<>();
            items.add("全部");
            items.add("待采集");
            choose_statu_tv.setSelected(true);
            taskWin = new TaskWin(context, this::onItemClick, items, 5, statusType, null, null);
            taskWin.setOnDismissListener(this::resetStatusSelected);
            taskWin.showAsDropDown(choose_statu_tv);
        } else if (R.id.win_btn == view.getId()) {

            // The button text is compared with the label the popup was built with; a match sends
            // ActionEvent(3) to the host activity, which must implement OnHelperReadyListener.
            if (moreWin != null && moreWin.isShowing())
                moreWin.dismiss();

            //数据导出
            if (((Button) view).getText().toString().equals("数据导出")) {
                ActionEvent message = new ActionEvent(3);
                ((OnHelperReadyListener) getActivity()).onHelperReady(message);
            }
        }


    }

    private void resetStatusSelected() {
        choose_statu_tv.setSelected(false);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.fresh_lv) {
            // If AllStoreNum is above 1 (for example "3"), the shop chooser opens. For "1" or "0",
            // ActionEvent(2) is sent at once; a non-numeric value makes parseInt throw
            // NumberFormatException.
            selectedGoods = (GoodsList) parent.getAdapter().getItem(position);
            if (Integer.parseInt(selectedGoods.getAllStoreNum()) > 1) {
                compyWin = new CompyWin(context, this::onItemClick, shopList);
                compyWin.showAtLocation(fresh_lv, Gravity.CENTER, 0, 0);
            }else {
                ActionEvent msg = new ActionEvent(2);
                // The payload stays unset when shopList is null or empty, so only the goods are
                // sent.
                if(shopList!=null&&shopList.size()>0)
                msg.payload =shopList.get(0);
                msg.secondary = selectedGoods;
                ((OnHelperReadyListener) getActivity()).onHelperReady(msg);
            }

        } else if (parent.getId() == R.id.login_compy_lv) {
            // The shop chosen in CompyWin is paired with selectedGoods from the earlier goods tap.
            if (compyWin != null && compyWin.isShowing()) {
                compyWin.dismiss();
            }
            ShopList shopLis = (ShopList) parent.getAdapter().getItem(position);
            ActionEvent msg = new ActionEvent(2);
            msg.payload = shopLis;
            msg.secondary = selectedGoods;

            ((OnHelperReadyListener) getActivity()).onHelperReady(msg);

        } else if (parent.getId() == R.id.lv_task_list) {
            if (taskWin != null) {
                taskWin.dismiss();
            }
            // Maps the shown label to its status code; a label that matches neither item is used
            // unchanged as the code.
            String statusType_ = (String) parent.getAdapter().getItem(position);

            if (statusType_.equals("全部")) {
                statusType_ = "1";
            } else if (statusType_.equals("待采集")) {
                statusType_ = "0";
            }

            // Choosing the status already in effect does nothing: no request is sent and the label
            // stays as it is.
            if (statusType.equals(statusType_)) {
                return;
            }
            statusType = statusType_;
            // The label shows the item text, while statusType holds its code.
            choose_statu_tv.setText("" + parent.getAdapter().getItem(position));
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
            presenter.loadFreshAuthShopAndGoodsList(statusType);
        }

    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes freshAssistantRes) {

        // Success needs a non-null response with body code 0. Any other code closes the dialog and
        // toasts the body's info, and a null response only closes the dialog.
        if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 0) {

            shopList = freshAssistantRes.getBody().getData().getShopList();

            // A null goods list keeps the previous rows, while shopList is still replaced.
            if (freshAssistantRes.getBody().getData().getGoodsList() != null) {
                goodsList.clear();
                goodsList.addAll(freshAssistantRes.getBody().getData().getGoodsList());
            }

            // The adapter is created around goodsList on the first success; later successes only
            // notify it.
            if (adapter == null) {
                adapter = new GoodsAdapter(context, goodsList);
                fresh_lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // emp_ll is attached only after a successful response; from then on the ListView shows
            // it whenever goodsList is empty.
            fresh_lv.setEmptyView(emp_ll);

            LoadingDialog.getInstance().dismissLoading();
        } else {
            LoadingDialog.getInstance().dismissLoading();
            if (freshAssistantRes != null)
                SysUtils.showToast(context, freshAssistantRes.getBody().getInfo());
        }
    }


    /**
     * These remaining FreshAssistantView callbacks are empty, so responses to other presenter
     * requests change nothing on this screen.
     */
    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showUploadMessage(String messages) {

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


    /**
     * Error path for every request made here: it closes the dialog and toasts the exception's
     * message, and goodsList and shopList keep their previous contents.
     */
    @Override
    public void showApiError(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error.getErrorMessage());
    }
}
