package com.telnobex.sq.sh.view;

import android.widget.TextView;

public class StatViewHolder {
    /**
     * Keeps a category row's name and its three statistic texts; all start null.
     */
    public TextView nameView;
    public TextView item1View;
    public TextView item2View;
    public TextView item3View;
}
