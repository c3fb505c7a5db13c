// Stand-in for MPAndroidChart's IBarDataSet: stacked segments' labels, the shadow and highlight colours of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** Whether the entries are stacked bars (the first entry has segments). */
    boolean isStacked();

    String[] getStackLabels();

    int getBarShadowColor();

    int getHighLightColor();
}
