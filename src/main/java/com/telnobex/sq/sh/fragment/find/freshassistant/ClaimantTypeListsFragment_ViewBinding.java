/*
 * Copies seven views of a ClaimantTypeListsFragment layout into that fragment's fields when
 * constructed, and unbind sets the same seven fields back to null. The target is held between the
 * two calls, and unbind may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// class for com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantTypeListsFragment
public class ClaimantTypeListsFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind, then set to null.
     */
    private ClaimantTypeListsFragment target;

    /**
     * Each view must exist in source with the stated class; the quoted field name identifies which
     * lookup failed.
     */
    public ClaimantTypeListsFragment_ViewBinding(ClaimantTypeListsFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
        target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The held reference is dropped before the fields are cleared, so any later unbind call
        // throws instead of clearing fields again.
        ClaimantTypeListsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.report_error_txtv = null;
        target.rltBackRoot = null;
        target.rltShopPerformHeadRoot = null;
        target.fresh_lv = null;
        target.refresh_smart = null;
        target.emp_ll = null;
    }
}
