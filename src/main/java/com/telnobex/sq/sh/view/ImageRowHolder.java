/*
 * Holds a row's four section views, its title, icon and arrow as public fields.
 */
package com.telnobex.sq.sh.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageRowHolder {
    public View topRow;
    public View midRow;
    public View bottomRow;
    public View footerRow;
    public TextView titleView;
    public ImageView iconView;
    public ImageView arrowView;
}
