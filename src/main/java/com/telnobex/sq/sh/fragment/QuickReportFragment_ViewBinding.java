/*
 * Connects QuickReportFragment's @BindView fields to its inflated layout, and it is the class
 * ButterKnife.bind instantiates for that fragment. The fields are a nested scroll view, a header
 * container, a SmartRefreshLayout wrapping a RecyclerView, a header ViewPager with its TabLayout,
 * the title and a toggle text. unbind clears them once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuickReportFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment, set to null by unbind to mark the bindings cleared.
   */
  private QuickReportFragment target;

  @UiThread
  public QuickReportFragment_ViewBinding(QuickReportFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has the wrong view type.
    target.scroll_quick = Utils.findRequiredViewAsType(source, R.id.scroll_quick, "field 'scroll_quick'", NestedScrollView.class);
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    target.smrfReport = Utils.findRequiredViewAsType(source, R.id.smrfReport, "field 'smrfReport'", SmartRefreshLayout.class);
    target.twvReport = Utils.findRequiredViewAsType(source, R.id.twvReport, "field 'twvReport'", RecyclerView.class);
    target.recycler_rl = Utils.findRequiredViewAsType(source, R.id.recycler_rl, "field 'recycler_rl'", RelativeLayout.class);
    // The field name differs from the layout id: vp is bound to R.id.head_ry, so renaming the id
    // in the layout must be matched here.
    target.vp = Utils.findRequiredViewAsType(source, R.id.head_ry, "field 'vp'", ViewPager.class);
    target.head_tab = Utils.findRequiredViewAsType(source, R.id.head_tab, "field 'head_tab'", TabLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.toggle_tv = Utils.findRequiredViewAsType(source, R.id.toggle_tv, "field 'toggle_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReportFragment target = this.target;
    // Repeated unbinding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_quick = null;
    target.rltHeaderRoot = null;
    target.smrfReport = null;
    target.twvReport = null;
    target.recycler_rl = null;
    target.vp = null;
    target.head_tab = null;
    target.txtvTitle = null;
    target.toggle_tv = null;

  }
}
