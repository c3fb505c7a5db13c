/*
 * Binds the seven views the fragment uses, looked up by id in the inflated layout, to its fields,
 * and unbind clears them again. ButterKnife.bind in the fragment's initViews creates this binding
 * with the root view as the source.
 */
package com.telnobex.sq.sh.fragment.find;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;

public class TaskLabelFragment_ViewBinding implements Unbinder {
  private TaskLabelFragment target;

  public TaskLabelFragment_ViewBinding(TaskLabelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in its message.
    target.task_cate_lv = Utils.findRequiredViewAsType(source, R.id.task_cate_lv, "field 'task_cate_lv'", ListView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.selected_tv = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selected_tv'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltSpecailDateRoot = Utils.findRequiredViewAsType(source, R.id.rltSpecailDateRoot, "field 'rltSpecailDateRoot'", LineLinearLayout.class);
    target.scroll_label_sr = Utils.findRequiredViewAsType(source, R.id.scroll_label_sr, "field 'scroll_label_sr'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TaskLabelFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_cate_lv = null;
    target.txtvTitle = null;
    target.txtvMore = null;
    target.selected_tv = null;
    target.rltBackRoot = null;
    target.rltSpecailDateRoot = null;
    target.scroll_label_sr = null;
  }
}
