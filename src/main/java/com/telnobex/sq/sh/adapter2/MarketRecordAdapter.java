/*
 * Lists market survey records with a title, a state label, a summary line and a "by" line. The
 * state label comes from getFlag(): 2 gives 未开始, 1 gives 进行中, and any other value gives 已完成. The
 * type given to the constructor adds handling on top of that. With 3, a status of 0 replaces the
 * state with a 草稿 label styled in gray; with 2, the summary and by lines are rewritten around the
 * place name; any other value keeps only the flag handling. setSummaryText builds the two lines
 * from counts, and titlesTv is shown only for records whose getType() is 2.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.EventRecordHolder;

import java.util.List;

public class MarketRecordAdapter extends BaseAdapter {
    private Context context;
    private List<MarketList> marketList;

    private LayoutInflater inflater;

    /**
     * Only 3 and 2 are tested; every other value takes the final branch.
     */
    private int type;

    public MarketRecordAdapter(Context cxt, List<MarketList> list,int type) {
        this.context = cxt;
        this.marketList = list;
        this.type = type;
        this.inflater = ((Activity) cxt).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return marketList == null ? 0 : marketList.size();
    }

    @Override
    public Object getItem(int pos) {
        return marketList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        MarketList market = marketList.get(pos);
        EventRecordHolder eventHolder = null;
        if (v == null) {
            v = inflater.inflate(R.layout.item_record_item,
                    null);
            eventHolder = new EventRecordHolder();
            eventHolder.titleTv = (TextView) v.findViewById(R.id.document_title_tv);
            eventHolder.titlesTv = (TextView) v.findViewById(R.id.document_titles_tv);
            eventHolder.dscTv = (TextView) v.findViewById(R.id.document_dsc_tv);
            eventHolder.byTv = (TextView) v.findViewById(R.id.document_by_tv);
            eventHolder.documentStateTv = (TextView) v.findViewById(R.id.document_state_tv);
            v.setTag(eventHolder);
        } else {
            eventHolder = (EventRecordHolder) v.getTag();
        }

        if (eventHolder != null) {
            eventHolder.titleTv.setText(market.getTitle());

            eventHolder.dscTv.setVisibility(View.VISIBLE);

            if(type==3){
                // A record that has not started shows only the goods count, gets its by line
                // cleared to "", and has that line hidden.
                if (market.getFlag() == 2) {
                    eventHolder.documentStateTv.setText("未开始");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#6ABC4C"));
                    // 数量显示
                    setSummaryText(eventHolder,market,false,false);
                    // 录入人显示
                    eventHolder.byTv.setVisibility(View.GONE);
                } else if (market.getFlag() == 1) {
                    eventHolder.documentStateTv.setText("进行中");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#F33513"));
                    setSummaryText(eventHolder,market,true,true);
                    eventHolder.byTv.setVisibility(View.VISIBLE);
                } else {
                    eventHolder.documentStateTv.setText("已完成");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#999999"));
                    setSummaryText(eventHolder,market,true,true);
                    eventHolder.byTv.setVisibility(View.VISIBLE);
                }

                // This runs after the flag branch, so a status of 0 replaces the flag's label text
                // and color but keeps its summary and by lines. The else branch resets the
                // background and the 14sp size, because a recycled row may still carry draft
                // styling.
                if(market.getStatus() == 0){
                    eventHolder.documentStateTv.setBackgroundResource(R.drawable.corners_all_gray);
                    eventHolder.documentStateTv.setText("草稿");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#666666"));
                    eventHolder.documentStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }else {
                    eventHolder.documentStateTv.setBackgroundResource(R.color.white);
                    eventHolder.documentStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }else if(type==2){

                if (market.getFlag() == 2) {
                    eventHolder.documentStateTv.setText("未开始");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#6ABC4C"));
                    // 数量显示
                    setSummaryText(eventHolder,market,false,false);
                    // 录入人显示
                    eventHolder.byTv.setVisibility(View.GONE);
                } else if (market.getFlag() == 1) {
                    eventHolder.documentStateTv.setText("进行中");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#F33513"));
                    setSummaryText(eventHolder,market,true,true);
                    eventHolder.byTv.setVisibility(View.VISIBLE);
                } else {
                    eventHolder.documentStateTv.setText("已完成");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#999999"));
                    setSummaryText(eventHolder,market,true,true);
                    eventHolder.byTv.setVisibility(View.VISIBLE);
                }
                // This overwrites what setSummaryText wrote. For place name P and 12 goods, the
                // summary becomes "P  共有12个商品". For flag 2 the by line still gets text, but it
                // stays GONE.
                StringBuffer buffer = new StringBuffer();
                buffer.append(market.getPlaceName());
                buffer.append("  共有"+market.getGoodsNum()+"个商品");
                eventHolder.dscTv.setText(buffer.toString());
                // The buffer is emptied and reused for the by line, which joins the store name,
                // user name and survey date with two spaces between each.
                buffer.delete(0,buffer.length());
                buffer.append(market.getStoreName()+"  ").append(market.getUserName()+"  ").append(market.getSurveyDate());
                eventHolder.byTv.setText(buffer.toString());
            }else {
                if (market.getFlag() == 2) {
                    eventHolder.documentStateTv.setText("未开始");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#6ABC4C"));
                    // 数量显示
                    setSummaryText(eventHolder,market,false,false);
                    // 录入人显示
                    eventHolder.byTv.setVisibility(View.GONE);
                } else if (market.getFlag() == 1) {
                    eventHolder.documentStateTv.setText("进行中");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#F33513"));
                    setSummaryText(eventHolder,market,true,true);
                    eventHolder.byTv.setVisibility(View.VISIBLE);
                } else {
                    eventHolder.documentStateTv.setText("已完成");
                    eventHolder.documentStateTv.setTextColor(Color.parseColor("#999999"));
                    setSummaryText(eventHolder,market,true,true);
                    eventHolder.byTv.setVisibility(View.VISIBLE);
                }
            }

            // Both branches set the visibility, so a recycled row never keeps the previous
            // record's titlesTv state.
            if(market.getType()==2){
                eventHolder.titlesTv.setVisibility(View.VISIBLE);
            }else{
                eventHolder.titlesTv.setVisibility(View.GONE);
            }


        }
        return v;
    }

    /**
     * When isStarted is true, the store progress is added only if getStoreTotalNum() is not 0, and
     * the record count only if getRecordNum() is not 0; the goods count ends the line in both
     * branches. For example, 3 done of 5 stores, 0 records and 20 goods gives "已完成门店3/5  共有20个商品".
     * When isShowBy is false, byTv is set to "" instead.
     */
    void setSummaryText(EventRecordHolder holder,MarketList market,boolean isStarted,boolean isShowBy){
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
        holder.dscTv.setText(buffer.toString());

        if(isShowBy){
            buffer.delete(0,buffer.length());
            buffer.append(market.getStoreName()+"  ").append(market.getUserName()+"  ").append(market.getSurveyDate());
            holder.byTv.setText(buffer.toString());
        }else{
            holder.byTv.setText("");
        }
    }

}
