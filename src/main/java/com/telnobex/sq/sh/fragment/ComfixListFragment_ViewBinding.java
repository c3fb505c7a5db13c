/*
 * Connects ComfixListFragment's header, list and "more" view fields to its inflated layout and
 * clears them on unbind.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComfixListFragment_ViewBinding implements Unbinder {
    private ComfixListFragment target;

    public ComfixListFragment_ViewBinding(ComfixListFragment target, View source) {
        this.target = target;

        // Each view is looked up by id and cast; a missing or wrongly typed view makes ButterKnife
        // throw, naming the field.
        target.rltHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltHeadRoot, "field 'rltHeadRoot'", RelativeLayout.class);
        target.rccvComfixList = Utils.findRequiredViewAsType(source, R.id.rccvComfixList, "field 'rccvComfixList'", RecyclerView.class);
        target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        ComfixListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any second unbind throws at the check above.
        this.target = null;

        target.rltHeadRoot = null;
        target.rccvComfixList = null;
        target.txtvMore = null;
    }
}
