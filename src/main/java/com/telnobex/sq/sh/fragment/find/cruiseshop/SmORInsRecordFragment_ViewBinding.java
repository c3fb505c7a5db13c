/*
 * Binds the nine views that SmORInsRecordFragment marks with @BindView, and clears them again. The
 * constructor looks up each id under source and assigns the typed view to the matching fragment
 * field; unbind sets the same fields to null and refuses a second call.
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

public class SmORInsRecordFragment_ViewBinding implements Unbinder {
    private SmORInsRecordFragment target;

    /**
     * Each lookup throws IllegalStateException naming the field when the id is missing or the view
     * has another type; fields assigned before the failing lookup stay set.
     */
    public SmORInsRecordFragment_ViewBinding(SmORInsRecordFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
        target.name_tvs = Utils.findRequiredViewAsType(source, R.id.name_tvs, "field 'name_tvs'", TextView.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
        target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
        target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SmORInsRecordFragment target = this.target;
        // target is non-null until the first unbind clears it, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's view references; they stay null until a new binding is made.
        target.txtvTitle = null;
        target.value_tvs = null;
        target.name_tvs = null;
        target.report_error_txtv = null;
        target.rltBackRoot = null;
        target.rltShopPerformHeadRoot = null;
        target.explosive_list = null;
        target.refresh_explosive = null;
        target.emp_ll = null;
    }
}
