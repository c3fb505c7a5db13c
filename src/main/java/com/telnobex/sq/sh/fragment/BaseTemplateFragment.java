/*
 * Drives a report screen from a stack of query parameters: currentParam is the query being shown
 * and paramHistory is the drill-down trail, which appears as a breadcrumb list and is serialized
 * by buildParamString. The first layout pass triggers an automatic refresh, and onRefresh then
 * dispatches on the parameter type. For a ReportParam the template data comes back through
 * showAnalysisParam, which builds the list parameter, fills defaults, pushes it onto the history
 * and requests the store tree. Presenter failures reach the host as ActionEvent action 7, so the
 * host must implement OnHelperReadyListener and be a ReportActivity.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.AnalysisParam.RptStyle;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.Data;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.ReportRecordPresenter;
import com.telnobex.sq.sh.PopWin.ChooseGoodsWin;
import com.telnobex.sq.sh.PopWin.ChooseVenderWin;
import com.telnobex.sq.sh.PopWin.DatePickerPopup;
import com.telnobex.sq.sh.PopWin.ImgEditWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.InputWin;
import com.telnobex.sq.sh.PopWin.MoreWin;
import com.telnobex.sq.sh.PopWin.NotifyWin;
import com.telnobex.sq.sh.PopWin.ReportBackWin;
import com.telnobex.sq.sh.PopWin.ReportWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.TreeControlsWin;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.adapter.ExcelTableAdapter;
import com.telnobex.sq.sh.adapter.ExcelTreeAdapter2;
import com.telnobex.sq.sh.adapter.IndicatorAnalysisAdapter;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event.KeyValuePair;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.DateParam;
import com.telnobex.sq.sh.model.DefaultPath;
import com.telnobex.sq.sh.model.EdsConstants;
import com.telnobex.sq.sh.model.ListParam;
import com.telnobex.sq.sh.model.ListRequestParam;
import com.telnobex.sq.sh.model.NamedTextParam;
import com.telnobex.sq.sh.model.NodeInfo;
import com.telnobex.sq.sh.model.PairParam;
import com.telnobex.sq.sh.model.ParamPair;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.model.TextPairParam;
import com.telnobex.sq.sh.model.IndicatorParam;
import com.telnobex.sq.sh.model.ReportParam;
import com.telnobex.sq.sh.model.ShopParam;
import com.telnobex.sq.sh.model.SimpleParam;
import com.telnobex.sq.sh.model.SimpleTextParam;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.model.TextParam;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.view2.CommonReportView;
import com.telnobex.sq.sh.view2.ScorllablePanelView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The lint suppression is needed because the class has a constructor with an argument. That
 * constructor also copies the parameter into the arguments bundle, so initParams can rebuild the
 * same state from the bundle when only the no-argument constructor runs. The many interfaces let
 * this one object take presenter results, popup callbacks, adapter clicks and refresh events, and
 * each of them works on the same currentParam and paramHistory.
 */
@SuppressLint("ValidFragment")
public class BaseTemplateFragment extends BaseFragment
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
        AdapterView.OnItemClickListener, ImgShowWin.PageListener, TreeControlsWin.WinCallbacks, IndicatorAnalysisAdapter.OnIndicatorActionListener, ExcelTableAdapter.OnTableClickListener, ReportActivity.ToastDismissListener, CommonReportView, DialogCallbacks.BackPressListener, OnRefreshListener {
    public static String CLASS_NAME = "BaseTemplateFragment";
    public static Boolean flag = false;
    public String tagText = "";
    /**
     * Created in initViews. It is shown from the header click handler when the history has more
     * than one entry, and its confirm button (notify_sure_btn) resets the history to the root
     * entry.
     */
    public NotifyWin notifyWin;
    public ReportBackWin reportBackWin;
    /**
     * Built in showAnalysisParam only when the template data carries a dictionary, and shown by
     * the warning icon. That icon is made visible only in the same place, so the click cannot
     * reach a null dialog through the icon.
     */
    public ReportWin dialog;
    /**
     * The parameter that the next onRefresh loads. Breadcrumb taps, the notify confirm button and
     * showAnalysisParam replace it, and every share, export and discussion action serializes it.
     */
    public BaseParam currentParam;
    /**
     * The drill-down trail, with the root entry at index 0 and the newest at the end. The same
     * list object is given to ExcelTreeAdapter2, so removals done here show up in the breadcrumb
     * after notifyDataSetChanged.
     */
    public List<BaseParam> paramHistory = new LinkedList<>();
    public String pendingParams = "";
    /**
     * Set in onRefresh from ReportParam.reportUrl before the URL is cut down to a UID. It is later
     * sent with task events as "reportUrl:mainName".
     */
    public String reportUrl = "";
    public String groupId = "";
    /**
     * Set from the template control named isCariedOdby: it is false only when the attribute value
     * is "0".
     */
    public boolean cariedOdby = false;
    @BindView(R.id.detail_rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.detail_rltHeadRoot)
    RelativeLayout rltHeadRoot;
    @BindView(R.id.detail_smrfDetail)
    SmartRefreshLayout smrfDetail;
    @BindView(R.id.detail_txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.detail_txtvUpdateTime)
    TextView txtvUpdateTime;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.detail_txtvShopPerformTitle)
    TextView txtvShopPerformTitle;
    @BindView(R.id.detail_lltShopPerformHeadRoot)
    LinearLayout lltShopPerformHeadRoot;
    @BindView(R.id.grdvItemTrees)
    RecyclerView grdvItemTrees;
    @BindView(R.id.detail_imgvBack)
    ImageView imgvBack;
    @BindView(R.id.release_discuss_img)
    ImageView release_discuss;

    @BindView(R.id.warning_notify)
    ImageView warning_notify;
    /**
     * Kept across calls so that, for a ListRequestParam, one viewer is reused and its page buttons
     * call back into onNext and onLast.
     */
    protected ImgShowWin imgShowWin;
    DataManageView presenter;
    ExcelTreeAdapter2 adapter;
    Data excelData;
    View contentView;
    MoreWin moreWin;
    TreeControlsWin treeControlsWin;
    /**
     * Set when a breadcrumb tap or the notify confirm button moves currentParam back to an earlier
     * history entry.
     */
    boolean itemClicked = false;
    RelativeLayout pageInfoRoot;
    RelativeLayout excelPagesRoot;
    RelativeLayout lastPageLayout;
    RelativeLayout nextPageLayout;
    ExcelTableAdapter tableAdapter;
    TextView pageInfoText;
    TextView lastPageText;
    TextView nextPageText;
    /**
     * Reset to true at the end of showLoadingState, so it holds another value only while
     * finishRefresh runs.
     */
    boolean showLoading = true;
    List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorItems = new LinkedList<>();
    /**
     * Cleared when the template control isDisOutExcel has the value "1". Nothing shown sets it
     * back, so one such template blocks exportExcel for the life of this fragment.
     */
    Boolean exportAllowed = true;
    ShareExcelWin shareExcelWin;
    /**
     * The last export request sent to DownLoadService. The result arrives later as a KeyValuePair
     * event in onEvent.
     */
    Intent downloadIntent;
    List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendItems = new LinkedList<>();
    List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryItems = new LinkedList<>();
    /**
     * These five flags are set to true from template parameter IDs in showAnalysisParam and are
     * never reset there. They decide whether the header row and the time text are shown, and they
     * are passed to TreeControlsWin.
     */
    boolean hasShopParam = false;
    boolean hasCateParam = false;
    boolean hasDateParam = false;
    boolean hasWeekParam = false;
    boolean hasYearParam = false;
    /**
     * Marked when history entries are popped by a breadcrumb tap or by the notify confirm button.
     */
    boolean stackChanged = false;
    boolean pendingReload = false;
    boolean layoutPending = false;
    /**
     * Lets onGlobalLayout trigger the automatic refresh only once. onRefresh also clears it, so a
     * manual pull before the first layout suppresses the automatic one.
     */
    Boolean firstRefresh = true;
    /**
     * The template's parameter list from the last showAnalysisParam. It is given to
     * TreeControlsWin, and while it is null updateViews skips the placeholder labels.
     */
    List<Xapplistparam> listParams;
    Map<Integer, ScorllablePanelView> panelMap = new HashMap<>();
    /**
     * 1 after analysis data arrives; -1 after a failure or onSmartReportParamCompleted.
     */
    int resultCode = -1;
    /**
     * Not assigned in this class. It is read by the chart callbacks and by the watermark sizing in
     * createRecyclerBitmap, so a subclass must set it before those run.
     */
    ScorllablePanelView headerPanel;
    int savedPosition = -1;
    /**
     * Must hold the captured image before processMessage runs. Otherwise the share or zoom path
     * stops with a failure toast.
     */
    Bitmap screenshot = null;
    boolean active = true;
    private ReportRecordPresenter recordPresenter;
    boolean pageTriggered = false;
    /**
     * Flips on each header tap while the history has more than one entry. The notify popup opens
     * only on taps that find it already true.
     */
    boolean moreToggled = false;
    Toast toast;
    protected List<com.telnobex.sq.bean.respone.comfixlist.Data> excelParams = new LinkedList<>();

    protected StoreFilter storeFilter = new StoreFilter();

    /**
     * The date text last derived by onRefresh or showAnalysisParam. It is handed to
     * TreeControlsWin when that popup is first built.
     */
    private String activeReportId = "";
    private RptStyle rptStyle;

    private TextPairParam rangeParam;
    private ReportParam reportParam;

    /**
     * Leaves every parameter field unset. A later initParams call rebuilds currentParam and the
     * history from the arguments bundle.
     */
    public BaseTemplateFragment() {
        paramHistory.clear();
    }

    @SuppressLint("ValidFragment")
    public BaseTemplateFragment(BaseParam param) {
        currentParam = param;
        paramHistory.add(param);
        Bundle bundle = new Bundle();
        if (param instanceof TextPairParam) {
            rangeParam = (TextPairParam) param;
            bundle.putString("name", rangeParam.subName);
            bundle.putString("fromDate", rangeParam.textB);
            bundle.putString("toDate", rangeParam.textC);
            bundle.putString("MainName", rangeParam.mainName);
            bundle.putString("rptid", rangeParam.rptId);
            bundle.putString("askKey", rangeParam.askKey);
            bundle.putString("groupID", groupId);
            bundle.putString("Goods", rangeParam.goodsId);
        } else if (param instanceof ReportParam) {
            reportParam = (ReportParam) param;
            bundle.putString("RptUID", reportParam.reportUid);
            bundle.putString("RptUrl", reportParam.reportUrl);
            bundle.putString("MainName", reportParam.mainName);
            bundle.putString("rptid", reportParam.rptId);
            bundle.putString("askKey", reportParam.askKey);
            bundle.putString("groupID", groupId);
        }
        setArguments(bundle);
    }

    /**
     * Rebuilds a ReportParam from the arguments only while reportParam is null. An instance built
     * through the ReportParam constructor therefore keeps its own object, while a recreated
     * instance gets a fresh one that becomes currentParam and the single history entry.
     */
    protected void initReportParam() {
        if (getArguments() != null && reportParam == null) {
            reportParam = new ReportParam();
            reportParam.reportUid = getArguments().getString("RptUID");
            reportParam.reportUrl = getArguments().getString("RptUrl");
            reportParam.mainName = getArguments().getString("MainName");
            reportParam.rptId = getArguments().getString("rptid");
            reportParam.askKey = getArguments().getString("askKey");
            groupId = getArguments().getString("groupID");
            currentParam = reportParam;
            paramHistory.clear();
            paramHistory.add(reportParam);
        }
    }

    /**
     * A non-empty "fromDate" argument comes from the TextPairParam constructor; any other bundle is
     * treated as a ReportParam.
     */
    protected void initParams() {
        if (getArguments() != null) {
            if (TextUtils.isEmpty(getArguments().getString("fromDate"))) {
                initReportParam();
            } else {
                initRangeParam();
            }
        }
    }

    /**
     * Same rule as initReportParam: runs once and makes the rebuilt TextPairParam the only history
     * entry.
     */
    protected void initRangeParam() {
        if (getArguments() != null && rangeParam == null) {
            rangeParam = new TextPairParam();
            rangeParam.subName = getArguments().getString("name");
            rangeParam.textB = getArguments().getString("fromDate");
            rangeParam.textC = getArguments().getString("toDate");
            rangeParam.mainName = getArguments().getString("MainName");
            rangeParam.rptId = getArguments().getString("rptid");
            rangeParam.askKey = getArguments().getString("askKey");
            rangeParam.goodsId = getArguments().getString("Goods");
            groupId = getArguments().getString("groupID");

            currentParam = rangeParam;
            paramHistory.clear();
            paramHistory.add(rangeParam);
        }
    }

    /**
     * The toast is kept in a field so that onPause can cancel it when the screen is left.
     */
    public void showMessage(String msg) {
        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Picks the category-like value used as cateId in discussion events, and the branch is chosen
     * by the first instanceof check that matches. For list parameters the text of the first
     * paramMap entry whose key contains "Cates" is used, so the map's iteration order decides when
     * several keys match. The result is "" when nothing applies.
     */
    String getParamValue(BaseParam param) {
        String title = "";
        if (param instanceof ShopParam) {
            title = ((ShopParam) param).cateId;
        } else if (param instanceof PairParam) {
            title = ((PairParam) param).firstValue;
        } else if (param instanceof TextPairParam) {
            title = ((TextPairParam) param).textA;
        } else if (param instanceof NamedTextParam) {
            title = "";
        } else if (param instanceof SimpleTextParam) {
            title = ((SimpleTextParam) param).textA;
        } else if (param instanceof ListParam || param instanceof ListRequestParam) {
            if (param.paramMap != null) {
                for (Map.Entry<String, ParamValue> entry : param.paramMap.entrySet()) {
                    String key = entry.getKey();
                    if (key.contains("Cates")) {
                        ParamValue paramValue = entry.getValue();
                        title = paramValue.text;
                        break;
                    }
                }
            }
        }
        return title;
    }

    public String buildParamString(BaseParam param, String isPart) {
        String rptId = "";
        if (param instanceof ShopParam) {
            ShopParam shopParam = ((ShopParam) param);
            String text = shopParam.shopName;
            String extra = shopParam.shopType;
            text = SysUtils.textInBrackets(text);
            extra = SysUtils.textInBrackets(extra);
            rptId = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]", AppConstants.mobile,
                    shopParam.shopId,
                    shopParam.cateId,
                    text,
                    extra,
                    shopParam.kpiId,
                    isPart,
                    param.vType,
                    shopParam.colName,
                    shopParam.rowId);
        } else if (param instanceof PairParam) {
            PairParam pairParam = ((PairParam) param);
            rptId = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]", AppConstants.mobile,
                    pairParam.shopId,
                    pairParam.firstValue,
                    pairParam.secondValue,
                    pairParam.kpiId,
                    isPart,
                    param.vType,
                    pairParam.colName,
                    pairParam.rowId);
        } else if (param instanceof TextPairParam) {
            TextPairParam rangeParam = ((TextPairParam) param);
            String text = rangeParam.textB;
            String extra = rangeParam.textC;
            text = SysUtils.textInBrackets(text);
            extra = SysUtils.textInBrackets(extra);
            rptId = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]", AppConstants.mobile,
                    rangeParam.shopId,
                    rangeParam.textA,
                    text,
                    extra,
                    rangeParam.textD,
                    rangeParam.kpiId,
                    isPart,
                    param.vType,
                    rangeParam.colName,
                    rangeParam.rowId);
        } else if (param instanceof NamedTextParam) {
            NamedTextParam namedTextParam = ((NamedTextParam) param);
            String extra = namedTextParam.textA;
            extra = SysUtils.textInBrackets(extra);
            rptId = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]", AppConstants.mobile,
                    namedTextParam.shopId,
                    namedTextParam.textB,
                    extra,
                    namedTextParam.kpiId,
                    isPart,
                    param.vType,
                    namedTextParam.colName,
                    namedTextParam.rowId);
        } else if (param instanceof SimpleTextParam) {
            SimpleTextParam simpleTextParam = ((SimpleTextParam) param);
            String extra = simpleTextParam.textB;
            extra = SysUtils.textInBrackets(extra);
            rptId = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]", AppConstants.mobile,
                    simpleTextParam.shopId,
                    simpleTextParam.textA,
                    extra,
                    simpleTextParam.kpiId,
                    isPart,
                    param.vType,
                    simpleTextParam.colName,
                    simpleTextParam.rowId);
        } else if (param instanceof TextParam) {
            TextParam tParam = ((TextParam) param);
            String extra = tParam.textB;
            extra = SysUtils.textInBrackets(extra);
            rptId = String.format("[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]", AppConstants.mobile,
                    tParam.shopId,
                    tParam.textA,
                    extra,
                    tParam.kpiId,
                    isPart,
                    param.vType,
                    tParam.colName,
                    tParam.rowId);
        } else if (param instanceof ListParam) {
            // This branch rewrites lParam.paramMap in place. UserID, vtype, ColName, KPIID and
            // RowID are replaced by new entries whose text comes from the parameter's fields,
            // while the old entry's value is carried over. Because the map is changed, every
            // caller leaves these entries behind on currentParam.
            ListParam lParam = ((ListParam) param);

            if (lParam.paramMap != null) {
                ParamValue userIdParam = new ParamValue();
                // UserID text is always the logged-in mobile value, whatever the map held before;
                // only the old value is kept.
                userIdParam.text = AppConstants.mobile;
                if (lParam.paramMap.containsKey("UserID")) {
                    ParamValue paramValue = lParam.paramMap.get("UserID");
                    userIdParam.value = paramValue.value;
                    lParam.paramMap.remove("UserID");
                }
                lParam.paramMap.put("UserID", userIdParam);

                ParamValue vtypeParam = new ParamValue();
                vtypeParam.text = lParam.vType;
                if (lParam.paramMap.containsKey("vtype")) {
                    ParamValue paramValue = lParam.paramMap.get("vtype");
                    vtypeParam.value = paramValue.value;
                    lParam.paramMap.remove("vtype");
                }
                lParam.paramMap.put("vtype", vtypeParam);

                // SDate2 is refreshed from endDate only when the map already has SDate2 and
                // endDate is not blank. In every other case endDate on the parameter itself is
                // reset to "", so later calls and views see no end date.
                if (lParam.paramMap.containsKey("SDate2") && param.endDate != null && !"".equals(param.endDate.trim())) {

                    ParamValue dateParam = new ParamValue();
                    dateParam.text = param.endDate;
                    // If SDate2 maps to a null entry, reading its value throws. The catch leaves
                    // dateParam.value at its default and the entry is still written.
                    try {
                        ParamValue paramValue = param.paramMap.get("SDate2");
                        dateParam.value = paramValue.value;
                    } catch (Exception e) {
                    }
                    param.paramMap.put("SDate2", dateParam);

                } else {
                    param.endDate = "";
                }

                ParamValue colNameParam = new ParamValue();
                colNameParam.text = lParam.colName;
                if (lParam.paramMap.containsKey("ColName")) {
                    ParamValue paramValue = lParam.paramMap.get("ColName");
                    colNameParam.value = paramValue.value;
                    lParam.paramMap.remove("ColName");
                }
                lParam.paramMap.put("ColName", colNameParam);

                ParamValue kpiIdParam = new ParamValue();
                kpiIdParam.text = lParam.kpiId;
                if (lParam.paramMap.containsKey("KPIID")) {
                    ParamValue paramValue = lParam.paramMap.get("KPIID");
                    kpiIdParam.value = paramValue.value;
                    lParam.paramMap.remove("KPIID");
                }
                lParam.paramMap.put("KPIID", kpiIdParam);

                ParamValue rowIdParam = new ParamValue();
                rowIdParam.text = lParam.rowId;
                if (lParam.paramMap.containsKey("RowID")) {
                    ParamValue paramValue = lParam.paramMap.get("RowID");
                    rowIdParam.value = paramValue.value;
                    lParam.paramMap.remove("RowID");
                }
                lParam.paramMap.put("RowID", rowIdParam);
            }

            // PartID is written only when isPart is not null, and its text is isPart itself.
            // Callers in this class pass "" or "1".
            if (lParam.paramMap != null && (isPart != null)) {
                ParamValue isPartParam = new ParamValue();
                isPartParam.text = isPart;
                if (lParam.paramMap.containsKey("PartID")) {
                    ParamValue paramValue = lParam.paramMap.get("PartID");
                    isPartParam.value = paramValue.value;
                    lParam.paramMap.remove("PartID");
                }
                lParam.paramMap.put("PartID", isPartParam);
            }

            // Each entry becomes "@Key=[text]" with its text trimmed, and a null text is stored
            // back as "". UserID is always moved to the front, and no comma is left at the end,
            // whichever entry is iterated last. Example, when UserID "m" is iterated first and
            // vtype "1" second: "@UserID=[m],@vtype=[1]".
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            for (Map.Entry<String, ParamValue> entry : lParam.paramMap.entrySet()) {

                String k = entry.getKey();
                ParamValue paramValue = entry.getValue();

                if (null == paramValue.text) paramValue.text = "";
                String v = paramValue.text;

                if (k.equals("UserID")) {
                    stringBuffer.insert(0, "@" + k + "=[" + v.trim() + "]" + ",");
                    i++;
                    continue;
                }

                if (i < (lParam.paramMap.size() - 1)) {
                    stringBuffer.append("@" + k + "=[" + v.trim() + "]" + ",");
                } else {
                    stringBuffer.append("@" + k + "=[" + v.trim() + "]");
                }
                i++;
            }
            if (stringBuffer.length() > 0 && stringBuffer.charAt(stringBuffer.length() - 1) == ',') {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            rptId = stringBuffer.toString();

        } else if (param instanceof ListRequestParam) {
            // Unlike ListParam, UserID is replaced outright with no old value kept. The ordering
            // and column fields come from orderChr, colName, rowId and orderType, and PageNum from
            // pageNum. Each replaced entry keeps the previous entry's value.
            ListRequestParam lrParam = ((ListRequestParam) param);

            if (lrParam.paramMap != null) {
                ParamValue userIdParam = new ParamValue();
                userIdParam.text = AppConstants.mobile;
                lrParam.paramMap.put("UserID", userIdParam);

                ParamValue odbyChrParam = new ParamValue();
                odbyChrParam.text = lrParam.orderChr;
                if (lrParam.paramMap.containsKey("OdbyChr")) {
                    ParamValue paramValue = lrParam.paramMap.get("OdbyChr");
                    odbyChrParam.value = paramValue.value;
                    lrParam.paramMap.remove("OdbyChr");
                }
                lrParam.paramMap.put("OdbyChr", odbyChrParam);

                ParamValue colNameParam = new ParamValue();
                colNameParam.text = lrParam.colName;
                if (lrParam.paramMap.containsKey("ColName")) {
                    ParamValue paramValue = lrParam.paramMap.get("ColName");
                    colNameParam.value = paramValue.value;
                    lrParam.paramMap.remove("ColName");
                }
                lrParam.paramMap.put("ColName", colNameParam);

                ParamValue rowIdParam = new ParamValue();
                rowIdParam.text = lrParam.rowId;
                if (lrParam.paramMap.containsKey("RowID")) {
                    ParamValue paramValue = lrParam.paramMap.get("RowID");
                    rowIdParam.value = paramValue.value;
                    lrParam.paramMap.remove("RowID");
                }
                lrParam.paramMap.put("RowID", rowIdParam);

                ParamValue isCaringParam = new ParamValue();
                isCaringParam.text = lrParam.orderType;
                if (lrParam.paramMap.containsKey("OdbyType")) {
                    ParamValue paramValue = lrParam.paramMap.get("OdbyType");
                    isCaringParam.value = paramValue.value;
                    lrParam.paramMap.remove("OdbyType");
                }
                lrParam.paramMap.put("OdbyType", isCaringParam);

                // PartID is only refreshed when it is already in the map and isPart is not null.
                // Its text comes from lrParam.partId, not from isPart, so the isPart argument only
                // acts as an on/off switch here.
                if ((isPart != null)) {
                    ParamValue isPartParam = new ParamValue();
                    isPartParam.text = lrParam.partId;
                    if (lrParam.paramMap.containsKey("PartID")) {
                        ParamValue paramValue = lrParam.paramMap.get("PartID");
                        isPartParam.value = paramValue.value;
                        lrParam.paramMap.remove("PartID");
                        lrParam.paramMap.put("PartID", isPartParam);
                    }
                }

                // The page number becomes decimal text; for example pageNum 3 gives "@PageNum=[3]"
                // in the output.
                ParamValue pageNumParam = new ParamValue();
                pageNumParam.text = "" + lrParam.pageNum;
                if (lrParam.paramMap.containsKey("PageNum")) {
                    ParamValue paramValue = lrParam.paramMap.get("PageNum");
                    pageNumParam.value = paramValue.value;
                    lrParam.paramMap.remove("PageNum");
                }
                lrParam.paramMap.put("PageNum", pageNumParam);
            }

            // Joined by the same rule as the ListParam branch: UserID goes to the front and a
            // trailing comma is removed. Here a null text is treated as "" for output only and is
            // not written back into the map.
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            for (Map.Entry<String, ParamValue> entry : lrParam.paramMap.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue().text;

                if (null == v) v = "";
                if (k.equals("UserID")) {
                    stringBuffer.insert(0, "@" + k + "=[" + v.trim() + "]" + ",");
                    i++;
                    continue;
                }

                if (i < (lrParam.paramMap.size() - 1)) {
                    stringBuffer.append("@" + k + "=[" + v.trim() + "]" + ",");
                } else {
                    stringBuffer.append("@" + k + "=[" + v.trim() + "]");
                }
                i++;
            }
            if (stringBuffer.length() > 0 && stringBuffer.charAt(stringBuffer.length() - 1) == ',') {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }

            rptId = stringBuffer.toString();
        } else if (param instanceof DateParam) {
            DateParam dateParam = ((DateParam) param);
            String text = dateParam.startDate;
            String extra = dateParam.endDate;
            text = SysUtils.textInBrackets(text);
            extra = SysUtils.textInBrackets(extra);
            rptId =
                    String.format(
                            "[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s],[%s]",
                            AppConstants.mobile,
                            dateParam.shopId,
                            dateParam.cateId,
                            text,
                            extra,
                            dateParam.kpiId,
                            isPart,
                            param.vType,
                            dateParam.colName,
                            dateParam.rowId);
        } else {
            // SimpleParam yields "", which refreshReportView treats as nothing to send. Every
            // other unmatched type yields null.
            rptId = param instanceof SimpleParam ? "" : null;
        }

        return rptId;
    }

    /**
     * Passed to LoadingDialog as its back-press callback. It stops the pull-to-refresh animation
     * only when the refresh layout is visible, then hides the loading dialog.
     */
    @Override
    public void DoBackPress() {
        if (smrfDetail != null && smrfDetail.getVisibility() == View.VISIBLE) {
            smrfDetail.finishRefresh();
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void processMessage(Message msg) {

        if (screenshot == null) {
            showMessage(("截取失败"));
            return;
        }

        String scPath = FileUtils.getStorageRootPath() + File.separator + AppConstants.appName + File.separator + AppConstants.screenShotFolder;

        File dir = new File(scPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The name starts with a separator so it can be appended to the folder path. The same
        // string is also the image title given to insertImage.
        String name = File.separator + System.currentTimeMillis() + ".jpg";

        String savePath = scPath + name;

        FileUtils.saveBitmap(savePath, screenshot);

        LoadingDialog.getInstance().dismissLoading();

        if (msg.arg1 == 100) {

            List<String> imgPaths = new LinkedList<>();
            imgPaths.add(savePath);
            // For paged list reports one viewer is reused: it gets page controls set to pageNum of
            // pageCount, and this fragment as the callback for onNext, onLast and onDismiss. Other
            // parameters get a new viewer fixed at page 1 of 1, with no page callback.
            if (currentParam instanceof ListRequestParam) {
                ListRequestParam brParam = (ListRequestParam) currentParam;
                if (imgShowWin == null) {
                    imgShowWin = new ImgShowWin(getContext(), imgPaths, -1);
                    imgShowWin.setupPageControls(false, brParam.pageNum, brParam.pageCount);
                    imgShowWin.setCallback(this);
                } else {
                    imgShowWin.setupPageControls(false, brParam.pageNum, brParam.pageCount);
                    imgShowWin.showImage(imgPaths);
                }
            } else {
                imgShowWin = new ImgShowWin(getContext(), imgPaths, -1);
                imgShowWin.setupPageControls(false, 1, 1);
            }

            imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else {
            File file = new File(savePath);
            System.gc();
            // One device brand running OS version "7.0" shares through the Umeng ShareAction panel
            // with three targets. The image is its own thumbnail and is compressed by scaling.
            // This path skips the share record.
            if (SysUtils.getDeviceBrand().equalsIgnoreCase("huawei") && (SysUtils.getOsVersion().equals("7.0"))) {
                UMImage image = new UMImage(getContext(), file);
                image.setThumb(image);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .withMedia(image)
                        .open();
            } else {
                Activity context = getActivity();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                Uri uri = null;
                String url = null;
                try {
                    // Copies the saved file into the media store. If the copy fails or returns
                    // null, nothing is shared and no share record is inserted.
                    url = MediaStore.Images.Media.insertImage(context.getContentResolver(), savePath, name, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (null != url) {
                    // A share record is written before the chooser opens, using the report name,
                    // ask key and the serialized parameters.
                    recordPresenter.insertReportRecord("2", currentParam.mainName, currentParam.askKey, buildParamString(currentParam, ""), "1");

                    // On API level 24 exactly, the stream is a FileProvider URI with the authority
                    // package name plus ".ExternalStorage", and read/write grants are added. Every
                    // other level shares the media store URI that insertImage returned.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        file = new File(savePath);
                        uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".ExternalStorage", file);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.parse(url);
                        context.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }

                    shareIntent.setType("image/jpeg");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    startActivity(Intent.createChooser(shareIntent, "来自示例应用分享"));
                    // After the chooser starts the bitmap is recycled. A failure there is only
                    // logged.
                    try {
                        if (screenshot != null) {
                            screenshot.recycle();
                        }
                    } catch (Exception e) {
                        Log.e("exception:", "--> 回收失败！" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Must run on the inflated root before any other view work, because every view field is bound
     * here. The host is cast to ReportActivity to register the toast callback. The breadcrumb list
     * is laid out horizontally, and the global layout listener registered here causes the first
     * automatic refresh.
     */
    public void initViews(View rootView) {

        ButterKnife.bind(this, rootView);
        ((ReportActivity) this.getActivity()).setToastListener(this::toastDismiss);
        smrfDetail.setEnableHeaderTranslationContent(false);
        release_discuss.setOnClickListener(this);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grdvItemTrees.setHasFixedSize(true);
        grdvItemTrees.setLayoutManager(layoutManager);

        rltBackRoot.setOnClickListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        warning_notify.setOnClickListener(this);

        notifyWin = new NotifyWin(getContext(), this);

        SharedPreferences member = getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        // The menu button is hidden only when all six permission counters in the SQ_ASK
        // preferences are 0. A missing key counts as 1, so five zeros and one absent key give a
        // sum of 1 and the button stays visible.
        if (member.getInt("START_MISSION", 1) + member.getInt("DISCUSS", 1) + member.getInt("SHARE", 1) + member.getInt("START_DISCUSS", 1) + member.getInt("RPT_EXPORT", 1) + member.getInt("NARROW_BROWSE", 1) == 0) {
            release_discuss.setVisibility(View.GONE);
        } else {
            release_discuss.setVisibility(View.VISIBLE);
        }

        // The paging views are looked up only outside ReportDetailFragment, so in that subclass
        // they stay null. onNext, onLast and onPageInfoClick check for that.
        if (!(this instanceof ReportDetailFragment)) {
            excelPagesRoot = rootView.findViewById(R.id.rltExcelPagesRoot);
            lastPageLayout = rootView.findViewById(R.id.rltLastPage);
            nextPageLayout = rootView.findViewById(R.id.rltNextPage);
            pageInfoRoot = rootView.findViewById(R.id.rltPageCountInfoRoot);
            pageInfoText = rootView.findViewById(R.id.txtvPageInfo);
            lastPageText = rootView.findViewById(R.id.txtvLastPage);
            nextPageText = rootView.findViewById(R.id.txtvNextPage);
            lastPageLayout.setOnClickListener(this);
            nextPageLayout.setOnClickListener(this);
            pageInfoRoot.setOnClickListener(this::onClick);
        }
    }

    // Parses a style color of the form "rgba(r,g,b,a)"; falls back to defColor
    int parseColor(String colorStr, int defColor) {
        if (TextUtils.isEmpty(colorStr)) return defColor;
        StringBuffer strBuffer = new StringBuffer(colorStr);
        int color = defColor;
        // Strips the five-character "rgba(" prefix and the closing ")". Example:
        // "rgba(33,129,210,0.5)" becomes "33,129,210,0.5", so alpha is (int)(0.5 × 255) = 127 and
        // the result is argb(127, 33, 129, 210). With fewer than four parts defColor is returned.
        // A non-numeric part throws, and both callers catch that.
        strBuffer.delete(0, 5);
        strBuffer.delete(strBuffer.length() - 1, strBuffer.length());
        String[] strs = strBuffer.toString().split(",");
        if (strs.length > 3) {
            int alpha = (int) (Double.parseDouble(strs[3]) * 255);
            color = Color.argb(alpha, Integer.parseInt(strs[0]), Integer.parseInt(strs[1]),
                    Integer.parseInt(strs[2]));
        }

        return color;
    }

    /**
     * Receives the template data after loadSmartReportParam. It styles the header, builds the
     * parameter object matching the template UID, fills its default values, records which filter
     * kinds exist, applies pendingParams, derives the time text, pushes the parameter onto the
     * history when it has an ask key, and then requests the store tree. A null argument only ends
     * the loading state.
     */
    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

        resultCode = 1;
        String askKey = "";
        String uidStr = "";
        if (data != null) {

            rptStyle = data.getRptStyle();
            try {
                int titleColor = parseColor(rptStyle.getTitleColor(), Color.parseColor("#ffffff"));
                txtvTitle.setTextColor(titleColor);
                int titleBackColor = parseColor(rptStyle.getTitleBackColor(), Color.parseColor("#2181d2"));
                rltHeadRoot.setBackgroundColor(titleBackColor);

                // An isWhite value of "2" puts the back and menu icons into their selected state.
                imgvBack.setSelected(rptStyle.getIsWhite().equals("2") ? true : false);
                release_discuss.setSelected(rptStyle.getIsWhite().equals("2") ? true : false);

                // The status bar is recolored only from API level 22 up, because the check is
                // strictly greater than LOLLIPOP.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getActivity().getWindow();
                    // 状态栏颜色
                    window.setStatusBarColor(titleBackColor);
                }
            } catch (Exception e) {

            }

            if (data.getxAPPDic() != null) {
                askKey = data.getxAPPDic().getAskKey();

                // Keeps the part after the first colon, so "X:123" gives "123" and "a:b:c" gives
                // "b". Text without a colon is used whole, and null becomes "". The template UID
                // below is reduced the same way.
                if (askKey != null) {
                    if (askKey.contains(":")) {
                        String[] askKeys = askKey.split(":");

                        if (askKeys != null && askKeys.length > 1) {
                            askKey = askKeys[1];
                        }

                    }
                } else {
                    askKey = "";
                }

                uidStr = data.getxAPPDic().getTplUID();
                if (uidStr != null) {
                    if (uidStr.contains(":")) {
                        String[] uidStrs = uidStr.split(":");

                        if (uidStrs != null && uidStrs.length > 1) {
                            uidStr = uidStrs[1];
                        }

                    }
                } else {
                    uidStr = "";
                }

                // The window's buttons route through onClick, for example choose_detail_btn.
                dialog = new ReportWin(getContext(), data.getxAPPDic(), this::onClick);

                if (data.getxAPPDic().getDescribe() != null && !data.getxAPPDic().getDescribe().equals("")) {
                    warning_notify.setVisibility(View.VISIBLE);
                } else {
                    warning_notify.setVisibility(View.GONE);
                }
            }

            BaseParam param = null;

            // The template UID is compared with three fixed identifiers. The first leads to a
            // ListParam, and the other two lead to ListRequestParam branches with identical
            // bodies. Any other UID ends the method early.
            if ("40CF586F3CAA4981929284E7305145D4".equals(uidStr)) {
                ListParam listParam = new ListParam();
                param = listParam;

                listParam.mainName = currentParam.mainName;
                listParam.userId = currentParam.userId;
                listParam.subName = currentParam.subName;
                listParam.sourceType = currentParam.sourceType;
                listParam.queryType = currentParam.queryType;
                listParam.rangeType = currentParam.rangeType;
                listParam.unitType = currentParam.unitType;
                listParam.kpiIndex = currentParam.kpiIndex;

                listParam.vType = currentParam.vType;
                listParam.rptId = currentParam.rptId;
                // The new parameter shares the same paramMap object as the previous one, not a
                // copy. Every default and pending value written below therefore also appears in
                // the map of the entry it came from.
                listParam.paramMap = currentParam.paramMap;
                listParam.shopId = currentParam.shopId;
                listParam.endDate = currentParam.endDate;
                listParam.askKey = askKey;
            } else if ("78A4EEDBD54A4E7293243F7401806D19".equals(uidStr) || "BFAF84A83E284A21B76CEFBB0F381987".equals(uidStr)) {
                ListRequestParam lParam = new ListRequestParam();
                param = lParam;
                lParam.mainName = currentParam.mainName;
                lParam.reportUid = currentParam.reportUid;
                lParam.userId = currentParam.userId;
                lParam.subName = currentParam.subName;
                lParam.sourceType = currentParam.sourceType;
                lParam.queryType = currentParam.queryType;
                lParam.rangeType = currentParam.rangeType;
                lParam.kpiIndex = currentParam.kpiIndex;
                lParam.rptId = currentParam.rptId;
                lParam.shopId = currentParam.shopId;
                lParam.paramMap = currentParam.paramMap;
                // Because the map is shared, removing KPIID, vtype and PartID here also removes
                // them from the previous history entry. PartID may be put back below by a
                // Part…Name control.
                lParam.paramMap.remove("KPIID");
                lParam.paramMap.remove("vtype");
                lParam.paramMap.remove("PartID");
                lParam.askKey = askKey;

            } else if ("304C388430124587890FBF279DF66CE8".equals(uidStr)) {
                ListRequestParam lParam = new ListRequestParam();
                param = lParam;
                lParam.mainName = currentParam.mainName;
                lParam.reportUid = currentParam.reportUid;
                lParam.userId = currentParam.userId;
                lParam.subName = currentParam.subName;
                lParam.sourceType = currentParam.sourceType;
                lParam.queryType = currentParam.queryType;
                lParam.rangeType = currentParam.rangeType;
                lParam.kpiIndex = currentParam.kpiIndex;
                lParam.rptId = currentParam.rptId;
                lParam.shopId = currentParam.shopId;
                lParam.paramMap = currentParam.paramMap;
                lParam.paramMap.remove("KPIID");
                lParam.paramMap.remove("vtype");
                lParam.paramMap.remove("PartID");
                lParam.askKey = askKey;

            } else {
                // For an unrecognized template, after 3000 ms the three item lists are replaced
                // with empty ones, the hooks run and the refresh ends. The early return leaves the
                // history unchanged and skips the store-tree request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        indicatorItems = new LinkedList<>();

                        trendItems = new LinkedList<>();

                        categoryItems = new LinkedList<>();

                        onItemsCleared();
                        updateViews();

                        smrfDetail.finishRefresh();
                        LoadingDialog.getInstance().dismissLoading();
                    }
                }, 3000L);
                return;
            }

            // Filled per template parameter and consumed only when their sizes match. Until then
            // entries carry over to the next parameter.
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();

            // Among the DefaultV handling, only two controls change fields, and only when DefaultV
            // is non-null without '=': isCariedOdby sets cariedOdby, and isDisOutExcel with "1"
            // blocks export.
            if (data.getxAPPListTplctr() != null) {
                for (int i = 0; i < data.getxAPPListTplctr().size(); i++) {
                    Xapplisttplctr listTplctr = data.getxAPPListTplctr().get(i);
                    if (listTplctr.getDefaultV() != null) {
                        String StyleValues = listTplctr.getDefaultV();
                        String key;
                        String value;
                        if (StyleValues.contains("=")) {
                            String[] splits = StyleValues.split("=");
                            if (splits.length > 1) {
                                value = SysUtils.textInBrackets(splits[1]);
                                try {
                                    Integer intValue = Integer.parseInt(value);
                                } catch (NumberFormatException e) {
                                }
                                key = listTplctr.getAttrName();
                            }
                        } else if (listTplctr.getAttrName().equals("isCariedOdby")) {
                            if (listTplctr.getAttrValue().equals("0")) {
                                cariedOdby = false;
                            } else {
                                cariedOdby = true;
                            }
                        } else if (listTplctr.getAttrName().equals("isDisOutExcel")) {
                            if (listTplctr.getAttrValue().equals("1")) {
                                exportAllowed = false;
                            }
                        } else {
                            value = SysUtils.textInBrackets(listTplctr.getAttrValue());
                            try {
                                Integer intValue = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                            }
                            key = listTplctr.getAttrName();
                        }
                    }

                    // Every control, whatever its DefaultV, becomes a name/value ParamPair, with
                    // null name or value turned into "".
                    String aName = "";
                    String aValue = "";

                    if (listTplctr.getAttrName() != null) {
                        aName = listTplctr.getAttrName();
                    }

                    if (listTplctr.getAttrValue() != null) {
                        aValue = listTplctr.getAttrValue();
                    }

                    ParamPair pairContent = new ParamPair();
                    pairContent.name = aName;
                    pairContent.value = aValue;

                    if (param instanceof ListParam) {
                        ((ListParam) param).pairList.add(pairContent);
                    } else if (param instanceof ListRequestParam) {

                        // A control whose name starts with "Part" and ends with "Name", such as
                        // "PartShopName", sets partId to "1" and rewrites the PartID entry with
                        // text "1", keeping any old value.
                        if (pairContent.name.startsWith("Part") && pairContent.name.endsWith("Name")) {
                            ((ListRequestParam) param).partId = "1";

                            ParamValue isPartParam = new ParamValue();
                            isPartParam.text = ((ListRequestParam) param).partId;
                            if (((ListRequestParam) param).paramMap.containsKey("PartID")) {
                                ParamValue paramValue = ((ListRequestParam) param).paramMap.get("PartID");
                                isPartParam.value = paramValue.value;
                                ((ListRequestParam) param).paramMap.remove("PartID");
                            }
                            ((ListRequestParam) param).paramMap.put("PartID", isPartParam);
                        }

                        ((ListRequestParam) param).paramPairs.add(pairContent);
                    }
                }
            }

            if (data.getxAPPListParam() != null) {
                listParams = data.getxAPPListParam();

                for (int i = 0; i < data.getxAPPListParam().size(); i++) {
                    Xapplistparam listParam = data.getxAPPListParam().get(i);

                    // Because && binds tighter than ||, this reads as (Is_Select ≠ "0" and
                    // Is_Widget ≠ "0") or Is_Widget = "0". A widget-0 parameter is therefore
                    // always processed, whatever its Is_Select.
                    if (!listParam.getIs_Select().equals("0") && !"0".equals(listParam.getIs_Widget()) || "0".equals(listParam.getIs_Widget())) {

                        // ParamChr names the keys. "@SDate1,@SDate2" gives SDate1 and SDate2,
                        // "@Goods" gives Goods, and text without '@' is taken whole. For a token
                        // like "a@b@c" only "b" is kept.
                        String params = listParam.getParamChr();
                        if (params != null) {
                            if (params.contains(",")) {
                                String[] strs = params.split(",");
                                if (strs != null) {

                                    for (int j = 0; j < strs.length; j++) {
                                        String tmp = strs[j];

                                        if (tmp.contains("@")) {
                                            String[] paramStr = tmp.split("@");
                                            if (paramStr != null && paramStr.length > 1) {
                                                keys.add(paramStr[1]);
                                            }

                                        } else {
                                            keys.add(tmp);
                                        }

                                    }

                                }

                            } else {
                                if (params.contains("@")) {
                                    String[] paramStr = params.split("@");
                                    if (paramStr != null && paramStr.length > 0) {
                                        keys.add(paramStr[1]);

                                    }
                                } else {
                                    keys.add(params);
                                }
                            }
                        }

                        String defaultV = listParam.getDefaultV();

                        if (defaultV != null) {

                            // DefaultV supplies values in the same order, split on commas. For the
                            // "@Goods" parameter a non-empty currentParam.goodsId replaces the
                            // default.
                            if (defaultV.contains(",")) {
                                String[] paramStr = defaultV.split(",");
                                if (paramStr != null) {

                                    for (int j = 0; j < paramStr.length; j++) {
                                        values.add(paramStr[j]);
                                    }
                                }
                            } else {

                                if (listParam.getParamChr().equals("@Goods") && !TextUtils.isEmpty(currentParam.goodsId)) {
                                    values.add(currentParam.goodsId);
                                } else {
                                    values.add(defaultV);
                                }
                            }
                        }

                        // Keys and values are paired by index only when their counts match and are
                        // non-zero. Example: "@SDate1,@SDate2" with "D1,D2" gives SDate1 = D1 and
                        // SDate2 = D2. If the counts differ, both lists are kept and grow with the
                        // next parameter's entries.
                        if (keys.size() == values.size() && values.size() > 0) {
                            for (int j = 0; j < keys.size(); j++) {
                                ParamValue value = new ParamValue();
                                value.value = "";
                                if (param.paramMap.containsKey(keys.get(j))) {
                                    if (param.paramMap.get(keys.get(j)).equals("")) {
                                        param.paramMap.remove(keys.get(j));
                                    }
                                }
                                //如果参数没有值才赋默认值
                                if ((param.paramMap.get(keys.get(j)) == null || param.paramMap.get(keys.get(j)).text.equals("")) &&
                                        (listParam.getIs_Select().equals("1") && "1".equals(listParam.getIs_Widget()) || "0".equals(listParam.getIs_Widget()) || listParam.getIs_Select().equals("1") && "2".equals(listParam.getIs_Widget()) && !param.paramMap.containsKey(keys.get(j)))) {
                                    // The default is written only when the key is missing or its
                                    // text is empty, and the parameter is select 1 with widget 1,
                                    // or widget 0, or select 1 with widget 2 when the key is
                                    // absent.
                                    value.text = values.get(j);
                                    param.paramMap.put(keys.get(j), value);
                                }
                            }

                            keys.clear();
                            values.clear();
                        }

                    }

                    // Filter kinds by parameter ID: 4, 37, 38 and 49 mark a shop filter; 5, 39, 40
                    // and 50 a category filter; 7 a week filter; 13 a year filter.
                    if (listParam.getParamID().equals("4") || listParam.getParamID().equals("38") || listParam.getParamID().equals("37") ||
                            listParam.getParamID().equals("49")) {
                        hasShopParam = true;

                    }
                    if (listParam.getParamID().equals("5") || listParam.getParamID().equals("40") ||
                            listParam.getParamID().equals("39") || listParam.getParamID().equals("50")) {
                        hasCateParam = true;
                    }
                    if (listParam.getParamID().equals("7")) {
                        hasWeekParam = true;
                    }
                    if (listParam.getParamID().equals("13")) {
                        hasYearParam = true;
                    }
                    //判断是否有时间类型参数
                    if (listParam.getParamChr().contains("SDate")) {
                        hasDateParam = true;
                    }

                    try {
                        // Marks a date filter for IDs 37 to 40 inclusive, where 40 − id falls from
                        // 0 to 3; ID 38 gives 2, for instance. IDs 37 and 38 thus count as both
                        // shop and date, and 39 and 40 as both category and date. A non-numeric ID
                        // is skipped by the catch.
                        if ((40 - Integer.parseInt(listParam.getParamID())) < 4 && ((40 - Integer.parseInt(listParam.getParamID())) >= 0)) {
                            hasDateParam = true;
                        }
                    } catch (Exception e) {

                    }
                }
            }

            // Each piece between '@' signs is read as Key=[text], with the brackets and one
            // trailing comma dropped. "UserID=[m]," sets userId to "m". "Shops=[S1]" stores text
            // S1 with currentParam.subName as its value, and other unknown keys store the key
            // itself as value. A ReportChartFragment always gets an empty partId.
            if (!TextUtils.isEmpty(pendingParams)) {
                String[] keyValues = pendingParams.split("@");
                for (int i = 0; i < keyValues.length; i++) {
                    ParamValue value = new ParamValue();
                    if (TextUtils.isEmpty(keyValues[i])) {
                        continue;
                    }
                    String[] kv = keyValues[i].split("=");

                    if (kv.length > 0) {
                        if (kv[0].equals("@afterChar")) continue;
                        String key = kv[0].replace("@", "");
                        if (key.equals("Shops")) {
                            value.value = currentParam.subName;
                        } else {
                            value.value = key;
                        }
                        value.text = kv[1].replace("[", "").replace("]", "");

                        if (value.text.endsWith(",")) {
                            value.text = value.text.substring(0, value.text.length() - 1);
                        }

                        if (key.equals("UserID")) {
                            param.userId = value.text;
                        } else if (key.equals("vtype")) {
                            param.vType = value.text;
                        } else if (key.equals("ColName")) {
                            param.colName = value.text;
                        } else if (key.equals("KPIID")) {
                            param.kpiId = value.text;
                        } else if (key.equals("RowID")) {
                            param.rowId = value.text;
                        } else if (key.equals("PartID")) {
                            if (this instanceof ReportChartFragment) {
                                param.partId = "";
                            } else {
                                param.partId = value.text;
                            }
                        } else {
                            param.paramMap.put(key, value);
                        }
                    }

                }

                pendingParams = "";

                // A "start end" pair with equal halves is shown once, so "D D" becomes "D". The
                // full pair is still kept as activeReportId.
                String reportId = buildTitle(param);//reportId是拼好的开始时间和结束时间
                String[] split = reportId.split(" ");
                activeReportId = reportId;
                if (split.length > 1 && split[0].equals(split[1])) {
                    reportId = split[0];
                }
                txtvUpdateTime.setText(reportId);
            }

            // The header row appears and becomes clickable when any filter kind exists. The time
            // text is hidden when there is no category, shop or date filter.
            if (hasWeekParam || hasCateParam || hasShopParam || hasDateParam || hasYearParam) {
                rltShopPerformHeadRoot.setVisibility(View.VISIBLE);

                rltShopPerformHeadRoot.setClickable(true);
            }

            if (!hasCateParam && !hasShopParam && !hasDateParam) {
                txtvUpdateTime.setVisibility(View.GONE);
            }

            // Only a parameter with an ask key becomes current. A bootstrap ReportParam is dropped
            // from the history first, so [ReportParam] becomes [ListRequestParam] rather than a
            // two-entry trail.
            if (param.askKey != null && !"".equals(param.askKey)) {

                if (currentParam instanceof ReportParam && paramHistory.contains(currentParam)) {
                    paramHistory.remove(currentParam);
                }

                currentParam = param;

                paramHistory.add(currentParam);

                //上面拼好的时间等参数不为空就不再使用reportId拼时间,减少处理
                if (TextUtils.isEmpty(txtvUpdateTime.getText().toString())) {
                    // Fallback order: months, then weeks, then years, then dates. Each found value
                    // is followed by a space, and equal halves collapse, so "M M " becomes "M".
                    StringBuffer strBuilder = new StringBuffer();
                    if (param.paramMap.containsKey("SMonth1")) {
                        strBuilder.append(param.paramMap.get("SMonth1").text + " ");
                    }
                    if (param.paramMap.containsKey("SMonth2")) {
                        strBuilder.append(param.paramMap.get("SMonth2").text + " ");
                    }
                    if (TextUtils.isEmpty(strBuilder.toString())) {
                        if (param.paramMap.containsKey("SWeek1")) {
                            strBuilder.append(param.paramMap.get("SWeek1").text + " ");
                        }
                        if (param.paramMap.containsKey("SWeek2")) {
                            strBuilder.append(param.paramMap.get("SWeek2").text + " ");
                        }
                    }
                    if (TextUtils.isEmpty(strBuilder.toString())) {
                        if (param.paramMap.containsKey("SYear1")) {
                            strBuilder.append(param.paramMap.get("SYear1").text + " ");
                        }
                        if (param.paramMap.containsKey("SYear2")) {
                            strBuilder.append(param.paramMap.get("SYear2").text + " ");
                        }
                    }
                    if (TextUtils.isEmpty(strBuilder.toString())) {
                        if (param.paramMap.containsKey("SDate1")) {
                            strBuilder.append(param.paramMap.get("SDate1").text + " ");
                        }
                        if (param.paramMap.containsKey("SDate2")) {
                            strBuilder.append(param.paramMap.get("SDate2").text);
                        }
                    }

                    String reportId = strBuilder.toString();
                    String[] split = reportId.split(" ");

                    activeReportId = reportId;

                    if (split.length > 1 && split[0].equals(split[1])) {
                        strBuilder.delete(0, strBuilder.length());
                        strBuilder.append(split[0]);
                    }

                    txtvUpdateTime.setText(strBuilder);
                }
                txtvShopPerformTitle.setText(currentParam.subName);
            }

            // Called for every recognized template, including one whose ask key is empty and whose
            // parameter was therefore not pushed.
            presenter.loadStoresTree(AppConstants.sessionToken);

        } else {
            showLoadingState(false);
        }

        // The header's listener is attached even when the data was null.
        rltShopPerformHeadRoot.setOnClickListener(this::onClick);

    }

    /**
     * Forwards "Error 003" to the host as action 7, flag 1, with currentParam attached. The host
     * cast throws when the activity does not implement OnHelperReadyListener. The same event shape
     * is used by the other failure callbacks below.
     */
    @Override
    public void showSmartReportParam(SmartReportParamResponBean responBean) {
        resultCode = -1;
        if (active) {
            ActionEvent event = new ActionEvent();
            event.action = 7;
            event.data = currentParam;
            event.flag = 1;
            event.text = "Error 003";
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else {
            showMessage(("Failed:"));
        }
    }

    /**
     * Code 1004 shows the timeout toast instead of forwarding. The loading state is ended before
     * either branch.
     */
    @Override
    public void onSmartReportParamError(ApiException ex) {
        showLoadingState(false);
        if (ex.getCode() != 1004 && active) {
            if (active) {
                ActionEvent event = new ActionEvent();
                event.action = 7;
                event.data = currentParam;
                event.flag = 1;
                event.text = "Error 007";
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else {
            showMessage(("ERROR 007: 获取数据超时"));
        }
    }

    /**
     * Forwards "Error 008" while active. Otherwise it hides the refresh layout and shows the
     * server's info text.
     */
    @Override
    public void showExcelForm(ExcelFormResposeBean responBean) {
        if (active) {
            ActionEvent event = new ActionEvent();
            event.action = 7;
            event.data = currentParam;
            event.flag = 1;
            event.text = "Error 008";
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else {
            showLoadingState(false);
            smrfDetail.setVisibility(View.GONE);
            showMessage(("Failed:" + responBean.getBody().getInfo()));
        }
    }

    /**
     * Only reveals the refresh layout; the items are not used here.
     */
    @Override
    public void showExcelFormItems(List<Data> lists) {
        smrfDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChartDataCompleted() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Forwards "Error 005" unless the code is 1004, and always ends the loading state afterward.
     */
    @Override
    public void showReportFailure(ApiException ex) {
        if (ex.getCode() != 1004 && active) {
            if (active) {
                ActionEvent event = new ActionEvent();
                event.action = 7;
                event.data = currentParam;
                event.flag = 1;
                event.text = "Error 005";
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else {
            showMessage(("ERROR 007: 获取数据超时"));
        }
        showLoadingState(false);
    }

    @Override
    public void showApiError(ApiException ex) {
    }

    /**
     * Forwards "Error 006" while active; otherwise it shows the server's info text.
     */
    @Override
    public void showReportStores(StoreResponeBean responeBodyBean) {
        if (active) {
            ActionEvent event = new ActionEvent();
            event.action = 7;
            event.data = currentParam;
            event.flag = 1;
            event.text = "Error 006";
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else {
            showMessage((responeBodyBean.getBody().getInfo()));

        }

    }

    @Override
    public void showStoreItems(List<com.telnobex.sq.bean.respone.userbelongstores.Data> lists) {
    }

    @Override
    public void showReportTitle(String title) {
    }

    @Override
    public void onCategoryListError(ApiException ex) {
    }

    @Override
    public void showComfixList(ComfixListResponeBean bean) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> mData) {

    }

    /**
     * Forwards "Error 002" while active. The other branch makes headerPanel visible, so that field
     * must already be set. The loading dialog is dismissed in both cases.
     */
    @Override
    public void showChartList(ChartListData chartListData) {
        if (active) {
            ActionEvent event = new ActionEvent();
            event.action = 7;
            event.data = currentParam;
            event.flag = 1;
            event.text = "Error 002";
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else {

            headerPanel.setVisibility(View.VISIBLE);
            showMessage(("Failed 002:未获取到数据！"));
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * headerPanel is hidden before anything else, so it must be set before a chart request can
     * fail.
     */
    @Override
    public void onChartDataError(ApiException ex) {
        headerPanel.setVisibility(View.GONE);
        LoadingDialog.getInstance().dismissLoading();
        if (ex.getCode() != 1004 && active) {
            if (active) {
                ActionEvent event = new ActionEvent();
                event.action = 7;
                event.data = currentParam;
                event.flag = 1;
                event.text = "Error 003";
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else {
            showMessage(("ERROR 007: 获取数据超时"));
        }
    }

    @Override
    public void showCategoryList(CategoryListResponeBean bean) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> mData) {

    }

    @Override
    public void showCategoryBody(String ans, CatesBody mData) {

    }

    /**
     * The presenter created here is released and set to null in onDestroyView. After that
     * onRefresh returns early instead of issuing requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        recordPresenter = new ReportRecordPresenter();
        presenter = new ReportPresenter(this);
    }

    /**
     * The single reload path used by pull-to-refresh, the first automatic refresh, breadcrumb taps
     * and date changes. A ReportParam leads to the template request and then showAnalysisParam. A
     * SimpleParam only clears the item lists after 3 seconds. Any other type shows loading and
     * requests the store tree.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        firstRefresh = false;
        if (presenter == null) return;
        txtvTitle.setText(currentParam.mainName);
        if (TextUtils.isEmpty(pendingParams)) {
            String reportId = buildTitle(currentParam);

            activeReportId = reportId;
            String[] split = reportId.split(" ");
            if (split.length > 1 && split[0].equals(split[1])) {
                reportId = split[0];
            }

            txtvUpdateTime.setText(reportId);
        }

        txtvShopPerformTitle.setText("");

        if (currentParam instanceof ReportParam) {
            String url = ((ReportParam) currentParam).reportUrl;

            reportUrl = url;

            if (url != null) {
                // The UID is the second '/'-separated segment, so "a/UID/x" gives "UID", while a
                // URL without '/' is used whole. It is stored both on the parameter and in
                // DefaultPath.path.
                if (url.contains("/")) {
                    String[] uidStrs = url.split("/");
                    if (uidStrs != null && uidStrs.length > 1) {
                        url = uidStrs[1];
                    }

                }
            }

            currentParam.reportUid = url;
            DefaultPath.path = url;

            presenter.loadSmartReportParam(currentParam.reportUid, currentParam.rptId);
        } else if (currentParam instanceof SimpleParam) {

            handler.postDelayed(() -> {

                indicatorItems = new LinkedList<>();

                trendItems = new LinkedList<>();

                categoryItems = new LinkedList<>();

                onItemsCleared();
                updateViews();

                smrfDetail.finishRefresh();
                LoadingDialog.getInstance().dismissLoading();
            }, 3000L);
        } else {
            LoadingDialog.getInstance().showLoading(getContext(), this::DoBackPress);
            presenter.loadStoresTree(AppConstants.sessionToken);
        }
    }

    /**
     * Re-applies the template's status bar color when the fragment is shown again. Before
     * showAnalysisParam has set rptStyle, the call throws and is caught, and the bar keeps its
     * color.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                int titleBackColor = parseColor(rptStyle.getTitleBackColor(), Color.parseColor("#2181d2"));
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().getWindow().setStatusBarColor(titleBackColor);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Stores the chosen range on any parameter type, then reloads through onRefresh with a loading
     * dialog. For a SimpleParam, shopId must be "id,name": "S1,North" sets shopId to S1 and both
     * the Shops value and subName to North, while all = true clears the shop.
     */
    @Override
    public void onDateRangeChanged(String key, String value, boolean all, String shopId, String shopName) {

        currentParam.startDate = key;
        currentParam.endDate = value;
        if (currentParam instanceof SimpleParam) {
            SimpleParam simpleParam = ((SimpleParam) currentParam);
            simpleParam.key = key;
            simpleParam.value = value;
            if (all) {
                simpleParam.shopId = "";
            } else {
                simpleParam.shopId = shopId.substring(0, shopId.indexOf(","));
                try {
                    ParamValue shopParam = new ParamValue();
                    shopParam.value = shopId.substring(shopId.indexOf(",") + 1);
                    currentParam.paramMap.put("Shops", shopParam);
                } catch (Exception e) {

                }
                currentParam.subName = shopId.substring(shopId.indexOf(",") + 1);
            }
        }

        LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
        onRefresh(smrfDetail);

    }

    /**
     * The input popup opens as a drop-down under the header row.
     */
    @Override
    public InputWin openInputWin(View.OnClickListener onClickListener, String title, String hinit, Xapplistparam listParam) {
        InputWin inputWin = new InputWin(getContext(), onClickListener, title, hinit, listParam, false);
        inputWin.showAsDropDown(rltShopPerformHeadRoot);
        return inputWin;
    }

    @Override
    public DatePickerPopup openWeekPicker(View.OnClickListener onClickListener, String title) {
        DatePickerPopup pickerPopup = new DatePickerPopup(getContext(), onClickListener, title, false, false);
        pickerPopup.showAtLocation(getView(), Gravity.TOP, 0, 0);
        return pickerPopup;
    }

    @Override
    public void showTrend(TrendResponeBean bean) {

    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> mData) {

    }

    @Override
    public void showIndicatorAnalysis(IndicatorAnalysisResponBean indicatorAnalysisResponBean) {

    }

    @Override
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> mData) {

    }

    @Override
    public void onIndicatorAnalysisError(ApiException ex) {
    }

    /**
     * showLoading holds hasEvent only while finishRefresh runs and is true afterward. The net
     * effect is to end the refresh and hide the loading dialog.
     */
    void showLoadingState(boolean hasEvent) {
        showLoading = hasEvent;
        smrfDetail.finishRefresh();
        showLoading = true;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onIndicatorAnalysisCompleted() {
    }

    @Override
    public Dialog getReportDialog() {
        return null;
    }

    /**
     * Tab 1 opens the goods chooser and hides the filter popup's content until that chooser
     * closes. Every other tab opens the vendor chooser.
     */
    @Override
    public void openSearch(int selectedTab) {

        if (1 == selectedTab) {
            if (treeControlsWin != null) {
                treeControlsWin.getContentView().setVisibility(View.GONE);
            }
            ChooseGoodsWin goodsWin = new ChooseGoodsWin(getContext());
            goodsWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            goodsWin.setOnDismissListener(this::restoreTreeView);
        } else {
            new ChooseVenderWin(getContext()).showAtLocation(getView(), Gravity.TOP, 0, 0);
        }
    }

    private void restoreTreeView() {
        if (treeControlsWin != null) {
            treeControlsWin.getContentView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHelperReady(ActionEvent helper) {

    }

    /**
     * Builds the date text shown in the header. A pair of values is joined by a space unless one
     * of them is empty: textB A with textC B gives "A B", and A with "" gives "A". PairParam and
     * unknown types give "".
     */
    String buildTitle(BaseParam param) {
        String title = "";
        if (param instanceof TextParam) {
            String extra = ((TextParam) param).textB;
            if (extra == null) {
                extra = "";
            }
            extra = SysUtils.textInBrackets(extra);
            title = extra;
        } else if (param instanceof ShopParam) {
            ShopParam sParam = (ShopParam) param;
            String text = sParam.shopName;
            String extra = sParam.shopType;
            if (text == null) {
                text = "";
            }
            text = SysUtils.textInBrackets(text);
            if (extra == null) {
                extra = "";
            }
            extra = SysUtils.textInBrackets(extra);

            if ("".equals(text) || "".equals(extra)) {
                title = text + extra;
            } else
                title = text + " " + extra;
        } else if (param instanceof PairParam) {
            // no title text for this parameter type
        } else if (param instanceof TextPairParam) {
            TextPairParam rParam = (TextPairParam) param;
            String text = rParam.textB;
            String extra = rParam.textC;
            if (text == null) {
                text = "";
            }
            text = SysUtils.textInBrackets(text);
            if (extra == null) {
                extra = "";
            }
            extra = SysUtils.textInBrackets(extra);
            if ("".equals(text) || "".equals(extra)) {
                title = text + extra;
            } else
                title = text + " " + extra;
        } else if (param instanceof NamedTextParam) {
            String extra = ((NamedTextParam) param).textA;
            if (extra == null) {
                extra = "";
            }
            extra = SysUtils.textInBrackets(extra);
            title = extra;
        } else if (param instanceof SimpleTextParam) {
            String extra = ((SimpleTextParam) param).textB;
            if (extra == null) {
                extra = "";
            }
            extra = SysUtils.textInBrackets(extra);
            title = extra;
        } else if (param instanceof ListParam || param instanceof ReportParam || param instanceof ListRequestParam) {
            String text = "";
            String extra = "";
            if (param.paramMap != null) {
                // SDate1 supplies the start and SDate2 the end. Another SDate key counts as the
                // start only while both are still empty, and a later SDate1 or SDate2 in the
                // iteration overrides it. {SDate: D} gives "D".
                for (Map.Entry<String, ParamValue> entry : param.paramMap.entrySet()) {
                    String key = entry.getKey();
                    if (key.contains("SDate1")) {
                        ParamValue paramValue = entry.getValue();
                        text = paramValue.text;
                    } else if (key.contains("SDate2")) {
                        ParamValue paramValue = entry.getValue();
                        extra = paramValue.text;
                    } else if ((text == null || "".equals(text)) && (extra == null || "".equals(extra))
                            && key.contains("SDate")) {
                        ParamValue paramValue = entry.getValue();
                        text = paramValue.text;
                        extra = "";
                    }
                }
            }

            if (text == null) {
                text = "";
            }
            if (extra == null) {
                extra = "";
            }
            text = SysUtils.textInBrackets(text);
            extra = SysUtils.textInBrackets(extra);
            if ("".equals(text) || "".equals(extra)) {
                title = text + extra;
            } else
                title = text + " " + extra;
        } else if (param instanceof DateParam) {
            DateParam kpiParam = (DateParam) param;
            String text = kpiParam.startDate;
            String extra = kpiParam.endDate;
            if (text == null) {
                text = "";
            }
            text = SysUtils.textInBrackets(text);
            if (extra == null) {
                extra = "";
            }
            extra = SysUtils.textInBrackets(extra);

            if ("".equals(text) || "".equals(extra)) {
                title = text + extra;
            } else {
                title = text + " " + extra;
            }
        } else if (param instanceof SimpleParam) {
            SimpleParam kpiParam = (SimpleParam) param;
            String text = kpiParam.key;
            if (text == null) {
                text = "";
            }
            text = SysUtils.textInBrackets(text);
            String extra = kpiParam.value;
            if (extra == null) {
                extra = "";
            }
            extra = SysUtils.textInBrackets(extra);

            if ("".equals(text) || "".equals(extra)) {
                title = text + extra;
            } else {
                title = text + " " + extra;
            }
        }

        return title;
    }

    /**
     * Requires currentParam to be a ListRequestParam, because of the cast. The form is reloaded
     * when edsLoad is the EDS load or "EDS_Append" marker, or when nestedList is empty, and only
     * if serialization gives a non-empty string.
     */
    @Override
    public void refreshReportView() {

        ListRequestParam param = (ListRequestParam) currentParam;

        if (EdsConstants.EDS_LOAD.equals(param.edsLoad)
                || "EDS_Append".equals(param.edsLoad)
                || ((ListRequestParam) currentParam).nestedList.size() < 1) {
            String ask = buildParamString(currentParam, "");
            if (null != ask && !"".equals(ask))
                presenter.loadExcelForm(currentParam.askKey, ask);

        }

    }

    @Override
    public void onExcelFormCompleted() {

    }

    @Override
    public void onCategoryListCompleted() {

    }

    @Override
    public void onExcelFormError(ApiException ex) {

    }

    @Override
    public void onSmartReportParamCompleted() {
        int oldState = resultCode;
        resultCode = -1;
    }

    /**
     * Hook run after the item lists are replaced with empty ones in the 3-second paths; it does
     * nothing here.
     */
    public void onItemsCleared() {

    }

    /**
     * Refreshes the header and the breadcrumb from currentParam. The adapter is built once over
     * the shared history list, and later calls only move its selected node.
     */
    public void updateViews() {

        if (adapter == null) {
            adapter = new ExcelTreeAdapter2(getActivity(), paramHistory, currentParam, this);
            grdvItemTrees.setAdapter(adapter);
        } else {
            adapter.selectedNode = currentParam;
        }

        String showText = "";

        if (this instanceof ReportDetailFragment) {
            // ReportDetailFragment starts from the root entry's subName, so the placeholder logic
            // below runs only when that name is empty.
            showText = paramHistory.get(0).subName;
        }
        txtvShopPerformTitle.setTextColor(0xff333333);
        rltShopPerformHeadRoot.setClickable(true);
        ParamValue gParam = null;
        ParamValue shopParam = null;
        try {
            shopParam = currentParam.paramMap.get("Shops");
            gParam = currentParam.paramMap.get("Cates");
        } catch (Exception e) {

        }

        String text = "";
        String extra = "";
        if (!TextUtils.isEmpty(currentParam.startDate) || !TextUtils.isEmpty(currentParam.endDate)) {
            if (!TextUtils.isEmpty(currentParam.startDate)) {
                text = currentParam.startDate;
            }
            if (!TextUtils.isEmpty(currentParam.endDate)) {
                extra = currentParam.endDate;
            }
            String timeText;
            // Equal start and end dates are shown once, so "D" and "D" give "D" while "A" and "B"
            // give "A B".
            if (!text.equals(extra)) {
                timeText = text + " " + extra;
            } else {
                timeText = text;
            }
            txtvUpdateTime.setText(timeText);
        }

        // Placeholder labels apply only before the filter popup exists and while no real store is
        // selected: the Shops entry is missing, has empty text or text 9999, or holds the
        // store-list label as its value. A year filter shows the category prompt, time text shows
        // the time prompt, and without either, a hidden warning icon hides the row. A week filter
        // or missing listParams gives the store prompt.
        if (treeControlsWin == null
                && (shopParam == null || shopParam.text.equals("") || shopParam.value.equals("门店列表") || shopParam.text.equals("9999"))) {
            if (!hasWeekParam && listParams != null) {
                if (hasYearParam) {
                    showText = "筛选类别";
                    txtvShopPerformTitle.setTextColor(0xff999999);
                    lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                } else if (!txtvUpdateTime.getText().equals("")) {
                    showText = "筛选时间";
                    txtvShopPerformTitle.setTextColor(0xff999999);
                    lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                } else if (warning_notify.getVisibility() == View.GONE) {
                    lltShopPerformHeadRoot.setVisibility(View.GONE);
                    showText = " ";
                }
            } else {
                showText = "筛选门店";
                txtvShopPerformTitle.setTextColor(0xff999999);
                lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
            }
        }
        // Falls back to the selected store name, then the category name, then the same prompts,
        // where the category prompt needs a missing Cates entry. A label of " " trims to "".
        if (showText == null || showText.equals("")) {
            if (shopParam != null) {
                showText = shopParam.value;
            }
            if (showText.equals("")) {
                if (gParam != null) {
                    showText = gParam.value;
                }

                if (!hasWeekParam && listParams != null) {
                    if (hasYearParam && gParam == null) {
                        showText = "筛选类别";
                        txtvShopPerformTitle.setTextColor(0xff999999);
                        lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                    } else if (!txtvUpdateTime.getText().equals("")) {
                        showText = "筛选时间";
                        txtvShopPerformTitle.setTextColor(0xff999999);
                        lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                    } else if (warning_notify.getVisibility() == View.GONE) {
                        lltShopPerformHeadRoot.setVisibility(View.GONE);
                        showText = " ";
                    }
                } else {
                    showText = "筛选门店";
                    txtvShopPerformTitle.setTextColor(0xff999999);
                    lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                }
            }
        }
        txtvShopPerformTitle.setText(showText.trim());

        // The breadcrumb shows only with two or more entries. The scroll to the last item is
        // posted so that it runs after the data change is applied.
        if (paramHistory.size() > 1) {
            grdvItemTrees.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            handler.post(() -> grdvItemTrees.scrollToPosition(adapter.getItemCount() - 1));
        } else {
            grdvItemTrees.setVisibility(View.GONE);
        }

    }

    /**
     * Hook called with false before the filter popup opens and with true when it closes; empty
     * here.
     */
    void setTreeVisible(boolean visible) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only ReportExcelFragment allows swipe. For the rest this query also performs a back click,
     * so asking is itself a back navigation.
     */
    @Override
    public boolean isSwipeEnabled() {
        if (this instanceof ReportExcelFragment) {
            return true;
        } else {
            rltBackRoot.callOnClick();
            return false;
        }
    }

    /**
     * Shared click dispatcher for this fragment's views and for the popups given this::onClick;
     * each branch is chosen by view ID.
     */
    @Override
    public void onClick(View v) {

        // With fewer than two history entries the activity is finished, provided it implements
        // OnHelperReadyListener. Otherwise a confirmation popup asks how to go back.
        if (R.id.detail_rltBackRoot == v.getId()) {
            FragmentActivity activity = this.getActivity();
            if (paramHistory.size() < 2) {
                if (activity != null && activity instanceof OnHelperReadyListener) {
                    ActionEvent event = new ActionEvent();
                    event.action = 101;

                    this.getActivity().finish();
                }
            } else {
                reportBackWin = new ReportBackWin(getActivity());
                reportBackWin.showAtLocation(smrfDetail, Gravity.CENTER, 0, 0);

            }
        } else if (R.id.choose_detail_btn == v.getId()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Intent intent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
            intent.putExtra("tagName", (String) v.getTag());
            startActivity(intent);
        } else if (R.id.win_sure_tv == v.getId()) {
            cn.hzw.doodle.core.IDoodle doodleView = (cn.hzw.doodle.core.IDoodle) v.getTag(R.id.auto_focus);
            doodleView.save();

            ActionEvent event = new ActionEvent();
            event.action = 8;
            event.flag = 3;
            event.data = currentParam.rptId;

            if (!TextUtils.isEmpty(groupId)) {
                event.arg1 = buildParamString(currentParam, "") + ",@afterChar=[" + groupId + "]";
            } else {
                event.arg1 = buildParamString(currentParam, "");
            }

            ImgEditWin win = (ImgEditWin) v.getTag();
            win.dismiss();
            event.arg2 = v.getTag(R.id.decode);
            event.text = reportUrl + ":" + currentParam.mainName;

            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.item_ll == v.getId()) {// 报表树
            int position = (int) v.getTag();
            if (paramHistory == null || paramHistory.size() - 1 == position) {
                return;
            }
            currentParam = paramHistory.get(position);
            itemClicked = true;

            while (paramHistory.size() > position + 1) {
                paramHistory.remove(paramHistory.size() - 1);
                stackChanged = true;
            }
            LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
            onRefresh(smrfDetail);
        } else if (R.id.notify_sure_btn == v.getId()) {
            if (paramHistory != null && paramHistory.size() > 0) {
                currentParam = paramHistory.get(0);
                itemClicked = true;
            }

            while (paramHistory.size() > 1) {
                paramHistory.remove(paramHistory.size() - 1);
                stackChanged = true;
            }
            notifyWin.dismiss();
            LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
            onRefresh(smrfDetail);

            rltShopPerformHeadRoot.callOnClick();

        } else if (R.id.warning_notify == v.getId()) {
            dialog.showAtLocation(smrfDetail, Gravity.CENTER, 0, 0);
        } else if (R.id.rltShopPerformHeadRoot == v.getId()) {
            // With a drill-down trail the header does not open filters. It alternates, and the
            // notify popup appears on every second tap: the first sets moreToggled and the second
            // shows the popup.
            if (paramHistory != null && paramHistory.size() > 1) {

                if (moreToggled) {
                    notifyWin.showAtLocation(smrfDetail, Gravity.CENTER, 0, 0);
                }
                moreToggled = !moreToggled;

                return;
            }

            // In ReportDetailFragment a non-empty time text forces both the date and category
            // filters on.
            if (this instanceof ReportDetailFragment) {
                if (!TextUtils.isEmpty(txtvUpdateTime.getText().toString().trim())) {
                    hasDateParam = true;
                    hasCateParam = true;
                }
            }

            setTreeVisible(false);

            // The filter popup is constructed only on the first tap, with the listParams, map and
            // activeReportId of that moment. Later taps reshow the same instance without passing
            // newer values.
            if (treeControlsWin == null) {
                treeControlsWin = new TreeControlsWin(getActivity(), listParams, this, currentParam.paramMap, activeReportId, hasCateParam || hasShopParam, hasDateParam);
            }

            treeControlsWin.showAtLocation(rltShopPerformHeadRoot, Gravity.BOTTOM, 0, 0);
            treeControlsWin.setOnDismissListener(this::onTreeDismiss);
        } else if (R.id.release_discuss_img == v.getId()) {

            if (moreWin == null) {
                moreWin = new MoreWin(getContext(), this::onItemClick);

                moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            } else {
                if (moreWin.isShowing()) {
                    moreWin.dismiss();
                } else
                    moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            }
        } else if (R.id.btnShare == v.getId()) {
            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }

            shareReport();
        }
    }

    private void onTreeDismiss() {
        setTreeVisible(true);
    }

    /**
     * Closes the menu, then after 200 ms posts arg1 100 so that processMessage opens the zoom
     * viewer.
     */
    protected void onZoomBrowse() {
        if (moreWin != null && moreWin.isShowing()) {
            moreWin.dismiss();
        }
        handler.postDelayed(this::sendScreenshotMessage, 200L);

    }

    private void sendScreenshotMessage() {
        Message msg = handler.obtainMessage();
        msg.arg1 = 100;
        handler.sendMessage(msg);
    }

    /**
     * Stops with a toast when the template disallowed export. The request goes to DownLoadService,
     * with "isnew" set to "TRUE" for the Excel and chart subclasses. The loading dialog stays up
     * until onEvent receives the completion event.
     */
    protected void exportExcel() {

        if (moreWin != null && moreWin.isShowing()) {
            moreWin.dismiss();
        }

        if (!exportAllowed) {
            showMessage("此报表不允许导出！");
            return;
        }

        LoadingDialog.getInstance().showLoading(getContext(), "正在导出", this);

        String isNew = "";
        if (this instanceof ReportExcelFragment || this instanceof ReportChartFragment) {
            isNew = "TRUE";
        }

        downloadIntent = new Intent(getActivity(), DownLoadService.class);
        Bundle excel = new Bundle();
        excel.putString("title", currentParam.mainName);
        excel.putString("type", "BaseTemplateFragment");
        excel.putString("isnew", isNew);
        excel.putString("askKey", currentParam.askKey);
        excel.putString("paramChr", buildParamString(currentParam, ""));
        downloadIntent.putExtra("data", excel);
        getActivity().startService(downloadIntent);
    }

    /**
     * Shows the capturing dialog and, after 200 ms, sends message 1. processMessage then sees arg1
     * 0 and takes the share branch, which needs screenshot already set.
     */
    protected void shareReport() {
        if (moreWin != null && moreWin.isShowing()) {
            moreWin.dismiss();
        }
        LoadingDialog.getInstance().showLoading(getContext(), "正在截图...", this);

        handler.postDelayed(this::sendShareMessage, 200L);

    }

    private void sendShareMessage() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Reached from the More menu, so moreWin exists. It builds discussion data from currentParam
     * and sends it as action 32, with the parameters serialized with isPart "1". A kpiIndex
     * outside indicatorItems leaves the KPI fields unset instead of failing.
     */
    protected void startDiscussion() {

        moreWin.dismiss();

        com.telnobex.sq.bean.respone.discussall.Data data = new com.telnobex.sq.bean.respone.discussall.Data();
        try {
            data.setKpiname(indicatorItems.get(currentParam.kpiIndex).getKPIName());
            data.setKpivalue(indicatorItems.get(currentParam.kpiIndex).getKPIValue());
        } catch (Exception e) {
            Log.e("null point : ", "discuss");
        }

        data.setShopid(currentParam.shopId);
        // An empty shopId falls back to the Shops entry's text, and a missing entry is ignored.
        if (currentParam.shopId.equals(""))
            try {
                data.setShopid(currentParam.paramMap.get("Shops").text);
            } catch (Exception e) {
            }

        data.setCateid(getParamValue(currentParam));

        data.setKpiid(currentParam.kpiId);

        if (currentParam.rptId == null) {
            currentParam.rptId = "";
        }
        data.setRptid(currentParam.rptId);
        data.setRptname(currentParam.mainName);

        StringBuffer strBuilder = new StringBuffer();

        if (currentParam.paramMap.size() > 0 && currentParam.paramMap.containsKey("Shops")) {
            try {

                data.setShopid(currentParam.paramMap.get("Shops").text);
                String s = currentParam.paramMap.get("Shops").value;

                if (TextUtils.isEmpty(s)) {
                    strBuilder.append("全部门店" + "-");
                } else {
                    strBuilder.append(s + "-");
                }

            } catch (Exception e) {
            }

        }

        // The title joins the store name, the second history entry's name for Excel fragments, the
        // newest entry's name when not already present, and the KPI name. With an empty start and
        // newest name Sales, "-Sales" has its leading '-' dropped below.
        if (this instanceof ReportExcelFragment) {
            try {
                strBuilder.append(paramHistory.get(1).subName);
            } catch (Exception e) {

            }
        }

        if (paramHistory.get(paramHistory.size() - 1) != null)
            if (!strBuilder.toString().contains(paramHistory.get(paramHistory.size() - 1).subName))
                strBuilder.append("-" + paramHistory.get(paramHistory.size() - 1).subName);

        if (indicatorItems != null && indicatorItems.size() > 0) {
            if (currentParam.kpiIndex >= 0 && currentParam.kpiIndex < indicatorItems.size())
                strBuilder.append(indicatorItems.get(currentParam.kpiIndex).getKPIName());
        } else {
            if (tableAdapter != null) {
                data.setKpiname(currentParam.kpiName);
            }
        }
        if (strBuilder.toString().trim().startsWith("-")) {
            strBuilder.delete(0, 1);
        }
        data.setDatechar(buildTitle(currentParam));
        data.setTitlname(strBuilder.toString());

        ActionEvent event = new ActionEvent();
        event.action = 32;
        event.data = data;

        if (!TextUtils.isEmpty(groupId)) {
            event.text = buildParamString(currentParam, "1") + ",@afterChar=[" + groupId + "]";
        } else {
            event.text = buildParamString(currentParam, "1");
        }
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    //弹出发起任务的弹框
    protected void showTaskReleaseDialog() {

        if (moreWin != null && moreWin.isShowing()) {
            moreWin.dismiss();
        }

        // All three buttons send action 8, flag 3 with the same parameter text. The screenshot
        // button attaches the saved path, the jump button no image, and the edit button a path
        // only after the editor saved its changes.
        View contentView = View.inflate(getContext(), R.layout.task_release, null);
        Button screenshots_btn = contentView.findViewById(R.id.screenshots_btn);
        Button jump_btn = contentView.findViewById(R.id.jump_btn);
        Button screenedit_btn = contentView.findViewById(R.id.screenedit_btn);
        TextView cacel_Button = contentView.findViewById(R.id.cacel_Button);

        com.telnobex.sq.sh.PopWin.CustomDialog.Builder builder = new com.telnobex.sq.sh.PopWin.CustomDialog.Builder(getContext());
        builder.setContentView(contentView);

        Dialog dialog = builder.create();

        cacel_Button.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();

        screenedit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                String savePath = FileUtils.saveScreenShot(BaseTemplateFragment.this.getActivity(), currentParam.mainName + System.currentTimeMillis() + ".jpg");
                ImgEditWin imgEditWin = new ImgEditWin(BaseTemplateFragment.this.getContext(), savePath, this, false);

                imgEditWin.setOnDismissListener(() -> onEditFinished(savePath, imgEditWin));

                imgEditWin.showAtLocation(BaseTemplateFragment.this.getView(), Gravity.TOP, 0, 0);
            }

            // Runs when the editor closes. A saved edit is sent with its path and closes the
            // filter popup; an unsaved one deletes the screenshot file.
            private void onEditFinished(String path, ImgEditWin imgEditWin) {
                File file = new File(path);
                if (imgEditWin.saved) {
                    ActionEvent event = new ActionEvent();
                    event.action = 8;
                    event.flag = 3;
                    event.data = currentParam.rptId;
                    if (!TextUtils.isEmpty(groupId)) {
                        event.arg1 = buildParamString(currentParam, "") + ",@afterChar=[" + groupId + "]";
                    } else {
                        event.arg1 = buildParamString(currentParam, "");
                    }
                    event.arg2 = path;
                    event.text = reportUrl + ":" + currentParam.mainName;
                    if (treeControlsWin != null) {
                        treeControlsWin.dismiss();
                    }
                    ((OnHelperReadyListener) BaseTemplateFragment.this.getActivity()).onHelperReady(event);

                } else {
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                }
            }
        });

        jump_btn.setOnClickListener(v -> {

            dialog.dismiss();

            ActionEvent event = new ActionEvent();
            event.action = 8;
            event.flag = 3;
            event.data = currentParam.rptId;
            if (!TextUtils.isEmpty(groupId)) {
                event.arg1 = buildParamString(currentParam, "") + ",@afterChar=[" + groupId + "]";
            } else {
                event.arg1 = buildParamString(currentParam, "");
            }
            event.text = reportUrl + ":" + currentParam.mainName;
            if (treeControlsWin != null) {
                treeControlsWin.dismiss();
            }
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        });

        screenshots_btn.setOnClickListener(view -> {

            dialog.dismiss();

            String path = FileUtils.saveScreenShot(getActivity(), currentParam.mainName + System.currentTimeMillis() + ".jpg");
            ActionEvent event = new ActionEvent();
            event.action = 8;
            event.flag = 3;
            event.data = currentParam.rptId;
            if (!TextUtils.isEmpty(groupId)) {
                event.arg1 = buildParamString(currentParam, "") + ",@afterChar=[" + groupId + "]";
            } else {
                event.arg1 = buildParamString(currentParam, "");
            }
            event.arg2 = path;
            event.text = reportUrl + ":" + currentParam.mainName;
            if (treeControlsWin != null) {
                treeControlsWin.dismiss();
            }
            ((OnHelperReadyListener) this.getActivity()).onHelperReady(event);
        });
    }

    /**
     * Sends the same kind of title and parameter data as startDiscussion, but as an IndicatorParam
     * in action 24, flag 2. Without a Shops entry, the all-stores label is added when the root
     * entry's name mentions stores or is empty. An empty report name shows a toast instead of
     * sending.
     */
    protected void publishDiscussion() {
        moreWin.dismiss();

        Dialog dialog = ((ReportActivity) getActivity()).getReportDialog();
        IndicatorParam data = new IndicatorParam();
        data.cateId = getParamValue(currentParam);
        data.mainName = currentParam.mainName;
        data.rptId = currentParam.rptId == null ? "" : currentParam.rptId;
        StringBuffer strBuilder = new StringBuffer();

        if (currentParam.paramMap != null && currentParam.paramMap.size() > 0 && currentParam.paramMap.containsKey("Shops")) {
            try {
                data.shopId = currentParam.paramMap.get("Shops").text;
                String s = currentParam.paramMap.get("Shops").value;

                if (TextUtils.isEmpty(s)) {
                    strBuilder.append("全部门店" + "-");
                } else {
                    strBuilder.append(s + "-");
                }

            } catch (Exception e) {
            }

        } else {
            if (paramHistory.get(0).subName.contains("门店") || paramHistory.get(0).subName.equals("")) {
                if (!strBuilder.toString().contains("全部门店")) {
                    strBuilder.append("全部门店");
                }
            }
        }

        if (this instanceof ReportExcelFragment) {
            try {
                strBuilder.append(paramHistory.get(1).subName);
            } catch (Exception e) {
            }
        }

        if (paramHistory.get(paramHistory.size() - 1) != null)
            if (!strBuilder.toString().contains(paramHistory.get(paramHistory.size() - 1).subName))
                strBuilder.append("-" + paramHistory.get(paramHistory.size() - 1).subName);

        if (indicatorItems != null && indicatorItems.size() > 0) {
            try {
                data.indicatorData = indicatorItems.get(currentParam.kpiIndex);
            } catch (Exception e) {

            }
        } else {
            if (tableAdapter != null) {

                if (data.indicatorData == null)
                    data.indicatorData = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
                data.indicatorData.setKPIName(currentParam.kpiName);
            }
        }

        if (strBuilder.toString().startsWith("-")) {
            strBuilder.delete(0, 1);
        }

        data.titleName = strBuilder.toString();

        // This replaces the Shops text assigned above unless currentParam.shopId is "", in which
        // case the Shops text is read again.
        data.shopId = currentParam.shopId;
        if (currentParam.shopId.equals(""))
            try {
                data.shopId = currentParam.paramMap.get("Shops").text;
            } catch (Exception e) {
            }

        data.kpiId = currentParam.kpiId;
        data.dateChar = buildTitle(currentParam);

        if (currentParam.mainName == null || currentParam.mainName.equals("")) {
            if (dialog != null) {
                dialog.dismiss();
            }
            showMessage("报表名称不能为空！");
        } else {

            ActionEvent event = new ActionEvent();
            event.action = 24;
            event.flag = 2;
            event.data = data;
            if (!TextUtils.isEmpty(groupId)) {
                event.text = buildParamString(currentParam, "1") + ",@afterChar=[" + groupId + "]";
            } else {
                event.text = buildParamString(currentParam, "1");
            }

            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tears down in this order: the image viewer, the loading dialog, the EventBus registration
     * made in onCreate, the refresh animation, then the presenter. The presenter is set to null so
     * that a late onRefresh returns early.
     */
    @Override
    public void onDestroyView() {
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        LoadingDialog.getInstance().dismissLoading();
        EventBus.getDefault().unregister(this);
        if (smrfDetail != null) {
            smrfDetail.finishRefresh();
        }
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Removes itself after the first layout pass, so the body runs once. On that pass, while
     * firstRefresh is still set, it starts the automatic refresh after a 100 ms delay and keeps
     * the content usable during refresh.
     */
    @Override
    public void onGlobalLayout() {

        smrfDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (firstRefresh) {
            smrfDetail.autoRefresh(100);
            smrfDetail.setDisableContentWhenRefresh(false);
            firstRefresh = false;
        }
    }

    /**
     * The breadcrumb branch repeats the item_ll click logic. The menu branch closes the filter
     * popup first, then dispatches on the item's visible label: publish discussion, release task,
     * discussion, share, export Excel or zoom browse.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (R.id.grdvItemTrees == parent.getId()) {

            if (paramHistory == null || paramHistory.size() - 1 == position) {
                return;
            }
            currentParam = paramHistory.get(position);
            itemClicked = true;

            while (paramHistory.size() > position + 1) {
                paramHistory.remove(paramHistory.size() - 1);
                stackChanged = true;
            }

            LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
            onRefresh(smrfDetail);

        } else if (R.id.more_lv == parent.getId()) {

            if (treeControlsWin != null && treeControlsWin.isShowing()) {
                treeControlsWin.dismiss();
            }

            HashMap<String, String> item = (HashMap<String, String>) parent.getAdapter().getItem(position);
            String string = item.get("txtvName");
            if (string.equals("发布讨论")) {
                publishDiscussion();
            } else if (string.equals("发起任务")) {
                showTaskReleaseDialog();
            } else if (string.equals("讨论")) {
                startDiscussion();
            } else if (string.equals("分享")) {
                shareReport();
            } else if (string.equals("导出Excel")) {
                exportExcel();
            } else if (string.equals("缩放浏览")) {
                onZoomBrowse();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancels the pending toast and ends the analytics page that onStart began, when the report
     * name is set.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (toast != null) {
            toast.cancel();
        }
        //友盟页面跳转统计
        if (currentParam != null && currentParam.mainName != null && !currentParam.mainName.equals("")) {
            MobclickAgent.onPageEnd(currentParam.mainName);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //友盟页面跳转统计
        if (currentParam != null && currentParam.mainName != null && !currentParam.mainName.equals("")) {
            MobclickAgent.onPageStart(currentParam.mainName);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Renders a whole table offscreen. Every cell is created and bound through the adapter against
     * sharedParent, measured, captured and cached under "row+column". The cells are then drawn row
     * by row onto an ARGB_4444 canvas filled with the parent's background color, or white. The
     * watermark, title and footer are optional extras.
     */
    public Bitmap createRecyclerBitmap(View view, ExcelTableAdapter adapter, int currentRptRpage) {

        // LruCache counts entries unless sizeOf is overridden, so this limit is a number of
        // bitmaps, not bytes. A 256 MB heap gives 262144 KB / 8 = 32768 cells.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;

        LruCache<String, Bitmap> cache = new LruCache<>(cacheSize);

        RecyclerView.ViewHolder holder = null;

        // Sizes start at 1 and grow by cell sizes. Width sums row 0, or row 1 when
        // ExcelTableAdapter.headerRowCount is 2. Height adds the height of the last cell in each row.
        // Example: row 0 widths 100, 80 and 80 give a width of 261.
        int height = 1;
        int width = 1;

        for (int row = 0; row < adapter.getRowCount(); row++) {
            for (int column = 0; column < adapter.getColumnCount(); column++) {
                holder = adapter.onCreateViewHolder(ExcelTableAdapter.sharedParent, adapter.getItemViewType(row, column));
                adapter.onBindViewHolder(holder, row, column);

                // A fresh holder has a measured size of 0, so both specs are UNSPECIFIED with size
                // 0 and each cell takes its natural size.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(holder.itemView.getMeasuredWidth(),
                        View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(holder.itemView.getMeasuredHeight(),
                                View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                Bitmap bitmap = SysUtils.captureView(holder.itemView);
                if (null != bitmap) {
                    cache.put(row + "+" + column, bitmap);
                }
                if (ExcelTableAdapter.headerRowCount == 2 && row == 1) {
                    width += holder.itemView.getMeasuredWidth();
                } else if (row == 0) {
                    width += holder.itemView.getMeasuredWidth();
                }

            }
            if (null != holder)
                height += holder.itemView.getMeasuredHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = ExcelTableAdapter.sharedParent.getBackground();
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            int color = colorDrawable.getColor();
            canvas.drawColor(color);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        Paint paint = new Paint();
        int drawLeft, drawTop = 0;
        // Cells are placed left to right by their bitmap widths. Each row then advances by the
        // height of its last cell.
        for (int row = 0; row < adapter.getRowCount(); row++) {
            drawLeft = 0;
            Bitmap item = null;
            for (int column = 0; column < adapter.getColumnCount(); column++) {
                item = cache.get(row + "+" + column);
                canvas.drawBitmap(item, drawLeft, drawTop, paint);
                drawLeft += item.getWidth();
            }
            drawTop += item.getHeight();
        }

        // The watermark text is the first three characters of shopName plus photoPath, so "ABCDE"
        // gives "ABC" followed by photoPath. Its area is the header cell width times the header
        // count plus one, by the row height times the row count plus one. For example, five header
        // cells of width 120 give 720.
        if (AppConstants.loggingEnabled && !(this instanceof ReportChartFragment)) {
            String userName = AppConstants.shopName;
            if (userName.length() > 3) {
                userName = userName.substring(0, 3) + AppConstants.photoPath;
            } else {
                userName += AppConstants.photoPath;
            }

            int width1 = headerPanel.getHeaderView().getAdapter().getItemCount() + 1;
            int perWidth = headerPanel.getHeaderView().getChildAt(0).getWidth();

            int perHeight = headerPanel.getRecyclerView().getChildAt(0).getHeight();
            int height1 = headerPanel.getRecyclerView().getAdapter().getItemCount() + 1;
            Bitmap watermarkBmp = createWatermarkBitmap(perWidth * width1, height1 * perHeight, 0, Color.parseColor("#88999999"), getContext(), userName);

            if (watermarkBmp != null) {
                SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(watermarkBmp);
                canvas.drawBitmap(softReference.get(), 0, 0, null);
            }
        }

        // Any page value except 100 adds a 100 px title strip on top and a 100 px footer with the
        // sharer's name and a yyyy-MM-dd HH:mm:ss timestamp below. The footer bitmap is recycled
        // once it has been joined.
        if (currentRptRpage != 100) {
            Bitmap titleBitmap = createTextBitmap(width, 100, paint, 50, currentParam.mainName, 80, false, 0xffffffff, Color.parseColor("#2181d2"));
            bitmap = SysUtils.concatVertically(titleBitmap, bitmap);
            Bitmap timeBitmap = createTextBitmap(width, 100, paint, 30, AppConstants.shopName + " 于 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " 分享该数据", 60, true, Color.parseColor("#999999"), Color.WHITE);

            bitmap = SysUtils.concatVertically(bitmap, timeBitmap);
            if (!timeBitmap.isRecycled())
                timeBitmap.recycle();
        }

        return bitmap;
    }

    /**
     * Draws centered text on a w × h strip filled with bkColor. The baseline centers the text in a
     * fixed 100 px height, whatever h is: with font top −40 and bottom 10, (100 − 10 − 40) / 2 +
     * 40 = 65. With shareIcon, the logo sits 50 px left of the text start at y 30, and the shared
     * paint is left with LEFT alignment.
     */
    Bitmap createTextBitmap(int w, int h, Paint paint, int textSize, String text, int height, boolean shareIcon, int textColor, int bkColor) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        int width2 = bitmap.getWidth();
        Canvas canvas2 = new Canvas(bitmap);

        canvas2.drawColor(bkColor);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int baseLine = (100 - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        if (shareIcon) {
            canvas2.drawText(text, width2 / 2, baseLine, paint);

            paint.setTextAlign(Paint.Align.LEFT);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.sq_share_icom);
            canvas2.drawBitmap(logo, width2 / 2 - rect.width() / 2 - 50, 30, paint);
        } else {
            canvas2.drawText(text, width2 / 2, baseLine, paint);
        }
        return bitmap;
    }

    /**
     * Returns null for a zero width or height. Otherwise it tiles the text on a transparent bitmap
     * rotated −10° when wider than 1500 px and −30° otherwise. Rows are 80 dp apart; even rows
     * repeat every 180 dp and odd rows every 150 dp. Both loops start and end beyond the edges, so
     * the rotation leaves no blank corners.
     */
    public Bitmap createWatermarkBitmap(int w, int h, int top, int color, Context context, String text) {
        if (w == 0 || h == 0) return null;
        View view = new View(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.setMargins(0, top, 0, 0);
        view.setLayoutParams(layoutParams);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(0);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        if (w > 1500)
            canvas.rotate(-10);
        else
            canvas.rotate(-30);

        paint.setColor(color);

        final int SIZE_Y = 80;

        for (int y = -h; y <= h + 500; y += DensityUtil.dp2px(SIZE_Y)) {
            if (y / DensityUtil.dp2px(SIZE_Y) % 2 == 0) {
                for (float x = -w - 500; x < w; x += DensityUtil.dp2px(180)) {
                    canvas.drawText(text, x, y, paint);
                }
            } else {
                for (float x = -w; x < w + 500; x += DensityUtil.dp2px(150)) {
                    canvas.drawText(text, x, y, paint);
                }
            }
        }

        canvas.save();
        canvas.restore();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(1);
        }
        return bitmap;
    }

    /**
     * Handles the download-complete event. "DetailFragment" events are ignored outside
     * ReportDetailFragment, and "ReportShowActivity" events always. A loading dialog still showing
     * means the export was awaited in the foreground, so the share popup opens with event.key;
     * otherwise a background-download toast appears. Delivery is then cancelled so that later
     * subscribers do not handle it again.
     */
    @Subscribe
    public void onEvent(KeyValuePair event) {

        if (event.value.equals("DetailFragment") && !(this instanceof ReportDetailFragment)) {
            return;
        }

        if (event.value.equals("ReportShowActivity")) {
            return;
        }

        if (LoadingDialog.getInstance().getDialog() != null && LoadingDialog.getInstance().getDialog().isShowing()) {

            if (shareExcelWin == null || !shareExcelWin.isShowing()) {
                shareExcelWin = new ShareExcelWin(getActivity(), null, event.key);
                shareExcelWin.showAtLocation(rltHeadRoot, Gravity.BOTTOM, 0, -300);
            }

        } else {
            showMessage("后台下载成功，请前往发现-Excel导出查看！");
        }
        LoadingDialog.getInstance().dismissLoading();
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Override
    public void onViewClicked(View view) {

    }

    /**
     * Called through the listener registered with ReportActivity in initViews. It cancels and
     * forgets the table adapter's toast.
     */
    @Override
    public void toastDismiss() {

        if (tableAdapter != null && tableAdapter.toast != null) {
            tableAdapter.toast.cancel();
            tableAdapter.toast = null;
        }

    }

    @Override
    public void showCategories(CatesResponeBean catesResponeBean) {

    }

    /**
     * Called by the image viewer; it presses the page button that is already wired to paging.
     * pageTriggered marks the click as coming from the viewer until onDismiss clears it.
     */
    @Override
    public void onNext() {
        if (nextPageLayout != null) {
            pageTriggered = true;
            nextPageLayout.callOnClick();
        }
    }

    @Override
    public void onLast() {
        if (lastPageLayout != null) {
            pageTriggered = true;
            lastPageLayout.callOnClick();
        }
    }

    @Override
    public void onDismiss() {
        pageTriggered = false;
    }

    @Override
    public void onShopClick(String key, String value, String action) {

    }

    @Override
    public void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data chartData) {

    }

    @Override
    public void onItemSelected(NodeInfo node) {

    }

    @Override
    public void onTitleClick(String titleClicked, String url) {

    }

    /**
     * Same as onNext, but it presses the page-count area, and only when the paging views were
     * looked up in initViews.
     */
    @Override
    public void onPageInfoClick() {
        if (pageInfoRoot != null) {
            pageTriggered = true;
            pageInfoRoot.callOnClick();
        }
    }

    /**
     * Used by the breadcrumb list. It catches an IndexOutOfBoundsException from child layout and
     * prints it, so the layout pass ends instead of the app crashing.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }
}
