/*
 * Fills a ListView with per-commodity sales growth rows showing the name, quantity sold, sale
 * value, growth rate, profit rate and stock days. Each numeric field arrives as a string, is
 * parsed and then formatted, and text that fails to parse as a number is shown as zero. Recycled
 * rows reuse a SixTextHolder kept in the view tag, and rows alternate gray and white by position.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.SixTextHolder;

import java.util.List;

public class SaleIncDecAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<IncDecList> items;

    /**
     * The context must be an Activity, because its layout inflater is reached through a cast.
     */
    public SaleIncDecAdapter(Context context, List<IncDecList> items) {
        this.context = context;
        this.items = items;
        inflater = ((Activity)context).getLayoutInflater();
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SixTextHolder sixTextHolder;

        // A new row is inflated and its six text views are looked up once. A recycled row takes
        // them from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comodysaleincdec, null);
            sixTextHolder = new SixTextHolder();
            // The holder field names do not describe the content. subtitleView shows the quantity,
            // valueView the sale value, extraView the growth rate, labelView the profit rate and
            // footerView the stock days.
            sixTextHolder.titleView = (TextView)convertView.findViewById(R.id.txtvCommondityName);
            sixTextHolder.subtitleView = (TextView)convertView.findViewById(R.id.txtvSaleCount);
            sixTextHolder.valueView = (TextView)convertView.findViewById(R.id.txtvSales);
            sixTextHolder.extraView = (TextView)convertView.findViewById(R.id.txtvIncDecRate);
            sixTextHolder.labelView = (TextView)convertView.findViewById(R.id.txtvProfitRate);
            sixTextHolder.footerView = (TextView)convertView.findViewById(R.id.txtvInventoryDays);
            convertView.setTag(sixTextHolder);
        } else {
            sixTextHolder = (SixTextHolder)convertView.getTag();
        }

        if(sixTextHolder!=null){
            IncDecList item = items.get(position);
            sixTextHolder.titleView.setText(item.getGoodsName());
            double sale;
            try {
                // The quantity is parsed as a float and floored before printing, so "12.7" shows
                // "12".
                sale = Float.parseFloat(item.getSaleQty());
            } catch (NumberFormatException e) {
                sale = 0;
                e.printStackTrace();
            }
            String saleStr = String.format("%.0f",Math.floor(sale));
            sixTextHolder.subtitleView.setText(saleStr);

            double amt;
            try {
                // The sale value keeps two decimals, so "1234.5" shows "1234.50".
                amt = Double.parseDouble(item.getSaleValue());
            } catch (NumberFormatException e) {
                amt = 0;
                e.printStackTrace();
            }
            String amtStr = String.format("%.2f", amt);
            sixTextHolder.valueView.setText(amtStr);

            double incDec;
            try {
                incDec = Float.parseFloat(item.getGrowthRate());
            } catch (NumberFormatException e) {
                incDec = 0;
                e.printStackTrace();
            }
            // The growth rate is a fraction scaled to a percent and rounded to a whole number, so
            // "0.056" shows "6%".
            String incDecStr = String.format("%.0f", incDec * 100);
            incDecStr += "%";
            sixTextHolder.extraView.setText(incDecStr);

            double profit;
            try {
                profit = Float.parseFloat(item.getProfitRate());
            } catch (NumberFormatException e) {
                profit = 0;
                e.printStackTrace();
            }
            // The profit rate is scaled to a percent with one decimal, so "0.1234" shows "12.3%".
            String profitStr = String.format("%.1f", profit * 100);
            profitStr += "%";
            sixTextHolder.labelView.setText(profitStr);

            double days;
            try {
                days = Float.parseFloat(item.getStockDay());
            } catch (NumberFormatException e) {
                days = 0;
                e.printStackTrace();
            }
            // Stock days are floored like the quantity, so "3.9" shows "3".
            String daysStr = String.format("%.0f", Math.floor(days));
            sixTextHolder.footerView.setText(daysStr);
        }

        // This is applied outside the holder check, so every row gets a background. Odd positions
        // use the gray_bk color, and even ones are white.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.gray_bk));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }
}
