/*
 * Shows one item's detail screen: it loads the item through IntegralCardPresenter and renders the
 * response into text fields and two lists. onCreateView stores itemId, userId and flag in the
 * arguments and calls initViews. initViews binds the views, uses flag to choose which action
 * buttons show, starts the first load and wires the clicks. The action buttons disable themselves
 * before calling the presenter, which answers through the IntegralView callbacks; those re-enable
 * buttons, dismiss the shared LoadingDialog or reload. A successful update or finish instead
 * leaves the screen after one second and posts a PositionHolder event.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.telnobex.sq.sh.adapter.IntegralOfferAdapter;
import com.telnobex.sq.sh.event.PositionHolder;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.GoodsNotesView;
import com.telnobex.sq.sh.presenter.IntegralCardPresenter;
import com.telnobex.sq.sh.view2.IntegralView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralCardDetail extends BaseFragment implements View.OnClickListener, IntegralView {

    /**
     * Inflated once and kept across onCreateView calls, so a re-created view hierarchy reuses the
     * same layout instance.
     */
    View rootView;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBack;
    @BindView(R.id.detail_pass_change)
    Button pass_not;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.detail_pass_go)
    Button pass_go;
    @BindView(R.id.detail_pass_er)
    Button detail_pass_er;
    @BindView(R.id.detail_name)
    TextView detail_name;
    @BindView(R.id.detail_dsc)
    TextView detail_dsc;
    @BindView(R.id.getdetail_dsc)
    TextView getdetail_dsc;
    @BindView(R.id.income_dsc)
    EditText income_dsc;
    @BindView(R.id.detail_dsc_lv)
    ListView detail_dsc_lv;
    @BindView(R.id.detail_dsc_lvs)
    ListView detail_dsc_lvs;
    @BindView(R.id.detail_btn_ll)
    LinearLayout detail_btn_ll;

    /**
     * Holds only the toast created by showHint, so that onDestroyView can cancel it.
     */
    Toast toast;
    /**
     * Created anew in every initViews call and detached in onDestroyView.
     */
    GoodsNotesView presenter;

    /**
     * The caller must set these before the first onCreateView. They are then copied into the
     * arguments and read back from them when the fragment is restored with saved state.
     */
    public String itemId = "";
    public String userId = "";

    IntegralOfferAdapter offerAdapter;
    IntegralOfferAdapter pointAdapter;
    /**
     * Chooses the button layout in initViews and the presenter call that pass_go makes: 0 calls
     * updateTrade and 2 calls checkItem with "2". -1 and 3 hide the button row, and other values
     * leave the layout's default visibility.
     */
    public int flag;
    /**
     * Stored in onAttach and used for every toast and loading dialog, so it only holds a value
     * after attachment.
     */
    private Context context;


    public IntegralCardDetail() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        this.context = context;
    }


    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_integraldetail, container, false);
        }

        // On restore the arguments win. Otherwise the current field values go into a fresh Bundle
        // that replaces any arguments already set. For example, a caller sets flag = 2 and itemId,
        // and the first onCreateView stores them. A fragment rebuilt through the empty constructor
        // starts with "" and 0 and recovers the values here.
        if (savedInstanceState != null && getArguments() != null) {
            itemId = getArguments().getString("itemId", "");
            userId = getArguments().getString("userId", "");
            flag = getArguments().getInt("flag", 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("userId", userId);
            bundle.putInt("flag", flag);
            setArguments(bundle);
        }

        initViews(rootView);
        return rootView;
    }

    private void initViews(View viewRoot) {

        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, viewRoot);

        presenter = new IntegralCardPresenter(IntegralCardDetail.this);

        txtvTitle.setText("项目详情");
        // Example: flag 0 shows the row with only pass_go, and only when userId equals
        // AppConstants.mobile. Flag 0 with any other userId falls through every branch and leaves
        // the layout defaults.
        if (flag == -1 || flag == 3) {
            detail_btn_ll.setVisibility(View.GONE);
        } else if (flag == 0 && AppConstants.mobile.equals(userId)) {
            pass_go.setText("完成");
            detail_btn_ll.setVisibility(View.VISIBLE);
            detail_pass_er.setVisibility(View.GONE);

        } else if (flag == 2) {
            detail_btn_ll.setVisibility(View.VISIBLE);
            detail_pass_er.setVisibility(View.VISIBLE);
            detail_pass_er.setText("未通过");
            pass_go.setText("通过");
        }

        // Initial load of the item. showAccomplishOfferMessage and showCheckItemMessage repeat this call to refresh the
        // screen.
        presenter.loadTradeByItemId(itemId, AppConstants.mobile);
        rltBack.setOnClickListener(v -> goBack(v));
        pass_not.setOnClickListener(v -> submitIncome(v));



        pass_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until showRequestError or showHint re-enables it, so repeated taps
                // cannot send duplicate requests.
                pass_go.setEnabled(false);
                LoadingDialog.getInstance().showLoading(context, "正在加载", IntegralCardDetail.this);
                if (flag == 0) {
                    presenter.updateTrade(itemId, AppConstants.mobile);
                } else if (flag == 2) {
                    presenter.checkItem(AppConstants.mobile, itemId, "2");
                }
            }
        });
        // Only this button sends status "0". It shows no loading dialog, and only showRequestError
        // or showHint re-enable it.
        detail_pass_er.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_pass_er.setEnabled(false);

                presenter.checkItem(AppConstants.mobile, itemId, "0");
            }
        });

    }

    /**
     * Disables the back button once an activity exists, so a second tap sends no second event. The
     * activity must implement OnHelperReadyListener or the cast throws. With no activity nothing
     * happens and the button stays enabled.
     */
    private void goBack(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            rltBack.setEnabled(false);

            ActionEvent actionEvent = new ActionEvent(2);
            ((OnHelperReadyListener) activity).onHelperReady(actionEvent);
        }
    }

    private void submitIncome(View v) {
        // Disabled before validation and re-enabled only on empty input, so a non-empty income
        // reaches the presenter just once. After the request, onTradeLoaded, showHint or
        // showRequestError re-enable it.
        pass_not.setEnabled(false);
        String income = income_dsc.getText().toString();
        if (TextUtils.isEmpty(income)) {
            Toast.makeText(context, "收入为空", Toast.LENGTH_SHORT).show();
            pass_not.setEnabled(true);
            return;
        }

        LoadingDialog.getInstance().showLoading(context, "正在加载", IntegralCardDetail.this);

        presenter.finishItem(AppConstants.mobile, itemId, income);
    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    /**
     * Handles clicks from views whose id is integral_btn1 and ignores other ids. The tag must be a
     * String, or the cast throws; it becomes the accomplishOffer argument. The dialog opened here
     * stays until the reload in showAccomplishOfferMessage reaches onTradeLoaded, or until an
     * error callback.
     */
    @Override
    public void onClick(View v) {
        if (R.id.integral_btn1 == v.getId()) {

            String msg = (String) v.getTag();

            LoadingDialog.getInstance().showLoading(context, "正在加载", IntegralCardDetail.this);

            presenter.accomplishOffer(msg);
        }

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

    }

    @Override
    public void onPointBillsLoaded(List<IntegralData> integralDataList) {

    }

    @Override
    public void showAccomplishOfferMessage(String msg) {

        // Leaves the loading dialog up; the reload started next ends in onTradeLoaded, which
        // dismisses it.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        presenter.loadTradeByItemId(itemId, AppConstants.mobile);
    }

    @Override
    public void showRequestError(ApiException e) {
        // Re-enables all three action buttons whichever one was tapped, and dismisses the dialog
        // even if none was shown.
        pass_not.setEnabled(true);
        pass_go.setEnabled(true);
        detail_pass_er.setEnabled(true);
        Toast.makeText(context, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onTradeLoaded(IntegralData integralData) {

        // A null result skips the view updates but still falls through to re-enable pass_not and
        // dismiss the dialog.
        if (integralData != null) {

            // pass_not shows only when the item's creator id equals AppConstants.mobile and flag
            // is 0 or 3. For example, flag 2 hides it even for the creator.
            if (integralData.getSqToolJyItem().getCreateUserId().equals(AppConstants.mobile) && (flag == 0 || flag == 3)) {
                pass_not.setVisibility(View.VISIBLE);
            } else {
                pass_not.setVisibility(View.GONE);
            }

            getdetail_dsc.setText(integralData.getSqToolJyItem().getMoneyDetail());
            detail_name.setText(integralData.getSqToolJyItem().getTitle());
            detail_dsc.setText(integralData.getSqToolJyItem().getMainDetail());
            // Pre-fills the income field with the stored value, so submitIncome sends that value
            // unchanged unless it is edited.
            income_dsc.setText(integralData.getSqToolJyItem().getIncome());
            // Both lists use the same adapter class: the first gets the offer list with true, the
            // second the user point list with false. Each load replaces both adapters with new
            // ones.
            offerAdapter = new IntegralOfferAdapter(getActivity(), integralData.getOfferList(), null, IntegralCardDetail.this, true);
            detail_dsc_lv.setAdapter(offerAdapter);

            pointAdapter = new IntegralOfferAdapter(getActivity(), null, integralData.getUserPointList(), IntegralCardDetail.this, false);
            detail_dsc_lvs.setAdapter(pointAdapter);
        }
        // Only pass_not is re-enabled here. After an update or check that succeeds, pass_go and
        // detail_pass_er stay disabled until showHint or showRequestError.
        pass_not.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUpdateTradeMessage(String msg) {

        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        // After 1000 ms the toast is cancelled, the back handler runs through callOnClick, and
        // PositionHolder(5) is posted. showFinishItemMessage follows the same pattern with 2.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
                // Runs goBack through the listener, so the activity receives ActionEvent(2) just
                // as on a manual back tap.
                IntegralCardDetail.this.rltBack.callOnClick();

                EventBus.getDefault().post(new PositionHolder(5));
            }
        }, 1000);


    }

    @Override
    public void showCheckItemMessage(String msg) {

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        // The reload refreshes pass_not visibility and both lists, and its onTradeLoaded dismisses
        // the dialog opened by pass_go.
        presenter.loadTradeByItemId(itemId, AppConstants.mobile);
    }

    @Override
    public void showFinishItemMessage(String msg) {
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
                IntegralCardDetail.this.rltBack.callOnClick();

                EventBus.getDefault().post(new PositionHolder(2));
            }
        }, 1000);
    }

    @Override
    public void showHint(String msg) {
        // Replaces the field so that onDestroyView cancels the latest hint toast.
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        pass_not.setEnabled(true);
        pass_go.setEnabled(true);
        detail_pass_er.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels only a toast from showHint; the toasts of showUpdateTradeMessage and showFinishItemMessage are
        // cancelled by their own delayed tasks.
        if (toast != null) {
            toast.cancel();
        }

        if (presenter != null) {
            presenter.detachView();
        }
    }
}
