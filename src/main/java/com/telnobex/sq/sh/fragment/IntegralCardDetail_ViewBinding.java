/*
 * Binds the detail fragment's view fields from an inflated layout. The constructor looks up each
 * id in source, checks the view's type and stores it in the matching field of target; unbind()
 * nulls those fields again. Every lookup is required, so a missing id or a wrong view type fails
 * in the constructor, and the quoted field description appears in the error.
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

public class IntegralCardDetail_ViewBinding implements Unbinder {
  private IntegralCardDetail target;

  /**
   * Field names and layout ids differ for some views: pass_not is bound to detail_pass_change and
   * rltBack to rltBackRoot.
   */
  public IntegralCardDetail_ViewBinding(IntegralCardDetail target, View source) {
    this.target = target;

    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBack'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.detail_name = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detail_name'", TextView.class);
    target.detail_dsc = Utils.findRequiredViewAsType(source, R.id.detail_dsc, "field 'detail_dsc'", TextView.class);
    target.income_dsc = Utils.findRequiredViewAsType(source, R.id.income_dsc, "field 'income_dsc'", EditText.class);
    target.getdetail_dsc = Utils.findRequiredViewAsType(source, R.id.getdetail_dsc, "field 'getdetail_dsc'", TextView.class);
    target.detail_dsc_lv = Utils.findRequiredViewAsType(source, R.id.detail_dsc_lv, "field 'detail_dsc_lv'", ListView.class);
    target.detail_dsc_lvs = Utils.findRequiredViewAsType(source, R.id.detail_dsc_lvs, "field 'detail_dsc_lvs'", ListView.class);
    target.pass_go = Utils.findRequiredViewAsType(source, R.id.detail_pass_go, "field 'pass_go'", Button.class);
    target.pass_not = Utils.findRequiredViewAsType(source, R.id.detail_pass_change, "field 'pass_not'", Button.class);
    target.detail_pass_er = Utils.findRequiredViewAsType(source, R.id.detail_pass_er, "field 'detail_pass_er'", Button.class);
    target.detail_btn_ll = Utils.findRequiredViewAsType(source, R.id.detail_btn_ll, "field 'detail_btn_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegralCardDetail target = this.target;
    // unbind works once: a second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBack = null;
    target.txtvTitle = null;
    target.detail_name = null;
    target.detail_dsc = null;
    target.income_dsc = null;
    target.getdetail_dsc = null;
    target.detail_dsc_lv = null;
    target.detail_dsc_lvs = null;
    target.pass_go = null;
    target.pass_not = null;
    target.detail_pass_er = null;
    target.detail_btn_ll = null;
  }
}
