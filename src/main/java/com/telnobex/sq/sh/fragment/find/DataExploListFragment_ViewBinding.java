/*
 * Looks up each view that DataExploListFragment uses, by resource id within the given root view,
 * casts it and stores it in the matching package-visible field of that fragment. unbind later sets
 * each of those fields back to null. The constructor must run on the inflated layout before the
 * fragment reads any of these fields. A binding object can be released only once, because a second
 * unbind call throws.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DataExploListFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks this binding as already
     * released.
     */
    private DataExploListFragment target;

    /**
     * Each lookup throws an exception naming the field if the id is absent from source or the view
     * there has another type. Binding therefore stops at the first missing or mistyped view, and
     * the later fields stay unset.
     */
    public DataExploListFragment_ViewBinding(DataExploListFragment target, View source) {
        this.target = target;

        // The quoted text is only used to name the field in that failure message.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.commondy_id_rl = Utils.findRequiredViewAsType(source, R.id.commondy_id_rl, "field 'commondy_id_rl'", RelativeLayout.class);
        target.commondy_rl = Utils.findRequiredViewAsType(source, R.id.commondy_rl, "field 'commondy_rl'", RelativeLayout.class);
        target.time_rl = Utils.findRequiredViewAsType(source, R.id.time_rl, "field 'time_rl'", RelativeLayout.class);
        target.shop_area_rl = Utils.findRequiredViewAsType(source, R.id.shop_area_rl, "field 'shop_area_rl'", RelativeLayout.class);
        target.cate_area_rl = Utils.findRequiredViewAsType(source, R.id.cate_area_rl, "field 'cate_area_rl'", RelativeLayout.class);
        target.state_rl = Utils.findRequiredViewAsType(source, R.id.state_rl, "field 'state_rl'", RelativeLayout.class);
        target.dsc_rl = Utils.findRequiredViewAsType(source, R.id.dsc_rl, "field 'dsc_rl'", RelativeLayout.class);
        target.first_name_tv = Utils.findRequiredViewAsType(source, R.id.first_name_tv, "field 'first_name_tv'", TextView.class);
        target.second_name_tv = Utils.findRequiredViewAsType(source, R.id.second_name_tv, "field 'second_name_tv'", TextView.class);
        target.commondy_id_tv = Utils.findRequiredViewAsType(source, R.id.commondy_id_tv, "field 'commondy_id_tv'", TextView.class);
        target.commondy_tv = Utils.findRequiredViewAsType(source, R.id.commondy_tv, "field 'commondy_tv'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.shop_area_tv = Utils.findRequiredViewAsType(source, R.id.shop_area_tv, "field 'shop_area_tv'", TextView.class);
        target.cate_area_tv = Utils.findRequiredViewAsType(source, R.id.cate_area_tv, "field 'cate_area_tv'", TextView.class);
        target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
        // The two edit fields and the switch are bound as their concrete widget types, so the
        // fragment can read the text and checked state without casting.
        target.commondy_id_et = Utils.findRequiredViewAsType(source, R.id.commondy_id_et, "field 'commondy_id_et'", EditText.class);
        target.commondy_et = Utils.findRequiredViewAsType(source, R.id.commondy_et, "field 'commondy_et'", EditText.class);
        target.state_st = Utils.findRequiredViewAsType(source, R.id.state_st, "field 'state_st'", Switch.class);
        target.list_content_ll = Utils.findRequiredViewAsType(source, R.id.list_content_ll, "field 'list_content_ll'", LinearLayout.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local before the field is cleared, so the rest of the
        // method can still reach the fragment after this binding has dropped it.
        DataExploListFragment target = this.target;
        // A repeated unbind finds target already null and fails loudly instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field leaves the fragment with no references into the old view
        // hierarchy after this call.
        target.txtvTitle = null;
        target.more_action_rl = null;
        target.rltBackRoot = null;
        target.commondy_id_rl = null;
        target.commondy_rl = null;
        target.time_rl = null;
        target.shop_area_rl = null;
        target.cate_area_rl = null;
        target.state_rl = null;
        target.dsc_rl = null;
        target.first_name_tv = null;
        target.second_name_tv = null;
        target.commondy_id_tv = null;
        target.commondy_tv = null;
        target.time_tv = null;
        target.shop_area_tv = null;
        target.cate_area_tv = null;
        target.state_tv = null;
        target.commondy_id_et = null;
        target.commondy_et = null;
        target.state_st = null;
        target.list_content_ll = null;
        target.sure_btn = null;
    }
}
