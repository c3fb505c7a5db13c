/*
 * Shows a target value and a gross-profit value alongside the user's challenge values for them,
 * lets the user type new challenge values with live thousands grouping, and saves them through
 * GoalManagePresenterImpl. The display reads either the plan assigned by the caller or, when plan
 * is null, the TotalMap held in the activity-scoped CommunicateViewModel. On save, onClick
 * validates the two inputs, disables the button and shows a loading dialog, then saveGoal chooses
 * an insert or an update. The presenter answers through the GoalManageView callbacks: each one
 * restores the button and dismisses the dialog, and on success posts a SelectionInfo on EventBus
 * and goes back.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.bean.respone.goalmanage.ListNext;
import com.telnobex.sq.bean.respone.goalmanage.TotalMap;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.GoalManagePresenterImpl;
import com.telnobex.sq.sh.presenter.ReportView;
import com.telnobex.sq.sh.view2.GoalManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoalSetPlanFragment extends BaseFragment implements View.OnClickListener, GoalManageView, DialogCallbacks.BackPressListener {

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.save_btn)
    Button save_btn;

    @BindView(R.id.date_cate_tv)
    TextView date_cate_tv;
    @BindView(R.id.kpi_val_tv)
    TextView kpi_val_tv;
    @BindView(R.id.kpi_unit_tv)
    TextView kpi_unit_tv;
    @BindView(R.id.kpi_pro_tv)
    TextView kpi_pro_tv;
    @BindView(R.id.kpi_input_et)
    EditText kpi_input_et;
    @BindView(R.id.maury_val_tv)
    TextView maury_val_tv;
    @BindView(R.id.maury_unit_tv)
    TextView maury_unit_tv;
    @BindView(R.id.maury_pro_tv)
    TextView maury_pro_tv;
    @BindView(R.id.maury_input_et)
    EditText maury_input_et;

    /**
     * When set, the screen shows and saves this single item; when null it uses the shared TotalMap
     * and saves with empty category and shop ids.
     */
    public ListNext plan;
    /**
     * Passed unchanged to insertChallengeTarget when there is no record id yet.
     */
    public String cateId;
    /**
     * Read from the ViewModel in refreshViews only when plan is null; onClick then reads its id,
     * so refreshViews must have run first.
     */
    private TotalMap totalMap;
    /**
     * 1 makes saveGoal insert with a single date and type "1"; any other value uses the two-date
     * insert with type "2". Kept across recreation under the "flag" key.
     */
    public int mode = 0;
    /**
     * Appended to the header after "|" when non-empty.
     */
    public String category;
    /**
     * Shown in the header and used by saveGoal to build the date arguments of an insert.
     */
    public String date;


    public static final String CLASS_NAME = GoalSetPlanFragment.class.getName();

    /**
     * Inflated once and reused, so later onCreateView calls return the same view without binding
     * again.
     */
    private View rootView;
    private InputMethodManager inputMethodManager;
    private ReportView presenter;
    private CommunicateViewModel viewModel;//视图交互ViewModel
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host's fragmentStack at most once, and only when the host is
        // Assistant_GoalActivity.
        if (getActivity() instanceof Assistant_GoalActivity) {
            if (!((Assistant_GoalActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoalActivity) getActivity()).fragmentStack.add(this);
        }

        // Guarded so a repeated onCreate does not register twice; paired with the unregister in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Scoped to the activity, so the TotalMap and message read later are the ones the activity
        // and its other fragments share.
        viewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; with no saved state, mode keeps whatever value
        // the caller assigned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goalset, container, false);
            //恢复状态
            if (savedInstanceState != null) {
                mode = savedInstanceState.getInt("flag");
            }
            initViews(rootView);
        }
        return rootView;

    }

    @Override
    public void processMessage(Message msg) {

    }

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // The presenter reports back through this fragment's GoalManageView methods.
        presenter = new GoalManagePresenterImpl(this);
        rltBackRoot.setOnClickListener(this::onClick);
        save_btn.setOnClickListener(this::onClick);
        inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);

        // Must run after binding because it writes to the bound views.
        refreshViews();

    }

    void refreshViews() {
        if (plan == null) {
            totalMap = viewModel.getTotalMap().getValue();
            // An empty or "0" total shows "--" with no unit; otherwise formatAmount groups digits,
            // e.g. "1234567" becomes "1,234,567" with the 元 unit.
            if (TextUtils.isEmpty(totalMap.getSumTarget()) || totalMap.getSumTarget().equals("0")) {
                kpi_val_tv.setText("--");
                kpi_unit_tv.setText("");
            } else {
                kpi_val_tv.setText(formatAmount(totalMap.getSumTarget(), "--"));
                kpi_unit_tv.setText("元");

            }

            if (TextUtils.isEmpty(totalMap.getSumGrossProfit()) || totalMap.getSumGrossProfit().equals("0")) {
                maury_val_tv.setText("--");
                maury_unit_tv.setText("");
            } else {
                maury_val_tv.setText(formatAmount(totalMap.getSumGrossProfit(), "--"));
                maury_unit_tv.setText("元");

            }

            // Prefills the challenge input only when the totals carry a record id; without one the
            // field is left as it is and saveGoal later inserts.
            if (!TextUtils.isEmpty(totalMap.getId())) {
                kpi_input_et.setText(formatAmount(totalMap.getChallengeTarget(), ""));
            }

            if (!TextUtils.isEmpty(totalMap.getId())) {
                maury_input_et.setText(formatAmount(totalMap.getChallengeGrossProfit(), ""));
            }

            // formatPercent turns empty, "0" or "0%" into "--", so zero progress reads as that
            // placeholder.
            maury_pro_tv.setText("已完成" + formatPercent(totalMap.getGrossProfitPercent()));
            kpi_pro_tv.setText("已完成" + formatPercent(totalMap.getTargetPercent()));
        } else {
            // Same display rules as above, taken from the plan's own fields.
            if (TextUtils.isEmpty(plan.getTarget()) || plan.getTarget().equals("0")) {
                kpi_val_tv.setText("--");
                kpi_unit_tv.setText("");
            } else {
                kpi_val_tv.setText(formatAmount(plan.getTarget(), "--"));
                kpi_unit_tv.setText("元");
            }

            if (TextUtils.isEmpty(plan.getGrossProfit()) || plan.getGrossProfit().equals("0")) {
                maury_val_tv.setText("--");
                maury_unit_tv.setText("");
            } else {
                maury_val_tv.setText(formatAmount(plan.getGrossProfit(), "--"));
                maury_unit_tv.setText("元");

            }

            if(!TextUtils.isEmpty(plan.getId())){
                kpi_input_et.setText(formatAmount(plan.getChallengeTarget(), ""));
            }

            if(!TextUtils.isEmpty(plan.getId())){
                maury_input_et.setText(formatAmount(plan.getChallengeGrossProfit(), ""));
            }

            maury_pro_tv.setText("已完成" + formatPercent(plan.getGrossProfitPerCent()));
            kpi_pro_tv.setText("已完成" + formatPercent(plan.getTargetPerCent()));
        }

        //input输入监听
        kpi_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only edits that change the length are regrouped; the setText below re-enters
                // this method with the grouped text, and once old and new lengths match the
                // recursion stops.
                if (count != before) {
                    String str = s.toString().replace(",", "");
                    String str1 = "";
                    // Commas are removed first so the digits are regrouped from scratch; fewer
                    // than three digits are left as typed.
                    int num = str.length() / 3;
                    if (str.length() >= 3) {
                        int n = 3;
                        // A length divisible by three needs one comma fewer than length/3 and a
                        // full first group, so "123456" yields "123,456"; otherwise the first
                        // group holds the remainder digits.
                        if (str.length() % 3 == 0) {
                            num = str.length() / 3 - 1;
                            n = 3;
                        } else {
                            n = str.length() % 3;
                        }
                        for (int i = 0; i < num; i++) {
                            // Each pass emits the leading group of n digits, a comma, and the rest
                            // of the first three characters, then drops three characters; e.g.
                            // "1234567" (n 1, num 2) gives "1,23" then "1,234,56", leaving "7" for
                            // "1,234,567".
                            str1 += str.substring(0, n) + "," + str.substring(n, 3);
                            str = str.substring(3, str.length());
                        }
                        str1 = str1 + str;
                        kpi_input_et.setText(str1);
                    }
                }

                // Moves the cursor to the end, since setText places it elsewhere.
                kpi_input_et.setSelection(kpi_input_et.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same grouping logic as the target input above, applied to the gross-profit input.
        maury_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (count != before) {
                    String str = s.toString().replace(",", "");
                    String str1 = "";
                    int num = str.length() / 3;
                    if (str.length() >= 3) {
                        int n = 3;
                        if (str.length() % 3 == 0) {
                            num = str.length() / 3 - 1;
                            n = 3;
                        } else {
                            n = str.length() % 3;
                        }
                        for (int i = 0; i < num; i++) {
                            str1 += str.substring(0, n) + "," + str.substring(n, 3);
                            str = str.substring(3, str.length());
                        }
                        str1 = str1 + str;
                        maury_input_et.setText(str1);
                    }
                }

                maury_input_et.setSelection(maury_input_et.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //赋值
        if (TextUtils.isEmpty(category)) {

            // The header shows the date alone when there is no category, otherwise
            // "date|category".
            date_cate_tv.setText(date);
        } else {
            date_cate_tv.setText(date + "|" + category);

        }

        //title
        txtvTitle.setText("设定目标");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView when the view is rebuilt from saved state.
        outState.putInt("flag", mode);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {
        int position = event.type;
    }


    @Override
    public void DoBackPress() {
        // Given to the loading dialog as its back-press callback, so back only closes the dialog.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.save_btn == view.getId()) {
            // Saving needs at least one filled input.
            if (TextUtils.isEmpty(kpi_input_et.getText()) && TextUtils.isEmpty(maury_input_et.getText())) {
                SysUtils.showToast(context, "请输入挑战值");
                return;
            }
            String kpi = kpi_input_et.getText().toString();
            String maury = maury_input_et.getText().toString();
            // Each filled field other than "--" must parse, once commas are removed, to a value
            // above zero, so "0" or "-5" is rejected; an empty field passes and is later sent as
            // "0".
            if (!TextUtils.isEmpty(kpi_input_et.getText()) && !kpi.equals("--") && Double.parseDouble(kpi.replace(",","")) <= 0
                    || !TextUtils.isEmpty(maury_input_et.getText()) && !maury.equals("--") && Double.parseDouble(maury.replace(",","")) <= 0) {
                SysUtils.showToast(context, "输入挑战值有误");
                return;
            }
            // The button stays disabled and the dialog visible until showApiError or one of the
            // save callbacks runs.
            save_btn.setEnabled(false);
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
            // Without a plan, the totals record id is used and the category and shop ids are
            // empty.
            if (plan == null)
                saveGoal(totalMap.getId(), "", "");
            else
                saveGoal(plan.getId(), plan.getCategoryId(), plan.getShopId());
        }
    }

    void saveGoal(String id, String categoryId, String shopId) {
        // Commas are removed and one leading zero is dropped, e.g. "0500" becomes "500"; an input
        // that ends up empty, such as "0", is sent as "0".
        String kpiStr = kpi_input_et.getText().toString().replace(",", "");
        if (kpiStr.startsWith("0"))
            kpiStr = kpiStr.substring(1, kpiStr.length());

        if (TextUtils.isEmpty(kpiStr))
            kpiStr = "0";


        String maury = maury_input_et.getText().toString().replace(",", "");
        if (maury.startsWith("0"))
            maury = maury.substring(1, maury.length());

        if (TextUtils.isEmpty(maury))
            maury = "0";

        // No record id and mode 1: insert for the single unit-stripped date with type "1".
        if (TextUtils.isEmpty(id) && mode == 1) {
            presenter.insertChallengeTarget(kpiStr, maury, cateId, stripDateUnits(date), null, "1", categoryId, shopId);

        } else if (TextUtils.isEmpty(id)) {
            // No record id otherwise: the first date argument is date minus its last three
            // characters, with units stripped, and the second is the full stripped date, with type
            // "2".
            String lastMonth = stripDateUnits(date.substring(0, date.length() - 3));
            presenter.insertChallengeTarget(kpiStr, maury, cateId, lastMonth, stripDateUnits(date), "2", categoryId, shopId);
        } else if (!TextUtils.isEmpty(id)) {
            // An existing record id updates only the two values.
            presenter.updateChallengeTarget(kpiStr, maury, id);

        }
    }

    @Override
    public void showApiError(ApiException error) {
        // Re-enables saving so the user can retry after reading the error.
        save_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error.getMessage());
    }

    @Override
    public void onChallengeTargetInserted(GoalManageRes res) {
        save_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        // A non-zero body code means the request was refused: its info is shown and the screen
        // stays open.
        if (res.getBody().getCode() != 0) {
            SysUtils.showToast(context, res.getBody().getInfo());
        } else {
            String kpiStr = kpi_input_et.getText().toString();
            String maury = maury_input_et.getText().toString();
            // Posts the entered values without commas, with empty as "0", the new record id and
            // the shared ViewModel message, then leaves the screen.
            SelectionInfo selectionInfo = new SelectionInfo(2, orZero(kpiStr).replace(",", ""), orZero(maury).replace(",", ""), res.getBody().getData().getId(), viewModel.getMessage().getValue());
            EventBus.getDefault().post(selectionInfo);
            SysUtils.showToast(context, res.getBody().getInfo());
            // Skipped when the fragment is no longer attached.
            if (getActivity() != null)
                getActivity().onBackPressed();
        }
    }

    @Override
    public void showMonthDates(GoalManageRes res) {

    }

    @Override
    public void showMonthGoal(GoalManageRes res) {

    }

    @Override
    public void showGoalData(GoalManageRes res) {

    }

    @Override
    public void onChallengeTargetUpdated(GoalManageRes res) {
        save_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        if (res.getBody().getCode() != 0) {
            SysUtils.showToast(context, res.getBody().getInfo());
        } else {
            String kpiStr = kpi_input_et.getText().toString();
            String maury = maury_input_et.getText().toString();
            // Same as the insert case, but with an empty id because an update creates no new
            // record.
            SelectionInfo selectionInfo = new SelectionInfo(2, orZero(kpiStr).replace(",", ""), orZero(maury).replace(",", ""), "", viewModel.getMessage().getValue());
            EventBus.getDefault().post(selectionInfo);
            SysUtils.showToast(context, res.getBody().getInfo());
            if (getActivity() != null)
                getActivity().onBackPressed();
        }
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showAssistantGoals(GoalManageResList plans) {

    }

    @Override
    public void showDayGoal(GoalManageRes res) {

    }

    @Override
    public void showGoalScope(GoalManageRes res) {

    }

    @Override
    public void showOtherMonthGoal(GoalManageRes res) {

    }

    @Override
    public void showOtherDayGoal(GoalManageRes res) {

    }

    @Override
    public void showDayDates(GoalManageRes res) {
    }

    /**
     * 空字符串取0
     */

    String orZero(String str) {
        // Keeps an empty input from being posted as an empty value.
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    /**
     * 数字格式化显示--
     *
     * @param num
     */
    String formatPercent(String num) {
        // Returns the value unchanged otherwise, so a value like "35%" keeps its own sign.
        if (TextUtils.isEmpty(num) || num.equals("0") || num.equals("0%")) {
            return "--";
        }
        return num;
    }

    /**
     * 格式化
     */
    String formatAmount(String str, String defaultStr) {
        // Empty and "0" give the caller's placeholder: "--" for the displayed totals, "" for the
        // prefilled inputs.
        if (TextUtils.isEmpty(str) || str.equals("0")) {
            return defaultStr;
        }
        // ",###" groups by thousands and keeps no fraction digits, so "1234567.8" becomes
        // "1,234,568".
        DecimalFormat decimalFormat = new DecimalFormat(",###");//格式化设置
        str = decimalFormat.format(Double.parseDouble(str));
        return str;
    }

    //日期去单位
    String stripDateUnits(String str) {
        // Removes the year, month and day unit characters and keeps everything else, including
        // digits and other separators.
        return str.replace("年", "").replace("月", "").replace("日", "");
    }
}
