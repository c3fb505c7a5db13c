/*
 * Lets the user give points to another user: the available points are shown, a spinner lists
 * recipients loaded by the presenter, and the user enters an amount and a note. onCreateView binds
 * the views and creates an IntegralCardPresenter on every call, which requests the user list.
 * onUserItemsLoaded fills the spinner, and the selection sets selectedUserId. Submit checks
 * recipient, amount and limit before calling insertTransferPoint. onTransferPointInserted goes
 * back and posts a PositionHolder event, while showHint and showRequestError re-enable the button.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.event.PositionHolder;
import com.telnobex.sq.sh.presenter.GoodsNotesView;
import com.telnobex.sq.sh.presenter.IntegralCardPresenter;
import com.telnobex.sq.sh.view2.IntegralView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralRetransmit extends BaseFragment implements IntegralView,View.OnClickListener {

    View rootView;

    /**
     * The points the user may give, shown in retrans_score and used as the upper bound on submit;
     * persisted in the arguments under "point".
     */
    public int point;
    public String projectId="",itemId="";

    @BindView(R.id.retrans_spi)
    Spinner retrans_spi;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBack;

    @BindView(R.id.retrans_score)
    TextView retrans_score;

    @BindView(R.id.integral_note)
    EditText integral_note;

    @BindView(R.id.retrans_scorer)
    EditText retrans_scorer;

    @BindView(R.id.integral_btn_sure)
    Button integral_btn_sure;

    /**
     * User id of the spinner's current choice; empty until a selectable item is chosen, and submit
     * refuses while it is empty.
     */
    String selectedUserId="";
    GoodsNotesView presenter;
    private Toast toast;
    InputMethodManager inputMethod = null;

    public IntegralRetransmit() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is reused, yet initViews runs on every call, so each recreation
        // rebinds the views, creates a new presenter and requests the user list again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_integralretrans, container,
                    false);
        }

        // Restores itemId, projectId and point from the arguments on recreation; on a fresh start
        // the current field values are written there instead.
        if (savedInstanceState != null && getArguments() != null) {
            itemId = getArguments().getString("itemId", "");
            projectId = getArguments().getString("projectId", "");
            point = getArguments().getInt("point", 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("projectId", projectId);
            bundle.putInt("point", point);

            setArguments(bundle);
        }

        initViews(rootView);

        return rootView;
    }


    private void initViews(View view) {

        ButterKnife.bind(this, view);
        try {
            // If fetching the service throws, inputMethod stays null and onDestroyView skips
            // hiding the keyboard.
            inputMethod = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        } catch (Exception e) {
        }
        this.presenter = new IntegralCardPresenter(this);
        // The selectable users come back through onUserItemsLoaded, which fills the spinner.
        presenter.loadUserItems("APPJFKXZS", AppConstants.mobile, itemId);
        txtvTitle.setText("积分转赠");
        retrans_score.setText(point + "");

        rltBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting activity must implement OnHelperReadyListener;
                // onTransferPointInserted also goes back by calling this click.
                ActionEvent event = new ActionEvent();
                event.type = 2;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        });

        integral_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled first so repeated taps cannot send twice. Each rejection
                // re-enables it, as do showHint and showRequestError after a request.
                integral_btn_sure.setEnabled(false);
                if (TextUtils.isEmpty(selectedUserId)) {
                    Toast.makeText(getContext(), "未选择人员", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                } else {

                    String score = retrans_scorer.getText().toString();

                    if (TextUtils.isEmpty(score)) {
                        Toast.makeText(getContext(), "确认分配积分不能为空", Toast.LENGTH_SHORT).show();
                        integral_btn_sure.setEnabled(true);
                    } else {
                        // The comparison allows the full balance: with point 50, an amount of 50
                        // is accepted and 60 is rejected. The entered text is sent unchanged as
                        // the amount.
                        if (Integer.parseInt(score) > point) {
                            Toast.makeText(getContext(), "确认分配积分不足", Toast.LENGTH_SHORT).show();
                            integral_btn_sure.setEnabled(true);
                        } else {
                            // The note may be empty; it is passed as typed.
                            String remark = integral_note.getText().toString();

                            presenter.insertTransferPoint(selectedUserId, itemId, score, remark);

                        }
                    }
                }


            }
        });
    }

    /**
     * Left empty: this fragment acts only on onUserItemsLoaded, onTransferPointInserted, showHint,
     * showRequestError and DoBackPress.
     */
    @Override
    public void showInsertOfferMessage(String success) {

    }

    @Override
    public void showUpdateTradeMessage(String failure) {

    }

    @Override
    public void showCheckItemMessage(String warning) {

    }

    @Override
    public void showFinishItemMessage(String notice) {

    }

    @Override
    public void onOrgItemsLoaded(IntegralData integralData) {

    }

    @Override
    public void onOfferRevoked(IntegralData data) {

    }

    @Override
    public void onOffersLoaded(List<IntegralData> data) {

    }

    private void showUserSpinner(List<IntegralData> users) {

        if(users==null){
            // On an empty or missing list only a toast is shown; the spinner keeps whatever
            // adapter it had, and selectedUserId is left as it was.
            Toast.makeText(getContext(),"没有可选择人员",Toast.LENGTH_SHORT).show();
            return;
        }

        // ArrayAdapter labels each entry with IntegralData.toString(), and each load replaces any
        // earlier adapter.
        ArrayAdapter<IntegralData> spinnerAdapter = new ArrayAdapter<IntegralData>(getContext(),android.R.layout.simple_spinner_item,users);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        retrans_spi.setAdapter(spinnerAdapter);

        retrans_spi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected row view is centred; it is a TextView because simple_spinner_item
                // is one.
                TextView tv = (TextView) view;
                tv.setGravity(Gravity.CENTER);
                // Items whose getIsUserAuth() is 2 are skipped. selectedUserId is then cleared,
                // so submit refuses until a selectable user is chosen.
                if (((IntegralData) retrans_spi.getSelectedItem()).getIsUserAuth()==2) {
                    selectedUserId = "";
                    return;
                }
                selectedUserId = ((IntegralData) retrans_spi.getSelectedItem()).getUserId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onPointBillsLoaded(List<IntegralData> data) {

    }

    @Override
    public void showInsertTradeMessage(String success) {

    }

    @Override
    public void onTradeLoaded(IntegralData data) {

    }

    @Override
    public void showAccomplishOfferMessage(String success) {

    }

    @Override
    public void onTransferPointInserted(List<IntegralData> data) {

        // The toast uses HomeActivity.instance as its context and a fixed text; data is not read.
        final Toast toast = Toast.makeText(HomeActivity.instance, "转赠成功", Toast.LENGTH_SHORT);
        toast.show();
        // One second later, through the inherited handler, the toast is cancelled, the back click
        // returns, and PositionHolder(6) is posted on the default EventBus.
        handler.postDelayed(new Runnable() {
            public void run() {
                toast.cancel();
                rltBack.callOnClick();
                EventBus.getDefault().post(new PositionHolder(6));
            }
        }, 1000);

    }

    @Override
    public void onMyItemsLoaded(IntegralData data) {

    }

    @Override
    public void showAcceptOfferMessage(String success) {

    }

    @Override
    public void onUserItemsLoaded(List<IntegralData> data) {
        // An empty list is turned into null so that both cases reach the same no-users message.
        if(data.size()<1 ){
            showUserSpinner(null);
        }else {
            showUserSpinner(data);
        }
    }

    @Override
    public void onCheckItemsLoaded(IntegralData data) {

    }

    @Override
    public void showItemOrOfferInfoMessage(String success) {

    }

    @Override
    public void onTransferMenLoaded(List<IntegralData> data) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showHint(String hint) {

        // Stored in the field so onDestroyView can cancel it. Re-enabling the button and closing
        // the loading dialog end the pending submit.
        toast = Toast.makeText(getContext(), hint, Toast.LENGTH_SHORT);
        toast.show();
        integral_btn_sure.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void DoBackPress() {

        // Only closes the loading dialog.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (toast != null) {
            toast.cancel();
        }
        if (inputMethod != null) {

            // Any view of this window would do; the note field's token is used.
            inputMethod.hideSoftInputFromWindow(integral_note.getWindowToken(), 0); //强制隐藏键盘
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showRequestError(ApiException e) {
        // Request errors show no message; the button is unlocked and the loading dialog closed so
        // the user can try again.
        integral_btn_sure.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {

    }
}
