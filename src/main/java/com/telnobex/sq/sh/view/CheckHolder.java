/*
 * Holds a row's title TextView and CheckBox as public fields.
 */
package com.telnobex.sq.sh.view;

import android.widget.CheckBox;
import android.widget.TextView;

/*
 *  带CheckBox的列表ViewHolder
 */
public class CheckHolder {
    public TextView titleView;
    public CheckBox checkBox;
}
