package com.telnobex.sq.sh.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.b_2;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.f.d;
import com.github.mikephil.charting.k.e;
import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.bean.respone.checking.DateSets;
import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * Marker that takes its title date from dateSets when that list is given, and from checkingData
 * otherwise.
 */
public class DateMarkerView extends com.github.mikephil.charting.c.h {

    private TextView titleView;
    private TextView valueView;
    private List<DateSets> dateSets;
    private List<CheckingData> checkingData;

    public DateMarkerView(Context context,List<DateSets> dateSets,List<CheckingData> checkingData) {

        super(context, R.layout.chart_view);

        titleView = (TextView) findViewById(R.id.tvContent);
        valueView = (TextView) findViewById(R.id.tvContent1);

        this.dateSets = dateSets;
        this.checkingData = checkingData;
    }



    @Override
    public b_2 getChartView() {
        return super.getChartView();
    }

    @Override
    public e a(float v, float v1) {
        return super.a(v, v1);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void a(o e, d highlight) {

        if(dateSets != null){

            try{

                // dateSets is indexed by the highlight's a() value, truncated to an int.
                titleView.setText(""+ dateSets.get((int) highlight.a()).getSdate());

                valueView.setText(e.i() + ": "+e.b());

            }catch (Exception ex){}

        }else if(checkingData != null){

            try{

                // checkingData is indexed by the entry's j() value instead.
                titleView.setText(checkingData.get((int)e.j()).getSdate());

                valueView.setText(e.i() + ": "+e.b());

            }catch (Exception ex){}

        }

        super.a(e,highlight);
    }

    @Override
    public e getOffset() {
        // Centres the marker over the point and places it above. For example, width 200 and height
        // 80 give (-100, -80).
        return new e(-(getWidth() / 2), -getHeight());
    }
}
