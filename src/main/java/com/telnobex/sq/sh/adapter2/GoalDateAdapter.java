/*
 * Binds a list of TargetList entries to ListView rows, one row per entry. Each row shows a date
 * label, a target value and percentage, and a challenge value and percentage. The mode field picks
 * the date label: 0 shows the day string and any other value shows the month string. Views are
 * recycled through a ClaimantViewHolder kept as the row's tag, and zero or empty values are shown
 * as "--".
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.goalmanage.TargetList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class GoalDateAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TargetList> targets;
    private int mode;

    public GoalDateAdapter(Context context, List<TargetList> targets, int mode) {
        this.context = context;
        this.targets = targets;
        this.mode = mode;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException when the adapter is built.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list requests no positions, and getItem and getView
        // need no null check of their own.
        return targets == null ? 0 : targets.size();
    }

    @Override
    public Object getItem(int position) {
        return targets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClaimantViewHolder holder;
        TargetList target = targets.get(position);

        if (convertView == null) {
            // With a null parent, the layout_* attributes on the root of item_goad_date are not
            // applied to the row.
            convertView = inflater.inflate(R.layout.item_goad_date, null);
            holder = new ClaimantViewHolder();
            holder.dateTv = convertView.findViewById(R.id.date_tv);
            holder.kpiValueTv = convertView.findViewById(R.id.kpi_value_tv);
            holder.kpiPTv = convertView.findViewById(R.id.kpi_p_tv);
            holder.challengePTv = convertView.findViewById(R.id.challenge_p_tv);
            holder.challengeValueTv = convertView.findViewById(R.id.challenge_value_tv);
            // The holder is stored as the tag so that a recycled convertView skips the
            // findViewById calls and takes the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }

        if (holder != null) {
            if (mode == 0) {
                holder.dateTv.setText(target.getDayStr());
            } else {
                holder.dateTv.setText(target.getMonthStr());
            }
            holder.kpiPTv.setText(formatPercent(target.getTargetPerc()) + "");
            holder.kpiValueTv.setText(formatText(target.getTargetStr()));
            holder.challengeValueTv.setText(formatText(target.getChallengeTargetStr()));
            holder.challengePTv.setText(formatPercent(target.getChallengeTargetPerc()) + "");
        }
        return convertView;
    }

    String formatText(String value) {
        // Null, "" and "0" become "--", and "12" stays "12". Only the exact text "0" counts as
        // zero, so "0.0" is shown as it is.
        return TextUtils.isEmpty(value) || value.equals("0") ? "--" : value;
    }

    String formatPercent(String value) {
        // "45" becomes "45%", while null, "" or "0" become "--" with no percent sign.
        return TextUtils.isEmpty(value) || value.equals("0") ? "--" : value + "%";
    }
}
