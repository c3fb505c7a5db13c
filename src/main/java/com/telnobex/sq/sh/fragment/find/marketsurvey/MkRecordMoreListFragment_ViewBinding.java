/*
 * Connects the fragment's eight view fields to their views in the inflated layout by resource id,
 * then clears them again on unbind. The constructor fills the fields, and unbind sets each back to
 * null. A second unbind throws because the target reference has already been cleared.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkRecordMoreListFragment_ViewBinding implements Unbinder {
  private MkRecordMoreListFragment target;

  /**
   * Each lookup requires a view with that id and that type. The discuss_frame id is stored in the
   * refresh_frame field.
   */
  public MkRecordMoreListFragment_ViewBinding(MkRecordMoreListFragment target, View source) {
    this.target = target;

    target.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv, "field 'record_all_lv'", ListView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.shop_location_tv = Utils.findRequiredViewAsType(source, R.id.shop_location_tv, "field 'shop_location_tv'", TextView.class);
    target.record_more_tv = Utils.findRequiredViewAsType(source, R.id.record_more_tv, "field 'record_more_tv'", TextView.class);
    target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MkRecordMoreListFragment target = this.target;
    // Clearing target first means a repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_all_lv = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.shop_location_tv = null;
    target.record_more_tv = null;
    target.refresh_frame = null;
    target.sure_btn = null;
    target.sure_area_ll = null;
  }
}
