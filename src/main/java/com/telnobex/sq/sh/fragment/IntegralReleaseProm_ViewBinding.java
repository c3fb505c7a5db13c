/*
 * Wires six views of an IntegralReleaseProm screen to its fields and later releases them. The
 * constructor looks each one up by id in the given root view and casts it to the field's type.
 * unbind drops the target and nulls every field, so a second unbind fails with
 * IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class IntegralReleaseProm_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private IntegralReleaseProm target;

    public IntegralReleaseProm_ViewBinding(IntegralReleaseProm target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view has the wrong type,
        // naming the field in the message.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.submit_audit_btn = Utils.findRequiredViewAsType(source, R.id.submit_audit_btn, "field 'submit_audit_btn'", Button.class);
        target.task_et = Utils.findRequiredViewAsType(source, R.id.task_et, "field 'task_et'", EditText.class);
        target.task_details_et = Utils.findRequiredViewAsType(source, R.id.task_details_et, "field 'task_details_et'", EditText.class);
        target.profit_details_et = Utils.findRequiredViewAsType(source, R.id.profit_details_et, "field 'profit_details_et'", EditText.class);
    }

    @Override
    public void unbind() {
        IntegralReleaseProm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.submit_audit_btn = null;
        target.task_et = null;
        target.task_details_et = null;
        target.profit_details_et = null;
    }
}
