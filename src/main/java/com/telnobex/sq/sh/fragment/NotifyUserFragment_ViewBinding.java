/*
 * Binds the four views of NotifyUserFragment's layout into its fields and clears them again. Each
 * lookup is done by id under the root and cast to the field's type. unbind nulls those fields and
 * the target, and a second unbind call throws.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class NotifyUserFragment_ViewBinding implements Unbinder {
  private NotifyUserFragment target;

  public NotifyUserFragment_ViewBinding(NotifyUserFragment target, View source) {
    this.target = target;

    // Field and id names differ here. user_notifyed comes from user_notifyed_rv, notify_back from
    // notify_back_img, and notify_sure from sure_btn.
    target.user_notifyed = Utils.findRequiredViewAsType(source, R.id.user_notifyed_rv, "field 'user_notifyed'", RecyclerView.class);
    target.notify_back = Utils.findRequiredViewAsType(source, R.id.notify_back_img, "field 'notify_back'", RelativeLayout.class);
    target.notify_sure = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'notify_sure'", Button.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyUserFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same four fields set in the constructor, so no old views stay referenced.
    target.user_notifyed = null;
    target.notify_back = null;
    target.notify_sure = null;
    target.selected_people_tv = null;
  }
}
