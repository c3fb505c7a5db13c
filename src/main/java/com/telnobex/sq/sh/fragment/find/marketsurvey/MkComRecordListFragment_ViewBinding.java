/*
 * Binds MkComRecordListFragment's seven view fields from its inflated layout, looking each one up
 * by id and checking its type; unbind sets the same seven fields back to null. The constructor
 * throws if any id is missing or belongs to a view of another type, so the layout must contain all
 * seven.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkComRecordListFragment_ViewBinding implements Unbinder {
    private MkComRecordListFragment target;

    public MkComRecordListFragment_ViewBinding(MkComRecordListFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.state_sel_tv = Utils.findRequiredViewAsType(source, R.id.state_sel_tv, "field 'state_sel_tv'", TextView.class);
        target.state_sel_rl = Utils.findRequiredViewAsType(source, R.id.state_sel_rl, "field 'state_sel_rl'", RelativeLayout.class);
        // The field refresh_frame is filled from the id discuss_frame, as in the fragment's
        // @BindView; renaming either side requires changing the other as well.
        target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
        target.record_all_rv = Utils.findRequiredViewAsType(source, R.id.record_all_rv, "field 'record_all_rv'", RecyclerView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        MkComRecordListFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.state_sel_tv = null;
        target.state_sel_rl = null;
        target.refresh_frame = null;
        target.record_all_rv = null;
        target.emp_ll = null;

    }
}
