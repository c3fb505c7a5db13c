/*
 * Holds a row's four section views and its title TextView as public fields.
 */
package com.telnobex.sq.sh.view;

import android.view.View;
import android.widget.TextView;

/*
 *  不带图标、不带箭头的行控件viewholder
 */
public class RowViewHolder {
    public View topRow;
    public View midRow;
    public View bottomRow;
    public View footerRow;
    public TextView titleView;
}
