/*
 * Wires a ChooseVenderWin's annotated view fields to views in its inflated layout and later clears
 * them. ButterKnife.bind(target, view) creates this class. The constructor resolves each id from
 * the source view, and unbind nulls the same fields. title_tv and back_root are not bound here,
 * which is why the window looks them up itself in portrait.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseVenderWin_ViewBinding implements Unbinder {
  private ChooseVenderWin target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has the wrong type, and
   * the quoted field name appears in that error. Both layouts chosen in createContentView
   * therefore need all twelve ids, including views the window hides.
   */
  public ChooseVenderWin_ViewBinding(ChooseVenderWin target, View source) {
    this.target = target;

    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.rv_tree_cate = Utils.findRequiredViewAsType(source, R.id.rv_tree_cate, "field 'rv_tree_cate'", RecyclerView.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.sel_cate_ll = Utils.findRequiredViewAsType(source, R.id.sel_cate_ll, "field 'sel_cate_ll'", LinearLayout.class);
    target.ll_tree_cate = Utils.findRequiredViewAsType(source, R.id.ll_tree_cate, "field 'll_tree_cate'", LinearLayout.class);
    target.lv_tree_cate = Utils.findRequiredViewAsType(source, R.id.lv_tree_cate, "field 'lv_tree_cate'", ListView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.search_area_ll = Utils.findRequiredViewAsType(source, R.id.search_area_ll, "field 'search_area_ll'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
  }

  /**
   * Can run once per binding; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    ChooseVenderWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_tv = null;
    target.search_et = null;
    target.rv_tree_cate = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
    target.sel_cate_ll = null;
    target.ll_tree_cate = null;
    target.lv_tree_cate = null;
    target.smart_refresh = null;
    target.search_area_ll = null;
    target.emp_ll = null;
    target.report_error_txtv = null;
  }
}
