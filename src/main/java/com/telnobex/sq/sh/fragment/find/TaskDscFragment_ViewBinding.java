/*
 * Fills TaskDscFragment's view fields by looking up each id in the inflated layout passed as
 * source and casting the view to the field's type. The constructor is the only place these fields
 * are set. The lookups run top to bottom through Utils.findRequiredViewAsType, so a missing or
 * mistyped view throws: the fields before it stay assigned and the ones after it are untouched.
 * Along with platform widgets, the fields include the project's JAListView and JAGridView, a
 * SmartRefreshLayout and a support-library NestedScrollView. unbind later drops the binding's
 * reference to the fragment.
 */
package com.telnobex.sq.sh.fragment.find;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAGridView;
import com.telnobex.sq.view.JAListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskDscFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind.
     */
    private TaskDscFragment target;

    /**
     * source must be the root of the fragment's inflated layout, because every id is searched only
     * beneath it.
     */
    public TaskDscFragment_ViewBinding(TaskDscFragment target, View source) {
        this.target = target;

        // The quoted text is the description ButterKnife puts in the exception message when this
        // id is missing or the view has another type.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        // Passing JAListView.class casts the found view to that project type, so the layout must
        // use JAListView or a subclass at child_task_lv; the same holds for file_lv,
        // reply_content_lv and the JAGridView at action_gv.
        target.child_task_lv = Utils.findRequiredViewAsType(source, R.id.child_task_lv, "field 'child_task_lv'", JAListView.class);
        target.file_lv = Utils.findRequiredViewAsType(source, R.id.file_lv, "field 'file_lv'", JAListView.class);
        target.action_gv = Utils.findRequiredViewAsType(source, R.id.action_gv, "field 'action_gv'", JAGridView.class);
        target.task_img_ll = Utils.findRequiredViewAsType(source, R.id.task_img_ll, "field 'task_img_ll'", LinearLayout.class);
        // Each of the three images is its own required lookup, so the layout must contain all
        // three ids.
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        // The radio group and the buttons card_fst, card_sed and card_thr are looked up
        // independently by id, and nothing here checks that the buttons sit inside the group.
        target.radiogroup_rg = Utils.findRequiredViewAsType(source, R.id.radiogroup_rg, "field 'radiogroup_rg'", RadioGroup.class);
        target.card_fst = Utils.findRequiredViewAsType(source, R.id.card_fst, "field 'card_fst'", RadioButton.class);
        target.card_sed = Utils.findRequiredViewAsType(source, R.id.card_sed, "field 'card_sed'", RadioButton.class);
        target.card_thr = Utils.findRequiredViewAsType(source, R.id.card_thr, "field 'card_thr'", RadioButton.class);
        target.reply_content_lv = Utils.findRequiredViewAsType(source, R.id.reply_content_lv, "field 'reply_content_lv'", JAListView.class);
        target.task_content_tv = Utils.findRequiredViewAsType(source, R.id.task_content_tv, "field 'task_content_tv'", TextView.class);
        target.task_type_ll = Utils.findRequiredViewAsType(source, R.id.task_type_ll, "field 'task_type_ll'", LinearLayout.class);
        target.task_cate_tv = Utils.findRequiredViewAsType(source, R.id.task_cate_tv, "field 'task_cate_tv'", TextView.class);
        target.task_label_tv = Utils.findRequiredViewAsType(source, R.id.task_label_tv, "field 'task_label_tv'", TextView.class);
        // discuss_input_et and send_btn are only assigned here; this class attaches no listeners
        // to them or to any other view.
        target.discuss_input_et = Utils.findRequiredViewAsType(source, R.id.discuss_input_et, "field 'discuss_input_et'", EditText.class);
        target.time_end_tv = Utils.findRequiredViewAsType(source, R.id.time_end_tv, "field 'time_end_tv'", TextView.class);
        target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
        target.add_more_img = Utils.findRequiredViewAsType(source, R.id.add_more_img, "field 'add_more_img'", ImageView.class);
        target.time_out_tv = Utils.findRequiredViewAsType(source, R.id.time_out_tv, "field 'time_out_tv'", TextView.class);
        target.plan_time_tv = Utils.findRequiredViewAsType(source, R.id.plan_time_tv, "field 'plan_time_tv'", TextView.class);
        target.spot_img = Utils.findRequiredViewAsType(source, R.id.spot_img, "field 'spot_img'", ImageView.class);
        target.user_plan_ll = Utils.findRequiredViewAsType(source, R.id.user_plan_ll, "field 'user_plan_ll'", LinearLayout.class);
        target.time_action_tv = Utils.findRequiredViewAsType(source, R.id.time_action_tv, "field 'time_action_tv'", TextView.class);
        target.limit_time_ll = Utils.findRequiredViewAsType(source, R.id.limit_time_ll, "field 'limit_time_ll'", LinearLayout.class);
        target.don_time_ll = Utils.findRequiredViewAsType(source, R.id.don_time_ll, "field 'don_time_ll'", LinearLayout.class);
        target.don_time_tv = Utils.findRequiredViewAsType(source, R.id.don_time_tv, "field 'don_time_tv'", TextView.class);
        target.don_time_out = Utils.findRequiredViewAsType(source, R.id.don_time_out, "field 'don_time_out'", TextView.class);
        target.assigned_tv = Utils.findRequiredViewAsType(source, R.id.assigned_tv, "field 'assigned_tv'", TextView.class);
        target.copy_don_tv = Utils.findRequiredViewAsType(source, R.id.copy_don_tv, "field 'copy_don_tv'", TextView.class);
        target.assigned_don_tv = Utils.findRequiredViewAsType(source, R.id.assigned_don_tv, "field 'assigned_don_tv'", TextView.class);
        target.comef_task_ll = Utils.findRequiredViewAsType(source, R.id.comef_task_ll, "field 'comef_task_ll'", LinearLayout.class);
        target.copy_ll = Utils.findRequiredViewAsType(source, R.id.copy_ll, "field 'copy_ll'", LinearLayout.class);
        target.comef_task_tv = Utils.findRequiredViewAsType(source, R.id.comef_task_tv, "field 'comef_task_tv'", TextView.class);
        target.comef_data_ll = Utils.findRequiredViewAsType(source, R.id.comef_data_ll, "field 'comef_data_ll'", LinearLayout.class);
        target.child_task_ll = Utils.findRequiredViewAsType(source, R.id.child_task_ll, "field 'child_task_ll'", LinearLayout.class);
        target.child_task_lls = Utils.findRequiredViewAsType(source, R.id.child_task_lls, "field 'child_task_lls'", LinearLayout.class);
        target.action_ll = Utils.findRequiredViewAsType(source, R.id.action_ll, "field 'action_ll'", LinearLayout.class);
        target.choose_more = Utils.findRequiredViewAsType(source, R.id.choose_more, "field 'choose_more'", LinearLayout.class);
        target.take_picture_ll = Utils.findRequiredViewAsType(source, R.id.take_picture_ll, "field 'take_picture_ll'", LinearLayout.class);
        target.get_picture_ll = Utils.findRequiredViewAsType(source, R.id.get_picture_ll, "field 'get_picture_ll'", LinearLayout.class);
        target.expot_ll = Utils.findRequiredViewAsType(source, R.id.expot_ll, "field 'expot_ll'", LinearLayout.class);
        target.album_picture_ll = Utils.findRequiredViewAsType(source, R.id.album_picture_ll, "field 'album_picture_ll'", LinearLayout.class);
        target.comef_data_tv = Utils.findRequiredViewAsType(source, R.id.comef_data_tv, "field 'comef_data_tv'", TextView.class);
        // smart_refresh is cast to SmartRefreshLayout and scroll_ll to NestedScrollView, so the
        // layout must declare these classes or subclasses for these ids.
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.scroll_ll = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scroll_ll'", NestedScrollView.class);
        target.input_area_ll = Utils.findRequiredViewAsType(source, R.id.input_area_ll, "field 'input_area_ll'", LinearLayout.class);
        target.assigned_ll = Utils.findRequiredViewAsType(source, R.id.assigned_ll, "field 'assigned_ll'", LinearLayout.class);
        target.task_user_name = Utils.findRequiredViewAsType(source, R.id.task_user_name, "field 'task_user_name'", TextView.class);
        // rltBackRoot and txtvTitle use the same ids that TaskCateFragment_ViewBinding binds, but
        // each lookup stays inside its own source, so each binding gets the view from its own
        // layout.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.first_ll = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'first_ll'", LinearLayout.class);
    }

    /**
     * Only the binding's own reference is cleared, and the fragment's view fields keep the views
     * assigned in the constructor. Calling unbind again just sets target to null once more.
     */
    @Override
    public void unbind() {

        target = null;
    }
}
