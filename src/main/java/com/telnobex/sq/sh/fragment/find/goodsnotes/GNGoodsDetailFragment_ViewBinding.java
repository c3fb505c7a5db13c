/*
 * Connects GNGoodsDetailFragment's view fields to the views of its inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns it with a type
 * check. unbind nulls the same fields and the stored target, so both lists must stay in step with
 * the fragment's @BindView fields.
 */
package com.telnobex.sq.sh.fragment.find.goodsnotes;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GNGoodsDetailFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose fields are filled; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private GNGoodsDetailFragment target;

    /**
     * Each lookup is required: findRequiredViewAsType throws if the id is missing from the layout
     * or the view is not of the requested class, and it names the quoted field in the message.
     */
    public GNGoodsDetailFragment_ViewBinding(GNGoodsDetailFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.claiman_content_1 = Utils.findRequiredViewAsType(source, R.id.claiman_content_1, "field 'claiman_content_1'", TextView.class);
        target.claiman_content_2 = Utils.findRequiredViewAsType(source, R.id.claiman_content_2, "field 'claiman_content_2'", TextView.class);
        target.claiman_content_3 = Utils.findRequiredViewAsType(source, R.id.claiman_content_3, "field 'claiman_content_3'", TextView.class);
        target.claiman_content_4 = Utils.findRequiredViewAsType(source, R.id.claiman_content_4, "field 'claiman_content_4'", TextView.class);
        target.claiman_content_5 = Utils.findRequiredViewAsType(source, R.id.claiman_content_5, "field 'claiman_content_5'", TextView.class);
        target.claiman_note_et = Utils.findRequiredViewAsType(source, R.id.claiman_note_et, "field 'claiman_note_et'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.finish_btn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finish_btn'", Button.class);
        target.sure_btn = Utils.findRequiredViewAsType(source,R.id.sure_btn, "field 'sure_btn'", Button.class);
    }


    /**
     * Drops the reference to the fragment and clears the bound view fields.
     */
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is already null.
        GNGoodsDetailFragment target = this.target;
        if (target == null) {
            // A second call to unbind fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtvTitle = null;
        target.claiman_content_1 = null;
        target.claiman_content_2 = null;
        target.claiman_content_3 = null;
        target.claiman_content_4 = null;
        target.claiman_content_5 = null;
        target.claiman_note_et = null;
        target.rltBackRoot = null;
        target.finish_btn = null;
        target.sure_btn = null;
    }
}
