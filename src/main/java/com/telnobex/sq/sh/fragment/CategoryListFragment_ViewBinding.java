/*
 * Binds the back bar and category grid of a CategoryListFragment from an inflated layout, and
 * nulls them on unbind. The constructor throws if either id is missing or has the wrong view
 * class. A second unbind throws because target is cleared the first time.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.grdvCategory = Utils.findRequiredViewAsType(source, R.id.grdvCategory, "field 'grdvCategory'", GridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CategoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.grdvCategory = null;
  }
}
