/*
 * Lists searchable goods in a RecyclerView, each row with barcode, unit, spec, name and a
 * checkbox. Rows are capped at maxCount. The select-all flag, each item's own selection and the
 * selectedIds list together decide the checkbox state in a fixed order. Each checkbox carries its
 * MarketData as a tag, so the shared click listener knows which goods was tapped.
 */
package com.telnobex.sq.sh.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.sh.R;

import java.util.List;

public class MarketDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int maxCount = 15;
    private View.OnClickListener clickListener;
    private List<MarketData> marketDataList;
    /**
     * Default checkbox highlight for rows whose item has no selection of its own.
     */
    private boolean selectAll = false;
    /**
     * Ids of goods that cannot be picked in this list; their rows get a disabled checkbox. May be
     * null.
     */
    protected List<String> selectedIds;

    public MarketDataAdapter(List<MarketData> marketDataList, View.OnClickListener clickListener, List<String> selectedIds) {
        this.marketDataList = marketDataList;
        this.selectedIds = selectedIds;
        this.clickListener = clickListener;
    }

    public void setMaxCount(int count) {
        // Changes the row cap; RecyclerView uses it only once it asks for the count again.
        maxCount = count;
    }

    public void setSelectAll(boolean selectAll) {
        // Read only in bind, so it reaches rows as they are next bound.
        this.selectAll = selectAll;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MarketViewHolder(inflater.inflate(R.layout.list_good_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketViewHolder vh = (MarketViewHolder) holder;
        vh.bind(marketDataList.get(position), clickListener, position);
    }


    @Override
    public int getItemCount() {
        if (null == marketDataList) {
            return 0;
        }
        // show at most maxCount items
        return maxCount > marketDataList.size() - 1 ? marketDataList.size() : maxCount;
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class MarketViewHolder extends RecyclerView.ViewHolder {
        public TextView numTv, nameTv, unitTv, specTv;
        public CheckBox checkBox;

        public MarketViewHolder(View itemView) {
            super(itemView);
            numTv = itemView.findViewById(R.id.document_num_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            checkBox = itemView.findViewById(R.id.check_right);
            unitTv = itemView.findViewById(R.id.document_unit_tv);
            specTv = itemView.findViewById(R.id.document_spec_tv);
        }

        public void bind(MarketData marketData, View.OnClickListener clickListener, final int position) {

            numTv.setText("条码:" + marketData.getBarcode());
            unitTv.setText("单位:" + marketData.getUnit());
            specTv.setText("规格:" + marketData.getSpecifications());
            nameTv.setText(marketData.getGoodsName());
            // The select-all flag sets the highlight first. An item's own non-null selection then
            // overrides both checked and highlight state. When the item has no selection, it is
            // unchecked but keeps the select-all highlight.
            checkBox.setSelected(selectAll);
            if (marketData.getSetSelect() != null) {
                checkBox.setChecked(marketData.getSetSelect());
                checkBox.setSelected(marketData.getSetSelect());
            } else {
                checkBox.setChecked(false);
            }

            // goods already chosen elsewhere cannot be picked again
            if (null != selectedIds && selectedIds.contains(marketData.getGoodsId())) {
                checkBox.setSelected(false);
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
            }

            // The tag is reset on every bind, so a tap always reports the item currently shown in
            // the row.
            checkBox.setTag(marketData);
            checkBox.setOnClickListener(clickListener);


        }

    }
}
