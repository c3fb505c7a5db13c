/*
 * Binds the eight views of DataExplosiveFragment's layout by id into its package-visible fields
 * and clears them again in unbind. The constructor stops with an exception at the first id that is
 * missing or has another view type. A second unbind call throws because target is already null.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataExplosiveFragment_ViewBinding implements Unbinder {
    private DataExplosiveFragment target;

    public DataExplosiveFragment_ViewBinding(DataExplosiveFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
        // The list container is bound as SmartRefreshLayout so the fragment can call its refresh
        // and load-more methods directly.
        target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
        target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
        target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DataExplosiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any later unbind fail at once.
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.txtvMore = null;
        target.value_tvs = null;
        target.refresh_explosive = null;
        target.explosive_list = null;
        target.rltShopPerformHeadRoot = null;
        target.emp_ll = null;
    }
}
