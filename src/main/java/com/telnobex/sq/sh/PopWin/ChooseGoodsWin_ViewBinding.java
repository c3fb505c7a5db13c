/*
 * Assigns each @BindView field of ChooseGoodsWin by looking up its id in the given view and
 * casting it to the declared type, in the Butter Knife style. unbind sets the same nine fields
 * back to null and drops the target. Fields without the annotation, such as backRoot, titleText
 * and inputMethodManager, are never touched here.
 */
package com.telnobex.sq.sh.PopWin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseGoodsWin_ViewBinding implements Unbinder {
    private ChooseGoodsWin target;

    public ChooseGoodsWin_ViewBinding(ChooseGoodsWin target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so both
        // window layouts must contain all nine ids.
        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.rv_tree_good = Utils.findRequiredViewAsType(source, R.id.rv_tree_good, "field 'rv_tree_good'", RecyclerView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.goods_code_rl = Utils.findRequiredViewAsType(source, R.id.goods_code_rl, "field 'goods_code_rl'", RelativeLayout.class);
        target.goods_code = Utils.findRequiredViewAsType(source, R.id.goods_code, "field 'goods_code'", TextView.class);
        target.goods_name_rl = Utils.findRequiredViewAsType(source, R.id.goods_name_rl, "field 'goods_name_rl'", RelativeLayout.class);
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    }


    public void unbind() {
        ChooseGoodsWin target = this.target;
        // Unbinding works once, and a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_tv = null;
        target.search_et = null;
        target.rv_tree_good = null;
        target.smart_refresh = null;
        target.goods_code_rl = null;
        target.goods_code = null;
        target.goods_name_rl = null;
        target.goods_name = null;
        target.emp_ll = null;
    }
}
