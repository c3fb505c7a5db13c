/*
 * Binds sixteen view fields of RetifictionStatiFragment to the views with the same ids inside a
 * given root view, and unbind sets all sixteen back to null. Lookups happen once, in the
 * constructor, and unbinding works only once per binding object.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RetifictionStatiFragment_ViewBinding implements Unbinder {
    private RetifictionStatiFragment target;

    /**
     * Lookups run in field order and each one is required. The first missing id or wrong view type
     * stops construction with an exception naming that field, and fields assigned before it stay
     * set.
     */
    public RetifictionStatiFragment_ViewBinding(RetifictionStatiFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        // item_rl_1 to item_rl_4 must be RelativeLayouts and item_tv_1 to item_tv_4 TextViews in
        // the layout; changing a view's type there breaks the lookup.
        target.item_rl_1 = Utils.findRequiredViewAsType(source, R.id.item_rl_1, "field 'item_rl_1'", RelativeLayout.class);
        target.item_rl_2 = Utils.findRequiredViewAsType(source, R.id.item_rl_2, "field 'item_rl_2'", RelativeLayout.class);
        target.item_rl_3 = Utils.findRequiredViewAsType(source, R.id.item_rl_3, "field 'item_rl_3'", RelativeLayout.class);
        target.item_rl_4 = Utils.findRequiredViewAsType(source, R.id.item_rl_4, "field 'item_rl_4'", RelativeLayout.class);
        target.retifiction_lv = Utils.findRequiredViewAsType(source, R.id.retifiction_lv, "field 'retifiction_lv'", ListView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.item_tv_1 = Utils.findRequiredViewAsType(source, R.id.item_tv_1, "field 'item_tv_1'", TextView.class);
        target.item_tv_2 = Utils.findRequiredViewAsType(source, R.id.item_tv_2, "field 'item_tv_2'", TextView.class);
        target.item_tv_3 = Utils.findRequiredViewAsType(source, R.id.item_tv_3, "field 'item_tv_3'", TextView.class);
        target.item_tv_4 = Utils.findRequiredViewAsType(source, R.id.item_tv_4, "field 'item_tv_4'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        RetifictionStatiFragment target = this.target;
        // A null target means the bindings were already cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this binding object cannot be used again even
        // though the fragment still exists.
        this.target = null;

        // From here on the fragment's view fields are null until it is bound again, so code that
        // touches them must not run in between.
        target.txtvTitle = null;
        target.report_error_txtv = null;
        target.rltBackRoot = null;
        target.item_rl_1 = null;
        target.item_rl_2 = null;
        target.item_rl_3 = null;
        target.item_rl_4 = null;
        target.retifiction_lv = null;
        target.emp_ll = null;
        target.item_tv_1 = null;
        target.item_tv_2 = null;
        target.item_tv_3 = null;
        target.item_tv_4 = null;
        target.time_tv = null;
        target.state_tv = null;
        target.refresh_smart = null;
    }
}
