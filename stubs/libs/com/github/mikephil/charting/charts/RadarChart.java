// Stand-in for MPAndroidChart's RadarChart: one spoke per entry index, a web, and each data set as a (filled) shape; a tap selects the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws the radar chart itself. drawChart sets the spoke count from the largest data set, scales
 * the y axis and fits the radius around the labels, then draws the web, shapes, labels, values and
 * highlight circles. The touch and marker lookups reuse the centre, radius and spoke count stored
 * by the last draw. Unlike MPAndroidChart's RadarChart, it is never turned by dragging.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private boolean mDrawWeb = true;
    private float mWebLineWidth = Utils.convertDpToPixel(1.5f);
    private float mInnerWebLineWidth = Utils.convertDpToPixel(0.75f);
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCx;
    private float mCy;
    private float mRadius;
    private int mSpokes;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setDrawWeb(boolean enabled) {
        mDrawWeb = enabled;
    }

    /** @param width in dp */
    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    /** @param width in dp */
    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = Utils.convertDpToPixel(width);
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    /** The pixel of value on spoke index. */
    private float[] point(int index, float value) {
        double angle = Math.toRadians(mRotationAngle + index * 360f / mSpokes);
        float range = mYAxis.mAxisMaximum - mYAxis.mAxisMinimum;
        float dist = range == 0f ? 0f : (value - mYAxis.mAxisMinimum) / range * mRadius;
        return new float[]{mCx + (float) Math.cos(angle) * dist, mCy + (float) Math.sin(angle) * dist};
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        mSpokes = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            mSpokes = Math.max(mSpokes, set.getEntryCount());
        }
        float[] mm = mData.getMinMax(null);
        mYAxis.calculate(mm[2], mm[3]);
        mPaint.setTextSize(mXAxis.getTextSize());
        String[] labels = new String[mSpokes];
        float labelWidth = 0f;
        for (int i = 0; i < mSpokes; i++) {
            labels[i] = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getValueFormatter().getFormattedValue(i, mXAxis) : "";
            labels[i] = labels[i] == null ? "" : labels[i];
            labelWidth = Math.max(labelWidth, mPaint.measureText(labels[i]));
        }
        float labelHeight = Utils.calcTextHeight(mPaint, "Q");
        float gap = Utils.convertDpToPixel(4f) + mXAxis.getXOffset();
        mCx = content.centerX();
        mCy = content.centerY();
        mRadius = Math.max(1f, Math.min(content.width() / 2f - labelWidth - gap, content.height() / 2f - labelHeight - gap));

        if (mDrawWeb) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(mWebColor);
            mLinePaint.setAlpha(mWebAlpha);
            mLinePaint.setStrokeWidth(mWebLineWidth);
            for (int i = 0; i < mSpokes; i++) {
                float[] p = point(i, mYAxis.mAxisMaximum);
                canvas.drawLine(mCx, mCy, p[0], p[1], mLinePaint);
            }
            mLinePaint.setColor(mWebColorInner);
            mLinePaint.setAlpha(mWebAlpha);
            mLinePaint.setStrokeWidth(mInnerWebLineWidth);
            for (int k = 0; k < mYAxis.mEntryCount; k++) {
                canvas.drawPath(polygon(null, mYAxis.mEntries[k]), mLinePaint);
            }
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        for (IRadarDataSet set : mData.getDataSets()) {
            Path shape = polygon(set, 0f);
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(shape, mPaint);
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(shape, mLinePaint);
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mSpokes; i++) {
            double angle = Math.toRadians(mRotationAngle + i * 360f / mSpokes);
            float x = mCx + (float) Math.cos(angle) * (mRadius + gap + labelWidth / 2f * (float) Math.abs(Math.cos(angle)));
            float y = mCy + (float) Math.sin(angle) * (mRadius + gap + labelHeight / 2f) + labelHeight / 2f;
            canvas.drawText(labels[i], x, y, mPaint);
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mPaint.setTextSize(mYAxis.getTextSize());
            mPaint.setColor(mYAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (int k = 0; k < mYAxis.mEntryCount; k++) {
                float[] p = point(0, mYAxis.mEntries[k]);
                canvas.drawText(mYAxis.getFormattedLabel(k), p[0] + mYAxis.getXOffset(), p[1], mPaint);
            }
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IRadarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || mData.getEntryCount() >= mMaxVisibleCount) {
                continue;
            }
            mPaint.setTextSize(set.getValueTextSize());
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = point(j, e.getY());
                mPaint.setColor(set.getValueTextColor(j));
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler), p[0], p[1] - Utils.convertDpToPixel(4f), mPaint);
            }
        }
        if (valuesToHighlight()) {
            for (Highlight h : mIndicesToHighlight) {
                IRadarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
                Entry e = mData.getEntryForHighlight(h);
                if (e != null && set instanceof RadarDataSet && ((RadarDataSet) set).isDrawHighlightCircleEnabled()) {
                    float[] p = point((int) h.getX(), e.getY());
                    mLinePaint.setColor(set.getHighLightColor());
                    // This draws one stroked 6 dp circle in the highlight colour. MPAndroidChart's
                    // RadarChart instead uses the data set's highlight circle settings (inner and
                    // outer radius, fill colour, stroke colour and width).
                    canvas.drawCircle(p[0], p[1], Utils.convertDpToPixel(6f), mLinePaint);
                }
            }
        }
    }

    /** The closed shape through a data set's values, or, for a null set, the web ring at value. */
    private Path polygon(IRadarDataSet set, float value) {
        Path path = new Path();
        int n = set == null ? mSpokes : set.getEntryCount();
        for (int j = 0; j < n; j++) {
            float[] p = point(j, set == null ? value : set.getEntryForIndex(j).getY());
            if (j == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }

    /** The spoke nearest the touch's angle (its index as x), and on it the data set whose point is nearest. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // mSpokes is only set by drawChart, so nothing can be selected until the chart has drawn
        // once.
        if (mData == null || mSpokes == 0) {
            return null;
        }
        float angle = (getAngleForPoint(x, y, mCx, mCy) - mRotationAngle + 720f) % 360f;
        int index = Math.round(angle / (360f / mSpokes)) % mSpokes;
        Highlight best = null;
        double bestDist = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IRadarDataSet set = mData.getDataSetByIndex(i);
            if (index >= set.getEntryCount()) {
                continue;
            }
            float value = set.getEntryForIndex(index).getY();
            float[] p = point(index, value);
            double dist = Math.hypot(p[0] - x, p[1] - y);
            if (dist < bestDist) {
                bestDist = dist;
                best = new Highlight(index, value, i, -1);
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return point((int) h.getX(), h.getY());
    }
}
