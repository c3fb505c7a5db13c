/*
 * Connects AnalysisFragment's view fields to views in an inflated layout and releases them again.
 * The constructor looks up each view by resource id inside source and stores it on the target, so
 * it must run after the layout is inflated and before the fragment reads those fields; unbind
 * later drops the references. Each typed lookup throws an IllegalStateException naming the field
 * if the id is absent or the view has another class.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  /**
   * target receives the views; source is the root searched for each id. Ten fields are assigned,
   * nine of them checked against a widget class.
   */
  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    target.imgvHistory = Utils.findRequiredViewAsType(source, R.id.imgvHistory, "field 'imgvHistory'", ImageView.class);
    target.imgvSetSize = Utils.findRequiredViewAsType(source, R.id.imgvSetSize, "field 'imgvSetSize'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.rltHistoryRoot = Utils.findRequiredViewAsType(source, R.id.rltHistoryRoot, "field 'rltHistoryRoot'", RelativeLayout.class);
    target.rltReSetSizeRoot = Utils.findRequiredViewAsType(source, R.id.rltReSetSizeRoot, "field 'rltReSetSizeRoot'", RelativeLayout.class);
    target.lstvAnalysisMainItems = Utils.findRequiredViewAsType(source, R.id.lstvAnalysisMainItems, "field 'lstvAnalysisMainItems'", ListView.class);
    target.grdvAnalysisSubItems = Utils.findRequiredViewAsType(source, R.id.grdvAnalysisSubItems, "field 'grdvAnalysisSubItems'", GridView.class);
    target.lstvAnalysisSubItems = Utils.findRequiredViewAsType(source, R.id.lstvAnalysisSubItems, "field 'lstvAnalysisSubItems'", ListView.class);
    target.rltAnalysisHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltAnalysisHeadRoot, "field 'rltAnalysisHeadRoot'", RelativeLayout.class);
    // Looked up without a type cast, so any View under this id is accepted.
    target.top_analy = Utils.findRequiredView(source, R.id.top_analy, "field 'top_analy'");
  }

  @Override
  public void unbind() {
    // Reads the target once, then nulls it before clearing the fields, so a second unbind call
    // fails the null check and throws rather than running twice.
    AnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvHistory = null;
    target.imgvSetSize = null;
    target.edtSearch = null;
    target.rltHistoryRoot = null;
    target.rltReSetSizeRoot = null;
    target.lstvAnalysisMainItems = null;
    target.grdvAnalysisSubItems = null;
    target.lstvAnalysisSubItems = null;
    target.rltAnalysisHeadRoot = null;
    target.top_analy = null;
  }
}
