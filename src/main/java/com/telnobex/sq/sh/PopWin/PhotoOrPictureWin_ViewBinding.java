/*
 * Fills the close area, share text, grid and title of a PhotoOrPictureWin from its content view,
 * and clears them on unbind. Because the lookups are required, a layout missing any of these ids,
 * or holding a different view class, fails at bind time with an exception.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class PhotoOrPictureWin_ViewBinding implements Unbinder {

  private PhotoOrPictureWin target;

  public PhotoOrPictureWin_ViewBinding(PhotoOrPictureWin target, View source) {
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
    PhotoOrPictureWin target = this.target;
    // unbind may run only once, since the target is nulled before the widgets are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_delete = null;
    target.share_excel_tv = null;
    target.share_excel_gv = null;
    target.title_tv = null;
  }
}
