/*
 * Supplies list rows for a task's dynamics entries, capped at the first five, each showing the
 * creator followed by the content and a creation time. getView inflates item_task_dyn only when no
 * recycled row is passed in, caches the two text views in a TaskProgressHolder stored as the row's
 * tag, and rebinds both texts on every call. formatTime rewrites the yyyy-MM-dd HH:mm:ss input
 * into a shorter form, dropping the date for entries from today.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.task.Dynamics;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DynamicsAdapter extends BaseAdapter {

    private List<Dynamics> dynamicsList;

    private LayoutInflater inflater;

    private Context context;

    public DynamicsAdapter(Context mContext, List<Dynamics> dynamicsList) {
        this.context = mContext;
        this.dynamicsList = dynamicsList;
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows. The cap means getView is never asked for a position past
        // index 4, even when more entries exist.
        if (dynamicsList == null) {
            return 0;
        } else if (dynamicsList.size() > 5) {
            // Show at most five dynamics
            return 5;
        }
        return dynamicsList.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamicsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        TaskProgressHolder holder = null;

        Dynamics dynamics = dynamicsList.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_task_dyn, null);

            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder = new TaskProgressHolder();
            holder.dynNameTv = convertView.findViewById(R.id.dyn_name_tv);

            holder.dynTimeTv = convertView.findViewById(R.id.dyn_time_tv);


            convertView.setTag(holder);


        } else {
            holder = (TaskProgressHolder) convertView.getTag();
        }

        if (holder != null) {

            // Reply type "2" puts a full-width colon between creator and content, and any other
            // type joins them directly. A null reply type throws here because equals is called on
            // it.
            if(dynamics.getReptype().equals("2")){
                holder.dynNameTv.setText(dynamics.getCreateUser() + "：" + dynamics.getRepContent());
            }else{
                holder.dynNameTv.setText(dynamics.getCreateUser() + dynamics.getRepContent());
            }


            holder.dynTimeTv.setText(formatTime(dynamics.getCreateTime()));
        }

        return convertView;
    }


    /**
     * Parses with the seconds pattern and then reformats. For example, 09:05:30 on today's date
     * becomes "09:05", while an earlier day keeps its full date and drops the seconds. If the
     * input does not parse, the empty string is returned and the row shows no time.
     */
    String formatTime(String time) {
        String date = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(format.parse(time));


            if (com.telnobex.sq.common.SysUtils.isToday(calendar.getTimeInMillis())) {

                format = new SimpleDateFormat("HH:mm");

            } else {
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
            date = format.format(calendar.getTime());

        } catch (ParseException e) {
        }


        return date;
    }


}
