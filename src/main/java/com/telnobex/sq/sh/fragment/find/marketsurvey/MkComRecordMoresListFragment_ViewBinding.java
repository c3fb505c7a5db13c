/*
 * Connects the fragment's view fields to the views in its inflated layout. The constructor looks
 * up each id in the source view and stores the result in the matching field of the target; a
 * missing view, or one of the wrong type, throws at once. unbind sets the same fields and the
 * stored target to null. It can run only once, because it throws if the target has already been
 * cleared.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkComRecordMoresListFragment_ViewBinding implements Unbinder {
    private MkComRecordMoresListFragment target;

    public MkComRecordMoresListFragment_ViewBinding(MkComRecordMoresListFragment target, View source) {
        this.target = target;

        // Each ListView and TextView lookup also checks the view's class, while the two divider
        // lines below are taken as plain View.
        target.shop_all_lv = Utils.findRequiredViewAsType(source, R.id.shop_all_lv, "field 'shop_all_lv'", ListView.class);
        target.survey_all_lv = Utils.findRequiredViewAsType(source, R.id.survey_all_lv, "field 'survey_all_lv'", ListView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.create_info_tv = Utils.findRequiredViewAsType(source, R.id.create_info_tv, "field 'create_info_tv'", TextView.class);
        target.shop_all_tv = Utils.findRequiredViewAsType(source, R.id.shop_all_tv, "field 'shop_all_tv'", TextView.class);
        target.survey_all_tv = Utils.findRequiredViewAsType(source, R.id.survey_all_tv, "field 'survey_all_tv'", TextView.class);
        target.shop_receive_tv = Utils.findRequiredViewAsType(source, R.id.shop_receive_tv, "field 'shop_receive_tv'", TextView.class);
        target.shop_user_tv = Utils.findRequiredViewAsType(source, R.id.shop_user_tv, "field 'shop_user_tv'", TextView.class);
        target.edit_btn_tv = Utils.findRequiredViewAsType(source, R.id.edit_btn_tv, "field 'edit_btn_tv'", TextView.class);
        target.stop_btn_tv = Utils.findRequiredViewAsType(source, R.id.stop_btn_tv, "field 'stop_btn_tv'", TextView.class);
        target.copy_btn_tv = Utils.findRequiredViewAsType(source, R.id.copy_btn_tv, "field 'copy_btn_tv'", TextView.class);
        target.view_line_1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'view_line_1'");
        target.view_line_2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'view_line_2'");
    }

    @Override
    public void unbind() {
        MkComRecordMoresListFragment target = this.target;
        // Clearing target first makes a second unbind call fail here rather than repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets every field assigned in the constructor back to null, so the fragment keeps no
        // views after unbinding.
        target.shop_all_lv = null;
        target.survey_all_lv = null;
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.create_info_tv = null;
        target.shop_all_tv = null;
        target.survey_all_tv = null;
        target.shop_receive_tv = null;
        target.shop_user_tv = null;
        target.edit_btn_tv = null;
        target.stop_btn_tv = null;
        target.copy_btn_tv = null;
        target.view_line_1 = null;
        target.view_line_2 = null;
    }
}
