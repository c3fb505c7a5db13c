package com.telnobex.sq.sh.view;

import android.widget.TextView;

/**
 * Keeps the seven text views of a branch-shop sales row.
 */
public class SaleViewHolder {
    public TextView shopName;
    public TextView saleCount;
    public TextView sales;
    public TextView avgPrice;
    public TextView profitRate;
    public TextView avgCustomCost;
    public TextView customCount;
}
