/*
 * Fills a list or grid with four-text cells built from the contents string of a Data object. The
 * constructor removes every "[" and splits on "]", so each bracketed group becomes one cell.
 * getView splits a group on semicolons and routes the KpiName, KpiValue, SubKpiName and
 * SubKpiValue values into the views of a FourTextHolder. Every new cell gets the fixed width and
 * height passed to the constructor, and its colors come from Data through SysUtils.colorOrDefault.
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

public class IndicatorDetailAdapter extends BaseAdapter {

    // 布局渲染的数据源
    String[] contents;
    // Data
    Data data;
    // 上下文对象
    private Context context = null;
    // 导入布局对象
    private LayoutInflater inflater = null;
    /**
     * The cell size is read only when a row is inflated. Changing width or height later affects
     * only cells created afterwards.
     */
    public int width = 0;
    public int height = 0;

    public IndicatorDetailAdapter(Context context, int height, int width, Data data) {
        this.context = context;
        this.data = data;
        // Null contents stay null, and getCount reports zero rows for that case, so getView is
        // never asked for a row.
        if (data.getContents() == null)
            contents = null;
        else
            contents = data.getContents().replace("[", "").split("]");
        // The context must be an Activity, or this cast throws a ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        this.width = width;
        this.height = height;
    }

    @Override
    public int getCount() {
        // Null or empty contents (for example from "[]"), or a first entry of "", give zero rows.
        if (contents != null && contents.length > 0 && !contents[0].equals(""))
            return contents.length;
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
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
        // Only new cells are inflated and given layout params. Because inflation happens without a
        // parent, the explicit width and height set the cell size.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.indicatoranalysisitem, null);
            rowView.setLayoutParams(new AbsListView.LayoutParams(width, height));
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
            String[] args = contents[position].split(";");
            // extraView is forced visible on every bind, so a recycled cell always shows it.
            holder.extraView.setVisibility(View.VISIBLE);
            for (int i = 0; i < args.length; i++) {
                // "SubKpiName" and "SubKpiValue" do not start with "KpiName" or "KpiValue", so the
                // four prefixes never catch each other's parts. For example, "KpiName:Sales" shows
                // as "Sales".
                if (args[i].startsWith("KpiName")) {
                    String title = args[i].replace("KpiName:", "");
                    holder.titleView.setText(title);
                } else if (args[i].startsWith("KpiValue")) {
                    String subtitle = args[i].replace("KpiValue:", "");
                    holder.subtitleView.setText(subtitle);
                } else if (args[i].startsWith("SubKpiName")) {
                    String value = args[i].replace("SubKpiName:", "");
                    holder.extraView.setText(value);
                } else if (args[i].startsWith("SubKpiValue")) {
                    String value = args[i].replace("SubKpiValue:", "");
                    holder.valueView.setText(value);
                }

            }
            // The two name views and the two value views each take their own KPI color, and these
            // are reapplied on every bind.
            rowView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
            holder.titleView.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1())));
            holder.subtitleView.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1N())));
            holder.valueView.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2N())));
            holder.extraView.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2())));
        }
        return rowView;
    }

}
