/*
 * Lists report tree nodes by name and shows a gray spot on a node whose first click record in the
 * local CountDao store is dated today. When a row is inflated, the arrow drawable from the layout
 * is saved on the row view. This lets a recycled row put the arrow back when its new node was not
 * clicked today.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.db.CountDao;
import com.telnobex.sq.sh.model.ColumnInfo;
import com.telnobex.sq.sh.view.ImageTextHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportTreeAdapter2 extends BaseAdapter{
    private List<Data>items;
    private Context context;

    public ReportTreeAdapter2(Context context, List<Data>items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 如何显示每个item
     */
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        List<ColumnInfo> columnInfoList = new ArrayList<>();
        ImageTextHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_analysissub, null);
            holder = new ImageTextHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.imgvMore);
            holder.titleView = (TextView) view.findViewById(R.id.txtvItemName);
            holder.arrowView = (ImageView) view.findViewById(R.id.imgv1);
            // Stored under R.id.imgv1 so the layout's default arrow can be restored after this row
            // has shown the gray spot.
            view.setTag(R.id.imgv1, holder.arrowView.getDrawable());
            view.setTag(holder);
        } else {
            holder = (ImageTextHolder) view.getTag();
        }
        if (holder != null) {
            holder.titleView.setText(items.get(position).getName());
            // Runs a database query on every bind, once for each row that becomes visible.
            columnInfoList=  new CountDao().findClickInfo(items.get(position).getId());
            // Only the first record's column title is checked as a date; a null result keeps the
            // default arrow.
            if(columnInfoList!=null && SysUtils.isTodayDate(columnInfoList.get(0).getColumnTitle())) {
                holder.arrowView.setImageResource(R.drawable.gray_spot);
            } else {
                holder.arrowView.setImageDrawable((Drawable) view.getTag(R.id.imgv1));
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        // items must not be null here, since there is no null guard.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

}
