/*
 * Shows one goal-detail screen: sales and gross-profit challenge targets, plan targets with
 * progress, a day-summary row, a next-level goal list and an assistant goal list. The host sets
 * the public mode, date, goal and otherId before the view is created. onCreateView then inflates
 * once, and initView binds views, creates the presenter and calls refreshData, which picks the day
 * or month request by mode. Presenter replies come back through the GoalManageView callbacks,
 * where showGoalDetail fills the screen and may chain a request for another user's totals or for
 * assistant goals. totalMap is shared with other screens through the activity-scoped
 * CommunicateViewModel and edited in place by SelectionInfo events, and clicks are forwarded to
 * the host as ActionEvent objects.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goalmanage.DayTatolMap;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageData;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.bean.respone.goalmanage.ListNext;
import com.telnobex.sq.bean.respone.goalmanage.OtherTotalMap;
import com.telnobex.sq.bean.respone.goalmanage.TotalMap;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.PopWin.WrapListdscWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.GoalListAdapter;
import com.telnobex.sq.sh.adapter2.GoalOtherAdapter;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.GoalManagePresenterImpl;
import com.telnobex.sq.sh.presenter.ReportView;
import com.telnobex.sq.sh.view2.GoalManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoalListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, GoalManageView, DialogCallbacks.BackPressListener {

    public static final String className = "com.telnobex.sq.sh.fragment.find.goalassistant.GoalListFragment";
    /**
     * Cached across onCreateView calls so the layout and its bound views survive view destruction;
     * onDestroyView detaches it from its parent so it can be returned again.
     */
    private View rootView;
    private Context context;
    /**
     * Created in initView with this fragment as its view, so every reply arrives through the
     * GoalManageView methods below.
     */
    private ReportView presenter;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.goal_date_tv)
    TextView goal_date_tv;
    //设定指标
    @BindView(R.id.set_plan_rl)
    RelativeLayout set_plan_rl;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    //总体目标
    @BindView(R.id.total_goal_ll)
    LinearLayout total_goal_ll;
    @BindView(R.id.total_goal_tv)
    TextView total_goal_tv;
    @BindView(R.id.goal_dsc_img)
    ImageView goal_dsc_img;
    /**
     * Sales challenge row: challenge value, progress, amount done. The fields ending in "s"
     * further down are the same row for gross profit.
     */
    @BindView(R.id.challenge_val_tv)
    TextView challenge_val_tv;
    @BindView(R.id.is_pro_tv)
    TextView is_pro_tv;
    @BindView(R.id.is_over_tv)
    TextView is_over_tv;
    /**
     * Plan (non-challenge) sales sum, its progress and its unit label; the unit is blank whenever
     * the sum shows "--".
     */
    @BindView(R.id.sale_val_tv)
    TextView sale_val_tv;
    @BindView(R.id.progress_goal_tv)
    TextView progress_goal_tv;
    @BindView(R.id.kpi_unit_tx)
    TextView kpi_unit_tx;
    @BindView(R.id.challenge_val_tvs)
    TextView challenge_val_tvs;
    @BindView(R.id.is_pro_tvs)
    TextView is_pro_tvs;
    @BindView(R.id.is_over_tvs)
    TextView is_over_tvs;
    @BindView(R.id.sale_val_tvs)
    TextView sale_val_tvs;
    @BindView(R.id.progress_goal_tvs)
    TextView progress_goal_tvs;
    @BindView(R.id.maury_unit_tv)
    TextView maury_unit_tv;
    //日维度汇总目标
    @BindView(R.id.goal_sum_rl)
    RelativeLayout goal_sum_rl;
    /**
     * Day-summary texts, filled only when the response carries a DayTatolMap.
     */
    @BindView(R.id.sale_dsc_tv)
    TextView sale_dsc_tv;
    @BindView(R.id.maury_dsc_tv)
    TextView maury_dsc_tv;
    //下级目标
    @BindView(R.id.next_goal_rl)
    RelativeLayout next_goal_rl;
    @BindView(R.id.next_goal_ll)
    LinearLayout next_goal_ll;
    @BindView(R.id.next_goal_lv)
    ListView next_goal_lv;
    //助理目标
    @BindView(R.id.other_goal_ll)
    LinearLayout other_goal_ll;
    @BindView(R.id.other_goal_lv)
    ListView other_goal_lv;

    /**
     * Both adapters are rebuilt on each reply rather than updated.
     */
    private GoalListAdapter nextGoalAdapter;
    private GoalOtherAdapter otherGoalAdapter;

    /**
     * Empty unless a goal is set, in which case refreshData copies the goal's category id; sent
     * with every presenter request.
     */
    private String categoryId = "";//选择品类id
    /**
     * "4" by default and switched to "3" by refreshData when a goal is set; sent with requests and
     * forwarded in ActionEvent.detail.
     */
    public String type = "4";
    /**
     * Shown as given in goal_date_tv, but passed through stripDateUnits before every request.
     */
    public String date = "";
    /**
     * User id sent in modes 2 and 3, where modes 0 and 1 send AppConstants.mobile.
     */
    public String otherId = "";

    /**
     * Scope popup, null until the first successful showGoalScope reply.
     */
    private WrapListdscWin dscWin;
    private String shopId = "";
    /**
     * Owner of the loaded data, from the last detail reply; compared with AppConstants.mobile to
     * decide whether assistant goals are fetched.
     */
    private String inUserId;
    /**
     * Set from the detail reply or from the view model observer, and edited by refresh; refresh
     * and showTotal read it without a null check.
     */
    private TotalMap totalMap;
    /**
     * When non-null, the screen shows this single category's goal instead of the overall total.
     */
    public ListNext goal;
    /**
     * Taken from the activity, so every fragment of the same activity shares one
     * CommunicateViewModel and its totalMap.
     */
    private CommunicateViewModel viewModel;
    //0日目标 1月目标 2、3为他人的日、月目标
    public int mode = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, adapters, toasts and resource lookups made later from presenter
        // callbacks.
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps the fragment from being pushed twice onto the host's
        // fragmentStack if onCreate runs again for the same instance.
        if (getActivity() instanceof Assistant_GoalActivity && !((Assistant_GoalActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_GoalActivity) getActivity()).fragmentStack.add(this);
        }
        // EventBus throws if a subscriber registers twice, so registration is guarded; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewModel =
                ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, restoring mode and initView run only for the first view; a later call returns
        // the cached rootView with its data and listeners intact.
        if (null == rootView) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_goal_list, container, false);
            if (savedInstanceState != null) {
                // Reads the value onSaveInstanceState stored under "flag", overriding any mode set
                // by the host.
                mode = savedInstanceState.getInt("flag");
            }
            initView(rootView);
        }

        return rootView;
    }


    private void initView(View view) {
        // Binding must come first, because the listener setup and refreshData dereference the
        // bound fields.
        ButterKnife.bind(this, view);
        presenter = new GoalManagePresenterImpl(this);
        rltBackRoot.setOnClickListener(this::onClick);
        goal_date_tv.setText(date);
        refreshData();
    }

    /**
     * Reapplies styling, then sends the request for the current mode; also called from refresh
     * when an event targets a different category.
     */
    void refreshData() {
        // Outline providers exist only from API 21, so older devices skip the shadow; the outline
        // is the full view rectangle at 25% alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //通过ViewOutlineProvider创建阴影效果
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    outline.setAlpha(0.25f);
                }
            };
            total_goal_ll.setOutlineProvider(viewOutlineProvider);
            next_goal_ll.setOutlineProvider(viewOutlineProvider);
            other_goal_ll.setOutlineProvider(viewOutlineProvider);
            goal_sum_rl.setOutlineProvider(viewOutlineProvider);
        }

        // One white rounded drawable instance is set as the background of all three sections.
        Drawable d = SysUtils.createRoundDrawable(getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff"));
        goal_sum_rl.setBackground(d);
        other_goal_ll.setBackground(d);
        next_goal_ll.setBackground(d);

        // With a goal, shop and category come from the goal, and totalMap then follows the view
        // model for as long as this fragment's lifecycle is active.
        if (goal != null) {
            shopId = goal.getShopId();
            categoryId = goal.getCategoryId();
            type = "3";
            viewModel.getTotalMap().observe(this, map -> {
                setTotalMap(map);
            });
        }

        // Shown before every request. It is closed by showError, by showAssistantGoals, by the
        // non-owner branch of showGoalDetail, or by the back key through DoBackPress.
        LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);

        // Modes 0 and 1 query the current user (AppConstants.mobile) for day or month goals. Modes
        // 2 and 3 query otherId and hide the plan-setting button and the assistant section. Any
        // other mode sends no request.
        if (mode == 0) {
            goal_dsc_img.setOnClickListener(this::onClick);
            presenter.getDayGoal(categoryId, stripDateUnits(date), AppConstants.mobile, type, shopId);
            other_goal_lv.setOnItemClickListener(this::onItemClick);
            txtvTitle.setText("日目标详情");
        } else if (mode == 1) {
            txtvTitle.setText("月目标详情");
            goal_dsc_img.setOnClickListener(this::onClick);
            presenter.getMonthGoal(categoryId, stripDateUnits(date), AppConstants.mobile, type, shopId);
        } else if (mode == 2) {
            txtvTitle.setText("日目标详情");
            set_plan_rl.setVisibility(View.GONE);
            other_goal_ll.setVisibility(View.GONE);
            presenter.getDayGoal(categoryId, stripDateUnits(date), otherId, type, shopId);
        } else if (mode == 3) {
            txtvTitle.setText("月目标详情");
            set_plan_rl.setVisibility(View.GONE);
            other_goal_ll.setVisibility(View.GONE);
            presenter.getMonthGoal(categoryId, stripDateUnits(date), otherId, type, shopId);
        }
    }

    /**
     * Observer target: only replaces the field and does not redraw.
     */
    private void setTotalMap(TotalMap message) {
        this.totalMap = message;
    }

    @Override
    public void processMessage(Message msg) {
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView under the same key.
        outState.putInt("flag", mode);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Applies new challenge targets sent as a SelectionInfo with count 2: subtitle is the sales
     * challenge, detail is the gross-profit challenge, remark is an id and extra is a category id.
     * It updates in place when no goal is shown or when the goal's category matches; otherwise it
     * reloads through refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo event) {
        if (event.count == 2) {
            if ((goal != null && goal.getCategoryId().equals(event.extra)) || goal == null) {
                String val;
                if (!TextUtils.isEmpty(event.subtitle)) {
                    challenge_val_tv.setText(formatNumber(event.subtitle));
                    if (goal == null) {
                        // defaultZero turns a missing actual into "0", so the parseFloat below
                        // always gets a number.
                        val = defaultZero(totalMap.getActualTurnover());
                    } else {
                        val = defaultZero(goal.getActualTurnover());
                    }

                    is_over_tv.setText("已完成：" + val);

                    float target = Float.parseFloat(event.subtitle);
                    // Example: subtitle "5000" and actual "1250" give (1250 / 5000) * 100 = 25,
                    // shown as 25%. When the target is 0 the computed value is discarded and "--"
                    // is shown.
                    int pro = (int) ((Float.parseFloat(val) / target) * 100);
                    is_pro_tv.setText(target == 0 ? "进度：--" : "进度：" + String.valueOf(pro) + "%");
                } else {
                    challenge_val_tv.setText("--");
                    is_over_tv.setText("已完成：--");
                    is_pro_tv.setText("进度：--");
                }

                // Mirrors the new target into the model object so a later showGoal or showTotal
                // redraw keeps it.
                if (goal != null) {
                    goal.setChallengeTarget(event.subtitle);

                    if (!TextUtils.isEmpty(event.remark))
                        goal.setId(event.remark);

                } else {
                    totalMap.setChallengeTarget(event.subtitle);

                    if (!TextUtils.isEmpty(event.remark))
                        totalMap.setId(event.remark);
                    // Publishing the edited totalMap lets other observers of the shared view model
                    // see the new challenge.
                    viewModel.setTotalMap(totalMap);
                }

                if (!TextUtils.isEmpty(event.detail)) {
                    challenge_val_tvs.setText(formatNumber(event.detail));

                    if (goal == null) {
                        val = defaultZero(totalMap.getActualGrossProfit());
                    } else {
                        val = defaultZero(goal.getActualGrossProfit());
                    }
                    is_over_tvs.setText("已完成：" + val);

                    float targets = Float.parseFloat(event.detail);
                    // Same arithmetic for gross profit: detail "2000" and actual "500" give 25%.
                    int pro = (int) ((Float.parseFloat(val) / targets) * 100);
                    is_pro_tvs.setText(targets == 0 ? "进度：--" : "进度：" + String.valueOf(pro) + "%");
                } else {
                    challenge_val_tvs.setText("--");
                    is_over_tvs.setText("已完成：--");
                    is_pro_tvs.setText("进度：--");
                }

                if (goal != null) {

                    if (!TextUtils.isEmpty(event.remark))
                        goal.setId(event.remark);

                    goal.setChallengeGrossProfit(event.detail);
                } else {
                    totalMap.setChallengeGrossProfit(event.detail);
                    if (!TextUtils.isEmpty(event.remark))
                        totalMap.setId(event.remark);
                    viewModel.setTotalMap(totalMap);
                }
            } else {
                refreshData();
            }
        }
    }


    /**
     * Passed as the back-press callback to every showLoading call, so the back key only closes the
     * dialog and does not leave the screen.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // The back row hands control to the activity's own back handling.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }

        // Action 3 opens goal setting. extra is the goal's category name, or "" for the overall
        // total, and the view model's message gets the category id only when a goal exists.
        if (R.id.set_plan_rl == v.getId()) {
            ActionEvent event = new ActionEvent();
            event.type = 3;
            // flag carries the current mode so the setting screen knows the day/month and
            // own/other context.
            event.flag = mode;
            event.data = date;
            if (goal == null) {
                event.extra = "";
            } else {
                viewModel.setMessage(goal.getCategoryId());
                event.extra = goal.getCategoryName();
            }

            // attachment is the goal itself and may be null when the overall total is shown.
            event.attachment = goal;
            event.detail = type;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        }


        // The scope popup is built once, from the first getGoalScope reply in showGoalScope.
        // Later clicks reuse it without a new request, so it keeps the first-fetched store and
        // category names.
        if (R.id.goal_dsc_img == v.getId()) {
            //目标详情

            if (dscWin == null) {
                // The dialog is closed by showGoalScope or showApiError when the reply arrives.
                LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
                presenter.getGoalScope();
            } else {
                dscWin.showAsDropDown(goal_dsc_img);
            }
        }

        // The day-summary row always sends flag 0, whatever the current mode; its listener is
        // attached only when showGoalDetail finds a DayTatolMap.
        if (R.id.goal_sum_rl == v.getId()) {
            //日目标设定详情
            ActionEvent event = new ActionEvent();
            event.type = 1;
            event.flag = 0;
            event.data = date;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.next_goal_lv) {//下级目标

            // A next-level row opens as a goal detail with type "3" and the tapped ListNext as
            // extra.
            ActionEvent event = new ActionEvent();
            event.type = 2;
            event.flag = mode;
            event.data = date;
            // The cast requires the next-level adapter to hold ListNext items, as GoalListAdapter
            // is built from the ListNext list in showGoalDetail.
            event.extra = (ListNext) parent.getAdapter().getItem(position);
            event.detail = "3";
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (parent.getId() == R.id.other_goal_lv) {
            //助理目标
            ActionEvent event = new ActionEvent();
            event.type = 2;
            // Maps the own day/month mode (0/1) to the other user's day/month mode (2/3). The
            // assistant's user id travels in attachment, and the current goal travels in extra.
            event.flag = mode + 2;
            event.data = date;
            event.extra = goal;
            // The cast requires the assistant adapter's items to be GoalManageData, as built in
            // showAssistantGoals.
            event.attachment = ((GoalManageData) parent.getAdapter().getItem(position)).getUserId();
            event.detail = type;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
    }

    @Override
    public void showGoalData(GoalManageRes message) {

    }

    @Override
    public void showAssistantGoals(GoalManageResList message) {
        // The dialog is closed first, so it closes even when the reply is empty or failed; in
        // those cases the assistant section keeps its earlier visibility.
        LoadingDialog.getInstance().dismissLoading();
        if (message != null && message.getBody() != null && message.getBody().getCode() == 0) {
            if (message.getBody().getData() == null || message.getBody().getData().size() < 1) {
                return;
            }
            // Made visible here even in modes 2 and 3, where refreshData hid it.
            other_goal_ll.setVisibility(View.VISIBLE);
            List<GoalManageData> data = message.getBody().getData();
            otherGoalAdapter = new GoalOtherAdapter(context, data);
            other_goal_lv.setAdapter(otherGoalAdapter);
            other_goal_lv.setOnItemClickListener(this::onItemClick);
        }
    }

    @Override
    public void showMonthDates(GoalManageRes message) {

    }

    @Override
    public void showDayDates(GoalManageRes message) {

    }

    @Override
    public void onChallengeTargetInserted(GoalManageRes message) {

    }

    @Override
    public void onChallengeTargetUpdated(GoalManageRes message) {

    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    /**
     * Month and day replies share one rendering path, so the same mode-based branching in
     * showGoalDetail covers both.
     */
    @Override
    public void showMonthGoal(GoalManageRes message) {
        showGoalDetail(message);
    }

    @Override
    public void showOtherDayGoal(GoalManageRes message) {
        // Reached through the chained request in showGoalDetail for mode 2; a failed code is
        // ignored without a toast.
        if (message != null && message.getBody().getCode() == 0) {
            showOtherTotal(message.getBody().getData().getOtherTotalMap());
        }
    }

    @Override
    public void showGoalScope(GoalManageRes message) {
        // On failure dscWin stays null, so the next icon click sends a new request.
        LoadingDialog.getInstance().dismissLoading();
        if (message != null && message.getBody().getCode() == 0) {
            LinkedList<String> list = new LinkedList<>();
            // The popup lists a header line followed by the store names and category names, sized
            // from the dp_250 and dp_300 dimensions.
            list.add("当前总目标针对：");
            list.add(message.getBody().getData().getStoreNames());
            list.add(message.getBody().getData().getCategoryNames());

            int w = (int) context.getResources().getDimension(R.dimen.dp_250);
            int h = (int) context.getResources().getDimension(R.dimen.dp_300);
            dscWin = new WrapListdscWin(context, list, w, h);

            dscWin.showAsDropDown(goal_dsc_img);
        } else {
            SysUtils.showToast(context, message.getBody().getInfo());
        }
    }

    /**
     * Mode 3 counterpart of showOtherDayGoal, drawing the other user's month totals.
     */
    @Override
    public void showOtherMonthGoal(GoalManageRes message) {
        if (message != null && message.getBody().getCode() == 0) {
            showOtherTotal(message.getBody().getData().getOtherTotalMap());
        }
    }

    @Override
    public void showDayGoal(GoalManageRes message) {
        showGoalDetail(message);
    }

    @Override
    public void onHelperReady(ActionEvent message) {

    }

    /**
     * Central renderer for a day or month reply. A non-null sumTarget selects the overall-total
     * path, which also shares totalMap through the view model. Otherwise modes 0 and 1 draw from
     * goal, and modes 2 and 3 fetch the other user's totals. It then fills the day summary, the
     * next-level list and, for the data owner, the assistant goals.
     */
    void showGoalDetail(GoalManageRes message) {
        if (message != null && message.getBody().getCode() == 0) {
            inUserId = message.getBody().getData().getInUserId();
            if (message.getBody().getData().getTotalMap().getSumTarget() != null) {
                totalMap = message.getBody().getData().getTotalMap();
                viewModel.setTotalMap(totalMap);
                showTotal();
            } else {
                if (mode == 1 || mode == 0) {
                    // Relies on goal being set; reached only when the reply has no sumTarget.
                    showGoal();
                } else if (mode == 2) {
                    presenter.getOtherDayGoal(categoryId, stripDateUnits(date), otherId, type, shopId);
                } else if (mode == 3) {
                    presenter.getOtherMonthGoal(categoryId, stripDateUnits(date), otherId, type, shopId);
                }
            }

            // The plan-setting click is enabled only once data has loaded, so an ActionEvent never
            // goes out before mode data exists.
            set_plan_rl.setOnClickListener(this::onClick);

            DayTatolMap dayTatolMap = message.getBody().getData().getDayTatolMap();
            if (dayTatolMap == null) {
                goal_sum_rl.setVisibility(View.GONE);
            } else {
                goal_sum_rl.setVisibility(View.VISIBLE);
                goal_sum_rl.setOnClickListener(this::onClick);

                // Example: a challenge count of "123456" has 6 characters, so formatAmount shows
                // 12.35万; counts of "0" show "--" through formatValue.
                sale_dsc_tv.setText("挑战销售：已填" + formatValue(dayTatolMap.getTargetCount()) + "天；总额" + formatAmount(dayTatolMap.getChallengeTargetCount()) + "元，已完成" + formatValue(dayTatolMap.getDayTargetPercent()));
                maury_dsc_tv.setText("挑战毛利：已填" + formatValue(dayTatolMap.getGrossProfitCount()) + "天；总额" + formatAmount(dayTatolMap.getChallengeGrossProfitCount()) + "元，已完成" + formatValue(dayTatolMap.getDayGrossProfitPercent()));

            }

            List<ListNext> listNext = message.getBody().getData().getListNext();
            if (listNext == null || listNext.size() < 1) {
                next_goal_rl.setVisibility(View.GONE);
            } else {
                next_goal_rl.setVisibility(View.VISIBLE);
            }
            // The adapter is set even for a null or empty list; the section is only hidden in that
            // case.
            nextGoalAdapter = new GoalListAdapter(context, listNext);
            next_goal_lv.setAdapter(nextGoalAdapter);
            next_goal_lv.setOnItemClickListener(this::onItemClick);

            // Assistant goals are fetched only when the loaded data belongs to the current user.
            // In that case the loading dialog stays up until showAssistantGoals dismisses it;
            // otherwise it is dismissed here. Modes 0 and 2 are day views and use manage type "2";
            // modes 1 and 3 are month views and use "1".
            if (inUserId.equals(AppConstants.mobile)) {
                String manageType;
                if (mode == 0 ||mode == 2 ) {
                    manageType = "2";
                } else {
                    manageType = "1";
                }

                presenter.getAssistantGoals(manageType, categoryId, shopId, stripDateUnits(date));
            } else {
                LoadingDialog.getInstance().dismissLoading();
            }

            // Moves focus to the top summary section after all sections have been refilled.
            total_goal_ll.setFocusable(true);
            total_goal_ll.setFocusableInTouchMode(true);
            total_goal_ll.requestFocus();
        } else {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, message.getBody().getInfo());
        }
    }

    /**
     * Draws the overall totals from totalMap and shows the scope icon that opens the popup. Each
     * of the four metrics shows "--" when empty or "0"; the challenge progress goes through
     * formatValue, while the plan progress is shown as received.
     */
    void showTotal() {

        goal_dsc_img.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(totalMap.getChallengeTarget()) || totalMap.getChallengeTarget().equals("0")) {
            challenge_val_tv.setText("--");
            is_pro_tv.setText("进度：--");
        } else {
            challenge_val_tv.setText(formatNumber(totalMap.getChallengeTarget()));
            is_pro_tv.setText("进度：" + formatValue(totalMap.getChallengeTargetPercent()));
        }
        is_over_tv.setText("已完成：" + formatNumber(totalMap.getActualTurnover()));

        if (TextUtils.isEmpty(totalMap.getChallengeGrossProfit()) || totalMap.getChallengeGrossProfit().equals("0")) {
            challenge_val_tvs.setText("--");
            is_pro_tvs.setText("进度：--");
        } else {
            challenge_val_tvs.setText(formatNumber(totalMap.getChallengeGrossProfit()));
            is_pro_tvs.setText("进度：" + formatValue(totalMap.getChallengeGrossProfitPercent()));
        }
        is_over_tvs.setText("已完成：" + formatNumber(totalMap.getActualGrossProfit()));

        if (TextUtils.isEmpty(totalMap.getSumTarget()) || totalMap.getSumTarget().equals("0")) {
            sale_val_tv.setText("--");
            progress_goal_tv.setText("进度--");
            kpi_unit_tx.setText("");
        } else {
            sale_val_tv.setText(formatNumber(totalMap.getSumTarget()));
            progress_goal_tv.setText("进度" + totalMap.getTargetPercent());
            kpi_unit_tx.setText("元");
        }

        if (TextUtils.isEmpty(totalMap.getSumGrossProfit()) || totalMap.getSumGrossProfit().equals("0")) {
            sale_val_tvs.setText("--");
            progress_goal_tvs.setText("进度--");
            maury_unit_tv.setText("");
        } else {
            sale_val_tvs.setText(formatNumber(totalMap.getSumGrossProfit()));
            progress_goal_tvs.setText("进度" + totalMap.getGrossProfitPercent());
            maury_unit_tv.setText("元");
        }
    }

    /**
     * Same layout as showTotal, but drawn from goal, with the category name in the header and the
     * scope icon hidden; uses the goal's PerCent getters.
     */
    void showGoal() {
        goal_dsc_img.setVisibility(View.GONE);
        total_goal_tv.setText("总体目标 | " + goal.getCategoryName());

        if (TextUtils.isEmpty(goal.getChallengeTarget()) || goal.getChallengeTarget().equals("0")) {
            challenge_val_tv.setText("--");
            is_pro_tv.setText("进度：--");
        } else {
            challenge_val_tv.setText(formatNumber(goal.getChallengeTarget()));
            is_pro_tv.setText("进度：" + formatValue(goal.getChallengeTargetPerCent()));
        }
        is_over_tv.setText("已完成：" + formatNumber(goal.getActualTurnover()));

        if (TextUtils.isEmpty(goal.getChallengeGrossProfit()) || goal.getChallengeGrossProfit().equals("0")) {
            challenge_val_tvs.setText("--");
            is_pro_tvs.setText("进度：--");
        } else {
            challenge_val_tvs.setText(formatNumber(goal.getChallengeGrossProfit()));
            is_pro_tvs.setText("进度：" + formatValue(goal.getChallengeGrossProfitPerCent()));
        }
        is_over_tvs.setText("已完成：" + formatNumber(goal.getActualGrossProfit()));

        if (TextUtils.isEmpty(goal.getTarget()) || goal.getTarget().equals("0")) {
            sale_val_tv.setText("--");
            progress_goal_tv.setText("进度--");
            kpi_unit_tx.setText("");
        } else {
            sale_val_tv.setText(formatNumber(goal.getTarget()));
            progress_goal_tv.setText("进度" + goal.getTargetPerCent());
            kpi_unit_tx.setText("元");
        }

        if (TextUtils.isEmpty(goal.getGrossProfit()) || goal.getGrossProfit().equals("0")) {
            sale_val_tvs.setText("--");
            progress_goal_tvs.setText("进度--");
            maury_unit_tv.setText("");
        } else {
            sale_val_tvs.setText(formatNumber(goal.getGrossProfit()));
            progress_goal_tvs.setText("进度" + goal.getGrossProfitPerCent());
            maury_unit_tv.setText("元");
        }
    }

    /**
     * Same layout as showGoal, drawn from another user's OtherTotalMap for modes 2 and 3.
     */
    void showOtherTotal(OtherTotalMap otherTotalMap) {
        goal_dsc_img.setVisibility(View.GONE);
        total_goal_tv.setText("总体目标 | " + otherTotalMap.getCategoryName());

        if (TextUtils.isEmpty(otherTotalMap.getChallengeTarget()) || otherTotalMap.getChallengeTarget().equals("0")) {
            challenge_val_tv.setText("--");
            is_pro_tv.setText("进度：--");
        } else {
            challenge_val_tv.setText(formatNumber(otherTotalMap.getChallengeTarget()));
            is_pro_tv.setText("进度：" + formatValue(otherTotalMap.getChallengeTargetPerCent()));
        }
        is_over_tv.setText("已完成：" + formatNumber(otherTotalMap.getActualTurnover()));

        if (TextUtils.isEmpty(otherTotalMap.getChallengeGrossProfit()) || otherTotalMap.getChallengeGrossProfit().equals("0")) {
            challenge_val_tvs.setText("--");
            is_pro_tvs.setText("进度：--");
        } else {
            challenge_val_tvs.setText(formatNumber(otherTotalMap.getChallengeGrossProfit()));
            is_pro_tvs.setText("进度：" + formatValue(otherTotalMap.getChallengeGrossProfitPerCent()));
        }
        is_over_tvs.setText("已完成：" + formatNumber(otherTotalMap.getActualGrossProfit()));

        if (TextUtils.isEmpty(otherTotalMap.getTarget()) || otherTotalMap.getTarget().equals("0")) {
            sale_val_tv.setText("--");
            progress_goal_tv.setText("进度--");
            kpi_unit_tx.setText("");
        } else {
            sale_val_tv.setText(formatNumber(otherTotalMap.getTarget()));
            progress_goal_tv.setText("进度" + otherTotalMap.getTargetPerCent());
            kpi_unit_tx.setText("元");
        }

        if (TextUtils.isEmpty(otherTotalMap.getGrossProfit()) || otherTotalMap.getGrossProfit().equals("0")) {
            sale_val_tvs.setText("--");
            progress_goal_tvs.setText("进度--");
            maury_unit_tv.setText("");
        } else {
            sale_val_tvs.setText(formatNumber(otherTotalMap.getGrossProfit()));
            progress_goal_tvs.setText("进度" + otherTotalMap.getGrossProfitPerCent());
            maury_unit_tv.setText("元");
        }

    }

    /**
     * Returns "--" for empty, "0" or "0%", and the value unchanged otherwise, so "35%" stays
     * "35%".
     */
    String formatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        } else {
            if (value.equals("0") || value.equals("0%"))
                return "--";
        }
        return value;
    }

    /**
     * Lets refresh parse a missing amount as zero instead of failing on an empty string.
     */
    String defaultZero(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        return str;
    }

    /**
     * Picks the unit by string length, counting every character including any decimal point.
     * "123456789" (9 chars) becomes 1.23亿 and "12345" becomes 1.23万, while "1234" is returned as
     * is. "1234.5" (6 chars) becomes 0.12万.
     */
    String formatAmount(String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        } else {
            if (value.equals("0") || value.equals("0.00"))
                return "--";
            else {
                if (value.length() > 8) {
                    double d = Double.parseDouble(value);
                    d = d / 100000000;
                    return String.format("%.2f", d) + "亿";
                } else if (value.length() > 4) {
                    double d = Double.parseDouble(value);
                    d = d / 10000;
                    return String.format("%.2f", d) + "万";
                } else {
                    return value;
                }
            }
        }
    }

    String formatNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        } else {
            if (value.equals("0") || value.equals("0.00"))
                return "--";
        }
        // ",###" groups thousands and keeps no decimals, so "1234567.8" rounds to "1,234,568"; a
        // value that is not numeric makes parseDouble throw.
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(Double.parseDouble(value));
    }

    /**
     * Removes the year, month and day unit characters so only the numeric parts of the displayed
     * date are sent in requests; date must be non-null.
     */
    String stripDateUnits(String str) {
        return str.replace("年", "").replace("月", "").replace("日", "");
    }

}
