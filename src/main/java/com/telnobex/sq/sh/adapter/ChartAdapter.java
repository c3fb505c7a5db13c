/*
 * Draws one report, held as a list of DataChart rows, as a single MPAndroidChart view inside a
 * RecyclerView that always has exactly one item. The public viewType field picks the holder in
 * onCreateViewHolder (1 grouped bars, 2 lines, 3 bars plus lines, 4 stacked bars, 5 and 7 pie, 6
 * horizontal bars, 8 radar), and onBindViewHolder passes the whole list to that holder's bindData.
 * Most holders read row 0 as a header (getZ_3() as the series count, getZ_1() as unit text, the
 * getD_n() getters as series names) and the later rows as data, calling getD_n() by reflection and
 * parsing the strings as floats. A non-null showList switches several holders to fixed axis
 * ranges, hidden legends or whole-number labels. The x-axis formatters index the adapter's data
 * field directly and keep counters between calls, so their output depends on the order in which
 * the chart asks for labels.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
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
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.designview.PieLabelRenderer;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.sh.view.DataMarkerView;
import com.telnobex.sq.sh.view.ListMarkerView;
import com.telnobex.sq.sh.view.SingleValueMarkerView;
import com.telnobex.sq.sh.view.ValueMarkerView;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Single-item adapter that draws the report rows as one chart; the view type selects the kind of chart.
 */
public class ChartAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources, dp sizes and for building the marker views inside the holders.
     */
    private Context context;
    /**
     * Row 0 is the header and rows from 1 on are data; holders receive this list in bindData, and
     * the x-axis formatters of the line and bar holders read it directly by index.
     */
    public List<DataChart> data;
    /**
     * Returned for every position by getItemViewType, so it must be set before the RecyclerView
     * creates the holder; 0, the default, or any value outside 1 to 8 gives the empty layout.
     */
    public int viewType = 0;
    /**
     * When non-null, the line, grouped bar and horizontal bar holders switch to other axis ranges,
     * integer labels, filled lines or hidden legends, and the horizontal bar chart's marker
     * receives it.
     */
    public ListMarkerView.ShowListListener showList;
    /**
     * Passed to setDrawValues of the line, bar and combined data sets; it starts false, so no
     * value text is drawn next to points or bars unless it is changed.
     */
    private boolean drawValues = false;

    /**
     * Builds one LayoutParams object in advance, because the line, stacked bar, grouped bar and
     * radar holders all apply it to their chart views when they are created.
     */
    public ChartAdapter(Context context, List<DataChart> data) {
        this.context = context;
        this.data = data;
        int w = context.getResources().getDisplayMetrics().widthPixels;
        // The height follows the screen width, not the parent: a 1080 px wide screen gives 1080 ×
        // 0.618 = 667.44, truncated to 667 px by the cast.
        int h = (int) ((double) w * 0.618);
        chartLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);
        int margin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(20f);
        // Margins are 20 dp on the left and top, 10 dp on the right and 0 at the bottom.
        chartLayoutParams.setMargins(margin, margin, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f), 0);
    }

    /**
     * Shared by reference: every holder listed in the constructor passes this same instance to
     * setLayoutParams, so changing its margins or height changes all of those charts.
     */
    FrameLayout.LayoutParams chartLayoutParams;

    /**
     * Every chart holder inflates the same ritem_adapt_chart layout and looks up only its own
     * chart and container ids in it, then makes that container visible. Types 5 and 7 both build a
     * pie and differ only in the showValues flag, which turns on the centre hole and the
     * tap-driven centre text.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == 2) {
            return new LineChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == 5) {
            return new PieChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false), false);
        } else if (viewType == 4) {
            return new BarChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == 1) {
            return new SimpleBarChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == 6) {
            return new HorizontalBarChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == 3) {
            return new CombinedChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == 7) {
            return new PieChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false), true);
        } else if (viewType == 8) {
            return new RadarChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        }
        // Type 0 and any unmatched type get the empty layout; onBindViewHolder then matches none
        // of its branches and binds nothing.
        return new RecyclerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.empty, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Dispatches on the holder's class. Each branch passes the adapter's whole list, header row
     * included, and the holder sets its chart options again and builds new data from that list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BarChartHolder) {
            BarChartHolder barChartHolder = (BarChartHolder) holder;
            barChartHolder.bindData(this.data);

        } else if (holder instanceof CombinedChartHolder) {
            CombinedChartHolder combinedChartHolder = (CombinedChartHolder) holder;
            combinedChartHolder.bindData(this.data);
        } else if (holder instanceof PieChartHolder) {

            PieChartHolder pieChartHolder = (PieChartHolder) holder;
            pieChartHolder.bindData(this.data);
        } else if (holder instanceof SimpleBarChartHolder) {
            SimpleBarChartHolder simpleBarChartHolder = (SimpleBarChartHolder) holder;
            simpleBarChartHolder.bindData(this.data);
        } else if (holder instanceof HorizontalBarChartHolder) {
            HorizontalBarChartHolder horizontalBarChartHolder = (HorizontalBarChartHolder) holder;
            horizontalBarChartHolder.bindData(this.data);
        } else if (holder instanceof LineChartHolder) {
            LineChartHolder lineChartHolder = (LineChartHolder) holder;
            lineChartHolder.bindData(this.data);
        } else if (holder instanceof RadarChartHolder) {
            RadarChartHolder radarChartHolder = (RadarChartHolder) holder;
            radarChartHolder.bindData(this.data);
        }
    }

    /**
     * Always one item: the whole list is drawn as a single chart, never as one view per row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Ten base colours taken by series index. The line, grouped bar, stacked bar, combined, radar
     * and horizontal bar holders read COLORS_A[k] without a modulo, so they expect at most ten
     * series; the pie uses it only for four slices or fewer.
     */
    public static final int[] COLORS_A = new int[]{
            Color.parseColor("#328df2"),//默认蓝色
            Color.parseColor("#feba34"),//金色
            Color.parseColor("#4648fd"),//紫色
            Color.parseColor("#fe5384"),//玫色
            Color.parseColor("#57c251"),//绿色
            Color.parseColor("#f25151"),//红色
            Color.parseColor("#5ba4f5"),//浅蓝
            Color.parseColor("#fec85d"),//浅金
            Color.parseColor("#6b6dfd"),//浅紫
            Color.parseColor("#fe759d")//浅玫
    };

    /**
     * Fifteen colours used only by the pie chart once it has more than four slices; both setColors
     * and the custom legend entries take them in the same order, so swatches match slices.
     */
    public static final int[] COLORS_B = new int[]{
            Color.parseColor("#328df2"),//默认蓝色
            Color.parseColor("#5ba4f5"),//浅蓝
            Color.parseColor("#84bbf7"),
            Color.parseColor("#feba34"),//金色
            Color.parseColor("#fec85d"),//浅金
            Color.parseColor("#fed685"),
            Color.parseColor("#4648fd"),//紫色
            Color.parseColor("#6b6dfd"),//浅紫
            Color.parseColor("#9091fe"),
            Color.parseColor("#fe5384"),//玫色
            Color.parseColor("#fe759d"),//浅玫
            Color.parseColor("#fe98b5"),
            Color.parseColor("#57c251"),//绿色
            Color.parseColor("#79ce74"),
            Color.parseColor("#9ada97")
    };

    /**
     * Draws one dashed Bezier line per series, with each data row's list index as its x value, and
     * shows the header's unit text in unitText.
     */
    private class LineChartHolder extends RecyclerView.ViewHolder {

        private LineChart lineChart;
        private TextView unitText;
        private FrameLayout container;
        private List<DataChart> items;
        /**
         * Series count parsed from the header's getZ_3() in buildLineData; it sizes the name and
         * entry arrays and limits how many LineDataSets are built.
         */
        private int count;

        /**
         * Applies the adapter's shared chartLayoutParams to the line chart and shows the line
         * container.
         */
        public LineChartHolder(View itemView) {
            super(itemView);
            this.lineChart = (LineChart) itemView.findViewById(R.id.line_chart);
            unitText = (TextView) itemView.findViewById(R.id.line_unit_tx);
            container = (FrameLayout) itemView.findViewById(R.id.line_ll);
            this.lineChart.setLayoutParams(chartLayoutParams);
            container.setVisibility(View.VISIBLE);
        }


        /**
         * Sets touch, axis and legend options on every bind, then builds data only when the list
         * holds the header plus at least one data row.
         */
        public void bindData(List<DataChart> items) {
            this.items = items;
            this.lineChart.setDrawGridBackground(false);
            this.lineChart.getDescription().setEnabled(false);
            this.lineChart.setTouchEnabled(true);
            this.lineChart.setDragEnabled(false);
            this.lineChart.setScaleEnabled(false);
            this.lineChart.setPinchZoom(false);
            this.lineChart.setNoDataText("暂无数据");
            this.lineChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
            XAxis xAxis = this.lineChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);

            // Data points use their row index as x and row 1 is the first data row, so the axis
            // starts at 1; LineXFormatter depends on this same mapping when it turns x back into a
            // row.
            xAxis.setAxisMinimum(1f);
            int c = items.size();
            // With one or two rows the maximum is fixed at size − 1, so two rows give a range of 1
            // to 1 around the single point. Longer lists leave the maximum to the library and
            // force size − 1 labels, one per data row, for example 13 rows give 12 labels.
            if (c <= 2) {
                xAxis.setAxisMaximum((float) (items.size() - 1));
                xAxis.setLabelCount(items.size(), false);
            } else {
                xAxis.setLabelCount(items.size() - 1, true);
            }
            // Adds one unit of space before the first x value so the first point is not drawn on
            // the left edge.
            xAxis.setSpaceMin(1f);
            xAxis.setAxisLineWidth(1f);
            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // A new formatter is made on each bind, so its step and offsetW counters start at 0.
            xAxis.setValueFormatter(new LineXFormatter());


            // Only the left axis carries values; the minimum of 0 set here is replaced in
            // buildLineData once the value range is known.
            this.lineChart.getAxisRight().setEnabled(false);
            YAxis leftAxis = this.lineChart.getAxisLeft();
            leftAxis.setAxisMinimum(0f);
            leftAxis.setZeroLineWidth(0.5f);
            leftAxis.setZeroLineColor(Color.BLACK);
            leftAxis.setLabelCount(8);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setDrawGridLines(true);
            leftAxis.setSpaceBottom(10f);
            leftAxis.setAxisMinimum(0f);
            Legend legend = this.lineChart.getLegend();
            // Without showList the legend sits below the chart, wraps, and may take half the
            // chart; with showList the legend is hidden and a zero line is drawn on the left axis
            // instead.
            if (ChartAdapter.this.showList == null) {
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
                legend.setFormSize(8f);
                legend.setXEntrySpace(0f);
                legend.setMaxSizePercent(0.5f);
                legend.setWordWrapEnabled(true);
                legend.setFormToTextSpace(4f);
                legend.setYEntrySpace(4f);
            } else {
                leftAxis.setDrawZeroLine(true);
                legend.setEnabled(false);
            }
            if (items.size() >= 2) {
                buildLineData();
            }

        }

        /**
         * Walks the rows once: row 0 gives the series count, names and unit, and every later row
         * adds one Entry per series while the smallest and largest parsed values are tracked.
         * Those bounds then set the left axis, after which the data sets, the marker and the data
         * are attached.
         */
        public void buildLineData() {

            this.items.iterator();
            String[] name = new String[0];
            LinkedList<Entry>[] lists = null;
            DataChart dataChart = null;
            // min and max start at 0f. minSet lets the first value replace min even when it is
            // above 0, so a first value of 5 makes min 5 instead of leaving it at 0.
            Float min = 0f;
            Float max = 0f;
            boolean minSet = false;
            // Becomes true when the first series' text in any data row has no '.', for example
            // "12" sets it and "12.5" does not; once true it stays true, and the left-axis labels
            // are then cut to whole numbers.
            boolean hsaDecimal = false;
            String unit = "";
            for (int i = 0; i < this.items.size(); i++) {
                dataChart = this.items.get(i);
                if (i == 0) {
                    try {
                        // getZ_3() must parse as an integer. If it does not, the exception skips
                        // the header and count stays 0, so no entries and no data sets are built
                        // and an empty LineData is set on the chart.
                        this.count = Integer.parseInt(dataChart.getZ_3());
                        name = new String[this.count];
                        lists = new LinkedList[this.count];

                        for (int j = 0; j < this.count; ++j) {
                            String axisY_Method = "getD_" + (j + 1);
                            // The name for column j + 1 comes from the header's getD_(j + 1),
                            // called by reflection; a getter that throws ends the header, leaving
                            // the later names and the unit unset.
                            name[j] = (String) dataChart.getClass().getMethod(axisY_Method).invoke(dataChart);
                        }
                        // Only the text before the first comma becomes the unit, for example
                        // "(kg),(%)" gives "(kg)".
                        if (!dataChart.getZ_1().contains(",")) {
                            unit = dataChart.getZ_1();
                        } else {
                            unit = dataChart.getZ_1().substring(0, dataChart.getZ_1().indexOf(","));
                            dataChart.getZ_1().substring(dataChart.getZ_1().indexOf(",") + 1);
                        }

                    } catch (Exception e) {
                        continue;
                    }
                } else {


                    // Columns run from 1 to match getD_1 upward, while name and lists are indexed
                    // from 0, hence j − 1 below.
                    for (int j = 1; j <= this.count; ++j) {
                        String axisY_Method = "getD_" + j;

                        // A blank cell plots as 0 and also counts as 0 for min and max. A cell
                        // that fails to parse plots as 0 too, but min and max are left as they
                        // were because the exception skips those checks.
                        Float value = 0f;

                        try {
                            String temp = (String) dataChart.getClass().getMethod(axisY_Method).invoke(dataChart);
                            if (!TextUtils.isEmpty(temp)) {
                                if (j == 1) {
                                    if (temp.indexOf(".") == -1) {
                                        hsaDecimal = true;
                                    }
                                }
                                // A percent sign is removed before parsing, so "45%" plots as 45.
                                if (temp.contains("%")) {
                                    temp = temp.replace("%", "");
                                }
                                value = Float.parseFloat(temp);
                            }
                            // for max, a value of 0 counts as "not set yet"
                            if (!minSet || min > value) {
                                min = value;
                                minSet = true;
                            }

                            if (max == 0 || max < value) {
                                max = value;
                            }
                        } catch (Exception e) {
                            value = 0f;
                        }


                        // Each series list is created on the first data row that reaches it. The
                        // Entry's x is the row index i and its data is the series name.
                        if (lists[j - 1] == null) {
                            lists[j - 1] = new LinkedList<Entry>();
                        }
                        LinkedList<Entry> linkedList = lists[j - 1];
                        linkedList.add(new Entry(i, value, name[j - 1]));
                    }
                }
            }


            // In the default mode each bound moves outward by a thirtieth of its own size: min 30
            // and max 60 give 29 and 62, min −30 gives −31, and a bound of 0 stays 0.
            if (min != null && max != null && ChartAdapter.this.showList == null) {
                if (min < 0)
                    lineChart.getAxisLeft().setAxisMinimum(min + min / 30);
                else
                    lineChart.getAxisLeft().setAxisMinimum(min - min / 30);
                if (max < 0)
                    lineChart.getAxisLeft().setAxisMaximum(max - max / 30);
                else
                    lineChart.getAxisLeft().setAxisMaximum(max + max / 30);
            } else if (ChartAdapter.this.showList != null) {
                // With showList the axis covers at least 0 to 100 with six forced labels: values
                // between 20 and 80 give 0 to 100 in steps of 20, a max of 130 gives 135, and a
                // min of −10 gives −15. A min of exactly 0 also takes the lower branch and gives
                // −5.
                if (min > 0) {
                    lineChart.getAxisLeft().setAxisMinimum(0f);
                } else {
                    lineChart.getAxisLeft().setAxisMinimum(min - 5);
                }
                if (max < 100) {
                    lineChart.getAxisLeft().setAxisMaximum(100f);
                } else {
                    lineChart.getAxisLeft().setAxisMaximum(max + 5);
                }
                lineChart.getAxisLeft().setLabelCount(6, true);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(0f);
                lineChart.getAxisLeft().setAxisMaximum(8f);
            }
            boolean finalHsaDecimal1 = hsaDecimal;
            // With hsaDecimal set, the float's string is cut at the '.', so 12.5 shows as "12";
            // otherwise String.format gives two decimals, so 12.5 shows as "12.50".
            lineChart.getAxisLeft().setValueFormatter((IAxisValueFormatter) (value, axis) -> {
                String s = value + "";
                return finalHsaDecimal1 ? s.substring(0, s.indexOf(".")) : String.format("%.2f", value);
            });
            // Both ASCII and full-width parentheses in the unit are swapped for the vertical
            // presentation-form brackets ︵ and ︶ before display.
            unitText.setText(unit.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶"));
            LineDataSet[] lineSet = new LineDataSet[this.count];
            List<ILineDataSet> lineDatasList = new ArrayList();
            // Stops at the first series with no list. Every series gets an Entry on every data
            // row, so with at least one data row all count series are built.
            for (int k = 0; k < this.count && lists[k] != null; ++k) {

                lineSet[k] = new LineDataSet(lists[k], name[k]);
                lineSet[k].setAxisDependency(YAxis.AxisDependency.LEFT);
                lineSet[k].setLineWidth(2.0f);
                // Dashes 10 long with gaps of 5 and no phase offset.
                lineSet[k].enableDashedLine(10f, 5f, 0f);
                lineSet[k].setColor(COLORS_A[k]);
                lineSet[k].setCircleColor(COLORS_A[k]);
                lineSet[k].setCircleRadius(3.0F);
                lineSet[k].setDrawCircleHole(false);
                lineSet[k].setValueTextSize(9f);
                lineSet[k].setDrawFilled(false);
                // In showList mode each line is also filled underneath with its own colour at
                // alpha 50 of 255.
                if (ChartAdapter.this.showList != null) {
                    lineSet[k].setFillColor(COLORS_A[k]);
                    lineSet[k].setFillAlpha(50);
                    lineSet[k].setDrawFilled(true);
                }
                lineSet[k].setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                lineSet[k].setDrawValues(drawValues);
                // More than 15 rows, header included, turn off the point circles.
                if (items.size() > 15) {
                    lineSet[k].setDrawCircles(false);
                }
                lineDatasList.add(lineSet[k]);
            }
            LineData lineData = new LineData(lineDatasList);
            if (items != null) {
                // The marker gets the whole row list, header included, and is attached to this
                // chart before setData.
                ListMarkerView markerView = new ListMarkerView(ChartAdapter.this.context, items);
                markerView.setChartView(lineChart);
                lineChart.setMarker(markerView);
            }
            lineChart.setData(lineData);

        }

        /**
         * Turns an x value into that data row's label and blanks some labels when the axis has
         * many. step and offsetW live across calls and are reset whenever the label equals row 1's
         * label, so a later row repeating row 1's text also resets them.
         */
        public class LineXFormatter implements IAxisValueFormatter {


            /**
             * Place in the keep/skip cycle: 0 before the first label, 1 right after a kept label,
             * and higher while labels are being blanked.
             */
            int step = 0;
            /**
             * Running sum of widths for kept labels, compared with 350 dp to decide on rotation.
             */
            int offsetW = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String temp = "";
                try {
                    // Line entries use the row index as x, so (int) value picks the row directly;
                    // an index outside the list throws, the catch swallows it and the label stays
                    // empty.
                    temp = data.get((int) value).getA_0();
                    try {

                        if (temp.equals(data.get(1).getA_0())) {
                            step = 0;
                            offsetW = 0;
                        }
                        // The cycle depends on the axis label count: 6 or fewer keeps all, 7 to 12
                        // keeps every second, 13 to 18 every third, 19 to 24 every fourth and more
                        // than 24 every fifth. With 10 labels, step goes 1 (kept), 2 (blanked),
                        // then back to 1 (kept).
                        float angle = axis.getLabelCount();

                        // leave out labels in between when the axis is crowded
                        if (step < 2 && step > 0 && angle > 6 && angle <= 12) {
                            temp = "";
                            step = step + 1;
                        } else if (step < 3 && step > 0 && angle > 12 && angle <= 18) {
                            temp = "";
                            step = step + 1;
                        } else if (angle <= 24 && angle > 18 && step > 0 && step < 4) {
                            temp = "";
                            step = step + 1;
                        } else if (angle > 24 && step > 0 && step < 5) {
                            temp = "";
                            step = step + 1;
                        } else {
                            if (step == 0)
                                step = step + 1;
                            else
                                step = 1;
                        }
                    } catch (Exception ex) {

                    }
                } catch (Exception e) {
                }

                // offsetW adds mLabelWidth for every label that is kept. Once the sum passes DensityUtil.dp2px(350f),
                // setLabelRotationAngle(-60f) is applied to the axis, and nothing here sets it back. The length check
                // below runs afterwards, so a label longer than 7 characters leaves setLabelRotationAngle(-45f) as the
                // final setting.
                if (!TextUtils.isEmpty(temp)) {
                    offsetW += lineChart.getXAxis().mLabelWidth;
                }
                if (offsetW > com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(350f)) {
                    lineChart.getXAxis().setLabelRotationAngle(-60f);
                }

                if (temp.length() > 7) {
                    lineChart.getXAxis().setLabelRotationAngle(-45f);
                    lineChart.getXAxis().setTextSize(8f);
                }
                return temp;
            }
        }
    }

    /**
     * Draws one slice per data row from its getD_1() value, appends the slice's share of the total
     * to each slice label, and sets a custom legend that keeps the bare labels.
     */
    private class PieChartHolder extends RecyclerView.ViewHolder {

        private PieChart pieChart;
        private List<DataChart> items;
        private PieData pieData;
        private FrameLayout container;
        /**
         * Own LayoutParams rather than the shared chartLayoutParams: the same 0.618 height, but 10
         * dp margins on the left, top and right.
         */
        ViewGroup.LayoutParams layoutParams;
        /**
         * Set from the constructor, true for view type 7 and false for type 5; it turns on the
         * centre hole and the centre text shown on tap.
         */
        private boolean showValues = true;

        public PieChartHolder(View itemView, boolean showValues) {
            super(itemView);
            this.showValues = showValues;
            this.pieChart = (PieChart) itemView.findViewById(R.id.pie_chart);
            container = (FrameLayout) itemView.findViewById(R.id.pie_ll);
            int w = context.getResources().getDisplayMetrics().widthPixels;
            int h = (int) ((double) w * 0.618);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);
            int margin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
            ((FrameLayout.LayoutParams) layoutParams).setMargins(margin, margin, margin, 0);
            this.pieChart.setLayoutParams(layoutParams);
            container.setVisibility(View.VISIBLE);
        }

        /**
         * Options are applied on every bind, but slices are built only when at least one data row
         * follows the header.
         */
        public void bindData(List<DataChart> items) {
            this.items = items;
            this.configureChart();
            if (items.size() >= 2) {
                this.buildChartData();
            }
        }

        private void configureChart() {
            // Slices use raw values; the percentages in the labels are computed by hand in
            // buildChartData.
            this.pieChart.setUsePercentValues(false);
            this.pieChart.getDescription().setEnabled(false);
            this.pieChart.setNoDataText("暂无数据");
            this.pieChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
            this.pieChart.setCenterText("");
            pieChart.setExtraOffsets(5F, 10F, 5F, 0F);//设置饼状图相对父类控件的位置
            // The hole is drawn only in showValues mode, which is also the only mode that writes
            // centre text.
            this.pieChart.setDrawHoleEnabled(showValues);
            this.pieChart.setHoleColor(Color.WHITE);

            // The transparent ring is blue at alpha 110, with radius 61 percent against the hole's
            // 60 set below, leaving a thin band around the hole.
            this.pieChart.setTransparentCircleColor(Color.BLUE);
            this.pieChart.setTransparentCircleAlpha(110);
            this.pieChart.setTransparentCircleRadius(61f);
            // Rotation is fixed at 270 degrees and turning the pie by touch is off, so slices stay
            // where they are drawn.
            this.pieChart.setRotationAngle(270);
            this.pieChart.setRotationEnabled(false);
            // The listener only changes the centre text, and only in showValues mode; clearing the
            // selection empties it again.
            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                    if (showValues) {
                        try {
                            // h.getX() + 1 is used as the row index, stepping past the header, and
                            // that row's A_0 becomes the centre text. Any failure leaves the
                            // centre text as it was.
                            pieChart.setCenterText(data.get((int) h.getX() + 1).getA_0());
                        } catch (Exception e2) {

                        }
                    }
                }

                @Override
                public void onNothingSelected() {
                    if (showValues) {
                        pieChart.setCenterText("");
                    }
                }
            });

            this.pieChart.setHoleRadius(60.0F);
            this.pieChart.setDrawCenterText(true);
            // Alignment and spacing only; the entries themselves are replaced by the custom list
            // built in buildChartData.
            Legend legend = this.pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setMaxSizePercent(0.8F);
            legend.setDrawInside(false);
            legend.setWordWrapEnabled(true);
            legend.setYEntrySpace(1f);
            legend.setFormSize(8F);
            legend.setFormToTextSpace(4F);
            legend.setYEntrySpace(4F);


        }

        /**
         * Sums every data row's getD_1() value, then gives each slice a label with its one-decimal
         * share of that sum, and builds legend entries coloured in the same order as the slices.
         */
        private void buildChartData() {
            // This local list has the field's name: from here on this.items means the rows and
            // items means the slices.
            List<PieEntry> items = new LinkedList();
            Float sum = 0f;

            for (int i = 0; i < this.items.size(); ++i) {
                if (i == 0) {
                    // Row 0 is the header and gives no slice.
                    this.items.get(i).getD_1();
                } else {
                    String temp = this.items.get(i).getD_1();
                    Float value = 0f;

                    if (!TextUtils.isEmpty(temp)) {
                        if (temp.contains("%")) {
                            temp = temp.replace("%", "");
                        }
                        // The parse has no try here, so every getD_1() must be blank or a number
                        // once "%" is removed; a blank cell counts as 0.
                        value = Float.parseFloat(temp);
                    }
                    sum += value;
                    // Both the label and the entry data are the row's getA_0().
                    items.add(new PieEntry(value, this.items.get(i).getA_0(), this.items.get(i).getA_0()));
                }
            }

            List<LegendEntry> legendList = new LinkedList<>();
            PieDataSet pieSet = new PieDataSet(items, "");

            for (int i = 0; i < items.size(); i++) {
                // Values 1 and 3 give a sum of 4 and shares of 25.0 and 75.0, so the labels end in
                // "  25.0%" and "  75.0%".
                Float value = items.get(i).getValue() / sum * 100;
                String percent = "";
                try {
                    percent = String.format("%.1f", value) + "%";
                } catch (Exception e) {

                }
                LegendEntry entry = new LegendEntry();
                entry.label = items.get(i).getLabel();
                // More than 4 slices switch to the 15-color COLORS_B. This matches setColors
                // below, so legend swatches and slices agree; past 15 slices the colors repeat,
                // as setColors cycles them.
                if (items.size() > 4) {
                    entry.formColor = COLORS_B[i % COLORS_B.length];
                } else {
                    entry.formColor = COLORS_A[i];
                }
                legendList.add(entry);
                // The legend entry copied getLabel() before this call, so it keeps the text as it was
                // before the percent is appended.
                items.get(i).setLabel(items.get(i).getLabel() + "  " + percent);
            }

            // Replaces the automatic legend with the entries built above.
            pieChart.getLegend().setCustom(legendList);

            pieSet.setSliceSpace(0.0F);
            // Value text is off; what appears beside each slice is the entry label with its
            // percentage, drawn outside the slice with a connector line.
            pieSet.setDrawValues(false);
            if (items.size() > 4) {
                pieSet.setColors(COLORS_B);
            } else {
                pieSet.setColors(COLORS_A);
            }
            // The connector starts at 70 percent of the radius; its two parts have lengths 0.3 and
            // 1.0 of the library's base length, with variable length off.
            pieSet.setValueLinePart1OffsetPercentage(70f);
            pieSet.setValueLinePart1Length(0.3F);
            pieSet.setValueLinePart2Length(1.0F);
            pieSet.setValueLineVariableLength(false);
            pieSet.setValueLineColor(Color.BLACK);
            //设置字体在外或在内
            pieSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


            pieData = new PieData(pieSet);
            pieData.setValueTextSize(11f);
            // The marker gets the holder's row list, header included.
            SingleValueMarkerView markerView = new SingleValueMarkerView(context, this.items);
            markerView.setChartView(pieChart);
            pieChart.setMarker(markerView);
            // PieLabelRenderer replaces the default renderer and is given the chart's own animator
            // and viewport handler.
            pieChart.setRenderer(new PieLabelRenderer(pieChart, pieChart.getAnimator(), pieChart.getViewPortHandler()));
            // The entry-label size and colour apply to the outside labels that carry the
            // percentages.
            pieChart.setEntryLabelTextSize(10f);
            pieChart.setEntryLabelColor(Color.BLACK);
            pieChart.setData(pieData);
        }
    }

    /**
     * Draws one stacked bar per data row, each stack holding that row's getD_1 to getD_n values
     * for n series, and shows the header's unit text.
     */
    private class BarChartHolder extends RecyclerView.ViewHolder {

        private BarChart barChart;
        private List<DataChart> items;
        private BarData barData;
        private FrameLayout container;

        private TextView unitText;

        public BarChartHolder(View itemView) {
            super(itemView);
            this.barChart = (BarChart) itemView.findViewById(R.id.bar_chart);
            container = (FrameLayout) itemView.findViewById(R.id.bar_ll);
            unitText = (TextView) itemView.findViewById(R.id.bar_unit_tx);
            this.barChart.setLayoutParams(chartLayoutParams);
            container.setVisibility(View.VISIBLE);
        }

        /**
         * Data is built only when the list has more than two rows, a header and at least two data
         * rows; with fewer, only the options are applied.
         */
        public void bindData(List<DataChart> items) {
            this.items = items;
            this.barChart.setDrawValueAboveBar(true);
            this.barChart.getDescription().setEnabled(false);
            this.barChart.setNoDataText("暂无数据");
            this.barChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
            this.configureChart();
            if (this.items.size() > 2) {
                this.buildChartData();
            }

        }

        /**
         * Must run after items is set, since the x range and label count come from items.size().
         */
        private void configureChart() {
            this.barChart.getAxisLeft().setAxisMinimum(0f);
            this.barChart.getAxisRight().setEnabled(false);
            this.barChart.setDrawGridBackground(false);
            this.barChart.setTouchEnabled(true);
            this.barChart.setDragEnabled(false);
            this.barChart.setScaleEnabled(false);
            this.barChart.setPinchZoom(false);
            XAxis xAxis = this.barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setSpaceMin(1f);
            xAxis.setSpaceMax(10f);
            // Data rows sit at x = 1, 2 and so on, so the axis from 0.5 to size − 0.5 with size
            // forced, centred labels holds them: 5 rows put four bars at 1 to 4 inside 0.5 to 4.5.
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(items.size() - 0.5f);
            xAxis.setLabelCount(items.size(), true);
            xAxis.setCenterAxisLabels(true);
            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new BarXFormatter());
            Legend legend = this.barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setMaxSizePercent(0.5f);
            legend.setWordWrapEnabled(true);
            legend.setYEntrySpace(1f);
            legend.setFormSize(8F);
            legend.setFormToTextSpace(4F);
            legend.setYEntrySpace(6F);
        }

        /**
         * Reads the series names from the header and one float array per data row, then builds a
         * single BarDataSet of stacked entries coloured with the first groupCount colours of
         * COLORS_A.
         */
        private void buildChartData() {
            ArrayList<BarEntry> items = new ArrayList();
            // Ten name slots for the header's getD_1 to getD_10; slots whose text is null or empty
            // stay null.
            String[] name = new String[10];
            new LinkedList<>();
            String total = "";
            int groupCount = 0;
            // x position of the next bar; the first data row goes to 1.
            float index = 1;
            for (int i = 0; i < this.items.size(); ++i) {
                if (i == 0) {
                    // Tries all ten header getters whatever the series count; groupCount and total
                    // are read again on each pass, and a count that fails to parse skips the name
                    // for that pass.
                    for (int j = 1; j <= name.length; j++) {
                        String axisY_Method = "getD_" + j;
                        try {
                            groupCount = Integer.parseInt(this.items.get(i).getZ_3());
                            total = this.items.get(i).getZ_1();
                        } catch (Exception e) {

                            continue;
                        }
                        try {
                            String temp = (String) this.items.get(i).getClass().getMethod(axisY_Method).invoke(this.items.get(i));
                            if (temp != null && !temp.equals("")) {
                                name[j - 1] = temp;
                            }
                        } catch (Exception e) {

                        }


                    }
                } else {
                    // One value per series. The loop counts down from the last column, but each
                    // value lands at its own index j − 1, so the array is still in column order.
                    float[] values = new float[groupCount];
                    for (int j = groupCount; j >= 1; --j) {
                        String axisY_Method = "getD_" + j;
                        try {
                            String temp = (String) this.items.get(i).getClass().getMethod(axisY_Method).invoke(this.items.get(i));
                            values[j - 1] = 0f;

                            if (!TextUtils.isEmpty(temp)) {
                                if (temp.contains("%")) {
                                    temp = temp.replace("%", "");
                                }
                                values[j - 1] = Float.parseFloat(temp);
                            }

                        } catch (Exception e) {
                            values[j - 1] = 0;
                        }
                    }
                    // A stacked entry: its y values are the array, and the same array is also
                    // stored as the entry's data.
                    items.add(new BarEntry(index, values, values));
                    index = index + 1;
                }
            }
            // Exactly groupCount colours, one per stack segment, taken from COLORS_A in order, so
            // groupCount must not exceed ten.
            int[] colorA = new int[groupCount];
            for (int i = 0; i < groupCount; i++) {
                colorA[i] = COLORS_A[i];
            }
            BarDataSet barDataSet = new BarDataSet(items, "");
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            // resetColors() clears the data set's default colour before setColors() puts in the
            // segment colours.
            barDataSet.resetColors();
            barDataSet.setColors(colorA);
            barDataSet.setDrawValues(drawValues);
            // One stack label per segment in column order; unused slots of the ten stay null.
            barDataSet.setStackLabels(name);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            this.barData = new BarData(dataSets);
            // Each bar is half a unit wide, centred on its row's x.
            this.barData.setBarWidth(0.5f);
            barData.setValueTextSize(9f);
            // Same bracket swap as the line chart, but applied to the header's whole getZ_1(),
            // commas included.
            unitText.setText(total.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶"));
            // The marker gets the holder's row list, header included.
            ValueMarkerView markerView = new ValueMarkerView(context, this.items);
            markerView.setChartView(barChart);
            barChart.setMarker(markerView);
            this.barChart.setData(this.barData);
            barChart.setFitBars(true);//设置此项X轴的左右两边才不会有多余的空间
            this.barChart.invalidate();
        }


        /**
         * Same keep/skip cycle and counters as LineXFormatter; it differs in the row index used
         * and in turning labels by −30 degrees at size 8 once kept labels pass 350 dp.
         */
        public class BarXFormatter implements IAxisValueFormatter {

            int step = 0;
            int offsetW = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String temp = "";
                try {
                    // The cast truncates toward zero and one is added, so any value from 0 up to 1
                    // maps to row 1, the first data row; values that reach past the last row give
                    // an empty label through the swallowed exception.
                    temp = data.get((int) value + 1).getA_0();
                    try {

                        if (temp.equals(data.get(1).getA_0())) {
                            step = 0;
                            offsetW = 0;
                        }
                        float angle = axis.getLabelCount();

                        // leave out labels in between when the axis is crowded
                        if (step < 2 && step > 0 && angle > 6 && angle <= 12) {
                            temp = "";
                            step = step + 1;
                        } else if (step < 3 && step > 0 && angle > 12 && angle <= 18) {
                            temp = "";
                            step = step + 1;
                        } else if (angle <= 24 && angle > 18 && step > 0 && step < 4) {
                            temp = "";
                            step = step + 1;
                        } else if (angle > 24 && step > 0 && step < 5) {
                            temp = "";
                            step = step + 1;
                        } else {
                            if (step == 0)
                                step = step + 1;
                            else
                                step = 1;
                        }
                    } catch (Exception ex) {

                    }
                } catch (Exception e) {
                }

                // Unlike LineXFormatter, rotation and the smaller text size are set together, and
                // label length plays no part.
                if (!TextUtils.isEmpty(temp)) {
                    offsetW += barChart.getXAxis().mLabelWidth;
                }
                if (offsetW > com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(350f)) {
                    barChart.getXAxis().setLabelRotationAngle(-30f);
                    barChart.getXAxis().setTextSize(8f);
                }
                return temp;
            }
        }
    }

    /**
     * Draws one BarDataSet per series, grouped side by side when there are several, with the
     * smallest and largest parsed value setting the left axis and each entry tagged with its
     * position and series name.
     */
    private class SimpleBarChartHolder extends RecyclerView.ViewHolder {

        private BarChart barChart;
        private List<DataChart> items;
        private BarData barData;
        private FrameLayout container;
        private TextView unitText;

        public SimpleBarChartHolder(View itemView) {
            super(itemView);
            this.barChart = (BarChart) itemView.findViewById(R.id.bar_chart);
            container = (FrameLayout) itemView.findViewById(R.id.bar_ll);
            unitText = (TextView) itemView.findViewById(R.id.bar_unit_tx);
            this.barChart.setLayoutParams(chartLayoutParams);
            container.setVisibility(View.VISIBLE);
        }

        /**
         * Data is built only when at least one data row follows the header.
         */
        public void bindData(List<DataChart> items) {
            this.items = items;
            this.configureChart();
            if (this.items.size() >= 2) {
                this.buildChartData();
            }
        }

        private void configureChart() {
            YAxis leftAxis = this.barChart.getAxisLeft();
            leftAxis.setAxisMinimum(0f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setSpaceBottom(10f);
            leftAxis.setZeroLineWidth(5f);
            leftAxis.setZeroLineColor(Color.BLACK);
            leftAxis.setLabelCount(8);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);
            // In showList mode the top padding shrinks to 1 percent and labels become whole
            // numbers by casting, so 3.7 shows as "3" and −2.5 as "-2".
            if (ChartAdapter.this.showList != null) {
                leftAxis.setSpaceTop(1f);
                leftAxis.setValueFormatter((value, axis) -> {
                    return "" + (int) value;
                });
            }
            this.barChart.getAxisRight().setEnabled(false);
            this.barChart.getDescription().setEnabled(false);
            this.barChart.setNoDataText("暂无数据");
            this.barChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));

            this.barChart.setDrawGridBackground(false);
            this.barChart.setTouchEnabled(true);
            this.barChart.setDragEnabled(false);
            this.barChart.setScaleEnabled(false);
            this.barChart.setPinchZoom(false);
            XAxis xAxis = this.barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            // Same x range as the stacked chart: 0.5 to size − 0.5 with size forced, centred
            // labels.
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(items.size() - 0.5f);
            xAxis.setLabelCount(items.size(), true);
            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setCenterAxisLabels(true);
            xAxis.setValueFormatter(new SimpleBarXFormatter());
            Legend legend = this.barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setMaxSizePercent(0.5f);
            legend.setWordWrapEnabled(true);
            legend.setYEntrySpace(1f);
            legend.setFormSize(8F);
            legend.setFormToTextSpace(4F);
            legend.setYEntrySpace(6F);
        }

        private void buildChartData() {
            new LinkedList<>();
            String[] name = new String[10];

            // min and max start null, so the first parsed value sets both.
            Float min = null;
            Float max = null;
            String total = "";
            ArrayList<BarEntry>[] lists = null;
            int groupCount = 0;
            float index = 1;
            for (int i = 0; i < this.items.size(); ++i) {
                if (i == 0) {
                    // If getZ_3() does not parse, the header is skipped, groupCount stays 0 and
                    // lists stays null; data rows then add nothing, and the axis falls back to 0
                    // to 8.
                    try {
                        groupCount = Integer.parseInt(this.items.get(i).getZ_3());
                        lists = new ArrayList[groupCount];
                        total = this.items.get(i).getZ_1();
                    } catch (Exception e) {

                        continue;
                    }
                    // Names are read only up to groupCount and reading stops at the first getter
                    // that throws; null or empty names leave null in their slot.
                    for (int j = 1; j <= groupCount; j++) {
                        try {
                            String axisY_Method = "getD_" + j;
                            String temp = (String) this.items.get(i).getClass().getMethod(axisY_Method).invoke(this.items.get(i));
                            if (temp != null && !temp.equals("")) {
                                name[j - 1] = temp;
                            }
                        } catch (Exception e) {

                            break;
                        }


                    }
                } else {
                    float[] values = new float[groupCount];
                    for (int j = 1; j <= groupCount; ++j) {
                        String axisY_Method = "getD_" + j;
                        try {
                            String temp = (String) this.items.get(i).getClass().getMethod(axisY_Method).invoke(this.items.get(i));
                            // Each cell defaults to 0 before parsing. Blank cells count as 0 for
                            // min and max; cells that fail to parse do not, since the exception
                            // skips those checks.
                            values[j - 1] = 0f;
                            if (!TextUtils.isEmpty(temp)) {
                                if (temp.contains("%")) {
                                    temp = temp.replace("%", "");
                                }
                                values[j - 1] = Float.parseFloat(temp);
                            }
                            if (min == null || min > values[j - 1]) {
                                min = values[j - 1];
                            }
                            if (max == null || max < values[j - 1]) {
                                max = values[j - 1];
                            }
                        } catch (Exception e) {
                            values[j - 1] = 0;
                        }
                        if (lists[j - 1] == null) {
                            lists[j - 1] = new ArrayList<>();
                        }
                        // The entry data joins the float position and the series name, so row 1 of
                        // the first series carries "1.0<>" followed by that series' name.
                        lists[j - 1].add(new BarEntry(index, values[j - 1], index + "<>" + name[j - 1]));
                    }
                    index = index + 1;
                }
            }

            YAxis leftAxis = barChart.getAxisLeft();
            // Ten forced labels by default; the showList branch below replaces the count.
            leftAxis.setLabelCount(10, true);
            // Same outward thirtieth as the line chart: max 90 gives 93 and min 30 gives 29.
            if (min != null && max != null && ChartAdapter.this.showList == null) {
                if (min < 0)
                    barChart.getAxisLeft().setAxisMinimum(min + min / 30);
                else
                    barChart.getAxisLeft().setAxisMinimum(min - min / 30);
                if (max < 0)
                    barChart.getAxisLeft().setAxisMaximum(max - max / 30);
                else
                    barChart.getAxisLeft().setAxisMaximum(max + max / 30);
            } else if (min != null && max != null && ChartAdapter.this.showList != null) {
                // The axis runs from 0 to the raw max. maxInt floors max and is capped at 8 before
                // it goes to setLabelCount(), so max 5.7 gives 5 and max 20 gives 8.
                barChart.getAxisLeft().setAxisMinimum(0f);
                barChart.getAxisLeft().setAxisMaximum(max);
                int maxInt = (int) Math.floor(max);


                if (maxInt > 8) {
                    barChart.getAxisLeft().setLabelCount(8);
                } else {
                    barChart.getAxisLeft().setLabelCount(maxInt);
                }
            } else {
                barChart.getAxisLeft().setAxisMinimum(0f);
                barChart.getAxisLeft().setAxisMaximum(8f);
            }
            // Every series list is created on the first data row, so with at least one data row
            // the loop builds groupCount sets.
            BarDataSet[] barSet = new BarDataSet[groupCount];
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < groupCount && lists[i] != null; i++) {
                barSet[i] = new BarDataSet(lists[i], name[i]);
                barSet[i].setAxisDependency(YAxis.AxisDependency.LEFT);
                // Colours are indexed by series, so a series keeps its colour across all rows.
                barSet[i].setColor(COLORS_A[i]);
                barSet[i].setDrawValues(drawValues);
                barSet[i].setStackLabels(name);
                dataSets.add(barSet[i]);
            }
            barData = new BarData(dataSets);
            if (barData.getDataSetCount() > 1) {
                // v is chosen so that one group spans one x unit. groupCount × (9v + v) is 0.88,
                // and the 0.12 group space passed to groupBars brings the total to 1.0. For
                // example, groupCount 2 gives v = 0.044, and setBarWidth() gets 0.396.
                double v = 0.88 / groupCount / 10.0;
                barData.setBarWidth((float) (v * 9));
                // groupBars starts the first group at x = 0.5 and lays the groups one unit apart,
                // so group k covers 0.5 + k to 1.5 + k and is centred on k + 1, the x the entries
                // were built with. 4 rows give 3 groups filling the 0.5 to 3.5 axis.
                barData.groupBars(0.5f, 0.12f, (float) v);
            } else {
                // With one data set, up to 4 rows (at most 3 data rows) pass 0.2 to setBarWidth(). With more
                // rows setBarWidth() is not called here.
                if (items.size() <= 1) {
                    barData.setBarWidth(0.1f);
                } else if (items.size() <= 4) {
                    barData.setBarWidth(0.2f);
                }
            }
            // This marker gets the row list but not showList.
            ListMarkerView markerView = new ListMarkerView(context, this.items);
            markerView.setChartView(barChart);
            barChart.setMarker(markerView);
            unitText.setText(total.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶"));
            barChart.setData(barData);
            barChart.setFitBars(true);//设置此项X轴的左右两边才不会有多余的空间
            barChart.invalidate();
        }


        /**
         * Works like BarXFormatter: row (int) value + 1, the same keep/skip cycle by label count,
         * and −30 degree rotation at size 8 once kept labels pass 350 dp.
         */
        public class SimpleBarXFormatter implements IAxisValueFormatter {
            int step = 0;
            int offsetW = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String temp = "";
                try {
                    temp = data.get((int) value + 1).getA_0();
                    try {

                        if (temp.equals(data.get(1).getA_0())) {
                            step = 0;
                            offsetW = 0;
                        }
                        float angle = axis.getLabelCount();

                        // leave out labels in between when the axis is crowded
                        if (step < 2 && step > 0 && angle > 6 && angle <= 12) {
                            temp = "";
                            step = step + 1;
                        } else if (step < 3 && step > 0 && angle > 12 && angle <= 18) {
                            temp = "";
                            step = step + 1;
                        } else if (angle <= 24 && angle > 18 && step > 0 && step < 4) {
                            temp = "";
                            step = step + 1;
                        } else if (angle > 24 && step > 0 && step < 5) {
                            temp = "";
                            step = step + 1;
                        } else {
                            if (step == 0)
                                step = step + 1;
                            else
                                step = 1;
                        }
                    } catch (Exception ex) {

                    }
                } catch (Exception e) {
                }

                if (!TextUtils.isEmpty(temp)) {
                    offsetW += barChart.getXAxis().mLabelWidth;
                }
                if (offsetW > com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(350f)) {
                    barChart.getXAxis().setLabelRotationAngle(-30f);
                    barChart.getXAxis().setTextSize(8f);
                }
                return temp;
            }
        }
    }

    /**
     * Draws bars for the header's getZ_4() columns on the left axis and lines for its getZ_5()
     * columns, put on the right axis when getZ_3() is "1", each axis with its own padded range,
     * unit text and whole-number rule.
     */
    private class CombinedChartHolder extends RecyclerView.ViewHolder {

        private CombinedChart combinedChart;
        /**
         * The holder keeps its own list and refills it on each bind; it holds the same row objects
         * as the adapter's list.
         */
        private List<DataChart> items = new LinkedList<DataChart>();
        private CombinedData chartData;
        private TextView unitLeftText;
        private TextView unitRightText;
        private FrameLayout container;
        /**
         * Axes are kept as fields so buildChartData can attach formatters; rightAxis stays null
         * unless the header's getZ_3() equals "1".
         */
        private XAxis xAxis;
        private YAxis leftAxis;
        private YAxis rightAxis;

        public CombinedChartHolder(View itemView) {
            super(itemView);
            this.combinedChart = (CombinedChart) itemView.findViewById(R.id.combineChart);
            unitLeftText = (TextView) itemView.findViewById(R.id.combi_unit_txl);
            unitRightText = (TextView) itemView.findViewById(R.id.combi_unit_txr);
            container = (FrameLayout) itemView.findViewById(R.id.combi_ll);
            container.setVisibility(View.VISIBLE);
            // Changes the params object that came with the inflated layout, not the shared
            // chartLayoutParams: 20 dp on the sides and 10 dp above and below.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.combinedChart.getLayoutParams();
            int vm = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
            int hm = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(20f);
            lp.setMargins(hm, vm, hm, vm);
            this.combinedChart.setLayoutParams(lp);
            this.combinedChart.setNoDataText("暂无数据");
            this.combinedChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
        }


        /**
         * Builds only with more than two rows, a header and at least two data rows.
         */
        public void bindData(List<DataChart> items) {
            this.items.clear();
            this.items.addAll(items);
            if (items.size() > 2) {
                this.configureChart();
            }
        }

        /**
         * Sets the options, creates a fresh CombinedData, sets up the axes and then calls
         * buildChartData, which fills that CombinedData and uses the axis fields; buildChartData
         * must not run before this method.
         */
        public void configureChart() {
            this.combinedChart.getDescription().setEnabled(false);
            this.combinedChart.setTouchEnabled(true);
            this.combinedChart.setDragDecelerationFrictionCoef(0.9f);
            this.combinedChart.setDragEnabled(false);
            this.combinedChart.setScaleEnabled(false);
            this.combinedChart.setDrawGridBackground(false);
            this.combinedChart.setHighlightPerDragEnabled(false);
            this.combinedChart.setPinchZoom(false);
            this.chartData = new CombinedData();
            Legend l = this.combinedChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setMaxSizePercent(0.5f);
            l.setWordWrapEnabled(true);
            l.setFormSize(8F);
            l.setFormToTextSpace(4F);
            l.setYEntrySpace(4F);


            this.xAxis = combinedChart.getXAxis();
            this.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(9f);
            xAxis.setAxisMinimum(0.5f);
            // Same x range as the bar charts, with data rows at x = 1, 2 and so on.
            xAxis.setAxisMaximum(items.size() - 0.5f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setCenterAxisLabels(true);
            xAxis.setLabelCount(items.size(), true);
            xAxis.setValueFormatter(new CombinedXFormatter());
            this.leftAxis = combinedChart.getAxisLeft();
            this.leftAxis.setSpaceBottom(10f);
            this.leftAxis.setAxisMinimum(0f);
            this.leftAxis.setLabelCount(8, true);
            this.leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);
            // The right axis is set up and kept only when getZ_3() is "1"; the same test in
            // buildChartData moves the lines onto it.
            if (items.get(0).getZ_3().equals("1")) {
                this.rightAxis = combinedChart.getAxisRight();
                this.rightAxis.setSpaceBottom(10f);
                this.rightAxis.setLabelCount(8, true);

                rightAxis.setDrawGridLines(false);
                rightAxis.setDrawZeroLine(false);
                rightAxis.setGranularityEnabled(true);
            }


            this.buildChartData();


        }


        /**
         * Adding 0.5 before the cast rounds to the nearest row, so 1.5 gives row 2 and 1.4 gives
         * row 1; the keep/skip cycle and the rotation match the other bar formatters.
         */
        public class CombinedXFormatter implements IAxisValueFormatter {


            int step = 0;
            int offsetW = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String temp = "";
                try {
                    temp = data.get((int) (value + 0.5f)).getA_0();
                    try {

                        if (temp.equals(data.get(1).getA_0())) {
                            step = 0;
                            offsetW = 0;
                        }
                        float angle = axis.getLabelCount();

                        // leave out labels in between when the axis is crowded
                        if (step < 2 && step > 0 && angle > 6 && angle <= 12) {
                            temp = "";
                            step = step + 1;
                        } else if (step < 3 && step > 0 && angle > 12 && angle <= 18) {
                            temp = "";
                            step = step + 1;
                        } else if (angle <= 24 && angle > 18 && step > 0 && step < 4) {
                            temp = "";
                            step = step + 1;
                        } else if (angle > 24 && step > 0 && step < 5) {
                            temp = "";
                            step = step + 1;
                        } else {
                            if (step == 0)
                                step = step + 1;
                            else
                                step = 1;
                        }
                    } catch (Exception ex) {

                    }
                } catch (Exception e) {

                }

                if (!TextUtils.isEmpty(temp)) {
                    offsetW += combinedChart.getXAxis().mLabelWidth;
                }
                if (offsetW > com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(350f)) {
                    combinedChart.getXAxis().setLabelRotationAngle(-30f);
                    combinedChart.getXAxis().setTextSize(8f);
                }
                return temp;
            }
        }


        /**
         * Fills one entry list per named bar column and per named line column from every data row,
         * tracks separate minima and maxima for the two axes, then builds grouped bars and lines
         * into the CombinedData created in configureChart.
         */
        private void buildChartData() {

            // Ten slots each for bar sets, line sets and their entry lists.
            LineDataSet[] set = new LineDataSet[10];
            BarDataSet[] barSet = new BarDataSet[10];
            // Indexed by column number 1 to 10, so slot 0 stays empty and name[3] is the header's
            // getD_3().
            String[] name = new String[11];
            ArrayList<Entry>[] lineLists = new ArrayList[10];
            ArrayList<BarEntry>[] barlists = new ArrayList[10];
            // x of the current data row: 1 for row 1, rising by one per row.
            Float xValue = 1.0F;
            Float leftMin = null;
            Float leftMax = null;
            Float rightMin = null;
            Float rightMax = null;

            String unit = "";

            boolean bDecimal_Left = false;
            boolean bDecimal_Right = false;

            // Z_4 names the bar columns (left axis), Z_5 the line columns
            String left = null;
            String right = null;
            boolean bDrawLine = false;


            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    // A comma in getZ_1() splits the units: "(kg),(%)" shows "︵kg︶" on the left
                    // and "︵%︶" on the right. Without a comma the whole text goes left and the
                    // right unit is empty.
                    if (this.items.get(i).getZ_1().contains(",")) {
                        String temp = this.items.get(i).getZ_1().substring(0, this.items.get(i).getZ_1().indexOf(","));
                        unit = this.items.get(i).getZ_1().substring(this.items.get(i).getZ_1().indexOf(",") + 1).replace("(", "︵")
                                .replace(")", "︶").replace("（", "︵").replace("）", "︶");
                        unitLeftText.setText(temp.replace("(", "︵")
                                .replace(")", "︶").replace("（", "︵").replace("）", "︶"));
                        unitRightText.setText(unit);
                    } else {
                        unitLeftText.setText(this.items.get(i).getZ_1().replace("(", "︵")
                                .replace(")", "︶").replace("（", "︵").replace("）", "︶"));
                        unitRightText.setText(unit);
                    }
                    // All ten header getters are read; one that throws leaves its slot null.
                    for (int j = 1; j < name.length; j++) {
                        String axisY_Method = "getD_" + j;
                        try {
                            name[j] = (String) this.items.get(i).getClass().getMethod(axisY_Method).invoke(this.items.get(i));
                        } catch (Exception e) {

                        }
                    }
                    left = this.items.get(i).getZ_4();
                    right = this.items.get(i).getZ_5();
                    bDrawLine = this.items.get(i).getZ_3().equals("1");

                } else {
                    // A comma list such as "D_1,D_3" makes one bar set per listed column in list
                    // order, so barlists[j] belongs to the j-th column named in the list, not to
                    // column j.
                    if (left != null && left.contains(",")) {
                        Float value = 0f;
                        String[] hasDrawBar = left.split(",");
                        int index = 0;
                        for (int j = 0; j < hasDrawBar.length; j++) {
                            value = 0f;

                            try {
                                // The column number follows the "_" of the entry. "D_3"
                                // gives index 3 and the getter getD_3, and name[3] holds the
                                // header's D_3 because name is filled from index 1.
                                index = Integer.parseInt(hasDrawBar[j].substring(hasDrawBar[j].indexOf("_") + 1));
                                String axisY_Method = "getD" + hasDrawBar[j].substring(hasDrawBar[j].indexOf("_"));
                                Method method = items.get(i).getClass().getMethod(axisY_Method);
                                // The list is created once the getter is found and before the cell
                                // is read, so a cell that then fails to parse still adds a 0 entry
                                // to it.
                                if (barlists[j] == null) {
                                    barlists[j] = new ArrayList<>();
                                }
                                String temp = (String) method.invoke(items.get(i));

                                if (!TextUtils.isEmpty(temp)) {
                                    // Any bar cell written without '.', such as "300", sets
                                    // bDecimal_Left, and the left-axis labels then show whole
                                    // numbers.
                                    if (temp.indexOf(".") == -1)
                                        bDecimal_Left = true;
                                    if (temp.contains("%")) {
                                        temp = temp.replace("%", "");
                                    }
                                    value = Float.parseFloat(temp);
                                }
                                if (leftMin == null || leftMin > value) {
                                    leftMin = value;
                                }
                                if (leftMax == null || leftMax < value) {
                                    leftMax = value;
                                }
                            } catch (Exception ex) {
                                value = 0f;
                            }
                            // The entry's data is that column's header name, later used as the
                            // set's label.
                            barlists[j].add(new BarEntry(xValue, value, name[index]));
                        }
                    } else if (!TextUtils.isEmpty(left)) {
                        // A single column name such as "D_2" fills barlists[0], reading getD_2 and
                        // tagging entries with name[2].
                        String axisY_Method = "getD" + left.substring(left.indexOf("_"));
                        Float value = 0f;
                        int index = 0;
                        try {
                            index = Integer.parseInt(left.substring(left.indexOf("_") + 1));
                            Method method = items.get(i).getClass().getMethod(axisY_Method);
                            if (barlists[0] == null) {
                                barlists[0] = new ArrayList<>();
                            }
                            String temp = (String) method.invoke(items.get(i));

                            if (!TextUtils.isEmpty(temp)) {
                                if (temp.indexOf(".") == -1)
                                    bDecimal_Left = true;
                                if (temp.contains("%")) {
                                    temp = temp.replace("%", "");
                                }
                                value = Float.parseFloat(temp);
                            }
                            if (leftMin == null || leftMin > value) {
                                leftMin = value;
                            }
                            if (leftMax == null || leftMax < value) {
                                leftMax = value;
                            }
                        } catch (Exception ex) {
                            value = 0f;
                        }
                        barlists[0].add(new BarEntry(xValue, value, name[index]));
                    }

                    // Line columns from getZ_5() follow the same rules as the bar columns, filling
                    // lineLists and setting bDecimal_Right.
                    if (right != null && right.contains(",")) {
                        String[] rightNames = right.split(",");
                        Float value = 0f;
                        int index = 0;
                        for (int j = 0; j < rightNames.length; j++) {
                            value = 0f;
                            String axisY_Method1 = "getD" + rightNames[j].substring(rightNames[j].indexOf("_"));
                            try {
                                index = Integer.parseInt(rightNames[j].substring(rightNames[j].indexOf("_") + 1));
                                Method method = items.get(i).getClass().getMethod(axisY_Method1);
                                if (lineLists[j] == null) {
                                    lineLists[j] = new ArrayList<>();
                                }
                                String temp = (String) method.invoke(items.get(i));
                                if (!TextUtils.isEmpty(temp)) {
                                    if (temp.indexOf(".") == -1)
                                        bDecimal_Right = true;
                                    if (temp.contains("%")) {
                                        temp = temp.replace("%", "");
                                    }
                                    value = Float.parseFloat(temp);
                                }


                                if (rightMin == null || rightMin > value) {
                                    rightMin = value;
                                }
                                if (rightMax == null || rightMax < value) {
                                    rightMax = value;
                                }

                            } catch (Exception ex) {
                                value = 0f;
                            }
                            lineLists[j].add(new Entry(xValue, value, name[index]));
                        }
                    } else if (!TextUtils.isEmpty(right)) {
                        String axisY_Method1 = "getD" + right.substring(right.indexOf("_"));
                        Float value = 0f;
                        int index = 0;
                        try {
                            index = Integer.parseInt(right.substring(right.indexOf("_") + 1));
                            Method method = items.get(i).getClass().getMethod(axisY_Method1);
                            if (lineLists[0] == null) {
                                lineLists[0] = new ArrayList<>();
                            }
                            String temp = (String) method.invoke(items.get(i));
                            if (!TextUtils.isEmpty(temp)) {
                                if (temp.indexOf(".") == -1)
                                    bDecimal_Right = true;
                                if (temp.contains("%")) {
                                    temp = temp.replace("%", "");
                                }
                                value = Float.parseFloat(temp);
                            }
                            if (rightMin == null || rightMin > value) {
                                rightMin = value;
                            }
                            if (rightMax == null || rightMax < value) {
                                rightMax = value;
                            }
                        } catch (Exception ex) {
                            value = 0f;
                        }
                        lineLists[0].add(new Entry(xValue, value, name[index]));
                    }
                    xValue = xValue + 1.0F;
                }
            }

            // Same outward thirtieth as the other charts: leftMin 60 and leftMax 300 give 58 and
            // 310. With no parsed bar value the range is 0 to 8.
            if (leftMin != null && leftMax != null) {
                if (leftMin < 0)
                    this.combinedChart.getAxisLeft().setAxisMinimum(leftMin + leftMin / 30);
                else
                    this.combinedChart.getAxisLeft().setAxisMinimum(leftMin - leftMin / 30);
                if (leftMax < 0)
                    this.combinedChart.getAxisLeft().setAxisMaximum(leftMax - leftMax / 30);
                else
                    this.combinedChart.getAxisLeft().setAxisMaximum(leftMax + leftMax / 30);
            } else {
                this.combinedChart.getAxisLeft().setAxisMinimum(0f);
                this.combinedChart.getAxisLeft().setAxisMaximum(8f);
            }
            // The right axis range is set whether or not rightAxis was set up; with no parsed line
            // value it is 0 to 8.
            if (rightMin != null && rightMax != null) {
                if (rightMin < 0)
                    this.combinedChart.getAxisRight().setAxisMinimum(rightMin + rightMin / 30);
                else
                    this.combinedChart.getAxisRight().setAxisMinimum(rightMin - rightMin / 30);
                if (rightMax < 0)
                    this.combinedChart.getAxisRight().setAxisMaximum(rightMax - rightMax / 30);
                else
                    this.combinedChart.getAxisRight().setAxisMaximum(rightMax + rightMax / 30);
            } else {
                this.combinedChart.getAxisRight().setAxisMinimum(0f);
                this.combinedChart.getAxisRight().setAxisMaximum(8f);
            }

            BarData barData = new BarData();
            // Counts every bar set and then goes on through the line sets, so lines take the
            // COLORS_A entries after the bars: two bar sets use colours 0 and 1 and the first line
            // uses colour 2.
            int colorIndex = 0;
            int cccIndex;

            // cccIndex ends as the number of bar sets. The loop stops at the first column with no
            // entries.
            for (cccIndex = 0; cccIndex < barlists.length && barlists[cccIndex] != null; cccIndex++) {
                // The set's label is the first entry's data, the header name of its column.
                barSet[cccIndex] = new BarDataSet(barlists[cccIndex], "" + barlists[cccIndex].get(0).getData());
                barSet[cccIndex].setAxisDependency(YAxis.AxisDependency.LEFT);

                barSet[cccIndex].setColor(COLORS_A[cccIndex]);
                barSet[cccIndex].setBarShadowColor(-7829368);
                barSet[cccIndex].setDrawValues(drawValues);
                barSet[cccIndex].setHighLightColor(Color.rgb(244, 117, 117));
                barData.addDataSet(barSet[cccIndex]);
                colorIndex++;
            }
            if (cccIndex >= barlists.length) {
                cccIndex = 0;
            }
            // 0.5 is the width for a single bar set; with several sets it is replaced just below.
            barData.setBarWidth(0.5f);
            if (barData.getDataSetCount() > 1) {
                // Same split as in SimpleBarChartHolder, but over the bar sets in barData. For
                // example, 3 sets give v ≈ 0.0293, and setBarWidth() gets about 0.264.
                double v = 0.88 / barData.getDataSetCount() / 10.0;
                barData.setBarWidth((float) (v * 9));
                barData.groupBars(0.5f, 0.12f, (float) v);
            }
            barData.setValueTextSize(9f);
            // The CombinedData holds the bar data and, after the next setData, the line data
            // beside it.
            this.chartData.setData(barData);


            LineData lineData = new LineData();
            // Same stop-at-the-first-empty-slot rule as the bar loop.
            for (int i = 0; i < lineLists.length && lineLists[i] != null; i++) {
                set[i] = new LineDataSet(lineLists[i], "" + lineLists[i].get(0).getData());
                // bDrawLine comes from the header's getZ_3() equal to "1", the same test that set
                // up rightAxis.
                if (bDrawLine) {
                    set[i].setAxisDependency(YAxis.AxisDependency.RIGHT);
                } else {
                    set[i].setAxisDependency(YAxis.AxisDependency.LEFT);
                }
                set[i].isDrawValuesEnabled();

                set[i].setLineWidth(2.0f);
                set[i].setCircleRadius(3.0F);
                set[i].setFillAlpha(65);
                set[i].setDrawFilled(false);
                set[i].setDrawValues(drawValues);
                set[i].setColor(COLORS_A[colorIndex]);
                set[i].setCircleColor(COLORS_A[colorIndex]);
                set[i].setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//平滑曲线
                // The fill colour takes effect only when filling is on; setDrawFilled(false) above
                // keeps it off.
                set[i].setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
                set[i].setHighLightColor(Color.rgb(244, 117, 117));
                set[i].setDrawCircleHole(false);
                lineData.addDataSet(set[i]);
                colorIndex++;
            }

            lineData.setValueTextSize(9f);

            this.chartData.setData(lineData);

            // The marker gets the holder's own copy of the rows, header included.
            ListMarkerView markerView = new ListMarkerView(context, this.items);
            markerView.setChartView(combinedChart);
            combinedChart.setMarker(markerView);
            boolean finalDecimalLeft = bDecimal_Left;
            this.leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // DecimalFormat "0.00" gives two decimals, so 7 becomes "7.00". With the flag
                    // set the text is cut at the decimal separator, leaving "7".
                    DecimalFormat df = new DecimalFormat("0.00");
                    String s = df.format(value);
                    return finalDecimalLeft ? s.substring(0, s.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator())) : s;
                }
            });
            boolean finalDecimalRight = bDecimal_Right;
            // rightAxis is null unless getZ_3() was "1", so the right-hand formatter is attached
            // only then.
            if (this.rightAxis != null) {
                this.rightAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        String s = df.format(value);
                        return finalDecimalRight ? s.substring(0, s.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator())) : s;
                    }
                });
            }
            this.combinedChart.setData(this.chartData);
            this.combinedChart.setCameraDistance(10f);
            // Bar values, when drawn, are placed above the bars.
            this.combinedChart.setDrawValueAboveBar(true);
        }
    }


    /**
     * Draws one filled web per series, counted by the header's getZ_3(), with each data row as a
     * spoke named by that row's getA_0().
     */
    private class RadarChartHolder extends RecyclerView.ViewHolder {

        private RadarChart radarChart;

        private List<DataChart> items;

        public RadarChartHolder(View itemView) {

            super(itemView);
            this.radarChart = (RadarChart) itemView.findViewById(R.id.radar_chart);
            this.radarChart.setVisibility(View.VISIBLE);
            FrameLayout container = (FrameLayout) itemView.findViewById(R.id.radar_ll);
            this.radarChart.setLayoutParams(chartLayoutParams);
            container.setVisibility(View.VISIBLE);
        }

        /**
         * Data is built only when the list is not null and at least one data row follows the
         * header.
         */
        public void bindData(List<DataChart> items) {
            this.items = items;
            this.radarChart.getDescription().setEnabled(false);
            this.radarChart.setNoDataText("暂无数据");
            this.radarChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
            this.radarChart.setTouchEnabled(true);
            this.radarChart.setRotationEnabled(false);
            // The legend is off; series names reach the data sets but are not listed below the
            // chart.
            this.radarChart.getLegend().setEnabled(false);
            if (this.items != null && this.items.size() >= 2) {
                this.configureChart();
            }
        }

        private void configureChart() {

            // Ten name slots filled from the header's getD_1 to getD_n.
            String[] name = new String[10];

            int COUNT = 0;
            ArrayList<RadarEntry>[] entries = null;
            List<String> xNames = new LinkedList<>();
            for (int i = 0; i < this.items.size(); ++i) {
                if (i == 0) {
                    try {
                        // A failed parse of getZ_3() skips the header with COUNT at 0 and entries
                        // null, so the data rows then add only spoke names and no web is built.
                        COUNT = Integer.parseInt(this.items.get(i).getZ_3());
                        entries = new ArrayList[COUNT];
                        this.items.get(i).getZ_1();

                        for (int j = 1; j <= COUNT; j++) {
                            String axisY_Method = "getD_" + j;
                            String temp = (String) this.items.get(i).getClass().getMethod(axisY_Method).invoke(this.items.get(i));

                            if (temp != null && !temp.equals("")) {
                                name[j - 1] = temp;
                            }
                        }
                        // name[1] is then set from getD_2() even when that text is blank, and even
                        // when COUNT is below 2.
                        name[1] = this.items.get(i).getD_2();
                    } catch (Exception e) {

                        continue;
                    }
                } else {
                    // Cells are read as in the other holders: blank or unreadable gives 0 and "%"
                    // is removed.
                    float[] values = new float[COUNT];
                    for (int j = 1; j <= COUNT; ++j) {
                        String axisY_Method = "getD_" + j;
                        try {
                            String temp = (String) this.items.get(i).getClass().getMethod(axisY_Method).invoke(this.items.get(i));
                            values[j - 1] = 0f;
                            if (!TextUtils.isEmpty(temp)) {
                                if (temp.contains("%")) {
                                    temp = temp.replace("%", "");
                                }
                                values[j - 1] = Float.parseFloat(temp);
                            }
                        } catch (Exception e) {
                            values[j - 1] = 0;
                        }
                        if (entries[j - 1] == null) {
                            entries[j - 1] = new ArrayList<>();
                        }

                        // Every entry carries the whole name array as its data.
                        entries[j - 1].add(new RadarEntry(values[j - 1], name));
                    }
                    // One label per data row, so spoke k is named by row k.
                    xNames.add(this.items.get(i).getA_0());

                }
            }


            RadarDataSet[] lineSet = new RadarDataSet[COUNT];
            List<IRadarDataSet> lineDatasList = new ArrayList();
            for (int k = 0; k < COUNT && entries[k] != null; ++k) {

                lineSet[k] = new RadarDataSet(entries[k], name[k]);
                lineSet[k].setAxisDependency(YAxis.AxisDependency.LEFT);
                // Line and fill share the series colour from COLORS_A, the fill drawn at alpha 50.
                lineSet[k].setColor(COLORS_A[k]);
                lineSet[k].setFillColor(COLORS_A[k]);
                lineSet[k].setFillAlpha(50);
                lineSet[k].setDrawFilled(true);
                lineSet[k].setDrawValues(drawValues);
                lineSet[k].setLineWidth(1f);
                lineSet[k].setDrawHighlightCircleEnabled(true);
                lineSet[k].setDrawHighlightIndicators(true);
                // This call comes after setDrawValues(drawValues), so the radar draws no value
                // text.
                lineSet[k].setDrawValues(false);
                lineDatasList.add(lineSet[k]);
            }
            RadarData radarData = new RadarData(lineDatasList);


            this.radarChart.getDescription().setEnabled(false);
            // The marker gets the spoke names and the whole row list.
            DataMarkerView markerView = new DataMarkerView(context, R.layout.chart_view);
            markerView.setNames(xNames);
            markerView.setyVals(items);
            markerView.setChartView(this.radarChart);
            radarChart.setMarker(markerView);
            // Both outer and inner web lines are light grey, 1 px wide, at alpha 100.
            this.radarChart.setDrawWeb(true);
            this.radarChart.setWebLineWidth(1.0f);
            this.radarChart.setWebColor(Color.LTGRAY);
            this.radarChart.setWebLineWidthInner(1.0f);
            this.radarChart.setWebColorInner(Color.LTGRAY);
            this.radarChart.setWebAlpha(100);
            XAxis xAxis = radarChart.getXAxis();
            xAxis.setTextSize(8F);
            xAxis.setTextColor(Color.GRAY);
            xAxis.setXOffset(0f);
            xAxis.setYOffset(0f);
            // Radar x values are spoke indices, and the modulo wraps them into xNames, so with 5
            // names index 5 gives the first name again. Each data row adds one name and a build
            // needs at least one data row, so the list is not empty here.
            xAxis.setValueFormatter((index, axis) -> xNames.get((int) index % xNames.size()));
            YAxis yAxis = radarChart.getYAxis();
            // Five forced steps from zero, with the value labels themselves hidden.
            yAxis.setLabelCount(5, true);
            yAxis.setTextSize(15.0F);
            yAxis.setStartAtZero(true);
            yAxis.setDrawLabels(false);
            this.radarChart.setData(radarData);
        }
    }

    /**
     * Draws horizontal bars, one BarDataSet per series, with data rows placed at 1, 2 and so on;
     * the row labels run along the vertical category axis and the values along the horizontal one.
     */
    private class HorizontalBarChartHolder extends RecyclerView.ViewHolder {

        private HorizontalBarChart horizontalBarChart;
        private List<DataChart> items;
        private BarData barData;
        private FrameLayout container;

        public HorizontalBarChartHolder(View itemView) {
            super(itemView);
            this.horizontalBarChart = (HorizontalBarChart) itemView.findViewById(R.id.hor_bar);
            container = (FrameLayout) itemView.findViewById(R.id.hbar_ll);
            container.setVisibility(View.VISIBLE);
            this.horizontalBarChart.setNoDataText("暂无数据！");
            this.horizontalBarChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
        }

        public void bindData(List<DataChart> items) {
            this.items = items;
            this.horizontalBarChart.setDrawBarShadow(false);
            this.horizontalBarChart.setDrawValueAboveBar(true);
            this.horizontalBarChart.getDescription().setEnabled(false);
            // The value-count limit equals the row count, header included.
            this.horizontalBarChart.setMaxVisibleValueCount(this.items.size());
            this.horizontalBarChart.setPinchZoom(false);
            this.horizontalBarChart.setDragEnabled(false);
            this.horizontalBarChart.setDrawGridBackground(false);
            this.horizontalBarChart.setTouchEnabled(true);
            this.horizontalBarChart.setScaleEnabled(false);
            this.horizontalBarChart.setDoubleTapToZoomEnabled(false);
            this.horizontalBarChart.setScaleXEnabled(false);
            this.horizontalBarChart.setScaleYEnabled(false);
            // In a horizontal bar chart the XAxis is the category axis along the side, so these
            // settings style the row labels.
            XAxis xAxis = this.horizontalBarChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setCenterAxisLabels(false);
            xAxis.setAxisMinimum(0f);
            // One label per data row, not forced.
            xAxis.setLabelCount(items.size() - 1, false);
            xAxis.setAxisLineWidth(0f);
            xAxis.setAxisLineColor(Color.parseColor("#999999"));
            xAxis.setTextColor(Color.parseColor("#666666"));
            xAxis.setTextSize(8f);

            // Past 10 rows the chart grows with the row count, height = rows × dp_10 + dp_50; if
            // those resolve to 30 px and 150 px, 20 rows give 750 px. The new LayoutParams carry
            // no margins.
            if (this.items.size() > 10) {
                float dp10 = context.getResources().getDimension(R.dimen.dp_10);
                float dp50 = context.getResources().getDimension(R.dimen.dp_50);
                int height = (int) (this.items.size() * dp10 + dp50);
                this.horizontalBarChart.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            }

            YAxis yAxis;
            // In showList mode the right axis carries the values and the left one is hidden;
            // otherwise the reverse. configureXAxis binds every bar set to the right axis.
            if (ChartAdapter.this.showList != null) {
                horizontalBarChart.getAxisLeft().setEnabled(false);
                yAxis = this.horizontalBarChart.getAxisRight();
            } else {
                this.horizontalBarChart.getAxisRight().setEnabled(false);
                yAxis = this.horizontalBarChart.getAxisLeft();

            }
            yAxis.setDrawAxisLine(true);
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinimum(0f);
            if (ChartAdapter.this.showList != null) {
                yAxis.setSpaceTop(1f);
                // showList labels are whole numbers by casting, so 7.9 shows as "7".
                yAxis.setValueFormatter((value, axis) -> {
                    return "" + (int) value;
                });
            }
            // Data and labels are built only when at least one data row follows the header.
            if (this.items.size() >= 2) {
                this.configureXAxis(xAxis);
            }
            this.horizontalBarChart.setFitBars(true);

            Legend l = this.horizontalBarChart.getLegend();
            if (ChartAdapter.this.showList != null) {
                l.setEnabled(false);
            } else {
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setDrawInside(false);
                l.setMaxSizePercent(0.5f);
                l.setWordWrapEnabled(true);
                l.setYEntrySpace(1f);
                l.setFormSize(8F);
                l.setFormToTextSpace(4F);
                l.setYEntrySpace(6F);
            }
        }

        /**
         * Builds the category labels, the bar data and the marker: series names from the header,
         * one BarEntry per series per data row, the row labels, and in showList mode the value
         * range.
         */
        public void configureXAxis(XAxis xAxis) {
            LinkedList<BarEntry>[] lists = null;
            List<String> xHorNames = new LinkedList<>();
            String[] name = null;
            int COUNT = 1;
            // Bar position of the next data row: it starts at 1 and moves on only for rows that
            // gave at least one bar.
            int showDate = 1;
            Float min = null;
            Float max = null;
            for (int i = 0; i < this.items.size(); ++i) {
                if (i == 0) {
                    // This parse has no try, so the header's getZ_3() must be an integer for the
                    // build to go on.
                    COUNT = Integer.parseInt(this.items.get(i).getZ_3());
                    lists = new LinkedList[COUNT];
                    name = new String[COUNT];
                    for (int j = 0; j < COUNT; ++j) {
                        try {
                            this.items.get(i).getZ_1();
                            String axisY_Method = "getD_" + (j + 1);
                            // A getter that throws leaves that series' name null.
                            name[j] = (String) this.items.get(i).getClass().getMethod(axisY_Method).invoke(this.items.get(i));
                        } catch (Exception e) {

                        }
                    }
                } else {
                    int j = 0;
                    for (; j < COUNT; ++j) {
                        try {
                            String axisY_Method = "getD_" + (j + 1);
                            String temp = (String) this.items.get(i).getClass().getMethod(axisY_Method).invoke(this.items.get(i));
                            Float value = 0f;
                            if (!TextUtils.isEmpty(temp)) {
                                if (temp.contains("%")) {
                                    temp = temp.replace("%", "");
                                }
                                value = Float.parseFloat(temp);
                            }
                            if (lists[j] == null) {
                                lists[j] = new LinkedList<BarEntry>();
                            }
                            if (min == null || min > value) {
                                min = value;
                            }
                            if (max == null || max < value) {
                                max = value;
                            }
                            // The row label is added only once the first series' value has been
                            // read, so labels stay in step with bar positions.
                            if (j == 0)
                                xHorNames.add(this.items.get(i).getA_0());
                            lists[j].add(new BarEntry(showDate, value, name[j]));
                        } catch (Exception e) {
                            // The first failing column ends the row; later series get no bar for
                            // it.
                            break;
                        }
                    }
                    // a row that failed before its first value does not advance the position
                    if (j > 0) {
                        // showDate is the bar position; it starts at 1 for the first data
                        // row.
                        showDate = showDate + 1;
                    }
                }
            }
            // showList only: the right axis runs from 0 to max rounded up to a multiple of 5, with
            // six forced labels. Max 23.4 floors to 23 and rounds up to 25, giving 0, 5, …, 25;
            // max 20 stays 20, giving 0, 4, …, 20.
            if (min != null && max != null && ChartAdapter.this.showList != null) {
                horizontalBarChart.getAxisRight().setAxisMinimum(0f);
                int maxInt = (int) Math.floor(max);
                if (maxInt % 5 != 0) {
                    maxInt = maxInt + (5 - (maxInt % 5));
                }
                horizontalBarChart.getAxisRight().setAxisMaximum((float) maxInt);
                horizontalBarChart.getAxisRight().setLabelCount(6, true);
            }
            // A one-cell array so the lambda can change the counter; names are handed out by call
            // order, not by the position asked for.
            int[] index = new int[]{0};
            xAxis.setValueFormatter((value, axis) -> {
                int position = (int) value;
                // Position 0 is below the first bar and gets no label. Position 1 resets the
                // counter, so labels line up with bars only when a pass starts at 1 and asks for
                // positions in ascending order.
                if (position == 0) {
                    return "";
                }
                if (position == 1) {
                    index[0] = 0;
                }
                String temp = "";

                try {
                    temp = "" + xHorNames.get(index[0]);
                    // Names longer than 9 characters are cut to their first 9 plus "...", so a
                    // 12-character name shows 9 characters and the dots.
                    if (temp.length() > 9) {
                        temp = temp.substring(0, 9) + "...";
                    }
                } catch (Exception e) {

                }
                // The counter moves on even when the lookup failed and the label is empty.
                index[0] = index[0] + 1;
                return temp;
            });
            BarDataSet[] barSet = new BarDataSet[COUNT];
            ArrayList<IBarDataSet> barDatasList = new ArrayList<>();

            // Stops at the first series with no entries; COLORS_A[m] gives each series its own
            // colour.
            for (int m = 0; m < lists.length && lists[m] != null; m++) {
                barSet[m] = new BarDataSet(lists[m], name[m]);

                barSet[m].setColors(new int[]{COLORS_A[m]});

                barSet[m].setDrawValues(drawValues);
                // Every set uses the right axis, the one whose range is set in showList mode.
                barSet[m].setAxisDependency(YAxis.AxisDependency.RIGHT);
                barDatasList.add(barSet[m]);
            }
            barData = new BarData(barDatasList);
            barData.setValueTextSize(10f);
            // Up to 2 rows (one data row) passes 0.2 to setBarWidth(), and up to 4 rows passes 0.3. With
            // more rows setBarWidth() is not called here.
            if (items.size() <= 2) {
                barData.setBarWidth(0.2f);
            } else if (items.size() <= 4) {
                barData.setBarWidth(0.3f);
            }
            ListMarkerView markerView = new ListMarkerView(context, this.items);
            // Only this marker receives showList.
            markerView.setShowList(ChartAdapter.this.showList);
            markerView.setChartView(horizontalBarChart);
            horizontalBarChart.setMarker(markerView);
            this.horizontalBarChart.setData(barData);
        }
    }
}
