/*
 * Binds the three views that DataCollegeCateFragment uses and clears them on unbind. The fields
 * txtvTitle and rltBackRoot are filled from the ids txtvTitle_white and rltBackRoot_white,
 * matching the fragment's @BindView annotations.
 */
package com.telnobex.sq.sh.fragment.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DataCollegeCateFragment_ViewBinding implements Unbinder{
  private DataCollegeCateFragment target;

  public DataCollegeCateFragment_ViewBinding(DataCollegeCateFragment target, View source) {
    this.target = target;

    target.cate_rv = Utils.findRequiredViewAsType(source, R.id.cate_rv, "field 'cate_rv'", RecyclerView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DataCollegeCateFragment target = this.target;
    // Only one unbind() is allowed; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cate_rv = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
  }
}
