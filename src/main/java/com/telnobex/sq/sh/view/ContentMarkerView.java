/*
 * A chart marker that shows a title and a "data: y" line for the highlighted entry. Titles come
 * from the first string of titleList, split on ';' and indexed by the highlight's x value. setAdd
 * changes how that index is rounded.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.sh.R;

public class ContentMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private TextView titleView;
    private TextView valueView;
    private LinearLayout container;
    /**
     * Only element 0 is read; it holds all the titles, separated by ';'.
     */
    private String[] titleList;

    /**
     * When true, the index is (int)(x + 0.7), so x=2.3 gives 3 and x=2.2 gives 2.
     */
    private boolean addMode = false;

    public ContentMarkerView(Context context,String[]titleList) {

        super(context, R.layout.chart_view);

        container = (LinearLayout)findViewById(R.id.ll_xy_content);
        container.setBackgroundColor(Color.parseColor("#662181d2"));

        titleView = (TextView) findViewById(R.id.tvContent);
        valueView = (TextView) findViewById(R.id.tvContent1);

        this.titleList = titleList;

    }

    public void setAdd(boolean addMode){
        this.addMode = addMode;
    }

    @Override
    public Chart getChartView() {
        return super.getChartView();
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float v, float v1) {
        return super.getOffsetForDrawingAtPoint(v, v1);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {

        // With no titleList, both texts keep whatever they showed before.
        if(titleList != null){

            try{

                valueView.setText(e.getData() + ": "+e.getY());

                if(!addMode){
                    titleView.setText(""+ titleList[0].split(";")[(int) highlight.getX()]);
                }else {
                    titleView.setText(""+ titleList[0].split(";")[(int) (highlight.getX() + 0.7)]);
                }

            }catch (Exception ex){
                // Any failure, such as an index past the last title, blanks the title; by then the
                // value text has already been set.
                titleView.setText("");
            }

        }

        super.refreshContent(e,highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
