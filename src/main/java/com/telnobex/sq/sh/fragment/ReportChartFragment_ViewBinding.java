/*
 * Connects ReportChartFragment's @BindView fields to its inflated layout, on top of the bindings
 * of BaseTemplateFragment_ViewBinding. The constructor first lets the parent binding assign the
 * inherited fields, then assigns this class's own fields. These are five title texts and five
 * chart RecyclerViews, the total row, several containers, the custom ScorllablePanelView and
 * MyNestedScrollView, and a search header. unbind clears this class's fields first and then calls
 * the parent's unbind, so both levels are released in one call.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view2.MyNestedScrollView;
import com.telnobex.sq.sh.view2.ScorllablePanelView;

public class ReportChartFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
  /**
   * This class keeps its own typed reference to the fragment so it can assign and clear
   * ReportChartFragment fields.
   */
  private ReportChartFragment target;

  @UiThread
  public ReportChartFragment_ViewBinding(ReportChartFragment target, View source) {
    // super runs first, so inherited fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the failing field.
    target.chart_totaltx = Utils.findRequiredViewAsType(source, R.id.chart_totaltx, "field 'chart_totaltx'", TextView.class);
    target.first_title_tx = Utils.findRequiredViewAsType(source, R.id.first_title_tx, "field 'first_title_tx'", TextView.class);
    target.second_title_tx = Utils.findRequiredViewAsType(source, R.id.second_title_tx, "field 'second_title_tx'", TextView.class);
    target.three_title_tx = Utils.findRequiredViewAsType(source, R.id.three_title_tx, "field 'three_title_tx'", TextView.class);
    target.four_title_tx = Utils.findRequiredViewAsType(source, R.id.four_title_tx, "field 'four_title_tx'", TextView.class);
    target.five_title_tx = Utils.findRequiredViewAsType(source, R.id.five_title_tx, "field 'five_title_tx'", TextView.class);
    // Five RecyclerViews pair by position with the five title TextViews above.
    target.first_chartrv = Utils.findRequiredViewAsType(source, R.id.first_chartrv, "field 'first_chartrv'", RecyclerView.class);
    target.second_chartrv = Utils.findRequiredViewAsType(source, R.id.second_chartrv, "field 'second_chartrv'", RecyclerView.class);
    target.three_chartrv = Utils.findRequiredViewAsType(source, R.id.three_chartrv, "field 'three_chartrv'", RecyclerView.class);
    target.four_chartrv = Utils.findRequiredViewAsType(source, R.id.four_chartrv, "field 'four_chartrv'", RecyclerView.class);
    target.five_chartrv = Utils.findRequiredViewAsType(source, R.id.five_chartrv, "field 'five_chartrv'", RecyclerView.class);
    target.chart_totalrl = Utils.findRequiredViewAsType(source, R.id.chart_totalrl, "field 'chart_totalrl'", RelativeLayout.class);
    target.turn_toimg = Utils.findRequiredViewAsType(source, R.id.turn_toimg, "field 'turn_toimg'", ImageView.class);
    target.chart_area_ll = Utils.findRequiredViewAsType(source, R.id.chart_area_ll, "field 'chart_area_ll'", LinearLayout.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
    // The layout must use these custom view classes at these ids, or the type check fails.
    target.scrpExcel = Utils.findRequiredViewAsType(source, R.id.scrpExcel, "field 'scrpExcel'", ScorllablePanelView.class);
    target.scrollView_chart = Utils.findRequiredViewAsType(source, R.id.scrollView_chart, "field 'scrollView_chart'", MyNestedScrollView.class);
    target.scrollView_chart_fl = Utils.findRequiredViewAsType(source, R.id.scrollView_chart_fl, "field 'scrollView_chart_fl'", FrameLayout.class);
    target.fltReportRoot = Utils.findRequiredViewAsType(source, R.id.fltReportRoot, "field 'fltReportRoot'", FrameLayout.class);
    target.report_chart = Utils.findRequiredViewAsType(source, R.id.report_chart, "field 'report_chart'", FrameLayout.class);
    target.report_rl = Utils.findRequiredViewAsType(source, R.id.report_rl, "field 'report_rl'", RelativeLayout.class);
    target.grdvItemTrees = Utils.findRequiredViewAsType(source, R.id.grdvItemTrees, "field 'grdvItemTrees'", RecyclerView.class);
    target.searchItemHead = Utils.findRequiredViewAsType(source, R.id.searchItemHead, "field 'searchItemHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportChartFragment target = this.target;
    // Only this class's own reference is checked here; a second unbind throws before the parent's
    // unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart_totaltx = null;
    target.first_title_tx = null;
    target.second_title_tx = null;
    target.three_title_tx = null;
    target.four_title_tx = null;
    target.five_title_tx = null;
    target.first_chartrv = null;
    target.second_chartrv = null;
    target.three_chartrv = null;
    target.four_chartrv = null;
    target.five_chartrv = null;
    target.chart_totalrl = null;
    target.turn_toimg = null;
    target.chart_area_ll = null;
    target.right_img = null;
    target.scrpExcel = null;
    target.scrollView_chart = null;
    target.scrollView_chart_fl = null;
    target.fltReportRoot = null;
    target.report_chart = null;
    target.report_rl = null;
    target.grdvItemTrees = null;
    target.searchItemHead = null;

    // The parent's unbind clears the inherited fields after this class's own fields are nulled.
    super.unbind();
  }
}
