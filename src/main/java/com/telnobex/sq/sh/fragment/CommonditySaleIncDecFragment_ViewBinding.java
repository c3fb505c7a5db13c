/*
 * Connects the three @BindView fields of CommonditySaleIncDecFragment to views of the inflated
 * layout and clears them again. The constructor requires each id to exist with the right type.
 * unbind nulls the fields and target, so a second call throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommonditySaleIncDecFragment_ViewBinding implements Unbinder {
  private CommonditySaleIncDecFragment target;

  @UiThread
  public CommonditySaleIncDecFragment_ViewBinding(CommonditySaleIncDecFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, before initView uses any field.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.lstvIncDecList = Utils.findRequiredViewAsType(source, R.id.lstvIncDecList, "field 'lstvIncDecList'", ListView.class);
    target.rltIncDecListRoot = Utils.findRequiredViewAsType(source, R.id.rltIncDecListRoot, "field 'rltIncDecListRoot'", RelativeLayout.class);
  }

    @CallSuper
    public void unbind() {
        CommonditySaleIncDecFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind fails fast.
        this.target = null;

        target.rltBackRoot = null;
        target.lstvIncDecList = null;
        target.rltIncDecListRoot = null;
    }
}
