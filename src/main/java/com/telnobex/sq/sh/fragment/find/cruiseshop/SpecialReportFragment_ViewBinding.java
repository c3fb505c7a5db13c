/*
 * Binds the thirty-one views of SpecialReportFragment to its fields and releases them. The
 * constructor resolves each id under source with a required, typed lookup and writes the result
 * straight into the matching field. unbind nulls the same fields in the same order and can run
 * only once per binding. It must be built after the fragment's layout is inflated, since every id
 * has to be found in source.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.support.v4.widget.NestedScrollView;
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
import com.telnobex.sq.view.JAListView;

public class SpecialReportFragment_ViewBinding implements Unbinder {
    private SpecialReportFragment target;

    /**
     * target is kept only so that unbind can reach the fragment later.
     */
    public SpecialReportFragment_ViewBinding(SpecialReportFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent or the
        // view is not of the given class; fields assigned before the failing lookup stay set.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.kind_area_rl = Utils.findRequiredViewAsType(source, R.id.kind_area_rl, "field 'kind_area_rl'", RelativeLayout.class);
        target.time_area_rl = Utils.findRequiredViewAsType(source, R.id.time_area_rl, "field 'time_area_rl'", RelativeLayout.class);
        target.cate_area_rl = Utils.findRequiredViewAsType(source, R.id.cate_area_rl, "field 'cate_area_rl'", RelativeLayout.class);
        target.shop_rl = Utils.findRequiredViewAsType(source, R.id.shop_rl, "field 'shop_rl'", RelativeLayout.class);
        target.shop_tv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shop_tv'", TextView.class);
        target.cate_tv = Utils.findRequiredViewAsType(source, R.id.cate_tv, "field 'cate_tv'", TextView.class);
        target.kind_tv = Utils.findRequiredViewAsType(source, R.id.kind_tv, "field 'kind_tv'", TextView.class);
        // Three slots follow one pattern, each an image plus a matching _del image: fst, sed and
        // thr.
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
        target.img_ll_show = Utils.findRequiredViewAsType(source, R.id.img_ll_show, "field 'img_ll_show'", LinearLayout.class);
        // A second set of three image fields, the _show ones, bound separately from the three
        // slots above.
        target.photo_fst_img_show = Utils.findRequiredViewAsType(source, R.id.photo_fst_img_show, "field 'photo_fst_img_show'", ImageView.class);
        target.photo_sed_img_show = Utils.findRequiredViewAsType(source, R.id.photo_sed_img_show, "field 'photo_sed_img_show'", ImageView.class);
        target.photo_thr_img_show = Utils.findRequiredViewAsType(source, R.id.photo_thr_img_show, "field 'photo_thr_img_show'", ImageView.class);
        target.create_user_tv = Utils.findRequiredViewAsType(source, R.id.create_user_tv, "field 'create_user_tv'", TextView.class);
        target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
        // sure_area_ll is bound as a RelativeLayout; the requested class must match the layout's
        // view or the lookup throws.
        target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", RelativeLayout.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.need_change_tv = Utils.findRequiredViewAsType(source, R.id.need_change_tv, "field 'need_change_tv'", TextView.class);
        target.img_ll = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'img_ll'", LinearLayout.class);
        // reg_jlv is requested as JAListView, so the layout's view must be that class or a
        // subclass for the cast to succeed.
        target.reg_jlv = Utils.findRequiredViewAsType(source, R.id.reg_jlv, "field 'reg_jlv'", JAListView.class);
        // NestedScrollView comes from the support library, not from android.widget like the other
        // view types.
        target.scroll_content = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scroll_content'", NestedScrollView.class);
        target.kind_dsc_tv = Utils.findRequiredViewAsType(source, R.id.kind_dsc_tv, "field 'kind_dsc_tv'", TextView.class);
        target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SpecialReportFragment target = this.target;
        // A null target means this binding was already cleared, so a repeated call throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself no longer refers to the fragment.
        this.target = null;

        // Nulls all thirty-one view fields, dropping the fragment's references to the old view
        // hierarchy.
        target.txtvTitle = null;
        target.more_action_rl = null;
        target.rltBackRoot = null;
        target.kind_area_rl = null;
        target.time_area_rl = null;
        target.cate_area_rl = null;
        target.shop_rl = null;
        target.shop_tv = null;
        target.cate_tv = null;
        target.kind_tv = null;
        target.add_img = null;
        target.photo_fst_img = null;
        target.photo_fst_del = null;
        target.photo_sed_img = null;
        target.photo_sed_del = null;
        target.photo_thr_img = null;
        target.photo_thr_del = null;
        target.img_ll_show = null;
        target.photo_fst_img_show = null;
        target.photo_sed_img_show = null;
        target.photo_thr_img_show = null;
        target.create_user_tv = null;
        target.input_et = null;
        target.sure_area_ll = null;
        target.sure_btn = null;
        target.need_change_tv = null;
        target.img_ll = null;
        target.reg_jlv = null;
        target.scroll_content = null;
        target.kind_dsc_tv = null;
        target.location_show_tv = null;
    }
}
