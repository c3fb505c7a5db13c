/*
 * Shows a paged record list that can be filtered by state, reloaded by pulling down, extended by
 * load-more, and refreshed from outside by an EventBus ResultItem of level 12. Every load goes
 * through presenter.loadDetailedList(stateFilter, pageNum, pageSize). The result comes back in
 * onDetailedListLoaded, or in showApiError on failure, and both close the loading dialog and the
 * refresh animations. pageNum is reset to 1 by the first load, by a pull-down refresh and by a
 * filter change; it is raised by load-more and lowered again when a later page fails. Tapping a
 * record asks the host activity to open one of two fragments, chosen by the record's status.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.MarketRecordRecyclerAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketBatchView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of records filtered by state, with pull-to-refresh and load-more. The list response
 * arrives through onDetailedListLoaded; the other MarketBatchView callbacks do nothing here.
 */
public class MkComRecordListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MarketBatchView, DialogCallbacks.BackPressListener, OnLoadmoreListener, OnRefreshListener {

    View rootView;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.state_sel_tv)
    TextView state_sel_tv;
    @BindView(R.id.state_sel_rl)
    RelativeLayout state_sel_rl;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;
    @BindView(R.id.record_all_rv)
    RecyclerView record_all_rv;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * 1-based page of the latest request. Example: two load-mores from page 1 give 3; if page 3
     * fails it drops back to 2, so the next load-more asks for page 3 again.
     */
    int pageNum = 1;
    /**
     * Number of rows asked for in each request.
     */
    int pageSize = 15;
    private MarketRecordRecyclerAdapter adapter;
    /**
     * Typed as MarketPresenter but built as MarketPresenter2 in initView; a new one is made on
     * every onCreateView, and the current one is released in onDestroyView.
     */
    private MarketPresenter presenter;
    private Context context;
    private TaskWin taskWin;
    /**
     * State code sent with each request: "" means all states; otherwise it holds the code
     * onItemClick maps from the chosen label.
     */
    private String stateFilter = "";
    /**
     * Passed to the adapter when the adapter is first created; later responses change this list
     * and call notifyDataSetChanged instead of building a new adapter.
     */
    private List<MarketList> records = new LinkedList<>();
    /**
     * Labels for the state popup, filled on the first tap of the selector; their text is what
     * onItemClick matches against.
     */
    private List<String> stateOptions = new LinkedList<>();

    public static final String CLASS_NAME = MkComRecordListFragment.class.getName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getActivity()) instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);

            }
        }
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Unlike the inflate, initView runs on every onCreateView. Each time it rebinds, creates a
        // new presenter and requests page 1.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_record_list, parent, false);
        }
        // Needed again here because onDestroyView unregisters, and when the view is rebuilt for
        // the same instance, onCreate does not run a second time.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView(rootView);
        return rootView;
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    private void initView(View view) {
        ButterKnife.bind(this, view);

        presenter = new MarketPresenter2(this);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, a fully transparent color.
        header.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(header);

        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footer);

        // Pulling down calls onRefresh and pulling up calls onLoadmore on this fragment.
        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadmoreListener(this);

        txtvTitle.setText("商品清单");

        record_all_rv.setLayoutManager(new LinearLayoutManager(context));

        rltBackRoot.setOnClickListener(MkComRecordListFragment.this::onBackClick);

        // Dismissed in onDetailedListLoaded or showApiError, or by DoBackPress if back is pressed
        // while it shows.
        LoadingDialog.getInstance().showLoading(context, this);

        //列表数据
        pageNum = 1;
        presenter.loadDetailedList(stateFilter, pageNum, pageSize);
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem resultItem) {
        // Only level 12 acts; other levels are ignored. autoRefresh plays the header animation and
        // triggers onRefresh, which reloads from page 1 with the current filter.
        switch (resultItem.level) {
            case 12:
                refresh_frame.autoRefresh();
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        presenter.loadDetailedList(stateFilter, pageNum, pageSize);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request so the next page is asked for; showApiError and a non-zero
        // response code undo the increase.
        pageNum++;
        presenter.loadDetailedList(stateFilter, pageNum, pageSize);
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter built for this view; initView makes a fresh one when the view is
        // created again.
        if (presenter != null) {
            presenter.release();
        }

        // refresh touches refresh_frame, which belongs to the view being destroyed, so the
        // subscription ends together with the view.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showApiError(ApiException error) {
        // false marks both animations as failed, and 500 is the delay in milliseconds before they
        // close; both are finished because either one may have started the request.
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadmore(500, false);
        // Page 1 is never lowered, so a failed refresh stays on page 1 while a failed page 3 falls
        // back to 2.
        if (pageNum > 1)
            pageNum--;
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error.getErrorMessage());
    }

    @Override
    public void onMarketResultLoaded(MarketResBean bean) {

    }

    @Override
    public void onSurveyListUpdated(MarketResBean bean, int position) {

    }

    @Override
    public void onMarketResultAdded(MarketResBean bean) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean bean) {

    }

    @Override
    public void onDetailedListLoaded(MarketResBean bean) {
        // Attached here rather than in initView, so the state selector reacts only once a list
        // response has arrived; each later response sets the same listener again.
        state_sel_rl.setOnClickListener(this::onClick);

        // Code 0 is success. Any other code shows the info text and steps back a load-more page;
        // records are kept.
        if (bean.getBody().getCode() == 0) {
            // A null list with code 0 shows the info text and leaves the current records as they
            // are.
            if (bean.getBody().getData().getList() != null) {
                // Page 1 replaces the rows and later pages append to them: 15 rows on page 1 plus
                // 7 on page 2 leaves 22.
                if (pageNum == 1) {
                    records.clear();
                }

                records.addAll(bean.getBody().getData().getList());
            } else {
                SysUtils.showToast(context, bean.getBody().getInfo());
            }

            //列表
            if (adapter == null) {
                adapter = new MarketRecordRecyclerAdapter(context, records, this::onClick);
                record_all_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // The empty placeholder shows whenever no records are held, including when a new
            // filter returns an empty page 1.
            if (records.size() < 1)
                emp_ll.setVisibility(View.VISIBLE);
            else
                emp_ll.setVisibility(View.GONE);

        } else {
            if (pageNum > 1)
                pageNum--;
            SysUtils.showToast(context, bean.getBody().getInfo());
        }
        // Runs for success and failure codes alike, so the dialog and both animations close
        // whenever a response arrives here.
        LoadingDialog.getInstance().dismissLoading();
        refresh_frame.finishLoadmore(500);
        refresh_frame.finishRefresh(500);
    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans beans) {

    }


    @Override
    public void onSurveyStatisticsLoaded(MarketResBeans beans) {

    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans beans) {

    }

    @Override
    public void onMarketItemLoaded(int position, MarketResBean bean) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.state_sel_rl) {
            // Filled only once; the order and text must match the labels onItemClick maps to state
            // codes.
            if (stateOptions.size() < 1) {
                stateOptions.add("全部");
                stateOptions.add("未开始");
                stateOptions.add("进行中");
                stateOptions.add("已完成");
            }
            //选择状态
            state_sel_tv.setSelected(true);
            // A new popup is built on every tap. Its row clicks come back to onItemClick, and
            // closing it clears the selected look through resetStateSelection.
            taskWin = new TaskWin(context, MkComRecordListFragment.this::onItemClick, stateOptions, 6, stateFilter, null, null);
            taskWin.setOnDismissListener(MkComRecordListFragment.this::resetStateSelection);
            taskWin.showAsDropDown(state_sel_rl);
        } else if (v.getId() == R.id.list_fl) {
            // The row view's tag must hold its MarketList, or this cast fails.
            MarketList marketList = (MarketList) v.getTag();
            // Status 0 opens the editor in flag 1 with the listId. Other statuses open the
            // detail list in flag 0 with the title and the listId.
            if (marketList.getStatus() == 0) {
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkComlistMarketFragment.CLASS_NAME;
                event.flag = 1;
                event.data = marketList.getListId();
                event.payload = marketList.getTitle();
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            } else {
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkComRecordMoreListFragment.CLASS_NAME;
                event.flag = 0;
                event.title = marketList.getTitle();
                event.listId = marketList.getListId();
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }
    }

    private void resetStateSelection() {
        state_sel_tv.setSelected(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows of the popup list are handled here, and the popup is closed before the choice
        // is applied.
        if (parent.getId() == R.id.lv_task_list) {
            if (taskWin != null)
                taskWin.dismiss();
            String orderState = (String) parent.getAdapter().getItem(position);
            String state = orderState;

            // Maps label to code: 全部 to "", 未开始 to "2", 进行中 to "1", 已完成 to "3"; any other label is
            // used unchanged as the filter.
            if (orderState.equals("全部")) {
                state = "";
            } else if (orderState.equals("未开始")) {
                state = "2";
            } else if (orderState.equals("进行中")) {
                state = "1";
            } else if (orderState.equals("已完成")) {
                state = "3";
            }
            // Choosing the current filter again does nothing: with stateFilter "", picking 全部
            // neither reloads the list nor shows the dialog.
            if (stateFilter.equals(state)) return;

            stateFilter = state;
            // The selector displays the label, while stateFilter holds the code.
            state_sel_tv.setText(((String) parent.getAdapter().getItem(position)));
            // A new filter starts again from page 1, so onDetailedListLoaded clears the old rows
            // before adding the new ones.
            pageNum = 1;
            LoadingDialog.getInstance().showLoading(context, this);
            //按所选状态重新获取列表
            presenter.loadDetailedList(stateFilter, pageNum, pageSize);
        }
    }


    @Override
    public void onSurveyListGoodsInserted(MarketResBean bean) {

    }

    @Override
    public void onSurveyListGoodsDeleted(MarketResBean bean) {

    }


}
