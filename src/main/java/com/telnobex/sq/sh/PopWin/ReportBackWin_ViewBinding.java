/*
 * Binds the five views of the ReportBackWin confirmation popup into its fields and clears them on
 * unbind. The constructor does all lookups at once with findRequiredViewAsType, so a missing id or
 * wrong view type fails at bind time. unbind works once and throws IllegalStateException on a
 * second call.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ReportBackWin_ViewBinding implements Unbinder {
  private ReportBackWin target;

  public ReportBackWin_ViewBinding(ReportBackWin target, View source) {
    this.target = target;

    target.notify_cancel_btn = Utils.findRequiredViewAsType(source, R.id.notify_cancel_btn, "field 'notify_cancel_btn'", Button.class);
    target.notify_sure_btn  = Utils.findRequiredViewAsType(source, R.id.notify_sure_btn, "field 'notify_sure_btn'", Button.class);
    target.report_detail  = Utils.findRequiredViewAsType(source, R.id.report_detail, "field 'report_detail'", TextView.class);
    target.report_txtv = Utils.findRequiredViewAsType(source, R.id.report_txtv, "field 'report_txtv'", TextView.class);
    target.notify_title = Utils.findRequiredViewAsType(source, R.id.notify_title, "field 'notify_title'", TextView.class);
  }

  public void unbind() {
    // A null target means unbind already ran.
    ReportBackWin target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notify_cancel_btn = null;
    target.notify_sure_btn = null;
    target.report_detail = null;
    target.report_txtv = null;
    target.notify_title = null;
  }
}
