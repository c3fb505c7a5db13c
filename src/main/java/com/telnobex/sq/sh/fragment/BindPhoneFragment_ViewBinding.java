/*
 * Connects the widgets of an inflated bind-phone layout to fields of a BindPhoneFragment and later
 * releases them. The constructor looks up each view id under the given root view and stores the
 * typed view in the matching fragment field. unbind nulls those same fields and drops the fragment
 * reference, so it must follow the constructor and may run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private BindPhoneFragment target;

  /**
   * source must be the root of a layout holding every id below. Butter Knife's
   * findRequiredViewAsType throws if an id is missing or its view is not of the given class, so
   * one absent view fails the whole binding. The quoted string names the field in that error
   * message.
   */
  public BindPhoneFragment_ViewBinding(BindPhoneFragment target, View source) {
    this.target = target;

    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.bind_btn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bind_btn'", Button.class);
    target.phone_replace_btn = Utils.findRequiredViewAsType(source, R.id.phone_replace_btn, "field 'phone_replace_btn'", Button.class);
    target.bind_phone_et = Utils.findRequiredViewAsType(source, R.id.bind_phone_et, "field 'bind_phone_et'", EditText.class);
    target.send_code_et = Utils.findRequiredViewAsType(source, R.id.send_code_et, "field 'send_code_et'", EditText.class);
    target.service_txtv = Utils.findRequiredViewAsType(source, R.id.service_txtv, "field 'service_txtv'", TextView.class);
    target.bind_phone_tv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bind_phone_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.phone_begain = Utils.findRequiredViewAsType(source, R.id.phone_begain, "field 'phone_begain'", TextView.class);
    target.phone_end = Utils.findRequiredViewAsType(source, R.id.phone_end, "field 'phone_end'", TextView.class);
    target.txtvTitle_white = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle_white'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltBackRoots = Utils.findRequiredViewAsType(source, R.id.rltBackRoots, "field 'rltBackRoots'", RelativeLayout.class);
    target.rltBackRoot_white = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot_white'", RelativeLayout.class);
    target.bind_phone_ll = Utils.findRequiredViewAsType(source, R.id.bind_phone_ll, "field 'bind_phone_ll'", LinearLayout.class);
    target.binded_phone_ll = Utils.findRequiredViewAsType(source, R.id.binded_phone_ll, "field 'binded_phone_ll'", LinearLayout.class);
    target.service_ll = Utils.findRequiredViewAsType(source, R.id.service_ll, "field 'service_ll'", LinearLayout.class);
    target.bind_phone_fl = Utils.findRequiredViewAsType(source, R.id.bind_phone_fl, "field 'bind_phone_fl'", FrameLayout.class);
    target.note_phone_tv = Utils.findRequiredViewAsType(source, R.id.note_phone_tv, "field 'note_phone_tv'", TextView.class);
    target.code_show_tv = Utils.findRequiredViewAsType(source, R.id.code_show_tv, "field 'code_show_tv'", TextView.class);
    target.code_show_ll = Utils.findRequiredViewAsType(source, R.id.code_show_ll, "field 'code_show_ll'", LinearLayout.class);
    target.validation_phone_ll = Utils.findRequiredViewAsType(source, R.id.validation_phone_ll, "field 'validation_phone_ll'", LinearLayout.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    // The five phone_et fields are bound as TextView, not EditText, so the fragment's field types
    // must stay TextView or a supertype.
    target.phone_et_1 = Utils.findRequiredViewAsType(source, R.id.phone_et_1, "field 'phone_et_1'", TextView.class);
    target.phone_et_2 = Utils.findRequiredViewAsType(source, R.id.phone_et_2, "field 'phone_et_2'", TextView.class);
    target.phone_et_3 = Utils.findRequiredViewAsType(source, R.id.phone_et_3, "field 'phone_et_3'", TextView.class);
    target.phone_et_4 = Utils.findRequiredViewAsType(source, R.id.phone_et_4, "field 'phone_et_4'", TextView.class);
    target.phone_et_5 = Utils.findRequiredViewAsType(source, R.id.phone_et_5, "field 'phone_et_5'", TextView.class);
    target.send_code_tv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    target.phone_input_et = Utils.findRequiredViewAsType(source, R.id.phone_input_et, "field 'phone_input_et'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A second call finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding stops referencing the fragment before the fields are reset. The local copy is
    // what the lines below write through.
    this.target = null;

    // Each field assigned in the constructor is reset here, so the fragment no longer holds views
    // of the old layout. A field added to the constructor needs a matching line here.
    target.send_btn = null;
    target.bind_btn = null;
    target.phone_replace_btn = null;
    target.bind_phone_et = null;
    target.send_code_et = null;
    target.service_txtv = null;
    target.bind_phone_tv = null;
    target.txtvTitle = null;
    target.phone_begain = null;
    target.phone_end = null;
    target.txtvTitle_white = null;
    target.rltBackRoot = null;
    target.rltBackRoots = null;
    target.rltBackRoot_white = null;
    target.bind_phone_ll = null;
    target.binded_phone_ll = null;
    target.service_ll = null;
    target.bind_phone_fl = null;
    target.note_phone_tv = null;
    target.code_show_tv = null;
    target.code_show_ll = null;
    target.validation_phone_ll = null;
    target.next_btn = null;
    target.phone_et_1 = null;
    target.phone_et_2 = null;
    target.phone_et_3 = null;
    target.phone_et_4 = null;
    target.phone_et_5 = null;
    target.send_code_tv = null;
    target.phone_input_et = null;
  }
}
