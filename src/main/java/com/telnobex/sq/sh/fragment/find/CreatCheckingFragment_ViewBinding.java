/*
 * Looks up every view that CreatCheckingFragment uses in an inflated layout and stores each one in
 * the matching fragment field. Later it nulls all of those fields again. The constructor has to
 * receive the fragment together with a source view whose tree already contains every listed id. A
 * missing id, or a view of the wrong type, makes the lookup fail with an exception that names the
 * field. unbind() works only once, because it clears the stored target and any later call fails at
 * the null check.
 */
package com.telnobex.sq.sh.fragment.find;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;

/**
 * Pairs one fragment instance with one source view tree; the object is useful only from
 * construction until the single unbind() call.
 */
public class CreatCheckingFragment_ViewBinding implements Unbinder{
  /**
   * Non-null from the constructor until unbind(); null means the bindings have already been
   * cleared.
   */
  private CreatCheckingFragment target;

  /**
   * Each assignment below goes through ButterKnife's Utils. It finds the view by id inside source
   * and casts it to the given class, so the fragment's field types must match these classes.
   */
  public CreatCheckingFragment_ViewBinding(CreatCheckingFragment target, View source) {
    this.target = target;

    // The quoted text is used only to build the error message when the id is missing or the type
    // does not match.
    target.tweek_plan_tv = Utils.findRequiredViewAsType(source, R.id.tweek_plan_tv, "field 'tweek_plan_tv'", TextView.class);
    target.discuss_title_tv = Utils.findRequiredViewAsType(source, R.id.discuss_title_tv, "field 'discuss_title_tv'", TextView.class);
    target.new_question_img = Utils.findRequiredViewAsType(source, R.id.new_question_img, "field 'new_question_img'", ImageView.class);
    target.most_attention_et = Utils.findRequiredViewAsType(source, R.id.most_attention_et, "field 'most_attention_et'", EditText.class);
    target.tweek_review_et = Utils.findRequiredViewAsType(source, R.id.tweek_review_et, "field 'tweek_review_et'", EditText.class);
    target.nweek_plan_et = Utils.findRequiredViewAsType(source, R.id.nweek_plan_et, "field 'nweek_plan_et'", EditText.class);
    target.question_solve_ll = Utils.findRequiredViewAsType(source, R.id.question_solve_ll, "field 'question_solve_ll'", LinearLayout.class);
    target.discuss_lv = Utils.findRequiredViewAsType(source, R.id.discuss_lv, "field 'discuss_lv'", JAListView.class);
    target.question_rv = Utils.findRequiredViewAsType(source, R.id.question_rv, "field 'question_rv'", RecyclerView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.my_check_head = Utils.findRequiredViewAsType(source, R.id.my_check_head, "field 'my_check_head'", LinearLayout.class);
    target.create_head = Utils.findRequiredViewAsType(source, R.id.create_head, "field 'create_head'", LinearLayout.class);
    target.my_check_input = Utils.findRequiredViewAsType(source, R.id.my_check_input, "field 'my_check_input'", LinearLayout.class);
    target.sure_check_btn = Utils.findRequiredViewAsType(source, R.id.sure_check_btn, "field 'sure_check_btn'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.creat_tv = Utils.findRequiredViewAsType(source, R.id.creat_tv, "field 'creat_tv'", TextView.class);
    target.creat_time_tv = Utils.findRequiredViewAsType(source, R.id.creat_time_tv, "field 'creat_time_tv'", TextView.class);
    // check_chart has to be an MPAndroidChart LineChart in the layout, or the typed lookup fails.
    target.check_chart = Utils.findRequiredViewAsType(source, R.id.check_chart, "field 'check_chart'", LineChart.class);
    target.my_head_tv = Utils.findRequiredViewAsType(source, R.id.my_head_tv, "field 'my_head_tv'", TextView.class);
    target.sale_vl_tv = Utils.findRequiredViewAsType(source, R.id.sale_vl_tv, "field 'sale_vl_tv'", TextView.class);
    target.question_tv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'question_tv'", TextView.class);
    target.chart_area_ll = Utils.findRequiredViewAsType(source, R.id.chart_area_ll, "field 'chart_area_ll'", LinearLayout.class);
    target.main_indicator = Utils.findRequiredViewAsType(source, R.id.main_indicator, "field 'main_indicator'", LinearLayout.class);
    target.my_edit_tv = Utils.findRequiredViewAsType(source, R.id.my_edit_tv, "field 'my_edit_tv'", ImageView.class);
    target.discuss_input_et = Utils.findRequiredViewAsType(source, R.id.discuss_input_et, "field 'discuss_input_et'", EditText.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.discuss_ll = Utils.findRequiredViewAsType(source, R.id.discuss_ll, "field 'discuss_ll'", LinearLayout.class);
    target.reporting_ll = Utils.findRequiredViewAsType(source, R.id.reporting_ll, "field 'reporting_ll'", LinearLayout.class);
    target.reporting_name_tv = Utils.findRequiredViewAsType(source, R.id.reporting_name_tv, "field 'reporting_name_tv'", TextView.class);
    target.line_unit_tx = Utils.findRequiredViewAsType(source, R.id.line_unit_tx, "field 'line_unit_tx'", TextView.class);
    target.line_unit_txs = Utils.findRequiredViewAsType(source, R.id.line_unit_txs, "field 'line_unit_txs'", TextView.class);
    // This one uses findRequiredView with no class, so the field receives a plain View and no type
    // check is made; only a missing id fails.
    target.new_question_line = Utils.findRequiredView(source, R.id.new_question_line, "field 'new_question_line'");
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local so that this.target can be cleared first while the fields
    // can still be reached through the local.
    CreatCheckingFragment target = this.target;
    // A second unbind(), or one after a failed clear, lands here because this.target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the field resets means a repeated call is stopped by the guard above and
    // never touches the fragment again.
    this.target = null;

    // Every field set in the constructor is nulled here, 33 in all. This drops the fragment's
    // references to the old view tree so those views can be collected while the fragment object
    // lives on. A field added to the constructor needs a matching line here.
    target.tweek_plan_tv = null;
    target.discuss_title_tv = null;
    target.new_question_img = null;
    target.most_attention_et = null;
    target.tweek_review_et = null;
    target.nweek_plan_et = null;
    target.question_solve_ll = null;
    target.discuss_lv = null;
    target.question_rv = null;
    target.txtvTitle = null;
    target.my_check_head = null;
    target.create_head = null;
    target.my_check_input = null;
    target.sure_check_btn = null;
    target.rltBackRoot = null;
    target.creat_tv = null;
    target.creat_time_tv = null;
    target.check_chart = null;
    target.my_head_tv = null;
    target.sale_vl_tv = null;
    target.question_tv = null;
    target.chart_area_ll = null;
    target.main_indicator = null;
    target.my_edit_tv = null;
    target.discuss_input_et = null;
    target.send_btn = null;
    target.discuss_ll = null;
    target.reporting_ll = null;
    target.reporting_name_tv = null;
    target.line_unit_tx = null;
    target.line_unit_txs = null;
    target.new_question_line = null;
    target.scroll_view = null;
  }
}
