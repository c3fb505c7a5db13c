/*
 * Fills MkAddGoodsFragment's view fields from its inflated layout. Each of the 23 fields is looked
 * up by id in source, checked against the field's view type and assigned, and unbind sets all 23
 * back to null. The lookups happen in the constructor, so every id must exist in the layout with
 * the listed type before the fragment can use any of them.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkAddGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; the null check there is what makes
     * a second unbind throw.
     */
    private MkAddGoodsFragment target;

    /**
     * source is the root of the inflated layout. Each findRequiredViewAsType call throws, naming
     * the field through the quoted description, if the id is missing or the view is of another
     * type, so one missing view stops the whole binding.
     */
    public MkAddGoodsFragment_ViewBinding(MkAddGoodsFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        // The four *_show fields and claiman_pay are bound as TextView and so only display text;
        // the fields from claiman_type through code_goods_et are EditText inputs.
        target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
        target.claiman_good_show = Utils.findRequiredViewAsType(source, R.id.claiman_good_show, "field 'claiman_good_show'", TextView.class);
        target.claiman_img_show = Utils.findRequiredViewAsType(source, R.id.claiman_img_show, "field 'claiman_img_show'", TextView.class);
        target.claiman_pay_show = Utils.findRequiredViewAsType(source, R.id.claiman_pay_show, "field 'claiman_pay_show'", TextView.class);
        target.claiman_pay = Utils.findRequiredViewAsType(source, R.id.claiman_pay, "field 'claiman_pay'", TextView.class);
        target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", EditText.class);
        target.claiman_unit = Utils.findRequiredViewAsType(source, R.id.claiman_unit, "field 'claiman_unit'", EditText.class);
        target.claiman_specifications = Utils.findRequiredViewAsType(source, R.id.claiman_specifications, "field 'claiman_specifications'", EditText.class);
        target.claiman_note = Utils.findRequiredViewAsType(source, R.id.claiman_note, "field 'claiman_note'", EditText.class);
        target.code_goods_et = Utils.findRequiredViewAsType(source, R.id.code_goods_et, "field 'code_goods_et'", EditText.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        // Two separate RecyclerViews; binding only assigns them, and a RecyclerView shows nothing
        // until a layout manager and an adapter are set on it.
        target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
        target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
        target.claiman_img_rl = Utils.findRequiredViewAsType(source, R.id.claiman_img_rl, "field 'claiman_img_rl'", RelativeLayout.class);
        // Three photo slots, each an image paired with its own delete icon, bound in the order
        // first, second, third.
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
        // sure_btn is the only view bound as a Button.
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    }

    @Override
    public void unbind() {
        MkAddGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the fragment's references to the views so they can be collected after the
        // view is destroyed, and any later use of a field fails with NullPointerException instead
        // of acting on a stale view.
        target.txtvTitle = null;
        target.claiman_shop_show = null;
        target.claiman_good_show = null;
        target.claiman_img_show = null;
        target.claiman_pay_show = null;
        target.claiman_pay = null;
        target.claiman_type = null;
        target.claiman_unit = null;
        target.claiman_specifications = null;
        target.claiman_note = null;
        target.code_goods_et = null;
        target.rltBackRoot = null;
        target.promotion_rv = null;
        target.display_rv = null;

        target.claiman_img_rl = null;
        target.photo_fst_img = null;
        target.photo_fst_del = null;
        target.photo_sed_img = null;
        target.photo_sed_del = null;
        target.photo_thr_img = null;
        target.photo_thr_del = null;
        target.add_img = null;
        target.sure_btn = null;

    }
}
