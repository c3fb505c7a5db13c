/*
 * Drives one form for starting, viewing or editing an inspection record made of a store,
 * categories, a time range and a score sheet. The form's mode, self-check flag and plan id come
 * from saved state or from actionEvent. Modes 1 and 2 load the record through the presenter, and
 * showInspectionDetailNew fills the fields from it. Mode 0 shows the location held in the
 * activity-scoped MarketViewModel. Picks arrive through the tree popup callbacks and through
 * RefreshEvent2 events on EventBus. The submit button checks each field in turn and calls
 * insertMainInspectionNew, and onMainInspectionInserted asks the host activity to open
 * InspectionScoreFragment with the new record's id.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjMain;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop_new.Detail;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the whole CruiseShopView interface, but only showApiError, onMainInspectionInserted
 * and showInspectionDetailNew do any work; the other view callbacks are empty. The host activity
 * is cast to OnHelperReadyListener for navigation, so it must implement that interface.
 */
public class StartVisitFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectCallback, CruiseShopView, TreeSelectListener, DialogCallbacks.BackPressListener {
    /**
     * Fully qualified class name, in the same form that SelectScoreFragment.CLASS_NAME and
     * InspectionScoreFragment.CLASS_NAME take when used as an ActionEvent fragmentName.
     */
    public static final String CLASS_NAME = StartVisitFragment.class.getName();
    /**
     * Inflated once and reused whenever onCreateView runs again; onDestroyView detaches it from
     * its parent so it can be attached again.
     */
    private View rootView;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.time_area_rl)
    RelativeLayout time_area_rl;
    @BindView(R.id.cate_area_rl)
    RelativeLayout cate_area_rl;
    @BindView(R.id.shop_rl)
    RelativeLayout shop_rl;
    @BindView(R.id.shop_tv)
    TextView shop_tv;
    @BindView(R.id.cate_tv)
    TextView cate_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.kind_area_rl)
    RelativeLayout kind_area_rl;
    @BindView(R.id.state_tv)
    ImageView state_tv;
    @BindView(R.id.score_area_rl)
    RelativeLayout score_area_rl;
    @BindView(R.id.score_tv)
    TextView score_tv;
    @BindView(R.id.location_show_tv)
    TextView location_show_tv;
    @BindView(R.id.location_show_tvs)
    TextView location_show_tvs;
    @BindView(R.id.location_show_rl)
    RelativeLayout location_show_rl;
    @BindView(R.id.user_show_tv)
    TextView user_show_tv;

    /**
     * Id of the chosen score sheet, set by a type 6 RefreshEvent2 or by a loaded record; while it
     * is empty, submit stops with a toast.
     */
    private String sheetId = "";
    // 0: start, 1: detail, 2: edit
    public int mode = 0;
    private Context context;
    /**
     * Record id sent to selectInspectionDetailNew in modes 1 and 2, and saved under "pID".
     */
    public String planId = "";

    private CruiseShopPresenter presenter;
    /**
     * Stays null until a store is picked or loaded; submit treats both empty and "-1" as no store.
     */
    private String storeId;
    private TreeUserManageWin userManageWin;
    /**
     * Ids sent with the insert request, and also passed to each new category popup as the current
     * selection.
     */
    private List<String> categoryIds = new LinkedList<>();
    /**
     * Category names shown by the type 16 list in detail mode.
     */
    private LinkedList<CategoryList> categories = new LinkedList<>();
    private String timeRange = "";
    InputMethodManager inputMethodManager;
    /**
     * Nothing shown assigns this, and the submit path sends the insert only while it is empty.
     */
    private String lastLocation = "";
    private Detail detail;
    /**
     * 0 selects the inspection titles and any other value the self-check titles; it is also sent
     * as the isSelfCheck string and as visitFlag.
     */
    public int checkFlags = 0;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds itself to the host's fragmentStack only if it is not there yet, so a second
        // onCreate does not add a duplicate entry.
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(StartVisitFragment.this);
            }
        }
        // EventBus rejects a second registration of the same subscriber, so the registration is
        // guarded; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Scoped to the activity, so this fragment sees the location that other fragments of the
        // same activity hold.
        marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_startvisit, container, false);
            // Saved state wins over actionEvent, so a recreated fragment keeps its mode,
            // self-check flag and plan id.
            if (null != savedInstanceState) {
                mode = savedInstanceState.getInt("flag");
                checkFlags = savedInstanceState.getInt("flags");

                planId = savedInstanceState.getString("pID");

            } else {
                mode = actionEvent.flag;
                checkFlags = actionEvent.checkFlag;
                // A null data field leaves planId as the empty string.
                if (actionEvent.data != null)
                    planId = (String) actionEvent.data;
            }
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View v) {
        // Binding has to come first, because every listener and setupModeUi below use the bound
        // views.
        ButterKnife.bind(this, v);
        // The field's type is CruiseShopPresenter, but an InspectionPresenter is the instance that
        // reports back to this view.
        presenter = new InspectionPresenter(this);
        // The back and category listeners are set in every mode; setupModeUi adds the other
        // listeners only in modes 0 and 2, so detail mode stays read-only apart from the category
        // list.
        rltBackRoot.setOnClickListener(this::onClick);
        cate_area_rl.setOnClickListener(this::onClick);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setupModeUi();
    }

    void setupModeUi() {
        if (mode == 1) {
            setTitle("巡检详情", "自检详情");
            // Clearing the compound drawables leaves the detail fields as plain text.
            shop_tv.setCompoundDrawables(null, null, null, null);
            time_tv.setCompoundDrawables(null, null, null, null);
            score_tv.setCompoundDrawables(null, null, null, null);
            location_show_rl.setVisibility(View.GONE);
            user_show_tv.setVisibility(View.VISIBLE);
            location_show_tv.setVisibility(View.GONE);
            sure_btn.setVisibility(View.GONE);
            // The loading dialog is dismissed in showInspectionDetailNew or showApiError. A back press
            // only closes the dialog.
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
            // The loaded record reaches showInspectionDetailNew, or showApiError on failure.
            presenter.selectInspectionDetailNew(planId);
        } else if (mode == 2) {
            setTitle("巡检修改", "自检修改");
            location_show_rl.setVisibility(View.VISIBLE);
            location_show_tv.setVisibility(View.GONE);
            user_show_tv.setVisibility(View.GONE);
            score_area_rl.setOnClickListener(this::onClick);
            shop_rl.setOnClickListener(this::onClick);
            time_area_rl.setOnClickListener(this::onClick);
            sure_btn.setOnClickListener(this::onClick);
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
            presenter.selectInspectionDetailNew(planId);
        } else {

            setTitle("开始巡检", "开始自检");
            location_show_tv.setVisibility(View.VISIBLE);
            location_show_rl.setVisibility(View.GONE);
            user_show_tv.setVisibility(View.GONE);
            score_area_rl.setOnClickListener(this::onClick);
            shop_rl.setOnClickListener(this::onClick);
            time_area_rl.setOnClickListener(this::onClick);
            sure_btn.setOnClickListener(this::onClick);
            // A location that is already known is shown at once; otherwise the LiveData is
            // observed for this fragment's lifecycle, and showLocation fills in the text when a
            // value arrives.
            if (!TextUtils.isEmpty(marketViewModel.getLocation().getValue())) {
                location_show_tv.setText(marketViewModel.getLocation().getValue());
            } else {
                marketViewModel.getLocation().observe(this, locate -> StartVisitFragment.this.showLocation(locate));
            }
            sure_btn.setText("下一步");
        }
    }

    private void showLocation(String locate) {
        // An empty or null location is shown as the failure text instead.
        locate = TextUtils.isEmpty(locate) ? "定位失败" : locate;
        location_show_tv.setText(locate);
    }

    void setTitle(String start, String selfCheck) {
        // Picks between the inspection wording and the self-check wording from checkFlags, for
        // example checkFlags 1 in mode 2 gives "自检修改".
        if (checkFlags == 0) {
            txtvTitle.setText(start);
        } else {
            txtvTitle.setText(selfCheck);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreateView reads back.
        outState.putInt("flag", mode);
        outState.putInt("flags", checkFlags);

        outState.putString("pID", planId);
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {
        if (event.type == 6) {
            if (event.id != null) {

                score_tv.setText(event.name);
                sheetId = event.id;

            }
        } else if (event.type == 7) {
            if (event.id != null) {
                time_tv.setText(event.name);
                timeRange = event.name;
            }
        }

    }

    MarketViewModel marketViewModel;

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.score_area_rl == v.getId()) {
            // Score sheet and time range both open SelectScoreFragment, with flag 0 for a sheet
            // and 1 for a time range, and param carries the current value; refresh then takes
            // sheetId and timeRange from RefreshEvent2 types 6 and 7.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 12;
            actionEvent.fragmentName = SelectScoreFragment.CLASS_NAME;
            actionEvent.flag = 0;
            actionEvent.param = sheetId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.time_area_rl == v.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 12;
            actionEvent.fragmentName = SelectScoreFragment.CLASS_NAME;
            actionEvent.flag = 1;
            actionEvent.param = timeRange;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.shop_rl == v.getId()) {
            // The store popup is built once and reused; storeId preselects it on creation, and
            // onClick(TreeNode) keeps the selection up to date after that.
            if (userManageWin == null) {
                userManageWin = new TreeUserManageWin(context, null, this, this,2);
                userManageWin.setSelectedId(storeId);
            }
            userManageWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
        } else if (R.id.cate_area_rl == v.getId()) {
            // In detail mode the category area lists the loaded categories through a type 16 event
            // instead of opening the picker.
            if (mode == 1) {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 16;
                actionEvent.list = categories;
                actionEvent.title = "类别";
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else {
                // The popup spans from the status bar height down to the fragment's bottom plus
                // that height. For example, a 60 px status bar and a view bottom of 1800 give 60
                // to 1860. A new popup is built on each tap, preset from categoryIds.
                int top = SysUtils.getStatusBarHeight(context);
                int bottom = getView().getBottom() + top;
                TreeDatatreeWin treeDatatreeWin = new TreeDatatreeWin(context, top, bottom, null, categoryIds, false);
                treeDatatreeWin.setSelectCallback(StartVisitFragment.this);
                treeDatatreeWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
            }
        } else if (R.id.sure_btn == v.getId()) {
            // Disabled before validation so repeated taps cannot send twice; each failed check
            // enables it again, and after a send it stays disabled until showApiError or a
            // non-zero reply code.
            sure_btn.setEnabled(false);
            SqToolXjMain sqToolXjMain = new SqToolXjMain();
            sqToolXjMain.setIsSelfCheck(checkFlags + "");
            sqToolXjMain.setSheetId(sheetId);
            sqToolXjMain.setStoreId(storeId);
            sqToolXjMain.setTimeRange(timeRange);

             // Checks run in the order store, category, time range, score sheet, and only the
             // first failure is shown.
             if (TextUtils.isEmpty(storeId)||storeId.equals("-1")) {
                SysUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
            } else if (categoryIds.size() < 1) {
                if (categoryIds.size() < 1) {
                    SysUtils.showToast(context, "请选择类别");
                    sure_btn.setEnabled(true);
                }

            } else {
                if (TextUtils.isEmpty(timeRange)) {
                    SysUtils.showToast(context, "请选择时段");
                    sure_btn.setEnabled(true);
                } else {
                    if (TextUtils.isEmpty(sheetId)) {
                        SysUtils.showToast(context, "请选择评分表");
                        sure_btn.setEnabled(true);
                    } else {
                        LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
                        if (TextUtils.isEmpty(lastLocation)) {
                            sqToolXjMain.setOperationState(1);
                            // The location sent is whatever text is on screen, which may be the
                            // failure text from showLocation.
                            sqToolXjMain.setLocation(location_show_tv.getText().toString());
                            presenter.insertMainInspectionNew(sqToolXjMain, categoryIds);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void showApiError(ApiException e) {
        // Undoes both the loading dialog and the disabled submit button from the send path.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
        sure_btn.setEnabled(true);
    }

    @Override
    public void showNotice(String message) {
    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes cruiseShopBeanRes) {
        LoadingDialog.getInstance().dismissLoading();

        // Posted before the reply code is checked, so listeners hear of the attempt whether or not
        // it succeeded.
        EventBus.getDefault().post(new RefreshEvent2(10));
        if (cruiseShopBeanRes.getBody().getCode() == 0) {

            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 18;
            actionEvent.fragmentName = InspectionScoreFragment.CLASS_NAME;
            actionEvent.visitFlag = checkFlags;
            // The new record's id, which InspectionScoreFragment receives as mainId.
            actionEvent.mainId = cruiseShopBeanRes.getBody().getData().getId();
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else {
            SysUtils.showToast(context, cruiseShopBeanRes.getBody().getInfo());
            sure_btn.setEnabled(true);
        }
    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    /**
     * Fills the form from a loaded record. A non-zero code, or a reply without the record's detail,
     * only shows the server info and leaves the fields as they were.
     */
    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n cruiseShopBeanRes) {
        if (cruiseShopBeanRes.getBody().getCode() != 0 || cruiseShopBeanRes.getBody().getData() == null || cruiseShopBeanRes.getBody().getData().getDetail() == null) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, cruiseShopBeanRes.getBody().getInfo());
        } else {
            detail = cruiseShopBeanRes.getBody().getData().getDetail();

            // Each field is overwritten only when the record has a value for it, so empty values
            // leave the current text and state as they were.
            if (!TextUtils.isEmpty(detail.getShopName())) {
                storeId = detail.getStoreId();
                shop_tv.setText(detail.getShopName());
            }
            if (!TextUtils.isEmpty(detail.getSheetId())) {
                sheetId = detail.getSheetId();
                score_tv.setText(detail.getSheetName());
            }

            if (!TextUtils.isEmpty(detail.getTimeRange())) {
                timeRange = detail.getTimeRange();
                time_tv.setText(detail.getTimeRange());
            }
            if (!TextUtils.isEmpty(detail.getLocation())) {
                location_show_tvs.setText(detail.getLocation());

            }

            // Produces "creator (role) time" when a role name exists, and otherwise "creator
            // time".
            if (!TextUtils.isEmpty(detail.getRoleName())) {
                user_show_tv.setText(detail.getCreaterName() + " (" + detail.getRoleName() + ") " + detail.getGmtModified());
            } else {
                user_show_tv.setText(detail.getCreaterName() + " " + detail.getGmtModified());
            }


            // The self-check row appears only in detail mode, with the gray image for isSelfCheck
            // 0 and the blue one for any other value.
            if (mode == 1) {
                kind_area_rl.setVisibility(View.VISIBLE);
                if (detail.getIsSelfCheck() == 0) {
                    state_tv.setImageResource(R.drawable.gray_not);
                } else {
                    state_tv.setImageResource(R.drawable.blue_yes);
                }
            } else {
                kind_area_rl.setVisibility(View.GONE);
            }

            // Each loaded category is appended to both lists: names to categories for the detail
            // list, and ids to categoryIds for a later submit in edit mode.
            for (com.telnobex.sq.bean.respone.cruiseshop_new.CategoryList categoryList : cruiseShopBeanRes.getBody().getData().getCategoryList()) {
                CategoryList categorylocal = new CategoryList();
                categorylocal.setCateName(categoryList.getCategoryName());
                categorylocal.setCateId(categoryList.getCategoryId());
                categories.add(categorylocal);
                categoryIds.add(categoryList.getCategoryId());
            }

            // More than two categories show as the first name plus a count; for example, a count
            // of 5 gives the category name followed by "等5类别".
            if (detail.getCategoryCount() > 2) {
                cate_tv.setText(detail.getCategoryName() + "等" + detail.getCategoryCount() + "类别");
            } else {
                cate_tv.setText(detail.getCategoryName());
            }

            // The dialog is hidden only after every field is filled.
            LoadingDialog.getInstance().dismissLoading();
        }

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New cruiseShopBean) {
    }

    @Override
    public void showCruiseShopBody(CruiseShopBody cruiseShopBody) {
    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList cruiseShopBodyList) {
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
    public void onHelperReady(ActionEvent event) {
    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody cruiseShopBody) {
    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList cruiseShopBodyList) {
    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody cruiseShopBody) {
    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList cruiseShopBodyList) {
    }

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
    public void showInspectionListFailure(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {
    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList cruiseShopBeanResList) {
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
    public void showMessage(String message) {
    }


    @Override
    public void onClick(TreeNode node, int position) {
        if (node.getChildren() != null && node.getChildren().size() > 0) {
            return;
        }
        if (userManageWin != null) {
            userManageWin.dismiss();
        }
        storeId = node.getId();
        userManageWin.setSelectedId(storeId);
        shop_tv.setText(node.getName());
    }

    @Override
    public void onSelectionConfirmed(String bizcode, String flag, List<String> itemValueList, List<String> itemKeyList, List<String> keyIds) {
        categoryIds.clear();
        categoryIds.addAll(keyIds);
        String cateShow = "请选择";
        if (itemValueList.size() > 2) {
            cateShow = itemValueList.get(0) + "、" + itemValueList.get(1) + "等" + categoryIds.size() + "类别";
        } else if (itemValueList.size() > 1) {
            cateShow = itemValueList.get(0) + "、" + itemValueList.get(1);
        } else if (itemValueList.size() > 0) {
            cateShow = itemValueList.get(0);
        }

        for (String value : itemValueList) {
            CategoryList categoryList = new CategoryList();
            categoryList.setCateName(value);
            categories.add(categoryList);
        }

        cate_tv.setText(cateShow);
    }
}
