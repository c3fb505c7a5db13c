/*
 * Draws an on/off switch as a rounded track with a round knob, and reports taps to a listener. The
 * view is its own click listener. onClick calls onSwitchOff when the switch is open and onSwitchOn
 * when it is closed, and leaves opened unchanged. Only setOpened or toggleSwitch change the state
 * and redraw. Its default size is 52 × 30 dp.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap does not change the state by itself: it asks the listener, which turns
 * the switch with toggleSwitch. setOpened sets the state without asking anyone.
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface SwitchStateListener {
        void onSwitchOn(SwitchButton button);

        void onSwitchOff(SwitchButton button);
    }

    private boolean opened;
    private SwitchStateListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setOnClickListener from outside would replace this listener and stop the calls
        // to SwitchStateListener.
        setOnClickListener(this);
    }

    public void setOnStateChangedListener(SwitchStateListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        // Redraws so onDraw picks up the new state.
        invalidate();
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggleSwitch(boolean open) {
        setOpened(open);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing and the state never changes.
        if (listener == null) {
            return;
        }
        if (opened) {
            listener.onSwitchOff(this);
        } else {
            listener.onSwitchOn(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 52 × 30 dp default unless the parent's spec is exact or smaller.
        // Example: at density 2 this asks for 104 × 60 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(opened ? Color.rgb(0x4C, 0xAF, 0x50) : Color.rgb(0xBD, 0xBD, 0xBD));
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob is 2 px smaller than half the height so a ring of track shows around it. It is
        // centred half a height in from the end that matches the state.
        float r = h / 2 - 2;
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
