/*
 * A chart marker whose title is getA_0() of the dataList row one past the highlight's x. Its value
 * line is the first row's getD_1() label followed by the entry's y.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;

import java.util.List;

public class SingleValueMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private TextView titleView;
    private TextView valueView;
    private List<DataChart> dataList;
    private String firstLabel;

    public SingleValueMarkerView(Context context, List<DataChart> dataList

    ) {

        super(context, R.layout.chart_view);

        titleView = (TextView) findViewById(R.id.tvContent);

        valueView = (TextView) findViewById(R.id.tvContent1);

        // Read only once here, so dataList must be non-empty, and later changes to row 0 do not
        // reach the marker.
        firstLabel = dataList.get(0).getD_1();

        this.dataList = dataList;
    }



    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        try {

            // x=0 reads row 1; a missing row leaves the title unchanged, while the value below is
            // still updated.
            titleView.setText(dataList.get((int)highlight.getX() + 1).getA_0());

        } catch (Exception e2) {
        }

        valueView.setText(firstLabel + ": " + e.getY());

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
