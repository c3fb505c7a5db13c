/*
 * Shows a list of text labels and highlights one row by position. The constructor copies the given
 * labels into its own list and drops the "对比时间" label, so later changes to the caller's list do
 * not appear here. Each row is inflated once per recycled view, in a layout chosen by the
 * landscape flag, and cached in an ImageTextHolder.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ImageTextHolder;

import java.util.LinkedList;
import java.util.List;

public class TreeTextAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new LinkedList<String>();
    /**
     * Read only when a row is inflated. Set it before the list is first drawn, because recycled
     * views keep the layout they were created with.
     */
    public boolean landscape=false;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;


    public TreeTextAdapter(Context context, List<String> items) {
        this.context = context;
        this.items.addAll(items);
        // List.remove(Object) removes only the first matching entry, so a second copy would
        // remain.
        if(this.items.contains("对比时间")){
            this.items.remove("对比时间");
        }
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageTextHolder holder = null;
        if (view == null) {
            if(landscape){
                view = inflater.inflate(R.layout.item_tree_lv_land, null);
            }else {
                view = inflater.inflate(R.layout.item_tree_lv, null);
            }
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new ImageTextHolder();
            holder.titleView = (TextView) view.findViewById(R.id.item_week_txtv);
            view.setTag(holder);
        } else {
            holder = (ImageTextHolder) view.getTag();
        }

        if (holder != null) {
            // The selected row has black text on white and every other row gray text on a light
            // background. Both branches run on every bind, so recycled rows lose any old
            // highlighting.
            if (i == selectedPosition) {
                holder.titleView.setTextColor(Color.BLACK);
                view.setBackgroundColor(Color.WHITE);
            } else {
                holder.titleView.setTextColor(Color.GRAY);
                view.setBackgroundColor(Color.parseColor("#ffF8FAFC"));
            }
            holder.titleView.setText(items.get(i));
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

}
