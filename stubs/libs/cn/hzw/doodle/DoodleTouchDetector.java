// Stand-in for Doodle's DoodleTouchDetector: passes a finger's down, moves and up to the gesture listener, a short touch as a tap.
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.forward.androids.TouchGestureDetector;
import cn.hzw.doodle.core.IDoodleTouchDetector;

public class DoodleTouchDetector implements IDoodleTouchDetector {

    private final TouchGestureDetector.IOnTouchGestureListener listener;
    private final int touchSlop;
    private float downX, downY;
    private boolean scrolling;

    public DoodleTouchDetector(Context context, TouchGestureDetector.IOnTouchGestureListener listener) {
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stub handles only a single finger's down, move, up and cancel. The library's
        // detector, built on TouchGestureDetector, also reports pinch scaling, which never happens
        // here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    listener.onScrollBegin(event);
                }
                if (scrolling) listener.onScroll(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!scrolling && event.getActionMasked() == MotionEvent.ACTION_UP) listener.onSingleTapUp(event);
                scrolling = false;
                break;
        }
        return true;
    }
}
