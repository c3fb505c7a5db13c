/*
 * Fills and clears the view fields of DeleteReplyWin. The constructor looks up each required view
 * by id under the given root and assigns it to the target's package-visible field. unbind drops
 * the target and nulls those fields.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;

public class DeleteReplyWin_ViewBinding implements Unbinder {
    private DeleteReplyWin target;

    public DeleteReplyWin_ViewBinding(DeleteReplyWin target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.delete_sure = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.delete_sure, "field 'delete_sure'", Button.class);
        target.delete_cancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.delete_cancel, "field 'delete_cancel'", Button.class);
        target.delete_reply_content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.delete_reply_content, "field 'delete_reply_content'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DeleteReplyWin target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.delete_sure = null;
        target.delete_cancel = null;
        target.delete_reply_content = null;
    }
}
