/*
 * Shows a drill-down report inside one RecyclerView, made of up to three parts: an indicator grid,
 * a trend section and a sortable list of category rows. refreshReportView starts a chain of
 * presenter requests that runs indicator analysis, then trend, then category list, skipping any
 * part whose IsShowPartN pair is "0". Each completion callback starts the next request, and
 * onCategoryListCompleted reads the results from the presenter's api, rebuilds the adapter over
 * the shared lists and reveals category rows twenty at a time. Tapping a drillable row copies
 * currentParam, writes the row's id into it, pushes the copy onto paramHistory and refreshes.
 * Header cells re-sort the rows in place, and processMessage turns the whole list into a bitmap
 * for sharing.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.Data;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.NotifyWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.IndicatorAnalysisAdapter;
import com.telnobex.sq.sh.api.ReportApiImpl;
import com.telnobex.sq.sh.event.TextItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.DateParam;
import com.telnobex.sq.sh.model.ListParam;
import com.telnobex.sq.sh.model.ListRequestParam;
import com.telnobex.sq.sh.model.NamedTextParam;
import com.telnobex.sq.sh.model.NodeInfo;
import com.telnobex.sq.sh.model.PairParam;
import com.telnobex.sq.sh.model.ParamPair;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.model.ReportParam;
import com.telnobex.sq.sh.model.ShopParam;
import com.telnobex.sq.sh.model.SimpleParam;
import com.telnobex.sq.sh.model.SimpleTextParam;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.model.TextPairParam;
import com.telnobex.sq.sh.model.TextParam;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.view2.GoodsBottomButton;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Report fragment built on BaseTemplateFragment; as GoodsBottomButtonCallback it handles focus,
 * share and refresh requests from the bottom bar, and as a layout-change listener it only logs.
 */
@SuppressLint("ValidFragment")
public class ReportDetailFragment extends BaseTemplateFragment implements View.OnLayoutChangeListener,GoodsBottomButton.GoodsBottomButtonCallback {

    /**
     * Outer frame: onViewClicked compares a clicked view's top against its height, and watermarks
     * are sized to its width.
     */
    @BindView(R.id.rltReportRoot)
    FrameLayout rltReportRoot;
    /**
     * Single list that holds every report part; ScrollListener reads the adapter position of its
     * first child to decide whether the floating sub-item header shows.
     */
    @BindView(R.id.twvDetail)
    RecyclerView twvDetail;
    /**
     * This and rltSubItemHeadRoot form the floating sub-item header; ScrollListener shows and
     * hides both together, and the touch listener in initViews can hide them.
     */
    @BindView(R.id.lltSubItemHeadRoot)
    LinearLayout lltSubItemHeadRoot;
    @BindView(R.id.rltSubItemHeadRoot)
    RelativeLayout rltSubItemHeadRoot;
    /**
     * Tapping it flips currentParam.summaryType between "1" and "2" and reloads the report.
     */
    @BindView(R.id.txtvSubItemSummary)
    TextView txtvSubItemSummary;
    /**
     * Bottom tool bar; it is shown and wired up only when groupId is non-empty.
     */
    @BindView(R.id.lnrBottomToolRoot)
    GoodsBottomButton lnrBottomToolRoot;

    @BindView(R.id.rltHeadRoot)
    RelativeLayout rltHeadRoot;

    /**
     * Its selected state is set when the sub-item list is hidden and cleared when the list is
     * shown, from the rltHeadRoot branch of onClick.
     */
    @BindView(R.id.imgvSetVisible)
    ImageView imgvSetVisible;
    /**
     * The four header cells get the first category row's texts and tag 0 in
     * onCategoryListCompleted; a tag of 0 makes a click sort by that column.
     */
    @BindView(R.id.txtvCategoryName)
    TextView txtvCategoryName;
    @BindView(R.id.txtvItem1)
    TextView txtvItem1;
    @BindView(R.id.txtvItem2)
    TextView txtvItem2;
    @BindView(R.id.txtvItem3)
    TextView txtvItem3;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;


    /**
     * Replaced by a new adapter on every onCategoryListCompleted; the touch listener and onClick
     * read it without a null check, so they rely on a load having finished.
     */
    IndicatorAnalysisAdapter reportAdapter;
    /**
     * refreshReportView sends part index "1" while this is true; otherwise it sends "2" and sets
     * the flag back to true.
     */
    private boolean firstLoad = true;
    View rootView;
    /**
     * Created once, the first time category rows arrive, and removed in onDestroyView.
     */
    ScrollListener scrollListener;

    /**
     * These start true and are cleared by the IsShowPartN options in showAnalysisParam.
     */
    private boolean showPart1 = true;
    private boolean showPart2 = true;
    private boolean showPart3 = true;

    /**
     * No-argument constructor, the one the framework calls when it re-creates the fragment.
     */
    public ReportDetailFragment() {
        super();
    }

    /**
     * Hands the starting report parameter to the base class; a non-default fragment constructor is
     * what the ValidFragment lint check warns about, hence the suppression.
     */
    @SuppressLint("ValidFragment")
    public ReportDetailFragment(BaseParam param) {
        super(param);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching; the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        initViews(rootView);
        // The footer is built after initViews so the refresh layout it is attached to is already
        // set up; it pulses in the report blue on a transparent background.
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.TRANSPARENT);
        smrfDetail.setRefreshFooter(footer);
        return rootView;
    }

    @Override
    public void initViews(View v) {
        // Binds this class's annotated fields from v; every later step in this method reads them.
        ButterKnife.bind(this, v);
        super.initViews(v);
        updateViews();
        smrfDetail.setOnRefreshListener(this);
        // Load-more stays off until the user pulls (auto load-more is disabled), and the content
        // ignores touches while a page is loading.
        smrfDetail.setEnableLoadmore(true);
        smrfDetail.setEnableFooterTranslationContent(false);
        smrfDetail.setDisableContentWhenLoading(true);
        smrfDetail.setEnableAutoLoadmore(false);

        // Reveals category rows in pages of twenty by raising loadedCount[0] and telling the
        // adapter; no request is made, since all rows are already in categoryItems.
        smrfDetail.setOnLoadmoreListener(new OnLoadmoreListener() {

                              @Override
                              public void onLoadmore(RefreshLayout refreshlayout) {
                                  // Every row is already shown: finish the footer animation, then
                                  // switch load-more off once that 1000 ms finish has run.
                                  // onCategoryListCompleted and the header touch listener turn it
                                  // back on.
                                  if(loadedCount[0] >= categoryItems.size()) {
                                      smrfDetail.finishLoadmore(1000);

                                      handler.postDelayed(()->disableLoadMore(), 1000);
                                      return;
                                  }
                                  // Adds up to twenty rows and stops at the list size: with 45
                                  // rows and 20 shown, one pull brings 40 and the next stops at 45
                                  // after five steps.
                                  for (int i = 0; i < 20; i++) {
                                      loadedCount[0]++;
                                      if(loadedCount[0] >= categoryItems.size())break;
                                  }
                                  // The adapter shows only the first loadedCount[0] category rows.
                                  reportAdapter.setSelectedPosition(loadedCount[0]);
                                  smrfDetail.finishLoadmore(1000);

                                  // The list is redrawn 600 ms later, while the footer's 1000 ms
                                  // finish is still running.
                                  handler.postDelayed(()->refreshAdapter(), 600);



                              }

                private void disableLoadMore() {
                    smrfDetail.setEnableLoadmore(false);
                }

                private void refreshAdapter() {
                    reportAdapter.notifyDataSetChanged();
                }
            }
        );

        // 通常，如果明确知道RecyclerVIew的大小不会被adapter里的内容改变，我们设置为true
        twvDetail.setHasFixedSize(true);
        twvDetail.setLongClickable(true);
        release_discuss.setOnClickListener(this);
        txtvSubItemSummary.setOnClickListener(this);

        // ACTION_DOWN on the floating header toggles the adapter's sub-item list; true is returned
        // so the rest of the gesture is consumed, while other actions fall through.
        rltSubItemHeadRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Showing the list turns load-more back on; hiding it also hides both floating
                    // header views and turns load-more off, since no rows are visible to extend.
                    if (reportAdapter.subItemHolder.subItemList.getVisibility() != View.VISIBLE) {
                        reportAdapter.subItemHolder.subItemList.setVisibility(View.VISIBLE);
                        reportAdapter.subItemHolder.arrowImage.setSelected(false);

                        smrfDetail.setEnableLoadmore(true);
                    } else {
                        rltSubItemHeadRoot.setVisibility(View.GONE);
                        lltSubItemHeadRoot.setVisibility(View.GONE);
                        reportAdapter.subItemHolder.subItemList.setVisibility(View.GONE);
                        reportAdapter.subItemHolder.arrowImage.setSelected(true);

                        smrfDetail.setEnableLoadmore(false);
                    }
                    return true;
                }
                return false;
            }
        });

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        twvDetail.setLayoutManager(layoutManager);
        // Vertical orientation is set after the manager is attached; the first layout pass reads
        // it then.
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        smrfDetail.getViewTreeObserver().addOnGlobalLayoutListener(this);
        rltShopPerformHeadRoot.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        v.getViewTreeObserver().addOnGlobalLayoutListener(this);
        warning_notify.setOnClickListener(this);
        // The popup window gets this fragment as its callback.
        notifyWin = new NotifyWin(getContext(), this);

        // The four header cells share onClick; there the tag decides between sorting and drilling
        // down.
        txtvCategoryName.setOnClickListener(this::onClick);
        txtvItem1.setOnClickListener(this::onClick);
        txtvItem2.setOnClickListener(this::onClick);
        txtvItem3.setOnClickListener(this::onClick);

        // Requested on every view creation, keyed by the logged-in mobile and the current goodsId.
        presenter.loadComfixList(AppConstants.mobile, currentParam.goodsId);
        // The bottom bar is wired up only for a group; storeFilter takes the report's end date as
        // its start date and the main name.
        if (!TextUtils.isEmpty(groupId)) {
            lnrBottomToolRoot.setVisibility(View.VISIBLE);

            storeFilter = new StoreFilter();
            storeFilter.setStartDate(currentParam.endDate);
            storeFilter.setName(currentParam.mainName);

            // A goodsId that is not a whole number leaves the filter's goods id unset instead of
            // stopping setup.
            try {
                storeFilter.setGoodsId(Long.parseLong(currentParam.goodsId));
            } catch (Exception e) {
            }

            // Group id, filter, activity and listener are all given to the bar before
            // queryAttention, which runs last.
            lnrBottomToolRoot.setGroupID(groupId);

            lnrBottomToolRoot.setCommondityInfo(storeFilter);
            lnrBottomToolRoot.setActivity(getActivity());
            lnrBottomToolRoot.setListener(this);
            lnrBottomToolRoot.queryAttention();
        } else {
            lnrBottomToolRoot.setVisibility(View.GONE);
        }
    }

    @Override
    void setTreeVisible(boolean visible) {
        // Hides or shows the whole report list for the base class's tree toggle.
        twvDetail.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

        // eventPending is set by onRefreshNeeded, and the TextItem event is posted only once, as the
        // view is destroyed.
        if (scrollListener != null)
            twvDetail.removeOnScrollListener(scrollListener);
        // The bar is null when the view was never bound, so unregister is called only on a bound
        // bar.
        if (eventPending)
            EventBus.getDefault().post(new TextItem(groupId));
        if (lnrBottomToolRoot != null)
            lnrBottomToolRoot.unregister();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Summary type "1" becomes "2"; anything else, including null, becomes "1". The adapter
        // switches mode at once and a full refresh loads data for the new mode.
        if (R.id.txtvSubItemSummary == v.getId()) {
            if ("1".equals(currentParam.summaryType)) {
                currentParam.summaryType = "2";
            } else {
                currentParam.summaryType = "1";
            }
            reportAdapter.setViewMode(currentParam.summaryType);
            LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
            onRefresh(smrfDetail);
        } else if (R.id.rltHeadRoot == v.getId()) {
            // Expands or collapses the adapter's sub-item list and mirrors the state in
            // imgvSetVisible, without reloading.
            if (reportAdapter.subItemHolder.subItemList.getVisibility() != View.VISIBLE) {
                reportAdapter.subItemHolder.subItemList.setVisibility(View.VISIBLE);
                imgvSetVisible.setSelected(false);
            } else {
                reportAdapter.subItemHolder.subItemList.setVisibility(View.GONE);
                imgvSetVisible.setSelected(true);
            }
        }else if (R.id.txtvCategoryName == v.getId()) {
            // Tag 0 marks the header cell set in onCategoryListCompleted; the cast requires an
            // Integer tag.
            Object tag = v.getTag();
            if((int)tag==0) {
                v.setSelected(true);
                // sortKey names the column for bindSubItems; sortOrder flips on every header
                // click, so starting from "dsc" the first click sorts with "asc".
                sortKey="a_2";
                sortOrder=sortOrder.equals("dsc")?"asc":"dsc";
                // Only the clicked column stays selected.
                clearSelected(txtvItem1);
                clearSelected(txtvItem2);
                clearSelected(txtvItem3);

                // Sorts the shared list in place, then rebinds the holder with the same
                // loadedCount[0], so the same number of rows stays visible after the reorder.
                Collections.sort(categoryItems, (o1, o2) -> compareByName(o1,o2));
                if(reportAdapter.subItemHolder!=null) {
                    reportAdapter.subItemHolder.bindSubItems(categoryItems, currentParam.summaryType,loadedCount[0], this::onClick,sortKey);
                }
            }else{
                // A row cell with a non-empty string under R.id.tag1 is drillable, and R.id.tag2
                // carries its Data row for drillDown.
                if(v.getTag(R.id.tag1)!=null&& !TextUtils.isEmpty((String)v.getTag(R.id.tag1))){
                    drillDown((Data)v.getTag(R.id.tag2));
                }
            }
        }else if (R.id.txtvItem1 == v.getId()) {
            // Only the header cell, whose tag is 0, sorts; any other view with this id is ignored.
            if((int)v.getTag()!=0)return;
            v.setSelected(true);

            sortKey="d_1";
            sortOrder=sortOrder.equals("dsc")?"asc":"dsc";
            clearSelected(txtvCategoryName);
            clearSelected(txtvItem2);
            clearSelected(txtvItem3);

            Collections.sort(categoryItems, (o1, o2) -> compareByItem1(o1,o2));
            if(reportAdapter.subItemHolder!=null) {
                reportAdapter.subItemHolder.bindSubItems(categoryItems, currentParam.summaryType,loadedCount[0], this::onClick,sortKey);
            }
        }else if (R.id.txtvItem2 == v.getId()) {
            if((int)v.getTag()!=0)return;
            v.setSelected(true);

            sortKey="d_2";
            sortOrder=sortOrder.equals("dsc")?"asc":"dsc";
            clearSelected(txtvCategoryName);
            clearSelected(txtvItem1);
            clearSelected(txtvItem3);

            Collections.sort(categoryItems, (o1, o2) -> compareByItem2(o1,o2));
            if(reportAdapter.subItemHolder!=null) {
                reportAdapter.subItemHolder.bindSubItems(categoryItems, currentParam.summaryType,loadedCount[0], this::onClick,sortKey);
            }
        }else if (R.id.txtvItem3 == v.getId()) {
            if((int)v.getTag()!=0)return;
            v.setSelected(true);
            sortKey="d_3";
            sortOrder=sortOrder.equals("dsc")?"asc":"dsc";
            clearSelected(txtvCategoryName);
            clearSelected(txtvItem2);
            clearSelected(txtvItem1);

            Collections.sort(categoryItems, (o1, o2) -> compareByItem3(o1,o2));
            if(reportAdapter.subItemHolder!=null) {
                reportAdapter.subItemHolder.bindSubItems(categoryItems, currentParam.summaryType,loadedCount[0], this::onClick,sortKey);
            }

        }else {
            super.onClick(v);
        }
    }
    /**
     * A row numbered 0 compares equal to every row. Otherwise a_2 strings are compared: under
     * "dsc" the result has the sign of o1 against o2, so "b" comes before "c"; under "asc" the
     * order is reversed.
     */
    private int compareByName(Data o1, Data o2) {
        if (o1.getRowNo() == 0 || o2.getRowNo()==0)return 0;
        if(sortOrder.equals("dsc")) {
            return 0 - o2.getA_2().compareTo(o1.getA_2());
        }else{
            return 0 - o1.getA_2().compareTo(o2.getA_2());
        }
    }
    /**
     * Sorts on d_1_1 when the first row has a non-empty d_1_1 that parses to a non-zero number,
     * else on d_1. Empty values go last under "dsc" and first otherwise, so "3", "" and "1" under
     * "dsc" become 1, 3, empty. A value that isn't a number throws NumberFormatException out of
     * Collections.sort.
     */
    private int compareByItem1(Data o1, Data o2) {
        if (o1.getRowNo() == 0 || o2.getRowNo()==0)return 0;
        if(!TextUtils.isEmpty(categoryItems.get(0).getD_1_1()) && Double.parseDouble(categoryItems.get(0).getD_1_1())!=0) {
            if(TextUtils.isEmpty(o1.getD_1_1())&&TextUtils.isEmpty(o2.getD_1_1()))return 0;
            if (sortOrder.equals("dsc")) {
                if(TextUtils.isEmpty(o1.getD_1_1()))return 1;
                if(TextUtils.isEmpty(o2.getD_1_1()))return -1;
                return Double.compare(Double.parseDouble(o1.getD_1_1()), Double.parseDouble(o2.getD_1_1()));
            } else {
                if(TextUtils.isEmpty(o1.getD_1_1()))return -1;
                if(TextUtils.isEmpty(o2.getD_1_1()))return 1;
                return Double.compare(Double.parseDouble(o2.getD_1_1()), Double.parseDouble(o1.getD_1_1()));
            }
        }else{
            if(TextUtils.isEmpty(o2.getD_1())&&TextUtils.isEmpty(o1.getD_1()))return 0;
            if(sortOrder.equals("dsc")) {
                if(TextUtils.isEmpty(o1.getD_1()))return 1;
                if(TextUtils.isEmpty(o2.getD_1()))return -1;
                return Double.compare(Double.parseDouble(o1.getD_1()), Double.parseDouble(o2.getD_1()));
            }else{
                if(TextUtils.isEmpty(o1.getD_1()))return -1;
                if(TextUtils.isEmpty(o2.getD_1()))return 1;
                return Double.compare(Double.parseDouble(o2.getD_1()), Double.parseDouble(o1.getD_1()));
            }
        }
    }
    /**
     * Same rules as compareByItem1, using d_2_2 when the first row's d_2_2 is a non-zero number
     * and d_2 otherwise.
     */
    private int compareByItem2(Data o1, Data o2) {
        if (o1.getRowNo() == 0 || o2.getRowNo()==0)return 0;
        if(!TextUtils.isEmpty(categoryItems.get(0).getD_2_2()) && Double.parseDouble(categoryItems.get(0).getD_2_2())!=0) {
            if(TextUtils.isEmpty(o1.getD_2_2())&&TextUtils.isEmpty(o2.getD_2_2()))return 0;
            if(sortOrder.equals("dsc")) {
                if(TextUtils.isEmpty(o1.getD_2_2()))return 1;
                if(TextUtils.isEmpty(o2.getD_2_2()))return -1;
                return Double.compare(Double.parseDouble(o1.getD_2_2()), Double.parseDouble(o2.getD_2_2()));
            }else {
                if(TextUtils.isEmpty(o1.getD_2_2()))return -1;
                if(TextUtils.isEmpty(o2.getD_2_2()))return 1;
                return Double.compare(Double.parseDouble(o2.getD_2_2()), Double.parseDouble(o1.getD_2_2()));
            }
        }else{
            if(TextUtils.isEmpty(o2.getD_2())&&TextUtils.isEmpty(o1.getD_2()))return 0;
            if(sortOrder.equals("dsc")) {
                if(TextUtils.isEmpty(o1.getD_2()))return 1;
                if(TextUtils.isEmpty(o2.getD_2()))return -1;
                return Double.compare(Double.parseDouble(o1.getD_2()), Double.parseDouble(o2.getD_2()));
            } else {
                if(TextUtils.isEmpty(o1.getD_2()))return -1;
                if(TextUtils.isEmpty(o2.getD_2()))return 1;
                return Double.compare(Double.parseDouble(o2.getD_2()), Double.parseDouble(o1.getD_2()));
            }
        }
    }
    /**
     * Chooses d_3_3 or d_3 by the first row, as compareByItem1 does, and places empty values last
     * under "dsc" and first otherwise; rows numbered 0 compare equal to all.
     */
    private int compareByItem3(Data o1, Data o2) {
        if (o1.getRowNo() == 0 || o2.getRowNo()==0)return 0;
        if(!TextUtils.isEmpty(categoryItems.get(0).getD_3_3()) && Double.parseDouble(categoryItems.get(0).getD_3_3())!=0) {
            if(TextUtils.isEmpty(o1.getD_3_3())&&TextUtils.isEmpty(o2.getD_3_3()))return 0;
            if(sortOrder.equals("dsc")) {
                if(TextUtils.isEmpty(o1.getD_3_3()))return 1;
                if(TextUtils.isEmpty(o2.getD_3_3()))return -1;
                return Double.compare(Double.parseDouble(o1.getD_3_3()), Double.parseDouble(o2.getD_3_3()));
            } else{
                if(TextUtils.isEmpty(o1.getD_3_3()))return -1;
                if(TextUtils.isEmpty(o2.getD_3_3()))return 1;
                return Double.compare(Double.parseDouble(o2.getD_3_3()), Double.parseDouble(o1.getD_3_3()));
            }
        }else{
            if(TextUtils.isEmpty(o2.getD_3())&&TextUtils.isEmpty(o1.getD_3()))return 0;
            if(sortOrder.equals("dsc")) {
                if(TextUtils.isEmpty(o1.getD_3()))return 1;
                if(TextUtils.isEmpty(o2.getD_3()))return -1;
                return Double.compare(Double.parseDouble(o2.getD_3()), Double.parseDouble(o1.getD_3()));
            }else {
                if(TextUtils.isEmpty(o1.getD_3()))return -1;
                if(TextUtils.isEmpty(o2.getD_3()))return 1;
                return Double.compare(Double.parseDouble(o1.getD_3()), Double.parseDouble(o2.getD_3()));
            }
        }
    }

    /**
     * Accepts null because a header cell may not be bound.
     */
    private void clearSelected(View v){

        if(v!=null) {
            v.setSelected(false);
        }
    }

    /**
     * sortKey is cleared on drill-down, while sortOrder keeps its last value across drill-downs.
     */
    private String sortKey="";
    private String sortOrder="dsc";

    @Override
    String buildTitle(BaseParam param) {

        // Each parameter type yields up to two parts, each passed through SysUtils.textInBrackets
        // with null treated as ""; they are joined with a space only when both are non-empty, so
        // one empty part leaves just the other.
        String res = "";
        if (param instanceof TextParam) {
            String str = ((TextParam) param).textB;
            res = SysUtils.textInBrackets(str == null ? "" : str);
        } else if (param instanceof ShopParam) {
            ShopParam target = (ShopParam) param;
            String shop_name = target.shopName;
            String str = SysUtils.textInBrackets(shop_name == null ? "" : shop_name);
            String date_str = target.shopType;
            shop_name = str;
            str = SysUtils.textInBrackets(date_str == null ? "" : date_str);
            if (!"".equals(shop_name) && !"".equals(str))
                res = shop_name + " " + str;
            else
                res = shop_name + str;
        } else if (param instanceof PairParam) {
            // 该类型不显示标题
        } else if (param instanceof TextPairParam) {
            TextPairParam target = (TextPairParam) param;
            String shop_name = target.textB;
            String str = SysUtils.textInBrackets(shop_name == null ? "" : shop_name);
            String date_str = target.textC;
            shop_name = str;
            str = SysUtils.textInBrackets(date_str == null ? "" : date_str);
            if (!"".equals(shop_name) && !"".equals(str))
                res = shop_name + " " + str;
            else
                res = shop_name + str;
        } else if (param instanceof NamedTextParam) {
            String str = ((NamedTextParam) param).textA;
            res = SysUtils.textInBrackets(str == null ? "" : str);
        } else if (param instanceof SimpleTextParam) {
            String str = ((SimpleTextParam) param).textB;
            res = SysUtils.textInBrackets(str == null ? "" : str);
        } else if ((param instanceof ListParam) || (param instanceof ReportParam) || (param instanceof ListRequestParam)) {
            String shop_name = "";
            String date_str = "";

            if (param.paramMap != null) {
                for (Map.Entry<String, ParamValue> entry : param.paramMap.entrySet()) {
                    String key = entry.getKey();
                    if (key.contains("SDate1"))
                        shop_name = entry.getValue().value;
                    else if (key.contains("SDate2"))
                        date_str = entry.getValue().value;
                    else if ((shop_name == null || "".equals(shop_name)) && (date_str == null || "".equals(date_str)))
                        if (key.contains("SDate")) {
                            shop_name = entry.getValue().value;
                            date_str = "";
                        }
                }
            }

            String str = SysUtils.textInBrackets(shop_name == null ? "" : shop_name);
            shop_name = str;
            str = SysUtils.textInBrackets(date_str == null ? "" : date_str);
            if (!"".equals(shop_name) && !"".equals(str))
                res = shop_name + " " + str;
            else
                res = shop_name + str;
        } else if (param instanceof DateParam) {
            DateParam target = (DateParam) param;
            String shop_name = target.startDate;
            String str = SysUtils.textInBrackets(shop_name == null ? "" : shop_name);
            String date_str = target.endDate;
            shop_name = str;
            str = SysUtils.textInBrackets(date_str == null ? "" : date_str);
            if (!"".equals(shop_name) && !"".equals(str))
                res = shop_name + " " + str;
            else
                res = shop_name + str;
        } else if (param instanceof SimpleParam) {
            // SimpleParam supplies its key as the first part and its value as the second.
            SimpleParam target = (SimpleParam) param;
            String from = target.key;
            String str = SysUtils.textInBrackets(from == null ? "" : from);
            from = target.value;
            String to = SysUtils.textInBrackets(from == null ? "" : from);
            if (!"".equals(str) && !"".equals(to))
                res = str + " " + to;
            else
                res = str + to;
        }

        return res;
    }

    @Override
    public void showComfixList(ComfixListResponeBean response) {
        // Only reports the response's info text and closes the loading dialog.
        LoadingDialog.getInstance().dismissLoading();
        showMessage(response.getBody().getInfo());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking an indicator stores its position and KPIID and reloads. indicatorChanged is
        // raised only when the trend or category part will be requested, since only they depend on
        // the chosen indicator.
        if (R.id.grdvIndicatorItems == parent.getId()) {
            //指标分析
            if (indicatorItems == null)
                return;
            currentParam.checkedPosition = position;
            currentParam.selectedPosition = position;
            if(showPart2 || showPart3)
                currentParam.indicatorChanged = true;
            com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data item = indicatorItems.get(position);
            currentParam.kpiId = "" + item.getKPIID();
            firstLoad = true;
            LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
            onRefresh(smrfDetail);
        } else if (R.id.more_lv == parent.getId()) {
            // Rows of the more list are maps, and the label under "txtvName" picks the action;
            // "导出Excel" starts an export.
            HashMap<String, Object> item = (HashMap<String, Object>) parent.getAdapter().getItem(position);
            String txtvName = (String) item.get("txtvName");
            if (txtvName.equals("导出Excel")) {

                if (null != moreWin && moreWin.isShowing())
                    moreWin.dismiss();

                // Export needs exportAllowed; otherwise only a message is shown.
                if (!exportAllowed) {
                    showMessage("此报表不允许导出！");
                } else {
                    LoadingDialog.getInstance().showLoading(getContext(), "正在导出", this);

                    // The export service receives the report's main name as the file title, a type
                    // string, askKey and the part "3" parameter string, which is what the category
                    // list request also uses.
                    downloadIntent = new Intent(getActivity(), DownLoadService.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", currentParam.mainName);//文件名
                    bundle.putString("type", "DetailFragment");//后台区分类型的参数
                    bundle.putString("isnew", "");
                    bundle.putString("askKey", currentParam.askKey);
                    bundle.putString("paramChr", buildParamString(currentParam, "3"));//参数
                    downloadIntent.putExtra("data", bundle);
                    getActivity().startService(downloadIntent);
                }
            } else {

                super.onItemClick(parent, view, position, id);
            }
        } else {

            super.onItemClick(parent, view, position, id);
        }
    }

    private void drillDown(Data item) {
        // Works on a copy, so the parameter already in paramHistory keeps its values for going
        // back.
        BaseParam newParam =  currentParam.copy();
        String itemType = item.getA_0();
        // a_0 gives the row's kind. For shop-name keys a_1 becomes the shop id in whatever field
        // the parameter type keeps it; category-name rows take the same a_1 into that type's
        // category field.
        if (BaseParam.sNameKey.equals(itemType)||BaseParam.shopNameKey.equals(itemType)) {
            if (newParam instanceof ShopParam) {
                ((ShopParam) newParam).shopId = item.getA_1();
            } else if (newParam instanceof PairParam) {
                ((PairParam) newParam).shopId = item.getA_1();
            } else if (newParam instanceof TextPairParam) {
                ((TextPairParam) newParam).shopId = item.getA_1();
            } else if (newParam instanceof NamedTextParam) {
                ((NamedTextParam) newParam).shopId = item.getA_1();
            } else if (newParam instanceof SimpleTextParam) {
                ((SimpleTextParam) newParam).shopId = item.getA_1();
            } else if (newParam instanceof ListParam) {

                if (newParam.paramMap != null) {
                    for (Map.Entry<String, ParamValue> entry : newParam.paramMap.entrySet()) {
                        String key = entry.getKey();
                        // ListParam replaces the first entry whose key contains "Shops" with text
                        // a_1 and value a_2. The loop stops right after changing the map, so the
                        // iterator never advances past that change.
                        if (key.contains("Shops")) {
                            ParamValue newPV = new ParamValue();
                            newPV.text = item.getA_1();
                            newPV.value = item.getA_2();
                            newParam.paramMap.remove(key);
                            newParam.paramMap.put(key, newPV);
                            break;
                        }
                    }
                }
            } else if (newParam instanceof DateParam) {
                ((DateParam) newParam).shopId = item.getA_1();
            } else if (newParam instanceof SimpleParam) {
            }
        } else if (BaseParam.categoryNameKey.equals(itemType)) {

            if (newParam instanceof ShopParam) {
                ((ShopParam) newParam).cateId = item.getA_1();
            } else if (newParam instanceof PairParam) {
                ((PairParam) newParam).firstValue = item.getA_1();
            } else if (newParam instanceof TextPairParam) {
                ((TextPairParam) newParam).textA = item.getA_1();
            } else if (newParam instanceof NamedTextParam) {
                ((NamedTextParam) newParam).textB = item.getA_1();
            } else if (newParam instanceof SimpleTextParam) {
                ((SimpleTextParam) newParam).textA = item.getA_1();
            } else if (newParam instanceof ListParam) {

                if (newParam.paramMap != null) {
                    for (Map.Entry<String, ParamValue> entry : newParam.paramMap.entrySet()) {
                        String key = entry.getKey();
                        // For categories only the text becomes a_1; the entry's old value is kept.
                        if (key.contains("Cates")) {
                            ParamValue newPV = new ParamValue();
                            newPV.text = item.getA_1();
                            newPV.value = entry.getValue().value;
                            newParam.paramMap.remove(key);
                            newParam.paramMap.put(key, newPV);
                            break;
                        }
                    }
                }
            } else if (newParam instanceof DateParam) {
            } else if (newParam instanceof SimpleParam) {
            }
        }

        // The clicked row's name, id and kind go on the new parameter, and the current indicator
        // carries over.
        newParam.selectedName = item.getA_2();
        newParam.selectedId = item.getA_1();
        newParam.selectedType = item.getA_0();
        newParam.kpiId = currentParam.kpiId;

        // The copy is pushed and becomes current before the refresh reads it; sortKey is cleared
        // because the new rows arrive in the server's order.
        paramHistory.add(newParam);
        currentParam = newParam;
        itemClicked = true;
        sortKey="";
        LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
        twvDetail.setScrollY(0);
        onRefresh(smrfDetail);
    }

    @Override
    public void updateViews() {
        super.updateViews();
    }

    @Override
    public void processMessage(Message msg) {

        try {
            // The share image is the head section stacked over a full rendering of the list.
            screenshot = SysUtils.concatVertically(SysUtils.viewToBitmap(lltShopPerformHeadRoot),
                    createRecyclerBitmap(lltShopPerformHeadRoot, twvDetail));
            // Any arg1 other than 100 adds a 100 px title band (white on the report blue) above
            // and a grey line below naming the shop and the share time.
            if (msg.arg1 != 100) {
                Paint paint = new Paint();
                int width = screenshot.getWidth();
                screenshot = SysUtils.concatVertically(createTextBitmap(width, 100, paint, 50, currentParam.mainName, 80, false, Color.WHITE, Color.parseColor("#2181d2")), screenshot);
                Bitmap info2Bitmap = createTextBitmap(width, 100, paint, 30, AppConstants.shopName + " 于 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " 分享该数据", 60, true, Color.parseColor("#999999"), Color.WHITE);
                screenshot = SysUtils.concatVertically(screenshot, info2Bitmap);
            }
        }catch (Exception ex){
            return;
        }
        // 分享
        super.processMessage(msg);
    }

    /**
     * Renders every adapter item, not only those on screen: each position gets a fresh holder that
     * is bound, measured at the list's exact width with free height, laid out and captured.
     */
    public Bitmap createRecyclerBitmap(View headView, View rltRecyclerRoot) {

        if (rltRecyclerRoot == null) return null;
        Bitmap bit = null;
        try {
            RecyclerView target = (RecyclerView) rltRecyclerRoot;
            RecyclerView.Adapter adapter = target.getAdapter();

            if (adapter == null) return null;

            int itemCount = adapter.getItemCount();

            int height = 0;//所有子View的高度

            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            //LruCache通过构造函数传入缓存值，以KB为单位。
            int cacheSize = maxMemory / 8;
            //使用最大可用内存值的1/8作为缓存的大小。
            //用来存储所有子View的Bitmap
            final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(cacheSize);
            //测量并绘制View
            for (int i = 0; i < itemCount; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(target, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);

                // Items bound as GONE or INVISIBLE add no height and no bitmap.
                if (holder.itemView.getVisibility() == View.VISIBLE) {
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(rltRecyclerRoot.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    Bitmap itembitmap = SysUtils.captureView(holder.itemView);
                    if (itembitmap != null)
                        bitmapCache.put(String.valueOf(i), itembitmap);
                    height += holder.itemView.getMeasuredHeight();
                }
            }
            //测量完所有子View高度总和，这就是要生成的大图
            bit = Bitmap.createBitmap(rltRecyclerRoot.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
            Canvas canvas1 = new Canvas(bit);
            Drawable bgDrawable = rltRecyclerRoot.getBackground();
            // Only a plain colour background is painted behind the items.
            if (bgDrawable instanceof ColorDrawable) {
                int color = ((ColorDrawable) bgDrawable).getColor();
                canvas1.drawColor(color);
            }
            int top = 0;
            Paint paint1 = new Paint();
            // Items are stacked top to bottom, and a position with no cached bitmap leaves no gap.
            for (int i = 0; i < itemCount; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                // 不可见或未能截图的子项没有缓存
                if (bitmap == null) continue;
                canvas1.drawBitmap(bitmap, 0, top, paint1);

                top += bitmap.getHeight();
            }
            // 添加水印
            if (AppConstants.loggingEnabled) {
                Bitmap waterBitmap = createWatermarkBitmap(rltReportRoot, height, 0, Color.parseColor("#33999999"), getContext(), AppConstants.shopName + AppConstants.photoPath);
                if (waterBitmap != null) {
                    SoftReference<Bitmap> soft = new SoftReference<Bitmap>(waterBitmap);
                    canvas1.drawBitmap(soft.get(), 0, 0, null);
                }
            }
        } catch (OutOfMemoryError ex) {
            Log.e("", "");
        }
        return bit;
    }

    // 生成倾斜平铺文字的水印图片
    public Bitmap createWatermarkBitmap(View view, int height, int padding, int color, Context context, String logInfo) {
        int viewWidth = view.getWidth();

        // An unmeasured view or a zero height gives null, and callers then skip the overlay.
        if (viewWidth == 0 || height == 0) return null;
        View waterContainer = new View(context);
        FrameLayout.LayoutParams waterlayoutParams = new FrameLayout.LayoutParams(viewWidth, height);
        waterlayoutParams.setMargins(0, padding, 0, 0);
        waterContainer.setLayoutParams(waterlayoutParams);

        // ARGB_4444 keeps the transparency, so only the text covers the report.
        Bitmap windowsBitmap = Bitmap.createBitmap(viewWidth, height, Bitmap.Config.ARGB_4444);  // 背景图
        Canvas canvas = new Canvas(windowsBitmap);  // 新建画布
        canvas.drawColor(Color.TRANSPARENT);         // 画布颜色透明
        Paint paint = new Paint();  // 新建画笔
        paint.setStyle(Paint.Style.FILL);  // 画笔风格-填充
        paint.setTextSize(30);  // 文字大小
        paint.setTextAlign(Paint.Align.CENTER);  // 文件居中
        paint.setAntiAlias(true);  // 抗锯齿

        // The rotation turns about the top-left corner, which is why the loops start at negative
        // coordinates and run past width and height: that fills the corners left bare by the tilt.
        canvas.rotate(-30);               // 画布旋转
        paint.setColor(color);           // 画笔颜色
        int times = height;
        // At density 2 the row step is 160 px; for a height of 1000, rows run from -1000 to 1500.
        int step = DensityUtil.dp2px(80);
        for (int i = -times; i <= times + 500; i += step) {   // Y轴
            // Rows alternate spacing and start so the tiles are staggered. Java's % keeps the
            // sign, so an odd negative row such as -840/160 = -5 gives -1 and, like a positive odd
            // row, takes the else branch.
            if ((i / step) % 2 == 0) {     //每隔0或偶数，分列排布均匀
                int interval = DensityUtil.dp2px(180f);
                for (float j = -viewWidth - 500; j < viewWidth; j += interval){  // X轴
                    canvas.drawText(logInfo, j, i, paint);
                }

            } else {
                int interval = DensityUtil.dp2px(150f);
                for (float k = -viewWidth; k < viewWidth + 500; k += interval){  // X轴
                    canvas.drawText(logInfo, k, i, paint);
                }
            }
        }

        // 保存画布
        canvas.save();
        canvas.restore();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)  //设置 阴影高度
        {
            waterContainer.setElevation(1f);
        }

        return windowsBitmap;
    }

    @Override
    Bitmap createTextBitmap(int width, int height, Paint paint, int textSize, String message, int offsetX, boolean needIco, int marginL, int bg) {
        // marginL carries the text colour and bg the fill.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        int bitmapWidth = bitmap.getWidth();
        Canvas canvas = new Canvas(bitmap);   //绘制canvas
        canvas.drawColor(bg);
        paint.setColor(marginL);     //设置字体颜色
        paint.setStyle(Paint.Style.FILL);      //填充实心
        paint.setTextSize(textSize);       //设置字体大小
        paint.setTextAlign(Paint.Align.CENTER);

        Rect rect = new Rect();
        paint.getTextBounds(message, 0, message.length(), rect);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the font box vertically in a 100 px band, matching the height both callers pass:
        // with top -46 and bottom 12, (100 - 12 - 46) / 2 + 46 = 67.
        int baseline = (100 - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        if (needIco) {

            // With the icon, the text stays centred and the icon is drawn 50 px left of the text's
            // left edge, 30 px from the top.
            int x = bitmapWidth / 2;
            canvas.drawText(message, x, baseline, paint);

            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sq_share_icom), x - rect.width() / 2 - 50, 30, paint);
        } else
            canvas.drawText(message, bitmapWidth / 2, baseline, paint);
        return bitmap;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

    }

    @Override
    public void showCategoryItems(List<Data> data) {

        // The list argument is ignored; onCategoryListCompleted reads the rows from the api.
        onCategoryListCompleted();

    }

    /**
     * 主要业务处理
     */
    @Override
    public void onCategoryListCompleted() {

        // Casts the presenter to ReportPresenter and its api to ReportApiImpl; the three result
        // lists are read from there.
        ReportApiImpl api = (ReportApiImpl) ((ReportPresenter) presenter).api;

        // Each indicator with red flag 1 sets kpiId as it is added, so the last flagged one
        // becomes the default.
        indicatorItems.clear();
        if (api != null && api.getIndicatorAnalysisData() != null)
            for (int i = 0; i < api.getIndicatorAnalysisData().size(); i++) {
                indicatorItems.add(api.getIndicatorAnalysisData().get(i));
                if (api.getIndicatorAnalysisData().get(i).getRedFlag() == 1) {
                    //获取默认选择指标ID
                    currentParam.kpiId = "" + api.getIndicatorAnalysisData().get(i).getKPIID();
                }
            }

        trendItems.clear();
        if (api != null && api.getTrendData() != null)
            trendItems.addAll(api.getTrendData());

        categoryItems.clear();
        if (api != null && api.getCategoryListData() != null)
            categoryItems.addAll(api.getCategoryListData());
        // Twenty rows or fewer are all shown at once; for more, the first twenty are shown and
        // load-more is enabled, so 45 rows start with 20.
        if(categoryItems.size()<=20){
            loadedCount[0]=categoryItems.size();
        }else{
            loadedCount[0]=0;
            for (int i = 0; i < 20; i++) {
                if(i<categoryItems.size()) {
                    loadedCount[0]++;
                }else{
                    break;
                }
            }
            smrfDetail.setEnableLoadmore(true);

        }

        // The adapter gets the same list objects held here, so later in-place sorts show without a
        // new adapter.
        reportAdapter = new IndicatorAnalysisAdapter(getContext(), this::onItemClick, indicatorItems, trendItems, categoryItems, this::onClick, currentParam.summaryType,currentParam, this,loadedCount[0]);

        // A pair named IsShowPartN with value "0" hides that part in the new adapter; any other
        // value leaves it shown.
        if (currentParam instanceof ListParam) {
            List<ParamPair> paramPairList = ((ListParam) currentParam).pairList;
            for(int i=0;i<paramPairList.size();i++)
            {
                if (paramPairList.get(i).name.equals("IsShowPart1")&&paramPairList.get(i).value.equals("0")) {
                    reportAdapter.setIndicatorsHidden(true);
                } else if (paramPairList.get(i).name.equals("IsShowPart2")&&paramPairList.get(i).value.equals("0")) {
                    reportAdapter.setTrendsHidden(true);
                } else if (paramPairList.get(i).name.equals("IsShowPart3")&&paramPairList.get(i).value.equals("0")) {
                    reportAdapter.setSubItemsHidden(true);
                }
            }
        }
        // The header cells copy the first row's texts and get tag 0 for sorting in onClick.
        if (categoryItems.size() > 0) {
            txtvCategoryName.setText(""+categoryItems.get(0).getA_2());
            txtvCategoryName.setTag(0);
            txtvItem1.setText(categoryItems.get(0).getD_1());
            txtvItem1.setTag(0);
            txtvItem2.setText(categoryItems.get(0).getD_2());
            txtvItem2.setTag(0);
            txtvItem3.setText(categoryItems.get(0).getD_3());
            txtvItem3.setTag(0);
            if (scrollListener == null) {
                scrollListener = new ScrollListener();
                twvDetail.addOnScrollListener(scrollListener);
            }
        }
        twvDetail.setAdapter(reportAdapter);

        updateViews();

        showLoadingState(false);

        // With logging enabled, the overlay watermark is added once, after the first successful
        // load, using the first three characters of shopName plus photoPath ("Riverside" gives
        // "Riv" and the path). Clearing active also makes later failures show messages instead of
        // raising events.
        if (active && AppConstants.loggingEnabled) {
            active = false;
            String mask = AppConstants.shopName.length() > 3 ? AppConstants.shopName.substring(0, 3) + AppConstants.photoPath : AppConstants.shopName + AppConstants.photoPath;
            // Posted, so it runs after the list has taken the new adapter.
            twvDetail.post(() -> {
                addWatermark(mask);
            });
        }
    }

    private void addWatermark(String mask) {
        // Overlays a light grey watermark with 0x33 alpha, with no top padding.
        SysUtils.addWatermark(rltReportRoot, twvDetail, 0, Color.parseColor("#33999999"), getContext(), mask);
    }

    @Override
    public void showReportFailure(ApiException ex) {
        super.showReportFailure(ex);
    }

    @Override
    public void showCategoryList(CategoryListResponeBean response) {
        LoadingDialog.getInstance().dismissLoading();

        // While active, the failure goes to the hosting activity, which must implement
        // OnHelperReadyListener, as an action 7 event carrying currentParam and a code naming its
        // source. Otherwise only the info text is shown.
        if (active) {
            ActionEvent event = new ActionEvent(7);
            event.data = currentParam;
            event.flag = 1;
            event.text = "Error 014";
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else {

            showMessage(response.getBody().getInfo());
        }
    }

    @Override
    public void onCategoryListError(ApiException ex) {
        LoadingDialog.getInstance().dismissLoading();

        // Code 1004 or an inactive fragment gives a message; any other code while active becomes
        // an action 7 event with its own code text.
        if (ex.getCode() != 1004 && active) {
            if (active) {
                ActionEvent event = new ActionEvent(7);
                event.data = currentParam;
                event.flag = 1;
                event.text = "Error 013";
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else {
            showMessage("ERROR 007:" + ex.getMessage());
        }
    }

    @Override
    public void showTrend(TrendResponeBean response) {
        LoadingDialog.getInstance().dismissLoading();

        // Same handling as showCategoryList, with the code text marking the trend request.
        if (active) {
            ActionEvent event = new ActionEvent(7);
            event.data = currentParam;
            event.flag = 1;
            event.text = "Error 012";
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else {

            showMessage(response.getBody().getInfo());
        }
    }

    @Override
    public void onChartDataError(ApiException ex) {
        LoadingDialog.getInstance().dismissLoading();

        // Same split as onCategoryListError, for the trend request.
        if (ex.getCode() != 1004 && active) {
            if (active) {
                ActionEvent event = new ActionEvent(7);
                event.data = currentParam;
                event.flag = 1;
                event.text = "Error 011";
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else {
            showMessage("ERROR 007:" + ex.getMessage());
        }
    }

    @Override
    public void showIndicatorAnalysis(IndicatorAnalysisResponBean response) {
        LoadingDialog.getInstance().dismissLoading();

        // Same handling as showCategoryList, for indicator analysis.
        if (active) {
            ActionEvent event = new ActionEvent(7);
            event.data = currentParam;
            event.flag = 1;
            event.text = "Error 010";
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else {

            showMessage(response.getBody().getInfo());
        }
    }

    @Override
    public void onIndicatorAnalysisError(ApiException ex) {
        LoadingDialog.getInstance().dismissLoading();

        // Same split as onCategoryListError, for indicator analysis.
        if (ex.getCode() != 1004 && active) {
            if (active) {
                ActionEvent event = new ActionEvent(7);
                event.data = currentParam;
                event.flag = 1;
                event.text = "Error 009";
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else {
            showMessage("ERROR 007:" + ex.getMessage());
        }
    }

    /**
     * These list callbacks do nothing here; onCategoryListCompleted reads the lists from the api.
     */
    @Override
    public void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> data) {

    }

    @Override
    public void showStoreItems(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showApiError(ApiException ex) {
        // Shows one fixed message whatever the error was.
        LoadingDialog.getInstance().dismissLoading();
        showMessage("请求数据为空！");
    }

    @Override
    public Dialog getReportDialog() {
        return null;
    }

    @Override
    public void showSmartReportParam(SmartReportParamResponBean response) {
        super.showSmartReportParam(response);
    }

    @Override
    public void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {
        // Runs after the base class has applied the analysis parameters, so it sees the pair list
        // those produced.
        super.showAnalysisParam(data);

        // The flags are only ever cleared, so a part switched off stays off for the life of the
        // fragment.
        if (currentParam instanceof ListParam) {
            List<ParamPair> paramPairList = ((ListParam) currentParam).pairList;
            for(int i=0;i<paramPairList.size();i++)
            {
                if (paramPairList.get(i).name.equals("IsShowPart1")&&paramPairList.get(i).value.equals("0")) {
                    showPart1 = false;
                } else if (paramPairList.get(i).name.equals("IsShowPart2")&&paramPairList.get(i).value.equals("0")) {
                    showPart2 = false;
                } else if (paramPairList.get(i).name.equals("IsShowPart3")&&paramPairList.get(i).value.equals("0")) {
                    showPart3 = false;
                }
            }
        }
    }

    @Override
    public void onIndicatorAnalysisCompleted() {
        // Second link of the load chain: trend if shown, else the category list, else finish at
        // once. A null or empty parameter string ends the chain here.
        if (showPart2) {
            String paramChr = buildParamString(currentParam, "2");
            if (null == paramChr || "".equals(paramChr))
                return;
            presenter.loadTrend(currentParam.askKey, paramChr);
        } else if (showPart3) {
            String paramChr = buildParamString(currentParam, "3");
            if (null == paramChr || "".equals(paramChr))
                return;
            presenter.loadCategoryList(currentParam.askKey, paramChr);
        } else
            onCategoryListCompleted();
    }

    @Override
    public void onChartDataCompleted() {
        // Third link: after the trend loads, request the category list or finish directly.
        if (showPart3) {
            String paramChr = buildParamString(currentParam, "3");
            if (null == paramChr || "".equals(paramChr))
                return;
            presenter.loadCategoryList(currentParam.askKey, paramChr);
        }else
            onCategoryListCompleted();
    }

    @Override
    public void refreshReportView() {

        // ListRequestParam reports are not loaded through this chain.
        if (!(currentParam instanceof ListRequestParam)) {

            String index = "1";
            if (!firstLoad) {
                firstLoad = true;
                index = "2";
            }

            // The chain starts at the first enabled part. With part 1 off and part 2 on, loadTrend
            // goes out with "2" and onChartDataCompleted continues; with all three off nothing is
            // requested.
            if (showPart1) {
                String paramChr = buildParamString(currentParam, index);
                if (null != paramChr && !"".equals(paramChr))
                    presenter.loadIndicatorAnalysis(currentParam.askKey, paramChr);
            } else if (showPart2) {
                String paramChr = buildParamString(currentParam, "2");
                if (null != paramChr && !"".equals(paramChr))
                    presenter.loadTrend(currentParam.askKey, paramChr);
            } else if (showPart3) {
                String paramChr = buildParamString(currentParam, "3");
                if (null != paramChr && !"".equals(paramChr))
                    presenter.loadCategoryList(currentParam.askKey, paramChr);
            }
            updateViews();
        }
    }

    @Override
    public void onDateRangeChanged(String fromPart, String toPart, boolean bIsBetween, String fromVal, String toVal) {
        // Every parameter type gets both dates first, then the type's own fields. A between-range
        // selection clears shopId; otherwise fromVal becomes the id.
        currentParam.startDate = fromPart;
        currentParam.endDate = toPart;
        if (currentParam instanceof TextParam) {
            ((TextParam) currentParam).textB = toPart;
            if (bIsBetween)
                ((TextParam) currentParam).shopId = "";
            else
                ((TextParam) currentParam).shopId = fromVal;
            if (toVal != null)
                ((TextParam) currentParam).textA = toVal;

        } else if (currentParam instanceof ShopParam) {
            ((ShopParam) currentParam).shopName = fromPart;
            ((ShopParam) currentParam).shopType = toPart;
            if (bIsBetween)
                ((ShopParam) currentParam).shopId = "";
            else
                ((ShopParam) currentParam).shopId = fromVal;
        } else if (currentParam instanceof PairParam) {
            if (bIsBetween)
                ((PairParam) currentParam).shopId = "";
            else
                ((PairParam) currentParam).shopId = fromVal;
        } else if (currentParam instanceof TextPairParam) {
            ((TextPairParam) currentParam).textB = fromPart;
            ((TextPairParam) currentParam).textC = toPart;
            // fromVal must split on ';' into at least two parts: "12;Main" gives shopId "12" and
            // selectedName "Main".
            if (bIsBetween)
                ((TextPairParam) currentParam).shopId = "";
            else {
                ((TextPairParam) currentParam).shopId = fromVal.split(";")[0];
                ((TextPairParam) currentParam).selectedName = fromVal.split(";")[1];
            }
        } else if (currentParam instanceof NamedTextParam) {
            ((NamedTextParam) currentParam).textA = toPart;
            if (bIsBetween)
                ((NamedTextParam) currentParam).shopId = "";
            else
                ((NamedTextParam) currentParam).shopId = fromVal;
        } else if (currentParam instanceof SimpleTextParam) {
            ((SimpleTextParam) currentParam).textB = toPart;
            if (bIsBetween)
                ((SimpleTextParam) currentParam).shopId = "";
            else
                ((SimpleTextParam) currentParam).shopId = fromVal;
        } else if ((currentParam instanceof ListParam)) {
            // For ListParam only the display texts change: SDate1 takes fromPart, SDate2 and the
            // exact key SDate take toPart, and keys containing "Goods" take toVal when it is
            // given. Each stored value is kept.
            if (currentParam.paramMap != null) {
                for (Map.Entry<String, ParamValue> entry : currentParam.paramMap.entrySet()) {
                    String key = entry.getKey();
                    if (key.contains("SDate1")) {
                        ParamValue newPV = new ParamValue();
                        newPV.text = fromPart;
                        newPV.value = entry.getValue().value;
                        currentParam.paramMap.put(key, newPV);
                    } else if (key.contains("SDate2")) {
                        ParamValue newPV = new ParamValue();
                        newPV.text = toPart;
                        newPV.value = currentParam.paramMap.get(key).value;
                        currentParam.paramMap.put(key, newPV);
                    } else if (key.equals("SDate")) {
                        ParamValue newPV = new ParamValue();
                        newPV.text = toPart;
                        newPV.value = currentParam.paramMap.get(key).value;
                        currentParam.paramMap.put(key, newPV);
                    } else if (key.contains("Goods")&&null!=toVal) {
                        ParamValue newPV = new ParamValue();
                        newPV.text = toVal;
                        newPV.value = currentParam.paramMap.get(key).value;
                        currentParam.paramMap.put(key, newPV);
                    }
                }
            }
        } else if ((currentParam instanceof DateParam)) {
            ((DateParam) currentParam).startDate = fromPart;
            ((DateParam) currentParam).endDate = toPart;

            // When not between, fromVal holds the ids, a semicolon and the names, as the filter
            // window's OK hands them (and as TextPairParam reads them): "12,13;Main,Park" gives
            // shopId "12,13" and selectedName "Main,Park". Without a ';', indexOf returns -1 and
            // substring(0, -1) throws StringIndexOutOfBoundsException.
            if (bIsBetween)
                ((DateParam) currentParam).shopId = "";
            else {
                ((DateParam) currentParam).shopId = fromVal.substring(0, fromVal.indexOf(";"));
                currentParam.selectedName = fromVal.substring(fromVal.indexOf(";") + 1);
            }
        }
        // The base class runs last, so it sees the updated parameter.
        super.onDateRangeChanged(fromPart, toPart, bIsBetween, fromVal, toVal);
    }

    @Override
    public void onItemSelected(NodeInfo selectedNode) {
        // A chosen node works like an indicator-grid tap, except that indicatorChanged is always
        // raised; null only redraws the list.
        if (selectedNode != null) {
            currentParam.checkedPosition = selectedNode.getPosition();
            currentParam.selectedPosition = selectedNode.getPosition();
            currentParam.indicatorChanged =true;
            currentParam.kpiId = "" + selectedNode.getKpiId();
            firstLoad = true;
            LoadingDialog.getInstance().showLoading(getActivity(), "正在加载，请稍候...", this);
            onRefresh(smrfDetail);
        } else {
            if (this.twvDetail != null)
                reportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewClicked(View clickedView) {

        // A view whose top is within 150 px of the root's bottom is scrolled up by its top plus 5
        // dp: with height 1800 and top 1700 it moves 1700 px plus 10 px at density 2.
        if (rltReportRoot.getHeight() - clickedView.getTop() < 150)
            handler.post(() -> scrollToView(clickedView));
    }

    /**
     * Scroll failures are ignored.
     */
    private void scrollToView(View clickedView) {
        try {
            twvDetail.smoothScrollBy(0, clickedView.getTop() + DensityUtil.dp2px(5));
        } catch (Exception ex) {

        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.e("onLayoutChange", "--" + left + "--" + top + "--" + right + "--" + bottom + "--" + oldLeft + "--" + oldTop + "--" + oldRight + "---" + oldBottom + "----");
    }

    /**
     * Set by onRefreshNeeded, and read once in onDestroyView.
     */
    boolean eventPending = false;

    @Override
    public void onRefreshNeeded() {

        eventPending = true;
    }

    /**
     * This fragment becomes the bar's listener only in the initViews branch that also builds
     * storeFilter, so the filter's name is set when this runs.
     */
    @Override
    public void onFocusChanged(String focus) {
        ActionEvent event = new ActionEvent(127);
        event.payload = focus;
        event.extra = storeFilter.getName();

        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    @Override
    public void onShareClick(View v) {
        // Share taps go through onClick, which passes any unknown id to the base class.
        onClick(v);
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * Number of category rows revealed, shared by the load-more listener, the sort rebinds and the
     * adapter constructor.
     */
    final int[] loadedCount = {0};


    /**
     * Decides after each scroll whether the floating sub-item header shows, from the adapter
     * position of the first visible child.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            try {

                int visible = twvDetail.getChildAdapterPosition(twvDetail.getChildAt(0));

                // subItemHeadState 大于0时显示悬浮的子项表头
                if (showPart1 && showPart2 && showPart3) {
                    if (visible == 2)
                        subItemHeadState = 1;
                    else
                        subItemHeadState = 0;
                } else if (showPart1 || showPart2) {
                    if (showPart3) {
                        if (visible >= 1)
                            subItemHeadState = 1;
                        else
                            subItemHeadState = 0;
                    }

                } else if (showPart3) {
                    if (subItemHeadState == 0) {
                        subItemHeadState = 1;
                    }
                }

            } catch (Exception ex) {

            }

            // Both header views always change together.
            if (subItemHeadState > 0) {
                rltSubItemHeadRoot.setVisibility(View.VISIBLE);
                lltSubItemHeadRoot.setVisibility(View.VISIBLE);
            } else {
                rltSubItemHeadRoot.setVisibility(View.GONE);
                lltSubItemHeadRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Above 0 shows the floating header. Only ScrollListener sets it, so after the touch listener
     * hides the header, the next scroll shows it again while this is still 1.
     */
    int subItemHeadState = 0;

}
