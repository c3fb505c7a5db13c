/*
 * Binds PtlDisplayList items to tag chips in a RecyclerView and draws a chip as selected when its
 * id is in selectedIds. Every chip carries the adapter's item mode as its plain tag and the item
 * id under R.id.tag1, so one shared click listener can tell which tag was tapped and in which
 * mode. In mode 0, each chip is also pinned to 100 by 30 dp.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {
    private List<PtlDisplayList> items;
    private View.OnClickListener clickListener;
    /**
     * Starts empty, so no chip is selected until setSelectedIds is called.
     */
    private List<String> selectedIds = new LinkedList<>();

	private int itemMode = 0;
    public TagAdapter(List<PtlDisplayList> items,View.OnClickListener clickListener,int itemMode) {
        this.items = items;
		this.itemMode = itemMode;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ritem_tag_rv, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagViewHolder) holder).bind(items.get(position),clickListener);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setSelectedIds(List<String> selectedIds) {
        // Only the reference is replaced and nothing is notified. The new selection shows once the
        // caller refreshes the adapter or the rows are bound again.
        this.selectedIds = selectedIds;
    }

    /**
     * The holder is a non-static inner class, which lets bind read the adapter's selectedIds and
     * itemMode.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView actionTv;
        public TagViewHolder(View itemView) {
            super(itemView);
            actionTv = (TextView) itemView.findViewById(R.id.action_tv);
        }

        public void bind(PtlDisplayList item,View.OnClickListener clickListener) {
            actionTv.setText(item.getName());

            // contains compares ids with equals, so an id must match a stored string exactly to
            // count as selected.
            if(selectedIds.contains(item.getId())){
                actionTv.setSelected(true);
                actionTv.setTextColor(Color.parseColor("#2181d2"));
            }else{
                actionTv.setSelected(false);
                actionTv.setTextColor(Color.parseColor("#666666"));
            }

            // the tag with id "-10086" gets a red style
            if(item.getId().equals("-10086")){
                Drawable goodDrawable = itemView.getResources().getDrawable(R.drawable.corners_gray_red);
                actionTv.setBackground(goodDrawable);
                actionTv.setTextColor(Color.parseColor("#f33513"));
            }else{
                Drawable goodDrawable = itemView.getResources().getDrawable(R.drawable.corners_gray_blue);
                actionTv.setBackground(goodDrawable);
            }

			actionTv.setTag(itemMode);
            actionTv.setTag(R.id.tag1, item.getId());
            actionTv.setOnClickListener(clickListener);
			// In any other mode, the chip keeps the size given by the item layout.
			if (itemMode == 0) {
				actionTv.setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtil.dp2px(100F), DensityUtil.dp2px(30F)));
			}
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the RecyclerView only reuses a holder for the
        // same position.
        return position;
    }
}
