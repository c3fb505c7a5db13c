/*
 * Binds Activity_PassWord's view fields to views found by id in a source view, and clears them on
 * unbind. Each id matches the field of the same name, except reset_back_img, which goes to
 * back_img, and pass_show_tx, which goes to show_pw.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Activity_PassWord_ViewBinding implements Unbinder {
  private Activity_PassWord target;

  /**
   * Each lookup is required and typed, so if a view is missing or has the wrong class, binding
   * stops with an exception that names the field.
   */
  public Activity_PassWord_ViewBinding(Activity_PassWord target, View source) {
    this.target = target;

    target.back_img = Utils.findRequiredViewAsType(source, R.id.reset_back_img, "field 'back_img'", RelativeLayout.class);
    target.now_pw = Utils.findRequiredViewAsType(source, R.id.now_pw, "field 'now_pw'", EditText.class);
    target.now_pw_null = Utils.findRequiredViewAsType(source, R.id.now_pw_null, "field 'now_pw_null'", TextView.class);
    target.new_pw = Utils.findRequiredViewAsType(source, R.id.new_pw, "field 'new_pw'", EditText.class);
    target.new_pw_null = Utils.findRequiredViewAsType(source, R.id.new_pw_null, "field 'new_pw_null'", TextView.class);
    target.comfirm_pw = Utils.findRequiredViewAsType(source, R.id.comfirm_pw, "field 'comfirm_pw'", EditText.class);
    target.comfirm_pw_error = Utils.findRequiredViewAsType(source, R.id.comfirm_pw_error, "field 'comfirm_pw_error'", TextView.class);
    target.show_pw = Utils.findRequiredViewAsType(source, R.id.pass_show_tx, "field 'show_pw'", TextView.class);
    target.pw_head_ll = Utils.findRequiredViewAsType(source, R.id.pw_head_ll, "field 'pw_head_ll'", LinearLayout.class);
    target.provider_pw = Utils.findRequiredViewAsType(source, R.id.provider_pw, "field 'provider_pw'", Button.class);
  }

  /**
   * target is cleared before the fields, so a second unbind throws instead of running again.
   * Nulling the fields drops the activity's references to its views.
   */
  @Override
  public void unbind() {
    Activity_PassWord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.now_pw = null;
    target.now_pw_null = null;
    target.new_pw = null;
    target.new_pw_null = null;
    target.comfirm_pw = null;
    target.comfirm_pw_error = null;
    target.show_pw = null;
    target.pw_head_ll = null;
    target.provider_pw = null;
  }
}
