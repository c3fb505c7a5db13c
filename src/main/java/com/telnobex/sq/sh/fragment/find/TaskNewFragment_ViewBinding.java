/*
 * Looks up twenty views of the new-task layout by id inside a given root view and stores each in
 * the matching field of the target fragment, then clears the same fields on unbind. All lookups
 * run eagerly in the constructor, so the source passed in must already hold every one of these
 * ids. unbind may be called only once; it drops both the target reference and each view field so
 * the fragment keeps no views afterwards.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;

public class TaskNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private TaskNewFragment target;

  public TaskNewFragment_ViewBinding(TaskNewFragment target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class; the quoted text names the field in the
    // error raised when the id is missing or holds another type, so a layout lacking any of these
    // ids fails here rather than at first use.
    target.assigned_rl = Utils.findRequiredViewAsType(source, R.id.assigned_ll, "field 'assigned_rl'", RelativeLayout.class);
    target.copy_add_rl = Utils.findRequiredViewAsType(source, R.id.copy_add_rl, "field 'copy_add_rl'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.add_accessory = Utils.findRequiredViewAsType(source, R.id.add_accessory, "field 'add_accessory'", ImageView.class);
    // file_lv must be declared in the layout as the app's own JAListView class, or the type check
    // in this lookup fails.
    target.file_lv = Utils.findRequiredViewAsType(source, R.id.file_lv, "field 'file_lv'", JAListView.class);
    target.time_set_rl = Utils.findRequiredViewAsType(source, R.id.time_set_rl, "field 'time_set_rl'", RelativeLayout.class);
    target.acceptance_rl = Utils.findRequiredViewAsType(source, R.id.acceptance_rl, "field 'acceptance_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.sms_rl = Utils.findRequiredViewAsType(source, R.id.sms_rl, "field 'sms_rl'", RelativeLayout.class);
    target.auto_sucess_rl = Utils.findRequiredViewAsType(source, R.id.auto_sucess_rl, "field 'auto_sucess_rl'", RelativeLayout.class);
    target.time_sets_tv = Utils.findRequiredViewAsType(source, R.id.time_sets_tv, "field 'time_sets_tv'", TextView.class);
    target.task_content_et = Utils.findRequiredViewAsType(source, R.id.task_content_et, "field 'task_content_et'", EditText.class);
    target.assigned_sel_tv = Utils.findRequiredViewAsType(source, R.id.assigned_sel_tv, "field 'assigned_sel_tv'", TextView.class);
    target.copy_sel_tv = Utils.findRequiredViewAsType(source, R.id.copy_sel_tv, "field 'copy_sel_tv'", TextView.class);
    target.choose_label_txtv = Utils.findRequiredViewAsType(source, R.id.choose_label_txtv, "field 'choose_label_txtv'", TextView.class);
    target.choose_cate_txtv = Utils.findRequiredViewAsType(source, R.id.choose_cate_txtv, "field 'choose_cate_txtv'", TextView.class);
    target.task_new_ll = Utils.findRequiredViewAsType(source, R.id.task_new_ll, "field 'task_new_ll'", LinearLayout.class);
    target.choose_cate_rl = Utils.findRequiredViewAsType(source, R.id.choose_cate_rl, "field 'choose_cate_rl'", RelativeLayout.class);
    target.choose_label_rl = Utils.findRequiredViewAsType(source, R.id.choose_label_rl, "field 'choose_label_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared after the binding has let go of it.
    TaskNewFragment target = this.target;
    // A repeated call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assigned_rl = null;
    target.copy_add_rl = null;
    target.txtvTitle = null;
    target.txtvMore = null;
    target.add_accessory = null;
    target.file_lv = null;
    target.time_set_rl = null;
    target.acceptance_rl = null;
    target.rltBackRoot = null;
    target.sms_rl = null;
    target.auto_sucess_rl = null;
    target.time_sets_tv = null;
    target.task_content_et = null;
    target.assigned_sel_tv = null;
    target.copy_sel_tv = null;
    target.choose_label_txtv = null;
    target.choose_cate_txtv = null;
    target.task_new_ll = null;
    target.choose_cate_rl = null;
    target.choose_label_rl = null;
  }
}
