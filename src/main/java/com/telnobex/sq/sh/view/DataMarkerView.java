/*
 * A chart marker whose title is names[x] and whose value shows two prefixes from the entry's
 * String[] data. The first prefix is followed by the entry's y truncated to an int, and the second
 * by getD_2() of dataList row x + 1.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;

import java.util.List;

public class DataMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private TextView titleView;
    private TextView valueView;
    private List<String> names;
    private List<DataChart> dataList;

    public DataMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        titleView = (TextView) findViewById(R.id.tvContent);
        valueView = (TextView) findViewById(R.id.tvContent1);
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    /**
     * Rows are read one ahead of the highlight's x, so row 0 is never shown.
     */
    public void setyVals(List<DataChart> yVals) {
        this.dataList = yVals;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {

        try {

            int xIndex = (int) highlight.getX();

            // An x outside names falls back to the first name.
            if (xIndex < 0 || xIndex > names.size() - 1) {
                xIndex = 0;
            }

            titleView.setText(names.get(xIndex));

            String[] label = (String[]) e.getData();

            // For label {"Count ", "Rate "} and y = 12.7, this gives "Count 12 \nRate " followed
            // by the row's getD_2().
            String valueStr = label[0] + (int) e.getY() + " \n" + label[1] + dataList.get(xIndex + 1).getD_2();

            valueView.setText(valueStr);

        } catch (Exception e2) {
        }

        super.refreshContent(e, highlight);
    }

}
