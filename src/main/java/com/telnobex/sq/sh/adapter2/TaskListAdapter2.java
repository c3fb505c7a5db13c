/*
 * Feeds a ListView with one row per TaskList record. getView inflates a row or reuses a recycled
 * one, keeps its child views in a TaskProgressHolder stored as the view's tag, and then fills in
 * the content, status icon, creator label, times, up to three attachment slots and the counters.
 * setStatusIcon and formatTime are per-row helpers. When listType is 100 the row is rendered in a
 * compact form, and taskCategoryList is used only then, to look up the category name. The context
 * must be an Activity, because the inflater is taken from it.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.bean.respone.task.Files;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TaskListAdapter2 extends BaseAdapter {
    /**
     * A quarter of the screen width in pixels, used as both width and height of each photo
     * thumbnail. For example, a 1080 px wide screen gives 270 px squares.
     */
    int itemWidth;
    /**
     * The value 100 selects the compact row. Any other value renders the full row.
     */
    int listType;
    /**
     * Searched by id only in compact mode, where it is iterated directly, so it must be non-null
     * then.
     */
    List<TaskData> taskCategoryList;
    private LayoutInflater inflater;
    private Context context;
    private List<TaskList> taskLists;

    /**
     * The lists are kept by reference, not copied. If context is null, itemWidth stays 0 and
     * inflater stays null, so getView cannot inflate rows.
     */
    public TaskListAdapter2(Context context, List<TaskList> taskList, int type, List<TaskData> m_taskCategoryList) {
        this.context = context;
        this.taskLists = taskList;
        listType = type;
        taskCategoryList = m_taskCategoryList;

        if (context != null) {
            itemWidth = context.getResources().getDisplayMetrics().widthPixels / 4;
            inflater = ((Activity) context).getLayoutInflater();
        }

    }

    /**
     * The row position doubles as its id, so ids are not stable across data changes.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getCount() {

        // A null list counts as zero rows.
        return taskLists == null ? 0 : taskLists.size();
    }

    @Override
    public Object getItem(int position) {

        return taskLists.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TaskProgressHolder tHolder;

        if (convertView == null) {
            // Inflating with a null parent drops the root layout params from the XML, which is why
            // they are set explicitly on the next line.
            convertView = inflater.inflate(R.layout.item_tasklist_item, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the width and wraps its
            // content in height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));

            tHolder = new TaskProgressHolder();
            tHolder.contentText = (TextView) convertView.findViewById(R.id.task_content);
            tHolder.statusImg = (ImageView) convertView.findViewById(R.id.time_delay_img);
            tHolder.endTimeText = (TextView) convertView.findViewById(R.id.time_end_tv);
            tHolder.fileFirstText = (TextView) convertView.findViewById(R.id.file_fst_tv);
            tHolder.fileSecondText = (TextView) convertView.findViewById(R.id.file_sed_tv);
            tHolder.fileThirdText = (TextView) convertView.findViewById(R.id.file_thr_tv);
            tHolder.userNameText = (TextView) convertView.findViewById(R.id.task_user_name);
            tHolder.actionTimeText = (TextView) convertView.findViewById(R.id.time_action_tv);
            tHolder.dynamicCountText = (TextView) convertView.findViewById(R.id.dynamic_count_tv);
            tHolder.replyCountText = (TextView) convertView.findViewById(R.id.reply_count_tv);
            tHolder.photoFirstImg = (ImageView) convertView.findViewById(R.id.photo_fst_img);
            tHolder.photoSecondImg = (ImageView) convertView.findViewById(R.id.photo_sed_img);
            tHolder.photoThirdImg = (ImageView) convertView.findViewById(R.id.photo_thr_img);
            tHolder.taskImgLayout = (LinearLayout) convertView.findViewById(R.id.task_img_ll);
            tHolder.fileFirstLayout = (LinearLayout) convertView.findViewById(R.id.file_fst_ll);
            tHolder.fileSecondLayout = (LinearLayout) convertView.findViewById(R.id.file_sed_ll);
            tHolder.fileThirdLayout = (LinearLayout) convertView.findViewById(R.id.file_thr_ll);
            tHolder.replyDynamicLayout = (LinearLayout) convertView.findViewById(R.id.replay_dynamic_ll);
            tHolder.releaseLayout = (LinearLayout) convertView.findViewById(R.id.release_ll);
            tHolder.includeArea = (LinearLayout) convertView.findViewById(R.id.include_area);

            tHolder.categoryText = (TextView) convertView.findViewById(R.id.task_cate_tv);
            // The holder is stored as the tag so that recycled rows skip every findViewById
            // lookup.
            convertView.setTag(tHolder);

        } else {
            tHolder = (TaskProgressHolder) convertView.getTag();
        }


        if (tHolder != null) {
            // The stored contents are URL-decoded before display.
            tHolder.contentText.setText(SysUtils.decodeUrl(taskLists.get(position).getContents()));
            // Every branch below assigns the same color, so the label color does not depend on
            // addType.
            int strColor = 0;
            // With a final state, the status icon comes from it. For addType "1" the label is a
            // fixed text; for "2" and any other value it is the creator name plus a suffix that
            // differs between the two cases. addType must be non-null here, because equals is
            // called on it.
            if (!TextUtils.isEmpty(taskLists.get(position).getFinalStat())) {

                setStatusIcon(taskLists.get(position).getFinalStat(), taskLists.get(position).getIsDelay(), tHolder);

                if (taskLists.get(position).getAddType().equals("1")) {
                    tHolder.userNameText.setText("我发起的");
                    strColor = Color.parseColor("#ff2181d2");
                } else if (taskLists.get(position).getAddType().equals("2")) {
                    tHolder.userNameText.setText(taskLists.get(position).getCreateUser() + " 指派");
                    strColor = Color.parseColor("#ff2181d2");
                } else {
                    tHolder.userNameText.setText(taskLists.get(position).getCreateUser() + " 抄送");
                    strColor = Color.parseColor("#ff2181d2");
                }


            } else {
                // An empty state never matches "0", "4" or "3" in setStatusIcon, so the icon
                // depends only on the delay flag.
                setStatusIcon("", taskLists.get(position).getIsDelay(), tHolder);
                if (taskLists.get(position).getAddType().equals("1")) {
                    tHolder.userNameText.setText("我发起的");
                    strColor = Color.parseColor("#ff2181d2");
                } else if (taskLists.get(position).getAddType().equals("2")) {
                    // Without a final state, addType "2" and all other values produce the same
                    // label.
                    tHolder.userNameText.setText(taskLists.get(position).getCreateUser() + "发起的");
                    strColor = Color.parseColor("#ff2181d2");
                } else {
                    tHolder.userNameText.setText(taskLists.get(position).getCreateUser() + "发起的");
                    strColor = Color.parseColor("#ff2181d2");
                }
            }
            tHolder.userNameText.setTextColor(strColor);
            // The creation time is reformatted with an empty suffix, so the "+" placeholder inside
            // the pattern is simply removed.
            tHolder.actionTimeText.setText(formatTime(taskLists.get(position).getCreateTime(), ""));
            // Compact mode: a fixed left icon, a single line of content, and the end time,
            // reply/dynamic counters and included area hidden.
            if (listType == 100) {
                {
                    // setCompoundDrawables uses the drawable's own bounds, so the bounds must be
                    // set first (20 dp square) or nothing is drawn.
                    Drawable img_on = context.getResources().getDrawable(
                            R.drawable.task_gray);
                    img_on.setBounds(0, 0, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
                    tHolder.contentText.setCompoundDrawables(img_on, null, null, null);
                    tHolder.contentText.setCompoundDrawablePadding(DensityUtil.dp2px(10));
                    tHolder.contentText.setMaxLines(1);
                    tHolder.endTimeText.setVisibility(View.GONE);
                    tHolder.replyDynamicLayout.setVisibility(View.GONE);
                    tHolder.includeArea.setVisibility(View.GONE);
                    tHolder.releaseLayout.setPadding(0, 0, 0, DensityUtil.dp2px(10));
                }

                // Cleared first so a recycled row does not keep an earlier category. If no id
                // matches, the text stays empty.
                tHolder.categoryText.setText("");
                for (TaskData td : taskCategoryList) {
                    if (td.getId().equals(taskLists.get(position).getCategoryId())) {
                        tHolder.categoryText.setText(td.getName());
                        break;
                    }
                }

                // Returns early, so the limit time, attachments and counters are never bound in
                // compact mode.
                return convertView;
            }


            if (TextUtils.isEmpty(taskLists.get(position).getLimitTime())) {
                tHolder.endTimeText.setText("不限时");
            } else {
                tHolder.endTimeText.setVisibility(View.VISIBLE);
                // The limit time goes through formatTime with limitWeek as the suffix, so
                // limitWeek takes the place of "+" between the date and the time.
                tHolder.endTimeText.setText(formatTime(taskLists.get(position).getLimitTime(), taskLists.get(position).getLimitWeek()) + " 截止");
            }

            // index of the current file; only the first three are shown
            int index = 0;
            // All six slots are hidden first, so a recycled row never shows the previous record's
            // attachments.
            tHolder.photoFirstImg.setVisibility(View.GONE);
            tHolder.photoSecondImg.setVisibility(View.GONE);
            tHolder.photoThirdImg.setVisibility(View.GONE);
            tHolder.fileFirstLayout.setVisibility(View.GONE);
            tHolder.fileSecondLayout.setVisibility(View.GONE);
            tHolder.fileThirdLayout.setVisibility(View.GONE);
            // index selects the slot. Files after the third still increment index but match no
            // branch and are not shown. A filetype of "1" goes to the image slot; any other type
            // shows the file name in the file layout.
            for (Files file : taskLists.get(position).getFiles()) {
                // A new square layout of itemWidth with 5 dp margins is built per file and applied
                // to whichever image slot is used.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                params.setMargins(DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5));

                if (index == 0 && file.getFiletype().equals("1")) {
                    tHolder.photoFirstImg.setVisibility(View.VISIBLE);
                    tHolder.photoFirstImg.setLayoutParams(params);

                    // The image URL is AppConstants.lastResponse followed by the file path. The
                    // memory cache is skipped, the fetched source data is kept on disk, and the
                    // failure drawable is shown if loading fails.
                    Glide.with(context).load(AppConstants.lastResponse + file.getFileurl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(tHolder.photoFirstImg);
                } else if (index == 0) {
                    tHolder.photoFirstImg.setVisibility(View.GONE);
                    tHolder.fileFirstLayout.setVisibility(View.VISIBLE);
                    // String concatenation turns a null file name into the text "null" rather than
                    // throwing.
                    tHolder.fileFirstText.setText("" + file.getFilename());
                }

                if (index == 1 && file.getFiletype().equals("1")) {
                    tHolder.photoSecondImg.setVisibility(View.VISIBLE);
                    tHolder.photoSecondImg.setLayoutParams(params);
                    Glide.with(context).load(AppConstants.lastResponse + file.getFileurl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(tHolder.photoSecondImg);

                } else if (index == 1) {
                    tHolder.photoSecondImg.setVisibility(View.GONE);
                    tHolder.fileSecondLayout.setVisibility(View.VISIBLE);
                    tHolder.fileSecondText.setText("" + file.getFilename());
                }

                if (index == 2 && file.getFiletype().equals("1")) {
                    tHolder.photoThirdImg.setVisibility(View.VISIBLE);
                    tHolder.photoThirdImg.setLayoutParams(params);
                    Glide.with(context).load(AppConstants.lastResponse + file.getFileurl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(tHolder.photoThirdImg);

                } else if (index == 2) {
                    tHolder.photoThirdImg.setVisibility(View.GONE);
                    tHolder.fileThirdLayout.setVisibility(View.VISIBLE);
                    tHolder.fileThirdText.setText("" + file.getFilename());
                }
                index++;

            }

            // The counts are concatenated with a label, so a null count would print as "null".
            tHolder.dynamicCountText.setText(taskLists.get(position).getTrendscount() + "条动态");
            tHolder.replyCountText.setText(taskLists.get(position).getReplaycount() + "条回复");


        }


        return convertView;
    }

    /*Picks the status icon from the final state and the delay flag*/
    void setStatusIcon(String stat, String isDelay, TaskProgressHolder tHolder) {

        if (stat.equals("0")) {
            Glide.with(context).load(Integer.valueOf(R.drawable.deleted_task)).into(tHolder.statusImg);
        } else if (stat.equals("4")) {
            Glide.with(context).load(Integer.valueOf(R.drawable.time_done)).into(tHolder.statusImg);
        } else if (stat.equals("3")) {
            Glide.with(context).load(Integer.valueOf(R.drawable.time_donging)).into(tHolder.statusImg);
        } else if (!TextUtils.isEmpty(isDelay) && isDelay.equals("1")) {
            Glide.with(context).load(Integer.valueOf(R.drawable.time_delay)).into(tHolder.statusImg);
        } else {
            Glide.with(context).load(Integer.valueOf(R.drawable.time_undone)).into(tHolder.statusImg);
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and rewrites it as month, day and time, with suffix
     * placed where the pattern's "+" sits. If parsing fails with a ParseException, the method
     * returns the empty string. The parser is created per call and uses the default locale.
     */
    String formatTime(String createTime, String suffix) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = null;
        String time = "";
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            calendar.setTime(sdf.parse(createTime));
            // "+" is neither a pattern letter nor quoted, so it is copied into the output
            // unchanged and swapped for the suffix on the next step.
            sdf = new SimpleDateFormat("MM月dd日 + HH:mm");
            time = sdf.format(calendar.getTime());

            time = time.replace("+", suffix);
        } catch (ParseException e) {
        }

        return time;

    }
}
