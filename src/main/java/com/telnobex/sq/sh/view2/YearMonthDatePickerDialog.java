/*
 * A DatePickerDialog titled by year and month: the constructor sets the title and hides child 2 of
 * the picker's inner row, and each date change rebuilds the same title.
 */
package com.telnobex.sq.sh.view2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class YearMonthDatePickerDialog extends DatePickerDialog {
    public YearMonthDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year,
                                     int monthOfYear, int dayOfMonth) {
        super(context, android.app.AlertDialog.THEME_HOLO_LIGHT, listener, year, monthOfYear, dayOfMonth);
        // Months are zero-based, so 1 is added: monthOfYear 0 gives 1月 and 11 gives 12月.
        setTitle(year + "年" + (monthOfYear + 1) + "月");
        // 隐藏日
        ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
    }

    @Override
    public void updateDate(int year, int month, int dayOfMonth) {
        super.updateDate(year, month, dayOfMonth);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        // Same formula as the constructor, so both titles match.
        setTitle(year + "年" + (month + 1) + "月");
    }
}
