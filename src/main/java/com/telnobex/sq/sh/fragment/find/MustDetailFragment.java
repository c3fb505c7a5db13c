/*
 * Shows one person's summary counts and a list of detail rows for a date range, loaded through
 * MustPresenterImpl. initViews sets the range to the last seven days including today and starts
 * the first load. Results arrive in onMustLoaded, which fills the counters and the shared dataList
 * behind MustDetailAdapter. Tapping the start date opens a picker that, once confirmed, opens the
 * end-date picker. Confirming the end date reloads with the text of both fields. The fragment adds
 * itself to the hosting Assistant_MustDailyActivity's fragmentStack.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.must.MustData;
import com.telnobex.sq.bean.respone.must.MustList;
import com.telnobex.sq.bean.respone.must.MustResponse;
import com.telnobex.sq.bean.respone.must.Myself;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MustDailyActivity;
import com.telnobex.sq.sh.adapter.MustDetailAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.MustPresenter;
import com.telnobex.sq.sh.presenter.MustPresenterImpl;
import com.telnobex.sq.sh.view2.MustView;
import com.telnobex.sq.sh.view2.TitledDatePickerDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MustDetailFragment extends BaseFragment implements View.OnClickListener, MustView,
        DialogCallbacks.BackPressListener {

    View rootView;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.score_change_lv)
    ListView score_change_lv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.task_count_tv)
    TextView task_count_tv;
    @BindView(R.id.score_count_tv)
    TextView score_count_tv;
    @BindView(R.id.select_time_tvs)
    TextView select_time_tvs;
    @BindView(R.id.select_time_tve)
    TextView select_time_tve;
    TitledDatePickerDialog datePickerDialog;
    InputMethodManager inputMethodManager;
    MustDetailAdapter adapter;
    private Myself myself;
    /**
     * No shown code changes pageIndex, so every load has page 1 and onMustLoaded replaces the list
     * contents.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * The adapter is built once on this list object, so updates must change this list in place
     * rather than assign a new one.
     */
    private List<MustList> dataList = new LinkedList<>();
    MustPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_MustDailyActivity) {
            if (!((Assistant_MustDailyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MustDailyActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view recreation. initViews still runs each time, which
        // rebinds the fields and starts a new load.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_mustdetail, container, false);

        initViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        presenter = new MustPresenterImpl(this);

        txtvTitle.setText("详情");
        inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(this.getContext().INPUT_METHOD_SERVICE);
        rltBackRoot.setOnClickListener(this::onClick);
        // this is passed as the BackPressListener, so back on the dialog reaches DoBackPress,
        // which only dismisses it.
        LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String endDate = simpleDateFormat.format(c.getTime());
        // The end date is today and the start date six days earlier, so the range covers seven
        // days. For example, if today is the 10th, the start is the 4th.
        c.add(Calendar.DAY_OF_YEAR, -6);
        String startDate = simpleDateFormat.format(c.getTime());
        select_time_tvs.setText(startDate);
        select_time_tve.setText(endDate);

        // One Calendar is shared by both pickers. Each picker first sets it from the text fields,
        // and if parsing fails it keeps whatever value it last held.
        Calendar cal = Calendar.getInstance();

        select_time_tvs.setOnClickListener(v -> {
            showStartDatePicker(cal, v);
        });
        select_time_tve.setOnClickListener(v -> {
            showEndDatePicker(cal, v);
        });

        presenter.loadMustDetails(pageSize, pageIndex, startDate, endDate);
    }

    private void showStartDatePicker(Calendar cal, View v) {
        Date startDate = null;
        try {
            // The start field always holds text in yyyy-MM-dd form, written by initViews or
            // onStartDateSet, so the parse normally succeeds.
            startDate = new SimpleDateFormat("yyyy-MM-dd").parse(select_time_tvs.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null != startDate)
            cal.setTime(startDate);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The listener is null, so a choice counts only when the positive button set just below is
        // pressed.
        datePickerDialog = new TitledDatePickerDialog(getContext(), 0, null, year, month, day, "开始时间");
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> {
            onStartDateSet(dialog, which);
        });
        datePickerDialog.show();
    }

    private void onStartDateSet(DialogInterface dialog, int which) {
        DatePicker datePicker = datePickerDialog.getDatePicker();
        int year = datePicker.getYear();
        // DatePicker months start at 0, so 1 is added. Month and day are zero-padded, so March 5
        // becomes "-03-05" and parses back with yyyy-MM-dd.
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        if (month < 10)
            select_time_tvs.setText(year + "-0" + month + "-" + (day < 10 ? "0" + day : String.valueOf(day)));
        else
            select_time_tvs.setText(year + "-" + month + "-" + (day < 10 ? "0" + day : String.valueOf(day)));
        datePickerDialog.dismiss();
        // Picking a start date leads straight on to the end date
        select_time_tve.callOnClick();
    }

    private void showEndDatePicker(Calendar cal, View v) {
        Date endDate = null;
        Date startDate = null;

        try {
            endDate = new SimpleDateFormat("yyyy-MM-dd").parse(select_time_tve.getText().toString());
            startDate = new SimpleDateFormat("yyyy-MM-dd").parse(select_time_tvs.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null != endDate) {
            cal.setTime(endDate);
        }
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new TitledDatePickerDialog(getContext(), 0, null, year, month, day, "结束时间");
        // The shared calendar is moved to the start date only after the end date has been read out
        // for the dialog, so its year, month and day fields are not disturbed.
        if (null != startDate) {
            cal.setTime(startDate);
        }
        // The end date may not lie before the start date
        datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> {
            onEndDateSet(dialog, which);
        });

        datePickerDialog.show();
    }

    private void onEndDateSet(DialogInterface dialog, int which) {
        DatePicker datePicker = datePickerDialog.getDatePicker();
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        if (month < 10)
            select_time_tve.setText(year + "-0" + month + "-" + (day < 10 ? "0" + day : String.valueOf(day)));
        else
            select_time_tve.setText(year + "-" + month + "-" + (day < 10 ? "0" + day : String.valueOf(day)));
        datePickerDialog.dismiss();

        // The end date does not pass through a start-date check, and the reload uses whatever both
        // text fields now hold.
        LoadingDialog.getInstance().showLoading(getContext(), "", this::DoBackPress);
        presenter.loadMustDetails(pageSize, pageIndex, select_time_tvs.getText().toString(), select_time_tve.getText().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showApiError(ApiException e) {
        SysUtils.showToast(getContext(), e.getMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onMustLoaded(MustData mustData) {
        // getMyself() must return non-null. Its finish and total counts are shown as
        // finished/total, for example "3/5".
        myself = mustData.getMyself();
        task_count_tv.setText(myself.getFinishCount() + "/" + myself.getTotalCount());
        score_count_tv.setText(myself.getScore() + "");

        // A null list leaves the previous rows in place. A page-1 response with rows clears them
        // first.
        if (mustData.getList() != null) {
            if (pageIndex == 1)
                dataList.clear();
            dataList.addAll(mustData.getList());
        }
        // The adapter is created on the first response only, and later responses just notify it of
        // the changed list.
        if (adapter == null) {
            adapter = new MustDetailAdapter(getContext(), dataList);
            score_change_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), msg);
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onMustSummaryLoaded(MustResponse mustResponse) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void onMustScoreSaved(MustData data) {

    }

    @Override
    public void showRankingMessage(String msg) {

    }

    @Override
    public void showSummaryMessage(String msg) {

    }

    @Override
    public void onPraiseAdded(MustData data) {

    }

    @Override
    public void showScoreMessage(String msg) {

    }

    @Override
    public void onRankingLoaded(MustData data) {

    }

    @Override
    public void showPraiseMessage(String msg) {

    }
}
