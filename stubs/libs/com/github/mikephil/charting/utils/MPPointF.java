// Stand-in for MPAndroidChart's MPPointF: a point in pixels, with the pooled-instance calls as plain copies.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(MPPointF copy) {
        return new MPPointF(copy.x, copy.y);
    }

    /** No pool here: a released point is simply left to the garbage collector. */
    public static void recycleInstance(MPPointF instance) {
    }
}
