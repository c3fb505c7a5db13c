/*
 * Binds the views of a ReportDetailFragment's layout to that fragment's fields, and later clears
 * them. It extends the base template binding, so the parent handles the inherited fields. The
 * constructor lets the superclass bind first, then finds each id in the source view and assigns
 * it. unbind runs the same steps in reverse: it nulls this class's fields and then calls
 * super.unbind(). The target reference also serves as the bound flag, so each instance can be
 * unbound once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view2.GoodsBottomButton;

public class ReportDetailFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
  /**
   * Set to null by unbind, and checked there so that a second call is refused.
   */
  private ReportDetailFragment target;

  public ReportDetailFragment_ViewBinding(ReportDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name only labels that error.
    target.twvDetail = Utils.findRequiredViewAsType(source, R.id.twvDetail, "field 'twvDetail'", RecyclerView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    // The view with id lnrBottomToolRoot must be a GoodsBottomButton, not just any LinearLayout,
    // or the type check fails.
    target.lnrBottomToolRoot = Utils.findRequiredViewAsType(source, R.id.lnrBottomToolRoot, "field 'lnrBottomToolRoot'", GoodsBottomButton.class);
    target.rltSubItemHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltSubItemHeadRoot, "field 'rltSubItemHeadRoot'", RelativeLayout.class);
    target.lltSubItemHeadRoot = Utils.findRequiredViewAsType(source, R.id.lltSubItemHeadRoot, "field 'lltSubItemHeadRoot'", LinearLayout.class);
    target.rltHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltHeadRoot, "field 'rltHeadRoot'", RelativeLayout.class);
    target.txtvCategoryName = Utils.findRequiredViewAsType(source, R.id.txtvCategoryName, "field 'txtvCategoryName'", TextView.class);
    target.txtvItem1 = Utils.findRequiredViewAsType(source, R.id.txtvItem1, "field 'txtvItem1'", TextView.class);
    target.txtvItem2 = Utils.findRequiredViewAsType(source, R.id.txtvItem2, "field 'txtvItem2'", TextView.class);
    target.txtvItem3 = Utils.findRequiredViewAsType(source, R.id.txtvItem3, "field 'txtvItem3'", TextView.class);
    target.txtvSubItemSummary = Utils.findRequiredViewAsType(source, R.id.txtvSubItemSummary, "field 'txtvSubItemSummary'", TextView.class);
    target.imgvSetVisible = Utils.findRequiredViewAsType(source, R.id.imgvSetVisible, "field 'imgvSetVisible'", ImageView.class);
      // The layout must hold a FrameLayout, or a subclass of it, under this id for the cast to
      // pass.
      target.rltReportRoot = Utils.findRequiredViewAsType(source, R.id.rltReportRoot, "field 'rltReportRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReportDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes a repeated unbind throw at the check
    // above instead of running twice.
    this.target = null;

    target.twvDetail = null;
    target.txtvTitle = null;
    target.lnrBottomToolRoot = null;
    target.rltSubItemHeadRoot = null;
    target.lltSubItemHeadRoot = null;
    target.rltHeadRoot = null;
    target.txtvCategoryName = null;
    target.txtvItem1 = null;
    target.txtvItem2 = null;
    target.txtvItem3 = null;
    target.txtvSubItemSummary = null;
    target.imgvSetVisible = null;
    target.rltReportRoot = null;

    // Parent fields are released last, in the reverse of the constructor, where they were bound
    // first.
    super.unbind();
  }
}
