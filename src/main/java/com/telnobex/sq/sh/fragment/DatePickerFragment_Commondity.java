/*
 * Shows a filter panel where the user picks a yyyy-MM-dd date and, optionally, a store, then hands
 * both to a DateSelectListener. The preset buttons and the custom-date button act as one
 * single-choice group that writes selectedDate. The custom button opens a TimePickerView whose
 * onTimeSelect rejects future dates, and ShopSelectPopWin reports a store through onStoreSelected.
 * OK calls the listener and then sends event type 101 to the host activity; the header sends the
 * same event without reporting anything. Call the setters with view creation in mind:
 * initDefaultState resets the date and store, and it is the only place showShopList is read.
 */
package com.telnobex.sq.sh.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.ShopSelectPopWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment_Commondity extends BaseFragment implements DialogInterface.OnClickListener, View.OnClickListener, TimePickerView.OnTimeSelectListener, ShopSelectPopWin.OnStoreSelectedListener {
    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.btnRealTime)
    Button btnRealTime;
    @BindView(R.id.btnYestoday)
    Button btnYestoday;
    @BindView(R.id.btnLasDayOfLastMonth)
    Button btnLasDayOfLastMonth;
    @BindView(R.id.btnCustomTime)
    Button btnCustomTime;
    @BindView(R.id.rltShowAllShopRoot)
    RelativeLayout rltShowAllShopRoot;
    @BindView(R.id.btnOK)
    Button btnOK;
    @BindView(R.id.txtvSelShopName)
    TextView txtvSelShopName;

    /**
     * Held as yyyy-MM-dd text; createDatePicker parses it with that pattern, and OK passes it on
     * unchanged.
     */
    private String selectedDate;
    private View rootView;
    TimePickerView pickerView;
    /**
     * Starts as a placeholder Data with an empty store id and the name shown in txtvSelShopName;
     * onStoreSelected replaces it.
     */
    Data selectedStore;
    /**
     * Read only in initDefaultState, so change it before onCreateView.
     */
    public boolean showShopList = true;
    private DateSelectListener dateListener;
    ShopSelectPopWin shopSelectPopWin;
    @BindView(R.id.rltShopListRoot)
    RelativeLayout rltShopListRoot;
    @BindView(R.id.rltOKRoot)
    RelativeLayout rltOKRoot;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_date_comodt, container, false);
        resetStatusBarColor();
        this.initViews(this.rootView);
        return this.rootView;
    }

    private void initViews(View rootView) {

        ButterKnife.bind(this, rootView);
        this.findAndBindViews(rootView);

        this.initDefaultState();
    }

    /**
     * Resets the date and store on every view creation, discarding values given earlier through
     * setSelectedDate or setStoreData.
     */
    private void initDefaultState() {
        this.selectedStore = new Data();
        this.selectedStore.setStoreName("全部门店");
        this.selectedStore.setStoreId("");
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        // Gives yesterday. On the first of a month this is the last day of the previous month,
        // since Calendar.add rolls the month over.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        this.selectedDate = sf.format(cal.getTime());
        // The first preset starts selected, while the custom button shows yesterday's date.
        this.btnRealTime.setSelected(true);
        this.btnYestoday.setSelected(false);
        this.btnLasDayOfLastMonth.setSelected(false);
        this.btnCustomTime.setText(this.selectedDate);
        this.btnCustomTime.setSelected(false);
        this.txtvTitle.setText("筛选时间");
        this.txtvSelShopName.setText(selectedStore.getStoreName());
        // Must come after selectedDate is set, because the picker's default date is parsed from
        // it.
        this.createDatePicker();

        // With the shop row hidden, the OK row is placed below rltTimeSetRoot instead, so it is
        // not anchored to a gone view.
        if (!this.showShopList){

            this.rltShopListRoot.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                            , RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.rltTimeSetRoot);
            this.rltOKRoot.setLayoutParams(params);

        }else {
            this.rltShopListRoot.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                            , RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.rltShopListRoot);
            this.rltOKRoot.setLayoutParams(params);
        }
    }

    /**
     * Looks up three views that ButterKnife already bound, with txtvTitle found inside the header.
     * It then attaches this fragment as the click listener for the header, the presets, the shop
     * row and OK.
     */
    private void findAndBindViews(View rootView) {

        this.rltHeaderRoot = (RelativeLayout) rootView.findViewById(R.id.rltHeaderRoot);
        this.rltHeaderRoot.setOnClickListener(this);
        this.txtvTitle = (TextView) this.rltHeaderRoot.findViewById(R.id.txtvTitle);
        this.btnRealTime.setOnClickListener(this);
        this.btnLasDayOfLastMonth.setOnClickListener(this);
        this.btnYestoday.setOnClickListener(this);
        this.btnCustomTime.setOnClickListener(this);
        this.rltShowAllShopRoot.setOnClickListener(this);
        this.btnOK.setOnClickListener(this);
        this.txtvSelShopName = (TextView) rootView.findViewById(R.id.txtvSelShopName);
    }

    /**
     * Limits the picker from year 1 to the last day of December in the year that holds the
     * previous month's end, and preselects selectedDate.
     */
    private void createDatePicker() {
        //时间选择器
        Calendar nol = Calendar.getInstance();
        int year = nol.get(Calendar.YEAR); // 获取当前年份
        int month = nol.get(Calendar.MONTH) + 1;// 获取当前月份
        Date lastDate1 = SysUtils.getPrevMonthEnd(year, month);
        Calendar startDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 0 here is January and 11 below is December.
        startDate.set(1, 0, 1); //因为月份的设置也是从0开时的？？？
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(lastDate1);
        endDate.set(endDate.get(Calendar.YEAR), 11, 31);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // A parse with a ParsePosition returns null instead of throwing when selectedDate does not
        // match yyyy-MM-dd, and setTime below cannot take null. So selectedDate must hold that
        // format before this runs.
        Date strtodate = sf.parse(this.selectedDate, pos);

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(strtodate);
        currentDate.set(
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DATE)
        );

        // The flags show only year, month and day columns; this fragment receives the chosen date
        // in onTimeSelect.
        this.pickerView = new TimePickerView.Builder(getContext()
                , this)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(-12303292)
                .setContentSize(21)
                .setDate(currentDate)//设置默认选中项
                .setRangDate(startDate, endDate)
                .setDecorView((ViewGroup) null)
                .build();
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // Dismisses an open store popup before the view goes, since the popup was shown anchored
        // to a view in this layout.
        if (this.shopSelectPopWin != null && this.shopSelectPopWin.isShowing())
            this.shopSelectPopWin.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        //判断选择时间是否超过当前
        Date now = new Date();
        // Compares full timestamps, so a day after today is rejected with a dialog and
        // selectedDate keeps its old value.
        if (date.getTime() > now.getTime()) {
            new AlertDialog.Builder(this.getContext())
                    .setMessage("您选择的日期不能超过今天，请重新选择")
                    .setPositiveButton("确定", this)
                    .show();
            return;
        }

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // v is the view given to pickerView.show, which onClick passes as btnCustomTime.
        this.btnCustomTime = (Button) v;
        this.selectedDate = sf.format(date);
        this.btnCustomTime.setText(this.selectedDate);
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        if (R.id.rltHeaderRoot == v.getId()) {

            FragmentActivity act = this.getActivity();
            if (act != null && act instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent(101);
                ((OnHelperReadyListener) act).onHelperReady(event);
            }
            return;
        }

        if (R.id.btnRealTime == v.getId() ||
                R.id.btnYestoday == v.getId()) {

            // Pressing a preset that is already selected does nothing.
            if (v.isSelected())
                return;

            // Both presets set the same value, yesterday, and differ only in which button is
            // marked.
            Date now = new Date();
            c.setTime(now);
            c.add(Calendar.DAY_OF_MONTH, -1);
            this.selectedDate = sf.format(c.getTime());
            this.btnLasDayOfLastMonth.setSelected(false);
            if (R.id.btnRealTime == v.getId()) {
                this.btnRealTime.setSelected(true);
                this.btnYestoday.setSelected(false);
            } else {
                this.btnRealTime.setSelected(false);
                this.btnYestoday.setSelected(true);
            }
            this.btnCustomTime.setText(this.selectedDate);
            this.btnCustomTime.setSelected(false);

        } else if (R.id.btnLasDayOfLastMonth == v.getId()) {

            if (v.isSelected())
                return;

            // Takes the date that SysUtils.getPrevMonthEnd returns for the current year and the
            // zero-based Calendar.MONTH value.
            this.selectedDate = "" + sf.format(SysUtils.getPrevMonthEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH)));
            this.btnRealTime.setSelected(false);
            this.btnYestoday.setSelected(false);
            this.btnLasDayOfLastMonth.setSelected(true);
            this.btnCustomTime.setText(this.selectedDate);
            this.btnCustomTime.setSelected(false);
        } else if (R.id.btnCustomTime == v.getId()) {
            // Marks only the custom button; selectedDate changes only when the picker reports a
            // date to onTimeSelect.
            this.btnRealTime.setSelected(false);
            this.btnYestoday.setSelected(false);
            this.btnLasDayOfLastMonth.setSelected(false);
            v.setSelected(true);
            this.pickerView.show(v);
        } else if (R.id.rltShowAllShopRoot == v.getId()) {
            // The popup is created once and reused, and a tap while it is showing does nothing.
            if (this.shopSelectPopWin == null)
                this.shopSelectPopWin = new ShopSelectPopWin(this.getActivity(), this);

            if (!this.shopSelectPopWin.isShowing())
                this.shopSelectPopWin.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else if (R.id.btnOK == v.getId()) {

            // The listener is optional; without one, OK only closes the panel through event type
            // 101.
            if (this.dateListener != null)
                this.dateListener.onDateSelected(this.selectedDate, this.selectedStore);

            FragmentActivity act = this.getActivity();
            if (act != null && act instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent(101);
                ((OnHelperReadyListener) act).onHelperReady(event);
            }
            return;
        }
    }

    @Override
    public void onStoreSelected(Data data) {

        // Keeps the store by reference and shows only its name; the date is untouched.
        this.selectedStore = data;
        this.txtvSelShopName.setText(data.getStoreName() + "");
    }

    /**
     * Handles the button of the future-date alert, the only dialog this fragment opens with itself
     * as listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Takes effect only after onCreateView, because initDefaultState overwrites selectedDate. Set
     * after that, it changes what OK reports but not the picker's default date.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Also overwritten by initDefaultState, and the shop name label is not updated here.
     */
    public void setStoreData(Data selectedStore) {

        this.selectedStore = selectedStore;
    }

    public void setShowShopList(boolean showShopList) {
        this.showShopList = showShopList;
    }

    /**
     * Receives the selected yyyy-MM-dd string and store when OK is pressed.
     */
    public interface DateSelectListener {
        void onDateSelected(String date, Data selectedStore);
    }
}
