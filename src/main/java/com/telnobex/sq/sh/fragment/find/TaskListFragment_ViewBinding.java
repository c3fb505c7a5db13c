/*
 * Connects the fragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each id in source and casts the view to its field's type;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind sets all ten
 * bound fields to null.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so a second call fails.
     */
    private TaskListFragment target;

    public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
        this.target = target;

        target.people_role_tv = Utils.findRequiredViewAsType(source, R.id.people_role_tv, "field 'people_role_tv'", TextView.class);
        target.task_state_tv = Utils.findRequiredViewAsType(source, R.id.task_state_tv, "field 'task_state_tv'", TextView.class);
        target.task_cate_tv = Utils.findRequiredViewAsType(source, R.id.task_cate_tv, "field 'task_cate_tv'", TextView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
        target.task_list_lv = Utils.findRequiredViewAsType(source, R.id.task_list_lv, "field 'task_list_lv'", ListView.class);
        target.task_refresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'task_refresh'", SmartRefreshLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.task_choose_ll = Utils.findRequiredViewAsType(source, R.id.task_choose_ll, "field 'task_choose_ll'", LinearLayout.class);
        target.task_screen_ll = Utils.findRequiredViewAsType(source, R.id.task_screen_ll, "field 'task_screen_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TaskListFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer refers to views from the released
        // layout.
        target.people_role_tv = null;
        target.task_state_tv = null;
        target.task_cate_tv = null;
        target.txtvTitle = null;
        target.txtvUpdateTime = null;
        target.task_list_lv = null;
        target.task_refresh = null;
        target.emp_ll = null;
        target.task_choose_ll = null;
        target.task_screen_ll = null;
    }
}
