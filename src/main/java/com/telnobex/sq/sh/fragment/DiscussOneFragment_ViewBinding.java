/*
 * Binds the fragment's view fields to views found by id in an inflated layout, and clears them
 * again on unbind. The constructor fills all eleven fields in one pass, and unbind sets the same
 * eleven to null.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscussOneFragment_ViewBinding implements Unbinder {
  private DiscussOneFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type, and the quoted
   * field name appears in that error.
   */
  public DiscussOneFragment_ViewBinding(DiscussOneFragment target, View source) {
    this.target = target;

    target.discuss_back = Utils.findRequiredViewAsType(source, R.id.discuss_detail_back, "field 'discuss_back'", RelativeLayout.class);
    target.discuss_shop_lv = Utils.findRequiredViewAsType(source, R.id.discuss_shop_lv, "field 'discuss_shop_lv'", ListView.class);
    target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
    target.reply_input_ll = Utils.findRequiredViewAsType(source, R.id.reply_input_ll, "field 'reply_input_ll'", LinearLayout.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.rltDisccsRoot = Utils.findRequiredViewAsType(source, R.id.rltDisccsDetailRoot, "field 'rltDisccsRoot'", RelativeLayout.class);
    target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_detail_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.release_discus_btn = Utils.findRequiredViewAsType(source, R.id.release_discus_btn, "field 'release_discus_btn'", TextView.class);
    target.report_title = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'report_title'", RelativeLayout.class);
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    target.to_x = Utils.findRequiredViewAsType(source, R.id.to_x, "field 'to_x'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscussOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's references to views of the destroyed layout.
    target.discuss_back = null;
    target.discuss_shop_lv = null;
    target.reply_input = null;
    target.reply_input_ll = null;
    target.send_btn = null;
    target.rltDisccsRoot = null;
    target.discuss_frame = null;
    target.release_discus_btn = null;
    target.report_title = null;
    target.rltHeaderRoot = null;
    target.to_x = null;
  }
}
