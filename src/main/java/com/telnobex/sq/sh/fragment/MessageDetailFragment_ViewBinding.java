/*
 * Binds eight views of a MessageDetailFragment's layout into that fragment's fields, and later
 * clears them. The constructor looks up each view by id under the given root and casts it to the
 * field's type. unbind then nulls the same fields and drops the stored target, so each binding can
 * be undone only once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MessageDetailFragment target;

  /**
   * Each ButterKnife lookup throws if the id is not found under source or the view is not of the
   * requested class. The quoted field text is used in that error message.
   */
  public MessageDetailFragment_ViewBinding(MessageDetailFragment target, View source) {
    this.target = target;

    target.imgvBack = Utils.findRequiredViewAsType(source, R.id.imgvBack, "field 'imgvBack'", RelativeLayout.class);
    target.lstvMsgs = Utils.findRequiredViewAsType(source, R.id.lstvMsgs, "field 'lstvMsgs'", RecyclerView.class);
    target.message_detail_area = Utils.findRequiredViewAsType(source, R.id.message_detail_area, "field 'message_detail_area'", SmartRefreshLayout.class);
    target.rltNoneMsgPromptRoot = Utils.findRequiredViewAsType(source, R.id.rltNoneMsgPromptRoot, "field 'rltNoneMsgPromptRoot'", RelativeLayout.class);
    target.message_clear = Utils.findRequiredViewAsType(source, R.id.message_clear, "field 'message_clear'", TextView.class);
    target.news_tv = Utils.findRequiredViewAsType(source, R.id.news_tv, "field 'news_tv'", TextView.class);
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    target.news_ll = Utils.findRequiredViewAsType(source, R.id.news_ll, "field 'news_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailFragment target = this.target;
    // A second call finds target already null and throws, so the same binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the eight fields that the constructor set, so the fragment keeps no references
    // to the old views.
    target.imgvBack = null;
    target.lstvMsgs = null;
    target.message_detail_area = null;
    target.rltNoneMsgPromptRoot = null;
    target.message_clear = null;
    target.news_tv = null;
    target.rltHeaderRoot = null;
    target.news_ll = null;
  }
}
