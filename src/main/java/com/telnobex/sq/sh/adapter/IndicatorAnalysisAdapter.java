/*
 * Renders a fixed three-row RecyclerView for a report screen: row 0 shows indicator entries as a
 * grid or a list, row 1 plots a trend line chart, and row 2 lists category sub-items. Each row has
 * its own inner holder class, and positions beyond these fall back to an empty holder. The three
 * holders share one BaseParam object, which keeps the selected index, the grid/list choice and the
 * collapse flags, so the state survives rebinding and recycling. The constructor supplies the data
 * lists, and onBindViewHolder reads them again on every bind. The public hidden flags decide
 * whether a row is filled or blanked.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.NodeInfo;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.view.JAGridView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holder creation and binding are keyed only on position through getItemViewType, so the data list
 * sizes never affect the row count.
 */
public class IndicatorAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private AdapterView.OnItemClickListener itemClickListener;
    private View.OnClickListener headClickListener;
    private List<Data> indicatorData;
    private List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendData;
    private List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryData;
    private Context context;
    /**
     * Stays at 3 to match the three positions that getItemViewType maps. A larger value would add
     * rows that get the empty fallback holder.
     */
    private int itemCount = 3;
    /**
     * Passed to bindSubItems as summaryType, where "1" selects the summary label and any other
     * value selects the category label.
     */
    private String viewMode = "1";
    public boolean trendsHidden = false;
    public boolean indicatorsHidden = false;
    public boolean subItemsHidden = false;
    /**
     * Forwarded to CategoryListAdapter.setCount when row 2 binds. This is separate from
     * viewState.selectedIndex, which drives rows 0 and 1.
     */
    public int selectedPosition = 0;
    /**
     * Holds the most recently created row-2 holder, so outside code can reach it directly.
     */
    public SubItemViewHolder subItemHolder;
    /**
     * The same object is handed to every holder. A change made by one holder's click handler is
     * seen by the others on their next bind.
     */
    private BaseParam viewState;

    public interface OnIndicatorActionListener {
        void onViewClicked(View view);

        void onItemSelected(NodeInfo item);
    }

    OnIndicatorActionListener actionListener;

    public IndicatorAnalysisAdapter(Context context, AdapterView.OnItemClickListener itemClickListener,
                                    List<Data> indicators, List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trends,
                                    List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryList,
                                    View.OnClickListener listener, String viewMode,
                                    BaseParam viewState, OnIndicatorActionListener actionListener,int selectedPosition) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.indicatorData = indicators;
        this.trendData = trends;
        this.categoryData = categoryList;
        this.headClickListener = listener;
        this.viewMode = viewMode;
        this.selectedPosition = selectedPosition;
        this.viewState = viewState;
        this.actionListener = actionListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setViewMode(String viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 1, 2 and 3 come from getItemViewType for positions 0, 1 and 2. The trend
        // holder gets trendsHidden as it is at creation time.
        switch (viewType) {
            case 1:
                return new IndicatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_indicatorsanalysis,
                        parent, false), itemClickListener, viewState, actionListener);
            case 2:
                return new TrendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_trend, parent, false),
                        trendsHidden, viewState);
            case 3:
                // Assigned before returning, so the reference always points at the newest sub-item
                // holder that RecyclerView has created.
                subItemHolder = new SubItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ritem_subitemlist, parent, false), itemClickListener, headClickListener, viewState);
                return subItemHolder;
        }
        // Reached for view type -1 or any other unknown type, so an unexpected position still gets
        // a valid, blank holder.
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IndicatorViewHolder) {
            if (indicatorsHidden) {
                ((IndicatorViewHolder) holder).hideContent(indicatorsHidden);
            } else {
                ((IndicatorViewHolder) holder).bindIndicators(indicatorData);
            }
        }
        if (holder instanceof SubItemViewHolder) {
            if (subItemsHidden) {
                ((SubItemViewHolder) holder).hideContent(indicatorsHidden);
            } else {
                ((SubItemViewHolder) holder).bindSubItems(categoryData, viewMode, selectedPosition, headClickListener, "");
            }

        } else if (holder instanceof TrendViewHolder) {
            if (trendsHidden) {
                ((TrendViewHolder) holder).hideContent(indicatorsHidden);
            } else {
                Data indicator = null;
                // Guards the lookup so that an out-of-range selection binds the trend with a null
                // indicator. For example, selectedIndex -1 or 5 with 3 indicators leaves the
                // trend's main text empty. indicatorData must be non-null whenever viewState is.
                if (viewState != null && viewState.selectedIndex >= 0 &&
                        viewState.selectedIndex < indicatorData.size()) {
                    indicator = indicatorData.get(viewState.selectedIndex);
                }

                ((TrendViewHolder) holder).bindTrend(trendData, indicator);
            }
        } else if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).clear();
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Only a true argument is stored. Passing false leaves the flag as it is, so once set, trends
     * stay hidden for this adapter instance.
     */
    public void setTrendsHidden(boolean trendsHidden) {
        if (trendsHidden) {
            this.trendsHidden = trendsHidden;
        }
    }

    /**
     * Same one-way rule as setTrendsHidden: false is ignored and the current value is kept.
     */
    public void setIndicatorsHidden(boolean indicatorsHidden) {
        if (indicatorsHidden) {
            this.indicatorsHidden = indicatorsHidden;
        }
    }

    /**
     * Unlike the two setters above, this one stores both true and false.
     */
    public void setSubItemsHidden(boolean subItemsHidden) {
        this.subItemsHidden = subItemsHidden;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else if (position == 2) {
            return 3;
        }
        return -1;
    }

    /**
     * Shows the same indicator data two ways, as a three-column grid or as a list. An arrangement
     * toggle switches between them, and a head toggle collapses the current one to a single text
     * line.
     */
    public class IndicatorViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, AdapterView.OnItemClickListener {
        public JAGridView gridView;
        public ListView listView;
        public ImageView visibilityArrow;
        public View itemView;
        public ImageView  arrangementIcon;
        public AdapterView.OnItemClickListener itemClickListener;
        public IndicatorListAdapter listAdapter;
        public IndicatorAnalysisAdapter2 gridAdapter;
        public RelativeLayout headRoot;
        public RelativeLayout indicatorRoot;
        public RelativeLayout arrangementRoot;
        public TextView mainItemView;
        public List<Data> indicatorItems = new LinkedList<>();
        public List<NodeInfo> subIndicators = new LinkedList<>();
        OnIndicatorActionListener listener;
        public BaseParam viewState;

        public IndicatorViewHolder(View itemView, AdapterView.OnItemClickListener listener,
                                   BaseParam viewState, OnIndicatorActionListener oListener) {
            super(itemView);
            this.itemView = itemView;
            this.listener = oListener;
            this.itemClickListener = listener;
            gridView = this.itemView.findViewById(R.id.grdvIndicatorItems);
            arrangementIcon = this.itemView.findViewById(R.id.imgvChangeArrangement);
            visibilityArrow = this.itemView.findViewById(R.id.imgvSetVisible);
            indicatorRoot = (RelativeLayout) this.itemView.findViewById(R.id.rltIndicator);
            listView = this.itemView.findViewById(R.id.lstvIndicatorItems);
            arrangementRoot = this.itemView.findViewById(R.id.rltArrangementTypeRoot);
            listView.setOnItemClickListener(this);
            // The list starts hidden, so the grid is the initial presentation until bindIndicators
            // applies viewState.gridMode.
            listView.setVisibility(View.GONE);
            indicatorRoot.setOnClickListener(this);
            // Selected means the collapsed arrow throughout this holder. Binding and the click
            // handlers keep it selected exactly when the content is hidden.
            visibilityArrow.setSelected(true);
            arrangementRoot.setOnClickListener(this);
            // Grid cells are a third of the screen wide and keep the width/height ratio of the dimens
            int itemHeight = (int) itemView.getResources().getDimension(R.dimen.dp_101);
            int itemWidth = (int) itemView.getResources().getDimension(R.dimen.dp_125);
            // For example, if the two dimens resolve to 250 and 202 px, the ratio is about 1.238.
            // On a 1080-px-wide screen each cell is then 360 px wide and (int)(360 / 1.238) = 290
            // px tall.
            float ratio = (float) itemWidth / ((float) itemHeight);
            int columns = 3;
            int width = itemView.getResources().getDisplayMetrics().widthPixels / columns;
            int height = (int) (width / ratio);

            gridAdapter = new IndicatorAnalysisAdapter2(this.itemView.getContext(), indicatorItems, width, height);

            // The grid is exactly columns * width wide, so the remainder of the integer division
            // is spread evenly by centering. A 1081-px screen gives 1080 px of grid with 1 px left
            // over.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * columns, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.BELOW, R.id.rltIndicator);
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            gridView.setLayoutParams(param);
            gridView.setColumnWidth(width);
            gridView.setStretchMode(GridView.NO_STRETCH);
            gridView.setAdapter(gridAdapter);
            // Grid taps go straight to the outer listener passed to the adapter, while list taps
            // go to this holder's onItemClick.
            gridView.setOnItemClickListener(itemClickListener);
            headRoot = this.itemView.findViewById(R.id.rltHeadRoot);
            headRoot.setOnClickListener(this);

            listAdapter = new IndicatorListAdapter(this.itemView.getContext(), subIndicators, 0);
            listView.setAdapter(listAdapter);
            mainItemView = (TextView) this.itemView.findViewById(R.id.txtvMainItem);

            this.viewState = viewState;
        }

        /**
         * Clears and refills the same two list objects that were handed to the grid and list
         * adapters at construction, rather than replacing them.
         */
        public void bindIndicators(List<Data> indicators) {
            indicatorItems.clear();
            subIndicators.clear();

            for (int i = 0; i < indicators.size(); i++) {
                Data item = indicators.get(i);

                this.indicatorItems.add(item);
                String title = item.getKPIName();

                // Items with no KPI name still appear in the grid but get no list node. List
                // positions can therefore drift from data indices, which is why each node records
                // the original index i.
                if (title != null && !"".equals(title)) {
                    NodeInfo indicator = new NodeInfo();
                    indicator.setChild(false);
                    indicator.setNodeName(title);
                    String value = item.getKPIValue();

                    // A missing value shows as "0" in the list, while the collapsed main text
                    // below uses an empty string for the same case.
                    if (value == null) {
                        value = "0";
                    }

                    indicator.setNodeCode(value);
                    indicator.setKpiId(item.getKPIID());
                    indicator.setPosition(i);
                    // A non-empty sub-KPI becomes a child node that is attached to its parent and
                    // shares the parent's index and KPI id.
                    if (item.getSubKPIName() != null
                            && !"".equals(item.getSubKPIName())) {
                        NodeInfo subItem = new NodeInfo();
                        subItem.setChild(true);
                        subItem.setNodeName(item.getSubKPIName());
                        String subItemValue = item.getSubKPIValue();

                        if (subItemValue == null) {
                            subItemValue = "";
                        }

                        subItem.setNodeCode(subItemValue);
                        subItem.setPosition(i);
                        subItem.setKpiId(item.getKPIID());
                        indicator.setSubNode(subItem);
                    }

                    subIndicators.add(indicator);
                }

                // Only the first red-flagged item is auto-selected, and only while intB is still
                // negative. For example, flags 0,1,1 with intB -1 set intB and selectedIndex to 1,
                // and index 2 is ignored.
                if (item.getRedFlag() != 0 && viewState.intB < 0) {
                    viewState.intB = i;
                    viewState.selectedIndex = i;
                }

                // Runs after the red-flag step in the same iteration, so an item that has just
                // been auto-selected also sets the collapsed main text, shown as name, a space,
                // then value.
                if (viewState.selectedIndex == i) {
                    String name = item.getKPIName();
                    if (name == null) {
                        name = "";
                    }

                    String value = item.getKPIValue();
                    if (value == null) {
                        value = "";
                    }
                    mainItemView.setText(name + " " + value);
                }
            }


            // Grid mode highlights intB, the red-flag index, while list mode highlights
            // selectedIndex. The two can differ once the user picks a list entry.
            if (viewState.gridMode) {
                //show grid
                arrangementIcon.setSelected(false);
                listView.setVisibility(View.GONE);
                // The grid adapter is attached again after its selection changes, which makes the
                // grid rebuild its cells.
                gridAdapter.selectedPosition = viewState.intB;
                gridView.setAdapter(gridAdapter);
                visibilityArrow.setSelected(false);

                // The saved collapse flag is applied after the arrow is reset, so a collapsed grid
                // ends with the arrow selected and only the main text showing.
                if (viewState.indicatorCollapsed) {
                    gridView.setVisibility(View.GONE);
                    mainItemView.setVisibility(View.VISIBLE);
                    visibilityArrow.setSelected(true);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    mainItemView.setVisibility(View.GONE);
                }

            } else {
                //show list
                arrangementIcon.setSelected(true);
                gridView.setVisibility(View.GONE);
                listAdapter.selectedPosition = viewState.selectedIndex;
                listAdapter.notifyDataSetChanged();


                if (viewState.indicatorCollapsed) {
                    listView.setVisibility(View.GONE);
                    mainItemView.setVisibility(View.VISIBLE);
                    visibilityArrow.setSelected(true);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    mainItemView.setVisibility(View.GONE);
                    visibilityArrow.setSelected(false);
                }
            }
        }

        /**
         * The argument is not read. Each call hides the indicator header, grid and list, and
         * leaves the main text as it is.
         */
        public void hideContent(Boolean hidden) {
            indicatorRoot.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

        }

        /**
         * A head tap toggles collapse of whichever presentation is active. An arrangement tap
         * switches grid/list and always leaves the content expanded.
         */
        @Override
        public void onClick(View view) {
            if (R.id.rltHeadRoot == view.getId()) {
                if (viewState.gridMode) {
                    // Set to false first; the else branch overwrites it with true when the grid
                    // was visible and is being collapsed.
                    viewState.indicatorCollapsed = false;
                    if (gridView.getVisibility() != View.VISIBLE) {
                        gridView.setVisibility(View.VISIBLE);
                        mainItemView.setVisibility(View.GONE);
                        visibilityArrow.setSelected(false);
                        if (listener != null) {
                            // A null node tells the listener that the section expanded, without
                            // choosing a specific indicator.
                            listener.onItemSelected(null);
                        }
                    } else {
                        viewState.indicatorCollapsed = true;
                        mainItemView.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                        visibilityArrow.setSelected(true);
                    }
                } else {
                    if (listView.getVisibility() != View.VISIBLE) {
                        viewState.indicatorCollapsed = false;
                        listView.setVisibility(View.VISIBLE);
                        mainItemView.setVisibility(View.GONE);
                        visibilityArrow.setSelected(false);
                        if (listener != null) {
                            listener.onItemSelected(null);
                        }
                    } else {
                        viewState.indicatorCollapsed = true;
                        mainItemView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        visibilityArrow.setSelected(true);
                    }

                    // Runs whether the list was expanded or collapsed, so the highlight matches
                    // selectedIndex the next time the list is visible.
                    listAdapter.selectedPosition = viewState.selectedIndex;
                    listAdapter.notifyDataSetChanged();
                }

            } else if (R.id.rltArrangementTypeRoot == view.getId()) {
                viewState.indicatorCollapsed = false;
                // A selected arrangement icon means list mode, so an unselected icon means the
                // grid is active and the tap switches to the list.
                if (!arrangementIcon.isSelected()) {
                    arrangementIcon.setSelected(true);
                    viewState.gridMode = false;
                    listView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    listAdapter.selectedPosition = viewState.selectedIndex;
                    listAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemSelected(null);
                    }
                } else {
                    viewState.gridMode = true;
                    arrangementIcon.setSelected(false);
                    gridView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    gridAdapter.selectedPosition = viewState.intB;
                    gridAdapter.notifyDataSetChanged();
                }

                mainItemView.setVisibility(View.GONE);
                // Switching presentations changes the row height, and the request makes the
                // RecyclerView measure the row again.
                itemView.requestLayout();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Only taps on the list are handled here. The position indexes subIndicators, not the
            // raw data, so listeners should use the node's stored position to find the data item.
            if (R.id.lstvIndicatorItems == adapterView.getId()) {
                if (listener != null) {
                    NodeInfo item = subIndicators.get(position);
                    listener.onItemSelected(item);
                }
            }
        }
    }

    /**
     * Plots one point per trend entry and labels the first and last dates. A head tap collapses
     * the chart, and the choice is kept in viewState.trendCollapsed.
     */
    public class TrendViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, OnChartValueSelectedListener {

        public LineChart chart;
        public ImageView arrowImage;
        public TextView titleView;
        public TextView fromView;
        public TextView toView;
        public TextView mainItemView;
        public View itemView;
        public RelativeLayout chartRoot;
        public RelativeLayout trendHeadRoot;
        public BaseParam viewState;

        /**
         * initVisibility is not read. Visibility comes from viewState when bindTrend runs.
         */
        public TrendViewHolder(View itemView, boolean initVisibility, BaseParam viewState) {
            super(itemView);
            this.itemView = itemView;
            titleView = this.itemView.findViewById(R.id.txtvTitle);
            mainItemView = this.itemView.findViewById(R.id.txtvMainItem);
            fromView = this.itemView.findViewById(R.id.txtvFrom);
            toView = this.itemView.findViewById(R.id.txtvTo);
            arrowImage = this.itemView.findViewById(R.id.imgvSetVisible);
            // The arrow starts selected (collapsed) and stays that way until bindTrend receives
            // non-empty data.
            arrowImage.setSelected(true);
            trendHeadRoot = this.itemView.findViewById(R.id.rltTrendHeadRoot);
            chartRoot = this.itemView.findViewById(R.id.rltChartRoot);
            trendHeadRoot.setOnClickListener(this);
            mainItemView = this.itemView.findViewById(R.id.txtvMainItem);
            this.viewState = viewState;
            initChart();
        }


        /**
         * Sets up the chart once per holder. Data arrives later through setChartData, and
         * styleAxes adjusts the axes after each data load.
         */
        public void initChart() {
            chart = (LineChart) itemView.findViewById(R.id.spread_line_chart);
            chart.setOnChartValueSelectedListener(this);
            chart.getDescription().setEnabled(false);

            // enable touch gestures
            chart.setTouchEnabled(true);

            // set the drag decelartion between 0.0(no deceleration: no more scrolls) - 1.0(full deceleration)
            chart.setDragDecelerationFrictionCoef(0.9f);

            // enable dragging, disable scaling
            chart.setDragEnabled(true);
            chart.setScaleEnabled(false);

            // disable gridBackground
            chart.setDrawGridBackground(false);

            // disable highlighting mode
            chart.setHighlightPerDragEnabled(false);
            chart.setDrawMarkers(false);
            // A later setNoDataText call replaces this text, so only the second message appears
            // when there is no data.
            chart.setNoDataText(" 暂无数据 ");
            chart.setPinchZoom(true);
            chart.setBackgroundColor(Color.TRANSPARENT);

            // Extra padding around the plot in the order left, top, right, bottom.
            chart.setExtraOffsets(10f, 30f, 20f, 10f);
            chart.setNoDataText("未获取到数据！");

            Legend legend = chart.getLegend();
            legend.setForm(Legend.LegendForm.LINE);
            legend.setTextSize(11f);
            legend.setTextColor(Color.RED);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            // The legend is styled but then disabled, so none of the settings above are visible.
            legend.setEnabled(false);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum(0f);
            xAxis.setGranularity(1f);
            // Colour 0 is fully transparent. Labels are turned off here as well, and styleAxes
            // later sets an orange text colour.
            xAxis.setTextColor(0);
            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(false);


            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(false);


            // Both Y axes start at 0, so values below zero lie outside the drawn range.
            leftAxis.setAxisMinimum(0f);
            rightAxis.setAxisMinimum(0f);


        }

        public void hideContent(Boolean hidden) {
            trendHeadRoot.setVisibility(View.GONE);
            chartRoot.setVisibility(View.GONE);
        }

        /**
         * A null or empty list changes nothing, so the chart keeps its earlier data or its no-data
         * text, and the dates and collapse state stay as they were.
         */
        public void bindTrend(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> items,
                              Data indicatorItem) {
            if (items != null && items.size() > 0) {
                mainItemView.setText("");

                if (indicatorItem != null) {
                    String name = indicatorItem.getKPIName();
                    if (name == null) {
                        name = "";
                    }

                    String value = indicatorItem.getKPIValue();
                    if (value == null) {
                        value = "";
                    }

                    mainItemView.setText(name + " " + value);
                }


                com.telnobex.sq.bean.respone.commonreport.Trend.Data fromItem = items.get(0);
                com.telnobex.sq.bean.respone.commonreport.Trend.Data toItem = items.get(items.size() - 1);
                // Tries two getter spellings in turn, then falls back to an empty string, so a
                // date label is never null.
                String fromDate = fromItem.getSdate();

                if (fromDate == null) {
                    fromDate = fromItem.getSDate();
                    if (fromDate == null) {
                        fromDate = "";
                    }
                }

                fromView.setText(fromDate);
                String toDate = toItem.getSdate();

                if (toDate == null) {
                    toDate = toItem.getSDate();
                    if (toDate == null) {
                        toDate = "";
                    }
                }

                toView.setText(toDate);
                ArrayList<Entry> entries = new ArrayList<>();
                // The X value is the list index, not the date. Three entries become points at x =
                // 0, 1 and 2, which matches the axis minimum of 0 and granularity of 1.
                for (int i = 0; i < items.size(); i++) {
                    com.telnobex.sq.bean.respone.commonreport.Trend.Data item = items.get(i);
                    float value = 0;
                    try {
                        // A null value becomes the string "null", which fails to parse, so that
                        // point is plotted at 0 along with any other unparsable value.
                        value = Float.parseFloat(item.getDvalue() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    entries.add(new Entry(i, value));
                }

                // Data is set before the axes are restyled, and both happen before the collapse
                // state is applied.
                setChartData(entries);
                styleAxes();

                arrowImage.setSelected(false);

                // The main text is made visible only in the collapsed case. When expanded, its
                // visibility is left as it was.
                if (viewState.trendCollapsed) {
                    chartRoot.setVisibility(View.GONE);
                    arrowImage.setSelected(true);
                    mainItemView.setVisibility(View.VISIBLE);
                } else {
                    chartRoot.setVisibility(View.VISIBLE);
                }

            }
        }

        /**
         * Y-axis labels are made transparent, so only the curve shows vertical scale. X-axis text
         * turns orange, though its labels stay disabled by initChart.
         */
        public void styleAxes() {
            XAxis xAxis = chart.getXAxis();
            xAxis.setTextSize(11f);
            xAxis.setTextColor(itemView.getResources().getColor(R.color.orange_trend_bk));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);


            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setTextColor(Color.TRANSPARENT);
            leftAxis.setDrawGridLines(false);
            leftAxis.setGranularityEnabled(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setTextColor(Color.TRANSPARENT);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawZeroLine(false);
            rightAxis.setGranularityEnabled(false);
        }


        /**
         * sets the passed data to the chart
         *
         * @param values
         */
        private void setChartData(ArrayList<Entry> values) {
            LineDataSet set = new LineDataSet(values, "变化趋势");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(itemView.getResources().getColor(R.color.orange_trend_bk));
            // Colour 0 is transparent, so point circles, the highlight line and value labels
            // (below) take up space but are not visible.
            set.setCircleColor(0);
            set.setLineWidth(2f);
            set.setCircleRadius(3f);
            // The fill under the curve uses alpha 65 out of 255, which makes the red fill mostly
            // see-through.
            set.setFillAlpha(65);
            set.setFillColor(Color.RED);
            set.setHighLightColor(0);
            set.setDrawCircleHole(false);
            set.setDrawFilled(true);
            set.setFormLineWidth(1f);
            set.setFormSize(15f);

            // Cubic Bezier mode draws a smoothed curve, so between points the line can overshoot
            // the actual values.
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);


            LineData lineData = new LineData(set);
            lineData.setValueTextColor(0);
            lineData.setValueTextSize(9f);


            chart.setData(lineData);
        }

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // Scrolls the chart over 500 ms so the tapped point is centred, using the axis that
            // the point's data set depends on.
            chart.centerViewToAnimated(e.getX(), e.getY(), chart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500L);
        }

        @Override
        public void onNothingSelected() {

        }

        /**
         * Toggles only the chart area and saves the result in trendCollapsed, so the next
         * bindTrend restores it. The main text is not changed here.
         */
        @Override
        public void onClick(View view) {
            if (R.id.rltTrendHeadRoot == view.getId()) {
                if (chartRoot.getVisibility() != View.VISIBLE) {
                    chartRoot.setVisibility(View.VISIBLE);
                    arrowImage.setSelected(false);
                    viewState.trendCollapsed = false;
                } else {
                    chartRoot.setVisibility(View.GONE);
                    arrowImage.setSelected(true);
                    viewState.trendCollapsed = true;
                }
            }
        }

    }

    /**
     * Lists category rows under a head that toggles the list. A summary text view passes taps to
     * the outer click listener.
     */
    public class SubItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AbsListView.OnScrollListener {
        private final LinearLayout.LayoutParams expandedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        private final LinearLayout.LayoutParams collapsedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        public ListView subItemList;
        public ImageView arrowImage;
        public TextView titleView;
        public TextView summaryView;
        public CategoryListAdapter subItemAdapter;
        public List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> subItems;
        public View itemView;
        public RelativeLayout headRoot;
        public RelativeLayout subItemHeadRoot;

        AdapterView.OnItemClickListener itemClickListener;
        private Handler handler = new Handler();

        public SubItemViewHolder(View itemView,
                                 AdapterView.OnItemClickListener itemClickListener, View.OnClickListener listener, BaseParam param) {
            super(itemView);
            this.itemView = itemView;
            this.itemClickListener = itemClickListener;
            subItems = new LinkedList<>();
            subItemList = this.itemView.findViewById(R.id.lstvSubItem);
            arrowImage = this.itemView.findViewById(R.id.imgvSetVisible);
            subItemHeadRoot = (RelativeLayout) this.itemView.findViewById(R.id.rltSubItemHeadRoot);
            arrowImage.setSelected(false);
            titleView = this.itemView.findViewById(R.id.txtvTitle);
            summaryView = this.itemView.findViewById(R.id.txtvSubItemSummary);
            // Summary taps go to the listener passed in, while head taps are handled by this
            // holder's onClick.
            summaryView.setOnClickListener(listener);
            headRoot = this.itemView.findViewById(R.id.rltHeadRoot);
            headRoot.setOnClickListener(this);
            this.viewState = param;
        }

        /**
         * The same shared state object the other holders receive.
         */
        BaseParam viewState;

        public void hideContent(Boolean hidden) {
            subItemHeadRoot.setVisibility(View.GONE);
            subItemList.setVisibility(View.GONE);
        }

        /**
         * Re-shows the head and list if hideContent hid them before. categoryData must be
         * non-null, and its items are copied into this holder's own list.
         */
        public void bindSubItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryData, String summaryType, int selectedPosition,
                                 View.OnClickListener listener, String extraInfo) {
            if (subItemHeadRoot.getVisibility() != View.VISIBLE) {
                subItemHeadRoot.setVisibility(View.VISIBLE);
                subItemList.setVisibility(View.VISIBLE);
                arrowImage.setSelected(false);
            }
            subItems.clear();

            for (int i = 0; i < categoryData.size(); i++) {
                subItems.add(categoryData.get(i));
            }

            // A summaryType of "1" shows the summary label, and any other value, including null,
            // shows the category label.
            if ("1".equals(summaryType)) {
                summaryView.setText("汇总");
            } else {
                summaryView.setText("分类");
            }

            // A new adapter is built on every bind, with selectedPosition passed through setCount,
            // so nothing from the previous adapter carries over.
            subItemAdapter = new CategoryListAdapter(itemView.getContext(), subItems, listener, extraInfo);
            subItemAdapter.setCount(selectedPosition);
            subItemList.setAdapter(subItemAdapter);

        }

        /**
         * Expanding notifies the outer adapter's actionListener with this row's view, while
         * collapsing makes no callback. The state lives only in the list's visibility, not in
         * viewState.
         */
        @Override
        public void onClick(View view) {
            if (R.id.rltHeadRoot == view.getId()) {
                if (subItemList.getVisibility() != View.VISIBLE) {
                    subItemList.setVisibility(View.VISIBLE);
                    arrowImage.setSelected(false);
                    if (actionListener != null) {
                        actionListener.onViewClicked(itemView);
                    }


                } else {
                    subItemList.setVisibility(View.GONE);
                    arrowImage.setSelected(true);

                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        /**
         * Logs the last visible position, the visible count and the list's coordinates at error
         * level on every scroll callback.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            Log.e("onScroll", "lastView : " + view.getLastVisiblePosition() + "  mVisibleItemCount : " + visibleItemCount + " absListView" + view.getX() + " , " + view.getY());
        }

    }
}
