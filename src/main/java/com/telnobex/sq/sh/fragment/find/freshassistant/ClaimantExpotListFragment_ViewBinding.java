/*
 * Binds the fragment's eight annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind. findRequiredViewAsType fails when an id is missing or its view
 * has another type, and the error message names the field.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClaimantExpotListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; unbind sets it to null so that a second call can be
   * detected.
   */
  private ClaimantExpotListFragment target;

  @UiThread
  public ClaimantExpotListFragment_ViewBinding(ClaimantExpotListFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
    target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
    target.name_tvs = Utils.findRequiredViewAsType(source, R.id.name_tvs, "field 'name_tvs'", TextView.class);
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
  }

  /**
   * Nulls every bound field so the fragment no longer holds its views. target is cleared first, so
   * a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClaimantExpotListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.rltShopPerformHeadRoot = null;
    target.emp_ll = null;
    target.fresh_lv = null;
    target.value_tvs = null;
    target.name_tvs = null;
    target.refresh_smart = null;
  }
}
