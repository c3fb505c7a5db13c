// Stand-in for Doodle's DoodleView: shows a picture, draws finger strokes over it, undoes, clears and renders the result on save.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;

public class DoodleView extends FrameLayout implements IDoodle {

    /** One stroke in picture coordinates: a free-hand path or an arrow from start to end. */
    private static class Stroke {
        final Paint paint;
        final IDoodleShape shape;
        final Path path = new Path();
        final float startX, startY;
        float endX, endY;

        Stroke(Paint paint, IDoodleShape shape, float x, float y) {
            this.paint = paint;
            this.shape = shape;
            startX = endX = x;
            startY = endY = y;
            path.moveTo(x, y);
        }

        void draw(Canvas canvas) {
            if (shape != DoodleShape.ARROW) {
                canvas.drawPath(path, paint);
                return;
            }
            canvas.drawLine(startX, startY, endX, endY, paint);
            double angle = Math.atan2(endY - startY, endX - startX), head = paint.getStrokeWidth() * 3;
            for (double side : new double[]{-Math.PI / 6, Math.PI / 6}) {
                canvas.drawLine(endX, endY, (float) (endX - head * Math.cos(angle + side)),
                        (float) (endY - head * Math.sin(angle + side)), paint);
            }
        }
    }

    private final Bitmap picture;
    private final IDoodleListener listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private IDoodleTouchDetector touchDetector;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private IDoodleShape shape = DoodleShape.HAND_WRITE;
    private int color = Color.RED;
    private float size;
    private boolean ready;
    /** The picture is fitted into the padded view at this scale and offset. */
    private float scale = 1, offsetX, offsetY;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        picture = bitmap;
        this.listener = listener;
        size = 3 * getUnitSize();
        setWillNotDraw(false);
    }

    public void setDefaultTouchDetector(IDoodleTouchDetector detector) {
        touchDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchDetector != null ? touchDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float width = w - getPaddingLeft() - getPaddingRight(), height = h - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        scale = Math.min(width / picture.getWidth(), height / picture.getHeight());
        offsetX = getPaddingLeft() + (width - picture.getWidth() * scale) / 2;
        offsetY = getPaddingTop() + (height - picture.getHeight() * scale) / 2;
        if (!ready) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(picture, 0, 0, null);
        for (Stroke stroke : strokes) stroke.draw(canvas);
        canvas.restore();
    }

    float toPictureX(float viewX) {
        return (viewX - offsetX) / scale;
    }

    float toPictureY(float viewY) {
        return (viewY - offsetY) / scale;
    }

    IDoodlePen getPen() {
        return pen;
    }

    /** Sizes are view pixels; the eraser paints the original picture back. */
    void startStroke(float viewX, float viewY) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size / scale);
        paint.setColor(color);
        // In this stub COPY draws in the pen colour just like BRUSH. The library's copy pen
        // repeats another part of the picture instead.
        if (pen == DoodlePen.ERASER) paint.setShader(new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        strokes.add(new Stroke(paint, shape, toPictureX(viewX), toPictureY(viewY)));
        invalidate();
    }

    void moveStroke(float viewX, float viewY) {
        if (strokes.isEmpty()) return;
        Stroke stroke = strokes.get(strokes.size() - 1);
        stroke.endX = toPictureX(viewX);
        stroke.endY = toPictureY(viewY);
        stroke.path.lineTo(stroke.endX, stroke.endY);
        invalidate();
    }

    /** One dp in view pixels. */
    @Override
    public float getUnitSize() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setColor(IDoodleColor color) {
        // In this stub a colour of any other IDoodleColor type is ignored, and the current colour
        // stays in place. The library's view takes any IDoodleColor as the pen colour.
        if (color instanceof DoodleColor) this.color = ((DoodleColor) color).color;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        this.shape = shape;
    }

    /** The stand-in shows no magnifier, so there is no zoom to set. */
    @Override
    public void setZoomerScale(float scale) {
    }

    @Override
    public boolean undo() {
        // Only strokes are kept in this stub, so undo removes only the last stroke. The library's
        // undo also takes back placed text and image items.
        if (strokes.isEmpty()) return false;
        strokes.remove(strokes.size() - 1);
        invalidate();
        return true;
    }

    @Override
    public void clear() {
        strokes.clear();
        invalidate();
    }

    /** Renders the picture with its strokes at the picture's own size and hands it to the listener. */
    @Override
    public void save() {
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : strokes) stroke.draw(canvas);
        listener.onSaved(this, result, new Runnable() {
            @Override
            public void run() {
                // nothing is left to finish after a save
            }
        });
    }
}
