/*
 * Shows a commodity summary for one group and date: three headline figures with colored growth
 * rates, and a list of per-item indices under a header row. A load starts in firstRefresh. It
 * either calls GoodsRemindPresenter directly or auto-refreshes the pull-to-refresh layout, whose
 * onRefresh then asks the presenter. Results arrive through the view callbacks below, where
 * showSummaryData hands the data to showSummary; that fills the views, rebuilds the adapter and
 * then runs updateHeader. groupData must hold a group id before any load, and only that id and the
 * date survive recreation.
 */
package com.telnobex.sq.sh.fragment;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CruIndexMap;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.bean.respone.commonditysummary.KeyValueMap;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CommodityIndexAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.FragmentCallback;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.GoodsRemindPresenter;
import com.telnobex.sq.sh.view2.CommonditySummaryView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class ComfixContentFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, CommodityIndexAdapter.OnItemClickListener, CommonditySummaryView, DialogCallbacks.BackPressListener, OnRefreshListener {

    /**
     * Inflated layout, kept so onDestroyView can detach it from its parent.
     */
    View rootView;
    @BindView(R.id.txtvSaleCount)
    public TextView txtvSaleCount;
    @BindView(R.id.txtvSaleCountValue)
    public TextView txtvSaleCountValue;
    @BindView(R.id.txtvSaleCountIncr)
    public TextView txtvSaleCountIncr;

    @BindView(R.id.score_fl)
    LinearLayout score_fl;
    @BindView(R.id.txtvSales)
    public TextView txtvSales;
    @BindView(R.id.txtvSalesValue)
    public TextView txtvSalesValue;
    @BindView(R.id.txtvSalesIncr)
    public TextView txtvSalesIncr;
    @BindView(R.id.txtvInventory)

    public TextView txtvInventory;
    @BindView(R.id.txtvInventoryValue)

    public TextView txtvInventoryValue;
    @BindView(R.id.txtvInventoryIncr)

    public TextView txtvInventoryIncr;

    @BindView(R.id.rcvwCmmdtDetail)
    public RecyclerView rcvwCmmdtDetail;

    @BindView(R.id.smrfCommondity)
    public SmartRefreshLayout smrfCommondity;

    /**
     * Replaced by a new CommodityIndexAdapter on every showSummary that runs while the fragment is
     * attached.
     */
    CommodityIndexAdapter adapter;

    /**
     * List rows, cleared and refilled from getFoucsCruIndexList in showSummary; updateHeader shows
     * nothing while this is empty.
     */
    List<FoucsCruIndexListBase> items = new LinkedList<>();
    /**
     * Header row built in showSummary from the code0, code1 and code2 strings of the key-value
     * map, and read by updateHeader.
     */
    FoucsCruIndexListBase headBase;

    @BindView(R.id.txtvCommondityName)

    public TextView txtvCommondityName;
    @BindView(R.id.txtvInventorys)

    public TextView txtvInventorys;
    @BindView(R.id.txtvSaleCounts)

    public TextView txtvSaleCounts;
    @BindView(R.id.txtvIncDecRate)

    public TextView txtvIncDecRate;

    /**
     * Set by the host through setCallback; in this class it is only printed in firstRefresh.
     */
    FragmentCallback callback;
    /**
     * Supplies the group id for every load and for item-click events; after recreation it holds
     * only the restored id.
     */
    public Data groupData;// 组织实体
    public com.telnobex.sq.bean.respone.commonditysummary.Data summaryData;


    /**
     * Date string sent with each load; set by firstRefresh and restored from saved state.
     */
    public String date;

    private GoodsRemindPresenter presenter;

    /**
     * Restores the saved group id and date before initView, so a recreated fragment can reload the
     * same summary.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_comfixcontent, container, false);

        if (savedInstanceState != null) {
            groupData = new Data();
            groupData.setGroupId(savedInstanceState.getString("GroupId"));
            date = savedInstanceState.getString("date");
        }

        initView(rootView);

        return rootView;
    }

    /**
     * Views are bound by now, so smrfCommondity is set and firstRefresh takes its auto-refresh
     * path.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        System.out.println("CommondityFragment--------------------------===========================1 ");
        firstRefresh(date);
    }


    /**
     * Binds the views, creates the presenter and sets up the refresh layout and list; every later
     * step that touches these views depends on it.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);

        presenter = new GoodsRemindPresenter(this);

        // Elevation shadows exist only from Lollipop on; the outline rectangle is taken from the
        // card's measured size each time the shadow is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            score_fl.setElevation(getResources().getDimension(R.dimen.dp_10));
            score_fl.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, score_fl.getMeasuredWidth(), score_fl.getMeasuredHeight());
                    outline.setRect(rect);
                    outline.setAlpha(0.25f); // 设置阴影的透明度
                }
            });
        }
        // Each pull, and each autoRefresh from firstRefresh, ends up in this fragment's onRefresh.
        smrfCommondity.setOnRefreshListener(ComfixContentFragment.this);
        smrfCommondity.setEnableRefresh(true);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        smrfCommondity.setRefreshHeader(mClassicsHeader);
        // The header is 40 dp converted to pixels, and it can be dragged to at most twice that
        // height.
        smrfCommondity.setHeaderHeightPx(DensityUtil.dp2px(40));
        smrfCommondity.setHeaderMaxDragRate(2);
        rcvwCmmdtDetail.setHasFixedSize(false);
        // Horizontal scrolling is turned off, and items stack vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rcvwCmmdtDetail.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    }

    /**
     * Copies the header row into the three header text views. Each of stock count, sale count and
     * rate keeps only the text after the first comma, so "x,120" becomes "120". With no comma,
     * indexOf gives -1 and the whole text stays. A null value throws inside the try, stays null
     * and leaves its view unchanged, as an empty result does.
     */
    private void updateHeader() {
        // While items is empty nothing is shown; this also covers headBase still being null before
        // the first attached load.
        if (items.size() < 1) return;

        String name = headBase.getName();

        if (name == null)
            name = "";
        txtvCommondityName.setText(name);

        String inventorys = headBase.getStockCount();
        try {

            inventorys = inventorys.substring(inventorys.indexOf(",") + 1);
        } catch (Exception e) {
        }
        if (inventorys != null && !inventorys.equals(""))
            txtvInventorys.setText(inventorys);

        String saleCounts = headBase.getSaleCount();

        try {
            saleCounts = saleCounts.substring(saleCounts.indexOf(",") + 1);
        } catch (Exception e) {
        }
        if (saleCounts != null && !saleCounts.equals(""))
            txtvSaleCounts.setText(saleCounts);

        String incDecRates = headBase.getIncdecRate();

        try {

            incDecRates = incDecRates.substring(incDecRates.indexOf(",") + 1);
        } catch (Exception e) {
        }
        if (incDecRates != null && !incDecRates.equals(""))
            txtvIncDecRate.setText(incDecRates);
    }

    @Override
    public void processMessage(Message msg) {

        super.processMessage(msg);

    }

    @Override
    public void onGlobalLayout() {

    }

    /**
     * Detaches the inflated layout from its parent before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    /**
     * Needs groupData to be set, because its group id is read for the request.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the same group and date. Results come back through
        // showSummaryData or showSummaryFailure.
        presenter.loadCommonditySummary(groupData.getGroupId(), AppConstants.mobile, date);//刷新数据
    }


    /**
     * Finishes the refresh at once. Only while the fragment is attached does it fill the three
     * figures and rebuild the list. updateHeader runs in either case, so a detached call shows the
     * header from the rows loaded earlier.
     */
    public void showSummary(com.telnobex.sq.bean.respone.commonditysummary.Data respData) {

        smrfCommondity.finishRefresh();

        summaryData = respData;
        KeyValueMap keyValueMap = summaryData.getKeyValueMap();

        String code0 = keyValueMap.getCode0();

        SysUtils.substringAfter(code0 == null ? "" : code0, ",").trim();

        txtvSaleCount.setText("销量");

        String converse = keyValueMap.getCode1();
        converse = converse == null ? "" : converse;

        SysUtils.substringAfter(converse, ",").trim();

        txtvSales.setText("销售额");

        String code2 = keyValueMap.getCode2();

        SysUtils.substringAfter(code2 == null ? "" : code2, ",").trim();

        txtvInventory.setText("库存量");

        // Quantities and values are printed with two decimals; rates are fractions, multiplied by
        // 100 and printed with one decimal.
        CruIndexMap cruIndexMap = summaryData.getCruIndexMap();

        String fSaleQty = String.format("%.2f", cruIndexMap.getSaleQty());
        txtvSaleCountValue.setText(fSaleQty);
        // Example: a rate of 0.125 prints as "12.5% ", and a growth rate of -0.021 prints as
        // "(-2.1%)".
        String fSaleQtRate = String.format("%.1f", cruIndexMap.getSaleQtyRate() * 100) + "% ";
        String fSaleQGrRate = "(" + String.format("%.1f", cruIndexMap.getSaleQGrRate() * 100) + "%)";

        // getResources throws when the fragment is not attached, so every step that needs colors
        // or the list stays inside this check.
        if (isAdded()) {
            int color = getResources().getColor(android.R.color.holo_red_light);

            // Growth below a tiny negative threshold counts as a fall and turns green; zero or
            // more stays red and gains a plus sign. For example, 0.053 gives "(+5.3%)" in red,
            // -0.021 gives "(-2.1%)" in green and 0 gives "(+0.0%)" in red.
            if ((cruIndexMap.getSaleQGrRate() * 100) < -1E-10f) {
                color = getResources().getColor(android.R.color.holo_green_dark);
            } else
                fSaleQGrRate = "(+" + String.format("%.1f", cruIndexMap.getSaleQGrRate() * 100) + "%)";

            String text = fSaleQtRate + " " + fSaleQGrRate;
            SpannableString msp = new SpannableString(text);
            // The span covers only the growth part at the end. For "12.5%  (+5.3%)" the length is
            // 14 and the growth part is 7, so coloring starts at index 7.
            msp.setSpan(new ForegroundColorSpan(color), text.length() - fSaleQGrRate.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            txtvSaleCountIncr.setText(msp);

            String fSaleV = String.format("%.2f", cruIndexMap.getSaleValue());

            txtvSalesValue.setText(fSaleV);
            String fSaleVRate = String.format("%.1f", cruIndexMap.getSaleValueRate() * 100) + "% ";
            String fSaleVGrRate = "(" + String.format("%.1f", cruIndexMap.getSaleVGrRate() * 100) + "%)";
            int colorV = getResources().getColor(android.R.color.holo_red_light);
            // Same sign threshold, plus sign and colors as the sales-count growth above.
            if ((cruIndexMap.getSaleVGrRate() * 100) < -1E-10f) {

                colorV = getResources().getColor(android.R.color.holo_green_dark);
            } else
                fSaleVGrRate = "(+" + String.format("%.1f", cruIndexMap.getSaleVGrRate() * 100) + "%)";


            text = fSaleVRate + " " + fSaleVGrRate;

            msp = new SpannableString(text);

            msp.setSpan(new ForegroundColorSpan(colorV), text.length() - fSaleVGrRate.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            txtvSalesIncr.setText(msp);

            String fStockQty = String.format("%.2f", cruIndexMap.getStockQty());
            txtvInventoryValue.setText(fStockQty);
            // Stock days print with no decimals, followed by the day suffix; their growth rate
            // follows the same sign and color rule.
            String fStockDay = String.format("%.0f", cruIndexMap.getStockDay()) + "天 ";
            String fStockDGrRate = "(" + String.format("%.1f", cruIndexMap.getStockDayGrRate() * 100) + "%)";
            int colorS = getResources().getColor(android.R.color.holo_red_light);
            if ((cruIndexMap.getStockDayGrRate() * 100) < -1E-10f) {
                colorS = getResources().getColor(android.R.color.holo_green_dark);
            } else
                fStockDGrRate = "(+" + String.format("%.1f", cruIndexMap.getStockDayGrRate() * 100) + "%)";


            text = fStockDay + " " + fStockDGrRate;
            msp = new SpannableString(text);
            msp.setSpan(new ForegroundColorSpan(colorS), text.length() - fStockDGrRate.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            txtvInventoryIncr.setText(msp);
            // 设置列表数据
            items.clear();

            // 创建头数据
            FoucsCruIndexListBase head = new FoucsCruIndexListBase();
            // The head is a plain FoucsCruIndexListBase labeled as the name column. Its three
            // columns hold the raw code0, code1 and code2 strings, which updateHeader cuts at the
            // first comma.
            head.setName("商品名");
            head.setStockCount(keyValueMap.getCode0());
            head.setSaleCount(keyValueMap.getCode1());
            head.setIncdecRate(keyValueMap.getCode2());

            headBase = head;

            // Rows keep the order in which the response lists them.
            for (int i = 0; i < summaryData.getFoucsCruIndexList().size(); i++) {

                FoucsCruIndexList focusCruIndex = summaryData.getFoucsCruIndexList().get(i);

                items.add(focusCruIndex);
            }

            // A fresh adapter is built on each load, with this fragment as click listener, so the
            // list shows the items just loaded.
            adapter = new CommodityIndexAdapter(items, head);
            adapter.setOnItemClickListener(this);
            rcvwCmmdtDetail.setAdapter(adapter);
        }

        updateHeader();
    }

    /**
     * Only FoucsCruIndexList rows lead anywhere; null or a plain base row, such as the head built
     * in showSummary, is ignored. The host activity must implement OnHelperReadyListener. It gets
     * a StoreFilter holding the goods id and name as data, plus the group id as extra.
     */
    @Override
    public void onItemClick(FoucsCruIndexListBase item) {

        if (item == null || !(item instanceof FoucsCruIndexList))
            return;

        FoucsCruIndexList detailedItem = (FoucsCruIndexList) item;

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof OnHelperReadyListener) {
            OnHelperReadyListener listener = (OnHelperReadyListener) fragmentActivity;
            ActionEvent actionEvent = new ActionEvent();
            // The host activity handles type 108.
            actionEvent.type = 108;

            StoreFilter filter = new StoreFilter();
            filter.setGoodsId(detailedItem.getGoodsID());
            filter.setGoodsName(detailedItem.getGoodsName());
            actionEvent.data = filter;
            actionEvent.extra = groupData.getGroupId();

            listener.onHelperReady(actionEvent);
        }
    }

    /**
     * Ends the refresh after a 500 ms delay and shows the error message as a toast.
     */
    @Override
    public void showSummaryFailure(ApiException e) {
        smrfCommondity.finishRefresh(500);
        SysUtils.showToast(getContext(), e.getMessage());
    }

    @Override
    public void showSummaryData(com.telnobex.sq.bean.respone.commonditysummary.Data data) {
        showSummary(data);
    }

    /**
     * Shows the info text from the response body as a toast.
     */
    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean respData) {

        SysUtils.showToast(getContext(), respData.getBody().getInfo());
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * Ends the refresh with a 500 ms delay.
     */
    @Override
    public void onSummaryCompleted() {
        smrfCommondity.finishRefresh(500);
    }


    public void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the date and starts a load. Before the views are bound, smrfCommondity is null, so
     * the presenter is created if needed and loads directly behind a loading dialog whose back
     * press reaches DoBackPress. Once bound, autoRefresh triggers onRefresh, and this is skipped
     * while a refresh is already running.
     */
    public void firstRefresh(String timeStamp) {
        date = timeStamp;

        System.out.println("ComfixContentFragment firstRefresh-------------------------- inited=" + callback);

        if (smrfCommondity == null) {
            if (presenter == null)
                presenter = new GoodsRemindPresenter(this);
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            presenter.loadCommonditySummary(groupData.getGroupId(), AppConstants.mobile, date);//刷新数据
        } else {
            if (smrfCommondity.isRefreshing() == false)
                smrfCommondity.autoRefresh();
        }

    }

    /**
     * Saves the group id only when groupData exists; the date is saved even when null.
     * onCreateView reads both back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        if (groupData != null)
            outState.putString("GroupId", groupData.getGroupId());

        outState.putString("date", date);

    }

    /**
     * Called by the loading dialog on back press, and only closes the dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }
}
