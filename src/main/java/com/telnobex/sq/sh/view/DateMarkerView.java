/*
 * A chart marker whose title is a date and whose value line reads "data: y". The date comes from
 * dateSets, indexed by the highlight's x, when that list is given; otherwise it comes from
 * checkingData, indexed by the entry's x. If both lists are null, the texts are left as they were.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.bean.respone.checking.DateSets;
import com.telnobex.sq.sh.R;

import java.util.List;

public class DateMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private TextView titleView;
    private TextView valueView;
    private List<DateSets> dateSets;
    private List<CheckingData> checkingData;

    /**
     * Either list may be null; a non-null dateSets always takes precedence over checkingData.
     */
    public DateMarkerView(Context context,List<DateSets> dateSets,List<CheckingData> checkingData) {

        super(context, R.layout.chart_view);

        titleView = (TextView) findViewById(R.id.tvContent);
        valueView = (TextView) findViewById(R.id.tvContent1);

        this.dateSets = dateSets;
        this.checkingData = checkingData;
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
    public void refreshContent(Entry e, Highlight highlight) {

        if(dateSets != null){

            try{

                // dateSets is indexed by the highlight's getX() value, truncated to an int.
                titleView.setText(""+ dateSets.get((int) highlight.getX()).getSdate());

                valueView.setText(e.getData() + ": "+e.getY());

            }catch (Exception ex){}

        }else if(checkingData != null){

            try{

                // checkingData is indexed by the entry's getX() value instead.
                titleView.setText(checkingData.get((int)e.getX()).getSdate());

                valueView.setText(e.getData() + ": "+e.getY());

            }catch (Exception ex){}

        }

        super.refreshContent(e,highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and places it wholly above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
