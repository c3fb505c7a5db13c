/*
 * Binds the fragment's seven annotated view fields from an inflated view and clears them again
 * later. The constructor looks up each id in source and assigns the cast view to the matching
 * fragment field. unbind sets those fields back to null and may be called only once.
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

public class TaskDynamicFragment_ViewBinding implements Unbinder {
  private TaskDynamicFragment target;

  /**
   * findRequiredViewAsType fails if an id is missing or belongs to a view of another type, so the
   * layout must contain all seven views.
   */
  public TaskDynamicFragment_ViewBinding(TaskDynamicFragment target, View source) {
    this.target = target;

    target.people_role_tv = Utils.findRequiredViewAsType(source, R.id.people_role_tv, "field 'people_role_tv'", TextView.class);
    target.task_state_tv = Utils.findRequiredViewAsType(source, R.id.task_state_tv, "field 'task_state_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.task_list_lv = Utils.findRequiredViewAsType(source, R.id.task_list_lv, "field 'task_list_lv'", ListView.class);
    target.task_refresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'task_refresh'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.task_cate_tv = Utils.findRequiredViewAsType(source, R.id.task_cate_tv, "field 'task_cate_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDynamicFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.people_role_tv = null;
    target.task_state_tv = null;
    target.txtvTitle = null;
    target.task_list_lv = null;
    target.task_refresh = null;
    target.emp_ll = null;
    target.task_cate_tv = null;
  }
}
