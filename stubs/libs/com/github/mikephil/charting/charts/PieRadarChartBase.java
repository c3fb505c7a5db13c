// Stand-in for MPAndroidChart's PieRadarChartBase: round charts, with the angle their first value starts at.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param angle degrees clockwise from 3 o'clock; 270 starts at the top */
    public void setRotationAngle(float angle) {
        mRotationAngle = (angle % 360f + 360f) % 360f;
        invalidate();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /** Kept only: the chart is not turned by dragging here. */
    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    /** The angle of (x, y) around the centre, clockwise from 3 o'clock, 0..360. */
    protected float getAngleForPoint(float x, float y, float cx, float cy) {
        double angle = Math.toDegrees(Math.atan2(y - cy, x - cx));
        return (float) ((angle + 360.0) % 360.0);
    }
}
