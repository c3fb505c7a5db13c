/*
 * Binds the nine views of IntegralReleaseReward by id and releases them again. The constructor
 * resolves each id in the given root and casts it to the field's type; rltBack is filled from the
 * rltBackRoot id. unbind nulls the target reference first and then every field, so a repeated
 * unbind throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class IntegralReleaseReward_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private IntegralReleaseReward target;

    public IntegralReleaseReward_ViewBinding(IntegralReleaseReward target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw with the quoted field name
        // in its message, so the layout must contain all nine ids.
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBack'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.retrans_spi = Utils.findRequiredViewAsType(source, R.id.retrans_spi, "field 'retrans_spi'", TextView.class);
        target.reward_score_txtv = Utils.findRequiredViewAsType(source,R.id.reward_score_txtv, "field 'reward_score_txtv'", TextView.class);
        target.reward_score = Utils.findRequiredViewAsType(source, R.id.reward_score, "field 'reward_score'", TextView.class);
        target.integral_btn_sure = Utils.findRequiredViewAsType(source, R.id.integral_btn_sure, "field 'integral_btn_sure'", Button.class);
        target.reward_task_et = Utils.findRequiredViewAsType(source, R.id.reward_task_et, "field 'reward_task_et'", EditText.class);
        target.reward_count = Utils.findRequiredViewAsType(source, R.id.reward_count, "field 'reward_count'", EditText.class);
        target.reward_score_et = Utils.findRequiredViewAsType(source, R.id.reward_score_et, "field 'reward_score_et'", EditText.class);
    }

    @Override
    public void unbind() {
        IntegralReleaseReward target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, one for one; a field added there
        // needs a matching line here.
        target.rltBack = null;
        target.txtvTitle = null;
        target.retrans_spi = null;
        target.reward_score_txtv = null;
        target.reward_score = null;
        target.integral_btn_sure = null;
        target.reward_task_et = null;
        target.reward_count = null;
        target.reward_score_et = null;
    }
}
