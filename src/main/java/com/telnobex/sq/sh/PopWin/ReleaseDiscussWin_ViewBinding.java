/*
 * Binds five views of a ReleaseDiscussWin popup from an inflated source view into the target's
 * package-visible fields, and clears them again on unbind. The constructor looks up every id with
 * Utils.findRequiredViewAsType, which checks that the view exists and has the given type. unbind
 * may run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ReleaseDiscussWin_ViewBinding implements Unbinder {
  /**
   * Holds the popup only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private ReleaseDiscussWin target;

  public ReleaseDiscussWin_ViewBinding(ReleaseDiscussWin target, View source) {
    this.target = target;

    // Each lookup fails here at binding time if the layout lacks the id or the view has another
    // type, so a renamed id shows up now rather than as a null field later.
    target.win_close_ll = Utils.findRequiredViewAsType(source, R.id.win_close_ll, "field 'win_close_ll'", LinearLayout.class);
    target.notify_land_img  = Utils.findRequiredViewAsType(source, R.id.notify_land_img, "field 'notify_land_img'", ImageView.class);
    target.win_release_txtv  = Utils.findRequiredViewAsType(source, R.id.win_release_txtv, "field 'win_release_txtv'", TextView.class);
    target.release_content_et  = Utils.findRequiredViewAsType(source, R.id.release_content_et, "field 'release_content_et'", EditText.class);
    target.notify_user_text  = Utils.findRequiredViewAsType(source, R.id.notify_user_text, "field 'notify_user_text'", TextView.class);
  }

  public void unbind() {
    ReleaseDiscussWin target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the popup's references to the layout's views once the binding is
    // released.
    target.win_close_ll = null;
    target.notify_land_img = null;
    target.win_release_txtv = null;
    target.release_content_et = null;
    target.notify_user_text = null;
  }
}
