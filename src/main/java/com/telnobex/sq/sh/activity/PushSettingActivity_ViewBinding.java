/*
 * Looks up the push setting screen's views in a root view and stores them in the @BindView fields
 * of PushSettingActivity, then clears those fields on unbind. It is used when the activity calls
 * ButterKnife.bind(this) after setContentView.
 */
package com.telnobex.sq.sh.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  /**
   * Each lookup is required, so a missing id or a view of another class stops binding with an
   * exception naming the field; txtvTitle_white and rltBackRoot_white must exist before initView
   * uses them.
   */
  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    target.rltBackRoot_white = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot_white'",
        RelativeLayout.class);
    target.txtvTitle_white = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle_white'",
        TextView.class);
    target.tool_news = Utils.findRequiredViewAsType(source, R.id.tool_news, "field 'tool_news'", TextView.class);
    target.other_news = Utils.findRequiredViewAsType(source, R.id.other_news, "field 'other_news'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'",
        TextView.class);
    target.tool_news_rv = Utils.findRequiredViewAsType(source, R.id.tool_news_rv, "field 'tool_news_rv'",
        RecyclerView.class);
    target.other_news_rv = Utils.findRequiredViewAsType(source, R.id.other_news_rv, "field 'other_news_rv'",
        RecyclerView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", NestedScrollView.class);
    target.content_lls = Utils.findRequiredViewAsType(source, R.id.content_lls, "field 'content_lls'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.fram_content = Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'fram_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared first; a second call finds it null and
    // throws instead of doing nothing.
    PushSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound view field so the activity no longer holds views after unbind; this list
    // has to match the fields set in the constructor.
    target.rltBackRoot_white = null;
    target.txtvTitle_white = null;
    target.tool_news = null;
    target.other_news = null;
    target.report_error_txtv = null;
    target.tool_news_rv = null;
    target.other_news_rv = null;
    target.content_ll = null;
    target.content_lls = null;
    target.emp_ll = null;
    target.fram_content = null;
  }
}
