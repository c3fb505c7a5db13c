/*
 * Lets the user post a points reward made of a task text, a number of people and points per
 * person, whose product must not exceed the distributable points. The limit and item name come
 * either from the points and names fields or from an IntegralCardPresenter lookup answered in
 * onOfferRevoked. Two text watchers keep the total label at count × score while the user types,
 * and the submit button validates before calling insertOffer. Success arrives in
 * showInsertOfferMessage, which goes back and posts a PositionHolder event; failures in showHint
 * or showRequestError re-enable the button.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.telnobex.sq.error.ApiException;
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

public class IntegralReleaseReward extends BaseFragment implements IntegralView,View.OnClickListener {

    /**
     * Kept across view recreations; onCreateView inflates and binds it only while it is still
     * null.
     */
    View rootView;

    /**
     * Copied into the arguments on a fresh start and read back from them when savedInstanceState
     * exists.
     */
    public String offerId="",itemId="",names="",points="";
    public int type;

    @BindView(R.id.retrans_spi)
    TextView retrans_spi;
    @BindView(R.id.reward_score)
    TextView reward_score;
    @BindView(R.id.reward_score_et)
    EditText reward_score_et;
    @BindView(R.id.reward_score_txtv)
    TextView reward_score_txtv;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBack;

    @BindView(R.id.reward_task_et)
    EditText reward_task_et;

    @BindView(R.id.reward_count)
    EditText reward_count;

    @BindView(R.id.integral_btn_sure)
    Button integral_btn_sure;

    GoodsNotesView presenter;
    /**
     * Upper bound for count × score. It comes from points or from onOfferRevoked, and stays 0
     * if neither yields a number.
     */
    private int distributablePoint;
    private Toast toast;
    /**
     * Stays null when fetching the service throws; onDestroyView then skips hiding the keyboard.
     */
    InputMethodManager inputMethod = null;

    public IntegralReleaseReward() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Captured before inflating so that a reused view skips binding and listener setup and
        // only gets a fresh presenter.
        boolean firstCreate = rootView == null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_integralrelease, container,
                    false);
        }

        // On restore the fields are refilled from the arguments; otherwise their current values
        // are stored there so a later restore finds them.
        if (savedInstanceState != null && getArguments() != null) {
            itemId = getArguments().getString("itemId", "");
            offerId = getArguments().getString("offerId", "");
            names = getArguments().getString("names", "");
            points = getArguments().getString("points", "");
            type = getArguments().getInt("type", 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("offerId", offerId);
            bundle.putString("names", names);
            bundle.putString("points", points);
            bundle.putInt("type", type);

            setArguments(bundle);
        }

        if (firstCreate) {
            initViews(rootView);
        } else {
            this.presenter = new IntegralCardPresenter(this);
        }

        return rootView;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        this.presenter = new IntegralCardPresenter(this);

        txtvTitle.setText("发布悬赏");

        try {
            inputMethod = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        } catch (Exception e) {
        }


        // When points are passed in, the name and limit come from the caller and no request is
        // made. Otherwise the presenter loads them for itemId and type, and the answer arrives in
        // onOfferRevoked.
        if (!TextUtils.isEmpty(points)) {
            retrans_spi.setText(names + "");
            try {
                distributablePoint = Integer.parseInt(points);
            } catch (Exception e) {

            }
            reward_score.setText(points + "");
        } else {
            this.presenter.revokeOffer(itemId, type);
        }
        rltBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting activity must implement OnHelperReadyListener, or the cast fails.
                // The success handler reuses this event built with 2 by calling this click.
                ActionEvent event = new ActionEvent(2);
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        });

        reward_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Both numbers are read in one try, so a failure on the count leaves the score at
                // 0 as well. Example: count "3" with an empty score gives 3 × 0, and the label
                // shows 0.
                int rewardCount=0,rwardScore = 0;
                try {
                    rewardCount = Integer.parseInt(reward_count.getText().toString());
                    rwardScore=Integer.parseInt(reward_score_et.getText().toString());
                }catch (Exception e){}

                // Only the count is compared with the limit here; the full product is checked on
                // submit. Clearing the field re-enters this watcher with empty text, which parses
                // to 0 and sets the label to 0.
                if (rewardCount > distributablePoint) {
                    Toast.makeText(getContext(), "可分配积分不足", Toast.LENGTH_SHORT).show();
                    reward_count.setText("");
                }else{
                    reward_score_txtv.setText(rewardCount*rwardScore+"");
                }
            }
        });


        reward_score_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same parse as the count watcher but with no limit check, so an over-limit score
                // is caught only on submit.
                int rewardCount=0,rwardScore = 0;
                try {
                    rewardCount = Integer.parseInt(reward_count.getText().toString());
                    rwardScore=Integer.parseInt(reward_score_et.getText().toString());
                }catch (Exception e){}
                reward_score_txtv.setText(rewardCount*rwardScore+"");

            }
        });

        integral_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled first so repeated taps cannot send twice. Every rejection
                // below re-enables it, as do showHint and showRequestError after a request.
                integral_btn_sure.setEnabled(false);
                String task = reward_task_et.getText().toString();
                // Unparsable input becomes 0 and is reported by the checks below. Because both
                // parses share one try, a bad count also leaves the score at 0, and the count
                // message is shown first.
                int rewardCount=0,rwardScore = 0;
                try {
                    rewardCount = Integer.parseInt(reward_count.getText().toString());
                    rwardScore=Integer.parseInt(reward_score_et.getText().toString());
                }catch (Exception e){}

                if (TextUtils.isEmpty(task)) {
                    Toast.makeText(getContext(), "悬赏任务不能为空！", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                } else if (rewardCount <1) {
                    Toast.makeText(getContext(), "悬赏人数不能为空或者0", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                } else if (rwardScore <1) {
                    Toast.makeText(getContext(), "悬赏积分不能为空或者0", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                } else {
                    // The cast to long keeps a large product from wrapping before the comparison.
                    // Example: with a limit of 100, 3 people × 40 points = 120 exceeds it, so the
                    // score is cleared; 3 × 30 = 90 passes.
                    if (distributablePoint < (long) rewardCount * rwardScore) {
                        Toast.makeText(getContext(), "可分配积分不足", Toast.LENGTH_SHORT).show();
                        reward_score_et.setText("");
                        integral_btn_sure.setEnabled(true);
                    } else {

                        // The int product is passed as a string total and is reached only when it
                        // is within the int limit. The button stays disabled until a callback
                        // re-enables it or success navigates away.
                        presenter.insertOffer(itemId, offerId, task, rewardCount, rwardScore*rewardCount+"", type);

                    }
                }


            }
        });
    }

    @Override
    public void showInsertOfferMessage(String success) {

        // Any message containing 成功 is replaced by a fixed success text; others are shown as
        // given.
        if (success != null && success.contains("成功")) {
            success = "发布悬赏成功";
        }
        final Toast toast = Toast.makeText(getContext(), success, Toast.LENGTH_SHORT);
        toast.show();
        // After one second, using the handler inherited from BaseFragment, the toast is cancelled,
        // the back click runs to return, and PositionHolder(6) is posted on the default EventBus.
        // This toast is local, so onDestroyView does not cancel it.
        handler.postDelayed(new Runnable() {
            public void run() {
                toast.cancel();
                rltBack.callOnClick();
                EventBus.getDefault().post(new PositionHolder(6));
            }
        }, 1000);

    }

    /**
     * Left empty: this fragment acts only on showInsertOfferMessage, onOfferRevoked, showHint,
     * showRequestError and DoBackPress.
     */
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

        // If getDistributablePoint throws, distributablePoint keeps its earlier value and the
        // label shows that, which is 0 on first load.
        retrans_spi.setText(data.getItemName() + "");
        try {
            distributablePoint = data.getDistributablePoint();
        } catch (Exception e) {

        }
        reward_score.setText(distributablePoint + "");

    }

    @Override
    public void onOffersLoaded(List<IntegralData> data) {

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

    }

    @Override
    public void onMyItemsLoaded(IntegralData data) {

    }

    @Override
    public void showAcceptOfferMessage(String success) {

    }

    @Override
    public void onUserItemsLoaded(List<IntegralData> data) {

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
    public void showHint(String hint) {

        // Kept in the field so onDestroyView can cancel it if the screen closes while it shows.
        // Re-enabling the button lets the user resubmit after a rejected request.
        toast = Toast.makeText(getContext(), hint, Toast.LENGTH_SHORT);
        toast.show();
        integral_btn_sure.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void DoBackPress() {

        // Only dismisses the loading dialog.
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void showRequestError(ApiException e) {
        // No message is shown for request errors; the button is unlocked and the loading dialog
        // closed.
        integral_btn_sure.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (toast != null) {
            toast.cancel();
        }
        if (inputMethod != null) {

            // The keyboard is hidden through the score field's window token, which serves for any
            // input on this screen because they share one window.
            inputMethod.hideSoftInputFromWindow(reward_score_et.getWindowToken(), 0); //强制隐藏键盘
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {

    }


}
