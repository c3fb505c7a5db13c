/*
 * Binds eight view fields of Activity_PrivacyProtocolDsc to views found by id in a source view,
 * and nulls them all again on unbind. Two ids carry a _white suffix that their fields drop:
 * txtvTitle_white and rltBackRoot_white.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_PrivacyProtocolDsc_ViewBinding implements Unbinder {
  private Activity_PrivacyProtocolDsc target;

  /**
   * Every lookup is required and typed, so a missing id, or a view of another class such as a
   * web_content that is not a JAWebView, stops binding with an exception.
   */
  public Activity_PrivacyProtocolDsc_ViewBinding(Activity_PrivacyProtocolDsc target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot'", RelativeLayout.class);
    target.dsc_from = Utils.findRequiredViewAsType(source, R.id.dsc_from, "field 'dsc_from'", TextView.class);
    target.time_from = Utils.findRequiredViewAsType(source, R.id.time_from, "field 'time_from'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", JAWebView.class);
    target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
    target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.abstract_rl = Utils.findRequiredViewAsType(source, R.id.abstract_rl, "field 'abstract_rl'", RelativeLayout.class);
  }

  /**
   * The stored target is cleared before any field is touched, so calling unbind twice throws
   * "Bindings already cleared."
   */
  @Override
  public void unbind() {
    Activity_PrivacyProtocolDsc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.dsc_from = null;
    target.time_from = null;
    target.web_content = null;
    target.reply_input = null;
    target.discuss_frame = null;
    target.abstract_rl = null;
  }
}
