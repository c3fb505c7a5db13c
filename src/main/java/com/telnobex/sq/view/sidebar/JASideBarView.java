/*
 * Splits the view's height into one equal band per letter, both for drawing and for mapping a
 * touch's y back to a letter. touchedIndex is the state the two share: touch events set it and
 * call the listener, and onDraw colours that band.
 */
package com.telnobex.sq.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of index letters. Touching or dragging over it reports the letter under the
 * finger; lifting the finger reports it once more with flag false.
 */
public class JASideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onTouchLetterChange(boolean flag, String touchingLetter);
    }

    private List<String> letters = new ArrayList<>();
    private OnTouchLetterChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down; the up event reports the letter at this index, not the letter
     * under the up position.
     */
    private int touchedIndex = -1;

    public JASideBarView(Context context) {
        this(context, null);
    }

    public JASideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setLetters(List<String> letters) {
        this.letters = new ArrayList<>(letters);
        touchedIndex = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touchedIndex ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
            // Each band is height/size tall, so 520 px over 26 letters gives 20 px; drawText's y
            // is the baseline, so a third of the text size is added to sit the glyph near the
            // band's centre.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // A y of 105 over 520 px and 26 letters gives 5.25, truncated to 5; drags past either end
        // are clamped to the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of band calls the listener, so moving within one letter does not
                // repeat the callback.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchLetterChange(true, letters.get(index));
                    }
                    invalidate();
                }
                // Consuming ACTION_DOWN is what makes the view receive the later move and up
                // events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && touchedIndex >= 0) {
                    listener.onTouchLetterChange(false, letters.get(touchedIndex));
                }
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
