/*
 * Connects the tree RecyclerView, the empty-state LinearLayout and its error TextView of
 * TreeUserManageWin's layout to the popup's fields, and unbind nulls them. Butterknife's
 * findRequiredViewAsType fails at once when an id is missing or has another type, so every view
 * must exist before TreeUserManageWin uses it.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;

public class TreeUserManageWin_ViewBinding implements Unbinder {
    private TreeUserManageWin target;

    public TreeUserManageWin_ViewBinding(TreeUserManageWin target, View source) {
        this.target = target;

        target.rv_tree_shop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_tree_shop, "field 'rv_tree_shop'", RecyclerView.class);
        target.emp_ll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.report_error_txtv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    }

    @Override
    public void unbind() {
        TreeUserManageWin target = this.target;
        // Clearing target before the fields are nulled makes a repeated unbind throw rather than
        // run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_tree_shop = null;
        target.emp_ll = null;
        target.report_error_txtv = null;
    }
}
