/*
 * Fills the fragment's nine view fields from the inflated layout when ButterKnife.bind runs in
 * initViews, and sets them back to null on unbind.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommondityAddtoComfixFragment_ViewBinding implements Unbinder {
  private CommondityAddtoComfixFragment target;

  /**
   * Each lookup requires a view with that id and the expected type. If either is missing it throws
   * an exception that names the quoted field.
   */
  public CommondityAddtoComfixFragment_ViewBinding(CommondityAddtoComfixFragment target,
      View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.btnHot = Utils.findRequiredViewAsType(source, R.id.btnHot, "field 'btnHot'", Button.class);
    target.btnPromotion = Utils.findRequiredViewAsType(source, R.id.btnPromotion, "field 'btnPromotion'", Button.class);
    target.btnDailyParity = Utils.findRequiredViewAsType(source, R.id.btnDailyParity, "field 'btnDailyParity'", Button.class);
    target.rcvwCommondity_search = Utils.findRequiredViewAsType(source, R.id.rcvwCommondity_search, "field 'rcvwCommondity_search'", RecyclerView.class);
    target.rcvwCommondity = Utils.findRequiredViewAsType(source, R.id.rcvwCommondity, "field 'rcvwCommondity'", RecyclerView.class);
    target.smtrfCommonditySearch = Utils.findRequiredViewAsType(source, R.id.smtrfCommonditySearch, "field 'smtrfCommonditySearch'", SmartRefreshLayout.class);
  }

  /**
   * unbind can run only once. The target reference is cleared first, so a second call throws
   * IllegalStateException; after the first call every bound field on the fragment is null.
   */
  @Override
  public void unbind() {
    CommondityAddtoComfixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.btnHot = null;
    target.btnPromotion = null;
    target.btnDailyParity = null;
    target.rcvwCommondity_search = null;
    target.rcvwCommondity = null;
    target.smtrfCommonditySearch = null;
  }
}
