/*
 * Fills the six @BindView fields of FSCMActivity by looking up each id under source. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type, and the quoted field
 * name is used in that error message.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class FSCMActivity_ViewBinding implements Unbinder {
    private FSCMActivity target;

    public FSCMActivity_ViewBinding(FSCMActivity target, View source) {
        this.target = target;

        target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
        target.assistant_back = Utils.findRequiredViewAsType(source, R.id.assistant_back, "field 'assistant_back'", RelativeLayout.class);
        target.assistant_title = Utils.findRequiredViewAsType(source, R.id.assistant_title, "field 'assistant_title'", TextView.class);
        target.assistant_more = Utils.findRequiredViewAsType(source, R.id.assistant_more, "field 'assistant_more'", TextView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    }

    /**
     * Clears nothing, so the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
