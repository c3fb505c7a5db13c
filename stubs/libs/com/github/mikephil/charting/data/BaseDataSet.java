// Stand-in for MPAndroidChart's BaseDataSet: a data set's label, colours, axis side and value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    private String mLabel;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected IValueFormatter mValueFormatter;
    protected float mValueTextSize = Utils.convertDpToPixel(10f);
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected MPPointF mIconsOffset = new MPPointF();
    protected float mFormSize = Float.NaN;
    protected float mFormLineWidth = Float.NaN;

    public BaseDataSet(String label) {
        mLabel = label;
        mColors.add(ColorTemplate.getHoloBlue());
        mValueColors.add(Color.BLACK);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        resetColors();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColors(int... colors) {
        resetColors();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    public void resetColors() {
        // This swaps in a new list; MPAndroidChart clears the current list in place, so there a
        // list passed to setColors(List) would be emptied.
        mColors = new ArrayList<>();
    }

    @Override
    public int getColor() {
        // An empty colour list gives holo blue here; MPAndroidChart reads the first colour and
        // throws on an empty list.
        return mColors.isEmpty() ? ColorTemplate.getHoloBlue() : mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        // An empty list gives holo blue here, where MPAndroidChart's modulo by the size zero
        // throws.
        return mColors.isEmpty() ? ColorTemplate.getHoloBlue() : mColors.get(index % mColors.size());
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return mDrawIcons;
    }

    @Override
    public MPPointF getIconsOffset() {
        return mIconsOffset;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : new DefaultValueFormatter(1);
    }

    @Override
    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    @Override
    public int getValueTextColor(int index) {
        return mValueColors.get(index % mValueColors.size());
    }

    @Override
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** @param formSize legend swatch size in dp, kept for this data set */
    public void setFormSize(float formSize) {
        mFormSize = formSize;
    }

    /** @param formLineWidth legend line width in dp, kept for this data set */
    public void setFormLineWidth(float formLineWidth) {
        mFormLineWidth = formLineWidth;
    }
}
