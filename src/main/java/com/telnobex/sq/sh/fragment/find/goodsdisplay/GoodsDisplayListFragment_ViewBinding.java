/*
 * Attaches a GoodsDisplayListFragment to twelve views of its inflated layout and later lets them
 * go. The constructor stores each looked-up view in the matching field of the fragment, and unbind
 * sets those fields back to null. ButterKnife.bind, called from the fragment's initViews, finds
 * this class from the fragment's class name, so the fields are set before initViews goes on to use
 * them.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsDisplayListFragment_ViewBinding implements Unbinder {
  private GoodsDisplayListFragment target;

  public GoodsDisplayListFragment_ViewBinding(GoodsDisplayListFragment target, View source) {
    this.target = target;

    target.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv, "field 'record_all_lv'", ListView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    // refresh_frame is bound to the discuss_frame ID, so the field name and the layout ID differ
    // here. A required view that is missing or of the wrong type throws, naming the quoted field.
    target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
    target.shop_select_tv = Utils.findRequiredViewAsType(source, R.id.shop_select_tv, "field 'shop_select_tv'", TextView.class);
    target.state_select_tv = Utils.findRequiredViewAsType(source, R.id.state_select_tv, "field 'state_select_tv'", TextView.class);
    target.start_select_rl = Utils.findRequiredViewAsType(source, R.id.start_select_rl, "field 'start_select_rl'", RelativeLayout.class);
    target.start_select_tv = Utils.findRequiredViewAsType(source, R.id.start_select_tv, "field 'start_select_tv'", TextView.class);
    target.end_select_rl = Utils.findRequiredViewAsType(source, R.id.end_select_rl, "field 'end_select_rl'", RelativeLayout.class);
    target.end_select_tv = Utils.findRequiredViewAsType(source, R.id.end_select_tv, "field 'end_select_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDisplayListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the fragment's hold on the view tree. The fragment reuses
    // rootView and binds again on each onCreateView, which sets these values again.
    target.record_all_lv = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.emp_ll = null;
    target.report_error_txtv = null;
    target.refresh_frame = null;
    target.shop_select_tv = null;
    target.state_select_tv = null;
    target.start_select_rl = null;
    target.start_select_tv = null;
    target.end_select_rl = null;
    target.end_select_tv = null;
  }
}
