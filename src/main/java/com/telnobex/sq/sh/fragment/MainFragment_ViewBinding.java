/*
 * Fills MainFragment's three view fields from the layout by id and type, and nulls them again on
 * unbind.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.DesignViewpage;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DesignViewpage.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.layout_show = Utils.findRequiredViewAsType(source, R.id.layout_show, "field 'layout_show'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.radiogroup = null;
    target.layout_show = null;
  }
}
