/*
 * Binds the refresh layout, list, empty-state panel, back area and title of a
 * CommondityRemindFragment by id. On unbind it clears those five fields and forgets the fragment.
 * unbind may run once, and a second call throws.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommondityRemindFragment_ViewBinding implements Unbinder {
    private CommondityRemindFragment target;

    public CommondityRemindFragment_ViewBinding(CommondityRemindFragment target, View source) {
        this.target = target;

        // Each view is required: an absent id or a view of another class throws, and the message
        // names the field. Three of these fields are package-private in the fragment, so this
        // class must stay in the same package to assign them.
        target.smtrfCommonditySearch    = Utils.findRequiredViewAsType(source, R.id.smtrfCommonditySearch, "field 'smtrfCommonditySearch'", SmartRefreshLayout.class);
        target.lstvCommondity           = Utils.findRequiredViewAsType(source, R.id.lstvCommondity, "field 'lstvCommondity'", ListView.class);
        target.rltNoDataRoot            = Utils.findRequiredViewAsType(source, R.id.rltNoDataRoot, "field 'rltNoDataRoot'", RelativeLayout.class);
        target.rltBackRoot              = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle                = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CommondityRemindFragment target = this.target;
        // target doubles as the bound flag and is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smtrfCommonditySearch = null;
        target.lstvCommondity = null;
        target.rltNoDataRoot = null;
        target.rltBackRoot = null;
        target.txtvTitle = null;
    }
}
