/*
 * Shows commodity search results in a RecyclerView and reports a tapped row through
 * CommoditySelectListener. Each CommodityHolder is built with the listener current at creation and
 * remembers the record it last bound, so a click on its root view reports that record. bind
 * stripes the row, writes name, quantity, value and a signed, colored growth rate. It then redraws
 * the icon strip only when the record's dash-separated index codes are not all found among the
 * codes the holder already shows, keeping markFlags and markViews in step with the container.
 */
package com.telnobex.sq.sh.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonditybyidorname_add.Data;
import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommodityAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Data> items;
    /**
     * setListener replaces only this field; holders already created keep the listener they were
     * given.
     */
    public CommoditySelectListener listener;

    public interface CommoditySelectListener
    {
        void onSelect(Data item);
    }

    public CommodityAddAdapter(List<Data> items, CommoditySelectListener listener)
    {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent with attachToRoot false, so the RecyclerView attaches the
        // view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.commondityaddtocomfixitem, parent, false);

        return new CommodityAddAdapter.CommodityHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CommodityAddAdapter.CommodityHolder vh = (CommodityAddAdapter.CommodityHolder) holder;
        vh.bind(items.get(position),position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Every row uses the same constant view type, so any holder can be reused for any
        // position.
        return 2;
    }

    public void setListener(CommoditySelectListener listener) {
        this.listener = listener;
    }

    public static class CommodityHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public View rootView;
        public TextView nameView; //商品名称
        public TextView saleCountView; //销售数量
        public TextView salesView; //销售额
        public TextView growthRateView; //增长率
        public LinearLayout markContainer;  //标签容器
        public List<ImageView> markViews = new LinkedList<>(); //标签集合

        /**
         * Codes drawn by the current icons, kept in the same order as markViews.
         */
        public List<String> markFlags = new ArrayList<>(); //标签值集合

        /**
         * Last record bound; onClick reports it to the listener.
         */
        Data item;

        CommoditySelectListener listener;

        public CommodityHolder(View itemView, CommoditySelectListener listener) {
            super(itemView);

            rootView = itemView;
            this.listener = listener;
            rootView.setOnClickListener(this);

            nameView = (TextView) rootView.findViewById(R.id.txtvCommondityName);
            saleCountView = (TextView) rootView.findViewById(R.id.txtvSales);
            salesView = (TextView) rootView.findViewById(R.id.txtvSaleCount);
            growthRateView = (TextView) rootView.findViewById(R.id.txtvIncDecRate);
            markContainer = (LinearLayout)rootView.findViewById(R.id.lnrMarketTypeRoot);
        }

        public void bind(Data record,int pos)
        {
            // Striping happens before the null check, so a null record still gets the right
            // background.
            if (pos % 2 != 0)
            {
                int colorVal = rootView.getResources().getColor(R.color.excelShop_Gray);
                rootView.setBackgroundColor(colorVal);
            }
            else
            {
                rootView.setBackgroundColor(0xffffffff);
            }

            // A null record keeps the earlier texts, icons and item, so a click still reports the
            // previously bound record.
            if (record == null) return;

            this.item = record;
            String name = record.getGoodsName();
            if (name == null) name = "";
            nameView.setText(name);

            {
                String saleCount = String.format("%.1f", record.getSaleQty());
                saleCountView.setText(saleCount);

                String sales = String.format("%.1f",record.getSaleValue());
                salesView.setText(sales);

                // Growth is a fraction scaled to percent: 0.052 gives 5.2, shown red as "+5.2%".
                double rateVal = record.getGrowthRate() * 100;
                String incRate = String.format("%.1f",rateVal) +"%";

                int colorVal = 0;
                // Zero and negative rates fall under the threshold and show green without a plus,
                // e.g. -0.03 becomes "-3.0%".
                if (rateVal < 1.000000013351432e-10)
                {
                    colorVal = rootView.getResources().getColor(android.R.color.holo_green_dark);
                }
                else
                {
                    colorVal = rootView.getResources().getColor(android.R.color.holo_red_light);
                    incRate = "+"+incRate;
                }
                SpannableString sCellValue = new SpannableString(incRate);
                ForegroundColorSpan fcs = new ForegroundColorSpan(colorVal);
                sCellValue.setSpan(fcs, 0, incRate.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                growthRateView.setText(sCellValue);
            }

            boolean isReload = true;
            if (record.getIndexFlag() != null && !"".equals(record.getIndexFlag()))
            {
                String[] arr = record.getIndexFlag().split("-");
                List<String> cell = new ArrayList<>();
                for(int i = 0; i < arr.length; i++)
                {
                    if (!"".equals(arr[i]) && arr[i] != null)
                        cell.add(arr[i]);
                }

                if (cell.size() > 0)
                {
                    // Only membership is checked, not counts: held "1","2" against new "1","1"
                    // finds every new code and keeps the old icons.
                    if (markFlags.size() > 0 && cell.size() == markFlags.size()) {
                        // 判断是否需要重绘
                        isReload = false;
                        for (int i = 0; i < cell.size(); i++) {
                            String v = cell.get(i);
                            boolean has = false;
                            for (int j = 0; j < markFlags.size(); j++) {
                                if (v.equals(markFlags.get(j))) {
                                    has = true;
                                    break;
                                }
                            }
                            if (!has) {
                                isReload = true;
                                break;
                            }
                        }
                    }

                    if (isReload)
                    {
                        // Clearing both lists before rebuilding keeps markFlags and markViews
                        // matched to the container's icons.
                        if (markViews.size() > 0)
                            markContainer.removeAllViews();
                        markViews.clear();
                        markFlags.clear();

                        for(int i = 0; i < cell.size(); i++)
                        {
                            ImageView imgv = new ImageView(rootView.getContext());
                            // Icon ids are a fixed base plus the index, so the same ids repeat in
                            // every row.
                            imgv.setId(333333+i);
                            int size = (int) rootView.getResources().getDimension(R.dimen.dp_15);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                            params.gravity = Gravity.CENTER;
                            params.leftMargin = (int)rootView.getResources().getDimension(R.dimen.dp_2);
                            imgv.setLayoutParams(params);

                            String str = cell.get(i);
                            // Codes 1 to 6 pick a drawable; other codes still add an empty
                            // ImageView and are recorded.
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

                            markFlags.add(cell.get(i));
                            markContainer.addView(imgv);

                            markViews.add(imgv);
                        }
                    }

                }
                else
                {
                    // Reached when the flag holds only dashes; any previous icons are removed.
                    if (markViews.size() > 0)
                        markContainer.removeAllViews();
                    markViews.clear();
                    markFlags.clear();
                }
            }
            else
            {
                // A null or empty flag clears icons left from a recycled holder.
                if (markViews.size() > 0)
                    markContainer.removeAllViews();
                markViews.clear();
                markFlags.clear();
            }
        }


        @Override
        public void onClick(View v) {
            // Nothing is reported before a non-null record has been bound or when no listener was
            // given.
            if (listener != null && item != null)
            {
                listener.onSelect(item);
            }
        }
    }
}
