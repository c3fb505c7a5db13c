/*
 * Shows tasks by name and marks with a check image the one whose id equals the selectedId given at
 * construction. No method here changes the selection after construction. Rows are 40dp high and
 * cache their views in a TaskProgressHolder tag.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class TaskListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TaskData> tasks;
    /**
     * May be null. A null or unmatched id leaves every check image hidden.
     */
    private String selectedId = "";

    public TaskListAdapter(Context context, List<TaskData> tasks, String selectedId) {
        this.context = context;
        this.tasks = tasks;
        this.selectedId = selectedId;
        // The context must be an Activity for this cast.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 页面
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskwin_item, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40));
            convertView.setLayoutParams(layoutParams);

            TaskProgressHolder holder = new TaskProgressHolder();
            holder.taskContent = (TextView) convertView.findViewById(R.id.task_content);
            holder.selImage = (ImageView) convertView.findViewById(R.id.task_sel_img);
            convertView.setTag(holder);
        }

        TaskProgressHolder holder = (TaskProgressHolder) convertView.getTag();
        if (holder != null) {
            // The id is compared with equals. Both visibilities are set on every bind so that a
            // recycled row loses a stale check mark.
            if (selectedId != null && selectedId.equals(tasks.get(position).getId())) {
                holder.selImage.setVisibility(View.VISIBLE);
            } else {
                holder.selImage.setVisibility(View.GONE);
            }
            // Padding of 10dp on the left and 20dp on the right is reapplied on every bind.
            convertView.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(20), 0);
            holder.taskContent.setText(tasks.get(position).getName());
        }
        return convertView;
    }
}
