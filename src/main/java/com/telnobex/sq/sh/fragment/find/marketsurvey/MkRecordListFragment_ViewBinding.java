/*
 * Binds the views of MkRecordListFragment's layout to its fields and clears them again. The
 * constructor looks up each view by id, casts it to its type and assigns it to the field annotated
 * with that id. unbind nulls the same nine fields and drops the fragment.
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

public class MkRecordListFragment_ViewBinding implements Unbinder {
    private MkRecordListFragment target;

    public MkRecordListFragment_ViewBinding(MkRecordListFragment target, View source) {
        this.target = target;

        // Each required lookup raises an error that names the quoted field if the layout lacks the
        // id or holds another view type there.
        target.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv, "field 'record_all_lv'", ListView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.radiogroup_record = Utils.findRequiredViewAsType(source, R.id.radiogroup_record, "field 'radiogroup_record'", RadioGroup.class);
        target.record_all = Utils.findRequiredViewAsType(source, R.id.record_all, "field 'record_all'", RadioButton.class);
        target.record_join = Utils.findRequiredViewAsType(source, R.id.record_join, "field 'record_join'", RadioButton.class);
        target.record_my = Utils.findRequiredViewAsType(source, R.id.record_my, "field 'record_my'", RadioButton.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        // The field name differs from the id here: refresh_frame is filled from
        // R.id.discuss_frame, matching the @BindView on that field.
        target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
    }

    /**
     * Throws on a second call, because the first call already set target to null.
     */
    public void unbind() {
        MkRecordListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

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
