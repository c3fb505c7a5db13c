/*
 * Lists the names of Data items in a plain ListView and highlights one row. The selected row is
 * tracked only by index: callers set it with setSelectedPosition, and getView compares each
 * position against it. Rows are recycled through a DebriefHolder stored as the view tag.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.DebriefHolder;

import java.util.List;

public class AnalysisMenuAdapter extends BaseAdapter {
    private List<Data> items;
    private Context context;

    private LayoutInflater inflater;

    /**
     * Defaults to 0, so the first row is highlighted until a caller changes it. The setter does
     * not refresh the list.
     */
    int selectedPosition = 0;

    List<Data> fullList;

    public AnalysisMenuAdapter(Context context, List<Data> dataList, List<Data> dataList2) {
        this.context = context;
        this.items = dataList;
        this.inflater = ((Activity) context).getLayoutInflater();
        fullList = dataList2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DebriefHolder holder = null;
        Data data = items.get(position);
        // A new row inflates its layout and caches the name view in a holder tag. A recycled row
        // reuses that tag instead of looking the view up again.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_analysismenu, null);
            holder = new DebriefHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.txtvMenuName);
            convertView.setTag(holder);
        } else {
            holder = (DebriefHolder) convertView.getTag();
        }


        if (holder != null) {
            holder.nameView.setText(data.getName());

            // Both branches set the selected state and the background, so a recycled row never
            // keeps the highlight from its previous position.
            if (selectedPosition == position) {
                holder.nameView.setSelected(true);
                holder.nameView.setBackgroundResource(R.drawable.selected_bg);
            } else {
                holder.nameView.setSelected(false);
                holder.nameView.setBackgroundResource(R.color.white);

            }
        }

        return convertView;
    }
}
