/*
 * Lists named locations from one of two sources, MarketData or DisplayList, with the constructor
 * used deciding which one. Each row shows the trimmed name, shows the task_sel_img image when the
 * row's id equals selectedId, and shows the task_update_img image when the id is in selectedIds.
 * Every update image gets the row's item as its tag and the same click listener, so the listener
 * can tell from view.getTag() which item was tapped.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.display.DisplayList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each constructor sets only one of these two lists and leaves the other null, and getCount,
     * getItem and getView use that null to tell which source is in use.
     */
    private List<MarketData> marketDataList;
    private List<DisplayList> displayList;
    private List<String> selectedIds;
    private String selectedId;
    private View.OnClickListener clickListener;

    private LayoutInflater inflater;

    public LocationAdapter(Context cxt, List<MarketData> list, String selectedId, List<String> selectIds, View.OnClickListener clickListener) {
        this.context = cxt;
        this.marketDataList = list;
        this.selectedId = selectedId;
        this.selectedIds = selectIds;
        this.clickListener = clickListener;
        this.inflater = ((Activity) cxt).getLayoutInflater();
    }
    /**
     * The list comes before the context here because List<MarketData> and List<DisplayList> erase
     * to the same type, and overloads with the same parameter order would clash.
     */
    public LocationAdapter(List<DisplayList> displayList,Context cxt, String selectedId, List<String> selectIds, View.OnClickListener clickListener) {
        this.context = cxt;
        this.displayList = displayList;
        this.selectedId = selectedId;
        this.selectedIds = selectIds;
        this.clickListener = clickListener;
        this.inflater = ((Activity) cxt).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // This checks marketDataList first while getItem checks displayList first; since each
        // constructor fills only one list, both pick the same source.
        return marketDataList == null ? displayList.size() : marketDataList.size();
    }

    @Override
    public Object getItem(int pos) {
        return displayList!=null?displayList.get(pos):marketDataList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        TaskProgressHolder holder = null;
        if (v == null) {
            v = inflater.inflate(R.layout.item_location_item,
                    null);
            // Inflating without a parent drops the layout params of the XML root, so the row
            // height is fixed to 50dp here.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
            v.setLayoutParams(params);
            holder = new TaskProgressHolder();
            holder.taskContent = (TextView) v.findViewById(R.id.task_content);
            holder.taskUpdateImg = (ImageView) v.findViewById(R.id.task_update_img);
            holder.taskSelImg = (ImageView) v.findViewById(R.id.task_sel_img);
            v.setTag(holder);
        } else {
            holder = (TaskProgressHolder) v.getTag();
        }

        if (holder != null) {
            String id = null;
            if(displayList!=null){
                id = displayList.get(pos).getId();
                // The tag is set on every bind so that a recycled image never keeps the previous
                // row's item.
                holder.taskUpdateImg.setTag(displayList.get(pos));
                holder.taskContent.setText(displayList.get(pos).getName().trim());
            }else{
                id = marketDataList.get(pos).getId();
                holder.taskUpdateImg.setTag(marketDataList.get(pos));
                holder.taskContent.setText(marketDataList.get(pos).getName().trim());
            }
            // A null selectedId shows no check mark on any row, and a null row id never matches.
            if (selectedId != null && selectedId.equals(id)) {
                holder.taskSelImg.setVisibility(View.VISIBLE);
            } else {
                holder.taskSelImg.setVisibility(View.GONE);
            }
            // A null selectedIds hides the update image on every row.
            if (selectedIds != null && selectedIds.contains(id)) {
                holder.taskUpdateImg.setVisibility(View.VISIBLE);
            } else {
                holder.taskUpdateImg.setVisibility(View.GONE);
            }

            holder.taskUpdateImg.setOnClickListener(clickListener);

            // This applies 10dp left and 20dp right padding with none above or below, and it runs
            // on every bind, so recycled rows get it too.
            v.setPadding(DensityUtil.dp2px(10),0,DensityUtil.dp2px(20),0);
        }
        return v;
    }

}
