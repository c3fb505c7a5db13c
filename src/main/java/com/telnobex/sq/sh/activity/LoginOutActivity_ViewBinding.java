/*
 * Fills the five @BindView fields of LoginOutActivity by id from source, and throws if any
 * required view is missing. unbind leaves every field set.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class LoginOutActivity_ViewBinding implements Unbinder {
    private LoginOutActivity target;

    public LoginOutActivity_ViewBinding(LoginOutActivity target, View source) {
        this.target = target;

        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", TextView.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", TextView.class);
        // center_line is declared as a plain View, so it is looked up without a type check.
        target.center_line = Utils.findRequiredView(source, R.id.center_line, "field 'center_line'");
        target.content_fram = Utils.findRequiredViewAsType(source, R.id.content_fram, "field 'content_fram'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
