/*
 * Holds state and bound views for score-statistics screens: a date range, shop code, score kind,
 * tab index and a list of strings. The views are start and end date rows, two quick-range texts,
 * shop and score image/text pairs and a SmartRefreshLayout. It inflates no layout itself; a
 * subclass's binding fills these fields through ScoreStatiBaseFragment_ViewBinding. onCreate
 * obtains a CommunicateViewModel scoped to the host activity. Every CruiseShopView callback is an
 * empty default except DoBackPress and showApiError, which only dismiss the loading dialog.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

public class ScoreStatiBaseFragment extends BaseFragment implements CruiseShopView {


    public static final String TAG = ScoreStatiBaseFragment.class.getName();
    /**
     * Assigned by ScoreStatiBaseFragment_ViewBinding, directly or through a subclass binding's
     * super call; all stay null until a view is bound.
     */
    @BindView(R.id.start_time_rl)
    RelativeLayout start_time_rl;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.recent_thty)
    TextView recent_thty;
    @BindView(R.id.end_time_rl)
    RelativeLayout end_time_rl;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.recent_seven)
    TextView recent_seven;
    @BindView(R.id.shop_img)
    ImageView shop_img;
    @BindView(R.id.shop_tv)
    TextView shop_tv;
    @BindView(R.id.score_img)
    ImageView score_img;
    @BindView(R.id.score_tv)
    TextView score_tv;
    /**
     * Pull-to-refresh container from the SmartRefresh library; no refresh listener is set in this
     * class.
     */
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;

    /**
     * Host context saved in onAttach; not used further in this class.
     */
    protected Context context;

    /**
     * Never assigned in this class, so it stays null unless a subclass sets it.
     */
    protected View rootView;

    /**
     * Taken from the activity-scoped provider in onCreate. Every fragment of the same activity
     * that asks for CommunicateViewModel gets this same instance and can exchange data through it.
     */
    protected CommunicateViewModel viewModel;

    /**
     * Starts empty and is not filled in this class.
     */
    protected List<String> dataList = new LinkedList<>();

    /**
     * The filter strings start as empty strings, not null, so string calls on them do not throw
     * before they are set.
     */
    protected String startDate = "";

    protected String endDate = "";

    protected String shopCode = "";

    protected String scoreKind = "";

    /**
     * Starts at 0 and is not changed in this class.
     */
    protected int tabIndex = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Scoped to getActivity(), not this fragment; getActivity() is non-null in onCreate
        // because onAttach has already run.
        viewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);

    }


    /**
     * Messages are ignored here.
     */
    @Override
    public void processMessage(Message msg) {

    }


    /**
     * This and the CruiseShopView callbacks that follow are empty, so a subclass overrides only
     * those it needs.
     */
    @Override
    public void showCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New cruiseShopBean) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList cruiseShopBeanResList) {

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList cruiseShopBeanResList) {

    }

    @Override
    public void showNotice(String noticestr) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList cruiseShopBeanResList) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n cruiseShopBeanRes_n) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    /**
     * Only hides the loading dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }


    /**
     * Dismisses the loading dialog but shows nothing of e, unlike the toast in
     * ScoreDetailFragment; a subclass must override this to show the message.
     */
    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList taskpeopleResponList) {

    }


    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showMessage(String message) {

    }
}
