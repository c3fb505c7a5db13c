/*
 * Holds references to three TextViews as plain public fields.
 */
package com.telnobex.sq.sh.view;

import android.widget.TextView;

public class ThreeTextHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
}
