/*
 * Connects `MkComadGoodsFragment` to its layout: the constructor finds each required view by id,
 * casts it to the field's type and assigns it, and `unbind` clears those fields again. A view that
 * is missing or of the wrong type fails at binding time, and the field name in the message says
 * which one.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkComadGoodsFragment_ViewBinding implements Unbinder {
  private MkComadGoodsFragment target;

  /**
   * Each lookup names the target field, so an error points to the exact binding; id
   * `smart_refresh` fills the field `refresh_smart`.
   */
  public MkComadGoodsFragment_ViewBinding(MkComadGoodsFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.good_rv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'good_rv'", RecyclerView.class);
    target.cate_type = Utils.findRequiredViewAsType(source, R.id.cate_type, "field 'cate_type'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_search = Utils.findRequiredViewAsType(source, R.id.claiman_search, "field 'claiman_search'", EditText.class);
    target.search_img = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.good_allsel_tv = Utils.findRequiredViewAsType(source, R.id.good_allsel_tv, "field 'good_allsel_tv'", TextView.class);
    target.selected_tv = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selected_tv'", TextView.class);
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refresh_smart'", SmartRefreshLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  /**
   * Clears the target reference first, so a second call sees null and throws instead of unbinding
   * twice.
   */
  @Override
  public void unbind() {
    MkComadGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after its view is destroyed.
    target.txtvTitle = null;
    target.good_rv = null;
    target.cate_type = null;
    target.claiman_type = null;
    target.claiman_search = null;
    target.search_img = null;
    target.rltBackRoot = null;
    target.good_allsel_tv = null;
    target.selected_tv = null;
    target.refresh_smart = null;
    target.sure_btn = null;
    target.emp_ll = null;
  }
}
