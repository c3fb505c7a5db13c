/*
 * Binds the list view and close area of SelectedSolveWin into its fields and nulls them on unbind.
 * Each lookup fails at once if the id is missing or the type differs.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SelectedSolveWin_ViewBinding implements Unbinder {
  private SelectedSolveWin target;

  public SelectedSolveWin_ViewBinding(SelectedSolveWin target, View source) {
    this.target = target;

    target.select_lv = Utils.findRequiredViewAsType(source, R.id.select_lv, "field 'select_lv'", ListView.class);
    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
  }

  public void unbind() {
    // A null target marks the bindings as already cleared, and the next line throws.
    SelectedSolveWin target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_lv = null;
    target.close_win = null;
  }
}
