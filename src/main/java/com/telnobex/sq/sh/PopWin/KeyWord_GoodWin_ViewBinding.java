/*
 * Looks up twenty child views of a KeyWord_GoodWin window in a given root view and stores them in
 * that window's fields, then clears them all on unbind. The constructor and unbind handle the same
 * fields in the same order, so a field added to one must be added to the other.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class KeyWord_GoodWin_ViewBinding implements Unbinder {

  /**
   * Window whose fields are filled; it is kept until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private KeyWord_GoodWin target;

  /**
   * Each lookup goes through ButterKnife's required-view helper, which throws if the id is absent
   * from source or the view has another type. The quoted field name ends up in that error message.
   * So the constructor either fills every field or stops at the first view it cannot find.
   */
  public KeyWord_GoodWin_ViewBinding(KeyWord_GoodWin target, View source) {
    this.target = target;
    // The RelativeLayout, RecyclerView, TextView, ImageView and LinearLayout classes passed here
    // must match the declared field types in KeyWord_GoodWin, or the assignment would not compile.
    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
    target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
    target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
    target.key_rv = Utils.findRequiredViewAsType(source, R.id.key_rv, "field 'key_rv'", RecyclerView.class);
    target.pay_tv_now = Utils.findRequiredViewAsType(source, R.id.pay_tv_now, "field 'pay_tv_now'", TextView.class);
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    target.pay_tv_n = Utils.findRequiredViewAsType(source, R.id.pay_tv_n, "field 'pay_tv_n'", TextView.class);
    target.now_tv = Utils.findRequiredViewAsType(source, R.id.now_tv, "field 'now_tv'", TextView.class);
    target.now_code_tv = Utils.findRequiredViewAsType(source, R.id.now_code_tv, "field 'now_code_tv'", TextView.class);
    target.now_unit_tv = Utils.findRequiredViewAsType(source, R.id.now_unit_tv, "field 'now_unit_tv'", TextView.class);
    target.now_spec_tv = Utils.findRequiredViewAsType(source, R.id.now_spec_tv, "field 'now_spec_tv'", TextView.class);
    target.last_tv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'last_tv'", TextView.class);
    target.pay_tv_p = Utils.findRequiredViewAsType(source, R.id.pay_tv_p, "field 'pay_tv_p'", TextView.class);
    target.close_img = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'close_img'", ImageView.class);
    target.input_screen_ll = Utils.findRequiredViewAsType(source, R.id.input_screen_ll, "field 'input_screen_ll'", LinearLayout.class);
    target.value_1_tv = Utils.findRequiredViewAsType(source, R.id.value_1_tv, "field 'value_1_tv'", TextView.class);
    target.value_operation_tv = Utils.findRequiredViewAsType(source, R.id.value_operation_tv, "field 'value_operation_tv'", TextView.class);
    target.value_2_tv = Utils.findRequiredViewAsType(source, R.id.value_2_tv, "field 'value_2_tv'", TextView.class);
    target.last_rl = Utils.findRequiredViewAsType(source, R.id.last_rl, "field 'last_rl'", RelativeLayout.class);
    target.next_rl = Utils.findRequiredViewAsType(source, R.id.next_rl, "field 'next_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KeyWord_GoodWin target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, so a repeat call fails at the check above
    // rather than touching the window again.
    this.target = null;

    target.close_win = null;
    target.promotion_rv = null;
    target.display_rv = null;
    target.key_rv = null;
    target.pay_tv_now = null;
    target.next_tv = null;
    target.pay_tv_n = null;
    target.now_tv = null;
    target.now_code_tv = null;
    target.now_unit_tv = null;
    target.now_spec_tv = null;
    target.last_tv = null;
    target.pay_tv_p = null;
    target.close_img = null;
    target.input_screen_ll = null;
    target.value_1_tv = null;
    target.value_operation_tv = null;
    target.value_2_tv = null;
    target.last_rl = null;
    target.next_rl = null;
  }
}
