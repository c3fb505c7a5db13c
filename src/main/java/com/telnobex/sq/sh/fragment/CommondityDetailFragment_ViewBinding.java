/*
 * Binds the six view fields of CommondityDetailFragment from its inflated layout and nulls them
 * again on unbind. ButterKnife.bind in the fragment's initViews reaches this constructor, and
 * unbind may run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view2.GoodsBottomButton;

public class CommondityDetailFragment_ViewBinding implements Unbinder {
  private CommondityDetailFragment target;

  public CommondityDetailFragment_ViewBinding(CommondityDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the bottom tool row
    // must be a GoodsBottomButton in the layout.
    target.rccvCommondityDetail = Utils.findRequiredViewAsType(source, R.id.rccvCommondityDetail, "field 'rccvCommondityDetail'", RecyclerView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltUpdateTimeRoot = Utils.findRequiredViewAsType(source, R.id.rltUpdateTimeRoot, "field 'rltUpdateTimeRoot'", RelativeLayout.class);
    target.txtvCommondityInfo = Utils.findRequiredViewAsType(source, R.id.txtvCommondityInfo, "field 'txtvCommondityInfo'", TextView.class);
    target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
    target.lnrBottomToolRoot = Utils.findRequiredViewAsType(source, R.id.lnrBottomToolRoot, "field 'lnrBottomToolRoot'", GoodsBottomButton.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeat call throws instead of quietly doing
    // nothing.
    CommondityDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rccvCommondityDetail = null;
    target.rltBackRoot = null;
    target.rltUpdateTimeRoot = null;
    target.txtvCommondityInfo = null;
    target.txtvUpdateTime = null;
    target.lnrBottomToolRoot = null;
  }
}
