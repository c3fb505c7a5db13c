/*
 * Looks up the close area, grid and confirm button of a KpiSelectWin in a root view and stores
 * them in its fields. unbind clears them again.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class KpiSelectWin_ViewBinding implements Unbinder {

  private KpiSelectWin target;

  /**
   * Throws if any of the three ids is missing from source or has a different view type.
   */
  public KpiSelectWin_ViewBinding(KpiSelectWin target, View source) {
    this.target = target;
    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
    target.gv_kpi_list = Utils.findRequiredViewAsType(source, R.id.gv_kpi_list, "field 'gv_kpi_list'", GridView.class);
    target.sure_btn_tv = Utils.findRequiredViewAsType(source, R.id.sure_btn_tv, "field 'sure_btn_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    KpiSelectWin target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_win = null;
    target.gv_kpi_list = null;
    target.sure_btn_tv = null;
  }
}
