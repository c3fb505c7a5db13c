/*
 * ButterKnife binding for ScoreStatiBaseFragment: the constructor finds its eleven views in source
 * and assigns them to the fragment's fields, and unbind nulls the same eleven. A subclass binding
 * such as ScoreStatiFragment_ViewBinding extends it, calling this constructor first through super
 * and this unbind last. This way both sets of fields are filled and cleared together.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScoreStatiBaseFragment_ViewBinding implements Unbinder {
  /**
   * Private, so a subclass binding keeps its own target; this one becomes null after unbind.
   */
  private ScoreStatiBaseFragment target;

  public ScoreStatiBaseFragment_ViewBinding(ScoreStatiBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all eleven ids.
    target.start_time_rl = Utils.findRequiredViewAsType(source, R.id.start_time_rl, "field 'start_time_rl'", RelativeLayout.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_rl = Utils.findRequiredViewAsType(source, R.id.end_time_rl, "field 'end_time_rl'", RelativeLayout.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.recent_seven = Utils.findRequiredViewAsType(source, R.id.recent_seven, "field 'recent_seven'", TextView.class);
    target.recent_thty = Utils.findRequiredViewAsType(source, R.id.recent_thty, "field 'recent_thty'", TextView.class);
    target.shop_img = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shop_img'", ImageView.class);
    target.shop_tv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    target.score_img = Utils.findRequiredViewAsType(source, R.id.score_img, "field 'score_img'", ImageView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScoreStatiBaseFragment target = this.target;
    // Makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_time_rl = null;
    target.start_time_tv = null;
    target.end_time_rl = null;
    target.end_time_tv = null;
    target.recent_seven = null;
    target.recent_thty = null;
    target.shop_img = null;
    target.shop_tv = null;
    target.score_img = null;
    target.score_tv = null;
    target.refresh_smart = null;
  }
}
