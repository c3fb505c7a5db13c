/*
 * Lets the user pick a category item or a topic from an expandable list and reports the choice
 * over EventBus. posType picks the mode: 1 loads topics and reacts to group clicks, anything else
 * loads sheet items and reacts to child clicks. The presenter answers through the CruiseShopView
 * and DataManageView callbacks, most of which do nothing here. A pick posts RefreshEvent2 with
 * type 8, the chosen id and a display label, then goes back. The root view is inflated once and
 * removed from its parent in onDestroyView so it can be re-attached later.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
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
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter2.CruiseCategoryAdapter;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.sh.event2.ActionEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several view and click interfaces so the presenter, the expandable list and the
 * loading dialog can all call back into this one fragment.
 */
public class SelectCateFragment extends BaseFragment implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, TreeDatatreeWin.SelectCallback,
        CruiseShopView, DataManageView, DialogCallbacks.BackPressListener {
    private View rootView;
    public static final String className = SelectCateFragment.class.getName();

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.select_elv)
    ExpandableListView select_elv;
    /**
     * Id of the currently selected entry; it is handed to the adapter as selectedId. Defaults to
     * "" and is kept across state saves under "posID".
     */
    public String posId = "";
    /**
     * Mode flag: 1 means topic selection, any other value means category selection. Saved under
     * "flag".
     */
    public int posType = 0;
    private Context context;
    private CruiseCategoryAdapter adapter;
    private CruiseShopPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for toasts, the loading dialog and the adapter.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds itself once to the host activity's fragmentStack when hosted by
        // Assistant_CruiseShopActivity; the contains check avoids duplicates.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // Registration is guarded so that a second onCreate does not register twice; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read only on the first inflation; later calls reuse the cached view and
        // the values already set.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_selectcate, container, false);

            // A restored bundle wins over the inherited actionEvent. On a fresh start actionEvent
            // must be set, its obj must be a String id, and its flag supplies the mode.
            if (null != savedInstanceState) {
                posId = savedInstanceState.getString("posID", "");
                posType = savedInstanceState.getInt("flag", 0);
            } else {
                posId = (String) actionEvent.obj;
                posType = actionEvent.flag;
            }


            initView(rootView);
        }

        return rootView;
    }

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The presenter is created here, so any callback before the view is built would find it
        // null.
        presenter = new InspectionPresenter(this);
        rltBackRoot.setOnClickListener(this::onClick);
        select_elv.setGroupIndicator(null);
        // Topic mode changes the title and label and requests topics without a loading dialog.
        // Category mode shows a loading dialog that DoBackPress can dismiss and requests sheet
        // items.
        if (posType == 1) {
            txtvTitle.setText("选择专题");
            value_tvs.setText("选择提报专题");
            presenter.selectTopics();
        } else {
            txtvTitle.setText("选择分类");
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
            presenter.selectSheetItemsList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the selection and mode so that a recreated fragment restores them in onCreateView
        // instead of reading actionEvent.
        super.onSaveInstanceState(outState);
        outState.putString("posID", posId);
        outState.putInt("flag", posType);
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
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {
        int kind = event.type;
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rltBackRoot:
                // Back goes through the activity's normal back handling rather than through the
                // host's helper listener.
                getActivity().onBackPressed();
                break;
        }
    }


    @Override
    public void onSelectionConfirmed(String value, String key, List<String> accounts, List<String> users, List<String> storeIds) {

    }


    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes Res) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList ResList) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, ResList.getBody().getInfo());
    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody Body) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList BodyList) {
        // A response with no data closes the dialog and shows the info message, leaving the list
        // empty.
        if (BodyList.getData() == null) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, BodyList.getInfo());
            return;
        }
        // Category mode: groups come from the sheet items and the topics argument is null.
        // selectedId lets the adapter mark the current posId.
        adapter = new CruiseCategoryAdapter(context, BodyList.getData(), null);
        adapter.selectedId = posId;
        select_elv.setAdapter(adapter);
        // Only child clicks are handled in this mode, so picking means choosing an item inside a
        // group.
        select_elv.setOnChildClickListener(this::onChildClick);
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes Res) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList ResList) {

        // A non-zero code or missing data shows the info message and stops before any adapter is
        // built.
        if (ResList.getBody().getCode() != 0 || ResList.getBody().getData() == null) {
            SysUtils.showToast(context, ResList.getBody().getInfo());
            return;
        }

        // Topic mode: the data goes in the second adapter slot and the first is null, the reverse
        // of category mode.
        adapter = new CruiseCategoryAdapter(context, null, ResList.getBody().getData());
        adapter.selectedId = posId;
        select_elv.setAdapter(adapter);

        // Only group clicks are handled in this mode, so a top-level topic is the pick.
        select_elv.setOnGroupClickListener(this::onGroupClick);

        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody Body) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes Res) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList ResList) {

    }

    @Override
    public void showInspectionList(CruiseShopBody Body) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes Res) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList ResList) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes shopBeansList) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody shopBodyList) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList shopBeansList) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList shopBodiesList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New shopBodiesList) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n shopBeanRes) {

    }

    @Override
    public void showConfigChildSetsError(String msg) {

    }

    @Override
    public void showDataAttrSetDetailError(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    @Override
    public void onDataAttrSetInserted(DataBody dataBody) {
        // After a data attribute set is inserted, type 3 is broadcast to subscribers and the
        // screen closes.
        EventBus.getDefault().post(new RefreshEvent2(3));
        getActivity().onBackPressed();
    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon content) {

    }

    @Override
    public void onDataAttrSetInsertFailed(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    @Override
    public void showNotice(String userCode) {

    }

    @Override
    public void onDataAttrSetUpdateFailed(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    @Override
    public void showConfigSetsError(String sucessMsg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onDataAttrSetUpdated(DataBody dataBody) {

    }

    @Override
    public void showConfigSets(DataManaData resList) {

    }

    @Override
    public void showConfigChildSets(DataManaData resList) {

    }

    @Override
    public void onDataAttrSetDeleted(DataBody dataBody) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes shopBeanResList) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList shopBeanResList) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody shopBodyList) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList shopBodyList) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData resList) {

    }

    @Override
    public void onDataAttrSetDeleteFailed(String newUserCode) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Reads the group at the clicked position from the list's adapter; its items list is
        // indexed by childPosition.
        CruiseShopData cruiseShopData = (CruiseShopData) parent.getExpandableListAdapter().getGroup(groupPosition);

        // The label joins group name and item text with a hyphen; for example, group "A" with item
        // "B" gives "A-B".
        String value = cruiseShopData.getName() + "-" + cruiseShopData.getItemsList().get(childPosition).getItems();

        // Type 8 carries the child item's id and the label to subscribers before the screen
        // closes.
        EventBus.getDefault().post(new RefreshEvent2(8, cruiseShopData.getItemsList().get(childPosition).getId(), value));

        getActivity().onBackPressed();
        // Returns false, so the click is reported as not consumed.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        CruiseShopData cruiseShopData = (CruiseShopData) parent.getExpandableListAdapter().getGroup(groupPosition);
        // A group pick's label is the group name with a trailing space, and the group's own id is
        // sent.
        String value = cruiseShopData.getName() + " ";
        EventBus.getDefault().post(new RefreshEvent2(8, cruiseShopData.getId(), value));
        getActivity().onBackPressed();
        return false;
    }

    @Override
    public void showStoreResponse(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showStoreBody(Body storeBodyBean) {

    }
}
