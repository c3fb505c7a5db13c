/*
 * Assigns each view of a ReportErrorFragment's layout to the matching fragment field and clears
 * those fields on unbind. It implements Unbinder directly rather than extending another binding,
 * so it has no parent fields to bind or release.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ReportErrorFragment_ViewBinding implements Unbinder {
  private ReportErrorFragment target;

  /**
   * The fields are package-private in the fragment, which is what lets this class in the same
   * package assign them.
   */
  public ReportErrorFragment_ViewBinding(ReportErrorFragment target, View source) {
    this.target = target;

    target.detail_rltBackRoot = Utils.findRequiredViewAsType(source, R.id.detail_rltBackRoot, "field 'detail_rltBackRoot'", RelativeLayout.class);
    target.release_discuss_img = Utils.findRequiredViewAsType(source, R.id.release_discuss_img, "field 'release_discuss_img'", ImageView.class);
    // The field and id names differ here: report_img receives the view with id report_error_img,
    // and the error label uses the field name.
    target.report_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_img'", ImageView.class);
    target.report_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_txtv'", TextView.class);
    target.report_error_btn = Utils.findRequiredViewAsType(source, R.id.report_error_btn, "field 'report_error_btn'", Button.class);
    target.txtvtitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvtitle'", TextView.class);
      target.lltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.lltShopPerformHeadRoot, "field 'lltShopPerformHeadRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportErrorFragment target = this.target;
    // A second unbind fails here, because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to views that belong to the destroyed layout.
    target.detail_rltBackRoot = null;
    target.release_discuss_img = null;
    target.report_img = null;
    target.report_txtv = null;
    target.report_error_btn = null;
    target.txtvtitle = null;
      target.lltShopPerformHeadRoot = null;
  }
}
