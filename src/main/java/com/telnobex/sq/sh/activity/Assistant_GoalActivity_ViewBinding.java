/*
 * Connects Assistant_GoalActivity's three view fields to views found by id under a source view,
 * and clears them again on unbind. Each lookup is required, so a missing view or one of another
 * type fails while the binding is built rather than leaving a null field.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_GoalActivity_ViewBinding implements Unbinder {
    private Assistant_GoalActivity target;

    public Assistant_GoalActivity_ViewBinding(Assistant_GoalActivity target, View source) {
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
    }

    @Override
    public void unbind() {
        Assistant_GoalActivity target = this.target;
        // Unbinding twice throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.daily_gv = null;
    }
}
