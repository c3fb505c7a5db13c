/*
 * Connects each view field of a VisitCheckFragment to a view looked up by id inside a given root
 * view, and later releases those references. The constructor resolves every id in source, checks
 * its class and stores it in the matching field of target. unbind clears the same fields and
 * forgets the target. The two calls pair up: unbind succeeds once per binding and throws on any
 * later call.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.support.v4.widget.NestedScrollView;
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
import com.telnobex.sq.view.JAListView;

public class VisitCheckFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; it being null is how unbind detects a second
   * call.
   */
  private VisitCheckFragment target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing from source or its view is not of the
   * requested class, so source must be the inflated layout that holds all these ids.
   */
  public VisitCheckFragment_ViewBinding(VisitCheckFragment target, View source) {
    this.target = target;

    // The quoted third argument names the field in the error message when a lookup fails.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.kind_area_rl = Utils.findRequiredViewAsType(source, R.id.kind_area_rl, "field 'kind_area_rl'", RelativeLayout.class);
    target.time_area_rl = Utils.findRequiredViewAsType(source, R.id.time_area_rl, "field 'time_area_rl'", RelativeLayout.class);
    target.cate_area_rl = Utils.findRequiredViewAsType(source, R.id.cate_area_rl, "field 'cate_area_rl'", RelativeLayout.class);
    target.shop_rl = Utils.findRequiredViewAsType(source, R.id.shop_rl, "field 'shop_rl'", RelativeLayout.class);
    target.shop_tv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    target.cate_tv = Utils.findRequiredViewAsType(source, R.id.cate_tv, "field 'cate_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.kind_tv = Utils.findRequiredViewAsType(source, R.id.kind_tv, "field 'kind_tv'", TextView.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    // Despite its suffix, sure_area_ll is bound as a RelativeLayout, so the view with this id in
    // the layout must be one.
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", RelativeLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.need_change_tv = Utils.findRequiredViewAsType(source, R.id.need_change_tv, "field 'need_change_tv'", TextView.class);
    target.img_ll = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'img_ll'", LinearLayout.class);
    // The view with this id must be a JAListView or the cast check fails.
    target.reg_jlv = Utils.findRequiredViewAsType(source, R.id.reg_jlv, "field 'reg_jlv'", JAListView.class);
    target.scroll_content = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scroll_content'", NestedScrollView.class);
    target.kind_dsc_tv = Utils.findRequiredViewAsType(source, R.id.kind_dsc_tv, "field 'kind_dsc_tv'", TextView.class);
    target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    target.user_show_tv = Utils.findRequiredViewAsType(source, R.id.user_show_tv, "field 'user_show_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitCheckFragment target = this.target;
    // A repeated unbind stops here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partial run leaves this binding marked as
    // used.
    this.target = null;

    // Nulling every field drops the fragment's references to these views, so they are no longer
    // reachable through the fragment once its view is gone.
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.kind_area_rl = null;
    target.time_area_rl = null;
    target.cate_area_rl = null;
    target.shop_rl = null;
    target.shop_tv = null;
    target.cate_tv = null;
    target.time_tv = null;
    target.kind_tv = null;
    target.add_img = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
    target.input_et = null;
    target.sure_tv = null;
    target.sure_area_ll = null;
    target.sure_btn = null;
    target.need_change_tv = null;
    target.img_ll = null;
    target.reg_jlv = null;
    target.scroll_content = null;
    target.kind_dsc_tv = null;
    target.location_show_tv = null;
    target.user_show_tv = null;
  }
}
