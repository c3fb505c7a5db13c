/*
 * ButterKnife view binding for SelectCateFragment: the constructor stores the title, label, back
 * area and expandable list found by id in the fragment's fields. unbind clears them and can run
 * only once.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SelectCateFragment_ViewBinding implements Unbinder {
    private SelectCateFragment target;

    public SelectCateFragment_ViewBinding(SelectCateFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the inflated layout or the view is not of
        // the expected type.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.select_elv = Utils.findRequiredViewAsType(source, R.id.select_elv, "field 'select_elv'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        SelectCateFragment target = this.target;
        // Calling unbind again after the target was cleared throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.value_tvs = null;
        target.rltBackRoot = null;
        target.select_elv = null;
    }
}
