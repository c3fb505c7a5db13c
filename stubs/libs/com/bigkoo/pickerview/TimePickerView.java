// Stand-in for Android-PickerView 3.x's TimePickerView: a dialog of number wheels for the fields the builder asks for, handing the chosen date to its listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** The Calendar fields of the six wheels: year, month, day, hours, minutes, seconds. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private View clickedView;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /** Shows the picker at the builder's date; OK hands the chosen date and the given view to the listener. */
    public void show(View v) {
        clickedView = v;
        Context context = builder.context;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Calendar start = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateRanges(selected());
                }
            });
            if (!builder.type[i]) continue;
            row.addView(wheels[i]);
            TextView label = new TextView(context);
            label.setText(builder.labels[i]);
            row.addView(label);
        }
        updateRanges(start);
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.listener.onTimeSelect(selected().getTime(), clickedView);
                    }
                })
                .show();
    }

    /** Months show 1-12; the other fields show their Calendar values. */
    private static int wheelValue(int index, int calendarValue) {
        return FIELDS[index] == Calendar.MONTH ? calendarValue + 1 : calendarValue;
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1, wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (builder.startDate != null && c.before(builder.startDate)) return (Calendar) builder.startDate.clone();
        if (builder.endDate != null && c.after(builder.endDate)) return (Calendar) builder.endDate.clone();
        return c;
    }

    /** Limits each wheel to what the range allows, given the values of the wheels before it. */
    private void updateRanges(Calendar chosen) {
        Calendar c = clamp(chosen);
        Calendar min = builder.startDate, max = builder.endDate;
        boolean atMin = min != null, atMax = max != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = wheelValue(i, c.getActualMinimum(field)), high = wheelValue(i, c.getActualMaximum(field));
            if (field == Calendar.YEAR) {
                low = atMin ? min.get(field) : 1900;
                high = atMax ? max.get(field) : 2100;
            } else {
                if (atMin) low = wheelValue(i, min.get(field));
                if (atMax) high = wheelValue(i, max.get(field));
            }
            int value = wheelValue(i, c.get(field));
            wheels[i].setMinValue(low);
            wheels[i].setMaxValue(high);
            wheels[i].setValue(value);
            atMin = atMin && c.get(field) == min.get(field);
            atMax = atMax && c.get(field) == max.get(field);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date, startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes and seconds are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The picker shows as a dialog, so it needs no decor view to sit in. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        /** Styling of the original's wheels; the platform NumberPicker keeps its own look. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
