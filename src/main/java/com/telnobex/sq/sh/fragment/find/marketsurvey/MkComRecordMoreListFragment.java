/*
 * Shows one market survey: a header with creator, submit time, store counts and latest status,
 * above a paged, pull-to-refresh list of its goods. initView shows a loading dialog and asks
 * MarketPresenter2 for the survey by listId. The presenter answers through the MarketBatchView
 * callbacks: onMarketResultUpdated fills the header and, while needRefresh is set, requests page 1
 * of goods, and onMarketResultAdded merges each page into marketList. pageIndex and loadingMore
 * are shared between the refresh listeners and the result and error callbacks, so a failed
 * load-more can roll the page back. Navigation leaves through the host activity's
 * OnHelperReadyListener as ActionEvents.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.MarketGoodsAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketBatchView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MkComRecordMoreListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MarketBatchView, DialogCallbacks.BackPressListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Inflated once and kept, so onCreateView returns the same view when the fragment's view is
     * recreated.
     */
    View rootView;
    private Context context;
    @BindView(R.id.record_all_lv)
    ListView record_all_lv;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.create_info_tv)
    TextView create_info_tv;
    @BindView(R.id.shop_receive_tv)
    TextView shop_receive_tv;
    @BindView(R.id.shop_user_tv)
    TextView shop_user_tv;
    @BindView(R.id.record_more_tv)
    TextView record_more_tv;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.sure_area_ll)
    LinearLayout sure_area_ll;

    /**
     * Survey header from the last code-0 response; the two click targets that read it get their
     * listeners only after it is set.
     */
    private MarketData marketData;
    private String title = "";


    /**
     * Set only for the delayed exit after a code-3 response; onDestroyView checks it before
     * clearing the handler.
     */
    private Runnable backRunnable;
    private String listId = "";

    private MarketPresenter presenter;
    public static final String CLASS_NAME = MkComRecordMoreListFragment.class.getName();

    private MarketGoodsAdapter adapter;

    /**
     * Goods pages are 1-based; page 1 replaces marketList and higher pages append to it.
     */
    int pageIndex = 1;
    int pageSize = 15;
    /**
     * True only while a load-more request is pending, so failures roll back pageIndex for
     * load-more but not for a pull-to-refresh.
     */
    private boolean loadingMore = false;
    /**
     * Chooses the back target: 1 returns to MarketCreateFragment, any other value exits or sends
     * event 100.
     */
    private int flag = 0;
    private List<MarketList> marketList = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Records this fragment in the host activity's fragment stack, skipping it if it is
        // already there so re-creation adds no duplicate.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }

        // Registered here and again in onCreateView, because onDestroyView unregisters while the
        // fragment may later get a new view.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_recordmore_list, container, false);

        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);


        // Arguments come from the inherited actionEvent; a saved state below overrides them so
        // they survive process or configuration restarts.
        if (null != actionEvent) {
            flag = actionEvent.flag;
            if (actionEvent.title != null) title = actionEvent.title;
            if (actionEvent.listId != null) listId = (String) actionEvent.listId;


        }

        if (null != savedInstanceState) {
            flag = savedInstanceState.getInt("flag");
            title = savedInstanceState.getString("title");
            listId = savedInstanceState.getString("listId");


        }

        // Must run after flag, title and listId are set, since initView starts the load with
        // listId right away.
        initView(rootView);


        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("listId", listId);
        outState.putString("title", title);
        outState.putInt("flag", flag);


    }

    /**
     * 初始化控件
     */
    private void initView(View v) {
        ButterKnife.bind(this, v);
        presenter = new MarketPresenter2(this);
        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, so the header's primary color is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(header);
        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footer);
        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadmoreListener(this);
        txtvTitle.setText(title);
        sure_btn.setText("开始市调");
        record_more_tv.setText("更多");
        rltBackRoot.setOnClickListener(this::onBackClick);
        // The dialog's back action only dismisses it (DoBackPress); the survey request keeps
        // running.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        // Makes the first header response also fetch goods page 1, chaining the two loads.
        needRefresh = true;
        presenter.loadSurveyListById(listId);
    }

    private void onBackClick(View view) {

        // Event 66 asks the activity to show MarketCreateFragment; otherwise the activity is
        // finished when it was opened with extra data, or event 100 is sent.
        if (flag == 1) {
            ActionEvent event = new ActionEvent(66);
            event.fragmentName = MarketCreateFragment.CLASS_NAME;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else {
            // Casts without a type check, so with flag other than 1 this fragment must be hosted
            // by Assistant_MarketSurveyActivity.
            if (((Assistant_MarketSurveyActivity) getActivity()).fromExtraData) getActivity().finish();
            else {
                ActionEvent event = new ActionEvent(100);
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * Pull-to-refresh reloads only goods page 1, not the survey header.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        presenter.loadSurveyListGoodsById(listId, pageIndex, pageSize);
    }

    /**
     * Advances the page before the request; if it fails, showApiError or onMarketResultAdded steps
     * it back, e.g. a failed page 3 returns to 2 so the next load-more asks for 3 again.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadingMore = true;
        pageIndex++;
        presenter.loadSurveyListGoodsById(listId, pageIndex, pageSize);
    }

    /**
     * A swipe gesture is turned into a back-button click and the fragment's own swipe is refused.
     */
    @Override
    public boolean isSwipeEnabled() {
        rltBackRoot.callOnClick();
        return false;
    }


    /**
     * A level-12 result from elsewhere reloads the header and, through needRefresh, goods page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(ResultItem event) {
        if (event.level == 12) {
            needRefresh = true;
            presenter.loadSurveyListById(listId);
        }
    }

    @Override
    public void DoBackPress() {

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {
        // Removes every pending callback on the shared handler, including the delayed exit, so it
        // cannot fire after the view is gone.
        if (null != backRunnable) handler.removeCallbacksAndMessages(null);
        if (null != presenter) presenter.release();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showApiError(ApiException e) {

        // The pageIndex > 1 guard keeps the page from dropping below 1.
        if (loadingMore && pageIndex > 1) pageIndex--;
        loadingMore = false;
        // Both finish calls report failure after 500 ms, whichever gesture was active.
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadmore(500, false);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    /**
     * The MarketBatchView callbacks left empty below are not used by this fragment.
     */
    @Override
    public void onMarketResultsLoaded(MarketResBeans bean) {


    }

    /**
     * Set by initView and the level-12 event, cleared after a code-0 header response, so header
     * reloads triggered elsewhere do not refetch goods.
     */
    private boolean needRefresh = false;


    @Override
    public void onMarketResultLoaded(MarketResBean bean) {

    }

    @Override
    public void onMarketItemLoaded(int index, MarketResBean bean) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean bean) {
        // Code 3 shows the server message and leaves the screen after 1000 ms; the header is not
        // filled.
        if (bean.getBody().getCode() == 3) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(this.getContext(), bean.getBody().getInfo());
            backRunnable = () -> {
                goBack();
            };
            handler.postDelayed(backRunnable, 1000);

            return;
        }

        if (bean.getBody().getCode() == 0) {

            record_more_tv.setOnClickListener(this::onClick);
            marketData = bean.getBody().getData();

            // A stopped survey (isStop 1) hides the area holding the start-survey button.
            if(marketData.getIsStop()==1){
                sure_area_ll.setVisibility(View.GONE);
            }else{
                sure_area_ll.setVisibility(View.VISIBLE);
            }


            StringBuffer sb = new StringBuffer();
            sb.append(marketData.getCreatorName());
            sb.append(" 创建于 ");
            sb.append(marketData.getSubmitTime());
            create_info_tv.setText(sb.toString());
            txtvTitle.setText(marketData.getTitle());

            // The buffer is reused for the store line, e.g. total "12" and submitted 5 give
            // "12门店可见，5门店已提交", while total "0" or empty gives just "5门店已提交".
            sb.delete(0, sb.length());
            if (!TextUtils.isEmpty(marketData.getStoreTotalNum())&&!marketData.getStoreTotalNum().equals("0")) {
                sb.append(marketData.getStoreTotalNum());
                sb.append("门店可见，");
            }

            sb.append(marketData.getStoreComNum());
            sb.append("门店已提交");
            shop_receive_tv.setText(sb.toString());
            if(!TextUtils.isEmpty(marketData.getTopNew())){
                shop_user_tv.setVisibility(View.VISIBLE);
                sb.delete(0, sb.length());
                sb.append(marketData.getTopNew());

                SpannableString spannableString = new SpannableString(sb.toString() + " " + marketData.getStatusName());

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f33513"));
                // The span starts at the length of the topNew text, so the space and status name
                // are colored, e.g. "abc" and "done" make "abc done" with indices 3 to 8 colored.
                spannableString.setSpan(foregroundColorSpan, sb.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                shop_user_tv.setText(spannableString);
            }else{
                shop_user_tv.setVisibility(View.GONE);
            }

            sure_btn.setOnClickListener(this::onClick);

            // Goods are requested only here, after the header succeeded, so the list never loads
            // for a survey whose header failed.
            if (needRefresh) {
                pageIndex = 1;
                presenter.loadSurveyListGoodsById(listId, pageIndex, pageSize);
            }

            LoadingDialog.getInstance().dismissLoading();

            needRefresh = false;
        } else {

            SysUtils.showToast(context, bean.getBody().getInfo());
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Merges one goods page: page 1 clears marketList first, later pages append; a code-0 response
     * with a null list leaves the list unchanged and shows the server message.
     */
    @Override
    public void onMarketResultAdded(MarketResBean bean) {
        if (bean.getBody().getCode() == 0) {
            if (null != bean.getBody().getData().getList()) {
                if (pageIndex == 1)
                    marketList.clear();
                marketList.addAll(bean.getBody().getData().getList());
            } else {
                SysUtils.showToast(context, bean.getBody().getInfo());
            }

            // The adapter is created on the first successful page with marketList; later pages
            // only call notifyDataSetChanged.
            if (adapter == null) {
                adapter = new MarketGoodsAdapter(context, marketList);
                record_all_lv.setAdapter(adapter);
            } else
                adapter.notifyDataSetChanged();

        } else {
            // Failure path mirrors showApiError and returns early so the success finish calls
            // below do not run.
            if (loadingMore && pageIndex > 1) pageIndex--;
            loadingMore = false;
            SysUtils.showToast(context, bean.getBody().getInfo());
            refresh_frame.finishLoadmore(500, false);
            refresh_frame.finishRefresh(500, false);
            LoadingDialog.getInstance().dismissLoading();
            return;
        }
        loadingMore = false;
        refresh_frame.finishLoadmore(500);
        refresh_frame.finishRefresh(500);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onSurveyListUpdated(MarketResBean bean, int index) {

    }

    @Override
    public void onSurveyStatisticsLoaded(MarketResBeans bean) {

    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans bean) {


    }

    @Override
    public void onDetailedListLoaded(MarketResBean bean) {

    }

    @Override
    public void onSurveyListGoodsInserted(MarketResBean bean) {

    }

    @Override
    public void onSurveyListGoodsDeleted(MarketResBean bean) {

    }

    @Override
    public void onClick(View view) {
        // Opens the full record list, handing over the loaded header as level-1 event data.
        if (view.getId() == R.id.record_more_tv) {
            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkComRecordMoresListFragment.CLASS_NAME;
            event.level = 1;
            event.data = marketData;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (view.getId() == R.id.sure_btn) {
            // Starts a survey in MkSurveyMarketFragment with the survey's id as payload and its
            // title as label.
            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkSurveyMarketFragment.className;
            event.payload = marketData.getId();
            event.label = marketData.getTitle();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        }
    }

}
