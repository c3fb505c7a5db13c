/*
 * Drives a three-row RecyclerView screen. Position 0 shows totals for sales, customer count and
 * stock, with a four-category histogram. Position 1 shows two MPAndroidChart combined charts built
 * from the MapData records, plus text for the last record. Position 2 shows at most ten entries
 * from each of the increase and decrease lists. The owning screen hands data in through the four
 * setters, which only swap references, and onBindViewHolder passes whatever is current to the
 * matching holder. Clicks on the "more" rows and list rows come back to this adapter, which reads
 * its own full lists and reports to the Callback.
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
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodAttri;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.MapData;
import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.view.HistogramView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the RecyclerView adapter and also as the click target for the holders.
 * onCreateViewHolder passes this instance in as the View.OnClickListener for the "more" rows and
 * as the AdapterView.OnItemClickListener for the list rows. That way click handling always sees
 * the adapter's current lists rather than the holder's trimmed copies.
 */
public class GoodsAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Events reported to the owning screen. Each method is invoked from onClick or onItemClick
     * below, and only when listener is not null, except for the decrease-list row path.
     */
    public interface Callback {
        /**
         * Receives the goods id and name of the tapped row, looked up by row position in the
         * adapter's full incList or decList.
         */
        public void onGoodsClick(String goodsId, String name);

        /**
         * Receives the adapter's whole increase list, including entries beyond the ten the holder
         * displays.
         */
        public void onIncMoreClick(List<IncDecList> incList);

        public void onDecMoreClick(List<IncDecList> decList);
    }

    /**
     * May be null; onClick checks it before every call.
     */
    Callback listener;
    /**
     * Fixed row count. It matches getItemViewType, which gives types 0, 1 and 2 to positions 0 to
     * 2.
     */
    int itemCount = 3;

    public GoodsAnalysisAdapter(Callback listener) {
        this.listener = listener;
    }

    /**
     * Starts empty, so until setMapDataList is called the chart row draws one zero entry per
     * dataset and blanks its texts.
     */
    List<MapData> mapDataList = new LinkedList<>();

    /**
     * Starts as a fresh non-null instance, so SummaryViewHolder.bind reads this object's getters
     * instead of taking its null branch of zeros.
     */
    GoodAttri goodAttri = new GoodAttri();
    /**
     * Full lists as given by the caller. IncDecViewHolder shows only the first ten of each, while
     * onClick and onItemClick read these complete lists.
     */
    List<IncDecList> decList = new LinkedList<>();
    List<IncDecList> incList = new LinkedList<>();

    /**
     * Inflates one of three layouts by view type. Any other type, which getItemViewType returns as
     * -1 for positions past 2, gets the empty layout wrapped in a RecyclerHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saleinfo_cmmndtyanlyss, parent, false);
                SummaryViewHolder svh = new SummaryViewHolder(itemView, this);
                return svh;
            }
            case 1: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fourweeksaleinventory_cmmdtanlss, parent, false);
                ChartViewHolder cvh = new ChartViewHolder(itemView, this);
                return cvh;
            }
            case 2: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.commonditysaleincdec_cmmdtanlss, parent, false);
                // The adapter is passed twice: first as the click listener for the two "more"
                // rows, then as the item-click listener that the holder forwards list-row taps to.
                IncDecViewHolder ivh = new IncDecViewHolder(itemView, this, this);
                return ivh;
            }
            default: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);
                RecyclerHolder evh = new RecyclerHolder(itemView);
                return evh;
            }
        }
    }

    /**
     * Holds the two combined charts and their captions. Each chart is drawn as horizontal bands:
     * bars at the bottom and one or two lines stacked above them. Every series is divided by an
     * integer factor so its peak stays close to the smallest series maximum. The resulting Y
     * values are layout positions, not real quantities. The real figures for the last record
     * appear only in the text views.
     */
    public static class ChartViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        CombinedChart salesChart;
        CombinedChart stockChart;

        TextView lastSaleDateText;
        TextView lastStockDateText;
        /**
         * Shows the last record's sale value, filled by bindSalesTexts.
         */
        TextView lastSalesText;
        TextView lastStockDaysText;

        /**
         * Shows the last record's sheet quantity, formatted as an integer below 100000.
         */
        TextView sheetCountText;
        TextView skuText;

        /**
         * Shows the last record's average value from getAvsValues, always with two decimals.
         */
        TextView avgSheetText;
        /**
         * Captions under the sales chart for list items 0, 7, 14 and 21, each formatted from its
         * getSdate string.
         */
        TextView dayOfWeek1Text;
        TextView dayOfWeek2Text;
        TextView dayOfWeek3Text;
        TextView dayOfWeek4Text;

        /**
         * The same four captions as dayOfWeek1 to dayOfWeek4, but placed under the stock chart and
         * filled by bindStockTexts.
         */
        TextView dayOfWeek21Text;
        TextView dayOfWeek22Text;
        TextView dayOfWeek23Text;
        TextView dayOfWeek24Text;

        /**
         * Finds every view once and applies the data-independent chart settings. Axis ranges and
         * data are applied later, on each bindAll.
         */
        public ChartViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.salesChart = itemView.findViewById(R.id.combineChart1);
            this.stockChart = itemView.findViewById(R.id.combineChart2);

            this.lastSaleDateText = itemView.findViewById(R.id.txtvLastSaleDate);
            this.lastSalesText = itemView.findViewById(R.id.txtvLastSales);

            this.sheetCountText = itemView.findViewById(R.id.txtvSheetCount);
            this.avgSheetText = itemView.findViewById(R.id.txtvAvgSheet);

            this.dayOfWeek1Text = itemView.findViewById(R.id.txtvDay1OfWeek1);
            this.dayOfWeek2Text = itemView.findViewById(R.id.txtvDay1OfWeek2);
            this.dayOfWeek3Text = itemView.findViewById(R.id.txtvDay1OfWeek3);
            this.dayOfWeek4Text = itemView.findViewById(R.id.txtvDay1OfWeek4);

            this.lastStockDateText = itemView.findViewById(R.id.txtvLastDate_StockDays);
            this.lastStockDaysText = itemView.findViewById(R.id.txtvLastStockDays);
            this.skuText = itemView.findViewById(R.id.txtvSKU);

            this.dayOfWeek21Text = itemView.findViewById(R.id.txtvDay1OfWeek21);
            this.dayOfWeek22Text = itemView.findViewById(R.id.txtvDay1OfWeek22);
            this.dayOfWeek23Text = itemView.findViewById(R.id.txtvDay1OfWeek23);
            this.dayOfWeek24Text = itemView.findViewById(R.id.txtvDay1OfWeek24);

            initCharts();
        }

        /**
         * Settings that do not depend on the data. Description text, grid background and bar
         * shadows are turned off. Touch is disabled so the charts cannot be highlighted, dragged
         * or zoomed. fitScreen resets any zoom, so each chart shows its whole range.
         */
        public void initCharts() {
            salesChart.getDescription().setEnabled(false);
            salesChart.setBackgroundColor(0);
            salesChart.setDrawGridBackground(false);
            salesChart.setDrawBarShadow(false);
            salesChart.setHighlightFullBarEnabled(false);
            //去除边框 /
            salesChart.setDrawBorders(false);
            salesChart.setDrawValueAboveBar(true);
            //禁止拖动
            salesChart.setTouchEnabled(false);
            salesChart.setDragEnabled(false);
            //去除拉动/放大移动
            salesChart.setScaleEnabled(false);
            salesChart.fitScreen();

            stockChart.getDescription().setEnabled(false);
            stockChart.setBackgroundColor(0);
            stockChart.setDrawGridBackground(false);
            stockChart.setDrawBarShadow(false);
            stockChart.setHighlightFullBarEnabled(false);
            //去除边框 /
            stockChart.setDrawBorders(false);
            stockChart.setDrawValueAboveBar(false);
            //禁止拖动
            stockChart.setTouchEnabled(false);
            stockChart.setDragEnabled(false);
            //去除拉动/放大移动
            stockChart.setScaleEnabled(false);
            stockChart.fitScreen();
        }

        /**
         * Applies the settings that depend on the list. The legend is set up and then turned off,
         * so its other settings have no visible effect. Every axis gets text colour 0, which is
         * transparent, so no scale numbers appear because the band values are not real quantities.
         */
        public void setupSalesChart(List<MapData> dataList) {
            // draw bars behind lines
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

            // The right and left axes both start at 0. bindSalesData gives them the same maximum,
            // so the two axes map values identically.
            YAxis rightAxis = salesChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setTextColor(0);
            rightAxis.setDrawGridLines(false);

            YAxis leftAxis = salesChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setTextColor(0);

            XAxis xAxis = salesChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Granularity 1 keeps X labels, if any are drawn, on whole record indexes.
            xAxis.setGranularity(1f);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(0);

            xAxis.setCenterAxisLabels(false);
            xAxis.setAxisMinimum(0f);
            // The X range runs from 0 to size + 1. For 28 records that is 0 to 29, enough for the
            // four bar groups, which span 28.4 units (see bindSalesData).
            xAxis.setAxisMaximum((float) (dataList.size() + 1));
        }

        /**
         * The same configuration as setupSalesChart, applied to the stock chart. Bars appear
         * without value labels here, since setDrawValueAboveBar is false for this chart in
         * initCharts.
         */
        public void setupStockChart(List<MapData> dataList) {
            // draw bars behind lines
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

            YAxis rightAxis = stockChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setTextColor(0);
            rightAxis.setDrawGridLines(false);

            YAxis leftAxis = stockChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setTextColor(0);

            XAxis xAxis = stockChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(0);

            xAxis.setCenterAxisLabels(false);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum((float) (dataList.size() + 1));
        }

        /**
         * Builds three bands on one shared left axis. At the bottom are the getAvsValues bars,
         * split into seven datasets. Above them is the sheet-quantity line, shifted up by
         * preOffset. At the top is the sale-value line, shifted up by saleOffset. The axis maximum
         * is set here, while the minimum and X range come from setupSalesChart.
         */
        public void bindSalesData(List<MapData> dataList) {

            CombinedData salesData = new CombinedData();

            ArrayList<Entry> salesEntryList = new ArrayList<>();

            ArrayList<Entry> sheetEntryList = new ArrayList<>();

            ArrayList<BarEntry> sunEntryList = new ArrayList<>();
            ArrayList<BarEntry> monEntryList = new ArrayList<>();
            ArrayList<BarEntry> tueEntryList = new ArrayList<>();
            ArrayList<BarEntry> wenEntryList = new ArrayList<>();
            ArrayList<BarEntry> thuEntryList = new ArrayList<>();
            ArrayList<BarEntry> friEntryList = new ArrayList<>();
            ArrayList<BarEntry> satEntryList = new ArrayList<>();

            // The scaling below only runs for a non-empty list. An empty list falls through to one
            // zero entry per dataset.
            if (dataList.size() > 0) {
                float saleMax = 0f;
                float sheetMax = 0f;
                float avgSheetMax = 0f;
                // Finds the maximum of each of the three series. The first record seeds all three.
                // After that, a value replaces the running maximum when the maximum minus the
                // value is below 1e-8, which is true when the value is larger or practically
                // equal.
                for (int i = 0; i < dataList.size(); i++) {
                    float avg = (float) dataList.get(i).getAvsValues();
                    float max = dataList.get(i).getSheetQty();
                    float sale = (float) dataList.get(i).getSaleValue();
                    if (i != 0) {
                        if (avgSheetMax - avg < 1e-8f) {
                            avgSheetMax = avg;
                        }
                        if (sheetMax - max < 1e-8f) {
                            sheetMax = max;
                        }
                        if (saleMax - sale < 1e-8f) {
                            saleMax = sale;
                        }
                    } else {
                        avgSheetMax = avg;
                        sheetMax = max;
                        saleMax = sale;
                    }
                }

                // minMax becomes the smallest of the three maxima. Each later series is scaled
                // toward this height so the bands come out about the same size.
                float minMax = saleMax;
                if (saleMax - sheetMax > 1e-7f) {
                    minMax = sheetMax;
                }

                if (minMax - avgSheetMax > 1e-7f) {
                    minMax = avgSheetMax;
                }

                //防止刻度除0，最小刻度为50
                if (minMax < 50) {
                    // minMax is never below 50, so the ratios below have a non-zero divisor and
                    // small data keeps a readable band height.
                    minMax = 50;
                }

                // When the sale maximum is more than twice minMax, it is divided by the integer
                // part of the ratio. For a ratio between k and k+1 with k ≥ 2, the scaled peak
                // lands between minMax and 1.5 × minMax. A ratio of 2 or less leaves the index at
                // 0, which means the series is not scaled.
                int minYAxisindex = 0;
                float dev = saleMax / minMax;
                boolean isBig = false;
                if (dev > 2) {
                    isBig = true;
                }
                if (isBig) {
                    minYAxisindex = (int) dev;
                }

                //--
                int minYAxisIndex2 = 0;
                // The same ratio test, applied to the sheet-quantity maximum.
                dev = sheetMax / minMax;
                isBig = false;
                if (dev > 2) {
                    isBig = true;
                }
                if (isBig) {
                    minYAxisIndex2 = (int) dev;
                }

                //--
                int minYAxisIndex3 = 0;
                // The same ratio test, applied to the average-value maximum, which sets the height
                // of the bars.
                dev = avgSheetMax / minMax;
                isBig = false;
                if (dev > 2) {
                    isBig = true;
                }
                if (isBig) {
                    minYAxisIndex3 = (int) dev;
                }

                // preOffset is the bar band's height plus 10%, and it becomes the base of the
                // sheet line. An index of 0 is replaced with 1, so the later divide in the entry
                // loop leaves unscaled values unchanged.
                float preOffset = 0;
                if (minYAxisIndex3 != 0) {
                    preOffset = avgSheetMax / minYAxisIndex3 * 1.1f;
                } else {
                    minYAxisIndex3 = 1;
                    preOffset = avgSheetMax * 1.1f;
                }
                // the sales line sits above both the bars and the sheet line
                float saleOffset;
                // saleOffset stacks the sheet band's scaled height plus 10% on top of preOffset,
                // so the sales line starts above both the bars and the sheet line.
                if (minYAxisIndex2 != 0) {
                    saleOffset = sheetMax / minYAxisIndex2 * 1.1f + preOffset;
                } else {
                    saleOffset = preOffset + sheetMax * 1.1f;
                    minYAxisIndex2 = 1;
                }

                float topMax = 0;

                YAxis leftAxis = salesChart.getAxisLeft();
                YAxis rightAxis = salesChart.getAxisRight();
                if (minYAxisindex != 0) {
                    topMax = saleOffset + saleMax / minYAxisindex + 5;
                    leftAxis.setAxisMaximum(topMax);
                    rightAxis.setAxisMaximum(topMax);
                } else {
                    topMax = saleOffset + saleMax + 5;
                    minYAxisindex = 1;
                    leftAxis.setAxisMaximum(topMax);
                    rightAxis.setAxisMaximum(topMax);
                }

                // Second pass: the scale factors from the first pass are applied to every record.
                for (int i = 0; i < dataList.size(); i++) {
                    float avgSheetVal = (float) dataList.get(i).getAvsValues();
                    // The index was raised to at least 1 above, so this test always passes and the
                    // divide is a no-op for unscaled data.
                    if (minYAxisIndex3 != 0) {
                        avgSheetVal /= minYAxisIndex3;
                    }

                    //依次往一周中不同天数添加数据
                    int index = i % 7;
                    // Record i goes to dataset i % 7 with x = i. Records 0, 7, 14 and 21 share the
                    // first dataset, records 1, 8, 15 and 22 the second, and so on. groupBars
                    // later repositions these x values.
                    if(index==0)
                    {
                        sunEntryList.add( new BarEntry(i, avgSheetVal));
                    }
                    else if(index==1)
                    {
                        monEntryList.add( new BarEntry(i, avgSheetVal));
                    }
                    else if(index==2)
                    {
                        tueEntryList.add( new BarEntry(i, avgSheetVal));
                    }
                    else if(index==3)
                    {
                        wenEntryList.add( new BarEntry(i, avgSheetVal));
                    }
                    else if(index==4)
                    {
                        thuEntryList.add( new BarEntry(i, avgSheetVal));
                    }
                    else if(index==5)
                    {
                        friEntryList.add( new BarEntry(i, avgSheetVal));
                    }
                    else if(index==6)
                    {
                        satEntryList.add( new BarEntry(i, avgSheetVal));
                    }

                    // Sheet values are scaled and lifted by preOffset, so they sit in the band
                    // above the bars.
                    float sheetVal = dataList.get(i).getSheetQty();
                    if (minYAxisIndex2 != 0) {
                        sheetVal = preOffset + sheetVal / minYAxisIndex2;
                    } else {
                        sheetVal += preOffset;
                    }
                    sheetEntryList.add(new Entry((float) i, sheetVal));

                    // Sale values are scaled and lifted by saleOffset, so they sit in the top
                    // band.
                    float saleVal = (float) dataList.get(i).getSaleValue();
                    if (minYAxisindex != 0) {
                        saleVal = saleOffset + saleVal / minYAxisindex;
                    } else {
                        saleVal += saleOffset;
                    }
                    salesEntryList.add(new Entry((float) i, saleVal));
                }
            } else {
                // Empty-list path: every bar dataset and both lines get a single zero entry, so no
                // dataset is empty. The Y axis maximum is not set here, so the maximum from an
                // earlier bind or the chart's own maximum stays in effect.
                sunEntryList.add(new BarEntry(0f, 0f));
                monEntryList.add(new BarEntry(0f, 0f));
                tueEntryList.add(new BarEntry(0f, 0f));
                wenEntryList.add(new BarEntry(0f, 0f));
                thuEntryList.add(new BarEntry(0f, 0f));
                friEntryList.add(new BarEntry(0f, 0f));
                satEntryList.add(new BarEntry(0f, 0f));

                sheetEntryList.add(new Entry((float) 0, 0));
                salesEntryList.add(new Entry((float) 0, 0));
            }

            // One colour is shared by all seven bar datasets, so they read as a single series.
            int barColor = salesChart.getResources().getColor(R.color.orange_analysissubitemspot);
//--客单 开始--

            BarDataSet dataset_sun = new BarDataSet(sunEntryList,"客单");
            // Value text colour 0 (transparent) hides the scaled numbers, which are only band
            // positions.
            dataset_sun.setValueTextColor(0);
            dataset_sun.setDrawIcons(false);
            dataset_sun.setColor(barColor);
            dataset_sun.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_sun.setBarShadowColor(0);

            BarDataSet dataset_mon = new BarDataSet(monEntryList,"客单");
            dataset_mon.setValueTextColor(0);
            dataset_mon.setDrawIcons(false);
            dataset_mon.setColor(barColor);
            dataset_mon.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_mon.setBarShadowColor(0);

            BarDataSet dataset_tue = new BarDataSet(tueEntryList,"客单");
            dataset_tue.setValueTextColor(0);
            dataset_tue.setDrawIcons(false);
            dataset_tue.setColor(barColor);
            dataset_tue.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_tue.setBarShadowColor(0);

            BarDataSet dataset_wen = new BarDataSet(wenEntryList,"客单");
            dataset_wen.setValueTextColor(0);
            dataset_wen.setDrawIcons(false);
            dataset_wen.setColor(barColor);
            dataset_wen.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_wen.setBarShadowColor(0);

            BarDataSet dataset_thu = new BarDataSet(thuEntryList,"客单");
            dataset_thu.setValueTextColor(0);
            dataset_thu.setDrawIcons(false);
            dataset_thu.setColor(barColor);
            dataset_thu.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_thu.setBarShadowColor(0);

            BarDataSet dataset_fri = new BarDataSet(friEntryList,"客单");
            dataset_fri.setValueTextColor(0);
            dataset_fri.setDrawIcons(false);
            dataset_fri.setColor(barColor);
            dataset_fri.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_fri.setBarShadowColor(0);

            BarDataSet dataset_sat = new BarDataSet(satEntryList,"客单");
            dataset_sat.setValueTextColor(0);
            dataset_sat.setDrawIcons(false);
            dataset_sat.setColor(barColor);
            dataset_sat.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_sat.setBarShadowColor(0);

            // Seven datasets with a bar width of 0.6. groupBars(fromX 0, groupSpace 0.8, barSpace
            // 0.3) makes each group 0.8 + 7 × (0.6 + 0.3) = 7.1 units wide. For each index n, it
            // places the n-th entry of every dataset side by side. With 28 records that gives four
            // groups of seven bars, spanning 0 to 28.4.
            BarData barData = new BarData(dataset_sun, dataset_mon, dataset_tue, dataset_wen, dataset_thu, dataset_fri, dataset_sat);
            barData.setBarWidth(0.6f);
            barData.groupBars(0.0f, 0.8f, 0.3f);

            // CombinedData keeps one bar container and one line container. The line container is
            // set next and holds both lines.
            salesData.setData(barData);
//客单 结束--

//--客流/销售额曲线 开始--

            LineData lineDataSet2 = new LineData();
            // The sheet-quantity line, drawn as a cubic Bézier curve with intensity 0.2. Circle
            // colour and highlight colour are 0 (transparent), so only the curve itself is
            // visible.
            LineDataSet dataSet = new LineDataSet(sheetEntryList, "客流");
            int valueColor = salesChart.getResources().getColor(R.color.gold);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setCubicIntensity(0.2f);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(valueColor);
            dataSet.setCircleColor(0);
            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(3f);
            dataSet.setFillAlpha(65);
            dataSet.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            dataSet.setValueTextColor(0);
            dataSet.setHighLightColor(0);
            dataSet.setDrawCircleHole(false);
            lineDataSet2.addDataSet(dataSet);

            // The sale line uses the same left axis as the bars and the sheet line. All three
            // bands are laid out against the one maximum set above.
            LineDataSet dataSet_sale = new LineDataSet(salesEntryList, "客流");
            lineDataSet2 = new LineData();
            dataSet_sale.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet_sale.setCubicIntensity(0.2f);
            dataSet_sale.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet_sale.setColor(-65536);
            dataSet_sale.setCircleColor(0);
            dataSet_sale.setLineWidth(2f);
            dataSet_sale.setCircleRadius(3f);
            dataSet_sale.setFillAlpha(65);
            dataSet_sale.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            dataSet_sale.setValueTextColor(0);
            dataSet_sale.setHighLightColor(0);
            dataSet_sale.setDrawCircleHole(false);
            lineDataSet2.addDataSet(dataSet_sale);

//客流/销售额曲线 结束--

            salesData.setData(new LineData(dataSet, dataSet_sale));
            // setData attaches the bars and both lines, and invalidate asks the view to redraw
            // with them.
            salesChart.setData(salesData);
            salesChart.invalidate();

        }

        /**
         * Builds two bands on the stock chart. SKU-count bars, split into seven datasets like the
         * sales chart, sit at the bottom. A stock-days line sits above them, shifted by preOffset.
         * The scaling follows bindSalesData, with two series and a floor of 15.
         */
        public void bindStockData(List<MapData> dataList) {

            CombinedData stockData = new CombinedData();

            ArrayList<Entry> stockEntryList = new ArrayList<>();

            ArrayList<BarEntry> sunEntryList = new ArrayList<>();
            ArrayList<BarEntry> monEntryList = new ArrayList<>();
            ArrayList<BarEntry> tueEntryList = new ArrayList<>();
            ArrayList<BarEntry> wenEntryList = new ArrayList<>();
            ArrayList<BarEntry> thuEntryList = new ArrayList<>();
            ArrayList<BarEntry> friEntryList = new ArrayList<>();
            ArrayList<BarEntry> satEntryList = new ArrayList<>();

            if (dataList.size() > 0) {
                float stockDaysMax = 0f;
                float skuMax = 0f;
                // Finds the maxima of stock days and SKU count in the same way as the sales
                // maxima: the first record seeds both, and a larger or practically equal value
                // replaces the running maximum.
                for (int i = 0; i < dataList.size(); i++) {
                    float stock = (float) dataList.get(i).getStockDay();
                    float sku = dataList.get(i).getStockSKU();
                    if (i != 0) {
                        if (stockDaysMax - stock < 1e-8f) {
                            stockDaysMax = stock;
                        }
                        if (skuMax - sku < 1e-8f) {
                            skuMax = sku;
                        }
                    } else {
                        stockDaysMax = stock;
                        skuMax = sku;
                    }
                }

                // minMax is the smaller of the two maxima, with a floor of 15.
                float minMax = stockDaysMax;
                if (stockDaysMax - skuMax > 1e-7f) {
                    minMax = skuMax;
                }

                if (minMax < 15) {
                    minMax = 15;
                }

                int minYAxisindex = 0;
                float dev = 0;

                boolean isBig = false;
                // minMax is at least 15 at this point, so this guard passes and dev is the
                // stock-days ratio. A ratio above 2 marks stock days for scaling.
                if (minMax >= 1e-10f) {
                    dev = stockDaysMax / minMax;
                    if (dev > 2) {
                        isBig = true;
                    }
                }

                // The same ratio test for the SKU maximum, which decides whether the bars are
                // divided.
                boolean ifSKUInt = false;
                if (minMax >= 1e-10f) {
                    dev = skuMax / minMax;
                    if (dev > 2) {
                        ifSKUInt = true;
                    }
                }

                // Worked example: stock-days max 40, SKU max 3000. minMax is 40, and the SKU ratio
                // 75 sets skuIndex to 75. preOffset = 3000 / 75 × 1.1 = 44. Stock days have ratio
                // 1, so they are not scaled, and topMax = 44 + 40 + 5 = 89. The bars fill 0–40 and
                // the line runs 44–84.
                int skuIndex;
                float preOffset = 0;
                if(ifSKUInt)
                {
                    skuIndex = (int) (skuMax / minMax);
                    preOffset = skuMax / skuIndex * 1.1f;
                }
                else
                {
                    skuIndex = 1;
                    preOffset = skuMax  * 1.1f;
                }

                float topMax = 0;

                YAxis leftAxis = stockChart.getAxisLeft();
                YAxis rightAxis = stockChart.getAxisRight();
                // The left and right axes get the same maximum, so bars and line share one
                // mapping.
                if (isBig) {
                    minYAxisindex = (int) (stockDaysMax / minMax);
                    topMax = preOffset + stockDaysMax / minYAxisindex + 5;
                    leftAxis.setAxisMaximum(topMax);
                    rightAxis.setAxisMaximum(topMax);
                } else {

                    topMax = preOffset + stockDaysMax + 5;
                    minYAxisindex = 1;
                    leftAxis.setAxisMaximum(topMax);
                    rightAxis.setAxisMaximum(topMax);
                }
                for (int i = 0; i < dataList.size(); i++) {

                    // Bars are divided only when the SKU ratio passed the test. Otherwise skuIndex
                    // is 1 and the raw count is used.
                    float sku = (float) dataList.get(i).getStockSKU();
                    if(ifSKUInt)
                    {
                        sku /= skuIndex;
                    }

                    //依次往一周中不同天数添加数据
                    int index = i % 7;
                    // Record i goes to dataset i % 7 with x = i, the same weekly split as the
                    // sales bars.
                    if(index==0)
                    {
                        sunEntryList.add( new BarEntry(i, sku));
                    }
                    else if(index==1)
                    {
                        monEntryList.add( new BarEntry(i, sku));
                    }
                    else if(index==2)
                    {
                        tueEntryList.add( new BarEntry(i, sku));
                    }
                    else if(index==3)
                    {
                        wenEntryList.add( new BarEntry(i, sku));
                    }
                    else if(index==4)
                    {
                        thuEntryList.add( new BarEntry(i, sku));
                    }
                    else if(index==5)
                    {
                        friEntryList.add( new BarEntry(i, sku));
                    }
                    else if(index==6)
                    {
                        satEntryList.add( new BarEntry(i, sku));
                    }

                    // The stock-days line is scaled only when its ratio passed the test, then
                    // lifted by preOffset into the band above the bars.
                    float stockDays = (float) dataList.get(i).getStockDay();
                    if (isBig) {
                        stockDays = preOffset + stockDays / minYAxisindex;
                    } else {
                        stockDays += preOffset;
                    }
                    stockEntryList.add(new Entry((float) i, stockDays));
                }
            } else {
                // Empty-list path: one zero entry per bar dataset and for the line, so no dataset
                // is empty.
                sunEntryList.add(new BarEntry(0f, 0f));
                monEntryList.add(new BarEntry(0f, 0f));
                tueEntryList.add(new BarEntry(0f, 0f));
                wenEntryList.add(new BarEntry(0f, 0f));
                thuEntryList.add(new BarEntry(0f, 0f));
                friEntryList.add(new BarEntry(0f, 0f));
                satEntryList.add(new BarEntry(0f, 0f));

                stockEntryList.add(new Entry((float) 0, 0));
            }

            // One colour for all seven SKU datasets, with values hidden by text colour 0.
            int barColor = stockChart.getResources().getColor(R.color.BlackishGreen);
            BarDataSet dataset_sun = new BarDataSet(sunEntryList,"sku");
            dataset_sun.setValueTextColor(0);
            dataset_sun.setDrawIcons(false);
            dataset_sun.setColor(barColor);
            dataset_sun.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_sun.setBarShadowColor(0);

            BarDataSet dataset_mon = new BarDataSet(monEntryList,"sku");
            dataset_mon.setValueTextColor(0);
            dataset_mon.setDrawIcons(false);
            dataset_mon.setColor(barColor);
            dataset_mon.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_mon.setBarShadowColor(0);

            BarDataSet dataset_tue = new BarDataSet(tueEntryList,"sku");
            dataset_tue.setValueTextColor(0);
            dataset_tue.setDrawIcons(false);
            dataset_tue.setColor(barColor);
            dataset_tue.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_tue.setBarShadowColor(0);

            BarDataSet dataset_wen = new BarDataSet(wenEntryList,"sku");
            dataset_wen.setValueTextColor(0);
            dataset_wen.setDrawIcons(false);
            dataset_wen.setColor(barColor);
            dataset_wen.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_wen.setBarShadowColor(0);

            BarDataSet dataset_thu = new BarDataSet(thuEntryList,"sku");
            dataset_thu.setValueTextColor(0);
            dataset_thu.setDrawIcons(false);
            dataset_thu.setColor(barColor);
            dataset_thu.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_thu.setBarShadowColor(0);

            BarDataSet dataset_fri = new BarDataSet(friEntryList,"sku");
            dataset_fri.setValueTextColor(0);
            dataset_fri.setDrawIcons(false);
            dataset_fri.setColor(barColor);
            dataset_fri.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_fri.setBarShadowColor(0);

            BarDataSet dataset_sat = new BarDataSet(satEntryList,"sku");
            dataset_sat.setValueTextColor(0);
            dataset_sat.setDrawIcons(false);
            dataset_sat.setColor(barColor);
            dataset_sat.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataset_sat.setBarShadowColor(0);

            // The same grouping as the sales bars: each group is 7.1 units wide, and 28 records
            // give four groups spanning 0 to 28.4.
            BarData barData = new BarData(dataset_sun, dataset_mon, dataset_tue, dataset_wen, dataset_thu, dataset_fri, dataset_sat);
            barData.setBarWidth(0.6f);
            barData.groupBars(0.0f, 0.8f, 0.3f);

            stockData.setData(barData);

            // The single stock-days line, a cubic curve with hidden circles and highlight.
            LineData lineDataSet2 = new LineData();
            LineDataSet dataSet = new LineDataSet(stockEntryList, "周转天数");
            int valueColor = stockChart.getResources().getColor(R.color.blue_QuickReport_Head);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setCubicIntensity(0.2f);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(valueColor);
            dataSet.setCircleColor(0);
            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(3f);
            dataSet.setFillAlpha(65);
            dataSet.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            dataSet.setValueTextColor(0);
            dataSet.setHighLightColor(0);
            dataSet.setDrawCircleHole(false);
            lineDataSet2.addDataSet(dataSet);

            // The line container is added next to the bars, and the chart is redrawn.
            stockData.setData(lineDataSet2);
            stockChart.setData(stockData);
            stockChart.invalidate();
        }
        /**
         * Binds the chart row. Texts go first. The bind methods then attach data and set each Y
         * maximum. The setup methods run last, adding Y minima of 0 and the X range from the list
         * size. position is not used.
         */
        public void bindAll(int position, List<MapData> dataList) {
            bindSalesTexts(dataList);
            bindStockTexts(dataList);

            bindSalesData(dataList);
            bindStockData(dataList);

            setupSalesChart(dataList);
            setupStockChart(dataList);
        }

        /**
         * Fills the sales captions only for a list of exactly 28 records, because it reads items
         * 0, 7, 14, 21 and 27. Any other size blanks every caption, including the non-empty cases.
         */
        public void bindSalesTexts(List<MapData> dataList) {
            if (dataList.size() == 28) {
                // The last record supplies the date, sale value, sheet count and average shown in
                // the captions.
                MapData mapData = dataList.get(dataList.size() - 1);

                // Keeps the last four characters and puts a slash after the first two. A string
                // ending in "1234" shows as "12/34", and a four-character string is split the same
                // way. Shorter strings are shown unchanged.
                String dateStr = mapData.getSdate();
                if (dateStr.length() > 4) {
                    dateStr = dateStr.substring(dateStr.length() - 4, dateStr.length());
                    dateStr = dateStr.substring(0, 2) + "/" + dateStr.substring(2, 4);
                } else if (dateStr.length() == 4) {
                    dateStr = dateStr.substring(0, 2) + "/" + dateStr.substring(2, 4);
                }
                this.lastSaleDateText.setText(dateStr);

                String yuandiyi;
                float sale;
                // Above 100000 the value is shown in units of 10000, rounded to two decimals. For
                // example, 123456 / 10000 × 100 = 1234.56, which rounds to 1235, giving "12.35 万".
                // Otherwise the raw value gets two decimals and a one-space suffix.
                if (mapData.getSaleValue() > 100000) {
                    sale = Math.round(mapData.getSaleValue() / 10000 * 100) / 100f;
                    yuandiyi = " 万";
                } else {
                    sale = (float) mapData.getSaleValue();
                    yuandiyi = " ";
                }
                String saleStr = String.format("%.2f", sale) + yuandiyi;

                // The number part is black and sized by sp_14. The suffix is dark grey and sized
                // by sp_10. Both ranges are measured from the end by the suffix length, so they
                // stay correct whichever branch picked the suffix.
                SpannableString saleSpan = new SpannableString(saleStr);
                saleSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, saleStr.length() - yuandiyi.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                int saleUnitColor = this.itemView.getResources().getColor(android.R.color.darker_gray);
                saleSpan.setSpan(new ForegroundColorSpan(saleUnitColor), saleStr.length() - yuandiyi.length(), saleStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                int valueFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_14);
                int sigFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_10);
                saleSpan.setSpan(new AbsoluteSizeSpan(valueFontSize), 0, saleStr.length() - yuandiyi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                saleSpan.setSpan(new AbsoluteSizeSpan(sigFontSize), saleStr.length() - yuandiyi.length(), saleStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.lastSalesText.setText(saleSpan);

                String countStr;
                String countUnit = "";
                float sheet = mapData.getSheetQty();
                // Above 100000 the count is shown in tens of thousands with two decimals.
                // Otherwise it is cast to int, which truncates, and the unit stays empty, so the
                // grey and small spans cover zero characters.
                if (sheet > 100000) {
                    sheet = (float) (Math.round(sheet / 10000 * 100)) / 100;
                    countUnit = " 万";
                    countStr = String.format("%.2f", sheet);
                } else {
                    countStr = "" + (int) sheet;
                }
                countStr = countStr + countUnit;

                SpannableString countSpan = new SpannableString(countStr);
                countSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, countStr.length() - countUnit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                int countUnitColor = this.itemView.getResources().getColor(android.R.color.darker_gray);
                countSpan.setSpan(new ForegroundColorSpan(countUnitColor), countStr.length() - countUnit.length(), countStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                countSpan.setSpan(new AbsoluteSizeSpan(valueFontSize), 0, countStr.length() - countUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                countSpan.setSpan(new AbsoluteSizeSpan(sigFontSize), countStr.length() - countUnit.length(), countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.sheetCountText.setText(countSpan);

                String customerCountStr;
                String customerCountUnit = "";
                float avgSheet = (float) mapData.getAvsValues();
                // Both branches format with two decimals. Only the large branch divides by 10000
                // and adds the unit.
                if (avgSheet > 100000) {
                    avgSheet = (float) (Math.round(avgSheet / 10000 * 100)) / 100;
                    customerCountUnit = " 万";
                    customerCountStr = String.format("%.2f", avgSheet);
                } else {
                    customerCountStr = String.format("%.2f", avgSheet);
                }
                customerCountStr = customerCountStr + customerCountUnit;

                SpannableString customerCountSpan = new SpannableString(customerCountStr);
                customerCountSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, customerCountStr.length() - customerCountUnit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                int customerCountUnitColor = this.itemView.getResources().getColor(android.R.color.darker_gray);
                customerCountSpan.setSpan(new ForegroundColorSpan(customerCountUnitColor), customerCountStr.length() - customerCountUnit.length(), customerCountStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                customerCountSpan.setSpan(new AbsoluteSizeSpan(valueFontSize), 0, customerCountStr.length() - customerCountUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                customerCountSpan.setSpan(new AbsoluteSizeSpan(sigFontSize), customerCountStr.length() - customerCountUnit.length(), customerCountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.avgSheetText.setText(customerCountSpan);

                // The four date labels take list items 0, 7, 14 and 21, the first day of each week.
                String firstDay = dataList.get(0).getSdate();
                if (firstDay.length() > 4) {
                    //最后4位才是[0630]日期
                    firstDay = firstDay.substring(firstDay.length() - 4, firstDay.length());
                    firstDay = firstDay.substring(0, 2) + "/" + firstDay.substring(2, 4);
                } else if (firstDay.length() == 4) {
                    firstDay = firstDay.substring(0, 2) + "/" + firstDay.substring(2, 4);
                }
                this.dayOfWeek1Text.setText(firstDay);

                // Item 7 is the first record of the second group of seven. It is formatted the
                // same way as the last-record date.
                String secondDay = dataList.get(7).getSdate();
                if (secondDay.length() > 4) {
                    //最后4位才是[0630]日期
                    secondDay = secondDay.substring(secondDay.length() - 4, secondDay.length());
                    secondDay = secondDay.substring(0, 2) + "/" + secondDay.substring(2, 4);
                } else if (secondDay.length() == 4) {
                    secondDay = secondDay.substring(0, 2) + "/" + secondDay.substring(2, 4);
                }
                this.dayOfWeek2Text.setText(secondDay);

                // Item 14 starts the third group of seven.
                String thirdDay = dataList.get(14).getSdate();
                if (thirdDay.length() > 4) {
                    //最后4位才是[0630]日期
                    thirdDay = thirdDay.substring(thirdDay.length() - 4, thirdDay.length());
                    thirdDay = thirdDay.substring(0, 2) + "/" + thirdDay.substring(2, 4);
                } else if (thirdDay.length() == 4) {
                    thirdDay = thirdDay.substring(0, 2) + "/" + thirdDay.substring(2, 4);
                }
                this.dayOfWeek3Text.setText(thirdDay);

                // Item 21 starts the fourth group of seven.
                String fourthDay = dataList.get(21).getSdate();
                if (fourthDay.length() > 4) {
                    //最后4位才是[0630]日期
                    fourthDay = fourthDay.substring(fourthDay.length() - 4, fourthDay.length());
                    fourthDay = fourthDay.substring(0, 2) + "/" + fourthDay.substring(2, 4);
                } else if (fourthDay.length() == 4) {
                    fourthDay = fourthDay.substring(0, 2) + "/" + fourthDay.substring(2, 4);
                }
                this.dayOfWeek4Text.setText(fourthDay);
            } else {
                // Any size other than 28 clears every sales caption, so stale text from an earlier
                // bind does not remain.
                this.lastSaleDateText.setText("");
                this.lastSalesText.setText("");

                this.sheetCountText.setText("");
                this.avgSheetText.setText("");

                this.dayOfWeek1Text.setText("");
                this.dayOfWeek2Text.setText("");
                this.dayOfWeek3Text.setText("");
                this.dayOfWeek4Text.setText("");
            }
        }

        /**
         * Fills the stock captions under the same 28-record rule as bindSalesTexts, using stock
         * days and SKU count from the last record.
         */
        public void bindStockTexts(List<MapData> dataList) {
            if (dataList.size() == 28) {
                MapData mapData = dataList.get(dataList.size() - 1);

                // The same last-four-characters date formatting as in bindSalesTexts.
                String dateStr = mapData.getSdate();
                if (dateStr.length() > 4) {
                    dateStr = dateStr.substring(dateStr.length() - 4, dateStr.length());
                    dateStr = dateStr.substring(0, 2) + "/" + dateStr.substring(2, 4);
                } else if (dateStr.length() == 4) {
                    dateStr = dateStr.substring(0, 2) + "/" + dateStr.substring(2, 4);
                }
                this.lastStockDateText.setText(dateStr);

                String stockDaysStr;
                String yuandiyi;
                float stockDays;
                // Stock days use the same threshold of 100000, division by 10000, two decimals and
                // suffix as the sale value, with the same span layout.
                if (mapData.getStockDay() > 100000) {
                    stockDays = (float) (Math.round(mapData.getStockDay() / 10000 * 100)) / 100;
                    yuandiyi = " 万";
                } else {
                    stockDays = (float) mapData.getStockDay();
                    yuandiyi = " ";
                }
                stockDaysStr = String.format("%.2f", stockDays) + yuandiyi;

                SpannableString stockDaysSpan = new SpannableString(stockDaysStr);
                stockDaysSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, stockDaysStr.length() - yuandiyi.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                int stockDaysUnitColor = itemView.getResources().getColor(android.R.color.darker_gray);
                stockDaysSpan.setSpan(new ForegroundColorSpan(stockDaysUnitColor), stockDaysStr.length() - yuandiyi.length(), stockDaysStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                int valueFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_14);
                int sigFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_10);
                stockDaysSpan.setSpan(new AbsoluteSizeSpan(valueFontSize), 0, stockDaysStr.length() - yuandiyi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stockDaysSpan.setSpan(new AbsoluteSizeSpan(sigFontSize), stockDaysStr.length() - yuandiyi.length(), stockDaysStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.lastStockDaysText.setText(stockDaysSpan);

                // The SKU count is shown as is, through string concatenation, without formatting
                // or units.
                skuText.setText("" + mapData.getStockSKU());

                // The same four group-start captions as the sales chart, written to the second set
                // of labels.
                String firstDay = dataList.get(0).getSdate();
                if (firstDay.length() > 4) {
                    //最后4位才是[0630]日期
                    firstDay = firstDay.substring(firstDay.length() - 4, firstDay.length());
                    firstDay = firstDay.substring(0, 2) + "/" + firstDay.substring(2, 4);
                } else if (firstDay.length() == 4) {
                    firstDay = firstDay.substring(0, 2) + "/" + firstDay.substring(2, 4);
                }
                this.dayOfWeek21Text.setText(firstDay);

                String secondDay = dataList.get(7).getSdate();
                if (secondDay.length() > 4) {
                    //最后4位才是[0630]日期
                    secondDay = secondDay.substring(secondDay.length() - 4, secondDay.length());
                    secondDay = secondDay.substring(0, 2) + "/" + secondDay.substring(2, 4);
                } else if (secondDay.length() == 4) {
                    secondDay = secondDay.substring(0, 2) + "/" + secondDay.substring(2, 4);
                }
                this.dayOfWeek22Text.setText(secondDay);

                String thirdDay = dataList.get(14).getSdate();
                if (thirdDay.length() > 4) {
                    //最后4位才是[0630]日期
                    thirdDay = thirdDay.substring(thirdDay.length() - 4, thirdDay.length());
                    thirdDay = thirdDay.substring(0, 2) + "/" + thirdDay.substring(2, 4);
                } else if (thirdDay.length() == 4) {
                    thirdDay = thirdDay.substring(0, 2) + "/" + thirdDay.substring(2, 4);
                }
                this.dayOfWeek23Text.setText(thirdDay);

                String fourthDay = dataList.get(21).getSdate();
                if (fourthDay.length() > 4) {
                    //最后4位才是[0630]日期
                    fourthDay = fourthDay.substring(fourthDay.length() - 4, fourthDay.length());
                    fourthDay = fourthDay.substring(0, 2) + "/" + fourthDay.substring(2, 4);
                } else if (fourthDay.length() == 4) {
                    fourthDay = fourthDay.substring(0, 2) + "/" + fourthDay.substring(2, 4);
                }
                this.dayOfWeek24Text.setText(fourthDay);
            } else {
                // Any size other than 28 clears every stock caption.
                this.lastStockDateText.setText("");
                this.lastStockDaysText.setText("");
                skuText.setText("");

                this.dayOfWeek21Text.setText("");
                this.dayOfWeek22Text.setText("");
                this.dayOfWeek23Text.setText("");
                this.dayOfWeek24Text.setText("");
            }
        }
    }

    /**
     * Shows two ListViews, rising and falling goods, each capped at ten rows. A "more" row appears
     * only when its list is longer than ten. Taps on rows are forwarded to the supplied item-click
     * listener, and taps on "more" rows go to the supplied click listener.
     */
    public static class IncDecViewHolder extends RecyclerView.ViewHolder
            implements AdapterView.OnItemClickListener {

        public RelativeLayout incHeadRoot;
        public RelativeLayout incMoreRoot;
        public RelativeLayout decHeadRoot;
        public RelativeLayout decMoreRoot;
        public View itemView;
        public ListView incListView;
        public SaleIncDecAdapter incAdapter;
        public ListView decListView;
        public SaleIncDecAdapter decAdapter;
        /**
         * Lists owned by the holder, handed to the two SaleIncDecAdapters and refilled by
         * bindIncDec before each notifyDataSetChanged.
         */
        List<IncDecList> incItems = new LinkedList<>();
        List<IncDecList> decItems = new LinkedList<>();
        /**
         * The adapter passed in by onCreateViewHolder. onItemClick forwards to it, and it turns
         * row positions into goods.
         */
        public AdapterView.OnItemClickListener itemClickListener;

        public IncDecViewHolder(View itemView, View.OnClickListener listener, AdapterView.OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;

            decMoreRoot = itemView.findViewById(R.id.rltMoreDecInfoRoot);
            // Clicks on the "more" row go straight to the listener passed in, which is the
            // adapter. The adapter tells the two rows apart by view id.
            decMoreRoot.setOnClickListener(listener);
            decListView = itemView.findViewById(R.id.lstvDec);
            // The holder itself handles row taps, so it can check which list was tapped before
            // forwarding.
            decListView.setOnItemClickListener(this);
            decAdapter = new SaleIncDecAdapter(itemView.getContext(), decItems);
            decListView.setAdapter(decAdapter);

            incMoreRoot = itemView.findViewById(R.id.rltMoreIncInfoRoot);
            incMoreRoot.setOnClickListener(listener);
            incListView = itemView.findViewById(R.id.lstvInc);
            incListView.setOnItemClickListener(this);
            incAdapter = new SaleIncDecAdapter(itemView.getContext(), incItems);
            incListView.setAdapter(incAdapter);
            this.itemClickListener = itemClickListener;

            // Both list headers share a layout with the same TextView id, so each is found within
            // its own head root and given its own label.
            this.incHeadRoot = itemView.findViewById(R.id.rltIncHeadRoot);
            TextView txtv = this.incHeadRoot.findViewById(R.id.txtvIncDecRate);
            txtv.setText("增幅");

            this.decHeadRoot = itemView.findViewById(R.id.rltDecHeadRoot);
            txtv = this.decHeadRoot.findViewById(R.id.txtvIncDecRate);
            txtv.setText("降幅");
        }


        /**
         * Copies at most ten entries from each list into the holder's lists and refreshes the
         * adapters. For example, 15 rising entries show the first 10 and reveal the "more" row,
         * while 10 or fewer hide it. position is not used.
         */
        public void bindIncDec( int position, List<IncDecList> incList2, List<IncDecList> decList2) {
            int realCnt;
            if (incList2 != null) {
                realCnt = incList2.size();
                int maxCnt = 10;
                if (realCnt > maxCnt) {
                    incMoreRoot.setVisibility(View.VISIBLE);
                    realCnt = maxCnt;
                } else {
                    incMoreRoot.setVisibility(View.GONE);
                }

                // The list is cleared before refilling, so entries from an earlier bind do not
                // remain when the new list is shorter.
                incItems.clear();

                for (int i = 0; i < realCnt; i++) {
                    incItems.add(incList2.get(i));
                }
                incAdapter.notifyDataSetChanged();
            } else {
                // A null list only hides the "more" row. The rows from the previous bind stay in
                // incItems and remain on screen.
                incMoreRoot.setVisibility(View.GONE);
            }

            if (decList2 != null) {
                realCnt = decList2.size();
                int maxCnt = 10;
                if (realCnt > maxCnt) {
                    decMoreRoot.setVisibility(View.VISIBLE);
                    realCnt = maxCnt;
                } else {
                    decMoreRoot.setVisibility(View.GONE);
                }

                // The decrease list follows the same cap of ten and clear-then-refill steps.
                decItems.clear();

                for (int i = 0; i < realCnt; i++) {
                    decItems.add(decList2.get(i));
                }
                decAdapter.notifyDataSetChanged();
            } else {
                decMoreRoot.setVisibility(View.GONE);
            }
        }

        /**
         * Only taps from the two known list ids are forwarded, each to the same listener. Position
         * is passed on unchanged, and because the shown rows are the first ten of the adapter's
         * lists, it indexes those full lists directly.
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
     * Shows the totals row: sale value, sheet count and stock quantity, each with a rate and a
     * growth figure. It also shows a four-bar histogram of category rates and one text line per
     * category.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public HistogramView histogramView;
        public TextView salesLabel;
        public TextView salesValue;
        public TextView salesIncr;

        public TextView sheetCountLabel;
        public TextView sheetCountValue;
        public TextView sheetCountIncr;

        public TextView inventoryLabel;
        public TextView inventoryValue;
        public TextView inventoryIncr;

        public TextView freshSaleInfo;
        public TextView foodSaleInfo;
        public TextView departmentSaleInfo;
        public TextView repastSaleInfo;

        public View itemView;

        /**
         * Sets labels and "--" placeholders so the row reads sensibly before bind. The histogram
         * starts with grid lines and Y labels off, a standard value of 1000 and rounded bar tops.
         */
        public SummaryViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.salesLabel = itemView.findViewById(R.id.txtvSales);
            salesLabel.setText("销售额");
            this.salesValue = itemView.findViewById(R.id.txtvSalesValue);
            salesValue.setText("--");
            this.salesIncr = itemView.findViewById(R.id.txtvSalesIncr);
            salesIncr.setText("--");

            this.sheetCountLabel = itemView.findViewById(R.id.txtvSheetCount);
            sheetCountLabel.setText("客流");
            this.sheetCountValue = itemView.findViewById(R.id.txtvSheetCountValue);
            sheetCountValue.setText("--");
            this.sheetCountIncr = itemView.findViewById(R.id.txtvSheetCountIncr);
            sheetCountIncr.setText("--");

            this.inventoryLabel = itemView.findViewById(R.id.txtvInventory);
            inventoryLabel.setText("库存");
            this.inventoryValue = itemView.findViewById(R.id.txtvInventoryValue);
            inventoryValue.setText("--");
            this.inventoryIncr = itemView.findViewById(R.id.txtvInventoryIncr);
            inventoryIncr.setText("--");

            this.freshSaleInfo = itemView.findViewById(R.id.txtvFreshSaleInfo);
            freshSaleInfo.setText("生鲜 --");
            this.foodSaleInfo = itemView.findViewById(R.id.txtvFoodSaleInfo);
            foodSaleInfo.setText("食品 --");
            this.departmentSaleInfo = itemView.findViewById(R.id.txtvDepartmentStoreSaleInfo);
            departmentSaleInfo.setText("百货 --");
            this.repastSaleInfo = itemView.findViewById(R.id.txtvRepastSaleInfo);
            repastSaleInfo.setText("餐饮 --");

            histogramView = itemView.findViewById(R.id.hsgrv1);

            histogramView.setbDrawGridLine(false);
            histogramView.setbDrawYCalibration(false);
            histogramView.setmStandardValue(1000);
            histogramView.setbDrawRoundTop(true);
        }

        /**
         * Fills every view from goodAttri1_, falling back to zeros when it is null. Large values
         * use the 100000 threshold and the "万" suffix. Rates become one-decimal percentages.
         * Growth figures are coloured by sign. The histogram's standard value is raised when a
         * category rate exceeds it. position is not used.
         */
        public void bind( int position, GoodAttri goodAttri1_) {
            // The threshold shared by the sale, sheet and stock values. Anything above it is shown
            // in units of 10000.
            final double standardVal = 100000;
            double saleVal = 0;

            if (goodAttri1_ != null) {
                saleVal = goodAttri1_.getSaleValue();
            }

            String yuandiyi;
            float sale;
            // Example: 250000 becomes 25.0, formatted "25.00 万". A value of 95000 stays "95000.00"
            // followed by a space.
            if (saleVal > standardVal) {
                sale = (float) (Math.round(saleVal / 10000 * 100)) / 100;
                yuandiyi = " 万";
            } else {
                sale = (float) saleVal;
                yuandiyi = " ";
            }
            String saleStr = String.format("%.2f", sale) + yuandiyi;

            SpannableString ss = new SpannableString(saleStr);
            ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, saleStr.length() - yuandiyi.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int colorId = itemView.getResources().getColor(android.R.color.darker_gray);
            ss.setSpan(new ForegroundColorSpan(colorId), saleStr.length() - yuandiyi.length(), saleStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The sale value number uses the larger sp_20 size, unlike the sp_14 used in the chart
            // row. Sheet count and stock below reuse these two sizes.
            int valueFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_20);
            int sigFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_10);
            ss.setSpan(new AbsoluteSizeSpan(valueFontSize), 0, saleStr.length() - yuandiyi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(sigFontSize), saleStr.length() - yuandiyi.length(), saleStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.salesValue.setText(ss);

            String salePerStr;
            float salePer;
            if (goodAttri1_ != null) {
                // A ratio is shown as a percentage with one decimal. For example, 0.1234 × 1000 =
                // 123.4, which rounds to 123, and 123 / 10 gives "12.3%".
                salePer = (float) Math.round(goodAttri1_.getSaleValueRate() * 1000) / 10;
                salePerStr = String.format("%.1f", salePer) + "%";
            } else {
                salePerStr = "0.0%";
            }

            String saleVsLastMonth;
            double saleVSlastmonth = 0;
            if (goodAttri1_ != null) {
                saleVSlastmonth = goodAttri1_.getSaleGroRate();
                // Growth uses the same rounding and is wrapped in parentheses. For example, -0.05
                // gives "(-5.0%)".
                saleVsLastMonth = "(" + String.format("%.1f", (float) Math.round(saleVSlastmonth * 1000) / 10) + "%)";
            } else {
                saleVsLastMonth = "(0.0%)";
            }

            int colorResId = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);
            // A growth at or below -1e-11 counts as negative: it is coloured green and keeps the
            // minus sign from formatting. Zero and anything above get a "+" prefix and red. For
            // example, 0 shows as "(+0.0%)" in red.
            if (saleVSlastmonth <= -1e-11f)//加号，前面画红色，后面画绿色
            {
                colorResId = itemView.getResources().getColor(android.R.color.holo_green_dark);
            } else {
                saleVsLastMonth = "+" + saleVsLastMonth;//已经存在负号
            }
            String salesPerInfo = salePerStr + " " + saleVsLastMonth;

            SpannableString salesPerSpan = new SpannableString(salesPerInfo);
            // The growth part is measured from the end of the combined string, so it stays correct
            // whatever the percentage width. The leading rate text is grey.
            salesPerSpan.setSpan(new ForegroundColorSpan(colorResId), salesPerInfo.length() - (saleVsLastMonth).length(), salesPerInfo.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int salePerColor = itemView.getResources().getColor(android.R.color.darker_gray);
            salesPerSpan.setSpan(new ForegroundColorSpan(salePerColor), 0, salesPerInfo.length() - (saleVsLastMonth).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            this.salesIncr.setText(salesPerSpan);

            String valueStr;
            String unit;
            int valueId;
            double value;
            if (goodAttri1_ != null) {
                value = goodAttri1_.getSheetQty();
                // Above 100000, customer count is shown with two decimals and the unit " 万人次".
                // Otherwise it is floored to a whole number with " 人次". A null source shows "0
                // 人次".
                if (value > standardVal) {
                    valueStr = String.format("%.2f", (float) Math.round(value / 10000 * 100) / 100);
                    unit = " 万人次";
                } else {
                    valueStr = String.format("%.0f", Math.floor(value));
                    unit = " 人次";
                }
            } else {
                valueId = 0;
                valueStr = valueId + "";
                unit = " 人次";
            }
            String saleCostomerStr = valueStr + unit;
            SpannableString saleCostomerSpan = new SpannableString(saleCostomerStr);
            saleCostomerSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, saleCostomerStr.length() - unit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int unitColor = itemView.getResources().getColor(android.R.color.darker_gray);
            saleCostomerSpan.setSpan(new ForegroundColorSpan(unitColor), saleCostomerStr.length() - unit.length(), saleCostomerStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            saleCostomerSpan.setSpan(new AbsoluteSizeSpan(valueFontSize), 0, saleCostomerStr.length() - unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            saleCostomerSpan.setSpan(new AbsoluteSizeSpan(sigFontSize), saleCostomerStr.length() - unit.length(), saleCostomerStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.sheetCountValue.setText(saleCostomerSpan);

            // The sheet-quantity rate and growth use the same rounding, sign test and colours as
            // the sale figures.
            String customerPre;
            float customerCount;
            if (goodAttri1_ != null) {
                customerCount = (float) Math.round(goodAttri1_.getSheetQtyRate() * 1000) / 10;
                customerPre = String.format("%.1f", customerCount) + "%";
            } else {
                customerPre = "0.0%";
            }

            String customerCountChange;
            double customerCountAlter = 0;
            if (goodAttri1_ != null) {
                customerCountAlter = goodAttri1_.getSheetQtyGroRate();
                customerCountChange = "(" + String.format("%.1f", (float) Math.round(customerCountAlter * 1000) / 10) + "%)";
            } else {
                customerCountChange = "(0.0%)";
            }

            int colorResId2 = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);
            if (customerCountAlter <= -1e-11f)//加号，前面画红色，后面画绿色
            {
                colorResId2 = itemView.getResources().getColor(android.R.color.holo_green_dark);
            } else {
                customerCountChange = "+" + customerCountChange;//已经存在负号
            }
            String customerCountInfo = customerPre + " " + customerCountChange;

            SpannableString customerCountSpan = new SpannableString(customerCountInfo);
            customerCountSpan.setSpan(new ForegroundColorSpan(colorResId2), customerCountInfo.length() - customerCountChange.length(), customerCountInfo.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int customerPreColor = itemView.getResources().getColor(android.R.color.darker_gray);
            customerCountSpan.setSpan(new ForegroundColorSpan(customerPreColor), 0, customerCountInfo.length() - customerCountChange.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            this.sheetCountIncr.setText(customerCountSpan);

            if (goodAttri1_ != null) {
                value = goodAttri1_.getStockQty();
            } else {
                value = 0;
            }

            String milli;
            float stockVal;
            // Stock quantity is rounded to two decimals in both branches. Only the large branch
            // divides by 10000 and adds " 万".
            if (value > standardVal) {
                stockVal = (float) Math.round(value / 10000 * 100) / 100;
                milli = " 万";
            } else {
                stockVal = (float) Math.round(value * 100) / 100;
                milli = " ";
            }
            String stockStr = String.format("%.2f", stockVal) + milli;

            SpannableString stockSpan = new SpannableString(stockStr);
            stockSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, stockStr.length() - milli.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int stockUnitColor = itemView.getResources().getColor(android.R.color.darker_gray);
            stockSpan.setSpan(new ForegroundColorSpan(stockUnitColor), stockStr.length() - milli.length(), stockStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            stockSpan.setSpan(new AbsoluteSizeSpan(valueFontSize), 0, stockStr.length() - milli.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stockSpan.setSpan(new AbsoluteSizeSpan(sigFontSize), stockStr.length() - milli.length(), stockStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.inventoryValue.setText(stockSpan);

            if (goodAttri1_ != null) {
                value = goodAttri1_.getStockDay();
            } else {
                value = 0;
            }

            // Stock days are floored and followed by "天". Next to them sits the stock-quantity
            // growth, not a growth in days.
            String dayVs = String.format("%.0f", Math.floor(value)) + "天";

            String day;
            double dayPre;
            if (goodAttri1_ != null) {
                dayPre = goodAttri1_.getStockQtyGroRate();
            } else {
                dayPre = 0;
            }

            // The growth is formatted before the sign test. The test then picks the colour and
            // adds "+" for values that are not negative.
            day = "(" + String.format("%.1f", (float) Math.round(dayPre * 1000) / 10) + "%)";
            colorResId = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);

            if (dayPre <= -1e-11f)//加号，前面画红色，后面画绿色
            {
                colorResId = itemView.getResources().getColor(android.R.color.holo_green_dark);
            } else {
                day = "+" + day;//已经存在负号
            }
            String stockDays = dayVs + " " + day;

            SpannableString stockDaysSpan = new SpannableString(stockDays);
            stockDaysSpan.setSpan(new ForegroundColorSpan(colorResId), stockDays.length() - (day).length(), stockDays.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int dayVsColor = itemView.getResources().getColor(android.R.color.darker_gray);
            stockDaysSpan.setSpan(new ForegroundColorSpan(dayVsColor), 0, stockDays.length() - (day).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            this.inventoryIncr.setText(stockDaysSpan);

            // A single colour is given to the histogram for all its bars.
            colorId = itemView.getResources().getColor(R.color.blue_QuickReport_Head);
            int[] bkColors = {colorId};
            histogramView.setBKColors(bkColors);

            // The label order must match the order of the bar values and bar labels added below:
            // fresh food, food, department store, catering.
            ArrayList<String> xLabelListStrings = new ArrayList<>();
            xLabelListStrings.add("生鲜");
            xLabelListStrings.add("食品");
            xLabelListStrings.add("百货");
            xLabelListStrings.add("餐饮");

            ArrayList<Float> barDataArrayList = new ArrayList<>();
            // maxVal starts from the histogram's current standard value. Since this method only
            // ever raises it, a high value from an earlier bind carries over to later binds on the
            // same holder.
            int maxVal = histogramView.getmStandardValue();
            int val;
            if (goodAttri1_ != null) {
                // The rate is scaled by HistogramView.defaultSize and truncated to int for the
                // comparison against the standard value.
                val = (int) (goodAttri1_.getFruSaleRate() * HistogramView.defaultSize);
            } else {
                val = 0;
            }

            // When a scaled rate exceeds the current standard, the standard is rounded up to the
            // next multiple of defaultSize. For example, a value of 3.4 × defaultSize becomes 4 ×
            // defaultSize, and an exact multiple stays as it is. Each later category compares
            // against the raised value.
            if (val - maxVal > 1E-9f) {
                int upExtern = val / HistogramView.defaultSize;
                upExtern *= HistogramView.defaultSize;

                if (upExtern < val)//向上取整
                {
                    upExtern += HistogramView.defaultSize;
                }
                maxVal = upExtern;
                histogramView.setmStandardValue(maxVal);
            }

            if (goodAttri1_ != null) {
                // The same scale and round-up check for the food rate.
                val = (int) (goodAttri1_.getFoodSaleRate() * HistogramView.defaultSize);
            } else {
                val = 0;
            }

            if (val - maxVal > 1E-9f) {
                int upExtern = val/HistogramView.defaultSize;
                upExtern *= HistogramView.defaultSize;

                if (upExtern < val)//向上取整
                {
                    upExtern += HistogramView.defaultSize;
                }
                maxVal = upExtern;
                histogramView.setmStandardValue(maxVal);
            }

            if (goodAttri1_ != null) {
                // The same check for the department-store rate.
                val = (int) (goodAttri1_.getDeSaleRate() * HistogramView.defaultSize);
            } else {
                val = 0;
            }

            if (val - maxVal > 1E-9f) {
                int upExtern = val/HistogramView.defaultSize;
                upExtern *= HistogramView.defaultSize;

                if (upExtern < val)//向上取整
                {
                    upExtern += HistogramView.defaultSize;
                }
                maxVal = upExtern;
                histogramView.setmStandardValue(maxVal);
            }

            if (goodAttri1_ != null) {
                // The same check for the catering rate, the last one that can raise the standard.
                val = (int) (goodAttri1_.getResSaleRate() * HistogramView.defaultSize);
            } else {
                val = 0;
            }

            if (val - maxVal > 1E-9f) {
                int upExtern = val/HistogramView.defaultSize;
                upExtern *= HistogramView.defaultSize;

                if (upExtern < val)//向上取整
                {
                    upExtern += HistogramView.defaultSize;
                }
                maxVal = upExtern;
                histogramView.setmStandardValue(maxVal);
            }

            // Bar heights use the same scaling as the checks above but stay as floats, without the
            // int truncation.
            if (goodAttri1_ != null) {
                float value1 = (float) (goodAttri1_.getFruSaleRate() * HistogramView.defaultSize);
                barDataArrayList.add(value1);

                value1 = (float) (goodAttri1_.getFoodSaleRate() * HistogramView.defaultSize);
                barDataArrayList.add(value1);

                value1 = (float) (goodAttri1_.getDeSaleRate() * HistogramView.defaultSize);
                barDataArrayList.add(value1);

                value1 = (float) (goodAttri1_.getResSaleRate() * HistogramView.defaultSize);
                barDataArrayList.add(value1);
            } else {
                float value1 = 0;
                barDataArrayList.add(value1);

                value1 = 0;
                barDataArrayList.add(value1);

                value1 = 0;
                barDataArrayList.add(value1);

                value1 = 0;
                barDataArrayList.add(value1);
            }
            histogramView.setBarValues(barDataArrayList);

            // Old labels are cleared first, so the four labels added below are the only ones and
            // line up with the four bars.
            histogramView.clearBarLabels();

            String fruitPer;
            if (goodAttri1_ != null) {
                // Each bar label is the category rate as a one-decimal percentage. For example,
                // 0.253 gives "25.3%". A null source gives "0.0%".
                fruitPer = String.format("%.1f", (float) Math.round(goodAttri1_.getFruSaleRate() * 1000) / 10) + "%";
            } else {
                fruitPer = String.format("%.1f", (float) 0) + "%";
            }
            histogramView.addBarLabel(fruitPer);

            String foodPer;
            if (goodAttri1_ != null) {
                foodPer = String.format("%.1f", (float) Math.round(goodAttri1_.getFoodSaleRate() * 1000) / 10) + "%";
            } else {
                foodPer = String.format("%.1f", (float) 0) + "%";
            }
            histogramView.addBarLabel(foodPer);

            String departmentPer;
            if (goodAttri1_ != null) {
                departmentPer = String.format("%.1f", (float) Math.round(goodAttri1_.getDeSaleRate() * 1000) / 10) + "%";
            } else {
                departmentPer = String.format("%.1f", (float) 0) + "%";
            }
            histogramView.addBarLabel(departmentPer);

            String repastPer;
            if (goodAttri1_ != null) {
                repastPer = String.format("%.1f", (float) Math.round(goodAttri1_.getResSaleRate() * 1000) / 10) + "%";
            } else {
                repastPer =  String.format("%.1f", (float) 0) + "%";
            }
            histogramView.addBarLabel(repastPer);

            histogramView.setXLabels(xLabelListStrings);
            histogramView.playAnimation(1);

            // Each category line is built from its sale value and growth rate. Both are reset to 0
            // before each category, so a null source shows zeros.
            double salesPer = 0d;
            double salesAcount = 0d;
            if (goodAttri1_ != null) {
                salesAcount = goodAttri1_.getFruSaleValue();
                salesPer = goodAttri1_.getFruGroRate();
            }
            setCategoryText("生鲜", salesAcount, salesPer, freshSaleInfo);

            salesPer = 0f;
            salesAcount =0f;
            if (goodAttri1_ != null) {
                salesAcount = goodAttri1_.getFoodSaleValue();
                salesPer = goodAttri1_.getFoodGroRate();
            }
            setCategoryText("食品", salesAcount, salesPer, foodSaleInfo);

            salesPer = 0f;
            salesAcount =0f;
            if (goodAttri1_ != null) {
                salesAcount = goodAttri1_.getDeSaleValue();
                salesPer = goodAttri1_.getDeGroRate();
            }
            setCategoryText("百货", salesAcount, salesPer, departmentSaleInfo);

            salesPer = 0f;
            salesAcount = 0f;
            if (goodAttri1_ != null) {
                salesAcount = goodAttri1_.getResSaleValue();
                salesPer = goodAttri1_.getResGroRate();
            }
            setCategoryText("餐饮", salesAcount, salesPer, repastSaleInfo);
        }

        /**
         * Builds one line in the form type, value, unit and bracketed growth, then styles each
         * part through offsets computed from the part lengths. For example, "生鲜 " + " 12.35" + "万
         * " + "(+3.0%)". The type is grey at sp_16, the value black at sp_14, the unit grey at
         * sp_12, and the growth red or green at sp_14.
         */
        public void setCategoryText(String type, double salesValue, double rate, TextView targetTV) {
            int valueFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_14);
            int typeFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_16);
            String typeStr = type + " ";
            String unitStr = "万 ";
            float salesStrVal;
            // Above 100000 the value is divided by 10000 and rounded to two decimals, and the unit
            // stays "万 ". Otherwise the value is rounded to two decimals and the unit becomes a
            // single space.
            if (salesValue > 100000) {
                salesStrVal = (float) (Math.round(salesValue / 10000 * 100)) / 100;
            } else {
                salesStrVal =(float) (Math.round(salesValue * 100)) / 100;
                unitStr = " ";
            }
            String salesStr = " " + String.format("%.2f", salesStrVal);

            boolean isPos = true;
            // The rate becomes a one-decimal percentage. For example, -0.031 gives -31 / 10 =
            // -3.1.
            float ratePer = (float) Math.round(rate * 1000) / 10;
            // A rate at or above -1e-11 counts as positive, so zero is shown as "(+0.0%)" in red.
            // Anything below that is negative: it keeps the minus sign from formatting and is
            // shown in green.
            if (rate >= -1e-11f)//加号，前面画红色，后面画绿色
            {
            } else {
                isPos = false;
            }

            String upDown;
            if (isPos) {
                upDown = "(+" + String.format("%.1f", ratePer) + "%)";
            } else {
                upDown = "(" + String.format("%.1f", ratePer) + "%)";
            }
            String saleWholeInfo = typeStr + salesStr + unitStr + upDown;

            SpannableString saleWholeSpan = new SpannableString(saleWholeInfo);
            int typeColor = itemView.getResources().getColor(android.R.color.darker_gray);
            // The span boundaries come from the lengths of the pieces as they were joined, so
            // changing any piece's text also moves the later spans correctly.
            saleWholeSpan.setSpan(new ForegroundColorSpan(typeColor), 0, typeStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            saleWholeSpan.setSpan(new AbsoluteSizeSpan(typeFontSize), 0, typeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            saleWholeSpan.setSpan(new ForegroundColorSpan(Color.BLACK), typeStr.length(), typeStr.length() + salesStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            saleWholeSpan.setSpan(new AbsoluteSizeSpan(valueFontSize), typeStr.length(), typeStr.length() + salesStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int unitColor = itemView.getResources().getColor(android.R.color.darker_gray);
            saleWholeSpan.setSpan(new ForegroundColorSpan(unitColor), typeStr.length() + salesStr.length(), typeStr.length() + salesStr.length() + unitStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int symblodFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_12);
            saleWholeSpan.setSpan(new AbsoluteSizeSpan(symblodFontSize), typeStr.length() + salesStr.length(), typeStr.length() + salesStr.length() + unitStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int colorId;
            if (isPos)//加号，前面画红色，后面画绿色
            {
                colorId = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);
            } else {
                colorId = itemView.getResources().getColor(android.R.color.holo_green_dark);
            }
            saleWholeSpan.setSpan(new ForegroundColorSpan(colorId), typeStr.length() + salesStr.length() + unitStr.length(), saleWholeInfo.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int perVauleFontSize = (int) itemView.getResources().getDimension(R.dimen.sp_14);
            saleWholeSpan.setSpan(new AbsoluteSizeSpan(perVauleFontSize), typeStr.length() + salesStr.length() + unitStr.length(), saleWholeInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            targetTV.setText(saleWholeSpan);
        }
    }

    /**
     * Dispatches on the holder's class rather than on position. Each holder reads the adapter
     * field that currently holds its data. Any RecyclerHolder, created for unknown view types, is
     * cleared.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SummaryViewHolder) {
            SummaryViewHolder svh = (SummaryViewHolder) holder;
            svh.bind(position, goodAttri);
        } else if (holder instanceof ChartViewHolder) {
            ChartViewHolder cvh = (ChartViewHolder) holder;
            cvh.bindAll(position, mapDataList);
        } else if (holder instanceof IncDecViewHolder) {
            IncDecViewHolder ivh = (IncDecViewHolder) holder;
            ivh.bindIncDec(position, incList, decList);
        } else if (holder instanceof RecyclerHolder) {
            RecyclerHolder evh = (RecyclerHolder) holder;
            evh.clear();
        }
    }

    /**
     * Always 3, independent of the data. Empty data still produces the three rows, each with its
     * own empty-state handling.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Handles taps on the two "more" rows, told apart by view id, and passes the adapter's
     * complete list to the Callback.
     */
    @Override
    public void onClick(View view) {
        if (R.id.rltMoreIncInfoRoot == view.getId()) {
            if (listener != null) {
                listener.onIncMoreClick(incList);
            }
        } else if (R.id.rltMoreDecInfoRoot == view.getId()) {
            if (listener != null) {
                listener.onDecMoreClick(decList);
            }
        }
    }

    /**
     * Maps a tapped row back to a goods entry. position comes from a list showing the first ten
     * entries of incList or decList, so position indexes those full lists directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.lstvInc == parent.getId()) {
            if (listener != null && incList != null) {
                listener.onGoodsClick(incList.get(position).getGoodsID(), incList.get(position).getGoodsName());
            }
        } else if (R.id.lstvDec == parent.getId() && decList != null) {
            listener.onGoodsClick(decList.get(position).getGoodsID(), decList.get(position).getGoodsName());
        }
    }

    /**
     * Replaces the reference only. Nothing here notifies the RecyclerView, so the new data shows
     * up at the next bind of the chart row.
     */
    public void setMapDataList(List<MapData> mapDataList) {
        this.mapDataList = mapDataList;
    }

    /**
     * Passing null makes the summary row show zeros through bind's null branches.
     */
    public void setGoodAttri(GoodAttri goodAttri) {
        this.goodAttri = goodAttri;
    }

    /**
     * The holder copies at most ten entries at bind time, while this field keeps the full list for
     * the Callback.
     */
    public void setDecList(List<IncDecList> decList) {
        this.decList = decList;
    }

    public void setIncList(List<IncDecList> incList) {
        this.incList = incList;
    }

    /**
     * Positions 0, 1 and 2 map to the summary, chart and increase/decrease layouts. Any other
     * position returns -1, which onCreateViewHolder turns into the empty layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        }
        return -1;
    }
}
