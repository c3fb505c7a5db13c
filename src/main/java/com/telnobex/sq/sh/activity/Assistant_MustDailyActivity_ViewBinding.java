/*
 * Fills the activity's view fields from a root view and clears them again. The constructor looks
 * up each field by its resource id in source, checks the view's type and assigns it to the
 * package-private fields of the target activity. unbind drops the target first and then sets every
 * one of those fields to null, and a second unbind throws.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Assistant_MustDailyActivity_ViewBinding implements Unbinder {
  private Assistant_MustDailyActivity target;

  /**
   * A view that is missing or of the wrong type makes the lookup throw, and the quoted field name
   * is used in that error message.
   */
  public Assistant_MustDailyActivity_ViewBinding(Assistant_MustDailyActivity target, View source) {
    this.target = target;

    // Field order does not matter here; each lookup is independent of the others.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.score_lv = Utils.findRequiredViewAsType(source, R.id.score_lv, "field 'score_lv'", ListView.class);
    target.score_lv_ref = Utils.findRequiredViewAsType(source, R.id.score_lv_ref, "field 'score_lv_ref'", SmartRefreshLayout.class);
    target.radiogroup_integral = Utils.findRequiredViewAsType(source, R.id.radiogroup_integral, "field 'radiogroup_integral'", RadioGroup.class);
    target.card_fst = Utils.findRequiredViewAsType(source, R.id.card_fst, "field 'card_fst'", RadioButton.class);
    target.card_thr = Utils.findRequiredViewAsType(source, R.id.card_thr, "field 'card_thr'", RadioButton.class);
    target.score_fl = Utils.findRequiredViewAsType(source, R.id.score_fl, "field 'score_fl'", FrameLayout.class);
    target.must_frame = Utils.findRequiredViewAsType(source, R.id.must_frame, "field 'must_frame'", FrameLayout.class);
    target.score_ll = Utils.findRequiredViewAsType(source, R.id.score_ll, "field 'score_ll'", LinearLayout.class);
    target.check_detail_tv = Utils.findRequiredViewAsType(source, R.id.check_detail_tv, "field 'check_detail_tv'", TextView.class);
    target.do_task_tv = Utils.findRequiredViewAsType(source, R.id.do_task_tv, "field 'do_task_tv'", TextView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.must_lv = Utils.findRequiredViewAsType(source, R.id.must_lv, "field 'must_lv'", ListView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.credit_score_tv = Utils.findRequiredViewAsType(source, R.id.credit_score_tv, "field 'credit_score_tv'", TextView.class);
    target.rank_list_tv = Utils.findRequiredViewAsType(source, R.id.rank_list_tv, "field 'rank_list_tv'", TextView.class);
    target.re_count_tv = Utils.findRequiredViewAsType(source, R.id.re_count_tv, "field 're_count_tv'", TextView.class);
    target.frmContent_ll = Utils.findRequiredViewAsType(source, R.id.frmContent_ll, "field 'frmContent_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Assistant_MustDailyActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call hits the check above instead of
    // nulling the fields again.
    this.target = null;

    // After this point the activity's bound fields are all null, and any later use of them throws
    // NullPointerException.
    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.score_lv = null;
    target.score_lv_ref = null;
    target.radiogroup_integral = null;
    target.card_fst = null;
    target.card_thr = null;
    target.score_fl = null;
    target.must_frame = null;
    target.score_ll = null;
    target.check_detail_tv = null;
    target.do_task_tv = null;
    target.score_tv = null;
    target.must_lv = null;
    target.name_tv = null;
    target.credit_score_tv = null;
    target.rank_list_tv = null;
    target.re_count_tv = null;
    target.frmContent_ll = null;
  }
}
