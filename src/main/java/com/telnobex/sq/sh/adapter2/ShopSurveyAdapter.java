/*
 * Shows a store survey table in a ListView. The first row is a column header and the remaining
 * rows are MarketData entries. Header and data rows share one layout and one EventRecordHolder, so
 * getView restyles every cell on each bind. The header gets grey 12sp captions, and data rows get
 * darker 14sp values plus a colored status label. Data positions are offset by one from list
 * indexes.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.EventRecordHolder;

import java.util.List;

public class ShopSurveyAdapter extends BaseAdapter {

    private List<MarketData> data;
    private LayoutInflater inflater;

    /**
     * Only the inflater is kept from the context, which must be an Activity.
     */
    public ShopSurveyAdapter(Context context, List<MarketData> data) {
        this.data = data;
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    // One extra row for the header
    @Override
    public int getCount() {
        // With null data even the header row is not shown, while an empty list still yields one
        // row, the header.
        if (data == null) {
            return 0;
        }
        return data.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header row has no backing item, so callers of getItem must handle null at position
        // 0.
        if (position == 0) {
            return null;
        } else {
            return data.get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        EventRecordHolder holder = null;

        // Header and data rows inflate the same layout, so any recycled view can become either
        // kind of row.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_recordshopgl_item, null);

            holder = new EventRecordHolder();

            holder.shopTv = (TextView) convertView.findViewById(R.id.shop_tv);
            holder.timesTv = (TextView) convertView.findViewById(R.id.times_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.stateTv = (TextView) convertView.findViewById(R.id.state_tv);

            convertView.setTag(holder);
        } else {
            holder = (EventRecordHolder) convertView.getTag();
        }

        if (holder != null) {

            // Every text, color and size is set in both branches. A property set in only one
            // branch would carry over when a header view is recycled as a data row, or the
            // reverse.
            if (position == 0) {
                holder.shopTv.setText("门店");
                holder.shopTv.setTextColor(Color.parseColor("#666666"));
                holder.timeTv.setText("最后市调时间");
                holder.timeTv.setTextColor(Color.parseColor("#666666"));
                holder.timesTv.setText("市调次数");
                holder.timesTv.setTextColor(Color.parseColor("#666666"));
                holder.stateTv.setText("状态");
                holder.stateTv.setTextColor(Color.parseColor("#666666"));

                holder.shopTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.timesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            } else {
                // For example, position 3 shows data.get(2).
                MarketData item = data.get(position - 1);

                holder.shopTv.setText(item.getStoreName());
                holder.timesTv.setText(item.getSurveyCounts());
                holder.timeTv.setText(item.getLastSurveyTimeStr());

                holder.shopTv.setTextColor(Color.parseColor("#333333"));
                holder.timeTv.setTextColor(Color.parseColor("#333333"));
                holder.timesTv.setTextColor(Color.parseColor("#333333"));

                // Status 0 shows the unfinished label, 1 the finished label, and every other value
                // the self-added label, each in its own color.
                if(item.getStatus()==0){
                    holder.stateTv.setText("未完成");
                    holder.stateTv.setTextColor(Color.parseColor("#f33513"));
                }else if(item.getStatus()==1){
                    holder.stateTv.setText("已完成");
                    holder.stateTv.setTextColor(Color.parseColor("#999999"));
                }else {
                    holder.stateTv.setText("自加入");
                    holder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));

                }

                holder.shopTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.timesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

        }

        return convertView;
    }
}
