/*
 * Shows one report as a landscape grid that can be scrolled, drilled into, paged, sorted,
 * filtered, shared and exported. initViews reads a ListRequestParam from the launching intent's
 * JSON and pushes it as the root of paramStack, then asks the presenter for the report's analysis
 * parameters; showAnalysisParam applies them and calls requestReport. Grid rows come back through
 * showChartData or showExcelFormItems into renderExcelForm, which fills the shared ShopGridAdapter
 * and picks, replaces or restores the panel in panelViews by drill depth. onShopClick pushes a
 * copied param one level deeper, and the tree menu or reset prompt pops levels again; paging,
 * sorting and filter changes rewrite currentParam.paramMap, which buildParamString flattens into
 * the query string. Screenshots are drawn by captureGrid from handleMessage and then shown in
 * ImgShowWin or shared.
 */
package com.telnobex.sq.sh.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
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
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.ReportRecordPresenter;
import com.telnobex.sq.sh.PopWin.ChooseGoodsWin;
import com.telnobex.sq.sh.PopWin.ChooseVenderWin;
import com.telnobex.sq.sh.PopWin.ImgEditWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.InputWin;
import com.telnobex.sq.sh.PopWin.NotifyWin_Land;
import com.telnobex.sq.sh.PopWin.ReleaseDiscussWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin_land;
import com.telnobex.sq.sh.PopWin.TreeControlsWin_land;
import com.telnobex.sq.sh.PopWin.UserList_Land;
import com.telnobex.sq.sh.PopWin.DatePickerPopup;
import com.telnobex.sq.sh.PopWin.LandMenuPopWin;
import com.telnobex.sq.sh.PopWin.LandMoreMenuPopWin;
import com.telnobex.sq.sh.adapter.ShopGridAdapter;
import com.telnobex.sq.sh.event.KeyValuePair;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.model.TripleStringBean;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.model.IndicatorParam;
import com.telnobex.sq.sh.model.ReportItem;
import com.telnobex.sq.sh.model.SimpleParam;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.EdsConstants;
import com.telnobex.sq.sh.model.ListRequestParam;
import com.telnobex.sq.sh.model.StringIntBean;
import com.telnobex.sq.sh.model.ParamPair;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.view2.ScorllablePanelView;
import com.telnobex.sq.sh.view2.CommonReportView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 横屏界面
 */
public class ReportShowActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ImgShowWin.PageListener, ReleaseDiscussWin.UserListProvider, TreeControlsWin_land.ControlsCallback, ShopGridAdapter.Callback, CommonReportView,
        DialogCallbacks.BackPressListener
{
/**
     * 是否新版
     */
public static boolean isNewReport = true;
/**
     * 底部提示view相关
     */
LinearLayout pageRoot;
/**
     * 切换页的根view
     * */
LinearLayout pagesRoot;
/**
     * 当前页数
     * */
TextView pageCur;
/**
     * 总页数
     * */
TextView pageTotal;
/**
     * 中间的线
     * */
View midLine;
/**
     * 分享相关
     * */
ShareExcelWin_land shareWin;
/**
     * 前一个 frgment
     * */
BaseFragment currentFragment;
/**
     * 公告弹窗
     * */
    public NotifyWin_Land notifyWin;
/**
     * toast
     * */
Toast toast;

/**
 * Used in this class only by the share branch of handleMessage, to log a record of the shared
 * report through insertReportRecord.
 */
private ReportRecordPresenter recordPresenter;

/**
     * 筛选条件弹窗
     * */
private TreeControlsWin_land treeWin;
/**
   * 图片浏览弹窗
   * */
private ImgShowWin imgShowWin;

/**
 * 界面presenter
 * */
    DataManageView presenter;

/**
     * 当前数据
     * */
Data currentData;

/**
     * excel data adapter
     * */
ShopGridAdapter shopAdapter;

/**
   * 当前报表 param
   * */
    BaseParam currentParam;

/**
   * 手机端显示 view
   * */
    ScorllablePanelView panelView;

/**
   * 顶部 icons
   * */
ImageView treeImg, screeningImg, closeImg, discussImg, shareImg;

/**
   * 报表页面根 layout
   * */
RelativeLayout reportRoot;
/**
   * 前后页切换
   * */
ImageView prePage, nextPage;
/**
   * 报表界面菜单
   * */
LinearLayout landMenu;
/**
   * 不同筛选列表数据页面存储
   * */
Map<Integer, ScorllablePanelView> panelViews = new HashMap<>();

/**
   * 翻页后自动截图显示
   * */
boolean showImageAfterLoad = false;
/**
   * 菜单盒子
   * */
LandMenuPopWin landMenuWin = null;
/**
   * 菜单盒子2
   * */
LandMoreMenuPopWin moreMenuWin = null;
/**
   * 发布讨论弹窗
   * */
ReleaseDiscussWin releaseDiscussWin = null;
/**
   * 已选数据栈
   * */
public  List<BaseParam> paramStack = new LinkedList<>();
    /**
     * 截图
     * */
    Bitmap shotBitmap = null;
    /**
     * 公告界面是否显示
     * */
boolean screeningVisible = false;
    /**
     * 是否可以排序
     * */
    public boolean canOdby=true;
    /**
     * 排序字段
     * */
    public String defaultOb="";
    /**
     * 是否在加载
     * */
    public boolean loading=false;

    /**
     * 是否含有开始日期筛选条件
     * */
boolean hasStartDate=false;
    /**
     * 是否含有结束日期筛选条件
     * */
boolean hasEndDate=false;
    /**
     * 是否含有日期筛选条件
     * */
boolean hasDateParam=false;
    /**
     * 是否需要刷新界面
     * */
boolean rebuildPanel=false;
    /**
     * 是否需要重置界面数据
     * */
boolean resetPending=false;
    /**
     * 是否分页
     * */
    boolean pagePending=false;
/**
    * 本地参数 map
    * */
    public Map<String, ParamValue> paramMap = new HashMap<>();
    /**
     * 是否允许导出excel
     * */
    Boolean exportEnabled = true;
    /**
     * fragment 栈
     * */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * 是否可滑动
     * */
    public boolean scrollEnabled=true;

    /**
     * The newest toast is kept in toast so onDestroy can cancel it; each call creates a new Toast
     * and does not cancel the one before.
     */
    public void showMessage(String msg) {
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature request has to come before setContentView, because the platform
        // rejects feature requests once content has been set.
        setStatusBarMode(1);
        requestWindowFeature(1);
        setContentView(R.layout.activity_excel_landscape);
        // Paired with the unregister in onDestroy; while registered, onEvent receives KeyValuePair
        // events such as the result of an Excel export.
        EventBus.getDefault().register(this);

        // Restores the four flags written by onSaveInstanceState. The keys must match there
        // exactly, including the spellings canObType and defaulOb.
        if (savedInstanceState != null) {
            canOdby = savedInstanceState.getBoolean("canObType",true);
            defaultOb = savedInstanceState.getString("defaulOb","");
            loading = savedInstanceState.getBoolean("isLoading",false);
            scrollEnabled = savedInstanceState.getBoolean("isScroll",true);
        }

        // initViews reads defaultOb from the intent's defaulOb extra again, so the value restored
        // above is replaced by the extra, or by null if the intent lacks it.
        initViews();
    }

    private void initViews() {
        midLine = findViewById(R.id.midline);
      pageRoot =  (LinearLayout)findViewById(R.id.show_page_root);
      reportRoot = (RelativeLayout)findViewById(R.id.rltReportRoot_excel);
      panelView = (ScorllablePanelView)findViewById(R.id.excel_landscape);
      treeImg = (ImageView)findViewById(R.id.excel_tree_img);
      screeningImg = (ImageView)findViewById(R.id.excel_screening_img);
      closeImg = (ImageView)findViewById(R.id.excel_close_img);
      discussImg = (ImageView)findViewById(R.id.excel_discuss_img);
      shareImg = (ImageView)findViewById(R.id.excel_share_img);
      landMenu = (LinearLayout)findViewById(R.id.land_menu_ll);
      prePage = (ImageView)findViewById(R.id.pre_page);
      nextPage = (ImageView)findViewById(R.id.next_page);
      pageCur = (TextView)findViewById(R.id.page_cur);
      pageTotal = (TextView)findViewById(R.id.page_total);
      pagesRoot = (LinearLayout)findViewById(R.id.lltExcelPagesRoot);

        // The presenter is built with this activity, which implements CommonReportView; its load
        // results come back through the show… and on… callbacks further down.
        presenter = new ReportPresenter(this);
        recordPresenter = new ReportRecordPresenter();

        prePage.setOnClickListener(this::onClick);
        nextPage.setOnClickListener(this);
        treeImg.setOnClickListener(this);
        screeningImg.setOnClickListener(this);
        discussImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        // The share icon is hidden only when all six SQ_ASK counters add up to 0, and a missing
        // key counts as 1. Example: five keys stored as 0 and one key absent sum to 1, so the icon
        // stays visible. It gets a click listener only in the visible case.
        SharedPreferences askSharedPreferences = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        if ((askSharedPreferences.getInt("START_MISSION", 1) + askSharedPreferences.getInt("DISCUSS", 1) + askSharedPreferences.getInt("SHARE", 1) + askSharedPreferences.getInt("START_DISCUSS", 1) + askSharedPreferences.getInt("RPT_EXPORT", 1) + askSharedPreferences.getInt("NARROW_BROWSE", 1)) == 0) {
            shareImg.setVisibility(View.GONE);
        } else {
            shareImg.setVisibility(View.VISIBLE);
            shareImg.setOnClickListener(this);
        }

        // A tap on the page bar runs the show_page_root branch of onClick, which jumps between
        // pages or appends the next page.
        pageRoot.setOnClickListener(this);



        Intent i = getIntent();
        // The intent must carry detailDateBase as ListRequestParam JSON, because every later step
        // casts and dereferences currentParam.
        currentParam = new Gson().fromJson(i.getStringExtra("detailDateBase"), ListRequestParam.class);
        // isNewReport is static, so the most recently created instance sets it for all of them. It
        // chooses between loadChartList (true) and loadExcelForm (false) in paging, refresh and
        // export.
        isNewReport = i.getBooleanExtra("isNewReport", true);
        defaultOb = i.getStringExtra("defaulOb");
        ((ListRequestParam)currentParam).copyTo(((ListRequestParam)currentParam));
        ((ListRequestParam) currentParam).paramPairs.addAll(((ListRequestParam)currentParam).paramPairs);
        // Index 0 of paramStack is the root level that the tree menu and the reset prompt return
        // to; drill-downs in onShopClick push further levels after it.
        paramStack.add(currentParam);

        // Copies the root level's entries into the activity's own paramMap; nothing else in this
        // class reads or writes that map afterwards.
        paramMap.putAll(currentParam.paramMap);

        // The prompt routes its clicks into onClick, where the notify_sure_btn branch drops every
        // drill-down level.
        notifyWin = new NotifyWin_Land(this,this::onClick);
        // First request of the screen: the report's analysis parameters. The grid itself is only
        // requested once showAnalysisParam has applied them and calls requestReport.
        presenter.loadSmartReportParam(currentParam.reportPath, currentParam.rptId);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreate; renaming one here breaks that restore.
        outState.putBoolean("canObType",canOdby);
        outState.putString("defaulOb",defaultOb);
        outState.putBoolean("isLoading",loading);
        outState.putBoolean("isScroll",scrollEnabled);
    }

    private void requestReport() {
        // The loading dialog gets this activity as its back-press listener, so a back press while
        // it shows goes to DoBackPress, which only dismisses it.
        LoadingDialog.getInstance().showLoading(this, "正在加载，请稍候...", this, false);
        // Called for its side effect: dateRange copies the SDate texts into currentParam.startDate
        // and endDate before the load, and its return value is not needed here.
        dateRange(currentParam);
        // Starts the load through the presenter with the session token; the results arrive later
        // through the callbacks of this view.
        presenter.loadStoresTree(AppConstants.sessionToken);
    }

    private String dateRange(BaseParam currentParam) {
        String d1 = "", d2 = "";
        // A key containing SDate1 gives the start and SDate2 the end. A plain SDate key counts as
        // the start only while neither has been found yet, so an SDate1 met later in the HashMap
        // order overwrites it.
        if (currentParam.paramMap != null) {
            for (Map.Entry<String, ParamValue> entry : currentParam.paramMap.entrySet()) {
                String k = entry.getKey();
                if (k.contains("SDate1")) {
                    d1 = entry.getValue().text;
                } else if (k.contains("SDate2")) {
                    d2 = entry.getValue().text;
                } else if ((d1 == null || "".equals(d1)) && (d2 == null || "".equals(d2)) && k.contains("SDate")) {
                    d1 = entry.getValue().text;
                    d2 = "";
                }
            }
        }
        // Nulls become empty strings before SysUtils.textInBrackets processes each date text.
        d1 = d1 == null ? "" : d1;
        d1 = SysUtils.textInBrackets(d1);
        d2 = d2 == null ? "" : d2;
        d2 = SysUtils.textInBrackets(d2);
        // With both dates found, start and end are stored. With only an end, only endDate changes.
        // With only a start, neither field changes. Example: d1 "A" and d2 "" leave both fields as
        // they were and return "A".
        if (!"".equals(d1) && !"".equals(d2)) {
            this.currentParam.startDate = d1;
            this.currentParam.endDate = d2;
        } else {
            if (!d2.equals("")) {
                this.currentParam.endDate = d2;
            }
        }
        // The two texts are joined with no separator, e.g. "A" and "B" give "AB";
        // buildIndicatorParam uses the result as indicatorId and openDiscussion uses it as
        // datechar.
        return d1 + d2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch cancels and drops the adapter's running animator before the event reaches the
        // views, so a user gesture takes over from an animated scroll.
        if (this.shopAdapter != null && this.shopAdapter.animator != null) {
            this.shopAdapter.animator.cancel();
            this.shopAdapter.animator = null;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        LoadingDialog.getInstance().dismissLoading();
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        LoadingDialog.getInstance().dismissLoading();
        // Matches the registration in onCreate; onEvent receives no more events after this.
        EventBus.getDefault().unregister(this);
        if (toast != null) {
            toast.cancel();
        }
        if (this.shopAdapter != null && this.shopAdapter.animator != null) {
            this.shopAdapter.animator.cancel();
        }
        if (this.presenter != null) {
            this.presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Pops the top fragment while fragmentStack has entries; popFragment also restores the
        // landscape report once the last fragment is gone.
        if (fragmentStack.size()>0)
            popFragment();
        else{
            finish();
        }
        ;
    }


    public IndicatorParam buildIndicatorParam() {
        Dialog dialog = getReportDialog();
        IndicatorParam ip = new IndicatorParam();
        // The category comes from the first paramMap key containing Cates (see getCategoryId), or
        // is empty when there is none.
        ip.indicatorName = getCategoryId(currentParam);
        ip.mainName = currentParam.mainName;
        ip.rptId = currentParam.rptId;

        // The title is built from the drill path. It starts with the root subName, left out only
        // when it contains 所有 and no filter window has been created yet. Each deeper subName not
        // already in the text follows, then kpiName, all joined by "-". Example: a root 所有X, a
        // level East and kpiName Sales with treeWin null give "-East-Sales", and the leading "-"
        // is stripped below. A subName contained in earlier text, such as East after Northeast, is
        // skipped.
        StringBuffer rptType = new StringBuffer();
        if (!paramStack.get(0).subName.contains("所有")) {
            rptType.append(paramStack.get(0).subName);
        } else if (treeWin != null) {
            rptType.append(paramStack.get(0).subName);
        } else {
            rptType.append("");
        }
        for (int i = 1; i < paramStack.size(); i++) {
            if (rptType.indexOf(paramStack.get(i).subName) == -1) {
                rptType.append("-" + paramStack.get(i).subName);
            }
        }
        rptType.append("-" + currentParam.kpiName);
        ip.shopId = currentParam.shopId;
        // Only an empty shopId is replaced: the Shops entry's text becomes the id, and its value
        // is appended to the title with no separator, e.g. "East-SalesShopA". A missing Shops
        // entry throws inside the try and leaves both unchanged.
        switch (currentParam.shopId) {
            case "":
                try {
                    ip.shopId = currentParam.paramMap.get("Shops").text;
                    rptType.append(currentParam.paramMap.get("Shops").value);
                } catch (Exception e) {
                }
                break;
            case "1":
                break;
            default:
                break;
        }
        if (rptType.toString().startsWith("-")) {
            rptType.delete(0, 1);
        }
        ip.indicatorType = rptType.toString();
        ip.kpiId = currentParam.kpiId;
        // dateRange also rewrites currentParam's start and end dates while it builds this id.
        ip.indicatorId = dateRange(currentParam);

        // A null or empty mainName returns null after a toast, and showReleaseDiscuss then shows
        // its menu again and stops.
        if (currentParam.mainName != null && !currentParam.mainName.equals("")) {
            return ip;
        } else {
            if (dialog != null) dialog.dismiss();
            showMessage("报表名称不能为空！");

            return null;
        }
    }

    String getCategoryId(BaseParam p) {
        String categoryId = "";
        // Returns the text of the first key containing Cates for a ListRequestParam. A
        // SimpleParam, any other type, a null map or no match returns "". With several matching
        // keys the choice follows HashMap order.
        if (p instanceof ListRequestParam) {
            if (p.paramMap != null) {
                for (Map.Entry<String, ParamValue> entry : p.paramMap.entrySet()) {
                    String k = entry.getKey();
                    if (k.contains("Cates")) {
                        categoryId = entry.getValue().text;
                        break;
                    }
                }

            }
        } else if (p instanceof SimpleParam) {
        }
        return categoryId;
    }

    @Override
    public void onClick(View v) {
        // One handler for every clickable on this screen, including the reset prompt's button. The
        // paging checks below are separate if statements after the first chain, but each compares
        // a different view id, so one click runs at most one branch.
        if (R.id.excel_close_img == v.getId()) {
            finish();
        } else if (R.id.excel_tree_img == v.getId()) {
            // 显示菜单
            landMenuWin = new LandMenuPopWin(this, this, DensityUtil.dp2px(150.0f), DensityUtil.dp2px(40.0f), paramStack);
            // A new menu is built on each tap from the current paramStack, so it lists the drill
            // levels as they are now; the chosen level is handled by the lstvComfixSetting branch
            // of onItemClick.
            landMenuWin.showAtLocation(landMenu, Gravity.RIGHT, DensityUtil.dp2px(51.0f), -DensityUtil.dp2px(50.0f));
        } else if (R.id.excel_share_img == v.getId()) {
            // Only one more-menu at a time: a new one is built when none exists or the previous
            // one has closed.
            if (moreMenuWin == null || !moreMenuWin.isShowing()) {
                moreMenuWin = new LandMoreMenuPopWin(this, this::onItemClick, DensityUtil.dp2px(120.0f), DensityUtil.dp2px(60.0f));
                moreMenuWin.showAtLocation(landMenu, Gravity.RIGHT, DensityUtil.dp2px(51.0f), 0);
            }
        } else if (R.id.excel_screening_img == v.getId()) {
            if (paramStack != null && paramStack.size() > 1) {
                // After a drill-down, this button offers the reset prompt instead of the filter
                // tree. The prompt opens when it is not already showing, and every tap flips the
                // flag.
                if (!notifyWin.isShowing()) {
                    notifyWin.showAtLocation(panelView, Gravity.CENTER, 0, 0);
                }
                //反转
                screeningVisible = !screeningVisible;

            } else {
                // With no drill-down the filter tree opens instead, and the top menu stays hidden
                // until the tree is dismissed and showLandMenu runs.
                landMenu.setVisibility(View.GONE);
                this.getResources().getDisplayMetrics();
                // The filter window is built once and then reused, so its dates and flags come
                // from currentParam as it was on the first open.
                if (treeWin == null) {
                    String d1 = "";
                    String d2 = "";
                    // Stored SDate1 and SDate2 texts take priority; when they are empty, the
                    // DefaultV of the matching analysis parameters below fills them.
                    if (currentParam.paramMap.get("SDate1") != null && !currentParam.paramMap.get("SDate1").text.equals("")) {
                        d1 = currentParam.paramMap.get("SDate1").text;
                    }
                    if (currentParam.paramMap.get("SDate2") != null && !currentParam.paramMap.get("SDate2").text.equals("")) {
                        d2 = currentParam.paramMap.get("SDate2").text;
                    }

                    // isNeedWeek is true when analysisParams is null or any entry has ParamID 7.
                    Boolean isNeedWeek = false;
                    if (currentParam.analysisParams == null) {
                        isNeedWeek = true;
                    } else {
                        for (Xapplistparam xapplistparam : currentParam.analysisParams) {
                            if (xapplistparam.getParamID().equals("7")) {
                                isNeedWeek = true;
                            }
                            // ParamIDs 4, 38, 37 and 49 set hasStartDate and, while d1 is still
                            // empty, supply d1; IDs 5, 40, 39 and 50 do the same for hasEndDate
                            // and d2. These flags are fields and are never cleared in this class.
                            if (xapplistparam.getParamID().equals("4")||xapplistparam.getParamID().equals("38")||xapplistparam.getParamID().equals("37")||xapplistparam.getParamID().equals("49")) {
                                hasStartDate = true;
                                if(d1.equals("")) {

                                    d1 = xapplistparam.getDefaultV();
                                }
                            }
                            if (xapplistparam.getParamID().equals("5")||xapplistparam.getParamID().equals("40")||xapplistparam.getParamID().equals("39")||xapplistparam.getParamID().equals("50")) {
                                hasEndDate = true;
                                if(d2.equals("")) {

                                    d2 = xapplistparam.getDefaultV();
                                }
                            }
                            if (xapplistparam.getParamChr().contains("SDate")){
                                hasDateParam = true;
                            }
                        }
                    }

                    // The date range is handed over as d1 and d2 joined by one space, e.g. "A B";
                    // the flag argument is true when either date flag was set.
                    treeWin = new TreeControlsWin_land(this,currentParam.analysisParams, this, currentParam.paramMap, d1 + " " + d2, hasStartDate || hasEndDate, isNeedWeek);
                    treeWin.showAtLocation(landMenu, Gravity.LEFT, 0, 0);


                    // Dismissing the filter tree shows the top menu again.
                    treeWin.setOnDismissListener(
                            () ->
                                    showLandMenu()

                    );
                }
                // Later taps reach only this call, so they reopen the same window instance.
                treeWin.showAtLocation(landMenu, Gravity.LEFT, 0, 0);

            }
        } else if (R.id.excel_discuss_img == v.getId()) {

                showReleaseDiscuss();


        } else if (R.id.notify_sure_btn == v.getId()) {
            // 重置数据
            if (paramStack == null || paramStack.size() - 1 == 0) {
                return;
            }
            // Reset to the root: currentParam becomes level 0 and every deeper level is removed.
            // rebuildPanel makes renderExcelForm restore the panel cached for the root rather than
            // build a new one.
            currentParam = paramStack.get(0);

            while (paramStack.size() > 1) {
                paramStack.remove(paramStack.size() - 1);
                rebuildPanel = true;
            }

            if (notifyWin != null) notifyWin.dismiss();
            requestReport();
        }
        //下一页
        if (R.id.show_page_root == v.getId() && currentParam instanceof ListRequestParam) {
            ListRequestParam listRequestParam = (ListRequestParam) currentParam;
            // Two modes. With cut pages the tap jumps to the last page, or back to page 1 when
            // already there, and reloads with EDS_LOAD. Otherwise it appends the next page with
            // EDS_Append. Example: cut pages on page 2 of 5 go to 5, and on 5 of 5 go to 1;
            // without cut pages, page 3 of 5 goes to 4, and on 5 the target 6 exceeds pageCount so
            // nothing happens.
            int currentPage = listRequestParam.pageNum;
            int targetPage = -1;
            String edsNext = "";

            // Jumping needs at least two pages; with pageCount 0 or 1 the tap is ignored.
            if (listRequestParam.hasCutPage()) {
                if (listRequestParam.pageCount < 2) {
                    return;
                }

                if (currentPage != listRequestParam.pageCount) {
                    targetPage = listRequestParam.pageCount;
                } else {
                    targetPage = 1;
                }
                edsNext = EdsConstants.EDS_LOAD;
            } else {
                edsNext = "EDS_Append";
                targetPage = currentPage + 1;
            }
            if (targetPage > listRequestParam.pageCount) {
                return;
            }

            listRequestParam.edsLoad = edsNext;

            // pageRoot is re-enabled by onExcelFormCompleted or onCategoryListCompleted; the end of
            // loadChartList (onChartDataCompleted) leaves it disabled.
            v.setEnabled(false);

            // In append mode, reaching the last page hides the page bar because no further page
            // can be appended. In jump mode the old rows are cleared because the new page replaces
            // them.
            if (!listRequestParam.hasCutPage()) {
                if (targetPage == listRequestParam.pageCount) {
                    pageRoot.setVisibility(View.GONE);
                }
            } else {
                listRequestParam.tripleList.clear();
                listRequestParam.nestedList.clear();
                listRequestParam.reportItems.clear();
            }
            // pageNum is set before buildParamString, which copies it into the PageNum entry of
            // the request.
            listRequestParam.pageNum = targetPage;
            String paramStr = buildParamString(listRequestParam);
            if (paramStr == null || "".equals(paramStr)) {
                return;
            }
            LoadingDialog.getInstance().showLoading(this, "正在加载，请稍候...", this, false);
            // pagePending makes renderExcelForm keep and reset the current panel and scroll it to
            // the top; together with EDS_Append it also keeps the existing rows.
            pagePending = true;
            if (!isNewReport) {
                this.presenter.loadExcelForm(listRequestParam.askKey, paramStr);
            } else {
                this.presenter.loadChartList(listRequestParam.askKey, paramStr);
            }
        }

        // Next and previous always reload one whole page with EDS_LOAD: the row lists are cleared
        // and PageNum is rewritten before the request. Example: on page 3 of 3 the target 4
        // exceeds pageCount and the tap is ignored.
        if (R.id.next_page == v.getId()) {
            if (currentParam instanceof ListRequestParam) {
                ListRequestParam listRequestParam = (ListRequestParam) currentParam;
                int targetPage = listRequestParam.pageNum + 1;
                if (targetPage > listRequestParam.pageCount) {
                    return;
                }
                v.setEnabled(false);
                listRequestParam.edsLoad = EdsConstants.EDS_LOAD;
                listRequestParam.tripleList.clear();
                listRequestParam.nestedList.clear();
                listRequestParam.reportItems.clear();
                listRequestParam.pageNum = targetPage;
                // PageNum is replaced by a new ParamValue whose text is the new page number and
                // whose value is carried over from the old entry. The same keep-the-value pattern
                // is used for most keys in this class.
                ParamValue pv = new ParamValue();
                pv.text = "" + listRequestParam.pageNum;
                if (listRequestParam.paramMap.containsKey("PageNum")) {
                    pv.value = listRequestParam.paramMap.get("PageNum").value;
                    listRequestParam.paramMap.remove("PageNum");
                }
                listRequestParam.paramMap.put("PageNum", pv);
                String paramStr = buildParamString(listRequestParam);
                if (paramStr == null || "".equals(paramStr)) {
                    return;
                }
                LoadingDialog.getInstance().showLoading(this, "正在加载，请稍候...", this, false);
                pagePending = true;
                if (!isNewReport) {
                    this.presenter.loadExcelForm(listRequestParam.askKey, paramStr);
                } else {
                    this.presenter.loadChartList(listRequestParam.askKey, paramStr);
                }
            }
        } else if (R.id.pre_page == v.getId() && currentParam instanceof ListRequestParam) {
            ListRequestParam listRequestParam = (ListRequestParam) currentParam;
            // Mirrors next_page with page 1 as the floor, so a previous tap on page 1 does
            // nothing.
            int targetPage = listRequestParam.pageNum - 1;
            if (targetPage < 1) {
                return;
            }
            v.setEnabled(false);
            listRequestParam.edsLoad = EdsConstants.EDS_LOAD;
            listRequestParam.tripleList.clear();
            listRequestParam.nestedList.clear();
            listRequestParam.reportItems.clear();
            listRequestParam.pageNum = targetPage;
            ParamValue pv = new ParamValue();
            pv.text = "" + listRequestParam.pageNum;
            if (listRequestParam.paramMap.containsKey("PageNum")) {
                pv.value = listRequestParam.paramMap.get("PageNum").value;
                listRequestParam.paramMap.remove("PageNum");
            }
            listRequestParam.paramMap.put("PageNum", pv);
            String paramStr = buildParamString(listRequestParam);
            if (paramStr == null || "".equals(paramStr)) {
                return;
            }
            LoadingDialog.getInstance().showLoading(this, "正在加载，请稍候...", this, false);
            pagePending = true;
            if (!isNewReport) {
                this.presenter.loadExcelForm(listRequestParam.askKey, paramStr);
            } else {
                this.presenter.loadChartList(listRequestParam.askKey, paramStr);
            }
        }
    }

    private void showLandMenu() {
        landMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击菜单
        if (R.id.lstvComfixSetting == parent.getId()) {
            if (landMenuWin != null) {
                landMenuWin.dismiss();
            }

            // Picking the level already shown (the last index) just reloads it. Picking an earlier
            // one makes it current, pops every deeper level and sets rebuildPanel so that level's
            // cached panel returns. Example: with three levels, position 0 removes two levels and
            // shows the root.
            if (paramStack == null || paramStack.size() - 1 == position) {
                requestReport();
                return;
            }
            currentParam = paramStack.get(position);

            while (paramStack.size() > position + 1) {
                paramStack.remove(paramStack.size() - 1);
                rebuildPanel = true;

            }

            requestReport();
        } else if (R.id.more_land_lv == parent.getId()) {
            if (moreMenuWin != null && moreMenuWin.isShowing()) {
                moreMenuWin.dismiss();
            }
            // Menu entries are matched by their displayed Chinese labels, so a label changed in
            // LandMoreMenuPopWin must be changed here too.
            String result = (String) parent.getAdapter().getItem(position);
            if (result.equals("发布讨论")) {
                showReleaseDiscuss();
            } else if (result.equals("发起任务")) {
                showTaskDialog();
            } else if (result.equals("讨论")) {
                openDiscussion();
            } else if (result.equals("分享")) {
                // The capture is posted 200 ms later, after the loading dialog has been shown; the
                // drawing itself runs in handleMessage.
                LoadingDialog.getInstance().showLoading(this, "正在截图...", this, false);
                handler.postDelayed(() -> sendShareMessage(), 200);
            } else if (result.equals("导出Excel")) {
                if (!exportEnabled) {
                    showMessage("此报表不允许导出！");
                } else {
                    // isnew is "TRUE" for the new report type and an empty string otherwise. The
                    // download service gets the title, the ask key and the full parameter string
                    // of the current level.
                    String mode = isNewReport ? "TRUE" : "";
                    // 传递参数
                    // 发送下载命令
                    LoadingDialog.getInstance().showLoading(this, "正在导出", this, true);

                    Intent t = new Intent(this, DownLoadService.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", currentParam.mainName);
                    bundle.putString("type", "ReportShowActivity");
                    bundle.putString("isnew", mode);
                    bundle.putString("askKey", currentParam.askKey);
                    // buildParamString also writes UserID, sort, column, row and page entries into
                    // currentParam.paramMap as a side effect.
                    bundle.putString("paramChr", buildParamString(currentParam));
                    bundle.putString("isLand", "");
                    t.putExtra("data", bundle);
                    startService(t);
                }
            } else if (result.equals("缩放浏览")) {
                LoadingDialog.getInstance().showLoading(this, "", this, true);
                handler.postDelayed(() -> sendShotMessage(), 200);
            }
        }
    }

    private void sendShareMessage() {
        // An empty message has arg1 0; handleMessage treats every arg1 other than 100 as a share.
        handler.sendEmptyMessage(1);
    }
    private void sendShotMessage() {
        Message message = handler.obtainMessage();
        // arg1 100 selects the zoom-view branch of handleMessage, which shows the capture in
        // ImgShowWin instead of sharing it.
        message.arg1 = 100;
        handler.sendMessage(message);
    }

    private void openDiscussion() {
        com.telnobex.sq.bean.respone.discussall.Data ip = new com.telnobex.sq.bean.respone.discussall.Data();
        ip.setShopid(currentParam.shopId);

        // Same shop fallback as buildIndicatorParam: only an empty shopId takes the Shops text,
        // and a missing entry is ignored.
        switch (currentParam.shopId) {
            case "":
                try {
                    ip.setShopid(this.currentParam.paramMap.get("Shops").text);
                } catch (Exception e) {
                }

                break;
            case "1":
                break;
            default:
                break;
        }

        String categoryId = getCategoryId(currentParam);
        ip.setCateid(categoryId);
        ip.setKpiid(currentParam.kpiId);
        if (this.currentParam.rptId == null) {
            this.currentParam.rptId = "";
        }
        ip.setRptid(this.currentParam.rptId);
        ip.setRptname(this.currentParam.mainName);
        // The title starts with the Shops value plus "-", or 全部门店- when that value is empty. The
        // deepest level's subName is then added after "-" unless it is already in the text.
        // Example: no Shops entry and subName East give "-East", and the leading "-" is removed.
        StringBuffer stringBuffer = new StringBuffer();
        if (this.currentParam.paramMap.size() > 0 && this.currentParam.paramMap.containsKey("Shops")) {
            try {
                ip.setShopid(this.currentParam.paramMap.get("Shops").text);
                String value = this.currentParam.paramMap.get("Shops").value;
                if (TextUtils.isEmpty(value)) {
                    stringBuffer.append("全部门店-");
                } else {
                    stringBuffer.append(value + "-");
                }
            } catch (Exception e2) {
            }
        }
        if (this.paramStack.get(this.paramStack.size() - 1) != null && !stringBuffer.toString().contains(this.paramStack.get(this.paramStack.size() - 1).subName)) {
            stringBuffer.append("-" + this.paramStack.get(this.paramStack.size() - 1).subName);
        }
        // kpiName is passed on only once the grid adapter exists, that is after at least one
        // render.
        if (this.shopAdapter != null) {
            ip.setKpiname(this.currentParam.kpiName);
        }
        if (stringBuffer.toString().trim().startsWith("-")) {
            stringBuffer.delete(0, 1);
        }
        ip.setDatechar(dateRange(this.currentParam));
        ip.setTitlname(stringBuffer.toString());
        // Action 32 is handled by onHelperReady, which opens Activity_Discuss with this data as
        // shopData JSON and type 2.
        ActionEvent event = new ActionEvent();
        event.action = 32;
        event.data = ip;
        onHelperReady(event);
    }

    private void showReleaseDiscuss() {
        // The top menu is hidden while the release window is open. It comes back on dismiss, or at
        // once when buildIndicatorParam returns null.
        landMenu.setVisibility(View.GONE);
        IndicatorParam indicatorParam = buildIndicatorParam();
        if (indicatorParam == null) {
            restoreLandMenu();
            return;
        }
        // The window is given this::showUserlist so it can open the user picker, anchored on the
        // discuss icon.
        releaseDiscussWin = new ReleaseDiscussWin(this, indicatorParam, this::onClick, this::showUserlist, buildParamString(currentParam), currentParam.kpiName);
        releaseDiscussWin.setOnDismissListener(
              this::restoreLandMenu
        );
        releaseDiscussWin.showAtLocation(treeImg, Gravity.CENTER, 0, 0);
    }

    private void restoreLandMenu() {

        landMenu.setVisibility(View.VISIBLE);
    }

    void showTaskDialog() {
        // Offers three ways into Assistant_TaskActivity with type 3: a plain screenshot, an edited
        // screenshot, or a jump without a photo. The cancel text only closes the dialog.
        View magTaskView = View.inflate(this, R.layout.win_task_release_land, null);
        Button screenshotsBtn = (Button) magTaskView.findViewById(R.id.screenshots_btn);
        Button jumpBtn = (Button) magTaskView.findViewById(R.id.jump_btn);
        Button screeneditBtn = (Button) magTaskView.findViewById(R.id.screenedit_btn);
        TextView cancelTv = (TextView) magTaskView.findViewById(R.id.positiveButton);

        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(magTaskView)
                .create();
        cancelTv.setOnClickListener(view -> dismissDialog(dialog, view));
        screeneditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The screenshot is saved under mainName.jpg before editing. The assistant opens
                // only if ImgEditWin reports saved when it is dismissed.
                String savePath = FileUtils.saveScreenShot(ReportShowActivity.this, currentParam.mainName + ".jpg");
                ImgEditWin imgEditWin = new ImgEditWin(ReportShowActivity.this, savePath, this, true);
                imgEditWin.showAtLocation(getWindow().getDecorView(), Gravity.START, 0, 0);
                imgEditWin.setOnDismissListener(
                        () -> shareEdited(imgEditWin, savePath)
                );
            }

            private void shareEdited(ImgEditWin win, String savePath) {
                if (win.saved) {
                    //传给任务助手

                    Intent intent = new Intent(ReportShowActivity.this, Assistant_TaskActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putString("rptId", currentParam.rptId);
                    bundle.putString("rptParam", buildParamString(currentParam));
                    bundle.putString("rptPhoto", savePath);
                    // The report link has the form app/<reportPath>/rpt:<mainName>, e.g.
                    // reportPath r and mainName M give "app/r/rpt:M".
                    bundle.putString("rptUrl", "app/" + currentParam.reportPath + "/rpt:" + currentParam.mainName);

                    intent.putExtra("data", bundle);
                    intent.putExtra("name", "任务助手");
                    startActivity(intent);
                }

            }
        });

        jumpBtn.setOnClickListener(view -> openAssistant(dialog, view));

        screenshotsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String savePath = FileUtils.saveScreenShot(ReportShowActivity.this, currentParam.mainName + ".jpg");
                //截图
                Intent intent = new Intent(ReportShowActivity.this, Assistant_TaskActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("rptId", currentParam.rptId);
                bundle.putString("rptParam", buildParamString(currentParam));
                bundle.putString("rptPhoto", savePath);
                bundle.putString("rptUrl", "app/" + currentParam.reportPath + "/rpt:" + currentParam.mainName);

                intent.putExtra("data", bundle);
                intent.putExtra("name", "任务助手");
                startActivity(intent);
            }
        });

        dialog.show();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void openAssistant(Dialog dialog, View view) {
        // Same request as the screenshot buttons but without rptPhoto, so the assistant gets no
        // image.
        dialog.dismiss();

        Intent intent = new Intent(ReportShowActivity.this, Assistant_TaskActivity.class);
        Bundle b = new Bundle();
        b.putInt("type", 3);
        b.putString("rptId", currentParam.rptId);
        b.putString("rptParam", buildParamString(currentParam));
        b.putString("rptUrl", "app/" + currentParam.reportPath + "/rpt:" + currentParam.mainName);

        intent.putExtra("data", b);
        intent.putExtra("name", "任务助手");
        startActivity(intent);
    }

    public String buildParamString(BaseParam p) {
        String rs = "";
        // Only a ListRequestParam yields a string; any other type returns "". First, UserID,
        // OdbyChr, ColName, RowID, OdbyType and PageNum are rewritten from the param's fields,
        // keeping each old entry's value. PartID is rewritten only when the key already exists.
        if (p instanceof ListRequestParam) {
            ListRequestParam listParam = (ListRequestParam) p;


            if (listParam.paramMap != null) {
                // 计算参数
                ParamValue pp = new ParamValue();
                // UserID always takes its text from AppConstants.mobile, whatever was stored there
                // before.
                pp.text = AppConstants.mobile;
                listParam.paramMap.put("UserID", pp);

                pp = new ParamValue();
                pp.text = listParam.orderChr;

                if (listParam.paramMap.containsKey("OdbyChr")) {
                    pp.value = listParam.paramMap.get("OdbyChr").value;
                    listParam.paramMap.remove("OdbyChr");
                }
                listParam.paramMap.put("OdbyChr", pp);

                pp = new ParamValue();
                pp.text = listParam.colName;

                if (listParam.paramMap.containsKey("ColName")) {
                    pp.value = listParam.paramMap.get("ColName").value;
                    listParam.paramMap.remove("ColName");
                }

                listParam.paramMap.put("ColName", pp);

                pp = new ParamValue();
                pp.text = listParam.rowId;
                if (listParam.paramMap.containsKey("RowID")) {
                    pp.value = listParam.paramMap.get("RowID").value;
                    listParam.paramMap.remove("RowID");
                }
                listParam.paramMap.put("RowID", pp);
                pp = new ParamValue();
                pp.text = listParam.orderType;
                if (listParam.paramMap.containsKey("OdbyType")) {
                    pp.value = listParam.paramMap.get("OdbyType").value;
                    listParam.paramMap.remove("OdbyType");
                }
                listParam.paramMap.put("OdbyType", pp);
                pp = new ParamValue();
                pp.text = listParam.partId;
                if (listParam.paramMap.containsKey("PartID")) {
                    pp.value = listParam.paramMap.get("PartID").value;
                    listParam.paramMap.remove("PartID");
                    listParam.paramMap.put("PartID", pp);
                }
                pp = new ParamValue();
                pp.text = listParam.pageNum + "";

                if (listParam.paramMap.containsKey("PageNum")) {
                    pp.value = listParam.paramMap.get("PageNum").value;
                    listParam.paramMap.remove("PageNum");
                }
                listParam.paramMap.put("PageNum", pp);

            }

            // 计算参数
            int index = 0;
            // Each entry becomes @key=[text], with null text as empty and the text trimmed,
            // separated by commas, and UserID is moved to the front. Example: {PageNum:2,
            // UserID:u} in that iteration order gives "@PageNum=[2]," and then
            // "@UserID=[u],@PageNum=[2],". The other keys follow HashMap order.
            StringBuffer paramSb = new StringBuffer();
            for (Map.Entry<String, ParamValue> entry : listParam.paramMap.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue().text == null ? "" : entry.getValue().text;

                String param = "@" + k + "=[" + v.trim() + "]";
                if (k.equals("UserID")) {
                    paramSb.insert(0, param + ",");
                } else {
                    if (index < listParam.paramMap.size() - 1)
                        paramSb.append(param + ",");
                    else {
                        paramSb.append(param);
                    }
                }
                index++;
            }
            // A trailing comma is left when UserID was the last entry iterated, because the entry
            // before it was written with a comma; it is removed here.
            if (paramSb.length() > 0 && paramSb.charAt(paramSb.length() - 1) == ',') {
                paramSb.deleteCharAt(paramSb.length() - 1);
            }
            rs = paramSb.toString();
        }

        return rs;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onHelperReady(ActionEvent event) {
        // Actions 24 and 32 open Activity_Discuss with the event data as JSON: 24 under
        // ReleaseDiscussDetailData with type 1 and the flag, 32 under shopData with type 2. Any
        // other action pops a fragment.
        int action = event.action;
        switch (action) {
            case 24: {
                Intent intent = new Intent(ReportShowActivity.this, Activity_Discuss.class);
                Bundle bundle = new Bundle();
                bundle.putString("ReleaseDiscussDetailData", new Gson().toJson(event.data));

                if (event.extra != null) {
                    bundle.putString("paramStr", (String) event.extra);
                }
                bundle.putInt("flag", event.flag);
                bundle.putInt("type", 1);
                intent.putExtra("data", bundle);

                startActivity(intent);
                break;
            }
            case 32: {
                Intent intent = new Intent(ReportShowActivity.this, Activity_Discuss.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopData", new Gson().toJson(event.data));

                if (event.extra != null) {
                    bundle.putString("paramStr", (String) event.extra);
                }
                bundle.putInt("type", 2);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            }
            default:
                popFragment();
                break;
        }
    }

    public void popFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment pre = null, cur = null;
        // With two or more fragments, the top one is removed and the one below is shown again.
        if (fragmentStack.size() > 1) {
            pre = fragmentStack.get(fragmentStack.size() - 2);
            cur = fragmentStack.get(fragmentStack.size() - 1);
        } else if (fragmentStack.size() > 0) {
            // With exactly one fragment, removing it returns to the report, so fullscreen,
            // landscape orientation, the menu and the report root are restored. With none the
            // activity finishes.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            cur = fragmentStack.get(fragmentStack.size() - 1);
            landMenu.setVisibility(View.VISIBLE);
            reportRoot.setVisibility(View.VISIBLE);

        } else {
            finish();
        }
        if (cur != null) {
            transaction.remove(cur);
            fragmentStack.remove(cur);
        }

        if (pre != null) {
            transaction.show(pre);
        }
        currentFragment = pre;
        transaction.commit();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message takes the default branch. The grid is captured and saved as a timestamped
        // JPEG in the app's screenshot folder; arg1 100 then shows it in ImgShowWin, and any other
        // value shares it. A capture failure only closes the loading dialog.
        switch (msg.arg1) {
            default:
                try {
                    shotBitmap = captureGrid(shopAdapter, msg.arg1);
                } catch (Exception e) {
                    LoadingDialog.getInstance().dismissLoading();
                    return;
                }
                // The folder is created on first use; the millisecond time stamp gives each
                // capture its own file name.
                String parentPath = FileUtils.getStorageRootPath() + File.separator + AppConstants.appName + File.separator + AppConstants.screenShotFolder;
                File parent = new File(parentPath);
                if (!parent.exists()) parent.mkdirs();
                String fileName = File.separator + System.currentTimeMillis() + ".jpg";
                String path = parentPath + fileName;
                FileUtils.saveBitmap(path, shotBitmap);
                LoadingDialog.getInstance().dismissLoading();
                // ImgShowWin is created once and reused with new page controls. Its page callbacks
                // (onNext, onLast, onPageInfoClick) page the report and set showImageAfterLoad, so
                // the next render posts another capture into this window.
                if (msg.arg1 == 100) {
                    System.gc();
                    List<String> paths = new LinkedList<>();
                    paths.add(path);
                    ListRequestParam listParam = (ListRequestParam) currentParam;
                    if (this.imgShowWin == null) {
                        this.imgShowWin = new ImgShowWin(this, paths, -1);
                        this.imgShowWin.setCallback(this);
                        this.imgShowWin.setupPageControls(false, listParam.pageNum,listParam.pageCount);
                    } else {
                        this.imgShowWin.setupPageControls(false, listParam.pageNum,listParam.pageCount);
                        this.imgShowWin.showImage(paths);
                    }
                    this.imgShowWin.showAtLocation(landMenu, Gravity.LEFT, 0, 0);
                } else {

                    File file = new File(path);
                    System.gc();
                    // One device brand on OS version 7.0 shares the file through the Umeng
                    // ShareAction panel with three fixed targets instead of the system chooser.
                    if (SysUtils.getDeviceBrand().equalsIgnoreCase("huawei") && SysUtils.getOsVersion().equals("7.0")) {
                        UMImage image = new UMImage(this, file);
                        UMImage thumb = image;
                        image.setThumb(thumb);
                        thumb.compressStyle = UMImage.CompressStyle.SCALE;
                        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).withMedia(image).open();
                        return;
                    }
                    Intent share_intent2 = new Intent();
                    share_intent2.setAction(Intent.ACTION_SEND);
                    String imgUri = null;
                    try {
                        // The JPEG is inserted into the media store, and the returned URI string
                        // is what gets shared. insertImage returns null on failure, and then
                        // neither the record nor the share happens.
                        imgUri = MediaStore.Images.Media.insertImage(this.getContentResolver(), path, fileName, null);
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                    }
                    if (imgUri != null) {
                        // The share record is written only when the image reached the media store.
                        this.recordPresenter.insertReportRecord("2", this.currentParam.mainName, this.currentParam.askKey, buildParamString(this.currentParam), "1");
                        Uri uri = null;
                        // The string returned by MediaStore is parsed as a URI on every level;
                        // API 24 also grants URI permissions.
                        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                            uri = Uri.parse(imgUri);
                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                        } else {
                            uri = Uri.parse(imgUri);
                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                            // 授予 Uri 读写权限
                            share_intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        share_intent2.setType("image/jpeg");
                        share_intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        share_intent2.putExtra("android.intent.extra.STREAM", uri);
                        this.startActivity(Intent.createChooser(share_intent2, "来自示例应用分享"));
                        try {
                            // The capture bitmap is recycled only after a share; in the zoom
                            // branch it stays in shotBitmap.
                            if (shotBitmap != null) shotBitmap.recycle();//释放bitmap
                        } catch (Exception e3) {
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void DoBackPress() {
        // A back press while the loading dialog shows only dismisses the dialog; no state here is
        // rolled back.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {
        // The chart response carries several grid parts in R3, and partId selects which one is
        // drawn.
        selectExcelPart(data.getR3(), currentParam.partId);

    }

    public void selectExcelPart(List<List<Data>> dataList, String excelTabIndex) {
        // An empty response ends loading without touching the grid.
        if (dataList == null || dataList.size() < 1) {
            loading = false;
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        // Picks the last group whose first row's Z_0 ends with the tab index, so with several
        // matches the later one wins. With no match, list stays null and renderExcelForm shows an
        // empty grid, since the row lists are cleared unless a page is being appended.
        List<Data> list = null;
        for (List<Data> li : dataList) {
            if (li.get(0).getZ_0().endsWith(excelTabIndex)) {
                list = li;
            }
        }
        renderExcelForm(list);
    }

    /**
     * 渲染ui
     *
     */
    public void renderExcelForm(List<Data> rows) {
        // Paging controls first follow hasCutPage; once the header row is read, the page-number
        // checks below override them.
        ListRequestParam listRequestParam = (ListRequestParam) currentParam;
        if (listRequestParam.hasCutPage()) {
            nextPage.setVisibility(View.VISIBLE);
            prePage.setVisibility(View.VISIBLE);
            nextPage.setEnabled(true);
            prePage.setEnabled(true);
            pagesRoot.setVisibility(View.VISIBLE);
        } else {
            nextPage.setVisibility(View.GONE);
            prePage.setVisibility(View.GONE);
            nextPage.setEnabled(false);
            prePage.setEnabled(false);
            pagesRoot.setVisibility(View.GONE);
        }


        if (shopAdapter == null) {
            shopAdapter = new ShopGridAdapter();
            shopAdapter.setListener(this);
        }

        // The lock flags set static fields, so they apply to every ShopGridAdapter. A locked
        // column name gives one header column with the first row shown, and no lock gives two with
        // it hidden. The head lock does the same for header rows and the first column.
        if (listRequestParam.hasLockColName()) {
            ShopGridAdapter.firstRowHidden = false;
            ShopGridAdapter.headerColumnCount = 1;
        } else {
            ShopGridAdapter.firstRowHidden = true;
            ShopGridAdapter.headerColumnCount = 2;
        }

        if (listRequestParam.hasLockHead()) {
            ShopGridAdapter.firstColumnHidden = false;
            ShopGridAdapter.headerRowCount = 1;
        } else {
            ShopGridAdapter.firstColumnHidden = true;
            ShopGridAdapter.headerRowCount = 2;
        }

        TripleStringBean selectedTitle = null;

        // tripleBean is created once per param and reused; it holds the first column's title, used
        // when the sort column is d_0 or a_2.
        if (listRequestParam.tripleBean != null) {
            selectedTitle = listRequestParam.tripleBean;
        } else {
            listRequestParam.tripleBean = selectedTitle = new TripleStringBean();
        }

        // The lists inside currentParam are cleared (except when appending a page) and refilled in
        // place rather than replaced, so other holders of the same ListRequestParam see the new rows.
        boolean appendRows = pagePending && "EDS_Append".equals(listRequestParam.edsLoad);
        // The lists inside currentParam are reused as the adapter's data, so one param's rows are
        // kept between renders until a reload clears them.
        List<List<StringIntBean>> _dataGrid;
        if (listRequestParam.nestedList != null) {
            if (!appendRows) listRequestParam.nestedList.clear();
            _dataGrid = listRequestParam.nestedList;
        } else {
            _dataGrid = new ArrayList<>();
            listRequestParam.nestedList = _dataGrid;
        }

        List<TripleStringBean> titleList;

        if (listRequestParam.tripleList != null) {
            if (!appendRows) listRequestParam.tripleList.clear();
            titleList = listRequestParam.tripleList;
        } else {
            titleList = new ArrayList();
            listRequestParam.tripleList = titleList;
        }

        List<ReportItem> shopItems;
        if (listRequestParam.reportItems != null) {
            if (!appendRows) listRequestParam.reportItems.clear();
            shopItems = listRequestParam.reportItems;
        } else {
            shopItems = new ArrayList();
            listRequestParam.reportItems = shopItems;
        }
        // Row 0 is a header: Z_1 is the page count, Z_2 the page number, Z_3 the column count, Z_5
        // the sort flag and order type, Z_4 the sort column, A_2 the first column's title and
        // D_1..D_n the column titles. Data rows start at index 1.
        if (rows != null && rows.size() > 0) {
            currentData = rows.get(0);

            listRequestParam.pageCount = currentData.getZ_1();
            listRequestParam.pageNum = currentData.getZ_2();
            listRequestParam.columnCount = currentData.getZ_3();
            listRequestParam.sortFlag = currentData.getZ_5();
            pageCur.setText(listRequestParam.pageNum + "");
            pageTotal.setText(listRequestParam.pageCount + "");
            //赋值pageNum
            ParamValue pv = new ParamValue();
            pv.text = "" + listRequestParam.pageNum;

            // Examples: page 1 of 1, or 0 of 0, hides all paging; 5 of 5 shows only previous; 1 of
            // 5 shows next, with previous INVISIBLE so it keeps its space; 3 of 5 shows both.
            if (listRequestParam.pageNum == listRequestParam.pageCount && (listRequestParam.pageNum == 1 || listRequestParam.pageNum == 0)) {//单页时的隐藏
                nextPage.setVisibility(View.GONE);
                prePage.setVisibility(View.GONE);
                nextPage.setEnabled(false);
                prePage.setEnabled(false);
                pagesRoot.setVisibility(View.GONE);
                pageRoot.setVisibility(View.GONE);
            } else if (listRequestParam.pageNum == listRequestParam.pageCount && listRequestParam.pageNum != 1) {//最后一页的隐藏和显示
                prePage.setVisibility(View.VISIBLE);
                nextPage.setVisibility(View.GONE);
                prePage.setEnabled(true);
                pagesRoot.setVisibility(View.VISIBLE);
                pageRoot.setVisibility(View.VISIBLE);
            } else if (listRequestParam.pageNum != listRequestParam.pageCount && listRequestParam.pageNum == 1) {//首页的隐藏和显示
                prePage.setVisibility(View.INVISIBLE);
                nextPage.setVisibility(View.VISIBLE);
                nextPage.setEnabled(true);
                pagesRoot.setVisibility(View.VISIBLE);
                pageRoot.setVisibility(View.VISIBLE);
            } else {//首页和尾页之间情况显示
                nextPage.setVisibility(View.VISIBLE);
                prePage.setVisibility(View.VISIBLE);
                nextPage.setEnabled(true);
                prePage.setEnabled(true);
                pagesRoot.setVisibility(View.VISIBLE);
                pageRoot.setVisibility(View.VISIBLE);
            }

            // The PageNum entry takes the page number from the response, keeping the entry's old
            // value.
            if (listRequestParam.paramMap.containsKey("PageNum")) {
                pv.value = listRequestParam.paramMap.get("PageNum").value;
                listRequestParam.paramMap.remove("PageNum");
            }
            listRequestParam.paramMap.put("PageNum", pv);

            // The order type and sort column from the header overwrite what the request asked for,
            // so the response decides the active sort for later requests.
            listRequestParam.orderType = currentData.getZ_5() + "";
            ParamValue pp = new ParamValue();
            pp.text = listRequestParam.orderType;
            if (listRequestParam.paramMap.containsKey("OdbyType")) {
                pp.value = listRequestParam.paramMap.get("OdbyType").value;
                listRequestParam.paramMap.remove("OdbyType");
            }
            listRequestParam.paramMap.put("OdbyType", pp);
            listRequestParam.orderChr = currentData.getZ_4();

            pp = new ParamValue();
            pp.text = listRequestParam.orderChr;
            if (listRequestParam.paramMap.containsKey("OdbyChr")) {
                pp.value = listRequestParam.paramMap.get("OdbyChr").value;
                listRequestParam.paramMap.remove("OdbyChr");
            }
            listRequestParam.paramMap.put("OdbyChr", pp);

            if (currentData.getA_2() != null) {

                listRequestParam.extraLabel = currentData.getA_2();

            } else {
                listRequestParam.extraLabel = "";
            }

            // Titles are built only when the list is empty, so an appended page keeps the first
            // page's titles. Column i reads getD_i by reflection, and a missing getter leaves that
            // title null. Example: columnCount 3 reads getD_1..getD_3 and tags the titles
            // d_1..d_3, the keys onTitleClick and orderChr compare against.
            if (titleList.size() < 1) {

                selectedTitle.first = listRequestParam.extraLabel;
                selectedTitle.third = "d_0";

                for (int i = 1; i <= listRequestParam.columnCount; i++) {
                    String cName = "getD_" + i;
                    TripleStringBean item = new TripleStringBean();
                    item.second = currentData.getA_0();
                    try {
                        item.first = (String) currentData.getClass().getMethod(cName).invoke(currentData);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }

                    item.third = "d_" + i;
                    titleList.add(item);
                }
            }
            shopAdapter.setSelectedTitle(selectedTitle);

            if (rows.size() > 1 && !appendRows) {

                _dataGrid.clear();
            }
            // Each data row adds a left-column ReportItem (key A_0, code A_1, name A_2, type Z_5)
            // and a row of columnCount cells read through getD_j. Every cell carries the row's A_0
            // as rowId and Z_5 as type.
            for (int i = 1; i < rows.size(); i++) {
                Data data = rows.get(i);
                ReportItem shopItem = new ReportItem();
                shopItem.reportKey = data.getA_0();
                shopItem.reportName = data.getA_2();
                shopItem.code = data.getA_1();
                shopItem.type = data.getZ_5();
                shopItem.reportKey = data.getA_0();
                shopItems.add(shopItem);
                //body
                List<StringIntBean> rowBuilds = new LinkedList<>();
                for (int j = 1; j <= listRequestParam.columnCount; j++) {
                    StringIntBean rowBuild = new StringIntBean();
                    rowBuild.rowId = data.getA_0();
                    rowBuild.type = data.getZ_5();
                    rowBuilds.add(rowBuild);

                    String cellMetho = "getD_" + j;
                    try {
                        rowBuild.name = (String) data.getClass().getMethod(cellMetho).invoke(data);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }

                }
                _dataGrid.add(rowBuilds);
            }
        }

        //Top 目录
        shopAdapter.setCellGrid(_dataGrid);
        shopAdapter.setTitleList(titleList);
        //Left 目录
        shopAdapter.setShopList(shopItems);
        shopAdapter.setSortKey(listRequestParam.orderType);
        shopAdapter.setFilterValue(listRequestParam.orderChr);


        // kpiName follows the active sort column: d_0 or a_2 means the first column, whose title
        // is tripleBean.first; otherwise it is the title whose third equals orderChr. The loop
        // runs only while tripleList has items, so an empty list leaves kpiName unchanged.
        Iterator<TripleStringBean> tlistItera = listRequestParam.tripleList.iterator();
        while (tlistItera != null && tlistItera.hasNext()) {
            TripleStringBean item = tlistItera.next();

            if (listRequestParam.orderChr.equals("d_0") || listRequestParam.orderChr.equals("a_2")) {

                currentParam.kpiName = listRequestParam.tripleBean.first;
                break;
            } else {

                if (item.third.equals(listRequestParam.orderChr)) {
                    currentParam.kpiName = item.first;
                    break;
                }
            }
        }


        // The first NegRedFlag pair with a non-null value sets the adapter's item sort type.
        Iterator<ParamPair> pIt = listRequestParam.paramPairs.iterator();
        ParamPair pp = null;
        while (pIt.hasNext()) {
            pp = pIt.next();

            if (pp.name.equals("NegRedFlag") && pp.value != null) {
                shopAdapter.setItemSortType(pp.value);
                break;
            }
        }

        panelView.setVisibility(View.VISIBLE);
        panelView.setBackgroundColor(0xFFFFFFFF);

        // rebuildPanel is set when levels are popped: the panel cached one above the current depth
        // is dropped, and the panel cached for the current depth is shown again. Example: popping
        // from depth 2 to 1 removes key 2 and shows key 1.
        if (rebuildPanel) {

            reportRoot.removeView(panelView);
            panelViews.remove(paramStack.size() + 1);
            panelView = panelViews.get(paramStack.size());
            reportRoot.addView(panelView);

            rebuildPanel = false;
        } else {
            try {
                // A sort change (resetPending) or a page change (pagePending) keeps the current
                // panel, attaching the adapter when it has none and otherwise resetting it, and
                // paging also scrolls to the top. Any other load replaces the panel with a new one
                // bound to the shared adapter.
                if (resetPending) {
                    resetPending = false;
                    if (panelView.getAdapt() == null) {
                        panelView.setPanelAdapter(shopAdapter);
                    } else {
                        panelView.reset();
                    }


                } else if (pagePending) {
                    pagePending = false;
                    if (panelView.getAdapt() == null) {
                        panelView.setPanelAdapter(shopAdapter);
                    } else {
                        panelView.reset();
                    }
                    panelView.postScrollToTop();

                } else {
                    reportRoot.removeView(panelView);
                    panelView = new ScorllablePanelView(this, shopAdapter);
                    if (canOdby) {
                        // The scroll column is the number in orderChr. Example: "d_4" gives 4 and
                        // "a_2" gives 2. An orderChr without a number leaves the scroll position
                        // unset, and the panel is still added.
                        try {
                            int w = Integer.parseInt(listRequestParam.orderChr.replace("d_", "").replace("a_", ""));
                            panelView.setScrollPos(w);
                        } catch (NumberFormatException e) {
                        }
                    }
                    reportRoot.addView(panelView);

                }
                // The panel is cached under the current depth so a later pop can bring it back.
                panelViews.put(paramStack.size(), panelView);
            }catch (Exception e){}

        }

        loading = false;
        LoadingDialog.getInstance().dismissLoading();
        // showImageAfterLoad stays true until ImgShowWin is dismissed, so every render while the
        // image is open posts a new capture.
        if(showImageAfterLoad)
        handler.postDelayed(()->requestPageShot(),200);

        // When replacing the panel left reportRoot with exactly two children, the child at index 0
        // is removed.
        if ( reportRoot.getChildCount() == 2) {
            reportRoot.removeViewAt(0);
        }

        //水印
        if (AppConstants.loggingEnabled) {
            // The watermark text is the first three characters of shopName, or all of it when
            // shorter, followed by photoPath. Example: shopName ABCDE gives "ABC" plus photoPath.
            // It is posted so it runs after the panel has been laid out.
            String titleStr = "";
            if (AppConstants.shopName.length() > 3) {
                titleStr = AppConstants.shopName.substring(0, 3) + AppConstants.photoPath;
            } else {
                titleStr = AppConstants.shopName + AppConstants.photoPath;
            }
            final String watermarkText = titleStr;
            panelView.post(() -> showWatermark(watermarkText));
        }


    }
    private void requestPageShot() {
        // Same message as sendShotMessage: arg1 100 makes handleMessage capture the new page into
        // the open image window.
        Message message = handler.obtainMessage();
        message.arg1 = 100;
        handler.sendMessage(message);
    }

    private void showWatermark(String title) {
        // Draws the watermark text over the panel in a translucent grey.
        SysUtils.addWatermark(reportRoot, panelView, 0, Color.parseColor("#33999999"), this, title);
    }

    @Override
    public void showChartList(ChartListData data) {
        // A chart list arriving here is treated as a failure: the grid is hidden and the loading
        // state ends.
        panelView.setVisibility(View.GONE);
        showMessage("Failed 003:获取数据失败！");
        loading = false;
        LoadingDialog.getInstance().dismissLoading();
    }
    @Override
    public void onChartDataError(ApiException e) {
        panelView.setVisibility(View.GONE);
        showMessage("Error 003:获取数据出错！");
        loading = false;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onSmartReportParamError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, e.getMessage());
    }
    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data ap) {
        // Analysis parameters are taken only when the param has none yet, so a later response does
        // not replace them.
        if(ap.getxAPPListParam()!=null&&currentParam.analysisParams==null){
            currentParam.analysisParams=ap.getxAPPListParam();

        }
        ListRequestParam requestParam = (ListRequestParam) currentParam;
        if (ap.getxAPPListTplctr() != null) {
                String name = "";
                String value = "";

            for (Xapplisttplctr p : ap.getxAPPListTplctr()) {
                // isCariedOdby "0" turns sorting off, and isDisOutExcel "1" turns export off.
                // A Part...Name attribute sets PartID; other attributes are ignored.
                if (p.getAttrName().equals("isCariedOdby")) {
                    if (p.getAttrValue().equals("0")) {
                        canOdby = false;
                    }else {
                        canOdby = true;
                    }
                    // Only the isCariedOdby attribute is recorded for the pair added after the
                    // loop. With no such attribute, name and value stay "" and that empty pair is
                    // still added.
                    if (p.getAttrName() != null) name = p.getAttrName();
                    if (p.getAttrValue() != null) value = p.getAttrValue();
                }else if(p.getAttrName().startsWith("Part")&&p.getAttrName().endsWith("Name")){
                        // Any Part…Name attribute sets partId to "1" and adds a PartID entry; from
                        // then on buildParamString keeps that entry updated because the key
                        // exists.
                        requestParam.partId = "1";
                        ParamValue pvF = new ParamValue();
                        pvF.text = requestParam.partId;
                        if (requestParam.paramMap.containsKey("PartID")) {

                            pvF.value = requestParam.paramMap.get("PartID").value;
                            requestParam.paramMap.remove("PartID");

                        }
                        requestParam.paramMap.put("PartID", pvF);
                }else if(p.getAttrName().equals("isDisOutExcel")){
                    if(p.getAttrValue().equals("1")) {
                        exportEnabled = false;
                    }
                }
            }
            ParamPair pp = new ParamPair();
            pp.name = name;
            pp.value = value;
            requestParam.paramPairs.add(pp);
        }
        // The grid request follows whether or not the template attributes were present.
        requestReport();
    }
    @Override
    public void showSmartReportParam(SmartReportParamResponBean chartBean) {
        // Only shows the response's info text; the parameter data itself arrives through
        // showAnalysisParam.
        SysUtils.showToast(this, chartBean.getBody().getInfo());
    }
    @Override
    public void onExcelFormError(ApiException e) {
        loading = false;
        showMessage(e.getMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showExcelForm(ExcelFormResposeBean bean) {
        loading = false;
        // Only the info message is shown here; the rows come through showExcelFormItems.
        showMessage(bean.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
    }
    @Override
    public void showExcelFormItems(List<Data> data) {
        renderExcelForm(data);
    }
    @Override
    public void onIndicatorAnalysisCompleted() {
    }
    @Override
    public void onChartDataCompleted() {
    }
    @Override
    public void onSmartReportParamCompleted() {
    }
    /**
     * Category, trend, indicator, comfix and store callbacks do nothing on this screen, which
     * draws only the grid.
     */
    @Override
    public void showCategories(CatesResponeBean bean) {
    }
    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> data) {
    }
    @Override
    public void showCategoryList(CategoryListResponeBean bean) {
    }
    @Override
    public void showTrend(TrendResponeBean bean) {
    }
    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> data) {
    }
    @Override
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {
    }
    @Override
    public void showIndicatorAnalysis(IndicatorAnalysisResponBean indicatorAnalysisResponBean) {
    }

    @Override
    public void showComfixList(ComfixListResponeBean comfixListResponeBean) {
    }
    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {
    }
    @Override
    public void showStoreItems(List<com.telnobex.sq.bean.respone.userbelongstores.Data> stores) {
    }
    @Override
    public void onIndicatorAnalysisError(ApiException e) {
    }

    @Override
    public void showReportFailure(ApiException e) {
    }

    @Override
    public void onCategoryListError(ApiException e) {
    }
    @Override
    public void showApiError(ApiException e) {
    }
    @Override
    public void showReportStores(StoreResponeBean responeBean) {
    }
    @Override
    public void showReportTitle(String title) {
    }

    @Override
    public Dialog getReportDialog() {
        // Always returns null, so buildIndicatorParam finds no dialog to dismiss.
        return null;
    }
    @Override
    public void showCategoryBody(String type, CatesBody body) {
    }


    @Subscribe(priority = 1)
    public void onEvent(KeyValuePair pair) {
        // A pair whose value is DetailFragment is left for other subscribers and is not cancelled
        // here.
        if(pair.value.equals("DetailFragment")){
            return;
        }
        // While the export loading dialog is still showing, the finished export opens the share
        // window with pair.key. If the dialog was already closed, a toast points to the export
        // list instead.
        if (LoadingDialog.getInstance().getDialog() != null && LoadingDialog.getInstance().getDialog().isShowing()) {
            if (shareWin == null || !shareWin.isShowing()) {
                shareWin = new ShareExcelWin_land(this, null, pair.key);
                shareWin.showAtLocation(treeImg, Gravity.BOTTOM, 0, 0);
            }
        } else {
            showMessage("后台下载成功，请前往发现-Excel导出查看！");
        }
        LoadingDialog.getInstance().dismissLoading();
        // With priority 1, this subscriber runs before lower-priority ones; cancelling stops them
        // from also handling the pair. EventBus allows cancelling only in posting-thread delivery,
        // which is the default mode here.
        EventBus.getDefault().cancelEventDelivery(pair);
    }

    @Override
    public void onExcelFormCompleted() {
        // Re-enables the page bar that the paging branch of onClick disabled.
        pageRoot.setEnabled(true);
    }

    @Override
    public void refreshReportView() {

        // Reloads the current level with no dialog and no flag changes, choosing the loader by
        // isNewReport just as paging does.
        ListRequestParam listRequestParam = (ListRequestParam) currentParam;
        String paramStr = buildParamString(listRequestParam);
        if (paramStr == null || "".equals(paramStr)) {
            return;
        }
        if (!isNewReport) {
            this.presenter.loadExcelForm(listRequestParam.askKey, paramStr);
        } else {
            this.presenter.loadChartList(listRequestParam.askKey, paramStr);
        }
    }


    @Override
    public void onCategoryListCompleted() {
        pageRoot.setEnabled(true);
    }

    @Override
    public void onShopClick(String param, String name, String k) {
        // GoodsPageSkip opens ReportActivity for the tapped row only when SQ_ASK has
        // GOODS_REDIRECT 1 and a non-empty GOODS_URL; otherwise the tap does nothing.
        if (k.equals("GoodsPageSkip")) {
            SharedPreferences SQ_ASK = getSharedPreferences("SQ_ASK", MODE_PRIVATE);
            String goodsUrl = SQ_ASK.getString("GOODS_URL", "");
            int goodsRedirect = SQ_ASK.getInt("GOODS_REDIRECT", 0);
            if (goodsRedirect == 1 && !TextUtils.isEmpty(goodsUrl)) {
                Intent intent = new Intent(this, ReportActivity.class);
                Bundle b = new Bundle();
                b.putString("RptName", name);
                b.putString("RptUrl", goodsUrl);
                b.putString("Goods", param);
                b.putString("toTime_Show", this.currentParam.endDate);
                intent.putExtra("data", b);
                startActivity(intent);
            }
            return;
        } else if (currentParam instanceof ListRequestParam && !loading) {
            // Any other key drills down. loading blocks a second drill until a render or an error
            // callback clears it. The current param is copied, the old level is marked EDS_None,
            // and the copy gets the tapped column (ColName), row (RowID) and subName.
            loading = true;
            LoadingDialog.getInstance().showLoading(this, "正在加载，请稍候...", this, false);
            if (k != null) {
                ListRequestParam p = (ListRequestParam) currentParam;
                ListRequestParam np = (ListRequestParam) p.copy();
                p.edsLoad = "EDS_None";
                np.edsLoad = EdsConstants.EDS_LOAD;
                np.queryType = "EXM_Cates";
                np.subName = name;
                // When sorting is switched off, the child level sorts by defaultOb with order type
                // 0.
                if(!canOdby){
                    np.orderChr = defaultOb;
                    np.orderType = "0";
                }
                np.colName = k;

                ParamValue pv = new ParamValue();
                pv.text = np.colName;

                if (np.paramMap.containsKey("ColName")) {
                    pv.value = np.paramMap.get("ColName").value;
                    np.paramMap.remove("ColName");
                }

                np.paramMap.put("ColName", pv);
                np.rowId = param;
                pv = new ParamValue();
                pv.text = np.rowId;
                if (np.paramMap.containsKey("RowID")) {
                    pv.value = np.paramMap.get("RowID").value;
                    np.paramMap.remove("RowID");
                }
                np.paramMap.put("RowID", pv);

                // Shop-like keys set Shops text to the row id and its value to the row name.
                // Category keys set Cates text but keep its value. Either entry changes only if it
                // already exists in the map.
                if (k.contains(BaseParam.shopNameKey) || k.contains("SName") || k.contains("Shops")) {
                    if (np.paramMap != null) {
                        pv = new ParamValue();
                        pv.text = param;

                        if (np.paramMap.containsKey("Shops")) {
                            pv.value = np.subName;
                            np.paramMap.remove("Shops");
                            np.paramMap.put("Shops", pv);
                        }
                    }
                } else if (k.contains(BaseParam.categoryNameKey) || k.contains("Cates")) {
                    // 处理类目
                    if (np.paramMap != null) {
                        pv = new ParamValue();
                        pv.text = param;

                        if (np.paramMap.containsKey("Cates")) {
                            pv.value = np.paramMap.get("Cates").value;
                            np.paramMap.remove("Cates");
                            np.paramMap.put("Cates", pv);
                        }
                    }
                }
                // The copy becomes the new top level; rebuildPanel stays false, so renderExcelForm
                // builds a new panel and caches it under the new depth.
                paramStack.add(np);

                currentParam = np;
                scrollEnabled = false;
                requestReport();

            }
        }
    }
    @Override
    public void onTitleClick(String name, String type) {
        // The cast comes before the instanceof check, so this method expects a ListRequestParam.
        ListRequestParam listRequestParam = (ListRequestParam) currentParam;
        if (currentParam instanceof ListRequestParam) {
            if (name == null) {
                name = "";
            }
            if (type == null) {
                type = "";
            }
            // a_2 is treated as d_0. Tapping a column other than the current sort forces name "1";
            // tapping the same column keeps the name from the adapter.
            String orderBy = shopAdapter.getFilterValue();
            orderBy = orderBy.equals("a_2") ? "d_0" : orderBy;

            if (!orderBy.equals(type)) {
                name = "1";
            }

            listRequestParam.orderChr = type;
            shopAdapter.setFilterValue(type);

            Iterator<TripleStringBean> tlistItera = listRequestParam.tripleList.iterator();
            while (tlistItera != null && tlistItera.hasNext()) {
                TripleStringBean item = tlistItera.next();


                if (listRequestParam.orderChr.equals("d_0") || listRequestParam.orderChr.equals("a_2")) {
                    currentParam.kpiName = listRequestParam.tripleBean.first;
                    break;
                } else {
                    if (item.third.equals(listRequestParam.orderChr)) {
                        currentParam.kpiName = item.first;
                        break;
                    }
                }
            }

            // Name "1" gives order type 2, any other name gives 1. Example: sorted by d_3 and
            // tapping d_5 gives order type 2.
            if ("1".equals(name)) {
                listRequestParam.orderType = "2";
            } else {
                listRequestParam.orderType = "1";
            }

            listRequestParam.pageNum = 1;
            ParamValue pv = new ParamValue();
            pv.text = listRequestParam.orderType;
            if (listRequestParam.paramMap.containsKey("OdbyType")) {
                pv.value = listRequestParam.paramMap.get("OdbyType").value;
                listRequestParam.paramMap.remove("OdbyType");
            }
            listRequestParam.paramMap.put("OdbyType", pv);
            // d_0 is sent as a_2 in orderChr and OdbyChr, while the adapter keeps d_0 as its
            // filter value until the next render replaces it.
            if (type != null && type.equals("d_0")) {

                pv = new ParamValue();
                listRequestParam.orderChr = "a_2";
                pv.text = listRequestParam.orderChr;
                if (listRequestParam.paramMap.containsKey("OdbyChr")) {
                    pv.value = listRequestParam.paramMap.get("OdbyChr").value;
                    listRequestParam.paramMap.remove("OdbyChr");
                }
                listRequestParam.paramMap.put("OdbyChr", pv);
            } else {
                pv = new ParamValue();
                pv.text = listRequestParam.orderChr;
                if (listRequestParam.paramMap.containsKey("OdbyChr")) {
                    pv.value = listRequestParam.paramMap.get("OdbyChr").value;
                    listRequestParam.paramMap.remove("OdbyChr");
                }
                listRequestParam.paramMap.put("OdbyChr", pv);
            }
            pv = new ParamValue();
            pv.text = "" + listRequestParam.pageNum;
            if (listRequestParam.paramMap.containsKey("PageNum")) {
                pv.value = listRequestParam.paramMap.get("PageNum").value;
                listRequestParam.paramMap.remove("PageNum");
            }
            listRequestParam.paramMap.put("PageNum", pv);

            // Page 1, cleared lists and resetPending make renderExcelForm reset the existing panel
            // instead of replacing it.
            listRequestParam.tripleList.clear();
            listRequestParam.nestedList.clear();
            listRequestParam.reportItems.clear();
            scrollEnabled = true;
            resetPending = true;
            requestReport();
        }
    }


    public Bitmap captureGrid(ShopGridAdapter gridAdapter, int mode) {
        // The LruCache limit is one eighth of the maximum heap in kilobytes. With the default
        // sizeOf, each bitmap counts as 1, so the limit acts as an entry count. Example: a 256 MB
        // heap gives 262144 KB, so a limit of 32768 entries.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        int cacheSize = maxMemory / 8;
        LruCache<String, Bitmap> cellCache = new LruCache<String, Bitmap>(cacheSize);
        int cellWidth;
        if (gridAdapter.getColumnCount() < 1) {

            int windowWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(55);
            cellWidth = windowWidth / gridAdapter.getColumnCount();

        } else {
            cellWidth = DensityUtil.dp2px(70);
        }
        int realWidth = 1, realHeight = 1;
        int rows = gridAdapter.getRowCount();
        int columnes = gridAdapter.getColumnCount();

        RecyclerView.ViewHolder vHolder = null;
        // Each cell is created and bound through the adapter off-screen, laid out 40 dp high,
        // drawn to its own bitmap and cached under "row+column". Width is summed over row 0 and
        // height grows by 40 dp per row, both starting from 1. Example: columns of 70, 80 and 90
        // px give realWidth 241.
        for (int y = 0; y < rows; y++) {
            for (int s = 0; s < columnes; s++) {
                vHolder = gridAdapter.onCreateViewHolder(ShopGridAdapter.parentView, gridAdapter.getItemViewType(y, s));
                gridAdapter.onBindViewHolder(vHolder, y, s);
                vHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(vHolder.itemView.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(vHolder.itemView.getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED));
                vHolder.itemView.layout(0, 0, vHolder.itemView.getMeasuredWidth(), DensityUtil.dp2px(40f));

                if (y == 0) {
                    realWidth=realWidth+vHolder.itemView.getMeasuredWidth();
                }


                Bitmap bitmap = SysUtils.captureView(vHolder.itemView);
                if (bitmap != null) {

                    cellCache.put(y + "+" + s, bitmap);
                }

            }
            if(vHolder!=null) {
                realHeight = realHeight + DensityUtil.dp2px(40f);
            }
        }


        // RGB_565 uses half the memory of ARGB_8888 and has no alpha. The fill colour is drawn
        // first and then the parent's background colour when it is a ColorDrawable.
        Bitmap shotBitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.RGB_565);
        shotBitmap.eraseColor(0xFFEAF2F2);
        Canvas canvas = new Canvas(shotBitmap);
        Drawable bgDrawable = ShopGridAdapter.parentView.getBackground();
        if (bgDrawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
            canvas.drawColor(colorDrawable.getColor());
        }
        Paint paint = new Paint();
        int h = 0;
        // Cells are pasted left to right and row by row, and each row's height comes from its last
        // cell bitmap.
        for (int y = 0; y < gridAdapter.getRowCount(); y++) {
            int tempW = 0;
            Bitmap cbitmap = null;
            for (int s = 0; s < gridAdapter.getColumnCount(); s++) {
                cbitmap = cellCache.get(y + "+" + s);
                canvas.drawBitmap(cbitmap, tempW, h, paint);
                tempW += cbitmap.getWidth();
            }
            h += cbitmap.getHeight();
        }

        if (AppConstants.loggingEnabled) {
            String titleStr = "";
            if (AppConstants.shopName.length() > 3) {
                titleStr = AppConstants.shopName.substring(0, 3) + AppConstants.photoPath;
            } else {
                titleStr = AppConstants.shopName + AppConstants.photoPath;
            }
            // The watermark covers the live header width and body height, each taken as the first
            // child's size times the item count plus one.
            int cellCount = panelView.getHeaderView().getAdapter().getItemCount() + 1;
            int headerWidth = panelView.getHeaderView().getChildAt(0).getWidth() * cellCount;
            int realBodyCellCount = panelView.getRecyclerView().getAdapter().getItemCount() + 1;
            int bHeight = realBodyCellCount * panelView.getRecyclerView().getChildAt(0).getHeight();

            Bitmap watermarkBitmap = createWatermark(headerWidth, bHeight, Color.parseColor("#88999999"), this, titleStr);
            if (watermarkBitmap != null) {

                canvas.drawBitmap(new SoftReference<Bitmap>(watermarkBitmap).get(), 0, 0, null);
            }
        }

        // Share mode (arg1 not 100) adds a band with mainName above and a footer with the shop
        // name, the current time and a share icon below, each 100 px high and realWidth wide. Zoom
        // mode returns the bare grid.
        if (mode != 100) {

            Bitmap text1 = createTextBitmap(realWidth, 100, paint, 50, currentParam.mainName, 80, false, Color.WHITE, Color.parseColor("#2181d2"));
            Bitmap concatBitmap = SysUtils.concatVertically(text1, shotBitmap);

            Bitmap text = createTextBitmap(realWidth, 100, paint, 30, AppConstants.shopName + " 于 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " 分享该数据", 60, true, Color.parseColor("#999999"), Color.WHITE);
            shotBitmap = SysUtils.concatVertically(concatBitmap, text);
            if (!text.isRecycled()) {
                text.recycle();
            }
        }
        return shotBitmap;
    }

    Bitmap createTextBitmap(int width, int height,Paint paint,int textSize,String text,int cY,boolean enableLogo,int textColor,int bgColor){
        // ARGB_4444 keeps alpha at a low bit depth. The passed paint is changed in place,
        // including its text align, so the caller's paint keeps these settings.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        int wp = bitmap.getWidth();
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The text is centred at width/2 and vertically on a 100-pixel band: baseline = (100 -
        // bottom + top) / 2 - top. Example: top -40 and bottom 10 give 25 + 40 = 65.
        int baseline = (100 - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;

        // With the logo, the icon is drawn 50 px left of where the centred text starts, at y 30.
        if (enableLogo) {
            int cX = wp / 2;
            canvas.drawText(text, cX, baseline, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            Bitmap shareIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.sq_share_icom);
            canvas.drawBitmap(shareIcon, cX - textRect.width() / 2 - 50, 30, paint);
        } else {
            canvas.drawText(text, wp / 2, baseline, paint);
        }
        return bitmap;
    }
    public Bitmap createWatermark(int width, int height, int color,Context context, String text) {
        Bitmap bitmap;
        // Returns null for a zero width or height, and the caller then skips the watermark.
        if (width == 0 || height == 0) return null;
        View viewWatermark = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        viewWatermark.setLayoutParams(params);
        bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);// 去除锯齿
//绘制倾斜的文字

        if (width > 1500) {
            // The canvas is tilted -10 degrees when the bitmap is wider than 1500 px and -30
            // degrees otherwise.
            canvas.rotate(-10);
        } else {
            canvas.rotate(-30);
        }
        paint.setColor(color);
        // Rows are 80 dp apart, and their parity, counted from -height, switches the spacing
        // between 180 dp and 150 dp with shifted starts. The loops run 500 px past the edges to
        // fill the corners the rotation uncovers.
        int rowHeight = DensityUtil.dp2px(80.0f);
        boolean evenHeight = true;
        for (int i = -height; i <= height + 500; i = i + rowHeight) {
            evenHeight = (i / rowHeight) % 2 == 0;
            if (evenHeight) {

                int colWidth = DensityUtil.dp2px(180);
                for (float j = -width - 500; j < width; j = j + colWidth) {
                    canvas.drawText(text, j, i, paint);
                }
            } else {
                int colWidth = DensityUtil.dp2px(150);
                for (float j = -width; j < width + 500; j = j + colWidth) {
                    canvas.drawText(text, j, i, paint);
                }
            }
        }
        canvas.save();
        canvas.restore();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewWatermark.setElevation(1.0f);
        }
        return bitmap;
    }

    @Override
    public void onFilterConfirmed(String d1, String d2, boolean isRefresh, String menu, String goods) {

        // Stores the window's dates on the param first, so a later dateRange pass during
        // requestReport can refine them.
        currentParam.startDate = d1;
        currentParam.endDate = d2;


        // For a list param the rows are cleared and matching keys rewritten: SDate1 gets d1,
        // SDate2 gets d2, the exact key SDate gets d2, Goods keys get goods when it is not null,
        // and a PageNum key resets pageNum to 1.
        if (currentParam instanceof ListRequestParam) {
            ListRequestParam listRequestParam = (ListRequestParam) currentParam;
            listRequestParam.tripleList.clear();
            listRequestParam.nestedList.clear();
            listRequestParam.reportItems.clear();
            if (currentParam.paramMap != null) {
                // Replacing values of existing keys during this entrySet loop is not a structural
                // change, so iteration goes on; adding a new key here would make HashMap throw
                // ConcurrentModificationException.
                for (Map.Entry<String, ParamValue> entry : currentParam.paramMap.entrySet()) {
                    String k = entry.getKey();
                    if (k.contains("SDate1")) {
                        ParamValue pv = new ParamValue();
                        pv.text = d1;
                        pv.value = entry.getValue().value;
                        currentParam.paramMap.put(k, pv);
                    } else if (k.contains("SDate2")) {
                        ParamValue pv = new ParamValue();
                        pv.text = d2;
                        pv.value = entry.getValue().value;
                        currentParam.paramMap.put(k, pv);
                    } else if (k.equals("SDate")) {
                        ParamValue pv = new ParamValue();
                        pv.text = d2;
                        pv.value = currentParam.paramMap.get(k).value;
                        currentParam.paramMap.put(k, pv);
                    } else if (k.contains("Goods") && goods != null) {
                        ParamValue pv = new ParamValue();
                        pv.text = goods;
                        pv.value = currentParam.paramMap.get(k).value;
                        currentParam.paramMap.put(k, pv);
                    } else if (k.contains("PageNum")) {
                        listRequestParam.pageNum = 1;
                    }
                }
            }
            LoadingDialog.getInstance().showLoading(this, "正在加载...", this, true);
        }

        // requestReport shows its own loading dialog and starts the reload with the rewritten
        // parameters.
        requestReport();
    }

    @Override
    public InputWin showInputWin(View.OnClickListener listener, String params, String placeholder, Xapplistparam xapplistparam) {
        // The input window is centred over the grid panel and returned so the filter tree can keep
        // a handle to it.
        InputWin win = new InputWin(this, listener, params, placeholder, xapplistparam,true);
        win.showAtLocation(panelView, Gravity.CENTER, 0, 0);
        return win;
    }

    @Override
    public void notifyScrollEvent(int type) {

        // Type 1 opens the goods chooser; any other type opens the vendor chooser.
        if (type == 1) {
            ChooseGoodsWin win = new ChooseGoodsWin(this, true);
            win.showAtLocation(panelView, Gravity.CENTER, 0, 0);
        } else {
            ChooseVenderWin win = new ChooseVenderWin(this, true);
            win.showAtLocation(panelView, Gravity.CENTER, 0, 0);
        }

    }

    @Override
    public DatePickerPopup showWeekPicker(View.OnClickListener listener, String defValue) {
        DatePickerPopup dp = new DatePickerPopup(this, listener, defValue, true,false);
        dp.showAsDropDown(panelView);
        return dp;
    }

    @Override
    public UserList_Land showUserlist(View.OnClickListener listener, UserList_Land.OnUserSelectedListener users, List<TreeNode> datas, List<TreeNode> userItems) {
        UserList_Land userList = new UserList_Land(this, listener, users, datas, userItems);
        userList.showAtLocation(discussImg, Gravity.RIGHT, 0, 0);

        return userList;
    }
    @Override
    public void onNext() {
        // ImgShowWin's next control presses the real next button with showImageAfterLoad set, so
        // the render after that load posts a fresh capture into the open image window.
        if (nextPage != null) {
            showImageAfterLoad = true;
            nextPage.callOnClick();
        }
    }

    @Override
    public void onLast() {
        if (prePage != null) {
            showImageAfterLoad = true;
            prePage.callOnClick();
        }
    }

    @Override
    public void onPageInfoClick() {
        // Runs the page bar's jump or append logic in onClick, with the same automatic capture
        // after the load.
        if (pageRoot != null) {
            showImageAfterLoad = true;
            pageRoot.callOnClick();
        }
    }
    /**
     * Stops the automatic shot that onNext, onLast and onPageInfoClick request.
     */
    @Override
    public void onDismiss() {
        showImageAfterLoad = false;
    }



}
