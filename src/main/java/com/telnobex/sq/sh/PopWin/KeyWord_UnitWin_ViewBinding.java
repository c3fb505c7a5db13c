package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Binds the eight views of KeyWord_UnitWin. A missing id or mismatched type makes construction
 * throw.
 */
public class KeyWord_UnitWin_ViewBinding implements Unbinder {

  private KeyWord_UnitWin target;

  public KeyWord_UnitWin_ViewBinding(KeyWord_UnitWin target, View source) {
    this.target = target;
    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
    target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
    target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
    target.key_rv = Utils.findRequiredViewAsType(source, R.id.key_rv, "field 'key_rv'", RecyclerView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
    target.pay_tv_s = Utils.findRequiredViewAsType(source, R.id.pay_tv_s, "field 'pay_tv_s'", TextView.class);
    target.close_img = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'close_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    KeyWord_UnitWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_win = null;
    target.promotion_rv = null;
    target.display_rv = null;
    target.key_rv = null;
    target.title_name = null;
    target.pay_tv = null;
    target.pay_tv_s = null;
    target.close_img = null;
  }
}
