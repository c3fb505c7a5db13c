/*
 * Shows one inspection problem with its list of correction records, and lets the user delete a
 * record, add one, or open the inspection the problem came from. Creating the view starts a
 * pull-to-refresh, and its listener asks the presenter for the problem. The answer arrives in
 * showProblemCorrect, which fills the header labels and rebuilds the list adapter over the shared
 * correctRecords list. A deletion passes through a confirm dialog, a loading dialog and
 * presenter.deleteCorrectRecord, then ends in onCorrectRecordsDeleted, which reloads the list and
 * posts a RefreshEvent2 of type 8. Navigation goes to the host activity as an ActionEvent through
 * OnHelperReadyListener, so the activity must implement that interface.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.cruiseshop.CorrectRecords;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.Problem;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.ProblemRecordAdapter;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own view for the presenter, so it must supply every callback of both
 * CruiseShopView and DataManageView, even the ones this screen leaves empty.
 */
public class ProblemRectFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectCallback, CruiseShopView, DataManageView, DialogCallbacks.BackPressListener {

    /**
     * The fully qualified name of this class, the same kind of value this file puts in
     * ActionEvent.fragmentName when it opens AddRecordFragment or InspectionScoreFragment.
     */
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.cruiseshop.ProblemRectFragment";
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.name_tvs)
    TextView name_tvs;

    @BindView(R.id.value_tvs)
    TextView value_tvs;

    @BindView(R.id.dep_tv)
    TextView dep_tv;

    /**
     * onClick treats any clicked view with this id as a delete request and reads the record id
     * from that view's tag.
     */
    @BindView(R.id.state_tv)
    TextView state_tv;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;//返回按钮

    @BindView(R.id.explosive_list)
    ListView explosive_list;

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.add_recored)
    TextView add_recored;
    /**
     * Stored in onAttach and used for toasts, the refresh header, the loading dialog and the list
     * adapter.
     */
    private Context context;

    private CustomDialog confirmDialog;
    /**
     * Created in initView as an InspectionPresenter; its results come back through the view
     * callbacks below.
     */
    private CruiseShopPresenter presenter;
    /**
     * Every adapter gets this same list instance, so showProblemCorrect refills it in place with
     * clear and addAll; its size is also sent with each delete request.
     */
    private List<CorrectRecords> correctRecords = new LinkedList<>();
    ProblemRecordAdapter adapter;
    /**
     * These three ids identify the problem, its inspection and the creating user. onCreateView
     * fills them and onSaveInstanceState writes them out, so a recreated fragment reloads the same
     * problem.
     */
    public String problemId;
    public String mainId;
    public String createUserId;
    /**
     * Null until a response that contains a problem arrives; the add and description click
     * branches read it without checking for null.
     */
    private Problem problem;
    private ImgShowWin imgShowWin;
    /**
     * Kept after the view is destroyed, so onCreateView inflates and binds only once and later
     * calls return the same view.
     */
    private View rootView;

    /**
     * Set only when the server answers with code 3. A non-null value tells onDestroyView that a
     * delayed goBack may still be queued on handler.
     */
    private Runnable pendingRunnable;

    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    @BindView(R.id.dsc_img)
    ImageView dsc_img;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host's fragmentStack at most once, and only when the host is
        // an Assistant_CruiseShopActivity.
        if (getActivity() instanceof Assistant_CruiseShopActivity && !((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }
        // EventBus rejects a second registration of the same subscriber, so the check prevents
        // that failure; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Skipped when rootView is left over from an earlier call, so the ids, the bindings and
        // the refresh header are set up once per fragment instance.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_problemrect, container, false);
            // Saved state takes priority over actionEvent. problemId is read under the key id,
            // which matches onSaveInstanceState.
            if (savedInstanceState != null) {

                mainId = savedInstanceState.getString("mainId");
                problemId = savedInstanceState.getString("id");
                createUserId = savedInstanceState.getString("createUserId");


            } else {
                // On first creation the ids come from actionEvent, which must already be set or
                // these field reads throw.
                mainId = (String) actionEvent.mainId;
                problemId = (String) actionEvent.problemId;
                createUserId = (String) actionEvent.createUserId;

            }
            initView(rootView);
            // Color.alpha(0) evaluates to 0, so the header's primary color is 0, the fully
            // transparent ARGB value.
            MaterialHeader header = new MaterialHeader(context);
            header.setPrimaryColors(Color.alpha(0));
            refresh_smart.setRefreshHeader(header);
        }
        return rootView;
    }


    private void initView(View rootView) {

        // Binding must come first, because every field annotated with BindView is null until then.
        ButterKnife.bind(this, rootView);

        presenter = new InspectionPresenter(this);

        rltBackRoot.setOnClickListener(this::onClick);

        // Each pull-down or autoRefresh reloads the problem through onRefresh. Load-more is turned
        // off, so the list is never paged.
        refresh_smart.setOnRefreshListener(refreshLayout -> ProblemRectFragment.this.onRefresh(refreshLayout));
        refresh_smart.setEnableLoadmore(false);

        txtvTitle.setText("问题整改");


        // Starts the first load as soon as the view exists; the result lands in showProblemCorrect
        // or showApiError.
        refresh_smart.autoRefresh();


    }


    private void onRefresh(RefreshLayout refreshlayout) {
        // Needs problemId and mainId, both set in onCreateView before initView runs.
        presenter.selectProblemCorrect(problemId, mainId);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onCreateView; note that problemId is stored as id.
        outState.putString("mainId", mainId);
        outState.putString("id", problemId);
        outState.putString("createUserId", createUserId);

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
        // removeCallbacksAndMessages(null) drops everything queued on handler, not just
        // pendingRunnable, so a delayed goBack cannot run after the view is gone.
        if (pendingRunnable != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Closes the image viewer, which is anchored to this fragment's view.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; after this, RefreshEvent2 posts no longer reach
        // refresh.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void processMessage(Message msg) {


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 refreshEvent) {

        // Only type 8 triggers a reload. This fragment posts that type itself after a deletion, so
        // it receives its own event too.
        if (refreshEvent.type == 8) {

            refresh_smart.autoRefresh();

        }
    }

    @Override
    public void DoBackPress() {
        // A back press while the loading dialog is up only closes the dialog; this method does
        // nothing to the request already sent.
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Handles the back button, the add and description views, and the row controls of the adapter
     * that receives this method. Every branch is chosen by view id alone.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.add_recored == v.getId()) {
            // Asks the host activity to open AddRecordFragment for this problem: extra carries the
            // problem id, data carries mainId and source carries the creating user.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 15;
            actionEvent.fragmentName = AddRecordFragment.CLASS_NAME;
            actionEvent.flag = 1;
            // problem is non-null here, because add_recored only gets its listener in
            // showProblemCorrect when problem != null.
            actionEvent.extra = problem.getId();
            actionEvent.data = mainId;
            actionEvent.source = createUserId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.dsc_img == v.getId()) {
            // The screen to open depends on the problem type. Type 2 opens VisitCheckFragment with
            // mode 4 and data set to mainId; types 1, 3 and 4 open InspectionScoreFragment with
            // visitMode 2 and mainId. Any other type sends an ActionEvent with none of these
            // fields set. problem is non-null here for the same reason as in the add branch.
            ActionEvent actionEvent = new ActionEvent();
            if (problem.getType() == 2) {
                actionEvent.type = 4;
                actionEvent.fragmentName = VisitCheckFragment.className;
                actionEvent.mode = 4;
                actionEvent.data = mainId;
            } else if (problem.getType() == 3 || problem.getType() == 1) {
                actionEvent.type = 11;
                actionEvent.fragmentName = InspectionScoreFragment.CLASS_NAME;
                actionEvent.visitMode = 2;
                actionEvent.mainId = mainId;
            } else if (problem.getType() == 4) {
                actionEvent.type = 11;
                actionEvent.fragmentName = InspectionScoreFragment.CLASS_NAME;
                actionEvent.visitMode = 2;
                actionEvent.mainId = mainId;
            }
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.state_tv == v.getId()) {

            // The clicked view's tag must hold the record id as a String; the dialog passes it on
            // to onPositiveClick.
            showConfirmDialog("是否删除？", (String) v.getTag(), "是");

        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {

            // Only the clicked image is shown, so the list has one entry and the start position is
            // 0. The image string is read from the tag stored under R.id.decode.
            List<String> data = new LinkedList<>();
            data.add((String) v.getTag(R.id.decode));
            showImages(data, 0);

        }

    }

    void showImages(List<String> imgs, int pos) {
        // Each call builds a new viewer and keeps it in imgShowWin, so onDestroyView dismisses the
        // latest one.
        imgShowWin = new ImgShowWin(context, imgs, pos, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onSelectionConfirmed(String name, String stasticName, List<String> selectedIdsList, List<String> stasticIds, List<String> itemlist) {

    }

    /**
     * tipInfo is never shown. It only reaches onPositiveClick as recordId. confirmDialog is replaced on
     * every call, so the dismiss handlers act on the latest dialog.
     */
    void showConfirmDialog(String info, String tipInfo, String btnName) {
        View view = View.inflate(getContext(), R.layout.dialogdesign, null);//设置dialog的布局
        TextView textView = (TextView) view.findViewById(R.id.message);
        FrameLayout content_fram = (FrameLayout) view.findViewById(R.id.content_fram);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
        content_fram.setPadding(0, 0, 0, 0);
        negativeButton.setText("否");
        negativeButton.setOnClickListener(v -> ProblemRectFragment.this.onNegativeClick(v));
        positiveButton.setText(btnName);
        positiveButton.setOnClickListener(v -> ProblemRectFragment.this.onPositiveClick(tipInfo, v));
        textView.setText(info);
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        confirmDialog = builder.create();
        confirmDialog.setContentView(view);
        confirmDialog.show();
    }

    private void onNegativeClick(View v) {
        confirmDialog.dismiss();

    }

    private void onPositiveClick(String recordId, View v) {

        // The confirmation closes first. The loading dialog then stays up until
        // onCorrectRecordsDeleted or an error callback such as showApiError dismisses it.
        confirmDialog.dismiss();
        List<String> data = new LinkedList<>();
        data.add(recordId);

        LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);

        // Sends a one-element id list, the current record count, the problem id and mainId;
        // problem must be non-null. With three records loaded, the count sent is 3, which is the
        // size before the deletion and reload.
        presenter.deleteCorrectRecord(data, correctRecords.size(), problem.getId(), mainId);


    }


    @Override
    public void showCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New cruiseShopBeanRes) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody cruiseShopBean) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n cruiseShopBeanResList) {

    }

    @Override
    public void showDataAttrSetDetailError(String error) {
        // Every error path closes the loading dialog before it shows the message, so the dialog
        // does not stay on screen.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error);

    }

    @Override
    public void showApiError(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
        // Ends the refresh animation after 500 ms, so a failed load does not leave the spinner
        // running.
        refresh_smart.finishRefresh(500);
        SysUtils.showToast(context, error.getMessage());

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes recordList) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody cruiseShopBean) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onDataAttrSetUpdated(DataBody dataBody) {

    }

    @Override
    public void showConfigChildSets(DataManaData dataManaData) {

    }

    @Override
    public void onDataAttrSetInserted(DataBody dataBody) {
        // Posts a type 3 refresh, which this fragment's refresh method ignores, and then leaves
        // the screen.
        EventBus.getDefault().post(new RefreshEvent2(3));
        getActivity().onBackPressed();
    }

    @Override
    public void onDataAttrSetInsertFailed(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);

    }

    @Override
    public void showConfigSets(DataManaData dataManaData) {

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
    public void refreshCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody cruiseShopBean) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void onDataAttrSetDeleted(DataBody dataBody) {

    }

    @Override
    public void onDataAttrSetUpdateFailed(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManaData) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes) {


        // On code 3 the body's info is shown as a toast and goBack runs 1000 ms later through
        // handler; no data is read.
        if (cruiseShopBeanRes.getBody().getCode() == 3) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), cruiseShopBeanRes.getBody().getInfo());
            // Kept in pendingRunnable so onDestroyView clears handler if the fragment goes away
            // within that second.
            pendingRunnable = () -> ProblemRectFragment.this.goBack();
            handler.postDelayed(pendingRunnable, 1000);

        } else {

            // Any code other than 3 is treated as data, and getData() is read directly.
            problem = cruiseShopBeanRes.getBody().getData().getProblem();
            // The add and description click handlers are attached only here, which is why onClick
            // can use problem without a null check. A response without a problem keeps any
            // listeners from earlier responses.
            if (problem != null) {
                add_recored.setOnClickListener(v -> ProblemRectFragment.this.onClick(v));
                dsc_img.setOnClickListener(v -> ProblemRectFragment.this.onClick(v));
                name_tvs.setText(problem.getStoreName());

                value_tvs.setText(problem.getTimeRange());
                dep_tv.setText(problem.getCategoryNames());

                // Maps each type to its label: 1 is 自检, 2 is 临检, 3 is 巡检 and 4 is 专项. Any other
                // type leaves state_tv unchanged.
                if (problem.getType() == 1) {
                    state_tv.setText("自检");
                } else if (problem.getType() == 2) {
                    state_tv.setText("临检");
                } else if (problem.getType() == 3) {
                    state_tv.setText("巡检");
                } else if (problem.getType() == 4) {
                    state_tv.setText("专项");
                }

            }

            // A null record list keeps the previous records. A non-null empty list clears them.
            if (cruiseShopBeanRes.getBody().getData().getCorrectRecords() != null) {
                correctRecords.clear();

                correctRecords.addAll(cruiseShopBeanRes.getBody().getData().getCorrectRecords());
            }


            // Each response builds a new adapter over the same correctRecords list, with this
            // fragment's onClick for the row controls and a problem that may be null.
            adapter = new ProblemRecordAdapter(context, correctRecords, ProblemRectFragment.this::onClick, problem);
            explosive_list.setAdapter(adapter);

            // Stops the pull-down animation after 500 ms and closes any loading dialog left over
            // from a deletion.
            refresh_smart.finishRefresh(500);
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    /**
     * Runs on handler 1000 ms after a code 3 response.
     */
    private void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

        LoadingDialog.getInstance().dismissLoading();
        // The server's info is shown whatever the code, but only code 0 reloads the list here.
        SysUtils.showToast(context, cruiseShopBeanRes.getBody().getInfo());

        if (cruiseShopBeanRes.getBody().getCode() == 0) {

            refresh_smart.autoRefresh();

        }

        // Posted even when the deletion failed. This fragment receives it too and calls
        // autoRefresh again.
        EventBus.getDefault().post(new RefreshEvent2(8));
    }

    /**
     * The callbacks from here down belong to the two view interfaces and have no effect on this
     * screen.
     */
    @Override
    public void addCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes cruiseShopBeanRes) {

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

    @Override
    public void showNotice(String message) {

    }

    /**
     * Left empty, so these errors show no toast and dismiss no loading dialog.
     */
    @Override
    public void onDataAttrSetDeleteFailed(String tip) {

    }

    @Override
    public void showConfigChildSetsError(String hint) {

    }


    @Override
    public void showConfigSetsError(String info) {

    }


    @Override
    public void showInspectionListFailure(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes selectRes) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList selectResList) {

    }
}
