package com.telnobex.sq.view.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place. A DragSortController starts and moves the
 * drag from its touch events; when the row is let go over another row, the DropListener is told
 * the old and the new position and reorders the data itself.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    /**
     * Makes the view that stands for the dragged row while it is held, and restores it afterwards.
     */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private FloatViewManager floatViewManager;
    private boolean dragEnabled = true;
    private int dragFrom = INVALID_POSITION;
    private int dragTo = INVALID_POSITION;
    private View floatView;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setFloatViewManager(FloatViewManager floatViewManager) {
        this.floatViewManager = floatViewManager;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public boolean isDragging() {
        return dragFrom != INVALID_POSITION;
    }

    /**
     * Starts dragging the row at the given adapter position. Returns false when dragging is off or
     * the position is not a row.
     */
    public boolean startDrag(int position) {
        if (!dragEnabled || position == INVALID_POSITION || position >= getCount()) {
            return false;
        }
        dragFrom = position;
        dragTo = position;
        if (floatViewManager != null) {
            floatView = floatViewManager.onCreateFloatView(position);
        }
        return true;
    }

    /**
     * Follows the finger: the row under (x, y) becomes the drop target.
     */
    public void dragTo(int x, int y) {
        if (!isDragging()) {
            return;
        }
        int position = pointToPosition(x, y);
        if (position != INVALID_POSITION) {
            dragTo = position;
        } else if (y < 0) {
            dragTo = getFirstVisiblePosition();
        } else if (getChildCount() > 0 && y > getChildAt(getChildCount() - 1).getBottom()) {
            dragTo = getLastVisiblePosition();
        }
    }

    /**
     * Ends the drag. When drop is true and the row moved, the DropListener gets both positions.
     */
    public void stopDrag(boolean drop) {
        if (!isDragging()) {
            return;
        }
        int from = dragFrom;
        int to = dragTo;
        dragFrom = INVALID_POSITION;
        dragTo = INVALID_POSITION;
        if (floatViewManager != null && floatView != null) {
            floatViewManager.onDestroyFloatView(floatView);
        }
        floatView = null;
        if (drop && dropListener != null && to != INVALID_POSITION && from != to) {
            dropListener.drop(from, to);
        }
    }
}
