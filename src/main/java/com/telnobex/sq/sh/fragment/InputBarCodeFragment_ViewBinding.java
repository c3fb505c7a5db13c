/*
 * Fills the four view fields of InputBarCodeFragment from the inflated layout and clears them
 * again on unbind.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class InputBarCodeFragment_ViewBinding implements Unbinder {
  private InputBarCodeFragment target;

  /**
   * Each lookup throws if its id is missing from the layout or the view has another type, and the
   * message names the field.
   */
  public InputBarCodeFragment_ViewBinding(InputBarCodeFragment target, View source) {
    this.target = target;

    target.btnInputBarCode = Utils.findRequiredViewAsType(source, R.id.btnInputBarCode, "field 'btnInputBarCode'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.edtBarCode = Utils.findRequiredViewAsType(source, R.id.edtBarCode, "field 'edtBarCode'", EditText.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

    @CallSuper
    public void unbind() {
        InputBarCodeFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before resetting the fields marks this binding as already used.
        this.target = null;

        target.btnInputBarCode = null;
        target.rltBackRoot = null;
        target.edtBarCode = null;
        target.txtvTitle = null;
    }
}
