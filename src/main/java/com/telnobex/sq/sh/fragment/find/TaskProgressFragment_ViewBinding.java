/*
 * Binds the eight views of the task-progress layout into TaskProgressFragment's fields by id and
 * clears them on unbind. All lookups run eagerly in the constructor, so the source must already
 * hold every id; unbind may run once and throws on a second call.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TaskProgressFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TaskProgressFragment target;

  public TaskProgressFragment_ViewBinding(TaskProgressFragment target, View source) {
    this.target = target;

    // Each lookup raises an error naming the field when the id is missing or holds another view
    // type.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.hurry_ll = Utils.findRequiredViewAsType(source, R.id.hurry_ll, "field 'hurry_ll'", LinearLayout.class);
    target.people_content_lv = Utils.findRequiredViewAsType(source, R.id.people_content_lv, "field 'people_content_lv'", ListView.class);
    target.radiogroup_rg = Utils.findRequiredViewAsType(source, R.id.radiogroup_rg, "field 'radiogroup_rg'", RadioGroup.class);
    target.card_fst = Utils.findRequiredViewAsType(source, R.id.card_fst, "field 'card_fst'", RadioButton.class);
    target.card_sed = Utils.findRequiredViewAsType(source, R.id.card_sed, "field 'card_sed'", RadioButton.class);
    target.card_thr = Utils.findRequiredViewAsType(source, R.id.card_thr, "field 'card_thr'", RadioButton.class);
    target.card_fou = Utils.findRequiredViewAsType(source, R.id.card_fou, "field 'card_fou'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after the reference is dropped.
    TaskProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.hurry_ll = null;
    target.people_content_lv = null;
    target.radiogroup_rg = null;
    target.card_fst = null;
    target.card_sed = null;
    target.card_thr = null;
    target.card_fou = null;
  }
}
