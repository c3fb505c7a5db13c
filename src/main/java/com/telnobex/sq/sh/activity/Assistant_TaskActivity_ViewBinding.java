/*
 * ButterKnife binding that fills the activity's three view fields from the given root view when
 * constructed and clears them again on unbind. The constructor looks each view up by id and type
 * and throws with the field's name if one is missing or of another type. Because target is cleared
 * first, any later unbind call returns at once.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_TaskActivity_ViewBinding implements Unbinder {
    private Assistant_TaskActivity target;

    public Assistant_TaskActivity_ViewBinding(Assistant_TaskActivity target, View source) {
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
    }

    @Override
    public void unbind() {
        Assistant_TaskActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.daily_gv = null;
    }
}
