/*
 * Fills list rows from CheckingData records that come in two shapes, told apart by whether
 * titlename is null. Records with a title show their own title, times and content, and mark the
 * background selected unless datatype is 1. Records without one are shown as a user's weekly
 * review, with a title built from the user name, the focus text, and a date span parsed from two
 * yyyyMMdd strings. Recycled rows reuse a DebriefHolder kept in the view's tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.DebriefHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DebriefAdapter extends BaseAdapter {

    private List<CheckingData> records;
    private Context context;
    private LayoutInflater inflater;

    public DebriefAdapter(Context context, List<CheckingData> records) {
        this.context = context;
        this.records = records;
        // The context must be an Activity; the cast throws otherwise.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (records == null) {
            return 0;
        } else {
            return records.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DebriefHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_check_debrief, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new DebriefHolder();
            holder.weekTimeTv = convertView.findViewById(R.id.week_time_tv);
            holder.titleTv = convertView.findViewById(R.id.title_tv);
            holder.attentionDsc = convertView.findViewById(R.id.attention_dsc);
            holder.contentTime = convertView.findViewById(R.id.content_time);
            holder.creatTime = convertView.findViewById(R.id.creat_time);
            holder.debriefBgLl = convertView.findViewById(R.id.debrief_bg_ll);
            convertView.setTag(holder);
        } else {
            holder = (DebriefHolder) convertView.getTag();
        }
        if (holder != null) {
            if(records.get(position).getTitlename()!=null){
                holder.titleTv.setText(nullToEmpty(records.get(position).getTitlename()));
                holder.creatTime.setText(records.get(position).getStime());
                holder.weekTimeTv.setText(records.get(position).getTitlename_1());
                holder.contentTime.setText(records.get(position).getSdate());
                holder.attentionDsc.setText(records.get(position).getContent());
                // Only datatype 1 clears the selected state and every other value sets it. Setting
                // it on every bind keeps a recycled row from carrying the old state over.
                if(records.get(position).getDatatype()==1){
                    holder.debriefBgLl.setSelected(false);
                }else{
                    holder.debriefBgLl.setSelected(true);
                }
            }else{
                 holder.attentionDsc.setText(records.get(position).getFocus());
                // This shape always clears selection, so a recycled row from the titled shape
                // loses its selected background.
                holder.debriefBgLl.setSelected(false);
                // A null or empty userName leaves just the fixed suffix as the title.
                holder.titleTv.setText(nullToEmpty(records.get(position).getUserName())+"的复盘周报");
                holder.creatTime.setText(records.get(position).getGmtModify());
                holder.weekTimeTv.setText(records.get(position).getSweekCn());
                // A null or unparseable startDate8 or endDate8 throws inside this try and lands in
                // the catch below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                Date startTime = null;
                Date endTime=null;
                try {
                    startTime=sdf.parse(records.get(position).getStartDate8());
                    endTime=sdf.parse(records.get(position).getEndDate8());
                    Calendar cal=Calendar.getInstance();
                    cal.setTime(startTime);
                    // Calendar months are zero-based, hence the +1. A start of yyyy0503 and an end
                    // of yyyy0509 give "<year>年5月3-9日". Only the end's day is used, so its month
                    // and year never appear.
                    String startContent=cal.get(Calendar.YEAR)+"年"+(cal.get(Calendar.MONTH)+1)+"月"+cal.get(Calendar.DAY_OF_MONTH);
                    cal.setTime(endTime);
                    String endContent="-"+cal.get(Calendar.DAY_OF_MONTH)+"日";
                    holder.contentTime.setText(startContent+endContent);
                } catch (Exception e) {
                    // A missing or malformed date is printed and contentTime is cleared.
                    holder.contentTime.setText("");
                    e.printStackTrace();
                }
            }

        }
        return convertView;
    }

    /**
     * Returns "" for null as well as for an empty string; any other value passes through
     * unchanged.
     */
    String nullToEmpty(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        return str;
    }
}
