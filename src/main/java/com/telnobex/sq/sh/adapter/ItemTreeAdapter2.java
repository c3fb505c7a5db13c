/*
 * Shows a horizontal row of tab-like items whose labels are looked up in tabMap by a key built
 * from each item's default value. The adapter holds a selected position; the matching row is drawn
 * in a highlight color with an indicator bar sized to 70% of the row width, and the others are
 * gray with the bar hidden. Each row carries its record and position as tags and shares one click
 * listener, so the caller reads the tags to learn which tab was tapped.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.sh.R;

import java.util.List;
import java.util.Map;

public class ItemTreeAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    List<Xapplisttplctr> items;
    Map<String,Xapplisttplctr> tabMap;

    /**
     * Defaults to 0, so the first item is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    View.OnClickListener clickListener;

    public ItemTreeAdapter2(Context context, View.OnClickListener listener, List<Xapplisttplctr> items, Map<String, Xapplisttplctr> tabMap) {
        this.context = context;
        this.inflater = ((Activity) context).getLayoutInflater();
        this.items = items;
        this.tabMap = tabMap;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ritem_itemtree, parent, false);
        return new ItemTreeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemTreeHolder)
        {
            ((ItemTreeHolder) holder).bind(items.get(position),tabMap,position);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Does not redraw rows; the caller must notify the adapter for the new selection to show.
     */
    public void setSelectedPosition(int position)
    {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {return this.selectedPosition;}


    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ItemTreeHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView;
        public View indicator;
        public ItemTreeHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.txtvItemName);
            indicator = itemView.findViewById(R.id.vwCurItem);

        }

        public void bind(final Xapplisttplctr record, Map<String,Xapplisttplctr> tabMap, final int position)
        {
            itemView.setTag(record);

            // A default value of "3" looks up "Tab3Name"; with no match the label keeps whatever
            // text the reused view had.
            Xapplisttplctr tp = tabMap.get("Tab"+record.getDefaultV()+"Name");
            if (tp != null)
            {
                nameView.setText(tp.getAttrValue());
            }

            if (position == selectedPosition)
            {
                nameView.setTextColor(context.getResources().getColor(R.color.blue_QuickReport_Head));
                indicator.setVisibility(View.VISIBLE);

                // Before the row has been measured this is 0, so the bar has zero width until a
                // later bind; a 200px row gives a 140px bar.
                int width = itemView.getMeasuredWidth();

                // The indicator must sit inside a RelativeLayout, or this cast fails.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                lp.width = (int)(width * 0.7);
                lp.height = (int)context.getResources().getDimension(R.dimen.dp_3);
                indicator.setLayoutParams(lp);
            }
            else {
                nameView.setTextColor(context.getResources().getColor(R.color.gray_666));
                indicator.setVisibility(View.GONE);
            }

            //设置uniqueID
            itemView.setTag(R.id.toexcelname,position);

            // The record sits in the default tag and the position under toexcelname, so the shared
            // listener can read both.
            itemView.setOnClickListener(clickListener);

        }
    }
}
