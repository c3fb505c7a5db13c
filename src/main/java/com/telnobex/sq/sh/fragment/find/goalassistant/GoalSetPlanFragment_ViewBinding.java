/*
 * Connects GoalSetPlanFragment's @BindView fields to the views in its inflated layout for
 * ButterKnife, and releases them again. The constructor looks up each required view by id, checks
 * its type and stores it in the matching fragment field, which is what ButterKnife.bind in
 * initViews relies on. unbind then sets each of those fields and the held target to null, and a
 * second call fails.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoalSetPlanFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    private GoalSetPlanFragment target;

    public GoalSetPlanFragment_ViewBinding(GoalSetPlanFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message if the id is
        // absent or the view has another type, so every id here must exist in the layout.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.date_cate_tv = Utils.findRequiredViewAsType(source, R.id.date_cate_tv, "field 'date_cate_tv'", TextView.class);
        target.kpi_val_tv = Utils.findRequiredViewAsType(source, R.id.kpi_val_tv, "field 'kpi_val_tv'", TextView.class);
        target.kpi_unit_tv = Utils.findRequiredViewAsType(source, R.id.kpi_unit_tv, "field 'kpi_unit_tv'", TextView.class);
        target.kpi_pro_tv = Utils.findRequiredViewAsType(source, R.id.kpi_pro_tv, "field 'kpi_pro_tv'", TextView.class);
        target.maury_val_tv = Utils.findRequiredViewAsType(source, R.id.maury_val_tv, "field 'maury_val_tv'", TextView.class);
        target.maury_unit_tv = Utils.findRequiredViewAsType(source, R.id.maury_unit_tv, "field 'maury_unit_tv'", TextView.class);
        target.maury_pro_tv = Utils.findRequiredViewAsType(source, R.id.maury_pro_tv, "field 'maury_pro_tv'", TextView.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", Button.class);
        target.kpi_input_et = Utils.findRequiredViewAsType(source, R.id.kpi_input_et, "field 'kpi_input_et'", EditText.class);
        target.maury_input_et = Utils.findRequiredViewAsType(source, R.id.maury_input_et, "field 'maury_input_et'", EditText.class);
    }

    @Override
    public void unbind() {
        GoalSetPlanFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, so the fragment holds no views after unbind.
        target.txtvTitle = null;
        target.date_cate_tv = null;
        target.kpi_val_tv = null;
        target.kpi_unit_tv = null;
        target.kpi_pro_tv = null;
        target.maury_val_tv = null;
        target.maury_unit_tv = null;
        target.maury_pro_tv = null;
        target.more_action_rl = null;
        target.rltBackRoot = null;
        target.save_btn = null;
        target.kpi_input_et = null;
        target.maury_input_et = null;
    }
}
