package com.telnobex.sq.view;

import android.view.View;

/**
 * Gives StickyHeaderDecoration the group of each list position and the header view of a group.
 * A header is drawn above the first position of each group.
 */
public interface HeaderProvider {
    String getGroupName(int position);

    /** The header of the group that starts at position; null draws none. */
    View getGroupView(int position);
}
