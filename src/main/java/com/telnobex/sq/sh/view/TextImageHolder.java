/*
 * Holds a row's title, value text and icon as public fields.
 */
package com.telnobex.sq.sh.view;

import android.widget.ImageView;
import android.widget.TextView;

public class TextImageHolder {
    public TextView titleView;
    public TextView valueView;
    public ImageView iconView;
}
