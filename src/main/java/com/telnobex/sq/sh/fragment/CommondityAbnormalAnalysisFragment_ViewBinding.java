/*
 * Binds the fragment's web view field to the R.id.wbvCommondity view of an inflated layout and
 * clears it again on unbind. The lookup fails if that view is missing or is not a JAWebView.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class CommondityAbnormalAnalysisFragment_ViewBinding implements Unbinder {
  private CommondityAbnormalAnalysisFragment target;

  public CommondityAbnormalAnalysisFragment_ViewBinding(CommondityAbnormalAnalysisFragment target, View source) {
    this.target = target;

    target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
  }

  @Override
  public void unbind() {
    CommondityAbnormalAnalysisFragment target = this.target;
    // target is set to null below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jwbvCommondity = null;
  }
}
