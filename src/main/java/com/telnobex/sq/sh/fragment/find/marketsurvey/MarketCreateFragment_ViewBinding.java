/*
 * Copies each view the fragment needs from the inflated layout into the fragment's fields, looking
 * each one up by id and checking its type; unbind sets the same four fields back to null. The
 * fields mk_lv and smart_refresh come from the ids fresh_lv and smart_refresh, so renaming a field
 * or a layout id must be matched here.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketCreateFragment_ViewBinding implements Unbinder {
    private MarketCreateFragment target;

    public MarketCreateFragment_ViewBinding(MarketCreateFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.mk_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'mk_lv'", ListView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'" , SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        MarketCreateFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.mk_lv = null;
        target.smart_refresh = null;

    }
}
