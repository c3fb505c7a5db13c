/*
 * Binds a PhotoOrExcelWin's close area, share text, grid and title from the inflated excel_share
 * view into its package-visible fields, and nulls all four on unbind. ButterKnife's required
 * lookup throws if any id is absent or the view is of a different class, so the layout and field
 * types must match.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class PhotoOrExcelWin_ViewBinding implements Unbinder {

  private PhotoOrExcelWin target;

  public PhotoOrExcelWin_ViewBinding(PhotoOrExcelWin target, View source) {
    this.target = target;

    target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'",
        RelativeLayout.class);
    target.share_excel_tv = Utils.findRequiredViewAsType(source, R.id.share_excel_tv, "field 'share_excel_tv'",
        TextView.class);
    target.share_excel_gv = Utils.findRequiredViewAsType(source, R.id.share_excel_gv, "field 'share_excel_gv'",
        GridView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoOrExcelWin target = this.target;
    // The target reference is nulled first, so calling unbind twice throws rather than silently
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_delete = null;
    target.share_excel_tv = null;
    target.share_excel_gv = null;
    target.title_tv = null;
  }
}
