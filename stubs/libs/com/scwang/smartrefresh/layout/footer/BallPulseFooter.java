// Stand-in for SmartRefreshLayout 1.0.x's BallPulseFooter: a plain footer view drawing three still dots.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BallPulseFooter extends ViewGroup implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0xffeeeeee;
    private int animatingColor = 0xffe75946;

    public BallPulseFooter(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BallPulseFooter setNormalColor(int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setAnimatingColor(int color) {
        animatingColor = color;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    /** The first colour fills the background. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Three dots in a row at the centre, the middle one in the animating colour. */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = DensityUtil.dp2px(4), gap = DensityUtil.dp2px(14);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            paint.setColor(i == 0 ? animatingColor : normalColor);
            canvas.drawCircle(cx + i * gap, cy, radius, paint);
        }
    }
}
