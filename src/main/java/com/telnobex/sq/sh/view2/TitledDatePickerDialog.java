/*
 * A DatePickerDialog that takes an extra title string and sets it on the dialog once the
 * superclass constructor has run.
 */
package com.telnobex.sq.sh.view2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * 自定义带有title的DatePickerDialog
 */
public class TitledDatePickerDialog extends DatePickerDialog {
    public TitledDatePickerDialog(Context context, int theme,
                                  OnDateSetListener listener,
                                  int year, int monthOfYear, int dayOfMonth,
                                  String title) {
        // monthOfYear is passed through as Android's zero-based month, so March is 2 and December
        // is 11.
        super(context, 3, listener, year, monthOfYear, dayOfMonth);
        this.setTitle(title);
    }

    /**
     * Delegates to DatePickerDialog unchanged, as does onDateChanged below.
     */
    @Override
    public void updateDate(int year, int month, int day) {
        super.updateDate(year, month, day);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
    }

}
