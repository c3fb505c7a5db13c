/*
 * Assigns a ComUserWin's close row, list and title from its inflated view and clears them in
 * unbind. A missing id or a view of the wrong type makes the lookup throw with the field's name.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComUserWin_ViewBinding implements Unbinder {
  private ComUserWin target;

  public ComUserWin_ViewBinding(ComUserWin target, View source) {
    this.target = target;

    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", LinearLayout.class);
    target.login_compy_lv = Utils.findRequiredViewAsType(source, R.id.login_compy_lv, "field 'login_compy_lv'", ListView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  /**
   * A second call throws because the first one already cleared target.
   */
  @Override
  public void unbind() {
    ComUserWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_win = null;
    target.login_compy_lv = null;
    target.title_tv = null;
  }
}
