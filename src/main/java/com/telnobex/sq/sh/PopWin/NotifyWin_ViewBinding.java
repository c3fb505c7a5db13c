/*
 * Looks up the cancel and confirm buttons of a NotifyWin in the source view and nulls them on
 * unbind. A missing id makes the lookup throw.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class NotifyWin_ViewBinding implements Unbinder {

  private NotifyWin target;

  public NotifyWin_ViewBinding(NotifyWin target, View source) {
    this.target = target;

    target.notify_cancel_btn = Utils.findRequiredViewAsType(source, R.id.notify_cancel_btn, "field 'notify_cancel_btn'", Button.class);
    target.notify_sure_btn = Utils.findRequiredViewAsType(source, R.id.notify_sure_btn, "field 'notify_sure_btn'", Button.class);
  }

  @Override
  public void unbind() {
    NotifyWin target = this.target;
    // The target is dropped first, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notify_cancel_btn = null;
    target.notify_sure_btn = null;
  }
}
