/*
 * Binds the four views of SelectScoreFragment for ButterKnife: the constructor finds each id in
 * the given root view and stores it in the fragment's matching field, and unbind clears those
 * fields. findRequiredViewAsType throws if a view is missing or of another type, so the layout
 * must contain every id. unbind works once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SelectScoreFragment_ViewBinding implements Unbinder {
    private SelectScoreFragment target;

    public SelectScoreFragment_ViewBinding(SelectScoreFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.score_list = Utils.findRequiredViewAsType(source, R.id.score_list, "field 'score_list'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectScoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.value_tvs = null;
        target.rltBackRoot = null;
        target.score_list = null;
    }
}
