/*
 * Binds the list view and back area of a CommondityListFragment by id into the fragment's fields,
 * and clears them again on unbind, which may be called once. A missing id or a wrong view class
 * makes the constructor throw.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommondityListFragment_ViewBinding implements Unbinder {
    private CommondityListFragment target;

    public CommondityListFragment_ViewBinding(CommondityListFragment target, View source) {
        this.target = target;

        target.lstvCommondityInfo = Utils.findRequiredViewAsType(source, R.id.lstvCommondityInfo, "field 'lstvCommondityInfo'", ListView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommondityListFragment target = this.target;
        // Guards against a second unbind after target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lstvCommondityInfo = null;
        target.rltBackRoot = null;
    }
}
