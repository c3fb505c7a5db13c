/*
 * ButterKnife binding that assigns the welcome ViewPager from the inflated view and clears it
 * again on unbind.
 */
package com.telnobex.sq.sh;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomActivity_ViewBinding implements Unbinder {

  private WelcomActivity target;

  public WelcomActivity_ViewBinding(WelcomActivity target, View source) {
    this.target = target;

    target.wel_viewpage = Utils.findRequiredViewAsType(source, R.id.wel_viewpage, "field 'wel_viewpage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WelcomActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wel_viewpage = null;
  }


}
