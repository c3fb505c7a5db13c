/*
 * Binds the list, back bar and header row of a CategoryDetailFragment from an inflated layout, and
 * clears them again on unbind. The constructor throws if any of the three ids is missing. unbind
 * throws on a second call because target is nulled the first time.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CategoryDetailFragment_ViewBinding implements Unbinder {
  private CategoryDetailFragment target;

  public CategoryDetailFragment_ViewBinding(CategoryDetailFragment target, View source) {
    this.target = target;

    target.lstvCommondityInfo = Utils.findRequiredViewAsType(source, R.id.lstvCommondityInfo, "field 'lstvCommondityInfo'", ListView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltCommondityHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltCommondityHeadRoot, "field 'rltCommondityHeadRoot'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CategoryDetailFragment target = this.target;
    // Guards against a double unbind, which would otherwise null the fields of a fragment that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstvCommondityInfo = null;
    target.rltBackRoot = null;
    target.rltCommondityHeadRoot = null;
  }
}
