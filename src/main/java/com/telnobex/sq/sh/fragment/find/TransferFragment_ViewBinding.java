/*
 * Wires `TransferFragment`'s four annotated view fields to views looked up in the given root, and
 * clears them again on `unbind`.
 */
package com.telnobex.sq.sh.fragment.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TransferFragment_ViewBinding implements Unbinder {
    private TransferFragment target;

    public TransferFragment_ViewBinding(TransferFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.rv_tree_people = Utils.findRequiredViewAsType(source, R.id.rv_tree_people, "field 'rv_tree_people'", RecyclerView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferFragment target = this.target;
        // `unbind` works once. A second call throws because `target` has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        target.rv_tree_people = null;
        target.txtvTitle = null;
        target.txtvMore = null;
    }
}
