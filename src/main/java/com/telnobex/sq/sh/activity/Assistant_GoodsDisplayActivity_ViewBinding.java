/*
 * Fills Assistant_GoodsDisplayActivity's back area, title and grid fields from views found by id
 * under a source view, and nulls them on unbind. Each lookup is required, so a missing view or one
 * of the wrong type fails while the binding is built.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_GoodsDisplayActivity_ViewBinding implements Unbinder {
    private Assistant_GoodsDisplayActivity target;

    public Assistant_GoodsDisplayActivity_ViewBinding(Assistant_GoodsDisplayActivity target, View source) {
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
    }

    @Override
    public void unbind() {
        Assistant_GoodsDisplayActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target and every bound
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.daily_gv = null;
    }
}
