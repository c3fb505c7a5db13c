/*
 * Resolves CompyWin's close row and list from the inflated view, throwing with the field name if
 * either id is missing or has the wrong type. Both layouts CompyWin inflates must therefore
 * contain these ids. unbind nulls the two fields.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CompyWin_ViewBinding implements Unbinder {
  private CompyWin target;

  public CompyWin_ViewBinding(CompyWin target, View source) {
    this.target = target;

    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", LinearLayout.class);
    target.login_compy_lv = Utils.findRequiredViewAsType(source, R.id.login_compy_lv, "field 'login_compy_lv'", ListView.class);
  }

  /**
   * A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    CompyWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_win = null;
    target.login_compy_lv = null;
  }
}
