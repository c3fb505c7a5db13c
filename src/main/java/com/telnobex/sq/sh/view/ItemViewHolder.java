/*
 * Groups a row's root view, icon and label as public fields.
 */
package com.telnobex.sq.sh.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public View root;
    public ImageView icon;
    public TextView label;
}
