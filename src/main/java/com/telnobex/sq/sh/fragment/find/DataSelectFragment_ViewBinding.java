/*
 * Binds the five views that DataSelectFragment uses by id into its fields and sets them to null in
 * unbind. A missing or mistyped view stops the constructor with an exception, and unbind may run
 * only once per binding.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataSelectFragment_ViewBinding implements Unbinder {
    private DataSelectFragment target;

    public DataSelectFragment_ViewBinding(DataSelectFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        // The filter header is bound even though the fragment only hides it.
        target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
        target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
        target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DataSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw instead of running
        // twice.
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.rltShopPerformHeadRoot = null;
        target.explosive_list = null;
        target.refresh_explosive = null;
    }
}
