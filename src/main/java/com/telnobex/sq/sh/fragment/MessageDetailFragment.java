/*
 * Shows a paged list of push messages of one type (messageType) in a RecyclerView, with
 * pull-to-refresh, load-more, an unread-count banner and a popup that clears the list.
 * MessagePresenterImpl loads, marks read and clears messages, and its replies come back through
 * onMessageListLoaded, onMessageRead and onAllMessagesRead. MainPresenter fetches unread counts,
 * which arrive in onUserInfoLoaded and drive the banner. pageIndex, readFlag and isRefresh are
 * shared state: each request sets them before calling the presenter, and the reply handlers read
 * them to decide between replacing and appending rows and between removing and flagging a read
 * row. Tapping a row maps its modelType either to an Activity launch or to an ActionEvent passed
 * to the host Activity through OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.news.Data;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.success.Body;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.DeleteWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.MessageListAdapter2;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.activity.Assistant_MustDailyActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.ReportParam;
import com.telnobex.sq.sh.model.ShopParam;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.MainPresenter;
import com.telnobex.sq.sh.presenter.MainView;
import com.telnobex.sq.sh.presenter.MessagePresenter;
import com.telnobex.sq.sh.presenter.MessagePresenterImpl;
import com.telnobex.sq.sh.view2.FindStoreView;
import com.telnobex.sq.sh.view2.SuccessView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息具体页面的View
 */
public class MessageDetailFragment extends BaseFragment implements View.OnClickListener,
        ViewTreeObserver.OnGlobalFocusChangeListener, SuccessView, FindStoreView, DialogCallbacks.BackPressListener {

    /**
     * Back button; onClick turns a tap into an ActionEvent of type 19 for the host Activity.
     */
    @BindView(R.id.imgvBack)
    RelativeLayout imgvBack;
    @BindView(R.id.lstvMsgs)
    RecyclerView lstvMsgs;
    /**
     * Empty-list prompt, shown when the first page comes back empty or when a type-3 RefreshEvent2
     * empties the list.
     */
    @BindView(R.id.rltNoneMsgPromptRoot)
    RelativeLayout rltNoneMsgPromptRoot;
    /**
     * Stays null until the first list reply arrives. initViews uses a non-null adapter as the sign
     * that messages already holds data, so it rebuilds the adapter instead of fetching again.
     */
    public MessageListAdapter2 messageAdapter;

    /**
     * Backing list for the adapter, which is built over this same list, so in-place changes
     * followed by notifyDataSetChanged update the screen. Being a LinkedList, index access in
     * onMessageRead walks the list.
     */
    private List<com.telnobex.sq.bean.respone.pushumeng.Data> messages = new LinkedList<>();
    private MessagePresenter presenter;
    private MainView listPresenter;
    /**
     * Set only for modelType "3" rows.
     */
    private String selectedId = "";
    private DeleteWin deleteWin;
    /**
     * Built by handleMessageClick and dispatched to the host either at once or from onMessageRead
     * after a successful mark-read. A type of 0 is treated as nothing to dispatch.
     */
    ActionEvent pendingAction = new ActionEvent();
    /**
     * Sent with every list, mark-all and clear request; 1 and 2 also pick which unread count
     * onUserInfoLoaded shows. Saved under "flag" so it survives recreation.
     */
    public Integer messageType = 1;
    /**
     * 1-based page number; page 1 replaces the list contents, higher pages append.
     */
    private int pageIndex = 1;
    /**
     * Kept as a String because loadMessageList takes its paging arguments as strings.
     */
    private String pageSize = "15";
    /**
     * Stays -1 until a row is clicked. onMessageRead indexes messages with it.
     */
    private int clickedPosition = -1;
    @BindView(R.id.news_tv)
    TextView news_tv;
    @BindView(R.id.news_ll)
    LinearLayout news_ll;
    /**
     * Last unread-count reply from onUserInfoLoaded.
     */
    private Data newsData;
    @BindView(R.id.message_clear)
    TextView message_clear;
    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.message_detail_area)
    SmartRefreshLayout message_detail_area;
    /**
     * List filter sent to the server: "1" on normal loads, "0" after the banner's "查看" link is
     * tapped. In "0" mode onMessageRead removes a read row instead of flagging it.
     */
    private String readFlag = "1";
    /**
     * True while a load-more request is in flight. The list reply uses it to append into the
     * current adapter, and showRequestError uses it to roll pageIndex back.
     */
    private boolean isRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens here rather than in onCreateView so the subscription lasts for the
        // fragment's whole life, matching the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        // 注册Eventbus
        if (EventBus.getDefault().isRegistered(this) == false) {
            // Guarded because EventBus throws if the same subscriber is registered twice.
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);

        View contentview = inflater.inflate(R.layout.fragment_messagedetail, container, false);

        // Reads back the value onSaveInstanceState wrote under "flag"; 1 is the default for a
        // fresh start.
        if (savedInstanceState != null) {
            messageType = savedInstanceState.getInt("flag", 1);
        }

        // Must run before the header and footer setup, because message_detail_area is a
        // ButterKnife-bound field and stays null until bind runs inside initViews.
        initViews(contentview);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) extracts the alpha byte of 0, which is 0, so the header gets a fully
        // transparent primary color.
        header.setPrimaryColors(Color.alpha(0));
        message_detail_area.setRefreshHeader(header);
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        // rgb(33, 129, 210) is #2181d2, the same blue used for the banner links.
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        message_detail_area.setRefreshFooter(footer);

        return contentview;
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Key must match the one read in onCreateView.
        outstate.putInt("flag", messageType);
    }


    /**
     * Returns the live list the adapter draws from, so changes made by a caller show up on the
     * next notify.
     */
    public List<com.telnobex.sq.bean.respone.pushumeng.Data> getMessages() {
        return messages;
    }

    public Data getNewsData() {
        return newsData;
    }


    /**
     * Binds views, creates both presenters and wires all listeners. Called from onCreateView each
     * time the view is created.
     */
    private void initViews(View view) {

        ButterKnife.bind(this, view);
        presenter = new MessagePresenterImpl(this);
        listPresenter = new MainPresenter(this);
        imgvBack.setOnClickListener(this);

        // Starts hidden; the list reply decides whether to show it.
        rltNoneMsgPromptRoot.setVisibility(View.GONE);
        lstvMsgs.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lstvMsgs.setLayoutManager(linearLayoutManager);
        // With no adapter yet, the first page is requested and the reply builds the adapter.
        // Otherwise the retained messages are shown again, with the prompt visible when the list
        // is empty.
        if (messageAdapter == null) {
            presenter.loadMessageList(AppConstants.mobile, messageType, pageIndex + "", pageSize, readFlag);
        } else {
            if (messages.size() == 0) {
                rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            }
            messageAdapter = new MessageListAdapter2(this, messages);
            lstvMsgs.setAdapter(messageAdapter);
        }
        // Requested on every view creation; the reply lands in onUserInfoLoaded and sets up the
        // banner.
        listPresenter.requestNewsCount(AppConstants.mobile);

        // ================== SmartRefreshLayout加载更多 ==================
        MessageDetailFragment fragment = this;
        //-----------------------------下拉刷新--------------------------------------

        message_detail_area.setOnRefreshListener(refreshLayout -> {
            fragment.onRefresh(refreshLayout);
        });

        //-----------------------------上拉加载--------------------------------------

        message_detail_area.setOnLoadmoreListener(refreshlayout -> {
            fragment.onLoadMore(refreshlayout);
        });


        // The popup's confirm button comes back to onClick as R.id.notify_sure_btn, which issues
        // clearMessageList.
        message_clear.setOnClickListener(v -> {
            fragment.showDeleteDialog(v);
        });

        // The listener runs for every MotionEvent it receives, since onNewsTouch never checks the
        // action type.
        news_tv.setOnTouchListener((v, event) -> {
            return fragment.onNewsTouch(v, event);
        });
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        // isRefresh makes onMessageListLoaded append to the current adapter instead of replacing
        // it.
        ++pageIndex;
        // If this request fails, showRequestError sees isRefresh and steps pageIndex back, so a
        // failed page 3 leaves pageIndex at 2 and the next load-more asks for page 3 again.
        isRefresh = true;
        presenter.loadMessageList(AppConstants.mobile, messageType, pageIndex + "", pageSize, readFlag);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 and to readFlag "1", so a pull after viewing unread messages only
        // brings back the full list. isRefresh is left as it is, so with it false the reply builds
        // a new adapter.
        pageIndex = 1;
        readFlag = "1";
        presenter.loadMessageList(AppConstants.mobile, messageType, pageIndex + "", pageSize, readFlag);
    }

    private void showDeleteDialog(View v) {
        // Created once on first use and reused for later taps.
        if (deleteWin == null) {
            deleteWin = new DeleteWin(getContext(), this, null);
        }
        //显示窗口
        deleteWin.showAtLocation(lstvMsgs, Gravity.CENTER, 0, 0);    //设置layout在PopupWindow中显示的位置
    }

    /**
     * A touch counts as hitting the right-hand drawable when its x, measured from the view's left
     * edge, lies within dp_25 of the right edge; with a width of 600 px and dp_25 equal to 75 px,
     * any x above 525 qualifies. Returning false leaves the event unconsumed.
     */
    private boolean onNewsTouch(View v, MotionEvent event) {
        // 点击右侧图标时关闭提示并刷新，否则切换"查看"/"全部设为已读"
        if (news_tv.getCompoundDrawables()[2] != null
                && event.getX() > news_tv.getMeasuredWidth() - getResources().getDimension(R.dimen.dp_25)) {
            // Closing the banner also leaves unread-only mode, reloading page 1 of the full list
            // behind a loading dialog.
            news_ll.setVisibility(View.GONE);
            pageIndex = 1;
            readFlag = "1";
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", MessageDetailFragment.this);
            presenter.loadMessageList(AppConstants.mobile, messageType, pageIndex + "", pageSize, readFlag);
        } else {
            pageIndex = 1;
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", MessageDetailFragment.this);
            // The banner cycles through two labels. "查看" switches the list to readFlag "0" and
            // rewrites the link to "全部设为已读". A later tap on that link marks everything read, and
            // onAllMessagesRead then hides the banner and reloads.
            if (news_tv.getText().toString().contains("全部设为已读")) {
                // The reply arrives in onAllMessagesRead, which reloads page 1 with the current
                // readFlag; setting it to "1" here makes that reload ask for the full list.
                presenter.markAllMessagesRead(messageType.intValue());
                readFlag = "1";
            } else {
                readFlag = "0";
                presenter.loadMessageList(AppConstants.mobile, messageType, pageIndex + "", pageSize, readFlag);
                // getText().toString() drops existing spans, so the banner is rebuilt from HTML
                // with "查看" replaced by the "全部设为已读" link that the branch above looks for on the
                // next tap.
                String htmlStr = news_tv.getText().toString().replace("查看", "<font color='#2181d2'><u>全部设为已读</u></font>");
                Log.e("setOnTouchListener", " " + htmlStr);
                news_tv.setText(Html.fromHtml(htmlStr));
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Confirm button of the DeleteWin popup; the popup is dismissed after the clear request is
        // sent.
        if (v.getId() == R.id.notify_sure_btn) {
            presenter.clearMessageList(AppConstants.mobile, messageType);
            deleteWin.dismiss();
        } else if (R.id.imgvBack == v.getId()) {
            FragmentActivity activity = getActivity();
            // Checked here before casting, so a host that does not implement the listener simply
            // ignores the back tap.
            if (activity != null && activity instanceof OnHelperReadyListener) {
                ActionEvent backAction = new ActionEvent();
                // 19 is the type this screen sends for going back.
                backAction.type = 19;
                ((OnHelperReadyListener) activity).onHelperReady(backAction);
            }

        } else if (R.id.message_list_dscrl == v.getId()) {
            // The row view carries its list position under the R.id.decode key and its Data as the
            // plain tag. Clearing isRefresh makes the next list reply rebuild the adapter rather
            // than append.
            clickedPosition = (Integer) v.getTag(R.id.decode);
            isRefresh = false;
            handleMessageClick(v);

        }
    }

    /**
     * Maps a tapped row to its destination by the string modelType of the Data stored in the
     * view's tag. Some cases start an Activity directly, others fill pendingAction for the host.
     * Afterwards, an unread row is marked read first and an already read row dispatches
     * pendingAction at once. A null modelType makes the string switch throw.
     */
    public void handleMessageClick(View v) {
        if (v.getTag() != null) {
            com.telnobex.sq.bean.respone.pushumeng.Data data = (com.telnobex.sq.bean.respone.pushumeng.Data) v.getTag();
            pendingAction = new ActionEvent();
            switch (data.getModelType()) {
                case "1":
                    pendingAction.type = 37;
                    pendingAction.data = 0;
                    break;
                case "2":
                    // Default report parameters: scope "1" and the sub-name "所有门店", with the
                    // message's askId as report id.
                    BaseParam param = new ShopParam();
                    param.mainName = data.getReportName();
                    param.subName = "所有门店";
                    param.rptId = data.getAskId();
                    param.scope = "1";
                    Intent toReaotIntent = new Intent(getActivity(), ReportActivity.class);
                    Bundle dataBundle = new Bundle();
                    dataBundle.putString("RptName", data.getReportName());

                    // With no report URL the report screen is never opened; the method returns
                    // after marking an unread row read, skipping the shared read/dispatch step
                    // below, and onMessageRead then finds pendingAction with type 0.
                    if (TextUtils.isEmpty(data.getReportUrl())) {

                        if (data.getIsRead() == 0) {
                            presenter.markMessageRead(data.getId());
                        }

                        return;
                    } else if (AppConstants.rptUrlsPath.contains(data.getReportUrl())) {
                        param.askKey = AppConstants.askKeyRpt;
                    } else if (AppConstants.spycPath.endsWith(data.getReportUrl())) {
                        param.askKey = AppConstants.askKeySpyc;
                    } else if (AppConstants.ssspxsPath.endsWith(data.getReportUrl())) {
                        param.askKey = AppConstants.askKeySsspxs;
                    } else if (AppConstants.sxsdxsPath.endsWith(data.getReportUrl())) {
                        param.askKey = AppConstants.askKeySxsdxs;
                    } else if (AppConstants.ssyjPath.endsWith(data.getReportUrl())) {
                        param.askKey = AppConstants.askKeySsyj;
                    } else if (AppConstants.sxpdPath.endsWith(data.getReportUrl())) {
                        param.askKey = AppConstants.askKeySxpd;
                    } else if (AppConstants.yjzbPath.endsWith(data.getReportUrl())) {
                        param.askKey = AppConstants.askKeyYjzb;
                    } else {
                        // URLs matching none of the known paths swap in a ReportParam that carries
                        // the URL and askId, and these also go into the bundle as "RptUID" and
                        // "RptUrl".
                        param = new ReportParam();
                        param.mainName = data.getReportName();
                        ((ReportParam) param).reportUrl = data.getReportUrl();
                        ((ReportParam) param).reportUid = data.getAskId();
                        param.rptId = data.getAskId();
                        dataBundle.putString("RptUID", data.getAskId());
                        dataBundle.putString("RptUrl", data.getReportUrl());
                    }


                    dataBundle.putString("askKey", param.askKey);
                    dataBundle.putString("rptid", param.rptId);
                    dataBundle.putSerializable("param", param);


                    // ReportActivity receives everything nested in one Bundle under the "data"
                    // extra.
                    toReaotIntent.putExtra("data", dataBundle);
                    startActivity(toReaotIntent);

                    break;
                case "3":
                    // Type 35 hands the whole Data object to the host.
                    pendingAction.type = 35;
                    pendingAction.data = data;
                    selectedId = data.getId();

                    break;
                // Opens the daily screen with a fixed title, unlike case "4", which uses the
                // message's modelName.
                case "9"://转到每日必看activity
                    Intent toReaotIntent2 = new Intent(getActivity(), Assistant_MustDailyActivity.class);
                    toReaotIntent2.putExtra("name", "每日必看");
                    startActivity(toReaotIntent2);

                    break;
                case "4":
                    // askId picks the assistant screen and askChar must be a JSON object holding
                    // the keys each branch reads; only the APPSPSD branch checks for missing keys
                    // before reading them.
                    Gson gson = new Gson();

                    if (!TextUtils.isEmpty(data.getAskId())) {
                        if (data.getAskId().equals("APPRWXZS")) {//转到任务助手activity
                            Intent toReaotIntent3 = new Intent(getActivity(), Assistant_TaskActivity.class);
                            Bundle databuddle = new Bundle();
                            JsonObject jsonObject = gson.fromJson(data.getAskChar(), JsonObject.class);
                            databuddle.putString("mainId", jsonObject.get("mainId").getAsString());
                            toReaotIntent3.putExtra("data", databuddle);
                            toReaotIntent3.putExtra("name", data.getModelName());
                            startActivity(toReaotIntent3);

                        } else if (data.getAskId().equals("APPJYRFP")) {//转到经营复盘activity
                            Intent toReaotIntent3 = new Intent(getActivity(), Assistant_DailyCheckActivity.class);
                            JsonObject jsonObject = gson.fromJson(data.getAskChar(), JsonObject.class);
                            toReaotIntent3.putExtra("id", jsonObject.get("id").getAsString());
                            toReaotIntent3.putExtra("name", data.getModelName());
                            startActivity(toReaotIntent3);

                        } else if (data.getAskId().equals("APPXDXZS")) {//转到巡店activity
                            Intent toReaotIntent3 = new Intent(getActivity(), Assistant_CruiseShopActivity.class);
                            JsonObject jsonObject = gson.fromJson(data.getAskChar(), JsonObject.class);
                            toReaotIntent3.putExtra("id", jsonObject.get("id").getAsString());
                            toReaotIntent3.putExtra("mainId", jsonObject.get("mainId").getAsString());
                            toReaotIntent3.putExtra("createUserId", jsonObject.get("createUserId").getAsString());
                            toReaotIntent3.putExtra("name", data.getModelName());
                            startActivity(toReaotIntent3);

                        } else if (data.getAskId().equals("APPMRBK")) {//转到每日必看activity
                            Intent toReaotIntent3 = new Intent(getActivity(), Assistant_MustDailyActivity.class);
                            toReaotIntent3.putExtra("name", data.getModelName());
                            startActivity(toReaotIntent3);

                        } else if (data.getAskId().equals("APPSXGJ")) {//转到生鲜activity
                            Intent toReaotIntent3 = new Intent(getActivity(), Assistant_FreshActivity.class);
                            toReaotIntent3.putExtra("name", data.getModelName());
                            Bundle databuddle = new Bundle();
                            JsonObject jsonObject = gson.fromJson(data.getAskChar(), JsonObject.class);
                            databuddle.putString("id", jsonObject.get("id").getAsString());
                            databuddle.putInt("isPurchasingPerson", jsonObject.get("isPurchasingPerson").getAsInt());
                            databuddle.putString("status", jsonObject.get("status").getAsString());
                            toReaotIntent3.putExtra("data", databuddle);

                            startActivity(toReaotIntent3);

                        } else if (data.getAskId().equals("APPSPSD")) {//转到市场调查activity
                            Intent toReaotIntent3 = new Intent(getActivity(), Assistant_MarketSurveyActivity.class);
                            toReaotIntent3.putExtra("name", data.getModelName());

                            Bundle databuddle = new Bundle();
                            JsonObject jsonObject = gson.fromJson(data.getAskChar(), JsonObject.class);
                            if (jsonObject.get("id") != null) {
                                databuddle.putString("id", jsonObject.get("id").getAsString());
                            }
                            if (jsonObject.get("title") != null) {
                                databuddle.putString("title", jsonObject.get("title").getAsString());
                            }
                            if (jsonObject.get("type") != null) {
                                databuddle.putInt("type", jsonObject.get("type").getAsInt());
                            }
                            toReaotIntent3.putExtra("data", databuddle);
                            startActivity(toReaotIntent3);

                        } else {

                            // An unrecognised askId falls back to the same type-105 action as an
                            // empty askId, carrying the report URL as data and the report name as
                            // extra.
                            pendingAction.type = 105;
                            pendingAction.data = data.getReportUrl();
                            pendingAction.extra = data.getReportName();
                        }
                    } else {
                        pendingAction.type = 105;
                        pendingAction.data = data.getReportUrl();
                        pendingAction.extra = data.getReportName();
                    }
                    break;
                case "7"://任务助手

                    // Here askChar is used as the mainId itself, not parsed as JSON as in case
                    // "4"; an empty askChar does nothing beyond the mark-read step.
                    if (!TextUtils.isEmpty(data.getAskChar())) {
                        Intent toReaotIntent3 = new Intent(getActivity(), Assistant_TaskActivity.class);
                        Bundle databuddle = new Bundle();
                        databuddle.putString("mainId", data.getAskChar());
                        toReaotIntent3.putExtra("data", databuddle);
                        toReaotIntent3.putExtra("name", "任务助手");
                        startActivity(toReaotIntent3);

                    }
                    break;
                case "8"://经营复盘
                    if (!TextUtils.isEmpty(data.getAskChar())) {
                        Intent toReaotIntent4 = new Intent(getActivity(), Assistant_DailyCheckActivity.class);
                        // askChar is passed straight through as the screen's id.
                        toReaotIntent4.putExtra("id", data.getAskChar());
                        toReaotIntent4.putExtra("name", "经营复盘");
                        startActivity(toReaotIntent4);

                    }
                    break;
                case "10"://跳转到问题整改
                    Intent toReaotIntent6 = new Intent(getActivity(), Assistant_CruiseShopActivity.class);
                    toReaotIntent6.putExtra("id", "id");
                    toReaotIntent6.putExtra("name", "问题整改");
                    startActivity(toReaotIntent6);
                    break;
                case "5":
                    // With a goods name in askChar, a StoreFilter is built from askId, which must
                    // parse as a long, and the creation date; otherwise the row falls back to type
                    // 37 with data 1, where case "1" sends 37 with data 0.
                    if (data.getAskChar() != null && !data.getAskChar().equals("")) {
                        StoreFilter sf = new StoreFilter();
                        sf.setGoodsId(Long.parseLong(data.getAskId()));
                        sf.setGoodsName(data.getAskChar());
                        sf.setStartDate(data.getCreateDate());

                        pendingAction.type = 108;
                        pendingAction.data = sf;
                        pendingAction.extra = "-1";
                        // This break leaves the switch before the fallback below can overwrite
                        // pendingAction.
                        break;
                    }
                    pendingAction.type = 37;
                    pendingAction.data = 1;
                    break;
                default:
                    break;
            }



            // An unread message is first marked read on the server, and pendingAction is
            // dispatched from onMessageRead once that succeeds. An already read message dispatches
            // straight away, and only when a type was set.
            if (data.getIsRead() == 0) {
                presenter.markMessageRead(data.getId());

            } else {
                if (pendingAction.type != 0) {

                    ((OnHelperReadyListener) getActivity()).onHelperReady(pendingAction);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter before unregistering from EventBus; both run only if set up.
            presenter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {

        // Only type 3 events whose id matches this screen's messageType clear the list, locally
        // and without a server call. The prompt is shown only when an adapter already exists.
        if (event.type == 3 && messageType == Integer.valueOf(event.id)) {
            messages.clear();
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
                rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            }

            listPresenter.requestNewsCount(AppConstants.mobile);
        }
    }


    @Override
    public void onMessageListLoaded(List<List<com.telnobex.sq.bean.respone.pushumeng.Data>> list) {
        // Every list reply stops the loading dialog and both spinners, with a 500 ms delay on each
        // spinner.
        LoadingDialog.getInstance().dismissLoading();

        message_detail_area.finishRefresh(500);
        message_detail_area.finishLoadmore(500);

        // An empty first page clears messages, shows the prompt and returns. An empty later page
        // falls through and appends nothing.
        if (list == null || list.size() < 1) {// 当前为空
            if (pageIndex == 1) {
                messages.clear();
                if (messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }
                rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
                return;
            }

        }
        rltNoneMsgPromptRoot.setVisibility(View.GONE);
        message_detail_area.setVisibility(View.VISIBLE);

        // Page 1 replaces the contents; later pages append. The reply is a list of lists,
        // flattened in order, so two inner lists of 10 and 5 add 15 rows.
        if (pageIndex == 1) {
            messages.clear();
        }

        if (list != null) {
            for (List<com.telnobex.sq.bean.respone.pushumeng.Data> data : list)
                messages.addAll(data);
        }
        // Posts a type-1 event for this messageType; refresh() here reacts only to type 3, so this
        // does not trigger another clear.
        EventBus.getDefault().post(new RefreshEvent2(1, messageType + ""));
        // A load-more reply with an adapter in place only notifies it. Any other case, including a
        // load-more before any adapter exists, builds a new adapter over messages.
        if (isRefresh && messageAdapter != null) {
            isRefresh = false;
            messageAdapter.notifyDataSetChanged();
        } else {
            messageAdapter = new MessageListAdapter2(MessageDetailFragment.this, messages);
            lstvMsgs.setAdapter(messageAdapter);
        }
    }

    @Override
    public void onMessageRead(Body body) {
        if (pendingAction.type != 0)
            ((OnHelperReadyListener) getActivity()).onHelperReady(pendingAction);

        EventBus.getDefault().post(new RefreshEvent2(1, messageType + ""));

        listPresenter.requestNewsCount(AppConstants.mobile);
        if (readFlag.equals("0")) {
            messages.remove(clickedPosition);
        } else {
            messages.get(clickedPosition).setIsRead(1);

        }

        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        } else {
            // Without an adapter there is nothing to notify, so the paging state is reset to the
            // first page of the full list.
            readFlag = "1";
            pageIndex = 1;
            messageAdapter = null;
        }

    }

    @Override
    public void showRequestError(ApiException error) {
        // Failure path: stops spinners and the loading dialog and shows the server's error text.
        // On page 1 the empty prompt stays hidden so the old list remains visible.
        message_detail_area.finishRefresh(500);
        message_detail_area.finishLoadmore(500);


        LoadingDialog.getInstance().dismissLoading();
        if (pageIndex == 1) {
            rltNoneMsgPromptRoot.setVisibility(View.GONE);
            message_detail_area.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            isRefresh = false;
            pageIndex--;
        }
        Toast.makeText(getContext(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String msg) {
        // Same cleanup as showRequestError, except that pageIndex is not rolled back.
        message_detail_area.finishRefresh(500);
        message_detail_area.finishLoadmore(500);

        if (pageIndex == 1) {
            rltNoneMsgPromptRoot.setVisibility(View.GONE);
            message_detail_area.setVisibility(View.VISIBLE);
        }
        LoadingDialog.getInstance().dismissLoading();

        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reply to markAllRead or clearMessages. It hides the banner, recounts, and reloads the
     * first page with the current readFlag.
     */
    @Override
    public void onAllMessagesRead(SuccessResponseBean response) {
        // Shows the info text from the response body before the banner is hidden.
        SysUtils.showToast(getContext(), response.getBody().getInfo());

        news_ll.setVisibility(View.GONE);
        listPresenter.requestNewsCount(AppConstants.mobile);
        pageIndex = 1;
        presenter.loadMessageList(AppConstants.mobile, messageType, pageIndex + "", pageSize, readFlag);


    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        MessagePresenter currentPresenter = presenter;
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showApiError(ApiException e) {
        SysUtils.showToast(getContext(), e.getErrorMessage());


    }

    @Override
    public void onUserInfoLoaded(Data userInfo) {
        newsData = userInfo;

        if (messageType == 1) {
            if (newsData.getReminedCount() <= 0) {
                news_ll.setVisibility(View.GONE);
                if (readFlag.equals("0")) {
                    pageIndex = 1;
                    presenter.loadMessageList(AppConstants.mobile, messageType, pageIndex + "", pageSize, readFlag);
                }
            } else {
                news_ll.setVisibility(View.VISIBLE);
                // A count of 3 renders as "您有3条未读消息，查看" with the 3 in red and "查看" as the blue
                // underlined link that onNewsTouch later rewrites.
                String htmlStr = "您有<font color='#ff0000'>" + newsData.getReminedCount() + "</font>条未读消息，<font color='#2181d2'><u>查看</u></font>";
                news_tv.setText(Html.fromHtml(htmlStr));
            }
        } else if (messageType == 2) {
            if (newsData.getSystemCount() <= 0) {
                news_ll.setVisibility(View.GONE);


            } else {
                news_ll.setVisibility(View.VISIBLE);
                String htmlStr = "您有<font color='#ff0000'>" + newsData.getSystemCount() + "</font>条未读消息，<font color='#2181d2'><u>查看</u></font>";
                news_tv.setText(Html.fromHtml(htmlStr));
            }

        }

    }

    @Override
    public void showFindData(com.telnobex.sq.bean.respone.findst.Data data) {

    }

    @Override
    public void showFindList(FindListBean findListBean) {

    }

    /**
     * Both this and refreshFindResult hide the banner; the other find callbacks on this screen do
     * nothing.
     */
    @Override
    public void updateFindMessage(String msgID) {
        news_ll.setVisibility(View.GONE);
    }

    @Override
    public void showFindMessage(String msg) {

    }

    @Override
    public void refreshFindMessage(String msgID) {

    }

    @Override
    public void addFindMessage(String msg) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public Dialog getFindDialog() {
        // This screen has no find dialog to hand back.
        return null;
    }

    @Override
    public void onBodyLoaded(com.telnobex.sq.bean.respone.selectNews.Body body) {
    }

    @Override
    public void updateFindResult(ApiException e) {
    }

    @Override
    public void onMessageListCleared(Body body) {

    }

    @Override
    public void clearFindView() {
    }

    @Override
    public void refreshFindResult(ApiException error) {
        news_ll.setVisibility(View.GONE);
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * Runs when back is pressed while the loading dialog from onNewsTouch is up, since this
     * fragment is passed to showLoading as its back listener; only the dialog closes, and the
     * request already sent still gets its reply.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }
}
