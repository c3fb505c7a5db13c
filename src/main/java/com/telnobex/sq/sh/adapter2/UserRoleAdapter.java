/*
 * Lists users with their role name and creation time, taken from one of two lists, PointerList or
 * NotPointerList, with the constructor used deciding which. The shop_img view's selected state
 * marks a row. Every PointerList row is selected, while a NotPointerList row is selected only when
 * its isPointer value equals "1".
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.NotPointerList;
import com.telnobex.sq.bean.respone.assistant_market.PointerList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.EventRecordHolder;

import java.util.List;

public class UserRoleAdapter extends BaseAdapter {
    /**
     * Each constructor sets only one of these lists and leaves the other null. getCount, getItem
     * and getView check pointerList first to choose between them.
     */
    private List<PointerList> pointerList;
    private List<NotPointerList> notPointerList;

    private LayoutInflater inflater;

    public UserRoleAdapter(Context cxt, List<NotPointerList> list) {
        this.notPointerList = list;
        this.inflater = ((Activity) cxt).getLayoutInflater();
    }
    /**
     * The list comes first here because both list types erase to List, and overloads with the same
     * parameter order would clash.
     */
    public UserRoleAdapter(List<PointerList> list,Context cxt) {
        this.pointerList = list;
        this.inflater = ((Activity) cxt).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return pointerList!=null?pointerList.size():notPointerList.size();
    }

    @Override
    public Object getItem(int pos) {
        return pointerList!=null?pointerList.get(pos):notPointerList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        EventRecordHolder eventHolder = null;
        if (v == null) {
            v = inflater.inflate(R.layout.item_recordread_item,
                    null);
            eventHolder = new EventRecordHolder();
            eventHolder.shopImg = (ImageView) v.findViewById(R.id.shop_img);
            // Going by getView, timesTv shows the user name, timeTv the role name and stateTv the
            // creation time.
            eventHolder.timesTv = (TextView) v.findViewById(R.id.times_tv);
            eventHolder.timeTv = (TextView) v.findViewById(R.id.time_tv);
            eventHolder.stateTv = (TextView) v.findViewById(R.id.state_tv);
            v.setTag(eventHolder);
        } else {
            eventHolder = (EventRecordHolder) v.getTag();
        }

        if (eventHolder != null) {
            // Every branch sets the selected state explicitly, because a recycled row may still be
            // selected from an earlier item.
            if(pointerList!=null){
                eventHolder.timesTv.setText(pointerList.get(pos).getUserName());
                eventHolder.timeTv.setText(pointerList.get(pos).getRoleName());
                eventHolder.stateTv.setText(pointerList.get(pos).getCreateTime());
                eventHolder.shopImg.setSelected(true);
            }else{
                eventHolder.shopImg.setSelected(false);
                eventHolder.timesTv.setText(notPointerList.get(pos).getUserName());
                eventHolder.timeTv.setText(notPointerList.get(pos).getRoleName());
                eventHolder.stateTv.setText(notPointerList.get(pos).getCreateTime());

                // A null or empty isPointer, or any value other than "1", leaves the image
                // unselected.
                if(!TextUtils.isEmpty(notPointerList.get(pos).getIsPointer())&&notPointerList.get(pos).getIsPointer().equals("1")){
                    eventHolder.shopImg.setSelected(true);
                }else{
                    eventHolder.shopImg.setSelected(false);
                }
            }

        }
        return v;
    }

}
