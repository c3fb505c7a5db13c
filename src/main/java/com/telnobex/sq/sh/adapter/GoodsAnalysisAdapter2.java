/*
 * Renders per-category goods analysis cells at a width and height given by the caller. Each cell
 * shows the category name, a signed and colored growth rate, stock and moving SKU counts, and a
 * footer. The footer joins the top-selling item's name in gray with that item's own signed growth
 * rate, colored by spans. Rows are reused through a FiveTextHolder.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByTypeExtend;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.FiveTextHolder;

import java.util.List;

public class GoodsAnalysisAdapter2 extends BaseAdapter {

    private Context context;
    private List<MapDataByTypeExtend> items;
    private LayoutInflater inflater;

    private int itemHeight;
    private int itemWidth;


    /**
     * itemWidth and itemHeight are pixel sizes applied as each new cell's AbsListView layout
     * params.
     */
    public GoodsAnalysisAdapter2(Context context, List<MapDataByTypeExtend> items, int itemWidth, int itemHeight) {
        this.context = context;
        this.items = items;
        inflater = ((Activity) context).getLayoutInflater();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FiveTextHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_cmmdtslanlss, null);
            holder = new FiveTextHolder();
            // Size is applied only at inflation; recycled cells keep the params they were created
            // with.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemHeight);
            view.setLayoutParams(params);

            holder.footerView = (TextView) view.findViewById(R.id.txtvCommondityName);
            holder.titleView = (TextView) view.findViewById(R.id.txtvSectionName);
            holder.valueView = (TextView) view.findViewById(R.id.txtvSKU);
            holder.extraView = (TextView) view.findViewById(R.id.txtvDongXiao);
            holder.subtitleView = (TextView) view.findViewById(R.id.txtvSalesIncDecRate);
            view.setTag(holder);
        } else {
            holder = (FiveTextHolder) view.getTag();
        }
        if (holder != null) {
            final MapDataByTypeExtend item = items.get(i);
            holder.titleView.setText(item.getCategoryName());

            // The fraction is turned into a percent rounded to two places. For example, 0.12345
            // times 10000 is 1234.5, which rounds to 1235, and dividing by 100 gives 12.35.
            double rate = Math.round(item.getGrowthRate() * 10000) / 100f;
            int color = Color.RED;
            String valueText = "";
            // The tiny negative threshold treats zero as non-negative, so it gets "+" and red.
            // Negatives turn BlackishGreen and keep the minus sign from the formatting, so -0.05
            // shows "-5.00%".
            if (rate > -0.0000000001) {
                valueText += "+";
            } else {
                color = view.getResources().getColor(R.color.BlackishGreen);
            }
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            valueText += String.format("%.2f", rate) + "%";
            holder.subtitleView.setText(valueText);
            holder.subtitleView.setTextColor(color);

            holder.valueView.setText("SKU " + item.getStockSKU());
            holder.extraView.setText("动销 " + item.getSaleSKU());

            // The leading space separates the rate from the top-sale name that is prepended later.
            valueText = " ";
            rate = Math.round(item.getGoodGrowthRate() * 10000) / 100f;
            if (rate > -0.0000000001) {
                valueText += "+";
                // Red is set again here because the first rate's branch may have left the color
                // green.
                color = Color.RED;
            } else {
                color = view.getResources().getColor(R.color.BlackishGreen);
            }

            valueText += String.format("%.1f", rate) + "%";
            // the rate suffix is colored, the leading top sale name is gray
            int rateLength = valueText.length();
            // String concatenation turns a null top-sale name into the text "null".
            valueText = item.getSaleTopName() + valueText;
            SpannableString spanStr = new SpannableString(valueText);
            // The rate part is measured before the name is prepended. For example, the name "Milk"
            // and the suffix " +3.5%" (length 6) make a length-10 string, so characters 4 to 10
            // get the rate color and 0 to 4 get gray.
            spanStr.setSpan(new ForegroundColorSpan(color), valueText.length() - rateLength, valueText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            color = view.getResources().getColor(R.color.gray_666);
            spanStr.setSpan(new ForegroundColorSpan(color), 0, valueText.length() - rateLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.footerView.setText(spanStr);
        }
        return view;
    }
}
