/*
 * Lists the child nodes of a report tree node by name, each with a spot that turns gray once the
 * node's first click record in CountDao carries today's date. Rows are stretched to the list width
 * and wrap their content height. The spot is reset on every bind so a recycled row does not keep
 * another node's state.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.db.CountDao;
import com.telnobex.sq.sh.model.ColumnInfo;
import com.telnobex.sq.sh.view.ImageTextHolder;
import com.telnobex.sq.common.SysUtils;

import java.util.List;

public class TreeSubItemAdapter extends BaseAdapter {

    private List<Data> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * 自定义构造函数，传入Context和List
     */
    public TreeSubItemAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity for this cast to succeed.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * 如何显示每个item
     */
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        Data data = items.get(position);
        ImageTextHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_analysissub, null);
            // Width fills the list and height follows the row's content.
            int itemH = AbsListView.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemH));
            holder = new ImageTextHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.imgvMore);
            holder.titleView = (TextView) view.findViewById(R.id.txtvItemName);
            holder.arrowView = (ImageView) view.findViewById(R.id.imgv1);
            view.setTag(holder);
        } else {
            holder = (ImageTextHolder) view.getTag();
        }
        if (holder != null) {
            holder.titleView.setText(data.getName());
            // One database lookup per bind, keyed by the node id.
            List<ColumnInfo> columnInfoList=  new CountDao().findClickInfo(data.getId());
            // The default spot is set first so that a recycled row which showed the gray spot is
            // reset.
            holder.arrowView.setImageResource(R.drawable.spot);
            if(columnInfoList!=null) {
                // Only the first record is consulted; its column title holds the date string that
                // is compared with today.
                if(SysUtils.isTodayDate(columnInfoList.get(0).getColumnTitle())){
                    holder.arrowView.setImageResource(R.drawable.gray_spot);
                }
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list; getItem has no such guard.
        return items == null ? 0 : items.size();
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
