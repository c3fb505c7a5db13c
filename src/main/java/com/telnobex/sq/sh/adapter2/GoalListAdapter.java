/*
 * Binds ListNext entries to ListView rows showing a category name and three amounts: target,
 * challenge target and challenge gross profit. Each amount is paired with its percentage. Amounts
 * go through formatNumber, which groups thousands, and percentages go through wrapInParens, which
 * puts them in parentheses or hides them. The ClaimantViewHolder fields are used by position, not
 * by name: kpiPTv receives the formatted target amount and kpiValueTv receives the bracketed
 * target percentage. The challenge target and challenge gross profit views follow the same
 * pattern.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.goalmanage.ListNext;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class GoalListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ListNext> items;

    public GoalListAdapter(Context context, List<ListNext> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity, or this cast throws ClassCastException.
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
        ListNext item = items.get(position);

        if (convertView == null) {
            // With no parent given, the root layout attributes of item_goad_list are not applied
            // to the row.
            convertView = inflater.inflate(R.layout.item_goad_list, null);
            holder = new ClaimantViewHolder();
            holder.cateTv = convertView.findViewById(R.id.cate_tv);
            holder.kpiPTv = convertView.findViewById(R.id.kpi_p_tv);
            holder.kpiValueTv = convertView.findViewById(R.id.kpi_value_tv);
            holder.sumMoreTv = convertView.findViewById(R.id.sum_more_tv);
            holder.mauryPTv = convertView.findViewById(R.id.maury_p_tv);
            holder.mauryValueTv = convertView.findViewById(R.id.maury_value_tv);
            holder.challengePTv = convertView.findViewById(R.id.challenge_p_tv);
            holder.challengeValueTv = convertView.findViewById(R.id.challenge_value_tv);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored by setTag, so the views are not looked up
            // again.
            holder = (ClaimantViewHolder) convertView.getTag();
        }

        if (holder != null) {
            holder.kpiPTv.setText(formatNumber(item.getTarget()) + "");
            holder.kpiValueTv.setText(wrapInParens(item.getTargetPerCent()));
            holder.mauryPTv.setText(formatNumber(item.getChallengeTarget()) + "");
            holder.mauryValueTv.setText(wrapInParens(item.getChallengeTargetPerCent()));
            holder.challengePTv.setText(formatNumber(item.getChallengeGrossProfit()) + "");
            holder.challengeValueTv.setText(wrapInParens(item.getChallengeGrossProfitPerCent()));
            holder.cateTv.setText(item.getCategoryName() + "");
        }
        return convertView;
    }

    String formatNumber(String value) {
        // Null, "" and the exact text "0" show as "--" and are not parsed.
        if (TextUtils.isEmpty(value) || value.equals("0")) {
            return "--";
        } else {
            // The pattern ",###" groups thousands and shows no fraction digits. For example,
            // "1234567.8" is parsed to 1234567.8 and printed as "1,234,568". The separator follows
            // the default locale. Text that is not numeric makes parseDouble throw
            // NumberFormatException.
            DecimalFormat df = new DecimalFormat(",###");
            return df.format(Double.parseDouble(value));
        }
    }

    String wrapInParens(String value) {
        // "12%" becomes "(12%)". Null, "", "0" and "0%" give an empty string, so the view shows
        // nothing.
        return (TextUtils.isEmpty(value) || value.equals("0") || value.equals("0%")) ? "" : "(" + value + ")";
    }
}
