/*
 * Connects MkInstantMarketFragment's view fields to its inflated layout. The constructor looks up
 * each view by id, checks its type and stores it in the fragment's package-visible field; unbind
 * nulls them all. Both methods work on the same stored target, so binding must come after
 * inflation, and every field read must come before unbind. Most views are TextViews, but
 * claiman_title is an EditText, good_rv a RecyclerView, refresh_smart a SmartRefreshLayout and
 * sure_btn a Button. Changing a view's type in the layout therefore means changing the matching
 * class here.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkInstantMarketFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbind; null afterwards, which marks the bindings as
     * cleared.
     */
    private MkInstantMarketFragment target;

    public MkInstantMarketFragment_ViewBinding(MkInstantMarketFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is missing from
        // the layout or the view is not of the requested class.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.good_rv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'good_rv'", RecyclerView.class);
        target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
        target.claiman_code_show = Utils.findRequiredViewAsType(source, R.id.claiman_code_show, "field 'claiman_code_show'", TextView.class);
        target.claiman_title_show = Utils.findRequiredViewAsType(source, R.id.claiman_title_show, "field 'claiman_title_show'", TextView.class);
        target.claiman_location_show = Utils.findRequiredViewAsType(source, R.id.claiman_location_show, "field 'claiman_location_show'", TextView.class);
        target.claiman_goods = Utils.findRequiredViewAsType(source, R.id.claiman_goods, "field 'claiman_goods'", TextView.class);
        target.good_show_tv = Utils.findRequiredViewAsType(source, R.id.good_show_tv, "field 'good_show_tv'", TextView.class);
        target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
        target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
        target.claiman_location = Utils.findRequiredViewAsType(source, R.id.claiman_location, "field 'claiman_location'", TextView.class);
        target.claiman_title = Utils.findRequiredViewAsType(source, R.id.claiman_title, "field 'claiman_title'", EditText.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.claiman_good_rl = Utils.findRequiredViewAsType(source, R.id.claiman_good_rl, "field 'claiman_good_rl'", RelativeLayout.class);
        target.claiman_code_rl = Utils.findRequiredViewAsType(source, R.id.claiman_code_rl, "field 'claiman_code_rl'", RelativeLayout.class);
        target.claiman_own_rl = Utils.findRequiredViewAsType(source, R.id.claiman_own_rl, "field 'claiman_own_rl'", RelativeLayout.class);
        target.claiman_code = Utils.findRequiredViewAsType(source, R.id.claiman_code, "field 'claiman_code'", TextView.class);
        target.claiman_codes = Utils.findRequiredViewAsType(source, R.id.claiman_codes, "field 'claiman_codes'", TextView.class);
        target.claiman_own_show = Utils.findRequiredViewAsType(source, R.id.claiman_own_show, "field 'claiman_own_show'", TextView.class);
        target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
        target.claiman_own = Utils.findRequiredViewAsType(source, R.id.claiman_own, "field 'claiman_own'", TextView.class);
        // The field and id names are reversed here: refresh_smart is bound to R.id.smart_refresh,
        // so a search by one name will not find the other.
        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refresh_smart'", SmartRefreshLayout.class);
        target.instant_content_ll = Utils.findRequiredViewAsType(source, R.id.instant_content_ll, "field 'instant_content_ll'", LinearLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    }

    @Override
    public void unbind() {
        MkInstantMarketFragment target = this.target;
        // Clearing this.target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled, so the fragment keeps no references
        // into a destroyed view hierarchy.
        target.txtvTitle = null;
        target.good_rv = null;
        target.claiman_shop_show = null;
        target.claiman_code_show = null;
        target.claiman_title_show = null;
        target.claiman_location_show = null;
        target.claiman_goods = null;
        target.good_show_tv = null;
        target.claiman_type = null;
        target.shop_type = null;
        target.claiman_location = null;
        target.claiman_title = null;
        target.rltBackRoot = null;
        target.claiman_good_rl = null;
        target.claiman_code_rl = null;
        target.claiman_own_rl = null;
        target.claiman_code = null;
        target.claiman_codes = null;
        target.claiman_own_show = null;
        target.location_show_tv = null;
        target.claiman_own = null;
        target.refresh_smart = null;
        target.instant_content_ll = null;
        target.emp_ll = null;
        target.sure_btn = null;
    }
}
