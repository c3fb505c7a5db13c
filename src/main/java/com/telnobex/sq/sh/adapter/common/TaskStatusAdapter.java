package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.List;

/**
 * Single-choice list of task statuses in the task filter window. Each row shows its node's name
 * and carries its Integer position as tag; a click goes to the given listener, which sets
 * selectedPosition and redraws the rows. -1 means no status is picked.
 */
public class TaskStatusAdapter extends RecyclerView.Adapter<TaskStatusAdapter.StatusViewHolder> {
    public int selectedPosition = -1;
    private final View.OnClickListener clickListener;
    private final List<TreeNode> statusList;

    public TaskStatusAdapter(View.OnClickListener clickListener, List<TreeNode> statusList) {
        this.clickListener = clickListener;
        this.statusList = statusList;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_task_status, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        holder.statusText.setText(statusList.get(position).getName());
        boolean selected = position == selectedPosition;
        holder.statusText.setSelected(selected);
        holder.statusText.setTextColor(Color.parseColor(selected ? "#ff0B95DE" : "#ff666666"));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;

        public StatusViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.status_tv);
        }
    }
}
