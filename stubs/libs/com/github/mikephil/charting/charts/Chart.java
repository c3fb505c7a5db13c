// Stand-in for MPAndroidChart's Chart: a view that keeps its data and settings, draws them plainly with a legend, and selects the tapped value for the listener and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected int mMaxVisibleCount = 100;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Ranges and labels are worked out at each draw from the data as it is then. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    /** Values are written on the chart only while it has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /**
     * The value is stored as given, without the clamping to the range 0 to 0.999 that
     * MPAndroidChart applies.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Room kept free around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
    }

    /** No animation engine: the chart is drawn complete at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** No animation engine: the chart is drawn complete at once. */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    /** Selects these values (none when null) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Selects h (or clears the selection when null) and tells the listener. */
    public void highlightValue(Highlight h) {
        // This one-argument form calls the listener whenever one is set, unlike MPAndroidChart,
        // where highlightValue(Highlight) passes false for calling the listener and leaves it
        // uncalled.
        Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
        mIndicesToHighlight = e == null ? null : new Highlight[]{h};
        if (mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** The value nearest the touched point, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker for h points to, in pixels. */
    protected abstract float[] getMarkerPosition(Highlight h);

    /** Draws axes, data and values into the content area. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** A tap selects the nearest value, and a second tap on it (or a tap beside the data) clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Only a finger lifted with ACTION_UP is acted on. There is no drag, fling, zoom or pinch
        // handling, unlike MPAndroidChart, which routes touches through its chart touch listener.
        // Every other event is still consumed by returning true.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean same = h != null && valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]);
            highlightValue(same ? null : h);
            performClick();
        }
        return true;
    }

    /**
     * Child views are not laid out here, unlike MPAndroidChart, whose Chart lays out each child
     * over the whole view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        content.set(getPaddingLeft() + mExtraLeft, getPaddingTop() + mExtraTop,
                getWidth() - getPaddingRight() - mExtraRight, getHeight() - getPaddingBottom() - mExtraBottom);
        drawLegend(canvas, content);
        drawChart(canvas, content);
        if (mMarker != null && mDrawMarkers && valuesToHighlight()) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = mData.getEntryForHighlight(h);
                if (e != null) {
                    float[] pos = getMarkerPosition(h);
                    mMarker.refreshContent(e, h);
                    mMarker.draw(canvas, pos[0], pos[1]);
                }
            }
        }
    }

    /** The legend's items: the custom ones, else one per pie slice, stacked-bar segment or data set. */
    protected List<LegendEntry> getLegendEntries() {
        if (mLegend.getCustom() != null) {
            return mLegend.getCustom();
        }
        List<LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set instanceof IPieDataSet) {
                for (int j = 0; j < set.getEntryCount(); j++) {
                    entries.add(new LegendEntry(((PieEntry) set.getEntryForIndex(j)).getLabel(), set.getColor(j)));
                }
            } else if (set instanceof IBarDataSet && ((IBarDataSet) set).isStacked()) {
                String[] labels = ((IBarDataSet) set).getStackLabels();
                int segments = ((IBarDataSet) set).getEntryForIndex(0).getYVals().length;
                for (int j = 0; j < segments && labels != null && labels.length > 0; j++) {
                    entries.add(new LegendEntry(labels[j % labels.length], set.getColor(j)));
                }
            } else {
                entries.add(new LegendEntry(set.getLabel(), set.getColor()));
            }
        }
        return entries;
    }

    /**
     * Lays the legend out at the top or bottom (in lines, wrapped when word wrap is on) or, when
     * vertical, in a column on the left or right; unless drawn inside, that room is taken from content.
     */
    protected void drawLegend(Canvas canvas, RectF content) {
        if (!mLegend.isEnabled()) {
            return;
        }
        List<LegendEntry> all = getLegendEntries();
        List<LegendEntry> entries = new ArrayList<>();
        for (LegendEntry e : all) {
            if (e.label != null && !e.label.isEmpty()) {
                entries.add(e);
            }
        }
        if (entries.isEmpty()) {
            return;
        }
        mPaint.setTextSize(mLegend.getTextSize());
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        float form = mLegend.getFormSize();
        float formToText = mLegend.getFormToTextSpace();
        float lineHeight = Math.max(form, Utils.calcTextHeight(mPaint, "Qg"));
        float lineSpace = lineHeight + Math.max(mLegend.getYEntrySpace(), Utils.convertDpToPixel(2f));
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float maxWidth = content.width() * (vertical ? mLegend.getMaxSizePercent() : 1f);
        List<List<LegendEntry>> lines = new ArrayList<>();
        List<Float> lineWidths = new ArrayList<>();
        List<LegendEntry> line = null;
        float lineWidth = 0f;
        for (LegendEntry e : entries) {
            float w = form + formToText + mPaint.measureText(e.label);
            boolean wrap = vertical || (mLegend.isWordWrapEnabled() && line != null && lineWidth + mLegend.getXEntrySpace() + w > maxWidth);
            if (line == null || wrap) {
                line = new ArrayList<>();
                lines.add(line);
                lineWidths.add(0f);
                lineWidth = -mLegend.getXEntrySpace();
            }
            line.add(e);
            lineWidth += mLegend.getXEntrySpace() + w;
            lineWidths.set(lines.size() - 1, lineWidth);
        }
        float blockWidth = 0f;
        for (float w : lineWidths) {
            blockWidth = Math.max(blockWidth, w);
        }
        float blockHeight = lines.size() * lineSpace;
        float y0;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            y0 = content.top + mLegend.getYOffset();
        } else {
            y0 = content.bottom - mLegend.getYOffset() - blockHeight;
        }
        Legend.LegendHorizontalAlignment align = mLegend.getHorizontalAlignment();
        if (!mLegend.isDrawInsideEnabled()) {
            if (vertical && align == Legend.LegendHorizontalAlignment.LEFT) {
                content.left += blockWidth + mLegend.getXOffset() * 2;
            } else if (vertical && align == Legend.LegendHorizontalAlignment.RIGHT) {
                content.right -= blockWidth + mLegend.getXOffset() * 2;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                content.top += blockHeight + mLegend.getYOffset() * 2;
            } else {
                content.bottom -= blockHeight + mLegend.getYOffset() * 2;
            }
        }
        for (int i = 0; i < lines.size(); i++) {
            float width = vertical ? blockWidth : lineWidths.get(i);
            float x;
            if (align == Legend.LegendHorizontalAlignment.LEFT) {
                x = getPaddingLeft() + mLegend.getXOffset();
            } else if (align == Legend.LegendHorizontalAlignment.RIGHT) {
                x = getWidth() - getPaddingRight() - mLegend.getXOffset() - width;
            } else {
                x = (getWidth() - width) / 2f;
            }
            float top = y0 + i * lineSpace;
            for (LegendEntry e : lines.get(i)) {
                mPaint.setColor(e.formColor);
                float cy = top + lineHeight / 2f;
                if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    mPaint.setStrokeWidth(Utils.convertDpToPixel(3f));
                    canvas.drawLine(x, cy, x + form, cy, mPaint);
                } else {
                    canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, mPaint);
                }
                x += form + formToText;
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(e.label, x, cy + Utils.calcTextHeight(mPaint, "Q") / 2f, mPaint);
                x += mPaint.measureText(e.label) + mLegend.getXEntrySpace();
            }
        }
    }
}
