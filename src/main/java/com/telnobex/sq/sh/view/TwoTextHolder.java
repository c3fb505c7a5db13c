/*
 * Holds a row's title and value TextViews as public fields.
 */
package com.telnobex.sq.sh.view;

import android.widget.TextView;

public class TwoTextHolder {
    public TextView titleView;
    public TextView valueView;
}
