/*
 * Connects the view fields of IntCardItemFragment to the views of an inflated layout, and
 * disconnects them again. The constructor looks up each id in source and stores the view in the
 * matching fragment field. A missing id, or a view of another type, raises an
 * IllegalStateException naming that field. unbind sets the same fields back to null.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class IntCardItemFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private IntCardItemFragment target;

  public IntCardItemFragment_ViewBinding(IntCardItemFragment target, View source) {
    this.target = target;

    // Lookups run in this order, so the first missing id stops the rest and leaves later fields
    // unset.
    target.radiogroup_integral = Utils.findRequiredViewAsType(source, R.id.radiogroup_integral, "field 'radiogroup_integral'", RadioGroup.class);
    target.card_fst = Utils.findRequiredViewAsType(source, R.id.card_fst, "field 'card_fst'", RadioButton.class);
    target.card_scd = Utils.findRequiredViewAsType(source, R.id.card_scd, "field 'card_scd'", RadioButton.class);
    target.card_thr = Utils.findRequiredViewAsType(source, R.id.card_thr, "field 'card_thr'", RadioButton.class);
    target.integral_lv = Utils.findRequiredViewAsType(source, R.id.integral_lv, "field 'integral_lv'", ListView.class);
    target.txtv_scd = Utils.findRequiredViewAsType(source, R.id.txtv_scd, "field 'txtv_scd'", TextView.class);
    target.txtv_fst = Utils.findRequiredViewAsType(source, R.id.txtv_fst, "field 'txtv_fst'", TextView.class);
    target.txtv_thr = Utils.findRequiredViewAsType(source, R.id.txtv_thr, "field 'txtv_thr'", TextView.class);
    target.txtv_fou = Utils.findRequiredViewAsType(source, R.id.txtv_fou, "field 'txtv_fou'", TextView.class);
    target.fram_content = Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'fram_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntCardItemFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call sees the bindings as
    // gone.
    this.target = null;

    target.radiogroup_integral = null;
    target.card_fst = null;
    target.card_scd = null;
    target.card_thr = null;
    target.integral_lv = null;
    target.txtv_scd = null;
    target.txtv_fst = null;
    target.txtv_thr = null;
    target.txtv_fou = null;
    target.fram_content = null;
  }
}
