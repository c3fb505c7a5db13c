/*
 * Lists recommended items by title in a ListView-style host. Rows reuse a ListItemHolder kept on
 * each row's tag, and only the holder's name view is looked up and filled.
 */
package com.telnobex.sq.sh.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_college.Recommends;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ListItemHolder;

import java.util.List;

/**
 * 推荐列表的适配器
 */

public class RecommendAdapter extends BaseAdapter {

    private Context context;
    private List<Recommends> recommends;

    public RecommendAdapter(Context context, List<Recommends> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    @Override
    public int getCount() {
        if (recommends == null)
            return 0;
        return recommends.size();
    }

    @Override
    public Object getItem(int position) {
        // getCount reports zero for a null list, so a host that follows the count does not call
        // this then.
        return recommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        Recommends recommend = recommends.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_datarelation_list, null);
            // Inflating with a null root drops the layout's root params, so the width is set to
            // match the parent and the height to wrap the content.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            holder = new ListItemHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);

            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }

        if (holder != null) {
            // The title is set on every bind, so a recycled row shows its own entry.
            holder.nameTv.setText(recommend.getTitle());
        }

        return convertView;
    }
}
