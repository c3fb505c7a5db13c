/*
 * Binds and releases ImgEditWin's seven view fields. The constructor resolves each id under the
 * given root, throwing if a view is missing or has another type, and stores it in the target's
 * package-visible field; note that fram_content lands in frameLayout. unbind detaches the target
 * and nulls every field, and a second call throws.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;

public class ImgEditWin_ViewBinding implements Unbinder {
    private ImgEditWin target;

    public ImgEditWin_ViewBinding(ImgEditWin target, View source) {
        this.target = target;

        // The id and the field name differ here, and the message names the field.
        target.frameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'frameLayout'", FrameLayout.class);
        target.win_cancel_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.win_cancel_tv, "field 'win_cancel_tv'", TextView.class);
        target.win_sure_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.win_sure_tv, "field 'win_sure_tv'", TextView.class);
        target.win_back_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.win_back_tv, "field 'win_back_tv'", TextView.class);
        target.win_arrow_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.win_arrow_tv, "field 'win_arrow_tv'", TextView.class);
        target.show_action_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.show_action_img, "field 'show_action_img'", ImageView.class);
        target.action_ll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action_ll, "field 'action_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ImgEditWin target = this.target;
        // Stops a second unbind, since the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.win_cancel_tv = null;
        target.win_sure_tv = null;
        target.win_back_tv = null;
        target.win_arrow_tv = null;
        target.show_action_img = null;
        target.action_ll = null;
    }
}
