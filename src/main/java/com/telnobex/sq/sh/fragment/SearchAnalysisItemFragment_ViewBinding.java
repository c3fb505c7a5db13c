/*
 * Looks up four views by id inside a source view and stores them on a SearchAnalysisItemFragment's
 * fields, then nulls those fields when unbound. The constructor does the binding, and unbind may
 * run only once afterward.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SearchAnalysisItemFragment_ViewBinding implements Unbinder {
    private SearchAnalysisItemFragment target;

    public SearchAnalysisItemFragment_ViewBinding(SearchAnalysisItemFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name appears in that error.
        target.imgvBack = Utils.findRequiredViewAsType(source, R.id.seach_back, "field 'imgvBack'", RelativeLayout.class);
        target.lstvSearch = Utils.findRequiredViewAsType(source, R.id.lstvSearch, "field 'lstvSearch'", ListView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAnalysisItemFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference makes any second unbind call hit the exception above.
        this.target = null;

        target.imgvBack = null;
        target.lstvSearch = null;
        target.emp_ll = null;
        target.report_error_txtv = null;
    }

}
