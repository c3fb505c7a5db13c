/*
 * Shows goal names in a list where one position is drawn as selected. The adapter keeps the
 * selected index and hands it to GoalViewHolder on every bind, which recolors the label and shows
 * or hides the selection marker. All rows share one click listener, and each row's position is
 * stored as its view tag so the listener can tell which item was tapped. Changing the selection
 * goes through setSelectedPosition, which only stores the index, so the list must be refreshed
 * separately before the change shows.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * Description : 目标
 */
public class GoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;
    private View.OnClickListener listener;
    private int margin;
    /**
     * Starts at 0, so the first item appears selected until changed. An index outside the list
     * leaves every row unselected.
     */
    int selectedPosition = 0;

    public GoalAdapter(View.OnClickListener listener, List<String> items, int margin) {
        this.listener = listener;
        this.items = items;
        this.margin = margin;
    }

    /**
     * Only stores the index and triggers no redraw, so rows keep their old look until they are
     * bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new GoalViewHolder(inflater.inflate(R.layout.ritem_item_goal, parent, false), listener, margin);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a GoalViewHolder, so this check always
        // passes here.
        if (holder instanceof GoalViewHolder) {
            ((GoalViewHolder) holder).bind(position, selectedPosition, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds one goal cell, fixes its width at creation time and keeps a reference to the shared
     * click listener.
     */
    public static class GoalViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View selectView;
        public TextView nameText;
        View.OnClickListener listener;

        public GoalViewHolder(View rootView, View.OnClickListener listener, int margin) {
            super(rootView);
            this.rootView = rootView;
            this.listener = listener;
            // three items share the screen width minus the margin
            int width = this.rootView.getContext().getResources().getDisplayMetrics().widthPixels - margin;
            // For example, on a 1080px-wide screen with a margin of 60, each cell is (1080 - 60) /
            // 3 = 340px wide. Integer division drops any remainder.
            this.rootView.setLayoutParams(new ViewGroup.LayoutParams(width / 3, ViewGroup.LayoutParams.MATCH_PARENT));
            nameText = (TextView) rootView.findViewById(R.id.item_item_txtv);
            selectView = rootView.findViewById(R.id.select_view);
        }

        public void bind(int position, int selectPosition, String item) {
            // The tag is set again on every bind because recycled views move to new positions.
            rootView.setTag(position);
            rootView.setOnClickListener(listener);
            // Unselected cells get the light text color and a gone marker, while the selected cell
            // gets white text and a visible marker. Both branches set both properties, so a
            // recycled view never keeps the previous state.
            if (position != selectPosition) {
                nameText.setTextColor(Color.parseColor("#8CC8FA"));
                selectView.setVisibility(View.GONE);
            } else {
                nameText.setTextColor(Color.WHITE);
                selectView.setVisibility(View.VISIBLE);
            }
            nameText.setText(item);
        }

    }

}
