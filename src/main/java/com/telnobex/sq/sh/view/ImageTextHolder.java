/*
 * Holds a row's icon, three text views and arrow as public fields.
 */
package com.telnobex.sq.sh.view;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public ImageView arrowView;
}
