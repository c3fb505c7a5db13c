/*
 * Connects the seven @BindView fields of CommondityRemindSetFragment to views of the inflated
 * layout and clears them again. The constructor looks up each id in source and casts it to the
 * field's type, failing if a view is missing. unbind nulls every field and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommondityRemindSetFragment_ViewBinding implements Unbinder {
  private CommondityRemindSetFragment target;

  @UiThread
  public CommondityRemindSetFragment_ViewBinding(CommondityRemindSetFragment target, View source) {
    this.target = target;

    // Each lookup is required; a missing id or wrong view type stops binding here.
    target.lstvCommondity = Utils.findRequiredViewAsType(source, R.id.lstvCommondity, "field 'lstvCommondity'", RecyclerView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.remind_set_rl = Utils.findRequiredViewAsType(source, R.id.remind_set_rl, "field 'remind_set_rl'", RelativeLayout.class);
    target.btn_ll = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btn_ll'", LinearLayout.class);
    target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

    @CallSuper
    public void unbind() {
        CommondityRemindSetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes any later unbind fail fast instead of clearing twice.
        this.target = null;

        target.lstvCommondity = null;
        target.rltBackRoot = null;
        target.remind_set_rl = null;
        target.btn_ll = null;
        target.cancel_btn = null;
        target.sure_btn = null;
        target.txtvTitle = null;
    }
}
