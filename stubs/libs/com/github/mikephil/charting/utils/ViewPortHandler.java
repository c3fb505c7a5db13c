// Stand-in for MPAndroidChart's ViewPortHandler: holds the chart's content area (no zoom or drag state).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    /** The area the data is drawn in, in pixels; the chart sets it on every draw. */
    public RectF getContentRect() {
        return mContentRect;
    }
}
