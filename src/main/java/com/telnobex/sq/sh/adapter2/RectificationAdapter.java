/*
 * A BaseAdapter over CruiseList for a ListView, using the ViewHolder pattern. A ChooseHolder built
 * on first inflation is kept as the row's tag, so recycled rows skip the findViewById lookups.
 * Every bind resets all five texts, and it sets the state label's text, colour and background
 * together.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;

import java.util.List;

/**
 * One row per rectification task: shop and time range, category, sheet, creator and creation
 * time, and whether the task is still open. getItem hands back the CruiseList of the row.
 */
public class RectificationAdapter extends BaseAdapter {

    private List<CruiseList> tasks;
    private LayoutInflater inflater;

    public RectificationAdapter(Context context, List<CruiseList> tasks) {
        this.tasks = tasks;
        // The context has to be an Activity for this cast to succeed.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null task list gives zero rows.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseHolder holder;
        // A new view gets its holder filled once here, and a recycled view gives back the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_visit_report, parent, false);
            holder = new ChooseHolder();
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.cateTv = convertView.findViewById(R.id.cate_tv);
            holder.dscTv = convertView.findViewById(R.id.dsc_tv);
            holder.moreDscTv = convertView.findViewById(R.id.more_dsc_tv);
            holder.stateTv = convertView.findViewById(R.id.state_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChooseHolder) convertView.getTag();
        }
        CruiseList task = tasks.get(position);
        holder.nameTv.setText(task.getShopName() + "  " + task.getTimeRange());
        holder.cateTv.setText(task.getCategoryName());
        holder.dscTv.setText(task.getSheetName());
        // A missing creation time is shown as an empty string rather than "null".
        String created = task.getGmtCreate() == null ? "" : task.getGmtCreate();
        // The time is cut to at most 16 characters: a 19-character value keeps its first 16, and a
        // value of 16 or fewer is shown whole.
        holder.moreDscTv.setText(task.getUserName() + "  " + (created.length() > 16 ? created.substring(0, 16) : created));
        // Any positive count marks the task as rectified in grey, and zero or a negative count
        // marks it as pending in orange. Both branches set all three properties, so a recycled row
        // never keeps the other state's look.
        if (task.getCorrectionImplItem() > 0) {
            holder.stateTv.setText("已整改");
            holder.stateTv.setTextColor(Color.parseColor("#999999"));
            holder.stateTv.setBackgroundResource(R.drawable.strock_bg_gray);
        } else {
            holder.stateTv.setText("待整改");
            holder.stateTv.setTextColor(Color.parseColor("#FE7C5C"));
            holder.stateTv.setBackgroundResource(R.drawable.strock_bg_orange);
        }
        return convertView;
    }
}
