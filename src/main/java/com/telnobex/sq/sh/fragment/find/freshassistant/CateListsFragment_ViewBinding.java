/*
 * Wires the five views of CateListsFragment's layout into its fields by id, and nulls them again
 * on unbind. A lookup throws if an id is missing or its view has the wrong class. After one
 * unbind, a second call throws.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CateListsFragment_ViewBinding implements Unbinder {
  private CateListsFragment target;

  public CateListsFragment_ViewBinding(CateListsFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.fresh_rv = Utils.findRequiredViewAsType(source, R.id.fresh_rv, "field 'fresh_rv'", RecyclerView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CateListsFragment target = this.target;
    // Fails loudly on a repeated unbind instead of clearing fields that a newer binding may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.txtvMore = null;
    target.fresh_rv = null;
    target.emp_ll = null;
  }
}
