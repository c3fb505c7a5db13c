/*
 * Shows a paged, pull-to-refresh list of weekly review entries in one of two modes chosen by
 * isOwn: the user's own replies, loaded with loadMyReplies, or a filtered report list. In report
 * mode the parameter set is fetched first with loadSmartReportParam, and showParam then sends the
 * first list query with loadGoodsData. The presenter calls back into the CheckingView methods
 * here: showParam fills the shared params map, and buildQueryString turns that map into the query
 * string sent for each page. pageNum is shared by refresh, load-more and the result callbacks, so
 * page 1 results replace the list and later pages append to it. Filter changes made in
 * TreeCheckWin restart from page 1, while item taps and the back button go to the host activity as
 * ActionEvents.
 */
package com.telnobex.sq.sh.fragment.find;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.PopWin.DatePickerPopup;
import com.telnobex.sq.sh.PopWin.InputWin;
import com.telnobex.sq.sh.PopWin.TreeCheckWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DebriefAdapter;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.presenter.CheckingPresenter;
import com.telnobex.sq.sh.presenter.ReportView2;
import com.telnobex.sq.sh.view2.CheckingView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CheckingView so the presenter can deliver list and parameter results. Implements
 * TreeCheckWin.FilterListener so the filter popup can open input and date pickers anchored under
 * the filter header and report confirmed filters.
 */
public class CheckDebriefFragment extends BaseFragment implements   View.OnClickListener, AdapterView.OnItemClickListener,
        TreeCheckWin.FilterListener, CheckingView {

    /**
     * Inflated only while null and then kept, so a repeated onCreateView reuses the same view tree
     * instead of inflating a new one.
     */
    View rootView;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView textTitle;
    @BindView(R.id.txtvShopPerformTitle)
    TextView txtvShopPerformTitle;
    @BindView(R.id.txtvUpdateTime)
    TextView txtvUpdateTime;
    @BindView(R.id.debrief_lv)
    ListView debrief_lv;
    @BindView(R.id.lltShopPerformHeadRoot)
    LinearLayout lltShopPerformHeadRoot;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;//刷新

    /**
     * Created on the first results. Own mode wraps dataList; report mode builds a new one around
     * reportList on every page-1 result.
     */
    DebriefAdapter adapter;
    Toast toast;
    /**
     * Written to the saved instance state under "isOwn" and restored in onCreateView before
     * bindViews reads it to choose what to load.
     */
    public boolean isOwn = false;//是否是自己的检讨
    /**
     * Created on the first tap on the filter header and reused afterwards; once it exists,
     * updateTitle skips its first placeholder pass.
     */
    TreeCheckWin treeWin;
    /**
     * Filter values keyed by parameter name without the leading "@". Defaults come from showParam,
     * the same map is handed to TreeCheckWin, and buildQueryString and updateTitle read it.
     */
    private Map<String, ParamValue> params = new HashMap<String, ParamValue>();
    private ReportView2 presenter;
    /**
     * Replaced only when the server returns a non-empty list, so an empty response keeps the
     * previous entries.
     */
    private List<Xapplistparam> paramList = new LinkedList<Xapplistparam>();//筛选参数集合
    /**
     * These three flags are only ever set to true, in showParam, and they decide which grey
     * placeholder updateTitle shows.
     */
    boolean hasShopFilter = false;//是否有门店筛选
    boolean hasCateFilter = false;//是否有品类筛选
    boolean hasDateFilter = false;//是否有时间筛选
    /**
     * Rows for own mode, filled by showCheckingList.
     */
    List<CheckingData> dataList = new LinkedList<>();
    /**
     * 1-based page index shared by both modes. Refresh and filter changes reset it to 1 and
     * load-more increments it before requesting. Each error callback decrements it when it is
     * above 1, so the next load-more asks for the failed page again.
     */
    int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The cast requires the host to be Assistant_DailyCheckActivity; the contains check keeps
        // the fragment from being added to its stack twice.
        if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        registerFragment(savedInstanceState);
        // Checked again here because onDestroyView unregisters, and a recreated view runs
        // onCreateView without a new onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_checkdebrief, container, false);
        }

        // The mode must be restored before bindViews, which picks the first request from isOwn.
        if (savedInstanceState != null) {
            isOwn = savedInstanceState.getBoolean("isOwn");
        }

        // Binds the views and issues the first request, so the refresh header and footer below are
        // attached after loading has started.
        bindViews(rootView);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, a fully transparent color int, so the header color and
        // the footer background are transparent.
        header.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(header);

        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(0x21, 0x81, 0xd2));
        footer.setBackgroundColor(Color.alpha(0));
        smart_refresh.setRefreshFooter(footer);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isOwn", isOwn);
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);

        //绑定视图和数据
        presenter = new CheckingPresenter(this);
        presenter.loadOpenDate();
        if (isOwn) {
            textTitle.setText("我的复盘周报");
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", CheckDebriefFragment.this);
            // Own mode requests page pageNum with 10 rows; every loadMyReplies call in this class
            // passes "0" as its first argument.
            presenter.loadMyReplies("0", pageNum, 10);
        }
        // 查看（自己 和 他人）
        else {
            // Both report types show the filter header and request the same parameter set; only
            // the title differs. reportType also supplies the Type query value and the item-event
            // extra.
            if (reportType == 2) {
                textTitle.setText("给我的周复盘");
                lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", CheckDebriefFragment.this);
                // The parameters arrive in showParam, which issues the actual list query; the
                // loading dialog stays up until a later result or error callback dismisses it.
                presenter.loadSmartReportParam("9D44500F072746C197559FB0C212041D", "");
            } else {
                textTitle.setText("查看复盘周报");
                lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", CheckDebriefFragment.this);
                presenter.loadSmartReportParam("9D44500F072746C197559FB0C212041D", "");
            }
        }
        rltBackRoot.setOnClickListener(view1 -> onBackClick(view1));
        // Load-more advances pageNum before requesting, and a failing request steps it back in the
        // error callbacks.
        smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                smart_refresh.setVisibility(View.VISIBLE);
                //获取我的周复盘列表
                if (isOwn) {
                    ++pageNum;
                    presenter.loadMyReplies("0", pageNum, 10);
                }
                //获取周复盘列表
                else {
                    ++pageNum;
                    ParamValue paramValue = new ParamValue();
                    paramValue.text = pageNum + "";
                    params.put("PageNum", paramValue);//刷新
                    String sql = buildQueryString();
                    // Load-more in report mode sends this fixed key, while showParam and
                    // onFilterConfirmed send AppConstants.accessKeyB for page 1.
                    presenter.loadGoodsData("4F98171DB305496D8B2F0C8BA34B6516", sql);
                }
            }
        });
        smart_refresh.setOnRefreshListener(refreshlayout -> refreshData(refreshlayout));
    }

    /**
     * Sends action 100 to the host activity, which must implement OnHelperReadyListener.
     */
    private void onBackClick(View V) {
        ActionEvent actionEvent = new ActionEvent();
        actionEvent.action = 100;
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }

    /**
     * Restarts the current mode at page 1, so the result replaces the shown list instead of
     * appending to it.
     */
    private void refreshData(RefreshLayout refreshlayout) {
        smart_refresh.setVisibility(View.VISIBLE);
        //获取我的周复盘列表
        if (isOwn) {
            pageNum = 1;
            presenter.loadMyReplies("0", pageNum, 10);
        }
        //获取周复盘列表
        else {
            pageNum = 1;
            ParamValue paramValue = new ParamValue();
            paramValue.text = pageNum + "";
            params.put("PageNum", paramValue);//刷新
            String sql = buildQueryString();
            presenter.loadGoodsData("4F98171DB305496D8B2F0C8BA34B6516", sql);
        }
    }

    // 按参数名依次填充查询语句中的参数值
    String buildQueryString() {

        // Each entry is split on "=" and its "@" dropped to get the key, so "@SDate1=[%s]" gives
        // "SDate1". The same template is formatted below, so the array order matches the
        // placeholders.
        String[] paramNames = "@UserID=[%s],@Shops=[%s],@Cates=[%s],@SDate1=[%s],@SDate2=[%s],@PageNum=[%s],@ColName=[%s],@RowID=[%s],@OdbyChr=[%s],@Type=[%s],@OdbyType=[%s],@DataType=[%s],@WeekName=[%s]"
                .split(",");
        String[] paramArray = new String[paramNames.length];
        int index = 0;
        for (String s : paramNames) {
            String paramName = s.split("=")[0].replace("@", "");
            // UserID always comes from AppConstants.mobile, even when params holds a UserID entry.
            if (paramName.equals("UserID")) {
                paramArray[index++] = AppConstants.mobile;
                continue;
            }
            // A missing key becomes an empty string, except Type, which falls back to reportType.
            // With only PageNum=2 set and reportType 1, the result has @PageNum=[2] and @Type=[1],
            // and every other field except UserID is empty. An entry whose text is null is
            // formatted as "null".
            ParamValue pv = params.get(paramName);
            if (pv != null) {
                paramArray[index++] = pv.text;
            } else {
                if (paramName.equals("Type")) {
                    paramArray[index++] = reportType + "";
                } else
                    paramArray[index++] = "";
            }
        }
        // paramArray is passed as the varargs array, one value for each %s.
        return String.format(
                "@UserID=[%s],@Shops=[%s],@Cates=[%s],@SDate1=[%s],@SDate2=[%s],@PageNum=[%s],@ColName=[%s],@RowID=[%s],@OdbyChr=[%s],@Type=[%s],@OdbyType=[%s],@DataType=[%s],@WeekName=[%s]",
                paramArray);
    }

    @Override
    public void showApiError(ApiException e) {
        // Only a later page is rolled back; page 1 stays 1.
        if (pageNum > 1) {
            pageNum--;
        }
        toast = Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT);
        toast.show();
        // Both the refresh and load-more animations are finished, because the failed request may
        // have started from either.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCheckingList(CheckingResBeanList value) {
        LoadingDialog.getInstance().dismissLoading();
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);

        if (pageNum == 1) {
            dataList.clear();
        }
        // Null or empty data adds nothing, so an empty later page leaves the list as it was.
        if (value.getBody().getData() != null && value.getBody().getData().size() > 0)
            dataList.addAll(value.getBody().getData());
        if (adapter == null) {
            adapter = new DebriefAdapter(getContext(), dataList);
            debrief_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The refresh layout is hidden when no rows are loaded, and emp_ll is set as the list's
        // empty view.
        if (dataList.size() < 1) {
            smart_refresh.setVisibility(View.GONE);
        } else {
            smart_refresh.setVisibility(View.VISIBLE);
        }
        debrief_lv.setEmptyView(emp_ll);
        debrief_lv.setOnItemClickListener(this);
    }

    @Override
    public void showError(String error) {
        if (pageNum > 1) {
            pageNum--;
        }
        LoadingDialog.getInstance().dismissLoading();
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
    }


    @Override
    public void showParam(Data value) {
        // Reads the server's parameter list into default filter values and records which filter
        // kinds exist, then sends the report query.
        if (value.getxAPPListParam() != null && value.getxAPPListParam().size() > 0) {
            paramList.clear();
            paramList.addAll(value.getxAPPListParam());
        }
        ParamValue pv;
        if (value.getxAPPListParam() != null) {
            for (Xapplistparam param : value.getxAPPListParam()) {
                // 是否显示
                if (param.getIs_Select().equals("1")) {
                    // Only parameters with Is_Select "1" get an entry. Both the key and pv.value
                    // are the name without "@", and pv.text holds the default; for example,
                    // ParamChr "@Shops" gives params["Shops"] with value "Shops" and the default
                    // as text.
                    pv = new ParamValue();
                    pv.value = param.getParamChr().replace("@", "");
                    pv.text = param.getDefaultV();
                    params.put(param.getParamChr().replace("@", ""), pv);
                }
                // Parameter ID "7" sets the shop flag, "13" the category flag, and "4" or "5" the
                // date flag. The flags are never cleared, so they add up across repeated parameter
                // loads.
                if (param.getParamID().equals("7"))
                    hasShopFilter = true;
                if (param.getParamID().equals("13"))
                    hasCateFilter = true;
                // 时间
                if (param.getParamID().equals("4") || param.getParamID().equals("5")) {
                    hasDateFilter = true;
                }
            }
        }
        // PageNum is sent empty here unless a refresh, load-more or filter change has already put
        // it into params.
        String sql = buildQueryString();
        presenter.loadGoodsData(AppConstants.accessKeyB, sql);

        // The filter header becomes clickable only after the parameters have loaded, because the
        // popup is built from paramList.
        lltShopPerformHeadRoot.setOnClickListener(this);
    }

    @Override
    public void showParamError(String title) {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Rows for report mode, kept apart from dataList but shown through the same adapter field.
     */
    private List<CheckingData> reportList = new LinkedList<CheckingData>();
    /**
     * Defaults to 1; bindViews gives 2 its own title.
     */
    public int reportType = 1;

    @Override
    public void showGoodsData(CheckingResBeanList value) {

        LoadingDialog.getInstance().dismissLoading();
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);

        if (pageNum == 1) {
            reportList.clear();
        }
        if (value.getBody().getData() != null)
            reportList.addAll(value.getBody().getData());
        // 更新标题栏
        updateTitle();
        // 更新item
        if (adapter != null && pageNum != 1)
            adapter.notifyDataSetChanged();
        else {
            adapter = new DebriefAdapter(getContext(), reportList);
            debrief_lv.setAdapter(adapter);
        }

        if (reportList.size() < 1)
            smart_refresh.setVisibility(View.GONE);
        else
            smart_refresh.setVisibility(View.VISIBLE);

        debrief_lv.setEmptyView(emp_ll);
        debrief_lv.setOnItemClickListener(this);
    }


    /**
     * Builds the filter header text and the date range from params. The first pass runs only
     * before the popup exists. With no usable shop entry it shows a grey placeholder for the first
     * filter kind present, shops first; otherwise it shows the shop's value. The second pass runs
     * whenever that still leaves the title empty.
     */
    void updateTitle() {
        // 更新标题栏
        ParamValue shops = null, dept = null;
        ParamValue sDate1 = null, sDate2 = null;
        String title1 = "";
        try {
            shops = params.get("Shops");
            dept = params.get("Cates");
            sDate2 = params.get("SDate2");
            sDate1 = params.get("SDate1");
        } catch (Exception ex) {
        }
        if (treeWin == null) {
            // A shop entry counts as unset when its text is empty or "9999", or when its value is
            // "门店列表".
            if (shops == null || shops.text.equals("") || shops.value.equals("门店列表") || shops.text.equals("9999")) {
                if (hasShopFilter || paramList == null) {
                    title1 = "筛选门店";
                    txtvShopPerformTitle.setTextColor(0xFF999999);
                    lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                } else {
                    if (hasCateFilter) {
                        title1 = "筛选类别";
                        txtvShopPerformTitle.setTextColor(0xFF999999);
                        lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                    } else if (hasDateFilter) {
                        title1 = "筛选时间";
                        txtvShopPerformTitle.setTextColor(0xFF999999);
                        lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (shops != null)
                    title1 = shops.value;
            }
        }
        // Second pass: try the shop value, then the category value. When hasShopFilter is set, the
        // shop placeholder overrides either one. The category and date placeholders appear only
        // when their params entries are missing.
        if (title1 == null || title1.equals("")) {
            if (shops != null)
                title1 = shops.value;
            if (title1.equals("")) {
                if (dept != null)
                    title1 = dept.value;
                if (hasShopFilter || paramList == null) {
                    title1 = "筛选门店";
                    txtvShopPerformTitle.setTextColor(0xFF999999);
                    lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                } else {
                    if (hasCateFilter && dept == null) {
                        title1 = "筛选类别";
                        txtvShopPerformTitle.setTextColor(0xFF999999);
                        lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                    } else if (hasDateFilter && sDate1 == null && sDate2 == null) {
                        title1 = "筛选时间";
                        txtvShopPerformTitle.setTextColor(0xFF999999);
                        lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Joins SDate1 and " + SDate2", leaving out SDate2 when SDate1 already contains it, then
        // turns "-" into "." and "+" into "-". For example, "a-b" and "c-d" become "a.b - c.d".
        if (hasDateFilter) {
            try {
                String title = "";
                if (sDate1 != null) {
                    title = sDate1.text + "";
                }
                // 结束时间不为空且不包含在开始时间中时拼接
                if (sDate2 != null && !title.contains(sDate2.text)) {
                    title += " + " + sDate2.text;
                }
                txtvUpdateTime.setText(title.replace("-", ".").replace("+", "-"));
            } catch (Exception ex1) {
            }
        }
        txtvShopPerformTitle.setText(title1.trim());
    }


    @Override
    public void showGoodsDataError(String s) {
        if (pageNum > 1) {
            pageNum--;
        }
        LoadingDialog.getInstance().dismissLoading();
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
        toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void processMessage(Message message) {

    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ActionEvent event = new ActionEvent();
        event.type = 1;

        CheckingData checkingData = (CheckingData) adapter.getItem(position);

        if (checkingData.getDatatype() == 1) {
            event.kind = 1;
        } else {
            event.kind = 2;
        }

        event.extra = reportType;

        if (reportType == 1)
            event.name = checkingData.getReal_name();

        if (isOwn) {
            event.value = 2;
            event.data = ((CheckingData) parent.getAdapter().getItem(position)).getReplayId() + "";
        } else {
            event.value = 3;
            event.data = ((CheckingData) parent.getAdapter().getItem(position)).getId() + "";
        }

        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    @Override
    public void onCommentAdded(CheckingResBean value) {

    }

    @Override
    public void onCommentDeleted(CheckingResBean value) {

    }

    @Override
    public void showSolutionList(CheckingResBeanList value) {

    }

    @Override
    public void showWeekListError(String warning) {

    }

    @Override
    public void showReport(CheckingResBean value) {

    }

    @Override
    public void deleteCheckingList(CheckingResBeanList value) {

    }

    @Override
    public void showOpenStateError(String message) {

    }

    @Override
    public void showDateSet(CheckingResBean value) {

    }

    @Override
    public void showWeekList(CheckingResBeanList value) {

    }

    @Override
    public void showUpdateReportError(String s) {

    }

    @Override
    public void onReportUpdated(CheckingResBean value) {

    }

    @Override
    public void showSaveReportError(String empty) {

    }

    @Override
    public void showReportError(CheckingResBean value) {

    }

    @Override
    public void showDeleteCommentError(String loadError) {

    }

    @Override
    public void showOpenState(CheckingResBean value) {

    }

    @Override
    public void showDateSetError(String success) {

    }

    @Override
    public void onReportSaved(CheckingResBean value) {

    }

    @Override
    public void showSolutionListError(String text) {
    }

    @Override
    public void showPlanError(String week) {

    }


    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * Releases the presenter and unregisters from EventBus. bindViews creates a new presenter and
     * onCreateView registers again if the view is recreated.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels a toast that is still showing so it does not outlive the view.
        if (toast != null)
            toast.cancel();
        super.onDestroyView();
    }

    /**
     * Only the filter header is handled. The popup is built once from paramList and params and
     * then shown again on later taps.
     */
    @Override
    public void onClick(View view) {

        if (R.id.lltShopPerformHeadRoot == view.getId()) {
            if (treeWin == null) {
                treeWin = new TreeCheckWin(getContext(), paramList, params, 0);
                treeWin.setListener(this);
            }
            treeWin.showAsDropDown(lltShopPerformHeadRoot);

        }
    }


    /**
     * Delivered on the main thread. When total is 1, reloads the own-replies list from page 1
     * without showing the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreeRenderData data) {

        if (data.total == 1) {

            pageNum = 1;
            presenter.loadMyReplies("0", pageNum, 10);

        }
    }

    /**
     * The arguments are not read. The query is rebuilt from params, the same map given to
     * TreeCheckWin, with PageNum reset to 1, so the result replaces the list.
     */
    @Override
    public void onFilterConfirmed(String type, String value, boolean checked, String sDate1, String eDate1) {


        LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", CheckDebriefFragment.this);
        pageNum = 1;
        ParamValue paramValue = new ParamValue();
        paramValue.text = pageNum + "";
        params.put("PageNum", paramValue);
        String sql = buildQueryString();
        presenter.loadGoodsData(AppConstants.accessKeyB, sql);

    }

    /**
     * Opens a text input anchored under the filter header at the popup's request and returns it to
     * the caller.
     */
    @Override
    public InputWin openInputWin(View.OnClickListener listener, String type, String hintValue, Xapplistparam param) {

        InputWin win = new InputWin(getContext(), listener, type, hintValue, param, false);
        win.showAsDropDown(lltShopPerformHeadRoot);

        return win;
    }

    /**
     * Opens a date picker anchored under the filter header and returns it to the caller.
     */
    @Override
    public DatePickerPopup openWeekPicker(View.OnClickListener listener, String type) {

        DatePickerPopup picker = new DatePickerPopup(getContext(), listener, type, false);
        picker.showAsDropDown(lltShopPerformHeadRoot);

        return picker;

    }
}
