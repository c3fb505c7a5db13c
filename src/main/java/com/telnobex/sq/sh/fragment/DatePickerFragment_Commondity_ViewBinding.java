/*
 * Connects DatePickerFragment_Commondity's view fields to the views of an inflated layout and
 * later detaches them. The constructor looks up each id under source and writes the result
 * straight into the fragment, and unbind nulls the same eleven fields again. The constructor must
 * run first, and unbind can run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DatePickerFragment_Commondity_ViewBinding implements Unbinder {
  private DatePickerFragment_Commondity target;

  public DatePickerFragment_Commondity_ViewBinding(DatePickerFragment_Commondity target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if source has no view
    // with that id, or has one of another class. If a lookup throws partway, the fields assigned
    // before it stay set.
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
     target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.btnRealTime = Utils.findRequiredViewAsType(source, R.id.btnRealTime, "field 'btnRealTime'", Button.class);
    target.btnLasDayOfLastMonth = Utils.findRequiredViewAsType(source, R.id.btnLasDayOfLastMonth, "field 'btnLasDayOfLastMonth'", Button.class);
    target.btnYestoday = Utils.findRequiredViewAsType(source, R.id.btnYestoday, "field 'btnYestoday'", Button.class);
    target.btnCustomTime = Utils.findRequiredViewAsType(source, R.id.btnCustomTime, "field 'btnCustomTime'", Button.class);
    target.rltShowAllShopRoot = Utils.findRequiredViewAsType(source, R.id.rltShowAllShopRoot, "field 'rltShowAllShopRoot'", RelativeLayout.class);
    target.rltShopListRoot = Utils.findRequiredViewAsType(source, R.id.rltShopListRoot, "field 'rltShopListRoot'", RelativeLayout.class);
    target.rltOKRoot = Utils.findRequiredViewAsType(source, R.id.rltOKRoot, "field 'rltOKRoot'", RelativeLayout.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
    target.txtvSelShopName = Utils.findRequiredViewAsType(source, R.id.txtvSelShopName, "field 'txtvSelShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    DatePickerFragment_Commondity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes any later unbind call throw at the
    // check above.
    this.target = null;

    // Nulling every bound field lets the views be released while the fragment object stays alive,
    // so fragment code that reads these fields after unbind gets null.
    target.rltHeaderRoot = null;
    target.txtvTitle = null;
    target.btnRealTime = null;
    target.btnLasDayOfLastMonth = null;
    target.btnYestoday = null;
    target.btnCustomTime = null;
    target.rltShowAllShopRoot = null;
    target.rltShopListRoot = null;
    target.rltOKRoot = null;
    target.btnOK = null;
    target.txtvSelShopName = null;
  }
}
