/*
 * Shows a numbered list of goods in a RecyclerView, built from MarketData or MarketList items
 * depending on which constructor is used. Each constructor sets only one of dataList and
 * marketList. getItemCount and onBindViewHolder check dataList first and fall back to marketList,
 * each routing to the matching bind overload. Every row stores its item as the tag of its delete
 * icon, and the shared touch listener is attached to that icon.
 */
package com.telnobex.sq.sh.adapter2;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;

import java.util.List;

public class MarketGoodsAdapter3 extends RecyclerView.Adapter {
    private List<MarketData> dataList;
    private List<MarketList> marketList;
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;

    /**
     * Uses MarketData items; marketList stays null.
     */
    public MarketGoodsAdapter3(List<MarketData> marketGoods, View.OnClickListener clickListener, View.OnTouchListener touchListener) {
        this.dataList = marketGoods;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
    }

    /**
     * Uses MarketList items. Both list types erase to List, so the parameter order must differ
     * from the other constructor for the two to coexist.
     */
    public MarketGoodsAdapter3(View.OnClickListener clickListener, List<MarketList> marketLists, View.OnTouchListener touchListener) {
        this.marketList= marketLists;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new GoodsViewHolder(inflater.inflate(R.layout.item_list_good_create, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (dataList != null)
            ((GoodsViewHolder) holder).bind(dataList.get(position), touchListener, position);
        else {
            ((GoodsViewHolder) holder).bind(marketList.get(position), touchListener, position);
        }
    }


    @Override
    public int getItemCount() {
        if (dataList == null) {
            return marketList.size();
        } else {
            return dataList.size();
        }
    }

    private String nullToEmpty(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        else
            return str;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position it was built for.
        return position;
    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView codeText;
        public TextView numText;
        public ImageView deleteIcon;
        public TextView goodsNameText;
        public TextView specText;
        public TextView unitText;

        public GoodsViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.layout_content);
            codeText = (TextView) view.findViewById(R.id.code_tv);
            numText = (TextView) view.findViewById(R.id.num_tv);
            deleteIcon = (ImageView) view.findViewById(R.id.tv_delete);
            goodsNameText = (TextView) view.findViewById(R.id.goods_name_tv);
            specText = (TextView) view.findViewById(R.id.spec_tv);
            unitText = (TextView) view.findViewById(R.id.unit_tv);
            // Content area spans the full screen width
            container.getLayoutParams().width = view.getResources().getDisplayMetrics().widthPixels;
        }

        public void bind(final MarketList item, final View.OnTouchListener touchListener, final int position) {

            // Numbering is one-based: position 0 shows "1".
            numText.setText(position + 1 + "");
            unitText.setText("单位 " + nullToEmpty(item.getUnitName()));
            // The spec label appears only when there is a value. An empty spec clears the text so
            // a recycled row shows none.
            if (!TextUtils.isEmpty(item.getSpec()))
                specText.setText("规格 " + nullToEmpty(item.getSpec()));
            else
                specText.setText("");
            if (!TextUtils.isEmpty(item.getBarCode()))
                codeText.setText(item.getBarCode());
            else
                codeText.setText("");

            goodsNameText.setText(item.getGoodsName());

            deleteIcon.setTag(item);
            deleteIcon.setOnTouchListener(touchListener);
        }


        public void bind(final MarketData item, final View.OnTouchListener touchListener, final int position) {

            numText.setText(position + 1 + "");
            unitText.setText("单位 " + nullToEmpty(item.getUnit()));
            // Spec falls back to specifications when spec is null or empty; if both are empty only
            // the label remains.
            if (TextUtils.isEmpty(item.getSpec()))
                specText.setText("规格 " + nullToEmpty(item.getSpecifications()));
            else
                specText.setText("规格 " + nullToEmpty(item.getSpec()));

            // The barcode comes from getBarCode when it is non-empty and from getBarcode
            // otherwise.
            if (TextUtils.isEmpty(item.getBarCode()))
                codeText.setText(item.getBarcode());
            else
                codeText.setText(item.getBarCode());

            goodsNameText.setText(item.getGoodsName());

            // The item tag and touch listener are set on every bind, so a recycled row's delete
            // icon always refers to its current item.
            deleteIcon.setTag(item);
            deleteIcon.setOnTouchListener(touchListener);
        }

    }

}
