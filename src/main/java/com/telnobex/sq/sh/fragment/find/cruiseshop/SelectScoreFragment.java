/*
 * Lets the user pick either a time range or an inspection score sheet, as chosen by flag: 1 loads
 * the time range list and 0 loads the sheet list through the presenter. A loading dialog stays up
 * until a result or error callback dismisses it. Each result callback builds a ScoreSelectAdapter
 * that receives this fragment's onClick, so row taps come back here. A tap either posts the choice
 * as a RefreshEvent2 on the default EventBus and pops the fragment, or asks the host activity to
 * open a detail screen. Most of the many view interface callbacks are empty.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData_New;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.ScoreSelectAdapter;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.DialogCallbacks;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectScoreFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectCallback, CruiseShopView, DataManageView, DialogCallbacks.BackPressListener {

    public static final String CLASS_NAME = SelectScoreFragment.class.getName();
    /**
     * Inflated once and reused; onDestroyView detaches it from its parent so the next onCreateView
     * can return it again.
     */
    private View rootView;// 缓存Fragment view
    private Context context;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.score_list)
    ListView score_list;

    /**
     * 1 selects the time range list and 0 the score sheet list; any other value leaves the titles
     * unset and sends no request.
     */
    public int flag = 0;
    /**
     * Id of the current choice, handed to each ScoreSelectAdapter; stays empty unless
     * actionEvent.param or saved state provides one.
     */
    public String selectedId = "";

    private CruiseShopPresenter presenter;
    /**
     * Holds the data list from the last showCruiseShopNew call with code 0.
     */
    private List<CruiseShopData_New> scoreDataList;
    ScoreSelectAdapter scoreAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_CruiseShopActivity) {

            // The contains check keeps this instance from appearing twice in the host activity's
            // fragmentStack.
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }

        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_select_score, container, false);
            // With a saved bundle, flag falls back to 0 when the key is absent, while selectedId
            // is read with no fallback.
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
                selectedId = savedInstanceState.getString("selectedId");
            } else {
                flag = actionEvent.flag;
                // A null param keeps selectedId at its empty default instead of replacing it with
                // null.
                if (actionEvent.param != null) {
                    selectedId = (String) actionEvent.param;
                }

            }

            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {


        ButterKnife.bind(this, view);

        this.presenter = new InspectionPresenter(this);

        rltBackRoot.setOnClickListener(this::onClick);

        // Each branch sets both titles, shows the loading dialog, then sends its own request; the
        // dialog must be up before the request so the result callbacks have something to dismiss.
        if (flag == 1) {
            txtvTitle.setText("选择时段");
            value_tvs.setText("选择时段");
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);

            presenter.selectTimeRangeList();
        } else if (flag == 0) {
            txtvTitle.setText("选择评分表");
            value_tvs.setText("选择巡检评分表");
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);

            presenter.selectSheetItemsListNew();
        }


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
        outState.putString("selectedId", selectedId);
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
        ((ViewGroup) rootView.getParent()).removeView(rootView);//切换fragment时，避免重新创建view时，父窗体没被销毁，当前view还依附着父窗体引起容错
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the guarded registration in onCreate.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event2) {
        // Only reads the event type and takes no action.
        int event = event2.type;
    }

    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {
        // Only rltBackRoot gets this listener in this class; the other ids are expected from list
        // rows, because each ScoreSelectAdapter is built with this::onClick.
        int id = view.getId();

        if (R.id.rltBackRoot == id) {
            getActivity().onBackPressed();
        } else if (R.id.dsc_tv == id) {
            // Asks the host to open the detail screen: type 13, ScoreDetailFragment.TAG, the row's
            // tag cast to String as param and its tag1 value as data. The host activity must
            // implement OnHelperReadyListener, or the cast throws ClassCastException.
            ActionEvent event = new ActionEvent();
            event.type = 13;
            event.fragmentName = ScoreDetailFragment.TAG;
            event.param = (String) view.getTag();
            event.data = view.getTag(R.id.tag1);
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else if (R.id.name_tv == id || R.id.select_img == id) {

            // Name and image taps carry a CruiseShopData_New tag; its id and name go out as type 6
            // before the fragment pops.
            CruiseShopData_New tag = (CruiseShopData_New) view.getTag();
            EventBus.getDefault().post(new RefreshEvent2(6, tag.getId(), tag.getName()));
            getActivity().onBackPressed();
        } else if (R.id.select_area_ll == id) {
            // Time range rows keep a CruiseShopData under the R.id.decode tag; its id and range go
            // out as type 7 before the fragment pops.
            CruiseShopData tag = (CruiseShopData) view.getTag(R.id.decode);
            EventBus.getDefault().post(new RefreshEvent2(7, tag.getId(), tag.getRange()));
            getActivity().onBackPressed();
        }

    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getErrorMessage());
    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes body) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes body) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes body) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes body) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes body) {

    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes body) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList body) {

        // Only dismisses the dialog and shows the body's info text; the list is not changed.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, body.getBody().getInfo());
    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList body) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList body) {
        // The failure path dismisses the dialog and shows the info text from the response body.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, body.getBody().getInfo());
    }

    @Override
    public void showTopics(CruiseShopBeanResList body) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList body) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList body) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody body) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void showInspectionList(CruiseShopBody body) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList body) {
        // A body without data shows its info text and returns, leaving any earlier adapter in
        // place.
        if (body.getData() == null) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, body.getInfo());
            return;
        }
        // This constructor takes the listener before the data, unlike the one in
        // showCruiseShopNew; both pass the same flag and selectedId.
        scoreAdapter = new ScoreSelectAdapter(context, this::onClick, body.getData(), flag, selectedId);
        score_list.setAdapter(scoreAdapter);

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList body) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList body) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes body) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes body) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes body) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes body) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes body) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes body) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes body) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes body) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes body) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes body) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes body) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes body) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes body) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes body) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes body) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes body) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes body) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes body) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes body) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New body) {
        // The dialog is dismissed first, so every branch below ends with it closed.
        LoadingDialog.getInstance().dismissLoading();
        // Only code 0 with a non-null data list builds the adapter; a null list or any other code
        // shows the body's info text instead.
        if (body.getBody().getCode() == 0) {
            scoreDataList = body.getBody().getData();
            if (scoreDataList == null) {
                SysUtils.showToast(context, body.getBody().getInfo());
                return;
            }
            scoreAdapter = new ScoreSelectAdapter(context, scoreDataList, this::onClick, flag, selectedId);
            score_list.setAdapter(scoreAdapter);
        } else SysUtils.showToast(context, body.getBody().getInfo());
    }

    @Override
    public void showDataAttrSetDetailError(String error) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error);
    }

    @Override
    public void onDataAttrSetInserted(DataBody body) {
        // Posts a bare type 3 refresh and pops the fragment; the loading dialog is not touched
        // here.
        EventBus.getDefault().post(new RefreshEvent2(3));

        getActivity().onBackPressed();
    }

    @Override
    public void showConfigSets(DataManaData body) {

    }

    @Override
    public void onDataAttrSetUpdated(DataBody body) {

    }

    @Override
    public void onDataAttrSetDeleted(DataBody body) {

    }

    @Override
    public void showConfigChildSets(DataManaData body) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData body) {

    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void onDataAttrSetInsertFailed(String warnInfo) {
        // Insert and update failures both dismiss the dialog and show the given text as a toast.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, warnInfo);
    }

    @Override
    public void onDataAttrSetUpdateFailed(String success) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, success);
    }

    @Override
    public void showConfigSetsError(String info) {

    }

    @Override
    public void showConfigChildSetsError(String hit) {

    }

    @Override
    public void onDataAttrSetDeleteFailed(String info) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon body) {

    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList body) {

    }

    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean body) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n body) {

    }

    @Override
    public void onSelectionConfirmed(String selectedTimeRange, String selectedEmployeeName, List<String> selectedEmployeeIds, List<String> allProids, List<String> allStaffids) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
