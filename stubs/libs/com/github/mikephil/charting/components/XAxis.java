// Stand-in for MPAndroidChart's XAxis: the category axis, drawn along the bottom (on the left of a horizontal bar chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Widest label of the last draw, in pixels. */
    public int mLabelWidth = 1;
    public int mLabelHeight = 1;

    protected float mLabelRotationAngle = 0f;
    protected boolean mAvoidFirstLastClipping = false;
    protected XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public enum XAxisPosition {
        BOTTOM
    }

    public XAxis() {
        mYOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4f);
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    /** @param angle degrees, e.g. -45 slants the labels upward to the right */
    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    /** Kept only: unrotated labels are always kept inside the chart here. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }
}
