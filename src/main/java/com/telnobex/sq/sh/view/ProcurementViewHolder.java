package com.telnobex.sq.sh.view;

import android.widget.TextView;

/**
 * Keeps the seven text views of a branch-shop procurement row.
 */
public class ProcurementViewHolder {
    public TextView date;
    public TextView shopName;
    public TextView purchasePrice;
    public TextView purchaseCount;
    public TextView avgSaleCount;
    public TextView inventory;
    public TextView inventoryDays;
}
