/*
 * Finds the four views of an InputWin by id under the given root and stores them into its fields,
 * and clears those fields again on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class InputWin_ViewBinding implements Unbinder {
  private InputWin target;

  public InputWin_ViewBinding(InputWin target, View source) {
    this.target = target;

    // A view that is missing or of a different type makes the lookup throw, with the quoted field
    // name in the message.
    target.report_input = Utils.findRequiredViewAsType(source, R.id.report_input, "field 'report_input'", EditText.class);
    target.input_sure = Utils.findRequiredViewAsType(source, R.id.input_sure, "field 'input_sure'", Button.class);
    target.input_cancel = Utils.findRequiredViewAsType(source, R.id.input_cancel, "field 'input_cancel'", Button.class);
    target.input_title = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'input_title'", TextView.class);
  }

  @Override
  public void unbind() {
    InputWin target = this.target;
    // A second unbind throws, since the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_input = null;
    target.input_sure = null;
    target.input_cancel = null;
    target.input_title = null;
  }
}
