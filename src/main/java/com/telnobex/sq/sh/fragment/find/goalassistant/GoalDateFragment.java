/*
 * Shows a day or month goal summary for one date picked from a horizontal date strip, with a
 * total, a challenge target and a per-item list. Loading is a chain: loadData asks the presenter
 * for the date list, showDayDates or showMonthDates picks a starting index and requests goal data
 * for it, and showGoalData fills the totals and list. Date chip taps and the arrow buttons change
 * the selected index and go through loadDateAt to request goal data again. dateType, dateList and
 * dateAdapter are shared by every step. The loading dialog opened by each request is closed by
 * whichever callback ends that request.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageData;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.bean.respone.goalmanage.TargetList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.GoalAdapter;
import com.telnobex.sq.sh.adapter2.GoalDateAdapter;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.ReportView;
import com.telnobex.sq.sh.presenter.GoalManagePresenterImpl;
import com.telnobex.sq.sh.view2.GoalManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoalDateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, GoalManageView, DialogCallbacks.BackPressListener {

    /**
     * Cached so onCreateView inflates and runs initView only once per fragment instance; later
     * calls return the same view.
     */
    private View rootView;
    private Context context;
    /**
     * When non-empty, the date-list callbacks select this entry instead of the server's current
     * one; it must equal a dateList entry exactly, or indexOf gives -1.
     */
    public String selectedDate;
    // 时间选择器
    @BindView(R.id.time_select_rl)
    RecyclerView time_select_rl;
    //目标日期
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.left_date)
    ImageView left_date;
    @BindView(R.id.right_date)
    ImageView right_date;
    //目标列表
    @BindView(R.id.date_list_lv)
    ListView date_list_lv;
    //目标汇总
    @BindView(R.id.total_rl)
    RelativeLayout total_rl;
    //总目标
    @BindView(R.id.value_tv)
    TextView value_tv;
    //总目标达成率
    @BindView(R.id.yield_rate_tv)
    TextView yield_rate_tv;
    //挑战目标
    @BindView(R.id.value_challenge_tv)
    TextView value_challenge_tv;
    //挑战目标达成率
    @BindView(R.id.yield_rate_tvs)
    TextView yield_rate_tvs;

    /**
     * Drives the horizontal date strip and holds the selected position that onClick, loadDateAt
     * and onItemClick read; it is null until a date-list callback succeeds.
     */
    private GoalAdapter dateAdapter;//日期列表
    /**
     * Rebuilt on every successful showGoalData rather than updated in place.
     */
    private GoalDateAdapter goalAdapter;//目标列表
    private ReportView presenter;

    public static final String CLASS_NAME = GoalDateFragment.class.getName();
    /**
     * 0 selects day mode and 1 month mode; loadData starts no request for any other value. It is
     * restored from the "flag" key in onCreateView.
     */
    public int dateType = 0;//判断日目标或者月目标
    /**
     * Replaced wholesale by the server's list; its indices match dateAdapter positions and are
     * used to look up the entry for a selected index.
     */
    private List<String> dateList = new LinkedList<>();
    private List<TargetList> targetList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's fragmentStack gets this fragment at most once; the contains check keeps a
        // repeated onCreate from adding a duplicate.
        if (getActivity() instanceof Assistant_GoalActivity) {
            if (!((Assistant_GoalActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_GoalActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goaldate, container, false);

            // dateType must be restored before initView, because initView ends with loadData,
            // which branches on it.
            if (savedInstanceState != null) {
                dateType = savedInstanceState.getInt("flag");
            }

            initView(rootView);
        }

        return rootView;
    }

    private void initView(View v) {
        // Binding must come first; every @BindView field used below is null until this call.
        ButterKnife.bind(this, v);
        // The presenter must exist before loadData, which calls it at the end of this method.
        presenter = new GoalManagePresenterImpl(this);
        rltBackRoot.setOnClickListener(this::onClick);
        left_date.setOnClickListener(this::onClick);
        right_date.setOnClickListener(this::onClick);

        //初始化控件
        Drawable drawable = SysUtils.createRoundDrawable(getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff"));
        date_list_lv.setBackground(drawable);
        // Outline providers exist only from API 21, so older devices get no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 设置投影效果
            ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is a rectangle the size of the view, and the 0.25 alpha sets how
                    // strong the cast shadow is.
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    outline.setAlpha(0.25f);
                }
            };
            date_list_lv.setOutlineProvider(outlineProvider);
            total_rl.setOutlineProvider(outlineProvider);
        }


        ((GradientDrawable) date_tv.getBackground()).setColor(Color.parseColor("#F5B214"));

        date_list_lv.setOnItemClickListener(this::onItemClick);


        // A horizontal LinearLayoutManager makes the date strip scroll sideways, and the
        // LinearSnapHelper settles it on the nearest item after a fling.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        time_select_rl.setLayoutManager(mLayoutManager);
        new LinearSnapHelper().attachToRecyclerView(time_select_rl);

        // Runs last, because it needs the presenter and the bound views.
        loadData();
    }

    /**
     * Shows the loading dialog. It is closed in showError, showGoalData and the failure branches
     * of the date callbacks.
     */
    void loadData() {

        // Each branch sets the title, opens the dialog with DoBackPress as its back handler, and
        // asks for the matching date list.
        if (dateType == 0) {
            txtvTitle.setText("日目标概况");
            LoadingDialog.getInstance().showLoading(this.context, "加载中...", this::DoBackPress);
            presenter.loadDayDates();
        } else if (dateType == 1) {
            txtvTitle.setText("月目标概况");
            LoadingDialog.getInstance().showLoading(this.context, "加载中...", this::DoBackPress);
            presenter.loadMonthDates();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved under the same "flag" key that onCreateView reads back.
        bundle.putInt("flag", dateType);
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreate so the bus no longer delivers to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void processMessage(Message message) {

    }


    /**
     * Delivered on the main thread, and it reloads only when count is 2; any other count is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo info)//方法名随便取，但是不能重复
    {
        if (info.count == 2) {
            //加载数据
            loadData();
        }
    }

    @Override
    public void DoBackPress() {
        // Passed as the dialog's back-press callback, so pressing back while loading just closes
        // the dialog.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        //返回
        if (R.id.rltBackRoot == v.getId()) {
            // Forwards to the activity's back handling instead of popping anything here.
            getActivity().onBackPressed();
        } else if (R.id.ritem_item_rl == v.getId()) {
            //选择日期
            int index = (int) v.getTag();
            dateAdapter.setSelectedPosition(index);
            dateAdapter.notifyDataSetChanged();
            //执行搜索
            loadDateAt(index);
            try {
                // Scrolls to one past the tapped index to bring the next chip into view; any
                // exception from the scroll is swallowed.
                time_select_rl.scrollToPosition(index + 1);
            } catch (Exception e) {
            }

        } else if (R.id.left_date == v.getId()) {
            //选择日期
            if (dateAdapter.getSelectedPosition() > 0) {
                int index = dateAdapter.getSelectedPosition() - 1;
                dateAdapter.setSelectedPosition(index);
                time_select_rl.scrollToPosition(index);
                dateAdapter.notifyDataSetChanged();
                //执行搜索
                loadDateAt(index);
            }

        } else if (R.id.right_date == v.getId()) {
            // Moves only while below the last index; with 5 dates, selection 4 makes the right
            // arrow a no-op.
            if (dateAdapter.getSelectedPosition() < dateAdapter.getItemCount() - 1) {
                //选择日期
                int index = dateAdapter.getSelectedPosition() + 1;
                dateAdapter.setSelectedPosition(index);
                time_select_rl.scrollToPosition(index);
                dateAdapter.notifyDataSetChanged();

                //执行搜索
                loadDateAt(index);
            }

        }
    }

    void loadDateAt(int index) {
        // The label shows the raw entry followed by the 累计 suffix, while the request gets the
        // entry with its unit characters removed.
        date_tv.setText(dateList.get(index) + "累计");
        LoadingDialog.getInstance().showLoading(this.context, "加载中...", this::DoBackPress);
        // Day mode passes 2 and every other mode 1, the same mapping the date-list callbacks use
        // for their first request.
        if (dateType == 0) {
            presenter.loadGoalData(stripUnits(dateList.get(index)), 2);
        } else {
            presenter.loadGoalData(stripUnits(dateList.get(index)), 1);
        }

    }

    @Override
    public void showApiError(ApiException e) {

        // Closes the dialog left open by whichever request failed, then shows the exception's
        // message.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this.context, e.getErrorMessage());
    }

    @Override
    public void showGoalData(GoalManageRes result) {

        // Dismissed before the result check, so the dialog closes on both success and a non-zero
        // code.
        LoadingDialog.getInstance().dismissLoading();

        // A code of 0 marks success; any other code shows the body's info text instead.
        if (result != null && result.getBody().getCode() == 0) {
            //目标汇总
            GoalManageData data = result.getBody().getData();
            //总目标
            value_tv.setText("" + data.getTotalTarget());
            //总目标达成率
            yield_rate_tv.setText("达成率" + formatRate(data.getTotalTargetPerc()));
            //挑战目标
            value_challenge_tv.setText("" + data.getTotalChallengeTarget());
            //挑战目标达成率
            yield_rate_tvs.setText("达成率" + formatRate(data.getTotalChallengeTargetPerc()));

            // A new GoalDateAdapter is attached each time, given dateType so it can render day or
            // month items.
            targetList = data.getTargetList();
            goalAdapter = new GoalDateAdapter(context, targetList, dateType);
            date_list_lv.setAdapter(goalAdapter);

        } else {
            SysUtils.showToast(this.context, result.getBody().getInfo());
        }
    }


    //处理达成率
    String formatRate(String rate) {
        if (TextUtils.isEmpty(rate) || rate.equals("0") || rate.equals("0%")) {
            return "--";
        } else {
            return rate;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends an ActionEvent(2) to the activity. data is the selected date entry followed by
        // the item's day string for day goals, or its month string otherwise.
        time_select_rl.scrollToPosition(dateAdapter.getSelectedPosition());//滚动到该日期
        // The event carries dateType in flag, so the activity can tell day from month mode.
        ActionEvent actionEvent = new ActionEvent(2);
        actionEvent.flag = this.dateType;
        // The month string is the default and is replaced by the day string when dateType is 0.
        String day = ((TargetList) parent.getAdapter().getItem(position)).getMonthStr();
        if (dateType == 0) {
            day = ((TargetList) parent.getAdapter().getItem(position)).getDayStr();
        }

        // If the select index is outside dateList, the exception is swallowed and data is left
        // unset.
        try {
            // The data is the selected strip entry with the item's day or month string appended.
            actionEvent.data = dateList.get(dateAdapter.getSelectedPosition()) + day;
        } catch (Exception e) {

        }
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }

    @Override
    public void onChallengeTargetInserted(GoalManageRes result) {

    }

    @Override
    public void onChallengeTargetUpdated(GoalManageRes result) {

    }

    @Override
    public void showMonthDates(GoalManageRes result) {
        // A non-zero code or a missing match closes the dialog and shows a toast; on success the
        // dialog stays open for the chained goal request.
        if (result != null && result.getBody().getCode() == 0) {

            dateList = result.getBody().getData().getList();
            // Chip width is twice left_date's current measured width, which is 0 until that view
            // has been laid out.
            dateAdapter = new GoalAdapter(this::onClick, dateList, left_date.getWidth() * 2);

            // Month mode starts at the entry equal to getInYear; indexOf gives -1 when no entry
            // matches.
            int curIdx = dateList.indexOf(result.getBody().getData().getInYear());

            if (!TextUtils.isEmpty(selectedDate)) {
                curIdx = dateList.indexOf(selectedDate);
            }

            // When nothing matches, dateList and dateAdapter already hold the new list, but the
            // strip keeps whatever adapter it had before.
            if (curIdx < 0) {
                LoadingDialog.getInstance().dismissLoading();
                SysUtils.showToast(this.context, "无日期信息");
                return;
            }

            // The selection is set before the adapter is attached so the first bind already
            // highlights it.
            dateAdapter.setSelectedPosition(curIdx);
            time_select_rl.setAdapter(dateAdapter);
            time_select_rl.scrollToPosition(curIdx);
            date_tv.setText(dateList.get(curIdx) + "累计");

            // Chains the goal request for the chosen month; its callback closes the loading dialog
            // opened by loadData.
            presenter.loadGoalData(stripUnits(dateList.get(curIdx)), 1);
        } else {
            //失败
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(this.context, result.getBody().getInfo());
        }
    }

    @Override
    public void showDayDates(GoalManageRes result) {

        if (result != null && result.getBody().getCode() == 0) {

            dateList = result.getBody().getData().getList();
            dateAdapter = new GoalAdapter(this::onClick, dateList, left_date.getWidth() * 2);

            // Day mode starts at the entry equal to getInMonth, unless selectedDate overrides it.
            int curIdx = dateList.indexOf(result.getBody().getData().getInMonth());

            if (!TextUtils.isEmpty(selectedDate)) {
                curIdx = dateList.indexOf(selectedDate);
            }

            // With no matching entry, the loading dialog closes, a toast is shown and the new
            // adapter is never attached.
            if (curIdx < 0) {
                LoadingDialog.getInstance().dismissLoading();
                SysUtils.showToast(this.context, "无日期信息");
                return;
            }

            dateAdapter.setSelectedPosition(curIdx);
            time_select_rl.setAdapter(dateAdapter);
            time_select_rl.scrollToPosition(curIdx);
            date_tv.setText(dateList.get(curIdx) + "累计");

            // Chains the day-mode goal request with type 2; showGoalData or showApiError closes
            // the dialog.
            presenter.loadGoalData(stripUnits(dateList.get(curIdx)), 2);
        } else {
            //失败
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(this.context, result.getBody().getInfo());
        }

    }

    @Override
    public void showAssistantGoals(GoalManageResList result) {

    }

    @Override
    public void showMonthGoal(GoalManageRes result) {

    }

    @Override
    public void showDayGoal(GoalManageRes result) {

    }

    @Override
    public void showGoalScope(GoalManageRes result) {

    }

    @Override
    public void showOtherMonthGoal(GoalManageRes result) {

    }

    @Override
    public void showOtherDayGoal(GoalManageRes result) {

    }

    /**
     * Removes every 年, 月 and 日 character, turning a display entry into the key sent to
     * loadGoalData.
     */
    String stripUnits(String date) {
        return date.replace("年", "").replace("月", "").replace("日", "");
    }
}
