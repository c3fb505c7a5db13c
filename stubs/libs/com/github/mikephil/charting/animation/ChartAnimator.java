// Stand-in for MPAndroidChart's ChartAnimator: no animation engine, so both phases are always complete (1).
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
