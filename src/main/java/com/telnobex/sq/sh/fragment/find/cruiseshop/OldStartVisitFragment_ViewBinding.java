/*
 * Fills OldStartVisitFragment's title, back button, list, new-record button and refresh layout
 * from source by id, and unbind nulls them. ButterKnife.bind in bindViews runs this constructor.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OldStartVisitFragment_ViewBinding implements Unbinder {
    private OldStartVisitFragment target;

    /**
     * A missing id or wrong widget class throws, naming the field from the quoted string.
     */
    public OldStartVisitFragment_ViewBinding(OldStartVisitFragment target, View source) {
        this.target = target;


        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
        target.new_btn = Utils.findRequiredViewAsType(source, R.id.new_btn, "field 'new_btn'", Button.class);
        target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one cleared target.
        OldStartVisitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.explosive_list = null;
        target.new_btn = null;
        target.refresh_explosive = null;
    }
}
