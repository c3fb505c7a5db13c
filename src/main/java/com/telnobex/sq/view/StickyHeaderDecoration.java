/*
 * Adds group headers to a RecyclerView. A group is a run of consecutive positions whose
 * getGroupName values are equal, and TextUtils.equals treats two nulls as equal. getItemOffsets
 * reserves headerHeight above each group's first item, and onDrawOver draws the headers of visible
 * groups into that space. When sticky, onDrawOver also draws the current group's header at the
 * top, and the next header moves it up as it arrives. Each drawn header's rectangle is saved in
 * headerRects, which is cleared on every draw, so findPositionUnder answers for the last frame
 * drawn.
 */
package com.telnobex.sq.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Draws a group header above the first item of each group of a RecyclerView, the groups and
 * headers coming from a HeaderProvider. When sticky, the header of the group at the top stays
 * pinned there until the next group's header pushes it up. findPositionUnder tells which header a
 * touch hits.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final HeaderProvider provider;
    private final boolean sticky;
    /**
     * Stays 0 when Builder.setHeaderHeight is never called; no space is then reserved and headers
     * are zero high.
     */
    private int headerHeight;
    /** Where each header was last drawn, by the position its group starts at. */
    private final Map<Integer, Rect> headerRects = new LinkedHashMap<>();

    private StickyHeaderDecoration(HeaderProvider provider, boolean sticky, int headerHeight) {
        this.provider = provider;
        this.sticky = sticky;
        this.headerHeight = headerHeight;
    }

    private boolean isGroupStart(int position) {
        if (position == 0) {
            return true;
        }
        return !TextUtils.equals(provider.getGroupName(position - 1), provider.getGroupName(position));
    }

    private int groupStart(int position) {
        // Steps back one position at a time, so the cost grows with the group's length, with two
        // provider calls per step.
        while (position > 0 && !isGroupStart(position)) {
            position--;
        }
        return position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views with no adapter position, which get no offset.
        if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        headerRects.clear();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The pinned header's bottom edge; it stays at headerHeight unless a header lower down
        // reaches closer to the top.
        int pinnedBottom = headerHeight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (isGroupStart(position)) {
                int top = child.getTop() - headerHeight;
                // When sticky, the first child's header is skipped here if it is already partly
                // above the top; the pinned-header step below draws it instead, so it is not drawn
                // twice.
                if (i > 0 || !sticky || top >= 0) {
                    drawHeader(c, position, left, top, right);
                }
                // Only a header whose top lies between 0 and headerHeight pushes the pinned
                // header. Example: headerHeight 40 and a next header at top 25 give pinnedBottom
                // 25, so the pinned header is drawn at 25 − 40 = −15.
                if (top > 0 && top < pinnedBottom) {
                    pinnedBottom = top;
                }
            }
        }
        if (sticky && parent.getChildCount() > 0) {
            int first = parent.getChildAdapterPosition(parent.getChildAt(0));
            View firstChild = parent.getChildAt(0);
            if (first != RecyclerView.NO_POSITION
                    && (!isGroupStart(first) || firstChild.getTop() - headerHeight < 0)) {
                // Math.min(0, …) means the pinned header can move up out of view but never sit
                // below the top edge.
                drawHeader(c, groupStart(first), left, Math.min(0, pinnedBottom - headerHeight), right);
            }
        }
    }

    private void drawHeader(Canvas c, int position, int left, int top, int right) {
        View header = provider.getGroupView(position);
        if (header == null) {
            return;
        }
        // The header view is never attached to a parent, so it is measured and laid out at (0, 0)
        // before every draw, then moved into place by translating the canvas.
        header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
        header.layout(left, 0, right, headerHeight);
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        // Keyed by the position the group starts at; the LinkedHashMap keeps drawing order, so the
        // pinned header, drawn last, comes last.
        headerRects.put(position, new Rect(left, top, right, top + headerHeight));
    }

    /** The position whose group header is drawn under (x, y), or -1. */
    public int findPositionUnder(int x, int y) {
        int found = -1;
        for (Map.Entry<Integer, Rect> entry : headerRects.entrySet()) {
            if (entry.getValue().contains(x, y)) {
                // The loop does not stop at the first hit, so where rectangles overlap, the header
                // drawn last wins; that is the one drawn on top.
                found = entry.getKey();
            }
        }
        return found;
    }

    public static class Builder {
        private final HeaderProvider provider;
        private final boolean sticky;
        private int headerHeight;

        private Builder(HeaderProvider provider, boolean sticky) {
            this.provider = provider;
            this.sticky = sticky;
        }

        public static Builder init(HeaderProvider provider, boolean sticky) {
            return new Builder(provider, sticky);
        }

        public Builder setHeaderHeight(int headerHeight) {
            this.headerHeight = headerHeight;
            return this;
        }

        public StickyHeaderDecoration build() {
            return new StickyHeaderDecoration(provider, sticky, headerHeight);
        }
    }
}
