/*
 * Binds the fragment's title, back button, list and refresh layout by view id, and nulls those
 * four fields on unbind. A missing view or one of the wrong type fails during binding, and the
 * error message names the field.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClaimantFragment_ViewBinding implements Unbinder {
  private ClaimantFragment target;

  @UiThread
  public ClaimantFragment_ViewBinding(ClaimantFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  /**
   * target is cleared before the fields, so a second unbind throws instead of repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClaimantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.fresh_lv = null;
    target.smart_refresh = null;
  }
}
