/*
 * Holds a row's three RelativeLayout sections, its title and three ImageViews as public fields.
 */
package com.telnobex.sq.sh.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*
 *  相对布局的行控件viewholder
 *
 */
public class RelativeRowHolder {
    public RelativeLayout topRow;
    public RelativeLayout midRow;
    public RelativeLayout bottomRow;
    public TextView titleView;
    public ImageView iconView;
    public ImageView arrowView;
    public ImageView badgeView;
}
