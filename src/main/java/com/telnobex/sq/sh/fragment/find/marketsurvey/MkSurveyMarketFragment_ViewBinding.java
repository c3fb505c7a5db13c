/*
 * Binds the market-survey fragment's view fields from an inflated layout: the constructor looks up
 * each view by resource id and assigns it to the matching field on the target, and unbind clears
 * the same fields. ButterKnife's Utils.findRequiredViewAsType throws when a required id is absent
 * from the layout or the view is not of the requested class, so a layout change that drops or
 * retypes one of these views fails at bind time rather than later. The constructor needs an
 * already inflated layout, and unbind can succeed only once per instance.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkSurveyMarketFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private MkSurveyMarketFragment target;

  public MkSurveyMarketFragment_ViewBinding(MkSurveyMarketFragment target, View source) {
    this.target = target;

    // The string argument is the field description used in the error message when the lookup
    // fails.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.good_rv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'good_rv'", RecyclerView.class);
    target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
    target.claiman_location_show = Utils.findRequiredViewAsType(source, R.id.claiman_location_show, "field 'claiman_location_show'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.claiman_location = Utils.findRequiredViewAsType(source, R.id.claiman_location, "field 'claiman_location'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.claiman_own_rl = Utils.findRequiredViewAsType(source, R.id.claiman_own_rl, "field 'claiman_own_rl'", RelativeLayout.class);
    target.claiman_own_show = Utils.findRequiredViewAsType(source, R.id.claiman_own_show, "field 'claiman_own_show'", TextView.class);
    target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    target.claiman_own = Utils.findRequiredViewAsType(source, R.id.claiman_own, "field 'claiman_own'", TextView.class);
    // The field name and the resource id differ here (refresh_smart vs smart_refresh), so renaming
    // either one must keep this pairing.
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refresh_smart'", SmartRefreshLayout.class);

    target.instant_content_ll= Utils.findRequiredViewAsType(source,R.id.instant_content_ll,"field 'instant_content_ll'", LinearLayout.class);
    target.sure_btn=Utils.findRequiredViewAsType(source,R.id.sure_btn,"field 'sure_btn'", Button.class);
    target.sure_tv=Utils.findRequiredViewAsType(source,R.id.sure_tv,"field 'sure_tv'", TextView.class);

  }

  @Override
  public void unbind() {
    MkSurveyMarketFragment target = this.target;
    // A second call finds target already null and throws, so each binding instance is unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its view references once its view is
    // destroyed; any field added to the constructor needs a matching line here.
    target.txtvTitle = null;
    target.good_rv = null;
      target.claiman_shop_show = null;
      target.claiman_location_show = null;
      target.claiman_type = null;
      target.shop_type = null;
      target.claiman_location = null;
      target.rltBackRoot = null;
      target.claiman_own_rl = null;
      target.claiman_own_show = null;
      target.location_show_tv = null;
      target.claiman_own = null;
      target.refresh_smart = null;
      target.instant_content_ll=null;
      target.sure_btn=null;
      target.sure_tv=null;
  }
}
