// Stand-in for MPAndroidChart's BarLineChartBase: charts with an x axis and left/right y axes, drawing grid, labels, bars and lines plainly (no zoom or drag).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    /**
     * The drag, scale, pinch-zoom, double-tap and highlight-per-drag flags are only stored here
     * and nothing in this class reads them, unlike MPAndroidChart, where they turn those touch
     * gestures on and off.
     */
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mDrawBarShadow = false;
    protected boolean mDrawValueAboveBar = true;
    protected boolean mHighlightFullBarEnabled = false;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** No zoom here: the whole range is always in view, so there is nothing to move. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // Only redraws, unlike MPAndroidChart, which animates the viewport to centre on the value
        // over the given duration.
        invalidate();
    }

    /** No zoom here: the chart always fits the screen. */
    public void fitScreen() {
        // Only redraws, unlike MPAndroidChart, which resets any zoom and pan.
        invalidate();
    }

    /** Horizontal bar charts run the x axis down the left side. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Whether the x range is widened by half a bar on each side so the outer bars show whole. */
    protected boolean isFitBars() {
        return false;
    }

    /** Bar width in x units, or 0 without bars. */
    protected float getBarWidth() {
        BarData bars = mData instanceof BarData ? (BarData) mData
                : mData instanceof CombinedData ? ((CombinedData) mData).getBarData() : null;
        return bars == null ? 0f : bars.getBarWidth();
    }

    /** The pixel of the value (x, y) on the given axis side. */
    protected float[] getPixel(float x, float y, YAxis.AxisDependency axis) {
        RectF c = mViewPortHandler.getContentRect();
        YAxis yAxis = getAxis(axis);
        float fx = (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
        float fy = (y - yAxis.mAxisMinimum) / (yAxis.mAxisMaximum - yAxis.mAxisMinimum);
        return isHorizontal() ? new float[]{c.left + fy * c.width(), c.top + fx * c.height()}
                : new float[]{c.left + fx * c.width(), c.bottom - fy * c.height()};
    }

    /** The y value at a pixel, the inverse of {@link #getPixel}. */
    protected float getValueAt(float px, float py, YAxis.AxisDependency axis) {
        RectF c = mViewPortHandler.getContentRect();
        YAxis yAxis = getAxis(axis);
        float f = isHorizontal() ? (px - c.left) / c.width() : (c.bottom - py) / c.height();
        return yAxis.mAxisMinimum + f * (yAxis.mAxisMaximum - yAxis.mAxisMinimum);
    }

    /** Ranges of the x axis and both y axes from the data; bars keep 0 in view. */
    protected void calcMinMax() {
        float[] all = mData.getMinMax(null);
        float half = isFitBars() ? getBarWidth() / 2f : 0f;
        mXAxis.calculate(all[0] - half, all[1] + half);
        float[] left = mData.getMinMax(YAxis.AxisDependency.LEFT);
        float[] right = mData.getMinMax(YAxis.AxisDependency.RIGHT);
        left = left == null ? right : left;
        right = right == null ? left : right;
        boolean bars = getBarWidth() > 0f;
        mAxisLeft.calculate(bars ? Math.min(0f, left[2]) : left[2], bars ? Math.max(0f, left[3]) : left[3]);
        mAxisRight.calculate(bars ? Math.min(0f, right[2]) : right[2], bars ? Math.max(0f, right[3]) : right[3]);
    }

    private String[] formatLabels(AxisBase axis) {
        String[] labels = new String[axis.mEntryCount];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = axis.getFormattedLabel(i);
            if (labels[i] == null) {
                labels[i] = "";
            }
        }
        if (axis instanceof YAxis && !((YAxis) axis).isDrawTopYLabelEntryEnabled() && labels.length > 0) {
            labels[labels.length - 1] = "";
        }
        return labels;
    }

    private float maxWidth(String[] labels) {
        float w = 0f;
        for (String label : labels) {
            w = Math.max(w, mPaint.measureText(label));
        }
        return w;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        calcMinMax();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mXAxis.getTextSize());
        String[] xLabels = formatLabels(mXAxis);
        mXAxis.mLabelWidth = (int) maxWidth(xLabels);
        mXAxis.mLabelHeight = Utils.calcTextHeight(mPaint, "Q");
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float xLabelsHeight = (float) (mXAxis.mLabelWidth * Math.abs(Math.sin(angle)) + mXAxis.mLabelHeight * Math.abs(Math.cos(angle)));
        mPaint.setTextSize(mAxisLeft.getTextSize());
        String[] leftLabels = formatLabels(mAxisLeft);
        float leftWidth = maxWidth(leftLabels);
        float leftHeight = Utils.calcTextHeight(mPaint, "Q");
        mPaint.setTextSize(mAxisRight.getTextSize());
        String[] rightLabels = formatLabels(mAxisRight);
        float rightWidth = maxWidth(rightLabels);
        float rightHeight = Utils.calcTextHeight(mPaint, "Q");

        float margin = Utils.convertDpToPixel(4f);
        if (isHorizontal()) {
            content.left += showsLabels(mXAxis) ? mXAxis.mLabelWidth + mXAxis.getXOffset() : margin;
            content.bottom -= showsLabels(mAxisLeft) ? leftHeight + mAxisLeft.getYOffset() * 2 : margin;
            content.top += showsLabels(mAxisRight) ? rightHeight + mAxisRight.getYOffset() * 2 : margin;
            content.right -= Math.max(margin, leftWidth / 2f);
        } else {
            content.left += showsLabels(mAxisLeft) ? leftWidth + mAxisLeft.getXOffset() : margin;
            content.right -= showsLabels(mAxisRight) ? rightWidth + mAxisRight.getXOffset() : margin;
            content.bottom -= showsLabels(mXAxis) ? xLabelsHeight + mXAxis.getYOffset() * 2 : margin;
            content.top += Math.max(margin, leftHeight);
        }

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        drawGrid(canvas, content);

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        drawHighlights(canvas, content);
        canvas.restoreToCount(save);
        if (mData.getEntryCount() < mMaxVisibleCount) {
            drawValues(canvas);
        }

        drawAxisLines(canvas, content);
        drawXLabels(canvas, content, xLabels, angle);
        drawYLabels(canvas, content, mAxisLeft, leftLabels, leftHeight);
        drawYLabels(canvas, content, mAxisRight, rightLabels, rightHeight);
        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(Color.BLACK);
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mLinePaint.setPathEffect(null);
            canvas.drawRect(content, mLinePaint);
        }
    }

    /** A line across the content at the value v of an axis: vertical for the x axis, else horizontal (swapped when horizontal). */
    private void drawLineAt(Canvas canvas, RectF content, boolean xAxis, float v, YAxis.AxisDependency side) {
        float[] p = xAxis ? getPixel(v, 0f, side) : getPixel(mXAxis.mAxisMinimum, v, side);
        if (xAxis != isHorizontal()) {
            canvas.drawLine(p[0], content.top, p[0], content.bottom, mLinePaint);
        } else {
            canvas.drawLine(content.left, p[1], content.right, p[1], mLinePaint);
        }
    }

    private void drawGrid(Canvas canvas, RectF content) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1f);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            mLinePaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                drawLineAt(canvas, content, true, mXAxis.mEntries[i], YAxis.AxisDependency.LEFT);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                mLinePaint.setPathEffect(axis.getGridDashPathEffect());
                for (int i = 0; i < axis.mEntryCount; i++) {
                    drawLineAt(canvas, content, false, axis.mEntries[i], axis.getAxisDependency());
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
                mLinePaint.setPathEffect(null);
                mLinePaint.setColor(axis.getZeroLineColor());
                mLinePaint.setStrokeWidth(axis.getZeroLineWidth());
                drawLineAt(canvas, content, false, 0f, axis.getAxisDependency());
                mLinePaint.setStrokeWidth(1f);
            }
        }
        mLinePaint.setPathEffect(null);
    }

    private void drawAxisLines(Canvas canvas, RectF content) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        boolean h = isHorizontal();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            mLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(content.left, content.bottom, h ? content.left : content.right, h ? content.top : content.bottom, mLinePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisLeft.getAxisLineColor());
            mLinePaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(content.left, content.bottom, h ? content.right : content.left, h ? content.bottom : content.top, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisRight.getAxisLineColor());
            mLinePaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            canvas.drawLine(h ? content.left : content.right, content.top, content.right, h ? content.top : content.bottom, mLinePaint);
        }
    }

    /** X labels at their (centred) positions below the content, or left of it when horizontal; rotated when asked. */
    private void drawXLabels(Canvas canvas, RectF content, String[] labels, double angle) {
        if (!showsLabels(mXAxis)) {
            return;
        }
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setColor(mXAxis.getTextColor());
        for (int i = 0; i < labels.length; i++) {
            float[] p = getPixel(mXAxis.mCenteredEntries[i], 0f, YAxis.AxisDependency.LEFT);
            if (labels[i].isEmpty()) {
                continue;
            }
            if (isHorizontal()) {
                if (p[1] < content.top - 1 || p[1] > content.bottom + 1) {
                    continue;
                }
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(labels[i], content.left - mXAxis.getXOffset(), p[1] + mXAxis.mLabelHeight / 2f, mPaint);
                continue;
            }
            if (p[0] < content.left - 1 || p[0] > content.right + 1) {
                continue;
            }
            float top = content.bottom + mXAxis.getYOffset();
            if (angle == 0) {
                float half = mPaint.measureText(labels[i]) / 2f;
                float x = Math.max(half, Math.min(getWidth() - half, p[0]));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels[i], x, top + mXAxis.mLabelHeight, mPaint);
            } else {
                int save = canvas.save();
                canvas.rotate((float) Math.toDegrees(angle), p[0], top);
                mPaint.setTextAlign(angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(labels[i], p[0], top + mXAxis.mLabelHeight / 2f, mPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /** Y labels beside the content (left or right), or below/above it when horizontal. */
    private void drawYLabels(Canvas canvas, RectF content, YAxis axis, String[] labels, float textHeight) {
        if (!showsLabels(axis)) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setColor(axis.getTextColor());
        for (int i = 0; i < labels.length; i++) {
            float[] p = getPixel(mXAxis.mAxisMinimum, axis.mEntries[i], axis.getAxisDependency());
            if (isHorizontal()) {
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels[i], p[0], left ? content.bottom + axis.getYOffset() + textHeight : content.top - axis.getYOffset(), mPaint);
            } else {
                mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(labels[i], left ? content.left - axis.getXOffset() : content.right + axis.getXOffset(), p[1] + textHeight / 2f, mPaint);
            }
        }
    }

    /** Bars first, then lines. */
    protected void drawData(Canvas canvas) {
        drawBars(canvas);
        drawLines(canvas);
    }

    /** The pixel rectangle of a bar of width w around x, from y1 to y2. */
    private RectF barRect(float x, float w, float y1, float y2, YAxis.AxisDependency axis) {
        float[] a = getPixel(x - w / 2f, y1, axis);
        float[] b = getPixel(x + w / 2f, y2, axis);
        RectF r = new RectF(a[0], a[1], b[0], b[1]);
        r.sort();
        return r;
    }

    /** Each bar from 0 to its value; a stacked bar's segments upward (positive) or downward (negative), in the set's colours. */
    protected void drawBars(Canvas canvas) {
        float w = getBarWidth();
        mPaint.setStyle(Paint.Style.FILL);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!(set instanceof IBarDataSet)) {
                continue;
            }
            IBarDataSet bars = (IBarDataSet) set;
            YAxis axis = getAxis(bars.getAxisDependency());
            for (int j = 0; j < bars.getEntryCount(); j++) {
                BarEntry e = bars.getEntryForIndex(j);
                if (mDrawBarShadow) {
                    mPaint.setColor(bars.getBarShadowColor());
                    canvas.drawRect(barRect(e.getX(), w, axis.mAxisMinimum, axis.mAxisMaximum, axis.getAxisDependency()), mPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mPaint.setColor(bars.getColor(j));
                    canvas.drawRect(barRect(e.getX(), w, 0f, e.getY(), axis.getAxisDependency()), mPaint);
                    continue;
                }
                float pos = 0f;
                float neg = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float from = vals[k] >= 0 ? pos : neg;
                    float to = from + vals[k];
                    if (vals[k] >= 0) {
                        pos = to;
                    } else {
                        neg = to;
                    }
                    mPaint.setColor(bars.getColor(k));
                    canvas.drawRect(barRect(e.getX(), w, from, to, axis.getAxisDependency()), mPaint);
                }
            }
        }
    }

    /** Each line through its points in x order (straight or curved), filled below when asked, with its circles. */
    protected void drawLines(Canvas canvas) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!(set instanceof ILineDataSet) || set.getEntryCount() == 0) {
                continue;
            }
            ILineDataSet line = (ILineDataSet) set;
            YAxis axis = getAxis(line.getAxisDependency());
            int n = line.getEntryCount();
            float[][] pts = new float[n][];
            for (int j = 0; j < n; j++) {
                Entry e = line.getEntryForIndex(j);
                pts[j] = getPixel(e.getX(), e.getY(), axis.getAxisDependency());
            }
            mPath.reset();
            mPath.moveTo(pts[0][0], pts[0][1]);
            float k = line.getCubicIntensity();
            for (int j = 1; j < n; j++) {
                float[] prev = pts[j - 1];
                float[] cur = pts[j];
                if (line.getMode() == LineDataSet.Mode.LINEAR) {
                    mPath.lineTo(cur[0], cur[1]);
                } else if (line.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float cx = (prev[0] + cur[0]) / 2f;
                    mPath.cubicTo(cx, prev[1], cx, cur[1], cur[0], cur[1]);
                } else {
                    float[] before = pts[Math.max(0, j - 2)];
                    float[] next = pts[Math.min(n - 1, j + 1)];
                    mPath.cubicTo(prev[0] + (cur[0] - before[0]) * k, prev[1] + (cur[1] - before[1]) * k,
                            cur[0] - (next[0] - prev[0]) * k, cur[1] - (next[1] - prev[1]) * k, cur[0], cur[1]);
                }
            }
            if (line.isDrawFilledEnabled()) {
                float base = getPixel(0f, Math.max(axis.mAxisMinimum, Math.min(axis.mAxisMaximum, 0f)), axis.getAxisDependency())[1];
                Path fill = new Path(mPath);
                fill.lineTo(pts[n - 1][0], base);
                fill.lineTo(pts[0][0], base);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line.getFillColor());
                mPaint.setAlpha(line.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(line.getColor());
            mLinePaint.setStrokeWidth(line.getLineWidth());
            mLinePaint.setPathEffect(line.getDashPathEffect());
            canvas.drawPath(mPath, mLinePaint);
            mLinePaint.setPathEffect(null);
            if (line.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (int j = 0; j < n; j++) {
                    mPaint.setColor(line.getCircleColor(j));
                    canvas.drawCircle(pts[j][0], pts[j][1], line.getCircleRadius(), mPaint);
                    if (line.isDrawCircleHoleEnabled()) {
                        // The hole is always white at half the circle radius, not the data set's
                        // own circle hole colour as in MPAndroidChart.
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(pts[j][0], pts[j][1], line.getCircleRadius() / 2f, mPaint);
                    }
                }
            }
        }
    }

    /** Each shown value's text above its point or bar (inside the bar's top unless above-bar, right of it when horizontal). */
    protected void drawValues(Canvas canvas) {
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        float offset = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(set.getValueTextSize());
            mPaint.setTextAlign(isHorizontal() ? Paint.Align.LEFT : Paint.Align.CENTER);
            float textHeight = Utils.calcTextHeight(mPaint, "8");
            IValueFormatter formatter = set.getValueFormatter();
            boolean bar = set instanceof IBarDataSet;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = getPixel(e.getX(), e.getY(), set.getAxisDependency());
                float x = p[0];
                float y = p[1] - offset;
                if (bar && isHorizontal()) {
                    x = p[0] + (mDrawValueAboveBar ? offset : -offset - mPaint.measureText(
                            formatter.getFormattedValue(e.getY(), e, i, mViewPortHandler)));
                    y = p[1] + textHeight / 2f;
                } else if (bar && !mDrawValueAboveBar) {
                    y = p[1] + offset + textHeight;
                } else if (set instanceof ILineDataSet && ((ILineDataSet) set).isDrawCirclesEnabled()) {
                    y -= ((ILineDataSet) set).getCircleRadius();
                }
                mPaint.setColor(set.getValueTextColor(j));
                canvas.drawText(formatter.getFormattedValue(e.getY(), e, i, mViewPortHandler), x, y, mPaint);
            }
        }
    }

    /** A selected line point gets a vertical line, a selected bar a translucent cover, in the set's highlight colour. */
    private void drawHighlights(Canvas canvas, RectF content) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            if (set instanceof IBarDataSet) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(((IBarDataSet) set).getHighLightColor());
                // The cover uses a fixed alpha of 120 rather than the set's own highlight alpha.
                // It spans the whole bar from 0 to the entry's total, whatever the stack index,
                // and mHighlightFullBarEnabled is never read. MPAndroidChart, by contrast, covers
                // only the selected segment of a stacked bar unless full-bar highlighting is on.
                mPaint.setAlpha(120);
                canvas.drawRect(barRect(e.getX(), getBarWidth(), 0f, e.getY(), set.getAxisDependency()), mPaint);
            } else if (set instanceof ILineDataSet && ((ILineDataSet) set).isVerticalHighlightIndicatorEnabled()) {
                mLinePaint.setStyle(Paint.Style.STROKE);
                // The width is a fixed 1dp rather than the set's highlight line width. Only the
                // vertical indicator is drawn: the horizontal one that MPAndroidChart can add for
                // line sets is never drawn here.
                mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                mLinePaint.setColor(((ILineDataSet) set).getHighLightColor());
                float[] p = getPixel(e.getX(), e.getY(), set.getAxisDependency());
                canvas.drawLine(p[0], content.top, p[0], content.bottom, mLinePaint);
            }
        }
    }

    /**
     * The entry nearest the touch along the x axis (then along y, between data sets); for a stacked
     * bar, the segment under the touch.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getEntryCount() == 0) {
            return null;
        }
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        Entry best = null;
        int bestSet = -1;
        float bestAlong = Float.MAX_VALUE;
        float bestAcross = Float.MAX_VALUE;
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = getPixel(e.getX(), e.getY(), set.getAxisDependency());
                float along = isHorizontal() ? Math.abs(p[1] - y) : Math.abs(p[0] - x);
                float across = isHorizontal() ? Math.abs(p[0] - x) : Math.abs(p[1] - y);
                if (along < bestAlong - 0.5f || (along <= bestAlong + 0.5f && across < bestAcross)) {
                    best = e;
                    bestSet = i;
                    bestAlong = along;
                    bestAcross = across;
                }
            }
        }
        int stackIndex = -1;
        if (best instanceof BarEntry && ((BarEntry) best).getYVals() != null) {
            float value = getValueAt(x, y, sets.get(bestSet).getAxisDependency());
            float[] vals = ((BarEntry) best).getYVals();
            float sum = 0f;
            stackIndex = vals.length - 1;
            for (int k = 0; k < vals.length; k++) {
                sum += vals[k];
                if (value <= sum) {
                    stackIndex = k;
                    break;
                }
            }
        }
        return best == null ? null : new Highlight(best.getX(), best.getY(), bestSet, stackIndex);
    }

    /** The point of the value, or the top of the selected segment of a stacked bar. */
    @Override
    protected float[] getMarkerPosition(Highlight h) {
        Entry e = mData.getEntryForHighlight(h);
        float y = e.getY();
        if (e instanceof BarEntry && ((BarEntry) e).getYVals() != null && h.getStackIndex() >= 0) {
            float[] vals = ((BarEntry) e).getYVals();
            y = 0f;
            for (int k = 0; k <= h.getStackIndex() && k < vals.length; k++) {
                y += vals[k];
            }
        }
        return getPixel(e.getX(), y, mData.getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());
    }
}
