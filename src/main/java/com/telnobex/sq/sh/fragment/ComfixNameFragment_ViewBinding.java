/*
 * ButterKnife binding for ComfixNameFragment, found by its class name when initViews calls
 * ButterKnife.bind. The constructor looks up the six bound views in the inflated layout and writes
 * them straight into the fragment's fields, so those fields must stay non-private; unbind clears
 * them again.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComfixNameFragment_ViewBinding implements Unbinder {
    private ComfixNameFragment target;


    public ComfixNameFragment_ViewBinding(ComfixNameFragment target, View source) {
        this.target = target;


        // Each lookup is required: a missing id or a view of another type fails at bind time, and
        // the quoted field name appears in the error.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.rltComfirmChangeRoot = Utils.findRequiredViewAsType(source, R.id.rltComfirmChangeRoot, "field 'rltComfirmChangeRoot'", RelativeLayout.class);
        target.rltClearRoot = Utils.findRequiredViewAsType(source, R.id.rltClearRoot, "field 'rltClearRoot'", RelativeLayout.class);
        target.imgvClear = Utils.findRequiredViewAsType(source, R.id.imgvClear, "field 'imgvClear'", ImageView.class);
        target.edtDescript = Utils.findRequiredViewAsType(source, R.id.edtDescript, "field 'edtDescript'", EditText.class);
        target.txtvMaxInputLength = Utils.findRequiredViewAsType(source, R.id.txtvMaxInputLength, "field 'txtvMaxInputLength'", TextView.class);


    }

    @CallSuper
    public void unbind() {
        ComfixNameFragment target = this.target;
        // A second unbind throws, because the first call nulls target before clearing the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rltBackRoot = null;
            target.rltComfirmChangeRoot = null;
            target.rltClearRoot = null;
            target.imgvClear = null;
            target.edtDescript = null;
            target.txtvMaxInputLength = null;
        }
    }
}
