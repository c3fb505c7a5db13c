/*
 * Shows the discussion topics attached to one report or KPI item and lets the user follow, reply
 * to, delete and open them. The item arrives through actionEvent or saved state, initView binds
 * the views, and DiscussPresenter loads 20-topic pages whose results come back through the
 * DiscussView callbacks into dataList, the list behind DiscussAdapter. Taps on adapter rows reach
 * onClick and onItemClick because the adapter is given this fragment as its listener. Replies go
 * through the bottom input bar, which keyboard-height tracking hides again. After the first page,
 * the opened topic is fetched on its own and placed first.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.telnobex.sq.bean.respone.discussall.SqForumReplyDtoList;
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
import com.telnobex.sq.sh.activity.Activity_Discuss;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.activity.ReportShowActivity;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.IndicatorParam;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.MessageView;
import com.telnobex.sq.sh.view2.DiscussView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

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

/**
 * Of the many DiscussView callbacks, only the list, single-topic, insert and delete results do
 * work here; the rest are empty. The fragment is also the click, item-click and touch listener for
 * adapter rows, and the back-press listener for the loading dialog.
 */
public class DiscussDetailFragment extends BaseFragment implements DiscussView, View.OnLayoutChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, DialogCallbacks.BackPressListener {

    /**
     * Read from actionEvent.params or saved state, and passed on as the payload when the release
     * screen is opened.
     */
    public String paramStr;
    /**
     * This class's fully qualified name, in the same form that DiscussReleaseFragment.CLASS_NAME
     * is used as an ActionEvent fragmentName.
     */
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.DiscussDetailFragment";
    /**
     * The item this screen is about: its shop, category, KPI and report ids are the list request's
     * filters. Its id names the topic that is taken out of the paged results and shown first
     * instead.
     */
    public Data kpiItem;
    @BindView(R.id.shop_discuss_txtv)
    TextView shop_discuss_txtv;
    @BindView(R.id.rptname_discuss_txtv)
    TextView rptname_discuss_txtv;
    @BindView(R.id.kpival_dsc_txtv)
    TextView kpival_dsc_txtv;
    @BindView(R.id.kpival_discuss_txtv)
    TextView kpival_discuss_txtv;
    @BindView(R.id.discuss_shop_lv)
    ListView discuss_shop_lv;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout discuss_frame;
    @BindView(R.id.release_discus_btn)
    TextView release_discus_btn;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.reply_input_ll)
    LinearLayout reply_input_ll;
    @BindView(R.id.reply_input)
    EditText reply_input;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.rltDisccsDetailRoot)
    RelativeLayout rltDisccsRoot;

    /**
     * Set by the reply_tvb click or by onItemClick and read by sendReply, so a reply must be
     * targeted before send is pressed.
     */
    Body replyBody;
    InputMethodManager inputMethodManager;

    /**
     * Last raw screen Y recorded by onTouch on a reply list; onItemClick uses it to place the
     * delete-reply popup.
     */
    float touchRawY = 0;
    /**
     * One-based page number for loadAllTalkNews. Load-more increments it before requesting,
     * refresh resets it to 1, and showDiscussResult steps it back after a failed page above 1.
     */
    int pageIndex = 1;
    /**
     * Zero means the root has not been measured yet. initialLayoutHeight is the keyboard-closed
     * height that checkKeyboardHeight compares against.
     */
    int lastLayoutHeight = 0, initialLayoutHeight = 0;
    // 消息类型参数
    private String messageType = "1";
    /**
     * After the first result this is the very list object the presenter delivered; later pages are
     * appended to it and the adapter reads it directly.
     */
    private List<Data> dataList;

    private DiscussAdapter adapter;
    private MessageView presenter;
    /**
     * Action row of the topic last tapped, hidden again when the list is touched or another item
     * is clicked.
     */
    LinearLayout currentReplyLayout = null;
    /**
     * Id of the topic last followed, replied to or deleted. The insert and delete callbacks reload
     * this topic.
     */
    private String selectedTopicalId;
    Toast toast = null;
    /**
     * Non-null exactly while the "no more" footer is attached to the list.
     */
    private TextView footerView = null;
    @BindView(R.id.discuss_detail_back)
    RelativeLayout discuss_back;
    private DeleteReplyWin deleteReplyWin;

    /**
     * Records that the opened topic was found and removed from the paged results, so the search
     * stops once it succeeds. A count-4 SelectionInfo resets it.
     */
    private boolean currentRemoved = false;
    private CustomDialog deleteDialog;
    /**
     * True until the first list result is handled. It decides whether refreshDiscussItems prepends
     * the opened topic or replaces a row.
     */
    private boolean firstLoad = true;
    /**
     * Kept in a field so that onDestroyView can remove the same listener instance it added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = this::checkKeyboardHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is guarded because onCreateView registers again as well, and EventBus
        // rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fragment adds itself to Activity_Discuss's fragmentStack once; the contains check
        // stops re-creation from adding a duplicate.
        if (getActivity() instanceof Activity_Discuss) {
            if (!((Activity_Discuss) getActivity()).fragmentStack.contains(this)) {
                ((Activity_Discuss) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inside ReportShowActivity the screen is switched to sensor portrait and fullscreen is
        // cleared, so the status bar color set below is visible.
        if (getActivity() instanceof ReportShowActivity) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View view = inflater.inflate(R.layout.fragment_discuss_detail, container, false);


        // The opening item comes from actionEvent first. Saved state is read afterwards, so it
        // wins when present.
        if (actionEvent != null) {
            if (actionEvent.params != null)
                paramStr = (String) actionEvent.params;
            if (actionEvent.data != null)
                kpiItem = (Data) actionEvent.data;
        }
        // The "Kpiname" key is written only when kpiItem was non-null at save time. Fields that
        // are not saved here, such as the value and id, stay null after a restore.
        if (null != savedInstanceState && savedInstanceState.containsKey("Kpiname")) {
            kpiItem = new Data();
            kpiItem.setKpiname(savedInstanceState.getString("Kpiname"));
            kpiItem.setDatechar(savedInstanceState.getString("Datechar"));
            kpiItem.setCateid(savedInstanceState.getString("Cateid"));
            kpiItem.setShopid(savedInstanceState.getString("Shopid"));
            kpiItem.setKpiid(savedInstanceState.getString("Kpiid"));
            kpiItem.setRptid(savedInstanceState.getString("Rptid"));
            kpiItem.setRptname(savedInstanceState.getString("Rptname"));
            kpiItem.setTitlname(savedInstanceState.getString("Titlname"));
            paramStr = savedInstanceState.getString("paramStr");
        }
        // The status bar color is set from API 21 upwards, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#2181d2"));
        }
        // onDestroyView unregisters, so a view re-created for the same fragment instance must
        // subscribe again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs ButterKnife binding, so discuss_frame is usable only after this call.
        initView(view);

        MaterialHeader header = new MaterialHeader(getContext());

        // The header gets a fully transparent primary color. The footer's rgb(33, 129, 210) is
        // #2181d2, the same blue as the status bar.
        header.setPrimaryColors(Color.alpha(0));
        discuss_frame.setRefreshHeader(header);

        BallPulseFooter ballPulseFooter = new BallPulseFooter(getContext());
        ballPulseFooter.setPrimaryColors(Color.rgb(33, 129, 210));
        ballPulseFooter.setBackgroundColor(Color.alpha(0));

        discuss_frame.setRefreshFooter(ballPulseFooter);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no item, only paramStr is kept; otherwise the keys written here are exactly those
        // onCreateView reads back.
        if (kpiItem == null) {
            outState.putString("paramStr", paramStr);
            return;
        }
        outState.putString("Kpiname", kpiItem.getKpiname());
        outState.putString("Datechar", kpiItem.getDatechar());
        outState.putString("Kpiid", kpiItem.getKpiid());
        outState.putString("Shopid", kpiItem.getShopid());
        outState.putString("Cateid", kpiItem.getCateid());
        outState.putString("Rptid", kpiItem.getRptid());
        outState.putString("Rptname", kpiItem.getRptname());
        outState.putString("Titlname", kpiItem.getTitlname());
        outState.putString("paramStr", paramStr);
    }

    private void initView(View view) {
        // The presenter is created before the null check, so onDestroyView can still release it
        // when the item is missing. In that case the early return leaves the list without
        // listeners and nothing is loaded.
        ButterKnife.bind(this, view);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new DiscussPresenter(this, getContext());

        if (kpiItem == null) {
            SysUtils.showToast(getContext(), "数据为空");
            return;
        }

        if (TextUtils.isEmpty(kpiItem.getKpiname())) {
            shop_discuss_txtv.setVisibility(View.GONE);
        } else {
            shop_discuss_txtv.setText(kpiItem.getKpiname());
        }
        rptname_discuss_txtv.setText(nullToEmpty(kpiItem.getRptname()));
        if (!TextUtils.isEmpty(kpiItem.getKpivalue())) {
            kpival_discuss_txtv.setText(nullToEmpty(kpiItem.getKpivalue()));
        } else {
            kpival_discuss_txtv.setVisibility(View.GONE);
        }
        // Builds the subtitle by turning dashes in the title into spaces, dropping the KPI name
        // and appending the date. For example, title "Store-Sales", name "Sales" and date D give
        // "Store " + " " + "D".
        if (TextUtils.isEmpty(kpiItem.getKpiname()))
            kpival_dsc_txtv.setText(nullToEmpty(kpiItem.getTitlname()).replace("-", " ") + " " + nullToEmpty(kpiItem.getDatechar()));
        else
            kpival_dsc_txtv.setText(nullToEmpty(kpiItem.getTitlname()).replace("-", " ").replace(kpiItem.getKpiname(), "") + " " + nullToEmpty(kpiItem.getDatechar()));

        // With every part empty the text is a single space, which trim reduces to empty, so the
        // view is hidden.
        if (TextUtils.isEmpty(kpival_dsc_txtv.getText().toString().trim())) {
            kpival_dsc_txtv.setVisibility(View.GONE);
        }

        // Normalising to "" matters because later calls pass getKpiid() + "", which would send the
        // text "null" for a null id.
        if (null == kpiItem.getKpiid()) {
            kpiItem.setKpiid("");
        }

        if (null == kpiItem.getKpiname()) {
            kpiItem.setKpiname("");
        }

        release_discus_btn.setOnClickListener(this::onClick);

        discuss_shop_lv.setOnTouchListener(this::onListTouch);

        // Passing this makes a back press on the dialog call DoBackPress. The dialog is dismissed
        // by showDiscussItems, refreshDiscussItems, showDiscussAll or showDiscussError.
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        discuss_shop_lv.setEmptyView(emp_ll);

        // First page request: page size 20 and pageIndex 1, filtered by the item's ids and
        // messageType "1".
        presenter.loadAllTalkNews(AppConstants.mobile, kpiItem.getShopid(), kpiItem.getCateid(), kpiItem.getKpiid(), kpiItem.getRptid(), messageType, 20, pageIndex);
        // Layout passes on the root drive keyboard detection; see checkKeyboardHeight.
        rltDisccsRoot.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        discuss_frame.setOnRefreshListener(this::refreshData);

        discuss_frame.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails, showDiscussResult steps it
                // back so the next load-more asks for the same page again.
                pageIndex++;
                presenter.loadAllTalkNews(AppConstants.mobile, kpiItem.getShopid(), kpiItem.getCateid(), kpiItem.getKpiid() + "", kpiItem.getRptid(), messageType, 20, pageIndex);
            }
        });

        send_btn.setOnClickListener(this::sendReply);
        discuss_back.setOnClickListener(this::onBackClick);

    }

    /**
     * Returning false lets the list still scroll and deliver clicks while the open action row and
     * keyboard are closed.
     */
    private boolean onListTouch(View view, MotionEvent motionEvent) {
        if (currentReplyLayout != null) {
            currentReplyLayout.setVisibility(View.GONE);
        }
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0); //强制隐藏键盘
        return false;
    }

    /**
     * A height of 0 means the root is not laid out yet, so it is ignored. The first real height is
     * taken as the keyboard-closed height. For example, with 1800 at start, 1100 after the
     * keyboard opens flags a change but is not the initial height. The next 1800 matches, which
     * clears and hides the reply bar.
     */
    private void checkKeyboardHeight() {
        int currentLayoutHeight = rltDisccsRoot.getHeight();
        if (currentLayoutHeight == 0) {
            return;
        }

        boolean heightChanged = false;
        if (lastLayoutHeight == 0) {//页面初始化的时候不进行处理
            lastLayoutHeight = currentLayoutHeight;
            initialLayoutHeight = currentLayoutHeight;
        } else if (lastLayoutHeight != currentLayoutHeight) {// 可认为键盘状态发生了变化
            heightChanged = true;
            lastLayoutHeight = currentLayoutHeight;
        }

        // 回到初始高度说明键盘已收起
        if (heightChanged && initialLayoutHeight == currentLayoutHeight) {
            reply_input.setText("");
            reply_input_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing and notifying first removes the old rows at once; the reset page index makes
     * showDiscussItems treat the answer as page 1.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        if (dataList != null)
            dataList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        pageIndex = 1;
        presenter.loadAllTalkNews(AppConstants.mobile, kpiItem.getShopid(), kpiItem.getCateid(), kpiItem.getKpiid() + "", kpiItem.getRptid(), messageType, 20, pageIndex);
    }

    /**
     * The text is URL-encoded as UTF-8 before sending, so "a b" is sent as "a+b". Empty input
     * shows a toast and returns with the bar still open. A successful insert reaches
     * onSingleReplyInserted, which reloads the topic.
     */
    private void sendReply(View view) {
        String retext = reply_input.getText().toString();
        try {
            retext = URLEncoder.encode(retext, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        replyBody.setRecontent(retext);
        if (replyBody != null && !replyBody.getRecontent().equals("")) {
            presenter.insertSingleReply(replyBody);
        } else if (replyBody.getRecontent().equals("")) {
            toast = Toast.makeText(getContext(), "回复内容不能为空！", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0); //强制隐藏键盘

        reply_input.setText("");
        reply_input_ll.setVisibility(View.GONE);
    }


    /**
     * The back control defers to the activity's own back handling.
     */
    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Teardown releases the presenter, detaches the layout listener and unsubscribes from
        // EventBus before the views go away. It also hides the keyboard, which reads reply_input's
        // window token.
        if (presenter != null) {
            presenter.release();
        }
        if (rltDisccsRoot != null) {
            rltDisccsRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0); //强制隐藏键盘
        }

        super.onDestroyView();
    }

    @Override
    public void processMessage(Message msg) {

    }


    /**
     * Fetches a single topic; the answer arrives in refreshDiscussItems, which swaps the matching
     * row in place once the first load is over.
     */
    public void reloadDiscuss(String topId) {
        presenter.loadOneTalkNews(topId);
    }

    // 展示消息表单
    @Override
    public void showDiscussItems(List<Data> data) {

        emp_ll.setVisibility(View.GONE);

        // The empty view is shown for a null result, or for an empty result on page 1; an empty
        // later page keeps the rows already shown.
        if (data == null || (data.size() < 1 && pageIndex == 1)) {
            emp_ll.setVisibility(View.VISIBLE);
        }


        // && binds tighter than ||, so this branch runs when the page has rows or a footer already
        // exists. For example, an empty page 3 with no footer takes the else branch and adds "no
        // more". The next result then removes the footer and turns load-more back on.
        if (data != null && data.size() >= 1 || footerView != null) {
            discuss_frame.setEnableLoadmore(true);

            if (footerView != null) {
                discuss_shop_lv.removeFooterView(footerView);
                footerView = null;
            }

        } else {
            discuss_frame.setEnableLoadmore(false);
            footerView = new TextView(getContext());
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footerView.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10));
            footerView.setGravity(Gravity.CENTER);
            footerView.setText("没有更多啦~");
            footerView.setTextColor(Color.parseColor("#B3B3B3"));
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            discuss_shop_lv.addFooterView(footerView);
        }

        // Merging applies only once the adapter list exists and the new page has rows.
        if (dataList != null && data != null && data.size() > 0) {

            if (dataList.size() > 0) {
                // Leading new rows whose crttime is not older than the last shown row are dropped,
                // stopping at the first older one. With a last shown time of 100, a page [120,
                // 100, 90, 80] keeps only 90 and 80.
                long currentCrtTime = dataList.get(dataList.size() - 1).getCrttime();
                Iterator<Data> iter2 = data.iterator();
                while (iter2.hasNext()) {
                    if (iter2.next().getCrttime() < currentCrtTime) {
                        break;
                    }
                    iter2.remove();
                }
            }

            dataList.addAll(data);
            // The opened topic is shown separately at the top, so its copy in the paged results is
            // removed the first time it is seen.
            if (!currentRemoved) {
                Iterator<Data> iter = dataList.iterator();
                while (iter.hasNext()) {
                    String toId = iter.next().getId();
                    if (toId.equals(kpiItem.getId())) {
                        iter.remove();
                        currentRemoved = true;
                        break;
                    }
                }
            }
        }

        // The first result becomes dataList itself, or an empty list when null. The adapter is
        // built once with this fragment as its listeners, and later results only notify it.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        } else {
            // 移去自身主题
            dataList = data != null ? data : new ArrayList<>();
            if (!currentRemoved) {
                Iterator<Data> iter = dataList.iterator();
                while (iter.hasNext()) {
                    String toId = iter.next().getId();
                    if (toId.equals(kpiItem.getId())) {
                        iter.remove();
                        currentRemoved = true;
                        break;
                    }
                }
            }
            adapter = new DiscussAdapter(this, this, AppConstants.mobile, getContext(), dataList, this, 1);
            discuss_shop_lv.setAdapter(adapter);
        }


        // On the first result, if the opening item has an id, that single topic is fetched through
        // loadOneTalkNews. Its answer, refreshDiscussItems, puts it at the top of the list.
        // Otherwise loading finishes here.
        if (!TextUtils.isEmpty(kpiItem.getId()) && firstLoad) {
            presenter.loadOneTalkNews(kpiItem.getId());
        } else {
            firstLoad = false;
            discuss_frame.finishRefresh(500);
            discuss_frame.finishLoadmore(600);
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    /**
     * Delivered on the main thread. Only count 4 triggers a reload: it resets the page and the
     * opened-topic removal, then autoRefresh fires refreshData through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo info) {
        if (info.count == 4) {
            pageIndex = 1;
            currentRemoved = false;
            discuss_frame.autoRefresh();
        }
    }

    /**
     * Shows the server's info message and stops both indicators and the loading dialog.
     */
    @Override
    public void showDiscussAll(DiscussAllResponseBean bean) {
        toast = Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_SHORT);
        toast.show();

        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadmore(600);

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDiscussResult(ApiException e) {
        // Undoes the load-more increment so the failed page is requested again next time; page 1
        // is never stepped below.
        if (pageIndex > 1) {
            pageIndex--;
        }
        toast = Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT);
        toast.show();

        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadmore(600);
    }

    @Override
    public void onMessageReplyDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        // Rows whose id equals the deleted topic's id are removed. A count-8 SelectionInfo is then
        // posted for other subscribers.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(selectedTopicalId)) {
                dataList.remove(i);
            }
        }
        EventBus.getDefault().post(new SelectionInfo(8));
        adapter.notifyDataSetChanged();
    }

    /**
     * The server's info text explains why the delete was refused.
     */
    @Override
    public void onDeleteMessageReplyFailed(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        toast = Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onDeleteMessageReplyError(ApiException e) {
        toast = Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * After a message result, the selected topic is reloaded to show its new state.
     */
    @Override
    public void showDiscussObject(Object object) {
        reloadDiscuss(selectedTopicalId);
    }

    @Override
    public void onMessageOrReplyInserted(String s) {
        reloadDiscuss(selectedTopicalId);
    }

    @Override
    public void refreshDiscussItems(List<Data> data) {

        if (!firstLoad) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId().equals(data.get(0).getId())) {
                    dataList.set(i, data.get(0));
                    break;
                }
            }

            adapter.notifyDataSetChanged();
        } else {
            firstLoad = false;
            discuss_frame.finishRefresh(500);
            discuss_frame.finishLoadmore(600);
            dataList.add(0, data.get(0));
            adapter.notifyDataSetChanged();
        }

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onStoreUsersError(ApiException e) {

    }

    @Override
    public void showViewNewsMessage(String s) {

    }

    @Override
    public void onInsertTopicalError(ApiException e) {

    }

    /**
     * Dismisses the loading dialog and shows the error text after a fixed prefix.
     */
    @Override
    public void showDiscussError(String s) {
        LoadingDialog.getInstance().dismissLoading();
        toast = Toast.makeText(getContext(), "请求失败:" + s, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Skips the reload when no topic has been selected yet.
     */
    @Override
    public void onMessageDeleted(String s) {
        if (selectedTopicalId != null && !selectedTopicalId.equals("")) {
            reloadDiscuss(selectedTopicalId);
        }
    }

    /**
     * A new reply reloads its topic so the reply list under it shows the reply.
     */
    @Override
    public void onSingleReplyInserted(String s) {
        reloadDiscuss(selectedTopicalId);
    }

    @Override
    public void showHotTalkItems(List<com.telnobex.sq.bean.respone.selecthottalk.Data> data) {

    }

    @Override
    public void onAllMessagesError(ApiException e) {

    }

    @Override
    public void updateSelectMessageItems(List<com.telnobex.sq.bean.respone.selectmessage.Data> data) {

    }

    @Override
    public void showDiscussTaskPeople(TaskpeopleResponList data) {

    }

    @Override
    public void showDeleteMessageBody(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void showDeleteMessage(DeletemessageResponseBean data) {

    }

    @Override
    public void showReleaseTopicalBody(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void onStoreUsersFinished() {

    }

    @Override
    public void onDeleteMessageReplyFinished() {

    }

    /**
     * Returns null, so this view offers the presenter no dialog.
     */
    @Override
    public Dialog getDiscussDialog() {
        return null;
    }

    @Override
    public void onDeleteTalkReplyFinished() {

    }

    @Override
    public void onDeleteMessageFinished() {

    }

    @Override
    public void onDiscussListFinished() {

    }

    @Override
    public void onOneTalkNewsFinished() {

    }

    @Override
    public void onMessageOrReplyFinished() {

    }

    @Override
    public void onAllMessagesFinished() {

    }

    @Override
    public void onInsertTopicalFinished() {

    }

    @Override
    public void onHotTalkFinished() {

    }

    @Override
    public void onViewNewsFinished() {

    }

    @Override
    public void onSingleReplyFinished() {

    }

    @Override
    public void showSelectMessage(SelectMessageResponseBean data) {

    }

    @Override
    public void showReleaseTopical(ReleaseTopicalResponseBean data) {

    }

    @Override
    public void showSelectNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }

    @Override
    public void showStoreUser(StoreUserResponseBean data) {

    }

    @Override
    public void showStoreUserBody(com.telnobex.sq.bean.respone.storeuser.Body body) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }


    /**
     * Handles this fragment's release button and the row controls the adapter wires to it. Taps
     * are ignored while a refresh or load-more runs, because rows may change under them.
     * AppConstants.mobile serves as the current user's id.
     */
    @Override
    public void onClick(View v) {
        String lastCrtUserId = AppConstants.mobile;
        if (discuss_frame.isRefreshing() || discuss_frame.isLoading()) {
            return;
        }
        int viewId = v.getId();
        // The row's action bar is carried in the button's tag and toggled between visible and
        // gone.
        if (viewId == R.id.discuss_reply_img) {
            currentReplyLayout = (LinearLayout) v.getTag();
            if (currentReplyLayout.getVisibility() == View.VISIBLE) {
                currentReplyLayout.setVisibility(View.GONE);
            } else {
                currentReplyLayout.setVisibility(View.VISIBLE);
            }
        }
        // 发布讨论
        else if (viewId == R.id.release_discus_btn) {

            // The KPI id is parsed as an int; if parsing fails the field keeps its default. The
            // activity must implement OnHelperReadyListener, because it is cast unchecked to open
            // the release fragment with type 24, mode 1 and paramStr as payload.
            IndicatorParam indicatorParam = new IndicatorParam();
            com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data data = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
            try
            {
                data.setKPIID(Integer.parseInt(kpiItem.getKpiid()));
            }catch (Exception e)
            {

            }
            data.setKPIName(kpiItem.getKpiname());
            data.setKPIValue(kpiItem.getKpivalue());
            data.setSubKPIName(kpiItem.getSubkpiname());
            data.setSubKPIValue(kpiItem.getSubkpivalue());
            indicatorParam.indicatorData = data;
            indicatorParam.cateId = kpiItem.getCateid();
            indicatorParam.kpiId = kpiItem.getKpiid();
            indicatorParam.titleName = kpiItem.getTitlname();
            indicatorParam.dateChar = kpiItem.getDatechar();
            indicatorParam.mainName = kpiItem.getRptname();
            indicatorParam.shopId = kpiItem.getShopid();
            indicatorParam.rptId = kpiItem.getRptid();

            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 24;
            actionEvent.fragmentName = DiscussReleaseFragment.CLASS_NAME;
            actionEvent.data = indicatorParam;
            actionEvent.mode = 1;
            actionEvent.payload = paramStr;
            OnHelperReadyListener helperReadyListener = (OnHelperReadyListener) getActivity();
            helperReadyListener.onHelperReady(actionEvent);
        }
        // 关注
        else if (viewId == R.id.follow_tvb) {
            Data followData = (Data) v.getTag();
            selectedTopicalId = followData.getId();
            currentReplyLayout = (LinearLayout) v.getParent();
            // 关注
            if (v.isSelected()) {
                com.telnobex.sq.bean.request.insertmsg.Body body = new com.telnobex.sq.bean.request.insertmsg.Body();
                body.setUserid(followData.getCrtuserid());
                body.setRelauserid(lastCrtUserId);
                body.setTopicalid(selectedTopicalId);
                body.setMsgcontent1(followData.getRptname());
                body.setMsgcontent2(followData.getKpiname());
                presenter.insertMessageOrReply(body);
                v.setSelected(false);
            }
            // 关闭
            else {
                for (int i = 0; i < followData.getSqForumMsgDtoNameList().size(); i++) {
                    if (followData.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(lastCrtUserId)) {
                        presenter.deleteMessage(followData.getSqForumMsgDtoNameList().get(i).getId());
                    }
                }
                v.setSelected(true);
            }
            currentReplyLayout.setVisibility(View.GONE);
        }
        // 回复
        else if (viewId == R.id.reply_tvb) {
            Data replyData = (Data) v.getTag();

            selectedTopicalId = replyData.getId();
            currentReplyLayout = (LinearLayout) v.getParent();
            Body bd = new Body();
            bd.setRelauserid("");
            bd.setUserid(lastCrtUserId);
            bd.setTopicalid(selectedTopicalId);
            bd.setCrtuserid(replyData.getCrtuserid());
            bd.setReid("");
            replyBody = bd;
            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);//设置输入框可聚焦
            reply_input.setFocusableInTouchMode(true);//设置输入框可聚焦
            reply_input.requestFocus();//请求焦点
            try {
                reply_input.setHint("回复" + replyData.getRealName());
            } catch (Exception e) {
            }

            inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);//弹出软键盘

            currentReplyLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.discuss_delete) {
            Data deleteData = (Data) v.getTag();
            selectedTopicalId = deleteData.getId();
            deleteDialog = new CustomDialog.Builder(getContext()).setMessage("确定删除吗？").setPositiveButton(null, view -> {
                onDeleteConfirm(view);
            }).setNegativeButton(null, view -> {
                onDeleteCancel(view);
            }).create();
            deleteDialog.show();
        } else if (viewId == R.id.delete_sure) {
            Map<String, String> deleteInfo = (Map<String, String>) v.getTag();
            selectedTopicalId = deleteInfo.get("topicalId");
            presenter.deleteTalkReply(deleteInfo.get("replyId"));
            deleteReplyWin.dismiss();
        } else if (viewId == R.id.discuss_kpi_area) {
            if (v.getTag() instanceof String) {
                String id = (String) v.getTag();
                String name = (String) v.getTag(R.id.tag1);

                Intent intent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                startActivity(intent);
            } else {
                Data data5 = (Data) v.getTag();
                if (TextUtils.isEmpty(data5.getRedirectUrl())) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptUID", data5.getRptid());
                bundle.putString("RptUrl", data5.getRedirectUrl());
                bundle.putString("RptParam", data5.getRptparam());
                bundle.putString("RptName", data5.getRptname());

                if (!TextUtils.isEmpty(data5.getShopName())) {
                    bundle.putString("nameChar", data5.getShopName());
                }

                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        }


    }

    /**
     * The dialog is dismissed first; a failure thrown while starting the delete is printed and not
     * shown to the user.
     */
    private void onDeleteConfirm(View view) {
        deleteDialog.dismiss();
        try {
            presenter.deleteMessageReply(selectedTopicalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeleteCancel(View view) {
        deleteDialog.dismiss();
    }

    /**
     * Handles taps on a topic's nested reply list, whose tag carries the owning topic. Tapping
     * one's own reply offers deletion; tapping anyone else's opens the input bar addressed to that
     * reply's author.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (discuss_frame.isRefreshing() || discuss_frame.isLoading()) {
            return;
        }
        String lastCrtUserId = AppConstants.mobile;
        if (currentReplyLayout != null) {
            currentReplyLayout.setVisibility(View.GONE);
        }
        if (parent.getId() == R.id.discuss_reply_lv) {
            Data data = (Data) parent.getTag();
            selectedTopicalId = data.getId();
            SqForumReplyDtoList rl = data.getSqForumReplyDtoList().get(position);
            // 如果是本人的回复就弹出删除回复
            if (rl.getCrtuserid().trim().equals(lastCrtUserId)) {
                Map<String, String> deleteInfo = new HashMap<>();
                deleteInfo.put("topicalId", data.getId());
                deleteInfo.put("replyId", data.getSqForumReplyDtoList().get(position).getId());
                deleteReplyWin = new DeleteReplyWin(getContext(), this, deleteInfo);
                // The float is printed and cut at the dot to keep its integer part, so 640.5 gives
                // 640. The popup is placed 80dp above the touch. If it would end within 100dp of
                // the screen bottom, it is lifted a further 100dp.
                String temp = touchRawY + "";
                int bl = Integer.parseInt(temp.substring(0, temp.indexOf(".")));

                int y = bl - DensityUtil.dp2px(80f);
                int bottomHeight = DensityUtil.dp2px(100f);
                if (y + bottomHeight > getContext().getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(100f)) {
                    y = y - bottomHeight;
                }
                deleteReplyWin.setOutsideTouchable(true);

                // The offset is applied below the header, since the popup drops down from
                // rltHeaderRoot.
                deleteReplyWin.showAsDropDown(rltHeaderRoot, 0, y);
                return;
            }
            // relauserid is the author of the tapped reply, which marks this as a reply to a reply
            // rather than to the topic.
            Body bd = new Body();
            bd.setRelauserid(data.getSqForumReplyDtoList().get(position).getCrtuserid());
            bd.setUserid(lastCrtUserId);
            bd.setTopicalid(selectedTopicalId);
            bd.setCrtuserid(data.getCrtuserid());
            bd.setReid("");
            try {
                reply_input.setHint("回复" + data.getSqForumReplyDtoList().get(position).getCrtUserName());
            } catch (Exception e) {
            }

            replyBody = bd;
            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);//设置输入框可聚焦
            reply_input.setFocusableInTouchMode(true);//设置输入框可聚焦
            reply_input.requestFocus();//请求焦点

            inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);//弹出软键盘
        }

    }


    /**
     * Hides the keyboard whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0); //强制隐藏键盘
        }
        super.onPause();
    }

    /**
     * Only touches on a reply list are recorded. Returning false leaves the event to the list's
     * normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.discuss_reply_lv) {
            touchRawY = event.getRawY();
        }
        return false;
    }

    /**
     * A back press on the loading dialog only closes the dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either returns "".
     */
    String nullToEmpty(String str) {

        if (TextUtils.isEmpty(str))
            return "";
        else
            return str;
    }
}
