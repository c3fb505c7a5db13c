/*
 * Assigns TaskCateFragment's three ButterKnife view fields from the inflated layout and clears
 * them again on unbind.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TaskCateFragment_ViewBinding implements Unbinder {
    private TaskCateFragment target;

    public TaskCateFragment_ViewBinding(TaskCateFragment target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class; a missing
        // id or a wrong type throws with the quoted field name and stops the remaining lookups.
        target.task_cate_lv = Utils.findRequiredViewAsType(source, R.id.task_cate_lv, "field 'task_cate_lv'", ListView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {

        // Clears the fragment's view fields and then the target reference.
        if (target != null) {
            target.task_cate_lv = null;
            target.txtvTitle = null;
            target.rltBackRoot = null;
        }
        target = null;
    }
}
