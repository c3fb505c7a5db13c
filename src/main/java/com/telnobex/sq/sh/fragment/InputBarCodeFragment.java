/*
 * Takes a typed barcode and, depending on the integer mode, either hands it straight back to the
 * host activity or looks it up through a UserApiPresenter and routes the result. onCreate
 * registers the fragment on the host activity's fragment stack and fetches the activity-scoped
 * GoodsNotesViewModel. onCreateView restores the mode and the item, shop and group values saved in
 * onSaveInstanceState, then binds the views and creates the presenter. The button handler in
 * onClick picks a path by mode. Lookup results come back through showBarCodeData or showBarCode,
 * which either open a goods detail screen or post an ActionEvent to the activity through
 * OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GNGoodsDetailFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GoodsNotesViewModel;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkAddGoodsFragment;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements MainView so the presenter can call back into it, but only showBarCode and
 * showBarCodeData act. The other view callbacks shown here are empty, and getDialog returns null.
 */
public class InputBarCodeFragment extends BaseFragment implements DialogInterface.OnClickListener, View.OnClickListener, MainView, DialogCallbacks.BackPressListener {

   /**
    * The fully qualified class name, in the same form this fragment reads from MkAddGoodsFragment
    * and GNGoodsDetailFragment to fill ActionEvent.fragmentName.
    */
   public static final String CLASS_NAME = InputBarCodeFragment.class.getName();
    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    public TextView txtvTitle;
    @BindView(R.id.btnInputBarCode)
    public Button btnInputBarCode;
    @BindView(R.id.edtBarCode)
    public EditText edtBarCode;
    /**
     * Stays null until initViews assigns a UserApiPresenter built with this fragment as its view.
     */
    UserInfoPresenter presenter;
    /**
     * Like itemId, shopId and shopName, this is set from outside and carried through
     * onSaveInstanceState. It is only read when it is forwarded in outgoing events.
     */
    public String groupId = null;
    /**
     * Holds the last barcode submitted in mode 6. showBarCodeData replaces it with the trimmed
     * code from a non-null result, and openGoodsDetail falls back on it when the result is null.
     */
    private String barCode;
    public String itemId = "";
    public String shopId = "";
    public String shopName = "";
    /**
     * Only its start and end dates are read; they are copied into the new StoreFilter sent with
     * event type 108.
     */
    StoreFilter goodsHelper = new StoreFilter();
    /**
     * Shared with the host activity. In mode 6 its goods list is scanned for a barcode that has
     * already been recorded.
     */
    private GoodsNotesViewModel viewModel;
    private int lastStatus = -1;
    /**
     * Selects how the button, the back area and swiping behave, and is saved under the key "flag".
     * onClick has branches for 3, 4, 5 and 6 and sends any other value to loadGoodsByBarCode.
     * showBarCodeData further splits 1 and 2 from the rest.
     */
    public int mode = 0;

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data body, boolean isShowingDailog) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showLogin(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl loginResponeBean) {

    }

    @Override
    public void showCode(CodeBody body) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void showPhone(PhoneBody body) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList bean) {

    }

    @Override
    public void showStores(StoreResponeBean baseStoresResponeBean) {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes res) {

    }

    /**
     * Closes the loading dialog opened by the default onClick path and shows the body's info text
     * as a long toast.
     */
    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), barCodeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> list) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showUserManage(UserManageBean bean) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {

    }

    @Override
    public void updatePhone(PhoneBody body) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean bean) {

    }

    @Override
    public void checkCode(CodeBody body) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList bean) {

    }

    @Override
    public void showFailure(ApiException excption, boolean isShowingDailog) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showFailure(ApiException e) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showMessage(String message, boolean hasCard) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> list) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> list) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void onUserInfoFinished() {

    }

    @Override
    public void onPasswordUpdateFinished() {

    }

    @Override
    public void onStoreListFinished() {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void onCardItemsFinished() {

    }

    @Override
    public void onReportTreeFinished() {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void startView() {

    }

    @Override
    public void showLoginEmpty() {

    }

    @Override
    public void showStoreListFailure(ApiException e) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException e) {

    }

    @Override
    public void showAppUrlFailure(ApiException e) {

    }

    @Override
    public void showCardItemsFailure(ApiException e) {

    }

    @Override
    public void showReportTreeFailure(ApiException e) {

    }

    @Override
    public void showCodeLoginFailure(ApiException apiException) {

    }

    @Override
    public void showUserInfoFailure(ApiException e) {

    }

    @Override
    public void showApiError(ApiException e) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Adds this fragment to the stack of whichever of the three host activities applies. The
     * contains check keeps a repeated onCreate from adding it twice, and any other host gets no
     * registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
            }
        } else if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            if (!((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.add(this);
            }
        }else if(getActivity() instanceof Assistant_MarketSurveyActivity){
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // The activity is the owner, so every fragment that asks the same activity for
        // GoodsNotesViewModel gets this same instance.
        viewModel = ViewModelProviders.of(getActivity()).get(GoodsNotesViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inputbarcode, container, false);
        // Restores the values written in onSaveInstanceState. Without saved state, the field
        // values set before attachment stay as they are.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
            itemId = savedInstanceState.getString("id");
            shopId = savedInstanceState.getString("shopId");
            shopName = savedInstanceState.getString("shopName");
            groupId = savedInstanceState.getString("groupId");
        }
        initViews(view);
        return view;
    }

    /**
     * Must run after inflation: binding fills the view fields before the listeners and title are
     * set, and the presenter is created here with this fragment as its view.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);
        txtvTitle.setText("输入条码");
        presenter = new UserApiPresenter(this);
        rltBackRoot.setOnClickListener(this);
        btnInputBarCode.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The keys here must match the ones read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", mode);
        outState.putString("id", itemId);
        outState.putString("shopId", shopId);
        outState.putString("shopName", shopName);
        outState.putString("groupId", groupId);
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
     * Releases the presenter and hides any loading dialog still open from a lookup before the view
     * is torn down.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.release();
        LoadingDialog.getInstance().dismissLoading();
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

    /**
     * The back area only sends an event when the host implements OnHelperReadyListener: event 88
     * in mode 6 and 101 otherwise.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof OnHelperReadyListener) {
                if (mode == 6) {
                    ActionEvent event = new ActionEvent(88);
                    ((OnHelperReadyListener) activity).onHelperReady(event);
                } else {
                    ActionEvent event = new ActionEvent(101);
                    ((OnHelperReadyListener) activity).onHelperReady(event);
                }
            }
        } else if (R.id.btnInputBarCode == v.getId()) {
            // Empty text shows a toast and nothing else. The text is not trimmed, so a code of
            // only spaces passes this check.
            String barCode = edtBarCode.getText().toString();
            if(!"".equals(barCode)){
                // Modes 3 and 5 post a ResultItem with codes 6 and 9 on the default EventBus and
                // then close the screen through the activity's back handling.
                if (mode == 3) {
                    EventBus.getDefault().post(new ResultItem("", barCode, 6));
                    getActivity().onBackPressed();
                } else if (mode == 4) {
                    // Mode 4 asks the host to open MkAddGoodsFragment with the barcode as its
                    // value, without a lookup.
                    ActionEvent event = new ActionEvent(1);
                    event.fragmentName = MkAddGoodsFragment.CLASS_NAME;
                    event.value = barCode;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                } else if (mode == 5) {
                    EventBus.getDefault().post(new ResultItem("", barCode, 9));
                    getActivity().onBackPressed();
                } else if (mode == 6) {
                    // Mode 6 keeps the raw code so openGoodsDetail can still use it if the lookup
                    // returns no data. No loading dialog is shown on this path.
                    this.barCode = barCode;
                    presenter.loadGoodsByIdOrBarCode("", barCode);
                } else {
                    // Default path: this fragment is passed to the loading dialog as its
                    // back-press listener, which leads to DoBackPress.
                    LoadingDialog.getInstance().showLoading(getContext(), "", this);
                    presenter.loadGoodsByBarCode(barCode);
                }
            }else {
                Toast.makeText(getActivity(),"您所传的条码为空，请核实！",Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Because the mode 6 branch posts event 88 whenever swiping is queried, a swipe query has the
     * same effect as tapping the back area. Other modes defer to BaseFragment.
     */
    @Override
    public boolean isSwipeEnabled() {
        if (mode == 6) {
            ActionEvent event = new ActionEvent(88);
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            return false;
        }
        return super.isSwipeEnabled();
    }


    /**
     * Receives the lookup result for both loadGoodsByIdOrBarCode in mode 6 and loadGoodsByBarCode
     * in the other modes.
     */
    @Override
    public void showBarCodeData(Data body) {
        LoadingDialog.getInstance().dismissLoading();
        // In mode 6 a null body is not treated as not-found: the typed barcode is still checked
        // and the detail screen still opens with it.
        if (mode == 6) {
            if (body != null) {
                barCode = body.getBarCode().trim();
            }
            //判断商品是否已存在
            boolean isExist = false;
            // The comparison is an exact equals against each recorded barcode. For example, " 123"
            // typed with a null result would not match a recorded "123".
            for (NoteGoods goods : viewModel.getGoodsList().getValue()) {
                if (goods.getBarcode().equals(barCode)) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                // On a match the user must confirm; "添加" leads to onAddGoodsConfirmed and "取消" to
                // onAddGoodsCancelled.
                ConfirmDialog.showDialog(getContext(), "提示", "取消", "添加", "该商品已记录，是否继续添加？", v -> onAddGoodsConfirmed(body, v),view -> onAddGoodsCancelled(view));
            } else {
                openGoodsDetail(body);
            }
        } else {
            // Outside mode 6, a null body or a null or empty goods name counts as not found and
            // shows an alert. Its button is handled by onClick(DialogInterface, int).
            if (body == null || body.getGoodsName() == null || "".equals(body.getGoodsName())) {
                new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("系统暂未添加该商品").setPositiveButton("确定", this).show();
            } else {
                FragmentActivity activity = getActivity();
                // Modes 1 and 2 build the same event except for its type, 15 or 19, carrying
                // itemId, shopId, the goods id and shopName.
                if (mode == 1 || mode == 2) {
                    ActionEvent event = new ActionEvent(15);
                    if (mode == 2) {
                        event = new ActionEvent(19);
                    }
                    event.obj = itemId;
                    event.data = shopId;
                    event.value = body.getGoodsId();
                    event.name = shopName;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                } else {
                    // Every other mode sends a date-filtered request, but only when the host
                    // implements OnHelperReadyListener.
                    if (null != activity && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent();
                        StoreFilter helper = new StoreFilter();
                        // A goods id that does not parse as a long is logged and sent as -1; for
                        // example "42" gives 42 and "abc" gives -1.
                        long goodsId = -1;
                        try {
                            goodsId = Long.parseLong(body.getGoodsId());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        helper.setGoodsId(goodsId);
                        helper.setStartDate(goodsHelper.getStartDate());
                        helper.setGoodsName(body.getGoodsName());
                        helper.setEndDate(goodsHelper.getEndDate());

                        // Type 108 carries the new filter as data and groupId as extra.
                        event.type = 108;
                        event.data = helper;
                        event.extra = groupId;
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }
                }
            }
        }
    }

    /**
     * Confirm action of the duplicate prompt: closes it, then continues to the detail screen as if
     * no duplicate existed.
     */
    private void onAddGoodsConfirmed(Data body, View v) {
        ConfirmDialog.dismissDialog();
        openGoodsDetail(body);
    }

    /**
     * Cancel action only closes the prompt, so the user stays on this screen.
     */
    private static void onAddGoodsCancelled(View v) {
        ConfirmDialog.dismissDialog();
    }

    /**
     * Asks the host to open GNGoodsDetailFragment. With no lookup data it sends only the trimmed
     * typed barcode; otherwise it sends the result's barcode, with the goods name as extra.
     */
    void openGoodsDetail(Data data) {
        if (data == null) {
            ActionEvent event = new ActionEvent(1);
            event.fragmentName = GNGoodsDetailFragment.CLASS_NAME;
            event.data = barCode.trim();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            return;
        }
        ActionEvent event = new ActionEvent(1);
        event.fragmentName = GNGoodsDetailFragment.CLASS_NAME;
        event.data = data.getBarCode();
        event.extra = data.getGoodsName();
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    /**
     * Reached through the loading dialog's back-press listener. It releases the presenter and
     * closes the dialog.
     */
    @Override
    public void DoBackPress() {
        presenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Button of the not-found alert; it only dismisses the dialog and leaves the typed code in
     * place.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
