/*
 * Hosts a stack of report and task screens in the single container frmContent. It picks the
 * starting screen from a BaseParam, which comes from saved state, the launching intent or
 * HomeActivity.instance. initReport creates a ReportPresenter and either asks it for smart report
 * parameters or routes straight to a screen. The view callbacks turn results into ActionEvent
 * objects, and onHelperReady dispatches them: each action code adds or shows a fragment, hides
 * currentFragment, updates fragmentStack, or starts another activity. popFragment and
 * onBackPressed walk fragmentStack back down. The static instance and reportType, along with
 * paramChar, nameChar and groupId, are state shared between these steps.
 */
package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.ReportFragmentFactory;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.ComfixListFragment;
import com.telnobex.sq.sh.fragment.CommondityDetailFragment;
import com.telnobex.sq.sh.fragment.CreateNewComfixFragment;
import com.telnobex.sq.sh.fragment.NotifyUserFragment;
import com.telnobex.sq.sh.fragment.ReporTemplateFragment;
import com.telnobex.sq.sh.fragment.ReportChartFragment;
import com.telnobex.sq.sh.fragment.ReportDetailFragment;
import com.telnobex.sq.sh.fragment.ReportErrorFragment;
import com.telnobex.sq.sh.fragment.ReportExcelFragment;
import com.telnobex.sq.sh.fragment.find.AssignedDscFragment;
import com.telnobex.sq.sh.fragment.find.AssignedFragment;
import com.telnobex.sq.sh.fragment.find.TaskCateFragment;
import com.telnobex.sq.sh.fragment.find.TaskLabelFragment;
import com.telnobex.sq.sh.fragment.find.TaskNewFragment;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.CommodityAction;
import com.telnobex.sq.sh.model.ListRequestParam;
import com.telnobex.sq.sh.model.ReportParam;
import com.telnobex.sq.sh.model.SimpleParam;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.model.TextPairParam;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.view2.CommonReportView;
import com.telnobex.sq.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Most CommonReportView callbacks are empty here. Only showAnalysisParam, showSmartReportParam,
 * onSmartReportParamError and onHelperReady act on what they receive.
 */
public class ReportActivity extends BaseActivity implements CommonReportView {

    /**
     * Replaced on every initReport call. The old presenter is released first, and the current one
     * is released again in onDestroy.
     */
    private ReportPresenter presenter;

    /**
     * Points to the most recently created ReportActivity. It is assigned in onCreate.
     */
    public static ReportActivity instance = null;
    /**
     * The concrete subtype (ReportParam, SimpleParam, TextPairParam or ListRequestParam) decides
     * the route taken in initReport. It also decides which keys onSaveInstanceState writes for it.
     */
    public BaseParam reportParam;
    /**
     * Passed to the detail, template and chart fragments in actions 1 to 3. It is filled from the
     * "groupID" extra or taken from HomeActivity.instance.downloadDir.
     */
    public String groupId;
    /**
     * Static, so it keeps its value across instances. showAnalysisParam sets it to 1, 2 or 3 for
     * the three recognized templates and leaves it unchanged for every other outcome.
     */
    public static int reportType;
    /**
     * Notified on every dispatched touch event and on every back press. One listener at a time;
     * setting a new one replaces the old.
     */
    private ToastDismissListener toastListener;
    /**
     * Filled from the "RptParam" extra and saved and restored with the instance state. Actions 1,
     * 2, 3 and 5 hand it to their fragments as pendingParams.
     */
    public String paramChar = "";
    /**
     * One-shot value. Actions 1 to 3 copy it into reportParam.subName when it is non-empty and
     * then reset it to "". Example: "North" becomes subName, and a later action leaves subName
     * alone.
     */
    public String nameChar = "";

    /**
     * Back-navigation order; the last element is the top. Actions 1, 2, 3, 5 and 127 move an
     * already-present fragment to the end. Actions 8 to 13, 123 and 124 only append fragments that
     * are missing.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();

    /**
     * The fragment currently on screen. Navigating actions hide it in the same transaction that
     * shows the new fragment, then point it at the new one.
     */
    BaseFragment currentFragment;

    @Override
    public void refreshReportView() {

    }

    @Override
    public void onChartDataCompleted() {

    }

    @Override
    public void onCategoryListCompleted() {

    }

    @Override
    public void onSmartReportParamCompleted() {

    }

    @Override
    public void onExcelFormCompleted() {

    }

    @Override
    public void onIndicatorAnalysisCompleted() {

    }

    @Override
    public void showReportTitle(String reportUrl) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void onIndicatorAnalysisError(ApiException e) {

    }

    @Override
    public void onChartDataError(ApiException e) {

    }

    @Override
    public void onCategoryListError(ApiException e) {

    }

    @Override
    public void showStoreItems(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showCategories(CatesResponeBean bean) {

    }

    @Override
    public void showReportStores(StoreResponeBean bean) {

    }

    /**
     * Returns no dialog, so callers get null.
     */
    @Override
    public Dialog getReportDialog() {
        return null;
    }

    @Override
    public void showCategoryBody(String s, CatesBody b) {

    }

    @Override
    public void showReportFailure(ApiException e) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> data) {

    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> data) {

    }

    @Override
    public void onExcelFormError(ApiException e) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Recreation path. The param type is inferred from the keys onSaveInstanceState wrote.
        // "data" means ListRequestParam JSON decoded with Gson; no "RptUID" means a TextPairParam
        // rebuilt from name and dates; otherwise a ReportParam. A param of any other type that was
        // saved without "data" or "RptUID" therefore comes back as a TextPairParam.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("data") != null)
                reportParam = new Gson().fromJson(savedInstanceState.getString("data"), ListRequestParam.class);
            else if (savedInstanceState.getString("RptUID") == null) {
                reportParam = new TextPairParam();
                reportParam.subName = savedInstanceState.getString("name");
                ((TextPairParam) reportParam).textB = savedInstanceState.getString("fromDate");
                ((TextPairParam) reportParam).textC = savedInstanceState.getString("toDate");
            } else {
                reportParam = new ReportParam();
                ((ReportParam) reportParam).reportUid = savedInstanceState.getString("RptUID");
                ((ReportParam) reportParam).reportUrl = savedInstanceState.getString("RptUrl");
            }
            // Falls back to "RptName", the key onSaveInstanceState writes mainName under, when
            // "MainName" is empty or absent.
            reportParam.mainName = savedInstanceState.getString("MainName", "");
            if (TextUtils.isEmpty(reportParam.mainName))
                reportParam.mainName = savedInstanceState.getString("RptName");
            reportParam.rptId = savedInstanceState.getString("rptid");
            reportParam.askKey = savedInstanceState.getString("askKey");
            groupId = savedInstanceState.getString("groupID");
            nameChar = savedInstanceState.getString("nameChar");
            paramChar = savedInstanceState.getString("paramChar");
            // The FragmentManager has already restored the fragments, so the last one in its list
            // becomes currentFragment. An empty list gives index -1, and that exception, like a
            // failed cast, is swallowed, leaving currentFragment null.
            try {
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            } catch (Exception e) {
            }
        } else {
            loadFromIntent();
        }

        // Forces sensor-driven portrait orientation, so rotation only flips between portrait
        // directions.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Window feature 1 is requested through both the support and the platform call. Window
        // features must be requested before setContentView, so this order has to stay.
        super.supportRequestWindowFeature(1);
        requestWindowFeature(1);
        instance = this;
        setContentView(R.layout.activity_dailycheck);
        // Only on a fresh start. After recreation the restored fragments are already in place, so
        // no request is made and no fragment is added.
        if (savedInstanceState == null)
            initReport();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // loadFromIntent only fills a null reportParam. initReport then rebuilds the presenter and
        // routes whatever param is current.
        super.onNewIntent(intent);

        loadFromIntent();
        initReport();
    }

    /**
     * Builds a ReportParam whose rptId and reportUid are the same id. It does not start a request
     * by itself; initReport reads the param later.
     */
    public void setRequest(String rptID, String rptUrl, String name) {
        reportParam = new ReportParam();
        reportParam.rptId = rptID;
        reportParam.mainName = name;
        ((ReportParam) reportParam).reportUid = rptID;
        ((ReportParam) reportParam).reportUrl = rptUrl;
    }

    /**
     * Fills reportParam only when it is null. The "data" bundle extra takes priority: the param it
     * carries whole (a report reminder's), else one built from its keys. Otherwise
     * the param is taken from HomeActivity.instance.reportItem as is, which may be null. Its
     * downloadDir is used as groupId and then cleared so it is consumed once. With neither source,
     * an empty ReportParam remains.
     */
    public void loadFromIntent() {
        if (reportParam == null) {
            // Pre-set to ReportParam so the casts in the key-by-key branch hold. The other
            // branches replace it.
            reportParam = new ReportParam();
            Intent intent = getIntent();
            if (intent != null && intent.getBundleExtra("data") != null && intent.getBundleExtra("data").getSerializable("param") != null) {
                reportParam = (BaseParam) intent.getBundleExtra("data").getSerializable("param");
            } else if (intent != null && intent.getBundleExtra("data") != null) {
                Bundle bundle = intent.getBundleExtra("data");
                reportParam.mainName = bundle.getString("RptName");
                reportParam.rptId = bundle.getString("RptUID");
                // subName defaults to "" when "nameChar" is missing, unlike the other keys, which
                // stay null.
                reportParam.subName = bundle.getString("nameChar", "");
                ((ReportParam) reportParam).reportUid = bundle.getString("RptUID");
                ((ReportParam) reportParam).reportUrl = bundle.getString("RptUrl");
                reportParam.goodsId = bundle.getString("Goods");
                reportParam.endDate = bundle.getString("toTime_Show");
                paramChar = bundle.getString("RptParam");
                groupId = bundle.getString("groupID");
            } else if (HomeActivity.instance != null) {
                reportParam = HomeActivity.instance.reportItem;
                groupId = HomeActivity.instance.downloadDir;
                HomeActivity.instance.downloadDir = "";
            }
        }
    }

    public void initReport() {
        // Binds views again on every call, including reruns from onNewIntent.
        ButterKnife.bind(this);
        if (presenter != null)
            presenter.release();
        // The previous presenter is released before a new one bound to this view replaces it. This
        // keeps one live presenter per activity.
        presenter = new ReportPresenter(this);

        // Posted through EventBus on every initReport, before any request starts.
        EventBus.getDefault().post(new RefreshEvent2(4));
        //发起请求
        if (reportParam instanceof ReportParam) {
            String url = ((ReportParam) reportParam).reportUrl;
            if (url != null && url.contains("/")) {
                String[] s = url.split("/");
                if (s.length > 1) {
                    url = s[1];
                }
            }
            presenter.loadSmartReportParam(url, reportParam.rptId);
        } else if (reportParam instanceof SimpleParam) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.action = 7;
            actionEvent.data = reportParam;

            if (TextUtils.isEmpty(reportParam.rptId)) {
                actionEvent.flag = 0;
            } else {
                actionEvent.flag = 1;
            }


            onHelperReady(actionEvent);
        } else {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.action = 1;
            actionEvent.data = reportParam;
            actionEvent.text = "Error 010";
            onHelperReady(actionEvent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Must stay the mirror of the restore code in onCreate. TextPairParam is tested before
        // ReportParam, and only ListRequestParam is stored whole as Gson JSON under "data".
        super.onSaveInstanceState(outState);
        if (reportParam instanceof TextPairParam) {
            outState.putString("name", reportParam.subName);
            outState.putString("fromDate", ((TextPairParam) reportParam).textB);
            outState.putString("toDate", ((TextPairParam) reportParam).textC);
        } else if (reportParam instanceof ReportParam) {
            outState.putString("RptUrl", ((ReportParam) reportParam).reportUrl);
            outState.putString("RptUID", ((ReportParam) reportParam).reportUid);
        } else if (reportParam instanceof ListRequestParam) {
            outState.putString("data", new Gson().toJson(reportParam, ListRequestParam.class));
        }
        // Null-guarded because reportParam can be null when neither the intent nor HomeActivity
        // supplied one.
        outState.putString("askKey", reportParam == null ? null : reportParam.askKey);
        outState.putString("paramChar", paramChar);
        outState.putString("nameChar", nameChar);
        outState.putString("RptName", reportParam == null ? null : reportParam.mainName);
        outState.putString("rptid", reportParam == null ? null : reportParam.rptId);
        outState.putString("groupID", groupId);
    }

    @Override
    protected void onDestroy() {

        // Releases the presenter before super.onDestroy so it stops working with this view before
        // the activity is torn down.
        if (presenter != null)
            presenter.release();
        super.onDestroy();
    }

    @Override
    public void showAnalysisParam(Data reportFormData) {
        // Starts as "". It stays "" when the data has no xAPPDic, and a null template uid is also
        // mapped back to "", so both cases reach the "Error 001" branch.
        String rptType = "";
        if (reportFormData != null) {
            if (reportFormData.getxAPPDic() != null) {
                rptType = reportFormData.getxAPPDic().getTplUID();
                if (rptType != null) {
                    // Keeps the part after the first colon. Example: "x:y" gives "y", and "x:y:z"
                    // also gives "y". A string such as "x:" splits into one element and stays
                    // unchanged.
                    if (rptType.contains(":")) {
                        String[] ss = rptType.split(":");
                        if (ss != null && ss.length > 1)
                            rptType = ss[1];
                    }
                } else
                    rptType = "";

            }

            ActionEvent actionEvent;
            // The template uid selects the screen. One id opens the detail fragment (action 1,
            // reportType 1), two ids open the template fragment (action 2), and one opens the
            // chart fragment (action 3).
            if ("40CF586F3CAA4981929284E7305145D4".equals(rptType)) {
                actionEvent = new ActionEvent();
                actionEvent.action = 1;
                reportType = 1;
                actionEvent.data = reportParam;
                onHelperReady(actionEvent);
            } else if ("78A4EEDBD54A4E7293243F7401806D19".equals(rptType) || "BFAF84A83E284A21B76CEFBB0F381987".equals(rptType)) {
                actionEvent = new ActionEvent();
                actionEvent.action = 2;
                reportType = 2;
                actionEvent.data = reportParam;
                onHelperReady(actionEvent);
            } else if ("304C388430124587890FBF279DF66CE8".equals(rptType)) {
                actionEvent = new ActionEvent();
                actionEvent.action = 3;
                reportType = 3;
                actionEvent.data = reportParam;
                onHelperReady(actionEvent);
            } else if (rptType.equals("")) {
                actionEvent = new ActionEvent();
                actionEvent.action = 7;
                actionEvent.data = reportParam;
                actionEvent.text = "Error 001";
                actionEvent.flag = 1;
                onHelperReady(actionEvent);
            } else {
                actionEvent = new ActionEvent();
                actionEvent.action = 7;
                actionEvent.data = reportParam;
                actionEvent.flag = 0;
                onHelperReady(actionEvent);
            }
        } else {
            // No analysis data at all: error fragment in state 1 with "Error 002". This is the
            // only branch here that also dismisses the shared LoadingDialog.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.action = 7;
            actionEvent.data = reportParam;
            actionEvent.text = "Error 002";
            actionEvent.flag = 1;
            onHelperReady(actionEvent);
            LoadingDialog.getInstance().dismissLoading();
        }

    }

    @Override
    public void showComfixList(ComfixListResponeBean bean) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showChartList(ChartListData chartData) {

    }

    @Override
    public void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data dataList) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean bean) {

    }

    @Override
    public void showTrend(TrendResponeBean bean) {

    }

    @Override
    public void showIndicatorAnalysis(IndicatorAnalysisResponBean bean) {

    }

    @Override
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> data) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean bean) {

    }

    @Override
    public void showSmartReportParam(SmartReportParamResponBean bean) {

        // Shows the error fragment in state 1 with text "Error 003" for every result that reaches
        // this callback.
        ActionEvent actionEvent = new ActionEvent();
        actionEvent.action = 7;
        actionEvent.data = reportParam;
        actionEvent.flag = 1;
        actionEvent.text = "Error 003";
        onHelperReady(actionEvent);

    }

    @Override
    public void onHelperReady(final ActionEvent actionEvent) {
        // Central dispatcher keyed by actionEvent.action. Fragment cases share a pattern: begin a
        // transaction, add or show the target, hide currentFragment, update fragmentStack, commit,
        // then point currentFragment at the target. Cases 6, 24 and 32 start activities instead,
        // and any other code pops the top fragment.
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        switch (actionEvent.action) {
            // Detail screen. Each call adds a new fragment from ReportFragmentFactory type 1 under
            // the tag "DetailFragment". The fragment receives groupId and paramChar as
            // pendingParams.
            case 1: {
                if (actionEvent.data != null)
                    reportParam = (BaseParam) actionEvent.data;
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (BaseFragment) supportFragmentManager.findFragmentByTag("DetailFragment");
                fragment = ReportFragmentFactory.getInstance().createFragment(1, reportParam);
                ((ReportDetailFragment) fragment).groupId = groupId;
                ((ReportDetailFragment) fragment).pendingParams = paramChar;
                // nameChar is consumed once here. It becomes the subName of the shared reportParam
                // and is cleared, so the next detail, template or chart screen keeps that subName.
                if (!TextUtils.isEmpty(nameChar)) {
                    reportParam.subName = nameChar;
                    nameChar = "";
                }
                transaction.add(R.id.frmContent, fragment, "DetailFragment");

                transaction.show(fragment);

                if (currentFragment != null)
                    transaction.hide(currentFragment);
                // Moving an existing entry to the end keeps the fragment that is now visible at
                // the top of the stack popFragment reads.
                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                else {
                    fragmentStack.remove(fragment);
                    fragmentStack.add(fragment);
                }

                // commitAllowingStateLoss lets this run even after onSaveInstanceState; the price
                // is that the change may be missing from saved state.
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Template screen. Same steps as action 1, with factory type 2, and the fragment is
            // tagged with ReporTemplateFragment's simple name.
            case 2: {
                if (actionEvent.data != null)
                    reportParam = (BaseParam) actionEvent.data;
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (BaseFragment) supportFragmentManager.findFragmentByTag(ReporTemplateFragment.class.getSimpleName());
                fragment = ReportFragmentFactory.getInstance().createFragment(2, reportParam);
                ((ReporTemplateFragment) fragment).groupId = groupId;
                ((ReporTemplateFragment) fragment).pendingParams = paramChar;
                if (!TextUtils.isEmpty(nameChar)) {
                    reportParam.subName = nameChar;
                    nameChar = "";
                }
                transaction.add(R.id.frmContent, fragment, ReporTemplateFragment.class.getSimpleName());

                transaction.show(fragment);

                if (currentFragment != null)
                    transaction.hide(currentFragment);
                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                else {
                    fragmentStack.remove(fragment);
                    fragmentStack.add(fragment);
                }

                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Chart screen. Same steps as action 1, with factory type 3, passing groupId and
            // paramChar to ReportChartFragment.
            case 3: {
                if (actionEvent.data != null)
                    reportParam = (BaseParam) actionEvent.data;
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (BaseFragment) supportFragmentManager.findFragmentByTag(ReportChartFragment.class.getSimpleName());

                fragment = ReportFragmentFactory.getInstance().createFragment(3, reportParam);
                ((ReportChartFragment) fragment).groupId = groupId;
                ((ReportChartFragment) fragment).pendingParams = paramChar;
                transaction.add(R.id.frmContent, fragment, ReporTemplateFragment.class.getSimpleName());
                if (!TextUtils.isEmpty(nameChar)) {
                    reportParam.subName = nameChar;
                    nameChar = "";
                }
                transaction.show(fragment);

                if (currentFragment != null)
                    transaction.hide(currentFragment);
                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                else {
                    fragmentStack.remove(fragment);
                    fragmentStack.add(fragment);
                }

                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Excel screen. Unlike actions 1 to 3, the fragment is reused when one exists.
            // reportParam is replaced by data even when data is null. arg1 becomes tabName, arg2
            // becomes afterChar, and text is cast to the List used as paramHistory.
            case 5: {
                reportParam = (BaseParam) actionEvent.data;
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (BaseFragment) supportFragmentManager.findFragmentByTag(ReportExcelFragment.class.getSimpleName());
                // A new fragment comes from ReportFragmentFactory type 4. A reused one only has
                // its fields refreshed before it is shown and moved to the top.
                if (fragment == null) {
                    fragment = ReportFragmentFactory.getInstance().createFragment(4, reportParam);
                    ((ReportExcelFragment) fragment).pendingParams = paramChar;
                    ((ReportExcelFragment) fragment).tabName = (String) actionEvent.arg1;
                    ((ReportExcelFragment) fragment).afterChar = (String) actionEvent.arg2;
                    transaction.add(R.id.frmContent, fragment, ReportExcelFragment.class.getSimpleName());
                } else {
                    ((ReportExcelFragment) fragment).pendingParams = paramChar;
                    ((ReportExcelFragment) fragment).tabName = (String) actionEvent.arg1;
                    ((ReportExcelFragment) fragment).afterChar = (String) actionEvent.arg2;
                }
                transaction.show(fragment);

                if (currentFragment != null)
                    transaction.hide(currentFragment);
                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                else {
                    fragmentStack.remove(fragment);
                    fragmentStack.add(fragment);
                }

                ((ReportExcelFragment) fragment).paramHistory = (List) actionEvent.text;
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Opens ReportShowActivity. isNewReport is true only when flag is 1, text becomes
            // "defaulOb", and data is sent as Gson JSON under "detailDateBase".
            case 6: {
                Intent intent = new Intent(this, ReportShowActivity.class);
                intent.putExtra("isNewReport", actionEvent.flag == 1);
                intent.putExtra("defaulOb", (String) actionEvent.text);
                intent.putExtra("detailDateBase", new Gson().toJson(actionEvent.data));
                Log.e("detailDateBases", " : " + new Gson().toJson(actionEvent.data));
                // "OdbyChr" is added only when reportParam is a ListRequestParam. A failed cast or
                // a null param throws inside the try, and the extra is then left out.
                try {
                    intent.putExtra("OdbyChr", ((ListRequestParam) reportParam).orderChr);
                } catch (Exception e) {

                }
                startActivity(intent);
            }
            break;
            // Error screen, kept as one instance found by its tag. It is not pushed onto
            // fragmentStack. The visible fragment is hidden only when it is not already the error
            // fragment.
            case 7: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (ReportErrorFragment) supportFragmentManager.findFragmentByTag(ReportErrorFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = new ReportErrorFragment();
                    transaction.add(R.id.frmContent, fragment, ReportErrorFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }
                if (currentFragment != null && !(currentFragment instanceof ReportErrorFragment))
                    transaction.hide(currentFragment);
                ReportErrorFragment errorFragment = (ReportErrorFragment) fragment;

                // reportState always takes the flag. errorMessage and reportInfo change only when
                // text or data is non-null; otherwise they keep the values from an earlier error.
                errorFragment.reportState = actionEvent.flag;
                if (actionEvent.text != null)
                    errorFragment.errorMessage = (String) actionEvent.text;
                if (actionEvent.data != null)
                    errorFragment.reportInfo = (BaseParam) actionEvent.data;
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // New-task screen. Each call adds a new TaskNewFragment and pushes it. flag, data,
            // text and arg1 map to type, rptId, rptUrl and rptParam. cameraPhotoPath is set only
            // when arg2 is non-null.
            case 8: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = new TaskNewFragment();

                transaction.add(R.id.frmContent, fragment, TaskNewFragment.class.getSimpleName());

                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                if (currentFragment != null)
                    transaction.hide(currentFragment);

                TaskNewFragment toDoActionEvent = (TaskNewFragment) fragment;
                toDoActionEvent.type = actionEvent.flag;
                toDoActionEvent.rptId = (String) actionEvent.data;
                toDoActionEvent.rptUrl = (String) actionEvent.text;
                toDoActionEvent.rptParam = (String) actionEvent.arg1;
                if (actionEvent.arg2 != null)
                    toDoActionEvent.cameraPhotoPath = (String) actionEvent.arg2;
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Assignee screen, reused by tag. A fragment already in fragmentStack keeps its
            // position. The fields are set in order inside one try, so a failed cast stops the
            // remaining assignments silently.
            case 9: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (AssignedFragment) supportFragmentManager.findFragmentByTag(AssignedFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = new AssignedFragment();
                    transaction.add(R.id.frmContent, fragment, AssignedFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }

                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                try {
                    ((AssignedFragment) fragment).type = actionEvent.flag;
                    ((AssignedFragment) fragment).unOwn = actionEvent.unOwn;
                    ((AssignedFragment) fragment).selectedPeople = (List) actionEvent.data;
                    ((AssignedFragment) fragment).labelUsers = (List) actionEvent.text;
                } catch (Exception e) {
                }
                if (currentFragment != null)
                    transaction.hide(currentFragment);
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Same pattern as action 9 for AssignedDscFragment. flag sets selectType, data sets
            // selectedUsers and text sets labelUsers.
            case 10: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (AssignedDscFragment) supportFragmentManager.findFragmentByTag(AssignedDscFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = new AssignedDscFragment();
                    transaction.add(R.id.frmContent, fragment, AssignedDscFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }

                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                if (currentFragment != null)
                    transaction.hide(currentFragment);
                try {
                    ((AssignedDscFragment) fragment).selectType = actionEvent.flag;
                    ((AssignedDscFragment) fragment).selectedUsers = (List) actionEvent.data;
                    ((AssignedDscFragment) fragment).labelUsers = (List) actionEvent.text;
                } catch (Exception e) {
                }
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Category picker reused by tag. data is the parentId and text the selectedId, both
            // cast to String inside a try.
            case 11: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (TaskCateFragment) supportFragmentManager.findFragmentByTag(TaskCateFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = new TaskCateFragment();
                    transaction.add(R.id.frmContent, fragment, TaskCateFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }

                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                if (currentFragment != null)
                    transaction.hide(currentFragment);
                try {
                    ((TaskCateFragment) fragment).parentId = (String) actionEvent.data;
                    ((TaskCateFragment) fragment).selectedId = (String) actionEvent.text;
                } catch (Exception e) {
                }
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Label picker reused by tag. data is the mainId and text the selectedLabel, both cast
            // to String inside a try.
            case 12: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (TaskLabelFragment) supportFragmentManager.findFragmentByTag(TaskLabelFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = new TaskLabelFragment();
                    transaction.add(R.id.frmContent, fragment, TaskLabelFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }

                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                if (currentFragment != null)
                    transaction.hide(currentFragment);
                try {
                    ((TaskLabelFragment) fragment).mainId = (String) actionEvent.data;
                    ((TaskLabelFragment) fragment).selectedLabel = (String) actionEvent.text;
                } catch (Exception e) {
                }
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Commodity detail, reused by tag. flag sets viewMode and data is passed as the
            // StoreFilter query. A failed cast skips the query and is swallowed.
            case 13: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (BaseFragment) supportFragmentManager.findFragmentByTag(CommondityDetailFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = new CommondityDetailFragment();
                    transaction.add(R.id.frmContent, fragment, CommondityDetailFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }

                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                if (currentFragment != null)
                    transaction.hide(currentFragment);
                try {
                    ((CommondityDetailFragment) fragment).viewMode = actionEvent.flag;
                    ((CommondityDetailFragment) fragment).setCommondityQuery((StoreFilter) actionEvent.data);
                } catch (Exception e) {
                }
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // The fragment class is loaded by its fully qualified name and built through its
            // no-argument constructor. Failures are only printed. The whole ActionEvent is stored
            // on the fragment.
            case 127: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (BaseFragment) supportFragmentManager.findFragmentByTag("CommondityRemindSetFragment");
                String fragmentName = "com.telnobex.sq.sh.fragment.CommondityRemindSetFragment";
                if (fragment == null) {
                    try {
                        fragment = (BaseFragment) Class.forName(fragmentName).newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    transaction.add(R.id.frmContent, fragment, "CommondityRemindSetFragment");
                } else {
                    transaction.show(fragment);
                }
                // Unlike the other cases, currentFragment is hidden here without checking it for
                // null.
                transaction.hide(currentFragment);

                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);
                else {
                    fragmentStack.remove(fragment);
                    fragmentStack.add(fragment);
                }

                currentFragment = fragment;
                fragment.actionEvent = actionEvent;
                transaction.commitAllowingStateLoss();
            }
            break;
            // List screen, reused by tag. data becomes the items and arg2 the selected items.
            // These casts are outside any try, so data that is not a List throws here.
            case 124: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (BaseFragment) supportFragmentManager.findFragmentByTag("ComfixListFragment");
                if (fragment == null) {
                    fragment = new ComfixListFragment();
                    transaction.add(R.id.frmContent, fragment, "ComfixListFragment");
                } else {
                    transaction.show(fragment);
                }
                ((ComfixListFragment) fragment).setItems((List) actionEvent.data);
                ((ComfixListFragment) fragment).setSelectedItems((List) actionEvent.arg2);
                // The flag is matched against CommodityAction ordinals. Example: a flag equal to
                // CMCD_COMMONDITY_MOVE.ordinal() sets MOVE. Any other value leaves the previous
                // operation type.
                if (actionEvent.flag == CommodityAction.CMCD_COMMONDITY_ADD.ordinal())
                    ((ComfixListFragment) fragment).setOperationType(CommodityAction.CMCD_COMMONDITY_ADD);
                else if (actionEvent.flag == CommodityAction.CMCD_COMMONDITY_MOVE.ordinal())
                    ((ComfixListFragment) fragment).setOperationType(CommodityAction.CMCD_COMMONDITY_MOVE);

                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);

                if (currentFragment != null)
                    transaction.hide(currentFragment);

                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            break;
            // Creation screen, reused by tag. arg1 is the user data, data the items and flag the
            // close flag. The three setters run in order inside one try.
            case 123: {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BaseFragment fragment = (BaseFragment) supportFragmentManager.findFragmentByTag("CreateNewComfixFragment");
                if (fragment == null) {
                    fragment = new CreateNewComfixFragment();
                    transaction.add(R.id.frmContent, fragment, "CreateNewComfixFragment");
                } else {
                    transaction.show(fragment);
                }
                try {
                    ((CreateNewComfixFragment) fragment).setUserDataOnly((com.telnobex.sq.bean.respone.userinfo.Data) actionEvent.arg1);
                    ((CreateNewComfixFragment) fragment).setComfixItems((List) actionEvent.data);
                    ((CreateNewComfixFragment) fragment).setCloseFlag(actionEvent.flag);
                } catch (Exception e) {

                }

                if (!fragmentStack.contains(fragment))
                    fragmentStack.add(fragment);

                if (currentFragment != null)
                    transaction.hide(currentFragment);

                transaction.commitAllowingStateLoss();
                currentFragment = fragment;

            }
            break;
            // Opens Activity_Discuss with a bundle under "data". data goes in as "shopData" JSON,
            // text as "paramStr" when present, and type is 2.
            case 32: {

                Intent intent = new Intent(this, Activity_Discuss.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopData", new Gson().toJson(actionEvent.data));
                if (actionEvent.text != null)
                    bundle.putString("paramStr", (String) actionEvent.text);

                bundle.putInt("type", 2);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
            break;
            // Opens Activity_Discuss with type 1. data goes in as "ReleaseDiscussDetailData" JSON,
            // and the flag is passed along.
            case 24:
                Intent intent = new Intent(this, Activity_Discuss.class);
                Bundle bundle = new Bundle();
                bundle.putString("ReleaseDiscussDetailData", new Gson().toJson(actionEvent.data));
                if (actionEvent.text != null)
                    bundle.putString("paramStr", (String) actionEvent.text);

                bundle.putInt("flag", actionEvent.flag);
                bundle.putInt("type", 1);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            // Every unlisted code, such as action 28 from onBackPressed, pops the top fragment.
            default:
                popFragment();
                break;
        }
    }

    /**
     * Passing null turns off the dismiss calls made on touch and on back.
     */
    public void setToastListener(ToastDismissListener listener) {
        this.toastListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere dismisses the toast first. The event is still dispatched normally,
        // and super's result is returned.
        if (toastListener != null) {
            toastListener.toastDismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void popFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        BaseFragment fragment = null;
        // This local shadows the field; the field is updated only through this.currentFragment
        // below. Example: stack [A, B, C] removes C, shows B, and leaves [A, B] with B current.
        BaseFragment currentFragment = null;
        if (fragmentStack.size() > 1) {
            fragment = fragmentStack.get(fragmentStack.size() - 1);
            currentFragment = fragmentStack.get(fragmentStack.size() - 2);
        } else {
            // With one fragment or none on the stack, the activity finishes. The transaction is
            // still committed, with nothing in it.
            finish();
        }

        if (fragment != null) {
            transaction.remove(fragment);
            fragmentStack.remove(fragment);
        }

        if (currentFragment != null) {
            transaction.show(currentFragment);
            this.currentFragment = currentFragment;
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (toastListener != null) {
            toastListener.toastDismiss();
        }
        // Back does nothing when the current fragment has swipe disabled, since
        // super.onBackPressed is never called.
        if (currentFragment == null)
            finish();
        else if (currentFragment.isSwipeEnabled()) {
            // NotifyUserFragment is left through action 28, which onHelperReady's default case
            // turns into popFragment.
            if (currentFragment instanceof NotifyUserFragment) {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.action = 28;
                onHelperReady(actionEvent);
            } else {
                // The last fragment on the stack is not popped; the activity finishes instead.
                if (fragmentStack.size() > 1) {
                    // TaskNewFragment gets saveDraft before it is popped.
                    if (currentFragment instanceof TaskNewFragment) {
                        ((TaskNewFragment) currentFragment).saveDraft();
                    }
                    popFragment();
                } else
                    finish();
            }
        }
    }

    /**
     * Single callback that is invoked before touch dispatch and on back press so a shown toast can
     * be removed.
     */
    public static interface ToastDismissListener {
        void toastDismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume to bracket the analytics session of this
        // screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSmartReportParamError(ApiException e) {
        // Any failure loading smart report parameters shows the error fragment in state 1 with
        // "Error 004".
        ActionEvent actionEvent = new ActionEvent();
        actionEvent.action = 7;
        actionEvent.data = reportParam;
        actionEvent.flag = 1;
        actionEvent.text = "Error 004";
        onHelperReady(actionEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to UMShareAPI after the normal handling so results of activities it started
        // reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
