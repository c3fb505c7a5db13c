// Stand-in for MPAndroidChart's ColorTemplate: the "no colour" marker value and the holo blue colour.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** A colour value that means "draw nothing"; compared against, never painted. */
    public static final int COLOR_NONE = 0x00112233;

    /** Android's holo blue (#33B5E5). */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
