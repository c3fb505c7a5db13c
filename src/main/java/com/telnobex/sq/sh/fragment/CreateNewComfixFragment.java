/*
 * Lets the user type a name for a new combination, submits it through CommodityPresenter and then
 * reacts to the presenter's callbacks. If AppConstants.mobile is set, confirm calls addComfix with
 * it at once. Otherwise it first loads user info, and onUserInfoCompleted creates the combination
 * with userData's id. Once onAddComfixCompleted sees a stored id, it posts GroupListReloadEvent
 * and either sends the comfixItems goods ids to the presenter or shows a toast and goes back.
 * Leaving the screen goes through the host activity as an OnHelperReadyListener: back sends event
 * type 101, and finishAndRefresh and finishAfterMessage send type 37 with data 1. A shared
 * LoadingDialog singleton is shown on confirm and dismissed by the result callbacks, onDestroy and
 * DoBackPress.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.ReturnOnShowEvent;
import com.telnobex.sq.sh.event.GroupListReloadEvent;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.CloseFlag;
import com.telnobex.sq.sh.model.CommodityAction;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.CommodityPresenter;
import com.telnobex.sq.sh.view2.ComfixAttentionView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for naming a new combination. After creation it either only reports success or, when
 * comfixItems is non-empty, adds or moves those items into the new combination. The flow runs
 * through presenter callbacks: onComfixAdded stores the new id, and onAddComfixCompleted acts on it.
 */
public class CreateNewComfixFragment extends BaseFragment implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, ComfixAttentionView, DialogCallbacks.BackPressListener {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltComfirmChangeRoot)
    public RelativeLayout rltComfirmChangeRoot;
    @BindView(R.id.edtComfixName)
    public EditText edtComfixName;
    @BindView(R.id.imgvClear)
    ImageView imgvClear;
    @BindView(R.id.rltClearRoot)
    RelativeLayout rltClearRoot;
    @BindView(R.id.txtvMaxInputLength)
    TextView txtvMaxInputLength;


    /**
     * Null until onComfixAdded runs. onAddComfixCompleted treats null or empty as a failed
     * creation and only dismisses the loading dialog.
     */
    String newComfixId = null;
    /**
     * Held as an enum ordinal, so setCloseFlag must be given CloseFlag ordinals.
     * FLAG_CLEARCALLER_CLOSE makes closing also post ReturnOnShowEvent.
     */
    private int closeFlag = CloseFlag.FLAG_CLOSE.ordinal();
    /**
     * Only CMCD_COMMONDITY_ADD sends the items through addCommodityAttention; any other value
     * moves them with moveCommodity.
     */
    CommodityAction actionType = CommodityAction.CMCD_COMMONDITY_ADD;
    /**
     * Created in bindViews, so it exists only after onCreateView. It is released in onDestroy and
     * in DoBackPress.
     */
    CommodityPresenter comfixPresenter;
    /**
     * Read only in onAddComfixCompleted, so it must be set before the add request finishes.
     */
    List<StoreFilter> comfixItems;

    public void setActionType(CommodityAction actionType) {
        this.actionType = actionType;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resetStatusBarColor();
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_createnewcomfix, container, false);

        this.bindViews(rootView);

        return rootView;
    }

    /**
     * ButterKnife.bind must run first, because the listeners below are attached to the fields it
     * fills.
     */
    private void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        this.rltBackRoot.setOnClickListener(this);
        this.rltComfirmChangeRoot.setOnClickListener(this);
        this.rltClearRoot.setOnClickListener(this);
        this.edtComfixName.addTextChangedListener(this);

        String txt = this.edtComfixName.getText().toString().trim();
        // Shows the trimmed character count over 6, e.g. a prefilled name of 3 characters gives
        // "3/6"; onTextChanged later counts the untrimmed text.
        this.txtvMaxInputLength.setText(String.format("%d/6", txt.length()));

        this.comfixPresenter = new CommodityPresenter(this);
    }

    @Override
    public void processMessage(Message msg) {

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Releases the presenter and dismisses the shared loading dialog, so neither outlives this
     * screen.
     */
    @Override
    public void onDestroy() {

        if (this.comfixPresenter != null)
            this.comfixPresenter.release();
        LoadingDialog.getInstance().dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onClick(View v) {

        if (R.id.rltBackRoot == v.getId()) {

            // Back hands event type 101 to the host activity, and nothing happens if the activity
            // does not implement OnHelperReadyListener. goBackAfterSave and goBackAfterCreate
            // reuse this branch through performClick.
            FragmentActivity act = this.getActivity();
            if (act != null && act instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent();
                event.type = 101;
                ((OnHelperReadyListener) act).onHelperReady(event);
            }

        } else if (R.id.rltComfirmChangeRoot == v.getId()) {

            String ComfixName = this.edtComfixName.getText().toString();
            // A name of only spaces counts as empty, and the trimmed name is what gets sent, e.g.
            // "  ab " is sent as "ab".
            if (ComfixName != null && !"".equals(ComfixName.trim())) {
                // The dialog is given this fragment, which implements
                // DialogCallbacks.BackPressListener through DoBackPress.
                LoadingDialog.getInstance().showLoading(this.getContext(), "", this);
                // With a known mobile the combination is created at once. Otherwise user info is
                // fetched first, and onUserInfoCompleted creates it from userData's id.
                if (!AppConstants.mobile.equals("")) {
                    this.comfixPresenter.addComfix(AppConstants.mobile, ComfixName.trim());
                } else {
                    this.comfixPresenter.loadUserInfo(AppConstants.sessionToken);
                }

            } else
                Toast.makeText(this.getContext(), "请输入组合名称", Toast.LENGTH_LONG).show();

        } else if (R.id.rltClearRoot == v.getId()) {
            // setText triggers onTextChanged with length 0, which applies the same hidden icon,
            // disabled clear button and "0/6".
            this.edtComfixName.setText("");
            this.imgvClear.setVisibility(View.GONE);
            this.rltClearRoot.setEnabled(false);
            this.txtvMaxInputLength.setText("0/6");
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        return false;
    }

    /**
     * Shows the info text from the response body and dismisses the loading dialog; unlike
     * onAttentionAdded, it does not close the screen.
     */
    @Override
    public void showAddAttention(AddCommondityAttentionResponeBean data) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(this.getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAttentionAdded(String info) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(this.getContext(), info, Toast.LENGTH_LONG).show();

        // Waits 1000 ms before closing so the toast can be read.
        this.handler.postDelayed(() -> {
            this.finishAndRefresh();
        }, 1000);
    }

    /**
     * Posts ReturnOnShowEvent first, and only under FLAG_CLEARCALLER_CLOSE, then notifies the
     * activity with event type 37 and data 1. If the activity is not an OnHelperReadyListener,
     * only the event is posted.
     */
    private void finishAndRefresh() {
        if (this.closeFlag == CloseFlag.FLAG_CLEARCALLER_CLOSE.ordinal()) {
            EventBus.getDefault().post(new ReturnOnShowEvent());
        }

        FragmentActivity act = getActivity();

        if (act != null && act instanceof OnHelperReadyListener) {
            ActionEvent event = new ActionEvent();
            event.type = 37;
            event.data = 1;
            ((OnHelperReadyListener) act).onHelperReady(event);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Updates the counter from the untrimmed text, e.g. "ab " gives "3/6", and enables the clear
     * button only while at least one character is present.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            this.txtvMaxInputLength.setText(String.format("%d/6", s.length()));
            if (s.length() < 1) {
                this.imgvClear.setVisibility(View.GONE);
                this.rltClearRoot.setEnabled(false);
            } else {
                this.imgvClear.setVisibility(View.VISIBLE);
                this.rltClearRoot.setEnabled(true);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void hideLoading() {

        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Only logs the error and dismisses the dialog, so the typed name stays and confirm can be
     * pressed again.
     */
    @Override
    public void showAddComfixFailure(ApiException e) {

        LoadingDialog.getInstance().dismissLoading();
        CrashLog.log(e.getMessage());
    }

    /**
     * Handled like showAddComfixFailure: no combination is created and the screen stays open.
     */
    @Override
    public void showUserInfoFailure(ApiException e) {

        LoadingDialog.getInstance().dismissLoading();
        CrashLog.log(e.getMessage());
    }

    /**
     * Filled by showUserInfo(Data) or setUserDataOnly, and read only by onUserInfoCompleted.
     */
    Data userData;

    @Override
    public void showUserInfo(UserInfoResponeBean data) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(this.getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(Data data) {
        // Only stores the data. The combination is created later in onUserInfoCompleted.
        userData = data;
    }

    @Override
    public void showAttentionFailure(ApiException e) {

        CrashLog.log(e.getMessage());
    }

    /**
     * Reads the name from the field again at completion time, so an edit made while loading is
     * what gets sent.
     */
    @Override
    public void onUserInfoCompleted() {
        // 已取到用户信息时，用其 id 新建组合
        if (userData != null) {

            String comfixName = this.edtComfixName.getText().toString().trim();
            this.comfixPresenter.addComfix(this.userData.getId(), comfixName);
        } else
            LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onComfixAdded(String comfixId) {
        // The value passed here is kept as the new combination's id, which onAddComfixCompleted
        // requires.
        this.newComfixId = comfixId;
    }

    /**
     * Only dismisses the dialog and shows a toast; what follows creation is decided in
     * onAddComfixCompleted.
     */
    @Override
    public void showAddComfix(AddComfixResponeBean data) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(this.getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Requires onComfixAdded to have run first with a non-empty id.
     */
    @Override
    public void onAddComfixCompleted() {

        // 新建组合后发生的动作
        if (this.newComfixId == null || "".equals(this.newComfixId)) {

            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        // Posted whenever an id exists, before and apart from the item handling.
        EventBus.getDefault().post(new GroupListReloadEvent());
        if (this.comfixItems != null && this.comfixItems.size() > 0) {
            // Builds a comma-separated id list, e.g. goods ids 11, 12 and 13 give "11,12,13",
            // while a single item gives "11" with no comma.
            String commids = "";

            for (int i = 0; i < this.comfixItems.size(); i++) {

                commids += this.comfixItems.get(i).getGoodsId();
                if (i < this.comfixItems.size() - 1)
                    commids += ",";
            }

            // Attention additions are keyed by AppConstants.mobile, while moves use
            // AppConstants.userId.
            if (this.actionType == CommodityAction.CMCD_COMMONDITY_ADD)
                this.comfixPresenter.addCommodityAttention(AppConstants.mobile, this.newComfixId, commids);
            else
                this.comfixPresenter.moveCommodity(AppConstants.userId, this.newComfixId, commids);

            // Announces the new id to EventBus subscribers as a SelectionInfo of kind 5.
            SelectionInfo info = new SelectionInfo(5);// 新建组合
            info.remark = this.newComfixId;
            EventBus.getDefault().post(info);

            // The loading dialog is left showing in this branch. The screen goes back after 200 ms
            // without waiting for the add or move result, and onDestroy later releases the
            // presenter and dismisses the dialog.
            this.handler.postDelayed(() -> {
                this.goBackAfterSave();
            }, 200);


        } else {
            // With no items, loading is dismissed at once and the screen returns after 1000 ms.
            LoadingDialog.getInstance().dismissLoading();
            Toast.makeText(this.getContext(), "新建组合成功！", Toast.LENGTH_LONG).show();

            this.handler.postDelayed(() -> {
                this.goBackAfterCreate();
            }, 1000);

        }
    }

    private void goBackAfterSave() {

        this.rltBackRoot.performClick();
    }

    private void goBackAfterCreate() {

        this.rltBackRoot.performClick();
    }

    /**
     * Dismisses loading, shows msg briefly and closes after 1000 ms through finishAfterMessage,
     * which sends the same events as finishAndRefresh.
     */
    @Override
    public void showMessage(String msg) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(this.getContext(), msg, Toast.LENGTH_SHORT).show();

        this.handler.postDelayed(() -> {
            this.finishAfterMessage();
        }, 1000);
    }

    private void finishAfterMessage() {
        if (this.closeFlag == CloseFlag.FLAG_CLEARCALLER_CLOSE.ordinal()) {
            EventBus.getDefault().post(new ReturnOnShowEvent());
        }
        FragmentActivity act = getActivity();

        if (act != null && act instanceof OnHelperReadyListener) {
            ActionEvent event = new ActionEvent();
            event.type = 37;
            event.data = 1;
            ((OnHelperReadyListener) act).onHelperReady(event);
        }
    }

    /**
     * Only dismisses the dialog and shows a toast; it does not close the screen.
     */
    @Override
    public void showCommondityMove(ComfixCommondityMoveResponeBean data) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(this.getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Does the same cleanup as onDestroy but leaves the fragment in place.
     */
    @Override
    public void DoBackPress() {

        if (this.comfixPresenter != null)
            this.comfixPresenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Preloading userData lets onUserInfoCompleted create the combination without waiting for a user-info
     * fetch.
     */
    public void setUserDataOnly(Data goodsUserData) {
        this.userData = goodsUserData;
    }

    /**
     * Read only in onAddComfixCompleted, so set it before confirm. The list is kept by reference.
     */
    public void setComfixItems(List<StoreFilter> comfixItems) {
        this.comfixItems = comfixItems;
    }

    /**
     * Compared in finishAndRefresh and finishAfterMessage; any value other than
     * FLAG_CLEARCALLER_CLOSE's ordinal closes without ReturnOnShowEvent.
     */
    public void setCloseFlag(int flag) {

        this.closeFlag = flag;
    }
}
