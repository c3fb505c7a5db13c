/*
 * Binds a ListView, a RecyclerView and two buttons from the inflated source into TreeCheckWin's
 * fields, and sets all four back to null on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TreeCheckWin_ViewBinding implements Unbinder {
    private TreeCheckWin target;

    public TreeCheckWin_ViewBinding(TreeCheckWin target, View source) {
        this.target = target;

        // The field name mLv_tree differs from its id lv_tree. The quoted string is the field
        // name, and it is used only in the error thrown when the view is missing or of the wrong
        // type.
        target.mLv_tree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
        target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
        target.sure_selected = Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
        target.reset_selected = Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
    }

    @Override
    public void unbind() {
        TreeCheckWin target = this.target;
        // Throws on a second call; nulling target before clearing the fields means the bindings
        // can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLv_tree = null;
        target.tree_scroll_rv = null;
        target.sure_selected = null;
        target.reset_selected = null;
    }
}
