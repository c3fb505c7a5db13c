// Stand-in for MPAndroidChart's ILineDataSet: how a line is drawn (curve mode, circles, dashes, highlight line).
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends ILineRadarDataSet<Entry> {

    LineDataSet.Mode getMode();

    float getCubicIntensity();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor(int index);

    boolean isDrawCircleHoleEnabled();

    DashPathEffect getDashPathEffect();

    boolean isVerticalHighlightIndicatorEnabled();
}
