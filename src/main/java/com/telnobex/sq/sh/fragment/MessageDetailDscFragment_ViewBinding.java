/*
 * Fills MessageDetailDscFragment's five view fields from the inflated layout by id and expected
 * type, and nulls them all on unbind.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class MessageDetailDscFragment_ViewBinding implements Unbinder {
  private MessageDetailDscFragment target;

  public MessageDetailDscFragment_ViewBinding(MessageDetailDscFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is a different type, so the layout must
    // contain all five views.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.dsc_time = Utils.findRequiredViewAsType(source, R.id.dsc_time, "field 'dsc_time'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", JAWebView.class);
    target.dsc_from = Utils.findRequiredViewAsType(source, R.id.dsc_from, "field 'dsc_from'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailDscFragment target = this.target;
    // Clearing target first makes unbinding a one-time action; a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.dsc_time = null;
    target.web_content = null;
    target.dsc_from = null;
  }
}
