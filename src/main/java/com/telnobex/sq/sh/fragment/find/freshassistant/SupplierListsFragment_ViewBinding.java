/*
 * Wires SupplierListsFragment's nine annotated view fields: the constructor finds each view by id
 * in the inflated tree and assigns it to the fragment, and unbind sets every one of those fields
 * back to null. The fragment reads these fields from bindViews onward, so they must be bound
 * before any of its setup runs.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierListsFragment_ViewBinding implements Unbinder {
  private SupplierListsFragment target;

  public SupplierListsFragment_ViewBinding(SupplierListsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the tree or the view is not of the stated type,
    // and the message names the field; txtvMore, sure_ll, emp_ll, sure_btn and report_error_txtv
    // must all exist in the layout.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.sure_ll = Utils.findRequiredViewAsType(source, R.id.sure_ll, "field 'sure_ll'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplierListsFragment target = this.target;
    // Unbinding works once, since target is nulled before the fields, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.fresh_lv = null;
    target.txtvMore = null;
    target.sure_ll = null;
    target.emp_ll = null;
    target.smart_refresh = null;
    target.sure_btn = null;
    target.report_error_txtv = null;
  }
}
