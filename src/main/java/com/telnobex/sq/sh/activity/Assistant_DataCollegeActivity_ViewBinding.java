/*
 * Connects the activity's @BindView fields to views in a layout and later clears them. The
 * constructor finds each of the ten views by id, checks its type and stores it in the matching
 * field. unbind nulls the same fields and forgets the activity, so it may run only once.
 */
package com.telnobex.sq.sh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Assistant_DataCollegeActivity_ViewBinding implements Unbinder {
    private Assistant_DataCollegeActivity target;

    /**
     * Each lookup throws when its view is missing or has another type, and the quoted field name
     * appears in that error message.
     */
    public Assistant_DataCollegeActivity_ViewBinding(Assistant_DataCollegeActivity target, View source) {
        this.target = target;

        target.rltBackRoot_white = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot_white'", RelativeLayout.class);
        target.cate_select_tv = Utils.findRequiredViewAsType(source, R.id.cate_select_tv, "field 'cate_select_tv'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.txtvTitle_white = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle_white'", TextView.class);
        target.data_collge_rv = Utils.findRequiredViewAsType(source, R.id.data_collge_rv, "field 'data_collge_rv'", RecyclerView.class);
        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
        target.data_collge_lll = Utils.findRequiredViewAsType(source, R.id.data_collge_lll, "field 'data_collge_lll'", LineLinearLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Assistant_DataCollegeActivity target = this.target;
        // A second unbind call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot_white = null;
        target.cate_select_tv = null;
        target.edtSearch = null;
        target.search_tv = null;
        target.txtvTitle_white = null;
        target.data_collge_rv = null;
        target.refresh_smart = null;
        target.data_collge_lll = null;
        target.emp_ll = null;
        target.content_ll = null;
    }
}
