/*
 * Connects a CreateClaimantFragment's view fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id under the given root and
 * stores it on the fragment. unbind sets each of those same fields back to null and drops the
 * fragment reference, so each binding can be unbound only once.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CreateClaimantFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; it becomes null after unbinding, which is how a
   * second unbind call is detected.
   */
  private CreateClaimantFragment target;

  /**
   * Every lookup is required: if source has no view with the id, or the view is not of the
   * requested type, Utils throws, and the quoted string names the field in the message. Fields
   * assigned before the failing lookup stay set, so the layout must contain all eighteen ids.
   */
  public CreateClaimantFragment_ViewBinding(CreateClaimantFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    // The three photo slots are separate image and delete-button pairs, looked up one by one
    // rather than as a group.
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    target.claiman_why = Utils.findRequiredViewAsType(source, R.id.claiman_why, "field 'claiman_why'", EditText.class);
    target.word_size = Utils.findRequiredViewAsType(source, R.id.word_size, "field 'word_size'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_good = Utils.findRequiredViewAsType(source, R.id.claiman_good, "field 'claiman_good'", TextView.class);
    target.claiman_time = Utils.findRequiredViewAsType(source, R.id.claiman_time, "field 'claiman_time'", TextView.class);
    target.claiman_tv = Utils.findRequiredViewAsType(source, R.id.claiman_tv, "field 'claiman_tv'", TextView.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the shared field be cleared before the view fields, while the
    // local is still used below.
    CreateClaimantFragment target = this.target;
    // A repeated unbind is an error here, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from holding its old views after they are gone;
    // any field added to the constructor needs a matching line here.
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.add_img = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
    target.claiman_why = null;
    target.word_size = null;
    target.claiman_type = null;
    target.claiman_good = null;
    target.claiman_time = null;
    target.claiman_tv = null;
    target.shop_type = null;
    target.sure_btn = null;
  }
}
