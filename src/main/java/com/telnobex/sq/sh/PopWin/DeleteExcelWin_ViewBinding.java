/*
 * Resolves DeleteExcelWin's confirm button (id excel_delete_sure) and close row from its inflated
 * view, throwing with the field name if either is missing or has the wrong type. unbind nulls both
 * fields.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DeleteExcelWin_ViewBinding implements Unbinder {
  private DeleteExcelWin target;

  public DeleteExcelWin_ViewBinding(DeleteExcelWin target, View source) {
    this.target = target;

    target.delete_sure = Utils.findRequiredViewAsType(source, R.id.excel_delete_sure, "field 'delete_sure'", Button.class);
    target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'", RelativeLayout.class);
  }

  /**
   * Can run once; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    DeleteExcelWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_sure = null;
    target.close_delete = null;
  }
}
