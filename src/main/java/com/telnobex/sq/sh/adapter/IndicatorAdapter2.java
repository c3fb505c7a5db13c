/*
 * Supplies grid cells for choosing indicators, each showing a Data name, a selection mark and a
 * locked state. Cells get a fixed width and height from the constructor. Each cell stores its
 * position under R.id.tag1 and sends clicks to one shared listener, which can read that position
 * back. Selection follows either the item's flag or one selected id string, and ids in lockedIds
 * make a cell disabled and checked.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.keyindicator.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.CheckHolder;

import java.util.List;

public class IndicatorAdapter2 extends BaseAdapter {
    private Context context;// 运行上下文
    private LayoutInflater inflater = null; // 视图容器
    private List<Data> items;
    private int itemWidth;//view宽度
    private int itemHeight;//view高度
    /**
     * A single id, compared with each item's id when the item has no flag.
     */
    private String selectedIds;//选中的ids
    private List<String> lockedIds;//锁定的ids
    private View.OnClickListener clickListener;//点击监听

    public IndicatorAdapter2(Context context, List<Data> items,  List<String> lockedIds,int itemWidth, int itemHeight, String selectedIds, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = ((Activity) context).getLayoutInflater();
        this.items = items;
        this.selectedIds = selectedIds;
        this.clickListener = clickListener;
        this.lockedIds = lockedIds;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comfix_indicator, null);
            // Fixes the cell to the given width and height. This is set only on first inflation,
            // since recycled views keep it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder = new CheckHolder();
            holder.checkBox = convertView.findViewById(R.id.img_select);
            holder.titleView = (TextView) convertView.findViewById(R.id.txtvComfixIndicator);
            convertView.setTag(holder);
        } else {
            holder = (CheckHolder) convertView.getTag();
        }

        if (holder != null) {
            final Data data = items.get(position);
            if (data.getName() != null) {
                holder.titleView.setText(data.getName());
            } else {
                holder.titleView.setText("");
            }
            // The position is stored under tag1 so the shared click listener can tell which cell
            // was clicked.
            convertView.setTag(R.id.tag1, position);
            convertView.setOnClickListener(clickListener);
            // The mark is not clickable, so taps reach the cell's listener instead.
            holder.checkBox.setClickable(false);


            // A non-empty flag, or no selectedIds, means selection comes from flag "1"; otherwise
            // the id must equal the selectedIds string.
            if (!TextUtils.isEmpty(data.getFlag()) || selectedIds == null) {
                holder.checkBox.setSelected("1".equals(data.getFlag()));
            } else {
                holder.checkBox.setSelected(selectedIds.equals(data.getId()));
            }

            // A locked cell is disabled and checked, and its title keeps the normal color only
            // when selected. Unlocked cells are re-enabled, unchecked and given the normal color,
            // which resets recycled views.
            if (lockedIds.contains(data.getId())) {
                convertView.setEnabled(false);
                holder.checkBox.setChecked(true);
                if (holder.checkBox.isSelected()){
                    holder.titleView.setTextColor(Color.parseColor("#333333"));
                }else
                    holder.titleView.setTextColor(Color.parseColor("#99999999"));
            } else {
                convertView.setEnabled(true);
                holder.checkBox.setChecked(false);
                holder.titleView.setTextColor(Color.parseColor("#333333"));
            }

        }

        return convertView;
    }

}
