/*
 * Shows a list of FreshClaimantList items in a RecyclerView, one row per item, using a landscape
 * or portrait row layout chosen once at construction. Each bound row carries its data item as the
 * view tag and shares one click listener, so the listener reads the item back with getTag(). The
 * adapter keeps the list it was given rather than a copy, so changes to it show after the usual
 * notify calls.
 */
package com.telnobex.sq.sh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;

import java.util.List;

public class FreshClaimantAdapter extends RecyclerView.Adapter {

    /**
     * View type that selects the goods row layout; getItemViewType returns the same value, 1, for
     * every position.
     */
    private int itemViewType = 1;
    List<FreshClaimantList> claimantList;
    View.OnClickListener clickListener;
    private boolean landscape = false;
    /**
     * The holder created most recently by onCreateViewHolder, not the one bound most recently; it
     * stays null until the first row is created.
     */
    public GoodsViewHolder currentHolder;

    public FreshClaimantAdapter(List<FreshClaimantList> claimantList, View.OnClickListener click) {
        this(claimantList, click, false);
    }

    public FreshClaimantAdapter(List<FreshClaimantList> claimantList, View.OnClickListener click, boolean isLandscape) {
        this.claimantList = claimantList;
        this.clickListener = click;
        this.landscape = isLandscape;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every position reports type 1, so this branch is taken for each row; the empty layout
        // below is built only for any other type value.
        if (viewType == itemViewType) {
            if (landscape)
                currentHolder = new GoodsViewHolder(inflater.inflate(R.layout.ritem_itemgoods_land, parent, false));
            else
                currentHolder = new GoodsViewHolder(inflater.inflate(R.layout.ritem_itemgoods, parent, false));
            return currentHolder;
        } else
            return new RecyclerHolder(inflater.inflate(R.layout.empty, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check lets the empty-layout holder pass through without binding.
        if (holder instanceof FreshClaimantAdapter.GoodsViewHolder)
            ((FreshClaimantAdapter.GoodsViewHolder) holder).bindData(claimantList.get(position));

    }

    @Override
    public int getItemCount() {
        return claimantList.size();
    }

    /**
     * Fixed at 1 so that it always matches itemViewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView valueView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtvItemName);
            valueView = itemView.findViewById(R.id.txtvItemvalue);
        }

        public void bindData(FreshClaimantList data) {
            // The listener and tag are set again on every bind because RecyclerView reuses holders
            // for different positions.
            itemView.setOnClickListener(clickListener);
            itemView.setTag(data);
            //name, value, tag
            nameView.setText(data.getGoodsId());
            // The name view receives goodsId, and this view receives goodsName.
            valueView.setText(data.getgoodsName());
        }

    }
}
