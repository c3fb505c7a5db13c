/*
 * Binds and releases DeleteWin's three view fields. The constructor resolves each id under the
 * given root and assigns the view to the target. unbind detaches the target and nulls the fields.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;

public class DeleteWin_ViewBinding implements Unbinder {
    private DeleteWin target;

    public DeleteWin_ViewBinding(DeleteWin target, View source) {
        this.target = target;

        // Throws if a view is missing or is not of the requested type.
        target.notify_cancel_btn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notify_cancel_btn, "field 'notify_cancel_btn'", Button.class);
        target.notify_sure_btn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notify_sure_btn, "field 'notify_sure_btn'", Button.class);
        target.report_txtv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_txtv, "field 'report_txtv'", TextView.class);
    }

    @Override
    public void unbind() {
        DeleteWin target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notify_cancel_btn = null;
        target.notify_sure_btn = null;
        target.report_txtv = null;
    }
}
