/*
 * Attaches a GDisplayDscFragment to the views of an already inflated layout and later lets them
 * go. The constructor looks up each view ID under source and stores the cast view in the matching
 * field of the fragment. unbind reverses this by setting the same fields to null. The constructor
 * must run before the fragment uses any of these fields, and unbind may run only once for each
 * binding object.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.RoundImageView;

public class GDisplayDscFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs and is null afterwards; that null is how a repeated
   * unbind is detected.
   */
  private GDisplayDscFragment target;

  public GDisplayDscFragment_ViewBinding(GDisplayDscFragment target, View source) {
    this.target = target;

    // Every lookup is required. If source has no view with the ID, or the view is not of the given
    // class, Butter Knife throws and puts the quoted field description in the message. So a layout
    // change that drops or retypes one of these views fails here, at binding time, and not later
    // when the field is used.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
    target.claiman_note_tv = Utils.findRequiredViewAsType(source, R.id.claiman_note_tv, "field 'claiman_note_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.claiman_title = Utils.findRequiredViewAsType(source, R.id.claiman_title, "field 'claiman_title'", TextView.class);
    target.claiman_title_show = Utils.findRequiredViewAsType(source, R.id.claiman_title_show, "field 'claiman_title_show'", TextView.class);
    target.claiman_type_show = Utils.findRequiredViewAsType(source, R.id.claiman_type_show, "field 'claiman_type_show'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.time_show = Utils.findRequiredViewAsType(source, R.id.time_show, "field 'time_show'", TextView.class);
    target.claiman_promotion_rl = Utils.findRequiredViewAsType(source, R.id.claiman_promotion_rl, "field 'claiman_promotion_rl'", RelativeLayout.class);
    target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
    target.claiman_display_rl = Utils.findRequiredViewAsType(source, R.id.claiman_display_rl, "field 'claiman_display_rl'", RelativeLayout.class);
    target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.create_user_tv = Utils.findRequiredViewAsType(source, R.id.create_user_tv, "field 'create_user_tv'", TextView.class);
    target.claiman_img_rl = Utils.findRequiredViewAsType(source, R.id.claiman_img_rl, "field 'claiman_img_rl'", RelativeLayout.class);
    // The three RoundImageView fields are read from the IDs that end in _show, while the
    // RelativeLayout containers beside them use the _rl IDs. Field names and IDs do not match one
    // to one here, so a rename on either side must keep this pairing.
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img_show, "field 'photo_fst_img'", RoundImageView.class);
    target.photo_fst_img_rl = Utils.findRequiredViewAsType(source, R.id.photo_fst_img_rl, "field 'photo_fst_img_rl'", RelativeLayout.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img_show, "field 'photo_sed_img'", RoundImageView.class);
    target.photo_sed_img_rl = Utils.findRequiredViewAsType(source, R.id.photo_sed_img_rl, "field 'photo_sed_img_rl'", RelativeLayout.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img_show, "field 'photo_thr_img'", RoundImageView.class);
    target.photo_thr_img_rl = Utils.findRequiredViewAsType(source, R.id.photo_thr_img_rl, "field 'photo_thr_img_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GDisplayDscFragment target = this.target;
    // The target is captured and cleared before any field is nulled, so a second call finds null
    // and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree, so those views can be
    // collected while the fragment instance lives on. This list must name the same fields that the
    // constructor sets.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.goods_rv = null;
    target.claiman_note_tv = null;
    target.time_tv = null;
    target.shop_type = null;
    target.claiman_title = null;
    target.claiman_title_show = null;
    target.claiman_type_show = null;
    target.claiman_type = null;
    target.time_show = null;
    target.claiman_promotion_rl = null;
    target.promotion_rv = null;
    target.claiman_display_rl = null;
    target.display_rv = null;
    target.more_action_rl = null;
    target.create_user_tv = null;
    target.claiman_img_rl = null;
    target.photo_fst_img = null;
    target.photo_fst_img_rl = null;
    target.photo_sed_img = null;
    target.photo_sed_img_rl = null;
    target.photo_thr_img = null;
    target.photo_thr_img_rl = null;
  }
}
