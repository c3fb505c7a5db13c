/*
 * Connects six views from the assigned-people layout to the fields of an AssignedFragment and
 * detaches them later. The constructor resolves each id inside the given view and throws if one is
 * absent or has the wrong type. unbind nulls the same six fields and throws on a second call,
 * because the first call clears target.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AssignedFragment_ViewBinding implements Unbinder {
    private AssignedFragment target;

    public AssignedFragment_ViewBinding(AssignedFragment target, View view) {
        this.target = target;

        target.already_add_man = Utils.findRequiredViewAsType(view, R.id.already_add_man, "field 'already_add_man'", ListView.class);
        target.add_people_tv = Utils.findRequiredViewAsType(view, R.id.add_people_tv, "field 'add_people_tv'", TextView.class);
        target.add_own_tv = Utils.findRequiredViewAsType(view, R.id.add_own_tv, "field 'add_own_tv'", TextView.class);
        target.txtvMore = Utils.findRequiredViewAsType(view, R.id.txtvMore, "field 'txtvMore'", TextView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(view, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(view, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AssignedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields marks the binding as used up, so the check above
        // rejects any repeat call.
        this.target = null;

        target.already_add_man = null;
        target.add_people_tv = null;
        target.add_own_tv = null;
        target.txtvMore = null;
        target.txtvTitle = null;
        target.rltBackRoot = null;
    }
}
