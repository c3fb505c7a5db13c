/*
 * Fills AssistantFragment's web view, back area, title and more button fields from its inflated
 * layout, and nulls them on unbind. Each typed lookup throws an IllegalStateException if its id is
 * missing or its view has another class.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class AssistantFragment_ViewBinding implements Unbinder {
  private AssistantFragment target;

  public AssistantFragment_ViewBinding(AssistantFragment target, View source) {
    this.target = target;

    // The field jwbvCommondity is found under the id wbvCommondity; field name and id differ.
    target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
    target.assistant_back = Utils.findRequiredViewAsType(source, R.id.assistant_back, "field 'assistant_back'", RelativeLayout.class);
    target.assistant_title = Utils.findRequiredViewAsType(source, R.id.assistant_title, "field 'assistant_title'", TextView.class);
    target.assistant_more = Utils.findRequiredViewAsType(source, R.id.assistant_more, "field 'assistant_more'", TextView.class);
  }

  @Override
  public void unbind() {
    AssistantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jwbvCommondity = null;
    target.assistant_back = null;
    target.assistant_title = null;
    target.assistant_more = null;
  }
}
