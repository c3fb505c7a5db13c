/*
 * Binds six view fields of a MessageActivity to views looked up by id under a given root view,
 * checking each one against its expected class.
 */
package com.telnobex.sq.sh.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.DesignViewpage;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * Each lookup requires the id to exist under source with the stated class. The quoted field
     * name is only used in the error message if that check fails.
     */
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.head_vp = Utils.findRequiredViewAsType(source, R.id.head_vp, "field 'head_vp'", DesignViewpage.class);
        target.head_tab = Utils.findRequiredViewAsType(source, R.id.head_tab, "field 'head_tab'", TabLayout.class);
        // The imgvBack field is bound to the message_imgvBack id; its id name differs from the
        // field name, unlike the others.
        target.imgvBack = Utils.findRequiredViewAsType(source, R.id.message_imgvBack, "field 'imgvBack'", RelativeLayout.class);
        target.message_rl = Utils.findRequiredViewAsType(source, R.id.message_rl, "field 'message_rl'", FrameLayout.class);
        target.message_ll = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'message_ll'", LinearLayout.class);
        target.message_clear = Utils.findRequiredViewAsType(source, R.id.message_clear, "field 'message_clear'", TextView.class);

    }

    @Override
    public void unbind() {
    }


}
