// Stand-in for MPAndroidChart's PieChart: slices by share of the sum, with hole, centre text, values and labels; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends PieRadarChartBase<PieData> {

    private final RectF mCircleBox = new RectF();
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    private boolean mDrawHole = true;
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 105;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public MPPointF getCenterCircleBox() {
        return new MPPointF(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public float getRadius() {
        return mCircleBox.width() / 2f;
    }

    /** Each slice's angle in degrees, in the order of the entries. */
    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    /** Each slice's end angle from the start, in degrees. */
    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    /** In percent of the radius. */
    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Values are shown as percent of the sum. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        if (mRenderer instanceof PieChartRenderer) {
            ((PieChartRenderer) mRenderer).getPaintEntryLabels().setColor(color);
        }
    }

    /** @param size in dp */
    public void setEntryLabelTextSize(float size) {
        if (mRenderer instanceof PieChartRenderer) {
            ((PieChartRenderer) mRenderer).getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(size));
        }
    }

    private void calcAngles() {
        int count = mData.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = mData.getYValueSum();
        int k = 0;
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount() && k < count; j++, k++) {
                mDrawAngles[k] = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(j).getY()) / sum * 360f;
                mAbsoluteAngles[k] = (k == 0 ? 0f : mAbsoluteAngles[k - 1]) + mDrawAngles[k];
            }
        }
    }

    /** The pie fills the content, smaller when labels go beside it; slices, hole, centre text, then values. */
    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        calcAngles();
        boolean outside = false;
        for (IPieDataSet set : mData.getDataSets()) {
            outside |= set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                    || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        }
        float r = outside ? Math.min(content.height() / 2f * 0.8f, content.width() / 4f)
                : Math.min(content.width(), content.height()) / 2f * 0.95f;
        mCircleBox.set(content.centerX() - r, content.centerY() - r, content.centerX() + r, content.centerY() + r);
        mRenderer.drawData(canvas);
        if (mDrawHole) {
            // The translucent circle is drawn at any radius, with the hole painted over it
            // afterwards. MPAndroidChart draws that circle only when its radius is larger than the
            // hole's.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCircleBox.centerX(), mCircleBox.centerY(), r * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCircleBox.centerX(), mCircleBox.centerY(), r * mHoleRadiusPercent / 100f, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mCenterTextPaint.getFontSpacing();
            float y = mCircleBox.centerY() - lineHeight * (lines.length - 1) / 2f + Utils.calcTextHeight(mCenterTextPaint, "Q") / 2f;
            for (String line : lines) {
                canvas.drawText(line, mCircleBox.centerX(), y, mCenterTextPaint);
                y += lineHeight;
            }
        }
        mRenderer.drawValues(canvas);
    }

    /** The slice under the touch (its index as x), or null outside the pie. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mAbsoluteAngles.length == 0) {
            return null;
        }
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        if (Math.hypot(x - cx, y - cy) > getRadius()) {
            return null;
        }
        float angle = (getAngleForPoint(x, y, cx, cy) - mRotationAngle + 720f) % 360f;
        for (int k = 0; k < mAbsoluteAngles.length; k++) {
            if (mAbsoluteAngles[k] > angle) {
                return new Highlight(k, mData.getEntryForHighlight(new Highlight(k, 0f, 0, -1)).getY(), 0, -1);
            }
        }
        return null;
    }

    /** The middle of the selected slice's ring. */
    @Override
    protected float[] getMarkerPosition(Highlight h) {
        int k = Math.max(0, Math.min(mDrawAngles.length - 1, (int) h.getX()));
        double angle = Math.toRadians(mRotationAngle + (k == 0 ? 0f : mAbsoluteAngles[k - 1]) + mDrawAngles[k] / 2f);
        float r = getRadius();
        float dist = mDrawHole ? (r + r * mHoleRadiusPercent / 100f) / 2f : r * 0.7f;
        return new float[]{mCircleBox.centerX() + (float) Math.cos(angle) * dist, mCircleBox.centerY() + (float) Math.sin(angle) * dist};
    }
}
