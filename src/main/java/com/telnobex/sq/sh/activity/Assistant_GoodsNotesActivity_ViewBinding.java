/*
 * Binds the activity's annotated view fields from a source view and clears them again. The
 * constructor finds each view by id and casts it, failing with the quoted field name when a view
 * is missing or of the wrong type. unbind nulls the same fields and drops its target, so a second
 * call throws.
 */
package com.telnobex.sq.sh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_GoodsNotesActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    private Assistant_GoodsNotesActivity target;

    public Assistant_GoodsNotesActivity_ViewBinding(Assistant_GoodsNotesActivity target, View source) {
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
        target.code_tvs = Utils.findRequiredViewAsType(source, R.id.code_tvs, "field 'code_tvs'", TextView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.edtnote = Utils.findRequiredViewAsType(source, R.id.edtnote, "field 'edtnote'", EditText.class);
        target.goods_notes_rv = Utils.findRequiredViewAsType(source, R.id.goods_notes_rv, "field 'goods_notes_rv'", RecyclerView.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    }

    @Override
    public void unbind() {
        Assistant_GoodsNotesActivity target = this.target;
        // A repeated unbind is reported here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot = null;
        target.code_tv = null;
        target.code_tvs = null;
        target.txtvTitle = null;
        target.content_ll = null;
        target.more_action_rl = null;
        target.edtnote = null;
        target.goods_notes_rv = null;
        target.sure_btn = null;
    }
}
