/*
 * Shows a form for publishing an item. Title, main detail and benefit detail are read from three
 * text fields and sent with AppConstants.mobile through IntegralCardPresenter.insertTrade. The
 * submit button disables itself, and a validation failure, showHint or showRequestError re-enable
 * it. On success, showInsertTradeMessage shows a toast, posts PositionHolder(1) at once and
 * presses the back button one second later, which sends an ActionEvent of type 2 to the activity.
 * onDestroyView cancels the toast, hides the keyboard and detaches the presenter.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.PositionHolder;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.GoodsNotesView;
import com.telnobex.sq.sh.presenter.IntegralCardPresenter;
import com.telnobex.sq.sh.view2.IntegralView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralReleaseProm extends BaseFragment implements IntegralView {

    View rootView;

    /**
     * Holds the latest toast from showInsertTradeMessage or showHint; the delayed task and
     * onDestroyView read it.
     */
    Toast toast;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.task_et)
    EditText task_et;
    @BindView(R.id.task_details_et)
    EditText task_details_et;
    @BindView(R.id.profit_details_et)
    EditText profit_details_et;
    @BindView(R.id.submit_audit_btn)
    Button submit_audit_btn;

    GoodsNotesView presenter;

    /**
     * Stays null if the lookup in initViews throws, and then onDestroyView skips hiding the
     * keyboard.
     */
    InputMethodManager inputMethodManager = null;

    public IntegralReleaseProm() {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_releaseprom, container, false);
        }


        initViews(rootView);
        return rootView;
    }

    private void initViews(View viewRoot) {

        ButterKnife.bind(this, viewRoot);

        try {
            // Any exception here, such as one from a null activity, is swallowed so that the rest
            // of the form still initialises.
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            ;
        }

        presenter = new IntegralCardPresenter(IntegralReleaseProm.this);

        txtvTitle.setText("项目发布");
        rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 2;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }
        });

        submit_audit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled first so repeated taps cannot submit twice. Each validation failure
                // re-enables it, and so do showHint and showRequestError after a request.
                submit_audit_btn.setEnabled(false);

                String title = task_et.getText().toString();
                String mainDetail = task_details_et.getText().toString();
                String benefitDetail = profit_details_et.getText().toString();
                // The fields are checked in order, and only the first empty one is reported.
                // TextUtils.isEmpty tests only length, so "  " passes and is submitted as is.
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(getContext(), "请输入你的任务名", Toast.LENGTH_SHORT).show();
                    submit_audit_btn.setEnabled(true);
                    return;
                } else if (TextUtils.isEmpty(mainDetail)) {
                    Toast.makeText(getContext(), "请输入你的任务详情", Toast.LENGTH_SHORT).show();
                    submit_audit_btn.setEnabled(true);
                    return;
                } else if (TextUtils.isEmpty(benefitDetail)) {
                    Toast.makeText(getContext(), "请输入你的盈利详情", Toast.LENGTH_SHORT).show();
                    submit_audit_btn.setEnabled(true);
                    return;
                }

                // No loading dialog is shown for this request, yet showHint and showRequestError
                // still dismiss one.
                presenter.insertTrade(title, mainDetail, benefitDetail, AppConstants.mobile);
            }
        });
    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }


    @Override
    public void showInsertOfferMessage(String mes) {

    }

    @Override
    public void onOrgItemsLoaded(IntegralData integralData) {

    }

    @Override
    public void onOffersLoaded(List<IntegralData> integralDataList) {

    }

    @Override
    public void onMyItemsLoaded(IntegralData integralData) {

    }

    @Override
    public void showAcceptOfferMessage(String msg) {

    }

    @Override
    public void onUserItemsLoaded(List<IntegralData> integralDataList) {

    }

    @Override
    public void onTradeLoaded(IntegralData integralData) {

    }

    @Override
    public void showAccomplishOfferMessage(String msg) {

    }

    @Override
    public void onTransferPointInserted(List<IntegralData> integralDataList) {

    }

    @Override
    public void onCheckItemsLoaded(IntegralData integralData) {

    }

    @Override
    public void showItemOrOfferInfoMessage(String msg) {

    }

    @Override
    public void onTransferMenLoaded(List<IntegralData> integralDataList) {

    }

    @Override
    public void onOfferRevoked(IntegralData integralData) {

    }

    @Override
    public void showInsertTradeMessage(String msg) {

        // A message that begins with 发布成功 is replaced by 提交审核成功; any other message, or null, is
        // shown unchanged.
        if ((msg != null) && (msg.startsWith("发布成功"))) {
            msg = "提交审核成功";
        }

        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the field, so if showHint replaced it within the second, the newer toast
                // is the one cancelled.
                if (toast != null) {
                    toast.cancel();
                }

                rltBackRoot.callOnClick();
            }
        }, 1000);

        // Posted at once, before the delayed back press, whereas the detail screen posts its event
        // from inside the delayed task.
        EventBus.getDefault().post(new PositionHolder(1));

    }

    @Override
    public void onPointBillsLoaded(List<IntegralData> integralDataList) {

    }

    @Override
    public void showRequestError(ApiException e) {
        // Shows no toast for the error; it only restores the button and dismisses the dialog.
        submit_audit_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showHint(String msg) {
        submit_audit_btn.setEnabled(true);
        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUpdateTradeMessage(String msg) {

    }

    @Override
    public void showCheckItemMessage(String msg) {

    }

    @Override
    public void showFinishItemMessage(String msg) {

    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (toast != null) {
            toast.cancel();
        }

        if (inputMethodManager == null) {

        } else {
            // Closes a soft keyboard left open in this fragment's window when the view is
            // destroyed.
            inputMethodManager.hideSoftInputFromWindow(profit_details_et.getWindowToken(), 0);
        }

        if (presenter != null) {
            presenter.detachView();
        }
    }
}
