/*
 * Connects MkGoodsDetailFragment's view fields to the views in its inflated layout and later
 * clears them. The constructor looks up each view by id, casts it to the field's type and writes
 * it straight into the fragment's package-visible field. It must therefore run after the layout is
 * inflated and before any code reads those fields. unbind nulls every field the constructor set
 * and refuses a second call, so the fragment must not touch its views after unbinding.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkGoodsDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private MkGoodsDetailFragment target;

    public MkGoodsDetailFragment_ViewBinding(MkGoodsDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if a view is missing from the layout or
        // has a different type; the quoted field description is used in that message.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.claiman_content_1 = Utils.findRequiredViewAsType(source, R.id.claiman_content_1, "field 'claiman_content_1'", TextView.class);
        target.claiman_content_2 = Utils.findRequiredViewAsType(source, R.id.claiman_content_2, "field 'claiman_content_2'", TextView.class);
        target.claiman_content_3 = Utils.findRequiredViewAsType(source, R.id.claiman_content_3, "field 'claiman_content_3'", TextView.class);
        target.claiman_content_4 = Utils.findRequiredViewAsType(source, R.id.claiman_content_4, "field 'claiman_content_4'", TextView.class);
        target.claiman_content_5 = Utils.findRequiredViewAsType(source, R.id.claiman_content_5, "field 'claiman_content_5'", TextView.class);
        target.claiman_content_6 = Utils.findRequiredViewAsType(source, R.id.claiman_content_6, "field 'claiman_content_6'", TextView.class);
        target.create_user_tv = Utils.findRequiredViewAsType(source, R.id.create_user_tv, "field 'create_user_tv'", TextView.class);
        target.claiman_note_et = Utils.findRequiredViewAsType(source, R.id.claiman_note_et, "field 'claiman_note_et'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
        target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
        target.claiman_rl_6 = Utils.findRequiredViewAsType(source, R.id.claiman_rl_6, "field 'claiman_rl_6'", RelativeLayout.class);
        target.claiman_promotion_rl = Utils.findRequiredViewAsType(source, R.id.claiman_promotion_rl, "field 'claiman_promotion_rl'", RelativeLayout.class);
        target.claiman_display_rl = Utils.findRequiredViewAsType(source, R.id.claiman_display_rl, "field 'claiman_display_rl'", RelativeLayout.class);
        target.claiman_img_rl = Utils.findRequiredViewAsType(source, R.id.claiman_img_rl, "field 'claiman_img_rl'", RelativeLayout.class);
        target.claiman_notes_rl = Utils.findRequiredViewAsType(source, R.id.claiman_notes_rl, "field 'claiman_notes_rl'", RelativeLayout.class);
        // The field and id names differ here: sure_area_ll is bound to R.id.bottom_area, so
        // renaming either side must keep this pair in step.
        target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'sure_area_ll'", LinearLayout.class);
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        MkGoodsDetailFragment target = this.target;
        // Clearing this.target before touching the fields makes any second unbind throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled, so the fragment keeps no references into a
        // view hierarchy that is going away.
        target.txtvTitle = null;
        target.claiman_content_1 = null;
        target.claiman_content_2 = null;
        target.claiman_content_3 = null;
        target.claiman_content_4 = null;
        target.claiman_content_5 = null;
        target.claiman_content_6 = null;
        target.create_user_tv = null;
        target.claiman_note_et = null;
        target.rltBackRoot = null;
        target.promotion_rv = null;
        target.display_rv = null;
        target.claiman_rl_6 = null;
        target.claiman_promotion_rl = null;
        target.claiman_display_rl = null;
        target.claiman_img_rl = null;
        target.claiman_notes_rl = null;
        target.sure_area_ll = null;
        target.photo_fst_img = null;
        target.photo_sed_img = null;
        target.photo_thr_img = null;
    }
}
