/*
 * Looks up the frame and button in WelcomFragment_1's view and stores them in its fields. unbind
 * nulls both and may run only once, and a repeat throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class WelcomFragment_1_ViewBinding implements Unbinder {
    private WelcomFragment_1 target;

    public WelcomFragment_1_ViewBinding(WelcomFragment_1 target, View source) {
        this.target = target;

        // Either lookup throws IllegalStateException naming the field if the id is missing or the
        // view type does not match.
        target.wel_fram = Utils.findRequiredViewAsType(source, R.id.wel_fram, "field 'wel_fram'", FrameLayout.class);
        target.wel_btn = Utils.findRequiredViewAsType(source, R.id.wel_btn, "field 'wel_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        WelcomFragment_1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wel_fram = null;
        target.wel_btn = null;
    }
}
