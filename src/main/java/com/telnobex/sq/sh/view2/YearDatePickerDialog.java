/*
 * A DatePickerDialog titled by year alone: the constructor hides children 1 and 2 of the picker's
 * inner row, and each date change retitles the dialog with the year followed by 年.
 */
package com.telnobex.sq.sh.view2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class YearDatePickerDialog extends DatePickerDialog {

    public YearDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year,
                                int monthOfYear, int dayOfMonth) {
        // The holo light theme is requested explicitly; the child lookups below cast the picker's
        // first child, and that child's first child, to ViewGroup.
        super(context, android.app.AlertDialog.THEME_HOLO_LIGHT, listener, year, monthOfYear, dayOfMonth);
        // 隐藏日
        ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);


    }

    @Override
    public void updateDate(int year, int month, int dayOfMonth) {
        super.updateDate(year, month, dayOfMonth);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        setTitle(year + "年");
    }
}
