/*
 * Wires DiscussFragment's view fields to views found under an inflated layout and clears them on
 * unbind. The constructor performs seventeen required lookups in order, each writing directly into
 * the fragment. unbind detaches the target and then nulls those same seventeen fields, and the
 * binding cannot be reused after that.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscussFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; whether it is null is the only record of
   * whether unbind has run.
   */
  private DiscussFragment target;

  public DiscussFragment_ViewBinding(DiscussFragment target, View source) {
    this.target = target;

    // Any id missing from source, or holding a view of another class, throws IllegalStateException
    // with a message naming the quoted field. The fields assigned before it stay set.
    target.message_discuss = Utils.findRequiredViewAsType(source, R.id.message_discuss, "field 'message_discuss'", ImageView.class);
    // The field radiogroup reads R.id.radiogroup_discuss, so a search by field name will not find
    // the id.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_discuss, "field 'radiogroup'", RadioGroup.class);
    // The three RadioButtons are bound separately from their RadioGroup, so the fragment holds a
    // direct reference to each button as well as to the group.
    target.discuss_all = Utils.findRequiredViewAsType(source, R.id.discuss_all, "field 'discuss_all'", RadioButton.class);
    target.discuss_join = Utils.findRequiredViewAsType(source, R.id.discuss_join, "field 'discuss_join'", RadioButton.class);
    target.discuss_my = Utils.findRequiredViewAsType(source, R.id.discuss_my, "field 'discuss_my'", RadioButton.class);
    target.discuss_back = Utils.findRequiredViewAsType(source, R.id.discuss_back, "field 'discuss_back'", RelativeLayout.class);
    target.new_toshow = Utils.findRequiredViewAsType(source, R.id.new_toshow, "field 'new_toshow'", RelativeLayout.class);
    target.discuss_all_lv = Utils.findRequiredViewAsType(source, R.id.discuss_all_lv, "field 'discuss_all_lv'", ListView.class);
    target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.reply_input_ll = Utils.findRequiredViewAsType(source, R.id.reply_input_ll, "field 'reply_input_ll'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.rltDisccsRoot = Utils.findRequiredViewAsType(source, R.id.rltDisccsRoot, "field 'rltDisccsRoot'", RelativeLayout.class);
    // discuss_frame here reads R.id.discuss_frame, whereas the detail fragment's binding maps the
    // same field name to discuss_detail_frame.
    target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltHeaderRoot_discuss = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot_discuss, "field 'rltHeaderRoot_discuss'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DiscussFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields makes any later unbind fail at the check above.
    this.target = null;

    // The nulling list mirrors the constructor's lookups one for one, so adding or removing a
    // bound field means changing both places.
    target.message_discuss = null;
    target.radiogroup = null;
    target.discuss_all = null;
    target.discuss_join = null;
    target.discuss_my = null;
    target.discuss_back = null;
    target.new_toshow = null;
    target.discuss_all_lv = null;
    target.reply_input = null;
    target.send_btn = null;
    target.reply_input_ll = null;
    target.textView2 = null;
    target.rltDisccsRoot = null;
    target.discuss_frame = null;
    target.emp_ll = null;
    target.txtvTitle = null;
    target.rltHeaderRoot_discuss = null;
  }
}
