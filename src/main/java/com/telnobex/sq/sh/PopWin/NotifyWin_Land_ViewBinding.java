/*
 * Fills the two buttons of a NotifyWin_Land from its content view and nulls them on unbind. A
 * missing or wrongly typed view throws at bind time.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class NotifyWin_Land_ViewBinding implements Unbinder {

  private NotifyWin_Land target;

  public NotifyWin_Land_ViewBinding(NotifyWin_Land target, View source) {
    this.target = target;

    target.notify_cancel_btn = Utils.findRequiredViewAsType(source, R.id.notify_cancel_btn, "field 'notify_cancel_btn'", Button.class);
    target.notify_sure_btn = Utils.findRequiredViewAsType(source, R.id.notify_sure_btn, "field 'notify_sure_btn'", Button.class);
  }

  @Override
  public void unbind() {
    NotifyWin_Land target = this.target;
    // Guards against a second unbind, which would otherwise clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notify_cancel_btn = null;
    target.notify_sure_btn = null;
  }
}
