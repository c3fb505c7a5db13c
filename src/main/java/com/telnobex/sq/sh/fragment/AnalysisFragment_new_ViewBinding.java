/*
 * Binds eight view fields of AnalysisFragment_new to views found by resource id in an inflated
 * layout, with a RecyclerView where AnalysisFragment has a grid and a sub-list, and clears them
 * again on unbind. Every lookup is required, so a missing id or a view of another class raises an
 * IllegalStateException naming the field.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AnalysisFragment_new_ViewBinding implements Unbinder {
  private AnalysisFragment_new target;

  public AnalysisFragment_new_ViewBinding(AnalysisFragment_new target, View source) {
    this.target = target;

    target.imgvHistory = Utils.findRequiredViewAsType(source, R.id.imgvHistory, "field 'imgvHistory'", ImageView.class);
    target.imgvSetSize = Utils.findRequiredViewAsType(source, R.id.imgvSetSize, "field 'imgvSetSize'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.rltHistoryRoot = Utils.findRequiredViewAsType(source, R.id.rltHistoryRoot, "field 'rltHistoryRoot'", RelativeLayout.class);
    target.rltReSetSizeRoot = Utils.findRequiredViewAsType(source, R.id.rltReSetSizeRoot, "field 'rltReSetSizeRoot'", RelativeLayout.class);
    target.lstvAnalysisMainItems = Utils.findRequiredViewAsType(source, R.id.lstvAnalysisMainItems, "field 'lstvAnalysisMainItems'", ListView.class);
    // tree_scroll_rv must be the support-library RecyclerView imported above, or the typed lookup
    // fails.
    target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.rltAnalysisHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltAnalysisHeadRoot, "field 'rltAnalysisHeadRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes any repeat call throw "Bindings already
    // cleared." instead of nulling the fields twice.
    AnalysisFragment_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvHistory = null;
    target.imgvSetSize = null;
    target.edtSearch = null;
    target.rltHistoryRoot = null;
    target.rltReSetSizeRoot = null;
    target.lstvAnalysisMainItems = null;
    target.tree_scroll_rv = null;
    target.rltAnalysisHeadRoot = null;
  }
}
