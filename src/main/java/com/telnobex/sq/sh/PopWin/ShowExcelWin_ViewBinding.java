/*
 * Assigns the spreadsheet popup's three views from the inflated source view into its
 * package-visible fields, and clears them again on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ShowExcelWin_ViewBinding implements Unbinder {
    private ShowExcelWin target;

    public ShowExcelWin_ViewBinding(ShowExcelWin target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, naming the field in the message.
        target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'", RelativeLayout.class);
        target.excel_share_btn = Utils.findRequiredViewAsType(source, R.id.excel_share_btn, "field 'excel_share_btn'", Button.class);
        target.excel_show_btn = Utils.findRequiredViewAsType(source, R.id.excel_show_btn, "field 'excel_show_btn'", Button.class);
    }

    @Override
    public void unbind() {
        ShowExcelWin target = this.target;
        // Calling unbind twice throws, because target is nulled just below, before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close_delete = null;
        target.excel_share_btn = null;
        target.excel_show_btn = null;
    }
}
