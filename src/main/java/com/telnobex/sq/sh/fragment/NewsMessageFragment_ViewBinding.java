/*
 * Binds the four views of NewsMessageFragment's layout into its fields and clears them again. Each
 * view is looked up by id under the root and cast to the field's type. unbind nulls the fields and
 * the stored target, and a second unbind call throws.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class NewsMessageFragment_ViewBinding implements Unbinder {
  private NewsMessageFragment target;

  public NewsMessageFragment_ViewBinding(NewsMessageFragment target, View source) {
    this.target = target;

    target.lv_news_show = Utils.findRequiredViewAsType(source, R.id.lv_news_show, "field 'lv_news_show'", ListView.class);
    // The field is named delete_all, but it is bound to the view with id delete_all_message. The
    // quoted text in the call names the field, not the id.
    target.delete_all = Utils.findRequiredViewAsType(source, R.id.delete_all_message, "field 'delete_all'", TextView.class);
    target.news_back_img = Utils.findRequiredViewAsType(source, R.id.news_back_img, "field 'news_back_img'", RelativeLayout.class);
    target.rltNoneMsgPromptRoot = Utils.findRequiredViewAsType(source, R.id.rltNoneMsgPromptRoot, "field 'rltNoneMsgPromptRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMessageFragment target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same four fields that the constructor filled.
    target.lv_news_show = null;
    target.delete_all = null;
    target.news_back_img = null;
    target.rltNoneMsgPromptRoot = null;
  }
}
