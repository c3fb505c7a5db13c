/*
 * Builds a list of named entries, each row a 40dp text line with an optional left icon, and
 * highlights the row whose id matches the selected id. Rows are inflated once and their TextView
 * cached in a ChooseHolder tag. setSelectedId changes which row is highlighted for rows bound
 * after the call.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CollegeAdapter extends BaseAdapter {
    Context context;
    private List<CollegeData> items;
    private LayoutInflater inflater;
    /**
     * Drawable resource ids in the same order as items. When the list is non-null it needs at
     * least as many entries as items, because getView indexes it by position.
     */
    private List<Integer> icons;
    private String selectedId;

    public CollegeAdapter(List<CollegeData> items, Context context, List<Integer> icons,String selectedId) {
        this.context = context;
        this.items = items;
        this.icons=icons;
        this.selectedId=selectedId;
        // The context must be an Activity for this cast.
        inflater = ((Activity) context).getLayoutInflater();
    }

    public void setSelectedId(String careTab) {
        this.selectedId =careTab;
    }

    @Override
    public int getCount() {
        // items must be non-null, since size() is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollegeData data=items.get(i);
        ChooseHolder chooseHolder = null;
        if (view == null) {
                chooseHolder=new ChooseHolder();
                view = inflater.inflate(R.layout.win_wrap_list, null);
                // Fixes each row at 40dp high, converted to pixels by DensityUtil.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(40.0F)));
                chooseHolder.nameView=(TextView)view.findViewById(R.id.txtvSelectName);

            view.setTag(chooseHolder  );
        } else {

                chooseHolder
                        = (ChooseHolder) view.getTag();
        }
        if (chooseHolder != null ) {
            chooseHolder.nameView.setText(data.getName());

            //设置消息icon
            if(icons!=null){
                Drawable drawable = context.getResources().getDrawable(icons.get(i));
                // The bounds are set to the drawable's minimum size because setCompoundDrawables
                // draws with the drawable's own bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                chooseHolder.nameView.setCompoundDrawables(drawable, null, null, null);
                chooseHolder.nameView.setCompoundDrawablePadding( DensityUtil.dp2px(5.0F));
            }

            // getId() must be non-null, while a null selectedId just leaves every row
            // unhighlighted. The matching row gets blue text and the others gray, and the color is
            // reset on each bind for recycled views.
            if(data.getId().equals(selectedId)){
                chooseHolder.nameView.setTextColor(Color.parseColor("#2181d2"));
            }else {
                chooseHolder.nameView.setTextColor(Color.parseColor("#666666"));
            }
        }
        return view;
    }
}
