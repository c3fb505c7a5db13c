/*
 * Fills the six view fields of CreateNewComfixFragment from an inflated layout and clears them
 * again on unbind; ButterKnife.bind in that fragment uses this class. Each lookup goes through
 * findRequiredViewAsType, which fails when an id is missing or the view has another type, and
 * names the field in its message.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CreateNewComfixFragment_ViewBinding implements Unbinder {
  private CreateNewComfixFragment target;

  public CreateNewComfixFragment_ViewBinding(CreateNewComfixFragment target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltComfirmChangeRoot = Utils.findRequiredViewAsType(source, R.id.rltComfirmChangeRoot, "field 'rltComfirmChangeRoot'", RelativeLayout.class);
    target.imgvClear = Utils.findRequiredViewAsType(source, R.id.imgvClear, "field 'imgvClear'", ImageView.class);
    target.rltClearRoot = Utils.findRequiredViewAsType(source, R.id.rltClearRoot, "field 'rltClearRoot'", RelativeLayout.class);
    target.edtComfixName = Utils.findRequiredViewAsType(source, R.id.edtComfixName, "field 'edtComfixName'", EditText.class);
    target.txtvMaxInputLength = Utils.findRequiredViewAsType(source, R.id.txtvMaxInputLength, "field 'txtvMaxInputLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewComfixFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call. The fields are then
    // cleared so the fragment drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.rltComfirmChangeRoot = null;
    target.imgvClear = null;
    target.rltClearRoot = null;
    target.edtComfixName = null;
    target.txtvMaxInputLength = null;
  }
}
