/*
 * Shows a paged, pull-to-refresh list of discussion topics under three tabs, an inline reply bar,
 * and a stack of fragments that can cover the list. Refresh, tab changes and load-more all call
 * presenter.loadAllTalkNews with pageSize and pageIndex, and the presenter answers through the
 * DiscussView callbacks, chiefly showDiscussItems, which merges each page into discussList, the
 * list the adapter also holds. Clicks on list rows store selectedTopicalId and replyBody, and
 * later callbacks use that id to reload or remove a topic. onHelperReady, switchFragment and
 * popFragment share currentFragment and fragmentStack, and while currentFragment is set, list
 * clicks are ignored and Back pops fragments.
 */
package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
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
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.model.IndicatorParam;
import com.telnobex.sq.sh.fragment.DiscussDetailFragment;
import com.telnobex.sq.sh.fragment.DiscussReleaseFragment;
import com.telnobex.sq.sh.fragment.NewsMessageFragment;
import com.telnobex.sq.sh.fragment.NotifyUserFragment;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.MessageView;
import com.telnobex.sq.sh.view2.DiscussView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Discuss extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, DiscussView, DialogCallbacks.BackPressListener {

    /**
     * Created in initView as a DiscussPresenter bound to this view and released in onDestroy;
     * every server request in this class goes through it.
     */
    public MessageView presenter;
    private DiscussAdapter discussAdapter;
    /**
     * Null until the first showDiscussItems call, which adopts that call's items list as this
     * field and hands the same list to the adapter, so later changes here show up after
     * notifyDataSetChanged.
     */
    private List<Data> discussList;
    /**
     * Id of the topic the user last acted on (follow, reply, delete, reply item); the presenter
     * callbacks read it to reload that topic or drop it from discussList.
     */
    private String selectedTopicalId;
    /**
     * Built anew on each discuss_delete click; confirmDelete and cancelDelete both dismiss it
     * through this field.
     */
    private CustomDialog deleteDialog;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.new_toshow)
    RelativeLayout new_toshow;
    @BindView(R.id.discuss_all_lv)
    ListView discuss_all_lv;
    @BindView(R.id.rltDisccsRoot)
    RelativeLayout rltDisccsRoot;

    @BindView(R.id.discuss_back)
    RelativeLayout discuss_back;
    @BindView(R.id.discuss_all)
    RadioButton discuss_all;
    @BindView(R.id.discuss_my)
    RadioButton discuss_my;
    @BindView(R.id.discuss_join)
    RadioButton discuss_join;
    @BindView(R.id.message_discuss)
    ImageView message_discuss;
    @BindView(R.id.reply_input)
    public EditText reply_input;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.reply_input_ll)
    LinearLayout reply_input_ll;
    @BindView(R.id.textView2)
    TextView textView2;

    @BindView(R.id.discuss_frame)
    SmartRefreshLayout discuss_frame;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    InputMethodManager inputMethodManager;
    /**
     * The fragment drawn over the list, or null when the list itself is showing; onClick returns
     * early while it is set, and onBackPressed finishes the activity when it is null.
     */
    private BaseFragment currentFragment;
    /**
     * Read and trimmed by popFragment and by action type 32; switchFragment does not push onto it.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<BaseFragment>();
    /**
     * Page numbers are 1-based: refresh and tab changes reset pageIndex to 1, loadMore increments
     * it before requesting, and showDiscussResult steps it back after a failed request.
     */
    int pageSize = 20;
    int pageIndex = 1;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * Zero means the root has not yet been measured; checkKeyboardHeight fills both on the first
     * non-zero height and treats a return to initialLayoutHeight as the keyboard closing.
     */
    int lastLayoutHeight = 0;
    int initialLayoutHeight = 0;

    @BindView(R.id.rltHeaderRoot_discuss)
    RelativeLayout rltHeaderRoot_discuss;

    public DeleteReplyWin deleteReplyWin;
    /**
     * Tab changes set this to false so the next showDiscussItems empties discussList before
     * merging, then sets it back to true for later pages.
     */
    private boolean clearOnLoad = true;
    /**
     * Sent as the list filter: "1", "2" and "3" are set by the discuss_all, discuss_join and
     * discuss_my buttons respectively.
     */
    private String dataType = "1";
    /**
     * Filled on the first tab change in the order all, join, my; onTabChanged marks the selected
     * button by index 0, 1 or 2.
     */
    private ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();
    /**
     * The per-row action layout currently opened; touches on the list or header and most clicks
     * hide it.
     */
    LinearLayout currentReplyLayout = null;
    /**
     * Reply request prepared by a reply_tvb click or a reply-list item click; sendReply fills in
     * the text and sends it, so one of those must happen before the send button is used.
     */
    Body replyBody;
    /**
     * Raw screen Y of the latest touch on a reply list, recorded in onTouch and used by
     * onItemClick to place the delete popup.
     */
    float touchRawY = 0;
    /**
     * Set when the Intent carried a "data" bundle; onBackPressed then lets detail and release
     * fragments leave through the normal activity back.
     */
    boolean openedFromBundle = false;
    /**
     * "No more" footer; showDiscussItems removes it before adding a new one so at most one is
     * attached.
     */
    private TextView emptyFooter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the window, layout and refresh header and footer, then, if the Intent holds a
        // "data" bundle, opens a fragment straight away through action type 32.
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
        //竖屏，随传感器翻转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.fragment_discuss);

        initView();
        // 头
        MaterialHeader header = new MaterialHeader(this);
        // Color.alpha(0) evaluates to 0, which as a color int is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        discuss_frame.setRefreshHeader(header);
        //创建球页脚
        BallPulseFooter ballPulseFooter = new BallPulseFooter(this);
        ballPulseFooter.setPrimaryColors(Color.rgb(33, 129, 210));
        ballPulseFooter.setBackgroundColor(Color.alpha(0));
        //创建经典尾
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setPrimaryColor(Color.rgb(255, 255, 255));
        classicsFooter.setBackgroundColor(Color.alpha(0));
        // Only the ball footer is attached to the refresh layout.
        discuss_frame.setRefreshFooter(ballPulseFooter);

        Bundle bundle = this.getIntent().getBundleExtra("data");
        if (this.getIntent() != null && bundle != null) {
            this.openedFromBundle = true;
            // A bundle without "type" is treated as 2, so it opens DiscussDetailFragment with the
            // "shopData" JSON parsed into a Data.
            int type = bundle.getInt("type", 2);
            // Type 32 makes onHelperReady first remove any release or detail fragment before
            // adding the chosen one; type 3 sets no data, only the fragment name.
            ActionEvent actionEvent = new ActionEvent(32);
            if (type == 2) {
                actionEvent.fragmentName = DiscussDetailFragment.CLASS_NAME;
                actionEvent.data = new Gson().fromJson(bundle.getString("shopData"), Data.class);
                actionEvent.params = bundle.getString("paramStr");
            } else if (type == 1) {
                actionEvent.fragmentName = DiscussReleaseFragment.CLASS_NAME;
                actionEvent.data = new Gson().fromJson(bundle.getString("ReleaseDiscussDetailData"), IndicatorParam.class);
                actionEvent.payload = bundle.getString("paramStr");
                actionEvent.mode = bundle.getInt("flag");
            } else if (type == 3) {
                actionEvent.fragmentName = NewsMessageFragment.CLASS_NAME;
            }

            this.onHelperReady(actionEvent);
        }

    }

    @Override
    public void onPause() {
        // Hides the keyboard so it does not stay open over the next screen.
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        super.onPause();
    }

    private void initView() {
        // Must run first: the listeners set below use the bound views.
        ButterKnife.bind(this);
        // 注册EventBus
        EventBus.getDefault().register(this);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new DiscussPresenter(this, this);

        // The header is 40 dp tall and can be dragged to twice that height.
        discuss_frame.setHeaderHeightPx(DensityUtil.dp2px(40.0F));
        discuss_frame.setHeaderMaxDragRate(2.0F);

        // list 条目的触摸监听
        discuss_all_lv.setOnTouchListener((view, motionEvent) -> {
            if (currentReplyLayout != null) {
                currentReplyLayout.setVisibility(View.GONE);
            }
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
            return false;
        });

        // discuss_header 条目的触摸监听
        rltHeaderRoot_discuss.setOnTouchListener((view, motionEvent) -> {
            if (currentReplyLayout != null) {
                currentReplyLayout.setVisibility(View.GONE);
            }
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
            return false;
        });

        // Captured once here; the refresh and tab listeners use this copy, while loadMore reads
        // AppConstants.mobile again each time.
        String mobile = AppConstants.mobile;

        // 根布局高度变化，用于判断键盘是否收起
        rltDisccsRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            checkKeyboardHeight();
        });

        discuss_frame.setReboundDuration(200);
        // Blocks touches on the list while a refresh is running.
        discuss_frame.setDisableContentWhenRefresh(true);

        discuss_frame.setOnRefreshListener(refreshLayout -> {
            refreshData(mobile, refreshLayout);
        });

        discuss_frame.setOnLoadmoreListener(refreshLayout -> {
            loadMore(refreshLayout);
        });

        // 回复按钮监听
        send_btn.setOnClickListener(view -> sendReply(view));

        // 回退按钮监听
        discuss_back.setOnClickListener(view -> onBackClick(view));

        // raido group 选择监听
        radiogroup.setOnCheckedChangeListener((radioGroup, i) -> onTabChanged(mobile, radioGroup, i));

        // Triggers the refresh listener, so the first page load goes through refreshData.
        discuss_frame.autoRefresh();

    }

    private void checkKeyboardHeight() {
        // Example: the first non-zero height 1800 is stored as both values; the keyboard opening
        // gives 1100, a change that is not the initial height, so nothing happens; closing gives
        // 1800 again, which matches initialLayoutHeight, so the reply text is cleared and the bar
        // hidden.
        int curLayoutHeight = rltDisccsRoot.getHeight();

        // A height of 0 comes before the first measurement and would otherwise be stored as the
        // baseline.
        if (curLayoutHeight == 0)
            return;
        boolean layoutChanged = false;
        if (lastLayoutHeight == 0) {
            lastLayoutHeight = curLayoutHeight;
            initialLayoutHeight = curLayoutHeight;
        } else if (lastLayoutHeight != curLayoutHeight) {
            layoutChanged = true;
            lastLayoutHeight = curLayoutHeight;
        }

        if (layoutChanged) {
            if (initialLayoutHeight == curLayoutHeight) {
                reply_input.setText("");
                reply_input_ll.setVisibility(View.GONE);
            }
        }
    }

    private void refreshData(String mobile, RefreshLayout refreshLayout) {
        // Reloads the new-message banner, empties the shared list in place so the adapter shows
        // nothing, and asks for page 1 again.
        presenter.loadViewNews(AppConstants.mobile);
        if (discussList != null)
            discussList.clear();
        if (discussAdapter != null)
            discussAdapter.notifyDataSetChanged();

        pageIndex = 1;
        presenter.loadAllTalkNews(mobile, "", "", "", "", dataType, pageSize, pageIndex);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; showDiscussResult rolls it back if the request fails, so
        // the same page is asked for next time.
        pageIndex++;
        String mobile = AppConstants.mobile;
        // The request is posted on the inherited handler 100 ms later rather than sent at once.
        handler.postDelayed(() -> loadNextPage(mobile), 100);
    }

    private void loadNextPage(String mobile) {
        presenter.loadAllTalkNews(mobile, "", "", "", "", dataType, pageSize, pageIndex);
    }

    private void sendReply(View view) {
        String RecontentStr = reply_input.getText().toString();
        try {
            // The text is URL-encoded as UTF-8; empty input stays empty after encoding and so
            // reaches the toast below.
            RecontentStr = URLEncoder.encode(RecontentStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        replyBody.setRecontent(RecontentStr);
        if (replyBody != null && !replyBody.getRecontent().equals(""))
            presenter.insertSingleReply(replyBody);
        else if (replyBody.getRecontent().equals("")) {
            Toast.makeText(this, "回复内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // After sending, the keyboard is hidden and the bar cleared; the result comes back through
        // onSingleReplyInserted, which reloads the selected topic.
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        reply_input.setText("");
        reply_input_ll.setVisibility(View.GONE);
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void onTabChanged(String mobile, RadioGroup radioGroup, int checkId) {
        // Filled here rather than in initView, on the first tab change.
        if (tabButtons.isEmpty()) {
            tabButtons.add(discuss_all);
            tabButtons.add(discuss_join);
            tabButtons.add(discuss_my);
        }
        pageIndex = 1;
        // Each case does the same steps with its own dataType and button index: reset to page 1,
        // set clearOnLoad to false, mark the button, empty the list, show the loading dialog and
        // request page 1.
        switch (checkId) {
            case R.id.discuss_all:
                pageIndex = 1;
                clearOnLoad = false;
                dataType = "1";
                for (int i = 0; i < tabButtons.size(); i++) {
                    if (i != 0)
                        tabButtons.get(i).setSelected(false);
                    else
                        tabButtons.get(i).setSelected(true);
                }
                if (discussList != null)
                    discussList.clear();
                if (discussAdapter != null)
                    discussAdapter.notifyDataSetChanged();

                // The activity is passed as the back listener, so Back while loading calls
                // DoBackPress, which only dismisses the dialog.
                LoadingDialog.getInstance().showLoading(this, "正在加载,请稍候...", this);
                presenter.loadAllTalkNews(mobile, "", "", "", "", dataType, pageSize, 1);
                // Only the all tab scrolls smoothly before jumping to the top; the other tabs just
                // call setSelection(0).
                discuss_all_lv.smoothScrollToPosition(0);
                discuss_all_lv.setSelection(0);
                break;
            case R.id.discuss_join:
                pageIndex = 1;
                clearOnLoad = false;
                dataType = "2";
                for (int i = 0; i < tabButtons.size(); i++) {
                    if (i != 1)
                        tabButtons.get(i).setSelected(false);
                    else
                        tabButtons.get(i).setSelected(true);
                }
                if (discussList != null)
                    discussList.clear();
                if (discussAdapter != null)
                    discussAdapter.notifyDataSetChanged();
                LoadingDialog.getInstance().showLoading(this, "正在加载,请稍候...", this);
                presenter.loadAllTalkNews(mobile, "", "", "", "", dataType, pageSize, 1);

                discuss_all_lv.setSelection(0);
                break;
            case R.id.discuss_my:
                pageIndex = 1;
                clearOnLoad = false;
                dataType = "3";
                for (int i = 0; i < tabButtons.size(); i++) {
                    if (i != 2)
                        tabButtons.get(i).setSelected(false);
                    else
                        tabButtons.get(i).setSelected(true);
                }
                if (discussList != null)
                    discussList.clear();
                if (discussAdapter != null)
                    discussAdapter.notifyDataSetChanged();
                LoadingDialog.getInstance().showLoading(this, "正在加载,请稍候...", this);
                presenter.loadAllTalkNews(mobile, "", "", "", "", dataType, pageSize, 1);

                discuss_all_lv.setSelection(0);
                break;

        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Lets the presenter drop its hold on this view before the activity goes away.
            presenter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears sticky events on the default bus for every subscriber,
            // not only for this activity.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Left empty: this activity does nothing with messages passed here.
     */
    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Runs on the main thread; types 12 and 13 both reload the new-message banner, and this
     * activity posts type 12 itself when the banner is clicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {
        if (event.type == 12) {
            presenter.loadViewNews(AppConstants.mobile);
        } else if (event.type == 13) {
            presenter.loadViewNews(AppConstants.mobile);
        }
    }

    @Override
    public void onHelperReady(ActionEvent action) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        switch (action.type) {
            case 24:
            case 26:
            case 27: {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                BaseFragment fragment = this.showFragment(ft, fragmentManager, action.fragmentName);
                // The action is handed to the new fragment so it can read its data and params.
                fragment.actionEvent = action;
                ft.commit();
            }
            break;
            case 32: {
                FragmentTransaction ft = fragmentManager.beginTransaction();

                // Removes every release and detail fragment held in fragmentStack, both from the
                // screen and from the stack, before adding the new one.
                Iterator<BaseFragment> iterator = this.fragmentStack.iterator();
                while (iterator.hasNext()) {
                    BaseFragment fragment = iterator.next();
                    if (fragment instanceof DiscussReleaseFragment || fragment instanceof DiscussDetailFragment) {
                        ft.remove(fragment);
                        iterator.remove();
                    }
                }
                // Cleared so that switchFragment has nothing to hide when it adds the new
                // fragment.
                this.currentFragment = null;

                BaseFragment fragment = this.showFragment(ft, fragmentManager, action.fragmentName);
                fragment.actionEvent = action;
                ft.commit();
            }
            break;
            case 28: {
                // 从通知跳转至讨论编辑
                BaseFragment notifyFragment = (BaseFragment) fragmentManager.findFragmentByTag(NotifyUserFragment.CLASS_NAME);
                if (notifyFragment != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();

                    DiscussReleaseFragment fragment = (DiscussReleaseFragment) fragmentManager.findFragmentByTag(DiscussReleaseFragment.CLASS_NAME);
                    if (fragment != null) {
                        // When a release fragment exists, action.data is used as a list to refill
                        // its treeNodes; when one is created below, action.data is cast to
                        // IndicatorParam instead, so the expected type depends on which branch
                        // runs.
                        if (action.data != null) {
                            if (fragment.treeNodes != null)
                                fragment.treeNodes.clear();

                            fragment.treeNodes.addAll((List) action.data);
                        }
                        ft.show(fragment);
                    } else {
                        fragment = new DiscussReleaseFragment();
                        fragment.kpiItem = (IndicatorParam) action.data;
                        ft.add(R.id.frmContent, fragment, DiscussReleaseFragment.CLASS_NAME);
                    }

                    // The notification fragment is dropped from both the stack and the screen, and
                    // the release fragment becomes current without being pushed.
                    fragmentStack.remove(notifyFragment);
                    ft.remove(notifyFragment);

                    ft.commit();
                    this.currentFragment = fragment;
                }
            }
            break;
            default:
                this.popFragment();
                break;
        }
    }


    /**
     * Asks the presenter for the single topic with this id; used after follows, replies and
     * deletes to refresh that topic.
     */
    public void reloadDiscuss(String topicalId) {
        presenter.loadOneTalkNews(topicalId);
    }


    /**
     * fragmentClass serves as both the fragment tag and a fully qualified class name for
     * Class.forName; with reuse false a new instance is always created, otherwise an existing
     * fragment with that tag is reused and only shown.
     */
    BaseFragment switchFragment(FragmentTransaction ft, FragmentManager fragmentManager, String fragmentClass, boolean reuse) {

        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentClass);
        if (fragment == null || !reuse) {
            try {
                Class fragmentCls = Class.forName(fragmentClass);
                fragment = (BaseFragment) fragmentCls.newInstance();

            } catch (Exception e) {
                // If the class cannot be loaded or instantiated, the exception is only printed and
                // fragment keeps the value it had.
                e.printStackTrace();
            }
        }

        if (reuse)
            ft.show(fragment);
        else
            ft.add(R.id.frmContent, fragment, fragmentClass);

        // The previous fragment is hidden, not removed, so it keeps its state underneath.
        if (this.currentFragment != null)
            ft.hide(this.currentFragment);
        this.currentFragment = fragment;
        return fragment;
    }

    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fragmentManager, String fragmentClass) {
        // Always creates a new instance, so calling it twice with the same name adds two fragments
        // with the same tag.
        return this.switchFragment(ft, fragmentManager, fragmentClass, false);
    }

    /**
     * When a fragment is current, it is removed and the last stack entry dropped, and the new top
     * (or null) becomes current; otherwise the last stack entry itself is removed and the one
     * below is shown. Example: stack [A, B] with B current leaves stack [A] with A shown.
     */
    void popFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (this.currentFragment != null) {
            ft.remove(this.currentFragment);
            if (this.fragmentStack.size() > 1) {
                this.fragmentStack.remove(this.fragmentStack.size() - 1);
                this.currentFragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
            } else {
                if (this.fragmentStack.size() > 0)
                    this.fragmentStack.remove(this.fragmentStack.size() - 1);

                this.currentFragment = null;
            }
        } else if (this.fragmentStack.size() > 0) {
            BaseFragment fragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
            ft.remove(fragment);
            this.fragmentStack.remove(this.fragmentStack.size() - 1);

            if (this.fragmentStack.size() > 0) {
                this.currentFragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
                ft.show(this.currentFragment);
            }
        }

        if (this.currentFragment != null)
            ft.show(this.currentFragment);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // With no fragment over the list, Back closes the activity; if the current fragment
        // reports swipe disabled, Back is ignored.
        if (this.currentFragment == null) {
            this.finish();
        } else if (this.currentFragment.isSwipeEnabled()) {
            // Opened from a bundle, a detail or release fragment leaves through the normal
            // activity back instead of popping.
            if (openedFromBundle && (this.currentFragment instanceof DiscussReleaseFragment || this.currentFragment instanceof DiscussDetailFragment)) {
                if (!isFinishing())
                    super.onBackPressed();
            } else {
                if (this.fragmentStack.size() > 0)
                    this.popFragment();
                else {
                    if (!isFinishing())
                        super.onBackPressed();
                }
            }
        }
    }


    @Override
    public void showDiscussItems(List<Data> items) {

        // A non-empty page drops the "no more" footer; load-more is re-enabled only when a footer
        // had been added by an earlier empty page.
        if (items != null && items.size() >= 1) {
            if (emptyFooter != null) {
                discuss_frame.setEnableLoadmore(true);
                discuss_all_lv.removeFooterView(emptyFooter);

            }
        } else {
            // An empty or null page turns off load-more and shows the "no more" footer, replacing
            // any earlier one.
            discuss_frame.setEnableLoadmore(false);
            if (emptyFooter != null) {
                discuss_all_lv.removeFooterView(emptyFooter);
            }
            emptyFooter = new TextView(this);
            emptyFooter.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            emptyFooter.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10));
            emptyFooter.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            emptyFooter.setText("没有更多啦~");
            emptyFooter.setTextColor(Color.parseColor("#B3B3B3"));
            emptyFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            discuss_all_lv.addFooterView(emptyFooter);
        }
        discuss_all_lv.setEmptyView(emp_ll);
        // Set to false by a tab change, so the first page of the new tab replaces whatever the
        // list still held.
        if (!clearOnLoad) {
            if (discussList != null)
                discussList.clear();

            clearOnLoad = true;
        }

        if (discussList != null && items != null && items.size() > 0) {
            //加载数据，当加载出来的数据已存在时不再添加
            if (discussList.size() > 0) {
                long date = discussList.get(discussList.size() - 1).getCrttime();
                Iterator<Data> dataIt = items.iterator();
                while (dataIt.hasNext()) {
                    if (dataIt.next().getCrttime() < date)
                        break;
                    else
                        dataIt.remove();
                }
            }

            discussList.addAll(items);

        }
        // On the first call discussList is still null, so the merge above is skipped and the page
        // itself becomes the backing list of a new adapter.
        if (this.discussAdapter != null) {

            this.discussAdapter.notifyDataSetChanged();
        } else {
            this.discussList = items;
            this.discussAdapter = new DiscussAdapter(this, this, AppConstants.mobile, this, this.discussList, this, 0);
            discuss_all_lv.setAdapter(this.discussAdapter);
        }
        LoadingDialog.getInstance().dismissLoading();
        // The refresh header closes after 500 ms and the load-more footer after 1000 ms.
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadmore(1000);
    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean bean) {
        LoadingDialog.getInstance().dismissLoading();
        // Shows the info text from the response body and ends any running refresh or load-more.
        Toast.makeText(this, bean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadmore(1000);
    }

    @Override
    public void showDiscussResult(ApiException e) {
        // Example: a load-more raised pageIndex to 3 and failed, so it drops back to 2 and the
        // next load-more asks for page 3 again; page 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, e.getMessage());
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadmore(1000);
    }

    @Override
    public void onMessageReplyDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        // Removes the topic whose id matches selectedTopicalId, which the discuss_delete click
        // stored before the confirm dialog.
        for (int i = 0; i < discussList.size(); i++) {
            if (discussList.get(i).getId().equals(selectedTopicalId)) {
                discussList.remove(i);
            }
        }
        discussAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteMessageReplyFailed(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        Toast.makeText(this, body.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAllMessagesError(ApiException e) {

    }

    @Override
    public void onDeleteMessageReplyError(ApiException exception) {
        String excep_message = "";
        // Codes 1001 to 1004 get their own message, with the HTTP status added for 1003; any other
        // code gets the generic message.
        if (exception.getCode() == 1004)
            excep_message = "获取超时，请稍后重试...";
        else if (exception.getCode() == 1001)
            excep_message = "服务器返回数据解析失败，无法获取。请稍后重试...";
        else if (exception.getCode() == 1002)
            excep_message = "网络错误，无法获取。请稍后重试...";
        else if (exception.getCode() == 1003)
            excep_message = "遇到Http " + exception.getStatus() + "错误，无法获取...";
        else
            excep_message = "发生未知错误，无法获取。请稍后重试...";
        Toast.makeText(this, excep_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStoreUsersError(ApiException exception) {

    }

    @Override
    public void onInsertTopicalError(ApiException exception) {
    }

    @Override
    public void showDiscussObject(Object obj) {
        // This callback, onMessageOrReplyInserted and onSingleReplyInserted all reload the topic
        // in selectedTopicalId so its row shows the change.
        reloadDiscuss(selectedTopicalId);
    }

    @Override
    public void onMessageOrReplyInserted(String obj) {
        reloadDiscuss(selectedTopicalId);
    }

    @Override
    public void updateSelectMessageItems(List<com.telnobex.sq.bean.respone.selectmessage.Data> items) {

    }

    @Override
    public void refreshDiscussItems(List<Data> items) {
        // Replaces the first list entry whose id matches the first returned item; items must hold
        // at least one entry.
        for (int i = 0; i < discussList.size(); i++) {
            if (discussList.get(i).getId().equals(items.get(0).getId())) {
                discussList.set(i, items.get(0));
                break;
            }
        }

        discussAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDiscussError(String obj) {
        Toast.makeText(this, "操作失败:" + obj, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageDeleted(String obj) {
        // A null or empty selectedTopicalId skips the reload.
        if (selectedTopicalId != null && !selectedTopicalId.equals(""))
            reloadDiscuss(selectedTopicalId);
    }

    @Override
    public void showSelectNewsBody(com.telnobex.sq.bean.respone.selectNews.Body items) {
        new_toshow.setVisibility(View.VISIBLE);
        try {
            String count = "" + items.getData().getMsgCount();
            SpannableString ss2 = new SpannableString("你有" + count + "条新消息，前去查看");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f33513"));
            // The colored range starts at 2, the length of the two-character prefix "你有", and
            // covers the count digits; example: count "15" colors characters 2 to 4. Any exception
            // here hides the banner.
            ss2.setSpan(colorSpan, 2, count.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView2.setText(ss2);
        } catch (Exception e) {
            new_toshow.setVisibility(View.GONE);
            Log.e("selectNews", " " + e.getMessage());
        }
    }

    @Override
    public void onDiscussListFinished() {
        LoadingDialog.getInstance().dismissLoading();
        // The banner and the message icon get their click listener only when this callback runs.
        new_toshow.setOnClickListener(this);
        message_discuss.setOnClickListener(this);
    }

    @Override
    public void showViewNewsMessage(String message) {
        // Hides the new-message banner.
        new_toshow.setVisibility(View.GONE);
    }

    @Override
    public void onSingleReplyInserted(String message) {
        reloadDiscuss(selectedTopicalId);
    }

    @Override
    public void showHotTalkItems(List<com.telnobex.sq.bean.respone.selecthottalk.Data> items) {

    }

    @Override
    public Dialog getDiscussDialog() {
        // Returns null; no dialog is offered to callers.
        return null;
    }

    @Override
    public void onHotTalkFinished() {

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
    public void onClick(View v) {
        // Clicks are ignored while a fragment covers the list.
        if (this.currentFragment != null) {
            return;
        }
        String mobile = AppConstants.mobile;
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        if (v.getId() == R.id.discuss_reply_img) {

            // The action layout comes from the button's tag; opening one row's layout closes the
            // one opened before, and clicking the same button again toggles it.
            if (currentReplyLayout != null && currentReplyLayout != v.getTag()) {
                currentReplyLayout.setVisibility(View.GONE);
            }
            currentReplyLayout = (LinearLayout) v.getTag();
            if (currentReplyLayout.getVisibility() == View.VISIBLE)
                currentReplyLayout.setVisibility(View.GONE);
            else {
                currentReplyLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.message_discuss) { //跳转至新消息通知
            // Opens the message fragment only while the list root is visible.
            if (rltDisccsRoot.getVisibility() == View.VISIBLE) {
                ActionEvent message = new ActionEvent(27);
                message.fragmentName = NewsMessageFragment.CLASS_NAME;
                onHelperReady(message);
            }
        } else if (v.getId() == R.id.follow_tvb) {
            // When the view is selected, an insert-message request is sent and the view is
            // deselected. Otherwise deleteMessage runs for each entry whose relauserid equals
            // the current user, and the view becomes selected.
            Data data = (Data) v.getTag();
            selectedTopicalId = data.getId();
            // The button's parent is stored so it can be hidden once the request is sent.
            currentReplyLayout = (LinearLayout) v.getParent();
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
                    if (data.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(mobile))
                        presenter.deleteMessage(data.getSqForumMsgDtoNameList().get(i).getId());
                }
                v.setSelected(true);
            }
            currentReplyLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.reply_tvb) {
            Data data = (Data) v.getTag();
            selectedTopicalId = data.getId();
            currentReplyLayout = (LinearLayout) v.getParent();
            Body body = new Body();
            // Empty relauserid and reid make this a reply to the topic itself; a reply to another
            // reply is built in onItemClick with that reply's author as relauserid.
            body.setRelauserid("");
            body.setUserid(mobile);
            body.setTopicalid(selectedTopicalId);
            body.setCrtuserid(data.getCrtuserid());
            body.setReid("");
            replyBody = body;
            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            try {
                // The hint is set inside try so a failure getting the name does not stop the reply
                // bar from opening.
                reply_input.setHint("回复" + data.getRealName());
            } catch (Exception e) {

            }

            // Forces the keyboard up for the focused input.
            inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);
            currentReplyLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.discuss_delete) {

            if (currentReplyLayout != null)
                currentReplyLayout.setVisibility(View.GONE);
            selectedTopicalId = ((Data) v.getTag()).getId();
            // Confirming calls confirmDelete, which deletes the topic stored in selectedTopicalId;
            // cancelling only closes the dialog.
            deleteDialog = new CustomDialog.Builder(this)
                    .setMessage("确定删除吗？")
                    .setPositiveButton(null, (view) -> confirmDelete(view))
                    .setNegativeButton(null, (view) -> cancelDelete(view))
                    .create();

            deleteDialog.show();
        } else if (v.getId() == R.id.delete_sure) {
            // The tag is the map that onItemClick gave DeleteReplyWin, holding "topicalId" and
            // "replyId".
            Map<String, String> data = (Map<String, String>) v.getTag();
            selectedTopicalId = data.get("topicalId");

            presenter.deleteTalkReply(data.get("replyId"));
            deleteReplyWin.dismiss();

        } else if (v.getId() == R.id.title_name_show) {
            if (currentReplyLayout != null)
                currentReplyLayout.setVisibility(View.GONE);
            // The tag is the row position, used as an index into discussList to open the detail
            // fragment through action type 32.
            int pos = (int) v.getTag();

            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 32;
            actionEvent.fragmentName = DiscussDetailFragment.CLASS_NAME;
            actionEvent.data = this.discussList.get(pos);
            onHelperReady(actionEvent);
        } else if (v.getId() == R.id.discuss_kpi_area) {
            // A String tag opens Assistant_DataCollegeActivity with that id and the name stored
            // under tag1; a Data tag opens ReportActivity, or nothing when the item has no
            // redirect URL.
            if (v.getTag() instanceof String) {
                String rpttypeShop = (String) v.getTag();
                String rpttypeName = (String) v.getTag(R.id.tag1);
                Intent intent = new Intent(this, Assistant_DataCollegeActivity.class);
                intent.putExtra("id", rpttypeShop);
                intent.putExtra("name", rpttypeName);
                this.startActivity(intent);
            } else {
                Data item = (Data) v.getTag();
                if (TextUtils.isEmpty(item.getRedirectUrl()))
                    return;

                Intent intent = new Intent(this, ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptUID", item.getRptid());
                bundle.putString("RptUrl", item.getRedirectUrl());
                bundle.putString("RptParam", item.getRptparam());
                bundle.putString("RptName", item.getRptname());
                bundle.putString("nameChar", item.getShopName());
                intent.putExtra("data", bundle);
                this.startActivity(intent);
            }
        } else if (v.getId() == R.id.new_toshow) {
            // This activity receives the event itself and reloads the banner, then opens the
            // message fragment with the presenter passed as data.
            EventBus.getDefault().post(new RefreshEvent2(12));

            ActionEvent message = new ActionEvent(27);
            message.data = this.presenter;
            message.fragmentName = NewsMessageFragment.CLASS_NAME;
            this.onHelperReady(message);
        }
    }

    /**
     * Dismisses the dialog first; any exception from the delete call is only printed.
     */
    private void confirmDelete(View v) {
        deleteDialog.dismiss();
        try {
            presenter.deleteMessageReply(selectedTopicalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelDelete(View v) {
        deleteDialog.dismiss();

    }

    @Override
    public void showDeleteMessageBody(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void showDeleteMessage(DeletemessageResponseBean deletemessageResponseBean) {

    }

    @Override
    public void showDiscussTaskPeople(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showStoreUserBody(com.telnobex.sq.bean.respone.storeuser.Body body) {

    }

    @Override
    public void showStoreUser(StoreUserResponseBean storeUserResponseBean) {

    }

    @Override
    public void showReleaseTopical(ReleaseTopicalResponseBean releaseTopicalResponseBean) {

    }

    @Override
    public void showReleaseTopicalBody(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void showSelectMessage(SelectMessageResponseBean selectMessageResponseBean) {

    }

    /**
     * Applies only to reply lists; the list's tag holds the topic and position selects one of its
     * replies.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String mobile = AppConstants.mobile;
        if (currentReplyLayout != null)
            currentReplyLayout.setVisibility(View.GONE);

        if (parent.getId() == R.id.discuss_reply_lv) {

            Data data = (Data) parent.getTag();
            selectedTopicalId = data.getId();
            // A reply written by the current user (compared after trimming) opens the delete
            // popup; anyone else's reply opens the reply bar addressed to its author.
            if (data.getSqForumReplyDtoList().get(position).getCrtuserid().trim().equals(mobile)) {
                Map<String, String> map = new HashMap<>();
                map.put("topicalId", data.getId());
                map.put("replyId", data.getSqForumReplyDtoList().get(position).getId());
                deleteReplyWin = new DeleteReplyWin(this, this, map);
                String y = touchRawY + "";
                // The float is cut at its decimal point to get whole pixels; example: 950.5
                // becomes 950.
                int y_num = Integer.parseInt(y.substring(0, y.indexOf(".")));
                int margin_top = y_num - DensityUtil.dp2px(80.0F);
                // 设置margin_top,不能让它有出屏的可能
                int availabelH = DensityUtil.dp2px(100.0F);

                int popupHeight = margin_top + availabelH;
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                int yOff = 0;
                // Example at density 3: 80 dp is 240 px and 100 dp is 300 px; a touch at 2000 on a
                // 2200 px screen gives margin 1760, and 1760 + 300 exceeds 2200 - 300, so the
                // popup moves up to 1460.
                if (popupHeight > heightPixels - DensityUtil.dp2px(100.0F))
                    yOff = margin_top - availabelH;
                else
                    yOff = margin_top;
                deleteReplyWin.setOutsideTouchable(true);
                // 显示在 rltHeaderRoot_discuss 下面
                deleteReplyWin.showAsDropDown(rltHeaderRoot_discuss, 0, yOff);
            } else {
                Body body = new Body();
                body.setRelauserid(data.getSqForumReplyDtoList().get(position).getCrtuserid());
                body.setUserid(mobile);
                body.setTopicalid(selectedTopicalId);
                body.setCrtuserid(data.getCrtuserid());
                body.setReid("");
                try {
                    reply_input.setHint("回复" + data.getSqForumReplyDtoList().get(position).getCrtUserName());
                } catch (Exception e) {

                }
                replyBody = body;
                reply_input_ll.setVisibility(View.VISIBLE);
                reply_input.setFocusable(true);
                reply_input.setFocusableInTouchMode(true);
                reply_input.requestFocus();
                inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Returns false so the list still handles the touch and onItemClick runs afterwards with the
     * touchRawY stored here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.discuss_reply_lv) {
            touchRawY = event.getRawY();
        }
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        return false;
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }
}
