/*
 * Assigns DataSetFragment's three view fields from a given layout and clears them again in unbind.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DataSetFragment_ViewBinding implements Unbinder {
  private DataSetFragment target;

  public DataSetFragment_ViewBinding(DataSetFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has a different view type.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.dataset_lv = Utils.findRequiredViewAsType(source, R.id.dataset_lv, "field 'dataset_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    DataSetFragment target = this.target;
    // Because target is cleared first, a second unbind call returns here and changes nothing.
    if (target == null) {
      return;
    }
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.dataset_lv = null;
  }
}
