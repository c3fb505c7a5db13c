/*
 * Shows rectification statistics at three drill-down depths chosen by flag: 0 is the top-level
 * list, 1 narrows to one shop, and 2 lists individual records for one shop and sheet, with paging.
 * The depth, shop, sheet, date range and inspection-type filter come from the saved bundle or from
 * the inherited actionEvent. initViews then binds the views and calls updateTimeAndItems, which
 * sets the headers and icons and starts loadData. loadData asks InspectionPresenter for the
 * current depth's data, and the CruiseShopView callbacks below fill the list and close the loading
 * dialog. Header taps, the date pickers, the type popup and pull-to-refresh change the shared
 * query fields (sortField, sortIndex, fromTime, toTime, stateFilter, pageIndex) and reload. Row
 * taps send ActionEvents to the host activity to open the next depth or a problem's detail.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.sh.PopWin.WrapListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.StatisticsAdapter;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the headers and for the callback given to StatisticsAdapter.
 * It is the item-click listener for both the record list and the type popup. As BackPressListener,
 * a back press while loading only closes the loading dialog.
 */
public class RetifictionStatiFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CruiseShopView, DialogCallbacks.BackPressListener {

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.state_tv)
    TextView state_tv;

    @BindView(R.id.item_tv_1)
    TextView item_tv_1;
    @BindView(R.id.item_tv_2)
    TextView item_tv_2;
    @BindView(R.id.item_tv_3)
    TextView item_tv_3;
    @BindView(R.id.item_tv_4)
    TextView item_tv_4;
    @BindView(R.id.item_rl_1)
    RelativeLayout item_rl_1;
    @BindView(R.id.item_rl_2)
    RelativeLayout item_rl_2;
    @BindView(R.id.item_rl_3)
    RelativeLayout item_rl_3;
    @BindView(R.id.item_rl_4)
    RelativeLayout item_rl_4;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.retifiction_lv)
    ListView retifiction_lv;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Inflated once and reused when the view is recreated; onDestroyView detaches it from its
     * parent so onCreateView can return it again.
     */
    private View rootView;

    /**
     * This value must equal the class's full name, because it is sent as event.fragmentName when
     * drilling down.
     */
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.cruiseshop.RetifictionStatiFragment";

    /**
     * Context captured in onAttach, used for dialogs, adapters, toasts and the loading indicator.
     */
    private Context context;

    /**
     * Created in initViews with this fragment as the view that receives its results.
     */
    private InspectionPresenter presenter;
    /**
     * Shared by initViews and both date pickers; each tap on the date label resets it to today
     * before parsing fromTime into it.
     */
    private Calendar calendar;
    /**
     * Range bounds as yyyy-MM-dd strings. Both must be non-null before updateTimeAndItems runs,
     * because the label calls replace on each.
     */
    private String fromTime, toTime;
    /**
     * Kept so onItemClick can dismiss it; a new popup is built on every tap of the type label.
     */
    private WrapListWin popWin;

    /**
     * Header texts indexed by flag, one row per depth and one entry per column item_tv_1 to
     * item_tv_4, so flag has to stay within 0 to 2.
     */
    private String[][] itemTitles = new String[][]{
            {"门店", "整改任务", "整改率", "完成时效(h)"}
            , {"评分表", "整改任务", "整改率", "完成时效(h)"}
            , {"日期", "整改项", "扣分", "完成时效(h)"}
    };

    /**
     * One-based page number. Only the depth-2 request sends it, and each filter, sort, range or
     * refresh change resets it to 1 so showCorrectStatic3rd clears the list before appending.
     */
    private int pageIndex = 1;

    /**
     * Rows per page, sent only with the depth-2 request.
     */
    private int pageSize = 15;

    /**
     * Server sort names addressed by index in sortBy. onClick picks the index per column and
     * depth; for example, column 3 uses index 1 at depth 2 but index 0 at the other depths.
     */
    private String[] sortKeys = new String[]{"finishRate", "score", "gmtCreate","avgHours","items"};

    /**
     * Filled from the incoming event or the bundle. shopId narrows the depth-1 and depth-2
     * requests, sheepId narrows depth 2, and shopName prefixes the title.
     */
    public String shopId = "", shopName = "", sheepId = "";

    /**
     * Drill-down depth 0, 1 or 2. It chooses the header row, the presenter request, which columns
     * sort, and whether load-more is enabled.
     */
    public int flag = 0;

    /**
     * Becomes "2" once a start date is accepted, and showEndDatePicker opens the end picker only
     * in that state. Nothing in this class sets it back to "1".
     */
    private String dateState = "1";

    /**
     * Rows for depths 0 and 1, replaced as a whole by each successful response.
     */
    private List<CruiseShopData> shopList = new LinkedList<>();

    // 合并后的整改数据列表
    private List<DataChart> classList = new LinkedList<>();

    /**
     * Starts empty, so the first request at depths 0 and 1 goes out with no sort field; depth 2
     * sets it to gmtCreate in updateTimeAndItems.
     */
    private String sortField = "";
    /**
     * Inspection-type filter id, one of 0 to 3, matching the popup option ids and updateStateText.
     * It is saved under the key selCateID and passed on through event.category when drilling down.
     */
    private int stateFilter=0;

    /**
     * Index into sortOrders, where 0 is desc and 1 is asc. sortBy shows sortDrawables[sortIndex +
     * 1], so descending shows sort_down and ascending shows sort_up.
     */
    private int sortIndex = 0;

    private String[] sortOrders = new String[]{"desc", "asc"};

    // List adapter
    StatisticsAdapter shopAdapter;

    /**
     * Index 0 is the neutral icon, 1 is down and 2 is up. initViews sets their bounds because
     * setCompoundDrawables draws nothing for a drawable whose bounds were never set.
     */
    Drawable[] sortDrawables = new Drawable[3];

    /**
     * Built once, on the first popup. The list order (0, 1, 3, 2) differs from the numeric ids, so
     * a selection is read through getId and not by position.
     */
    private List<CollegeData> stateOptions = new LinkedList<>();

    @Override
    public void onAttach(Context activity) {

        super.onAttach(activity);

        // Stored before any dialog or adapter that needs it is created.
        context = activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Adds this fragment to the host's fragmentStack only once, so recreating it does not push
        // a duplicate entry.
        if (getActivity() instanceof Assistant_CruiseShopActivity && !((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }

        // Guarded because EventBus throws when an already registered subscriber registers again;
        // onDestroy holds the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(RetifictionStatiFragment.this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates and initialises only the first time. Later calls return the cached view with
        // its list and query fields untouched.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_retifiction, container, false);

            // A saved bundle takes priority over the opening event, read with the keys that
            // onSaveInstanceState writes.
            if (null != savedInstanceState) {
                flag = savedInstanceState.getInt("flag");
                shopId = savedInstanceState.getString("shopId");
                sheepId = savedInstanceState.getString("sheepId");

                fromTime = savedInstanceState.getString("mFromtime");
                toTime = savedInstanceState.getString("mTotime");
                shopName = savedInstanceState.getString("shopName");
                stateFilter=savedInstanceState.getInt("selCateID");
            } else {
                // Without a bundle the state comes from the inherited actionEvent that opened this
                // fragment, which this code reads without a null check.
                flag = actionEvent.mode;

                if (null != actionEvent.value) {
                    // The value has the form "id,name". If there is no comma, only shopId is set
                    // and shopName keeps its current value.
                    String[] mShopInfo = ((String) actionEvent.value).split(",");
                    if (mShopInfo.length > 1) shopName = mShopInfo[1];
                    shopId = mShopInfo[0];
                }
                if (null != actionEvent.extra) {
                    sheepId = (String) actionEvent.extra;
                }
                if (null != actionEvent.startData) {
                    fromTime = (String) actionEvent.startData;
                }
                if (null != actionEvent.endData) {
                    toTime = (String) actionEvent.endData;
                }

                if(null!=actionEvent.category){
                    // category is unboxed as an Integer, so the sender has to store an Integer
                    // there, as onClick does.
                    stateFilter=(Integer)actionEvent.category;
                }

            }

            // Must run after the fields above are set, because initViews ends by sending the first
            // request built from them.
            initViews(rootView);

            // Header
            MaterialHeader mMaterialHeader = new MaterialHeader(getContext());
            mMaterialHeader.setPrimaryColors(Color.alpha(0));
            refresh_smart.setRefreshHeader(mMaterialHeader);

            // Footer
            com.scwang.smartrefresh.layout.footer.BallPulseFooter colorFooter = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
            colorFooter.setPrimaryColors(Color.rgb(33, 129, 210));
            colorFooter.setBackgroundColor(Color.alpha(0));

            ClassicsFooter mClassicsFooter = new ClassicsFooter(getContext());
            mClassicsFooter.setPrimaryColor(Color.rgb(255, 255, 255));
            mClassicsFooter.setBackgroundColor(Color.alpha(0));
            refresh_smart.setRefreshFooter(mClassicsFooter);

        }

        return rootView;
    }


    private void initViews(View v) {

        // Binds the @BindView fields; every view access after this point depends on it running
        // first.
        ButterKnife.bind(this, v);

        presenter = new InspectionPresenter(this);

        rltBackRoot.setOnClickListener(this);
        time_tv.setOnClickListener(this);
        state_tv.setOnClickListener(this);
        item_rl_1.setOnClickListener(this);
        item_rl_2.setOnClickListener(this);
        item_rl_3.setOnClickListener(this);
        item_rl_4.setOnClickListener(this);

        // A non-empty shopName gets a trailing dash before the label. This changed value is what
        // onSaveInstanceState stores and what the depth-1 drill-down passes on.
        if(!TextUtils.isEmpty(shopName))  shopName+="-";
        txtvTitle.setText(shopName + "整改统计");

        sortDrawables[0] = getContext().getResources().getDrawable(R.drawable.sort_none);
        sortDrawables[1] = getContext().getResources().getDrawable(R.drawable.sort_down);
        sortDrawables[2] = getContext().getResources().getDrawable(R.drawable.sort_up);

        sortDrawables[0].setBounds(0, 0, sortDrawables[0].getMinimumWidth(), sortDrawables[0].getMinimumHeight());
        sortDrawables[1].setBounds(0, 0, sortDrawables[1].getMinimumWidth(), sortDrawables[1].getMinimumHeight());
        sortDrawables[2].setBounds(0, 0, sortDrawables[2].getMinimumWidth(), sortDrawables[2].getMinimumHeight());

        // this week
        if (0 == flag && flag!=3) {
            // Depth 0 always resets the range to the last seven days, meaning today and the six
            // days before it, even if a bundle or event supplied a range. Deeper depths keep the
            // range they were given.
            calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            toTime = sdf.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            fromTime = sdf.format(calendar.getTime());
        }

        // 更新状态
        updateStateText();

        // Its last step issues the first load.
        updateTimeAndItems();

    }

    private void updateStateText(){
        // Any stateFilter outside 0 to 3 leaves the label unchanged.
        if(stateFilter==0) state_tv.setText("全部");
        else if(stateFilter==1) state_tv.setText("巡检");
        else if(stateFilter==2) state_tv.setText("临检");
        else if(stateFilter==3) state_tv.setText("自检");
    }

    private void updateTimeAndItems(){
        // 日期
        time_tv.setText((fromTime.replace("-", ".")) + "-" + (toTime.replace("-", ".")));

        // 标题
        item_tv_1.setText(itemTitles[flag][0]);
        item_tv_2.setText(itemTitles[flag][1]);
        item_tv_3.setText(itemTitles[flag][2]);
        item_tv_4.setText(itemTitles[flag][3]);

        // At depths 0 and 1 only the last two columns sort, so the first two get no icon.
        // Load-more stays off because those responses replace the whole list.
        if (0 == flag || 1 == flag) {
            item_tv_1.setCompoundDrawables(null, null, null, null);
            item_tv_2.setCompoundDrawables(null, null, null, null);

            item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
            item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);

            refresh_smart.setEnableLoadmore(false);
        } else {
            // At depth 2 all four columns sort. The first column starts with the descending icon
            // to match the default gmtCreate sort, set below with sortIndex 0.
            item_tv_1.setCompoundDrawables(null, null, sortDrawables[1], null);
            item_tv_2.setCompoundDrawables(null, null, sortDrawables[0], null);
            item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
            item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);

            refresh_smart.setEnableLoadmore(true);
        }

        // Setting the listeners here means each later call replaces them rather than adding more.
        refresh_smart.setOnRefreshListener(refreshLayout -> RetifictionStatiFragment.this.onRefresh(refreshLayout));

        refresh_smart.setOnLoadmoreListener(refreshLayout -> RetifictionStatiFragment.this.onLoadMore(refreshLayout));

        if (flag == 2) {
            sortField = "gmtCreate";
        }
        loadData();
    }

    /**
     * 刷新
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Restarting at page 1 makes a depth-2 response clear classList before it adds rows.
        pageIndex = 1;

        loadData();
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Advances the page so showCorrectStatic3rd appends instead of clearing; only depth 2
        // enables load-more and sends the page.
        pageIndex++;

        loadData();
    }

    private void loadData() {

        // Each handled response and showApiError close this dialog. A back press calls
        // DoBackPress, which closes it without cancelling the request.
        LoadingDialog.getInstance().showLoading(context, "加载中...", RetifictionStatiFragment.this::DoBackPress);

        // Depth 0 sends only range, sort and filter, depth 1 adds shopId, and depth 2 adds sheepId
        // plus paging.
        if (flag == 0) {
            presenter.selectCorrectStatic1st(fromTime, toTime, sortField, sortOrders[sortIndex],stateFilter);
        } else if (flag == 1) {
            presenter.selectCorrectStatic2nd(fromTime, toTime, sortField, sortOrders[sortIndex], shopId,stateFilter);
        } else {
            presenter.selectCorrectStatic3rd(fromTime, toTime, sortField, sortOrders[sortIndex], shopId, sheepId,pageIndex,pageSize,stateFilter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onCreateView.
        outState.putInt("flag", flag);

        outState.putInt("selCateID", stateFilter);
        outState.putString("sheepId", sheepId);

        outState.putString("shopId", shopId);
        outState.putString("mFromtime", fromTime);
        outState.putString("mTotime", toTime);

        outState.putString("shopName", shopName);
    }

    @Override
    public void onPause() {
        // onPause, onStop and onDetach only defer to the superclass.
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
        // Matches the guarded registration in onCreate.
        EventBus.getDefault().unregister(RetifictionStatiFragment.this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void DoBackPress() {
        // Only closes the loading indicator; the pending request still completes and its callback
        // updates the list.
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * 排序
     */
    public void sortBy(int index, TextView v) {

        // 同一个按钮点击，只切换升序 / 降序
        if (sortField.equals(sortKeys[index])) {
            // Tapping the active column flips between desc (0) and asc (1). For example, a first
            // tap on a new column gives sortIndex 0 with sortDrawables[1]; a second tap gives 1
            // with sortDrawables[2].
            sortIndex = sortIndex > 0 ? 0 : 1;

            v.setCompoundDrawables(null, null, sortDrawables[sortIndex + 1], null);
        } else {
            // 切换到新的排序字段
            sortField = sortKeys[index];

            // A newly chosen column always starts descending.
            sortIndex = 0;

            v.setCompoundDrawables(null, null, sortDrawables[sortIndex + 1], null);
        }

        // Every caller resets pageIndex first, because a new order restarts paging. sortBy updates
        // only the tapped header's icon, and callers clear the others.
        loadData();
    }

    @Override
    public void onClick(View v) {

        if (R.id.rltBackRoot == v.getId()) {
            ActionEvent event = new ActionEvent();
            // Back is handed to the host, which must implement OnHelperReadyListener, as an
            // ActionEvent of type 36.
            event.type = 36;

            // 发送消息
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        }

        else if (R.id.item_rl_1 == v.getId()) {
            // The first two columns sort only at depth 2 and do nothing at other depths; column 1
            // uses gmtCreate (index 2) and column 2 uses items (index 4).
            if (flag == 2) {
                pageIndex = 1;
                // 根据日期排序
                sortBy(2, item_tv_1);

                // The other three headers go back to the neutral icon, so only the active column
                // shows a direction.
                item_tv_2.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            }
        }

        else if (R.id.item_rl_2 == v.getId()) {
            if (flag == 2) {
                pageIndex = 1;
                // 根据整改项排序
                sortBy(4, item_tv_2);

                item_tv_1.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            }
        }

        else if (R.id.item_rl_3 == v.getId()) {
            // Column 3 sorts by score (index 1) at depth 2 and by finishRate (index 0) otherwise.
            // At depths 0 and 1 only column 4 needs its icon cleared, since the first two columns
            // have none.
            pageIndex = 1;
            if (flag == 2) {
                // 根据扣分排序
                sortBy(1, item_tv_3);

                item_tv_2.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_1.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            } else {
                // 根据完成度排序
                sortBy(0, item_tv_3);
                item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            }
        }

        else if (R.id.item_rl_4 == v.getId()) {
            // Column 4 sorts by avgHours (index 3) at every depth.
            pageIndex = 1;
            if (flag == 2) {
                // 根据完成时效排序
                sortBy(3, item_tv_4);

                item_tv_2.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_1.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
            } else {
                // 根据完成时效排序
                sortBy(3, item_tv_4);
                item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
            }
        }

        else if (R.id.item_tv_1 == v.getId()) {

            // At depth 0 a tap opens depth 1. The view's tag and its R.id.decode tag are joined as
            // "id,name", which the next instance's onCreateView splits into shopId and shopName.
            if (flag == 0) {
                ActionEvent event = new ActionEvent();
                event.type = 7;
                event.fragmentName = RetifictionStatiFragment.CLASS_NAME;
                event.mode = 1;
                event.value = v.getTag() + "," + v.getTag(R.id.decode);
                event.startData = fromTime;
                event.endData = toTime;
                event.category=stateFilter;

                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }

            else if (flag == 1) {
                // At depth 1 a tap opens depth 2 for the same shop. The view's tag goes into extra
                // and becomes sheepId; range and type filter are carried along so the next depth
                // queries the same window.
                ActionEvent event = new ActionEvent();
                event.type = 7;
                event.fragmentName = RetifictionStatiFragment.CLASS_NAME;
                event.mode = 2;
                event.value = shopId + "," + shopName;
                event.extra = v.getTag();

                event.startData = fromTime;
                event.endData = toTime;
                event.category=stateFilter;

                // 发送消息
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }

        else if (R.id.time_tv == v.getId()) {
            // Marks the label as selected while choosing; resetTimeSelected clears this when the
            // end picker closes.
            time_tv.setSelected(true);

            calendar = Calendar.getInstance();

            try {
                // If fromTime cannot be parsed, the exception is swallowed and the picker opens on
                // today.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(fromTime));
            } catch (Exception e) {

            }

            // 显示日期
            DateSetListener startDateSetListener = new DateSetListener(RetifictionStatiFragment.this);
            // Mode "1" makes the first onDateSet store a pending start. startTime is preset to
            // fromTime, so an end date chosen without a new start is checked against the current
            // start.
            startDateSetListener.mode = "1";
            startDateSetListener.startTime = fromTime;
            DatePickerDialog startDateDialog = new DatePickerDialog(context, 0, startDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // On OK the date-set callback runs before this dismissal, so dateState may already be
            // "2" and showEndDatePicker continues. On a cancel while dateState is still "1", no
            // end picker follows.
            startDateDialog.setOnDismissListener(dialog -> RetifictionStatiFragment.this.showEndDatePicker(startDateSetListener, dialog));
            startDateDialog.show();
        }

        else if (R.id.state_tv == v.getId()) {

            int width = (int) getResources().getDimension(R.dimen.dp_120);
            int itemHeight = (int) getResources().getDimension(R.dimen.dp_40);

            // Each option's id is the stateFilter value it selects.
            if (stateOptions.size() < 1) {

                CollegeData collegeData = new CollegeData();

                collegeData.setId("0");
                collegeData.setName("全部");
                stateOptions.add(collegeData);

                collegeData = new CollegeData();

                collegeData.setId("1");
                collegeData.setName("巡检");
                stateOptions.add(collegeData);

                collegeData = new CollegeData();
                collegeData.setId("3");
                collegeData.setName("自检");
                stateOptions.add(collegeData);

                collegeData = new CollegeData();

                collegeData.setId("2");
                collegeData.setName("临检");
                stateOptions.add(collegeData);

            }

            state_tv.setSelected(true);

            // 显示菜单
            popWin = new WrapListWin(context, stateOptions, null, width, stateOptions.size() * itemHeight, this::onItemClick);
            // Highlights the current filter by its id as a string.
            popWin.setSelectedId(""+stateFilter);
            popWin.setOnDismissListener(() -> RetifictionStatiFragment.this.resetStateSelected());
            popWin.showAsDropDown(state_tv, 0, -20);
        }

    }

    /**
     * 显示结束日期选择
     */
    private void showEndDatePicker(DateSetListener startDateSetListener, DialogInterface dialog) {
        // Runs on every dismissal of the start picker but continues only while dateState is "2".
        // It reuses the same listener switched to mode "2", so startTime still holds the pending
        // start.
        if (dateState.equals("2")) {
            startDateSetListener.mode = dateState;
            try {
                // Opens on the current end date; if toTime cannot be parsed, it keeps the date the
                // start picker opened on.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(toTime));
            } catch (Exception egt) {

            }
            DatePickerDialog dateDialog = new DatePickerDialog(context, 0, startDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Clears the label's selected state once the end picker closes, whether it was
            // confirmed or cancelled.
            dateDialog.setOnDismissListener(d -> RetifictionStatiFragment.this.resetTimeSelected(d));
            dateDialog.show();
        }
    }

    private void resetTimeSelected(DialogInterface d) {
        time_tv.setSelected(false);
    }

    private void resetStateSelected() {
        state_tv.setSelected(false);
    }

    /**
     * Static and holding only a WeakReference, so an open picker does not keep the fragment alive.
     * If the fragment is gone when a date is set, the callback does nothing.
     */
    public static class DateSetListener implements DatePickerDialog.OnDateSetListener {

        /**
         * "1" while picking the start and "2" while picking the end; showEndDatePicker switches
         * it.
         */
        public String mode = null;

        /**
         * Pending start as yyyy-MM-dd; it is committed to fromTime only when a valid end is
         * chosen.
         */
        public String startTime = null;

        public WeakReference<RetifictionStatiFragment> fragmentRef;

        public DateSetListener(RetifictionStatiFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            RetifictionStatiFragment fragment = fragmentRef.get();

            if (null != fragment) {
                Calendar cal = Calendar.getInstance();

                // The picker's month is zero-based, as Calendar.set expects.
                cal.set(year, month, dayOfMonth);

                Date d = cal.getTime();

                java.text.DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

                // Picking the start date only holds it as a pending start. fromTime, the label and
                // the data reload wait until an end date is accepted.
                if ("1".equals(mode)) {

                    fragment.dateState = "2";

                    startTime = format1.format(d);

                } else if ("2".equals(mode)) {

                    String tempEndTime = format1.format(d);

                    // Dates become yyyyMMdd integers, so numeric order equals calendar order. For
                    // example, the 3rd against the 5th of the same month gives an end number 2
                    // below the start.
                    int temp1 = Integer.parseInt((tempEndTime).replace("-", ""));

                    // Without a pending start nothing changes.
                    if (TextUtils.isEmpty(startTime)) return;

                    int temp2 = Integer.parseInt((startTime).replace("-", ""));

                    // An end before the start shows an alert and leaves the range, label and data
                    // as they were; equal dates are accepted.
                    if (temp1 < temp2) {
                        new android.support.v7.app.AlertDialog.Builder(fragment.context)
                                .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();

                                    }
                                }).show();

                        return;
                    }

                    // Both bounds are committed together only here, followed by page 1 and a
                    // reload.
                    fragment.fromTime = startTime;
                    fragment.toTime = "" + format1.format(d);
                    fragment.pageIndex = 1;

                    fragment.time_tv.setText((fragment.fromTime.replace("-", ".")) + "-" + (fragment.toTime.replace("-", ".")));

                    fragment.loadData();
                }
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.retifiction_lv) {

            // Opens the problem behind a record row, sending its ids as an ActionEvent of type 10
            // that targets ProblemRectFragment.
            ActionEvent event = new ActionEvent();
            event.type = 10;
            event.fragmentName = ProblemRectFragment.CLASS_NAME;
            // Record rows are clickable only after showCorrectStatic3rd has attached this listener
            // to the list.
            DataChart tempData = (DataChart) (parent.getAdapter().getItem(position));

            event.mainId = tempData.getMainId();
            event.problemId = tempData.getProblemId();
            event.createUserId = tempData.getCreateUserId();

            // 发送消息
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        }

        else if (parent.getId() == R.id.more_shop_lv) {

            // A type filter was chosen. This closes the popup, stores the option's id as
            // stateFilter, shows its name and reloads from page 1.
            popWin.dismiss();

            CollegeData collegeData = (CollegeData) parent.getAdapter().getItem(position);

            // The parse succeeds because every option id is a digit string built in onClick.
            stateFilter=Integer.parseInt(collegeData.getId());

            state_tv.setText(collegeData.getName());

            pageIndex = 1;

            loadData();
        }

    }

    /**
     * 刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {

        // Any RefreshEvent2 posted on the bus reloads the current depth from page 1 on the main
        // thread, where the view updates have to run.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void showApiError(ApiException apiEx) {
        // Stops both refresh animations, hides the refresh layout with emp_ll as the list's empty
        // view, closes the loading dialog and shows the server message. The rows already held in
        // shopList and classList are left in place.
        refresh_smart.finishLoadmore();
        refresh_smart.finishRefresh();
        this.retifiction_lv.setEmptyView(emp_ll);
        refresh_smart.setVisibility(View.GONE);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, apiEx.getErrorMessage());
    }


    // API Response -----------------------------------------

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Callbacks with empty bodies leave the screen unchanged. Among the response callbacks, only
     * showCruiseShopResList, showCorrectStatic2nd, showCorrectStatic3rd and showApiError act.
     */
    @Override
    public void showCruiseShopRes(CruiseShopBeanRes resExtra) {

    }

    /**
     * Replaces shopList with the response and builds a fresh adapter wired to onClick, which gives
     * row taps the drill-down branch. A null response, a non-zero code or null data only ends the
     * spinners and the dialog, keeping the old rows.
     */
    @Override
    public void showCruiseShopResList(CruiseShopBeanResList resExtra) {

        refresh_smart.finishLoadmore();
        refresh_smart.finishRefresh();

        if (null == resExtra || resExtra.getBody().getCode() != 0 || resExtra.getBody().getData() == null) {
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        shopList.clear();
        shopList.addAll(resExtra.getBody().getData());

        shopAdapter = new StatisticsAdapter(context, shopList, flag, RetifictionStatiFragment.this::onClick);
        retifiction_lv.setAdapter(shopAdapter);

        // An empty result hides the refresh layout, and emp_ll is registered as the list's empty
        // view either way.
        if (shopList.size() < 1) {
            refresh_smart.setVisibility(View.GONE);
        } else {
            refresh_smart.setVisibility(View.VISIBLE);
        }

        retifiction_lv.setEmptyView(emp_ll);

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes resExtra) {

        refresh_smart.finishLoadmore();
        refresh_smart.finishRefresh();

        if (null == resExtra || resExtra.getBody().getCode() != 0 || resExtra.getBody().getData() == null) {
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        // Page 1 starts over and later pages append; for example, pages 1 and 2 at size 15 leave
        // up to 30 rows.
        if (pageIndex == 1) classList.clear();

        classList.addAll(resExtra.getBody().getData().getClasslist());

        // A new adapter over the whole accumulated list is set for every page.
        shopAdapter = new StatisticsAdapter(context, flag, classList);
        retifiction_lv.setAdapter(shopAdapter);

        retifiction_lv.setOnItemClickListener(RetifictionStatiFragment.this);

        if (classList.size() < 1) {
            refresh_smart.setVisibility(View.GONE);
        } else {
            refresh_smart.setVisibility(View.VISIBLE);
        }

        retifiction_lv.setEmptyView(emp_ll);

        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes resExtra) {

    }

    /**
     * Handles its response the same way as showCruiseShopResList, replacing all of shopList
     * because depth 1 does not page.
     */
    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList resExtra) {

        refresh_smart.finishLoadmore();
        refresh_smart.finishRefresh();

        if (null == resExtra || resExtra.getBody().getCode() != 0 || resExtra.getBody().getData() == null) {
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        shopList.clear();
        shopList.addAll(resExtra.getBody().getData());

        shopAdapter = new StatisticsAdapter(context, shopList, flag, RetifictionStatiFragment.this::onClick);
        retifiction_lv.setAdapter(shopAdapter);

        if (shopList.size() < 1) {
            refresh_smart.setVisibility(View.GONE);
        } else {
            refresh_smart.setVisibility(View.VISIBLE);
        }

        retifiction_lv.setEmptyView(emp_ll);

        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * The store, notice, inspection, trend, deduction, task and store-response callbacks from here
     * down have empty bodies and do nothing on this screen.
     */
    @Override
    public void showStoreBody(com.telnobex.sq.bean.respone.userbelongstores.Body body) {

    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes body) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList body) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList body) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes body) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList body) {

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody bodyList) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList bodyList) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList bodyList) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes resExtra) {

    }

    @Override
    public void showInspectionList(CruiseShopBody resExtra) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList resExtra) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList bodyList) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n bodyList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New bodyList) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes bodyList) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon res) {

    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList res) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean storeResponeBean) {

    }

    /**
     * ActionEvents delivered to this fragment are ignored here; its own drill-down events go out
     * through the host activity's listener.
     */
    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    /**
     * Handler messages have no effect on this screen.
     */
    @Override
    public void processMessage(Message msg) {

    }
}
