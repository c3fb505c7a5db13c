/*
 * Binds the views of a CommondityFragment. The constructor looks up fourteen views in the given
 * root by id and writes each one into a field of the target. unbind clears those same fields and
 * drops the target. The binding holds the fragment only between construction and unbind, and
 * unbind may run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommondityFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private CommondityFragment target;

    public CommondityFragment_ViewBinding(CommondityFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view is not of the
        // stated class, and the quoted field name goes into the message. A layout change that
        // drops one of these ids therefore fails here rather than later.
        target.vwpgComfixContent    = Utils.findRequiredViewAsType(source, R.id.vwpgComfixContent, "field 'vwpgComfixContent'", ViewPager.class);
        target.txtvComfixName       = Utils.findRequiredViewAsType(source, R.id.txtvComfixName, "field 'txtvComfixName'", TextView.class);
        target.imgvLastComfix       = Utils.findRequiredViewAsType(source, R.id.imgvLastComfix, "field 'imgvLastComfix'", ImageView.class);
        target.imgvNextComfix       = Utils.findRequiredViewAsType(source, R.id.imgvNextComfix, "field 'imgvNextComfix'", ImageView.class);
        target.imgvQRCodeScan       = Utils.findRequiredViewAsType(source, R.id.imgvQRCodeScan, "field 'imgvQRCodeScan'", ImageView.class);
        target.txtvUpdateTime       = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
        target.imgvAddShopping      = Utils.findRequiredViewAsType(source, R.id.imgvAddShopping, "field 'imgvAddShopping'", ImageView.class);
        target.imgvSearch           = Utils.findRequiredViewAsType(source, R.id.imgvSearch, "field 'imgvSearch'", ImageView.class);
        target.over_view            = Utils.findRequiredViewAsType(source, R.id.over_view, "field 'over_view'", ImageView.class);
        target.txtvQRCodeScan       = Utils.findRequiredViewAsType(source, R.id.txtvQRCodeScan, "field 'txtvQRCodeScan'", TextView.class);
        target.txtvSearch           = Utils.findRequiredViewAsType(source, R.id.txtvSearch, "field 'txtvSearch'", TextView.class);
        target.txtvAddShopping      = Utils.findRequiredViewAsType(source, R.id.txtvAddShopping, "field 'txtvAddShopping'", TextView.class);
        target.imgvComfixSetting    = Utils.findRequiredViewAsType(source, R.id.imgvComfixSetting, "field 'imgvComfixSetting'", ImageView.class);
        target.commondy_page        = Utils.findRequiredViewAsType(source, R.id.commondy_page, "field 'commondy_page'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CommondityFragment target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field leaves the fragment holding no references into the released
        // view tree.
        target.vwpgComfixContent = null;
        target.txtvComfixName = null;
        target.imgvLastComfix = null;
        target.imgvNextComfix = null;
        target.imgvQRCodeScan = null;
        target.txtvUpdateTime = null;
        target.imgvAddShopping = null;
        target.imgvSearch = null;
        target.over_view = null;
        target.txtvQRCodeScan = null;
        target.txtvSearch = null;
        target.txtvAddShopping = null;
        target.imgvComfixSetting = null;
        target.commondy_page = null;
    }
}
