/*
 * Connects MustDetailFragment's eight annotated view fields to views found in an inflated layout.
 * The constructor assigns each field from the source view. unbind nulls each field and clears the
 * stored target, so it can run only once.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MustDetailFragment_ViewBinding implements Unbinder {
  private MustDetailFragment target;

  public MustDetailFragment_ViewBinding(MustDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name is reported in that error.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.score_change_lv = Utils.findRequiredViewAsType(source, R.id.score_change_lv, "field 'score_change_lv'", ListView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.task_count_tv = Utils.findRequiredViewAsType(source, R.id.task_count_tv, "field 'task_count_tv'", TextView.class);
    target.score_count_tv = Utils.findRequiredViewAsType(source, R.id.score_count_tv, "field 'score_count_tv'", TextView.class);
    target.select_time_tvs = Utils.findRequiredViewAsType(source, R.id.select_time_tvs, "field 'select_time_tvs'", TextView.class);
    target.select_time_tve = Utils.findRequiredViewAsType(source, R.id.select_time_tve, "field 'select_time_tve'", TextView.class);
  }

  @Override
  public void unbind() {
    MustDetailFragment target = this.target;
    // target is null only after a previous unbind, so a second call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are nulled, so using any of them after unbind throws NullPointerException.
    target.txtvTitle = null;
    target.txtvMore = null;
    target.score_change_lv = null;
    target.rltBackRoot = null;
    target.task_count_tv = null;
    target.score_count_tv = null;
    target.select_time_tvs = null;
    target.select_time_tve = null;
  }
}
