package com.telnobex.sq.sh.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.b_2;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.k.e;
import com.telnobex.sq.sh.R;

/**
 * Marker whose titles come from a semicolon-separated list in titleList[0]; later items in
 * titleList are not read.
 */
public class ContentMarkerView extends com.github.mikephil.charting.c.h {

    private TextView titleView;
    private TextView valueView;
    private LinearLayout container;
    private String[] titleList;

    private boolean addMode = false;

    public ContentMarkerView(Context context,String[]titleList) {

        super(context, R.layout.chart_view);

        container = (LinearLayout)findViewById(R.id.ll_xy_content);
        // The background colour is given with an alpha byte first, so the marker is partly
        // transparent.
        container.setBackgroundColor(Color.parseColor("#662181d2"));

        titleView = (TextView) findViewById(R.id.tvContent);
        valueView = (TextView) findViewById(R.id.tvContent1);

        this.titleList = titleList;

    }

    public void setAdd(boolean addMode){
        this.addMode = addMode;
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
    public void a(o e, com.github.mikephil.charting.f.d highlight) {

        if(titleList != null){

            try{

                if(!addMode){
                    titleView.setText(""+ titleList[0].split(";")[(int) highlight.a()]);
                }else {
                    // In add mode, 0.7 is added before truncating, so 1.3 picks title 2 while 1.2
                    // still picks title 1.
                    titleView.setText(""+ titleList[0].split(";")[(int) (highlight.a() + 0.7)]);
                }

                valueView.setText(e.i() + ": "+e.b());

            }catch (Exception ex){}

        }

        super.a(e,highlight);
    }

    @Override
    public e getOffset() {
        // Centred horizontally over the point and placed entirely above it.
        return new e(-(getWidth() / 2), -getHeight());
    }
}
