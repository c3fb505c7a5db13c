/*
 * Shows one fresh-goods claim, loaded by claimId, and lets the user confirm, delete or audit it
 * depending on flag. initViews calls updateViewsByFlag(true), which shows the loading dialog and
 * asks the presenter for the claim. The answer arrives in showClaimShipDetail, which replaces flag
 * with the server's value, re-applies the layout and fills the views. Supplier, compensation type
 * and purchaser choices are requested from the host activity through OnHelperReadyListener, and
 * the chosen ids come back as RefreshEvents on the EventBus. sure_btn and the delete confirmation
 * send requests through the presenter; showClaimShipChecked and showClaimShipUpdated handle the
 * results, post RefreshEvent(113) and usually navigate back.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every interactive view and as the presenter's view. Of the
 * FreshAssistantView callbacks, only showClaimShipDetail, showClaimShipUpdated,
 * showClaimShipChecked and showApiError do any work. Views are bound by ButterKnife in initViews,
 * so no bound field may be touched before onCreateView has run once.
 */
public class DetailClaimantFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, DialogCallbacks.BackPressListener {


    public static final String CLASS_NAME = DetailClaimantFragment.class.getName();
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.claiman_shop_rl)
    RelativeLayout claiman_shop_rl;
    @BindView(R.id.claiman_come_rl)
    RelativeLayout claiman_come_rl;
    @BindView(R.id.claiman_type_rl)
    RelativeLayout claiman_type_rl;
    @BindView(R.id.claiman_why_rl)
    RelativeLayout claiman_why_rl;
    @BindView(R.id.audit_ll)
    LinearLayout audit_ll;
    @BindView(R.id.audit_compensation_rl)
    RelativeLayout audit_compensation_rl;
    @BindView(R.id.supplier_rl)
    RelativeLayout supplier_rl;
    @BindView(R.id.count_compensation_rl)
    RelativeLayout count_compensation_rl;
    @BindView(R.id.dsc_rl)
    RelativeLayout dsc_rl;
    @BindView(R.id.sure_area_ll)
    LinearLayout sure_area_ll;
    @BindView(R.id.sure_again_rl)
    RelativeLayout sure_again_rl;

    @BindView(R.id.claiman_shop)
    TextView claiman_shop;
    @BindView(R.id.claiman_come_show)
    TextView claiman_come_show;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_good)
    TextView claiman_good;
    @BindView(R.id.claiman_time)
    TextView claiman_time;
    @BindView(R.id.claiman_tv)
    TextView claiman_tv;
    @BindView(R.id.claiman_why)
    TextView claiman_why;
    @BindView(R.id.why_creater_tv)
    TextView why_creater_tv;
    @BindView(R.id.audit_result_pass)
    TextView audit_result_pass;
    @BindView(R.id.supplier_tv)
    TextView supplier_tv;
    @BindView(R.id.compensation_tv)
    TextView compensation_tv;
    @BindView(R.id.compensation_count_show)
    TextView compensation_count_show;
    @BindView(R.id.dsc_show)
    TextView dsc_show;
    @BindView(R.id.sure_user)
    TextView sure_user;

    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;

    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.sure_again_btn)
    Button sure_again_btn;

    @BindView(R.id.audit_pass_tv)
    TextView audit_pass_tv;
    @BindView(R.id.audit_reject_tv)
    TextView audit_reject_tv;
    @BindView(R.id.audit_transfer_tv)
    TextView audit_transfer_tv;
    @BindView(R.id.compensation_count_tv)
    TextView compensation_count_tv;
    @BindView(R.id.dsc_tv)
    TextView dsc_tv;
    @BindView(R.id.word_size)
    TextView word_size;
    @BindView(R.id.gray_view)
    View gray_view;

    @BindView(R.id.procurement_tv)
    TextView procurement_tv;
    @BindView(R.id.procurement_rl)
    RelativeLayout procurement_rl;

    private View rootView;
    private Context context;
    private CommonMoreWin moreWin;

    /**
     * 0, 1 and 2 select the layouts in updateViewsByFlag. It is first set by the caller or
     * restored from saved state, then overwritten with the parsed isPurchasingPerson value once
     * the detail loads.
     */
    public int flag = 0;//进入界面的标志
    /**
     * Id used for the detail load and for every check or update request. It is saved and restored
     * with the instance state.
     */
    public String claimId = "";
    /**
     * Only compared against "3" to choose the title when flag is 1.
     */
    public String status = "";
    /**
     * Response bean, null until showClaimShipDetail succeeds. The listeners for claiman_come_rl,
     * sure_btn and sure_again_btn are attached only after it is assigned, because their click
     * branches read it.
     */
    private SqFreshClaimShip shipInfo;
    /**
     * Image paths split from the claim's comma-separated imgs. The tags set in showPhotos index
     * into this list when opening the popup.
     */
    private LinkedList<String> photoList;
    private IFreshAssistantPresenter presenter;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.user_input)
    TextView user_input;
    private ImgShowWin imgShowWin;
    /**
     * Set from RefreshEvent type 1. Passing an audit requires it.
     */
    private String venderId = "";//供货商id
    /**
     * Set from RefreshEvent type 4. It is sent as the charge person when the claim is transferred,
     * and passed back as the current choice when the picker is reopened.
     */
    private String chargePersonId = "";
    /**
     * Set from RefreshEvent type 2. It decides which extra fields the pass branch of sure_btn
     * requires and sends.
     */
    private String compensateTypeId = "";//赔偿类型id
    /**
     * Compared by index, not by content. Entries 0 and 1 make the count and reason rows appear and
     * be required, and entries 0 to 2 choose the confirm tip for flag 0.
     */
    private String[] compensateTypes = {"", "",
            "", ""};//赔偿类型

    /**
     * Used only by amountInputFilter to decide whether typed text is admitted into
     * compensation_count_tv.
     */
    Pattern pattern = Pattern.compile("");

    /**
     * Keeps the context for toasts, dialogs, popups and Glide loads, since these run from
     * callbacks where getContext() may differ.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Adds this fragment to the activity's backStack once, and registers with EventBus only if not
     * already registered. EventBus throws when the same subscriber registers twice, and the
     * activity list would otherwise gain duplicates on repeated creation.
     */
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

    /**
     * The inflated tree is cached in rootView, so a second view creation returns the same views
     * without re-inflating, re-binding or reloading. Saved flag, claimId and status are applied
     * only on the first inflation, before initViews triggers the load that uses claimId.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_claiman_detail, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
                claimId = savedInstanceState.getString("");
                status = savedInstanceState.getString("status");
            }
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View rootView) {

        // Binding must come first, because every following line touches a bound view.
        ButterKnife.bind(this, rootView);

        // The presenter holds this fragment as its view, and all load results come back through
        // the show* callbacks.
        presenter = new FreshAssistantPresenter(this);

        rltBackRoot.setOnClickListener(this);

        // true makes this first pass also start the network load. The later call from
        // showClaimShipDetail passes false.
        updateViewsByFlag(true);

        //一运行就让layout获取焦点
        claiman_shop_rl.setFocusable(true);
        // The shop row takes focus at startup, which keeps the editable count and description
        // fields from holding it when the screen opens.
        claiman_shop_rl.setFocusableInTouchMode(true);
        claiman_shop_rl.requestFocus();

    }

    /**
     * Sets the title and audit area for the current flag. With flag 0 the audit area is hidden,
     * flag 1 shows it and wires the pass, reject and transfer choices, and flag 2 shows it with
     * the result label and hides the three choices. When updateView is true it also shows the
     * loading dialog and requests the claim, whose answer arrives in showClaimShipDetail. Each
     * call installs the amount filter and adds amountTextWatcher to compensation_count_tv.
     */
    void updateViewsByFlag(Boolean updateView) {
        if (flag == 0) {
            txtvTitle.setText("");
            audit_ll.setVisibility(View.GONE);
        } else if (flag == 1) {
            // The emptiness check keeps equals from running on a null status.
            if (!TextUtils.isEmpty(status) && status.equals("3")) {
                txtvTitle.setText("");
            } else {
                txtvTitle.setText("");
            }
            audit_pass_tv.setOnClickListener(this);
            audit_reject_tv.setOnClickListener(this);
            audit_transfer_tv.setOnClickListener(this);
            audit_ll.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            txtvTitle.setText("");
            audit_ll.setVisibility(View.VISIBLE);
            audit_result_pass.setVisibility(View.VISIBLE);

            audit_pass_tv.setVisibility(View.GONE);
            audit_reject_tv.setVisibility(View.GONE);
            audit_transfer_tv.setVisibility(View.GONE);
        }
        if (updateView) {
            // 加载loadingDialog层
            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            // Result or error arrives in showClaimShipDetail or showApiError, both of which
            // dismiss the loading dialog opened just above.
            presenter.loadClaimShipById(claimId);
        }
        //数量
        compensation_count_tv.setFilters(new InputFilter[]{amountInputFilter});
        compensation_count_tv.addTextChangedListener(amountTextWatcher);
    }

    /**
     * These keys must match those read back in onCreateView. Otherwise a recreated fragment would
     * reload with a wrong or missing claimId.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前的flag
        outState.putInt("flag", flag);
        outState.putString("", claimId);
        outState.putString("status", status);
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
     * Tears down in the order the view's users need: pending handler work first, then the image
     * popup, then the cached root.
     */
    @Override
    public void onDestroyView() {
        // delayedRunnable is only set on the code-3 path. When it is set, every pending callback
        // and message on handler is dropped, so the delayed back navigation cannot run against a
        // destroyed view.
        if (delayedRunnable != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }

        ((ViewGroup) (rootView.getParent())).removeView(rootView);
        // The count watcher is removed because rootView and its views outlive this view lifecycle
        // and are reused on the next onCreateView.
        compensation_count_tv.removeTextChangedListener(amountTextWatcher);
        // The presenter is released so no late callback reaches views of a destroyed screen.
        if(this.presenter != null){
            this.presenter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so events stop arriving once the fragment is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Receives picker results on the main thread. Type 1 sets the supplier, type 4 the purchaser
     * and type 2 the compensation type; any other type is ignored. For type 2 the count and reason
     * rows are then re-evaluated for the new type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.type == 1) {
            venderId = event.id;
            supplier_tv.setText(event.name);
        } else if (event.type == 4) {//转交采购返回
            chargePersonId = event.id;
            procurement_tv.setText(event.name);
        } else if (event.type == 2) {
            compensation_tv.setText(event.name);
            compensateTypeId = event.id;

            //数量显示行
            updateCompensationViews();
        }
    }

    /**
     * Holds the delayed back navigation scheduled when the detail load returns code 3. Its being
     * non-null is what triggers the handler cleanup in onDestroyView.
     */
    private Runnable delayedRunnable;

    /**
     * Back-press hook of the loading dialog. It only hides the dialog; the request already sent
     * continues and its callback still runs.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Dispatches on the clicked view's id. Most branches either toggle local layout state or
     * forward an ActionEvent to the host activity, which must implement OnHelperReadyListener.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.more_action_rl == v.getId()) {
            // The more menu is built lazily, once, with a single entry. Its button click returns
            // here under R.id.win_btn.
            if (moreWin == null) {
                List<String> contents = new LinkedList<>();
                contents.add("");
                List<Integer> icons = new LinkedList<>();
                icons.add(R.drawable.win_delete);
                moreWin = new CommonMoreWin(context, this, contents, icons);
            }
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else
        if (R.id.claiman_come_rl == v.getId()) {
            // Sends event type 8 with the current flag in number and the ship id in payload. This
            // row is clickable only when the claim has a ship id.
            ActionEvent event = new ActionEvent(8);
            event.number = flag;
            event.payload = shipInfo.getShipId();
            ((OnHelperReadyListener) (getActivity())).onHelperReady(event);
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {//图片点开
            // showPhotos stores 0, 1 or 2 under R.id.decode. The value is the start index for the
            // image popup.
            int tag = (int) v.getTag(R.id.decode);
            showImagePopup(photoList, tag);
        } else if (R.id.audit_transfer_tv == v.getId()) {//转交采购
            // The three audit choices behave like a radio group through their selected state. The
            // flag-1 branch of sure_btn reads isSelected to decide which status to send.
            audit_pass_tv.setSelected(false);
            audit_reject_tv.setSelected(false);
            audit_transfer_tv.setSelected(true);
            procurement_rl.setVisibility(View.VISIBLE);
            audit_compensation_rl.setVisibility(View.GONE);
            count_compensation_rl.setVisibility(View.GONE);
            supplier_rl.setVisibility(View.GONE);
            dsc_rl.setVisibility(View.GONE);
            // The purchaser picker only becomes clickable once transfer has been chosen.
            procurement_tv.setOnClickListener(this);
        } else if (R.id.audit_reject_tv == v.getId()) {//驳回
            audit_pass_tv.setSelected(false);
            audit_reject_tv.setSelected(true);
            audit_transfer_tv.setSelected(false);
            dsc_rl.setVisibility(View.VISIBLE);
            dsc_show.setText("");
            procurement_rl.setVisibility(View.GONE);
            audit_compensation_rl.setVisibility(View.GONE);
            count_compensation_rl.setVisibility(View.GONE);
            supplier_rl.setVisibility(View.GONE);
        } else if (R.id.audit_pass_tv == v.getId()) {//通过审核
            audit_pass_tv.setSelected(true);
            audit_reject_tv.setSelected(false);
            audit_transfer_tv.setSelected(false);
            audit_compensation_rl.setVisibility(View.VISIBLE);
            dsc_show.setText("");
            supplier_rl.setVisibility(View.VISIBLE);
            // The count and reason rows then follow whichever compensation type is already
            // selected.
            updateCompensationViews();
            procurement_rl.setVisibility(View.GONE);
        } else if (R.id.supplier_tv == v.getId()) {//选择供货商
            // Event type 9 with number 1 asks the activity for the supplier choice.
            ActionEvent event = new ActionEvent(9);
            event.number = 1;
            ((OnHelperReadyListener) (getActivity())).onHelperReady(event);
        } else if (R.id.compensation_tv == v.getId()) {//选择赔偿类型
            // Both pickers use event type 12, and number tells them apart: 2 for compensation
            // type, 1 for purchaser. secondary carries the current selection.
            ActionEvent event = new ActionEvent(12);
            event.number = 2;
            event.secondary = compensateTypeId;
            ((OnHelperReadyListener) (getActivity())).onHelperReady(event);
        } else if (R.id.sure_btn == v.getId()) {//确认
            // Flag 0 only confirms, after a dialog whose tip is chosen by matching the claim's
            // compensation type against compensateTypes. An unmatched type keeps the initial tip.
            if (flag == 0) {//确认收货与否
                String ConfirmTip = "";
                if (shipInfo.getCompensateTypeId().equals(compensateTypes[0])) {
                    ConfirmTip = "确认已收到补货商品?";
                } else if (shipInfo.getCompensateTypeId().equals(compensateTypes[1])) {
                    ConfirmTip = "";
                } else if (shipInfo.getCompensateTypeId().equals(compensateTypes[2])) {
                    ConfirmTip = "";
                }
                // Confirming runs onConfirmSure and cancelling runs dismissSureDialog.
                ConfirmDialog.showDialog(context, "", "", "", ConfirmTip, this::onConfirmSure, DetailClaimantFragment::dismissSureDialog);
            } else if (flag == 1) {
                // Request bean from the request package, distinct from the response
                // SqFreshClaimShip held in shipInfo. Each validation failure below shows a toast
                // and returns before any request or loading dialog.
                com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip claimShip = new com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip();
                claimShip.setId(claimId);
                // Passing sends status "1" and needs both a type and a supplier. Types 0 and 1
                // also need a count and a reason; type 0 sends the count as amount and type 1 as
                // money. Other types send only type and supplier.
                if (audit_pass_tv.isSelected()) {
                    if (TextUtils.isEmpty(compensateTypeId)) {
                        SysUtils.showToast(context, "");
                        return;
                    }
                    if (TextUtils.isEmpty(venderId)) {
                        SysUtils.showToast(context, "");
                        return;
                    }
                    claimShip.setStatus("1");
                    claimShip.setCompensateTypeId(compensateTypeId);
                    if (compensateTypeId.equals(compensateTypes[0])) {
                        if (TextUtils.isEmpty(compensation_count_tv.getText())) {
                            SysUtils.showToast(context, "");
                            return;
                        }
                        if (TextUtils.isEmpty(dsc_tv.getText())) {
                            SysUtils.showToast(context, "");
                            return;
                        }
                        claimShip.setAmount(compensation_count_tv.getText().toString());
                        claimShip.setReason(dsc_tv.getText().toString());
                    } else if (compensateTypeId.equals(compensateTypes[1])) {
                        if (TextUtils.isEmpty(compensation_count_tv.getText())) {
                            SysUtils.showToast(context, "");
                            return;
                        }
                        if (TextUtils.isEmpty(dsc_tv.getText())) {
                            SysUtils.showToast(context, "");
                            return;
                        }
                        claimShip.setMoney(compensation_count_tv.getText().toString());
                        claimShip.setReason(dsc_tv.getText().toString());
                    }
                    claimShip.setVenderId(venderId);
                } else if (audit_reject_tv.isSelected()) {
                    // Rejecting sends status "2" and requires a reason.
                    claimShip.setStatus("2");
                    if (TextUtils.isEmpty(dsc_tv.getText())) {
                        SysUtils.showToast(context, "");
                        return;
                    }
                    claimShip.setReason(dsc_tv.getText().toString());
                } else if (audit_transfer_tv.isSelected()) {
                    // Transferring sends status "3" and requires a chosen purchaser.
                    claimShip.setStatus("3");
                    if (TextUtils.isEmpty(chargePersonId)) {
                        SysUtils.showToast(context, "");
                        return;
                    }
                    claimShip.setChargePerson(chargePersonId);
                } else {
                    // None of the three choices is selected, so nothing is sent.
                    SysUtils.showToast(context, "");
                    return;
                }
                // 加载loadingDialog层
                LoadingDialog.getInstance().showLoading(getContext(), "", this::DoBackPress);
                // The result is handled by showClaimShipChecked, or by showApiError on failure.
                presenter.checkClaimShip(claimShip);
            }
        } else if (R.id.sure_again_btn == v.getId()) {

            // Event type 5 hands the activity the claim id and the loaded response bean.
            ActionEvent event = new ActionEvent(5);
            event.payload = claimId;
            event.secondary = shipInfo;
            ((OnHelperReadyListener) (getActivity())).onHelperReady(event);

        } else if (R.id.win_btn == v.getId()) {//删除该申诉单确认框

            // The popup is closed before the delete confirmation opens, so the two are not shown
            // together.
            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }

            ConfirmDialog.showDialog(context, "", "", "", "", this::onConfirmAgain, DetailClaimantFragment::dismissWinDialog);
        } else if (R.id.procurement_tv == v.getId()) {
            // Purchaser picker request. It carries the current choice together with the claim's
            // goods id, store id and record id.
            ActionEvent actionEvent = new ActionEvent(12);
            actionEvent.number = 1;
            actionEvent.secondary = chargePersonId;
            actionEvent.payload = shipInfo.getGoodsId();
            actionEvent.items = shipInfo.getStoreId();
            actionEvent.extra = shipInfo.getId();
            ((OnHelperReadyListener) (getActivity())).onHelperReady(actionEvent);
        }
    }

    /**
     * Sends the receipt confirmation as updateClaimShip(claimId, "1", "0"). The confirm dialog
     * stays open here and is dismissed at the end of showClaimShipUpdated on success.
     */
    private void onConfirmSure(View v) {
        // 加载loadingDialog层
        LoadingDialog.getInstance().showLoading(getContext(), "", this::DoBackPress);
        presenter.updateClaimShip(claimId, "1", "0");
    }

    /**
     * Static because it only touches ConfirmDialog's static dialog field.
     */
    private static void dismissSureDialog(View v) {
        ConfirmDialog.dialog.dismiss();
    }

    /**
     * Delete path from the more menu. It closes the dialog first, then sends updateClaimShip with
     * "1" as the last argument. Passing this as the back-press listener has the same effect as
     * this::DoBackPress.
     */
    private void onConfirmAgain(View v) {
        ConfirmDialog.dialog.dismiss();
        // 加载loadingDialog层
        LoadingDialog.getInstance().showLoading(context, "", this);
        presenter.updateClaimShip(claimId, "", "1");
    }

    private static void dismissWinDialog(View v) {
        ConfirmDialog.dialog.dismiss();
    }

    /**
     * Shows the count and reason rows only when compensateTypeId equals entry 0 or 1 of
     * compensateTypes, and hides both for any other id. It runs on a new type choice and when pass
     * is selected.
     */
    void updateCompensationViews() {
        if (compensateTypeId.equals(compensateTypes[0])) {
            count_compensation_rl.setVisibility(View.VISIBLE);
            dsc_rl.setVisibility(View.VISIBLE);
            compensation_count_show.setText("");
        } else if (compensateTypeId.equals(compensateTypes[1])) {
            count_compensation_rl.setVisibility(View.VISIBLE);
            dsc_rl.setVisibility(View.VISIBLE);
            compensation_count_show.setText("");
        } else {
            count_compensation_rl.setVisibility(View.GONE);
            dsc_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Shared failure path for every presenter request. It clears the loading dialog so the screen
     * is usable again and shows the exception message.
     */
    @Override
    public void showApiError(ApiException e) {
        // 取消LoadingDialog
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    /**
     * The remaining FreshAssistantView callbacks are not used by this screen and are left empty.
     */
    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList body) {

    }

    /**
     * Handles the detail load in three cases. Code 3 shows the server message and goes back after
     * 1000 ms. Any other non-zero code shows the message and stays. Code 0 fills the screen.
     */
    @Override
    public void showClaimShipDetail(FreshAssistantRes res) {

        if (res.getBody().getCode() == 3) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), res.getBody().getInfo());
            delayedRunnable = this::goBackDelayed;
            handler.postDelayed(delayedRunnable, 1000);
        } else if (res.getBody().getCode() != 0) {
            // 取消LoadingDialog
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), res.getBody().getInfo());
        } else {

            shipInfo = res.getBody().getData().getSqFreshClaimShip();
            // parseInt throws NumberFormatException if isPurchasingPerson is not numeric. The
            // resulting flag decides every layout choice below.
            flag = Integer.parseInt(shipInfo.getIsPurchasingPerson());

            // false re-applies the flag layout without sending another load.
            updateViewsByFlag(false);

            // An auditor (flag 1) whose AppConstants.mobile differs from the claim's charge person
            // cannot act. The button is disabled, a toast is shown, and the screen goes back after
            // 1000 ms without filling the remaining fields.
            if(flag == 1 && !shipInfo.getChargePerson().equals(AppConstants.mobile)){
                sure_btn.setEnabled(false);
                LoadingDialog.getInstance().dismissLoading();
                SysUtils.showToast(getContext(), "该申偿单已转交给他人");
                handler.postDelayed(this::goBack, 1000);
                return;
            }

            // The ship row and its gray divider appear only when a ship id exists, and the row
            // becomes clickable only then.
            if (!TextUtils.isEmpty(shipInfo.getShipId())) {
                claiman_come_show.setText("" + shipInfo.getShipName());
                claiman_come_rl.setOnClickListener(DetailClaimantFragment.this);
            } else {
                claiman_come_rl.setVisibility(View.GONE);
                gray_view.setVisibility(View.GONE);
            }
            claiman_shop.setText(shipInfo.getStoreName());
            claiman_type.setText(shipInfo.getClaimContent());
            claiman_good.setText(shipInfo.getGoodsName());
            //imgs
            String[] actionLogs = shipInfo.getImgs().split(",");
            // Splitting on commas gives one entry per path. For example "a,b,c" gives three
            // entries for showPhotos.
            photoList = new LinkedList<>(Arrays.asList(actionLogs));
            showPhotos();
            claiman_time.setText(shipInfo.getReceiveTime());
            claiman_tv.setText(shipInfo.getChargePersonName());
            claiman_why.setText(shipInfo.getClaimReason());
            if (!TextUtils.isEmpty(shipInfo.getStoreName())) {
                // With a store name the line reads store, "-", creator, then the creation time;
                // without one the store part is dropped.
                why_creater_tv.setText(shipInfo.getStoreName() + "-" + shipInfo.getCreatorName() + " " + shipInfo.getGmtCreate());
            } else {
                why_creater_tv.setText(shipInfo.getCreatorName() + " " + shipInfo.getGmtCreate());
            }

            //审核通过
            if (shipInfo.getStatus() == 1) {
                audit_result_pass.setVisibility(View.VISIBLE);
                audit_ll.setVisibility(View.VISIBLE);
                audit_ll.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
                audit_reject_tv.setVisibility(View.GONE);
                audit_pass_tv.setVisibility(View.GONE);
                audit_transfer_tv.setVisibility(View.GONE);
                audit_compensation_rl.setVisibility(View.VISIBLE);
                supplier_rl.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) supplier_rl.getLayoutParams()).setMargins(0, 0, 0, 0);
                ((LinearLayout.LayoutParams) audit_compensation_rl.getLayoutParams()).setMargins(0, 0, 0, 0);
                ((LinearLayout.LayoutParams) dsc_rl.getLayoutParams()).setMargins(0, 0, 0, 0);
                ((LinearLayout.LayoutParams) count_compensation_rl.getLayoutParams()).setMargins(0, 0, 0, 0);
                compensation_tv.setBackgroundColor(Color.TRANSPARENT);
                compensation_tv.setCompoundDrawables(null, null, null, null);
                supplier_tv.setBackgroundColor(Color.TRANSPARENT);
                supplier_tv.setCompoundDrawables(null, null, null, null);
                compensation_count_tv.setBackgroundColor(Color.TRANSPARENT);
                dsc_tv.setBackgroundColor(Color.TRANSPARENT);
                procurement_tv.setBackgroundColor(Color.TRANSPARENT);
                count_compensation_rl.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
                procurement_rl.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
                supplier_rl.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
                audit_compensation_rl.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
                count_compensation_rl.setVisibility(View.VISIBLE);
                //赔偿方式
                compensation_tv.setText(shipInfo.getCompensateContent());
                //供货商
                supplier_tv.setText(shipInfo.getVenderName());
                //赔偿理由
                dsc_rl.setVisibility(View.VISIBLE);
                dsc_tv.setText(shipInfo.getReason());
                word_size.setVisibility(View.GONE);
                dsc_tv.setEnabled(false);
                compensation_count_tv.setEnabled(false);
                dsc_tv.setBackgroundColor(Color.TRANSPARENT);
                dsc_tv.setMinLines(2);
                user_input.setVisibility(View.VISIBLE);
                user_input.setText(shipInfo.getChargePersonName() + " " + shipInfo.getCheckTime());

                // The receipt confirmation area appears only to the creator (flag 0) while the
                // claim's flag is "0". If isConfirm is "1", the previous confirmer and time are
                // shown with the sure_again button.
                if (shipInfo.getFlag().equals("0")
                        && flag == 0) {
                    sure_area_ll.setVisibility(View.VISIBLE);
                    sure_btn.setOnClickListener(DetailClaimantFragment.this);
                    if (shipInfo.getIsConfirm().equals("1")) {
                        sure_user.setText(shipInfo.getCreatorName() + " " + shipInfo.getGmtModify());
                        sure_again_rl.setVisibility(View.VISIBLE);
                        sure_again_btn.setOnClickListener(DetailClaimantFragment.this);
                    }
                }
                //数量
                if (!TextUtils.isEmpty(shipInfo.getAmount())) {
                    // Amount wins over money when both are present. With neither, the count and
                    // reason rows are hidden and the compensation row loses its background.
                    compensation_count_show.setText("");
                    compensation_count_tv.setText(shipInfo.getAmount());
                } else if (!TextUtils.isEmpty(shipInfo.getMoney())) {
                    compensation_count_show.setText("");
                    compensation_count_tv.setText(shipInfo.getMoney());
                } else {
                    audit_compensation_rl.setBackgroundColor(Color.TRANSPARENT);
                    dsc_rl.setVisibility(View.GONE);
                    count_compensation_rl.setVisibility(View.GONE);
                }

            }
            //审核驳回
            else if (shipInfo.getStatus() == 2) {
                audit_result_pass.setVisibility(View.VISIBLE);
                audit_result_pass.setText("");
                audit_reject_tv.setVisibility(View.GONE);
                audit_pass_tv.setVisibility(View.GONE);
                audit_transfer_tv.setVisibility(View.GONE);
                audit_ll.setVisibility(View.VISIBLE);
                audit_ll.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
                //驳回理由
                dsc_rl.setVisibility(View.VISIBLE);
                dsc_show.setText("");
                dsc_tv.setBackgroundColor(Color.TRANSPARENT);
                dsc_tv.setEnabled(false);
                user_input.setVisibility(View.VISIBLE);
                user_input.setText(shipInfo.getChargePersonName() + " " + shipInfo.getCheckTime());
                word_size.setVisibility(View.GONE);
                dsc_tv.setText(shipInfo.getReason());
                dsc_tv.setMinLines(2);
            }
            else if (flag == 0) {
                // For any other status, the creator gets the more menu whose only action is
                // delete.
                more_action_rl.setVisibility(View.VISIBLE);
                more_action_rl.setOnClickListener(DetailClaimantFragment.this);
                claiman_why_rl.setBackgroundColor(Color.WHITE);
            } else if (flag == 1) {
                // For any other status, an auditor gets the editable form: the pickers and the
                // submit button are wired here, after shipInfo is known.
                sure_area_ll.setVisibility(View.VISIBLE);
                sure_btn.setText("");

                supplier_tv.setOnClickListener(this);
                compensation_tv.setOnClickListener(this);
                sure_btn.setOnClickListener(this);

                // Updates the length counter on every edit. For example, 12 characters give
                // "12/300".
                dsc_tv.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        word_size.setText(editable.length() + "/300");
                    }
                });
            }
            // 取消LoadingDialog

            LoadingDialog.getInstance().dismissLoading();
        }

    }

    /**
     * Runs from delayedRunnable after the code-3 toast, so onDestroyView can cancel it.
     */
    private void goBackDelayed() {
        getActivity().onBackPressed();
    }

    /**
     * Same navigation, posted directly from the transferred-claim check in showClaimShipDetail.
     */
    private void goBack(){
        getActivity().onBackPressed();
    }

    /**
     * Hides all three image views, then shows one per entry in photoList. The first two entries
     * get their own views, and every later entry loads into the third view, so a later load into
     * the same view replaces the earlier one. URLs are AppConstants.lastResponse plus the path,
     * with a failure drawable on error. For example, four entries show entries 0 and 1 in the
     * first two views and entry 3 in the third.
     */
    void showPhotos() {
        if (this.photoList != null) {

            photo_fst_img.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            int index = 0;
            for (String s : this.photoList) {
                if (index == 0) {
                    index++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);
                    photo_fst_img.setTag(R.id.decode, 0);
                    Glide.with(context).load(AppConstants.lastResponse + s).error(R.drawable.img_loading_failed).into(photo_fst_img);
                } else if (index == 1) {
                    index++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_img.setTag(R.id.decode, 1);
                    Glide.with(context).load(AppConstants.lastResponse + s).error(R.drawable.img_loading_failed).into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_img.setTag(R.id.decode, 2);
                    Glide.with(context).load(AppConstants.lastResponse + s).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }
        }
    }

    /**
     * A new popup is created on each tap and the field keeps only the latest, which is the one
     * onDestroyView dismisses.
     */
    void showImagePopup(List<String> photoList, int index) {
        imgShowWin = new ImgShowWin(context, photoList, index);
        imgShowWin.showAtLocation(DetailClaimantFragment.this.getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void showMyCategoryList(FreshAssistantResList body) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes body) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList body) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes body) {

    }

    @Override
    public void showClaimShipList(FreshAssistantRes body) {

    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes body) {

    }

    /**
     * Result of both the receipt confirmation and the delete. On a non-zero code it only shows the
     * message. On success it posts RefreshEvent(113) so other subscribers reload.
     */
    @Override
    public void showClaimShipUpdated(FreshAssistantRes body) {

        // 取消LoadingDialog
        LoadingDialog.getInstance().dismissLoading();
        if (body.getBody().getCode() != 0) {
            SysUtils.showToast(getContext(), body.getBody().getInfo());
            return;
        } else {
            EventBus.getDefault().post(new RefreshEvent(113));

            // One info value makes the screen show the message and go back. Otherwise it records
            // the confirmation locally: the creator's name with the current time formatted as
            // year.month.day hour:minute, plus the sure_again row.
            if (body.getBody().getInfo().equals("")) {
                SysUtils.showToast(context, body.getBody().getInfo());
                getActivity().onBackPressed();
            } else {
                String timeString = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date());
                sure_user.setText(shipInfo.getCreatorName() + " " + timeString);
                sure_again_rl.setVisibility(View.VISIBLE);
                sure_again_btn.setOnClickListener(DetailClaimantFragment.this);
            }

        }

        // Closes the confirm dialog left open by onConfirmSure once the request has succeeded.
        if (ConfirmDialog.dialog != null && ConfirmDialog.dialog.isShowing()) {
            ConfirmDialog.dialog.dismiss();
        }

    }

    @Override
    public void showClaimCategoryList(FreshAssistantResList body) {

    }

    @Override
    public void showCollectionSaved(FreshAssistantRes body) {

    }

    /**
     * The server message is shown whatever the code. Only code 0 posts RefreshEvent(113) so other
     * subscribers reload, and then leaves the screen.
     */
    @Override
    public void showClaimShipChecked(FreshAssistantRes body) {
        // 取消LoadingDialog
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, body.getBody().getInfo());
        if (body.getBody().getCode() != 0) {
            return;
        }
        EventBus.getDefault().post(new RefreshEvent(113));
        getActivity().onBackPressed();
    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes body) {

    }

    @Override
    public void showChargePersonList(FreshAssistantRes body) {


    }

    @Override
    public void showMyVenderList(FreshAssistantRes body) {

    }

    @Override
    public void showVenderList(FreshAssistantRes body) {


    }

    @Override
    public void showClaimShipInserted(FreshAssistantRes body) {

    }

    @Override
    public void showVendersInserted(FreshAssistantRes body) {


    }

    @Override
    public void showVenderDeleted(FreshAssistantRes body) {


    }

    @Override
    public void showUploadMessage(String body) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }


    /**
     * Cursor range captured inside amountTextWatcher just before it deletes.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Caps compensation_count_tv at 10 characters by deleting the character before the cursor,
     * which is normally the one just typed.
     */
    TextWatcher amountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, typing an eleventh character at the end leaves the cursor at 11, so
            // delete(10, 11) removes it. The nested afterTextChanged call then sees length 10 and
            // stops.
            if (s.length() > 10) {
                selectionStart = compensation_count_tv.getSelectionStart();
                selectionEnd = compensation_count_tv.getSelectionEnd();
                s.delete(selectionStart - 1, selectionEnd);
            }
        }
    };
    /**
     * Accepts or drops each inserted chunk as a whole. Returning an empty sequence from an
     * InputFilter discards the insertion.
     */
    InputFilter amountInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // find() admits the whole chunk if pattern matches anywhere inside it, not only if the
            // entire chunk matches.
            boolean bool = pattern.matcher(source).find();
            return bool ? source : "";
        }
    };
}
