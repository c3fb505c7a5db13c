/*
 * Binds the three view fields of Assistant_FreshActivity to views found by id under the given
 * source view, and clears them on unbind. The constructor must run before the activity touches
 * those fields.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_FreshActivity_ViewBinding implements Unbinder {
    private Assistant_FreshActivity target;

    public Assistant_FreshActivity_ViewBinding(Assistant_FreshActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.daily_gv = Utils.findRequiredViewAsType(source,R.id.daily_cheked_gv,"field 'daily_gv'", GridView.class);
    }

    @Override
    public void unbind() {
        Assistant_FreshActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rltBackRoot = null;
            target.txtvTitle = null;
            target.daily_gv = null;
        }
    }
}
