/*
 * ButterKnife view binding for ScoreViewFragment: the constructor looks up the title, back area,
 * radio group and pager by id and stores them in the fragment's fields. unbind sets those fields
 * back to null and can run only once.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.DesignViewpage;

public class ScoreViewFragment_ViewBinding implements Unbinder {
    private ScoreViewFragment target;

    public ScoreViewFragment_ViewBinding(ScoreViewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view id is missing from the layout or has the wrong
        // type, so a layout change fails here rather than later on a null field.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_score, "field 'radiogroup'", RadioGroup.class);
        target.score_viewpager = Utils.findRequiredViewAsType(source, R.id.score_viewpager, "field 'score_viewpager'", DesignViewpage.class);
    }

    @Override
    public void unbind() {
        ScoreViewFragment target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.radiogroup = null;
        target.score_viewpager = null;
    }
}
