// Stand-in for Doodle's DoodleOnTouchGestureListener: a drag draws a stroke with the current pen; a tap with TEXT or BITMAP asks for an item.
package cn.hzw.doodle;

import android.view.MotionEvent;

import cn.forward.androids.TouchGestureDetector;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener implements TouchGestureDetector.IOnTouchGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final ISelectionListener selectionListener;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
        this.selectionListener = selectionListener;
    }

    private boolean placesItems() {
        return doodle.getPen() == DoodlePen.TEXT || doodle.getPen() == DoodlePen.BITMAP;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (!placesItems()) doodle.startStroke(e.getX(), e.getY());
    }

    @Override
    public void onScroll(MotionEvent e) {
        if (!placesItems()) doodle.moveStroke(e.getX(), e.getY());
    }

    /** The position is handed on in picture coordinates. */
    @Override
    public void onSingleTapUp(MotionEvent e) {
        if (placesItems() && selectionListener != null) {
            selectionListener.onCreateSelectableItem(doodle, doodle.toPictureX(e.getX()), doodle.toPictureY(e.getY()));
        }
    }
}
