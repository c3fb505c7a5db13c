/*
 * Wires the annotated view fields of TreeUserWin to views found in a source view and clears them
 * again. The constructor looks up each id with its expected widget type and assigns the result
 * straight into the target's package-visible fields; unbind nulls the same fields and may run only
 * once per binding object.
 */
package com.telnobex.sq.sh.PopWin;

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

public class TreeUserWin_ViewBinding implements Unbinder {
    private TreeUserWin target;

    /**
     * Each lookup throws an exception naming the field when the id is absent or the view has
     * another type, so the layout must contain all twelve ids.
     */
    public TreeUserWin_ViewBinding(TreeUserWin target, View source) {
        this.target = target;

        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.search_tv=Utils.findRequiredViewAsType(source,R.id.search_tv,"field 'search_tv'",TextView.class);
        target.add_own_tv = Utils.findRequiredViewAsType(source, R.id.add_own_tv, "field 'add_own_tv'", TextView.class);
        target.rv_tree_people = Utils.findRequiredViewAsType(source, R.id.rv_tree_people, "field 'rv_tree_people'", RecyclerView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.sel_people_ll = Utils.findRequiredViewAsType(source, R.id.sel_people_ll, "field 'sel_people_ll'", LinearLayout.class);
        target.ll_tree_people = Utils.findRequiredViewAsType(source, R.id.ll_tree_people, "field 'll_tree_people'", LinearLayout.class);
        target.lv_tree_people = Utils.findRequiredViewAsType(source, R.id.lv_tree_people, "field 'lv_tree_people'", ListView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TreeUserWin target = this.target;
        // A second unbind throws because the first one cleared target; target is cleared before
        // the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        target.search_tv=null;
        target.add_own_tv = null;
        target.rv_tree_people = null;
        target.txtvTitle = null;
        target.selected_people_tv = null;
        target.sure_btn = null;
        target.rltBackRoot = null;
        target.sel_people_ll = null;
        target.ll_tree_people = null;
        target.lv_tree_people = null;
        target.emp_ll = null;
    }

}
