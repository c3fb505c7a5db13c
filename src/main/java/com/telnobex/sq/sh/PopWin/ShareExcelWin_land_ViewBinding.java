/*
 * Binds the close area, share text and share grid of ShareExcelWin_land into its fields, with no
 * title view, and nulls them on unbind. Each lookup fails at once on a missing id or a wrong view
 * type, and a second unbind throws IllegalStateException.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ShareExcelWin_land_ViewBinding implements Unbinder {
  private ShareExcelWin_land target;

  public ShareExcelWin_land_ViewBinding(ShareExcelWin_land target, View source) {
    this.target = target;

    target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'", RelativeLayout.class);
    target.share_excel_tv = Utils.findRequiredViewAsType(source, R.id.share_excel_tv, "field 'share_excel_tv'", TextView.class);
    target.share_excel_gv = Utils.findRequiredViewAsType(source, R.id.share_excel_gv, "field 'share_excel_gv'", GridView.class);
  }

  public void unbind() {
    ShareExcelWin_land target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    target.close_delete = null;
    target.share_excel_tv = null;
    target.share_excel_gv = null;
  }
}
