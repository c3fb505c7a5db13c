/*
 * Turns taps on the positions found by a StickyHeaderDecoration into header click callbacks on a
 * RecyclerView. onInterceptTouchEvent passes each event to a GestureDetector; TapGestureListener
 * then maps a single tap to a position and calls ItemClickListener.onHeaderClick if the tap is far
 * enough to the right. A touch that goes down over such a position is intercepted, so the
 * RecyclerView does not handle it as a normal item touch.
 */
package com.telnobex.sq.sh.activity.tree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telnobex.sq.view.StickyHeaderDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 不作为RecyclerView.ItemDecoration，而是添加到RecyclerView中，
 * <p>
 * 以处理点击事件
 */
public class TreeItemTouchListener implements RecyclerView.OnItemTouchListener {

  protected ItemClickListener clickListener;
  /**
   * Chooses the tap zone: when true it starts near the screen's horizontal center, when false near
   * the right edge.
   */
  private boolean alignCenter = false;
  private final GestureDetector gestureDetector;
  private final RecyclerView recyclerView;
  private final StickyHeaderDecoration locator;
  private final Context context;

  public TreeItemTouchListener(RecyclerView rv, StickyHeaderDecoration locator, Context context,
      ItemClickListener listener) {
    this(rv, locator, context, listener, false);
  }

  public TreeItemTouchListener(RecyclerView rv, StickyHeaderDecoration locator, Context context,
      ItemClickListener listener, boolean alignCenter) {
    gestureDetector = new GestureDetector(rv.getContext(), new TapGestureListener());
    recyclerView = rv;
    this.locator = locator;
    this.context = context;
    this.alignCenter = alignCenter;
    this.clickListener = listener;
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
    // The detector returns true for a handled single tap or any double tap, and those events are
    // taken from the RecyclerView.
    if (gestureDetector.onTouchEvent(event)) {
      return true;
    } else {
      // On a down event over a position the locator knows, the gesture is intercepted even before
      // it is recognised as a tap; down events anywhere else, and all other events, pass through.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        int index = locator.findPositionUnder((int) event.getX(), (int) event.getY());
        if (index == -1) {
          return false;
        }
        return true;
      }
      return false;
    }
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent event) {
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
      // 获取触摸点的index
      int index = locator.findPositionUnder((int) event.getX(), (int) event.getY());

      // Only taps with x beyond this bound count. Example with a 1080 px wide screen and 3 px per
      // dp: bound = 1080 - 450 = 630 normally, or 540 - 420 = 120 when alignCenter is set.
      int validBound = 0;
      if (alignCenter) {
        validBound = (context.getResources().getDisplayMetrics().widthPixels / 2) - DensityUtil.dp2px(140);
      } else {
        validBound = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(150);
      }
      // A tap needs both a position under it (the locator returns -1 when there is none) and x
      // past the bound; item decorations are redrawn before the listener is told, and the listener
      // may be null.
      if (index > -1 && event.getX() > validBound) {
        recyclerView.invalidateItemDecorations();
        if(clickListener!=null)
        clickListener.onHeaderClick(index);
        return true;
      }
      return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
      return true;
    }
  }

  /**
   * Receives the position that findPositionUnder returned for a valid header tap.
   */
  public interface ItemClickListener {
    public void onHeaderClick(int index);
  }
}
