/*
 * Holds references to the views of one list row so an adapter can look them up once and reuse
 * them. The class has no methods. Every field is public and starts null until an adapter assigns
 * it, so a row that lacks a view leaves that field null.
 */
package com.telnobex.sq.sh.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.sh.viewbyself.RoundImageView;
import com.telnobex.sq.view.ExpandTextView;

/**
 * The views of a row of the choice, option and record lists; each adapter fills the ones its row has.
 */
public class ChooseHolder {
    public Button actionBtn;
    public TextView addRecordTv;
    public View bottomLine;
    public Button button;
    public TextView cateTv;
    public TextView catesTv;
    public ImageView checkedImg;
    public TextView checkedText;
    public Button chooseButton;
    public View contentLl;
    /**
     * Typed as ExpandTextView rather than TextView, so only that view type can be stored here.
     */
    public ExpandTextView contentTv;
    public TextView deleteTv;
    public TextView dialog;
    public TextView dscTv;
    public ImageView iconImage;
    public ImageView iconView;
    public ImageView imageView;
    public LinearLayout imgLl;
    public View imgRl;
    public TextView isOwnCheckTv;
    public View leftLine;
    public TextView moreDscTv;
    public TextView nameTv;
    public TextView nameTvs;
    public TextView nameView;
    public View newItemView;
    public TextView projectTv;
    public TextView recordDscTv;
    /**
     * Typed as RoundImageView, so a row can call setCor and setBCor on it to round its top and
     * bottom corners.
     */
    public RoundImageView recordImg;
    public View rightLine;
    public TextView scoreDscTv;
    /**
     * A RecyclerView nested in the row; it shows nothing until it is given its own layout manager
     * and adapter.
     */
    public RecyclerView scoreRecordLv;
    public TextView scoreTv;
    public ImageView selectImg;
    public ImageView selectImgs;
    public TextView selectNameText;
    public TextView selectValueText;
    public TextView shopTv;
    public TextView standardTv;
    public TextView stateTv;
    public TextView textView;
    public View titleRl;
    public TextView titleText;
    public TextView titleView;
    public View topLine;
}
