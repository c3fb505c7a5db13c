/*
 * Looks up the eight views of the popup's layout and assigns them to the window's bound fields,
 * then clears those fields again on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;

public class TreeDatatreeWin_ViewBinding implements Unbinder {
  private TreeDatatreeWin target;

  /**
   * Each lookup throws if the view id is missing from source or the view has another type, so the
   * layout must contain all eight views.
   */
  public TreeDatatreeWin_ViewBinding(TreeDatatreeWin target, View source) {
    this.target = target;

    target.tree_scroll_rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.sel_people_ll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sel_people_ll, "field 'sel_people_ll'", LinearLayout.class);
    target.tree_scroll_ll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tree_scroll_ll, "field 'tree_scroll_ll'", LinearLayout.class);
    target.emp_ll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.txtvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.selected_people_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.rltBackRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
  }

  /**
   * A second unbind throws, since the target is cleared on the first call.
   */
  @Override
  public void unbind() {
    TreeDatatreeWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the window reference first, so this binding no longer holds the window once unbound.
    this.target = null;

    // Nulling the fields keeps the window from holding onto the views after unbinding.
    target.tree_scroll_rv = null;
    target.sel_people_ll = null;
    target.tree_scroll_ll = null;
    target.emp_ll = null;
    target.txtvTitle = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
    target.rltBackRoot = null;
  }
}
