/*
 * A chart marker that titles the highlighted entry with getA_0() of a dataList row and shows its
 * data and y value. It then reports getD_2() of the entry's row to an optional listener. Entry
 * data of the form "index<>text" picks the title row from the index and shows only the text.
 * Otherwise, both the row and the shown data come from the entry itself.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;

import java.util.List;

public class ListMarkerView extends MarkerView {


    /**
     * Registered through setShowList and called on every refresh, after both texts are set.
     */
    public interface ShowListListener {
        /**
         * Receives getD_2() of the dataList row at the entry's getX() index.
         */
        void showList(String position);
    }

    private TextView titleView;
    private TextView valueView;
    private List<DataChart> dataList;

    private ShowListListener showListener;

    public ListMarkerView(Context context, List<DataChart> dataList) {

        super(context, R.layout.chart_view);

        titleView = (TextView) findViewById(R.id.tvContent);
        valueView = (TextView) findViewById(R.id.tvContent1);
        this.dataList = dataList;
    }

    public void setShowList(ShowListListener listListener) {
        this.showListener = listListener;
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

        // Null entry data becomes "null", which has no "<>" and so takes the plain branch.
        String st = e.getData() + "";

        if (st.contains("<>")) {

            // Splits at the first "<>": "3.0<>Sales" gives the index "3.0", parsed to 3, and the
            // text "Sales".
            String data = st.substring(st.indexOf("<>") + 2);

            String index = st.substring(0, st.indexOf("<>"));

            titleView.setText(dataList.get((int) Float.parseFloat(index)).getA_0());
            valueView.setText(data + ": " + e.getY());

        } else {

            // Without the prefix, the title row is the entry's x truncated to an int.
            titleView.setText(dataList.get((int) e.getX()).getA_0());
            valueView.setText(e.getData() + ": " + e.getY());
        }


        if (showListener != null) {
            // This always uses the entry's getX() index, even when the title came from the "<>"
            // prefix.
            showListener.showList(dataList.get((int) e.getX()).getD_2());
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
