/*
 * Looks up the 19 views of DataCollegeDscFragment in its inflated layout, stores each one in the
 * fragment field of the same name, and nulls all of them in unbind. Each typed lookup fails with
 * an exception naming the field if the id is absent or the view has another class. After the first
 * unbind(), target is null, so another call throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment.find;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.LineLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataCollegeDscFragment_ViewBinding implements Unbinder{
  private DataCollegeDscFragment target;

  public DataCollegeDscFragment_ViewBinding(DataCollegeDscFragment target, View source) {
    this.target = target;

    // txtvTitle, rltBackRoot and txtvMore are read from the _white ids, so the field names do not
    // match their ids one to one.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle'", TextView.class);
    target.dsc_title = Utils.findRequiredViewAsType(source, R.id.dsc_title, "field 'dsc_title'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore_white, "field 'txtvMore'", TextView.class);
    target.dsc_from = Utils.findRequiredViewAsType(source, R.id.dsc_from, "field 'dsc_from'", TextView.class);
    target.time_from = Utils.findRequiredViewAsType(source, R.id.time_from, "field 'time_from'", TextView.class);
    target.abstract_tv = Utils.findRequiredViewAsType(source, R.id.abstract_tv, "field 'abstract_tv'", TextView.class);
    target.aboute_tv = Utils.findRequiredViewAsType(source, R.id.aboute_tv, "field 'aboute_tv'", TextView.class);
    target.aboutes_tv = Utils.findRequiredViewAsType(source, R.id.aboutes_tv, "field 'aboutes_tv'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", JAWebView.class);
    // data_collge_lll has to be a LineLinearLayout in the layout, or the typed lookup fails.
    target.data_collge_lll = Utils.findRequiredViewAsType(source, R.id.data_collge_lll, "field 'data_collge_lll'", LineLinearLayout.class);
    target.Relation_lv = Utils.findRequiredViewAsType(source, R.id.Relation_lv, "field 'Relation_lv'", JAListView.class);
    target.discuss_lv = Utils.findRequiredViewAsType(source, R.id.discuss_lv, "field 'discuss_lv'", JAListView.class);
    target.reply_input_ll = Utils.findRequiredViewAsType(source, R.id.reply_input_ll, "field 'reply_input_ll'", LinearLayout.class);
    // rltDsc_Root has to be a ConstraintLayout, even though its name starts with rlt like the
    // RelativeLayout fields.
    target.rltDsc_Root = Utils.findRequiredViewAsType(source, R.id.rltDsc_Root, "field 'rltDsc_Root'", ConstraintLayout.class);
    target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    // discuss_frame is bound as a SmartRefreshLayout, so the layout must use that library's class
    // for this id.
    target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.nsView, "field 'nsView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields, so a repeated
    // call stops at the guard.
    DataCollegeDscFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 19 fields bound in the constructor are nulled here, which releases the fragment's
    // references to the destroyed view tree.
    target.txtvTitle = null;
    target.dsc_title = null;
    target.rltBackRoot = null;
    target.txtvMore = null;
    target.dsc_from = null;
    target.time_from = null;
    target.abstract_tv = null;
    target.aboute_tv = null;
    target.aboutes_tv = null;
    target.web_content = null;
    target.data_collge_lll = null;
    target.Relation_lv = null;
    target.discuss_lv = null;
    target.reply_input_ll = null;
    target.rltDsc_Root = null;
    target.reply_input = null;
    target.send_btn = null;
    target.discuss_frame = null;
    target.nsView = null;
  }
}
