/*
 * Connects the nine view fields of MkEventRecordListFragment to views found by id under the given
 * root view, and nulls them again on unbind so that the fragment no longer holds views from a
 * discarded layout.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkEventRecordListFragment_ViewBinding implements Unbinder {

    private MkEventRecordListFragment target;

    public MkEventRecordListFragment_ViewBinding(MkEventRecordListFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view is not of the
        // given class; the quoted field name is used in that failure message.
        target.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv, "field 'record_all_lv'",
                ListView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'",
                TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'",
                RelativeLayout.class);
        target.radiogroup_record = Utils.findRequiredViewAsType(source, R.id.radiogroup_record, "field 'radiogroup_record'",
                RadioGroup.class);
        target.record_all = Utils.findRequiredViewAsType(source, R.id.record_all, "field 'record_all'",
                RadioButton.class);
        target.record_join = Utils.findRequiredViewAsType(source, R.id.record_join, "field 'record_join'",
                RadioButton.class);
        target.record_my = Utils.findRequiredViewAsType(source, R.id.record_my, "field 'record_my'",
                RadioButton.class);
        target.emp_ll = Utils.findRequiredViewAsType(source,R.id.emp_ll,"field 'emp_ll'", LinearLayout.class);

        // refresh_frame is found under R.id.discuss_frame, the id named in the fragment's
        // @BindView, so the id and the field name differ.
        target.refresh_frame = Utils.findRequiredViewAsType(source,R.id.discuss_frame,"field 'refresh_frame'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MkEventRecordListFragment target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is cleared, including the radio buttons and the refresh layout, so
        // none of the old view tree stays reachable through the fragment.
        target.record_all_lv = null;
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.radiogroup_record = null;
        target.record_all = null;
        target.record_join = null;
        target.record_my = null;
        target.emp_ll = null;
        target.refresh_frame = null;
    }
}
