/*
 * Shows message entries with a type icon, an unread marker, the sender's name joined to the
 * message text, and a relative time produced by SysUtils.formatTime. Message text that looks
 * URL-encoded is decoded before it is displayed. The creation time string is rewritten in place on
 * the model before it is parsed.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.selectmessage.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

public class NewsMessageAdapter extends BaseAdapter {

    private Context context;
    private List<Data> dataList;

    public NewsMessageAdapter(Context context, List<Data> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        if(dataList==null){
            return 0;
        }
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        com.telnobex.sq.sh.view.HotTalkViewHolder holder;
        Data messageInfo = dataList.get(position);
        if(convertView==null){
            // Inflation uses LayoutInflater.from, so unlike in the neighbouring adapters, any
            // Context works here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newsitem,null);
            holder =  new com.telnobex.sq.sh.view.HotTalkViewHolder();
            holder.msgTypeView = (ImageView)convertView.findViewById(R.id.msg_type);
            holder.timeView = (TextView)convertView.findViewById(R.id.discuss_crttime_txtv);
            holder.contentView = (TextView)convertView.findViewById(R.id.hot_discuss_content);
            holder.stateView = (TextView)convertView.findViewById(R.id.news_state);
            convertView.setTag(holder);
        }else {
            holder = (com.telnobex.sq.sh.view.HotTalkViewHolder)convertView.getTag();
        }
        // A recycled view that has no holder tag is returned as it is, without being bound.
        if(holder==null){
            return convertView;
        }

            //设置状态
           if(messageInfo.getIsRead() == 1){
               holder.stateView.setVisibility(View.GONE);
           }else{
               holder.stateView.setVisibility(View.VISIBLE);
           }

           //设置消息类型图标
            if (messageInfo.getMsgType() == 1){
                holder.msgTypeView.setImageResource(R.drawable.yellow_attention);
            }else if (messageInfo.getMsgType() == 2){
                holder.msgTypeView.setImageResource(R.drawable.blue_remind);
            }else {
                // Any type other than 1 or 2, including 0, falls back to the reply icon.
                holder.msgTypeView.setImageResource(R.drawable.orange_reply);
            }
            String msgContent=messageInfo.getMsgContent();

            // content with several '%' is taken as URL-encoded
            if(msgContent!=null&&msgContent.contains("%")){
                try {
                    String[] parts=msgContent.split("%");
                    // split drops trailing empty strings. So "a%20b%20c" gives three parts and is
                    // decoded to "a b c", while "50%off" gives two parts and is shown unchanged. A
                    // malformed escape makes decode throw; the exception is caught, msgContent
                    // keeps the raw text, and that raw text is displayed.
                    if(parts.length >2){
                        msgContent = URLDecoder.decode(msgContent, "utf-8");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        //设置内容
        holder.contentView.setText(messageInfo.getRelaUserName()+"："+msgContent);
        //设置时间
        messageInfo.setCrtTime(messageInfo.getCrtTime().replace("-","/"));
        // The dashes were replaced on the model just above so that Date(String) can parse a value
        // such as yyyy-MM-dd HH:mm:ss in the form yyyy/MM/dd HH:mm:ss. Because the model itself is
        // changed, later binds of the same entry find no dashes and the replace has no effect.
        long t = new Date(messageInfo.getCrtTime()).getTime();
        holder.timeView.setText(SysUtils.formatTime(t));
        return convertView;
    }
}
