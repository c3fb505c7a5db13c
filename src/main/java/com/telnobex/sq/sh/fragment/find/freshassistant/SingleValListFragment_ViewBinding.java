/*
 * Wires the fragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns the view to the matching
 * field on the target, failing when an id is missing or has the wrong type. unbind sets every
 * bound field to null and can run only once.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SingleValListFragment_ViewBinding implements Unbinder {
  private SingleValListFragment target;

  /**
   * Requires a source that contains every listed id. A missing view or a wrong type fails at once
   * instead of leaving a field null.
   */
  public SingleValListFragment_ViewBinding(SingleValListFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.fresh_name_tv = Utils.findRequiredViewAsType(source, R.id.fresh_name_tv, "field 'fresh_name_tv'", TextView.class);
    target.fresh_name_tv_1 = Utils.findRequiredViewAsType(source, R.id.fresh_name_tv_1, "field 'fresh_name_tv_1'", TextView.class);
    target.fresh_code_tv = Utils.findRequiredViewAsType(source, R.id.fresh_code_tv, "field 'fresh_code_tv'", TextView.class);
    target.fresh_code_tv_1 = Utils.findRequiredViewAsType(source, R.id.fresh_code_tv_1, "field 'fresh_code_tv_1'", TextView.class);
    target.fresh_unit_tvs = Utils.findRequiredViewAsType(source, R.id.fresh_unit_tvs, "field 'fresh_unit_tvs'", TextView.class);
    target.fresh_unit_tvs_1 = Utils.findRequiredViewAsType(source, R.id.fresh_unit_tvs_1, "field 'fresh_unit_tvs_1'", TextView.class);
    target.ava_unit_tv = Utils.findRequiredViewAsType(source, R.id.ava_unit_tv, "field 'ava_unit_tv'", TextView.class);
    target.shop_name_tv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shop_name_tv'", TextView.class);
    target.is_over_tv = Utils.findRequiredViewAsType(source, R.id.is_over_tv, "field 'is_over_tv'", TextView.class);
    target.avrage_tv = Utils.findRequiredViewAsType(source, R.id.avrage_tv, "field 'avrage_tv'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.turn_to_rl = Utils.findRequiredViewAsType(source, R.id.turn_to_rl, "field 'turn_to_rl'", RelativeLayout.class);
    target.sava_btn = Utils.findRequiredViewAsType(source, R.id.sava_btn, "field 'sava_btn'", Button.class);
    target.fresh_rv = Utils.findRequiredViewAsType(source, R.id.fresh_rv, "field 'fresh_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleValListFragment target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtvTitle = null;
    target.fresh_name_tv = null;
    target.fresh_name_tv_1 = null;
    target.fresh_code_tv = null;
    target.fresh_code_tv_1 = null;
    target.fresh_unit_tvs = null;
    target.fresh_unit_tvs_1 = null;
    target.ava_unit_tv = null;
    target.shop_name_tv = null;
    target.is_over_tv = null;
    target.avrage_tv = null;
    target.rltBackRoot = null;
    target.turn_to_rl = null;
    target.sava_btn = null;
    target.fresh_rv = null;

    // Clearing target drops the reference to the fragment and makes any later unbind fail.
    this.target = null;
  }
}
