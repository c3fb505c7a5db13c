/*
 * ButterKnife binding for ScoreStatiFragment that extends the base binding. The base constructor
 * fills the inherited fields, then this one looks up ten more views (a ListView, a RecyclerView,
 * three item texts, two date images and three linear layouts). unbind clears those ten and then
 * calls the base unbind, which clears the inherited ones.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ScoreStatiFragment_ViewBinding extends ScoreStatiBaseFragment_ViewBinding {
  /**
   * Separate from the base class's private target; both point at the same fragment until their own
   * unbind clears them.
   */
  private ScoreStatiFragment target;

  public ScoreStatiFragment_ViewBinding(ScoreStatiFragment target, View source) {
    // super runs first, as Java requires, so the inherited views are bound before the subclass
    // ones.
    super(target,source);
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.score_lv = Utils.findRequiredViewAsType(source, R.id.score_lv, "field 'score_lv'", ListView.class);
    target.score_rv = Utils.findRequiredViewAsType(source, R.id.score_rv, "field 'score_rv'", RecyclerView.class);
    target.item_tv_1 = Utils.findRequiredViewAsType(source, R.id.item_tv_1, "field 'item_tv_1'", TextView.class);
    target.item_tv_2 = Utils.findRequiredViewAsType(source, R.id.item_tv_2, "field 'item_tv_2'", TextView.class);
    target.item_tv_3 = Utils.findRequiredViewAsType(source, R.id.item_tv_3, "field 'item_tv_3'", TextView.class);
    target.start_time_img = Utils.findRequiredViewAsType(source, R.id.start_time_img, "field 'start_time_img'", ImageView.class);
    target.end_time_img = Utils.findRequiredViewAsType(source, R.id.end_time_img, "field 'end_time_img'", ImageView.class);
    target.first_ll = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'first_ll'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.screen_ll = Utils.findRequiredViewAsType(source, R.id.screen_ll, "field 'screen_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScoreStatiFragment target = this.target;
    // A repeat unbind throws here before reaching super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.score_lv = null;
    target.score_rv = null;
    target.item_tv_1 = null;
    target.item_tv_2 = null;
    target.item_tv_3 = null;
    target.start_time_img = null;
    target.end_time_img = null;
    target.first_ll = null;
    target.emp_ll = null;
    target.screen_ll = null;

    // Clears the inherited fields last; the base binding checks its own target, which is still set
    // at this point.
    super.unbind();
  }

}
