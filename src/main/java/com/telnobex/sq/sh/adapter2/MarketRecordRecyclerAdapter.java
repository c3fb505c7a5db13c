/*
 * RecyclerView adapter for market survey records, with a single view type. onBindViewHolder passes
 * each MarketList to ItemViewHolder.bind, which writes the title, a flag-based state label, a 草稿
 * override when the status is 0, and the summary and by lines built by setSummaryText. Each item
 * view gets its record as its tag and the one click listener from the constructor, so the listener
 * can get the tapped MarketList from view.getTag().
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;

import java.util.List;

public class MarketRecordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MarketList> marketList;

    private LayoutInflater inflater;

    private View.OnClickListener clickListener;

    public MarketRecordRecyclerAdapter(Context cxt, List<MarketList> list, View.OnClickListener listener) {
        this.context = cxt;
        this.marketList = list;
        this.clickListener = listener;
        // The context has to be an Activity, or this cast throws ClassCastException.
        this.inflater = ((Activity) cxt).getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        return marketList == null ? 0 : marketList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the XML root's layout params, and
        // RecyclerView attaches the view itself.
        return new ItemViewHolder(inflater.inflate(R.layout.ritem_recordlist_item, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id belongs to a slot, not to a record.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder tempholder = (ItemViewHolder) viewHolder;
        tempholder.bind(marketList.get(position),clickListener);

    }

    /**
     * It is an inner class, not a static one, so bind can call the adapter's setSummaryText.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTv;
        public TextView dscTv;
        public TextView byTv;
        public TextView stateTv;

        public ItemViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.document_title_tv);
            dscTv = (TextView) view.findViewById(R.id.document_dsc_tv);
            byTv = (TextView) view.findViewById(R.id.document_by_tv);
            stateTv = (TextView) view.findViewById(R.id.document_state_tv);
        }

        public void bind(MarketList market, View.OnClickListener clickListener) {

            titleTv.setText(market.getTitle());
            // The tag and listener are set again on every bind, so a recycled view passes the
            // record now shown to the listener.
            itemView.setTag(market);
            itemView.setOnClickListener(clickListener);
            dscTv.setVisibility(View.VISIBLE);
            // Flag 2 shows only the goods count and hides the by line, flag 1 shows progress and
            // the by line, and any other flag is treated as finished.
            if (market.getFlag() == 2) {
                stateTv.setText("未开始");
                stateTv.setTextColor(Color.parseColor("#6ABC4C"));
                // 数量显示
                setSummaryText(dscTv,byTv,market,false,false);
                // 录入人显示
                byTv.setVisibility(View.GONE);
            } else if (market.getFlag() == 1) {
                stateTv.setText("进行中");
                stateTv.setTextColor(Color.parseColor("#F33513"));
                setSummaryText(dscTv,byTv,market,true,true);
                byTv.setVisibility(View.VISIBLE);
            } else {
                stateTv.setText("已完成");
                stateTv.setTextColor(Color.parseColor("#999999"));
                setSummaryText(dscTv,byTv,market,true,true);
                byTv.setVisibility(View.VISIBLE);
            }

            // The draft override runs after the flag branch and replaces only the label. The else
            // branch restores the white background and 14sp size for recycled views.
            if(market.getStatus() == 0){
                stateTv.setBackgroundResource(R.drawable.corners_all_gray);
                stateTv.setText("草稿");
                stateTv.setTextColor(Color.parseColor("#666666"));
                stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }else {
                stateTv.setBackgroundResource(R.color.white);
                stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

        }
    }

    /**
     * When isStarted is true, the store progress is added only if the total store count is not 0,
     * and the record count only if it is not 0; the goods count always ends the summary. For
     * example, 2 done of 4 stores, 7 records and 15 goods gives "已完成门店2/4  (7记录)  共有15个商品". When
     * isShowBy is false, byTv is set to "".
     */
    void setSummaryText(TextView dscTv,TextView byTv,MarketList market,boolean isStarted,boolean isShowBy){
        StringBuffer buffer = new StringBuffer();
        if(isStarted){
            if(market.getStoreTotalNum()!=0){
                buffer.append("已完成门店" + market.getStoreComNum());
                buffer.append("/");
                buffer.append(market.getStoreTotalNum() + "  ");
            }
            if(market.getRecordNum()!=0){
                buffer.append("(" + market.getRecordNum() + "记录)  ");
            }
            buffer.append( "共有" + market.getGoodsNum() + "个商品");
        }else{
            buffer.append( "共有" + market.getGoodsNum() + "个商品");
        }
        dscTv.setText(buffer.toString());

        if(isShowBy){
            buffer.delete(0,buffer.length());
            buffer.append(market.getStoreName()+"  ").append(market.getUserName()+"  ").append(market.getSurveyDate());
            byTv.setText(buffer.toString());
        }else{
            byTv.setText("");
        }
    }

}
