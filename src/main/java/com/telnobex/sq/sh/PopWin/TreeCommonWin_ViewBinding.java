/*
 * Binds the four TreeCommonWin view fields by id from a root view and sets them to null again on
 * unbind. findRequiredViewAsType fails when source has no view with that id or the view has
 * another class. A second unbind throws IllegalStateException because target is cleared before the
 * fields.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;

public class TreeCommonWin_ViewBinding implements Unbinder {
  private TreeCommonWin target;

  public TreeCommonWin_ViewBinding(TreeCommonWin target, View source) {
    this.target = target;

    // Each lookup also checks that the view with this id matches the field's class.
    target.mLv_tree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
    target.tree_scroll_rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.sure_selected = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
    target.reset_selected = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
  }

  @Override
  public void unbind() {
    TreeCommonWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv_tree = null;
    target.tree_scroll_rv = null;
    target.sure_selected = null;
    target.reset_selected = null;
  }
}
