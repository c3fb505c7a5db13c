/*
 * Renders the reply feed of a task. Each row is either a type "1" entry shown as a single line, or
 * a user reply with a body and, for the current user's own replies, a delete button. A first
 * attachment of type "1" or "2" then hides the text in favour of an image thumbnail or a file
 * link. Every clickable part sends its clicks to the single clickListener, each with its own tags.
 * The delete button carries the serial id and position, the image carries its file URL, and the
 * file link carries the whole TaskList.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TaskReplyAdapter extends BaseAdapter {


    private List<TaskList> taskList;

    private LayoutInflater inflater;

    private Context context;

    private View.OnClickListener clickListener;

    /**
     * The context is cast to Activity to reach its inflater, so any other kind of context throws
     * ClassCastException.
     */
    public TaskReplyAdapter(Context context, List<TaskList> taskList, View.OnClickListener clickListener) {
        this.context = context;
        this.taskList = taskList;
        this.clickListener = clickListener;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (taskList == null) {
            return 0;
        }
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TaskProgressHolder holder = null;

        final TaskList task = taskList.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskreplay_item, null);

            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder = new TaskProgressHolder();



            holder.replayUserTv = convertView.findViewById(R.id.replay_user_tv);

            holder.bottomLine = convertView.findViewById(R.id.bottom_line);

            holder.replayTimeTv = convertView.findViewById(R.id.replay_time_tv);

            holder.deleteReplayImg = convertView.findViewById(R.id.delete_replay_img);

            holder.replayContentText = convertView.findViewById(R.id.replay_content_text);

            holder.replayContentRl = convertView.findViewById(R.id.replay_content_rl);

            holder.taskImgLl = convertView.findViewById(R.id.task_img_ll);

            holder.repayFstImg = convertView.findViewById(R.id.repay_fst_img);

            holder.replyTypeImg = convertView.findViewById(R.id.replay_type_img);

            holder.fileFstLl = convertView.findViewById(R.id.file_fst_ll);

            holder.fileFstTv = convertView.findViewById(R.id.file_fst_tv);


            convertView.setTag(holder);


        } else {
            holder = (TaskProgressHolder) convertView.getTag();
        }

        if (holder != null) {


            // Only the last row hides its divider. The comparison uses the full list size, since
            // this adapter shows every item.
            if (position == taskList.size() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }


            // This visibility is only a first pass. The type branch and the attachment branch
            // below may override it, so their order decides what is finally shown.
            if (TextUtils.isEmpty(task.getRepcontent())) {
                holder.replayContentText.setVisibility(View.GONE);
            } else {
                holder.replayContentText.setVisibility(View.VISIBLE);
                holder.replayContentText.setText(com.telnobex.sq.common.SysUtils.decodeUrl(task.getRepcontent()));
            }

            // Type "1" entries merge the user name and raw content into the user line. They have
            // no separate body and never a delete button.
            if (task.getReptype().equals("1")) {

                holder.replayContentText.setVisibility(View.GONE);

                holder.deleteReplayImg.setVisibility(View.GONE);
                holder.replayUserTv.setText(task.getUserName() + task.getRepcontent());

                Glide.with(context).load(R.drawable.dynamic_blue).into(holder.replyTypeImg);

            } else {

                // Only the author of a reply may delete it
                if (task.getCrtUserId().equals(AppConstants.mobile)) {

                    // AppConstants.mobile is compared with the creator id. The comparison is
                    // called on the creator id, so a null creator id throws.
                    holder.replayContentText.setVisibility(View.VISIBLE);
                    holder.replayUserTv.setText(task.getUserName());

                    holder.deleteReplayImg.setVisibility(View.VISIBLE);
                    // The button gives the listener the reply's serial id in the plain tag and the
                    // row position under R.id.decode.
                    holder.deleteReplayImg.setTag(task.getSerialId());
                    holder.deleteReplayImg.setTag(R.id.decode, position);
                    holder.deleteReplayImg.setOnClickListener(clickListener);


                    Glide.with(context).load(R.drawable.news_blue).into(holder.replyTypeImg);
                } else {

                    holder.replayContentText.setVisibility(View.VISIBLE);

                    // The delete button is hidden explicitly because a recycled row may still show
                    // it from a reply owned by the current user.
                    holder.deleteReplayImg.setVisibility(View.GONE);

                    holder.replayUserTv.setText(task.getUserName());

                    Glide.with(context).load(R.drawable.news_blue).into(holder.replyTypeImg);

                }
            }


            holder.replayTimeTv.setText(formatTime(task.getCrtTime()));



            // Both attachment containers are hidden first so a recycled row drops the previous
            // attachment. File type "1" then shows an image, "2" shows a file link, and any other
            // value shows neither.
            holder.fileFstLl.setVisibility(View.GONE);
            holder.taskImgLl.setVisibility(View.GONE);

            if (task.getFiletype1().equals("1")) {
                holder.replayContentText.setVisibility(View.GONE);
                holder.taskImgLl.setVisibility(View.VISIBLE);

                // The image address is AppConstants.lastResponse followed by the stored path, and
                // a failed load shows img_loading_failed. The tag keeps only the stored path.
                Glide.with(context).load(AppConstants.lastResponse + task.getFileurl1()).error(R.drawable.img_loading_failed).into(holder.repayFstImg);

                holder.repayFstImg.setOnClickListener(clickListener);

                holder.repayFstImg.setTag(R.id.decode, task.getFileurl1());
            } else if (task.getFiletype1().equals("2")) {
                holder.replayContentText.setVisibility(View.GONE);

                holder.fileFstLl.setVisibility(View.VISIBLE);

                holder.fileFstLl.setOnClickListener(clickListener);

                // The file link is tagged with the whole TaskList, so the listener has both the
                // file name and its URL.
                holder.fileFstLl.setTag(task);

                holder.fileFstTv.setText(task.getFilename1());
            }


        }


        return convertView;
    }

    /**
     * Always reformats to the month-day pattern without year or seconds. A parse failure returns
     * "".
     */
    String formatTime(String time) {

        String date = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(format.parse(time));

            format = new SimpleDateFormat("MM月dd日 HH:mm");

            date = format.format(calendar.getTime());

        } catch (ParseException e) {
        }


        return date;
    }


}
