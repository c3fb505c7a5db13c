/*
 * Feeds a RecyclerView of commodity index rows. Each row shows a name, three configurable value
 * columns and a strip of market-type flag icons. The adapter holds the row list and one column
 * configuration shared by all rows, and onBindViewHolder passes both to the holder. The holder
 * reads each column's getter name from that configuration and calls the getter on the row by
 * reflection. IndexValueHolder registers the adapter as its click listener and stores the bound
 * row as the view tag, so onClick can hand that row to the OnItemClickListener given to
 * setOnItemClickListener.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CommodityIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Rows are used as given, and their count is the item count.
     */
    private List<FoucsCruIndexListBase> items;
    /**
     * Column configuration shared by every row. Its stock, sale and rate strings hold a getter
     * suffix before the first comma, e.g. "GrowthRate,..." selects getGrowthRate.
     */
    private FoucsCruIndexListBase columnConfig;
    public OnItemClickListener listener;

    public CommodityIndexAdapter(List<FoucsCruIndexListBase> items, FoucsCruIndexListBase config) {
        this.items = items;
        this.columnConfig = config;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 1 and 2 pick the two row layouts, and any other type falls back to an empty
        // RecyclerHolder that is cleared on bind. Type 2 passes this adapter so that row clicks
        // reach onClick.
        switch (viewType) {
            case 1:
                return new CommodityHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ritem_comfixcommondity, viewGroup, false));
            case 2:
                return new IndexValueHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ritem_comfixcommondityvalue, viewGroup, false), this);
            default:
                return new RecyclerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class. Each holder gets the row at the same index, and the
        // index value holder also gets the shared column configuration.
        if (holder instanceof CommodityHolder) {
            ((CommodityHolder) holder).bind(items.get(position));
        } else if (holder instanceof IndexValueHolder) {
            ((IndexValueHolder) holder).bind(items.get(position), columnConfig, position);
        } else if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).clear();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is the row stored by IndexValueHolder.bind. With no listener set, clicks do
        // nothing.
        if (listener != null)
            listener.onItemClick((FoucsCruIndexListBase) view.getTag());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, so each row is built as an IndexValueHolder.
        return 2;
    }

    public static class CommodityHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameTv;
        public TextView stockTv;
        public TextView saleTv;
        public TextView rateTv;

        public CommodityHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameTv = (TextView) itemView.findViewById(R.id.txtvCommondityName);
            stockTv = (TextView) itemView.findViewById(R.id.txtvInventory);
            saleTv = (TextView) itemView.findViewById(R.id.txtvSaleCount);
            rateTv = (TextView) itemView.findViewById(R.id.txtvIncDecRate);
        }

        /**
         * Shows the name and the three raw strings, keeping only the part after the first comma,
         * e.g. "x,12" gives "12". With no comma, indexOf returns -1, so the whole string stays. A
         * null string throws inside the try and stays null, which leaves that view's previous text
         * as it was; an empty result does the same.
         */
        public void bind( FoucsCruIndexListBase item) {
            if (item == null)
                return;
            String name = item.getName();
            if (name == null)
                name = "";
            nameTv.setText(name);

            String val = item.getStockCount();
            try {
                val = val.substring(val.indexOf(",") + 1);
            } catch (Exception e) {

            }
            if (val != null && !val.equals("")) {
                stockTv.setText(val);
            }

            val = item.getSaleCount();
            try {
                val = val.substring(val.indexOf(",") + 1);
            } catch (Exception e) {

            }
            if (val != null && !val.equals("")) {
                saleTv.setText(val);
            }

            val = item.getIncdecRate();
            try {
                val = val.substring(val.indexOf(",") + 1);
            } catch (Exception e) {

            }
            if (val != null && !val.equals("")) {
                rateTv.setText(val);
            }

        }
    }

    public static class IndexValueHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView stockTv;
        public TextView saleTv;
        public TextView rateTv;
        public LinearLayout flagLayout;
        public List<ImageView> indicatorViews = new LinkedList<>();//指标标识对象集合
        public List<String> indicatorFlags = new ArrayList<>();//指标flag集合

        public View rootView;

        /**
         * The whole row is clickable and sends clicks to the given listener, which this adapter
         * sets to itself.
         */
        public IndexValueHolder(View itemView, final View.OnClickListener clickListener) {
            super(itemView);
            rootView = itemView;
            rootView.setOnClickListener(clickListener);
            nameTv = itemView.findViewById(R.id.txtvCommondityName);
            stockTv = itemView.findViewById(R.id.txtvInventory);
            saleTv = itemView.findViewById(R.id.txtvSaleCount);
            rateTv = itemView.findViewById(R.id.txtvIncDecRate);
            flagLayout = itemView.findViewById(R.id.lnrMarketTypeRoot);
        }

        /**
         * Returns "" for null or empty input and "--" when the string parses to zero, e.g. "0.0".
         * Otherwise it returns the input unchanged, e.g. "12.50" stays "12.50". Non-numeric input
         * makes Double.valueOf throw NumberFormatException.
         */
        public String formatValue(String str) {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            Double value = Double.valueOf(str);
            if (value == 0) {
                return "--";
            } else {
                return str;
            }
        }

        /**
         * Formats to one decimal with a percent sign; e.g. "12.345" gives "+12.3%" in red, while
         * "-3.21" gives "-3.2%" in green, as does any other value below 1.0E-10; zero gives "--". Input must parse as a
         * double.
         */
        public SpannableString formatRate(String change) {
            String str;
            int color;
            Double value = Double.parseDouble(change);
            str = String.format("%.1f", value) + "%";
            // 变化率:红色 上涨，绿色下跌
            color = rootView.getResources().getColor(android.R.color.holo_red_light);

            if (value == 0) {
                str = "--";
            } else if (value < 1.0E-10f) {
                color = rootView.getResources().getColor(android.R.color.holo_green_dark);
            } else {
                str = "+" + str;
            }
            SpannableString ss = new SpannableString(str);
            ss.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return ss;
        }

        /**
         * Fills the row from a FoucsCruIndexList; the item must be that subtype or the cast below
         * fails.
         */
        public void bind(FoucsCruIndexListBase item, FoucsCruIndexListBase columnCfg, int position) {
            // The background is reset before the null check, so a recycled row is reset even when
            // no item is bound.
            rootView.setBackgroundColor(Color.WHITE);
            if (item == null)
                return;
            // The tag is what onClick hands to the listener.
            rootView.setTag(item);

            FoucsCruIndexList data = (FoucsCruIndexList) item;
            String name = data.getGoodsName();

            if (name == null) {
                name = "";
            }
            nameTv.setText(name);

            // The default stock text is the stock quantity with one decimal in US format, e.g. 3
            // gives "3.0". It is kept if the reflective lookup below fails.
            String value = String.format(Locale.US, "%.1f", data.getStockQty());
            String stockCount = "" + columnCfg.getStockCount();

            // 按配置的列名反射读取对应字段的值
            try {
                // The suffix before the first comma names the getter, e.g. "StockQty,..." calls
                // getStockQty. Without a comma, indexOf gives -1 and substring throws. That
                // exception is caught, so the default value stays and the whole config string is
                // used as the column name.
                stockCount = stockCount.substring(0, stockCount.indexOf(","));
                value = "" + data.getClass().getMethod("get" + stockCount).invoke(data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a column named exactly GrowthRate is shown as a colored percentage; every other
            // column goes through formatValue.
            if (stockCount.equals("GrowthRate")) {
                stockTv.setText(formatRate(value));
            } else {
                stockTv.setText(formatValue(value));
            }

            // Uses the same lookup as the stock column, with the sale quantity as the default.
            value = "" + String.format(Locale.US, "%.1f", data.getSaleQty());
            String saleCount = "" + columnCfg.getSaleCount();

            try {
                saleCount = saleCount.substring(0, saleCount.indexOf(","));
                value = "" + data.getClass().getMethod("get" + saleCount).invoke(data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (saleCount.equals("GrowthRate")) {
                saleTv.setText(formatRate(value));
            } else {
                saleTv.setText(formatValue(value));
            }

            // The rate column sets no default of its own, so if its lookup fails, value still
            // holds the sale column's text.
            String rate = "" + columnCfg.getIncdecRate();

            try {
                rate = rate.substring(0, rate.indexOf(","));
                value = "" + data.getClass().getMethod("get" + rate).invoke(data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (rate.equals("GrowthRate")) {
                rateTv.setText(formatRate(value));
            } else {
                rateTv.setText(formatValue(value));
            }


            String[] flagStr;
            if (data.getIndexFlag() != null && !"".equals(data.getIndexFlag())) {
                // The flag string is split on "-" and empty parts dropped, e.g. "-1-3" gives flags
                // 1 and 3. A null or empty flag string clears the flag area and ends binding here.
                flagStr = data.getIndexFlag().split("-");
            } else {
                flagLayout.removeAllViews();
                indicatorViews.clear();
                indicatorFlags.clear();
                return;
            }
            // Drops the empty pieces produced by a leading or doubled "-".
            List<String> realFlags = new ArrayList<>();
            for (int i = 0; i < flagStr.length; i++) {
                String flag = flagStr[i];
                if (!"".equals(flag) && flag != null) {
                    realFlags.add(flag);
                }
            }
            // Old children are removed when earlier icons were recorded, and both lists are
            // cleared before rebuilding, so a recycled row does not keep the previous item's
            // icons.
            if (realFlags != null && realFlags.size() > 0) {
                flagLayout.setVisibility(View.VISIBLE);
                if (indicatorViews.size() > 0) {

                    flagLayout.removeAllViews();
                }
                indicatorViews.clear();
                indicatorFlags.clear();
                for (int i = 0; i < realFlags.size(); i++) {
                    String flag = realFlags.get(i);
                    ImageView imageView = new ImageView(rootView.getContext());
                    // View ids are 1000000 plus the flag's index.
                    imageView.setId(1000000 + i);
                    // Each icon is a centered 15dp square, and every icon after the first gets a
                    // 2dp left margin.
                    int dimen = (int) rootView.getResources().getDimension(R.dimen.dp_15);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dimen, dimen);
                    linearParams.gravity = Gravity.CENTER;
                    if (i != 0) {
                        linearParams.leftMargin = (int) rootView.getResources().getDimension(R.dimen.dp_2);
                    }
                    imageView.setLayoutParams(linearParams);

                    // Flags "1" to "6" each choose one of six drawables. Any other flag still adds
                    // an ImageView, but with no image.
                    if ("1".equals(flag)) {
                        imageView.setImageResource(R.drawable.markettype_a);
                    } else if ("2".equals(flag)) {
                        imageView.setImageResource(R.drawable.markettype_b);
                    } else if ("3".equals(flag)) {
                        imageView.setImageResource(R.drawable.markettype_c);
                    } else if ("4".equals(flag)) {
                        imageView.setImageResource(R.drawable.markettype_ping);
                    } else if ("5".equals(flag)) {
                        imageView.setImageResource(R.drawable.markettype_zhong);
                    } else if ("6".equals(flag)) {
                        imageView.setImageResource(R.drawable.markettype_cu);
                    }
                    flagLayout.addView(imageView);
                    // After its icon, each flag also adds a gray 10sp label holding the goods id.
                    // The layout therefore gains two children per flag, while the lists record one
                    // entry per flag.
                    TextView textView = new TextView(itemView.getContext());
                    textView.setText(data.getGoodsID() + "");
                    textView.setTextColor(Color.GRAY);
                    textView.setPadding((int) itemView.getResources().getDimension(R.dimen.dp_3), 0, 0, 0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                    flagLayout.addView(textView);


                    // indicatorViews and indicatorFlags stay parallel: entry i holds the icon and
                    // the flag string of the i-th non-empty flag.
                    indicatorViews.add(imageView);
                    indicatorFlags.add(flag);
                }

            }
        }


    }

    /**
     * Receives the row stored as the tag of the clicked view.
     */
    public interface OnItemClickListener {
        void onItemClick(FoucsCruIndexListBase item);
    }
}
