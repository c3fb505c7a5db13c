/*
 * Binds the nine view fields of FreshCateFragment from its inflated root and clears them on
 * unbind. ButterKnife.bind in the fragment's setupViews creates this binding, and the fragment
 * then uses the fields to set listeners, text and visibility.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class FreshCateFragment_ViewBinding implements Unbinder {
  private FreshCateFragment target;

  /**
   * rv_tree_cate is cast to the support-library RecyclerView that the fragment imports, so the
   * layout must use that widget.
   */
  public FreshCateFragment_ViewBinding(FreshCateFragment target, View source) {
    this.target = target;

    target.rv_tree_cate = Utils.findRequiredViewAsType(source, R.id.rv_tree_cate, "field 'rv_tree_cate'", RecyclerView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.sel_cate_ll = Utils.findRequiredViewAsType(source, R.id.sel_cate_ll, "field 'sel_cate_ll'", LinearLayout.class);
    target.ll_tree_cate = Utils.findRequiredViewAsType(source, R.id.ll_tree_cate, "field 'll_tree_cate'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.search_area_ll = Utils.findRequiredViewAsType(source, R.id.search_area_ll, "field 'search_area_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreshCateFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order in which they were bound, one line per field.
    target.rv_tree_cate = null;
    target.txtvTitle = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
    target.rltBackRoot = null;
    target.sel_cate_ll = null;
    target.ll_tree_cate = null;
    target.emp_ll = null;
    target.search_area_ll = null;
  }
}
