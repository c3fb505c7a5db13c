/*
 * Clips each draw to a rounded rectangle that is rebuilt from the view's current size on every
 * frame, so a resize needs no extra call.
 */
package com.telnobex.sq.sh.viewbyself;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView clipped to rounded corners: setCor for the top corners, setBCor for the bottom ones. */
public class RoundImageView extends ImageView {
    private int cor;
    private int bCor;
    /**
     * Reused for every draw and reset first in onDraw, so no new Path is allocated per frame.
     */
    private final Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCor(int radius) {
        cor = radius;
        invalidate();
    }

    public void setBCor(int radius) {
        bCor = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The eight radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // cor rounds both top corners and bCor both bottom ones; a value of 0 leaves those corners
        // square.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{cor, cor, cor, cor, bCor, bCor, bCor, bCor}, Path.Direction.CW);
        // save and restore keep the clip from applying to anything drawn on the canvas after this
        // view.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
