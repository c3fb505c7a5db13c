/*
 * Connects a market-survey fragment to the views in its inflated layout, then releases them. The
 * constructor looks up each view by resource id inside a source view, checks its type and stores
 * it in a field of the fragment. Calling unbind afterwards sets all of those fields back to null.
 * Calls must run in order: construct once, then unbind at most once.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkSurveyAddGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, which sets it to null; that null is how a repeated
   * unbind is detected.
   */
  private MkSurveyAddGoodsFragment target;

  /**
   * Every lookup searches only below source, so source must be the root of the inflated layout
   * that holds all of these ids.
   */
  public MkSurveyAddGoodsFragment_ViewBinding(MkSurveyAddGoodsFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws IllegalStateException if the id is missing or the view
    // has another type; the quoted field name goes into that error message.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
    target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    target.code_goods_tv = Utils.findRequiredViewAsType(source, R.id.code_goods_tv, "field 'code_goods_tv'", TextView.class);
    target.goods_spec_tv = Utils.findRequiredViewAsType(source, R.id.goods_spec_tv, "field 'goods_spec_tv'", TextView.class);
    target.goods_unit_tv = Utils.findRequiredViewAsType(source, R.id.goods_unit_tv, "field 'goods_unit_tv'", TextView.class);
    target.goods_pay_tv = Utils.findRequiredViewAsType(source, R.id.goods_pay_tv, "field 'goods_pay_tv'", EditText.class);
    target.claiman_note_et = Utils.findRequiredViewAsType(source, R.id.claiman_note_et, "field 'claiman_note_et'", EditText.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.bottom_area = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottom_area'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the views are released, so a second unbind
    // call fails at the next check.
    MkSurveyAddGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field keeps the fragment from holding on to views after its layout is gone,
    // and later code must not use them until they are bound again.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.promotion_rv = null;
    target.display_rv = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
    target.add_img = null;
    target.goods_name_tv = null;
    target.code_goods_tv = null;
    target.goods_spec_tv = null;
    target.goods_unit_tv = null;
    target.goods_pay_tv = null;
    target.claiman_note_et = null;
    target.sure_btn = null;
    target.bottom_area = null;
  }
}
