/*
 * Binds GoalListFragment's 28 view fields to views found by id under the given root view. The
 * constructor looks up each id as a required view of the declared type and assigns it to the field
 * of the same name. unbind nulls all 28 fields and drops the target reference, so calling it a
 * second time throws. The constructor must run before the fragment reads any of these fields, and
 * unbind should run once when the views are no longer used.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoalListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private GoalListFragment target;

  /**
   * Runs the lookups in a fixed order, and the first id that is missing or has the wrong type
   * throws, leaving the fields before it assigned and the rest untouched.
   */
  public GoalListFragment_ViewBinding(GoalListFragment target, View source) {
    this.target = target;

    // The string passed with each id names the field in the lookup's error message if binding
    // fails.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // The three LinearLayout fields are bound like the rest; only the class argument differs, and
    // the lookup checks it.
    target.total_goal_ll = Utils.findRequiredViewAsType(source, R.id.total_goal_ll, "field 'total_goal_ll'", LinearLayout.class);
    target.next_goal_ll = Utils.findRequiredViewAsType(source, R.id.next_goal_ll, "field 'next_goal_ll'", LinearLayout.class);
    target.other_goal_ll = Utils.findRequiredViewAsType(source, R.id.other_goal_ll, "field 'other_goal_ll'", LinearLayout.class);
    target.goal_sum_rl = Utils.findRequiredViewAsType(source, R.id.goal_sum_rl, "field 'goal_sum_rl'", RelativeLayout.class);
    target.set_plan_rl = Utils.findRequiredViewAsType(source, R.id.set_plan_rl, "field 'set_plan_rl'", RelativeLayout.class);
    target.goal_dsc_img = Utils.findRequiredViewAsType(source, R.id.goal_dsc_img, "field 'goal_dsc_img'", ImageView.class);
    // The two ListView fields are bound here like any other view; setting adapters on them is left
    // to the fragment.
    target.next_goal_lv = Utils.findRequiredViewAsType(source, R.id.next_goal_lv, "field 'next_goal_lv'", ListView.class);
    target.other_goal_lv = Utils.findRequiredViewAsType(source, R.id.other_goal_lv, "field 'other_goal_lv'", ListView.class);
    target.sale_val_tv = Utils.findRequiredViewAsType(source, R.id.sale_val_tv, "field 'sale_val_tv'", TextView.class);
    target.sale_val_tvs = Utils.findRequiredViewAsType(source, R.id.sale_val_tvs, "field 'sale_val_tvs'", TextView.class);
    target.total_goal_tv = Utils.findRequiredViewAsType(source, R.id.total_goal_tv, "field 'total_goal_tv'", TextView.class);
    target.progress_goal_tv = Utils.findRequiredViewAsType(source, R.id.progress_goal_tv, "field 'progress_goal_tv'", TextView.class);
    target.progress_goal_tvs = Utils.findRequiredViewAsType(source, R.id.progress_goal_tvs, "field 'progress_goal_tvs'", TextView.class);
    target.challenge_val_tv = Utils.findRequiredViewAsType(source, R.id.challenge_val_tv, "field 'challenge_val_tv'", TextView.class);
    target.challenge_val_tvs = Utils.findRequiredViewAsType(source, R.id.challenge_val_tvs, "field 'challenge_val_tvs'", TextView.class);
    target.is_over_tv = Utils.findRequiredViewAsType(source, R.id.is_over_tv, "field 'is_over_tv'", TextView.class);
    target.is_over_tvs = Utils.findRequiredViewAsType(source, R.id.is_over_tvs, "field 'is_over_tvs'", TextView.class);
    target.is_pro_tv = Utils.findRequiredViewAsType(source, R.id.is_pro_tv, "field 'is_pro_tv'", TextView.class);
    target.is_pro_tvs = Utils.findRequiredViewAsType(source, R.id.is_pro_tvs, "field 'is_pro_tvs'", TextView.class);
    target.kpi_unit_tx = Utils.findRequiredViewAsType(source, R.id.kpi_unit_tx, "field 'kpi_unit_tx'", TextView.class);
    target.maury_unit_tv = Utils.findRequiredViewAsType(source, R.id.maury_unit_tv, "field 'maury_unit_tv'", TextView.class);
    target.sale_dsc_tv = Utils.findRequiredViewAsType(source, R.id.sale_dsc_tv, "field 'sale_dsc_tv'", TextView.class);
    target.maury_dsc_tv = Utils.findRequiredViewAsType(source, R.id.maury_dsc_tv, "field 'maury_dsc_tv'", TextView.class);
    target.goal_date_tv = Utils.findRequiredViewAsType(source, R.id.goal_date_tv, "field 'goal_date_tv'", TextView.class);
    // Last of the 28 lookups; the fragment can rely on all fields being non-null only after this
    // line runs.
    target.next_goal_rl = Utils.findRequiredViewAsType(source, R.id.next_goal_rl, "field 'next_goal_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalListFragment target = this.target;
    // A second unbind throws IllegalStateException rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    // Nulls the same 28 fields the constructor assigned, so the fragment stops holding the views;
    // any read after this gets null.
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.total_goal_ll = null;
    target.next_goal_ll = null;
    target.other_goal_ll = null;
    target.goal_sum_rl = null;
    target.set_plan_rl = null;
    target.goal_dsc_img = null;
    target.next_goal_lv = null;
    target.other_goal_lv = null;
    target.sale_val_tv = null;
    target.sale_val_tvs = null;
    target.total_goal_tv = null;
    target.progress_goal_tv = null;
    target.progress_goal_tvs = null;
    target.challenge_val_tv = null;
    target.challenge_val_tvs = null;
    target.is_over_tv = null;
    target.is_over_tvs = null;
    target.is_pro_tv = null;
    target.is_pro_tvs = null;
    target.kpi_unit_tx = null;
    target.maury_unit_tv = null;
    target.sale_dsc_tv = null;
    target.maury_dsc_tv = null;
    target.goal_date_tv = null;
    target.next_goal_rl = null;
  }
}
