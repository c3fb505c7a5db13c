/*
 * Connects the indicator-set fragment's three annotated view fields to views in its inflated
 * layout and clears them again on unbind.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComfixIndicatorSetFragment_ViewBinding implements Unbinder {
    private ComfixIndicatorSetFragment target;

    public ComfixIndicatorSetFragment_ViewBinding(ComfixIndicatorSetFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field type; a missing or wrongly
        // typed view makes ButterKnife throw, naming the field.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.rltComfirmChangeRoot = Utils.findRequiredViewAsType(source, R.id.rltComfirmChangeRoot, "field 'rltComfirmChangeRoot'", RelativeLayout.class);
        target.grdvIndicator = Utils.findRequiredViewAsType(source, R.id.grdvIndicator, "field 'grdvIndicator'", GridView.class);
    }

    @CallSuper
    public void unbind() {
        ComfixIndicatorSetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any second unbind hits the check above and
        // throws.
        this.target = null;

        target.rltBackRoot = null;
        target.rltComfirmChangeRoot = null;
        target.grdvIndicator = null;
    }
}
