/*
 * A BaseAdapter for a ListView, built in one of two modes decided by which constructor is used.
 * The first constructor fills shops, and the second fills rows. Each of getCount, getItem and
 * getView checks rows first: when rows is set the adapter shows DataChart rows, and otherwise it
 * shows CruiseShopData. Every row reuses the four text views of item_statistics.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * Four-column rows of the rectification statistics. Modes 0 (by store) and 1 (by sheet) list
 * CruiseShopData; the first cell carries the row's id as its tag and its name under R.id.decode,
 * and its clicks go to the listener for the drill-down. Mode 2 lists DataChart rows, which
 * getItem hands back for the row click.
 */
public class StatisticsAdapter extends BaseAdapter {

    /**
     * Set only by the first constructor, and left null by the second.
     */
    private List<CruiseShopData> shops;
    /**
     * Set only by the second constructor, and left null by the first.
     */
    private List<DataChart> rows;
    /**
     * Read only in shop mode, where 0 picks the store and any other value picks the sheet.
     */
    private int flag;
    /**
     * Set only by the first constructor, so the DataChart mode has no listener.
     */
    private View.OnClickListener listener;
    private LayoutInflater inflater;

    public StatisticsAdapter(Context context, List<CruiseShopData> shops, int flag, View.OnClickListener listener) {
        this.shops = shops;
        this.flag = flag;
        this.listener = listener;
        // The context has to be an Activity for this cast to succeed.
        inflater = ((Activity) context).getLayoutInflater();
    }

    public StatisticsAdapter(Context context, int flag, List<DataChart> rows) {
        this.rows = rows;
        this.flag = flag;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Whichever list is not null decides the count, and with neither set the count is zero.
        List<?> items = rows != null ? rows : shops;
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return rows != null ? rows.get(position) : shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_statistics, parent, false);
        }
        TextView first = (TextView) convertView.findViewById(R.id.item_tv_1);
        TextView second = (TextView) convertView.findViewById(R.id.item_tv_2);
        TextView third = (TextView) convertView.findViewById(R.id.item_tv_3);
        TextView fourth = (TextView) convertView.findViewById(R.id.item_tv_4);
        // The DataChart mode fills four columns from A_0 and Z_1 to Z_3 and attaches no listener
        // to the first cell, so clicks fall to the list's own row click.
        if (rows != null) {
            DataChart row = rows.get(position);
            first.setText(row.getA_0());
            second.setText(row.getZ_1());
            third.setText(row.getZ_2());
            fourth.setText(row.getZ_3());
            return convertView;
        }
        CruiseShopData shop = shops.get(position);
        // With flag 1, for example, the first cell shows the sheet name and carries the sheet id.
        String name = flag == 0 ? shop.getStoreName() : shop.getSheetName();
        first.setText(name);
        // The plain tag holds the id and the R.id.decode tag holds the name, so the listener can
        // read both.
        first.setTag(flag == 0 ? shop.getStoreId() : shop.getId());
        first.setTag(R.id.decode, name);
        first.setOnClickListener(listener);
        // The count goes through String.valueOf because setText with an int would be read as a
        // string resource id.
        second.setText(String.valueOf(shop.getCategoryCount()));
        third.setText(shop.getRange());
        fourth.setText(shop.getTimeRange());
        return convertView;
    }
}
