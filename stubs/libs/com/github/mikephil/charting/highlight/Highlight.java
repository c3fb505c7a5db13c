// Stand-in for MPAndroidChart's Highlight: which value is selected (x, data set, stack segment).
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final float mY;
    private final int mDataSetIndex;
    private final int mStackIndex;

    /**
     * @param x          the entry's x value (for pie and radar charts, the entry's index)
     * @param stackIndex the touched segment of a stacked bar, or -1
     */
    public Highlight(float x, float y, int dataSetIndex, int stackIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
        mStackIndex = stackIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public int getStackIndex() {
        return mStackIndex;
    }

    /** Same value: same x, data set and stack segment. */
    public boolean equalTo(Highlight h) {
        return h != null && mX == h.mX && mDataSetIndex == h.mDataSetIndex && mStackIndex == h.mStackIndex;
    }
}
