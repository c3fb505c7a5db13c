/*
 * Connects SelectExcelActivity's four annotated view fields to views in its layout and clears them
 * on unbind. Note that toexcel_lv is looked up by the id toexcel_history, not by its own name.
 */
package com.telnobex.sq.sh.fragment.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SelectExcelActivity_ViewBinding implements Unbinder {
    private SelectExcelActivity target;

  public  SelectExcelActivity_ViewBinding(SelectExcelActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, naming the
        // field in the error.
        target.toexcel_lv = Utils.findRequiredViewAsType(source, R.id.toexcel_history, "field 'toexcel_lv'", RecyclerView.class);
        target.rltBack_history = Utils.findRequiredViewAsType(source, R.id.rltBack_history, "field 'rltBack_history'", RelativeLayout.class);
        target.rltNoneMsgPromptRoot = Utils.findRequiredViewAsType(source, R.id.rltNoneMsgPromptRoot, "field 'rltNoneMsgPromptRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectExcelActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toexcel_lv = null;
        target.rltBack_history = null;
        target.rltNoneMsgPromptRoot = null;
        target.txtvTitle = null;
    }
}
