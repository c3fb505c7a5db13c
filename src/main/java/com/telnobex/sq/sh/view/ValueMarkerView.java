/*
 * A chart marker for entries that carry a float[] of values. The title is getA_0() of the dataList
 * row at the entry's x. The value line pairs the label and number at the highlight's stack index.
 * The labels are read once, through reflection, from getD_1, getD_2 and so on of the first row.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;

import java.lang.reflect.Method;
import java.util.List;

public class ValueMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private String[] labels;
    private TextView titleView;
    private TextView valueView;
    private List<DataChart> dataList;

    public ValueMarkerView(Context context,List<DataChart> dataList

    ) {

        super(context, R.layout.chart_view);

        // Holds at most 10 labels. Collection stops at the first missing getter, or when all 10
        // slots are filled.
        labels = new String[10];

        titleView = (TextView) findViewById(R.id.tvContent);

        valueView = (TextView) findViewById(R.id.tvContent1);

        for (int i = 0; i < labels.length; i++) {

            try {
                // Needs a public no-argument getter that returns a String; a missing getter or any
                // other return type ends the collection.
                Method method = dataList.get(0).getClass()
                        .getMethod("getD_" + (i + 1));

                labels[i] = (String) method.invoke(dataList.get(0));

            } catch (Exception e) {
                break;
            }

        }

        this.dataList = dataList;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {


        float[] nums = (float[]) e.getData();

        int dataSetIndex = highlight.getStackIndex();

        titleView.setText(dataList.get((int)e.getX()).getA_0());

        try {

            // An empty slot falls back to the first label and value; an index outside the arrays
            // throws and leaves the value text unchanged.
            if (labels[dataSetIndex] == null)
                dataSetIndex = 0;

            valueView.setText(labels[dataSetIndex] + ": " + nums[dataSetIndex]);

        } catch (Exception ex) {
        }

        super.refreshContent(e, highlight);
    }
}
