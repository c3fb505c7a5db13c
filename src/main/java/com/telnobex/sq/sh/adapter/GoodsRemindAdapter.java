/*
 * Supplies ListView rows for goods reminders. Each row shows the goods name, the goods id with a
 * market-type icon chosen from the index flag, and the group name. Views are reused through a
 * FourTextHolder kept as the row view's tag, so getView only inflates and looks up child views
 * when no recycled view is passed in.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.goodsremind.RemindList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.FourTextHolder;

import java.util.List;

public class GoodsRemindAdapter extends BaseAdapter {
    private Context context;// 运行上下文
    private LayoutInflater inflater = null; // 视图容器
    private List<RemindList> items = null;

    public GoodsRemindAdapter(Context context, List<RemindList> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity, because it is cast to get its LayoutInflater.
        inflater = ((Activity) context).getLayoutInflater();
    }

    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        if (items == null)
            return 0;
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FourTextHolder holder = null;

        // 关联布局与代码
        final RemindList item = items.get(position);

        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.comgoodsreminditem, null);

            holder = new FourTextHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.name_tv);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.dsc_tv);
            holder.valueView = (TextView) convertView
                    .findViewById(R.id.org_tv);

            convertView.setTag(holder);
        } else
            holder = (FourTextHolder) convertView.getTag();

        if (holder != null) {

            holder.titleView.setText(item.getGoodsName());

            // Flags "-1", "-2" and "-3" put one of three icons to the left of the id text. Bounds
            // are set to the drawable's minimum size because setCompoundDrawables draws with the
            // bounds as given. Any other flag clears the icon, so a recycled row does not keep the
            // previous one.
            if (item.getIndexFlag().equals("-1")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.markettype_a);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
                holder.subtitleView.setCompoundDrawables(drawable, null, null, null);
            } else if (item.getIndexFlag().equals("-2")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.markettype_b);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
                holder.subtitleView.setCompoundDrawables(drawable, null, null, null);
            } else if (item.getIndexFlag().equals("-3")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.markettype_c);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
                holder.subtitleView.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.subtitleView.setCompoundDrawables(null, null, null, null);
            }

            holder.subtitleView.setText(item.getGoodsId());
            holder.valueView.setText(item.getGroupName());

        }
        return convertView;
    }
}
