/*
 * Shows a task's participants in a ListView as fixed-height rows, each with the user's name.
 * getView inflates a row once, sets its height to 50dp and keeps its views in a TaskProgressHolder
 * stored as the row tag. Later calls reuse that holder and only re-fill the name.
 */
package com.telnobex.sq.sh.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class TaskProgressAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RenderList> renderList;

    /**
     * The inflater is supplied by the caller instead of being taken from the context.
     */
    public TaskProgressAdapter(Context context, LayoutInflater inflater, List<RenderList> renderList) {
        this.context = context;
        this.inflater = inflater;
        this.renderList = renderList;
    }

    @Override
    public int getCount() {
        return renderList.size();
    }

    @Override
    public Object getItem(int i) {
        return renderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskProgressHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_taskprogress_item, null);
            // Rows get a fixed height of 50dp converted to pixels, while the width matches the
            // list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(50)));
            holder = new TaskProgressHolder();
            holder.userNameTv = convertView.findViewById(R.id.user_name_tv);
            holder.timeEndTv = convertView.findViewById(R.id.time_end_tv);
            holder.hurryProgressRl = convertView.findViewById(R.id.hurry_progress_rl);
            holder.progressTv = convertView.findViewById(R.id.progress_tv);
            holder.manStateTv = convertView.findViewById(R.id.man_state_tv);

            convertView.setTag(holder);
        } else {
            holder = (TaskProgressHolder) convertView.getTag();
        }

        if (holder != null) {
            // Only the name is filled from the data. The colour is reset and the state and
            // end-time views are hidden on every bind, so recycled rows all look the same.
            holder.userNameTv.setText(renderList.get(position).getUserName());

            holder.userNameTv.setTextColor(Color.parseColor("#333333"));
            holder.manStateTv.setVisibility(View.GONE);
            holder.timeEndTv.setVisibility(View.GONE);
        }
        return convertView;
    }
}
