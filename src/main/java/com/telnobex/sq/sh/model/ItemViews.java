/*
 * Groups the views of one item: a title, a container, and lists of icon views and text values.
 */
package com.telnobex.sq.sh.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ItemViews {
    public TextView titleView;
    public LinearLayout container;
    public List<ImageView> iconViews = new LinkedList<>();
    public List<String> textValues = new ArrayList<>();
}
