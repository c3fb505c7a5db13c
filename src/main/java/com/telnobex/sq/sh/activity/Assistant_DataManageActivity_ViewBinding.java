/*
 * Assigns the three bound views of Assistant_DataManageActivity from a source view and clears them
 * again on unbind; ButterKnife.bind in the activity triggers the constructor.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_DataManageActivity_ViewBinding implements Unbinder {
  private Assistant_DataManageActivity target;

  public Assistant_DataManageActivity_ViewBinding(Assistant_DataManageActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
  }

  @Override
  public void unbind() {
    Assistant_DataManageActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.daily_gv = null;
  }
}
