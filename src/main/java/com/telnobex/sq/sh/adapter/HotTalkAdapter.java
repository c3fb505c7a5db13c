/*
 * Shows at most three hot-topic posts, each with an author avatar, decoded content, time, heat
 * count, topic title and KPI details. Child views are cached in a HotTalkViewHolder kept in each
 * row's tag. Taps on the title and the KPI area go to one shared listener, which reads the item or
 * KPI id from the view's tag.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.selecthottalk.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.HotTalkViewHolder;

import java.util.List;

public class HotTalkAdapter extends BaseAdapter {

    private List<Data> dataList;

    private LayoutInflater  inflater;

    private Context context;

    /**
     * Shown as the title of every row, and compared against a fixed topic name to choose the KPI
     * link.
     */
    private String topicName;

    private View.OnClickListener clickListener;

    public HotTalkAdapter(List<Data> dataList, Context context,View.OnClickListener clickListener,String topicName){

        this.dataList=dataList;

        this.context=context;

        this.topicName=topicName;

        this.clickListener=clickListener;
        // The cast requires the context to be an Activity.
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Caps the row count at three: 5 items give 3, 2 items give 2, and a null list gives 0.
        if(dataList!=null && dataList.size()<4){
            return dataList.size();
        }else if(dataList!=null && dataList.size()>3){
            return 3;
        }else {
            return 0;
        }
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        HotTalkViewHolder holder = null;
        // The item is read before the holder, so position must be within dataList even for
        // recycled rows.
        final Data item = dataList.get(i);
        if (view == null) {

            view = inflater.inflate(R.layout.item_hottalk,null);
            holder = new HotTalkViewHolder();
            holder.nameAvatarText = view.findViewById(R.id.crtuser_name_show);
            holder.avatarImage = view.findViewById(R.id.crt_show);

            holder.userNameText = view.findViewById(R.id.crtuserid_txtv);
            holder.titleText = view.findViewById(R.id.title_name_show);

            holder.contentText = (TextView) view.findViewById(R.id.discuss_content);
            holder.kpiDescText=view.findViewById(R.id.discuss_kpidsc_tv);
            holder.kpiNameText=view.findViewById(R.id.discuss_kpi_tv);
            holder.kpiValueText=view.findViewById(R.id.discuss_kpival_tv);
            holder.kpiArea=view.findViewById(R.id.discuss_kpi_area);
            holder.detailText=view.findViewById(R.id.discuss_dsc_tv);
            holder.timeText=view.findViewById(R.id.discuss_timetx);//时间
            holder.hotText=view.findViewById(R.id.discuss_reply);

            view.setTag(holder);
        } else {

            holder = (HotTalkViewHolder) view.getTag();
        }

        if (holder!=null){

            holder.userNameText.setText(item.getRealName());

            // With a head-image path the avatar is loaded from the server base plus that path;
            // otherwise the last two characters of the real name serve as a text avatar.
            if(!TextUtils.isEmpty(item.getUserHead())){
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.nameAvatarText.setVisibility(View.GONE);
                Glide.with(context).load(AppConstants.lastResponse + item.getUserHead()).placeholder(R.drawable.head_img).into(holder.avatarImage);
            }else {
                holder.nameAvatarText.setVisibility(View.VISIBLE);
                if (item.getRealName().length()>=2){
                    holder.nameAvatarText.setText(item.getRealName().substring(item.getRealName().length()-2));
                }else {
                    holder.nameAvatarText.setText(item.getRealName());
                }
                holder.avatarImage.setVisibility(View.GONE);
            }

            holder.contentText.setText(SysUtils.decodeUrl(item.getTopicalcontent()));

            holder.timeText.setText(item.getCrtTime());

            // Concatenating with "" passes the heat value to setText as text.
            holder.hotText.setText(item.getHot()+"");

            holder.titleText.setText("#"+topicName+"#");
            // The title carries the whole item, so the listener can tell which post's topic was
            // tapped.
            holder.titleText.setTag(item);
            holder.titleText.setOnClickListener(clickListener);

            if(TextUtils.isEmpty(item.getKpiValue())){
                holder.kpiValueText.setVisibility(View.GONE);
            }else {
                holder.kpiValueText.setVisibility(View.VISIBLE);
                holder.kpiValueText.setText(item.getKpiValue());
            }

            // A redirect URL tags the KPI area with the item and enables the click. Failing that,
            // the fixed topic-name literal tags it with the KPI id, plus the KPI name under tag1.
            // Otherwise the click is turned off. Unlike DiscussAdapter, there is no mode check
            // here, and the fallback compares the adapter-wide topicName.
            if (!TextUtils.isEmpty(item.getRedirectUrl())) {
                holder.kpiArea.setTag(item);
                holder.detailText.setVisibility(View.VISIBLE);
                holder.kpiArea.setOnClickListener(clickListener);
            }else if(topicName.equals("数据学院")){
                holder.detailText.setVisibility(View.VISIBLE);
                holder.kpiArea.setTag(item.getKpiid());
                holder.kpiArea.setTag(R.id.tag1,item.getKpiname());
                holder.kpiArea.setOnClickListener(clickListener);
            }else {
                holder.kpiArea.setTag(item);
                holder.detailText.setVisibility(View.GONE);
                holder.kpiArea.setOnClickListener(null);
            }

            if(TextUtils.isEmpty(item.getKpiname())){
                holder.kpiNameText.setVisibility(View.GONE);
            }else {
                holder.kpiNameText.setVisibility(View.VISIBLE);
                holder.kpiNameText.setText(item.getKpiname());
            }

            // The KPI name is stripped from the dash-free title and the date is appended; with all
            // parts empty only a space remains, which the trim check below hides.
            String tmp="";
            if (!TextUtils.isEmpty(item.getKpiname())){
                String titldatestr= nullToEmpty(item.getTitlName()).replace("-"," ");
                tmp=titldatestr.replace(item.getKpiname(),"")+" "+nullToEmpty(item.getDatechar());
            }else {
                tmp=nullToEmpty(item.getTitlName()).replace("-"," ")+" "+nullToEmpty(item.getDatechar());
            }

            if (TextUtils.isEmpty(tmp.trim())){
                holder.kpiDescText.setVisibility(View.GONE);
            }else {
                holder.kpiDescText.setVisibility(View.VISIBLE);
                holder.kpiDescText.setText(tmp);
            }

        }

        return view;
    }

    /**
     * Returns "" for null or empty input, and the input itself otherwise.
     */
    String nullToEmpty(String msg){
        if (TextUtils.isEmpty(msg)){
            return "";
        }else {
            return msg;
        }
    }
}
