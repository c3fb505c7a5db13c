/*
 * Connects StartVisitFragment's view fields to the inflated layout: the constructor finds each
 * view by id, checks its type and assigns it to the matching field. unbind reverses this by
 * setting the same fields to null. The binding works with one fragment at a time and can be
 * cleared only once.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Holds the fragment until unbind, which clears the reference so a second call can be detected.
 */
public class StartVisitFragment_ViewBinding implements Unbinder {
  private StartVisitFragment target;

  /**
   * Utils.findRequiredViewAsType fails with an exception that includes the given field description
   * when a view is missing or has the wrong class, so a layout without one of these ids breaks
   * here rather than later.
   */
  public StartVisitFragment_ViewBinding(StartVisitFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.time_area_rl = Utils.findRequiredViewAsType(source, R.id.time_area_rl, "field 'time_area_rl'", RelativeLayout.class);
    target.cate_area_rl = Utils.findRequiredViewAsType(source, R.id.cate_area_rl, "field 'cate_area_rl'", RelativeLayout.class);
    target.shop_rl = Utils.findRequiredViewAsType(source, R.id.shop_rl, "field 'shop_rl'", RelativeLayout.class);
    target.shop_tv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    target.cate_tv = Utils.findRequiredViewAsType(source, R.id.cate_tv, "field 'cate_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.kind_area_rl = Utils.findRequiredViewAsType(source, R.id.kind_area_rl, "field 'kind_area_rl'", RelativeLayout.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", ImageView.class);
    target.score_area_rl = Utils.findRequiredViewAsType(source, R.id.score_area_rl, "field 'score_area_rl'", RelativeLayout.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    target.location_show_tvs = Utils.findRequiredViewAsType(source, R.id.location_show_tvs, "field 'location_show_tvs'", TextView.class);
    target.location_show_rl = Utils.findRequiredViewAsType(source, R.id.location_show_rl, "field 'location_show_rl'", RelativeLayout.class);
    target.user_show_tv = Utils.findRequiredViewAsType(source, R.id.user_show_tv, "field 'user_show_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    StartVisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.time_area_rl = null;
    target.cate_area_rl = null;
    target.shop_rl = null;
    target.shop_tv = null;
    target.cate_tv = null;
    target.time_tv = null;
    target.sure_btn = null;
    target.kind_area_rl = null;
    target.state_tv = null;
    target.score_area_rl = null;
    target.score_tv = null;
    target.location_show_tv = null;
    target.location_show_tvs = null;
    target.location_show_rl = null;
    target.user_show_tv = null;
  }
}
