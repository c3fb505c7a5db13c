package com.telnobex.sq.sh.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the views of a hot-talk row (HotTalkAdapter) and of a news row (NewsMessageAdapter);
 * all start null.
 */
public class HotTalkViewHolder {
    public TextView nameAvatarText;
    public ImageView avatarImage;
    public TextView userNameText;
    public TextView titleText;
    public TextView contentText;
    public TextView kpiDescText;
    public TextView kpiNameText;
    public TextView kpiValueText;
    public View kpiArea;
    public TextView detailText;
    public TextView timeText;
    public TextView hotText;

    public ImageView msgTypeView;
    public TextView timeView;
    public TextView contentView;
    public TextView stateView;
}
