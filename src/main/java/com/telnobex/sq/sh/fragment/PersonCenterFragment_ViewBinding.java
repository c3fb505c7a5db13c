/*
 * Binds twenty-six views of PersonCenterFragment's layout into the fragment's fields, and later
 * releases them. The constructor looks up each view by id under the given root. Most lookups are
 * also cast to the field's declared type, and two stay plain Views. unbind nulls every one of
 * those fields and the stored target, so a binding can be cleared only once, and a second call
 * throws.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a repeat call is detected.
   */
  private PersonCenterFragment target;

  /**
   * Each lookup throws if its id is missing under source or, for the typed lookups, if the view
   * has a different class. The quoted field name is used in that error.
   */
  public PersonCenterFragment_ViewBinding(PersonCenterFragment target, View source) {
    this.target = target;

    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    // Field and id names differ in a few places. loginout_btn comes from login_out_btn, and
    // back_img below comes from back_person_img.
    target.loginout_btn = Utils.findRequiredViewAsType(source, R.id.login_out_btn, "field 'loginout_btn'", Button.class);
    target.person_phone_ll = Utils.findRequiredViewAsType(source, R.id.person_phone_ll, "field 'person_phone_ll'", LinearLayout.class);
    target.person_base_ll = Utils.findRequiredViewAsType(source, R.id.person_base_ll, "field 'person_base_ll'", LinearLayout.class);
    target.person_pw_ll = Utils.findRequiredViewAsType(source, R.id.person_pw_ll, "field 'person_pw_ll'", LinearLayout.class);
    target.person_cache_ll = Utils.findRequiredViewAsType(source, R.id.person_cache_ll, "field 'person_cache_ll'", LinearLayout.class);
    target.person_version_ll = Utils.findRequiredViewAsType(source, R.id.person_version_ll, "field 'person_version_ll'", LinearLayout.class);
    target.app_share_ll = Utils.findRequiredViewAsType(source, R.id.app_share_ll, "field 'app_share_ll'", LinearLayout.class);
    target.person_question_ll = Utils.findRequiredViewAsType(source, R.id.person_question_ll, "field 'person_question_ll'", LinearLayout.class);
    target.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", TextView.class);
    target.show_phone = Utils.findRequiredViewAsType(source, R.id.show_phone, "field 'show_phone'", TextView.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    target.person_ll = Utils.findRequiredViewAsType(source, R.id.person_ll, "field 'person_ll'", LinearLayout.class);
    target.person_device_ll = Utils.findRequiredViewAsType(source, R.id.person_device_ll, "field 'person_device_ll'", LinearLayout.class);
    // wechat_notify_val is a TextView, while wechat_notify_ll and push_set_ll are LinearLayout
    // rows. The cast in each call must match the view declared in the layout.
    target.wechat_notify_val = Utils.findRequiredViewAsType(source, R.id.wechat_notify_val, "field 'wechat_notify_val'", TextView.class);
    target.wechat_notify_ll = Utils.findRequiredViewAsType(source, R.id.wechat_notify_ll, "field 'wechat_notify_ll'", LinearLayout.class);
    target.push_set_ll = Utils.findRequiredViewAsType(source, R.id.push_set_ll, "field 'push_set_ll'", LinearLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_person_img, "field 'back_img'", RelativeLayout.class);
    target.bind_device = Utils.findRequiredViewAsType(source, R.id.bind_device, "field 'bind_device'", TextView.class);
    // These two are fetched without a type, so any view class with these ids is accepted and the
    // fields keep the plain View type.
    target.info_lines_0 = Utils.findRequiredView(source, R.id.info_lines_0, "field 'info_lines_0'");
    target.info_lines_1 = Utils.findRequiredView(source, R.id.info_lines_1, "field 'info_lines_1'");
    target.show_device = Utils.findRequiredViewAsType(source, R.id.show_device, "field 'show_device'", TextView.class);
    target.device_img = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'device_img'", ImageView.class);
    // profile_image must be a CircleImageView from the de.hdodenhof library, or the cast in this
    // lookup fails.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.person_indepen_ll = Utils.findRequiredViewAsType(source, R.id.person_indepen_ll, "field 'person_indepen_ll'", LinearLayout.class);
    // This is the last of the twenty-six lookups, and unbind clears the same list in the same
    // order.
    target.show_indepen = Utils.findRequiredViewAsType(source, R.id.show_indepen, "field 'show_indepen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterFragment target = this.target;
    // A null target means the bindings were already cleared, so this call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so the fragment holds no references to the
    // old view tree after unbind.
    target.user_name_tv = null;
    target.loginout_btn = null;
    target.person_phone_ll = null;
    target.person_base_ll = null;
    target.person_pw_ll = null;
    target.person_cache_ll = null;
    target.person_version_ll = null;
    target.app_share_ll = null;
    target.person_question_ll = null;
    target.cache_size = null;
    target.show_phone = null;
    target.version_code = null;
    target.person_ll = null;
    target.person_device_ll = null;
    target.wechat_notify_val = null;
    target.wechat_notify_ll = null;
    target.push_set_ll = null;
    target.back_img = null;
    target.bind_device = null;
    target.info_lines_0 = null;
    target.info_lines_1 = null;
    target.show_device = null;
    target.device_img = null;
    target.profile_image = null;
    target.person_indepen_ll = null;
    target.show_indepen = null;
  }
}
