/*
 * Connects the six @BindView fields of FindFragment to views in an inflated layout: the
 * constructor looks up each id and checks its type, and unbind sets the fields back to null.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAGridView;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    public FindFragment_ViewBinding(FindFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing from the layout or its view has a
        // different type, naming the field in the message.
        target.messagedetail_gv_first = Utils.findRequiredViewAsType(source, R.id.messagedetail_gv_first, "field 'messagedetail_gv_first'", JAGridView.class);
        target.messagedetail_gv_second = Utils.findRequiredViewAsType(source, R.id.messagedetail_gv_second, "field 'messagedetail_gv_second'", JAGridView.class);
        target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
        target.util_tv = Utils.findRequiredViewAsType(source, R.id.util_tv, "field 'util_tv'", TextView.class);
        target.thing_tv = Utils.findRequiredViewAsType(source, R.id.thing_tv, "field 'thing_tv'", TextView.class);
        target.second_card_ll = Utils.findRequiredViewAsType(source, R.id.second_card_ll, "field 'second_card_ll'", LinearLayout.class);
    }
@Override
    public void unbind() {
        FindFragment target = this.target;
        // A second unbind is rejected because the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared.
        this.target = null;

        target.messagedetail_gv_first = null;
        target.messagedetail_gv_second = null;
        target.rltHeaderRoot = null;
        target.util_tv = null;
        target.thing_tv = null;
        target.second_card_ll = null;
    }


}
