/*
 * Fills the fragment's annotated view fields from the inflated layout and clears them again. The
 * constructor looks up each of the eight ids in source; Utils.findRequiredViewAsType fails when a
 * view is missing or has another type. unbind sets all eight fields back to null and may run only
 * once.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckDebriefFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings are cleared.
   */
  private CheckDebriefFragment target;

  public CheckDebriefFragment_ViewBinding(CheckDebriefFragment target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'textTitle'", TextView.class);
    target.txtvShopPerformTitle = Utils.findRequiredViewAsType(source, R.id.txtvShopPerformTitle, "field 'txtvShopPerformTitle'", TextView.class);
    target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
    target.debrief_lv = Utils.findRequiredViewAsType(source, R.id.debrief_lv, "field 'debrief_lv'", ListView.class);
    target.lltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.lltShopPerformHeadRoot, "field 'lltShopPerformHeadRoot'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CheckDebriefFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.textTitle = null;
    target.txtvShopPerformTitle = null;
    target.txtvUpdateTime = null;
    target.debrief_lv = null;
    target.lltShopPerformHeadRoot = null;
    target.emp_ll = null;
    target.smart_refresh = null;
  }
}
