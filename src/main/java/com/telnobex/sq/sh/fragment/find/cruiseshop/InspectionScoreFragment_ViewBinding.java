/*
 * Binds InspectionScoreFragment's views the same way: each id is looked up in source and cast to
 * its class, namely two RelativeLayouts, a RecyclerView for project_score_list, nine TextViews and
 * two LinearLayouts. The results are assigned to the matching fragment fields. unbind later nulls
 * all fourteen fields so the fragment no longer holds the views.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class InspectionScoreFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment, nulled on unbind so a second unbind throws.
     */
    private InspectionScoreFragment target;

    /**
     * A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
     * in the error.
     */
    public InspectionScoreFragment_ViewBinding(InspectionScoreFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.rltRoot_state = Utils.findRequiredViewAsType(source, R.id.rltRoot_state, "field 'rltRoot_state'", RelativeLayout.class);
        target.project_score_list = Utils.findRequiredViewAsType(source, R.id.project_score_list, "field 'project_score_list'", RecyclerView.class);
        // dsc_img is taken as a TextView, so the layout's view with that id must be one.
        target.dsc_img = Utils.findRequiredViewAsType(source, R.id.dsc_img, "field 'dsc_img'", TextView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.value_tv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'value_tv'", TextView.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
        target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
        target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
        target.score_dsc = Utils.findRequiredViewAsType(source, R.id.score_dsc, "field 'score_dsc'", TextView.class);
        target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.bottom_act_ll = Utils.findRequiredViewAsType(source, R.id.bottom_act_ll, "field 'bottom_act_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be nulled after the member is cleared.
        InspectionScoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Every field assigned in the constructor is reset here, keeping the two lists in step
        // when a view is added.
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.rltRoot_state = null;
        target.project_score_list = null;
        target.dsc_img = null;
        target.name_tv = null;
        target.value_tv = null;
        target.report_error_txtv = null;
        target.sure_tv = null;
        target.score_tv = null;
        target.score_dsc = null;
        target.total_tv = null;
        target.emp_ll = null;
        target.bottom_act_ll = null;
    }
}
