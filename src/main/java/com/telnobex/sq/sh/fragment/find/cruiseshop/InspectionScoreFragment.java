/*
 * Shows the scoring sheet of one inspection, identified by mainId, and lets the user edit each
 * item's score, submit the sheet and move on to rectification or the report. updateView shows a
 * loading dialog and asks the presenter for the inspection detail. showInspectionDetailNew refills
 * finalLists, builds or refreshes FinalListAdapter, and sums the scores into the header. Score
 * views in the list send touches to onTouch, which raises, lowers or prompts for a value and
 * passes it to updateItemScore. That method recomputes the totals and records edits in scoreMap
 * and overrideScore. The submit button turns every item into a DeductionList for saveInspection,
 * and onInspectionSaved opens a dialog whose buttons switch mode 0 to mode 1 and reload, navigate
 * onward, or delete a problem.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.cruiseshop.DeductionList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop_new.Detail;
import com.telnobex.sq.bean.respone.cruiseshop_new.FinalList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.FinalListAdapter;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 评分 fragment
 *
 * */
public class InspectionScoreFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectCallback, CruiseShopView, DataManageView, DialogCallbacks.BackPressListener {

    /**
     * Fully qualified class name, the same kind of value this class puts into
     * ActionEvent.fragmentName when it asks the activity to open another fragment.
     */
    public static final String CLASS_NAME = InspectionScoreFragment.class.getName();

    private View rootView;
    /**
     * Captured in onAttach and used for inflating, toasts, dimension lookups and the loading
     * dialog; it is null until the fragment is attached.
     */
    private Context context;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.project_score_list)
    RecyclerView project_score_list;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltRoot_state)
    RelativeLayout rltRoot_state;

    // 活动栏
    @BindView(R.id.bottom_act_ll)
    LinearLayout bottom_act_ll;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.value_tv)
    TextView value_tv;
    @BindView(R.id.score_dsc)
    TextView score_dsc;
    @BindView(R.id.score_tv)
    TextView score_tv;
    @BindView(R.id.total_tv)
    TextView total_tv;
    @BindView(R.id.dsc_img)
    TextView dsc_img;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    @BindView(R.id.sure_tv)
    TextView sure_tv;


    /**
     * Holds the most recent confirm dialog so that both of its button handlers can dismiss it;
     * each call to showConfirmDialog replaces it.
     */
    private CustomDialog popupDialog;
    /**
     * Header data from the last successful load; its sheet id goes into saveInspection, and null
     * is sent when the server returned no detail.
     */
    private  Detail detail;
    /**
     * Screen mode: 0 and 1 keep the submit button active, with 1 also forcing a new adapter; any
     * other value hides the button, and 2 makes record, delete and content clicks return early.
     * The server receives mode + 1 on save.
     */
    public int mode = 0;
    public String mainId = "";
    /**
     * Copied into the event sent when a swipe-back is intercepted in isSwipeEnabled.
     */
    public int visitFlag;
    /**
     * This same list instance is given to the adapter, so it is cleared and refilled in place
     * rather than replaced; otherwise the adapter would keep showing stale rows.
     */
    private List<FinalList> finalLists = new LinkedList<>();
    /**
     * Maps an item id to its edited score string; it is shared with the adapter, filled by
     * updateItemScore and round-tripped through the saved state as JSON.
     */
    private Map<String, String> scoreMap = new HashMap<>();
    /**
     * Last image preview window; onDestroyView closes it if it is still showing.
     */
    private ImgShowWin imgShowWin;


    /**
     * Created on the first successful load; updateView sets it to null in mode 1 so the next load
     * builds an adapter with the new mode.
     */
    FinalListAdapter scoreAdapter;

    private CruiseShopPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView runs, because initView needs it for the input method service
        // and the layout manager.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the hosting activity's fragment stack at most once; the contains
        // check keeps a recreated or re-created fragment from being pushed twice.
        if (getActivity() instanceof Assistant_CruiseShopActivity
                && !((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }
        // EventBus throws if an object registers twice, so registration is guarded; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_insp_score, container, false);

        // After recreation, the mode, flag, id and edited scores come back from the bundle under
        // the same keys that onSaveInstanceState writes; otherwise they come from the actionEvent
        // that opened the screen.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
            visitFlag = savedInstanceState.getInt("flags");
            mainId = savedInstanceState.getString("", "");
            Gson gson = new Gson();
            String mapStr = savedInstanceState.getString("scroeMap");
            // Gson rebuilds the score map from the JSON string written in onSaveInstanceState,
            // using the current map's runtime class as the target type.
            scoreMap = gson.fromJson(mapStr, scoreMap.getClass());
        } else {
            mode = actionEvent.visitMode;
            visitFlag = actionEvent.visitFlag;
            mainId = (String) actionEvent.mainId;
        }
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // Binding must come first, because every BindView field below is null until
        // ButterKnife.bind runs.
        ButterKnife.bind(this, rootView);

        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The presenter has to exist before updateView at the end of this method, because
        // updateView immediately starts the detail request.
        presenter = new InspectionPresenter(this);
        // Only the back and description views are wired here; list row views get this fragment as
        // their click and touch listener through the adapter constructor.
        rltBackRoot.setOnClickListener(this::onClick);
        dsc_img.setOnClickListener(this::onClick);
        rltRoot_state.setVisibility(View.VISIBLE);

        project_score_list.setLayoutManager(new LinearLayoutManager(context));

        updateView();

    }

    /**
     * 更新底部的操作按钮
     */
    void updateView() {
        // Modes 0 and 1 wire the submit button; every other mode hides it, which together with the
        // mode 2 checks in onClick keeps the sheet read-only.
        if (mode == 0) {
             txtvTitle.setText("");
            sure_tv.setText("");
            sure_tv.setOnClickListener(this::onClick);
        } else if (mode == 1) {
            txtvTitle.setText("");
            sure_tv.setText("");
            sure_tv.setOnClickListener(this::onClick);
            // Dropping the adapter makes showInspectionDetailNew construct a new one that is told
            // about mode 1, instead of only notifying the old one.
            scoreAdapter = null;
        } else {
             txtvTitle.setText("");
            sure_tv.setVisibility(View.GONE);
        }

        // The loading dialog shown here is closed by showInspectionDetailNew, by showApiError, or
        // by DoBackPress if the user presses back while waiting.
        LoadingDialog.getInstance().showLoading(context, "", this);
        presenter.selectInspectionDetailNew(InspectionScoreFragment.this.mainId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", mode);
        outState.putInt("flags", visitFlag);
        // These keys must match the ones read in onCreateView; the score map is stored as a JSON
        // string because Bundle has no plain map entry.
        outState.putString("", mainId);

        Gson gson = new Gson();
        String mapStr = gson.toJson(scoreMap);
        outState.putString("scroeMap", mapStr);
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
        // Closes a still-open image preview so it does not outlive the fragment's view.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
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
        // Only refresh events of type 8 reload the sheet; the type 10 event that this fragment
        // posts after saving does not trigger a reload here.
        if (event.type == 8) {
            LoadingDialog.getInstance().showLoading(context, "", this);
            presenter.selectInspectionDetailNew(mainId);
        }
    }

    @Override
    public void DoBackPress() {
        // Lets a back press cancel the loading dialog that was shown with this fragment as its
        // back listener.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public boolean isSwipeEnabled() {
        // In modes 0 and 1 a swipe-back is replaced by a type 19 event that names
        // OldStartVisitFragment and carries visitFlag, and false disables the swipe; other modes
        // allow it.
        if (mode == 1 || mode == 0) {
            ActionEvent event = new ActionEvent(19);
            event.fragmentName = OldStartVisitFragment.fragmentName;
            event.visitFlag = visitFlag;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {

        // One handler serves the header views and the list row views; row views carry their
        // payload in view tags set by the adapter.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.rltRoot_state == v.getId()) {
        } else if (R.id.dsc_img == v.getId()) {

            // Opens StartVisitFragment through the activity with flag 1 and the current inspection
            // id.
            ActionEvent event = new ActionEvent(11);
            event.fragmentName = StartVisitFragment.CLASS_NAME;
            event.flag = 1;
            event.data = mainId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else if (R.id.sure_tv == v.getId()) {
            // 确定按钮操作
            sure_tv.setEnabled(false);
            LoadingDialog.getInstance().showLoading(context, "", this);
            Iterator<FinalList> finalListIterator = finalLists.iterator();
            // The shared buffer is cleared first so that repeated submits do not resend earlier
            // rows.
            deductionList.clear();
            while (finalListIterator.hasNext()) {
                FinalList finalList = finalListIterator.next();

                List<ItemList> itemLists = finalList.getItemList();
                for (ItemList itemList : itemLists) {
                    DeductionList deductionL = new DeductionList();
                    deductionL.setMainId(mainId);
                    deductionL.setItemsId(itemList.getId());
                    // An item with no entered score is sent as "0"; for example, items with
                    // mulScore "3" and "" produce deductions with scores "3" and "0".
                    deductionL.setScore(TextUtils.isEmpty(itemList.getMulScore()) ? "0" : itemList.getMulScore());

                    deductionList.add(deductionL);
                }
            }

            // The sheet id is null when the load returned no detail, and the mode is sent shifted
            // by one, so mode 0 is sent as 1.
            presenter.saveInspection(deductionList, mainId, detail == null ? null : detail.getSheetId(), mode + 1);

        }else if (R.id.add_recored == v.getId()) { // 整改记录

            if(mode == 2) {
                return;
            }

            // For record and delete buttons the tag is the string id of the problem the row
            // belongs to.
            String id = (String) v.getTag();
            ActionEvent event = new ActionEvent(15);
            event.fragmentName = AddRecordFragment.CLASS_NAME;
            event.flag = 0;
            event.data = mainId;
            event.extra = id;

            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else if (R.id.delete_tv == v.getId()) {

            if(mode == 2) {
                return;
            }

            String id = (String) v.getTag();
            // A non-empty id marks this as a delete confirmation, so its cancel button leads to
            // deleteInspectionProblemById in onDialogAction.
            showConfirmDialog("", "", "", id);

        }else if (R.id.content_ll == v.getId()) {

            if(mode == 2) {
                return;
            }

            // 跳转整改界面
            CruiseList cruiseList = (CruiseList) v.getTag();
            ActionEvent event = new ActionEvent(15);
            event.fragmentName = AddRecordFragment.CLASS_NAME;
            event.flag = 3;
            event.data = mainId;
            event.item = cruiseList;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        }else if(R.id.photo_fst_img == v.getId()) {
            // 打开图片显示
            String url = (String) v.getTag(R.id.decode);
            List<String> imgURLs = new LinkedList<>();
            imgURLs.add(url);
            showImages(imgURLs, -1);
        }
    }
    void showImages(List<String> imgURLs, int position){
        // Each call replaces the stored preview window, so only the latest one is closed in
        // onDestroyView.
        imgShowWin = new ImgShowWin(context, imgURLs, position);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // Only clicks from the list with id explosive_list are handled; its items are the older
        // cruiseshop CruiseList bean, not the cruiseshop_new one used elsewhere here.
        if (parent.getId() == R.id.explosive_list) {
            if (this.mode == 1) { // 进入问题列表

                // Mode 1 opens the problem screen for the clicked problem, passing both its id and
                // its own main id.
                ActionEvent event = new ActionEvent(10);
                event.fragmentName = ProblemRectFragment.CLASS_NAME;
                com.telnobex.sq.bean.respone.cruiseshop.CruiseList cr = (com.telnobex.sq.bean.respone.cruiseshop.CruiseList) parent.getAdapter().getItem(i);
                event.problemId = cr.getId();
                event.mainId = cr.getMainId();

                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            } else if (this.mode == 0) { // 进入巡检界面

                // Mode 0 opens the visit check screen in its mode 4 with the clicked item's id.
                ActionEvent event = new ActionEvent(4);
                event.fragmentName = VisitCheckFragment.className;
                event.mode = 4;
                event.data = ((com.telnobex.sq.bean.respone.cruiseshop.CruiseList) parent.getAdapter().getItem(i)).getId();
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);

            }
        }
    }

    /**
     * An empty id means the dialog that follows a successful save, and a non-empty id means a
     * delete confirmation; button wiring and later behaviour branch on this.
     */
    void showConfirmDialog(String title, String sure, String cancel, String id ) {

        final View dialogV = View.inflate(getContext(), R.layout.dialogdesign, null);

        TextView message = dialogV.findViewById(R.id.message);
        FrameLayout content_fram = dialogV.findViewById(R.id.content_fram);
        TextView content_txtv = dialogV.findViewById(R.id.content_tv);
        TextView sure_txtv = dialogV.findViewById(R.id.positiveButton);
        TextView cancel_txtv = dialogV.findViewById(R.id.negativeButton);

        content_fram.setPadding(0, 0, 0, 0);

        // After saving in mode 0, the message says whether every item has at least one entry in
        // its list; the break only ends the inner loop, but once the warning text has changed it
        // stays changed.
        if(mode == 0) {
            if(TextUtils.isEmpty(id)) {
                String warning = "已完成所有巡检项目";
                for (FinalList finalList : finalLists) {
                    List<ItemList> itemLists = finalList.getItemList();
                    for (ItemList itemList : itemLists) {
                        if (itemList.getList() == null || itemList.getList().size() < 1) {
                            warning = "未完成所有巡检项目";
                            break;
                        }
                    }
                }

                // 展示警告信息
                content_txtv.setVisibility(View.VISIBLE);
                content_txtv.setText(warning);
            }
        }

        // 处理确定事件
        sure_txtv.setText(sure);
        // The positive button goes to onConfirmClick and the negative button goes to
        // onDialogAction, and the main follow-up actions live in onDialogAction.
        sure_txtv.setOnClickListener(v -> onConfirmClick(id, v));

        // 处理取消事件
        cancel_txtv.setText(cancel);
        cancel_txtv.setOnClickListener(v -> onDialogAction(id, v));

        message.setText(title);
        popupDialog = new CustomDialog.Builder(getContext()).create();
        // Whichever way the dialog closes, the dismiss listener enables the submit button again.
        popupDialog.setOnDismissListener(di -> onDialogDismiss(di));
        popupDialog.setContentView(dialogV);
        popupDialog.show();

    }

    private void onConfirmClick(String id, View v) {
        popupDialog.dismiss();

        // Besides closing the dialog, this only acts on the post-save dialog in mode 1, sending a
        // type 37 event to the activity.
        if(TextUtils.isEmpty(id)) {
            if (mode == 1) {
                ActionEvent event = new ActionEvent(37);
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }
    }

    /**
     * dialog 的交互动作
     *
     * @param id
     * @param v  控件
     */
    private void onDialogAction(String id, View v) {
        popupDialog.dismiss();

        // For the post-save dialog, mode 0 moves to mode 1 and reloads the sheet through
        // updateView; any other mode goes to SmORInsRecordFragment with visitFlag 1.
        if (TextUtils.isEmpty(id)) {
            if (mode == 0) {
                // 切换到整改项目
                mode = 1;
                updateView();
            } else {
                // 巡检评分完成跳转到查看报告界面
                ActionEvent event = new ActionEvent(7);
                event.fragmentName = SmORInsRecordFragment.className;
                event.visitFlag = 1;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else {
            // 整改
            LoadingDialog.getInstance().showLoading(context, "", this);
            // A problem id means the user confirmed a delete; onDeleted then reloads the sheet,
            // and the reload closes this loading dialog.
            presenter.deleteInspectionProblemById(id);
        }
    }

    private void onDialogDismiss(DialogInterface dialog) {
        sure_tv.setEnabled(true);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onSelectionConfirmed(String ids, String names, List<String> peopleNames, List<String> storeNames, List<String> peopleNameByStoreNames) {

    }

    /**
     * Null until the user edits a score; after that, showInspectionDetailNew shows this value
     * instead of the freshly summed one, so a reload keeps the edited total.
     */
    private Integer overrideScore = null;

    /**
     * Reused buffer of the rows sent by the submit button; cleared at the start of every submit.
     */
    List<DeductionList> deductionList = new LinkedList<>();


    @Override
    public void showApiError(ApiException e) {
        // Any API failure closes the loading dialog and enables the submit button again, so the
        // user can retry.
        LoadingDialog.getInstance().dismissLoading();
        sure_tv.setEnabled(true);
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New newCruiseShopBean) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes cruiseShopBeanRes) {
        // No new loading dialog is shown here, because the one opened before the delete stays up
        // until the reload finishes.
        presenter.selectInspectionDetailNew(mainId);
    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes cruiseShopBeanRes) {
        LoadingDialog.getInstance().dismissLoading();
        // 刷新巡店报告界面
        EventBus.getDefault().post(new RefreshEvent2(10));
        // 显示成功提交的dialog
        if(mode == 0) {
            // Both calls pass an empty id, so the dialog takes the post-save path, and in mode 0
            // it also shows the completion message.
            showConfirmDialog("","","","");
        }else {
            showConfirmDialog("巡检报告提交成功","","","");
        }

    }

    @Override
    public void onDataAttrSetInserted(DataBody dataBody) {

    }

    @Override
    public void showConfigSets(DataManaData dataManaData) {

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
    public void onDataAttrSetUpdated(DataBody dataBody) {

    }

    @Override
    public void showConfigChildSets(DataManaData dataManaData) {

    }

    @Override
    public void showNotice(String msg) {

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
    public void onDataAttrSetDeleted(DataBody dataBody) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManaData) {

    }

    @Override
    public void showDataAttrSetDetailError(String msg) {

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
    public void onDataAttrSetInsertFailed(String msg) {

    }

    @Override
    public void showConfigSetsError(String msg) {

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
    public void onDataAttrSetUpdateFailed(String msg) {

    }

    @Override
    public void showConfigChildSetsError(String msg) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void onDataAttrSetDeleteFailed(String msg) {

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
    public void showInspectionDetailNew(CruiseShopBeanRes_n cruiseShopBeanRes) {


        // A non-zero code, missing data or missing final list stops the update and shows the
        // server's info text; the sheet and the totals stay as they were.
        if (cruiseShopBeanRes.getBody().getCode() != 0 || cruiseShopBeanRes.getBody().getData() == null || cruiseShopBeanRes.getBody().getData().getFinalList() == null) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, cruiseShopBeanRes.getBody().getInfo());
            return;
        }

        detail = cruiseShopBeanRes.getBody().getData().getDetail();
        if (detail != null) {
            name_tv.setText(detail.getShopName());
            value_tv.setText(detail.getSheetName());
        }

        // Refilled in place because the adapter holds this same list object.
        finalLists.clear();
        finalLists.addAll(cruiseShopBeanRes.getBody().getData().getFinalList());

        if (scoreAdapter == null) {
            scoreAdapter = new FinalListAdapter(context, finalLists, mode,this::onClick, this,scoreMap);
            project_score_list.setAdapter(scoreAdapter);
        } else {
            // An existing adapter is only notified over its whole range, so the mode it was built
            // with stays unchanged.
            scoreAdapter.notifyItemRangeChanged(0, scoreAdapter.getItemCount());
        }

        // finalScore sums the entered scores and totalScore sums each item's maximum; with maxima
        // 10 and 5 and entries "2" and "", the header shows 2 and then 15 - 2 = 13.
        int finalScore = 0;
        int totalScore = 0;
        Iterator<FinalList> finalListIterator = finalLists.iterator();
        while (finalListIterator.hasNext()) {
            FinalList finalList = finalListIterator.next();

            List<ItemList> itemLists = finalList.getItemList();
            for (ItemList itemList : itemLists) {
                if(!TextUtils.isEmpty(itemList.getMulScore())) {
                    finalScore += Integer.parseInt(itemList.getMulScore());
                }
                totalScore += itemList.getScore();
            }
        }
        // A score set earlier by updateItemScore takes priority over the sum that was just
        // computed.
        finalScore = overrideScore !=null ? overrideScore.intValue() : finalScore;
        score_dsc.setText("");
        score_tv.setText(finalScore + "");
        total_tv.setText((totalScore - finalScore) + "");

        LoadingDialog.getInstance().dismissLoading();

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
    public void onMainInspectionInserted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes cruiseShopBeanRes) {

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
    public void showCruiseShopDetail(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN is handled, and the method always returns false, so the touch is not
        // consumed and later events still reach the view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            TextView score_txtv = (TextView) v;
            // The touched view is expected to be a TextView holding an integer score, tagged with
            // its ItemList.
            int score = Integer.parseInt(score_txtv.getText().toString());
            ItemList tag = (ItemList) v.getTag();

            // A tap within dp_15 plus the right padding of the right edge raises the score, a tap
            // just as close to the left edge lowers it, and a tap anywhere else opens the input
            // dialog.
            if (event.getX() > v.getWidth() - v.getPaddingRight() - context.getResources().getDimension(R.dimen.dp_15)) {
                // 分值的变化
                if (score >= tag.getLimitScore() && tag.getLimitScore() != 0) {
                    return false;
                }

                if (score >= tag.getScore() && tag.getScore() != 0 && tag.getLimitScore() == 0) {
                    return false;
                }

                score_txtv.setText((++score) + "");

                updateItemScore(tag, score + "");

            } else if (event.getX() < v.getPaddingLeft() + context.getResources().getDimension(R.dimen.dp_15)) {
                // 分值的变化
                if (score <= 0) {
                    return false;
                }

                score_txtv.setText((--score) + "");

                updateItemScore(tag, score + "");

            } else {
                // The input dialog starts with the current score; OK with blank text just closes
                // it, while other text is trimmed onto the view and passed to updateItemScore.
                Dialog dialog = ConfirmDialog.createInputDialog(context, "", "", "", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(ConfirmDialog.inputText.trim())) {
                            inputMethodManager.hideSoftInputFromWindow(ConfirmDialog.getInputView().getWindowToken(), 0); //强制隐藏键盘
                            ConfirmDialog.dismissDialog();
                        } else {
                            inputMethodManager.hideSoftInputFromWindow(ConfirmDialog.getInputView().getWindowToken(), 0); //强制隐藏键盘

                            ((TextView) v).setText(ConfirmDialog.inputText.trim());
                            updateItemScore(tag, ConfirmDialog.inputText);

                            ConfirmDialog.dismissDialog();
                        }
                    }
                }, view -> cancelInput(view), "", score + "");
                dialog.setOnDismissListener(di -> onKeyboardDismiss(di));
                ConfirmDialog.getInputView().setInputType(InputType.TYPE_CLASS_NUMBER);
                // With no item maximum, the filter rejects any new input once the field already
                // has two characters, so typed values stay at two digits at most.
                if(tag.getScore() == 0) {
                    ConfirmDialog.getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2) {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            if (dest.length() > 1) {
                                return "";
                            } else {
                                return source;
                            }
                        }
                    }});
                }
                ConfirmDialog.getInputView().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Only acts when characters were added: a value above the cap, using the
                        // same cap rule as the increment branch, has its inserted characters
                        // removed, and a leading zero is dropped so that "05" becomes "5".
                        if (count - before >= 1) {
                            if ((tag.getLimitScore() != 0 && Integer.parseInt(s.toString()) > tag.getLimitScore()) ||
                            (tag.getScore() != 0 && Integer.parseInt(s.toString()) > tag.getScore()) && tag.getLimitScore() == 0) {
                                // 删除输入的新值
                                ((SpannableStringBuilder) s).delete(before+start, start+count);
                            } else if(s.toString().length() > 1 && s.toString().startsWith("0")) {
                                ((SpannableStringBuilder) s).delete(0, 1);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The current text is kept in ConfirmDialog's static inputText, which is
                        // what the OK handler reads.
                        ConfirmDialog.inputText = s.toString();
                    }
                });
                dialog.show();
            }
        }

        return false;
    }

    private void cancelInput(View v) {
        // The soft keyboard is hidden before the dialog closes, because dismissing the dialog
        // alone does not hide it here.
        inputMethodManager.hideSoftInputFromWindow(ConfirmDialog.getInputView().getWindowToken(), 0); //强制隐藏键盘
        ConfirmDialog.dismissDialog();
    }

    private static void onKeyboardDismiss(DialogInterface di) {
        // Runs on every dismissal of the input dialog, so ConfirmDialog's shared state is released
        // whether the user pressed OK or cancel.
        ConfirmDialog.release();
    }

    private InputMethodManager inputMethodManager;

    /**
     * Stores the new score on the item, then walks every item to recompute both totals, writes
     * every non-empty score into scoreMap and pins the total in overrideScore. For example,
     * raising an item from 2 to 3 out of 15 shows 3 and 12.
     */
    void updateItemScore(ItemList mItem, String score) {

        mItem.setMulScore(score);

        int finalScore = 0;
        int totalScore = 0;

        Iterator<FinalList> finalListIterator = finalLists.iterator();
        while (finalListIterator.hasNext()) {
            FinalList finalList = finalListIterator.next();

            List<ItemList> itemLists = finalList.getItemList();
            for (ItemList itemList : itemLists) {
                if (!TextUtils.isEmpty(itemList.getMulScore())) {
                    int score_ni = Integer.parseInt(itemList.getMulScore());
                    finalScore += score_ni;

                    // 保存分值
                    scoreMap.put(itemList.getId(),itemList.getMulScore());
                }
                totalScore += itemList.getScore();
            }

        }

        score_tv.setText(finalScore + "");
        overrideScore = Integer.valueOf(finalScore);
        total_tv.setText((totalScore-finalScore) + "");

    }

    @Override
    public void processMessage(Message msg) {

    }
}
