/*
 * Binds the activity's view fields: the constructor finds each required view in source by id and
 * assigns it, and unbind clears the same fields so the activity stops holding views. An instance
 * can unbind only once.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Assistant_UserManageActivity_ViewBinding implements Unbinder {
    private com.telnobex.sq.sh.activity.Assistant_UserManageActivity target;

    /**
     * findRequiredViewAsType throws with a message naming the field when a view is missing or of
     * another type, so a layout mismatch surfaces at bind time.
     */
    public Assistant_UserManageActivity_ViewBinding(com.telnobex.sq.sh.activity.Assistant_UserManageActivity target, View source) {
        this.target = target;
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);

        target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
        target.org_tv = Utils.findRequiredViewAsType(source, R.id.org_tv, "field 'org_tv'", TextView.class);
        target.input_search_et = Utils.findRequiredViewAsType(source, R.id.input_search_et, "field 'input_search_et'", EditText.class);
        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);

        target.user_lv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'user_lv'", ListView.class);

        target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);

        target.user_refresh_ref = Utils.findRequiredViewAsType(source, R.id.user_refresh_ref, "field 'user_refresh_ref'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        com.telnobex.sq.sh.activity.Assistant_UserManageActivity target = this.target;
        // Nulling target before the fields makes any second call fail here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.state_tv = null;
        target.org_tv = null;
        target.input_search_et = null;
        target.search_tv = null;
        target.user_lv = null;
        target.content_ll = null;
        target.user_refresh_ref = null;
    }
}
