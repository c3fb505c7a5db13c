/*
 * Binds GoalManageData entries to fixed-height ListView rows showing a user name, a challenge
 * target and a challenge gross profit. Each row is inflated once and then recycled through a
 * ClaimantViewHolder stored as its tag. Values that are empty or exactly "0" are replaced with
 * "--" by orDash.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.goalmanage.GoalManageData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class GoalOtherAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<GoalManageData> items;

    public GoalOtherAdapter(Context context, List<GoalManageData> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity for this cast. The same context is kept to read the row
        // height resource in getView.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        ClaimantViewHolder holder;
        GoalManageData item = items.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goad_listother, null);
            // The row is inflated without a parent, so it has no layout params until this line.
            // Here it gets full width and the dp_45 height. getDimension returns pixels as a
            // float, and the int cast truncates the fraction.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_45)));
            holder = new ClaimantViewHolder();
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.kpiValueTv = convertView.findViewById(R.id.kpi_value_tv);
            holder.mauryPTv = convertView.findViewById(R.id.maury_p_tv);
            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }

        if (holder != null) {
            holder.nameTv.setText(item.getUserName());
            // kpiValueTv shows the challenge target and mauryPTv shows the challenge gross profit,
            // whatever their names suggest.
            holder.kpiValueTv.setText(orDash(item.getChallengeTarget()));
            holder.mauryPTv.setText(orDash(item.getChallengeGrossProfit()));
        }
        return convertView;
    }

    String orDash(String value) {
        // Null, "" or "0" gives "--", and any other text is returned unchanged.
        return TextUtils.isEmpty(value) || value.equals("0") ? "--" : value;
    }
}
