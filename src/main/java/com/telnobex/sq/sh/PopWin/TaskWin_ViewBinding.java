/*
 * Binds the task popup's close area and list view from the inflated source into its fields, and
 * clears both on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TaskWin_ViewBinding implements Unbinder {
    private TaskWin target;

    public TaskWin_ViewBinding(TaskWin target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type.
        target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
        target.lv_task_list = Utils.findRequiredViewAsType(source, R.id.lv_task_list, "field 'lv_task_list'", ListView.class);
    }

    @Override
    public void unbind() {
        TaskWin target = this.target;
        // A second unbind throws, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close_win = null;
        target.lv_task_list = null;
    }
}
