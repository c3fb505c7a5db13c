/*
 * Lists ToExcelList records for a list-style view and shades rows whose id appears in selectedIds
 * with the darker background. Each row shows the store name, the user with modification time, and
 * a summary of category and goods counts. Recycled rows reuse a ClaimantViewHolder from the view's
 * tag.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.toexcelinvent.ToExcelList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class ExcelListAdapter extends BaseAdapter {

    private List<ToExcelList> exportLists;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, so ids the caller adds or removes change the
     * shading the next time a row is bound.
     */
    private List<String> selectedIds;

    public ExcelListAdapter(Context context, List<ToExcelList> exportLists, List<String> paramList) {
        this.selectedIds = paramList;
        this.context = context;
        this.exportLists = exportLists;
        // The context must be an Activity; the cast throws otherwise.
        inflater = ((Activity) context).getLayoutInflater();
    }


    @Override
    public int getCount() {
        if (exportLists == null) {
            return 0;
        } else {
            return exportLists.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return exportLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToExcelList exportList = exportLists.get(position);

        ClaimantViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fresh_claimantexport, null);
            holder = new ClaimantViewHolder();
            holder.showAreaLl=convertView.findViewById(R.id.show_area_ll);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.userName = convertView.findViewById(R.id.user_name);
            holder.timeDscTv = convertView.findViewById(R.id.time_dsc_tv);

            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }
        if (holder != null) {
           // The background is set in both branches, so a recycled row never keeps another row's
           // shading.
           if(selectedIds.contains(exportList.getId()))
           {
               holder.showAreaLl.setBackground(context.getResources().getDrawable(R.drawable.win_bg_noborders_drak));
           }else{
               holder.showAreaLl.setBackground(context.getResources().getDrawable(R.drawable.win_bg_noborders));
           }
            holder.nameTv.setText(exportList.getStoreName());
            // One buffer serves both text lines; it is emptied after the first so the second
            // starts fresh.
            StringBuffer nameSb = new StringBuffer();
            nameSb.append(exportList.getUserName() + " " + exportList.getGmtModify());
            holder.userName.setText(nameSb.toString());
            nameSb.delete(0, nameSb.length());
            // Counts above 1 get the extended form. Category "A" with count 2 and 5 goods gives
            // "A等2类别  共5商品", while count 1 gives "A  共5商品".
            if (exportList.getCategoryCount() > 1)
                nameSb.append(exportList.getCategoryName() + "等" + exportList.getCategoryCount() + "类别  " + "共" + exportList.getGoodsCount() + "商品");
            else
                nameSb.append(exportList.getCategoryName() + "  " + "共" + exportList.getGoodsCount() + "商品");

            holder.timeDscTv.setText(nameSb.toString());

        }
        return convertView;
    }
}
