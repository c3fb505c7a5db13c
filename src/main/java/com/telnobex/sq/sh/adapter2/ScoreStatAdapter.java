package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * Three-column rows under the score statistics chart: the row label, then its two values, in
 * the columns the tab's header names (every tab's rows have that shape, so tabIndex changes
 * nothing here). getItem hands back the DataChart of the row.
 */
public class ScoreStatAdapter extends BaseAdapter {

    private List<DataChart> rows;
    private LayoutInflater inflater;

    public ScoreStatAdapter(Context context, List<DataChart> rows, int tabIndex) {
        this.rows = rows;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_statistics, parent, false);
            convertView.findViewById(R.id.item_tv_4).setVisibility(View.GONE);
        }
        DataChart row = rows.get(position);
        ((TextView) convertView.findViewById(R.id.item_tv_1)).setText(row.getA_0());
        ((TextView) convertView.findViewById(R.id.item_tv_2)).setText(row.getD_1());
        ((TextView) convertView.findViewById(R.id.item_tv_3)).setText(row.getD_2());
        return convertView;
    }
}
