/*
 * Shows each child task as a numbered line of its decoded contents, plus the assigned person with
 * a head count when more than one is assigned. The caller's ChildList list is used by reference.
 * Each row caches its two text views in a TaskProgressHolder tag, so a recycled row only rebinds
 * text.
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
import android.widget.TextView;

import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;

import java.util.List;

public class TaskChildAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ChildList> childList;

    public TaskChildAdapter(Context context, List<ChildList> childList) {
        this.context = context;
        this.childList = childList;
        // The context must be an Activity for the inflater cast.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return childList == null ? 0 : childList.size();
    }

    @Override
    public Object getItem(int position) {
        return childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 页面
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskchild_item, null);
            // Rows fill the width and wrap their height, so long contents spread over more lines
            // instead of being cut off.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(layoutParams);

            TaskProgressHolder holder = new TaskProgressHolder();
            holder.taskName = (TextView)convertView.findViewById(R.id.task_name_tv);
            holder.taskAct = (TextView)convertView.findViewById(R.id.task_act_tv);
            convertView.setTag(holder);
        }

        TaskProgressHolder holder = (TaskProgressHolder) convertView.getTag();
        if (holder != null) {
            // With point name A and apptocount 3, the label reads A等3人, meaning A and 3 people in
            // total. A count of 1 or less shows only the name.
            if (childList.get(position).getApptocount() > 1) {
                holder.taskAct.setText(childList.get(position).getPointName()+ "等" + childList.get(position).getApptocount() + "人");
            } else {
                holder.taskAct.setText(childList.get(position).getPointName());
            }
            holder.taskAct.setTextColor(Color.parseColor("#999999"));
            // Numbering is one-based: position 0 shows 子任务1 (subtask 1). The contents pass through
            // SysUtils.decodeUrl before display.
            holder.taskName.setText("子任务" + (position+1) + ":" + SysUtils.decodeUrl(childList.get(position).getContents()));
        }
        return convertView;
    }
}
