/*
 * Connects the fragment's annotated view fields to views in its inflated layout, and clears them
 * again on unbind.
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

public class MkComRecordMoreListFragment_ViewBinding implements Unbinder {
  private MkComRecordMoreListFragment target;

  /**
   * Each lookup finds the view by id and casts it to the field's type; a missing view or wrong
   * type fails here, naming the field in the message. refresh_frame is bound to the discuss_frame
   * id, not an id matching its name.
   */
  public MkComRecordMoreListFragment_ViewBinding(MkComRecordMoreListFragment target, View source) {
    this.target = target;

    target.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv, "field 'record_all_lv'", ListView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.create_info_tv = Utils.findRequiredViewAsType(source, R.id.create_info_tv, "field 'create_info_tv'", TextView.class);
    target.shop_receive_tv = Utils.findRequiredViewAsType(source, R.id.shop_receive_tv, "field 'shop_receive_tv'", TextView.class);
    target.shop_user_tv = Utils.findRequiredViewAsType(source, R.id.shop_user_tv, "field 'shop_user_tv'", TextView.class);
    target.record_more_tv = Utils.findRequiredViewAsType(source, R.id.record_more_tv, "field 'record_more_tv'", TextView.class);
    target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", LinearLayout.class);
  }

  /**
   * Drops the target first so a second call is detected, then nulls every bound field so the
   * fragment keeps no view references.
   */
  @Override
  public void unbind() {
    MkComRecordMoreListFragment target = this.target;
    // unbind may run only once per binding; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_all_lv = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.create_info_tv = null;
    target.shop_receive_tv = null;
    target.shop_user_tv = null;
    target.record_more_tv = null;
    target.refresh_frame = null;
    target.sure_btn = null;
    target.sure_area_ll = null;
  }
}
