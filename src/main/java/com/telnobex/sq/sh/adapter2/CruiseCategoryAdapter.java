/*
 * Backs a category picker that runs in one of two modes, fixed at construction by whether shopList
 * is null. With shopList, each entry is an expandable group whose children are its items, and the
 * child whose id equals selectedId gets a check drawable and blue text. Without it, fallbackList
 * entries are shown as flat rows with no children, and the same mark goes on the group row itself.
 * selectedId is public and read at bind time, so callers set it and then refresh the list; on API
 * 21 and later each group container also gets an outline provider that shapes its shadow.
 */
package com.telnobex.sq.sh.adapter2;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseItemsList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ListItemHolder;

import java.util.List;

public class CruiseCategoryAdapter extends BaseExpandableListAdapter {
    public String selectedId = "";

    private List<CruiseShopData> shopList;
    /**
     * Read only when shopList is null, and it must then be non-null because getGroupCount reads
     * its size.
     */
    private List<CruiseShopData> fallbackList;
    private Context context;

    public CruiseCategoryAdapter(Context context, List<CruiseShopData> shopList, List<CruiseShopData> fallbackList) {
        this.context = context;
        this.shopList = shopList;
        this.fallbackList = fallbackList;
    }

    @Override
    public int getGroupCount() {
        return shopList != null ? shopList.size() : fallbackList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fallback rows report zero children, so they cannot expand.
        return shopList != null ? shopList.get(groupPosition).getItemsList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopList != null ? shopList.get(groupPosition) : fallbackList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return shopList != null ? shopList.get(groupPosition).getItemsList().get(childPosition) : shopList.get(groupPosition).getItemsList().get(childPosition);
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
        ListItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_cate, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ListItemHolder();
            holder.explosiveRl = convertView.findViewById(R.id.explosive_rl);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();

        }

        if (null != holder) {

            // ViewOutlineProvider exists only from Lollipop on, so older devices skip the outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // A new provider is built on every bind and reads the container through this row's
                // holder.
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {

                        // The rectangle takes the container's measured size at the moment the
                        // outline is asked for, so it matches the row after layout; alpha 0.2
                        // makes the cast shadow faint.
                        outline.setRect(0, 0, holder.explosiveRl.getMeasuredWidth(), holder.explosiveRl.getMeasuredHeight());
                        outline.setAlpha(0.2f);
                    }
                };
                holder.explosiveRl.setOutlineProvider(viewOutlineProvider);
            }


            if (null != shopList) {
                // Expanded groups are marked selected and show their divider, while collapsed ones
                // hide it.
                if (isExpanded) {
                    holder.nameTv.setSelected(true);
                    holder.bottomLine.setVisibility(View.VISIBLE);
                } else {
                    holder.nameTv.setSelected(false);
                    holder.bottomLine.setVisibility(View.GONE);
                }
                holder.nameTv.setText(shopList.get(groupPosition).getName());
            } else {

                // Color and drawable are reset first so a recycled row drops another entry's mark,
                // and only the matching entry gets the mark back below.
                holder.bottomLine.setVisibility(View.GONE);
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray_333));
                holder.nameTv.setCompoundDrawables(null, null, null, null);

                // An empty selectedId marks no row, and a match needs an equal id string.
                if (!TextUtils.isEmpty(selectedId) && selectedId.equals(fallbackList.get(groupPosition).getId())) {

                    Drawable drawable = context.getResources().getDrawable(R.drawable.choosed_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue_light));
                    holder.nameTv.setCompoundDrawables(null, null, drawable, null);
                }
                holder.nameTv.setText(fallbackList.get(groupPosition).getName());
            }
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows exist only in shopList mode, because fallback groups report no children, so
        // this reads shopList directly.
        CruiseItemsList cruiseItemsList = shopList.get(groupPosition).getItemsList().get(childPosition);
        ListItemHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_cate_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ListItemHolder();
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);

            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();

        }

        if (null != holder) {
            holder.nameTv.setText(cruiseItemsList.getItems());
            // The last child hides its divider so no line sits under a group's final item.
            if (isLastChild) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
            // The chosen mark is only worked out when selectedId is non-empty; then exactly the
            // items with an equal id turn blue with the check drawable.
            if (!TextUtils.isEmpty(selectedId)) {
                if (selectedId.equals(cruiseItemsList.getId())) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.choosed_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue_light));
                    holder.nameTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray_333));
                    holder.nameTv.setCompoundDrawables(null, null, null, null);
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
