/*
 * Holds a detail row's text views, icon, arrow and container as public fields for an adapter to
 * fill.
 */
package com.telnobex.sq.sh.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DetailViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;
    public ImageView iconView;
    public ImageView arrowView;
    public LinearLayout container;
    public TextView labelText;
    public TextView unitText;
    public TextView extraText;
}
