/*
 * Assigns the four view fields of HistoryItemFragment from the inflated layout when
 * ButterKnife.bind runs, and clears them in unbind. Each lookup is required, so a missing id or a
 * view of another type fails at bind time.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class HistoryItemFragment_ViewBinding implements Unbinder {
  private HistoryItemFragment target;

  public HistoryItemFragment_ViewBinding(HistoryItemFragment target, View source) {
    this.target = target;

    target.rltBack_history = Utils.findRequiredViewAsType(source, R.id.rltBack_history, "field 'rltBack_history'", RelativeLayout.class);
    target.lstvSearch = Utils.findRequiredViewAsType(source, R.id.lstvItems_history, "field 'lstvSearch'", ListView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the check above.
    this.target = null;

    target.rltBack_history = null;
    target.lstvSearch = null;
    target.emp_ll = null;
    target.report_error_txtv = null;
  }
}
