package com.telnobex.sq.view.draglistview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Touch handler of a DragSortListView: a press on a row's drag handle (the view with the drag
 * handle id) picks the row up, moving the finger chooses the new place and lifting it drops the
 * row there. The held row is shown half transparent.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    /** Drag init mode: the row is picked up as soon as its handle is pressed. */
    public static final int ON_DOWN = 0;
    /** Drag init mode: the row is picked up once the finger moves on its handle. */
    public static final int ON_DRAG = 1;

    private final DragSortListView listView;
    private int dragHandleId;
    private boolean removeEnabled;
    private boolean sortEnabled = true;
    private int dragInitMode = ON_DOWN;
    private int sortMode;
    private int pressedPosition = AdapterView.INVALID_POSITION;
    private final Rect handleRect = new Rect();

    public DragSortController(DragSortListView listView) {
        this.listView = listView;
    }

    public void setDragHandleId(int dragHandleId) {
        this.dragHandleId = dragHandleId;
    }

    public void setRemoveEnabled(boolean removeEnabled) {
        this.removeEnabled = removeEnabled;
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    public void setDragInitMode(int dragInitMode) {
        this.dragInitMode = dragInitMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedPosition = handlePositionAt(x, y);
                if (pressedPosition != AdapterView.INVALID_POSITION && dragInitMode == ON_DOWN) {
                    return listView.startDrag(pressedPosition);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!listView.isDragging() && pressedPosition != AdapterView.INVALID_POSITION) {
                    listView.startDrag(pressedPosition);
                }
                if (listView.isDragging()) {
                    listView.dragTo(x, y);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                pressedPosition = AdapterView.INVALID_POSITION;
                if (listView.isDragging()) {
                    // Without sorting, or when a dropped row is to be removed, the order stays.
                    listView.stopDrag(sortEnabled && !removeEnabled);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                pressedPosition = AdapterView.INVALID_POSITION;
                listView.stopDrag(false);
                return false;
            default:
                return false;
        }
    }

    /**
     * The adapter position of the row whose drag handle is under (x, y), or INVALID_POSITION.
     */
    private int handlePositionAt(int x, int y) {
        int position = listView.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION) {
            return position;
        }
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row == null) {
            return AdapterView.INVALID_POSITION;
        }
        View handle = dragHandleId == 0 ? row : row.findViewById(dragHandleId);
        if (handle == null) {
            return AdapterView.INVALID_POSITION;
        }
        // The handle's rectangle in the list's coordinates: add up the offsets from the handle to
        // the row, then the row's own.
        int left = 0;
        int top = 0;
        View view = handle;
        while (view != row) {
            left += view.getLeft();
            top += view.getTop();
            view = (View) view.getParent();
        }
        handleRect.set(row.getLeft() + left, row.getTop() + top,
                row.getLeft() + left + handle.getWidth(), row.getTop() + top + handle.getHeight());
        return handleRect.contains(x, y) ? position : AdapterView.INVALID_POSITION;
    }

    @Override
    public View onCreateFloatView(int position) {
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row != null) {
            row.setAlpha(0.5f);
        }
        return row;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        floatView.setAlpha(1f);
    }
}
