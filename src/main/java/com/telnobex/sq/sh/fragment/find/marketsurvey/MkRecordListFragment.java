/*
 * Shows a paged list of market-survey records under one of three tabs and opens a detail screen
 * for the tapped record. initViews binds the views, builds a MarketPresenter2 and starts the first
 * loads. Results come back through the MarketEditView callbacks onSurveyListLoaded,
 * onSurveyCountLoaded and showApiError, which fill marketList, update the adapter and end the
 * refresh and loading states. pageIndex and listType are shared by the tab switch,
 * pull-to-refresh, load-more and the result handlers. Navigation and back reach the host activity
 * as ActionEvents through OnHelperReadyListener, and EventBus ResultItem events can start a
 * refresh.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.MarketRecordAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketEditView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.common.SysUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 市调清单
 */
public class MkRecordListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MarketEditView, DialogCallbacks.BackPressListener, com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
    /**
     * The same kind of value as the other fragments' CLASS_NAME that this class puts into
     * event.fragmentName.
     */
    public static final String CLASS_NAME = MkRecordListFragment.class.getName();
    /**
     * Kept across onCreateView calls, so a view that is recreated gets the same inflated layout
     * again instead of a new inflation.
     */
    View rootView;
    @BindView(R.id.record_all_lv)
    ListView record_all_lv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.radiogroup_record)
    RadioGroup radiogroup_record;
    @BindView(R.id.record_all)
    RadioButton record_all;
    @BindView(R.id.record_join)
    RadioButton record_join;
    @BindView(R.id.record_my)
    RadioButton record_my;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;
    private MarketPresenter presenter;
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();
    private Context context;
    private MarketRecordAdapter adapter;
    /**
     * pageIndex is 1-based: page 1 replaces marketList and higher pages append to it. listType
     * picks the tab: 3 for record_all, 1 for record_join and 2 for record_my, as set in
     * onRecordTabChecked.
     */
    int pageIndex = 1;
    int pageSize = 15;
    int listType = 3;
    /**
     * Holds every loaded page in order. It is handed to the adapter when the adapter is built, and
     * later pages are appended to it before notifyDataSetChanged is called.
     */
    private List<MarketList> marketList = new LinkedList<>();

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Stored for the toasts, the first loading dialog and the adapter constructor used by
        // later callbacks.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The contains() check keeps this fragment from being added to the activity's fragmentStack twice.
        if (getActivity() instanceof Assistant_MarketSurveyActivity && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        // onCreateView repeats this check and onDestroyView unregisters, so both registration
        // points are guarded. EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_record_choose, container, false);
        }
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        // Order matters here. The tab from actionEvent is applied first and saved state overrides
        // it, so a restored fragment keeps the tab it was on rather than the one it was opened
        // with.
        if (actionEvent != null)
            listType = actionEvent.flag;
        if (savedInstanceState != null)
        {
            listType = savedInstanceState.getInt("flag");
        }
        // initViews runs on every call, even when rootView is reused. The views are bound again
        // and a new presenter replaces the one released in onDestroyView.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved under the same "flag" key that onCreateView reads back.
        outState.putInt("flag", listType);
    }


    @Override
    public boolean isSwipeEnabled()
    {
        // Turns a swipe into the same back action as tapping the back area, then reports swiping
        // as disabled.
        rltBackRoot.callOnClick();
        return false;
    }

    @Override
    public void processMessage(Message msg)
    {
    }

    private void initViews(View headView)
    {
        ButterKnife.bind(this, headView);

        // A new presenter is created each time the views are bound, and onDestroyView releases it.
        presenter = new MarketPresenter2(this);
        rltBackRoot.setOnClickListener(view -> onBackClick(view));
        txtvTitle.setText("市调记录");
        record_all_lv.setOnItemClickListener(this);

        initRefreshAndTabs();

    }

    @Override
    public void onClick(View view)
    {

    }

    private void onBackClick(View view)
    {
        // Code 88 is handed to the host activity, which must implement OnHelperReadyListener or
        // the cast below fails.
        ActionEvent event = new ActionEvent(88);
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        // Requests the first page again for the current tab, plus the type 1, page 0 request that
        // initRefreshAndTabs also sends.
        pageIndex = 1;
        presenter.loadSurveyList(1, 0, pageSize);
        presenter.loadSurveyList(listType, pageIndex, pageSize);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout)
    {
        // The page number is raised before the request. On failure, showApiError or
        // onSurveyListLoaded steps it back, so the same page is asked for again. Example:
        // pageIndex 2 becomes 3, the load fails and it returns to 2, so the next load-more
        // requests 3 again.
        pageIndex++;
        presenter.loadSurveyList(listType, pageIndex, pageSize);
    }

    /**
     * 初始化刷新和tabs
     */
    private void initRefreshAndTabs()
    {
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(materialHeader);

        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footer);
        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadmoreListener(this);

        // Dismissed in onSurveyListLoaded or showApiError, or by back press through
        // DoBackPress.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);

        radioButtons.add(record_all);
        radioButtons.add(record_join);
        radioButtons.add(record_my);
        // The passed or saved listType picks the checked tab, and any value other than 1 or 2
        // checks record_all. This runs before the listener is attached at the end, so it does not
        // fire onRecordTabChecked and send a duplicate load.
        if (listType == 1)
            record_join.setChecked(true);
        else if (listType == 2)
            record_my.setChecked(true);
        else
            record_all.setChecked(true);
        pageIndex = 1;
        // On first display both the page load and the type 1, page 0 request go out. The page
        // result dismisses the loading dialog shown above.
        presenter.loadSurveyList(listType, pageIndex, pageSize);
        presenter.loadSurveyList(1, 0, pageSize);

        radiogroup_record.setOnCheckedChangeListener((group, checkedId) -> onRecordTabChecked(group, checkedId));
    }

    /**
     * 记录类型 切换
     */
    private void onRecordTabChecked(RadioGroup group, int checkedId)
    {
        // Each tab resets to the first page, so onSurveyListLoaded clears marketList and builds a
        // new adapter with the new listType. An id not listed below leaves listType unchanged and
        // loads nothing.
        pageIndex = 1;
        switch (checkedId)
        {
            case R.id.record_all: // 全部
            {
                pageIndex = 1;
                listType = 3;
                LoadingDialog.getInstance().showLoading(getContext(), "", this::DoBackPress);
                presenter.loadSurveyList(listType, pageIndex, pageSize);
                // Only this tab also scrolls smoothly to the top; the other tabs just select
                // position 0.
                record_all_lv.smoothScrollToPosition(0);
                record_all_lv.setSelection(0);
                break;
            }
            case R.id.record_join:
            {
                pageIndex = 1;
                listType = 1;
                LoadingDialog.getInstance().showLoading(getContext(), "", this::DoBackPress);
                presenter.loadSurveyList(listType, pageIndex, pageSize);
                record_all_lv.setSelection(0);
                break;
            }
            case R.id.record_my:
            {
                pageIndex = 1;
                listType = 2;
                LoadingDialog.getInstance().showLoading(getContext(), "", this::DoBackPress);
                presenter.loadSurveyList(listType, pageIndex, pageSize);
                record_all_lv.setSelection(0);
                break;
            }
        }
    }

    @Override
    public void onHelperReady(ActionEvent evt)
    {

    }

    @Override
    public void DoBackPress()
    {
        // Serves as the loading dialog's back-press callback, so back only closes the dialog.
        // Nothing here stops a request that is already in flight.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem event)
    {
        // Levels 4, 7 and 12 start an automatic refresh, which runs through onRefresh and reloads
        // the first page. All other levels are ignored.
        switch (event.level)
        {
            case 4:
            case 7:
            case 12:
                refresh_frame.autoRefresh();
                break;


        }
    }

    @Override
    public void onDestroyView()
    {
        // presenter is null if initViews never ran. Releasing it here pairs with the new presenter
        // made on each initViews.
        if (presenter != null)
            presenter.release();
        // Stops ResultItem events from reaching views that are being destroyed. onCreateView
        // registers the fragment again.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showApiError(ApiException exception)
    {
        // Both refresh and load-more are ended as failed after 500 ms. A failed later page is
        // requested again on the next load-more.
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadmore(500, false);
        // The guard keeps pageIndex at least 1, so a failed first page never turns into page 0.
        if (pageIndex > 1)
            pageIndex--;
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, exception.getErrorMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
    {
        // The item comes from the adapter at the tapped position. Its type, status, surveyId and
        // listId choose the screen opened below.
        MarketList marketList = (MarketList) arg0.getAdapter().getItem(position);
        // Type 2 items open a screen only on record_join (listType 1) or record_my (listType 2),
        // and only when surveyId is non-empty. On record_all, or without a surveyId, the tap does
        // nothing.
        if (marketList.getType() == 2)
        {
            if (listType == 1 && !TextUtils.isEmpty(marketList.getSurveyId()))
            {
                ActionEvent event = new ActionEvent(1);

                // Sends the whole item as data with mode 1, while the other branches send ids and
                // titles.
                event.fragmentName = MkInstantMarketFragment.CLASS_NAME;
                event.data = marketList;
                event.mode = 1;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
            else if (listType == 2 && !TextUtils.isEmpty(marketList.getSurveyId()))
            {
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkRecordMoreListFragment.CLASS_NAME;

                event.data = marketList.getSurveyId();
                event.extra = marketList.getTitle();
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }
        else
        {
            // For other types on record_all, status 0 opens MkComlistMarketFragment with the
            // listId and the title. Any other status opens MkComRecordMoreListFragment.
            if (listType == 3)
            {
                if (marketList.getStatus() == 0)
                {
                    ActionEvent event = new ActionEvent(1);
                    event.fragmentName = MkComlistMarketFragment.CLASS_NAME;
                    event.flag = 1;
                    event.data = marketList.getListId();
                    event.payload = marketList.getTitle();
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);

                }
                else
                {
                    ActionEvent event = new ActionEvent(1);
                    event.fragmentName = MkComRecordMoreListFragment.CLASS_NAME;
                    event.title = marketList.getTitle();
                    event.listId = marketList.getListId();
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                }
            }
            else if (listType == 2 && !TextUtils.isEmpty(marketList.getSurveyId()))
            {
                // Opens the same target as the type 2 branch above, with flag 1 added.
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkRecordMoreListFragment.CLASS_NAME;

                event.data = marketList.getSurveyId();
                event.extra = marketList.getTitle();
                event.flag = 1;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
            else  // other
            {
                // Reached for these items on record_join, on record_my when surveyId is empty, and
                // for any other listType.
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkSurveyMarketFragment.className;
                // Without a surveyId the listId is sent with flag 0. With one, the surveyId
                // is sent with flag 1.
                if (TextUtils.isEmpty(marketList.getSurveyId()))
                {
                    event.flag = 0;
                    event.payload = marketList.getListId();
                }
                else
                {
                    event.flag = 1;
                    event.payload = marketList.getSurveyId();
                }
                event.label = marketList.getTitle();
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }

        }
    }

    @Override
    public void onMarketResultAdded(MarketResBean marketResBean) {}

    @Override
    public void onSurveyListLoaded(MarketResBean marketResBean)
    {
        // Code 0 marks success. A null bean skips both branches, but the refresh states and the
        // loading dialog are still ended below.
        if (marketResBean != null && marketResBean.getBody().getCode() == 0)
        {
            // Page 1 means a refresh or a tab switch, so the old rows are dropped.
            if (pageIndex == 1)
                marketList.clear();
            marketList.addAll(marketResBean.getBody().getData().getList());
            // A new adapter is built for page 1 because listType goes to its constructor and may
            // have changed with the tab. Later pages reuse the existing adapter.
            if (adapter != null && pageIndex != 1)
                adapter.notifyDataSetChanged();
            else
            {
                adapter = new MarketRecordAdapter(context, marketList, listType);
                record_all_lv.setAdapter(adapter);
            }
        }
        else if (marketResBean != null)
        {
            // A rejected later page steps pageIndex back, as showApiError does, so that page is
            // requested again.
            if (pageIndex > 1)
                pageIndex--;
            SysUtils.showToast(context, marketResBean.getBody().getInfo());
        }
        refresh_frame.finishRefresh(500);
        refresh_frame.finishLoadmore(500);
        // An empty list shows the empty view in place of the refresh layout, and any rows bring
        // the refresh layout back.
        if (marketList.size() < 1)
        {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_frame.setVisibility(View.GONE);
        }
        else
        {
            emp_ll.setVisibility(View.GONE);
            refresh_frame.setVisibility(View.VISIBLE);
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onMarketResultCopied(MarketResBean marketResBean) {}

    @Override
    public void onSurveyGoodLoaded(MarketResBean marketResBean) {}

    @Override
    public void onImmSurveySaved(MarketResBean marketResBean, String type)
    {

    }

    @Override
    public void onSurveyCountLoaded(MarketResBean marketResBean)
    {
        // A failed or null result is ignored, and the label keeps its previous text.
        if (marketResBean != null && marketResBean.getBody().getCode() == 0)
        {
            // A count below 1 shows the plain label. Otherwise the count follows the label and a
            // space, and the span from index 4 colors only the number. Example: count 12 gives a
            // 6-character string, and indexes 4 and 5 take #f33513.
            if (marketResBean.getBody().getData().getTotalCount() < 1)
            {
                record_join.setText("待完成");
            }
            else
            {
                SpannableString spannString = new SpannableString("待完成 " + marketResBean.getBody().getData().getTotalCount());
                spannString.setSpan(new ForegroundColorSpan(Color.parseColor("#f33513")), 4, spannString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                record_join.setText(spannString);
            }
        }
    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans marketResBeans) {}

    @Override
    public void onMarketResultUpdated(MarketResBean marketResBean) {}

    @Override
    public void onMarketResultLoaded(MarketResBean marketResBean) {}

    @Override
    public void onImmSurveyGoodsUpdated(MarketResBean marketResBean) {}

    @Override
    public void onMarketResultsLoaded(MarketResBeans marketResBeans) {}

    @Override
    public void onMarketResultSelected(MarketResBean marketResBean) {}

    @Override
    public void onMarketItemLoaded(int position, MarketResBean result) {}

}
