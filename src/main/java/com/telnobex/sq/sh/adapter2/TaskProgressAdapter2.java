/*
 * Lists the people on a task as 50dp rows with name and state. When listType is 100 these are
 * copied recipients (Copyers); otherwise they are assignees (Pointers). For an active assignee,
 * the reminder button's visibility and highlight depend on the user state, the last reminder time,
 * readOnly, the task stage and the viewer role. A finished assignee shows a completion time
 * instead. The current user, matched through AppConstants.mobile, appears as 我 (me) in highlight
 * colour, and the reminder layout carries the Pointers item as its tag for the shared click
 * listener.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.task.Copyers;
import com.telnobex.sq.bean.respone.task.Pointers;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskProgressAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Pointers> pointers;
    /**
     * The value 100 switches every method to the copyers list, and any other value uses pointers.
     * The chosen list must be non-null, because getCount does not check it.
     */
    private int listType = 0;
    int stage = 0;
    public int displayMode;     // 3 带人和状态文字描述
    private View.OnClickListener clickListener;
    private List<Copyers> copyers;
    /**
     * When true, the reminder button still shows for active assignees but is always drawn
     * unselected and grey.
     */
    boolean readOnly;
    /**
     * A value of 0 together with stage 3 or 4 hides the reminder button.
     */
    int viewerRole;

    public TaskProgressAdapter2(Context context, List<Pointers> pointers,List<Copyers> copyers, int displayMode,View.OnClickListener clickListener,int listType,int stage, boolean readOnly, int viewerRole) {
        this.context = context;
        this.pointers = pointers;
        this.displayMode = displayMode;
        this.clickListener = clickListener;
        this.listType = listType;
        this.stage = stage;
        this.copyers = copyers;
        this.readOnly = readOnly;
        this.viewerRole = viewerRole;
        // The context must be an Activity for this cast.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (listType == 100)
            return copyers.size();
        return pointers.size();
    }

    @Override
    public Object getItem(int position) {
        if (listType == 100)
            return copyers.get(position);
        return pointers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Pointers pointer = null;
        Copyers copyer = null;
        if (listType == 100) {  // 抄送人
            copyer = copyers.get(position);
        } else {    // 执行人
            pointer = pointers.get(position);
        }

        // 页面
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskprogress_item, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
            convertView.setLayoutParams(layoutParams);

            TaskProgressHolder holder = new TaskProgressHolder();
            holder.userName = (TextView)convertView.findViewById(R.id.user_name_tv);
            holder.timeEnd = (TextView)convertView.findViewById(R.id.time_end_tv);
            holder.hurryLayout = (LinearLayout) convertView.findViewById(R.id.hurry_progress_rl);
            holder.progressText = (TextView)convertView.findViewById(R.id.progress_tv);
            holder.stateText = (TextView)convertView.findViewById(R.id.man_state_tv);
            convertView.setTag(holder);
        }

        TaskProgressHolder holder = (TaskProgressHolder) convertView.getTag();
        if (holder != null) {
            if (pointer != null) {
                Date beginTime = null;
                try {
                    // rmdTime is parsed as yyyy-MM-dd HH:mm:ss. A missing or malformed value
                    // leaves beginTime null, which counts as no recent reminder and so makes the
                    // button active.
                    beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pointer.getRmdTime());
                } catch (Exception e) {

                }
                // Only mode 3 sets state text, and only states 0 and 1 get a label. Other modes
                // leave the state text the recycled row held.
                if (displayMode == 3) {
                    if (pointer.getUserStat() == 0) {
                        holder.stateText.setText("未开始");
                    } else if (pointer.getUserStat() == 1) {
                        holder.stateText.setText("进行中");
                    } else {
                        holder.stateText.setText("");
                    }
                }
                if (pointer.getUserStat() == 0 || pointer.getUserStat() == 1) {  // 进行中和未开始允许催办
                    // 3600000 ms is 60 minutes. A reminder sent 20 minutes ago gives a difference
                    // of 1200000, which is under the limit, so the button stays unselected and
                    // grey until an hour has passed.
                    if (beginTime != null && System.currentTimeMillis() - beginTime.getTime() < 3600000L) {
                        holder.hurryLayout.setSelected(false);
                        holder.progressText.setTextColor(Color.parseColor("#ff666666"));
                    } else {
                        holder.hurryLayout.setSelected(true);
                        holder.progressText.setTextColor(Color.parseColor("#ff2181d2"));
                    }
                    // Applied after the time check, so read-only mode always overrides it.
                    if (readOnly) {
                        holder.hurryLayout.setSelected(false);
                        holder.progressText.setTextColor(Color.parseColor("#ff666666"));
                    }
                    holder.timeEnd.setVisibility(View.GONE);
                    holder.hurryLayout.setVisibility(View.VISIBLE);
                    // The click listener reads the Pointers object from this tag.
                    holder.hurryLayout.setTag(pointer);
                    holder.hurryLayout.setOnClickListener(clickListener);

                } else {  //  已完成或者已终止不允许催办
                    holder.hurryLayout.setVisibility(View.GONE);
                    // Without a done time the text is just 已完成 (completed). Otherwise it reads 已于
                    // (completed at), then the output of formatDoneTime, then 完成.
                    if (TextUtils.isEmpty(pointer.getDonTime()))
                        holder.timeEnd.setText("已完成");
                    else
                        holder.timeEnd.setText("已于" + formatDoneTime(pointer.getDonTime(), pointer.getDonWeek()) + "完成");
                    holder.timeEnd.setVisibility(View.VISIBLE);

                }

                // 处理我的格式

                if (AppConstants.mobile.equals(pointer.getUserId())) {
                    // A row whose user id equals AppConstants.mobile belongs to the current user.
                    holder.userName.setText("我");
                    holder.userName.setTextColor(Color.parseColor("#ff2181d2"));
                    // The current user's own row never shows a reminder button, whatever the state
                    // logic above decided.
                    holder.hurryLayout.setVisibility(View.GONE);
                } else {
                    holder.userName.setText(pointer.getRealName());
                    holder.userName.setTextColor(Color.parseColor("#333333"));
                }
            }else { // 抄送人

                // 处理我的格式
                if (AppConstants.mobile.equals(copyer.getUserId())) {
                    holder.userName.setText("我");
                    holder.userName.setTextColor(Color.parseColor("#ff2181d2"));
                } else {
                    holder.userName.setText(copyer.getRealName());
                    holder.userName.setTextColor(Color.parseColor("#333333"));
                }
                // Copyer rows hide both the state and the completion time.
                holder.stateText.setVisibility(View.GONE);
                holder.timeEnd.setVisibility(View.GONE);
            }

            // These visibility overrides run last, so they beat every earlier choice for the
            // reminder button.
            if ((this.stage == 4 || this.stage == 3)&&viewerRole == 0)
                holder.hurryLayout.setVisibility(View.GONE);

            // The copyer branch never touches the reminder layout, so this is what hides a button
            // left visible on a recycled row.
            if (listType == 100)
                holder.hurryLayout.setVisibility(View.GONE);

        }

        return convertView;
    }

    /**
     * Parses time as yyyy-MM-dd HH:mm:ss and formats it as month 月, day 日, a literal +, then
     * HH:mm. The + is then replaced by the week string, so the result is month, day, week label
     * and time. A parse failure returns an empty string.
     */
    String formatDoneTime(String time, String week) {
        Calendar calendar = Calendar.getInstance();
        String dateTime = "";
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            dateTime = new SimpleDateFormat("MM月dd日 + HH:mm").format(calendar.getTime());
            dateTime = dateTime.replace("+",week);
        } catch (ParseException e) {

        }

        return dateTime;
    }
}
