package com.telnobex.sq.sh.view;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a row of the review, comment, reply, menu and week lists; each adapter fills the ones its row has.
 */
public class DebriefHolder {
    public TextView attentionDsc;
    public TextView contentTime;
    public TextView creatTime;
    public LinearLayout debriefBgLl;
    public TextView descTv;
    public TextView itemText;
    public TextView nameTv;
    public TextView nameView;
    public TextView recordText;
    public TextView timeText;
    public TextView timeTv;
    public TextView titleTv;
    public TextView weatherText;
    public TextView weekTimeTv;
}
