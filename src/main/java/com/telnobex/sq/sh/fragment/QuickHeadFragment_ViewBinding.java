/*
 * Connects QuickHeadFragment's five @BindView TextViews to the inflated card layout when
 * ButterKnife.bind runs in initViews. unbind nulls them once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class QuickHeadFragment_ViewBinding implements Unbinder {
  private QuickHeadFragment target;

  @UiThread
  public QuickHeadFragment_ViewBinding(QuickHeadFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or not a TextView, naming the field in the message.
    target.txtvProductEffectValue = Utils.findRequiredViewAsType(source, R.id.txtvProductEffectValue, "field 'txtvProductEffectValue'", TextView.class);
    target.txtv_kpiName = Utils.findRequiredViewAsType(source, R.id.txtv_kpiName, "field 'txtv_kpiName'", TextView.class);
    target.txtv_kpiValue = Utils.findRequiredViewAsType(source, R.id.txtv_kpiValue, "field 'txtv_kpiValue'", TextView.class);
    target.txtvLastMonthValue = Utils.findRequiredViewAsType(source, R.id.txtvLastMonthValue, "field 'txtvLastMonthValue'", TextView.class);
    target.txtvDiff = Utils.findRequiredViewAsType(source, R.id.txtvDiff, "field 'txtvDiff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickHeadFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvProductEffectValue = null;
    target.txtv_kpiName = null;
    target.txtv_kpiValue = null;
    target.txtvLastMonthValue = null;
    target.txtvDiff = null;

  }
}
