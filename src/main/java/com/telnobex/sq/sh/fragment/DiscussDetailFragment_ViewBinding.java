/*
 * Fills DiscussDetailFragment's view fields from an inflated layout and clears them again on
 * unbind. The constructor resolves each id under source in turn and assigns the view to the
 * fragment. unbind reverses this field by field and can be called only once per binding.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscussDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; a null value afterwards marks the binding
   * as spent.
   */
  private DiscussDetailFragment target;

  public DiscussDetailFragment_ViewBinding(DiscussDetailFragment target, View source) {
    this.target = target;

    // Field names do not always match ids: discuss_back reads R.id.discuss_detail_back, and
    // rltDisccsRoot and discuss_frame likewise read ids with a Detail part. Renaming one of these
    // ids in the layout means editing the id here, not the field name.
    target.discuss_back = Utils.findRequiredViewAsType(source, R.id.discuss_detail_back, "field 'discuss_back'", RelativeLayout.class);
    target.discuss_shop_lv = Utils.findRequiredViewAsType(source, R.id.discuss_shop_lv, "field 'discuss_shop_lv'", ListView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
    target.reply_input_ll = Utils.findRequiredViewAsType(source, R.id.reply_input_ll, "field 'reply_input_ll'", LinearLayout.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.rltDisccsRoot = Utils.findRequiredViewAsType(source, R.id.rltDisccsDetailRoot, "field 'rltDisccsRoot'", RelativeLayout.class);
    // The view at discuss_detail_frame must be a SmartRefreshLayout or a subclass; otherwise the
    // lookup throws IllegalStateException naming 'discuss_frame'.
    target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_detail_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.rptname_discuss_txtv = Utils.findRequiredViewAsType(source, R.id.rptname_discuss_txtv, "field 'rptname_discuss_txtv'", TextView.class);
    target.shop_discuss_txtv = Utils.findRequiredViewAsType(source, R.id.shop_discuss_txtv, "field 'shop_discuss_txtv'", TextView.class);
    target.kpival_discuss_txtv = Utils.findRequiredViewAsType(source, R.id.kpival_discuss_txtv, "field 'kpival_discuss_txtv'", TextView.class);
    target.kpival_dsc_txtv = Utils.findRequiredViewAsType(source, R.id.kpival_dsc_txtv, "field 'kpival_dsc_txtv'", TextView.class);
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    // release_discus_btn is looked up as a TextView, so any TextView subclass at that id, Button
    // included, passes the cast.
    target.release_discus_btn = Utils.findRequiredViewAsType(source, R.id.release_discus_btn, "field 'release_discus_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscussDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so a field added to the constructor needs a
    // matching line in this list.
    target.discuss_back = null;
    target.discuss_shop_lv = null;
    target.emp_ll = null;
    target.reply_input = null;
    target.reply_input_ll = null;
    target.send_btn = null;
    target.rltDisccsRoot = null;
    target.discuss_frame = null;
    target.rptname_discuss_txtv = null;
    target.shop_discuss_txtv = null;
    target.kpival_discuss_txtv = null;
    target.kpival_dsc_txtv = null;
    target.rltHeaderRoot = null;
    target.release_discus_btn = null;
  }
}
