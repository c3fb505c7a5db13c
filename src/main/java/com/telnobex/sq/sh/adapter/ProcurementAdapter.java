/*
 * Shows per-shop procurement rows: date, shop name, purchase count and price, recent average
 * sales, current stock and estimated stock days. The numeric fields arrive as strings; each is
 * parsed to float and formatted to a fixed number of decimals. A null field shows a zero literal,
 * and unparseable text is shown as formatted zero. Rows are reused through a ProcurementViewHolder
 * and striped by parity.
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

import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ProcurementViewHolder;

import java.util.List;

public class ProcurementAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    List<Data> items = null;

    public ProcurementAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity, because its inflater is used; any other context throws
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
        ProcurementViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.branchshopprocurementitem, null);
            // This is a fixed dp_36 row height, needed because inflating with a null parent leaves
            // the row without layout params.
            int itemHeight = (int) convertView.getResources().getDimension(R.dimen.dp_36);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            convertView.setLayoutParams(params);
            holder = new ProcurementViewHolder();
            holder.date = (TextView) convertView.findViewById(R.id.txtvDate);
            holder.shopName = (TextView) convertView.findViewById(R.id.txtvShopName);
            holder.purchasePrice = (TextView) convertView.findViewById(R.id.txtvPurchasePrice);
            holder.purchaseCount = (TextView) convertView.findViewById(R.id.txtvPurchaseCount);
            holder.avgSaleCount = (TextView) convertView.findViewById(R.id.txtvAvgSaleCount);
            holder.inventory = (TextView) convertView.findViewById(R.id.txtvInventory);
            holder.inventoryDays = (TextView) convertView.findViewById(R.id.txtvInventoryDays);
            convertView.setTag(holder);

        } else {
            holder = (ProcurementViewHolder) convertView.getTag();
        }
        if (holder != null) {
            //设置显示的值
            Data data = items.get(position);
            String shopname = data.getShopName();
            // A null shop name shows as empty text, so a recycled row does not keep stale text.
            holder.shopName.setText(shopname == null ? "" : shopname);

            String date = data.getSdate();
            holder.date.setText(date == null ? "" : date);

            // 采购数量
            String purchaseCount = data.getInQty();

            // The null literal "0.00" matches the two-decimal format used for parsed counts.
            if (purchaseCount == null) {
                holder.purchaseCount.setText("0.00");
            } else {
                float count = 0f;
                try {
                    // If parsing fails, count stays 0f, so "abc" shows "0.00". Float precision
                    // limits large values: "123456789" parses to 123456792 and shows
                    // "123456792.00".
                    count = Float.parseFloat(purchaseCount);
                } catch (NumberFormatException exception) {}
                holder.purchaseCount.setText(String.format("%.2f", count));
            }

            // 采购价格
            String purchasePrice = data.getCost();
            if (purchasePrice == null) {
                holder.purchasePrice.setText("0.00");
            } else {
                float purchPrice = 0f;
                try {
                    purchPrice = Float.parseFloat(purchasePrice);
                } catch (NumberFormatException exception) {}

                // Purchase price is shown with two decimals, so "12.5" displays as "12.50".
                holder.purchasePrice.setText(String.format("%.2f", purchPrice));
            }

            // 近日平均销售
            String avgSaleCount = data.getAvgSaleQty();
            // Average sales, stock and stock days use one decimal, so their null literal is "0.0".
            if (avgSaleCount == null) {
                holder.avgSaleCount.setText("0.0");
            } else {
                float avgSaleCnt = 0f;
                try {
                    avgSaleCnt = Float.parseFloat(avgSaleCount);
                } catch (NumberFormatException exception) {}

                // For example, "3.25" becomes 3.25f, which formats as "3.3" under the formatter's
                // half-up rounding.
                holder.avgSaleCount.setText(String.format("%.1f", avgSaleCnt));
            }

            // 实时库存
            String inventory = data.getStockQty();
            if (inventory == null) {
                holder.inventory.setText("0.0");
            } else {
                float invntry = 0f;
                try {
                    invntry = Float.parseFloat(inventory);
                } catch (NumberFormatException exception) {}

                holder.inventory.setText(String.format("%.1f", invntry));
            }

            // 预计库存天数
            String inventoryDays = data.getStockDay();
            if (inventoryDays == null) {
                holder.inventoryDays.setText("0.0");
            } else {
                float invntryDays = 0f;
                try {
                    invntryDays = Float.parseFloat(inventoryDays);
                } catch (NumberFormatException exception) {}

                holder.inventoryDays.setText(String.format("%.1f", invntryDays));
            }
        }

        // Odd positions are gray and even ones are -1 (opaque white); both are set every time
        // because recycled rows keep their old background.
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
