/*
 * Connects the seven view fields of MkEventReadListFragment to views found by id under the given
 * root view, and clears them again on unbind so that the fragment no longer holds views from a
 * discarded layout.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkEventReadListFragment_ViewBinding implements Unbinder {
    private MkEventReadListFragment target;

    public MkEventReadListFragment_ViewBinding(MkEventReadListFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view is not of the
        // given class; the quoted field name is used in that failure message.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'",
                TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'",
                RelativeLayout.class);
        target.create_info_tv = Utils.findRequiredViewAsType(source, R.id.create_info_tv, "field 'create_info_tv'",
                TextView.class);
        target.shop_all_tv = Utils.findRequiredViewAsType(source, R.id.shop_all_tv, "field 'shop_all_tv'",
                TextView.class);
        target.survey_all_tv = Utils.findRequiredViewAsType(source, R.id.survey_all_tv, "field 'survey_all_tv'",
                TextView.class);
        target.shop_all_lv = Utils.findRequiredViewAsType(source, R.id.shop_all_lv, "field 'shop_all_lv'",
                ListView.class);
        target.survey_all_lv = Utils.findRequiredViewAsType(source, R.id.survey_all_lv, "field 'survey_all_lv'",
                ListView.class);
    }

    @Override
    public void unbind() {
        MkEventReadListFragment target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared; the views themselves are not touched.
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.create_info_tv = null;
        target.shop_all_tv = null;
        target.survey_all_tv = null;
        target.shop_all_lv = null;
        target.survey_all_lv = null;

    }
}
