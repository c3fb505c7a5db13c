// Stand-in for MPAndroidChart's IDataSet: what a chart reads from any data set (entries, colours, value text, axis side).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    /** The colour of entry index, the colours repeating. */
    int getColor(int index);

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    boolean isDrawIconsEnabled();

    MPPointF getIconsOffset();

    /** Never null: a plain number formatter when none was set. */
    IValueFormatter getValueFormatter();

    void setValueFormatter(IValueFormatter formatter);

    int getValueTextColor(int index);

    void setValueTextColor(int color);

    /** In pixels. */
    float getValueTextSize();

    /** @param size in dp */
    void setValueTextSize(float size);
}
