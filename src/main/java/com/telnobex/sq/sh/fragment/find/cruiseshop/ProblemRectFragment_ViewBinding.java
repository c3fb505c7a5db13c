/*
 * Connects the eleven view fields of ProblemRectFragment to the views with the same ids inside a
 * root view, and sets them back to null on unbind. The constructor does all the lookups at once,
 * and unbind works once per binding object.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProblemRectFragment_ViewBinding implements Unbinder {
    private ProblemRectFragment target;

    public ProblemRectFragment_ViewBinding(ProblemRectFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails with an
        // exception naming the field. The layout must therefore contain all eleven views.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.name_tvs = Utils.findRequiredViewAsType(source, R.id.name_tvs, "field 'name_tvs'", TextView.class);
        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
        target.dep_tv = Utils.findRequiredViewAsType(source, R.id.dep_tv, "field 'dep_tv'", TextView.class);
        target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
        target.add_recored = Utils.findRequiredViewAsType(source, R.id.add_recored, "field 'add_recored'", TextView.class);
        target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
        target.dsc_img = Utils.findRequiredViewAsType(source, R.id.dsc_img, "field 'dsc_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProblemRectFragment target = this.target;
        // target doubles as the bound flag. It is cleared before the fields, so a second unbind
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the old views, and any use of these
        // fields before a new bind throws a NullPointerException.
        target.txtvTitle = null;
        target.name_tvs = null;
        target.value_tvs = null;
        target.dep_tv = null;
        target.state_tv = null;
        target.rltBackRoot = null;
        target.explosive_list = null;
        target.refresh_smart = null;
        target.add_recored = null;
        target.content_ll = null;
        target.dsc_img = null;
    }
}
