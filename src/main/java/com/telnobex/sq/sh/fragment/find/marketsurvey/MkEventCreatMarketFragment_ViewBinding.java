/*
 * Finds each view of MkEventCreatMarketFragment's layout by id under the given root and stores it
 * in the fragment's field of the same name. unbind() sets the same fields back to null so the
 * fragment stops holding the views. Every lookup is required: findRequiredViewAsType throws if the
 * id is absent from the layout or the view has another type, and it names the field in the
 * message. Binding happens in the constructor, so it needs the inflated root, and each binding can
 * be unbound once.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Binds the views of MkEventCreatMarketFragment from a root view, and clears them in unbind().
 */
public class MkEventCreatMarketFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It turns null in unbind(), and that null marks the binding as already
     * cleared.
     */
    private MkEventCreatMarketFragment target;

    /**
     * Any missing or mistyped view throws here, which stops the fragment from showing a half-bound
     * form.
     */
    public MkEventCreatMarketFragment_ViewBinding(MkEventCreatMarketFragment target, View source) {
        this.target = target;

        // The order of lookups does not matter, but every field set here must have a matching null
        // in unbind().
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.code_scan_img = Utils.findRequiredViewAsType(source, R.id.code_scan_img, "field 'code_scan_img'", ImageView.class);
        target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
        target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
        target.claiman_title = Utils.findRequiredViewAsType(source, R.id.claiman_title, "field 'claiman_title'", EditText.class);
        target.place_tv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'place_tv'", TextView.class);
        target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
        target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", EditText.class);
        target.goods_pay = Utils.findRequiredViewAsType(source, R.id.goods_pay, "field 'goods_pay'", EditText.class);
        target.claiman_promotion_rl = Utils.findRequiredViewAsType(source, R.id.claiman_promotion_rl, "field 'claiman_promotion_rl'", RelativeLayout.class);
        target.claiman_display_rl = Utils.findRequiredViewAsType(source, R.id.claiman_display_rl, "field 'claiman_display_rl'", RelativeLayout.class);
        target.claiman_good_rl = Utils.findRequiredViewAsType(source, R.id.claiman_good_rl, "field 'claiman_good_rl'", RelativeLayout.class);
        // Only the RecyclerView instances are bound here; the fragment supplies their layout
        // managers and adapters.
        target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
        target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
        // The three photo slots come in pairs, an image and its delete mark, each bound
        // separately.
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
        target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
        target.claiman_note_et = Utils.findRequiredViewAsType(source, R.id.claiman_note_et, "field 'claiman_note_et'", EditText.class);
        target.claiman_title_show = Utils.findRequiredViewAsType(source, R.id.claiman_title_show, "field 'claiman_title_show'", TextView.class);
        target.place_show = Utils.findRequiredViewAsType(source, R.id.place_show, "field 'place_show'", TextView.class);
        target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
        target.claiman_img_show = Utils.findRequiredViewAsType(source, R.id.claiman_img_show, "field 'claiman_img_show'", TextView.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    }

    /**
     * Clears every field set by the constructor. A second call finds target already null and
     * throws instead of doing nothing.
     */
    public void unbind() {
        MkEventCreatMarketFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its reference before the fields are cleared, so a repeated unbind()
        // hits the check above even though the local copy is still used below.
        this.target = null;

        // This list must stay in step with the constructor's; a field left out keeps its old view
        // after unbind.
        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.more_action_rl = null;
        target.code_scan_img = null;
        target.shop_type = null;
        target.claiman_type = null;
        target.claiman_title = null;
        target.place_tv = null;
        target.location_show_tv = null;
        target.code_et = null;
        target.goods_name = null;
        target.goods_pay = null;
        target.claiman_promotion_rl = null;
        target.claiman_display_rl = null;
        target.claiman_good_rl = null;
        target.promotion_rv = null;
        target.display_rv = null;
        target.add_img = null;
        target.photo_fst_img = null;
        target.photo_fst_del = null;
        target.photo_sed_img = null;
        target.photo_sed_del = null;
        target.photo_thr_img = null;
        target.photo_thr_del = null;
        target.sure_tv = null;
        target.claiman_note_et = null;
        target.claiman_title_show = null;
        target.place_show = null;
        target.claiman_shop_show = null;
        target.claiman_img_show = null;
        target.sure_btn = null;
    }
}
