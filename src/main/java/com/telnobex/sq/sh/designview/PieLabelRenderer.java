package com.telnobex.sq.sh.designview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.d.t;
import com.github.mikephil.charting.d.u;
import com.github.mikephil.charting.d.v;
import com.github.mikephil.charting.e.f;
import com.github.mikephil.charting.g.b.i;
import com.github.mikephil.charting.j.m;
import com.github.mikephil.charting.k.e;
import com.github.mikephil.charting.k.j;

import java.util.List;

/**
 * Draws pie labels and values. Outside labels are placed in two columns beside the pie, one on
 * each side, and each side is pushed apart so neighbouring labels do not overlap.
 */
public class PieLabelRenderer extends m{

    String percentText = "2.0%";

    public PieLabelRenderer(PieChart buttonBarPieChart, com.github.mikephil.charting.a.a_2 animator, j viewPortHandler) {
        super(buttonBarPieChart, animator, viewPortHandler);
    }

    @Override
    public void b(Canvas canvas) {
        Rect rect = new Rect();
        // heightK is the pixel height of the sample text "2.0%" measured with the e() paint. It is
        // the minimum vertical gap used when spacing outside labels.
        e().getTextBounds(percentText,0,percentText.length(),rect);
        int heightK = rect.height() ;

        e centerCircleBox = a.getCenterCircleBox();

        float r = a.getRadius();
        float rotationAngle = a.getRotationAngle();
        float[] drawAngles = a.getDrawAngles();
        float[] absoluteAngles = a.getAbsoluteAngles();
        float phaseX = g.b();
        float phaseY = g.a();

        float holeRadiusPercent = a.getHoleRadius() / 100.0F;
        // The default label inset is 0.36 of r. When a.d() holds, the inset is half the ring width
        // instead.
        float labelRadiusOffset = r / 10.0F * 3.6F;

        if(a.d()) {
            labelRadiusOffset = (r - r * holeRadiusPercent) / 2.0F;
        }

        // This turns the inset into a radius from the centre. For example, r=100 with a 50% hole
        // gives 100 - 25 = 75; without the a.d() branch it gives 64.
        labelRadiusOffset = r - labelRadiusOffset;

        t data = a.getData();
        List<i> dataSets = data.i();
        float yValueSum = data.l();
        boolean drawEntryLabels = a.f();

        // Paired with canvas.restore() at the end; keep both on every path.
        canvas.save();
        float labelLineVerticalSize = com.github.mikephil.charting.k.i.a(5.0F);

        // entryIndex indexes drawAngles and absoluteAngles, which run across all data sets. It is
        // not reset per set and only advances once per drawn entry.
        int entryIndex = 0;
        for(int i = 0; i < dataSets.size(); ++i) {
            i set = dataSets.get(i);
            boolean drawValues = set.w();
            if(drawValues || drawEntryLabels) {
                u.a_2 xVal = set.d();
                u.a_2 yValuePosition = set.e();

                this.b(set);
                // lineHeight is the height of "Q" plus a 4.0F margin. A second text line is drawn
                // this far below the first.
                float lineHeight = com.github.mikephil.charting.k.i.b(this.k, "Q") + com.github.mikephil.charting.k.i.a(4.0F);

                f formatter = set.o();
                int angleIndex = set.C();

                this.d.setColor(set.f());
                this.d.setStrokeWidth(com.github.mikephil.charting.k.i.a(set.g()));

                float sliceSpace = this.a(set);
                // Each e obtained in this method is passed to e.b once drawing is done, so keep
                // those calls paired.
                e iconsOffset = e.a(set.y());
                iconsOffset.a = com.github.mikephil.charting.k.i.a(iconsOffset.a);
                iconsOffset.b = com.github.mikephil.charting.k.i.a(iconsOffset.b);

                // last label y on each side, used to keep neighbouring outside labels apart
                float LastTopY = 0;
                float LastBottomY = 0;

                for(int j = 0; j < angleIndex; ++j) {
                    v entry = set.g(j);
                    float sliceAngle = drawAngles[entryIndex];
                    // Converts the slice gap from arc length to degrees at the label radius. A gap
                    // of 5 at radius 75 gives 5 / 1.309 ≈ 3.8°.
                    float sliceSpaceMiddleAngle = sliceSpace / (labelRadiusOffset * 0.017453292F);
                    // The label angle is the slice start plus half of the slice, with the gap
                    // removed, all scaled by the animation phases. For example, with a start of
                    // 90, a slice of 60, a gap of 4 and phases of 1, the angle is rotation + 90 +
                    // 29.
                    float angle = rotationAngle +
                            ((entryIndex == 0?0.0F:absoluteAngles[entryIndex - 1] * phaseX) + (sliceAngle - sliceSpaceMiddleAngle / 2.0F) / 2.0F) * phaseY;
                    // When a.g() holds, the value is shown as a share of yValueSum. For example,
                    // 25 of 200 gives 12.5.
                    float value = a.g()?entry.b() / yValueSum * 100.0F:entry.b();

                    float sliceXBase = (float)Math.cos(angle * 0.017453292F);
                    float sliceYBase = (float)Math.sin(angle * 0.017453292F);
                    boolean drawXOutside = drawEntryLabels && xVal == u.a_2.OUTSIDE_SLICE;
                    boolean drawYOutside = drawValues && yValuePosition == u.a_2.OUTSIDE_SLICE;
                    boolean drawXInside = drawEntryLabels && xVal == u.a_2.INSIDE_SLICE;
                    boolean drawYInside = drawValues && yValuePosition == u.a_2.INSIDE_SLICE;
                    float x;
                    float y;
                    if(drawXOutside || drawYOutside) {
                        float valueLineLength1 = set.I();
                        float valueLineLength2 = set.J();
                        float valueLinePart1OffsetPercentage = set.h() / 100.0F;
                        float pt2Radius;
                        // pt2Radius is where the value line starts. With a 50% hole, r=100 and
                        // 75%, it is 50 + 50 * 0.75 = 87.5. Without the hole branch it would be
                        // 75.
                        if(a.d()) {
                            pt2Radius = r * holeRadiusPercent;
                            pt2Radius += (r - pt2Radius) * valueLinePart1OffsetPercentage;
                        } else {
                            pt2Radius = r * valueLinePart1OffsetPercentage;
                        }

                        if(set.K()) {
                            Math.abs(Math.sin(angle * 0.017453292F));
                        }

                        // This is the elbow of the value line. For example, 75 * (1 + 0.3) = 97.5
                        // from the centre.
                        float line1Radius = labelRadiusOffset * (1.0F + valueLineLength1);
                        x = sliceXBase * pt2Radius + centerCircleBox.a;
                        y = sliceYBase * pt2Radius + centerCircleBox.b;
                        float x2 = sliceXBase * line1Radius + centerCircleBox.a;
                        float y2 = sliceYBase * line1Radius + centerCircleBox.b;
                        float labelPtx = 0;
                        float labelPty = y2;
                        float labelPtx1 = 0;

                        // Angles from 90 to 270 lie on the left half. Those labels are
                        // right-aligned against x = centre - r - 5, and the others are
                        // left-aligned at centre + r + 5.
                        if (angle % 360 >= 90 && angle % 360 <= 270) {

                            labelPtx = (centerCircleBox.a - r - 5.0F);

                            // move the label up when it would overlap the previous one on this side
                            if(LastTopY != 0){
                                // Left-side labels stack upward, and a LastTopY of 0 means none
                                // has been placed yet. With heightK=30 and a gap of 10, the label
                                // moves up by 20 plus the margin, so the gap becomes 30 plus the
                                // margin.
                                float space = LastTopY - labelPty;
                                if(space < heightK + com.scwang.smartrefresh.layout.f.b_2.a(4.0F)){
                                    labelPty = labelPty - (heightK - space) - com.scwang.smartrefresh.layout.f.b_2.a(4.0F);
                                }
                            }
                            LastTopY = labelPty;

                            this.k.setTextAlign(Paint.Align.RIGHT);
                            if(drawXOutside) {
                                this.e().setTextAlign(Paint.Align.RIGHT);
                            }

                            // The text starts labelLineVerticalSize further out than where the
                            // line ends.
                            labelPtx1 = labelPtx - labelLineVerticalSize;

                        } else {

                            labelPtx = (centerCircleBox.a + r + 5.0F);

                            // move the label down when it would overlap the previous one on this side
                            if(LastBottomY != 0){
                                // Right-side labels stack downward. With heightK=30 and a gap of
                                // 10, which is below 15, the label moves down 35, leaving a gap of
                                // 45.
                                float space = labelPty - LastBottomY;
                                if(space < heightK - 15){
                                    labelPty = labelPty + (heightK - space) + 15;
                                }
                            }

                            LastBottomY = labelPty;

                            this.k.setTextAlign(Paint.Align.LEFT);
                            if(drawXOutside) {
                                this.e().setTextAlign(Paint.Align.LEFT);
                            }

                            labelPtx1 = labelPtx + labelLineVerticalSize ;
                        }

                        // value lines are not drawn for this line color
                        if(set.f() != 1122867) {
                            // Draws two segments: from the slice to the elbow, then from the elbow
                            // to the shifted label point.
                            canvas.drawLine(x, y, x2, y2, this.d);
                            canvas.drawLine(x2, y2, labelPtx, labelPty, this.d);
                        }

                        // When both are shown, the value sits on the label point and the entry
                        // label sits one lineHeight below it. A single item is offset by half a
                        // line instead.
                        if(drawXOutside && drawYOutside) {
                            this.a(canvas, formatter, value, entry, 0, labelPtx1, labelPty, set.f(j));

                            if(j < data.j() && entry.c() != null) {
                                this.a(canvas, entry.c(), labelPtx1, labelPty + lineHeight);
                            }
                        } else if(drawXOutside) {
                            if(j < data.j() && entry.c() != null) {
                                this.a(canvas, entry.c(), labelPtx1, labelPty + lineHeight / 2.0F);
                            }
                        } else if(drawYOutside) {
                            this.a(canvas, formatter, value, entry, 0, labelPtx1, labelPty + lineHeight / 2.0F, set.f(j));
                        }
                    }

                    // Inside text is centred on the point at labelRadiusOffset along the slice's
                    // angle.
                    if(drawXInside || drawYInside) {
                        x = sliceXBase * labelRadiusOffset + centerCircleBox.a;
                        y = sliceYBase * labelRadiusOffset + centerCircleBox.b;
                        this.k.setTextAlign(Paint.Align.CENTER);
                        if(drawXInside && drawYInside) {
                            this.a(canvas, formatter, value, entry, 0, x, y, set.f(j));
                            if(j < data.j() && entry.c() != null) {
                                this.a(canvas, entry.c(), x, y + lineHeight);
                            }
                        } else if(drawXInside) {
                            if(j < data.j() && entry.c() != null) {
                                this.a(canvas, entry.c(), x, y + lineHeight / 2.0F);
                            }
                        } else if(drawYInside) {
                            this.a(canvas, formatter, value, entry, 0, x, y + lineHeight / 2.0F, set.f(j));
                        }
                    }

                    // The icon sits at labelRadiusOffset plus iconsOffset.b along the slice, and
                    // is moved vertically by iconsOffset.a.
                    if(entry.h() != null && set.x()) {
                        Drawable icon = entry.h();
                        com.github.mikephil.charting.k.i.a(canvas, icon, (int)((labelRadiusOffset + iconsOffset.b) * sliceXBase + centerCircleBox.a), (int)((labelRadiusOffset + iconsOffset.b) * sliceYBase + centerCircleBox.b + iconsOffset.a), icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }

                    ++entryIndex;
                }

                e.b(iconsOffset);
            }
        }

        e.b(centerCircleBox);
        // Undoes the save() above.
        canvas.restore();
    }
}
