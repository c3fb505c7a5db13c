/*
 * Binds FreshSupplierFragment's widget fields to views looked up by id in a given root view, and
 * clears them again. The constructor fills each field with a required, type-checked lookup, and
 * unbind hands the fields back to null so the fragment stops holding views. The field names and
 * ids here have to match the @BindView fields in the fragment.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshSupplierFragment_ViewBinding implements Unbinder {

    private FreshSupplierFragment target;

    /**
     * Each lookup is required: a missing id or a view of the wrong class fails here, and the
     * quoted field name appears in that error.
     */
    public FreshSupplierFragment_ViewBinding(FreshSupplierFragment target, View source) {
        this.target = target;

        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.rv_tree_cate = Utils.findRequiredViewAsType(source, R.id.rv_tree_cate, "field 'rv_tree_cate'", RecyclerView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.sel_cate_ll = Utils.findRequiredViewAsType(source, R.id.sel_cate_ll, "field 'sel_cate_ll'", LinearLayout.class);
        target.ll_tree_cate = Utils.findRequiredViewAsType(source, R.id.ll_tree_cate, "field 'll_tree_cate'", LinearLayout.class);
        target.lv_tree_cate = Utils.findRequiredViewAsType(source, R.id.lv_tree_cate, "field 'lv_tree_cate'", ListView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.search_area_ll = Utils.findRequiredViewAsType(source, R.id.search_area_ll, "field 'search_area_ll'", LinearLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    }

    /**
     * Safe to call more than once; after the first call target is null and the method returns at
     * once.
     */
    @Override
    public void unbind() {
        FreshSupplierFragment target = this.target;
        if (target == null) {
            return;
        }
        // The reference is dropped before the fields are cleared, so a second unbind cannot reach
        // the fragment again.
        this.target = null;

        target.search_tv = null;
        target.search_et = null;
        target.rv_tree_cate = null;
        target.txtvTitle = null;
        target.selected_people_tv = null;
        target.sure_btn = null;
        target.rltBackRoot = null;
        target.sel_cate_ll = null;
        target.ll_tree_cate = null;
        target.lv_tree_cate = null;
        target.smart_refresh = null;
        target.search_area_ll = null;
        target.emp_ll = null;
        target.report_error_txtv = null;
    }

}
