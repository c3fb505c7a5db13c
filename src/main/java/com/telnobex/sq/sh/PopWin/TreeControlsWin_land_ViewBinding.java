/*
 * Binds the views of a TreeControlsWin_land from a root view into its fields, and later clears
 * them. The constructor looks up each required view by ID and type. unbind works only once: it
 * drops the target first and throws IllegalStateException on a second call.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;

/**
 * Holds the window whose fields are set, until unbind clears it.
 */
public class TreeControlsWin_land_ViewBinding implements Unbinder {
  private TreeControlsWin_land target;

  public TreeControlsWin_land_ViewBinding(TreeControlsWin_land target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.mLv_tree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
    target.tree_scroll_rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.sure_selected = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
    target.reset_selected = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
    target.layout_area_ll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_area_ll, "field 'layout_area_ll'", LinearLayout.class);
    target.close_win = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TreeControlsWin_land target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mLv_tree = null;
    target.tree_scroll_rv = null;
    target.sure_selected = null;
    target.reset_selected = null;
    target.layout_area_ll = null;
    target.close_win = null;
  }
}
