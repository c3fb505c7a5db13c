/*
 * Has no methods, only public fields, and each field stays null until an adapter sets it.
 */
package com.telnobex.sq.sh.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.view.ExpandTextView;

/**
 * The views of a row of the discussion list.
 */
public class DiscussViewHolder {
    public ImageView avatarImage;
    public View bottomLine;
    public View bottomLines;
    /**
     * contentText and followText are ExpandTextView, so they accept only that view type.
     */
    public ExpandTextView contentText;
    public View deleteButton;
    public TextView detailText;
    public TextView followButton;
    public ExpandTextView followText;
    public View kpiArea;
    public TextView kpiDescText;
    public TextView kpiNameText;
    public TextView kpiValueText;
    public View msgArea;
    public TextView nameAvatarText;
    public View replyButton;
    public ImageView replyImage;
    /**
     * A ListView nested in the row; it needs its own adapter to show any items.
     */
    public ListView replyList;
    public View threeShape;
    public TextView timeText;
    public TextView titleText;
    public View toReplyLayout;
    public TextView userNameText;
}
