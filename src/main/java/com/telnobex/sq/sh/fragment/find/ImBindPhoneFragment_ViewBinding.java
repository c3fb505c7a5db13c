/*
 * Connects ImBindPhoneFragment's five annotated view fields to views in an inflated layout and
 * later clears them. The constructor fills every field from the source view, and unbind nulls them
 * all again.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ImBindPhoneFragment_ViewBinding implements Unbinder {
    private ImBindPhoneFragment target;

    public ImBindPhoneFragment_ViewBinding(ImBindPhoneFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The quoted field name is used in that error.
        target.phone_name_tv = Utils.findRequiredViewAsType(source, R.id.phone_name_tv, "field 'phone_name_tv'", TextView.class);
        target.bind_phone_tv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bind_phone_tv'", TextView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.unbind_btn = Utils.findRequiredViewAsType(source, R.id.unbind_btn, "field 'unbind_btn'", Button.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ImBindPhoneFragment target = this.target;
        // A second unbind call fails here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone_name_tv = null;
        target.bind_phone_tv = null;
        target.txtvTitle = null;
        target.unbind_btn = null;
        target.rltBackRoot = null;
    }
}
