/*
 * Shows a paged, pull-to-refresh list of event records filtered by one of three tabs (listType 1,
 * 2 or 3), and opens a detail fragment when a record is tapped. Every load goes through
 * presenter.loadEventList(pageIndex, pageSize, listType), and its results come back in
 * onMarketItemUpdated. That callback either updates the count on the second tab or replaces or
 * extends marketList, the list the adapter shows. pageIndex is state shared by all loads: refresh,
 * tab changes and level-15 EventBus events reset it to 1, load-more raises it, and failures lower
 * it again. Navigation requests go to the host activity as ActionEvents through
 * OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.EventRecordAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketResultView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MkEventRecordListFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, MarketResultView, DialogCallbacks.BackPressListener,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    public static final String CLASS_NAME = MkEventRecordListFragment.class.getName();
    View rootView;
    private Context context;
    @BindView(R.id.record_all_lv)
    ListView record_all_lv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.radiogroup_record)
    RadioGroup radiogroup_record;
    @BindView(R.id.record_all)
    RadioButton record_all;
    @BindView(R.id.record_join)
    RadioButton record_join;
    @BindView(R.id.record_my)
    RadioButton record_my;
    private ArrayList<RadioButton> tabButtons = new ArrayList<>();

    /**
     * A 1-based page number, sent with every load; onMarketItemUpdated treats the value 1 as a
     * fresh first page.
     */
    int pageIndex = 1;
    int pageSize = 15;
    /**
     * 1 selects the first tab, 2 the second (record_join) and 3 the third (record_my). The value
     * is sent with every load and saved under "flag".
     */
    int listType = 1;

    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;

    private EventRecordAdapter recordAdapter;
    private MarketPresenter presenter;
    /**
     * The adapter is built on this same instance, so clearing it and adding to it in place is what
     * the list view shows after notifyDataSetChanged.
     */
    private List<MarketList> marketList = new LinkedList<>();
    private ImgShowWin imagepopup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // Registration is also guarded in onCreateView because onDestroyView unregisters, and the
        // same instance can get a new view without onCreate running again. EventBus throws if an
        // already registered subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_record_choose, container, false);
        }
        if (actionEvent != null) {
            listType = actionEvent.flag;
        }

        // A saved value overrides the flag taken from actionEvent.
        if (savedInstanceState != null) {
            listType = savedInstanceState.getInt("flag");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", listType);
    }

    private void initViews(View contentView) {
        ButterKnife.bind(this, contentView);
        presenter = new MarketPresenter2(this);

        // The title and the three tab labels are fixed texts. The second label is rewritten with a
        // count in onMarketItemUpdated.
        txtvTitle.setText("事件记录");
        record_all.setText("全部记录");
        record_join.setText("提报给我的");
        record_my.setText("我创建的");

        record_all_lv.setOnItemClickListener(this::onItemClick);
        rltBackRoot.setOnClickListener(this::onClick);

        initLayout();

    }

    @Override
    public boolean isSwipeEnabled() {
        // Asking whether swipe is enabled performs the back action through the back row's click
        // handler and always reports swipe as disabled.
        rltBackRoot.callOnClick();
        return false;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, and the result for page 1 clears marketList before new
        // rows are added.
        pageIndex = 1;
        presenter.loadEventList(pageIndex, pageSize, listType);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: after pages 1 and 2 have loaded, load-more asks for page 3. If that fails,
        // pageIndex drops back to 2, so the next load-more asks for page 3 again.
        ++pageIndex;
        presenter.loadEventList(pageIndex, pageSize, listType);
    }

    private void initLayout() {
        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, so the header's primary color is the fully transparent
        // color value.
        header.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(header);

        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(0x21, 0x81, 0xd2));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footer);
        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadmoreListener(this);

        // The dialog shown here is closed by either onMarketItemUpdated or showApiError.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        tabButtons.add(record_all);
        tabButtons.add(record_join);
        tabButtons.add(record_my);

        // Checks the tab that matches listType; any value other than 2 or 3 falls back to the
        // first tab.
        if (listType == 2) {
            record_join.setChecked(true);
        } else if (listType == 3) {
            record_my.setChecked(true);
        } else {
            record_all.setChecked(true);
        }
        pageIndex = 1;
        presenter.loadEventList(pageIndex, pageSize, listType);
        // The listener is attached only after the programmatic check above, because RadioGroup
        // reports setChecked as a change and an earlier listener would start a second, duplicate
        // load.
        radiogroup_record.setOnCheckedChangeListener(this::onTabChecked);
    }

    private void onTabChecked(RadioGroup group, int tabid) {
        pageIndex = 1;
        switch (tabid) {
            case R.id.record_all:
                pageIndex = 1;
                listType = 1;
                LoadingDialog.getInstance().showLoading(getContext(), this::DoBackPress);
                presenter.loadEventList(pageIndex, pageSize, listType);
                // Only the first tab also smooth-scrolls before jumping to the top; the other tabs
                // jump straight to row 0.
                record_all_lv.smoothScrollToPosition(0);
                record_all_lv.setSelection(0);
                break;
            case R.id.record_join:
                pageIndex = 1;
                listType = 2;
                LoadingDialog.getInstance().showLoading(getContext(), this::DoBackPress);
                presenter.loadEventList(pageIndex, pageSize, listType);
                record_all_lv.setSelection(0);
                break;
            case R.id.record_my:
                pageIndex = 1;
                listType = 3;
                LoadingDialog.getInstance().showLoading(getContext(), this::DoBackPress);
                presenter.loadEventList(pageIndex, pageSize, listType);
                record_all_lv.setSelection(0);
                break;
        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem item) {
        // Events with any other level are ignored. This reload shows no loading dialog.
        if (item.level == 15) {
            pageIndex = 1;
            presenter.loadEventList(pageIndex, pageSize, listType);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses an open image popup so it does not stay up over the view that is being
        // destroyed.
        if (imagepopup != null && imagepopup.isShowing()) {
            imagepopup.dismiss();
        }
        if (presenter != null)
            presenter.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans list) {

    }

    @Override
    public void onMarketResultLoaded(MarketResBean list) {

    }

    @Override
    public void onMarketItemLoaded(int i, MarketResBean list) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean list) {

    }

    @Override
    public void onMarketItemUpdated(int page, MarketResBean loaded) {
        // page 0 carries the event count for the record_join label. Any other value carries a
        // page of records.
        if (loaded.getBody().getCode() == 0) {
            if (page == 0) {
                int eventCount = loaded.getBody().getData().getEventCount();
                if (eventCount < 1) {
                    record_join.setText("提报给我的");
                } else {
                    // The prefix is five characters plus a space, so the span starting at index 6
                    // colors exactly the digits. Example: for a count of 12 the text has length 8,
                    // and characters 6 to 8 ("12") are colored.
                    SpannableString spannableString = new SpannableString("提报给我的 " + eventCount);
                    ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#f33513"));
                    spannableString.setSpan(what, 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    record_join.setText(spannableString);
                }

            } else {
                // Page 1 means a fresh start (initial load, refresh, tab change or event), so
                // earlier rows are dropped; later pages are appended.
                if (pageIndex == 1) {
                    marketList.clear();
                }
                marketList.addAll(loaded.getBody().getData().getList());
                // The adapter is built once, with the listType current at that moment and
                // this::onClick as its click callback, which is how photo clicks in rows reach
                // onClick. Later results only notify it.
                if (recordAdapter == null) {
                    recordAdapter = new EventRecordAdapter(context, marketList, listType, this::onClick);
                    record_all_lv.setAdapter(recordAdapter);
                } else {
                    recordAdapter.notifyDataSetChanged();
                }

                // An empty result shows emp_ll and hides the refresh layout; any rows bring the
                // refresh layout back.
                if (marketList.size() < 1) {
                    emp_ll.setVisibility(View.VISIBLE);
                    refresh_frame.setVisibility(View.GONE);
                } else {
                    emp_ll.setVisibility(View.GONE);
                    refresh_frame.setVisibility(View.VISIBLE);
                }
            }
        } else if (page != 0 && pageIndex > 1) {
            // A failed code on a page load undoes the load-more increment. A failed count result
            // (page 0) leaves pageIndex unchanged.
            --pageIndex;
        }
        // Both finish calls are made because this response may answer either a refresh or a
        // load-more; each finishes after a 500 ms delay.
        refresh_frame.finishLoadmore(500);
        refresh_frame.finishRefresh(500);
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void onMarketResultAdded(MarketResBean list) {

    }

    @Override
    public void onTagsLoaded(MarketResBean list) {

    }

    @Override
    public void onEventRecordSaved(MarketResBean list, int version) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showApiError(ApiException e) {
        // Passing false reports the refresh and the load-more to the layout as failed.
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadmore(500, false);
        // Undoes a load-more increment; when pageIndex is 1 nothing changes.
        if (pageIndex > 1) {
            --pageIndex;
        }
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record is read from the list's adapter at the tapped position.
        MarketList bean = (MarketList) parent.getAdapter().getItem(position);
        // A status of 0 opens MkEventCreatMarketFragment with mode 1, and any other status opens
        // MkEventDscMarketFragment. Both events carry the record id in data and its title in
        // extra.
        if (bean.getStatus() == 0) {
            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkEventCreatMarketFragment.CLASS_NAME;
            event.mode = 1;
            event.data = bean.getId();
            event.extra = bean.getTitle();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else {
            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkEventDscMarketFragment.CLASS_NAME;
            event.data = bean.getId();
            event.extra = bean.getTitle();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rltBackRoot:
                // The back row asks the host activity to act on an ActionEvent built with 88.
                ActionEvent actionEvent = new ActionEvent(88);
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
                break;
            case R.id.photo_fst_img:
            case R.id.photo_sed_img:
            case R.id.photo_thr_img:
                // Each photo view is expected to carry its row's image URLs as a List<String>
                // under tag R.id.tag1. value is the clicked view's position among the three: 0, 1
                // or 2.
                List<String> list = (List<String>) view.getTag(R.id.tag1);
                int value = 0;
                if (R.id.photo_sed_img == view.getId()) {
                    value = 1;
                } else if (R.id.photo_thr_img == view.getId()) {
                    value = 2;
                }
                showImages(list, value);
                break;
        }
    }

    void showImages(List<String> list, int value) {
        // Each call replaces imagepopup with a new window, so onDestroyView only dismisses the
        // most recent one.
        imagepopup = new ImgShowWin(context, list, value, true);
        imagepopup.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }


}
