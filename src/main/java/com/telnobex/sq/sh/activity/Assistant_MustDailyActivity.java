/*
 * Runs a two-tab screen: a daily list of reports to read with the user's score, and a paged
 * ranking list that can be sorted and praised. Requests go to a MustPresenter, and results come
 * back through the MustView callbacks, which refill mustList or rankList and notify the adapters
 * that share those lists. Ranking paging is kept by pageIndex and loadingMore, and rollbackPage
 * gives back the page number after a failed or empty load-more. A LoadingDialog covers summary and
 * praise requests and is closed by the matching callback or by a back press. Fragments over
 * frmContent are tracked in fragmentStack and currentFragment, and onBackPressed unwinds them
 * before it leaves the activity.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.must.MustData;
import com.telnobex.sq.bean.respone.must.MustList;
import com.telnobex.sq.bean.respone.must.MustResponse;
import com.telnobex.sq.bean.respone.must.Myself;
import com.telnobex.sq.bean.respone.must.RanKings;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.WeekListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.MustItemAdapter;
import com.telnobex.sq.sh.adapter.MustRankAdapter;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.find.TaskDscFragment;
import com.telnobex.sq.sh.fragment.find.TaskListFragment;
import com.telnobex.sq.sh.fragment.find.TaskNewFragment;
import com.telnobex.sq.sh.presenter.MustPresenter;
import com.telnobex.sq.sh.presenter.MustPresenterImpl;
import com.telnobex.sq.sh.view2.MustView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for several sources: onClick serves the back bar, the detail
 * button and the ranking rows' good_tv buttons, and onItemClick serves must_lv and the sort
 * popup's week_lv. The loading dialog reports back presses to DoBackPress.
 */
public class Assistant_MustDailyActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, MustView,
        DialogCallbacks.BackPressListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.score_lv)
    ListView score_lv;
    @BindView(R.id.score_lv_ref)
    SmartRefreshLayout score_lv_ref;
    @BindView(R.id.radiogroup_integral)
    RadioGroup radiogroup_integral;

    @BindView(R.id.card_fst)
    RadioButton card_fst;
    @BindView(R.id.card_thr)
    RadioButton card_thr;
    @BindView(R.id.score_fl)
    FrameLayout score_fl;
    @BindView(R.id.must_frame)
    FrameLayout must_frame;
    @BindView(R.id.score_ll)
    LinearLayout score_ll;
    @BindView(R.id.check_detail_tv)
    TextView check_detail_tv;
    @BindView(R.id.do_task_tv)
    TextView do_task_tv;
    @BindView(R.id.score_tv)
    TextView score_tv;
    @BindView(R.id.must_lv)
    ListView must_lv;

    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.credit_score_tv)
    TextView credit_score_tv;
    @BindView(R.id.rank_list_tv)
    TextView rank_list_tv;
    @BindView(R.id.re_count_tv)
    TextView re_count_tv;


    @BindView(R.id.frmContent_ll)
    LinearLayout frmContent_ll;

    MustRankAdapter rankAdapter;
    MustItemAdapter mustAdapter;

    /**
     * Only onBackPressed reads this, to choose between leaving and popping when one fragment
     * remains.
     */
    private boolean isFirstPage = true;
    private MustPresenter presenter;
    /**
     * The top is the last element; popFragment and onBackPressed read and shrink it, and
     * switchFragment never pushes to it.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * The fragment shown now; switchFragment hides the previous one before replacing it, and
     * popFragment removes it and falls back to the new top of fragmentStack.
     */
    private BaseFragment currentFragment;
    private List<MustList> mustList = new LinkedList<>();
    /**
     * 1-based page. onRankingLoaded clears rankList only when this is 1, so page 1 replaces the list
     * and later pages append to it.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more request is outstanding, so a failed or empty page can be given back.
     */
    private boolean loadingMore;
    /**
     * Rows asked for per ranking request.
     */
    private int pageSize = 15;
    /**
     * A 1-based index into sortOptions, so sortOptions.get(sortType - 1) is the label marked as
     * current in the popup; it is sent with every ranking request.
     */
    private int sortType = 1;

    /**
     * The same list instance is handed to MustRankAdapter, so it is changed in place and the
     * adapter is only notified.
     */
    private List<RanKings> rankList = new LinkedList<>();
    /**
     * Set on a good_tv click and read in onPraiseAdded to index rankList. It must still point at
     * the same row when the response arrives.
     */
    private int clickedPosition;

    /**
     * Replaced on every open of the sort menu; the week_lv branch of onItemClick dismisses it.
     */
    private WeekListWin weekListWin;
    List<String> sortOptions = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_mustdaily);

        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must run after setContentView so the bound views exist, and before the lines below,
        // which use score_lv_ref.
        initViews();

        MaterialHeader header = new MaterialHeader(this);
        // Color.alpha(0) is 0, a fully transparent colour value.
        header.setPrimaryColors(Color.alpha(0));
        score_lv_ref.setRefreshHeader(header);

        BallPulseFooter footer = new BallPulseFooter(this);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        score_lv_ref.setRefreshFooter(footer);
    }

    private void initViews() {
        ButterKnife.bind(this);
        // The presenter has to exist before loadMustSummary is called a few lines below.
        presenter = new MustPresenterImpl(this);

        txtvTitle.setText("每日必看");
        // Closed by onMustSummaryLoaded, onError or a back press.
        LoadingDialog.getInstance().showLoading(this, "正在加载...", this);
        presenter.loadMustSummary();

        // The cast holds only while the layout gives check_detail_tv a shape background; any other
        // drawable type throws ClassCastException.
        GradientDrawable shapeDrawable = (GradientDrawable) check_detail_tv.getBackground();
        shapeDrawable.setColor(Color.parseColor("#eeeeee"));
        check_detail_tv.setOnClickListener(this::onClick);

        must_lv.setOnItemClickListener(this::onItemClick);
        // A pull-down always restarts at page 1 and clears loadingMore, so onRankingLoaded
        // replaces rankList instead of appending.
        score_lv_ref.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadingMore = false;
                presenter.loadRanking(sortType, pageIndex, pageSize);
            }
        });

        score_lv_ref.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails or comes back empty,
                // rollbackPage lowers it again.
                pageIndex++;
                loadingMore = true;
                presenter.loadRanking(sortType, pageIndex, pageSize);
            }
        });

        // The order must match sortType: list position plus one is the value sent to the server.
        sortOptions.add("积分降序");
        sortOptions.add("积分升序");
        sortOptions.add("只看本部门");

        re_count_tv.setText(sortOptions.get(0));
        re_count_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open popup is closed first, so at most one is shown; the new one marks the
                // current sort label.
                if (weekListWin != null && weekListWin.isShowing())
                    weekListWin.dismiss();
                weekListWin = new WeekListWin(Assistant_MustDailyActivity.this, Assistant_MustDailyActivity.this, null, sortOptions, sortOptions.get(sortType - 1));
                weekListWin.showAsDropDown(re_count_tv);
            }
        });


        //返回事件
        rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Assistant_MustDailyActivity.this.onBackPressed();
            }
        });

        initTabListeners();
    }


    void initTabListeners() {

        // Outlines exist only from API 21, so older devices get no custom shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {

                @Override
                public void getOutline(View view,
                                       Outline outline) {
                    // Both views share this provider, so score_ll's outline also takes
                    // must_frame's measured size.
                    outline.setRect(0, 0, must_frame.getMeasuredWidth(),
                            must_frame.getMeasuredHeight());
                    // setAlpha()可以用来设置阴影的透明度，范围为0～1，0为完全透明，1为完全不透明
                    outline.setAlpha(0.2f);
                }
            };

            //设置视图投影为自定义的边界
            must_frame.setOutlineProvider(viewOutlineProvider);
            score_ll.setOutlineProvider(viewOutlineProvider);
        }


        // Switching to the first tab reuses the list already loaded when there is one; switching
        // to the ranking tab calls autoRefresh, which fires onRefresh and reloads page 1 every
        // time.
        radiogroup_integral.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.card_fst) {
                    card_fst.setChecked(true);
                    card_thr.setChecked(false);
                    score_ll.setVisibility(View.GONE);
                    score_fl.setVisibility(View.GONE);
                    must_frame.setVisibility(View.VISIBLE);
                    txtvTitle.setText("每日必看");
                    must_lv.setVisibility(View.VISIBLE);
                    score_lv_ref.setVisibility(View.GONE);
                    if (mustAdapter != null) {
                        // Set again because the list was hidden while the other tab was shown.
                        must_lv.setAdapter(mustAdapter);
                    } else {
                        LoadingDialog.getInstance().showLoading(Assistant_MustDailyActivity.this, "正在加载...", Assistant_MustDailyActivity.this);
                        presenter.loadMustSummary();
                    }
                } else if (checkedId == R.id.card_thr) {
                    card_fst.setChecked(false);
                    card_thr.setChecked(true);
                    score_ll.setVisibility(View.VISIBLE);
                    score_fl.setVisibility(View.VISIBLE);
                    must_frame.setVisibility(View.GONE);
                    txtvTitle.setText("数据应用先锋榜");
                    must_lv.setVisibility(View.GONE);
                    score_lv_ref.setVisibility(View.VISIBLE);
                    score_lv_ref.autoRefresh();
                }
            }
        });
    }


    @Override
    public void onHelperReady(ActionEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        frmContent_ll.setVisibility(View.GONE);
        if (event.type != 1) {
            frmContent_ll.setVisibility(View.GONE);
            this.popFragment();
        } else {
            FragmentTransaction transaction = fm.beginTransaction();
            switchFragment(transaction, fm, "MustDetailFragment");
            transaction.commit();
        }
    }

    BaseFragment switchFragment(FragmentTransaction transaction, FragmentManager fm, String tag) {
        // Reuses a fragment by tag. Otherwise the tag must be the simple class name of a class in
        // com.telnobex.sq.sh.fragment.find with a no-arg constructor. If creation fails the
        // exception is only printed and fragment stays null. fragmentStack is not touched here.
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);
        if (null == fragment) {
            try {
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + tag).newInstance();// 用反射创建实例
            } catch (Exception e) {
                e.printStackTrace();
            }
            transaction.add(R.id.frmContent, fragment, tag);
        }

        // The previous fragment is hidden, not removed, so its state is kept while the new one is
        // on top.
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragment;
        return fragment;
    }


    // 退出
    @Override
    public void onBackPressed() {
        // A visible loading dialog takes the back press and nothing else happens.
        if (LoadingDialog.getInstance().getDialog() != null && LoadingDialog.getInstance().getDialog().isShowing()) {
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        // A TaskNewFragment on top saves its draft before any pop or exit.
        if (fragmentStack.size() > 0) {
            if (currentFragment instanceof TaskNewFragment) {
                ((TaskNewFragment) currentFragment).saveDraft();
            }

            // After either branch that leaves, control falls through to the check below, where
            // isFinishing stops a second super call.
            if (fragmentStack.size() == 1 && !isFirstPage) {
                if (!this.isFinishing()) {
                    super.onBackPressed();
                }
            } else if (fragmentStack.size() == 1 && fragmentStack.get(0) instanceof TaskDscFragment && !isFirstPage) {
                if (!this.isFinishing()) {
                    super.onBackPressed();
                }
            } else {
                frmContent_ll.setVisibility(View.VISIBLE);
                this.popFragment();
                return;
            }
        }


        if (!this.isFinishing()) {
            super.onBackPressed();
        }
    }

    /**
     * Removes the top fragment in one transaction and shows the one below it.
     */
    void popFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        if (null != currentFragment) {
            transaction.remove(currentFragment);

            boolean containDetailFlg = false;
            if (fragmentStack.size() > 1) {
                if (fragmentStack.get(fragmentStack.size() - 1) instanceof TaskListFragment) {
                    containDetailFlg = true;
                }
                // Remove first, then read the new top: the removed fragment is no longer in the
                // stack.
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                // A TaskNewFragment directly under a popped TaskListFragment is removed too; for
                // example a stack of A, TaskNew, TaskList ends as A with A shown.
                if (currentFragment instanceof TaskNewFragment && containDetailFlg && fragmentStack.size() > 0) {
                    transaction.remove(currentFragment);
                    fragmentStack.remove(fragmentStack.size() - 1);
                    if (fragmentStack.size() > 0) {
                        currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    } else {
                        currentFragment = null;
                    }
                }
            } else {
                // With one or no fragments the stack is emptied and nothing is left to show.
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }

        } else {
            // Without a current fragment the top of the stack is removed by position instead.
            if (fragmentStack.size() > 0) {
                transaction.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);

                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    transaction.show(currentFragment);
                }
            }

        }


        // The fragment chosen above is shown whichever branch picked it.
        if (null != currentFragment) {
            transaction.show(currentFragment);
        }
        transaction.commit();
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rltBackRoot) {
            onBackPressed();
        } else if (R.id.check_detail_tv == v.getId()) {
            onHelperReady(new ActionEvent(1));
        } else if (R.id.good_tv == v.getId()) {
            RanKings ranKings = (RanKings) v.getTag();
            clickedPosition = (int) v.getTag(R.id.decode);
            // The dialog's back listener is onBackPressed, which, while the dialog is showing,
            // only dismisses it.
            LoadingDialog.getInstance().showLoading(this, "正在加载...", this::onBackPressed);

            presenter.addPraise(ranKings.getId(), AppConstants.shopName, ranKings.getNum() + "");
        }
    }

    /**
     * Set by onMustSummaryLoaded; its record date goes with every score saved in onItemClick.
     */
    private Myself myself;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.must_lv) {
            if (parent.getAdapter().getItem(position) instanceof MustList) {
                MustList child = (MustList) parent.getAdapter().getItem(position);
                // Only unread items report a score. myself must already be set by onMustSummaryLoaded.
                if (child.getIsRead() == 0) {
                    presenter.saveMustScore(child.getScore(), myself.getRecordDate(), child.getReportId());
                }
                // The report opens whether or not it was already read; its fields travel in a
                // Bundle under the "data" extra.
                Intent intent = new Intent(this, ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptUID", child.getReportId());
                bundle.putString("RptUrl", child.getRedirectUrl());
                bundle.putString("RptName", child.getRptName());
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        } else if (parent.getId() == R.id.week_lv) {
            // autoRefresh below fires onRefresh, which sets page 1 again and sends the request
            // with the new sort; for example position 1 gives sortType 2 and the second label.
            pageIndex = 1;
            if (weekListWin != null && weekListWin.isShowing())
                weekListWin.dismiss();
            //1:积分降序，2：积分升序,3:只看本部门
            sortType = position + 1;
            re_count_tv.setText(sortOptions.get(position) + "");
            score_lv_ref.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending callback and message on handler, including the delayed goBack from
        // onMustSummaryLoaded, so it cannot run after destroy.
        if (exitRunnable != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            // This clears sticky events for every subscriber on the default bus, not only this
            // one.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshEvent2 event) {
        if (event.type == 4) {
            presenter.loadMustSummary();
        }
    }

    /**
     * Non-null only after a code-3 summary response; onDestroy checks it before clearing the
     * handler.
     */
    private Runnable exitRunnable;

    @Override
    public void showApiError(ApiException e) {
        // Any API failure gives back a load-more page, stops both refresh indicators after 500 ms
        // and closes the dialog.
        rollbackPage();
        score_lv_ref.finishLoadmore(500);
        score_lv_ref.finishRefresh(500);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onMustLoaded(MustData data) {

    }

    @Override
    public void onMustScoreSaved(MustData data) {

    }

    @Override
    public void onMustSummaryLoaded(MustResponse response) {
        // Code 3 ends the screen: the server's info is shown and goBack runs after 1000 ms.
        if (response.getBody().getCode() == 3) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(this, response.getBody().getInfo());
            exitRunnable = () -> Assistant_MustDailyActivity.this.goBack();
            handler.postDelayed(exitRunnable, 1000);
            return;
        }
        // Any other code is read as success, so the body data and its myself record are used at
        // once.
        MustData mustData = response.getBody().getData();
        myself = mustData.getMyself();
        do_task_tv.setText(myself.getFinishCount() + "/" + myself.getTotalCount());
        score_tv.setText(myself.getScore() + "");
        // Clear and addAll keep the list instance the adapter holds, so notifying is enough.
        mustList.clear();
        if (mustData.getList() != null) {
            mustList.addAll(mustData.getList());
        }
        if (mustAdapter == null) {
            mustAdapter = new MustItemAdapter(this, mustList);
            must_lv.setAdapter(mustAdapter);
        } else {
            mustAdapter.notifyDataSetChanged();
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    private void goBack() {
        // Leaving goes through onBackPressed, so an open fragment would be popped instead of the
        // activity closing.
        onBackPressed();
    }

    @Override
    public void showSummaryMessage(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, msg);
    }

    @Override
    public void showScoreMessage(String msg) {
        SysUtils.showToast(this, msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showPraiseMessage(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, msg);
    }

    @Override
    public void onPraiseAdded(MustData data) {
        RanKings rk = rankList.get(clickedPosition);
        rk.setIsPraise(1);
        rk.setPraiseNum(rk.getPraiseNum() + 1);
        refreshRankItem(clickedPosition);
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Redraws one row without rebuilding the list; rows off screen are skipped because they are
     * rebuilt from rankList when scrolled back.
     */
    private void refreshRankItem(int pos) {
        int itemFirst = score_lv.getFirstVisiblePosition();
        int itemLast = score_lv.getLastVisiblePosition();

        if ((pos < itemFirst) || (pos > itemLast)) {
            return;
        }

        // Child views are indexed from the first visible row; for example first visible 10 and pos
        // 12 give child 2, which getView rebinds in place.
        View view = score_lv.getChildAt(pos - itemFirst);
        rankAdapter.getView(pos, view, score_lv);
    }

    @Override
    public void onRankingLoaded(MustData data) {
        // A null result counts as an empty page: toast, rollback and stop the indicators.
        if (data == null) {
            SysUtils.showToast(this, "暂无数据");
            rollbackPage();
            score_lv_ref.finishLoadmore(500);
            score_lv_ref.finishRefresh(500);
            return;
        }
        // The user's own name, score and rank are refreshed from every page, not only page 1.
        name_tv.setText(data.getMyself().getRealName());
        credit_score_tv.setText("信用分：" + data.getMyself().getScore());
        rank_list_tv.setText("第" + data.getMyself().getNum() + "名");
        if (data.getRanKings() != null) {
            if (pageIndex == 1) {
                rankList.clear();
            }
            rankList.addAll(data.getRanKings());
        }
        // An empty page gives back its number; for example an empty page 3 returns pageIndex to 2,
        // so the next load-more asks for page 3 again.
        if (data.getRanKings() == null || data.getRanKings().isEmpty()) {
            rollbackPage();
        }
        // rollbackPage already cleared the flag when the page was empty; this clears it after a
        // page with rows.
        loadingMore = false;
        if (rankAdapter == null) {
            // this::onClick is the handler the adapter attaches to each row's praise button.
            rankAdapter = new MustRankAdapter(this, rankList, this::onClick);
            score_lv.setAdapter(rankAdapter);
        } else {
            rankAdapter.notifyDataSetChanged();
        }
        score_lv_ref.finishLoadmore(500);
        score_lv_ref.finishRefresh(500);
    }

    @Override
    public void showRankingMessage(String msg) {
        SysUtils.showToast(this, msg);
        rollbackPage();
        score_lv_ref.finishLoadmore(500);
        score_lv_ref.finishRefresh(500);
    }

    private void rollbackPage() {
        // Only a load-more is undone, and never below page 1; for example a failed load-more of
        // page 4 returns pageIndex to 3, while a failed refresh stays on 1.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }
}
