/*
 * Turns the comma-separated contents string of a Data object into rows of four text columns. The
 * constructor strips the brackets and splits the string into one entry per row. getView then
 * splits each entry on semicolons into "Key:value" parts and routes the KpiNo, KpiName, KpiValue
 * and SubKpiValue values into the views of a FourTextHolder. The columns are sized as 1, 5, 2 and
 * 2 tenths of the screen width, and the colors come from the Data fields through
 * SysUtils.colorOrDefault with a "#" prefix.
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

import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.FourTextHolder;

public class IndicatorAnalysisAdapter3 extends BaseAdapter {

    // 布局渲染的数据源
    String[] items;
    // Data
    Data data;
    // 上下文对象
    private Context context = null;
    /**
     * One tenth of the screen width in pixels, for example 108 on a 1080px-wide screen. It is the
     * unit for all four column widths.
     */
    int itemWidth;

    // 导入布局对象
    private LayoutInflater inflater = null;

    public IndicatorAnalysisAdapter3(Context context, Data data) {
        this.context = context;
        this.data = data;
        itemWidth = this.context.getResources().getDisplayMetrics().widthPixels / 10;
        // For example, "[KpiNo:1;KpiName:A,KpiNo:2;KpiName:B]" becomes the two entries
        // "KpiNo:1;KpiName:A" and "KpiNo:2;KpiName:B". A comma inside a value would therefore also
        // split a row. Null contents give an empty array and zero rows.
        items = data.getContents() == null ? new String[0] : data.getContents().replace("[", "").replace("]", "").split(",");
        // The context must be an Activity, or this cast throws a ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {

        return items.length;
    }

    @Override
    public Object getItem(int position) {

        // Rows are addressed only by position, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FourTextHolder holder;
        View rowView = convertView;
        // Views are inflated and looked up only for a new row. A recycled row reuses the holder
        // stored in its tag.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_indicatoranalysis, null);
            rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FourTextHolder();

            holder.titleView = (TextView) rowView.findViewById(R.id.txtvItem1Name);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.txtvItem1Value);
            holder.valueView = (TextView) rowView.findViewById(R.id.txtvItem2);
            holder.extraView = (TextView) rowView.findViewById(R.id.txtvItem1);

            rowView.setTag(holder);
        } else {
            holder = (FourTextHolder) rowView.getTag();
        }
        if (holder != null) {
            String[] args = items[position].split(";");
            // The widths add up to ten tenths, for example 108, 540, 216 and 216px on a 1080px
            // screen.
            holder.titleView.setWidth(itemWidth);
            holder.subtitleView.setWidth(itemWidth * 5);
            holder.extraView.setWidth(itemWidth * 2);
            holder.valueView.setWidth(itemWidth * 2);
            // Each part is matched by its key prefix, and replace removes the "Key:" text, so
            // "KpiNo:3" shows as "3". A key missing from an entry leaves whatever text the
            // recycled view already held.
            for (int i = 0; i < args.length; i++) {
                if (args[i].startsWith("KpiNo")) {
                    String title = args[i].replace("KpiNo:", "");
                    holder.titleView.setText(title);
                } else if (args[i].startsWith("KpiName")) {
                    String subtitle = args[i].replace("KpiName:", "");
                    holder.subtitleView.setText(subtitle);
                } else if (args[i].startsWith("KpiValue")) {
                    String value = args[i].replace("KpiValue:", "");
                    // KpiValue goes to extraView and SubKpiValue goes to valueView. These holder
                    // fields map to the txtvItem1 and txtvItem2 views respectively.
                    holder.extraView.setText(value);
                } else if (args[i].startsWith("SubKpiValue")) {
                    String value = args[i].replace("SubKpiValue:", "");
                    holder.valueView.setText(value);
                }
            }
            // Colors are reapplied on every bind. The number columns share one content color,
            // while each value column uses its own KPI color.
            rowView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
            holder.titleView.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getContentColor_N())));
            holder.subtitleView.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getContentColor_N())));
            holder.valueView.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2N())));
            holder.extraView.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1N())));
        }
        return rowView;
    }

}
