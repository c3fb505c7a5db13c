/*
 * Offers a single-choice list in one of two modes chosen by constructor: fixed status labels, or
 * shops from CruiseShopData. Each row shows the label or shop name, and reveals a check image with
 * blue text when its value equals selectedValue. In status mode the label is first turned into a
 * status code before that comparison, so selectedValue holds a code rather than a label. In shop
 * mode the shop id is compared.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;

import java.util.List;

public class SelectItemAdapter extends BaseAdapter {
    private List<String> statusList;
    private List<CruiseShopData> shops;
    private Context context;
    private LayoutInflater inflater;
    /**
     * A status code in status mode or a shop id in shop mode; null marks no row.
     */
    String selectedValue;

    public SelectItemAdapter(Context context, List<String> statusList, String selectedValue) {
        this.context = context;
        this.statusList = statusList;
        this.selectedValue = selectedValue;
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Shop mode: statusList stays null, which getCount, getItem and getView use to pick the mode.
     * The parameter order differs from the status constructor because both lists erase to List.
     */
    public SelectItemAdapter(Context context, String selectedValue ,List<CruiseShopData> shops) {
        this.context = context;
        this.shops = shops;
        this.selectedValue = selectedValue;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (statusList == null)
            return shops.size();
        return statusList.size();
    }

    @Override
    public Object getItem(int position) {
        if (statusList == null)
            return shops.get(position);
        return statusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TaskProgressHolder holder = null;

        String status = "";
        if (statusList!=null&&statusList.size()>0) {
            status = statusList.get(position);
        }else{
            status = shops.get(position).getId();
        }

       if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskwin_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder = new TaskProgressHolder();
            holder.contentTv = convertView.findViewById(R.id.task_content);
            holder.selImg = convertView.findViewById(R.id.task_sel_img);
            convertView.setTag(holder);
        } else {
            holder = (TaskProgressHolder) convertView.getTag();
        }
        if (holder != null) {
            if (statusList!=null) {
                holder.contentTv.setText((""+statusList.get(position)));
                // Text color is reset on each bind so a recycled row that was selected does not
                // stay blue.
                holder.contentTv.setTextColor(Color.parseColor("#333333"));

                // Map the status label to its status code
                if (status.equals("未激活")) {
                    status = "4";
                } else if (status.equals("使用中")) {
                    status = "1";
                } else if (status.equals("停用")) {
                    status = "2";
                } else if (status.equals("作废")) {
                    status = "3";
                } else {
                    // Any other label maps to "", which matches only an empty selectedValue.
                    status = "";
                }
            }else{
                holder.contentTv.setText(shops.get(position).getName());
                holder.contentTv.setTextColor(Color.parseColor("#333333"));
            }

            // For example, the label 使用中 maps to "1" and is marked when selectedValue is "1".
            if (status.equals(selectedValue)) {
                holder.selImg.setVisibility(View.VISIBLE);
                holder.contentTv.setTextColor(Color.parseColor("#ff2181d2"));
            } else {
                holder.selImg.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
