/*
 * Draws a bar chart with a y scale taken from yAxisLabels, horizontal grid lines, one x label per
 * slot, and one filled bar per entry of barHeights, with an optional rounded top and text above.
 * setBarValues stores the raw values, but bar heights are written only by BarAnimation once
 * playAnimation runs, so the bars stay at 0 until then. Heights are scaled against standardValue,
 * which maps to the top of the chart. The animation reads barValues at every barHeights index, and
 * onDraw divides the width by the number of values. Values must therefore be set, with at least as
 * many entries as xLabels, before animating or drawing.
 */
package com.telnobex.sq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.telnobex.sq.sh.R;

import java.util.ArrayList;

public class HistogramView extends View {

    public static int defaultSize = 1000;

    // 定义画笔
    private Paint axisPaint; // 坐标轴画笔
    private Paint gridPaint;// 网格画笔

    private Paint labelPaint; // 标注画笔
    private Paint barPaint; // 柱子画笔

    private final int barStep = 1;

    // 柱子
    private ArrayList<Float> barValues = new ArrayList<>();// 各个柱子的数值
    /**
     * Has one slot per x label and is rebuilt whenever the x labels change; it holds whole-number
     * heights in value units, not pixels.
     */
    private int[] barHeights; // 各个柱子的高度
    private ArrayList<String> xLabels; // 标尺标签说明
    private ArrayList<String> barLabels; // 每个柱子上方的标注
    /**
     * Index 0 is drawn at the top of the scale and the last index at the baseline.
     */
    private String[] yAxisLabels;

    /**
     * The value that fills the full chart height; with the default 60, a bar of 30 reaches
     * halfway.
     */
    private int standardValue = 60;

    // 绘制开关
    private boolean drawYCalibration = true;
    private boolean drawGridLine = true;
    private boolean drawRoundTop = false;

    /**
     * Mode 2 grows the bars linearly; any other mode draws them at full height at once.
     */
    private int animationMode;
    private BarAnimation animation;

    private int[] colors = {
            0xFF00FF00,
            0xFF0000FF,
            0xFFFF0000,
            0xFF00FFFF,
            0xFF888888,
            0xFFFF00FF
    };

    /**
     * Fill colour for each bar by index; bars past the end of the array reuse the first colour.
     */
    private int[] bkColors = {
            0xFF00FF00,
            0xFF0000FF,
            0xFFFF0000,
            0xFF00FFFF,
            0xFF888888,
            0xFFFF00FF
    };

    public HistogramView(Context context) {
        super(context);
        initDefaults();
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    /**
     * 初始化默认标签、动画和画笔
     */
    private void initDefaults() {

        // Six labels give five grid intervals; the four default x labels give four bar slots.
        yAxisLabels = new String[]{"60", "48", "36", "24", "12", "0"};

        xLabels = new ArrayList<String>();
        xLabels.add("0");
        xLabels.add("1");
        xLabels.add("2");
        xLabels.add("3");

        barLabels = new ArrayList<>();

        barHeights = new int[xLabels.size()];

        animation = new BarAnimation();
        // Two seconds for the bars to grow from zero to their values.
        animation.setDuration(2000); // 设置执行时间.

        axisPaint = new Paint();
        gridPaint = new Paint();

        labelPaint = new Paint();
        barPaint = new Paint();

        //设置颜色
        axisPaint.setColor(Color.DKGRAY);
        gridPaint.setColor(Color.LTGRAY);

        labelPaint.setColor(Color.BLACK);
    }

    // 绘制动画
    public void playAnimation(int animationMode) {
        this.animationMode = animationMode;
        // The mode is stored before starting, because applyTransformation reads it on every frame.
        startAnimation(animation);
    }

    // 柱子增长动画
    private class BarAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatorTime,
                                           Transformation t) {
            super.applyTransformation(interpolatorTime, t);
            // Example in mode 2: a value of 50 at interpolated time 0.5 becomes 25 after
            // truncation. On the final frame, and in every other mode, each height is its value
            // rounded. invalidate then redraws every frame.
            if (interpolatorTime < 1.0f && HistogramView.this.animationMode == 2) {
                for (int i = 0; i < barHeights.length; i++) {
                    // linear draw
                    int value = (int) (barValues.get(i) * interpolatorTime);
                    barHeights[i] = value;
                }
            } else {
                for (int i = 0; i < barHeights.length; i++) {
                    // full draw
                    barHeights[i] = Math.round(barValues.get(i));
                }
            }
            invalidate();
        }
    }


    public void setXLabels(ArrayList<String> strings) {
        xLabels.clear();
        for (int i = 0; i < strings.size(); i++) {
            xLabels.add(strings.get(i));
        }
        // The new array is all zeros, so bars vanish until the animation runs again.
        barHeights = new int[xLabels.size()];
    }

    public void setBarValues(ArrayList<Float> values) {
        barValues.clear();
        for (int i = 0; i < values.size(); i++) {
            // Only the list is replaced; the heights keep their old numbers until playAnimation.
            barValues.add(values.get(i));
        }
    }

    public void setBKColors(int[] colorint) {
        bkColors = new int[colorint.length];
        // The input is copied, so later changes to the caller's array do not reach the chart.
        System.arraycopy(colorint, 0, bkColors, 0, colorint.length);
    }

    public void setColors(int[] colorint) {
        colors = new int[colorint.length];
        System.arraycopy(colorint, 0, colors, 0, colorint.length);
    }


    // 绘制整个view
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int txt_color = getResources().getColor(android.R.color.darker_gray);

        int bar_width = (int) (getResources().getDimension(R.dimen.dp_16)); // 柱子宽度

        // x轴的高度 根据字体尺寸加上字体距离底部距离
        int horizontalLineHeight = (int) (getResources().getDimension(R.dimen.dp_30));
        // 视图宽度
        int measuredWidth = getWidth();
        // 视图显示图表高度
        int measuredHeight = getHeight() - horizontalLineHeight;
        // y轴位置
        int horizontalLineYAxis = measuredHeight
                + (int) (getResources().getDimension(R.dimen.dp_3));
        // 顶部填充
        int topPadding = (int) (getResources().getDimension(R.dimen.dp_30));
        boolean horizontalLinesFlag = drawYCalibration;
        Rect boundsRect;

        // 获得文字显示高度
        boundsRect = new Rect();
        // The height of the measured digits plus 5dp becomes the top margin that the top grid line
        // and the bar scale start from.
        labelPaint.getTextBounds("100", 0, "100".length() - 1, boundsRect);
        int nCalibrationTextH = boundsRect.height();
        int topMargin = nCalibrationTextH + (int) (getResources().getDimension(R.dimen.dp_5));
        int chartHeight = measuredHeight - topMargin;
        int horizontalLineNum = yAxisLabels.length - 1;
        if (horizontalLineNum <= 0) {
            horizontalLineNum = 1;
        }
        // Example: a 500px chart with five intervals gives 100px between grid lines. A label array
        // of one or none is treated as one interval, which avoids dividing by zero.
        int barHSpace = chartHeight / horizontalLineNum;

        // 绘制柱子内的横向分隔线
        if (drawGridLine) {
            gridPaint.setTextAlign(Paint.Align.CENTER);
            // Lines run from one step above the baseline up to the top, so none is drawn on the
            // baseline itself. The top line is pinned to topMargin so that the remainder of the
            // integer division leaves no gap. Lines are inset 30dp from both sides.
            for (int i = horizontalLineNum - 1; i >= 0; i--) {

                int nLineY = horizontalLineYAxis
                        - (horizontalLineNum - i) * barHSpace;
                if (i == 0)
                    nLineY = topMargin;

                canvas.drawLine((int) (getResources().getDimension(R.dimen.dp_30)), nLineY, measuredWidth
                        - (int) (getResources().getDimension(R.dimen.dp_30)), nLineY, gridPaint);
            }
        }

        // 绘制y轴网格标尺
        if (horizontalLinesFlag) {

            labelPaint.setTextAlign(Paint.Align.RIGHT);
            labelPaint.setTextSize((int) (getResources().getDimension(R.dimen.sp_12)));
            labelPaint.setAntiAlias(true); // 去除锯齿
            labelPaint.setStyle(Paint.Style.FILL);

            for (int i = yAxisLabels.length - 1; i >= 0; i--) {
                if (!"".equals(yAxisLabels[i]) && yAxisLabels[i].length() > 0) {

                    labelPaint.getTextBounds(yAxisLabels[i], 0,
                            yAxisLabels[i].length() - 1, boundsRect); // 获得文字显示高度
                    // Reuses this variable as the offset of label i above the baseline, which is
                    // (length - 1 - i) steps. The text is right-aligned at 25dp and centred on its
                    // line by half its height.
                    horizontalLineHeight = (yAxisLabels.length - 1 - i)
                            * barHSpace;
                    canvas.drawText(yAxisLabels[i],
                            (int) (getResources().getDimension(R.dimen.dp_25)),
                            horizontalLineYAxis - horizontalLineHeight
                                    + boundsRect.height() / 2, labelPaint); // 畫等分線對應的字
                } else {
                    canvas.drawText(yAxisLabels[i],
                            (int) (getResources().getDimension(R.dimen.dp_25)),
                            (int) (getResources().getDimension(R.dimen.dp_13)) + i
                                    * barHSpace, labelPaint); // 畫等分線對應的字
                }

            }
        }

        // 分配出每一个柱子显示范围
        int barRegion = measuredWidth / (xLabels.size() + 1);
        //一柱子区域
        int barUnitLen = measuredWidth / (barValues.size());

        // 默认设置
        barPaint.setTextAlign(Paint.Align.LEFT);
        //设置字体大小
        barPaint.setTextSize((int) (getResources().getDimension(R.dimen.sp_12)));

        barPaint.setAntiAlias(true); // 去除锯齿
        barPaint.setStyle(Paint.Style.FILL);//实心
        //更改画笔颜色为字体颜色
        barPaint.setColor(txt_color);

        // 绘制X轴 要显示的文字
        for (int i = 0; i < xLabels.size(); i++) {
            if (xLabels.get(i).length() > 0 && !"".equals(xLabels.get(i))) {
                // 绘制文字
                String xLabel = xLabels.get(i);
                // Each label is centred in its slot, whose width is the view width divided by the
                // number of values. Example: width 400 with 4 values gives 100px slots, so a 20px
                // label in slot 2 starts at 40 + 200 = 240. Its baseline sits one text height
                // above the bottom edge.
                Rect pRect = new Rect();
                barPaint.getTextBounds(xLabel, 0, xLabel.length(), pRect);
                int atPointY = getHeight() - pRect.height();   //计算画的高度

                canvas.drawText(xLabel, (barUnitLen - pRect.width()) / 2
                        + i * barUnitLen, atPointY, barPaint);
            }

        }

        // 有多个数据或唯一数据大于0时绘制
        if (barValues.size() > 1 || (barValues.size() == 1 && barValues.get(0) > 0)) {
            // 绘制实际的数值柱体
            if (barHeights != null && barHeights.length > 0) {
                // There is one bar per barHeights entry, which follows the x labels, not the
                // number of values.
                for (int i = 0; i < barHeights.length; i++) {
                    int barHeight = barHeights[i];
                    // 柱子颜色
                    barPaint.setAntiAlias(true); // 去除锯齿
                    barPaint.setStyle(Paint.Style.FILL);
                    if (i < bkColors.length)
                        barPaint.setColor(bkColors[i]);
                    else
                        barPaint.setColor(bkColors[0]);

                    Rect rect = new Rect();
                    // The bar is centred in its slot with the fixed 16dp width.
                    rect.left = (barUnitLen - bar_width) / 2 + i * barUnitLen;
                    rect.right = rect.left + bar_width;
                    // 柱顶相对图表区的位置
                    int barTop = (int) (chartHeight - (float) barHeight
                            / standardValue * chartHeight);
                    // Example: chartHeight 500, standardValue 60 and height 30 give barTop 500 -
                    // 250 = 250, shifted down by topMargin. A height above standardValue gives a
                    // negative barTop and a bar that rises past the top grid line.
                    rect.top = barTop + topMargin;
                    rect.bottom = measuredHeight;

                    //上方圆弧绘制
                    if (drawRoundTop) {
                        //圆弧高度
                        float circleHeight;
                        // A bar shorter than half its width gets an arc twice its height, so the
                        // arc is flatter. A bar with no height gets no arc. Otherwise the arc is
                        // the full bar width, forming a semicircle.
                        boolean bOval = true;
                        //如果最上方的点的距底部的点的距离小于半个圆的半径
                        if ((rect.bottom - rect.top) < (bar_width / 2f)) {
                            //高度大于0时按高度计算弧高
                            if ((rect.bottom - rect.top) > 0) {
                                circleHeight = (rect.bottom - rect.top) * 2;
                            } else {
                                circleHeight = 0;
                                bOval = false;
                            }

                        } else {
                            circleHeight = bar_width;
                        }
                        // The rectangle top moves down by half the arc height, and the arc is
                        // drawn in that space. Example: 16px width and a 5px bar give a 10px arc,
                        // and the rectangle shrinks to nothing, so only the arc shows.
                        rect.top = (int) (rect.top + circleHeight / 2f);
                        //画顶部圆弧
                        if (bOval) {
                            RectF oval = new RectF();
                            oval.left = rect.left;
                            oval.top = rect.top - circleHeight / 2f;
                            oval.right = oval.left + bar_width;
                            oval.bottom = oval.top + circleHeight;
                            // Sweeping 180 degrees from -180 fills the upper half of the oval.
                            canvas.drawArc(oval, -180, 180, true, barPaint);
                        }

                    }

                    //柱体绘制
                    canvas.drawRect(rect, barPaint);

                    //绘制柱体上方的数值文字
                    barPaint.setTextSize((int) (getResources().getDimension(R.dimen.sp_15)));
                    barPaint.setColor(Color.parseColor("#6DCAEC"));
                    String showText = barHeight + "";
                    int button_unit = (int) (getResources().getDimension(R.dimen.sp_10));
                    barPaint.setTextSize(button_unit);
                    // These last two settings are the size and colour the text above each bar
                    // actually uses.
                    barPaint.setColor(txt_color);

                    //判断是否需要显示标签
                    if (barLabels.size() > 0 && i < barLabels.size()) {
                        //绘制文字
                        String xLabel = barLabels.get(i);
                        Rect pRect = new Rect();
                        barPaint.getTextBounds(xLabel, 0, xLabel.length(), pRect);

                        // barTop has no top margin while the bar's rectangle adds it, so the text
                        // baseline sits two top margins above the bar.
                        canvas.drawText(xLabel, (barUnitLen - pRect.width()) / 2
                                + i * barUnitLen, barTop - topMargin, barPaint);
                    }
                }
            }
        }

    }

    /**
     * None of these setters call invalidate; changes show up on the next redraw.
     */
    public void setbDrawYCalibration(boolean drawYCalibration) {
        this.drawYCalibration = drawYCalibration;
    }

    public void setbDrawGridLine(boolean drawGridLine) {
        this.drawGridLine = drawGridLine;
    }

    public int getmStandardValue() {
        return standardValue;
    }

    public void setmStandardValue(int standardValue) {
        this.standardValue = standardValue;
    }

    public void setbDrawRoundTop(boolean drawRoundTop) {
        this.drawRoundTop = drawRoundTop;
    }


    //设置标注
    public void addBarLabel(String label) {
        // Labels are matched to bars by the order they are added, so call clearBarLabels before
        // adding a new set.
        barLabels.add(label);
    }

    public void clearBarLabels() {
        barLabels.clear();
    }


}
