/*
 * Binds the activity's three view fields by id and clears them again. The constructor looks each
 * one up in source as a required view of the given type, and unbind nulls them along with its own
 * reference to the activity.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_DailyCheckActivity_ViewBinding implements Unbinder {
    private Assistant_DailyCheckActivity target;

    public Assistant_DailyCheckActivity_ViewBinding(Assistant_DailyCheckActivity target, View source) {
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
    }

    @Override
    public void unbind() {
        Assistant_DailyCheckActivity target = this.target;
        // A second unbind finds target already null and returns without touching the fields.
        if (target == null) {
            return;
        }
        this.target = null;

        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.daily_gv = null;
    }
}
