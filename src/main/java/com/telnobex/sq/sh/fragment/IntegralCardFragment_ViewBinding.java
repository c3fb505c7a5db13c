/*
 * Binds the pager host's five view fields. The constructor finds each required view in source by
 * id and type and assigns it to target, failing at once with the quoted field description if one
 * is missing. unbind() clears the fields and throws if called a second time.
 */
package com.telnobex.sq.sh.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.DesignViewpage;

public class IntegralCardFragment_ViewBinding implements Unbinder {
  private IntegralCardFragment target;

  public IntegralCardFragment_ViewBinding(IntegralCardFragment target, View source) {
    this.target = target;

    // head_vp must be a DesignViewpage, because the host calls setIsCanScroll on it.
    target.head_vp = Utils.findRequiredViewAsType(source, R.id.head_vp, "field 'head_vp'", DesignViewpage.class);
    target.head_tab = Utils.findRequiredViewAsType(source, R.id.head_tab, "field 'head_tab'", TabLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_vp = null;
    target.head_tab = null;
    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.txtvMore = null;
  }
}
