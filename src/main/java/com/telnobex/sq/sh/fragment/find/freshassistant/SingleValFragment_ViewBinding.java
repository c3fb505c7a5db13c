/*
 * Fills SingleValFragment's annotated view fields by looking up each id in the given source view,
 * and clears them again in unbind. Because unbind nulls target, a second unbind without a new
 * binding throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SingleValFragment_ViewBinding implements Unbinder {
    private SingleValFragment target;

    public SingleValFragment_ViewBinding(SingleValFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted
        // field description goes into the error message.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.choose_statu_ll = Utils.findRequiredViewAsType(source, R.id.choose_statu_ll, "field 'choose_statu_ll'", LinearLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
        target.choose_statu_tv = Utils.findRequiredViewAsType(source, R.id.choose_statu_tv, "field 'choose_statu_tv'", TextView.class);
    }

    public void unbind() {
        SingleValFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all seven bound fields so the fragment stops holding references to the views.
        target.txtvTitle = null;
        target.more_action_rl = null;
        target.rltBackRoot = null;
        target.choose_statu_ll = null;
        target.emp_ll = null;
        target.fresh_lv = null;
        target.choose_statu_tv = null;
    }
}
