/*
 * Feeds a RecyclerView with five fixed rows for a goods analysis screen. The rows are a summary of
 * sales, customer flow and stock; two combined bar-and-line charts over one list of entries; a
 * category grid; a theme row; and top increase and decrease lists. The owner pushes data in
 * through the setters, and onBindViewHolder hands the current list or object to the matching
 * holder's bind method, so new data appears only when rows are rebound. Holders take the adapter
 * itself as their click and item-click listener, and the adapter maps the clicked view id back to
 * its own lists before calling OnGoodsAnalysisListener with the department id given at
 * construction.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodAttriByType;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByType;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByTypeExtend;
import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Position and view type are the same number for rows 0 to 4, and each type inflates its own
 * layout and holder. The adapter is both View.OnClickListener and AdapterView.OnItemClickListener,
 * so holders can forward taps here, where the full data lists live.
 */
public class GoodsAnalysisAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Callbacks to the screen hosting the list; every call made by this adapter carries the deptId
     * passed to the constructor.
     */
    public interface OnGoodsAnalysisListener {
        /**
         * isIncMore is true for the increase list and false for the decrease list; incdecList is
         * the adapter's whole list as set, not just the first ten rows the holder shows.
         */
        void onIncDecMoreClick(boolean isIncMore, List<IncDecList> incdecList, String deptId);

        /**
         * Called when the category grid's more button is tapped.
         */
        void onCategoryMoreClick(String deptId);

        /**
         * goodsId and goodsName come from the tapped row of the increase or decrease list.
         */
        void onGoodsItemClick(String goodsId, String goodsName, String deptId);

        /**
         * categoryId is the tapped category's getBdeptID value, and categoryName its
         * getCategoryName value.
         */
        void onCategoryItemClick(String categoryId, String categoryName, String deptId);
    }


    /**
     * May be null; every callback site checks it before calling.
     */
    OnGoodsAnalysisListener listener;
    /**
     * Row count read by getItemCount; getItemViewType maps only positions 0 to 4 to real layouts,
     * so a larger count would add rows built from the empty layout.
     */
    int itemCount = 5;
    /**
     * The data fields start as empty objects, so a bind before any setter sees empty input rather
     * than null: the grid stays empty and both charts draw their single zero placeholder.
     */
    private List<MapDataByTypeExtend> categoryList = new LinkedList<>();
    private List<MapDataByType> salesDataList = new LinkedList<>();
    /**
     * Source of the row-0 figures; SummaryViewHolder reads a null value as zero for every metric.
     */
    private GoodAttriByType goodsAttri = new GoodAttriByType();
    /**
     * Full decrease and increase lists; IncDecViewHolder shows at most ten of each, and
     * onItemClick indexes back into these same lists by row position.
     */
    List<IncDecList> decList = new LinkedList<>();
    List<IncDecList> incList = new LinkedList<>();

    /**
     * Passed unchanged with every listener callback.
     */
    private String deptId;

    /**
     * Row 0: three headline figures (sales, customer flow, stock), each with a value line and a
     * rate line. The constructor fills labels and placeholders; bind overwrites only the value and
     * rate texts, so the four category info texts keep their placeholder.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView salesLabel, salesValue, salesIncr;
        public TextView sheetCountLabel, sheetCountValue, sheetCountIncr;
        public TextView inventoryLabel, inventoryValue, inventoryIncr;
        public TextView freshSaleInfo, foodSaleInfo, deptStoreSaleInfo, repastSaleInfo;
        public LinearLayout chartRoot;

        public SummaryViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.itemView = itemView;

            // Labels and "--" placeholders are set once here, so a freshly created holder shows
            // dashes until bind runs.
            salesLabel = itemView.findViewById(R.id.txtvSales);
            salesLabel.setText("销售额");
            salesValue = itemView.findViewById(R.id.txtvSalesValue);
            salesValue.setText("--");
            salesIncr = itemView.findViewById(R.id.txtvSalesIncr);
            salesIncr.setText("--");
            sheetCountLabel = itemView.findViewById(R.id.txtvSheetCount);
            sheetCountLabel.setText("客流");
            sheetCountValue = itemView.findViewById(R.id.txtvSheetCountValue);
            sheetCountValue.setText("--");
            sheetCountIncr = itemView.findViewById(R.id.txtvSheetCountIncr);
            sheetCountIncr.setText("--");
            inventoryLabel = itemView.findViewById(R.id.txtvInventory);
            inventoryLabel.setText("库存");
            inventoryValue = itemView.findViewById(R.id.txtvInventoryValue);
            inventoryValue.setText("--");
            inventoryIncr = itemView.findViewById(R.id.txtvInventoryIncr);
            inventoryIncr.setText("--");


            freshSaleInfo = itemView.findViewById(R.id.txtvFreshSaleInfo);
            freshSaleInfo.setText("生鲜 --");
            foodSaleInfo = itemView.findViewById(R.id.txtvFoodSaleInfo);
            foodSaleInfo.setText("食品 --");
            deptStoreSaleInfo = itemView.findViewById(R.id.txtvDepartmentStoreSaleInfo);
            deptStoreSaleInfo.setText("百货 --");
            repastSaleInfo = itemView.findViewById(R.id.txtvRepastSaleInfo);
            repastSaleInfo.setText("餐饮 --");
            chartRoot = itemView.findViewById(R.id.lnrSaleInfoChartRoot);
            // The chart container starts hidden, and nothing in this class makes it visible again.
            chartRoot.setVisibility(View.GONE);
        }

        /**
         * Formats each metric of saleData as spanned text: number in black at sp_20, unit in gray
         * at sp_10, shares in gray, and growth rates in red when zero or positive or green when
         * negative. A null saleData makes every metric zero.
         */
        public void bind(int position, GoodAttriByType saleData) {


            /**销售额 */
            double salesValueThousand = saleData != null ? saleData.getSaleValue() : 0.0;
            float showSalesValue = 0.0f;
            String unit = " ";
            // Amounts above 100000 switch to units of ten thousand, rounded to two decimals. For
            // example, 123456 / 1e4 = 12.3456; × 100 = 1234.56, which rounds to 1235; / 100 =
            // 12.35, shown as "12.35 万". Smaller amounts keep their raw value.
            if (salesValueThousand > 10 * 1e4) {
                showSalesValue = (float) Math.round(salesValueThousand / 1e4 * 100) / 100;
                unit = " 万";
            } else {
                showSalesValue = (float) salesValueThousand;
                unit = " ";
            }

            // The unit keeps its leading space, so the spans split at length minus unit length,
            // and that space falls in the gray, small part; with the plain " " unit the second
            // part is only the space.
            String str = String.format("%.2f", showSalesValue) + unit;

            SpannableString spannedStr = new SpannableString(str);
            spannedStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str.length() - unit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannedStr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)), str.length() - unit.length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Dimensions come back in pixels and are truncated to int, because AbsoluteSizeSpan
            // with one int argument takes its size in pixels.
            int sp20 = (int) itemView.getResources().getDimension(R.dimen.sp_20);
            int sp10 = (int) itemView.getResources().getDimension(R.dimen.sp_10);

            spannedStr.setSpan(new AbsoluteSizeSpan(sp20), 0, str.length() - unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedStr.setSpan(new AbsoluteSizeSpan(sp10), str.length() - unit.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            salesValue.setText(spannedStr);

            /**销售额占比 */
            double salesRate = saleData != null ? saleData.getSaleValueRate() : 0.0;
            // Shares arrive as fractions and show as a percentage with one decimal: 0.12345 × 1000
            // = 123.45, which rounds to 123, and 123 / 10 gives "12.3%".
            String saleValueRate = String.format("%.1f", (float) Math.round(salesRate * 1000) / 10) + "%";

            /**销售额增长率 */
            double salesIncreaseRate = saleData != null ? saleData.getSaleGroRate() : 0.0;
            // Same one-decimal percent, wrapped in parentheses; for example, 0.052 gives "(5.2%)".
            String salesIncreaseRateStr = "(" + String.format("%.1f", (float) Math.round(salesIncreaseRate * 1000) / 10) + "%)";
            int color = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);

            // Only values at or below -1e-11 count as negative: they turn green and keep the minus
            // sign from formatting, as in "(-3.1%)". Zero and positive values stay red and gain a
            // leading plus, as in "+(5.2%)". A tiny negative such as -0.00001 rounds to "(0.0%)"
            // but is still green.
            if (salesIncreaseRate <= -1e-11f) {
                color = itemView.getResources().getColor(android.R.color.holo_green_dark);
            } else {
                salesIncreaseRateStr = "+" + salesIncreaseRateStr;
            }

            // Share and growth are joined by a space; only the trailing growth part gets the
            // colour chosen above, and the share part is gray.
            String salesIncrStr = saleValueRate + " " + salesIncreaseRateStr;

            SpannableString spannedStr_incr = new SpannableString(salesIncrStr);
            spannedStr_incr.setSpan(new ForegroundColorSpan(color), salesIncrStr.length() - salesIncreaseRateStr.length(), salesIncrStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannedStr_incr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)), 0, salesIncrStr.length() - salesIncreaseRateStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            salesIncr.setText(spannedStr_incr);

            /**客流 */
            double sheetCount = saleData != null ? saleData.getSheetQty() : 0.0;
            String showSheetCount;
            String sheetCountUnit = "";

            // Customer counts above 100000 switch to ten-thousands with two decimals and the unit
            // " 万人次"; smaller counts are floored to a whole number, so 523.9 shows as "523 人次".
            if (sheetCount > 10 * 1e4) {
                showSheetCount = String.format("%.2f", (float) Math.round(sheetCount / 1e4 * 100) / 100);
                sheetCountUnit = " 万人次";
            } else {
                showSheetCount = String.format("%.0f", Math.floor(sheetCount));
                sheetCountUnit = " 人次";
            }

            String sheetCountStr = showSheetCount + sheetCountUnit;
            SpannableString spannedSheetCountStr = new SpannableString(sheetCountStr);
            spannedSheetCountStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, sheetCountStr.length() - sheetCountUnit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannedSheetCountStr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)), sheetCountStr.length() - sheetCountUnit.length(), sheetCountStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            spannedSheetCountStr.setSpan(new AbsoluteSizeSpan(sp20), 0, sheetCountStr.length() - sheetCountUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedSheetCountStr.setSpan(new AbsoluteSizeSpan(sp10), sheetCountStr.length() - sheetCountUnit.length(), sheetCountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sheetCountValue.setText(spannedSheetCountStr);

            /**交易占比 */
            double sheetCountRate = saleData != null ? saleData.getSheetQtyRate() : 0.0;
            // Same fraction-to-percent rule as the sales share.
            String sheetCountRateStr = String.format("%.1f", (float) Math.round(sheetCountRate * 1000) / 10) + "%";


            /**交易增长率 */
            double sheetCountIncreaseRate = saleData != null ? saleData.getSheetQtyGroRate() : 0.0;
            // Customer growth follows the same sign, plus-prefix and colour rule as sales growth,
            // using its own colour variable.
            String sheetCountIncreaseRateStr = "(" + String.format("%.1f", (float) Math.round(sheetCountIncreaseRate * 1000) / 10) + "%)";
            int color2 = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);

            if (sheetCountIncreaseRate <= -1e-11f) {
                color2 = itemView.getResources().getColor(android.R.color.holo_green_dark);
            } else {
                sheetCountIncreaseRateStr = "+" + sheetCountIncreaseRateStr;
            }

            String sheetCountIncrStr = sheetCountRateStr + " " + sheetCountIncreaseRateStr;

            SpannableString spannedStr_sheetCountIncr = new SpannableString(sheetCountIncrStr);
            spannedStr_sheetCountIncr.setSpan(new ForegroundColorSpan(color2), sheetCountIncrStr.length() - sheetCountIncreaseRateStr.length(), sheetCountIncrStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannedStr_sheetCountIncr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)), 0, sheetCountIncrStr.length() - sheetCountIncreaseRateStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            sheetCountIncr.setText(spannedStr_sheetCountIncr);


            /**库存数量 */
            double stockCount = saleData != null ? saleData.getStockQty() : 0.0;
            float showStockCount = 0.0f;
            String stockCountUnit = " ";

            // Stock above 100000 shows in ten-thousands; smaller stock is still rounded to two
            // decimals, so 12.346 × 100 = 1234.6, which rounds to 1235 and shows "12.35 ".
            if (stockCount > 10 * 1e4) {
                showStockCount = (float) Math.round(stockCount / 1e4 * 100) / 100;
                stockCountUnit = " 万";
            } else {
                showStockCount = (float) Math.round(stockCount * 100) / 100;
                stockCountUnit = " ";
            }

            String stockCountStr = String.format("%.2f", showStockCount) + stockCountUnit;
            SpannableString spannedStockCountStr = new SpannableString(stockCountStr);
            spannedStockCountStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, stockCountStr.length() - stockCountUnit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannedStockCountStr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)), stockCountStr.length() - stockCountUnit.length(), stockCountStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            spannedStockCountStr.setSpan(new AbsoluteSizeSpan(sp20), 0, stockCountStr.length() - stockCountUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedStockCountStr.setSpan(new AbsoluteSizeSpan(sp10), stockCountStr.length() - stockCountUnit.length(), stockCountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            inventoryValue.setText(spannedStockCountStr);

            /**库存天数 */
            double stockDay = saleData != null ? saleData.getStockDay() : 0.0;
            // Stock days are floored before formatting, so 7.9 shows as "7天".
            double showStockDay = Math.floor(stockDay);

            String stockDayStr = String.format("%.0f", showStockDay) + "天";


            /**库存增长率 */
            double stockCountIncreaseRate = saleData != null ? saleData.getStockQtyGroRate() : 0.0;
            // Stock growth uses the same one-decimal percent and colour rule, but here it follows
            // the stock days, not a stock share.
            String stockCountIncreaseRateStr = "(" + String.format("%.1f", (float) Math.round(1000 * stockCountIncreaseRate) / 10) + "%)";
            int color3 = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);

            if (stockCountIncreaseRate <= -1e-11f) {
                color3 = itemView.getResources().getColor(android.R.color.holo_green_dark);
            } else {
                stockCountIncreaseRateStr = "+" + stockCountIncreaseRateStr;
            }

            // Only the growth part at the end is coloured; the days part before the space is gray.
            String stockDayIncrStr = stockDayStr + " " + stockCountIncreaseRateStr;

            SpannableString spannedStr_stockDayIncr = new SpannableString(stockDayIncrStr);
            spannedStr_stockDayIncr.setSpan(new ForegroundColorSpan(color3), stockDayIncrStr.length() - stockCountIncreaseRateStr.length(), stockDayIncrStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannedStr_stockDayIncr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)), 0, stockDayIncrStr.length() - stockCountIncreaseRateStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            inventoryIncr.setText(spannedStr_stockDayIncr);


        }


    }


    /**
     * Row 1: a sales chart and a stock chart, each a CombinedChart with a text header for the last
     * entry and four start dates. Both take the same list; the headers need exactly 28 entries,
     * while the charts accept any length.
     */
    public static class SalesChartViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView lastSaleDateText, lastSalesText, sheetCountText, avgSheetText;
        TextView weekDate1Text, weekDate2Text, weekDate3Text, weekDate4Text;

        TextView lastStockDateText, lastStockDaysText, skuText;
        TextView weekDate21Text, weekDate22Text, weekDate23Text, weekDate24Text;
        CombinedChart salesChart;
        CombinedChart stockChart;

        /**
         * Looks up every view once and applies the fixed chart style; settings that depend on data
         * come later from bind.
         */
        public SalesChartViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.itemView = itemView;


            salesChart = (CombinedChart) itemView.findViewById(R.id.combineChart1);
            stockChart = (CombinedChart) itemView.findViewById(R.id.combineChart2);

            lastSaleDateText = (TextView) itemView.findViewById(R.id.txtvLastSaleDate);
            lastSalesText = (TextView) itemView.findViewById(R.id.txtvLastSales);
            sheetCountText = (TextView) itemView.findViewById(R.id.txtvSheetCount);
            avgSheetText = (TextView) itemView.findViewById(R.id.txtvAvgSheet);
            weekDate1Text = (TextView) itemView.findViewById(R.id.txtvDay1OfWeek1);
            weekDate2Text = (TextView) itemView.findViewById(R.id.txtvDay1OfWeek2);
            weekDate3Text = (TextView) itemView.findViewById(R.id.txtvDay1OfWeek3);
            weekDate4Text = (TextView) itemView.findViewById(R.id.txtvDay1OfWeek4);


            lastStockDateText = (TextView) itemView.findViewById(R.id.txtvLastDate_StockDays);
            lastStockDaysText = (TextView) itemView.findViewById(R.id.txtvLastStockDays);
            skuText = (TextView) itemView.findViewById(R.id.txtvSKU);

            weekDate21Text = (TextView) itemView.findViewById(R.id.txtvDay1OfWeek21);
            weekDate22Text = (TextView) itemView.findViewById(R.id.txtvDay1OfWeek22);
            weekDate23Text = (TextView) itemView.findViewById(R.id.txtvDay1OfWeek23);
            weekDate24Text = (TextView) itemView.findViewById(R.id.txtvDay1OfWeek24);

            initChartStyle();
        }

        /**
         * Turns off description, background, grid background, borders, touch, drag and scale on
         * both charts, so they are static pictures. The two charts differ only in whether bar
         * values are placed above the bar.
         */
        public void initChartStyle() {

            /**初始化销售图表*/
            salesChart.getDescription().setEnabled(false);
            salesChart.setBackgroundColor(Color.TRANSPARENT);
            salesChart.setDrawGridBackground(false);
            salesChart.setDrawBarShadow(false);
            salesChart.setHighlightFullBarEnabled(false);
            salesChart.setDrawBorders(false);
            salesChart.setDrawValueAboveBar(true);
            salesChart.setTouchEnabled(false);
            salesChart.setDragEnabled(false);
            salesChart.setScaleEnabled(false);
            salesChart.fitScreen();


            /**初始化周转图表*/

            stockChart.getDescription().setEnabled(false);
            stockChart.setBackgroundColor(Color.TRANSPARENT);
            stockChart.setDrawGridBackground(false);
            stockChart.setDrawBarShadow(false);
            stockChart.setHighlightFullBarEnabled(false);
            stockChart.setDrawBorders(false);
            stockChart.setDrawValueAboveBar(false);
            stockChart.setTouchEnabled(false);
            stockChart.setDragEnabled(false);
            stockChart.setScaleEnabled(false);
            stockChart.fitScreen();
        }


        /**
         * Sets draw order, legend and axes for the sales chart. Bars draw first and lines over
         * them; the legend is configured but then disabled. Text colour 0 is fully transparent, so
         * no axis shows labels and the scaled band values from fillSalesData are never printed.
         * The x range runs from 0 to size + 1, for example 0 to 29 for 28 entries.
         */
        public void configureSalesChart(List<MapDataByType> salesDataList) {

            salesChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE

            });

            Legend l = salesChart.getLegend();
            l.setWordWrapEnabled(true);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.LINE);
            l.setFormSize(20f);
            l.setEnabled(false);

            //这部分是配置右侧y坐标轴;
            YAxis axisRight = salesChart.getAxisRight();
            axisRight.setDrawGridLines(false);
            // Both y axes start at 0; their maxima are set in fillSalesData, not here.
            axisRight.setAxisMinimum(0f);
            axisRight.setDrawAxisLine(false);
            axisRight.setTextColor(0);
            axisRight.setDrawGridLines(false);

            //这部分是配置左侧y坐标轴;
            YAxis axisLeft = salesChart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setAxisMinimum(0f);
            axisLeft.setDrawAxisLine(false);
            axisLeft.setDrawGridLines(false);
            axisLeft.setTextColor(0);

        /*配置X坐标轴*/
            XAxis xAxis = salesChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//把X坐标轴放置在底部
            xAxis.setGranularity(1f);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(0);
            xAxis.setCenterAxisLabels(false);

            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum((float) (salesDataList.size() + 1));
        }

        /**
         * Applies the same settings as configureSalesChart to the stock chart; the list is used
         * only for its size, to fix the x range.
         */
        public void configureStockChart(List<MapDataByType> salesDataList) {

            stockChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE

            });

            Legend l = stockChart.getLegend();
            l.setWordWrapEnabled(true);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.LINE);
            l.setFormSize(20f);
            l.setEnabled(false);

            //这部分是配置右侧y坐标轴;
            YAxis axisRight = stockChart.getAxisRight();
            axisRight.setDrawGridLines(false);
            axisRight.setAxisMinimum(0f);
            axisRight.setDrawAxisLine(false);
            axisRight.setTextColor(0);
            axisRight.setDrawGridLines(false);

            //这部分是配置左侧y坐标轴;
            YAxis axisLeft = stockChart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setAxisMinimum(0f);
            axisLeft.setDrawAxisLine(false);
            axisLeft.setDrawGridLines(false);
            axisLeft.setTextColor(0);

        /*配置X坐标轴*/
            XAxis xAxis = stockChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//把X坐标轴放置在底部
            xAxis.setGranularity(1f);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(0);
            xAxis.setCenterAxisLabels(false);

            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum((float) (salesDataList.size() + 1));
        }

        /**
         * 图表展示数据
         */
        public void fillSalesData(List<MapDataByType> dataList) {

            // Builds the sales chart from three metrics on one left axis by stacking them in
            // bands: bars of getAvsValues at the bottom, the customer-count line above them, and
            // the sales line on top. Each metric may be divided by an integer so the three bands
            // come out at similar heights.
            CombinedData data = new CombinedData();

            List<Entry> lineEntriesSheetCount = new ArrayList<Entry>(); //客流
            List<Entry> lineEntriesSalesValue = new ArrayList<Entry>(); //销售额

            List<BarEntry> group0 = new ArrayList<>();
            List<BarEntry> group1 = new ArrayList<>();
            List<BarEntry> group2 = new ArrayList<>();
            List<BarEntry> group3 = new ArrayList<>();
            List<BarEntry> group4 = new ArrayList<>();
            List<BarEntry> group5 = new ArrayList<>();
            List<BarEntry> group6 = new ArrayList<>();

            // An empty list takes the else branch, which gives every series one point at (0, 0)
            // and leaves the y-axis maxima as set by any earlier bind of this holder.
            if (dataList.size() > 0) {

                float maxSales = 0f;
                float maxSheetCount = 0f;
                float maxAverageSales = 0f;

                // 【1】 取最大值
                for (int k = 0; k < dataList.size(); k++) {


                    float averageSales = (float) dataList.get(k).getAvsValues();  // 日均线
                    float sheetCount = (float) dataList.get(k).getSheetQty();   //客流
                    float salesValue = (float) dataList.get(k).getSaleValue(); //销售额

                    // The first entry seeds the three maxima. A later entry replaces a maximum
                    // when it is larger or at most 1e-8 below it, so each ends as the largest
                    // value seen.
                    if (k != 0) {
                        if (maxAverageSales - averageSales < 1e-8f)
                            maxAverageSales = averageSales;

                        if (maxSheetCount - sheetCount < 1e-8f)
                            maxSheetCount = sheetCount;

                        if (maxSales - salesValue < 1e-8f)
                            maxSales = salesValue;
                    } else {
                        maxAverageSales = averageSales;
                        maxSheetCount = sheetCount;
                        maxSales = salesValue;
                    }

                }

                // 【2】取三个指标最大值中的最小值
                float maxValue = 0.0f;
                // maxValue becomes the smallest of the three maxima: first the smaller of sales
                // and customer count, then compared with the average. It is the reference height
                // each band is scaled toward, and flooring it at 50 limits how large the divisors
                // below can get.
                if (maxSales - maxSheetCount > 1e-7f) {
                    maxValue = maxSheetCount;
                } else {
                    maxValue = maxSales;
                }

                if (maxValue - maxAverageSales > 1e-7f) {
                    maxValue = maxAverageSales;
                }


                if (maxValue < 50) {
                    maxValue = 50;
                }


                // 【4】决定是否取系数

                boolean isParamSalesValueRatio = (maxSales / maxValue) > 2 ? true : false;
                // A metric is divided only when its maximum exceeds twice the reference. The
                // divisor is that ratio truncated to an int, so a ratio of 7.5 divides by 7, while
                // a ratio of 1.9 leaves the metric unscaled.
                boolean isParamSheetCountRatio = (maxSheetCount / maxValue) > 2 ? true : false;
                boolean isParamAverageSalesRatio = (maxAverageSales / maxValue) > 2 ? true : false;

                float salesValueRatio = maxSales / maxValue;
                float sheetCountRatio = maxSheetCount / maxValue;
                float averageSalesRatio = maxAverageSales / maxValue;


                // 【5】两个指标最大值，一个指标为最大值
                float AverageSalesMaxValue = isParamAverageSalesRatio ? maxAverageSales / (int) averageSalesRatio * 1.1f : maxAverageSales * 1.1f;
                // The bar band ends at its scaled maximum × 1.1. The customer band ends 1.1 × its
                // own scaled maximum above that. The axis top adds the scaled sales maximum plus
                // 5. Example with maxima 80 (average), 600 (customers) and 30000 (sales): the
                // reference is 80; bars are not divided, so the bar top is 88; customers divide by
                // 7, so their top is 600 / 7 × 1.1 + 88 ≈ 182.29; sales divide by 375, so the axis
                // top is 80 + 182.29 + 5 ≈ 267.29.
                int AverageSalesRatio = isParamAverageSalesRatio ? (int) averageSalesRatio : 1;

                float SheetCOuntMaxValue = isParamSheetCountRatio ? maxSheetCount / (int) sheetCountRatio * 1.1f + AverageSalesMaxValue : maxSheetCount * 1.1f + AverageSalesMaxValue;
                int SheetCountRatio = isParamSheetCountRatio ? (int) sheetCountRatio : 1;

                float SalesMaxValue = 0f;
                int SalesValueRatio = 1;

                YAxis axisLeft = salesChart.getAxisLeft();
                YAxis axisRight = salesChart.getAxisRight();

                // Both y axes get the same maximum; every data set in this chart depends on the
                // left axis.
                if (isParamSalesValueRatio) {
                    SalesMaxValue = maxSales / (int) salesValueRatio + SheetCOuntMaxValue + 5f;
                    SalesValueRatio = (int) salesValueRatio;
                    axisLeft.setAxisMaximum(SalesMaxValue);
                    axisRight.setAxisMaximum(SalesMaxValue);
                } else {

                    SalesMaxValue = maxSales + SheetCOuntMaxValue + 5f;
                    axisLeft.setAxisMaximum(SalesMaxValue);
                    axisRight.setAxisMaximum(SalesMaxValue);
                }


                // The second pass applies the same divisors and offsets to every entry, so each
                // point sits inside its own band.
                for (int i = 0; i < dataList.size(); i++) {

                    float averageSales2 = (float) dataList.get(i).getAvsValues();

                    averageSales2 = isParamAverageSalesRatio ? averageSales2 / (float) AverageSalesRatio : averageSales2;


                    // Entries are dealt into seven bar sets by index modulo 7, keeping x = i; with
                    // 28 entries, each set gets four, one per run of seven.
                    if (i % 7 == 0) {
                        group0.add(new BarEntry(i, averageSales2));
                    } else if (i % 7 == 1) {
                        group1.add(new BarEntry(i, averageSales2));
                    } else if (i % 7 == 2) {
                        group2.add(new BarEntry(i, averageSales2));
                    } else if (i % 7 == 3) {
                        group3.add(new BarEntry(i, averageSales2));
                    } else if (i % 7 == 4) {
                        group4.add(new BarEntry(i, averageSales2));
                    } else if (i % 7 == 5) {
                        group5.add(new BarEntry(i, averageSales2));
                    } else if (i % 7 == 6) {
                        group6.add(new BarEntry(i, averageSales2));
                    }


                    float sheetCount2 = (float) dataList.get(i).getSheetQty();
                    // Customer count is scaled, then lifted by the bar band's top; in the example
                    // above, 600 becomes 600 / 7 + 88 ≈ 173.71.
                    sheetCount2 = isParamSheetCountRatio ? sheetCount2 / (float) SheetCountRatio + AverageSalesMaxValue : sheetCount2 + AverageSalesMaxValue;
                    lineEntriesSheetCount.add(new Entry(i, sheetCount2));

                    float salesValue2 = (float) dataList.get(i).getSaleValue();
                    // Sales are scaled, then lifted by the customer band's top; in the example,
                    // 30000 becomes 30000 / 375 + 182.29 ≈ 262.29.
                    salesValue2 = isParamSalesValueRatio ? salesValue2 / (float) SalesValueRatio + SheetCOuntMaxValue : salesValue2 + SheetCOuntMaxValue;
                    lineEntriesSalesValue.add(new Entry(i, salesValue2));

                }

            } else {
                // Placeholders give each of the seven sets and both lines one entry, so the chart
                // still receives data of every kind.
                group0.add(new BarEntry(0f, 0f));
                group1.add(new BarEntry(0f, 0f));
                group2.add(new BarEntry(0f, 0f));
                group3.add(new BarEntry(0f, 0f));
                group4.add(new BarEntry(0f, 0f));
                group5.add(new BarEntry(0f, 0f));
                group6.add(new BarEntry(0f, 0f));

                lineEntriesSheetCount.add(new Entry(0f, 0f));
                lineEntriesSalesValue.add(new Entry(0f, 0f));

            }


            // All seven bar sets share one colour, left-axis dependency and transparent value
            // text, so the grouping shows as plain bars of one colour.
            int color = salesChart.getResources().getColor(R.color.orange_analysissubitemspot);
            BarDataSet barDataSetGroup0 = new BarDataSet(group0, "客单");
            barDataSetGroup0.setValueTextColor(0);
            barDataSetGroup0.setDrawIcons(false);
            barDataSetGroup0.setColor(color);
            barDataSetGroup0.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup0.setBarShadowColor(0);


            BarDataSet barDataSetGroup1 = new BarDataSet(group1, "客单");
            barDataSetGroup1.setValueTextColor(0);
            barDataSetGroup1.setDrawIcons(false);
            barDataSetGroup1.setColor(color);
            barDataSetGroup1.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup1.setBarShadowColor(0);


            BarDataSet barDataSetGroup2 = new BarDataSet(group2, "客单");
            barDataSetGroup2.setValueTextColor(0);
            barDataSetGroup2.setDrawIcons(false);
            barDataSetGroup2.setColor(color);
            barDataSetGroup2.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup2.setBarShadowColor(0);


            BarDataSet barDataSetGroup3 = new BarDataSet(group3, "客单");
            barDataSetGroup3.setValueTextColor(0);
            barDataSetGroup3.setDrawIcons(false);
            barDataSetGroup3.setColor(color);
            barDataSetGroup3.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup3.setBarShadowColor(0);


            BarDataSet barDataSetGroup4 = new BarDataSet(group4, "客单");
            barDataSetGroup4.setValueTextColor(0);
            barDataSetGroup4.setDrawIcons(false);
            barDataSetGroup4.setColor(color);
            barDataSetGroup4.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup4.setBarShadowColor(0);


            BarDataSet barDataSetGroup5 = new BarDataSet(group5, "客单");
            barDataSetGroup5.setValueTextColor(0);
            barDataSetGroup5.setDrawIcons(false);
            barDataSetGroup5.setColor(color);
            barDataSetGroup5.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup5.setBarShadowColor(0);


            BarDataSet barDataSetGroup6 = new BarDataSet(group6, "客单");
            barDataSetGroup6.setValueTextColor(0);
            barDataSetGroup6.setDrawIcons(false);
            barDataSetGroup6.setColor(color);
            barDataSetGroup6.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup6.setBarShadowColor(0);


            // The argument order fixes the order inside each group: set k holds the entries whose
            // index modulo 7 is k.
            BarData todayGoodsGroupBarData = new BarData(barDataSetGroup0, barDataSetGroup1, barDataSetGroup2, barDataSetGroup3, barDataSetGroup4, barDataSetGroup5, barDataSetGroup6);

            todayGoodsGroupBarData.setBarWidth(0.6f);
            // groupBars rewrites the bars' x positions group by group: group n places the n-th
            // entry of each set, that is entries 7n to 7n+6, side by side from x 0. The group
            // width is 7 × (0.6 + 0.3) + 0.8 = 7.1.
            todayGoodsGroupBarData.groupBars(0f, 0.8f, 0.3f);


            data.setData(todayGoodsGroupBarData);


            LineData lineDataAll = new LineData();


            // Customer-count line: a cubic curve at intensity 0.2, gold, width 2. Circles, value
            // text and highlight use colour 0 and so stay invisible.
            LineDataSet lineDataSet1 = new LineDataSet(lineEntriesSheetCount, "客流");
            int SheetcountColor = salesChart.getResources().getColor(R.color.gold);
            lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet1.setCubicIntensity(0.2f);
            lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet1.setColor(SheetcountColor);
            lineDataSet1.setCircleColor(0);
            lineDataSet1.setLineWidth(2f);
            lineDataSet1.setCircleRadius(3f);
            lineDataSet1.setFillAlpha(0x41);
            lineDataSet1.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            lineDataSet1.setValueTextColor(0);
            lineDataSet1.setHighLightColor(0);
            lineDataSet1.setDrawCircleHole(false);


            lineDataAll.addDataSet(lineDataSet1);


            // Sales line in red with the same style; its label repeats the customer label, but
            // labels are not drawn because the legend is disabled.
            LineDataSet lineDataSet2 = new LineDataSet(lineEntriesSalesValue, "客流");
            LineData lineDataAll2 = new LineData();
            int SalesColor = Color.RED;
            lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet2.setCubicIntensity(0.2f);
            lineDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet2.setColor(SalesColor);
            lineDataSet2.setCircleColor(0);
            lineDataSet2.setLineWidth(2f);
            lineDataSet2.setCircleRadius(3f);
            lineDataSet2.setFillAlpha(0x41);
            lineDataSet2.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            lineDataSet2.setValueTextColor(0);
            lineDataSet2.setHighLightColor(0);
            lineDataSet2.setDrawCircleHole(false);


            lineDataAll2.addDataSet(lineDataSet2);


            // CombinedData keeps bar and line data in separate slots, so this call adds both lines
            // without removing the bar data set above.
            data.setData(new LineData(lineDataSet1, lineDataSet2));

            salesChart.setData(data);

            salesChart.invalidate();


        }

        /**
         * 图表展示数据
         */
        public void fillStockData(List<MapDataByType> dataList) {

            // Builds the stock chart the same way with two metrics: getStockSKU as bars at the
            // bottom and getStockDay as a line above them. Both are scaled toward a common
            // reference and share the left axis.
            CombinedData stockData = new CombinedData();

            List<Entry> lineEntriesTurnOverDays = new ArrayList<Entry>(); //周转天数

            List<BarEntry> group0 = new ArrayList<>();
            List<BarEntry> group1 = new ArrayList<>();
            List<BarEntry> group2 = new ArrayList<>();
            List<BarEntry> group3 = new ArrayList<>();
            List<BarEntry> group4 = new ArrayList<>();
            List<BarEntry> group5 = new ArrayList<>();
            List<BarEntry> group6 = new ArrayList<>();

            // An empty list gives the seven bar sets and the line one (0, 0) entry each, and
            // leaves the y maxima from any earlier bind.
            if (dataList.size() > 0) {

                float maxStockDays = 0f;
                float maxStockSKU = 0f;


                // 【1】 取最大值
                for (int k = 0; k < dataList.size(); k++) {

                    float stockDays = (float) dataList.get(k).getStockDay();  // 周转天数
                    float stockSKU = dataList.get(k).getStockSKU();   //SKU


                    // Same running maximum as the sales chart: the first entry seeds both values,
                    // and later entries replace them when larger or within 1e-8 below.
                    if (k != 0) {
                        if (maxStockDays - stockDays < 1e-8f)
                            maxStockDays = stockDays;

                        if (maxStockSKU - stockSKU < 1e-8f)
                            maxStockSKU = stockSKU;

                    } else {
                        maxStockDays = stockDays;
                        maxStockSKU = stockSKU;

                    }

                }


                YAxis axisRight = stockChart.getAxisRight();
                YAxis axisLeft = stockChart.getAxisLeft();

                // 【2】取两个指标最大值中的最小值
                float maxValue = 0.0f;
                // The reference is the smaller of the two maxima, floored at 15. Example: days 45
                // and SKU 1200 give reference 45. Days keep divisor 1; the SKU ratio of 26.67
                // truncates to 26. The bar top is 1200 / 26 × 1.1 ≈ 50.77, and the axis top is 45
                // + 50.77 + 5 ≈ 100.77.
                if (maxStockDays - maxStockSKU > 1e-7f) {
                    maxValue = maxStockSKU;
                } else {
                    maxValue = maxStockDays;
                }


                if (maxValue < 15) {
                    maxValue = 15;
                }


                // 【4】决定是否取系数

                boolean isParamStockDaysRatio = false;
                boolean isParamStockSKURatio = false;

                float stockDaysRatio = 1;
                float stockSKURatio = 1;


                // After the floor of 15 this test always passes. The flags follow the same
                // more-than-twice rule as the sales chart, and the ratios stay 1 only if it
                // failed.
                if (maxValue >= 1e-10f) {

                    isParamStockDaysRatio = (maxStockDays / maxValue) > 2 ? true : false;
                    isParamStockSKURatio = (maxStockSKU / maxValue) > 2 ? true : false;

                    stockDaysRatio = maxStockDays / maxValue;
                    stockSKURatio = maxStockSKU / maxValue;

                }


                // 【5】两个指标最大值，一个指标为最大值

                float stockSKUMaxValue = isParamStockSKURatio ? maxStockSKU / (int) stockSKURatio * 1.1f : maxStockSKU * 1.1f;
                // Integer divisor for the SKU bars, or 1 when they are not scaled.
                int SheetCountRatio = isParamStockSKURatio ? (int) stockSKURatio : 1;
                float stockDaysMaxValue = 0f;
                int stockDaysRatio2 = 1;

                // Both y axes get the same maximum, from the scaled days maximum on top of the bar
                // band plus 5.
                if (isParamStockDaysRatio) {
                    stockDaysMaxValue = maxStockDays / (int) stockDaysRatio + stockSKUMaxValue + 5f;
                    stockDaysRatio2 = (int) stockDaysRatio;
                    axisLeft.setAxisMaximum(stockDaysMaxValue);
                    axisRight.setAxisMaximum(stockDaysMaxValue);
                } else {

                    stockDaysMaxValue = maxStockDays + stockSKUMaxValue + 5f;
                    axisLeft.setAxisMaximum(stockDaysMaxValue);
                    axisRight.setAxisMaximum(stockDaysMaxValue);
                }


                for (int i = 0; i < dataList.size(); i++) {


                    float stockSKU = dataList.get(i).getStockSKU();


                    // Each SKU value is divided by the same integer used for the band top; in the
                    // example, 1200 / 26 ≈ 46.15.
                    stockSKU = isParamStockSKURatio ? stockSKU / (float) SheetCountRatio : stockSKU;

                    if (i % 7 == 0) {
                        group0.add(new BarEntry(i, stockSKU));
                    } else if (i % 7 == 1) {
                        group1.add(new BarEntry(i, stockSKU));
                    } else if (i % 7 == 2) {
                        group2.add(new BarEntry(i, stockSKU));
                    } else if (i % 7 == 3) {
                        group3.add(new BarEntry(i, stockSKU));
                    } else if (i % 7 == 4) {
                        group4.add(new BarEntry(i, stockSKU));
                    } else if (i % 7 == 5) {
                        group5.add(new BarEntry(i, stockSKU));
                    } else if (i % 7 == 6) {
                        group6.add(new BarEntry(i, stockSKU));
                    }


                    float stockDays = (float) dataList.get(i).getStockDay();
                    // Stock days are lifted by the bar band's top; in the example, 45 becomes 45 +
                    // 50.77 ≈ 95.77.
                    stockDays = isParamStockDaysRatio ? stockDays / (float) stockDaysRatio2 + stockSKUMaxValue : stockDays + stockSKUMaxValue;
                    lineEntriesTurnOverDays.add(new Entry(i, stockDays));

                }

            } else {
                group0.add(new BarEntry(0f, 0f));
                group1.add(new BarEntry(0f, 0f));
                group2.add(new BarEntry(0f, 0f));
                group3.add(new BarEntry(0f, 0f));
                group4.add(new BarEntry(0f, 0f));
                group5.add(new BarEntry(0f, 0f));
                group6.add(new BarEntry(0f, 0f));

                lineEntriesTurnOverDays.add(new Entry(0f, 0f));
            }


            // All seven SKU bar sets share one colour and transparent value text; they are grouped
            // below exactly as in the sales chart.
            int color = stockChart.getResources().getColor(R.color.BlackishGreen);
            BarDataSet barDataSetGroup0 = new BarDataSet(group0, "sku");
            barDataSetGroup0.setValueTextColor(0);
            barDataSetGroup0.setDrawIcons(false);
            barDataSetGroup0.setColor(color);
            barDataSetGroup0.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup0.setBarShadowColor(0);


            BarDataSet barDataSetGroup1 = new BarDataSet(group1, "sku");
            barDataSetGroup1.setValueTextColor(0);
            barDataSetGroup1.setDrawIcons(false);
            barDataSetGroup1.setColor(color);
            barDataSetGroup1.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup1.setBarShadowColor(0);


            BarDataSet barDataSetGroup2 = new BarDataSet(group2, "sku");
            barDataSetGroup2.setValueTextColor(0);
            barDataSetGroup2.setDrawIcons(false);
            barDataSetGroup2.setColor(color);
            barDataSetGroup2.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup2.setBarShadowColor(0);


            BarDataSet barDataSetGroup3 = new BarDataSet(group3, "sku");
            barDataSetGroup3.setValueTextColor(0);
            barDataSetGroup3.setDrawIcons(false);
            barDataSetGroup3.setColor(color);
            barDataSetGroup3.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup3.setBarShadowColor(0);


            BarDataSet barDataSetGroup4 = new BarDataSet(group4, "sku");
            barDataSetGroup4.setValueTextColor(0);
            barDataSetGroup4.setDrawIcons(false);
            barDataSetGroup4.setColor(color);
            barDataSetGroup4.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup4.setBarShadowColor(0);


            BarDataSet barDataSetGroup5 = new BarDataSet(group5, "sku");
            barDataSetGroup5.setValueTextColor(0);
            barDataSetGroup5.setDrawIcons(false);
            barDataSetGroup5.setColor(color);
            barDataSetGroup5.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup5.setBarShadowColor(0);


            BarDataSet barDataSetGroup6 = new BarDataSet(group6, "sku");
            barDataSetGroup6.setValueTextColor(0);
            barDataSetGroup6.setDrawIcons(false);
            barDataSetGroup6.setColor(color);
            barDataSetGroup6.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSetGroup6.setBarShadowColor(0);


            BarData todayGoodsGroupBarData = new BarData(barDataSetGroup0, barDataSetGroup1, barDataSetGroup2, barDataSetGroup3, barDataSetGroup4, barDataSetGroup5, barDataSetGroup6);

            todayGoodsGroupBarData.setBarWidth(0.6f);
            todayGoodsGroupBarData.groupBars(0f, 0.8f, 0.3f);

            stockData.setData(todayGoodsGroupBarData);


            LineData lineDataAll = new LineData();

            // Single stock-days line with the same cubic style and invisible circles and values as
            // the sales lines; its colour comes from a resource.
            LineDataSet lineDataSet1 = new LineDataSet(lineEntriesTurnOverDays, "周转天数");
            int goldColor = stockChart.getResources().getColor(R.color.blue_QuickReport_Head);
            lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet1.setCubicIntensity(0.2f);
            lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet1.setColor(goldColor);
            lineDataSet1.setCircleColor(0);
            lineDataSet1.setLineWidth(2f);
            lineDataSet1.setCircleRadius(3f);
            lineDataSet1.setFillAlpha(0x41);
            lineDataSet1.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            lineDataSet1.setValueTextColor(0);
            lineDataSet1.setHighLightColor(0);
            lineDataSet1.setDrawCircleHole(false);


            lineDataAll.addDataSet(lineDataSet1);


            stockData.setData(lineDataAll);

            stockChart.setData(stockData);

            stockChart.invalidate();


        }

        /**
         * Writes both text headers, then both data sets, then the axis styles. The configure calls
         * set only the x range and y minimum, so the y maxima set while filling stay in place.
         */
        public void bind(int position, List<MapDataByType> salesDataList) {

            /**显示顶部销售信息 */
            bindSalesSummary(salesDataList);

            /**显示顶部库存信息 */
            bindStockSummary(salesDataList);


            /**填充销售数据 */
            fillSalesData(salesDataList);


            /**填充库存数据 */
            fillStockData(salesDataList);


            /**设置销售数据Chart的样式 */
            configureSalesChart(salesDataList);

            /**设置库存数据Chart的样式 */
            configureStockChart(salesDataList);

        }

        /**
         * Fills the sales header from the last entry and from the dates of entries 0, 7, 14 and
         * 21.
         */
        public void bindSalesSummary(List<MapDataByType> salesDataList) {
            // The summary needs exactly 28 entries; it reads the last entry and the first day of
            // each week. Any other size, including empty, blanks every text view in this part.
            if (salesDataList.size() == 28) {

                MapDataByType summary = salesDataList.get(salesDataList.size() - 1);

                /**最后一天的日期 */
                String lastTime = summary.getSdate();
                // Dates longer than four characters keep only their last four, then a slash goes
                // in the middle, so a value ending in "abcd" shows "ab/cd". Exactly four
                // characters get only the slash; shorter values are shown unchanged.
                if (lastTime.length() > 4) {
                    lastTime = lastTime.substring(lastTime.length() - 4, lastTime.length());
                    lastTime = lastTime.substring(0, 2) + "/" + lastTime.substring(2, 4);
                } else if (lastTime.length() == 4) {
                    lastTime = lastTime.substring(0, 2) + "/" + lastTime.substring(2, 4);
                }

                lastSaleDateText.setText(lastTime);

                /**最后一天的销售额 */
                float tempSales = summary.getSaleValue() > 10 * 1e4 ? (float) Math.round(summary.getSaleValue() / 1e4 * 100) / 100 : (float) summary.getSaleValue();
                // Same ten-thousand rule as the summary row; getSaleValue is tested twice, with
                // the same threshold, so the number and unit always agree.
                String salesUnit = summary.getSaleValue() > 10 * 1e4 ? " 万" : " ";

                String finalSales = String.format("%.2f", tempSales) + salesUnit;

                SpannableString spannedStr = new SpannableString(finalSales);
                spannedStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, finalSales.length() - salesUnit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannedStr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)),
                        finalSales.length() - salesUnit.length(), finalSales.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Here the larger size is sp_14, so these header numbers draw smaller than the
                // row-0 summary's sp_20.
                int sp20 = (int) itemView.getResources().getDimension(R.dimen.sp_14);
                int sp10 = (int) itemView.getResources().getDimension(R.dimen.sp_10);

                spannedStr.setSpan(new AbsoluteSizeSpan(sp20), 0, finalSales.length() - salesUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedStr.setSpan(new AbsoluteSizeSpan(sp10), finalSales.length() - salesUnit.length(), finalSales.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                lastSalesText.setText(spannedStr);


                /**最后一天的客流 */
                float tempSheet = (float) summary.getSheetQty();
                String sheetUnit;
                // Counts above 100000 show in ten-thousands with two decimals. Smaller counts are
                // truncated to an int with no unit, which leaves the unit spans below as empty
                // ranges at the end of the text.
                if (tempSheet > 10 * 1e4) {
                    finalSales = String.format("%.2f", Math.round(tempSheet / 1e4f * 100) / 100f);
                    sheetUnit = " 万";
                } else {
                    finalSales = "" + (int) tempSheet;
                    sheetUnit = "";
                }

                finalSales = finalSales + sheetUnit;
                spannedStr = new SpannableString(finalSales);
                spannedStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, finalSales.length() - sheetUnit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannedStr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)),
                        finalSales.length() - sheetUnit.length(), finalSales.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannedStr.setSpan(new AbsoluteSizeSpan(sp20), 0, finalSales.length() - sheetUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedStr.setSpan(new AbsoluteSizeSpan(sp10), finalSales.length() - sheetUnit.length(), finalSales.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                sheetCountText.setText(spannedStr);

                /**最后一天的客单 */
                float tempAvSheet = (float) summary.getAvsValues();
                String avgUnit = "";
                // The per-customer value always shows two decimals; above 100000 it is first
                // rounded in ten-thousands and given " 万".
                if (tempAvSheet > 10 * 1e4) {
                    tempAvSheet = Math.round(tempAvSheet / 1e4f * 100) / 100f;
                    finalSales = String.format("%.2f", tempAvSheet);
                    avgUnit = " 万";
                } else {
                    finalSales = String.format("%.2f", tempAvSheet);
                }

                finalSales = finalSales + avgUnit;
                spannedStr = new SpannableString(finalSales);
                spannedStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, finalSales.length() - avgUnit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannedStr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)),
                        finalSales.length() - avgUnit.length(), finalSales.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannedStr.setSpan(new AbsoluteSizeSpan(sp20), 0, finalSales.length() - avgUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedStr.setSpan(new AbsoluteSizeSpan(sp10), finalSales.length() - avgUnit.length(), finalSales.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                avgSheetText.setText(spannedStr);


                /**最前天的日期 */
                String Date1 = salesDataList.get(0).getSdate();
                // Entries 0, 7, 14 and 21 are the first of each run of seven, matching the
                // seven-entry bar groups; each date is shortened by the same rule as the last
                // date.
                if (Date1.length() > 4) {
                    Date1 = Date1.substring(Date1.length() - 4, Date1.length());
                    Date1 = Date1.substring(0, 2) + "/" + Date1.substring(2, 4);
                } else if (Date1.length() == 4) {
                    Date1 = Date1.substring(0, 2) + "/" + Date1.substring(2, 4);
                }

                weekDate1Text.setText(Date1);


                /**Day /2日期	 */
                String Date2 = salesDataList.get(7).getSdate();
                if (Date2.length() > 4) {
                    Date2 = Date2.substring(Date2.length() - 4, Date2.length());
                    Date2 = Date2.substring(0, 2) + "/" + Date2.substring(2, 4);
                } else if (Date2.length() == 4) {
                    Date2 = Date2.substring(0, 2) + "/" + Date2.substring(2, 4);
                }

                weekDate2Text.setText(Date2);


                /**Day /3日期	 */
                String Date3 = salesDataList.get(14).getSdate();
                if (Date3.length() > 4) {
                    Date3 = Date3.substring(Date3.length() - 4, Date3.length());
                    Date3 = Date3.substring(0, 2) + "/" + Date3.substring(2, 4);
                } else if (Date3.length() == 4) {
                    Date3 = Date3.substring(0, 2) + "/" + Date3.substring(2, 4);
                }

                weekDate3Text.setText(Date3);


                /**Day /4日期	 */
                String Date4 = salesDataList.get(21).getSdate();
                if (Date4.length() > 4) {
                    Date4 = Date4.substring(Date4.length() - 4, Date4.length());
                    Date4 = Date4.substring(0, 2) + "/" + Date4.substring(2, 4);
                } else if (Date4.length() == 4) {
                    Date4 = Date4.substring(0, 2) + "/" + Date4.substring(2, 4);
                }

                weekDate4Text.setText(Date4);

            } else {
                lastSaleDateText.setText("");
                lastSalesText.setText("");
                sheetCountText.setText("");
                avgSheetText.setText("");
                weekDate1Text.setText("");
                weekDate2Text.setText("");
                weekDate3Text.setText("");
                weekDate4Text.setText("");
            }

        }

        /**
         * Fills the stock header from the last entry and the same four dates; like the sales
         * header, it needs exactly 28 entries and otherwise blanks every text it owns.
         */
        public void bindStockSummary(List<MapDataByType> salesDataList) {
            if (salesDataList.size() == 28) {

                MapDataByType summary = salesDataList.get(salesDataList.size() - 1);

                /**最后一天的日期 */
                String lastTime = summary.getSdate();
                if (lastTime.length() > 4) {
                    lastTime = lastTime.substring(lastTime.length() - 4, lastTime.length());
                    lastTime = lastTime.substring(0, 2) + "/" + lastTime.substring(2, 4);
                } else if (lastTime.length() == 4) {
                    lastTime = lastTime.substring(0, 2) + "/" + lastTime.substring(2, 4);
                }

                lastStockDateText.setText(lastTime);

                /**最后一天的库存天数 */
                float tempStockDay = summary.getStockDay() > 10 * 1e4 ? (float) Math.round(summary.getStockDay() / 1e4 * 100) / 100 : (float) summary.getStockDay();

                String stockDayUnit;
                // Stock days above 100000 show in ten-thousands with " 万"; otherwise they show two
                // decimals with a single-space unit.
                if (summary.getStockDay() > 10 * 1e4) {
                    stockDayUnit = " 万";
                } else {
                    stockDayUnit = " ";
                }
                String finalStockDays = String.format("%.2f", tempStockDay) + stockDayUnit;

                SpannableString spannedStr = new SpannableString(finalStockDays);
                spannedStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, finalStockDays.length() - stockDayUnit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannedStr.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(android.R.color.darker_gray)),
                        finalStockDays.length() - stockDayUnit.length(), finalStockDays.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                int sp20 = (int) itemView.getResources().getDimension(R.dimen.sp_14);
                int sp10 = (int) itemView.getResources().getDimension(R.dimen.sp_10);

                spannedStr.setSpan(new AbsoluteSizeSpan(sp20), 0, finalStockDays.length() - stockDayUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedStr.setSpan(new AbsoluteSizeSpan(sp10), finalStockDays.length() - stockDayUnit.length(), finalStockDays.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                lastStockDaysText.setText(spannedStr);


                /**最后一天的SKU */
                String finalStockSKU = "" + summary.getStockSKU();
                // The SKU count is shown in its plain string form, without spans or scaling.
                skuText.setText(finalStockSKU);

                /**最前天的日期 */
                String Date1 = salesDataList.get(0).getSdate();
                if (Date1.length() > 4) {
                    Date1 = Date1.substring(Date1.length() - 4, Date1.length());
                    Date1 = Date1.substring(0, 2) + "/" + Date1.substring(2, 4);
                } else if (Date1.length() == 4) {
                    Date1 = Date1.substring(0, 2) + "/" + Date1.substring(2, 4);
                }

                weekDate21Text.setText(Date1);


                /**Day /2日期	 */
                String Date2 = salesDataList.get(7).getSdate();
                if (Date2.length() > 4) {
                    Date2 = Date2.substring(Date2.length() - 4, Date2.length());
                    Date2 = Date2.substring(0, 2) + "/" + Date2.substring(2, 4);
                } else if (Date2.length() == 4) {
                    Date2 = Date2.substring(0, 2) + "/" + Date2.substring(2, 4);
                }

                weekDate22Text.setText(Date2);


                /**Day /3日期	 */
                String Date3 = salesDataList.get(14).getSdate();
                if (Date3.length() > 4) {
                    Date3 = Date3.substring(Date3.length() - 4, Date3.length());
                    Date3 = Date3.substring(0, 2) + "/" + Date3.substring(2, 4);
                } else if (Date3.length() == 4) {
                    Date3 = Date3.substring(0, 2) + "/" + Date3.substring(2, 4);
                }

                weekDate23Text.setText(Date3);


                /**Day /4日期	 */
                String Date4 = salesDataList.get(21).getSdate();
                if (Date4.length() > 4) {
                    Date4 = Date4.substring(Date4.length() - 4, Date4.length());
                    Date4 = Date4.substring(0, 2) + "/" + Date4.substring(2, 4);
                } else if (Date4.length() == 4) {
                    Date4 = Date4.substring(0, 2) + "/" + Date4.substring(2, 4);
                }

                weekDate24Text.setText(Date4);

            } else {
                lastStockDateText.setText("");
                lastStockDaysText.setText("");
                skuText.setText("");
                weekDate21Text.setText("");
                weekDate22Text.setText("");
                weekDate23Text.setText("");
                weekDate24Text.setText("");
            }

        }


    }

    /**
     * Row 4: two lists of goods, one for increases and one for decreases, each showing at most ten
     * rows from a holder-owned copy. Taps on rows and on the two more buttons go to the listeners
     * given at construction.
     */
    public static class IncDecViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View itemView;
        public ListView incListView, decListView;
        public SaleIncDecAdapter incAdapter, decAdapter;
        List<IncDecList> incData = new LinkedList<>();
        List<IncDecList> decData = new LinkedList<>();
        public RelativeLayout incMoreRoot, decMoreRoot;
        public RelativeLayout incHeadRoot, decHeadRoot;
        public AdapterView.OnItemClickListener itemClickListener;

        public IncDecViewHolder(View itemView, View.OnClickListener listener, AdapterView.OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            decMoreRoot = itemView.findViewById(R.id.rltMoreDecInfoRoot);
            decMoreRoot.setOnClickListener(listener);
            decListView = itemView.findViewById(R.id.lstvDec);
            decListView.setOnItemClickListener(this);
            // bind refills decData and incData in place and then notifies, so the two list
            // adapters are created once here and never replaced.
            decAdapter = new SaleIncDecAdapter(itemView.getContext(), decData);
            decListView.setAdapter(decAdapter);

            incMoreRoot = itemView.findViewById(R.id.rltMoreIncInfoRoot);
            incMoreRoot.setOnClickListener(listener);
            incListView = itemView.findViewById(R.id.lstvInc);
            incListView.setOnItemClickListener(this);
            incAdapter = new SaleIncDecAdapter(itemView.getContext(), incData);
            incListView.setAdapter(incAdapter);
            this.itemClickListener = itemClickListener;
            // Both headers contain a view with the id txtvIncDecRate; looking it up under each
            // root tells them apart, and only the header text differs.
            incHeadRoot = itemView.findViewById(R.id.rltIncHeadRoot);
            ((TextView)incHeadRoot.findViewById(R.id.txtvIncDecRate)).setText("增幅");
            decHeadRoot = itemView.findViewById(R.id.rltDecHeadRoot);
            ((TextView)decHeadRoot.findViewById(R.id.txtvIncDecRate)).setText("降幅");
        }

        /**
         * A null list hides its more button but leaves the rows from the previous bind in place.
         */
        public void bind(int position, List<IncDecList> IncList, List<IncDecList> DecList) {

            if (IncList != null) {
                int count = IncList.size();
                // More than ten entries show the more button and copy only the first ten, so 14
                // entries show rows 0 to 9. Row positions therefore equal indices into the full
                // list, which the adapter's onItemClick relies on.
                if (count > 10) {
                    incMoreRoot.setVisibility(View.VISIBLE);
                    count = 10;
                } else {
                    incMoreRoot.setVisibility(View.GONE);
                }
                incData.clear();
                for (int i = 0; i < count; i++) {
                    incData.add(IncList.get(i));
                }
                incAdapter.notifyDataSetChanged();
            } else {
                incMoreRoot.setVisibility(View.GONE);

            }


            if (DecList != null) {
                int count = DecList.size();
                if (count > 10) {
                    decMoreRoot.setVisibility(View.VISIBLE);
                    count = 10;
                } else {
                    decMoreRoot.setVisibility(View.GONE);
                }
                decData.clear();
                for (int i = 0; i < count; i++) {
                    decData.add(DecList.get(i));
                }
                decAdapter.notifyDataSetChanged();
            } else {
                decMoreRoot.setVisibility(View.GONE);

            }


        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Forwards only taps whose parent has one of the two list ids; the adapter then uses
            // the same id to pick which list the position belongs to.
            if (R.id.lstvInc == parent.getId()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            } else if (R.id.lstvDec == parent.getId()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        }
    }

    /**
     * Row 2: a three-column grid of up to six categories, with a more button. The grid width is
     * fixed to three columns of dp_122, centred below the view vw1, and the grid adapter is
     * created on the first non-empty bind.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemClickListener {
        public View itemView;
        public GridView gridView;
        public GoodsAnalysisAdapter2 gridAdapter;
        public AdapterView.OnItemClickListener itemClickListener;
        RelativeLayout moreRoot;
        List<MapDataByTypeExtend> categoryData = new LinkedList<>();
        View.OnClickListener moreClickListener;

        // grid size
        int columnWidth, itemHeight;


        public CategoryViewHolder(View itemView, View.OnClickListener listener, AdapterView.OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.itemClickListener = itemClickListener;

            this.moreClickListener = listener;
            moreRoot = itemView.findViewById(R.id.rltMoreCategoryRoot);
            // The holder itself listens to the more button and passes the click on to
            // moreClickListener, which onCreateViewHolder sets to the adapter.
            moreRoot.setOnClickListener(this);
            gridView = itemView.findViewById(R.id.grdvCategory);
            gridView.setOnItemClickListener(this);
            columnWidth = (int) gridView.getResources().getDimension(R.dimen.dp_122);
            itemHeight = (int) gridView.getResources().getDimension(R.dimen.dp_140);
            gridView.setColumnWidth(columnWidth);
            RelativeLayout.LayoutParams gvParams = new RelativeLayout.LayoutParams(columnWidth * 3, RelativeLayout.LayoutParams.WRAP_CONTENT);
            gvParams.addRule(RelativeLayout.BELOW, R.id.vw1);
            gvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            gridView.setLayoutParams(gvParams);

        }

        public void bind(int position, List<MapDataByTypeExtend> mapDataByTypeExtends) {


            // An empty list clears the grid.
            categoryData.clear();
            // Up to six entries are copied into categoryData in order, so a grid position matches
            // the index the adapter reads from its own categoryList.
            if (mapDataByTypeExtends.size() > 0) {
                int count = mapDataByTypeExtends.size();
                if (count > 6) {
                    count = 6;
                }
                for (int i = 0; i < count; i++) {
                    categoryData.add(mapDataByTypeExtends.get(i));
                }

                // The grid adapter is built once over categoryData; later binds refill that list
                // and only notify. If every bind so far was empty, no adapter exists and the grid
                // stays blank.
                if (null == gridAdapter) {
                    gridAdapter = new GoodsAnalysisAdapter2(gridView.getContext(), categoryData, columnWidth, itemHeight);
                    gridView.setAdapter(gridAdapter);
                } else {
                    gridAdapter.notifyDataSetChanged();
                }

            } else if (null != gridAdapter) {
                gridAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        }

        @Override
        public void onClick(View view) {
            if (moreClickListener != null) {
                moreClickListener.onClick(view);
            }
        }
    }

    /**
     * Row 3 shows the themeandlocation layout as inflated; bind sets nothing on it.
     */
    public static class ThemeLocationViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View itemView;
        public AdapterView.OnItemClickListener itemClickListener;

        public ThemeLocationViewHolder(View itemView, AdapterView.OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;

            this.itemClickListener = itemClickListener;
        }

        public void bind(int position) {
        }

        /**
         * Forwards a tap only when the parent has one of the two increase/decrease list ids.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (R.id.lstvInc == parent.getId()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            } else if (R.id.lstvDec == parent.getId()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        }
    }


    /**
     * listener may be null; deptId is stored and sent with every callback.
     */
    public GoodsAnalysisAdapter3(OnGoodsAnalysisListener listener, String deptId) {
        this.listener = listener;
        this.deptId = deptId;
    }

    /**
     * Holders get this adapter as their click or item-click listener. Any type other than 0 to 4,
     * such as the -1 from getItemViewType, inflates the empty layout with a RecyclerHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        switch (viewType) {
            case 0: {
                View saleinfoview = LayoutInflater.from(parent.getContext()).inflate(R.layout.saleinfo_cmmndtyanlyss, parent, false);
                return new SummaryViewHolder(saleinfoview, this);
            }
            case 1: {

                View saleschartview = LayoutInflater.from(parent.getContext()).inflate(R.layout.fourweeksaleinventory_cmmdtanlss, parent, false);
                return new SalesChartViewHolder(saleschartview, this);
            }
            case 2: {
                View categoryview = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_cmmdtslalnss, parent, false);
                return new CategoryViewHolder(categoryview, this, this);
            }
            case 3: {
                View themeview = LayoutInflater.from(parent.getContext()).inflate(R.layout.themeandlocation, parent, false);
                return new ThemeLocationViewHolder(themeview, this);
            }
            case 4: {
                View incdecview = LayoutInflater.from(parent.getContext()).inflate(R.layout.commonditysaleincdec_cmmdtanlss, parent, false);

                return new IncDecViewHolder(incdecview, this, this);
            }
            default: {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);
                return new RecyclerHolder(v);
            }
        }

    }

    /**
     * Dispatches by holder class rather than by position, reading the adapter's data fields as
     * they are at bind time; RecyclerHolder rows are cleared.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SummaryViewHolder) {
            ((SummaryViewHolder) holder).bind(position, goodsAttri);
        } else if (holder instanceof SalesChartViewHolder) {
            ((SalesChartViewHolder) holder).bind(position, salesDataList);
        } else if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(position, categoryList);
        } else if (holder instanceof ThemeLocationViewHolder) {
            ((ThemeLocationViewHolder) holder).bind(position);
        } else if (holder instanceof IncDecViewHolder) {
            ((IncDecViewHolder) holder).bind(position, incList, decList);
        } else if (holder instanceof RecyclerHolder) {

            ((RecyclerHolder) holder).clear();
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Handles clicks by view id: the increase and decrease more buttons pass their whole list with
     * a true or false flag, and the category more button passes only deptId.
     */
    @Override
    public void onClick(View v) {

        if (R.id.rltMoreIncInfoRoot == v.getId()) {
            if (listener != null) {
                listener.onIncDecMoreClick(true, incList, deptId);
            }
        } else if (R.id.rltMoreDecInfoRoot == v.getId()) {
            if (listener != null) {
                listener.onIncDecMoreClick(false, decList, deptId);
            }
        } else if (R.id.rltMoreCategoryRoot == v.getId()) {  // 查看更多品类的点击
            if(listener!=null){
                listener.onCategoryMoreClick(deptId);
            }
        }


    }

    /**
     * position is the row index in the tapped list or grid. Because the holders copy the first ten
     * or six entries in order, it indexes the full adapter list directly. The increase and
     * decrease branches skip a null list; the category branch reads categoryList without a null
     * check.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (R.id.lstvInc == parent.getId()) {
            if (listener != null && incList != null) {
                listener.onGoodsItemClick(incList.get(position).getGoodsID(), incList.get(position).getGoodsName(), deptId);
            }
        } else if (R.id.lstvDec == parent.getId()) {
            if (listener != null && decList != null) {
                listener.onGoodsItemClick(decList.get(position).getGoodsID(), decList.get(position).getGoodsName(), deptId);
            }
        } else if (R.id.grdvCategory == parent.getId()) {  // 品类榜item点击
            if (listener != null) {
                listener.onCategoryItemClick(categoryList.get(position).getBdeptID(), categoryList.get(position).getCategoryName(), deptId);
            }
        }
    }


    /**
     * Setters only swap references and do not notify, so call a notify method afterwards to rebind
     * the rows. categoryList and salesDataList must not be null, because their holders call size()
     * on them.
     */
    public void setCategoryList(List<MapDataByTypeExtend> categoryList) {
        this.categoryList = categoryList;
    }

    public void setSalesDataList(List<MapDataByType> salesDataList) {
        this.salesDataList = salesDataList;
    }

    /**
     * May be null; the summary row then shows zero for every figure.
     */
    public void setGoodAttri(GoodAttriByType goodAttri) {
        this.goodsAttri = goodAttri;
    }

    /**
     * May be null; the list row then keeps its previous rows and hides the more button, and the
     * adapter ignores taps on that list.
     */
    public void setDecList(List<IncDecList> decList) {
        this.decList = decList;
    }

    public void setIncList(List<IncDecList> incList) {
        this.incList = incList;
    }

    /**
     * Positions 0 to 4 return their own number as the type; any other position returns -1, which
     * onCreateViewHolder's default case turns into an empty row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0; // view of salesinfo
        } else if (position == 1) {
            return 1; // view of sale trend
        } else if (position == 2) {
            return 2; // view of category head
        } else if (position == 3) {
            return 3; // view of theme location
        } else if (position == 4) {
            return 4; //increase/decrease
        }
        return -1;
    }
}
