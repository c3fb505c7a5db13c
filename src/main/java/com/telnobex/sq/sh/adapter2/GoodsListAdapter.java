/*
 * Shows goods groups read-only in a RecyclerView, capped at maxCount rows. Each row shows a
 * numbered group label and disabled fields for barcode, price, name and sales. It also shows a
 * target-sales note when one exists. onBindViewHolder passes each item and its position to
 * GoodsViewHolder.bind, which fills every field on each call.
 */
package com.telnobex.sq.sh.adapter2;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Upper bound on the number of rows shown; getItemCount never returns more than this.
     */
    private int maxCount = 15;
    private View.OnClickListener clickListener;
    protected List<GoodsList> goodsList;

    public GoodsListAdapter(View.OnClickListener clickListener, List<GoodsList> goodsList) {
        this.goodsList = goodsList;
        this.clickListener = clickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new GoodsViewHolder(inflater.inflate(R.layout.ritem_display_create, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder vh = (GoodsViewHolder) holder;
        // The click listener is passed to each bind, though bind does not attach it to any view.
        vh.bind(goodsList.get(position), clickListener, position);
    }


    @Override
    public int getItemCount() {
        if (null == goodsList) {
            return 0;
        }
        // show at most maxCount items
        return maxCount > goodsList.size() - 1 ? goodsList.size() : maxCount;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public EditText priceEt;
        public EditText nameEt;
        public EditText barcodeEt;
        public TextView showTv;
        public TextView deleteTv;
        public ImageView scanImg;
        public EditText salesEt;
        public TextView salesShowTv;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            priceEt = itemView.findViewById(R.id.goods_pay);
            nameEt = itemView.findViewById(R.id.goods_name);
            barcodeEt = itemView.findViewById(R.id.code_et);
            showTv = itemView.findViewById(R.id.good_show_tv);
            deleteTv = itemView.findViewById(R.id.good_delete_tv);
            salesEt = itemView.findViewById(R.id.goods_sales);
            salesShowTv = itemView.findViewById(R.id.goods_sales_shows);
            scanImg = itemView.findViewById(R.id.code_scan_img);
        }

        public void bind(GoodsList goodsList, View.OnClickListener clickListener, final int position) {
            // The label counts from 1, so position 0 reads as group 1.
            showTv.setText("第" + (position + 1) + "组");

            // The scan and delete controls are hidden and every field is disabled, which makes the
            // row display-only. The right padding is converted from 15dp to pixels with
            // DensityUtil.
            scanImg.setVisibility(View.GONE);
            deleteTv.setVisibility(View.GONE);
            barcodeEt.setEnabled(false);
            barcodeEt.setPadding(0, 0, DensityUtil.dp2px(15), 0);
            priceEt.setEnabled(false);
            salesEt.setEnabled(false);
            nameEt.setEnabled(false);
            // Each field is given a value on both branches, so a reused holder never keeps text
            // from an earlier bind.
            if (!TextUtils.isEmpty(goodsList.getBarcode())) {
                barcodeEt.setText(goodsList.getBarcode());
            } else {
                barcodeEt.setText("");
            }

            if (!TextUtils.isEmpty(goodsList.getPrice())) {
                priceEt.setText(goodsList.getPrice());
            } else {
                priceEt.setText("");
            }

            if (!TextUtils.isEmpty(goodsList.getGoodsName())) {
                nameEt.setText(goodsList.getGoodsName());
            } else {
                nameEt.setText("");
            }

            // A missing sales number shows "--" instead of an empty field.
            if (!TextUtils.isEmpty(goodsList.getSaleNum())) {
                salesEt.setText(goodsList.getSaleNum());
            } else {
                salesEt.setText("--");
            }

            // The target-sales note appears only when a quota is present; otherwise it is hidden
            // and cleared.
            if (!TextUtils.isEmpty(goodsList.getSaleQuota())) {
                salesShowTv.setVisibility(View.VISIBLE);
                salesShowTv.setText("(目标销售￥" + goodsList.getSaleQuota() + ")");
            } else {
                salesShowTv.setVisibility(View.GONE);
                salesShowTv.setText("");
            }

        }
    }
}
