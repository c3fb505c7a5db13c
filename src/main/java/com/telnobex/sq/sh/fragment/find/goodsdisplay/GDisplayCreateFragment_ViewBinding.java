/*
 * Binds the views of a goods-display creation layout to the matching fields of a
 * GDisplayCreateFragment, and later clears them. The constructor looks up each view by its
 * resource id in the given root view and stores it, cast to the expected widget type, directly in
 * the fragment's field. unbind sets the same fields back to null. One instance serves one
 * bind–unbind cycle: the constructor runs first, and unbind may run only once.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GDisplayCreateFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields receive the views. It is held until unbind, which nulls it so that a
     * second unbind call can be detected.
     */
    private GDisplayCreateFragment target;

    /**
     * Each lookup searches source for the id and checks the view's class. If the id is absent or
     * the view has another type, ButterKnife throws IllegalStateException naming the quoted field,
     * so the layout must contain all thirty views listed here.
     */
    public GDisplayCreateFragment_ViewBinding(GDisplayCreateFragment target, View source) {
        this.target = target;

        // Header views: the title text, the back-button area and the area that opens the extra
        // actions.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
        target.note_tv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'note_tv'", EditText.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
        target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
        target.claiman_title_show = Utils.findRequiredViewAsType(source, R.id.claiman_title_show, "field 'claiman_title_show'", TextView.class);
        target.claiman_type_show = Utils.findRequiredViewAsType(source, R.id.claiman_type_show, "field 'claiman_type_show'", TextView.class);
        target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
        target.time_show = Utils.findRequiredViewAsType(source, R.id.time_show, "field 'time_show'", TextView.class);
        target.claiman_img_show = Utils.findRequiredViewAsType(source, R.id.claiman_img_show, "field 'claiman_img_show'", TextView.class);
        target.claiman_title = Utils.findRequiredViewAsType(source, R.id.claiman_title, "field 'claiman_title'", EditText.class);
        target.add_goods = Utils.findRequiredViewAsType(source, R.id.add_goods, "field 'add_goods'", TextView.class);
        // Three photo slots, each an image plus a delete icon, followed by the add-photo button.
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
        // Tag lists for promotions and display types, each with a wrapper layout that can be shown
        // or hidden as a whole.
        target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
        target.claiman_promotion_rl = Utils.findRequiredViewAsType(source, R.id.claiman_promotion_rl, "field 'claiman_promotion_rl'", RelativeLayout.class);
        target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
        target.claiman_display_rl = Utils.findRequiredViewAsType(source, R.id.claiman_display_rl, "field 'claiman_display_rl'", RelativeLayout.class);
        target.scroll_nl = Utils.findRequiredViewAsType(source, R.id.scroll_nl, "field 'scroll_nl'", NestedScrollView.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", RelativeLayout.class);
        target.gdisplay_ll = Utils.findRequiredViewAsType(source, R.id.gdisplay_ll, "field 'gdisplay_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local first lets the method clear this.target before it nulls
        // the fragment's fields.
        GDisplayCreateFragment target = this.target;
        // A second call on the same binding lands here, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the view tree once its view is
        // gone. This list must stay in step with the assignments in the constructor.
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.more_action_rl = null;
        target.goods_rv = null;
        target.note_tv = null;
        target.time_tv = null;
        target.shop_type = null;
        target.claiman_shop_show = null;
        target.claiman_title_show = null;
        target.claiman_type_show = null;
        target.claiman_type = null;
        target.time_show = null;
        target.claiman_img_show = null;
        target.claiman_title = null;
        target.add_goods = null;
        target.photo_fst_img = null;
        target.photo_fst_del = null;
        target.photo_sed_img = null;
        target.photo_sed_del = null;
        target.photo_thr_img = null;
        target.photo_thr_del = null;
        target.add_img = null;
        target.promotion_rv = null;
        target.claiman_promotion_rl = null;
        target.display_rv = null;
        target.claiman_display_rl = null;
        target.scroll_nl = null;
        target.sure_btn = null;
        target.sure_area_ll = null;
        target.gdisplay_ll = null;
    }
}
