/*
 * Binds UpdateWin's five view fields to the views found by id under source, each lookup throwing
 * if its view is absent or, for the typed ones, of another type; unbind() nulls them again so the
 * window keeps no views.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;

public class UpdateWin_ViewBinding implements Unbinder {
    private UpdateWin target;

    public UpdateWin_ViewBinding(UpdateWin target, View source) {
        this.target = target;

        // center_line is looked up as a plain View, so it gets no type check.
        target.center_line = butterknife.internal.Utils.findRequiredView(source, R.id.center_line, "field 'center_line'");
        target.update_sure = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.update_sure, "field 'update_sure'", Button.class);
        target.update_cancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.update_cancel, "field 'update_cancel'", Button.class);
        target.close_update = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_update, "field 'close_update'", RelativeLayout.class);
        target.update_txtv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.update_txtv, "field 'update_txtv'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind() fails the check above instead of running
        // again.
        this.target = null;

        target.center_line = null;
        target.update_sure = null;
        target.update_cancel = null;
        target.close_update = null;
        target.update_txtv = null;
    }
}
