/*
 * Connects twelve view fields of BaseTemplateFragment to views in its inflated layout, including a
 * RecyclerView and a SmartRefreshLayout pull-to-refresh container, and clears them again in
 * unbind. Every lookup is required and typed, so a missing id or mismatched class fails at once
 * with an IllegalStateException naming the field instead of leaving a null for later code.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseTemplateFragment_ViewBinding implements Unbinder {
  private BaseTemplateFragment target;

  public BaseTemplateFragment_ViewBinding(BaseTemplateFragment target, View source) {
    this.target = target;

    target.grdvItemTrees = Utils.findRequiredViewAsType(source, R.id.grdvItemTrees, "field 'grdvItemTrees'", RecyclerView.class);
    target.lltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.lltShopPerformHeadRoot, "field 'lltShopPerformHeadRoot'", LinearLayout.class);
    // Two fields are found under ids that differ from their names: release_discuss under
    // release_discuss_img and rltBackRoot under detail_rltBackRoot, so renaming either id in the
    // layout must be mirrored here.
    target.release_discuss = Utils.findRequiredViewAsType(source, R.id.release_discuss_img, "field 'release_discuss'", ImageView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.detail_rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
    // The layout must declare this exact SmartRefreshLayout class, or the typed lookup throws.
    target.smrfDetail = Utils.findRequiredViewAsType(source, R.id.smrfDetail, "field 'smrfDetail'", SmartRefreshLayout.class);
    target.rltHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltHeadRoot, "field 'rltHeadRoot'", RelativeLayout.class);
    target.txtvShopPerformTitle = Utils.findRequiredViewAsType(source, R.id.txtvShopPerformTitle, "field 'txtvShopPerformTitle'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.imgvBack = Utils.findRequiredViewAsType(source, R.id.imgvBack, "field 'imgvBack'", ImageView.class);
    target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
    target.warning_notify = Utils.findRequiredViewAsType(source, R.id.warning_notify, "field 'warning_notify'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before the fields, so calling unbind a second time throws instead of
    // quietly succeeding.
    BaseTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grdvItemTrees = null;
    target.lltShopPerformHeadRoot = null;
    target.release_discuss = null;
    target.rltBackRoot = null;
    target.rltShopPerformHeadRoot = null;
    target.smrfDetail = null;
    target.rltHeadRoot = null;
    target.txtvShopPerformTitle = null;
    target.txtvTitle = null;
    target.imgvBack = null;
    target.txtvUpdateTime = null;
    target.warning_notify = null;
  }
}
