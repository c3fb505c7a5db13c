/*
 * Binds the views of one fragment layout into the matching fields of an AssignedDscFragment and
 * clears them again. The constructor looks up eleven views by id inside the given view and casts
 * each to its field type. unbind may run only once afterwards, because it drops the target and
 * nulls every field the constructor set.
 */
package com.telnobex.sq.sh.fragment.find;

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

public class AssignedDscFragment_ViewBinding implements Unbinder {
    private AssignedDscFragment target;

    /**
     * Each lookup searches only below view and throws if an id is missing or the view is not of
     * the requested class; the quoted field name appears in that error message. A RecyclerView and
     * a ListView are both bound for the people tree, so the layout must contain both ids.
     */
    public AssignedDscFragment_ViewBinding(AssignedDscFragment target, View view) {
        this.target = target;

        target.search_et = Utils.findRequiredViewAsType(view, R.id.search_et, "field 'search_et'", EditText.class);
        target.search_tv = Utils.findRequiredViewAsType(view, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.add_own_tv = Utils.findRequiredViewAsType(view, R.id.add_own_tv, "field 'add_own_tv'", TextView.class);
        target.rv_tree_people = Utils.findRequiredViewAsType(view, R.id.rv_tree_people, "field 'rv_tree_people'", RecyclerView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(view, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.selected_people_tv = Utils.findRequiredViewAsType(view, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
        target.sure_btn = Utils.findRequiredViewAsType(view, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(view, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.sel_people_ll = Utils.findRequiredViewAsType(view, R.id.sel_people_ll, "field 'sel_people_ll'", LinearLayout.class);
        target.ll_tree_people = Utils.findRequiredViewAsType(view, R.id.ll_tree_people, "field 'll_tree_people'", LinearLayout.class);
        target.lv_tree_people = Utils.findRequiredViewAsType(view, R.id.lv_tree_people, "field 'lv_tree_people'", ListView.class);
    }

    @Override
    public void unbind() {
        AssignedDscFragment target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail; once the fields below are nulled, the
        // fragment keeps no view references from this binding.
        this.target = null;

        target.search_et = null;
        target.search_tv = null;
        target.add_own_tv = null;
        target.rv_tree_people = null;
        target.txtvTitle = null;
        target.selected_people_tv = null;
        target.sure_btn = null;
        target.rltBackRoot = null;
        target.sel_people_ll = null;
        target.ll_tree_people = null;
        target.lv_tree_people = null;
    }
}
