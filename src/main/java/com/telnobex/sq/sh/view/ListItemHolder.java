package com.telnobex.sq.sh.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a row of the plain item lists (menus, users, categories, shops); each adapter fills the ones its row has.
 */
public class ListItemHolder {
    public TextView accountLabel;
    public TextView accountText;
    public ImageView arrowView;
    public View bottomBg;
    public View bottomLine;
    public Button button;
    public TextView commodityIdTv;
    public View contentLl;
    public View explosiveLl;
    public RelativeLayout explosiveRl;
    public TextView nameText;
    public TextView nameTv;
    public TextView orgNameText;
    public View shopLl;
    public TextView shopNameTv;
    public TextView stateText;
    public TextView stateTv;
    public TextView statusTv;
    public TextView timeTv;
    public TextView titleView;
    public TextView valueView;
}
