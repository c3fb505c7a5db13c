/*
 * Builds a two-level picker: each shop entry is a group, and each of its categories becomes a
 * child row that is itself an ExpandableListView with one group, driven by a CategoryItemAdapter.
 * The nested list starts one 45dp header tall, and its height is set explicitly whenever its group
 * expands or collapses. selectedId and the click listener given here are handed to every nested
 * adapter, so item clicks reach the caller together with the shop's name.
 */
package com.telnobex.sq.sh.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.telnobex.sq.bean.respone.cruiseshop.CategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData_New;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ListItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CruiseShopExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Copied into each nested CategoryItemAdapter when its row is built, so a change only shows in
     * rows built afterward.
     */
    public String selectedId = "";


    public CruiseShopExpandAdapter(Context context, List<CruiseShopData_New> shopList, CategoryItemAdapter.OnChildClickListener listener) {
        this.context = context;
        this.shopList = shopList;
        this.listener = listener;
    }


    private List<CruiseShopData_New> shopList;
    /**
     * Handed to every nested adapter; it receives the clicked item and this group's name.
     */
    public CategoryItemAdapter.OnChildClickListener listener;

    @Override
    public int getGroupCount() {
        return shopList != null ? shopList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each category of the entry becomes one child row.
        return shopList != null ? shopList.get(groupPosition).getCategoryList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopList != null ? shopList.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return shopList != null ? shopList.get(groupPosition).getCategoryList().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ListItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_cates, null);
            holder = new ListItemHolder();
            holder.explosiveRl = convertView.findViewById(R.id.explosive_rl);
            holder.bottomBg = convertView.findViewById(R.id.bottom_bg);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }

        if (null != holder && null != shopList) {
            holder.nameTv.setSelected(isExpanded);
            // The first group hides bottomBg and is 45dp tall, while later ones show it and are
            // 55dp, so with three groups the rows are 45, 55 and 55dp.
            holder.bottomBg.setVisibility(groupPosition != 0 ? View.VISIBLE : View.GONE);

            holder.bottomLine.getLayoutParams().height = DensityUtil.dp2px(0.5f);
            holder.nameTv.setText(shopList.get(groupPosition).getName());
            int normalH = DensityUtil.dp2px(55f);

            int height = groupPosition == 0 ? DensityUtil.dp2px(45f) : normalH;
            // Layout params are set on each bind because height depends on position and rows are
            // recycled across positions.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new nested list and adapter are built on every call and convertView is ignored, so
        // every rebuilt row starts collapsed at 45dp.
        ExpandableListView listView = createListView();
        List<CategoryList> categories = shopList.get(groupPosition).getCategoryList();
        // childPosition is also the index into the category list, so the nested adapter shows
        // categories.get(childPosition).
        CategoryItemAdapter adapter = new CategoryItemAdapter(context, categories, childPosition, selectedId, shopList.get(groupPosition).getName());
        adapter.setListener(this.listener);
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                Log.e("xxx", childPosition + "onGroupExpand>>");
                // Height must hold the header plus all item rows, each DensityUtil.dp2px(45f) as set in
                // CategoryItemAdapter. For example, 3 items give 4 × DensityUtil.dp2px(45f).
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, categories.get(childPosition).getItemList().size() * DensityUtil.dp2px(45f) + DensityUtil.dp2px(45f));
                listView.setLayoutParams(layoutParams);
                listView.setSelected(true);
            }
        });
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Log.e("xxx", groupPosition + ">>onGroupCollapse");
                // Back to a single 45dp header, so a collapsed row takes only the height of its
                // title.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45f));
                listView.setLayoutParams(layoutParams);
                listView.setSelected(false);
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.e("Xxx", "恭喜你,点击了" + groupPosition + "childpos>>>" + childPosition);
                // Returning false lets the nested list carry out its default expand or collapse.
                return false;
            }
        });
        return listView;
    }

    /**
     * The new list is one 45dp header tall, with zero divider height and no child divider or group
     * indicator, so any arrow comes from the header row's own drawable.
     */
    public ExpandableListView createListView() {
        ExpandableListView listView = new ExpandableListView(context);
        listView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45f)));
        listView.setDividerHeight(0);
        Drawable drawable = context.getResources().getDrawable(R.color.gray_ccc);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        listView.setChildDivider(null);
        listView.setGroupIndicator(null);
        return listView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
