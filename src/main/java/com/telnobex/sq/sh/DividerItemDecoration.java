/*
 * Draws solid dividers between RecyclerView items. getItemOffsets reserves dividerSize pixels
 * after each item, below it in a vertical list and to its right otherwise. onDrawOver then paints
 * a rectangle of the same size into that reserved strip, so both steps depend on the same
 * orientation and dividerSize values. The constructor sets those values and the fill color of the
 * paint used for the strip.
 */
package com.telnobex.sq.sh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider; // 分割线drawable
    private Paint paint; // 分割线画笔
    private int dividerSize = 2; // 分割线尺寸
    /**
     * Any value other than VERTICAL is handled as horizontal by both getItemOffsets and
     * onDrawOver.
     */
    private int orientation = LinearLayoutManager.VERTICAL; // 列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL

    /**
     * @param context 上下文
     * @param orientation 列表方向，-1 时保持默认
     * @param dividerSize 分割线尺寸
     * @param dividerColor 分割线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        // -1 leaves orientation at its field default, LinearLayoutManager.VERTICAL.
        if (orientation != -1) {
            this.orientation = orientation;
        }
        // The same size is used both for the gap that getItemOffsets reserves and for the
        // thickness of the drawn strip.
        this.dividerSize = dividerSize;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last one included, gets the bottom gap, so the list also ends with
            // one divider strip.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver runs after the items have been drawn, so the strip is painted on top of
        // anything already in that area.
        super.onDrawOver(c, parent, state);

        // 绘制分割线
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 在每个列表项下方绘制分割线
     * @param canvas 画布
     * @param parent 列表
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The strip spans the list's width inside its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the bottom margin puts the strip inside the gap from getItemOffsets.
            // Example: child bottom 100, margin 0 and size 2 give top 100 and bottom 102.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            // 绘制分割线
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            // 绘制分割线背景
            if (paint != null) {
                // Drawn after the drawable, so where both exist the filled rectangle lies over it.
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 在每个列表项右侧绘制分割线
     * @param canvas 画布
     * @param parent 列表
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // The strip runs between the list's top and bottom padding.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip begins after the child's right margin, inside the right-hand gap reserved
            // by getItemOffsets.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            // 绘制分割线
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            // 绘制分割线背景
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

}
