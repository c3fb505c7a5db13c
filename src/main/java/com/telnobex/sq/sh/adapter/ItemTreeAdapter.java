/*
 * Shows a list of tabs from Xapplisttplctr items. The tab at selectedIndex is drawn in a highlight
 * colour with its indicator view visible. tabFilters can hide tabs: an entry named "IsShowTab"
 * followed by position+1, with value "0", makes that row an empty zero-size view. setSelectedIndex
 * only stores the index, so the list must be refreshed to show a change.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ItemViewHolder;

import java.util.List;

public class ItemTreeAdapter extends BaseAdapter {
    /**
     * Defaults to 0, so the first tab is highlighted until a caller sets another index.
     */
    private int selectedIndex;
    private Context context;
    private List<Xapplisttplctr> items;
    private List<Xapplisttplctr> tabFilters;

    private LayoutInflater inflater;

    public ItemTreeAdapter(Context context, List<Xapplisttplctr> dataList, List<Xapplisttplctr> tabFilters) {
        this.context = context;
        this.tabFilters = tabFilters;
        this.inflater = ((Activity) context).getLayoutInflater();
        this.items = dataList;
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
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder = null;

        // Hidden rows are returned as an empty view with no holder tag. The null-tag check makes
        // such a view get re-inflated when it is recycled, instead of being cast to a holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = this.inflater.inflate(R.layout.ritem_itemtree, null);

            holder = new ItemViewHolder();

            holder.icon = (ImageView) convertView
                    .findViewById(R.id.imgv1);
            holder.label = (TextView) convertView.findViewById(R.id.txtvItemName);
            holder.root = convertView.findViewById(R.id.vwCurItem);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        if (holder != null) {

            // 遍历tabfilter并隐藏对于的项
            if (tabFilters != null) {
                for (Xapplisttplctr tabFilter : tabFilters) {
                    // The name is built from a 1-based index, so position 0 matches "IsShowTab1"
                    // and position 2 matches "IsShowTab3". A match with any value other than "0"
                    // leaves the tab shown.
                    if (tabFilter.getAttrName().equals("IsShowTab" + (position + 1)) && tabFilter.getAttrValue().equals("0")) {
                        // A fresh empty view is inflated on every hidden bind and returned before
                        // the label is set, so the holder that was just prepared is discarded.
                        convertView = this.inflater.inflate(R.layout.emptys, null);
                        convertView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
                        return convertView;
                    }
                }
            }
            Xapplisttplctr item = items.get(position);
            holder.label.setText(item.getAttrValue());

            // Both branches set the text colour and the indicator visibility, so a recycled row
            // never keeps another tab's highlight.
            if (position == selectedIndex) {
                holder.label.setTextColor(context.getResources().getColor(R.color.blue_QuickReport_Head));
                holder.root.setVisibility(View.VISIBLE);
            } else {
                holder.label.setTextColor(context.getResources().getColor(R.color.gray_666));
                holder.root.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
