/*
 * Binds the view fields of ComfixSettingFragment from an inflated layout by id, and clears them
 * again on unbind. ButterKnife.bind(this, view) in the fragment's initView constructs this class.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.SwitchButton;

public class ComfixSettingFragment_ViewBinding implements Unbinder {
    private ComfixSettingFragment target;

    /**
     * findRequiredViewAsType fails when an id is absent from the layout or has another view type,
     * so each listed id must exist in the fragment's layout.
     */
    public ComfixSettingFragment_ViewBinding(ComfixSettingFragment target, View source) {
        this.target = target;

        target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
        // The fragment's initView later replaces this reference with the view of the same id found
        // inside the header.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.btnShowFirst = Utils.findRequiredViewAsType(source, R.id.btnShowFirst, "field 'btnShowFirst'", SwitchButton.class);
        target.rltSetComfixNameRoot = Utils.findRequiredViewAsType(source, R.id.rltSetComfixNameRoot, "field 'rltSetComfixNameRoot'", RelativeLayout.class);
        target.rltDescriptRoot = Utils.findRequiredViewAsType(source, R.id.rltDescriptRoot, "field 'rltDescriptRoot'", RelativeLayout.class);
        target.rltIndicatorSetHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltIndicatorSetHeaderRoot, "field 'rltIndicatorSetHeaderRoot'", RelativeLayout.class);
        target.btnDelComfix = Utils.findRequiredViewAsType(source, R.id.btnDelComfix, "field 'btnDelComfix'", Button.class);
        target.txtvComfixName = Utils.findRequiredViewAsType(source, R.id.txtvComfixName, "field 'txtvComfixName'", TextView.class);
        target.txtvDescript = Utils.findRequiredViewAsType(source, R.id.txtvDescript, "field 'txtvDescript'", TextView.class);
        target.kpi_val_tv1 = Utils.findRequiredViewAsType(source, R.id.kpi_val_tv1, "field 'kpi_val_tv1'", TextView.class);
        target.kpi_val_tv2 = Utils.findRequiredViewAsType(source, R.id.kpi_val_tv2, "field 'kpi_val_tv2'", TextView.class);
        target.kpi_val_tv3 = Utils.findRequiredViewAsType(source, R.id.kpi_val_tv3, "field 'kpi_val_tv3'", TextView.class);
    }

    @Override
    public void unbind() {
        ComfixSettingFragment target = this.target;
        // target is cleared before the fields, so unbind works once and any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set to null, so the fragment must not touch these views after unbind.
        target.rltHeaderRoot = null;
        target.rltBackRoot = null;
        target.btnShowFirst = null;
        target.rltSetComfixNameRoot = null;
        target.rltDescriptRoot = null;
        target.rltIndicatorSetHeaderRoot = null;
        target.btnDelComfix = null;
        target.txtvComfixName = null;
        target.txtvDescript = null;
        target.kpi_val_tv1 = null;
        target.kpi_val_tv2 = null;
        target.kpi_val_tv3 = null;
    }
}
