/*
 * Attaches the fragment's seven view fields by looking up each id in the source view with its
 * required type, so a missing or mistyped view fails during binding. unbind sets them to null.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.draglistview.DragSortListView;

public class ComfixEditFragment_ViewBinding implements Unbinder {
    private ComfixEditFragment target;

    /**
     * The constructor fills every field before the fragment uses them in initViews.
     */
    public ComfixEditFragment_ViewBinding(ComfixEditFragment target, View source) {
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.btnComfirm = Utils.findRequiredViewAsType(source, R.id.btnComfirm, "field 'btnComfirm'", Button.class);
        target.dslvCommondity = Utils.findRequiredViewAsType(source, R.id.dslvCommondity, "field 'dslvCommondity'", DragSortListView.class);
        target.btnAllSel = Utils.findRequiredViewAsType(source, R.id.btnAllSel, "field 'btnAllSel'", Button.class);
        target.btnAllCancelSel = Utils.findRequiredViewAsType(source, R.id.btnAllCancelSel, "field 'btnAllCancelSel'", Button.class);
        target.btnMove = Utils.findRequiredViewAsType(source, R.id.btnMove, "field 'btnMove'", Button.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    }

    @Override
    public void unbind() {
        ComfixEditFragment target = this.target;
        // target is cleared before the fields, so a second unbind call returns at once.
        if (target == null) return;
        this.target = null;

        target.rltBackRoot = null;
        target.btnComfirm = null;
        target.dslvCommondity = null;
        target.btnAllSel = null;
        target.btnAllCancelSel = null;
        target.btnMove = null;
        target.btnDelete = null;
    }
}
