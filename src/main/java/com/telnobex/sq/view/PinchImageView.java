/*
 * Zooms the drawable of an ImageView by pinching. A zoom matrix is applied on top of a matrix that
 * fits and centres the image. Every touch goes to a ScaleGestureDetector, whose onScale callback
 * scales the zoom matrix around the fingers' focus and sets the combined matrix. While zoomed, or
 * while two fingers are down, touches are consumed and not passed to ImageView.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user zooms with two fingers (1x to 4x, around the fingers' focus); reset()
 * shows the whole image again.
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector detector;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the step so scale * factor stays between 1 and MAX_SCALE. Example: at
                // scale 3 a gesture factor of 2 becomes min(2, 4/3) ≈ 1.33, so scale becomes 4.
                float factor = Math.max(1f / scale, Math.min(d.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(fitted());
                return true;
            }
        });
    }

    private Matrix fitted() {
        // setImageMatrix only takes effect with the MATRIX scale type, so it is switched on each
        // time a matrix is built.
        setScaleType(ScaleType.MATRIX);
        Matrix m = new Matrix();
        // Without a drawable or a positive intrinsic size there is nothing to fit, and only the
        // zoom matrix is applied.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicHeight() > 0) {
            float w = getDrawable().getIntrinsicWidth();
            float h = getDrawable().getIntrinsicHeight();
            float s = Math.min(getWidth() / w, getHeight() / h);
            m.setScale(s, s);
            m.postTranslate((getWidth() - w * s) / 2, (getHeight() - h * s) / 2);
        }
        m.postConcat(zoom);
        return m;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Consuming these events keeps ImageView's own click handling out of pinches and zoomed
        // views.
        if (event.getPointerCount() > 1 || scale > 1f) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Back to the whole image, unzoomed. */
    public void reset() {
        zoom.reset();
        scale = 1f;
        // Going back to FIT_CENTER lets ImageView compute its own matrix again, replacing the one
        // set during the pinch.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
