/*
 * Binds the eleven views of UserInfoFragment's layout into the fragment's fields, then clears them
 * again. The constructor looks up each view by id under the given root and casts it to the
 * declared widget type. It writes the result straight into the fragment's package-visible fields.
 * unbind drops the link to the fragment and nulls every one of those fields. The calls must come
 * in order: one construction, then at most one unbind, because a second unbind throws.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private UserInfoFragment target;

    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
        // from source or the view is of another type. The layout must therefore contain all eleven
        // ids with matching widget types.
        target.pw_rl = Utils.findRequiredViewAsType(source, R.id.pw_rl, "field 'pw_rl'", RelativeLayout.class);
        target.celphone_rl = Utils.findRequiredViewAsType(source, R.id.celphone_rl, "field 'celphone_rl'", RelativeLayout.class);
        target.device_rl = Utils.findRequiredViewAsType(source, R.id.device_rl, "field 'device_rl'", RelativeLayout.class);
        target.no_device_ll = Utils.findRequiredViewAsType(source, R.id.no_device_ll, "field 'no_device_ll'", LinearLayout.class);
        target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
        target.un_bind_tv = Utils.findRequiredViewAsType(source, R.id.un_bind_tv, "field 'un_bind_tv'", TextView.class);
        target.reset_pw_tv = Utils.findRequiredViewAsType(source, R.id.reset_pw_tv, "field 'reset_pw_tv'", TextView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.un_device_tv = Utils.findRequiredViewAsType(source, R.id.un_device_tv, "field 'un_device_tv'", TextView.class);
        target.can_login_rl = Utils.findRequiredViewAsType(source, R.id.can_login_rl, "field 'can_login_rl'", RelativeLayout.class);
        target.login_can_sw = Utils.findRequiredViewAsType(source, R.id.login_can_sw, "field 'login_can_sw'", Switch.class);
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        // The field is copied to a local and cleared before any view is touched, so a second call
        // finds null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping references to views whose layout is
        // being torn down.
        target.pw_rl = null;
        target.celphone_rl = null;
        target.device_rl = null;
        target.no_device_ll = null;
        target.phone_tv = null;
        target.un_bind_tv = null;
        target.reset_pw_tv = null;
        target.txtvTitle = null;
        target.un_device_tv = null;
        target.can_login_rl = null;
        target.login_can_sw = null;
    }
}
