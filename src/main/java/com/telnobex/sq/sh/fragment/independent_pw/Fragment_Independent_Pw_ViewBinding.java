/*
 * Binds the PIN confirmation fragment's view fields by resource id when ButterKnife.bind runs in
 * setupViews, and unbind clears them again. Each lookup throws if the layout lacks the id or the
 * view has another type, so the inflated layout must contain all nine views.
 */
package com.telnobex.sq.sh.fragment.independent_pw;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Fragment_Independent_Pw_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind then throws.
     */
    private Fragment_Independent_Pw target;

    public Fragment_Independent_Pw_ViewBinding(Fragment_Independent_Pw target, View source) {
        this.target = target;
        // Every id here must exist in the inflated layout, including the hidden input_et that
        // receives the keystrokes.
        target.pw_set_tv=Utils.findRequiredViewAsType(source,R.id.pw_set_tv,"field 'pw_set_tv'", TextView.class);
        target.sure_btn_tv=Utils.findRequiredViewAsType(source,R.id.sure_btn_tv,"field 'sure_btn_tv'", TextView.class);
        target.fram_content=Utils.findRequiredViewAsType(source,R.id.fram_content,"field 'fram_content'", FrameLayout.class);
        target.input_et_1=Utils.findRequiredViewAsType(source,R.id.input_et_1,"field 'input_et_1'", EditText.class);
        target.input_et_2=Utils.findRequiredViewAsType(source,R.id.input_et_2,"field 'input_et_2'", EditText.class);
        target.input_et_3=Utils.findRequiredViewAsType(source,R.id.input_et_3,"field 'input_et_3'", EditText.class);
        target.input_et_4=Utils.findRequiredViewAsType(source,R.id.input_et_4,"field 'input_et_4'", EditText.class);
        target.input_et=Utils.findRequiredViewAsType(source,R.id.input_et,"field 'input_et'", EditText.class);
        target.content_lls=Utils.findRequiredViewAsType(source,R.id.content_lls,"field 'content_lls'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Fragment_Independent_Pw target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The same set of fields that was bound is nulled, leaving the fragment with no references
        // to its destroyed views.
        target.pw_set_tv=null;
        target.sure_btn_tv=null;
        target.fram_content=null;
        target.input_et_1=null;
        target.input_et_2=null;
        target.input_et_3=null;
        target.input_et_4=null;
        target.input_et=null;
        target.content_lls=null;
    }

}
