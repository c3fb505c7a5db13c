/*
 * Assigns the detail popup's header, title, detail and back-area views from the inflated source
 * into its fields, and clears all four on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SolveDSCWin_ViewBinding implements Unbinder {
    private SolveDSCWin target;

    public SolveDSCWin_ViewBinding(SolveDSCWin target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the stated
        // class; the quoted field name appears only in that error.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.detail_tv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detail_tv'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SolveDSCWin target = this.target;
        // A second unbind throws, since target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.title_tv = null;
        target.detail_tv = null;
        target.rltBackRoot = null;
    }
}
