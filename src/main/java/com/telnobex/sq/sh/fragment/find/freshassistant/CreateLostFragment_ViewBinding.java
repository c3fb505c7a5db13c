/*
 * Puts the views of a CreateLostFragment layout into the fragment's fields, and clears them again
 * later. The constructor looks up each view by id under the given root and assigns it to the field
 * of the same name. unbind nulls those same fields, so the fragment stops holding the views. Both
 * methods must list the same fields, and unbind may run only once after construction.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever creates the binding can keep it and release the
 * views through unbind.
 */
public class CreateLostFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * recognised.
   */
  private CreateLostFragment target;

  /**
   * source must be an inflated root that contains every id below. findRequiredViewAsType throws if
   * an id is missing or if its view is not of the requested class, and the quoted field text names
   * the field in that error.
   */
  public CreateLostFragment_ViewBinding(CreateLostFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_good = Utils.findRequiredViewAsType(source, R.id.claiman_good, "field 'claiman_good'", TextView.class);
    target.claiman_code_rl = Utils.findRequiredViewAsType(source, R.id.claiman_code_rl, "field 'claiman_code_rl'", RelativeLayout.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.good_lv = Utils.findRequiredViewAsType(source, R.id.good_lv, "field 'good_lv'", ListView.class);
    target.claiman_code = Utils.findRequiredViewAsType(source, R.id.claiman_code, "field 'claiman_code'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.claiman_img = Utils.findRequiredViewAsType(source, R.id.claiman_img, "field 'claiman_img'", ImageView.class);
    // sure_area_ll is requested as a RelativeLayout here, so the layout must declare that id with
    // this class for the cast to succeed.
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", RelativeLayout.class);
    target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
    target.claiman_type_show = Utils.findRequiredViewAsType(source, R.id.claiman_type_show, "field 'claiman_type_show'", TextView.class);
    target.claiman_good_show = Utils.findRequiredViewAsType(source, R.id.claiman_good_show, "field 'claiman_good_show'", TextView.class);
    target.claiman_code_show = Utils.findRequiredViewAsType(source, R.id.claiman_code_show, "field 'claiman_code_show'", TextView.class);
    // SmartRefreshLayout is a library widget, so the layout has to use that exact class (or a
    // subclass) under smart_refresh.
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_error_img'", ImageView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local before the field is cleared, so the view fields below can
    // still be reached and nulled.
    CreateLostFragment target = this.target;
    // A second call finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the fragment keeps no reference to
    // views that may be discarded.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.claiman_type = null;
    target.claiman_good = null;
    target.claiman_code_rl = null;
    target.shop_type = null;
    target.sure_btn = null;
    target.good_lv = null;
    target.claiman_code = null;
    target.report_error_txtv = null;
    target.claiman_img = null;
    target.sure_area_ll = null;
    target.claiman_shop_show = null;
    target.claiman_type_show = null;
    target.claiman_good_show = null;
    target.claiman_code_show = null;
    target.smart_refresh = null;
    target.emp_ll = null;
    target.report_error_img = null;
    target.sure_tv = null;
  }
}
