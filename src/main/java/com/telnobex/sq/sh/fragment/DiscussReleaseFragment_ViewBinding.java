/*
 * Wires the views of a discussion-release screen into fields of DiscussReleaseFragment, using
 * ButterKnife's Unbinder contract. The constructor looks up fifteen views under the given root and
 * stores each one on the fragment. unbind later clears those same fields and detaches the binding,
 * so construction must come first. unbind may run only once per instance.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DiscussReleaseFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields are filled; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private DiscussReleaseFragment target;

    /**
     * Source must be a view tree that already contains every listed id. ButterKnife's
     * findRequiredViewAsType throws an exception quoting the field description if an id is absent
     * or its view is of another type, so one missing view fails the whole binding.
     */
    public DiscussReleaseFragment_ViewBinding(DiscussReleaseFragment target, View source) {
        this.target = target;

        target.release_back = Utils.findRequiredViewAsType(source, R.id.release_back_img, "field 'release_back'", RelativeLayout.class);
        target.gridview_notify = Utils.findRequiredViewAsType(source, R.id.gridview_notify, "field 'gridview_notify'", GridView.class);
        target.fast_input1 = Utils.findRequiredViewAsType(source, R.id.fast_input1, "field 'fast_input1'", TextView.class);
        target.fast_input2 = Utils.findRequiredViewAsType(source, R.id.fast_input2, "field 'fast_input2'", TextView.class);
        target.release_input = Utils.findRequiredViewAsType(source, R.id.release_input, "field 'release_input'", EditText.class);
        target.hot_discuss_lv = Utils.findRequiredViewAsType(source, R.id.hot_discuss_lv, "field 'hot_discuss_lv'", ListView.class);
        target.rptname_txtv = Utils.findRequiredViewAsType(source, R.id.rptname_discuss_txtv, "field 'rptname_txtv'", TextView.class);
        target.shop_discuss_txtv = Utils.findRequiredViewAsType(source, R.id.shop_discuss_txtv, "field 'shop_discuss_txtv'", TextView.class);
        target.kpival_dsc_txtv = Utils.findRequiredViewAsType(source, R.id.kpival_dsc_txtv, "field 'kpival_dsc_txtv'", TextView.class);
        // The field and id names differ here: kpival_release_txtv takes kpival_discuss_txtv, while
        // kpival_dsc_txtv has its own id, so keep them paired when editing the layout.
        target.kpival_release_txtv = Utils.findRequiredViewAsType(source, R.id.kpival_discuss_txtv, "field 'kpival_release_txtv'", TextView.class);
        target.release_tv = Utils.findRequiredViewAsType(source, R.id.release_discus_tv, "field 'release_tv'", TextView.class);
        target.more_user = Utils.findRequiredViewAsType(source, R.id.more_shop_user, "field 'more_user'", RelativeLayout.class);
        target.notified_user = Utils.findRequiredViewAsType(source, R.id.notified_user_eptv, "field 'notified_user'", TextView.class);
        target.saywords_img = Utils.findRequiredViewAsType(source, R.id.saywords_img, "field 'saywords_img'", ImageView.class);
        target.fast_input_rl = Utils.findRequiredViewAsType(source, R.id.fast_input_rl, "field 'fast_input_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The state is read into a local and cleared before the fields, so a second unbind call
        // finds null and throws instead of silently succeeding.
        DiscussReleaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the fragment holds no view references, so its code must not use these
        // fields until a new binding is made.
        target.release_back = null;
        target.gridview_notify = null;
        target.fast_input1 = null;
        target.fast_input2 = null;
        target.release_input = null;
        target.hot_discuss_lv = null;
        target.rptname_txtv = null;
        target.shop_discuss_txtv = null;
        target.kpival_dsc_txtv = null;
        target.kpival_release_txtv = null;
        target.release_tv = null;
        target.more_user = null;
        target.notified_user = null;
        target.saywords_img = null;
        target.fast_input_rl = null;
    }
}
