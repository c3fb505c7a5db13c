/*
 * Holds a row's six TextViews and container, plus lists of its image views and strings.
 */
package com.telnobex.sq.sh.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageListHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public TextView extraView;
    public TextView labelView;
    public TextView footerView;
    public LinearLayout container;
    /**
     * Both lists start empty rather than null, so callers can add to them directly.
     */
    public List<ImageView> imageViews = new LinkedList<>();
    public List<String> textItems = new ArrayList<String>();
}
