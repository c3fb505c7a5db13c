/*
 * Shows ranked commodities in a RecyclerView, one CommodityRankHolder per row. Each row shows the
 * name, sale value, cost value, growth rate and a strip of indexFlag icons, and a tap passes the
 * row's Data to CommodityClickListener.onSelect. Rows alternate gray and white by position. Each
 * holder caches its icon views and the codes they show. When RecyclerView rebinds a holder to an
 * item with the same codes, the icons are left alone; other codes rebuild them, and a null or
 * empty indexFlag clears them.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommodityRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Data> items;
    public CommodityClickListener listener;

    public CommodityRankAdapter(List<Data> items,
                                CommodityClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every row uses the same layout and holder whatever viewType is, so the 2 from
        // getItemViewType does not change what gets built.
        holder = new CommodityRankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.commondityaddtocomfixitem,
                parent, false), listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommodityRankHolder) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    /**
     * Holders copy the listener when they are created, so a new listener only reaches holders
     * created after this call.
     */
    public void setListener(CommodityClickListener listener) {
        this.listener = listener;
    }

    public interface CommodityClickListener {
        void onSelect(Data item);
    }


    public static class CommodityRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View itemView;
        Data data;
        CommodityClickListener listener;
        public TextView nameView;
        public TextView salesView;
        public TextView saleCountView;
        public TextView rateView;
        public LinearLayout markerRoot;
        /**
         * The icon views in the order they were added to markerRoot. markerCodes holds each icon's
         * code at the same index, and both lists are cleared and refilled together.
         */
        public List<ImageView> markerViews = new LinkedList();
        public List<String> markerCodes = new ArrayList();

        public CommodityRankHolder(View itemView, CommodityClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.listener = listener;
            this.itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.txtvCommondityName);
            salesView = itemView.findViewById(R.id.txtvSales);
            saleCountView = itemView.findViewById(R.id.txtvSaleCount);
            rateView = itemView.findViewById(R.id.txtvIncDecRate);
            markerRoot = itemView.findViewById(R.id.lnrMarketTypeRoot);

        }

        public void bind(Data item, int position) {
            // The background is set before the null check, so even a null item gets the
            // alternating color. Odd positions such as 1 and 3 are gray, and even ones are white.
            if (position % 2 != 0) {


                int color = itemView.getResources().getColor(R.color.excelShop_Gray);
                itemView.setBackgroundColor(color);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }
            // A null item sets only the background, and the other views keep what this holder
            // showed last.
            if (item == null) {
                return;
            }
            data = item;
            String name = item.getGoodsName();
            if (name == null) name = "";
            nameView.setText(name);

            // One decimal in the default locale, so a sale value of 1234.56 shows as "1234.6".
            String sale = String.format("%.1f", item.getSaleValue());
            salesView.setText(sale);
            String saleCount = String.format("%.1f", item.getCostValue());
            saleCountView.setText(saleCount);
            // The growth rate is a fraction scaled to a percent. For example, 0.123 becomes
            // "12.3%" and is later shown as "+12.3%" in red.
            String rate = String.format("%.1f", item.getGrowthRate() * 100) + "%";
            int rateColor = itemView.getResources().getColor(android.R.color.holo_red_light);
            // A scaled rate under 1.0E-10, which covers zero and negatives, is green with no plus
            // sign, so -0.05 shows "-5.0%" and 0 shows "0.0%". Every other rate gets a "+" and is
            // shown in red.
            if (item.getGrowthRate() * 100 < 1.0E-10f) {
                rateColor = itemView.getResources().getColor(android.R.color.holo_green_dark);
            } else {
                rate = "+" + rate;
            }
            SpannableString styledText = new SpannableString(rate);
            // The color span covers the whole text, including the sign and the percent mark.
            styledText.setSpan(new ForegroundColorSpan(rateColor), 0, rate.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            rateView.setText(styledText);

            // indexFlag is a dash-separated code list, and empty pieces are dropped. For example,
            // "-1-3" gives ["1","3"]. When indexFlag is null or empty, all icons are cleared.
            if (item.getIndexFlag() != null && !"".equals(item.getIndexFlag())) {
                String[] tmpTypes = item.getIndexFlag().split("-");
                List<String> types = new ArrayList();
                for (int i = 0; i < tmpTypes.length; i++) {
                    if (!"".equals(tmpTypes[i]) && tmpTypes[i] != null) {
                        types.add(tmpTypes[i]);
                    }
                }
                if (types.size() > 0) {
                    // The icons are rebuilt unless the same set of codes is already shown
                    boolean isUpdate = true;
                    // Matching ignores order. Cached ["4","6"] with a new flag "6-4" keeps the
                    // icons, while a new flag "4-5" rebuilds them.
                    if (markerCodes.size() > 0 && types.size() == markerCodes.size()) {
                        isUpdate = false;
                        for (int j = 0; j < types.size(); j++) {
                            boolean hit = false;
                            for (int k = 0; k < markerCodes.size(); k++) {
                                if (types.get(j).equals(markerCodes.get(k))) {
                                    hit = true;
                                    break;
                                }
                            }
                            if (!hit) {
                                isUpdate = true;
                                break;
                            }
                        }
                    }

                    if (isUpdate) {

                        // The old icons are removed and both caches emptied before the rebuild, so
                        // markerViews and markerCodes match markerRoot's children.
                        if (markerViews.size() > 0) {
                            markerRoot.removeAllViews();
                        }
                        markerViews.clear();
                        markerCodes.clear();
                        for (int i = 0; i < types.size(); i++) {
                            ImageView imageView = new ImageView(itemView.getContext());
                            // Each id is a fixed base plus the icon's index, so icons within one
                            // row get distinct ids.
                            imageView.setId(1000000 + i);


                            // getDimension returns a float pixel size, which the cast truncates.
                            // The same size is used for width and height.
                            int dimensionPixelSize = (int) itemView.getResources().getDimension(R.dimen.dp_15);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    dimensionPixelSize, dimensionPixelSize);
                            params.gravity = Gravity.CENTER;
                            params.leftMargin = (int) itemView.getResources().getDimension(R.dimen.dp_2);
                            imageView.setLayoutParams(params);

                            String type = types.get(i);

                            // A code outside 1 to 6 leaves the icon without an image, but it still
                            // takes a slot in the strip and the caches.
                            if ("1".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_a);
                            } else if ("2".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_b);
                            } else if ("3".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_c);
                            } else if ("4".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_ping);
                            } else if ("5".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_zhong);
                            } else if ("6".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_cu);
                            }

                            markerRoot.addView(imageView);
                            markerViews.add(imageView);
                            markerCodes.add(type);
                        }
                    }

                } else {
                    // Reached when the flag held only dashes. All icons and cached codes are
                    // cleared.
                    if (markerViews.size() > 0) {
                        markerRoot.removeAllViews();
                    }
                    markerViews.clear();
                    markerCodes.clear();
                }
            } else {
                // A null or empty indexFlag clears the icons and the caches, so the next bind with
                // any codes rebuilds them.
                if (markerViews.size() > 0) {
                    markerRoot.removeAllViews();
                }
                markerViews.clear();
                markerCodes.clear();
            }
        }

        @Override
        public void onClick(View v) {
            // data stays null until the first bind with a non-null item, so taps before then do
            // nothing.
            if (listener != null && data != null) {
                listener.onSelect(data);
            }
        }
    }

}
