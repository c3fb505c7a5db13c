/*
 * Shows a paged discussion feed in a ListView inside a SmartRefreshLayout, and lets the user like,
 * reply to and delete posts and replies. Results come back from a DiscussPresenter through the
 * DiscussView callbacks. Pull-to-refresh, load-more and tab changes all call
 * presenter.loadAllTalkNews with the shared discussType, pageSize and pageIndex. showDiscussItems
 * then merges each returned page into dataList, the list handed to the DiscussAdapter. Clicks pass
 * through onClick and onItemClick, which read the item from the view's tag and keep the chosen
 * post in selectedTopicalId and the draft reply in replyBody until a later send or delete.
 * Navigation requests go to the host activity as ActionEvents, so that activity must implement
 * OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.discussmessageinsert.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.DiscussAdapter;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.MessageView;
import com.telnobex.sq.sh.view2.DiscussView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Class:讨论-会话
 */
public class DiscussFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener
        , AdapterView.OnItemClickListener, DiscussView, DialogCallbacks.BackPressListener {


    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in initView, so they stay null
     * until onCreateView has run once.
     */
    @BindView(R.id.discuss_all)
    RadioButton discuss_all;
    @BindView(R.id.discuss_back)
    RelativeLayout discuss_back;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout discuss_frame;
    @BindView(R.id.discuss_my)
    RadioButton discuss_my;
    @BindView(R.id.discuss_join)
    RadioButton discuss_join;
    @BindView(R.id.discuss_all_lv)
    ListView discuss_all_lv;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.message_discuss)
    ImageView message_discuss;
    @BindView(R.id.rltDisccsRoot)
    RelativeLayout rltDisccsRoot;
    @BindView(R.id.reply_input)
    public EditText reply_input;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.rltHeaderRoot_discuss)
    RelativeLayout rltHeaderRoot_discuss;
    @BindView(R.id.reply_input_ll)
    LinearLayout reply_input_ll;

    /**
     * 新消息
     */
    @BindView(R.id.new_toshow)
    RelativeLayout new_toshow;//  新消息提示栏
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * header
     */
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * Inflated only on the first onCreateView; later calls return this same view, so the bound
     * widgets and their listeners carry over to the recreated view.
     */
    private View rootView;

    /**
     * Created by the first showDiscussItems call; until then the null checks skip every notify
     * call.
     */
    private DiscussAdapter adapter;

    /**
     * Number of items requested per page in every loadAllTalkNews call.
     */
    int pageSize = 20;
    /**
     * One-based page number. Refresh and tab changes reset it to 1, and load-more raises it before
     * its request. showDiscussResult lowers it again when a request for a page above 1 fails.
     */
    int pageIndex = 1;

    /**
     * 检测键盘高度
     */
    InputMethodManager inputMethodManager;
    /**
     * Root heights tracked by the global layout listener, with 0 meaning not measured yet. The
     * first nonzero height becomes initialLayoutHeight, the baseline the listener compares later
     * heights against.
     */
    int lastLayoutHeight = 0;
    int initialLayoutHeight = 0;

    /**
     * When false, the next showDiscussItems empties dataList before adding the new page and then
     * sets this back to true. Tab changes set it false so the previous tab's items are dropped.
     */
    private boolean resetPending = true;

    /**
     * Items on screen, and the same list object passed to the DiscussAdapter constructor. It is
     * null until the first page arrives.
     */
    private List<Data> dataList;
    /**
     * Id of the post the last click acted on. Delete and reload callbacks use it to find or
     * refetch that post.
     */
    private String selectedTopicalId;

    /**
     * Tab filter sent to loadAllTalkNews, set by onTabChecked to "1", "2" or "3" for discuss_all,
     * discuss_join and discuss_my.
     */
    private String discussType = "1";

    /**
     * Filled on the first tab change in the order all, join, my. onTabChecked marks buttons as
     * selected by indexes 0, 1 and 2 in that order.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();

    /**
     * 评论发送body
     */
    Body replyBody;

    /**
     * Popup created in onItemClick for the user's own reply; onClick's delete_sure branch sends
     * the delete and dismisses it.
     */
    public DeleteReplyWin deleteReplyWin;

    /**
     * Built again whenever onCreateView reuses rootView, because onDestroyView released the
     * previous instance.
     */
    public MessageView presenter;

    /**
     * The like/reply panel of the list item opened last. Most taps elsewhere hide it, so only one
     * panel shows at a time.
     */
    LinearLayout replyLayout = null;

    /**
     * Raw screen Y of the last touch on a reply list, saved by onTouch and used by onItemClick to
     * position the delete popup.
     */
    float touchRawY = 0;

    /**
     * Confirmation dialog built anew on each discuss_delete click; both its buttons dismiss it.
     */
    private CustomDialog deletePopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);

        // The first call inflates the layout and binds it through initView. On later calls the
        // cached view is reused; onDestroyView unregistered the EventBus subscriber and released
        // the presenter, so both are set up again here.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_discuss, container, false);

            // 初始化View
            initView(rootView);
        } else {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            presenter = new DiscussPresenter(this, getContext());
        }

        // Header and footer are set on every call and replace the ones set earlier.
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        // Color.alpha(0) extracts the alpha byte of 0 and returns 0, which as a color int is fully
        // transparent.
        materialHeader.setPrimaryColors(Color.alpha(0));
        discuss_frame.setRefreshHeader(materialHeader);
        //上拉加载
        BallPulseFooter ballFooter = new BallPulseFooter(getContext());
        ballFooter.setPrimaryColors(Color.rgb(33, 129, 210));
        ballFooter.setBackgroundColor(Color.alpha(0));
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setPrimaryColor(Color.rgb(255, 255, 255));
        footer.setBackgroundColor(Color.alpha(0));
        discuss_frame.setRefreshFooter(ballFooter);

        return rootView;
    }

    @Override
    public void onPause() {
        // Closes the keyboard while the fragment is paused; this needs inputMethodManager, which
        // initView sets.
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        super.onPause();
    }

    private void initView(View rootView) {
        // Binding has to come first, because every step below touches bound views.
        ButterKnife.bind(this, rootView);
        // Plain registration is used for the first view; when the view is reused, onCreateView
        // registers again behind an isRegistered check.
        EventBus.getDefault().register(this);

        inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        presenter = new DiscussPresenter(this, getContext());

        // The header is 40dp high, and a drag rate of 2 lets it be pulled to about twice that
        // height.
        discuss_frame.setHeaderHeightPx(DensityUtil.dp2px(40));
        discuss_frame.setHeaderMaxDragRate(2);

        // Any touch on the list closes the open item panel and the keyboard. Returning false lets
        // the list still scroll and handle item clicks.
        discuss_all_lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (replyLayout != null) {
                    replyLayout.setVisibility(View.GONE);
                }

                inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
                return false;
            }
        });

        // Touching the header behaves like touching the list: the open panel and the keyboard
        // close, and the touch is not consumed.
        rltHeaderRoot_discuss.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (replyLayout != null) {
                    replyLayout.setVisibility(View.GONE);
                }
                inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
                return false;
            }
        });

        // Read once here: the refresh and tab listeners use this copy, while load-more reads
        // AppConstants.mobile again on each call.
        String mobile = AppConstants.mobile;

        // Detects the keyboard closing from the root height. When a later change brings the height
        // back to the first measured value, the reply bar is cleared and hidden. For heights 1800,
        // 1000, 1800 the bar is left alone at 1000 and cleared at the second 1800.
        rltDisccsRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int nextLayoutHeight = rltDisccsRoot.getHeight();
                boolean changed = false;
                // A zero height means the view is not laid out yet, so it neither sets the
                // baseline nor counts as a change.
                if (nextLayoutHeight == 0) {
                    return;
                } else if (lastLayoutHeight == 0) {
                    lastLayoutHeight = nextLayoutHeight;
                    initialLayoutHeight = nextLayoutHeight;
                } else if (lastLayoutHeight != nextLayoutHeight) {
                    lastLayoutHeight = nextLayoutHeight;
                    changed = true;
                }

                if (changed) {
                    if (initialLayoutHeight == nextLayoutHeight) {
                        reply_input.setText("");
                        reply_input_ll.setVisibility(View.GONE);
                    } else {

                    }
                }
            }
        });

        discuss_frame.setReboundDuration(200);
        // Blocks touches on the content while refreshing, so rows cannot be tapped while the list
        // is emptied and reloaded.
        discuss_frame.setDisableContentWhenRefresh(true);

        // Pull-down refresh reloads the new-message count, empties the shown list and requests
        // page 1 of the current tab again.
        discuss_frame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadViewNews(AppConstants.mobile);
                if (dataList != null) {
                    dataList.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                presenter.loadAllTalkNews(mobile, "", "", "", "", discussType, pageSize, pageIndex);
            }
        });

        discuss_frame.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageIndex is raised before the delayed request runs; if that request fails,
                // showDiscussResult lowers it again.
                ++pageIndex;
                String mobile = AppConstants.mobile;
                // The request runs 100 ms later and reads pageIndex and discussType at that
                // moment, not when the gesture ended.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        presenter.loadAllTalkNews(mobile, "", "", "", "", discussType, pageSize, pageIndex);
                    }
                }, 100);

            }
        });

        send_btn.setOnClickListener(this::sendReply);
        discuss_back.setOnClickListener(this::onBackClick);
        // Tab changes reuse the mobile value read above.
        radiogroup.setOnCheckedChangeListener((group1, checkedId) -> onTabChecked(mobile, group1, checkedId));
        // autoRefresh fires the refresh listener, so page 1 loads as soon as the view is set up.
        discuss_frame.autoRefresh();
    }

    /**
     * Sends the text in reply_input as the reply described by replyBody. The reply_tvb branch of
     * onClick or onItemClick must have built that body first.
     */
    private void sendReply(View view) {
        //讨论回复
        String recontent = reply_input.getText().toString();
        try {
            // The text is URL-encoded as UTF-8, so "a b" is sent as "a+b". If encoding throws, the
            // raw text is kept.
            recontent = URLEncoder.encode(recontent, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        replyBody.setRecontent(recontent);

        // Empty input stays empty after encoding, so it is rejected with a toast and the reply bar
        // stays open. Otherwise the reply is sent and the bar is cleared and hidden.
        if (replyBody != null && !replyBody.getRecontent().equals("")) {
            presenter.insertSingleReply(replyBody);
        } else if (replyBody.getRecontent().equals("")) {
            Toast.makeText(getContext(), "回复内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        reply_input.setText("");
        reply_input_ll.setVisibility(View.GONE);
    }

    /**
     * Hands event type 23 to the host activity; the cast throws if the activity does not implement
     * OnHelperReadyListener.
     */
    private void onBackClick(View view) {
        ActionEvent event = new ActionEvent();
        event.type = 23;
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    /**
     * The three branches differ only in discussType and the selected index. Each resets to page 1,
     * marks the matching button as selected, empties the list, shows the loading dialog and
     * requests page 1. Setting resetPending to false makes the arriving page replace the list
     * rather than extend it.
     */
    private void onTabChecked(String mobile, RadioGroup group1, int checkedId) {
        // Filled here rather than as fields are declared, because the bound views exist only after
        // ButterKnife.bind. The order must match the indexes 0, 1 and 2 used below.
        if (radioButtons.isEmpty()) {
            radioButtons.add(discuss_all);
            radioButtons.add(discuss_join);
            radioButtons.add(discuss_my);
        }

        pageIndex = 1;
        switch (checkedId) {
            case R.id.discuss_all:
                pageIndex = 1;
                resetPending = false;
                discussType = "1";
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (i != 0) {
                        radioButtons.get(i).setSelected(false);
                    } else {
                        radioButtons.get(i).setSelected(true);
                    }
                }
                if (dataList != null) {
                    dataList.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Passing this fragment as the back-press callback lets DoBackPress close the
                // dialog. Otherwise showDiscussItems, showDiscussAll or showDiscussResult dismiss
                // it when the request returns.
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载,请稍候...", this);
                presenter.loadAllTalkNews(mobile, "", "", "",
                        "", discussType, pageSize, 1);
                discuss_all_lv.smoothScrollToPosition(0);// 滑动到初始位置
                discuss_all_lv.setSelection(0);
                break;
            case R.id.discuss_join:
                pageIndex = 1;
                resetPending = false;
                discussType = "2";
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (i != 1) {
                        radioButtons.get(i).setSelected(false);
                    } else {
                        radioButtons.get(i).setSelected(true);
                    }
                }
                if (dataList != null) {
                    dataList.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载,请稍候...", this);
                presenter.loadAllTalkNews(mobile, "", "", "",
                        "", discussType, pageSize, 1);
                discuss_all_lv.setSelection(0);

                break;
            case R.id.discuss_my:
                pageIndex = 1;
                resetPending = false;

                discussType = "3";
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (i != 2) {
                        radioButtons.get(i).setSelected(false);
                    } else {
                        radioButtons.get(i).setSelected(true);
                    }
                }
                if (dataList != null) {
                    dataList.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载,请稍候...", this);
                presenter.loadAllTalkNews(mobile, "", "", "",
                        "", discussType, pageSize, 1);
                discuss_all_lv.setSelection(0);

                break;
        }
    }

    /**
     * Detaches rootView from its old parent so the cached view can be added to a new container
     * when onCreateView reuses it. It then releases the presenter and unregisters from EventBus;
     * onCreateView sets both up again.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);


        if (presenter != null) {
            presenter.release();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void processMessage(Message msg) {

    }

    /**
     * Class:刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {
        // Types 12 and 13 reload the new-message count and other types are ignored.
        // onNewMessageClick posts type 12 itself, so opening the messages also refreshes the count
        // here.
        if (event.type == 12 || event.type == 13) {
            //发布/删除 ——刷新
            presenter.loadViewNews(AppConstants.mobile);
        }
    }

    // DiscussView 方法
    @Override
    public void onDiscussListFinished() {
        LoadingDialog.getInstance().dismissLoading();
        // These click listeners are attached only when onDiscussListFinished is called, so the
        // new-message bar and the message icon do nothing before that.
        new_toshow.setOnClickListener(this::onNewMessageClick);
        this.message_discuss.setOnClickListener(this);
    }

    /**
     * Posts RefreshEvent2(12), which this fragment's own refresh subscriber receives. It then
     * sends type 27 to the activity with the presenter as payload.
     */
    private void onNewMessageClick(View view) {
        EventBus.getDefault().post(new RefreshEvent2(12));
        ActionEvent event = new ActionEvent();
        event.type = 27;
        event.payload = presenter;
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    @Override
    public Dialog getDiscussDialog() {
        return null;
    }

    @Override
    public void onOneTalkNewsFinished() {

    }

    @Override
    public void onAllMessagesFinished() {

    }

    @Override
    public void onInsertTopicalFinished() {

    }

    @Override
    public void onStoreUsersFinished() {

    }

    @Override
    public void onDeleteMessageReplyFinished() {

    }

    @Override
    public void onViewNewsFinished() {

    }

    @Override
    public void onSingleReplyFinished() {

    }

    @Override
    public void onDeleteTalkReplyFinished() {

    }

    @Override
    public void onDeleteMessageFinished() {

    }

    @Override
    public void onMessageOrReplyFinished() {

    }

    @Override
    public void onHotTalkFinished() {

    }

    /**
     * Reloads one post by id. Several result callbacks call this with selectedTopicalId to refetch
     * the post they changed, rather than reloading the whole feed.
     */
    public void requestDiscussList(String topicalid) {
        presenter.loadOneTalkNews(topicalid);
    }

    @Override
    public void showDiscussItems(List<Data> items) {

        // A null or empty page turns load-more off and adds a footer saying there is nothing more.
        // Any earlier footer is removed first, so only one is attached.
        if (null == items || items.size() < 1) {
            discuss_frame.setEnableLoadmore(false);
            if (footerView != null) {
                discuss_all_lv.removeFooterView(footerView);
            }
            footerView = new TextView(getContext());
            footerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footerView.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10));
            footerView.setGravity(Gravity.CENTER);
            footerView.setText("没有更多啦~");
            footerView.setTextColor(Color.parseColor("#B3B3B3"));
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            discuss_all_lv.addFooterView(footerView);
        } else {
            // A nonempty page removes the footer and turns load-more back on; this branch
            // re-enables load-more only when a footer had been added.
            if (footerView != null) {
                discuss_frame.setEnableLoadmore(true);
                discuss_all_lv.removeFooterView(footerView);
            }
        }
        discuss_all_lv.setEmptyView(emp_ll);
        // After a tab change the first page replaces the list instead of extending it;
        // resetPending then returns to true so later pages append.
        if (!resetPending) {
            if (dataList != null)
                dataList.clear();
            resetPending = true;
        }
        // Before appending, leading incoming items whose crttime is at or after the last shown
        // item's crttime are dropped, so an overlapping page is not repeated. The loop stops at
        // the first older item. With a last shown crttime of 500 and incoming 520, 500, 480, 470,
        // only 480 and 470 are added.
        if (dataList != null && items != null && items.size() > 0) {
            if (dataList.size() > 0) {
                long starttime = dataList.get(dataList.size() - 1).getCrttime();
                Iterator<Data> iter = items.iterator();
                while (iter.hasNext() && iter.next().getCrttime() >= starttime)
                    iter.remove();
            }
            dataList.addAll(items);
        }
        // The first page builds the adapter around the incoming list itself, which then becomes
        // dataList. Later pages only notify, since they change that same list in place.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        } else {
            dataList = items;
            adapter = new DiscussAdapter(DiscussFragment.this, DiscussFragment.this, AppConstants.mobile, getContext(), dataList, DiscussFragment.this, 0);
            discuss_all_lv.setAdapter(adapter);
        }

        LoadingDialog.getInstance().dismissLoading();
        // Ends the refresh and load-more animations after 500 ms and 1000 ms and closes the
        // loading dialog, whichever kind of request produced this page.
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadmore(1000);

    }

    /**
     * Shows the info text of the response body as a toast and stops the loading dialog and both
     * animations, leaving the list unchanged.
     */
    @Override
    public void showDiscussAll(DiscussAllResponseBean body) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_SHORT).show();
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadmore(1000);
    }

    @Override
    public void showDiscussResult(ApiException apiException) {
        // Undoes the load-more increment so the next attempt asks for the same page again; page 1
        // is never lowered. For example, a failing page 3 sets pageIndex back to 2.
        if (pageIndex > 1) {
            pageIndex--;
        }
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), apiException.getErrorMessage());
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadmore(1000);
    }

    @Override
    public void onMessageReplyDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        // Removes the post picked in the discuss_delete branch, matched by selectedTopicalId, from
        // the shared list before notifying the adapter.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(selectedTopicalId)) {
                dataList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteMessageReplyFailed(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAllMessagesError(ApiException apiException) {
    }

    /**
     * Chooses a toast text from the error code. Codes 1004, 1001, 1002 and 1003 each have their
     * own text, and 1003 also includes the HTTP status. Any other code keeps the general text set
     * first.
     */
    @Override
    public void onDeleteMessageReplyError(ApiException apiException) {
        String result = "发生未知错误，无法获取。请稍后重试...";

        if (apiException.getCode() == 1004) {
            result = "获取超时，请稍后重试...";
        } else if (apiException.getCode() == 1001) {
            result = "服务器返回数据解析失败，无法获取。请稍后重试...";
        } else if (apiException.getCode() == 1002) {
            result = "网络错误，无法获取。请稍后重试...";
        } else if (apiException.getCode() == 1003) {
            result = "遇到Http " + apiException.getStatus() + "错误，无法获取...";
        }

        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDiscussObject(Object alluser) {
        // Refetches only the post picked by the last click, using selectedTopicalId.
        requestDiscussList(this.selectedTopicalId);
    }

    @Override
    public void onMessageOrReplyInserted(String alluser) {
        requestDiscussList(this.selectedTopicalId);
    }

    /**
     * Replaces the first dataList item whose id matches the first element of info, keeping its
     * position. Further elements of info are ignored, and nothing changes if no id matches.
     */
    @Override
    public void refreshDiscussItems(List<Data> info) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(info.get(0).getId())) {
                dataList.set(i, info.get(0));
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInsertTopicalError(ApiException apiException) {

    }

    @Override
    public void showDiscussError(String msg) {
        Toast.makeText(getContext(), "操作失败:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageDeleted(String msg) {
        // Skips the reload when no post has been picked yet.
        if (this.selectedTopicalId != null && !this.selectedTopicalId.equals("")) {
            requestDiscussList(this.selectedTopicalId);
        }
    }

    @Override
    public void showSelectNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body) {
        // Shows the new-message bar with the count in a highlight color. The span starts at index
        // 2, right after the two-character prefix, and covers the count's digits, so a count of 15
        // colours characters 2 and 3. Any exception, such as missing data in the body, hides the
        // bar again.
        new_toshow.setVisibility(View.VISIBLE);
        try {
            String text = "" + body.getData().getMsgCount();
            String ptext = "你有" + text + "条新消息，前去查看";
            SpannableString sstr = new SpannableString(ptext);
            sstr.setSpan(new ForegroundColorSpan(Color.parseColor("#f33513")), 2, text.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView2.setText(sstr);
        } catch (Exception e) {
            new_toshow.setVisibility(View.GONE);
            Log.e("selectNews", " " + e.getMessage());
        }
    }

    @Override
    public void showViewNewsMessage(String msg) {
        // This response only hides the new-message bar; its message text is not shown.
        new_toshow.setVisibility(View.GONE);
    }

    @Override
    public void onStoreUsersError(ApiException apiException) {

    }

    @Override
    public void onSingleReplyInserted(String message) {

        // Refetches the replied-to post so its reply list updates in place.
        requestDiscussList(this.selectedTopicalId);
    }

    /**
     * 评论以下方法都用到
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        String mobile = AppConstants.mobile;
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);

        // Toggles the panel stored in the tag. A different panel left open is hidden first, so at
        // most one shows.
        if (v.getId() == R.id.discuss_reply_img) {
            //回复(讨论)
            //先隐藏上次的点赞/评论(讨论)

            if (replyLayout != null && replyLayout != (LinearLayout) v.getTag()) {
                replyLayout.setVisibility(View.GONE);
            }

            replyLayout = (LinearLayout) v.getTag();
            if (replyLayout.getVisibility() == View.VISIBLE) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.message_discuss) {
            ActionEvent event = new ActionEvent();
            event.type = 27;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (v.getId() == R.id.follow_tvb)//点赞
        {


            // Remembers the post and its panel so later callbacks can refetch the post and the
            // panel can be hidden below.
            Data data = (Data) v.getTag();
            selectedTopicalId = data.getId();
            replyLayout = (LinearLayout) v.getParent();
            // A selected button sends insertMessage with the post's creator as userid and the
            // current user as relauserid, then becomes unselected. An unselected one calls
            // deleteMessage for every entry of the current user in SqForumMsgDtoNameList, then
            // becomes selected.
            if (v.isSelected()) {
                com.telnobex.sq.bean.request.insertmsg.Body body = new com.telnobex.sq.bean.request.insertmsg.Body();
                body.setUserid(data.getCrtuserid());
                body.setRelauserid(mobile);
                body.setTopicalid(selectedTopicalId);
                body.setMsgcontent1(data.getRptname());
                body.setMsgcontent2(data.getKpiname());

                presenter.insertMessageOrReply(body);
                v.setSelected(false);
            } else {
                for (int i = 0; i < data.getSqForumMsgDtoNameList().size(); i++) {
                    if (data.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(mobile)) {
                        presenter.deleteMessage(data.getSqForumMsgDtoNameList().get(i).getId());
                    }
                }
                v.setSelected(true);
            }
            replyLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.reply_tvb) {
            Data data = (Data) v.getTag();
            selectedTopicalId = data.getId();

            replyLayout = (LinearLayout) v.getParent();
            // Builds a reply to the post itself, so relauserid and reid are empty; onItemClick
            // instead sets relauserid to the author of the reply being answered. The body waits in
            // replyBody until sendReply.
            Body replyBody = new Body();
            replyBody.setRelauserid("");
            replyBody.setUserid(mobile);
            replyBody.setTopicalid(selectedTopicalId);
            replyBody.setCrtuserid(data.getCrtuserid());
            replyBody.setReid("");
            this.replyBody = replyBody;

            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            try {
                reply_input.setHint("回复" + data.getRealName());
            } catch (Exception ignored) {
            }
            // The keyboard is forced open because the input was just shown and focused by code,
            // not by a tap.
            inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);

            replyLayout.setVisibility(View.GONE);

        } else if (v.getId() == R.id.discuss_delete) {

            if (replyLayout != null) {
                replyLayout.setVisibility(View.GONE);
            }
            // Only records the post and asks for confirmation; onDeleteConfirm sends the delete
            // using selectedTopicalId.
            Data data = (Data) v.getTag();
            selectedTopicalId = data.getId();
            deletePopup = new CustomDialog.Builder(getContext())
                    .setMessage("确定删除吗？")
                    .setPositiveButton(null, this::onDeleteConfirm)
                    .setNegativeButton(null, this::onDeleteCancel)
                    .create();
            deletePopup.show();
        } else if (v.getId() == R.id.delete_sure) {

            // The tag is the map built in onItemClick. topicalId is stored so callbacks that
            // refetch selectedTopicalId target the reply's post.
            Map<String, String> data = (Map<String, String>) v.getTag();
            selectedTopicalId = data.get("topicalId");
            presenter.deleteTalkReply(data.get("replyId"));
            deleteReplyWin.dismiss();
        } else if (v.getId() == R.id.title_name_show) {
            if (replyLayout != null) {
                replyLayout.setVisibility(View.GONE);
            }
            ActionEvent event = new ActionEvent();
            event.type = 32;
            // The tag holds a position that indexes dataList directly.
            event.payload = dataList.get((Integer) v.getTag());
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }else if(v.getId() == R.id.discuss_kpi_area){
            // A String tag is an id, with its name stored under R.id.tag1, and opens
            // Assistant_DataCollegeActivity. Otherwise the tag is a Data item, and its report
            // opens only if it has a redirect URL.
            if(v.getTag() instanceof String){
                String id = (String) v.getTag();
                String name = (String) v.getTag(R.id.tag1);
                Intent intent = new Intent(getActivity(),Assistant_DataCollegeActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("name",name);
                startActivity(intent);
            }else{
                Data data = (Data) v.getTag();
                if(TextUtils.isEmpty(data.getRedirectUrl())){
                    return;
                }
                // Inside ReportActivity the report parameter is written onto the running activity
                // and a reportType event is sent instead of starting a new screen. The shop name
                // is replaced only when it is not empty.
                if(getActivity() instanceof ReportActivity){
                    ActionEvent event = new ActionEvent();
                    event.type = ReportActivity.reportType;
                    ((ReportActivity)getActivity()).paramChar = data.getRptparam();
                    if(!TextUtils.isEmpty(data.getShopName()))
                    ((ReportActivity)getActivity()).nameChar = data.getShopName();
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                }else{
                    // Anywhere else, a new ReportActivity starts with the report fields packed in
                    // a Bundle under the "data" extra.
                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    Bundle b = new Bundle();
                    b.putString("RptUID",data.getRptid());
                    b.putString("RptUrl", data.getRedirectUrl());
                    b.putString("RptParam",data.getRptparam());
                    b.putString("RptName",data.getRptname());
                    b.putString("nameChar",data.getShopName());
                    intent.putExtra("data",b);
                    startActivity(intent);
                }

            }
        }
    }

    private void onDeleteConfirm(View view) {
        // Closes the dialog before the request. Exceptions from the call are caught and printed so
        // the click does not crash.
        deletePopup.dismiss();
        try {
            presenter.deleteMessageReply(selectedTopicalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeleteCancel(View view) {
        deletePopup.dismiss();
    }

    @Override
    public void showHotTalkItems(List<com.telnobex.sq.bean.respone.selecthottalk.Data> info) {

    }

    @Override
    public void showDeleteMessageBody(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void showReleaseTopicalBody(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void showStoreUserBody(com.telnobex.sq.bean.respone.storeuser.Body body) {

    }

    @Override
    public void showDiscussTaskPeople(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void updateSelectMessageItems(List<com.telnobex.sq.bean.respone.selectmessage.Data> info) {

    }

    // 回复列表项单击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //回复
        String mobile = AppConstants.mobile;
        // Item clicks from reply lists whose tag holds the parent post are handled below. Tapping
        // one's own reply opens the delete popup near the touch point; tapping anyone else's
        // prepares a reply to that reply's author.
        if (replyLayout != null) {
            replyLayout.setVisibility(View.GONE);
        }

        if (parent.getId() == R.id.discuss_reply_lv) {
            Data data = (Data) parent.getTag();
            selectedTopicalId = data.getId();
            // The reply's creator id is trimmed before it is compared with the current user's
            // mobile.
            if (data.getSqForumReplyDtoList().get(position).getCrtuserid().trim().equals(mobile)) {
                //弹窗
                Map<String, String> itemData = new HashMap<>();
                itemData.put("topicalId", data.getId());
                itemData.put("replyId", data.getSqForumReplyDtoList().get(position).getId());
                deleteReplyWin = new DeleteReplyWin(this.getContext(), this, itemData);
                // The touch Y is cut at its decimal point and raised by 80dp. If the popup's 100dp
                // half-height would reach into the bottom 100dp of the screen, it moves up another
                // 100dp. At density 1 on an 800px screen, a touch at 750.0 gives 670, and since
                // 100 + 670 > 700 the offset becomes 570.
                String result = touchRawY + "";
                result = result.substring(0, result.indexOf("."));
                int yoff = Integer.parseInt(result) - DensityUtil.dp2px(80);
                int inputHalfHeight = DensityUtil.dp2px(100);
                if (inputHalfHeight + yoff > getContext().getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(100)) {
                    yoff = yoff - inputHalfHeight;
                }

                deleteReplyWin.setOutsideTouchable(true);

                // The offset is measured from below the header, because showAsDropDown places the
                // popup under its anchor.
                deleteReplyWin.showAsDropDown(rltHeaderRoot_discuss, 0, yoff);
            }//回复某人
            else {
                Body replyBody = new Body();
                replyBody.setRelauserid(data.getSqForumReplyDtoList().get(position).getCrtuserid());
                replyBody.setUserid(mobile);
                replyBody.setTopicalid(selectedTopicalId);
                replyBody.setCrtuserid(data.getCrtuserid());
                replyBody.setReid("");

                try {
                    reply_input.setHint("回复" + data.getSqForumReplyDtoList().get(position).getCrtUserName());
                } catch (Exception e) {
                }
                this.replyBody = replyBody;

                reply_input_ll.setVisibility(View.VISIBLE);
                reply_input.setFocusable(true);
                reply_input.setFocusableInTouchMode(true);
                reply_input.requestFocus();

                inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // Saves the raw Y for touches on a reply list before the item click fires, so onItemClick
        // can position its popup. Returning false leaves normal touch handling to the list.
        if (id == R.id.discuss_reply_lv) {
            touchRawY = event.getRawY();

        }
        //隐藏键盘
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);

        return false;
    }

    @Override
    public void DoBackPress() {
        // Back pressed during loading only closes the dialog; the request itself is not cancelled
        // here.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDeleteMessage(DeletemessageResponseBean body) {

    }

    @Override
    public void showReleaseTopical(ReleaseTopicalResponseBean body) {

    }

    @Override
    public void showSelectMessage(SelectMessageResponseBean body) {

    }

    @Override
    public void showStoreUser(StoreUserResponseBean body) {

    }

    /**
     * The footer showing that nothing more is left, or null. It is kept so showDiscussItems can
     * remove it before adding a new one or when data returns.
     */
    private TextView footerView = null;
}
