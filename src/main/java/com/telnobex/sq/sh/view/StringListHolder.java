/*
 * Holds a row's title and container, along with lists of image views and strings.
 */
package com.telnobex.sq.sh.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
 * 列表ViewHolder
 */
public class StringListHolder {

    public TextView titleView;
    public LinearLayout container;
    /**
     * Both lists start empty, so callers can add to them at once.
     */
    public List<ImageView> imageViews = new LinkedList<>();
    public List<String> textItems = new ArrayList<String>();
}
