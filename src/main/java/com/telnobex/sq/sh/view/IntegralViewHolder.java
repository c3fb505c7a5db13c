/*
 * Has no methods, only public fields that an adapter assigns before use.
 */
package com.telnobex.sq.sh.view;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Keeps the views of an integral card row (IntegralDataAdapter, IntegralOfferAdapter,
 * IntegralItemAdapter, IntegralFirstItemAdapter); all start null.
 */
public class IntegralViewHolder {
    public TextView txtv1;
    public TextView txtv2;
    public TextView txtv3;
    public TextView time;
    public TextView label;
    public TextView btn1;
    public TextView btn2;
    public TextView btn3;
    public LinearLayout btnLayout;
    public LinearLayout btn1Layout;
    public RelativeLayout itemLayout;

    /**
     * A second, separate set of text and button fields next to txtv1 through btn3; each adapter
     * may fill either set.
     */
    public TextView text1View;
    public TextView text2View;
    public TextView text3View;
    public TextView text4View;
    public TextView text5View;
    public TextView btn1View;
    public TextView btn2View;
    public TextView btn3View;
}
