// Stand-in for Androids' TouchGestureDetector (Doodle's dependency): only its listener contract, which DoodleTouchDetector calls.
package cn.forward.androids;

import android.view.MotionEvent;

public class TouchGestureDetector {

    public interface IOnTouchGestureListener {
        void onScrollBegin(MotionEvent e);

        void onScroll(MotionEvent e);

        void onSingleTapUp(MotionEvent e);
    }
}
