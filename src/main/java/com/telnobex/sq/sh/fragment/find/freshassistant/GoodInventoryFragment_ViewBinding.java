/*
 * Binds GoodInventoryFragment's @BindView fields to views in the inflated layout and clears them
 * again. ButterKnife.bind in the fragment's initViews creates this class with the fragment and its
 * root view. The constructor looks up each id and assigns the cast view, and unbind nulls the same
 * fields. unbind may run only once per instance.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoodInventoryFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind clears it, which is how a second unbind is
     * detected.
     */
    private GoodInventoryFragment target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing from the layout or
     * the view has a different type. The binding is therefore all or nothing.
     */
    public GoodInventoryFragment_ViewBinding(GoodInventoryFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
        target.claiman_good = Utils.findRequiredViewAsType(source, R.id.claiman_good, "field 'claiman_good'", TextView.class);
        target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.claiman_inventorys = Utils.findRequiredViewAsType(source, R.id.claiman_inventorys, "field 'claiman_inventorys'", EditText.class);
        target.claiman_money = Utils.findRequiredViewAsType(source, R.id.claiman_money, "field 'claiman_money'", TextView.class);
        target.claiman_price = Utils.findRequiredViewAsType(source, R.id.claiman_price, "field 'claiman_price'", TextView.class);
        target.claiman_inventory = Utils.findRequiredViewAsType(source, R.id.claiman_inventory, "field 'claiman_inventory'", TextView.class);
        target.claiman_specifications = Utils.findRequiredViewAsType(source, R.id.claiman_specifications, "field 'claiman_specifications'", TextView.class);
        target.claiman_count = Utils.findRequiredViewAsType(source, R.id.claiman_count, "field 'claiman_count'", TextView.class);
        target.claiman_operator = Utils.findRequiredViewAsType(source, R.id.claiman_operator, "field 'claiman_operator'", TextView.class);
        target.claiman_time = Utils.findRequiredViewAsType(source, R.id.claiman_time, "field 'claiman_time'", TextView.class);
        target.claiman_time_rl = Utils.findRequiredViewAsType(source, R.id.claiman_time_rl, "field 'claiman_time_rl'", RelativeLayout.class);
        target.claiman_operator_rl = Utils.findRequiredViewAsType(source, R.id.claiman_operator_rl, "field 'claiman_operator_rl'", RelativeLayout.class);
        target.claiman_shop_rl = Utils.findRequiredViewAsType(source, R.id.claiman_shop_rl, "field 'claiman_shop_rl'", RelativeLayout.class);
        target.claiman_type_rl = Utils.findRequiredViewAsType(source, R.id.claiman_type_rl, "field 'claiman_type_rl'", RelativeLayout.class);
        target.claiman_good_rl = Utils.findRequiredViewAsType(source, R.id.claiman_good_rl, "field 'claiman_good_rl'", RelativeLayout.class);
        target.claiman_specifications_rl = Utils.findRequiredViewAsType(source, R.id.claiman_specifications_rl, "field 'claiman_specifications_rl'", RelativeLayout.class);
        target.claiman_price_rl = Utils.findRequiredViewAsType(source, R.id.claiman_price_rl, "field 'claiman_price_rl'", RelativeLayout.class);
        target.claiman_inventory_rl = Utils.findRequiredViewAsType(source, R.id.claiman_inventory_rl, "field 'claiman_inventory_rl'", RelativeLayout.class);
        target.claiman_inventorys_rl = Utils.findRequiredViewAsType(source, R.id.claiman_inventorys_rl, "field 'claiman_inventorys_rl'", RelativeLayout.class);
        target.claiman_store_rl = Utils.findRequiredViewAsType(source, R.id.claiman_store_rl, "field 'claiman_store_rl'", RelativeLayout.class);
        target.bottom_area = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottom_area'", LinearLayout.class);
        target.store_type = Utils.findRequiredViewAsType(source, R.id.store_type, "field 'store_type'", TextView.class);
    }

    /**
     * Releases the fragment's references to its views; fragment code that touches a view
     * afterwards sees null.
     */
    @Override
    public void unbind() {
        GoodInventoryFragment target = this.target;
        // A second call throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in the same order they were assigned, so each field set in the
        // constructor is reset to null.
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.claiman_type = null;
        target.claiman_good = null;
        target.shop_type = null;
        target.sure_btn = null;
        target.claiman_inventorys = null;
        target.claiman_money = null;
        target.claiman_price = null;
        target.claiman_inventory = null;
        target.claiman_specifications = null;
        target.claiman_count = null;
        target.claiman_operator = null;
        target.claiman_time = null;
        target.claiman_time_rl = null;
        target.claiman_operator_rl = null;
        target.claiman_shop_rl = null;
        target.claiman_type_rl = null;
        target.claiman_good_rl = null;
        target.claiman_specifications_rl = null;
        target.claiman_price_rl = null;
        target.claiman_inventory_rl = null;
        target.claiman_inventorys_rl = null;
        target.claiman_store_rl = null;
        target.bottom_area = null;
        target.store_type = null;
    }
}
