/*
 * Connects ProblemRemindRecordFragment's @BindView fields to views in the inflated layout, and it
 * is the class ButterKnife.bind(this, view) instantiates. The constructor looks up each field's
 * view by id in source and assigns it, and unbind sets those fields back to null. Binding happens
 * once per instance, and unbinding may happen only once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ProblemRemindRecordFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ProblemRemindRecordFragment target;

  @UiThread
  public ProblemRemindRecordFragment_ViewBinding(ProblemRemindRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field description names the field in that error.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.org_tv = Utils.findRequiredViewAsType(source, R.id.org_tv, "field 'org_tv'", TextView.class);
    target.dsc_tv = Utils.findRequiredViewAsType(source, R.id.dsc_tv, "field 'dsc_tv'", TextView.class);
    target.img_ll = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'img_ll'", LinearLayout.class);
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    // record_line is declared as a plain View, so the lookup needs no type check.
    target.record_line = Utils.findRequiredView(source, R.id.record_line, "field 'record_line'");
    target.record_lv = Utils.findRequiredViewAsType(source, R.id.record_lv, "field 'record_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemRemindRecordFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.org_tv = null;
    target.dsc_tv = null;
    target.img_ll = null;
    target.photo_fst_img = null;
    target.photo_sed_img = null;
    target.photo_thr_img = null;
    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.record_line = null;
    target.record_lv = null;

  }
}
