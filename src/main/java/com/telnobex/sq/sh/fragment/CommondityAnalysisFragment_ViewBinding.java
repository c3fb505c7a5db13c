/*
 * Copies views from an inflated layout into the fields of CommondityAnalysisFragment and later
 * clears them. The constructor looks up each id inside the given source view and casts it to the
 * field's declared type. unbind then sets the same fields back to null and drops the target, so
 * the two must run in that order and unbind may run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommondityAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are live; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private CommondityAnalysisFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view has another type, and the
   * quoted field text goes into the error message, so the layout must hold every one of these ids.
   * The views form five button, root and list triples, one per category button, plus the back and
   * update-time rows.
   */
  public CommondityAnalysisFragment_ViewBinding(CommondityAnalysisFragment target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltUpdateTimeRoot = Utils.findRequiredViewAsType(source, R.id.rltUpdateTimeRoot, "field 'rltUpdateTimeRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
    target.btnWholeShop = Utils.findRequiredViewAsType(source, R.id.btnWholeShop, "field 'btnWholeShop'", Button.class);
    target.btnFresh = Utils.findRequiredViewAsType(source, R.id.btnFresh, "field 'btnFresh'", Button.class);
    target.btnFood = Utils.findRequiredViewAsType(source, R.id.btnFood, "field 'btnFood'", Button.class);
    target.btnDepartmentStore = Utils.findRequiredViewAsType(source, R.id.btnDepartmentStore, "field 'btnDepartmentStore'", Button.class);
    target.btnRepast = Utils.findRequiredViewAsType(source, R.id.btnRepast, "field 'btnRepast'", Button.class);
    target.rltWholeShopRoot = Utils.findRequiredViewAsType(source, R.id.rltWholeShopRoot, "field 'rltWholeShopRoot'", RelativeLayout.class);
    target.rccvWholeShop = Utils.findRequiredViewAsType(source, R.id.rccvWholeShop, "field 'rccvWholeShop'", RecyclerView.class);
    target.rltFreshRoot = Utils.findRequiredViewAsType(source, R.id.rltFreshRoot, "field 'rltFreshRoot'", RelativeLayout.class);
    target.rccvFresh = Utils.findRequiredViewAsType(source, R.id.rccvFresh, "field 'rccvFresh'", RecyclerView.class);
    target.rltFoodRoot = Utils.findRequiredViewAsType(source, R.id.rltFoodRoot, "field 'rltFoodRoot'", RelativeLayout.class);
    target.rccvFood = Utils.findRequiredViewAsType(source, R.id.rccvFood, "field 'rccvFood'", RecyclerView.class);
    target.rltDepartmentStoreRoot = Utils.findRequiredViewAsType(source, R.id.rltDepartmentStoreRoot, "field 'rltDepartmentStoreRoot'", RelativeLayout.class);
    target.rccvDepartmentStore = Utils.findRequiredViewAsType(source, R.id.rccvDepartmentStore, "field 'rccvDepartmentStore'", RecyclerView.class);
    target.rltRepastRoot = Utils.findRequiredViewAsType(source, R.id.rltRepastRoot, "field 'rltRepastRoot'", RelativeLayout.class);
    target.rccvRepast = Utils.findRequiredViewAsType(source, R.id.rccvRepast, "field 'rccvRepast'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the lines below still reach the
    // fragment after this.target is null.
    CommondityAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field keeps the fragment from holding on to views of a layout it no
    // longer shows.
    target.rltBackRoot = null;
    target.rltUpdateTimeRoot = null;
    target.txtvTitle = null;
    target.txtvUpdateTime = null;
    target.btnWholeShop = null;
    target.btnFresh = null;
    target.btnFood = null;
    target.btnDepartmentStore = null;
    target.btnRepast = null;
    target.rltWholeShopRoot = null;
    target.rccvWholeShop = null;
    target.rltFreshRoot = null;
    target.rccvFresh = null;
    target.rltFoodRoot = null;
    target.rccvFood = null;
    target.rltDepartmentStoreRoot = null;
    target.rccvDepartmentStore = null;
    target.rltRepastRoot = null;
    target.rccvRepast = null;
  }
}
