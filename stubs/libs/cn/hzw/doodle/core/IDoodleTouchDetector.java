// Stand-in for Doodle's IDoodleTouchDetector: turns the doodle view's touches into drawing.
package cn.hzw.doodle.core;

import android.view.MotionEvent;

public interface IDoodleTouchDetector {
    boolean onTouchEvent(MotionEvent event);
}
