/*
 * Shows one category from a shared category list as an expandable list with a single group: the
 * group row is the category's title and its children are that category's items.
 * CruiseShopExpandAdapter builds one instance per category row, passing the whole list plus the
 * index to show, so every getter reads categories.get(groupIndex) and ignores groupPosition.
 * Tapping a child row's container sends the item and the stored categoryName to the listener given
 * to setListener, and selectedId decides which child gets the check drawable and blue text.
 */
package com.telnobex.sq.sh.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import com.telnobex.sq.bean.respone.cruiseshop.CategoryList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ListItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CategoryItemAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CategoryList> categories;
    /**
     * Index into categories of the one category this adapter shows; the groupPosition passed in by
     * the list is always 0 because getGroupCount returns 1.
     */
    private int groupIndex;
    /**
     * Compared with each item's getId() in getChildView, and an equal item is drawn as chosen; it
     * must be non-null because equals is called on it.
     */
    public String selectedId = "";
    /**
     * Passed unchanged to the listener with every child click.
     */
    public String categoryName = "";

    public CategoryItemAdapter(Context context, List<CategoryList> categories, int groupIndex, String selectedId, String categoryName) {
        this.context = context;
        this.categories = categories;
        this.groupIndex = groupIndex;
        this.selectedId = selectedId;
        this.categoryName = categoryName;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the item count of the chosen category, so an empty item list gives a
        // header that expands to nothing.
        return categories.get(this.groupIndex).getItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(this.groupIndex);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(this.groupIndex).getItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ListItemHolder holder = null;

        CategoryList categoryData = categories.get(this.groupIndex);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_cate_item, null);
            // Header and item rows are fixed at DensityUtil.dp2px(45f). CruiseShopExpandAdapter sizes the
            // whole nested list from that value.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45f)));
            holder = new ListItemHolder();
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        if (holder != null) {
            // Bounds are set by hand because setCompoundDrawables draws nothing for a drawable
            // whose bounds are empty.
            Drawable drawable = context.getResources().getDrawable(R.drawable.tree_on_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.nameTv.setCompoundDrawables(drawable, null, null, null);
            holder.nameTv.setCompoundDrawablePadding(DensityUtil.dp2px(8f));

            // The title's selected state follows expansion, so state-dependent styling of the row
            // changes on expand and collapse.
            holder.nameTv.setSelected(isExpanded);
            holder.nameTv.setText(categoryData.getContent());
            // The divider height is forced to 0.5dp on every bind, whatever height the layout
            // declares.
            holder.bottomLine.getLayoutParams().height = DensityUtil.dp2px(0.5f);
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemList itemList = categories.get(this.groupIndex).getItemList().get(childPosition);
        ListItemHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_cate_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45f)));
            holder = new ListItemHolder();
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            // Only child rows look up explosive_ll, and header holders leave it null;
            // ExpandableListView recycles group and child views separately, so a header view is
            // not passed here.
            holder.explosiveLl = convertView.findViewById(R.id.explosive_ll);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        if (holder != null) {
            // 35dp of left padding indents items under the header.
            holder.explosiveLl.setPadding(DensityUtil.dp2px(35f), 0, 0, 0);
            holder.nameTv.setText(itemList.getItems());
            holder.bottomLine.getLayoutParams().height = DensityUtil.dp2px(0.5f);
            // A new listener is attached on every bind so a recycled row reports the item it shows
            // now, not the one it was first built for.
            holder.explosiveLl.setOnClickListener(view -> {
                notifyChildClick(itemList, view);
            });
            // Both branches set the drawable and the color so a recycled row does not keep the
            // chosen look of an earlier item.
            if (selectedId.equals(itemList.getId())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.choosed_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.nameTv.setCompoundDrawables(null, null, drawable, null);
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue_light));
            } else {
                holder.nameTv.setCompoundDrawables(null, null, null, null);
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray_333));
            }
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; clicks go through the container's own listener instead.
        return false;
    }

    /**
     * The view argument goes unused, and with no listener set the click is simply dropped.
     */
    private void notifyChildClick(ItemList item, View view) {
        if (this.listener != null) {
            this.listener.childViewClick(item, this.categoryName);
        }
    }

    OnChildClickListener listener;

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void childViewClick(ItemList item, String categoryName);
    }
}
