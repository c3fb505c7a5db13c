/*
 * Shows one of two kinds of saved records in item_fresh_inventorystart rows, chosen by the
 * constructor used: inventory summaries (FreshDatas) or report-loss entries (ReportLossCacheList).
 * Each constructor sets only one list. A null freshDatasList is what selects report-loss mode in
 * getCount, getItem and getView. Each bind fills the value fields and gives both the delete and
 * the state views the record's id as their tag, sending both to the single click listener. In
 * report-loss mode the bind also renames two labels and hides the fourth value's area.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.bean.respone.freshassistant.ReportLossCacheList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class FreshDataAdapter extends BaseAdapter {

    private Context context;
    private List<FreshDatas> freshDatasList;
    private List<ReportLossCacheList> reportLossList;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    /**
     * Inventory mode; reportLossList stays null.
     */
    public FreshDataAdapter(Context context, List<FreshDatas> freshDatasList, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        this.freshDatasList = freshDatasList;

        inflater = ((Activity) context).getLayoutInflater();
    }


    /**
     * Report-loss mode; the list comes first in the argument order, which is what selects this
     * overload. freshDatasList stays null.
     */
    public FreshDataAdapter(List<ReportLossCacheList> reportLossList, Context context, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        this.reportLossList = reportLossList;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null freshDatasList means report-loss mode, so the count comes from reportLossList,
        // which must then be non-null.
        if (freshDatasList == null) {
            return reportLossList.size();
        } else {
            return freshDatasList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (freshDatasList == null) {
            return reportLossList.get(position);
        }
        return freshDatasList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ClaimantViewHolder holder;
        // One of these two is filled for each call, depending on the mode; a null list entry
        // leaves both null and skips the bind.
        FreshDatas freshDatas = null;
        ReportLossCacheList reportLossCacheList = null;
        if (freshDatasList != null) {
            freshDatas = freshDatasList.get(position);
        } else {
            reportLossCacheList = reportLossList.get(position);
        }

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_fresh_inventorystart, null);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new ClaimantViewHolder();
            holder.timeTv = view.findViewById(R.id.time_tv);
            holder.nameTv = view.findViewById(R.id.name_tv);
            holder.valueTv = view.findViewById(R.id.value_tv);
            holder.nameTv1 = view.findViewById(R.id.name_tv_1);
            holder.valueTv1 = view.findViewById(R.id.value_tv_1);
            holder.nameTv2 = view.findViewById(R.id.name_tv_2);
            holder.valueTv2 = view.findViewById(R.id.value_tv_2);
            holder.nameTv3 = view.findViewById(R.id.name_tv_3);
            holder.valueTv3 = view.findViewById(R.id.value_tv_3);
            holder.stateTv = view.findViewById(R.id.state_tv);
            holder.deleteTv = view.findViewById(R.id.delete_tv);
            holder.areaRl3 = view.findViewById(R.id.area_rl3);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ClaimantViewHolder) view.getTag();
        }
        if (holder != null) {
            if (freshDatas != null) {
                holder.valueTv.setText(freshDatas.getGoodsCount());
                holder.valueTv1.setText(freshDatas.getBookSum());
                holder.valueTv2.setText(freshDatas.getActualSum());
                // The profit/loss sum string is parsed as a double, and its sign picks one of
                // three text colours: positive, negative or zero. For example "-12.5" takes the
                // second branch. A non-numeric string throws NumberFormatException here.
                if(Double.parseDouble(freshDatas.getPalAmountSum())>0){
                    holder.valueTv3.setTextColor(Color.parseColor("#fff33513"));
                }else if(Double.parseDouble(freshDatas.getPalAmountSum())<0){
                    holder.valueTv3.setTextColor(Color.parseColor("#ff06a630"));
                }else{
                    holder.valueTv3.setTextColor(Color.parseColor("#ff333333"));
                }
                holder.valueTv3.setText(freshDatas.getPalAmountSum());

                holder.timeTv.setText(freshDatas.getCreateTime());
                // The delete and state views share the listener and carry the same id tag, so the
                // listener has to tell them apart by the view itself.
                holder.deleteTv.setOnClickListener(clickListener);
                holder.deleteTv.setTag(freshDatas.getId());
                holder.stateTv.setTag(freshDatas.getId());
                holder.stateTv.setOnClickListener(clickListener);
            } else if (reportLossCacheList != null) {
                holder.valueTv.setText(reportLossCacheList.getSumGoods());
                holder.valueTv1.setText(reportLossCacheList.getSumPlAmount());
                holder.valueTv2.setText(reportLossCacheList.getSumPlMoney());
                // Report-loss records have no fourth value, so its value and label are blanked and
                // its area is hidden. The second and third labels are renamed for the report-loss
                // figures.
                holder.valueTv3.setText("");
                holder.nameTv3.setText("");
                holder.nameTv2.setText("报损金额");
                holder.nameTv1.setText("报损数量");
                // The state label is set only in this mode; in inventory mode it keeps the text
                // from the layout.
                holder.stateTv.setText("继续编辑");
                holder.areaRl3.setVisibility(View.GONE);
                // The modify time is shown here, where inventory mode shows the create time.
                holder.timeTv.setText(reportLossCacheList.getGmtModify());
                holder.deleteTv.setOnClickListener(clickListener);
                holder.deleteTv.setTag(reportLossCacheList.getId());
                holder.stateTv.setTag(reportLossCacheList.getId());
                holder.stateTv.setOnClickListener(clickListener);
            }

        }

        return view;
    }
}
