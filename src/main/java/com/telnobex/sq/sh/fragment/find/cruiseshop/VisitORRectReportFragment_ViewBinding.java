/*
 * Wires the views of VisitORRectReportFragment's layout into that fragment's fields, and clears
 * them again when it is unbound. The constructor looks up each of the twelve views by id under the
 * given source view and stores it in the matching field of the target. unbind later sets those
 * same fields back to null. A binding is built once per bound view and can be unbound once.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitORRectReportFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while the binding is live. unbind sets it to null, which is also how a
   * second unbind call is detected.
   */
  private VisitORRectReportFragment target;

  /**
   * Each findRequiredViewAsType call throws if its id is missing under source or the view is not
   * of the given class. The quoted field name is used in that error message, so a layout missing
   * any one of these ids fails here rather than later.
   */
  public VisitORRectReportFragment_ViewBinding(VisitORRectReportFragment target,
      View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltRoot_state = Utils.findRequiredViewAsType(source, R.id.rltRoot_state, "field 'rltRoot_state'", RelativeLayout.class);
    target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
    target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
    target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.value_tv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'value_tv'", TextView.class);
    target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
    target.name_tvs = Utils.findRequiredViewAsType(source, R.id.name_tvs, "field 'name_tvs'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VisitORRectReportFragment target = this.target;
    // Calling unbind a second time throws instead of silently nulling fields on a fragment that
    // may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so those views are
    // not kept alive through the fragment after unbinding.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.rltRoot_state = null;
    target.rltShopPerformHeadRoot = null;
    target.explosive_list = null;
    target.refresh_explosive = null;
    target.name_tv = null;
    target.value_tv = null;
    target.value_tvs = null;
    target.name_tvs = null;
    target.report_error_txtv = null;
    target.emp_ll = null;
  }
}
