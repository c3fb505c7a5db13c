/*
 * ButterKnife binding that sets HomeActivity's frameLayout to the frmContent view on construction
 * and clears it on unbind; a second unbind throws IllegalStateException because the first one
 * nulls the target.
 */
package com.telnobex.sq.sh;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frmContent, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
    }

}
