/*
 * Assigns FreshDataPortFragment's five @BindView fields by looking up their ids in the inflated
 * view, and nulls them again in unbind(). findRequiredViewAsType raises an error naming the field
 * when an id is missing or the view has a different type.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class FreshDataPortFragment_ViewBinding implements Unbinder {
    private FreshDataPortFragment target;

    public FreshDataPortFragment_ViewBinding(FreshDataPortFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.more_action_rl=Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.rltBackRoot=Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.export_ll=Utils.findRequiredViewAsType(source, R.id.export_ll, "field 'export_ll'", LinearLayout.class);
        target.creat_data_ll=Utils.findRequiredViewAsType(source, R.id.creat_data_ll, "field 'creat_data_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FreshDataPortFragment target = this.target;
        // Clearing target makes unbind one-shot: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.more_action_rl = null;
        target.rltBackRoot = null;
        target.export_ll = null;
        target.creat_data_ll = null;
    }
}
