/*
 * Looks up each widget of the problem report screen in a root view and stores it in the matching
 * field of a ProblemRemindActivity, then clears those fields again on unbind. The constructor must
 * run after the activity's layout is in place, because every lookup is required and a missing or
 * wrongly typed view stops binding. The held target is the only state: unbind uses it both to find
 * the fields to clear and to detect a second call.
 */
package com.telnobex.sq.sh.activity;

import android.support.v4.widget.NestedScrollView;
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
import com.telnobex.sq.view.JAListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProblemRemindActivity_ViewBinding implements Unbinder {
  /**
   * Set to the bound activity in the constructor and reset to null by unbind, so a non-null value
   * means the bindings are still live.
   */
  private ProblemRemindActivity target;

  /**
   * Fills the activity's fields in one pass from source; with ButterKnife's Utils, each lookup
   * fails with an exception naming the field if the id is absent or the view has another class.
   */
  public ProblemRemindActivity_ViewBinding(ProblemRemindActivity target, View source) {
    this.target = target;

    // The last argument is the class the found view is cast to, so the layout's widget must be a
    // SmartRefreshLayout or a subclass.
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'",
        SmartRefreshLayout.class);
    target.type_rv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'type_rv'", RecyclerView.class);
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.input_phone_et = Utils.findRequiredViewAsType(source, R.id.input_phone_et, "field 'input_phone_et'",
        EditText.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    // The record list is bound as the app's own JAListView, so the layout must declare that class
    // for this id.
    target.record_lv = Utils.findRequiredViewAsType(source, R.id.record_lv, "field 'record_lv'", JAListView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.bg_rl = Utils.findRequiredViewAsType(source, R.id.bg_rl, "field 'bg_rl'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.input_limit_tv = Utils.findRequiredViewAsType(source, R.id.input_limit_tv, "field 'input_limit_tv'", TextView.class);
    target.record_tx = Utils.findRequiredViewAsType(source, R.id.record_tx, "field 'record_tx'", TextView.class);
    // Bound as a NestedScrollView, while the next field is a LinearLayout; the layout must keep
    // these two classes under these ids.
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", NestedScrollView.class);
    target.content_lls = Utils.findRequiredViewAsType(source, R.id.content_lls, "field 'content_lls'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared before the views are released.
    ProblemRemindActivity target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null so the activity no longer holds views after unbind; the list
    // here has to match the fields set in the constructor.
    target.refresh_smart = null;
    target.type_rv = null;
    target.input_et = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
    target.add_img = null;
    target.input_phone_et = null;
    target.submit_btn = null;
    target.record_lv = null;
    target.rltBackRoot = null;
    target.bg_rl = null;
    target.txtvTitle = null;
    target.input_limit_tv = null;
    target.record_tx = null;
    target.content_ll = null;
    target.content_lls = null;
  }
}
