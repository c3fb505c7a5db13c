/*
 * Shows per-shop sales rows with seven values: shop name, sales quantity, sales value, average
 * price, gross profit rate, customer count and average spend per customer. Each numeric string is
 * parsed and reformatted. Nulls show fixed zero text, and unparseable values fall back to zero.
 * Rows are reused through a SaleViewHolder and striped by parity.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.branchshopsaleinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.SaleViewHolder;

import java.util.List;

public class SaleAdapter extends BaseAdapter {
    private Context context;

    private List<Data> items;
    private LayoutInflater inflater;


    public SaleAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity, since its inflater is taken; any other context throws
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SaleViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.branchshopsellitem, null);
            // Every row is full width with a fixed dp_36 height, set explicitly because inflation
            // had no parent.
            int itemHeight = (int) convertView.getResources().getDimension(R.dimen.dp_36);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            convertView.setLayoutParams(params);
            holder = new SaleViewHolder();
            holder.shopName = (TextView) convertView.findViewById(R.id.txtvShopName);
            holder.saleCount = (TextView) convertView.findViewById(R.id.txtvSaleCount);
            holder.sales = (TextView) convertView.findViewById(R.id.txtvSales);
            holder.avgPrice = (TextView) convertView.findViewById(R.id.txtvAvgPrice);
            holder.profitRate = (TextView) convertView.findViewById(R.id.txtvProfitRate);
            holder.avgCustomCost = (TextView) convertView.findViewById(R.id.txtvAvgCustomCost);
            holder.customCount = (TextView) convertView.findViewById(R.id.txtvCustomCount);
            convertView.setTag(holder);

        } else {
            holder = (SaleViewHolder) convertView.getTag();
        }
        if (holder != null) {
            //设置显示的值
            Data data = items.get(position);
            String shopname = data.getShopName();
            // A null shop name shows as empty text instead of keeping a recycled row's value.
            holder.shopName.setText(shopname == null ? "" : shopname);

            // 销售数量
            String saleCount = data.getSaleQty();
            // A null quantity shows "0.00", which matches the two-decimal format of parsed
            // quantities.
            if (saleCount == null) {
                holder.saleCount.setText("0.00");
            } else {
                float saleCnt = 0f;
                try {
                    saleCnt = Float.parseFloat(saleCount);
                } catch (NumberFormatException exception) {}
                holder.saleCount.setText(String.format("%.2f", saleCnt));
            }

            // 销售额
            String sales = data.getSaleValue();
            if (sales == null) {
                holder.sales.setText("0.00");
            } else {
                float sl = 0f;
                try {
                    // Parse failure keeps sl at 0f, so a malformed sales value shows "0.00".
                    sl = Float.parseFloat(sales);
                } catch (NumberFormatException exception) {}

                holder.sales.setText(String.format("%.2f", sl));
            }

            // 平均售价
            String avgPrice = data.getAvgPrice();
            if (avgPrice == null) {
                holder.avgPrice.setText("0.00");
            } else {
                float avgPr = 0f;
                try {
                    avgPr = Float.parseFloat(avgPrice);
                } catch (NumberFormatException exception) {}

                holder.avgPrice.setText(String.format("%.2f", avgPr));
            }

            // 毛利率
            String profitRate = data.getProfitRate();
            if (profitRate == null) {
                // The null text has two decimals, but a parsed zero formats as "0.0%".
                holder.profitRate.setText("0.00%");
            } else {
                float prfRate = 0f;
                try {
                    prfRate = Float.parseFloat(profitRate);
                } catch (NumberFormatException exception) {}

                // The rate is a fraction scaled to a percent with one decimal, so "0.256" becomes
                // 25.6 and displays "25.6%".
                holder.profitRate.setText(String.format("%.1f", prfRate * 100) + "%");
            }

            // 客数
            String customCount = data.getSheetQty();
            if (customCount == null) {
                holder.customCount.setText("0");
            } else {
                int cnt = 0;
                try {
                    // Integer.parseInt accepts only whole-number text, so "12" shows "12" but
                    // "12.0" throws and shows "0".
                    cnt = Integer.parseInt(customCount);
                } catch (NumberFormatException exception) {}

                holder.customCount.setText("" + cnt);
            }

            // 平均客单价
            String acustomCost = data.getAvsQty();
            // The getAvsQty value feeds the average spend per customer column, with "0.00" when it
            // is null.
            if (acustomCost == null) {
                holder.avgCustomCost.setText("0.00");
            } else {
                float acstCost = 0f;
                try {
                    acstCost = Float.parseFloat(acustomCost);
                } catch (NumberFormatException exception) {}

                // The parsed value is shown with two decimals; for example, "45.6" becomes
                // "45.60".
                holder.avgCustomCost.setText(String.format("%.2f", acstCost));
            }
        }


        // Odd positions get the gray stripe and even positions get -1 (opaque white), so recycled
        // rows always take the color of their new position.
        int pos = position % 2;
        int res = 0;
        if (0 != pos) {
            res = convertView.getResources().getColor(R.color.excelShop_Gray);
            convertView.setBackgroundColor(res);
        } else {
            res = -1;
            convertView.setBackgroundColor(res);
        }
        return convertView;
    }
}
