/*
 * Binds GoalDateFragment's 13 annotated fields to views found by id under the given root view. The
 * constructor fills every field, and unbind nulls each of them and drops the target so the
 * fragment no longer holds the views.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoalDateFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private GoalDateFragment target;

  /**
   * Each lookup is required, so a view missing from the layout or of another type makes the lookup
   * throw and binding fails.
   */
  public GoalDateFragment_ViewBinding(GoalDateFragment target, View source) {
    this.target = target;

    // The quoted field name is what the lookup's error message reports when this id cannot be
    // bound.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.time_select_rl = Utils.findRequiredViewAsType(source, R.id.time_select_rl, "field 'time_select_rl'", RecyclerView.class);
    target.left_date = Utils.findRequiredViewAsType(source, R.id.left_date, "field 'left_date'", ImageView.class);
    target.right_date = Utils.findRequiredViewAsType(source, R.id.right_date, "field 'right_date'", ImageView.class);
    target.date_list_lv = Utils.findRequiredViewAsType(source, R.id.date_list_lv, "field 'date_list_lv'", ListView.class);
    target.total_rl = Utils.findRequiredViewAsType(source, R.id.total_rl, "field 'total_rl'", RelativeLayout.class);
    target.value_tv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'value_tv'", TextView.class);
    target.yield_rate_tv = Utils.findRequiredViewAsType(source, R.id.yield_rate_tv, "field 'yield_rate_tv'", TextView.class);
    target.value_challenge_tv = Utils.findRequiredViewAsType(source, R.id.value_challenge_tv, "field 'value_challenge_tv'", TextView.class);
    target.yield_rate_tvs = Utils.findRequiredViewAsType(source, R.id.yield_rate_tvs, "field 'yield_rate_tvs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalDateFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a later unbind call fails at the
    // check above.
    this.target = null;

    // Each field bound in the constructor is set back to null here, and no others are touched.
    target.txtvTitle = null;
    target.date_tv = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.time_select_rl = null;
    target.left_date = null;
    target.right_date = null;
    target.date_list_lv = null;
    target.total_rl = null;
    target.value_tv = null;
    target.yield_rate_tv = null;
    target.value_challenge_tv = null;
    target.yield_rate_tvs = null;
  }
}
