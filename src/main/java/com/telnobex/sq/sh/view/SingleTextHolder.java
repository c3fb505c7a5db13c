/*
 * Holds a single title TextView as a public field.
 */
package com.telnobex.sq.sh.view;

import android.widget.TextView;

public class SingleTextHolder {
    public TextView titleView;
}
