/*
 * Binds the seven views of the ReportWin popup into the target's fields, including the
 * LineLinearLayout that holds the tag chips, and nulls them on unbind. Each lookup checks that the
 * id exists in the source view and matches the expected type, and fails immediately otherwise.
 * unbind can run only once; a second call throws IllegalStateException.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;

public class ReportWin_ViewBinding implements Unbinder {
  private ReportWin target;

  public ReportWin_ViewBinding(ReportWin target, View source) {
    this.target = target;

    target.report_rl = Utils.findRequiredViewAsType(source, R.id.report_rl, "field 'report_rl'", RelativeLayout.class);
    target.close_report = Utils.findRequiredViewAsType(source, R.id.close_report, "field 'close_report'", RelativeLayout.class);
    target.report_cancel = Utils.findRequiredViewAsType(source, R.id.report_cancel, "field 'report_cancel'", Button.class);
    target.report_txtv = Utils.findRequiredViewAsType(source, R.id.report_txtv, "field 'report_txtv'", TextView.class);
    target.time_report = Utils.findRequiredViewAsType(source, R.id.time_report, "field 'time_report'", TextView.class);
    target.recommend_txtv = Utils.findRequiredViewAsType(source, R.id.recommend_txtv, "field 'recommend_txtv'", TextView.class);
    // Typed as the custom LineLinearLayout, so the layout's view under this id must be that class
    // or a subclass of it.
    target.data_collge_lll = Utils.findRequiredViewAsType(source, R.id.data_collge_lll, "field 'data_collge_lll'", LineLinearLayout.class);
  }

  public void unbind() {
    ReportWin target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ReportWin code that touches these fields, such as addTagViews, would find them
    // null.
    target.report_rl = null;
    target.close_report = null;
    target.report_cancel = null;
    target.report_txtv = null;
    target.time_report = null;
    target.recommend_txtv = null;
    target.data_collge_lll = null;
  }
}
