/*
 * Shows one commodity's figures for a chosen date and store in a single list, fed by
 * ShopReportPresenter through the SaleAnalysisView callbacks. After the view is built, the first
 * global layout starts the detail request. The detail, trend and branch-sale show methods hand
 * data to GoodsAnalysisAdapter4 and set a status flag, and the matching completion method reads
 * and resets that flag to either send the next request or redraw and close the loading dialog.
 * Callbacks from the adapter's listener interface, the date picker and the bottom tool row each
 * start single requests, all sharing commondityQuery as the filter, while back-row,
 * update-time-row and focus-change actions go to the host activity as ActionEvent objects.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.screenshot.ScreenshotCapturer;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.GoodsAnalysisAdapter4;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.event.CommondityDetailEvent;
import com.telnobex.sq.sh.event.TextItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.ShopReportPresenter;
import com.telnobex.sq.sh.view2.GoodsBottomButton;
import com.telnobex.sq.sh.view2.SaleAnalysisView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Commodity detail screen. The status flags and the onDetailCompleted, onSaleTrendCompleted and
 * onBranchSaleCompleted callbacks drive a request chain: detail, sale trend, branch sale, summary.
 * Once dataLoaded is true, those callbacks only refresh the list.
 */
public class CommondityDetailFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, GoodsAnalysisAdapter4.AnalysisTabListener, DatePickerFragment_Commondity.DateSelectListener, GoodsBottomButton.GoodsBottomButtonCallback, SaleAnalysisView, DialogCallbacks.BackPressListener {
    /**
     * Inflated only once and kept; later onCreateView calls reuse this view and just bind the
     * fields again.
     */
    View rootView;
    @BindView(R.id.rccvCommondityDetail)
RecyclerView rccvCommondityDetail;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltUpdateTimeRoot)
    RelativeLayout rltUpdateTimeRoot;
    @BindView(R.id.txtvCommondityInfo)
    public TextView txtvCommondityInfo;
    @BindView(R.id.txtvUpdateTime)
    TextView txtvUpdateTime;
    @BindView(R.id.lnrBottomToolRoot)
    public GoodsBottomButton lnrBottomToolRoot;

    Data userData;
    ShopReportPresenter presenter;
    GoodsAnalysisAdapter4 detailAdapter;
    Toast toast;
    /**
     * Set by the summary step and cleared by onDateSelected; while it is false the three chain
     * completion methods keep requesting the next step.
     */
    boolean dataLoaded = false;//判断列表数据是否加载完成
    /**
     * Filter for every request: goods id, store and start date. onGlobalLayout reads the store's
     * id, so a store must be set before the first layout.
     */
    StoreFilter commondityQuery = new StoreFilter();
    private int pendingIndex = -1;
    /**
     * Read only in initViews, so it must be set before onCreateView; the value 1 hides the
     * update-time row and the bottom tool row.
     */
    public int viewMode = 0;
    /**
     * Each of these three status fields holds -1 or 1: 1 after the matching show method received
     * data, -1 after a failed-info response or once the completion method has reset it.
     */
    int detailStatus = -1;
    int trendStatus = -1;
    int branchSaleStatus = -1;
    /**
     * While false, the next onSummaryListCompleted, onDynamicListCompleted or
     * onSummaryAnalysisCompleted call skips the posted list action. Those calls set it back to true.
     */
    boolean scrollPending = false;
    /**
     * Set by a click on the update-time row or by onRefreshNeeded, and read only in onDestroyView,
     * which then posts a TextItem with the user id.
     */
    boolean refreshNeeded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getActivity() instanceof MessageActivity) {
            // The contains check keeps the fragment from being added twice to the host's backStack
            // if onCreate runs again for the same instance.
            if (!((MessageActivity) getActivity()).backStack.contains(this))
                ((MessageActivity) getActivity()).backStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        registerFragment(savedInstanceState);
        if (rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_commonditydetail, container, false);
        }

        initViews(rootView);

        return rootView;
    }

    @Override
    public boolean isSwipeEnabled() {
        return super.isSwipeEnabled();
    }

    private void initViews(View view) {

        // Runs on every onCreateView, also when rootView is reused, filling the fields marked with
        // BindView.
        ButterKnife.bind(this, view);

        if (viewMode == 1) {
            rltUpdateTimeRoot.setVisibility(View.GONE);
            lnrBottomToolRoot.setVisibility(View.GONE);
        }

        rltBackRoot.setOnClickListener(this);
        rltUpdateTimeRoot.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rccvCommondityDetail.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets this fragment as its listener, so its callbacks land in
        // onTrendPeriodChanged and the on...Selected methods below.
        detailAdapter = new GoodsAnalysisAdapter4(this);
        rccvCommondityDetail.setAdapter(detailAdapter);
        // A new presenter is built each time the view is set up; onDestroyView and DoBackPress
        // release it.
        presenter = new ShopReportPresenter(this);
        // The back row's first layout pass calls onGlobalLayout, which starts the first detail
        // request only once the views exist on screen.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // An unset name shows blank text instead of the word null.
        if (null != commondityQuery.getGoodsName()) {
            txtvCommondityInfo.setText(commondityQuery.getGoodsName());
        } else {
            txtvCommondityInfo.setText("");
        }
        String updateTime = null;
        // A date given through setCommondityQuery is used as is; only its absence triggers the
        // default below.
        if (null != commondityQuery.getStartDate()) {
            updateTime = commondityQuery.getStartDate();
        } else {

            // 未指定日期时默认查询前一天
            Date dNow = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(dNow);
            calendar.add(calendar.DATE, -1);
            Date dBefore = calendar.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            updateTime = simpleDateFormat.format(dBefore);
            // Only the name, goods id and store survive this rebuild; any other values in the old
            // filter object are dropped, and the new one gets the computed date. Calendar.add
            // rolls across month and year ends, so on the first of a month the date becomes the
            // last day of the month before.
            String commondityInfo = commondityQuery.getGoodsName();
            long commonditySecond = commondityQuery.getGoodsId();
            com.telnobex.sq.bean.respone.userbelongstores.Data store = commondityQuery.getStore();
            commondityQuery = new StoreFilter();

            commondityQuery.setStartDate(updateTime);
            commondityQuery.setGoodsName(commondityInfo);
            commondityQuery.setGoodsId(commonditySecond);
            commondityQuery.setStore(store);
        }

        // The header starts with the bare date; onDateSelected later adds the store name in front
        // of it.
        txtvUpdateTime.setText(updateTime);

        // Without a user id the bottom tool row is hidden and never given this fragment as its
        // listener.
        if (TextUtils.isEmpty(AppConstants.userId)) {
            lnrBottomToolRoot.setVisibility(View.GONE);
        } else {
            lnrBottomToolRoot.setGroupID(AppConstants.userId);
            lnrBottomToolRoot.setListener(this);
            lnrBottomToolRoot.setActivity(getActivity());
            // The tool row gets the query object as it stands after the date default above.
            lnrBottomToolRoot.setCommondityInfo(commondityQuery);
            lnrBottomToolRoot.queryAttention();
        }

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
    public void onSaveInstanceState(@NonNull Bundle outState) {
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

        // The null checks cover a view torn down before initViews ran.
        if (null != presenter) {
            presenter.release();
        }
        if (null != lnrBottomToolRoot) {
            lnrBottomToolRoot.unregister();
        }


        // The refresh notice goes out only after an update-time click or an onRefreshNeeded call.
        if (refreshNeeded)
            EventBus.getDefault().post(new TextItem(AppConstants.userId));
        // Closes any loading dialog still showing, since several completion paths dismiss it only
        // after a one-second delay.
        LoadingDialog.getInstance().dismissLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // removeAllStickyEvents clears every sticky event on the default bus, not only those this
        // fragment received.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommondityDetailEvent commondityDetailEvent) {

    }


    /**
     * Runs when the loading dialog, shown with this fragment as its back-press listener, is backed
     * out of; the presenter is not rebuilt until initViews runs again.
     */
    @Override
    public void DoBackPress() {

        presenter.release();

        LoadingDialog.getInstance().dismissLoading();
    }

    public void setUserData(Data userData) {
        this.userData = userData;
    }

    @Override
    public void onHelperReady(@NonNull ActionEvent action) {
    }

    @Override
    public void onClick(View view) {

        // The host is told only when it implements OnHelperReadyListener; otherwise the click does
        // nothing.
        if (R.id.rltBackRoot == view.getId()) {
            FragmentActivity curActivity = getActivity();
            if (curActivity != null && curActivity instanceof OnHelperReadyListener) {
                ActionEvent action = new ActionEvent(101);
                ((OnHelperReadyListener) curActivity).onHelperReady(action);
            }
        } else if (R.id.rltUpdateTimeRoot == view.getId()) {
            FragmentActivity curActivity = getActivity();
            if (curActivity != null && curActivity instanceof OnHelperReadyListener) {
                // The host receives the live query object and this fragment, which implements
                // DatePickerFragment_Commondity.DateSelectListener, whose onDateSelected reloads
                // the chain.
                ActionEvent action = new ActionEvent(111);
                action.data = commondityQuery;
                action.extra = this;
                ((OnHelperReadyListener) curActivity).onHelperReady(action);
            }
            // refreshNeeded makes onDestroyView post the refresh notice even if no new date is
            // picked.
            scrollPending = false;
            refreshNeeded = true;
        } else if (R.id.btnShare == view.getId()) {
            ScreenshotCapturer capturer = new ScreenshotCapturer();
            Bitmap bitmap = capturer.captureRecyclerView(rccvCommondityDetail);
            // Screenshots go into a folder under AppConstants.lastToken; mkdirs also creates
            // missing parent folders.
            String screenshotPath = AppConstants.lastToken + "/" + AppConstants.screenShotFolder;

            File file = new File(screenshotPath);
            if (!file.exists())
                file.mkdirs();
            String fileName = screenshotPath + File.separator + System.currentTimeMillis() + ".jpg";
            FileUtils.saveBitmap(fileName, bitmap);
            System.gc();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            // The bitmap is also inserted into the media store, and the string returned here, not
            // the saved file path, becomes the shared URI.
            String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, null, null);

            Uri uri = null;
            // Only API level 24 exactly takes the first branch, which also adds the grant flags.
            // Every level parses the returned string as the URI.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                uri = Uri.parse(path);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 给目标应用一个临时授权
            } else {
                uri = Uri.parse(path);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "来自示例应用分享"));
            // recycle must stay after saveBitmap and insertImage, since both still read the
            // bitmap's pixels.
            bitmap.recycle();
        }
    }


    @Override
    public void showDetailFailure(ApiException e) {
        // The status flag is left as it was here; onDetailCompleted resets it to -1 whatever its
        // value.
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showSaleTrendFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showBranchSaleFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showDetailData(com.telnobex.sq.bean.respone.commonditydetail.Data data) {
        detailAdapter.setGoodsDetail(data);
        // A status of 1 lets onDetailCompleted continue the chain with the sale trend.
        detailStatus = 1;
    }


    @Override
    public void showCommondityDetail(CommondityDetailResponeBean responeBean) {
        // Shows the response body's info text and sets -1, so onDetailCompleted closes the dialog
        // instead of requesting the sale trend.
        toast = Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
        detailStatus = -1;
    }


    @Override
    public void showSaleTrendList(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> data) {
        detailAdapter.setTrendList(data);
        // With 1 set, onSaleTrendCompleted goes on to the branch sale step while the first load
        // runs.
        trendStatus = 1;
    }

    @Override
    public void showSaleTrend(CommonditySaleTrendByTimeResponeBean responeBean) {
        toast = Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
        // -1 makes onSaleTrendCompleted close the dialog without asking for branch sales.
        trendStatus = -1;
    }

    @Override
    public void showBranchSaleList(List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> data) {
        detailAdapter.setBranchSaleList(data);
        // Branch sale success sets branchSaleStatus, the flag that onBranchSaleCompleted checks.
        branchSaleStatus = 1;
    }

    @Override
    public void showBranchSaleInfo(BranchShopSaleInfoResponeBean responeBean) {
        toast = Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
        // -1 makes onBranchSaleCompleted close the dialog without asking for the summary.
        branchSaleStatus = -1;
    }

    @Override
    public void showBranchProcurementFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showSummaryListFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showSaleAnalysisFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showDynamicListFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showSummaryAnalysisFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showBranchProcurementList(List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> data) {
        // Procurement, sale analysis, dynamic and summary-analysis data redraw the list at once
        // and set no status flag, unlike the first chain.
        detailAdapter.setProcurementList(data);
        detailAdapter.notifyDataSetChanged();
    }


    @Override
    public void showBranchProcurement(BranchShopsProcurementInfoResponeBean responeBean) {
        // These responses outside the chain close the dialog themselves before showing the info
        // text.
        LoadingDialog.getInstance().dismissLoading();
        toast = Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();

    }

    @Override
    public void showSaleAnalysisData(com.telnobex.sq.bean.respone.saleanalysislistinfo.Data data) {
        detailAdapter.setSaleAnalysis(data);
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSaleAnalysisList(SaleAnalysisListInfoResponeBean responeBean) {
        LoadingDialog.getInstance().dismissLoading();

        toast = Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showSummaryList(SummaryListInfoResponBean responeBean) {
        // No dismiss here; onSummaryListCompleted closes the dialog after its one-second delay.
        toast = Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();

    }

    @Override
    public void showSummaryData(com.telnobex.sq.bean.respone.summarylistinfo.Data data) {
        // Summary data marks the first load as done, so later detail, trend and branch completions
        // only redraw.
        detailAdapter.setSummaryData(data);
        if (!dataLoaded) {
            dataLoaded = true;
        }
        detailAdapter.notifyDataSetChanged();
    }


    @Override
    public void showDynamicItems(List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> data) {
        detailAdapter.setDynamicList(data);
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDynamicList(DynamicListInfoResponeBean responeBean) {
        LoadingDialog.getInstance().dismissLoading();

        toast = Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showSummaryItems(List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> data) {
        detailAdapter.setSummaryAnalysisList(data);
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSummaryAnalysis(SummaryListInfoAnalysisiResponeBean responeBean) {
        LoadingDialog.getInstance().dismissLoading();

        toast = Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onDetailCompleted() {
        // First-load trace: detail success sets 1 and dataLoaded is false, so the trend is
        // requested for the adapter's current period and the dialog stays open for the next step;
        // after the first load a new detail result only redraws.
        if (detailStatus > 0) {
            if (!dataLoaded) {
                presenter.loadSaleTrendByTime(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStore().getStoreId(), commondityQuery.getStartDate(), detailAdapter.getTrendPeriod());
            } else {
                detailAdapter.notifyDataSetChanged();
                LoadingDialog.getInstance().dismissLoading();
            }
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
        // Reset so a later completion without a new success cannot start the trend step again.
        detailStatus = -1;
    }

    @Override
    public void onSaleTrendCompleted() {
        // Example: after the first load, a period change through onTrendPeriodChanged ends here
        // with dataLoaded true, so the list redraws and no branch request follows.
        if (trendStatus > 0) {
            if (!dataLoaded) {
                // Branch mode 1 is put on the adapter before the branch sale request of the first
                // load.
                detailAdapter.setBranchMode(1);
                presenter.loadBranchShopSaleInfo(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStartDate());
            } else {
                detailAdapter.notifyDataSetChanged();
                LoadingDialog.getInstance().dismissLoading();
            }
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
        trendStatus = -1;
    }

    @Override
    public void onBranchSaleCompleted() {
        // The flag only ever holds -1 or 1, so >= 0 acts the same as the > 0 tests in the two
        // methods above.
        if (branchSaleStatus >= 0) {
            if (!dataLoaded) {
                // Last request of the chain; showSummaryData or onSummaryListCompleted then sets
                // dataLoaded.
                presenter.loadSummaryListInfo(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStartDate());
            } else {
                detailAdapter.notifyDataSetChanged();
                LoadingDialog.getInstance().dismissLoading();
            }
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
        branchSaleStatus = -1;
    }

    @Override
    public void onBranchProcurementCompleted() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onSaleAnalysisCompleted() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onSummaryListCompleted() {
        if (!dataLoaded) {
            dataLoaded = true;
        }
        // On the first completion scrollPending is still false, so the list stays where it is and
        // the flag turns true; later completions scroll to position 3.
        if (scrollPending) {
            // Posting to handler runs the smooth scroll in a later message instead of inside this
            // callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("count->", rccvCommondityDetail.getChildCount() + "");
                    rccvCommondityDetail.smoothScrollToPosition(3);
                }
            });
        }
        scrollPending = true;
        // The dialog closes one second later rather than at once; onDestroyView dismisses it too
        // if the view goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.getInstance().dismissLoading();
            }
        }, 1000);
    }

    /**
     * Ends a dynamic list request such as the one from onDynamicSelected; dataLoaded is left
     * unchanged.
     */
    @Override
    public void onDynamicListCompleted() {
        // Same body as onSummaryListCompleted, apart from setting dataLoaded.
        if (scrollPending) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("count->", rccvCommondityDetail.getChildCount() + "");
                    rccvCommondityDetail.smoothScrollToPosition(3);
                }
            });
        }
        scrollPending = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.getInstance().dismissLoading();
            }
        }, 1000);
    }

    /**
     * Ends a summary-analysis request such as the one from onSummaryAnalysisSelected.
     */
    @Override
    public void onSummaryAnalysisCompleted() {
        // Same body as onDynamicListCompleted.
        if (scrollPending) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("count->", rccvCommondityDetail.getChildCount() + "");
                    rccvCommondityDetail.smoothScrollToPosition(3);
                }
            });
        }
        scrollPending = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.getInstance().dismissLoading();
            }
        }, 1000);
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes do not start further detail requests.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Passing this as the listener lets DoBackPress run if the user backs out while loading.
        LoadingDialog.getInstance().showLoading(getContext(), "", this);

        // The goods id is sent as a string and the store id is read from the stored store object.
        presenter.loadCommodityDetail(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStore().getStoreId(), commondityQuery.getStartDate());
    }

    /**
     * Must be called before onCreateView to affect the header, since initViews reads the name and
     * date only once.
     */
    public void setCommondityQuery(StoreFilter commondityQuery) {
        this.commondityQuery = commondityQuery;
    }

    @Override
    public void onTrendPeriodChanged(int period) {
        // Only the trend reloads, with the new period; after the first load its completion just
        // redraws.
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        presenter.loadSaleTrendByTime(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStore().getStoreId(), commondityQuery.getStartDate(), period);
    }

    @Override
    public void onBranchSellSelected() {
        // Reloads branch sales alone; after the first load onBranchSaleCompleted only redraws.
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        presenter.loadBranchShopSaleInfo(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStartDate());
    }

    @Override
    public void onBranchProcurementSelected() {
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        presenter.loadBranchShopsProcurementInfo(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStartDate());
    }

    @Override
    public void onBranchBriefSelected() {
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        presenter.loadSaleAnalysisListInfo(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStartDate());
    }

    @Override
    public void onSummarySelected() {
        // No request here: summary data comes with the first load chain, so this only scrolls.
        rccvCommondityDetail.scrollToPosition(3);
    }

    @Override
    public void onDynamicSelected() {
        // getDynamicList must not return null; a non-empty list means only a scroll is needed,
        // otherwise the items are requested and onDynamicListCompleted may scroll once they
        // arrive.
        if (null != detailAdapter && detailAdapter.getDynamicList().size() >= 1) {
            rccvCommondityDetail.scrollToPosition(3);
        } else {
            LoadingDialog.getInstance().showLoading(getContext(), "加载中", this);
            presenter.loadDynamicListInfo(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStartDate());
        }
    }

    @Override
    public void onSummaryAnalysisSelected() {
        // Same choice as onDynamicSelected, using the summary-analysis list and request.
        if (null != detailAdapter && detailAdapter.getSummaryAnalysisList().size() >= 1) {
            rccvCommondityDetail.scrollToPosition(3);
        } else {
            LoadingDialog.getInstance().showLoading(getContext(), "加载中", this);
            presenter.loadSummaryListInfoAnalysis(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStartDate());
        }
    }

    @Override
    public void onDateSelected(String date, com.telnobex.sq.bean.respone.userbelongstores.Data store) {
        // Store and date are written into the existing query object rather than a new one.
        commondityQuery.setStore(store);
        commondityQuery.setStartDate(date);
        String q_Str = null;
        // Store id 9999 shows only the date; any other store shows its name, a space and the date,
        // so a store named A gives "A " followed by the date.
        if (!"9999".equals(store.getStoreId())) {
            q_Str = store.getStoreName() + " " + date;
        } else {
            q_Str = date;
        }
        txtvUpdateTime.setText(q_Str);

        // Clearing dataLoaded makes the completion methods run the whole chain again, starting
        // from the detail request below.
        dataLoaded = false;
        LoadingDialog.getInstance().showLoading(getContext(), "", this);

        presenter.loadCommodityDetail(AppConstants.mobile, commondityQuery.getGoodsId() + "", commondityQuery.getStore().getStoreId(), commondityQuery.getStartDate());
    }

    @Override
    public void onRefreshNeeded() {
        // Read only by onDestroyView.
        refreshNeeded = true;
    }

    @Override
    public void onFocusChanged(String groupId) {
        // Unlike onClick, this casts getActivity without a check, so the host must implement
        // OnHelperReadyListener; the group id goes in payload and the goods name in extra.
        ActionEvent action = new ActionEvent(127);
        action.payload = groupId;
        action.extra = commondityQuery.getGoodsName();
        ((OnHelperReadyListener) getActivity()).onHelperReady(action);
    }

    @Override
    public void onShareClick(View view) {
        // The share branch of onClick runs only if the passed view's id is btnShare.
        onClick(view);
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void processMessage(android.os.Message msg) {

    }
}
