/*
 * Lists either CheckingData weeks or, when weeks is null, a list of plain names. Week rows show
 * "sweekYearCn(sdate)" and take their highlight from the static WeekListWin.selectedPosition and
 * each week's flags. Name rows hide the check image and colour the name blue when it equals
 * selectedName, grey otherwise. Views are cached in a WeekViewHolder tag for reuse.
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

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.PopWin.WeekListWin;
import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * 周列表
 *
 */
public class WeekAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CheckingData> weeks;
    /**
     * Used only when weeks is null.
     */
    List<String> names;
    String selectedName;
    //构造方法
    public WeekAdapter(List<CheckingData> weeks, Context context,List<String> names,String selectedName) {
        this.weeks=weeks;
        this.names = names;
        this.selectedName = selectedName;
        // Requires an Activity context; any other Context throws ClassCastException.
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // When weeks is null the names list sets the count.
        if(weeks==null)
            return names.size();
        return weeks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a String in names mode and a CheckingData otherwise.
        if (weeks==null)
            return names.get(position);

        return weeks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取界面组件对象
        WeekViewHolder weekViewHolder=null;
        // 初始化item布局文件
        if (convertView==null){
            convertView= inflater.inflate(R.layout.item_week_sp,null);
            // getDimension returns pixels as a float; the cast truncates it to a whole row height.
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) convertView.getResources().getDimension(R.dimen.dp_40)));
            weekViewHolder = new WeekViewHolder();
            weekViewHolder.weekTv = convertView.findViewById(R.id.item_week_txtv);
            weekViewHolder.checkImg = convertView.findViewById(R.id.item_week_img);
            // 绑定view的holder对象
            convertView.setTag(weekViewHolder);
        }else
        {
            // view已存在，获取其绑定的对象
            weekViewHolder= (WeekViewHolder) convertView.getTag();
        }
        if (null!=weekViewHolder) {
            if (weeks != null) {
                weekViewHolder.weekTv.setText(weeks.get(position).getSweekYearCn() + "(" + weeks.get(position).getSdate() + ")");


                // The order of checks sets precedence. An explicit selection wins. With none (-1),
                // every week with flagBat 1 shows as selected. Otherwise a week with flag 1 shows
                // the check image unselected on grey, and the rest are white. For example, with
                // selectedPosition 3 only row 3 is highlighted, and rows with flagBat 1 fall
                // through to the flag test.
                if(WeekListWin.selectedPosition == position){
                    weekViewHolder.checkImg.setImageResource(R.drawable.week_selected);
                    weekViewHolder.checkImg.setSelected(true);
                    convertView.setBackgroundColor(Color.parseColor("#ffDEF3FF"));

                }else if ( (weeks.get(position).getFlagBat() == 1)  && (WeekListWin.selectedPosition == -1)){
                    weekViewHolder.checkImg.setImageResource(R.drawable.week_selected);
                    weekViewHolder.checkImg.setSelected(true);
                    convertView.setBackgroundColor(Color.parseColor("#ffDEF3FF"));

                }else{
                    if (weeks.get(position).getFlag() != 1) {
                        convertView.setBackgroundColor(Color.WHITE);
                        // Setting a colour resource as the image blanks out any check left from a
                        // recycled row.
                        weekViewHolder.checkImg.setImageResource(R.color.white);
                    }else {
                        weekViewHolder.checkImg.setImageResource(R.drawable.week_selected);
                        convertView.setBackgroundColor(Color.parseColor("#ffEDEDED"));
                        weekViewHolder.checkImg.setSelected(false);

                    }
                }



            }else {
                weekViewHolder.checkImg.setVisibility(View.GONE);
                weekViewHolder.weekTv.setText(names.get(position));
                // A null selectedName never matches, so every name is grey.
                if(!names.get(position).equals(selectedName))
                    weekViewHolder.weekTv.setTextColor(Color.parseColor("#666666"));
                else
                    weekViewHolder.weekTv.setTextColor(Color.parseColor("#2181d2"));

            }
        }

        return convertView;
    }
    /**
     * Caches the two row views found at inflation.
     */
    class WeekViewHolder{
        public TextView weekTv;
        public ImageView checkImg;
    }

}
