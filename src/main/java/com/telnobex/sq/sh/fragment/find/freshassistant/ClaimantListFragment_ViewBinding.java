/*
 * Copies eight views of a ClaimantListFragment layout into that fragment's fields when
 * constructed, and unbind sets the same eight fields back to null. The target is held between the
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

// class for com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantListFragment
public class ClaimantListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null once unbind has run.
     */
    private ClaimantListFragment target;

    /**
     * Each lookup checks both that the view exists in source and that it has the stated class; the
     * quoted description names the field in the error raised when either check fails.
     */
    public ClaimantListFragment_ViewBinding(ClaimantListFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
        target.name_tvs = Utils.findRequiredViewAsType(source, R.id.name_tvs, "field 'name_tvs'", TextView.class);
        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The held target is cleared before the fields, so a second unbind throws
        // IllegalStateException instead of touching the fragment again.
        ClaimantListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.rltShopPerformHeadRoot = null;
        target.emp_ll = null;
        target.fresh_lv = null;
        target.value_tvs = null;
        target.name_tvs = null;
        target.refresh_smart = null;
    }
}
