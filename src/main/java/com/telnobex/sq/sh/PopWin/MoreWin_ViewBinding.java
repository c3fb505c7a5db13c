/*
 * Binds a MoreWin's close area, list and root layout from the given view into its fields with
 * ButterKnife, and clears them again on unbind. Each lookup throws when the id is missing or the
 * view is of another type, so the layout must hold all three.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MoreWin_ViewBinding implements Unbinder {

  private MoreWin target;

  public MoreWin_ViewBinding(MoreWin target, View source) {
    this.target = target;

    target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'",
        RelativeLayout.class);
    target.more_lv = Utils.findRequiredViewAsType(source, R.id.more_lv, "field 'more_lv'", ListView.class);
    target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MoreWin target = this.target;
    // The target is cleared before the fields, so a second unbind always hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_more = null;
    target.more_lv = null;
    target.more_win = null;
  }
}
