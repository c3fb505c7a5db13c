/*
 * Connects an Activity_Independent_Pw instance to the views of its inflated layout, and later lets
 * go of them. The constructor finds each required view by id under source, casts it to the field's
 * type and writes it into the activity's fields. unbind clears the same fields along with the held
 * target, so it can run only once.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Activity_Independent_Pw_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private Activity_Independent_Pw target;

  public Activity_Independent_Pw_ViewBinding(Activity_Independent_Pw target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has another type; the quoted text names
    // the field in that error.
    target.pw_set_tv = Utils.findRequiredViewAsType(source, R.id.pw_set_tv, "field 'pw_set_tv'", TextView.class);
    target.sure_btn_tv = Utils.findRequiredViewAsType(source, R.id.sure_btn_tv, "field 'sure_btn_tv'", TextView.class);
    target.fram_content = Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'fram_content'", FrameLayout.class);
    target.input_et_1 = Utils.findRequiredViewAsType(source, R.id.input_et_1, "field 'input_et_1'", EditText.class);
    target.input_et_2 = Utils.findRequiredViewAsType(source, R.id.input_et_2, "field 'input_et_2'", EditText.class);
    target.input_et_3 = Utils.findRequiredViewAsType(source, R.id.input_et_3, "field 'input_et_3'", EditText.class);
    target.input_et_4 = Utils.findRequiredViewAsType(source, R.id.input_et_4, "field 'input_et_4'", EditText.class);
    // input_et is bound like the four display boxes; the activity uses it as the hidden capture
    // field.
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
    target.content_lls = Utils.findRequiredViewAsType(source, R.id.content_lls, "field 'content_lls'", LinearLayout.class);
    target.err_pw_tv = Utils.findRequiredViewAsType(source, R.id.err_pw_tv, "field 'err_pw_tv'", TextView.class);
    target.validation_pw_tv = Utils.findRequiredViewAsType(source, R.id.validation_pw_tv, "field 'validation_pw_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Independent_Pw target = this.target;
    // A second unbind is caught here, before the target reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding its views after unbind.
    target.pw_set_tv = null;
    target.sure_btn_tv = null;
    target.fram_content = null;
    target.input_et_1 = null;
    target.input_et_2 = null;
    target.input_et_3 = null;
    target.input_et_4 = null;
    target.input_et = null;
    target.content_lls = null;
    target.err_pw_tv = null;
    target.validation_pw_tv = null;
  }
}
