/*
 * Draws the pie chart's values and entry labels with its own placement for outside labels. Each
 * entry's mid-slice angle comes from the chart's angle arrays, rotation and animation phases.
 * Inside text goes at labelRadiusOffset. Outside text gets a two-part leader line that ends in a
 * fixed column just beyond the circle on the left or right. On each side, a label is pushed away
 * vertically from the previous label drawn there, so the order of entries affects where labels
 * land. Each entry's icon is drawn after its text.
 */
package com.telnobex.sq.sh.designview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Only drawValues is overridden; everything else is drawn by PieChartRenderer.
 */
public class PieLabelRenderer extends PieChartRenderer{

    /**
     * Only the measured height of this string is used, so changing it changes the spacing between
     * outside labels.
     */
    String percentText = "2.0%";

    public PieLabelRenderer(PieChart buttonBarPieChart, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(buttonBarPieChart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas canvas) {
        Rect rect = new Rect();
        // heightK is the pixel height of the sample text "2.0%" measured with the getPaintEntryLabels() paint. It is
        // the minimum vertical gap used when spacing outside labels.
        getPaintEntryLabels().getTextBounds(percentText,0,percentText.length(),rect);
        int heightK = rect.height() ;

        MPPointF centerCircleBox = mChart.getCenterCircleBox();

        float r = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        // drawAngles holds each slice's sweep and absoluteAngles the running end angle of each
        // slice, both in degrees and both indexed by entryIndex.
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // getHoleRadius is a percentage, so 50 becomes 0.5.
        float holeRadiusPercent = mChart.getHoleRadius() / 100.0F;
        // The default label inset is 0.36 of r. When mChart.isDrawHoleEnabled() holds, the inset is half the ring width
        // instead.
        float labelRadiusOffset = r / 10.0F * 3.6F;

        if(mChart.isDrawHoleEnabled()) {
            labelRadiusOffset = (r - r * holeRadiusPercent) / 2.0F;
        }

        // This turns the inset into a radius from the centre. For example, r=100 with a 50% hole
        // gives 100 - 25 = 75; without the mChart.isDrawHoleEnabled() branch it gives 64.
        labelRadiusOffset = r - labelRadiusOffset;

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();
        float yValueSum = data.getYValueSum();
        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();

        // Matched by canvas.restore() after all sets are drawn.
        canvas.save();
        // 5dp in pixels, used as the horizontal gap between the end of a leader line and the start
        // of its text.
        float labelLineVerticalSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(5.0F);

        // Counts entries across all data sets, because the chart's angle arrays are indexed
        // chart-wide rather than per set.
        int entryIndex = 0;
        for(int i = 0; i < dataSets.size(); ++i) {
            IPieDataSet set = dataSets.get(i);
            boolean drawValues = set.isDrawValuesEnabled();
            // A set with both values and entry labels switched off is skipped as a whole.
            if(drawValues || drawEntryLabels) {
                PieDataSet.ValuePosition xVal = set.getXValuePosition();
                PieDataSet.ValuePosition yValuePosition = set.getYValuePosition();

                // Must run before lineHeight is measured, since it sets mValuePaint's text size
                // and typeface for this set.
                this.applyValueTextStyle(set);
                // The vertical step between a value and the entry label drawn beneath it; a lone
                // text is moved down by half of it instead.
                float lineHeight = com.github.mikephil.charting.utils.Utils.calcTextHeight(this.mValuePaint, "Q") + com.github.mikephil.charting.utils.Utils.convertDpToPixel(4.0F);

                IValueFormatter formatter = set.getValueFormatter();
                int angleIndex = set.getEntryCount();

                this.mValueLinePaint.setColor(set.getValueLineColor());
                this.mValueLinePaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(set.getValueLineWidth()));

                float sliceSpace = this.getSliceSpace(set);
                // Each MPPointF obtained in this method is passed to MPPointF.recycleInstance once drawing is done, so keep
                // those calls paired.
                MPPointF iconsOffset = MPPointF.getInstance(set.getIconsOffset());
                // Icon offsets are given in dp and are converted to pixels here.
                iconsOffset.x = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.y);

                // last label y on each side, used to keep neighbouring outside labels apart
                float LastTopY = 0;
                float LastBottomY = 0;

                for(int j = 0; j < angleIndex; ++j) {
                    PieEntry entry = set.getEntryForIndex(j);
                    float sliceAngle = drawAngles[entryIndex];
                    // Turns the pixel gap between slices into degrees at labelRadiusOffset, as arc
                    // length divided by radius; 0.017453292F is the degree-to-radian factor also
                    // used with Math.cos and Math.sin below.
                    float sliceSpaceMiddleAngle = sliceSpace / (labelRadiusOffset * 0.017453292F);
                    // Mid-slice angle in degrees: the previous entry's end angle plus half of the
                    // slice after half the gap angle is taken off, scaled by the animation phases
                    // and offset by the chart rotation. For example, rotation 270, previous
                    // absolute angle 90, slice 60, no gap and phases of 1 give 270 + (90 + 30) =
                    // 390.
                    float angle = rotationAngle +
                            ((entryIndex == 0?0.0F:absoluteAngles[entryIndex - 1] * phaseX) + (sliceAngle - sliceSpaceMiddleAngle / 2.0F) / 2.0F) * phaseY;
                    // When mChart.isUsePercentValuesEnabled() holds, the value is shown as a share of yValueSum. For example,
                    // 25 of 200 gives 12.5.
                    float value = mChart.isUsePercentValuesEnabled()?entry.getY() / yValueSum * 100.0F:entry.getY();

                    // Unit direction of the slice's middle, reused for leader lines, inside text
                    // and icons.
                    float sliceXBase = (float)Math.cos(angle * 0.017453292F);
                    float sliceYBase = (float)Math.sin(angle * 0.017453292F);
                    // Entry labels follow the set's x value position and values follow its y value
                    // position, so one entry can have text both outside and inside.
                    boolean drawXOutside = drawEntryLabels && xVal == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean drawYOutside = drawValues && yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean drawXInside = drawEntryLabels && xVal == PieDataSet.ValuePosition.INSIDE_SLICE;
                    boolean drawYInside = drawValues && yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                    float x;
                    float y;
                    if(drawXOutside || drawYOutside) {
                        float valueLineLength1 = set.getValueLinePart1Length();
                        float valueLineLength2 = set.getValueLinePart2Length();
                        // Converted from a percentage to a fraction.
                        float valueLinePart1OffsetPercentage = set.getValueLinePart1OffsetPercentage() / 100.0F;
                        float pt2Radius;
                        // Leader lines start part way across the ring, or part way out from the
                        // centre when there is no hole. For example, r=100 with a 50% hole and an
                        // 80% offset gives 50 + 50 × 0.8 = 90.
                        if(mChart.isDrawHoleEnabled()) {
                            pt2Radius = r * holeRadiusPercent;
                            pt2Radius += (r - pt2Radius) * valueLinePart1OffsetPercentage;
                        } else {
                            pt2Radius = r * valueLinePart1OffsetPercentage;
                        }

                        if(set.isValueLineVariableLength()) {
                            Math.abs(Math.sin(angle * 0.017453292F));
                        }

                        // The elbow lies beyond labelRadiusOffset by the set's first-part length
                        // as a fraction of it; for example, 75 × (1 + 0.3) = 97.5.
                        float line1Radius = labelRadiusOffset * (1.0F + valueLineLength1);
                        x = sliceXBase * pt2Radius + centerCircleBox.x;
                        y = sliceYBase * pt2Radius + centerCircleBox.y;
                        float x2 = sliceXBase * line1Radius + centerCircleBox.x;
                        float y2 = sliceYBase * line1Radius + centerCircleBox.y;
                        float labelPtx = 0;
                        // Text starts level with the elbow and may then be shifted away from the
                        // previous label on the same side.
                        float labelPty = y2;
                        float labelPtx1 = 0;

                        // Slices whose middle falls between 90 and 270 degrees after wrapping are
                        // labelled on the left; the 390 example above wraps to 30 and goes to the
                        // right.
                        if (angle % 360 >= 90 && angle % 360 <= 270) {

                            // Every left leader line ends in the same column, 5 pixels outside the
                            // circle's left edge.
                            labelPtx = (centerCircleBox.x - r - 5.0F);

                            // move the label up when it would overlap the previous one on this side
                            if(LastTopY != 0){
                                float space = LastTopY - labelPty;
                                // On the left, a moved label ends up exactly heightK plus 4dp
                                // above the previous one.
                                if(space < heightK + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4.0F)){
                                    labelPty = labelPty - (heightK - space) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4.0F);
                                }
                            }
                            // Stores the adjusted y so the next left label is spaced from where
                            // this one is actually drawn.
                            LastTopY = labelPty;

                            this.mValuePaint.setTextAlign(Paint.Align.RIGHT);
                            if(drawXOutside) {
                                this.getPaintEntryLabels().setTextAlign(Paint.Align.RIGHT);
                            }

                            // The text anchor sits labelLineVerticalSize further left, and
                            // right-aligned text ends there.
                            labelPtx1 = labelPtx - labelLineVerticalSize;

                        } else {

                            // Right labels mirror the left ones, with a column 5 pixels outside
                            // the circle's right edge.
                            labelPtx = (centerCircleBox.x + r + 5.0F);

                            // move the label down when it would overlap the previous one on this side
                            if(LastBottomY != 0){
                                // Right-side labels stack downward. With heightK=30 and a gap of
                                // 10, which is below 45, the label moves down 35, leaving a gap of
                                // 45.
                                float space = labelPty - LastBottomY;
                                if(space < heightK + 15){
                                    labelPty = labelPty + (heightK - space) + 15;
                                }
                            }

                            LastBottomY = labelPty;

                            this.mValuePaint.setTextAlign(Paint.Align.LEFT);
                            if(drawXOutside) {
                                this.getPaintEntryLabels().setTextAlign(Paint.Align.LEFT);
                            }

                            // Left-aligned text starts labelLineVerticalSize to the right of the
                            // line's end.
                            labelPtx1 = labelPtx + labelLineVerticalSize ;
                        }

                        // value lines are not drawn for this line color
                        if(set.getValueLineColor() != 1122867) {
                            // The first segment runs from the ring out to the elbow; the second
                            // runs from the elbow to the label column at the possibly shifted y.
                            canvas.drawLine(x, y, x2, y2, this.mValueLinePaint);
                            canvas.drawLine(x2, y2, labelPtx, labelPty, this.mValueLinePaint);
                        }

                        // With both texts outside, the value sits at the anchor and the entry
                        // label one lineHeight below it.
                        if(drawXOutside && drawYOutside) {
                            this.drawValue(canvas, formatter, value, entry, 0, labelPtx1, labelPty, set.getValueTextColor(j));

                            // The entry label is skipped when j is not below the chart's total
                            // entry count or the entry has no label.
                            if(j < data.getEntryCount() && entry.getLabel() != null) {
                                this.drawEntryLabel(canvas, entry.getLabel(), labelPtx1, labelPty + lineHeight);
                            }
                        } else if(drawXOutside) {
                            if(j < data.getEntryCount() && entry.getLabel() != null) {
                                // A lone text is shifted down by half a line from the line's end.
                                this.drawEntryLabel(canvas, entry.getLabel(), labelPtx1, labelPty + lineHeight / 2.0F);
                            }
                        } else if(drawYOutside) {
                            this.drawValue(canvas, formatter, value, entry, 0, labelPtx1, labelPty + lineHeight / 2.0F, set.getValueTextColor(j));
                        }
                    }

                    // Inside text is centred on the slice's direction at labelRadiusOffset.
                    if(drawXInside || drawYInside) {
                        x = sliceXBase * labelRadiusOffset + centerCircleBox.x;
                        y = sliceYBase * labelRadiusOffset + centerCircleBox.y;
                        this.mValuePaint.setTextAlign(Paint.Align.CENTER);
                        if(drawXInside && drawYInside) {
                            this.drawValue(canvas, formatter, value, entry, 0, x, y, set.getValueTextColor(j));
                            if(j < data.getEntryCount() && entry.getLabel() != null) {
                                this.drawEntryLabel(canvas, entry.getLabel(), x, y + lineHeight);
                            }
                        } else if(drawXInside) {
                            if(j < data.getEntryCount() && entry.getLabel() != null) {
                                this.drawEntryLabel(canvas, entry.getLabel(), x, y + lineHeight / 2.0F);
                            }
                        } else if(drawYInside) {
                            this.drawValue(canvas, formatter, value, entry, 0, x, y + lineHeight / 2.0F, set.getValueTextColor(j));
                        }
                    }

                    // The icon sits at labelRadiusOffset plus iconsOffset.y along the slice, and
                    // is moved vertically by iconsOffset.x.
                    if(entry.getIcon() != null && set.isDrawIconsEnabled()) {
                        Drawable icon = entry.getIcon();
                        com.github.mikephil.charting.utils.Utils.drawImage(canvas, icon, (int)((labelRadiusOffset + iconsOffset.y) * sliceXBase + centerCircleBox.x), (int)((labelRadiusOffset + iconsOffset.y) * sliceYBase + centerCircleBox.y + iconsOffset.x), icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }

                    // Advanced for every entry of a drawn set, whether or not anything was drawn,
                    // so the angle arrays stay aligned.
                    ++entryIndex;
                }

                MPPointF.recycleInstance(iconsOffset);
            }
        }

        MPPointF.recycleInstance(centerCircleBox);
        canvas.restore();
    }
}
