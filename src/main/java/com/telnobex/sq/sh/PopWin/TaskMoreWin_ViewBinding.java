/*
 * Assigns the task menu's seven views from the inflated source into its fields and clears them all
 * on unbind. Five are cast to their widget classes. The two divider lines are bound as plain View,
 * which is all the menu needs to hide them.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TaskMoreWin_ViewBinding implements Unbinder {
    private TaskMoreWin target;

    public TaskMoreWin_ViewBinding(TaskMoreWin target, View source) {
        this.target = target;

        target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", RelativeLayout.class);
        target.edit_btn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'edit_btn'", Button.class);
        target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
        target.transfer_btn = Utils.findRequiredViewAsType(source, R.id.transfer_btn, "field 'transfer_btn'", Button.class);
        target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", Button.class);
        // findRequiredView skips the type check and throws only if the id is missing from source.
        target.delete_center_line = Utils.findRequiredView(source, R.id.delete_center_line, "field 'delete_center_line'");
        target.delete_center_lines = Utils.findRequiredView(source, R.id.delete_center_lines, "field 'delete_center_lines'");
    }

    @Override
    public void unbind() {
        TaskMoreWin target = this.target;
        // Calling unbind a second time throws, because target is nulled right after this check and
        // stays null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close_more = null;
        target.edit_btn = null;
        target.more_win = null;
        target.transfer_btn = null;
        target.delete_btn = null;
        target.delete_center_line = null;
        target.delete_center_lines = null;
    }
}
