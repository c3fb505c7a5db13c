/*
 * Binds the five widgets of WechatImgFragment's layout by id into the fragment's fields and clears
 * them on unbind. Construction must come first. unbind may then run once, since a second call
 * throws because the target has already been dropped.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class WechatImgFragment_ViewBinding implements Unbinder {
    private WechatImgFragment target;

    public WechatImgFragment_ViewBinding(WechatImgFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type ends in an IllegalStateException that names the
        // quoted field.
        target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.share_img_ll = Utils.findRequiredViewAsType(source, R.id.share_img_ll, "field 'share_img_ll'", LinearLayout.class);
        target.app_share = Utils.findRequiredViewAsType(source, R.id.app_share, "field 'app_share'", ImageView.class);
    }

    @Override
    public void unbind() {
        WechatImgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the fragment's hold on the views from its layout.
        target.txtvMore = null;
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.share_img_ll = null;
        target.app_share = null;
    }
}
