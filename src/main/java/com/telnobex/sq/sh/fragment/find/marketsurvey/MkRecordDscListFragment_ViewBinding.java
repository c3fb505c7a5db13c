/*
 * Connects the views of an inflated layout to the fields of an MkRecordDscListFragment and later
 * clears them. The constructor looks up each view by its resource id, casts it to the expected
 * widget type and stores it in the matching field. unbind sets those same fields back to null and
 * drops the stored fragment, so it can run only once per binding.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkRecordDscListFragment_ViewBinding implements Unbinder {
    private MkRecordDscListFragment target;

    /**
     * ButterKnife raises an error that names the quoted field if source lacks one of these ids or
     * holds a different view type there, so the layout used must contain all fifteen ids with the
     * listed widget types.
     */
    public MkRecordDscListFragment_ViewBinding(MkRecordDscListFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", Button.class);
        target.rtitle_more_tv = Utils.findRequiredViewAsType(source, R.id.rtitle_more_tv, "field 'rtitle_more_tv'", TextView.class);
        target.rcreate_more_tv = Utils.findRequiredViewAsType(source, R.id.rcreate_more_tv, "field 'rcreate_more_tv'", TextView.class);
        target.rcreatet_more_tv = Utils.findRequiredViewAsType(source, R.id.rcreatet_more_tv, "field 'rcreatet_more_tv'", TextView.class);
        target.rupdate_more_tv = Utils.findRequiredViewAsType(source, R.id.rupdate_more_tv, "field 'rupdate_more_tv'", TextView.class);
        target.rshop_more_tv = Utils.findRequiredViewAsType(source, R.id.rshop_more_tv, "field 'rshop_more_tv'", TextView.class);
        target.rplace_more_tv = Utils.findRequiredViewAsType(source, R.id.rplace_more_tv, "field 'rplace_more_tv'", TextView.class);
        target.rlocation_more_tv = Utils.findRequiredViewAsType(source, R.id.rlocation_more_tv, "field 'rlocation_more_tv'", TextView.class);
        target.rstart_more_tv = Utils.findRequiredViewAsType(source, R.id.rstart_more_tv, "field 'rstart_more_tv'", TextView.class);
        target.rfinish_more_tv = Utils.findRequiredViewAsType(source, R.id.rfinish_more_tv, "field 'rfinish_more_tv'", TextView.class);
        target.rworked_more_tv = Utils.findRequiredViewAsType(source, R.id.rworked_more_tv, "field 'rworked_more_tv'", TextView.class);
        target.rtype_more_tv = Utils.findRequiredViewAsType(source, R.id.rtype_more_tv, "field 'rtype_more_tv'", TextView.class);
        target.come_show = Utils.findRequiredViewAsType(source, R.id.come_show, "field 'come_show'", TextView.class);
    }

    /**
     * A second call finds target already null and throws, so a double unbind is reported instead
     * of quietly nulling the fields again.
     */
    public void unbind() {
        MkRecordDscListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The stored fragment is cleared before the fields, so the binding stops holding it; the
        // local copy is still used below to null each view field.
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.delete_btn = null;
        target.rtitle_more_tv = null;
        target.rcreate_more_tv = null;
        target.rcreatet_more_tv = null;
        target.rupdate_more_tv = null;
        target.rshop_more_tv = null;
        target.rplace_more_tv = null;
        target.rlocation_more_tv = null;
        target.rstart_more_tv = null;
        target.rfinish_more_tv = null;
        target.rworked_more_tv = null;
        target.rtype_more_tv = null;
        target.come_show = null;
    }
}
