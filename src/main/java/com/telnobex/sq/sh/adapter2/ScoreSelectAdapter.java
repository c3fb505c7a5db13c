/*
 * Backs a selection list with two modes chosen by the mode argument. In mode 1 it lists
 * CruiseShopData entries by their range and marks the one whose range equals selectedValue; any
 * other mode lists CruiseShopData_New entries by name and marks the one whose id equals
 * selectedValue. The two constructors differ only in argument order and in which of the two lists
 * they fill, and the caller must pair that list with the matching mode because getView reads the
 * list the mode implies. Every click goes to the single clickListener, which gets the row's data
 * back from view tags.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData_New;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;

import java.util.List;

public class ScoreSelectAdapter extends BaseAdapter {
    private Context context;
    private List<CruiseShopData> shopList;
    private List<CruiseShopData_New> newShopList;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private int mode;//mode 1 =表示显示不同分值的分数 mode 为其他显示组织列表并且逐级选择
    private String selectedValue;

    public ScoreSelectAdapter(Context context, List<CruiseShopData_New> newShopList, View.OnClickListener clickListener, int mode, String selectedValue) {
        this.context = context;
        this.newShopList = newShopList;
        this.clickListener = clickListener;
        this.mode = mode;
        this.selectedValue = selectedValue;
        inflater = ((Activity) context).getLayoutInflater();
    }

    public ScoreSelectAdapter(Context context, View.OnClickListener clickListener, List<CruiseShopData> shopList, int mode, String selectedValue) {
        this.context = context;
        this.shopList = shopList;
        this.clickListener = clickListener;
        this.mode = mode;
        this.selectedValue = selectedValue;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // newShopList wins whenever it is non-null; otherwise shopList is used.
        return newShopList == null ? shopList.size() : newShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return newShopList == null ? shopList.get(position) : newShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the list that was given is read, and the other entry stays null.
        CruiseShopData_New cruiseShopData_new = newShopList != null ? newShopList.get(position) : null;
        CruiseShopData cruiseShopData = shopList != null ? shopList.get(position) : null;
        ChooseHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_score_select, null);
            // LinearLayout params at the dp_50 height, cut to whole pixels by the int cast.
            convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_50)));
            holder = new ChooseHolder();
            // The holder field named dialog holds the row's name TextView.
            holder.dialog = convertView.findViewById(R.id.name_tv);
            holder.selectImg = convertView.findViewById(R.id.select_img);
            holder.selectImgs = convertView.findViewById(R.id.select_imgs);
            holder.dscTv = convertView.findViewById(R.id.dsc_tv);
            convertView.setTag(holder);
        } else {
            holder= (ChooseHolder)convertView.getTag();
        }

        if(null!=holder){
            if (mode == 1) {
                holder.dscTv.setVisibility(View.GONE);
                holder.dialog.setText(cruiseShopData.getRange());
                holder.selectImg.setVisibility(View.GONE);
                // Mode 1 marks with selectImgs and keeps selectImg gone; INVISIBLE keeps the
                // mark's space so unmarked rows stay aligned. selectedValue must be non-null here.
                if (selectedValue.equals(cruiseShopData.getRange())) {
                    holder.selectImgs.setVisibility(View.VISIBLE);
                    holder.dialog.setTextColor(context.getResources().getColor(R.color.blue_light));
                } else {
                    holder.selectImgs.setVisibility(View.INVISIBLE);
                    holder.dialog.setTextColor(context.getResources().getColor(R.color.gray_333));
                }
                // In mode 1 the whole row is clickable and carries its entry under the R.id.decode
                // tag for the listener.
                convertView.setTag(R.id.decode, cruiseShopData);
                convertView.setOnClickListener(clickListener);
            } else {
                holder.dscTv.setVisibility(View.VISIBLE);
                // dscTv carries the name as its plain tag and the category list under R.id.tag1,
                // so its click handler gets both from the view.
                holder.dscTv.setTag(cruiseShopData_new.getName());
                holder.dscTv.setTag(R.id.tag1, cruiseShopData_new.getCategoryList());
                holder.dscTv.setOnClickListener(clickListener);
                holder.dialog.setText(cruiseShopData_new.getName());
                if (selectedValue.equals(cruiseShopData_new.getId())) {
                    holder.selectImg.setVisibility(View.VISIBLE);
                    holder.dialog.setTextColor(context.getResources().getColor(R.color.blue_light));
                } else {
                    holder.selectImg.setVisibility(View.INVISIBLE);
                    holder.dialog.setTextColor(context.getResources().getColor(R.color.gray_333));
                }
                // The name and mark views carry the whole entry as their tag and click into the
                // same listener; the row itself gets no listener in this mode.
                holder.dialog.setTag(cruiseShopData_new);
                holder.selectImg.setTag(cruiseShopData_new);
                holder.dialog.setOnClickListener(clickListener);
                holder.selectImg.setOnClickListener(clickListener);
            }
        }


        return convertView;
    }
}
