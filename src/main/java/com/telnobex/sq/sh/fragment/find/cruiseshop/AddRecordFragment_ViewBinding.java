/*
 * Wires AddRecordFragment to its layout: the constructor finds each required view by id inside
 * source, casts it to the declared widget type and stores it in the fragment field of the same
 * name. unbind undoes this by setting every one of those fields back to null. The constructor must
 * run before the fragment touches any of these fields. unbind may be called only once per binding.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AddRecordFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private AddRecordFragment target;

    /**
     * findRequiredViewAsType throws when an id is absent from source, and the quoted field name in
     * each call ends up in that error message. As a result, a layout missing any of these views
     * fails here and not later as a null field.
     */
    public AddRecordFragment_ViewBinding(AddRecordFragment target, View source) {
        this.target = target;

        // Each field gets the widget class the fragment declares, for example the three photo
        // slots as an image plus a delete icon each.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.input_dsc_et = Utils.findRequiredViewAsType(source, R.id.input_dsc_et, "field 'input_dsc_et'", EditText.class);
        target.img_ll = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'img_ll'", LinearLayout.class);
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
        target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
        target.need_change_tv = Utils.findRequiredViewAsType(source, R.id.need_change_tv, "field 'need_change_tv'", TextView.class);
        target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        AddRecordFragment target = this.target;
        // Clearing target before nulling the fields means a second call always hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.txtvTitle = null;
        target.more_action_rl = null;
        target.rltBackRoot = null;
        target.input_dsc_et = null;
        target.img_ll = null;
        target.photo_fst_img = null;
        target.photo_fst_del = null;
        target.photo_sed_img = null;
        target.photo_sed_del = null;
        target.photo_thr_img = null;
        target.photo_thr_del = null;
        target.add_img = null;
        target.txtvMore = null;
        target.need_change_tv = null;
        target.location_show_tv = null;
    }
}
