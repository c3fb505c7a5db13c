/*
 * Shows a data-export screen: tapping the export row opens the shared loading dialog and calls
 * presenter.exportGoods(). The result comes back as an EventBus KeyValuePair delivered to
 * refresh() on the main thread, which opens a share popup for msg.key or, when no loading dialog
 * is present, shows a toast instead. In onCreate the fragment adds itself to the host
 * Assistant_FreshActivity's backStack and registers with EventBus, and onDestroy unregisters it.
 * The layout is inflated and bound once and cached in rootView, so it must be detached from its
 * old parent in onDestroyView before it can be returned again. Most FreshAssistantView callbacks
 * are left empty.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.event.KeyValuePair;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreshDataPortFragment extends BaseFragment
        implements View.OnClickListener, FreshAssistantView, DialogCallbacks.BackPressListener {
    public static final String CLASS_NAME = FreshDataPortFragment.class.getName();
    /**
     * Inflated layout kept for the fragment's lifetime, so binding, presenter creation and
     * listener setup in initViews happen only on the first onCreateView.
     */
    private View rootView;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.export_ll)
    LinearLayout export_ll;
    @BindView(R.id.creat_data_ll)
    LinearLayout creat_data_ll;

    /**
     * Host context saved in onAttach; the toasts and the loading dialog use it.
     */
    private Context context;

    /**
     * Created once in initViews and released in onDestroyView.
     */
    private IFreshAssistantPresenter presenter;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment registers itself only with an Assistant_FreshActivity host, and the
        // contains check keeps the same instance from being added to backStack twice.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
            }
        }

        // EventBus rejects registering a subscriber that is already registered, so the guard makes
        // a repeated onCreate harmless; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate and bind only once; every later call returns the same cached view.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_fresh_port, container, false);

            initViews(rootView);

        }
        return rootView;

    }

    private void initViews(View view) {
        // Fills the @BindView fields through FreshDataPortFragment_ViewBinding; it has to run
        // before the listeners below touch those fields.
        ButterKnife.bind(this, view);
        presenter = new FreshAssistantPresenter(this);
        creat_data_ll.setOnClickListener(this::onClick);
        export_ll.setOnClickListener(this::onClick);
        rltBackRoot.setOnClickListener(this::onClick);
        txtvTitle.setText("数据导出");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
     * The cached rootView is first removed from its current parent, because a view that still has
     * a parent cannot be added to the new container when onCreateView returns it again; the
     * presenter is released afterwards.
     */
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
        // Matches the registration made in onCreate, so refresh() stops receiving events once the
        // fragment is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }


    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showUploadMessage(String msg) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantResList) {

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
     * Last share popup opened by refresh(); kept so that a repeated event does not stack a second
     * popup on a visible one.
     */
    ShareExcelWin shareExcelWin;

    /**
     * Receives the export result on the main thread because it touches views and dialogs. When the
     * loading dialog exists, a ShareExcelWin built with msg.key is shown at the bottom of this
     * fragment's view with a y offset of -300. Either way the loading dialog is dismissed at the
     * end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(final KeyValuePair msg) {
        // No loading dialog left: only tell the user where to find the exported file
        if (LoadingDialog.getInstance().getDialog() == null) {
            SysUtils.showToast(context, "后台下载成功，请前往发现-Excel导出查看！");
        } else {
            // A new popup is created only when none exists yet or the previous one is no longer
            // showing.
            if (null == shareExcelWin || (!shareExcelWin.isShowing())) {
                shareExcelWin = new ShareExcelWin(getActivity(), null, msg.key);
                shareExcelWin.showAtLocation(getView(), Gravity.BOTTOM, 0, -300);
            }
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    /**
     * Passed to showLoading in onClick as the back-press callback, so pressing back while an
     * export is running closes the loading dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * The back row delegates to the activity's back handling, the export row starts the export
     * behind the loading dialog, and the create-data row only shows a toast.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.export_ll == v.getId()) {
            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            presenter.exportGoods();
        }  else if (R.id.creat_data_ll == v.getId()) {
            SysUtils.showToast(context, "该功能暂未开放，敬请期待");
        }
    }

    /**
     * API errors only close the loading dialog; no message is shown to the user.
     */
    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
    }

}
