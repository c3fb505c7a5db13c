/*
 * Wires the three views that Assistant_MarketSurveyActivity marks with BindView: the constructor
 * looks each id up in source and assigns it to the target's field, failing if a view is missing or
 * of another type, and unbind nulls the same fields.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_MarketSurveyActivity_ViewBinding implements Unbinder {
    private Assistant_MarketSurveyActivity target;


    public Assistant_MarketSurveyActivity_ViewBinding(Assistant_MarketSurveyActivity target, View source) {
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
    }

    @Override
    public void unbind() {
        Assistant_MarketSurveyActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.daily_gv = null;

    }
}
