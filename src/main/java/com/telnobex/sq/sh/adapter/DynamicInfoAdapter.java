/*
 * Displays a list of dynamic-info Data records as table rows of four text columns: date, shop
 * name, implementer and content. getView reuses rows through a QuadTextHolder, shows null fields
 * as empty text and stripes the rows by parity.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.dynamiclistinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.QuadTextHolder;

import java.util.List;

public class DynamicInfoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    List<Data> items = null;

    public DynamicInfoAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
        // The context is cast to Activity to obtain its inflater, so a non-Activity context throws
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        QuadTextHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.branchshopdynamicitem, null);
            // Rows get a fixed dp_36 height, because inflating with a null parent gives no layout
            // params.
            int itemHeight = (int) convertView.getResources().getDimension(R.dimen.dp_36);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            convertView.setLayoutParams(params);
            holder = new QuadTextHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.txtvDate);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.txtvShopName);
            holder.extraView = (TextView) convertView.findViewById(R.id.txtvAnalyst);
            holder.valueView = (TextView) convertView.findViewById(R.id.txtvDynamicInfo);
            convertView.setTag(holder);

        } else {
            holder = (QuadTextHolder) convertView.getTag();
        }
        if (holder != null) {
            //设置显示的值
            Data data = items.get(position);
            String shopname = data.getShopName();
            // A null value becomes "" so a recycled row never keeps the previous record's text.
            holder.subtitleView.setText(shopname == null ? "" : shopname);

            String date = data.getSdate();
            holder.titleView.setText(date == null ? "" : date);

            String dynainfo = data.getContent();
            holder.valueView.setText(dynainfo == null ? "" : dynainfo);

            String analyst = data.getImplementer();
            holder.extraView.setText(analyst == null ? "" : analyst);
        }


        // Odd positions are gray and even ones are -1 (opaque white). For example, position 3
        // gives 3 % 2 = 1, which is gray. Both branches set a color because recycled rows keep
        // their old background.
        int pos = position % 2;
        int res = 0;
        if (0 != pos) {
            res = convertView.getResources().getColor(R.color.excelShop_Gray);
            convertView.setBackgroundColor(res);
        } else {
            res = -1;
            convertView.setBackgroundColor(res);
        }
        return convertView;
    }
}
