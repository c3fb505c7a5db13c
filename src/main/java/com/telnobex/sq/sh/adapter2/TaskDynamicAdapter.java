/*
 * Builds rows for a task feed, where each row shows the task's decoded contents, a creator line
 * that depends on the add type, a month-day time, a state icon and a nested list of dynamics. The
 * nested list is filled by a new DynamicsAdapter on every bind, so it shows at most five entries.
 * Clicks are handed to two listeners supplied by the caller: itemClickListener for the row and
 * dynamicItemClickListener for nested items. Both the row and the nested list are tagged under
 * R.id.decode with the outer position, so one shared listener can tell which task was hit. Row
 * views are recycled through a TaskProgressHolder kept as the row's tag.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TaskDynamicAdapter extends BaseAdapter {


    private List<TaskList> taskList;

    private LayoutInflater inflater;

    private Context context;

    private View.OnClickListener itemClickListener;

    private AdapterView.OnItemClickListener dynamicItemClickListener;

    private boolean[] flags;




    /**
     * The inflater is obtained only when the context is non-null, so a null context leaves it
     * unset. The context is cast to Activity, so any other kind of context throws
     * ClassCastException.
     */
    public TaskDynamicAdapter(Context context, List<TaskList> taskList, View.OnClickListener itemClickListener, AdapterView.OnItemClickListener dynamicItemClickListener) {
        this.context = context;
        this.taskList = taskList;
        this.itemClickListener = itemClickListener;
        this.dynamicItemClickListener = dynamicItemClickListener;
        flags = new boolean[]{false,false,true,true};
        if(context!=null) {
            inflater = ((Activity) context).getLayoutInflater();
        }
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

    private DynamicsAdapter dynamicsAdapter;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TaskProgressHolder holder = null;

        final TaskList task = taskList.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskdynamic_item, null);

            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder = new TaskProgressHolder();


            holder.taskUserName = convertView.findViewById(R.id.task_user_name);


            holder.taskDynLv = convertView.findViewById(R.id.task_dyn_lv);

            holder.taskContentTv = convertView.findViewById(R.id.task_content_tv);

            holder.dynamicTimeTv = convertView.findViewById(R.id.dynamic_time_tv);
            holder.taskStateImg = convertView.findViewById(R.id.task_state_img);


            convertView.setTag(holder);


        } else {
            holder = (TaskProgressHolder) convertView.getTag();
        }

        if (holder != null) {


            // Any exception while recoloring is swallowed, for example a background that is not a
            // GradientDrawable. In that case the row keeps its current background and the bind
            // continues.
            try {
                ((GradientDrawable) holder.contentBg.getBackground()).setColor(Color.parseColor("#fff5f5f5"));
            } catch (Exception e) {

            }


            holder.taskContentTv.setText(com.telnobex.sq.common.SysUtils.decodeUrl(task.getContents()));

            // Add type "1" shows a fixed label. Type "2" appends " 指派" to the creator's name, and
            // every other value appends " 抄送". A null add type throws.
            if (task.getAddType().equals("1")) {
                holder.taskUserName.setText("我发起的");
            } else if (task.getAddType().equals("2")) {
                holder.taskUserName.setText(taskList.get(position).getCreateUser() + " 指派");
            } else {
                holder.taskUserName.setText(taskList.get(position).getCreateUser() + " 抄送");
            }


            holder.dynamicTimeTv.setText(formatTime(task.getCreateTime()));



            // State codes "0" to "4" each load one drawable. Any other value loads nothing, so a
            // recycled row keeps the icon of the task it showed before.
            if (task.getStat().equals("1")) {
                Glide.with(context).load(R.drawable.task_green).into(holder.taskStateImg);
            } else if (task.getStat().equals("2")) {
                Glide.with(context).load(R.drawable.task_blue).into(holder.taskStateImg);
            } else if (task.getStat().equals("3")) {
                Glide.with(context).load(R.drawable.task_purple).into(holder.taskStateImg);
            }  else if (task.getStat().equals("4")) {
                Glide.with(context).load(R.drawable.task_orange).into(holder.taskStateImg);
            } else if (task.getStat().equals("0")) {
                Glide.with(context).load(R.drawable.task_deleted).into(holder.taskStateImg);
            }


            // Because the adapter is rebuilt for each bind, a recycled row's nested list always
            // reflects the current task. The position tag lets dynamicItemClickListener map a
            // nested click back to its outer row.
            dynamicsAdapter = new DynamicsAdapter(context, task.getDynamics());
            holder.taskDynLv.setAdapter(dynamicsAdapter);
            holder.taskDynLv.setTag(R.id.decode,position);
            holder.taskDynLv.setOnItemClickListener(dynamicItemClickListener);


            // The same R.id.decode key holds the position on both the row and the nested list, so
            // a listener can read it the same way from either view.
            convertView.setTag(R.id.decode, position);
            convertView.setOnClickListener(itemClickListener);
        }


        return convertView;
    }


    /**
     * Always uses the month-day pattern with 月 and 日 markers, whether or not the time is today.
     * Year and seconds are dropped, and unparsable input yields the empty string.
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
