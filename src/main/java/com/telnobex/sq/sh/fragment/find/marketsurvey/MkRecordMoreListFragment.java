/*
 * Shows one market-survey record: a header line with store, user, date, place and a coloured
 * status, above a paged list of goods, with pull-to-refresh and load-more driven by pageIndex.
 * Page requests go through the presenter. onMarketResultSelected renders a returned body, appends
 * or replaces list rows, and ends the refresh and loading UI. showApiError rolls the page back and
 * shows the error. Item clicks and the two buttons build an ActionEvent and hand it to the host
 * activity through OnHelperReadyListener, so the host must implement that interface. Arguments
 * arrive through actionEvent or saved state before initView runs.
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
import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.SurveyInfo;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter2.GoodsListAdapter2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketEditView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Most MarketEditView callbacks are left empty here; only onMarketResultSelected and showApiError
 * change the screen.
 */
public class MkRecordMoreListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MarketEditView, DialogCallbacks.BackPressListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Kept across view recreation, so a returning fragment reuses the same inflated layout instead
     * of inflating again.
     */
    View rootView;
    private Context context;
    private MarketPresenter presenter;

    public static final String CLASS_NAME = MkRecordMoreListFragment.class.getName();
    @BindView(R.id.record_all_lv)
    ListView record_all_lv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.shop_location_tv)
    TextView shop_location_tv;
    @BindView(R.id.record_more_tv)
    TextView record_more_tv;

    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;

    /**
     * Both default to empty strings, so the first request can go out with an empty id when no
     * arguments arrived.
     */
    public String surveyId = "";
    public String title = "";
    /**
     * One-based page number; it is reset to 1 on refresh and raised by load-more.
     */
    int pageIndex = 1;
    int pageSize = 15;
    /**
     * The same list instance is handed to the adapter, so rows change by mutating it and calling
     * notifyDataSetChanged.
     */
    private List<GoodsList> goodsList = new LinkedList<>();
    private GoodsListAdapter2 goodsAdapter;
    private SurveyInfo surveyInfo;
    /**
     * Value 1 shows the bottom button area and is also passed to the adapter; any other value
     * hides that area.
     */
    private int flag = 0;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.sure_area_ll)
    LinearLayout sure_area_ll;
    /**
     * Held so onDestroyView can tell that a delayed back navigation may still be queued on the
     * handler.
     */
    private Runnable pendingBackTask;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host's fragmentStack only once, even if onCreate runs again
        // for the same instance.
        if(getActivity() instanceof Assistant_MarketSurveyActivity) {
            if(!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recordmore_choose, container, false);
        }

        // Arguments come from the ActionEvent that opened the page: data is the survey id and
        // extra is the title.
        if (actionEvent != null) {
            flag = actionEvent.flag;
            if (actionEvent.data != null) surveyId = (String) actionEvent.data;
            if (actionEvent.extra != null) title = (String) actionEvent.extra;
        }

        // Saved state is read after the event, so on recreation it overrides whatever the event
        // carried.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag");
            surveyId = savedInstanceState.getString("SurveyId");
            title = savedInstanceState.getString("title");
        }

        initView(rootView);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SurveyId", surveyId);
        outState.putString("title", title);
        outState.putInt("flag", flag);
    }

    private void initView(View view) {

        // Binding must run before any view field is touched below, otherwise those fields are
        // still null.
        ButterKnife.bind(this, view);
        presenter = new MarketPresenter2(this);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) returns 0, so the header's primary colour is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(header);

        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footer);
        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadmoreListener(this);
        // Pressing back while the dialog is up calls DoBackPress, which only dismisses the dialog.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        pageIndex = 1;
        // The first load always asks for page 1 with 15 rows; the trailing 0 is passed through
        // unchanged.
        presenter.loadSurveyDetail(surveyId, pageIndex, pageSize, 0);

        txtvTitle.setText(title);


        rltBackRoot.setOnClickListener(v -> onBackClick(v));
        // Only flag 1 gets the button text and click handler; otherwise the whole area is hidden.
        if (flag == 1) {
            sure_btn.setText("再次市调");
            sure_btn.setOnClickListener(this::onClick);
            sure_area_ll.setVisibility(View.VISIBLE);
        } else {
            sure_area_ll.setVisibility(View.GONE);
        }


        record_all_lv.setOnItemClickListener(this::onItemClick);
        record_more_tv.setOnClickListener(this::onClick);
        record_more_tv.setText("更多");
    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the result handler clear the list before adding rows.
        pageIndex = 1;
        presenter.loadSurveyDetail(surveyId, pageIndex, pageSize, 0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request; if the request fails it is lowered again, so the
        // next load-more asks for the same page.
        pageIndex++;
        presenter.loadSurveyDetail(surveyId, pageIndex, pageSize, 0);
    }

    @Override
    public void onMarketResultLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onImmSurveySaved(MarketResBean marketResBean, String text) {

    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans marketResBeans) {

    }

    @Override
    public void onMarketItemLoaded(int position, MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans marketResBeans) {

    }

    @Override
    public void onMarketResultAdded(MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyListLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyCountLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyGoodLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultCopied(MarketResBean marketResBean) {

    }

    @Override
    public void onImmSurveyGoodsUpdated(MarketResBean marketResBean) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {
        // The delayed goBack task is posted on this handler, so its queue is cleared to keep it
        // from running after the view is gone.
        if (pendingBackTask != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void showApiError(ApiException e) {
        // Undoes the load-more increment, e.g. a failed page 3 drops back to 2, and the next
        // load-more tries 3 again; page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadmore(500, false);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row comes from the adapter, and only its id is passed to the goods-detail page.
        GoodsList goodsType = (GoodsList) parent.getAdapter().getItem(position);
        ActionEvent actionEvent = new ActionEvent(1);
        actionEvent.fragmentName = MkGoodsDetailFragment.CLASS_NAME;
        actionEvent.data = goodsType.getId();
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

    }

    @Override
    public void onMarketResultSelected(MarketResBean resultBean) {
        // Code 3: show the message, then leave the page after a second
        if (resultBean.getBody().getCode() == 3) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), resultBean.getBody().getInfo());
            // Stored in the field so onDestroyView knows to clear the handler queue.
            pendingBackTask = () -> {
                goBack();
            };
            handler.postDelayed(pendingBackTask, 1000);
            return;
        }
        if (resultBean != null) {
            if (resultBean.getBody().getCode() == 0) {

                // Kept in a field because onClick returns early until a survey has been loaded.
                surveyInfo = resultBean.getBody().getData().getSurveyInfo();
                StringBuffer spId = new StringBuffer();

                spId.append(surveyInfo.getStoreName() + "  ");
                spId.append(surveyInfo.getUserName()+"  ");
                spId.append(surveyInfo.getSurveyDate()+"  在  ");
                spId.append(surveyInfo.getPlaceName() + "  ");

                // A stopped survey hides the button area whatever flag says; otherwise flag 1
                // shows it again.
                if (surveyInfo.getIsStop()==1) {
                    sure_area_ll.setVisibility(View.GONE);
                } else if (flag == 1) {
                    sure_area_ll.setVisibility(View.VISIBLE);
                }
                // The server title is used only when no title was passed in.
                if (TextUtils.isEmpty(title)) {
                    txtvTitle.setText(surveyInfo.getTitle());
                }
                SpannableString spannableString = null;
                // The span starts at the prefix length, so only the status word is coloured.
                // Example: store A, user B, date D, place P gives a 15-char prefix, and a 3-char
                // status takes chars 15 to 18.
                if (surveyInfo.getStatus() == 0) {
                    spannableString = new SpannableString(spId + "进行中");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F33513")), spId.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    spannableString = new SpannableString(spId + "已完成");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), spId.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }


                shop_location_tv.setText(spannableString);

                // Page 1 replaces the list; later pages append to it.
                if (pageIndex == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(resultBean.getBody().getData().getGoodsList());

                // The adapter is created once with the shared list; later loads only notify it.
                if (goodsAdapter == null) {

                    goodsAdapter = new GoodsListAdapter2(context, goodsList, flag);
                    record_all_lv.setAdapter(goodsAdapter);
                } else {
                    goodsAdapter.notifyDataSetChanged();
                }
            } else {
                // A non-zero code undoes the page increment the same way as showApiError.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                SysUtils.showToast(context, resultBean.getBody().getInfo());
            }

        }

        // Both finish calls run for every path except code 3, so whichever gesture started the
        // load is stopped.
        refresh_frame.finishRefresh(500);
        refresh_frame.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();

    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Both actions need the loaded survey
        if (surveyInfo == null) {
            return;
        }

        // Opens the full record list for the same survey id.
        if (v.getId() == R.id.record_more_tv) {

            ActionEvent actionEvent = new ActionEvent(1);
            actionEvent.fragmentName = MkRecordDscListFragment.CLASS_NAME;
            // Survey type 1 opens that list with flag 2; every other type uses flag 1.
            if (surveyInfo.getType() == 1) {
                actionEvent.flag = 2;
            } else {
                actionEvent.flag = 1;
            }
            actionEvent.data = surveyInfo.getSurveyId();
            // A passed-in title takes priority over the server title.
            if (!TextUtils.isEmpty(title)) {
                actionEvent.extra = title;
            } else if (surveyInfo != null) {
                actionEvent.extra = surveyInfo.getTitle();
            }
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

        } else if (v.getId() == R.id.sure_btn) {


            ActionEvent actionEvent = new ActionEvent(1);
            actionEvent.fragmentName = MkSurveyMarketFragment.className;
            // The repeat-survey page receives the survey's list id as its payload.
            actionEvent.payload = surveyInfo.getListId();
            if (!TextUtils.isEmpty(title)) {
                actionEvent.label = title;
            } else if (surveyInfo != null) {
                actionEvent.title = surveyInfo.getTitle();
            }
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
    }
}
