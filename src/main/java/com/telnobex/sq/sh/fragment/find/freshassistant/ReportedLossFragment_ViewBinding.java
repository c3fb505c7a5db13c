/*
 * Binds the title, back row, list and refresh layout of a ReportedLossFragment from the view that
 * initViews passes to ButterKnife.bind, and nulls them again in unbind.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportedLossFragment_ViewBinding implements Unbinder {
  private ReportedLossFragment target;

  public ReportedLossFragment_ViewBinding(ReportedLossFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched view class makes the lookup throw IllegalStateException, naming
    // the field.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
    target.smart_refresh =
        Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReportedLossFragment target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.fresh_lv = null;
    target.smart_refresh = null;
  }
}
