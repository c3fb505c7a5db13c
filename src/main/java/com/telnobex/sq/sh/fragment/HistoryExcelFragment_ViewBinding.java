/*
 * Finds the six view fields of HistoryExcelFragment by id in a root view and assigns them, failing
 * if any view is missing or has the wrong class. unbind later sets those fields to null, and it
 * may run only once per binding.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class HistoryExcelFragment_ViewBinding implements Unbinder {
  private HistoryExcelFragment target;

  public HistoryExcelFragment_ViewBinding(HistoryExcelFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, quoting the given field description, if the id is
    // absent or the view's class does not match.
    target.toexcel_lv = Utils.findRequiredViewAsType(source, R.id.toexcel_history, "field 'toexcel_lv'", RecyclerView.class);
    target.rltBack_history = Utils.findRequiredViewAsType(source, R.id.rltBack_history, "field 'rltBack_history'", RelativeLayout.class);
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    target.rltNoneMsgPromptRoot = Utils.findRequiredViewAsType(source, R.id.rltNoneMsgPromptRoot, "field 'rltNoneMsgPromptRoot'", RelativeLayout.class);
    target.txtv_clear = Utils.findRequiredViewAsType(source, R.id.txtv_clear, "field 'txtv_clear'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryExcelFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toexcel_lv = null;
    target.rltBack_history = null;
    target.rltHeaderRoot = null;
    target.rltNoneMsgPromptRoot = null;
    target.txtv_clear = null;
    target.txtvTitle = null;
  }
}
