/*
 * Connects the four views of a TreeScreen popup's layout (a ListView, a RecyclerView and the
 * confirm and reset buttons) to the popup's fields, and clears them again. The constructor looks
 * each id up in the source view. Butterknife's findRequiredViewAsType fails when an id is missing
 * or has the wrong type.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;

public class TreeTaskScreenWin_ViewBinding implements Unbinder {
    private TreeTaskScreenWin target;

    public TreeTaskScreenWin_ViewBinding(TreeTaskScreenWin target, View source) {
        this.target = target;

        target.mLv_tree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
        target.tree_scroll_rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
        target.sure_selected = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
        target.reset_selected = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
    }

    @Override
    public void unbind() {
        TreeTaskScreenWin target = this.target;
        // A second unbind throws instead of being ignored; clearing target first makes any later
        // call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLv_tree = null;
        target.tree_scroll_rv = null;
        target.sure_selected = null;
        target.reset_selected = null;
    }
}
