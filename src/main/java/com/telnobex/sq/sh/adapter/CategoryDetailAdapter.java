/*
 * Binds commodity summary records to rows of a category detail list, one row per record. Each row
 * shows name, sale quantity, sale value, growth rate, profit rate, stock days and a strip of small
 * icons. getView reuses a row through the ImageListHolder kept in the view's tag and fills the
 * text fields from the record. It then rebuilds the icon strip only when the record's
 * dash-separated index codes differ from the codes the holder last drew. The holder's textItems
 * and imageViews lists carry those codes and icons from one bind to the next, and row backgrounds
 * alternate gray and white by position.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.categorycommonditysummary.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ImageListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 品类分析详情
 */
public class CategoryDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up once the adapter is told
     * to refresh.
     */
    private List<Data> data;
    private LayoutInflater inflater;

    public CategoryDetailAdapter(Context context, List<Data> data)
    {
        this.context = context;
        this.data = data;
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageListHolder holder = null;
        if (convertView == null)
        {
            // Inflated without a parent, so the layout's root layout params are not applied here.
            convertView = inflater.inflate(R.layout.item_categorydetail, null);

            holder = new ImageListHolder();

            holder.titleView = (TextView) convertView.findViewById(R.id.txtvCommondityName);
            holder.valueView = (TextView) convertView.findViewById(R.id.txtvSaleCount);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.txtvSales);
            holder.extraView = (TextView) convertView.findViewById(R.id.txtvIncDecRate);
            holder.labelView = (TextView) convertView.findViewById(R.id.txtvProfitRate);
            holder.footerView = (TextView) convertView.findViewById(R.id.txtvInventoryDays);
            holder.container = (LinearLayout) convertView.findViewById(R.id.lnrMarketTypeRoot);

            // The holder rides in the view's tag, so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageListHolder) convertView.getTag();
        }

        if (holder != null)
        {

            Data item = data.get(position);
            holder.titleView.setText(item.getGoodsName());

            // Quantity is floored before formatting, so 12.7 shows as "12" rather than rounding to
            // "13".
            String saleCount = String.format("%.0f",Math.floor(item.getSaleQty()));
            holder.valueView.setText(saleCount);

            String sales = String.format("%.2f",item.getSaleValue());
            holder.subtitleView.setText(sales);

            // The rate is a fraction scaled to percent with no decimals, e.g. 0.153 becomes "15%".
            String incRate = String.format("%.0f",(item.getGrowthRate()*100))+"%";
            holder.extraView.setText(incRate);

            // The profit rate keeps one decimal, e.g. 0.1234 becomes "12.3%".
            String rate = String.format("%.1f",item.getProfitRate()*100)+"%";
            holder.labelView.setText(rate);

            String days = String.format("%.0f",Math.floor(item.getStockDay()));
            holder.footerView.setText(days);

            boolean isReload = true;
            if (item.getIndexFlag() != null && !"".equals(item.getIndexFlag()))
            {
                // Splitting "1--3" gives "1", "", "3"; the empty piece is skipped below, leaving
                // two codes.
                String[] arr = item.getIndexFlag().split("-");
                List<String> cell = new ArrayList<>();
                for(int i = 0; i < arr.length; i++)
                {
                    if (!"".equals(arr[i]) && arr[i] != null)
                        cell.add(arr[i]);
                }
                if (cell.size() > 0)
                {
                    // Icons are rebuilt unless the holder shows the same number of codes and each
                    // new code is matched to a distinct one of them. Order is not compared, so
                    // "3-1" after "1-3" keeps the earlier icons.
                    if (holder.textItems.size() > 0 && cell.size() == holder.textItems.size())
                    {
                        //判断是否需要重绘
                        isReload = false;
                        // The copy loses each matched code, so duplicates must pair one-to-one:
                        // held "1","1" against new "1","2" forces a rebuild.
                        List<Object> remaining = new ArrayList<Object>(holder.textItems);
                        for(int i = 0; i < cell.size(); i++)
                        {
                            String v = cell.get(i);
                            boolean has = remaining.remove(v);
                            if (!has)
                            {
                                isReload = true;
                                break;
                            }
                        }
                    }
                    if (isReload)
                    {
                        // Clearing both lists keeps textItems in step with the icons actually in
                        // the container.
                        if (holder.imageViews.size() > 0)
                            holder.container.removeAllViews();
                        holder.imageViews.clear();
                        holder.textItems.clear();

                        for(int i = 0; i < cell.size(); i++)
                        {
                            ImageView imgv = new ImageView(context);
                            // Ids are a fixed base plus the index, so icons in different rows
                            // share the same ids.
                            imgv.setId(222222+i);
                            // Each icon is a square sized from the dp_15 dimension, converted to
                            // pixels.
                            int size = (int) context.getResources().getDimension(R.dimen.dp_15);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                            params.gravity = Gravity.CENTER;
                            params.leftMargin = (int)context.getResources().getDimension(R.dimen.dp_2);
                            imgv.setLayoutParams(params);

                            String str = cell.get(i);
                            // Codes 1 to 6 choose a drawable; any other code still adds an
                            // ImageView with no image and is recorded in textItems.
                            if ("1".equals(str)) {
                                imgv.setImageResource(R.drawable.markettype_a);
                            }
                            else if("2".equals(str)) {
                                imgv.setImageResource(R.drawable.markettype_b);
                            }
                            else if("3".equals(str)) {
                                imgv.setImageResource(R.drawable.markettype_c);
                            }
                            else if("4".equals(str))
                            {
                                imgv.setImageResource(R.drawable.markettype_ping);
                            }
                            else if("5".equals(str))
                            {
                                imgv.setImageResource(R.drawable.markettype_zhong);
                            }
                            else if("6".equals(str))
                            {
                                imgv.setImageResource(R.drawable.markettype_cu);
                            }
                            holder.container.addView(imgv);
                            holder.imageViews.add(imgv);
                            holder.textItems.add(cell.get(i));
                        }
                    }

                }
                else
                {
                    // A flag made only of dashes yields no codes, so any earlier icons are
                    // removed.
                    if (holder.imageViews.size() > 0)
                        holder.container.removeAllViews();
                    holder.imageViews.clear();
                    holder.textItems.clear();
                }
            }
            else
            {
                // A null or empty flag also clears icons left over from a recycled row.
                if (holder.imageViews.size() > 0)
                    holder.container.removeAllViews();
                holder.imageViews.clear();
                holder.textItems.clear();
            }

        }

        // Set outside the holder check, so every bind restripes the row: odd positions gray, even
        // positions white.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.gray_bk));
        } else {
            convertView.setBackgroundColor(0xffffffff);
        }

        return convertView;

    }
}
