/*
 * Holds references to four TextViews as plain public fields.
 */
package com.telnobex.sq.sh.view;

import android.widget.TextView;

public class FourTextHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public TextView extraView;
}
