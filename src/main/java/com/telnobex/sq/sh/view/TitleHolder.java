/*
 * Holds a single title TextView as a public field.
 */
package com.telnobex.sq.sh.view;

import android.widget.TextView;

/**
 * 不带图标、不带箭头的viewholder
 *
 */
public class TitleHolder {

    public TextView titleView;

}
