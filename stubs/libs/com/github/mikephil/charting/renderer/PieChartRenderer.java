// Stand-in for MPAndroidChart's PieChartRenderer: draws a pie's slices, and its values and entry labels in or beside them.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    protected Paint mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    /** Each slice as a wedge in its data set's colour, with a white gap between slices. */
    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        RectF box = mChart.getCircleBox();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float rotation = mChart.getRotationAngle();
        MPPointF center = mChart.getCenterCircleBox();
        mRenderPaint.setStyle(Paint.Style.FILL);
        int index = 0;
        for (IPieDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount() && index < drawAngles.length; j++, index++) {
                float start = rotation + (index == 0 ? 0f : absoluteAngles[index - 1]);
                mRenderPaint.setColor(set.getColor(j));
                c.drawArc(box, start, drawAngles[index], true, mRenderPaint);
            }
            float space = getSliceSpace(set);
            if (space > 0f && set.getEntryCount() > 1) {
                mRenderPaint.setColor(Color.WHITE);
                mRenderPaint.setStrokeWidth(space);
                for (int k = 0; k < index; k++) {
                    double angle = Math.toRadians(rotation + (k == 0 ? 0f : absoluteAngles[k - 1]));
                    c.drawLine(center.x, center.y, center.x + (float) Math.cos(angle) * box.width() / 2f,
                            center.y + (float) Math.sin(angle) * box.height() / 2f, mRenderPaint);
                }
            }
        }
    }

    /**
     * Values (as percent of the sum when the chart says so) and entry labels at the middle of each
     * slice's ring, or just outside the pie with a line to the slice for OUTSIDE_SLICE.
     */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float r = mChart.getRadius();
        float hole = mChart.isDrawHoleEnabled() ? r * mChart.getHoleRadius() / 100f : 0f;
        float sum = data.getYValueSum();
        int index = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IPieDataSet set = data.getDataSetByIndex(i);
            applyValueTextStyle(set);
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
            mValueLinePaint.setColor(set.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getValueLineWidth()));
            for (int j = 0; j < set.getEntryCount() && index < drawAngles.length; j++, index++) {
                PieEntry entry = set.getEntryForIndex(j);
                double angle = Math.toRadians(mChart.getRotationAngle()
                        + (index == 0 ? 0f : absoluteAngles[index - 1]) + drawAngles[index] / 2f);
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                boolean drawValue = set.isDrawValuesEnabled();
                boolean drawLabel = mChart.isDrawEntryLabelsEnabled() && entry.getLabel() != null;
                boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                        || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                float radius = outside ? r * 1.1f : (r + hole) / 2f;
                float x = center.x + cos * radius;
                float y = center.y + sin * radius;
                if (outside) {
                    c.drawLine(center.x + cos * r * 0.95f, center.y + sin * r * 0.95f, x, y, mValueLinePaint);
                    x += cos * Utils.convertDpToPixel(4f);
                    Paint.Align align = cos < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT;
                    mValuePaint.setTextAlign(align);
                    mEntryLabelsPaint.setTextAlign(align);
                } else {
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
                }
                float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? entry.getY() / sum * 100f : entry.getY();
                if (drawValue) {
                    drawValue(c, set.getValueFormatter(), value, entry, i, x, y, set.getValueTextColor(j));
                }
                if (drawLabel) {
                    drawEntryLabel(c, entry.getLabel(), x, drawValue ? y + lineHeight : y);
                }
            }
        }
    }
}
