/*
 * Connects three required views from the source view to the activity's ButterKnife fields; each
 * lookup must find its id with the expected type. unbind later clears those fields and this
 * binder's reference.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_CruiseShopActivity_ViewBinding implements Unbinder {
    private Assistant_CruiseShopActivity target;

    public Assistant_CruiseShopActivity_ViewBinding(Assistant_CruiseShopActivity target, View source) {
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
    }

    @Override
    public void unbind() {
        Assistant_CruiseShopActivity target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.daily_gv = null;
    }
}
