/*
 * Resolves a CommonMoreWin's close control, panel and list from its inflated view, throwing with
 * the field name if an id is missing or has the wrong type. unbind nulls all three fields.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommonMoreWin_ViewBinding implements Unbinder {
  private CommonMoreWin target;

  public CommonMoreWin_ViewBinding(CommonMoreWin target, View source) {
    this.target = target;

    target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", RelativeLayout.class);
    target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
    target.win_lv = Utils.findRequiredViewAsType(source, R.id.win_lv, "field 'win_lv'", ListView.class);
  }

  /**
   * Throws on a second call because the first one cleared target.
   */
  @Override
  public void unbind() {
    CommonMoreWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_more = null;
    target.more_win = null;
    target.win_lv = null;
  }
}
