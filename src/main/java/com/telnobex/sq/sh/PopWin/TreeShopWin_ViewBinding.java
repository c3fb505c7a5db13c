/*
 * Binds TreeShopWin's nine view fields to views found by id in the inflated source view, and
 * clears them again on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TreeShopWin_ViewBinding implements Unbinder {
  private TreeShopWin target;

  /**
   * Each lookup is by id and expected class; ButterKnife's findRequiredViewAsType throws if a view
   * is missing or of another type, naming the field through the description string.
   */
  public TreeShopWin_ViewBinding(TreeShopWin target, View source) {
    this.target = target;

    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    // The field rv_tree_shop is bound to the view with id rv_tree_people; the field name and the
    // id differ.
    target.rv_tree_shop = Utils.findRequiredViewAsType(source, R.id.rv_tree_people, "field 'rv_tree_shop'", RecyclerView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.search_area_ll = Utils.findRequiredViewAsType(source, R.id.search_area_ll, "field 'search_area_ll'", LinearLayout.class);
    target.ll_tree_people = Utils.findRequiredViewAsType(source, R.id.ll_tree_people, "field 'll_tree_people'", LinearLayout.class);
  }

  /**
   * Clears the stored target first, so a second unbind throws instead of nulling the fields twice;
   * afterwards every bound field on the popup is null.
   */
  public void unbind() {
    TreeShopWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.search_tv = null;
    target.rv_tree_shop = null;
    target.txtvTitle = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
    target.rltBackRoot = null;
    target.search_area_ll = null;
    target.ll_tree_people = null;
  }
}
