/*
 * Shows a full-screen popup with two wheel pickers for choosing an hour and a minute in ten-minute
 * steps. Each constructor sizes the window to the screen and calls init, which looks up the
 * widgets and sets the hour range from minHour and startOfDay. Value-change listeners on both
 * pickers update the hour and minute fields and rewrite the summary label. Either button only
 * dismisses the window, and the choice is read through getHour and getMinute.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class TimePickerPopWin extends BasePopWin implements View.OnClickListener {

    /**
     * Starts at 12 to match the picker's value when minHour is null; the other branches of
     * bindViews overwrite it.
     */
    private int hour = 12;
    /**
     * Holds minutes, not the picker index: index 3 is stored as 30.
     */
    private int minute = 0;

    /**
     * Labels shown in place of minute picker indexes 0 to 5, filled once in bindViews.
     */
    public List<String> minuteLabels = new LinkedList<String>();

    private Context context;
    private View.OnClickListener clickListener;
    private Integer minHour;
    private boolean startOfDay = false;

    public TimePickerPopWin(Context context, View.OnClickListener clickListener, Integer minHour) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.minHour = minHour;
        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        setHeight(context.getResources().getDisplayMetrics().heightPixels);
        init();
    }

    public TimePickerPopWin(Context context, View.OnClickListener clickListener, Integer minHour, boolean startOfDay) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.minHour = minHour;
        this.startOfDay = startOfDay;
        // Unlike the other constructor, this one makes the window focusable, ignores outside
        // touches and gives it an empty background drawable.
        setFocusable(true);
        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        setHeight(context.getResources().getDisplayMetrics().heightPixels);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        init();
    }

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private TextView dateText;
    private TextView dateDescText;
    private Button sureButton;
    private Button cancelButton;

    private void init() {
        bindViews(getContentView());
        afterBind();
    }
    @Override
    View createContentView() {
        return inflateView(R.layout.win_datepicker);
    }

    private void bindViews(View view) {

        hourPicker = (NumberPicker) view.findViewById(R.id.year_np);
        minutePicker = (NumberPicker) view.findViewById(R.id.week_np);
        dateText = (TextView) view.findViewById(R.id.date_txtv);
        dateDescText = (TextView) view.findViewById(R.id.date_des_txtv);
        sureButton = (Button) view.findViewById(R.id.sure_date);
        cancelButton = (Button) view.findViewById(R.id.cancel_date);

        dateText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        // With minHour null the hour picker offers 0 to 23 starting at 12; otherwise startOfDay
        // decides whether the hours lie before or after minHour.
        if (minHour != null) {
            if (startOfDay) {
                // Hours before minHour: minHour 8 gives 0 to 7, while minHour 0 gives only 0.
                if (minHour > 0) {
                    hourPicker.setMaxValue(minHour - 1);
                } else {
                    hourPicker.setMaxValue(minHour);
                }

                hourPicker.setMinValue(0);
                hourPicker.setValue(0);
                hour = 0;
                dateDescText.setText("0" + " 时 00 " + "分");
            } else {

                // Hours after minHour: minHour 9 gives 10 to 23, and minHour 23 has no later hour,
                // so the range collapses to 0 alone.
                if (minHour == 23) {
                    hour = 0;
                    hourPicker.setMaxValue(0);
                } else {
                    hour = minHour + 1;
                    hourPicker.setMaxValue(23);
                }

                hourPicker.setMinValue(hour);
                hourPicker.setValue(hour);
                dateDescText.setText(hour + " 时 00 " + "分");
            }
        } else {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(12);
            dateDescText.setText("12 时 00 " + "分");
        }
        // Set after the range, since changing min or max makes the picker recompute its wrapping.
        hourPicker.setWrapSelectorWheel(false);

        // The minute picker works on indexes 0 to 5 and shows the six labels built below, so the
        // label array must cover that whole range.
        minutePicker.setMaxValue(5);
        minutePicker.setMinValue(0);
        minutePicker.setValue(0);

        // Builds the labels 00, 10, 20, 30, 40 and 50.
        for (int i = 0; i <= 50; i += 10) {
            if (i == 0) {
                minuteLabels.add("00");
            } else {
                minuteLabels.add(i + "");
            }
        }

        minutePicker.setDisplayedValues(minuteLabels.toArray(new String[minuteLabels.size()]));
        minutePicker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values are chosen by scrolling rather than typing.
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        styleDivider(hourPicker);
        styleDivider(minutePicker);

        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                hour = numberPicker.getValue();
                // Among the minute values only zero is below ten, so this pads it to 00.
                String minuteStr = minute < 10 ? "0" + minute : minute + "";
                if (hour < 10) {
                    dateDescText.setText("0" + hour + " 时 " + minuteStr + " 分");
                } else {
                    dateDescText.setText(hour + " 时 " + minuteStr + " 分");
                }

            }
        });

        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // Converts the index back to minutes, e.g. index 4 becomes 40; hour keeps whatever
                // the hour picker last set.
                minute = numberPicker.getValue() * 10;
                if (minute == 0) {
                    dateDescText.setText(hour + " 时 00 " + "分");
                } else {
                    dateDescText.setText(hour + " 时 " + minute + " 分");
                }
            }
        });

    }

    private void afterBind() {
    }


    // Recolors the picker's selection divider through reflection on its private field
    private void styleDivider(NumberPicker picker) {
        // If no field of that name exists, the loop ends without any change; failures while
        // setting it are printed and otherwise ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(android.support.v4.content.ContextCompat.getColor(context, R.color.blue_light)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Both buttons only close the window; the chosen time stays readable through getHour and
        // getMinute.
        if (R.id.cancel_date == view.getId()) {
            dismiss();
        } else if (R.id.sure_date == view.getId()) {
            dismiss();
        }

    }

    public int getMinute() {
        return minute;
    }

    public int getHour() {
        return hour;
    }
}
