/*
 * Drives a four-row RecyclerView for one product's analysis screen. Row 0 shows a grid of detail
 * figures, row 1 shows trend charts, row 2 shows a branch-shop panel with three tabs, and row 3
 * shows a summary panel with three tabs. The host passes data through the setters, and the adapter
 * keeps the references. onBindViewHolder reads them, together with trendPeriod, branchMode and
 * summaryMode, to decide what each holder draws. Holders with tabs update their own selection and
 * visibility, then forward the click to the adapter's onClick, which records the new mode and
 * reports it through AnalysisTabListener. List panels show at most ten rows, and a "more" row
 * opens a popup over the full stored list.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.telnobex.sq.bean.respone.commonditydetail.Data;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SevenDayCXB;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SevenDayMLL;
import com.telnobex.sq.sh.PopWin.AnalysisPopWin;
import com.telnobex.sq.sh.PopWin.BranchShopSalePopup;
import com.telnobex.sq.sh.PopWin.DynamicListPopup;
import com.telnobex.sq.sh.PopWin.ProcurementInfoPopWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.view.JAListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GoodsAnalysisAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Fixed row count. getItemViewType maps positions 0 to 3 onto the four holder types, so any
     * row added by raising this value falls through to the empty layout.
     */
    int itemCount = 4;

    /**
     * Chooses which sub-panel row 2 binds: 1 is branch sales, 2 is the procurement list, 3 is the
     * brief analysis. onClick updates it when a tab is tapped. Any value outside 1 to 3 makes
     * onBindViewHolder leave that holder untouched.
     */
    public int branchMode = 1;
    /**
     * Trend granularity from 1 to 5, matching the five period buttons of TrendHolder in order.
     * bindTrend uses it to restore the selected button after a rebind, and onClick passes it to
     * onTrendPeriodChanged.
     */
    public int trendPeriod = 1;
    /**
     * Plays the same role as branchMode for row 3: 1 is the summary text, 2 is the dynamic list, 3
     * is the summary-analysis list. It is changed by the tab clicks handled in onClick.
     */
    int summaryMode = 1;


    /**
     * The data fields start as empty instances, so a bind that runs before the matching setter
     * works on an empty object or list rather than on null.
     */
    Data goodsDetail = new Data();
    List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> trendList = new LinkedList<>();
    /**
     * Holds the full list. BranchShopHolder copies only the first ten rows, while the "more" popup
     * built in onClick receives this whole list.
     */
    List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> branchSaleList = new LinkedList<>();
    com.telnobex.sq.bean.respone.saleanalysislistinfo.Data saleAnalysis = new com.telnobex.sq.bean.respone.saleanalysislistinfo.Data();
    com.telnobex.sq.bean.respone.summarylistinfo.Data summaryData = new com.telnobex.sq.bean.respone.summarylistinfo.Data();
    /**
     * Full dynamic list. SummaryHolder shows its first ten entries, and DynamicListPopup gets all
     * of them when the "more" row is tapped.
     */
    List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> dynamicList = new LinkedList<>();
    List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> summaryAnalysisList = new LinkedList<>();
    /**
     * Full procurement list. Only ten rows reach the holder, and ProcurementInfoPopWin receives
     * the whole list.
     */
    List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> procurementList = new LinkedList<>();

    /**
     * May be null. Every call in onClick checks it before use.
     */
    AnalysisTabListener listener;

    /**
     * Callbacks fired from onClick after the adapter has already updated trendPeriod, branchMode
     * or summaryMode. An implementation can therefore read the new value through getTrendPeriod or
     * branchMode inside the callback.
     */
    public interface AnalysisTabListener{
      public void onTrendPeriodChanged(int period);
      public void onBranchSellSelected();
      public void onBranchProcurementSelected();
      public void onBranchBriefSelected();
      public void onSummarySelected();
      public void onDynamicSelected();
      public void onSummaryAnalysisSelected();
    }

    /**
     * Stores the listener as given. A null listener is accepted, because each call site tests it
     * first.
     */
    public GoodsAnalysisAdapter4(AnalysisTabListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;

        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_commonditydetaildata, parent, false);
                return new GoodsDetailHolder(v,this);
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_comodysalestrendbydate, parent, false);
                return new TrendHolder(v,this);
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_comodybranchshopanalysis, parent, false);
                return new BranchShopHolder(v,this);
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_commonditysummary, parent, false);
                return new SummaryHolder(v,this);
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);
                return new RecyclerHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // 先判断holder的类型，再进行参数传递
        if (holder instanceof GoodsDetailHolder) {
            ((GoodsDetailHolder)holder).bindGoodsDetail(position,goodsDetail);
        } else if (holder instanceof TrendHolder) {
            ((TrendHolder)holder).bindTrend(position,trendList,trendPeriod);
        } else if (holder instanceof BranchShopHolder)
        {
            // One BranchShopHolder serves all three modes. The chosen show method selects its tab
            // and hides the other two panels itself, so the holder's visible state always follows
            // branchMode after a bind.
            if(branchMode == 1)
            {
                ((BranchShopHolder)holder).showBranchSales(position,branchSaleList);
            }else if(branchMode == 2)
            {
                ((BranchShopHolder)holder).showProcurementList(position,procurementList);
            }else if(branchMode == 3)
            {
                ((BranchShopHolder)holder).bindAnalysis(position,saleAnalysis);
            }
        }else if (holder instanceof SummaryHolder) {

            // The same scheme as branchMode. Each SummaryHolder method selects its own tab and
            // shows only its own root.
            if(summaryMode == 1)
            {
                ((SummaryHolder)holder).bindSummary(position,summaryData);
            }else if(summaryMode == 2)
            {
                ((SummaryHolder)holder).showDynamic(position,dynamicList);
            }else if(summaryMode == 3)
            {
                ((SummaryHolder)holder).showSummaryAnalysis(position,summaryAnalysisList);
            }

        }else if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).clear();
        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data list, so all four rows exist even before data
        // arrives and bind on their empty defaults.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position and view type are the same number for rows 0 to 3. Any later position yields
        // -1, which onCreateViewHolder turns into the empty layout.
        if (position == 0) return 0;
        else if (position == 1) return 1;
        else if (position == 2) return 2;
        else if (position == 3) return 3;
        return -1;
    }


    //------------------------------------- VIEWHOLDERS -------------------------------------------
    //==================================================================================================
    //---------------------------- class GoodsDetailHolder ---------------------------
    public static class GoodsDetailHolder extends RecyclerView.ViewHolder{

        /**
         * Row 0 holder. The figure text views are looked up once in the constructor, so
         * bindGoodsDetail only has to set text on a recycled view.
         */
        public View itemView;

        public TextView saleRateText;
        public TextView saleGroRateText;
        public TextView sellPriceText;
        public TextView yesterdayPriceText;
        public TextView newPurchasePriceText;
        public TextView avgPriceText;
        public TextView newSellingPriceText;
        public TextView salesValueText;
        public TextView passengerFlowText;
        public TextView keDanQtyText;
        public TextView purchasePriceText;
        public TextView maxPurchasePriceText;
        public TextView minPurchasePriceText;
        public TextView sellingPriceText;
        public TextView maxSellingPriceText;
        public TextView minSellingPriceText;
        public TextView sellingShopText;
        public TextView marketSpreadingRateText;
        public TextView dongXiaoShopText;
        public TextView outOfStoreText;
        public TextView unsellableText;
        public TextView negativeProfitText;
        public TextView sevenDayIntakeText;
        public TextView sevenDaySalesText;
        public TextView totalInventoryText;

        public GoodsDetailHolder(View itemView, View.OnClickListener clickListener) {

            super(itemView);
            this.itemView = itemView;

            saleRateText = itemView.findViewById(R.id.txtvRate1);
            saleGroRateText = itemView.findViewById(R.id.txtvRate2);
            sellPriceText = itemView.findViewById(R.id.txtvSellPrice);
            yesterdayPriceText = itemView.findViewById(R.id.txtvYestodayPriceValue);
            newPurchasePriceText = itemView.findViewById(R.id.txtvNewPurchasePriceValue);
            avgPriceText = itemView.findViewById(R.id.txtvAvgPriceValue);
            newSellingPriceText = itemView.findViewById(R.id.txtvNewSellingPriceValue);
            salesValueText = itemView.findViewById(R.id.txtvSalesValue);
            passengerFlowText = itemView.findViewById(R.id.txtvPassengerFlowValue);
            keDanQtyText = itemView.findViewById(R.id.txtvKeDanLiangValue);
            purchasePriceText = itemView.findViewById(R.id.txtvPurchasePriceValue);
            maxPurchasePriceText = itemView.findViewById(R.id.txtvMaxPurchasePriceValue);
            minPurchasePriceText = itemView.findViewById(R.id.txtvMinPurchasePriceValue);
            sellingPriceText = itemView.findViewById(R.id.txtvSellingPriceValue);
            maxSellingPriceText = itemView.findViewById(R.id.txtvMaxSellingPriceValue);
            minSellingPriceText = itemView.findViewById(R.id.txtvMinSellingPriceValue);
            sellingShopText = itemView.findViewById(R.id.txtvSellingShopValue);
            marketSpreadingRateText = itemView.findViewById(R.id.txtvMarketSpreadingRateValue);
            dongXiaoShopText = itemView.findViewById(R.id.txtvDongXiaoShopValue);
            outOfStoreText = itemView.findViewById(R.id.txtvOutOfStoreValue);
            unsellableText = itemView.findViewById(R.id.txtvunSellableValue);
            negativeProfitText = itemView.findViewById(R.id.txtvNegativeGrossProfitValue);
            sevenDayIntakeText = itemView.findViewById(R.id.txtvSevenDayIntakeValue);
            sevenDaySalesText = itemView.findViewById(R.id.txtvSevenDaySalesValue);
            totalInventoryText = itemView.findViewById(R.id.txtvTotalInventoryValue);

        }


        /**
         * Fills every text view from the GoodsDetaiOne record. When the wrapper or that record is
         * null, every view gets a zero or dash placeholder and the method returns early. Those
         * placeholders also overwrite figures left from an earlier bind of this recycled holder.
         */
        public void bindGoodsDetail(int position, Data goodsDetail)
        {
            if (goodsDetail == null || goodsDetail.getGoodsDetaiOne() == null){

                purchasePriceText.setText("0.00");
                outOfStoreText.setText("0");
                maxSellingPriceText.setText("0.00");
                minSellingPriceText.setText("0.00");
                maxPurchasePriceText.setText("0.00");
                minPurchasePriceText.setText("0.00");
                negativeProfitText.setText("0");
                newPurchasePriceText.setText("0.00");
                newSellingPriceText.setText("0.00");
                sellingShopText.setText("0");
                sellingPriceText.setText("0.00");
                sevenDayIntakeText.setText("0.00");
                sevenDaySalesText.setText("0.00");
                unsellableText.setText("0");
                dongXiaoShopText.setText("0.00");
                marketSpreadingRateText.setText("0.0%");
                yesterdayPriceText.setText("0.00");
                salesValueText.setText("0.00");
                saleRateText.setText("0.0%");
                saleGroRateText.setText("--");
                sellPriceText.setText("0.00");
                avgPriceText.setText("0.00");
                passengerFlowText.setText("0.00");
                keDanQtyText.setText("0.00");
                totalInventoryText.setText("0.00");
                return;
            }

            // Decimal figures use String.format without a Locale, so the decimal separator follows
            // the device locale; for example, 1234.5 becomes 1234.50.
            String text1 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getSaleValue());
            salesValueText.setText(text1);
            String text2 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getSaleValueRate());
            saleRateText.setText(text2);
            String text3 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getSaleGroRate());
            saleGroRateText.setText(text3);
            String text4 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getLDSaleValue());
            yesterdayPriceText.setText(text4);
            String text5 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getAvgSaleValue());
            avgPriceText.setText(text5);
            String text6 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getNewCost());
            newPurchasePriceText.setText(text6);
            String text7 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getNewPrice());
            newSellingPriceText.setText(text7);

            // The sale quantity is written into sellPriceText, and the sheet and average
            // quantities below go into the passenger-flow and ke-dan views. The figures go exactly
            // where these calls put them.
            String text8 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getSaleQty());
            sellPriceText.setText(text8);

            String text9 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getSheetQty());
            passengerFlowText.setText(text9);
            String text10 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getAvsQty());
            keDanQtyText.setText(text10);
            String text11 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getCost());
            purchasePriceText.setText(text11);
            String text12 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getMaxCost());
            maxPurchasePriceText.setText(text12);
            String text13 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getMinCost());
            minPurchasePriceText.setText(text13);
            String text14 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getPrice());
            sellingPriceText.setText(text14);
            String text15 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getMaxPrice());
            maxSellingPriceText.setText(text15);
            String text16 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getMinPrice());
            minSellingPriceText.setText(text16);
            // Counts are concatenated with an empty string, so they print as Java renders the
            // number, with no rounding or fixed decimals.
            sellingShopText.setText(goodsDetail.getGoodsDetaiOne().getSaleNum() + "");

            // The shop rate arrives as a fraction and is shown as a percentage with one decimal:
            // 0.456 becomes 45.6 followed by the percent sign appended below.
            String text17 = String.format("%.1f", goodsDetail.getGoodsDetaiOne().getShopRate() * 100.0);
            marketSpreadingRateText.setText(text17 + "%");
            dongXiaoShopText.setText(goodsDetail.getGoodsDetaiOne().getActiveNum() + "");
            outOfStoreText.setText(goodsDetail.getGoodsDetaiOne().getLackGood() + "");
            unsellableText.setText(goodsDetail.getGoodsDetaiOne().getUnSalable() + "");
            negativeProfitText.setText(goodsDetail.getGoodsDetaiOne().getNegProfit() + "");
            String text18 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getWeekInQty());
            sevenDayIntakeText.setText(text18);

            String text19 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getWeekSaleQty());
            sevenDaySalesText.setText(text19);

            String text20 = String.format("%.2f", goodsDetail.getGoodsDetaiOne().getTotalCloseQty());
            totalInventoryText.setText(text20);
        }

    }




    //==================================================================================================
    //---------------------------- class TrendHolder ---------------------------
    public static class TrendHolder extends RecyclerView.ViewHolder implements View.OnClickListener, OnChartValueSelectedListener {

        /**
         * Row 1 holder: five period buttons above a three-line price chart and a bar-plus-line
         * quantity chart.
         */
        public View itemView;
        /**
         * This is the adapter, passed in by onCreateViewHolder. It receives each period click
         * after the holder has moved the button selection.
         */
        public View.OnClickListener clickListener;
        public Button fenShiBtn;
        public Button sevenDayBtn;
        public Button dailyBtn;
        public Button weeklyBtn;
        public Button monthlyBtn;

        public LineChart lineChart;
        public CombinedChart combinedChart;

        /**
         * The buttons report to the holder first, so selection can change before the adapter hears
         * of it. Interaction settings are applied once here; axis and legend styling is reapplied
         * on every bindTrend.
         */
        public TrendHolder(View itemView, View.OnClickListener clickListener) {

            super(itemView);
            this.itemView = itemView;

            fenShiBtn = itemView.findViewById(R.id.btnFenShi);
            fenShiBtn.setOnClickListener(this);

            sevenDayBtn = itemView.findViewById(R.id.btnSevenDay);
            sevenDayBtn .setOnClickListener(this);

            dailyBtn = itemView.findViewById(R.id.btnDaily);
            dailyBtn.setOnClickListener(this);

            weeklyBtn = itemView.findViewById(R.id.btnWeekly);
            weeklyBtn.setOnClickListener(this);

            monthlyBtn = itemView.findViewById(R.id.btnPerMonth);
            monthlyBtn.setOnClickListener(this);

            this.clickListener = clickListener;

            lineChart = (LineChart) itemView.findViewById(R.id.chart1);
            combinedChart = (CombinedChart) itemView.findViewById(R.id.combineChart1);
            setupLineChart();
            setupCombinedChart();

        }


        private void setupLineChart()
        {
            // Touch, drag and scale are switched off below, so the chart acts as a static picture.
            // The selection listener is still registered.
            lineChart.setOnChartValueSelectedListener(this);
            lineChart.getDescription().setEnabled(false);
            lineChart.setTouchEnabled(false);
            lineChart.setDragDecelerationFrictionCoef(0.9f);
            lineChart.setDragEnabled(false);
            lineChart.setScaleEnabled(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setHighlightPerDragEnabled(false);
            lineChart.setPinchZoom(false);
            lineChart.setBackgroundColor(Color.TRANSPARENT);

        }

        public void setupCombinedChart()
        {
            // Uses the same static setup as the line chart: no description, no grid background, no
            // bar shadow, and no touch, drag or scale.
            combinedChart.getDescription().setEnabled(false);
            combinedChart.setBackgroundColor(Color.TRANSPARENT);
            combinedChart.setDrawGridBackground(false);
            combinedChart.setDrawBarShadow(false);
            combinedChart.setHighlightFullBarEnabled(false);
            combinedChart.setDrawBorders(false);
            combinedChart.setDrawValueAboveBar(false);
            combinedChart.setTouchEnabled(false);
            combinedChart.setDragEnabled(false);
            combinedChart.setScaleEnabled(false);
        }


        public void setupLineChartStyle()
        {
            // Runs on every bind, after showLineChart, so the 2.5-second left-to-right reveal
            // replays whenever the row is rebound.
            lineChart.animateX(2500);

            Legend l = lineChart.getLegend();
            l.setForm(Legend.LegendForm.LINE);
            l.setTextSize(14.0f);
            l.setTextColor(Color.BLACK);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setForm(Legend.LegendForm.LINE);
            l.setFormSize(20f);
            l.setDrawInside(false);


            XAxis xAxis = lineChart.getXAxis();
            xAxis.setTextSize(11f);
            // A text color of 0 is fully transparent in Android's ARGB format. It hides the axis
            // labels without switching label drawing off; the same trick is used for both Y axes.
            xAxis.setTextColor(0);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setTextColor(0);
            leftAxis.setDrawGridLines(false);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawAxisLine(false);

            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setTextColor(0);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawZeroLine(false);
            rightAxis.setGranularityEnabled(false);
            rightAxis.setDrawAxisLine(false);
        }

        public void setupCombinedChartAxes()
        {
            // Draws bars first and the line second, so the line is painted on top of the bars.
            combinedChart.setDrawOrder(new CombinedChart.DrawOrder[] {
                    CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
            });

            Legend l = combinedChart.getLegend();
            l.setWordWrapEnabled(true);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.LINE);
            l.setFormSize(20f);
            // The legend is configured and then disabled, so none of the settings above show
            // unless this line changes.
            l.setEnabled(false);

            YAxis rightAxis = combinedChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setTextColor(0);
            rightAxis.setDrawGridLines(false);

            YAxis leftAxis = combinedChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            // Pins the left axis at zero, so bars rise from a shared baseline and the lifted line
            // stays above them.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setTextColor(0);

            XAxis xAxis = combinedChart.getXAxis();
            // A granularity of 1 keeps x steps at whole entry indexes. The formatter below then
            // blanks every label.
            xAxis.setGranularity(1f);
            // hide the x axis labels
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "";
                }

            });

            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(0);

        }



        /**
         * Builds three series indexed by list position: cost parsed from a string, sale value, and
         * price. All share the left axis, and each series is shifted up by the maxima below it, so
         * the three curves sit in separate bands instead of crossing.
         */
        public void showLineChart(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> trendList)
        {

            List<Entry> chartValues1 = new ArrayList<Entry>();
            List<Entry> chartValues2 = new ArrayList<Entry>();
            List<Entry> chartValues3 = new ArrayList<Entry>();


            // An empty list still gives each series one point at (0,0), so the chart gets three
            // non-empty data sets with the same shape as in the normal case.
            if (trendList.size() > 0) {

                float dataArray1[] = new float[trendList.size()];
                float maxValue1 = 0;
                float maxValue2 = 0;

                // The first pass parses cost into dataArray1 and tracks the maximum cost in
                // maxValue1 and the maximum sale value in maxValue2. The second pass needs both
                // maxima before it can place any point.
                for (int i=0;i<trendList.size();i++)
                {
                    float float1 = 0;

                    try {
                        // A cost string that doesn't parse as a float is charted as 0 instead of
                        // aborting the bind.
                        float1 = Float.parseFloat(trendList.get(i).getCost());
                    }catch (NumberFormatException e)
                    {
                        float1 = 0;
                    }

                    dataArray1[i] = float1;

                    float float2 = (float) trendList.get(i).getSaleValue();

                    if(i==0)
                    {
                        maxValue1 = float1;
                        maxValue2 = float2;
                    }else{
                        // Keeps a running maximum: it updates when the new value is at least the
                        // current maximum minus 1e-8, so larger values and ties replace it. For
                        // example, costs 3, 7, 5 leave maxValue1 at 7.
                        if((maxValue1 - float1) < (float)1e-8)
                        {
                            maxValue1 = float1;
                        }

                        if((maxValue2 - float2) < (float)1e-8)
                        {
                            maxValue2 = float2;
                        }

                    }
                }


                for (int i =0;i<dataArray1.length;i++)
                {
                    double price = trendList.get(i).getPrice();
                    // Price is lifted by 1.1 times the sum of both maxima. With a maximum cost of
                    // 10 and a maximum sale value of 50, a price of 12 plots at 12 + 60 × 1.1 =
                    // 78.
                    chartValues3.add(new Entry(i, (float)(price + (maxValue2 + maxValue1) * 1.1)));

                    double saleValue = trendList.get(i).getSaleValue();
                    // Sale value is lifted by 1.1 times the maximum cost, so with a maximum cost
                    // of 10 a sale value of 40 plots at 51. Cost is charted unshifted.
                    chartValues2.add(new Entry(i, (float)(saleValue + maxValue1 * 1.1)));

                    chartValues1.add(new Entry(i, dataArray1[i]));
                }

            } else {

                chartValues1.add(new Entry(0,0));
                chartValues2.add(new Entry(0,0));
                chartValues3.add(new Entry(0,0));

            }

            LineDataSet set1,set2,set3;

            // On later binds, the three sets created below are fetched by index 0, 1 and 2, and
            // only their values are replaced, so their styling is kept. This depends on the
            // LineData constructor order set1, set2, set3. notifyDataChanged recomputes the data
            // bounds, and notifyDataSetChanged refreshes the chart.
            if (lineChart.getData() != null &&
                    lineChart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
                set3 = (LineDataSet) lineChart.getData().getDataSetByIndex(2);
                set1.setValues(chartValues1);
                set2.setValues(chartValues2);
                set3.setValues(chartValues3);

                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
            } else {

                // The first bind creates and styles the three sets. Circles are transparent, and
                // the highlight color 0 hides the selection lines.
                set1 = new LineDataSet(chartValues1, "进价");
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setCubicIntensity(0.2f);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(Color.GREEN);
                set1.setCircleColor(Color.TRANSPARENT);
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setFillColor(ColorTemplate.getHoloBlue());
                set1.setHighLightColor(0);
                set1.setDrawCircleHole(false);

                // create a dataset and give it a type
                set2 = new LineDataSet(chartValues2, "销售额");
                // set2 takes its color from a resource, so the chart's Resources are needed here.
                set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set2.setCubicIntensity(0.2f);
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColor(this.lineChart.getResources().getColor(R.color.orange_analysissubitemspot));
                set2.setCircleColor(Color.TRANSPARENT);
                set2.setLineWidth(2f);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(65);
                set2.setFillColor(0);//fill color
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(0);

                set3 = new LineDataSet(chartValues3, "售价");
                set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set3.setCubicIntensity(0.2f);
                set3.setAxisDependency(YAxis.AxisDependency.LEFT);
                set3.setColor(Color.RED);
                set3.setCircleColor(Color.TRANSPARENT);
                set3.setLineWidth(2f);
                set3.setCircleRadius(3f);
                set3.setFillAlpha(65);
                set3.setFillColor(0);//fill color
                set3.setDrawCircleHole(false);
                set3.setHighLightColor(0);

                // create a data object with the datasets
                LineData data = new LineData(set1,set2,set3);
                // A value text color of 0 hides the numbers that would otherwise be printed at
                // each point.
                data.setValueTextColor(0);

                data.setValueTextSize(9f);

                // set data
                lineChart.setData(data);
            }

        }

        /**
         * Bars show sale quantity, colored row by row. One line shows the sheet quantity lifted
         * above the tallest bar. Unlike showLineChart, this builds a fresh CombinedData on each
         * call and then invalidates the chart.
         */
        public void showCombinedChart(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> trendList)
        {

            CombinedData data = new CombinedData();

            List<Entry> chartValues1 = new ArrayList<Entry>();
            List<BarEntry> chartValues2 = new ArrayList<BarEntry>();
            int[] colors1 = null;

            if (trendList.size() != 0) {

                float dataArray1[] = new float[trendList.size()];
                float maxValue1 = 0;

                for (int i=0;i<trendList.size();i++)
                {
                    float float1 = 0;

                    try {
                        // The sheet quantity arrives as a string; a parse failure charts it as 0.
                        float1 = Float.parseFloat(trendList.get(i).getSheetQty());
                    }catch (NumberFormatException e)
                    {
                        float1 = 0;
                    }

                    dataArray1[i] = float1;

                    float float2 = (float) trendList.get(i).getSaleQty();

                    if(i==0)
                    {
                        // The running maximum here is taken over sale quantity, the bar height,
                        // not over the parsed sheet quantity, because the line is placed relative
                        // to the bars.
                        maxValue1 = float2;
                    }else{
                        if((maxValue1 - float2) < (float)1e-8)
                        {
                            maxValue1 = float2;
                        }

                    }
                }

                // One color per bar. The array is sized to the list, so setColors maps colors to
                // bars by index.
                colors1 = new int[trendList.size()];
                for(int i =0;i<trendList.size();i++)
                {
                    float float2 = (float) trendList.get(i).getSaleQty();
                    chartValues2.add(new BarEntry(i, float2));

                    // The color code "0" paints a bar green and "1" paints it red. Any other code
                    // leaves the array's default 0, which Android treats as fully transparent.
                    if("0".equals(trendList.get(i).getColor()))
                    {
                        colors1[i] = Color.GREEN;
                    } else if("1".equals(trendList.get(i).getColor()))
                    {
                        colors1[i] = Color.RED;
                    }

                    // Each line point is the sheet quantity plus 1.1 times the tallest bar. With a
                    // tallest bar of 20, a sheet quantity of 5 plots at 27, clear of every bar
                    // when quantities are non-negative.
                    chartValues1.add(new Entry(i, (float)(dataArray1[i] + maxValue1 * 1.1)));
                }
            } else {

                chartValues1.add(new Entry(0,0));
                chartValues2.add(new BarEntry(0,0));

                // The single placeholder bar at (0,0) gets one red color, matching its one entry.
                colors1 = new int[] {
                        Color.RED
                };

            }

            /******
             *          Bar Values Start Here
             *
             */

            BarDataSet barDataSet = new BarDataSet(chartValues2, "销量增加");
            // Value text color 0 hides the numbers on the bars; barData repeats it for the whole
            // bar layer.
            barDataSet.setValueTextColor(0);
            barDataSet.setDrawIcons(false);
            barDataSet.setColors(colors1);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setBarShadowColor(Color.TRANSPARENT);

            BarData barData = new BarData(barDataSet);
            barData.setValueTextSize(10f);
            barData.setValueTextColor(0);

            // Attaches the bar layer now. The line layer is attached before setData, so both
            // layers are in place when the chart receives the data.
            data.setData(barData);

            /*********   Bar Values End Here ************/

            /**************
             Line Values Start Here             */

            LineData lineData = new LineData();
            LineDataSet lineDateSet = new LineDataSet(chartValues1, "客流");
            // The line uses the same orange resource as set2 of the line chart.
            int color = combinedChart.getResources().getColor(R.color.orange_analysissubitemspot);

            lineDateSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDateSet.setCubicIntensity(0.2f);
            lineDateSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDateSet.setColor(color);
            lineDateSet.setCircleColor(Color.TRANSPARENT);
            lineDateSet.setLineWidth(2f);
            lineDateSet.setCircleRadius(3f);
            lineDateSet.setFillAlpha(65);
            lineDateSet.setFillColor(ColorTemplate.getHoloBlue());
            lineDateSet.setValueTextColor(0);
            lineDateSet.setHighLightColor(0);
            lineDateSet.setDrawCircleHole(false);

            lineData.addDataSet(lineDateSet);

            data.setData(lineData);
            // setData, followed by invalidate, redraws the chart with the freshly built layers.
            combinedChart.setData(data);
            combinedChart.invalidate();

            /****** Line values end here **************/

        }

        /**
         * Clears all five buttons, then selects the one matching period; a value outside 1 to 5
         * leaves none selected. The charts are filled first and styled after, so the style calls
         * work on charts that already hold this bind's data.
         */
        public void bindTrend(int position, List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> trendList, int period)
        {
            fenShiBtn.setSelected(false);
            sevenDayBtn.setSelected(false);
            dailyBtn.setSelected(false);
            weeklyBtn.setSelected(false);
            monthlyBtn.setSelected(false);

            if(period==1)
                fenShiBtn.setSelected(true);
            else if(period==2)
                sevenDayBtn.setSelected(true);
            else if(period==3)
                dailyBtn.setSelected(true);
            else if(period==4)
                weeklyBtn.setSelected(true);
            else if(period==5)
                monthlyBtn.setSelected(true);

            showLineChart(trendList);

            showCombinedChart(trendList);

            setupLineChartStyle();

            setupCombinedChartAxes();
        }

        @Override
        public void onClick(View v) {

            fenShiBtn.setSelected(false);
            sevenDayBtn.setSelected(false);
            dailyBtn.setSelected(false);
            weeklyBtn.setSelected(false);
            monthlyBtn.setSelected(false);

            v.setSelected(true);
            if(clickListener != null)
                clickListener.onClick(v);

        }

        @Override
        public void onNothingSelected() {

        }

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // Centers the view on the selected entry over 500 ms, using the axis of the data set
            // that the highlight's index points to.
            lineChart.centerViewToAnimated(e.getX(), e.getY(), lineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
        }
    }

    //==================================================================================================
    //---------------------------- class BranchShopHolder ---------------------------
    public static class BranchShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * Row 2 holder. Three tabs switch among the sales list, the procurement list and the brief
         * analysis, which holds profit rates, stock-versus-sales bars and a price-mix pie. Their
         * roots sit under contentRoot and are shown one at a time.
         */
        public View itemView;
        /**
         * This is the adapter. It receives tab clicks after the holder has switched panels, and it
         * receives "more" clicks directly.
         */
        public View.OnClickListener clickListener;
        public Button sellBtn;
        public Button procurementBtn;
        public Button briefBtn;

        /**
         * The profit and time text views are filled in reverse list order, so Day7 and Time7 show
         * the first list entry.
         */
        TextView profitDay1Text;
        TextView profitDay2Text;
        TextView profitDay3Text;
        TextView profitDay4Text;
        TextView profitDay5Text;
        TextView profitDay6Text;
        TextView profitDay7Text;

        TextView timeLabel1Text;
        TextView timeLabel2Text;
        TextView timeLabel3Text;
        TextView timeLabel4Text;
        TextView timeLabel5Text;
        TextView timeLabel6Text;
        TextView timeLabel7Text;

        RelativeLayout briefRoot;
        RelativeLayout salesRoot;
        RelativeLayout procurementRoot;

        RelativeLayout salesHeadRoot;
        RelativeLayout procurementHeadRoot;
        View salesSplit;
        View procurementSplit;

        RelativeLayout contentRoot;
        RelativeLayout moreSalesRoot;
        RelativeLayout moreProcurementRoot;

        /**
         * Created on the first show call and reused afterwards. Later binds refill the
         * holder-owned lists below and call notifyDataSetChanged.
         */
        ProcurementAdapter procurementAdapter;
        SaleAdapter salesAdapter;

        /**
         * Holder-owned copies capped at ten rows; the adapter keeps the full lists for the popups.
         */
        List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> procurementItems = new LinkedList<>();
        List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> salesItems = new LinkedList<>();

        JAListView salesListView;
        JAListView procurementListView;

        PieChart pieChart;
        BarChart barChart;



        /**
         * Tab buttons report to the holder, which swaps panels. The "more" rows report straight to
         * the adapter, because they only open popups and change no holder state.
         */
        public BranchShopHolder(View itemView, View.OnClickListener clickListener)
        {
            super(itemView);

            this.itemView = itemView;
            this.clickListener = clickListener;

            sellBtn = itemView.findViewById(R.id.btnBranchShopSell);
            sellBtn.setOnClickListener(this);

            procurementBtn = itemView.findViewById(R.id.btnBranchShopProcurement);
            procurementBtn.setOnClickListener(this);

            briefBtn = itemView.findViewById(R.id.btnSellBriefAnalysis);
            briefBtn.setOnClickListener(this);

            briefRoot = itemView.findViewById(R.id.rltSellBriefAnalysisRoot);
            salesRoot = itemView.findViewById(R.id.rltBranchShopSalesInfoRoot);
            procurementRoot = itemView.findViewById(R.id.rltProcurementInfoRoot);

            salesHeadRoot = itemView.findViewById(R.id.rltBranchShopSalesInfoHead);
            procurementHeadRoot = itemView.findViewById(R.id.rltProcurementInfoHead);
            contentRoot = itemView.findViewById(R.id.rltConntentRoot);

            // Both headers contain a view with the id vwSplite. Each one is looked up inside its
            // own header, because a search from itemView would return only one of them.
            salesSplit = salesHeadRoot.findViewById(R.id.vwSplite);
            salesSplit.setVisibility(View.VISIBLE);

            procurementSplit = procurementHeadRoot.findViewById(R.id.vwSplite);
            procurementSplit.setVisibility(View.VISIBLE);

            moreSalesRoot = itemView.findViewById(R.id.rltMoreBranchShopSalesInfoRoot);
            moreSalesRoot.setOnClickListener(clickListener);

            moreProcurementRoot = itemView.findViewById(R.id.rltMoreProcurementInfoRoot);
            moreProcurementRoot.setOnClickListener(clickListener);

            profitDay1Text = itemView.findViewById(R.id.txtvProfit_Day1);
            profitDay2Text = itemView.findViewById(R.id.txtvProfit_Day2);
            profitDay3Text = itemView.findViewById(R.id.txtvProfit_Day3);
            profitDay4Text = itemView.findViewById(R.id.txtvProfit_Day4);
            profitDay5Text = itemView.findViewById(R.id.txtvProfit_Day5);
            profitDay6Text = itemView.findViewById(R.id.txtvProfit_Day6);
            profitDay7Text = itemView.findViewById(R.id.txtvProfit_Day7);

            timeLabel1Text = itemView.findViewById(R.id.txtvTime1);
            timeLabel2Text = itemView.findViewById(R.id.txtvTime2);
            timeLabel3Text = itemView.findViewById(R.id.txtvTime3);
            timeLabel4Text = itemView.findViewById(R.id.txtvTime4);
            timeLabel5Text = itemView.findViewById(R.id.txtvTime5);
            timeLabel6Text = itemView.findViewById(R.id.txtvTime6);
            timeLabel7Text = itemView.findViewById(R.id.txtvTime7);

            salesListView = itemView.findViewById(R.id.lstvBranchShopSalesInfo);
            procurementListView = itemView.findViewById(R.id.lstvProcurementInfo);

            pieChart = itemView.findViewById(R.id.pieChart1);
            barChart = itemView.findViewById(R.id.barChart1);

            setupPieChart();

            setupBarChart();

        }


        public void setupPieChart()
        {
            // Percent mode is on, but the value formatter in showDiscountPie builds its own
            // percentage text. The hole is enabled with radius 0 and the transparent circle with
            // radius 0, so no hole is drawn. The center text is set but not drawn.
            pieChart.setUsePercentValues(true);
            pieChart.getDescription().setEnabled(false);
            pieChart.setDrawHoleEnabled(false);
            pieChart.setDragDecelerationFrictionCoef(0.95f);
            pieChart.setCenterText("blabla");

            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColor(Color.WHITE);
            pieChart.setTransparentCircleColor(Color.WHITE);
            pieChart.setTransparentCircleAlpha(110);
            pieChart.setHoleRadius(0f);
            pieChart.setTransparentCircleRadius(0f);

            pieChart.setDrawCenterText(false);

            // A start angle of 270 degrees is fixed, because rotation by touch is switched off.
            // Tapping can still highlight a slice.
            pieChart.setRotationAngle(270);
            pieChart.setRotationEnabled(false);
            pieChart.setHighlightPerTapEnabled(true);

        }

        public void setupBarChart()
        {
            // Static bar styling applied once in the constructor. Axis settings come later from
            // setupBarAxes, once the labels are known.
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(false);
            barChart.getDescription().setEnabled(false);
            barChart.setPinchZoom(false);
            barChart.setDrawGridBackground(false);

        }

        public void animatePieAndLegend(List<SevenDayMLL> saleDiscount)
        {
            // Replays a 1.4-second vertical grow with ease-in-out, then hides the legend.
            // bindAnalysis calls this after showDiscountPie, so the animation runs on the new
            // slices.
            pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            Legend l = pieChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);
            l.setEnabled(false);
        }

        public void setupBarAxes(List<String> labels)
        {
            XAxis xl = barChart.getXAxis();
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Asks for one label more than there are groups; with seven labels the axis requests
            // 8. The x text color 0 hides these labels, and the dates appear in the timeLabel
            // views instead.
            xl.setLabelCount(labels.size()+1);
            xl.setDrawAxisLine(true);
            xl.setDrawGridLines(false);
            // Starting the x axis at 0 lines up with groupBars starting at x = 0 in showStockBars.
            xl.setAxisMinimum(0f);

            xl.setTextSize(14f);
            xl.setTextColor(0);

            YAxis leftAxis = barChart.getAxisLeft();
            // Both Y axes start at zero and draw no labels or lines, so bar heights are only
            // compared visually.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawLabels(false);
            leftAxis.setDrawGridLines(false);

            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawGridLines(false);


            Legend l = barChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.LINE);
            l.setFormSize(12f);
            l.setTextSize(14f);
            l.setYEntrySpace(10f);

        }

        /**
         * Uses only the first element of the list, turning its discount, promotion and normal-sale
         * strings into three slices. A string that fails to parse becomes 0. The raw fractions are
         * also kept in mSliceFractionList for the label formatter.
         */
        public void showDiscountPie(List<SevenDayMLL> saleDiscount)
        {
            ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
            ArrayList<Integer> colors = new ArrayList<Integer>();
            ArrayList<Float> mSliceFractionList = new ArrayList<Float>();
            int oranegColor = pieChart.getResources().getColor(R.color.orange_analysissubitemspot);

            if(saleDiscount.size() > 0)
            {

                float float1 = 0.0f;

                try{
                    float1 = Float.parseFloat(saleDiscount.get(0).getDiscount());
                }catch (NumberFormatException e)
                {
                    float1 = 0.0f;
                }
                mSliceFractionList.add(float1);
                yVals.add(new PieEntry(float1, ""));
                colors.add(oranegColor);

                float float2 = 0.0f;

                try{
                    float2 = Float.parseFloat(saleDiscount.get(0).getPromotion());
                }catch (NumberFormatException e)
                {
                    float2 = 0.0f;
                }
                mSliceFractionList.add(float2);
                yVals.add(new PieEntry(float2, ""));
                colors.add(Color.YELLOW);

                float float3 = 0.0f;

                try{
                    float3 = Float.parseFloat(saleDiscount.get(0).getNormalSale());
                }catch (NumberFormatException e)
                {
                    float3 = 0.0f;
                }
                mSliceFractionList.add(float3);
                yVals.add(new PieEntry(float3, ""));
                colors.add(pieChart.getResources().getColor(R.color.blue_20));

            }else{

                // With no data, three equal slices of about one third each are shown, with
                // category labels on the entries.
                mSliceFractionList.add(0.33333334f);
                mSliceFractionList.add(0.33333334f);
                mSliceFractionList.add(0.33333334f);

                yVals.add(new PieEntry(0.33333334f, "折价"));
                yVals.add(new PieEntry(0.33333334f, "促销"));
                yVals.add(new PieEntry(0.33333334f, "正价"));

                // Only one color is added here. A data set reuses its colors cyclically, so all
                // three placeholder slices get the orange color.
                colors.add(oranegColor);
            }

            PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
            dataSet.setValueLineColor(Color.BLACK);
            dataSet.setValueLinePart1Length(1.2f);
            dataSet.setValueLinePart1OffsetPercentage((float) 80);
            dataSet.setColors(colors);
            dataSet.setValueTextColor(Color.RED);
            // Values are drawn inside the slices. The line settings above only affect values
            // placed outside the slices.
            dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);


            PieData data = new PieData(dataSet);


            // label each slice with its percentage and category
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                    // The value the chart passes in is ignored. The entry is mapped back to its
                    // slice index by looking it up in yVals, which holds the entries this data set
                    // was built from, and the text comes from mSliceFractionList.
                    int id = -1;

                    if(yVals != null && yVals.size() > 0 && yVals.contains(entry))
                    {
                        id = yVals.indexOf(entry);
                    }
                    if(id >= 0 && id < mSliceFractionList.size())
                    {
                        String label = "";
                        // Shows the stored fraction as a percentage with one decimal, followed by
                        // the category suffix for index 0, 1 or 2; a discount of 0.25 gives 25.0%
                        // and then the discount suffix.
                        label = String.format("%.1f",mSliceFractionList.get(id)*100.0f)+"%";
                        if(id == 0)
                        {
                            label+="折价";
                        }else if (id ==1)
                        {
                            label+="促销";
                        }else if(id == 2)
                        {
                            label+="正价";

                        }

                        return label;

                    }
                    // An entry not found in yVals gets no label.
                    return "";
                }
            });
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.BLACK);
            pieChart.setData(data);

            // undo all highlights
            pieChart.highlightValues(null);
            // Redraws after the highlights are cleared, so a slice selected before the rebind is
            // no longer marked.
            pieChart.invalidate();

        }

        /**
         * Builds one stock bar and one sales bar per list index from numeric strings; a parse
         * failure charts 0. The labels are written into the seven time text views instead of the
         * hidden axis.
         */
        public void showStockBars(List<SevenDayCXB> saleStocks, List<String> labels) {


            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();


            for (int i = 0; i < saleStocks.size(); i++) {

                float valueQty = 0.0f;

                try{
                    valueQty = Float.parseFloat(saleStocks.get(i).getStockQty());
                }catch (NumberFormatException e)
                {
                    valueQty = 0.0f;
                }

                yVals1.add(new BarEntry(i,valueQty));

                float valueQty2 = 0.0f;

                try{
                    valueQty2 = Float.parseFloat(saleStocks.get(i).getSaleQty());
                }catch (NumberFormatException e)
                {
                    valueQty2 = 0.0f;
                }

                yVals2.add(new BarEntry(i, valueQty2));
            }




            BarDataSet set1 ;
            BarDataSet set2 ;

            set1 = new BarDataSet(yVals1, "库存");
            set1.setColor(barChart.getResources().getColor(R.color.orange_analysissubitemspot));
            set1.setValueTextColor(0);
            set1.setValueTextSize(10f);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            set2 = new BarDataSet(yVals2, "销量");
            set2.setColor(barChart.getResources().getColor(R.color.gold));
            set2.setValueTextColor(0);
            set2.setValueTextSize(10f);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);


            BarData data = new BarData(set1,set2);

            // Bars are 0.3 wide, with 0.08 between the two bars of a group and 0.17 between
            // groups. Each group spans 2 × (0.3 + 0.08) + 0.17 = 0.93 on the x axis, starting at
            // 0. groupBars reads the bar width, so it must run after setBarWidth.
            data.setBarWidth(0.3f);
            data.groupBars(0f , 0.17f, 0.08f);

            barChart.setData(data);

            // Pads the x range by half a bar at each end, so the outer bars are not clipped.
            barChart.setFitBars(true);
            // Fills the labels in reverse: labels[0] goes to timeLabel7Text and labels[6] to
            // timeLabel1Text. With fewer than seven labels, the unfilled views keep whatever text
            // they had before.
            if(labels.size() > 6)
                timeLabel1Text.setText(labels.get(6));
            if(labels.size() > 5)
                timeLabel2Text.setText(labels.get(5));
            if(labels.size() > 4)
                timeLabel3Text.setText(labels.get(4));
            if(labels.size() > 3)
                timeLabel4Text.setText(labels.get(3));
            if(labels.size() > 2)
                timeLabel5Text.setText(labels.get(2));
            if(labels.size() > 1)
                timeLabel6Text.setText(labels.get(1));
            if(labels.size() > 0)
                timeLabel7Text.setText(labels.get(0));
        }


        /**
         * Selects the sales tab and shows only its root, then copies up to ten rows into
         * salesItems. For example, 25 rows give ten shown rows and a visible "more" row, whose
         * popup gets the adapter's full list.
         */
        public void showBranchSales(int position,List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> branchSaleList)
        {
            sellBtn.setSelected(false);
            procurementBtn.setSelected(false);
            briefBtn.setSelected(false);

            sellBtn.setSelected(true);
            salesRoot.setVisibility(View.VISIBLE);
            briefRoot.setVisibility(View.GONE);
            procurementRoot.setVisibility(View.GONE);

            // Cleared first, so rows from the previous bind of this recycled holder don't pile up.
            salesItems.clear();

            int end = branchSaleList.size();

            if(branchSaleList.size() > 10)
            {
                moreSalesRoot.setVisibility(View.VISIBLE);
                end = 10;
            }else {
                moreSalesRoot.setVisibility(View.GONE);
            }


            for(int i=0;i<end;i++)
            {
                salesItems.add(branchSaleList.get(i));
            }

            // The list adapter is built once over salesItems and only notified afterwards, so
            // salesItems must keep being refilled rather than replaced.
            if(salesAdapter == null)
            {
                salesAdapter = new SaleAdapter(salesListView.getContext(),salesItems);
                salesListView.setAdapter(salesAdapter);
            }else{
                salesAdapter.notifyDataSetChanged();
            }

            // The list's height changes with its row count, so the panel asks for a new measure to
            // fit inside the RecyclerView row.
            contentRoot.requestLayout();
        }

        /**
         * Mirrors showBranchSales for the procurement tab: one root visible, up to ten rows
         * copied, a "more" row past ten, and the adapter created once and then notified.
         */
        public void showProcurementList(int position,List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> branchProcurementList)
        {
            sellBtn.setSelected(false);
            procurementBtn .setSelected(false);
            briefBtn.setSelected(false);

            procurementBtn .setSelected(true);
            procurementRoot.setVisibility(View.VISIBLE);
            salesRoot.setVisibility(View.GONE);
            briefRoot.setVisibility(View.GONE);

            procurementItems.clear();

            int end = branchProcurementList.size();

            if(branchProcurementList.size() > 10)
            {
                moreProcurementRoot.setVisibility(View.VISIBLE);
                end = 10;
            }else {
                moreProcurementRoot.setVisibility(View.GONE);
            }


            for(int i=0;i<end;i++)
            {
                procurementItems.add(branchProcurementList.get(i));
            }

            if(procurementAdapter == null)
            {
                procurementAdapter = new ProcurementAdapter(procurementListView.getContext(),procurementItems);
                procurementListView.setAdapter(procurementAdapter);
            }else{
                procurementAdapter.notifyDataSetChanged();
            }

            contentRoot.requestLayout();
        }


        /**
         * Selects the brief tab and fills three parts from savedAnalysis: the seven profit-rate
         * texts, the stock/sales bars and their labels, and the price-mix pie.
         */
        public void bindAnalysis(int position,com.telnobex.sq.bean.respone.saleanalysislistinfo.Data savedAnalysis)
        {
            sellBtn.setSelected(false);
            procurementBtn.setSelected(false);
            briefBtn.setSelected(false);

            briefBtn.setSelected(true);
            procurementRoot.setVisibility(View.GONE);
            salesRoot.setVisibility(View.GONE);
            briefRoot.setVisibility(View.VISIBLE);

            contentRoot.requestLayout();

            // When the seven-day list is null, every profit text view gets a dash placeholder, and
            // the bar chart keeps its previous data.
            if (savedAnalysis.getSevenDayCXB() != null){

                List<String > labels = new ArrayList<>();

                for (int i=0;i<savedAnalysis.getSevenDayCXB().size();i++)
                {
                    String dateText = savedAnalysis.getSevenDayCXB().get(i).getSdate();
                    String valueText = savedAnalysis.getSevenDayCXB().get(i).getProfitRate();
                    String text = "";
                    // drop the "yyyy-" prefix of the date
                    text = dateText.substring("2018-".length(), dateText.length());
                    // The trimmed date goes into labels before the rate is appended, so the time
                    // labels show just the date while the profit views show the date plus the
                    // rate.
                    labels.add(text);

                    // A null rate is printed as a zero percentage after the date.
                    if(valueText == null)
                    {
                        text+="    0.00%";
                    }else{
                        float floatValue = 0.0f;
                        try {
                            floatValue = Float.parseFloat(valueText);
                        }catch (NumberFormatException e)
                        {
                            floatValue = 0.0f;
                        }
                        // The rate is a fraction shown with two decimals: 0.1234 becomes 12.34%,
                        // after four spaces.
                        text += "    "+String.format("%.2f",floatValue*100.00f)+"%";
                    }

                    // Entries map in reverse, with index 0 on profitDay7Text and index 6 on
                    // profitDay1Text. Entries after the seventh change no text view, but they
                    // still become bars.
                    if(i==0)
                        profitDay7Text.setText(text);
                    else if(i==1)
                        profitDay6Text.setText(text);
                    else if(i==2)
                        profitDay5Text.setText(text);
                    else if(i==3)
                        profitDay4Text.setText(text);
                    else if(i==4)
                        profitDay3Text.setText(text);
                    else if(i==5)
                        profitDay2Text.setText(text);
                    else if(i==6)
                        profitDay1Text.setText(text);
                }

                // Bars are built before the axes are set up; setupBarAxes uses the same labels
                // list for its label count.
                showStockBars(savedAnalysis.getSevenDayCXB(),labels);

                setupBarAxes(labels);

            }else{
                profitDay1Text.setText("--  --");
                profitDay2Text.setText("--  --");
                profitDay3Text.setText("--  --");
                profitDay4Text.setText("--  --");
                profitDay5Text.setText("--  --");
                profitDay6Text.setText("--  --");
                profitDay7Text.setText("--  --");
            }


            // When the discount list is null, the pie is left untouched and keeps its previous
            // slices.
            if (savedAnalysis.getSevenDayMLL() != null) {

                showDiscountPie(savedAnalysis.getSevenDayMLL());
                animatePieAndLegend(savedAnalysis.getSevenDayMLL());

            }
        }

        @Override
        public void onClick(View v) {

            if(R.id.btnBranchShopSell == v.getId() || R.id.btnBranchShopProcurement == v.getId() ||
                    R.id.btnSellBriefAnalysis == v.getId())
            {
                if(v.isSelected())
                    return ;

                sellBtn.setSelected(false);
                procurementBtn .setSelected(false);
                briefBtn.setSelected(false);
                briefRoot.setVisibility(View.GONE);
                salesRoot.setVisibility(View.GONE);
                procurementRoot.setVisibility(View.GONE);

                if(R.id.btnBranchShopSell == v.getId())
                {
                    salesRoot.setVisibility(View.VISIBLE);
                }else if(R.id.btnBranchShopProcurement == v.getId()){
                    procurementRoot.setVisibility(View.VISIBLE);
                }else if(R.id.btnSellBriefAnalysis == v.getId()){
                    briefRoot.setVisibility(View.VISIBLE);
                }

                contentRoot.requestLayout();

                v.setSelected(true);

                if(clickListener != null)
                    clickListener.onClick(v);

            }

        }
    }


    //==================================================================================================
    //---------------------------- class SummaryHolder ---------------------------
    public static class SummaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Row 3 holder. Tabs switch among the summary text, the dynamic list and the
         * summary-analysis list, and each panel is shown alone under contentRoot.
         */
        public View itemView;
        public View.OnClickListener clickListener;
        public Button summaryBtn;
        public Button dynamicBtn;
        public Button summaryAnalysisBtn;

        /**
         * List adapters are created on first use and reused. Their backing lists are the
         * holder-owned item lists below, which are refilled on each bind.
         */
        public DynamicInfoAdapter dynamicAdapter;
        public SummaryAnalysisAdapter summaryAnalysisAdapter;

        TextView goodsName1Text;
        TextView goodsName2Text;
        TextView goodsName3Text;

        public RelativeLayout dynamicRoot;
        public RelativeLayout summaryRoot;
        public RelativeLayout summaryAnalysisRoot;

        public RelativeLayout contentRoot;
        public RelativeLayout moreDynamicRoot;
        public RelativeLayout moreSummaryAnalysisRoot;

        public JAListView dynamicListView;
        public JAListView summaryAnalysisListView;

        public TextView categoryNameText;
        public TextView supplierNameText;
        public TextView supplierCompanyText;
        public TextView purchaserText;
        public TextView purchaserCompanyText;
        public TextView introduceTimeText;
        public TextView firstSellTimeText;
        public TextView lastPurchaseTimeText;
        public TextView lastSellTimeText;



        /**
         * Copies capped at ten rows; the adapter's full lists feed the "more" popups.
         */
        List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> dynamicItems = new LinkedList<>();
        List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> summaryAnalysisItems = new LinkedList<>();

        /**
         * Tab buttons report to this holder. The two "more" rows report straight to the adapter,
         * which opens the popups.
         */
        public SummaryHolder(View itemView, View.OnClickListener clickListener)
        {
            super(itemView);

            this.itemView = itemView;
            this.clickListener = clickListener;

            summaryBtn = itemView.findViewById(R.id.btnSummary);
            summaryBtn.setOnClickListener(this);

            dynamicBtn = itemView.findViewById(R.id.btnDynamic);
            dynamicBtn.setOnClickListener(this);

            summaryAnalysisBtn = itemView.findViewById(R.id.btnSummaryAnalysis);
            summaryAnalysisBtn.setOnClickListener(this);

            contentRoot = itemView.findViewById(R.id.rltConntentRoot);
            summaryRoot = itemView.findViewById(R.id.rltSummanryRoot);

            categoryNameText = itemView.findViewById(R.id.txtvCategoryName);
            supplierNameText = itemView.findViewById(R.id.txtvSupplierandor);
            supplierCompanyText = itemView.findViewById(R.id.txtvSupplierandCompany);
            purchaserText = itemView.findViewById(R.id.txtvPurchaser);
            purchaserCompanyText = itemView.findViewById(R.id.txtvPurchaserCompany);
            introduceTimeText = itemView.findViewById(R.id.txtvIntroduceTime);
            firstSellTimeText = itemView.findViewById(R.id.txtvFirstSellTime);
            lastPurchaseTimeText = itemView.findViewById(R.id.txtvLastPurchaseTime);
            lastSellTimeText = itemView.findViewById(R.id.txtvLastSellTime);

            goodsName1Text = itemView.findViewById(R.id.txtvGoodsName1);
            goodsName2Text = itemView.findViewById(R.id.txtvGoodsName2);
            goodsName3Text = itemView.findViewById(R.id.txtvGoodsName3);

            dynamicRoot = itemView.findViewById(R.id.rltDynamicRoot);
            moreDynamicRoot = itemView.findViewById(R.id.rltMoreBranchShopDynamicRoot);
            moreDynamicRoot.setOnClickListener(clickListener);

            dynamicListView = itemView.findViewById(R.id.lstvBranchShopDynamic);

            moreSummaryAnalysisRoot = itemView.findViewById(R.id.rltMoreSummanryAnalysisRoot);
            moreSummaryAnalysisRoot.setOnClickListener(clickListener);
            summaryAnalysisRoot = itemView.findViewById(R.id.rltSummanryAnalysisRoot);

            summaryAnalysisListView = itemView.findViewById(R.id.lstvSummanryAanlysis);
        }

        /**
         * Selects the summary tab and fills the text views. A null summaryData leaves the previous
         * texts in place; inside it, each null field is shown as "--".
         */
        public void bindSummary(int position,com.telnobex.sq.bean.respone.summarylistinfo.Data summaryData)
        {
            summaryBtn.setSelected(false);
            dynamicBtn.setSelected(false);
            summaryAnalysisBtn.setSelected(false);

            summaryBtn.setSelected(true);
            summaryRoot.setVisibility(View.VISIBLE);
            dynamicRoot.setVisibility(View.GONE);
            summaryAnalysisRoot.setVisibility(View.GONE);


            if(summaryData != null) {

                String text1 = summaryData.getCategoryName();

                if(text1 == null)
                    text1 = "--";

                categoryNameText.setText(text1);

                String text2 = summaryData.getFirstSaleDate();
                if(text2 == null)
                    text2 = "--";

                // The date views combine a fixed caption with the date string or the "--"
                // placeholder.
                firstSellTimeText.setText("首销时间 " + text2);

                String text3 = summaryData.getInDate();
                if(text3 == null)
                    text3 = "--";

                introduceTimeText.setText("引入时间 "+text3);

                String text4 = summaryData.getLastSaleDate();
                if(text4 == null)
                    text4 = "--";

                lastSellTimeText.setText("末次销售时间 " + text4);

                String text5 = summaryData.getLastInDate();
                if(text5 == null)
                    text5 = "--";

                lastPurchaseTimeText.setText("末次进货时间 "+text5);

                String text6 = summaryData.getPurchaser();

                if(text6 == null)
                    text6 = "--";

                // The supplier-named views take getPurchaser and getVenderName, and the
                // purchaser-named views take getPurchaser1 and getVenderName1, exactly as written
                // here.
                supplierNameText.setText(text6);

                String text7 = summaryData.getVenderName();

                if(text7 == null)
                    text7 = "--";

                supplierCompanyText.setText(text7);

                String text8 = summaryData.getPurchaser1();

                if(text8 == null)
                    text8 = "--";

                purchaserText.setText(text8);

                String text9 = summaryData.getVenderName1();

                if(text9 == null)
                    text9 = "--";

                purchaserCompanyText.setText(text9);

                String text10 = summaryData.getGoodsName();

                if(text10 == null)
                    text10 = "--";

                goodsName1Text.setText(text10);

                String text11 = summaryData.getGoodsName1();
                if(text11 == null)
                    text11 = "--";

                goodsName2Text.setText(text11);

                String text12 = summaryData.getGoodsName2();
                if(text12 == null)
                    text12 = "--";

                goodsName3Text.setText(text12);
            }
        }

        /**
         * Selects the dynamic tab, copies up to ten entries into dynamicItems, and shows the
         * "more" row only when the list has more than ten.
         */
        public void showDynamic(int position, List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> dynamicList)
        {
            summaryBtn.setSelected(false);
            dynamicBtn.setSelected(false);
            summaryAnalysisBtn.setSelected(false);

            dynamicBtn.setSelected(true);
            summaryRoot.setVisibility(View.GONE);
            dynamicRoot.setVisibility(View.VISIBLE);
            summaryAnalysisRoot.setVisibility(View.GONE);

            int end = dynamicList.size();

            if(dynamicList.size() > 10)
            {
                moreDynamicRoot.setVisibility(View.VISIBLE);
                end = 10;
            }else {
                moreDynamicRoot.setVisibility(View.GONE);
            }

            // Cleared before refilling, because dynamicAdapter was built over this same list and
            // is only notified on later binds.
            dynamicItems.clear();

            for(int i=0;i<end;i++)
            {
                dynamicItems.add(dynamicList.get(i));
            }

            if(dynamicAdapter == null){
                dynamicAdapter = new DynamicInfoAdapter(dynamicListView.getContext(),dynamicItems);
                dynamicListView.setAdapter(dynamicAdapter);
            }else{
                dynamicAdapter.notifyDataSetChanged();
            }
        }


        /**
         * Works like showDynamic for the summary-analysis tab, with the same ten-row cap and
         * "more" row.
         */
        public void showSummaryAnalysis(int position, List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> analysisList)
        {
            summaryBtn.setSelected(false);
            dynamicBtn.setSelected(false);
            summaryAnalysisBtn.setSelected(false);

            summaryAnalysisBtn.setSelected(true);
            summaryRoot.setVisibility(View.GONE);
            dynamicRoot.setVisibility(View.GONE);
            summaryAnalysisRoot.setVisibility(View.VISIBLE);

            int end = analysisList.size();

            if(analysisList.size() > 10)
            {
                moreSummaryAnalysisRoot.setVisibility(View.VISIBLE);
                end = 10;
            }else {
                moreSummaryAnalysisRoot.setVisibility(View.GONE);
            }

            summaryAnalysisItems.clear();

            for(int i=0;i<end;i++)
            {
                summaryAnalysisItems.add(analysisList.get(i));
            }

            if(summaryAnalysisAdapter == null)
            {
                summaryAnalysisAdapter = new SummaryAnalysisAdapter(summaryAnalysisListView.getContext(),summaryAnalysisItems);
                summaryAnalysisListView.setAdapter(summaryAnalysisAdapter);
            }else{
                summaryAnalysisAdapter.notifyDataSetChanged();
            }


        }

        @Override
        public void onClick(View v) {

            if(R.id.btnSummary == v.getId() || R.id.btnDynamic == v.getId() ||
                    R.id.btnSummaryAnalysis == v.getId())
            {
                if(v.isSelected())
                    return ;

                summaryBtn.setSelected(false);
                dynamicBtn.setSelected(false);
                summaryAnalysisBtn.setSelected(false);
                summaryRoot.setVisibility(View.GONE);
                dynamicRoot.setVisibility(View.GONE);
                summaryAnalysisRoot.setVisibility(View.GONE);

                if(R.id.btnSummary == v.getId())
                {
                    summaryRoot.setVisibility(View.VISIBLE);
                }else if(R.id.btnDynamic == v.getId()){
                    dynamicRoot.setVisibility(View.VISIBLE);
                }else if(R.id.btnSummaryAnalysis == v.getId()){
                    summaryAnalysisRoot.setVisibility(View.VISIBLE);
                }

                contentRoot.requestLayout();

                v.setSelected(true);

                if(clickListener != null)
                    clickListener.onClick(v);

            }

        }
    }




    @Override
    public void onClick(View v) {

        if(R.id.btnFenShi == v.getId()){
            trendPeriod = 1;
            if(listener!=null)
                listener.onTrendPeriodChanged(trendPeriod);
        }else if(R.id.btnSevenDay == v.getId()){
            trendPeriod = 2;
            if(listener!=null)
                listener.onTrendPeriodChanged(trendPeriod);
        }else if(R.id.btnDaily == v.getId()){
            trendPeriod = 3;
            if(listener!=null)
                listener.onTrendPeriodChanged(trendPeriod);
        }else if(R.id.btnWeekly == v.getId()){
            trendPeriod = 4;
            if(listener!=null)
                listener.onTrendPeriodChanged(trendPeriod);
        }else if(R.id.btnPerMonth == v.getId()){
            trendPeriod = 5;
            if(listener!=null)
                listener.onTrendPeriodChanged(trendPeriod);
        }else if(R.id.btnBranchShopSell == v.getId())
        {
            branchMode = 1;
            if(listener!=null)
                listener.onBranchSellSelected();
        }else if(R.id.btnBranchShopProcurement == v.getId())
        {
            branchMode = 2;
            if(listener!=null)
                listener.onBranchProcurementSelected();
        }else if(R.id.btnSellBriefAnalysis == v.getId())
        {
            branchMode = 3;
            if(listener!=null)
                listener.onBranchBriefSelected();
        }else if(R.id.btnSummary == v.getId())
        {
            summaryMode = 1;
            if(listener!=null)
                listener.onSummarySelected();
        }else if(R.id.btnDynamic == v.getId())
        {
            summaryMode = 2;
            if(listener!=null)
                listener.onDynamicSelected();
        }else if(R.id.rltMoreBranchShopDynamicRoot == v.getId())
        {
            // The popup receives the adapter's whole dynamicList, not the ten-entry copy held by
            // SummaryHolder.
            DynamicListPopup pop = new DynamicListPopup(v.getContext(),dynamicList);

            pop.showAtLocation(v,Gravity.CENTER, 0, 0);

        }else if(R.id.btnSummaryAnalysis == v.getId())
        {
            summaryMode = 3;
            if(listener!=null)
                listener.onSummaryAnalysisSelected();
        }else if(R.id.rltMoreBranchShopSalesInfoRoot == v.getId())
        {
            // The popup gets the full branchSaleList last set on the adapter.
            BranchShopSalePopup pop = new BranchShopSalePopup(v.getContext(),branchSaleList);

            pop.showAtLocation(v,Gravity.CENTER, 0, 0);

        }else if(R.id.rltMoreProcurementInfoRoot == v.getId())
        {
            // The popup shows the full procurementList.
            ProcurementInfoPopWin pop = new ProcurementInfoPopWin(v.getContext(),procurementList);

            pop.showAtLocation(v,Gravity.CENTER, 0, 0);

        }else if(R.id.rltMoreSummanryAnalysisRoot == v.getId())
        {
            // The popup shows the full summaryAnalysisList.
            AnalysisPopWin pop = new AnalysisPopWin(v.getContext(),summaryAnalysisList);

            pop.showAtLocation(v,Gravity.CENTER, 0, 0);

        }

    }

    /**
     * Setters only replace the stored reference and don't notify RecyclerView; the new data
     * appears when the affected row is next bound.
     */
    public void setGoodsDetail(Data goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setTrendList(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> trendList) {
        this.trendList = trendList;
    }

    public void setBranchSaleList(List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> branchSaleList) {
        this.branchSaleList = branchSaleList;
    }

    public void setSaleAnalysis(com.telnobex.sq.bean.respone.saleanalysislistinfo.Data saleAnalysis) {
        this.saleAnalysis = saleAnalysis;
    }

    public void setSummaryData(com.telnobex.sq.bean.respone.summarylistinfo.Data summaryData) {
        this.summaryData = summaryData;
    }

    /**
     * Returns the stored list itself, the same object the "more" popup receives.
     */
    public List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> getSummaryAnalysisList() {
        return summaryAnalysisList;
    }

    public void setSummaryAnalysisList(List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> summaryAnalysisList) {
        this.summaryAnalysisList = summaryAnalysisList;
    }

    public void setProcurementList(List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> procurementList) {
        this.procurementList = procurementList;
    }

    /**
     * Changes which panel row 2 binds next. It doesn't rebind by itself, and it doesn't call the
     * listener.
     */
    public void setBranchMode(int branchMode) {
        this.branchMode = branchMode;
    }

    /**
     * Reflects the last period set by a button click; it starts at 1.
     */
    public int getTrendPeriod() {
        return trendPeriod;
    }
}
