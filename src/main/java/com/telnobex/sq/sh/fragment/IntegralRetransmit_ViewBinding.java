/*
 * Binds IntegralRetransmit's seven views by id, including its Spinner, and clears them on unbind.
 * Each lookup casts to the field's type and throws, naming the field, when the id is missing or
 * the type differs; rltBack is taken from the rltBackRoot id.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class IntegralRetransmit_ViewBinding implements Unbinder {
    /**
     * Set to null on the first unbind, which is how a second call is detected and rejected with
     * IllegalStateException.
     */
    private IntegralRetransmit target;

    public IntegralRetransmit_ViewBinding(IntegralRetransmit target, View source) {
        this.target = target;

        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBack'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        // retrans_spi must be a Spinner in this layout, while the release screen binds the same id
        // as a TextView.
        target.retrans_spi = Utils.findRequiredViewAsType(source, R.id.retrans_spi, "field 'retrans_spi'", Spinner.class);
        target.integral_btn_sure = Utils.findRequiredViewAsType(source, R.id.integral_btn_sure, "field 'integral_btn_sure'", Button.class);
        target.retrans_scorer = Utils.findRequiredViewAsType(source, R.id.retrans_scorer, "field 'retrans_scorer'", EditText.class);
        target.integral_note = Utils.findRequiredViewAsType(source, R.id.integral_note, "field 'integral_note'", EditText.class);
        target.retrans_score = Utils.findRequiredViewAsType(source, R.id.retrans_score, "field 'retrans_score'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegralRetransmit target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBack = null;
        target.txtvTitle = null;
        target.retrans_spi = null;
        target.integral_btn_sure = null;
        target.retrans_scorer = null;
        target.integral_note = null;
        target.retrans_score = null;
    }
}
