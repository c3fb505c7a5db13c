/*
 * Shows a fixed menu of up to four labelled cells, each with a picture chosen by its position.
 * Cell size is worked out from the screen width when a cell is first inflated, and the views are
 * cached in a ChooseHolder tag for reuse. Labels come from the items list, while images are fixed
 * resources loaded with Glide.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * 巡店 adapter
 *
 */
public class DailyCheckAdapter2 extends BaseAdapter {

    /**
     * Used as the Glide context for loading the cell images.
     */
    private Context context;

    private LayoutInflater inflater;

    private List<String> items;

    private int selectedIndex = 0;

    View.OnClickListener itemClickListener;

    /**
     * 构造方法
     */
    public DailyCheckAdapter2(Context context, List<String> items, View.OnClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        // Requires an Activity context; any other Context throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list, the position itself is returned, boxed as an Integer.
        if (items == null)
            return position;

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取界面组件对象
        ChooseHolder chooseHolder = null;
        // 初始化item布局文件
        if (convertView == null) {
            // Inflated without a parent, so the LinearLayout params set below are what size the
            // cell.
            convertView = inflater.inflate(R.layout.item_dailycheck_item, null);
            // Each cell is half of this width wide and a third of it tall. For example, a
            // 1080-pixel screen where DensityUtil.dp2px(35.0F) gives 80 yields itemWidth 1000 and a 500 by 333
            // cell, since integer division truncates.
            int itemWidth = convertView.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(35.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth / 2, itemWidth / 3);
            convertView.setLayoutParams(layoutParams);
            chooseHolder = new ChooseHolder();
            chooseHolder.imageView = convertView.findViewById(R.id.daily_cheked_img);
            chooseHolder.textView = convertView.findViewById(R.id.daily_cheked_tv);
            // 绑定view的holder对象
            convertView.setTag(chooseHolder);
        } else {
            // view已存在，获取其绑定的对象
            chooseHolder = (ChooseHolder) convertView.getTag();
        }
        if (chooseHolder != null) {

            // Only positions 0 to 3 get a label and image; a later position keeps whatever the
            // layout or a recycled cell last showed.
            if (position == 0) {
                // Integer.valueOf selects Glide's load(Integer) overload, which treats the number
                // as a drawable resource id.
                Glide.with(context).load(Integer.valueOf(R.drawable.create_check)).into(chooseHolder.imageView);
                chooseHolder.textView.setText(items.get(position));
            } else if (position == 1) {
                chooseHolder.textView.setText(items.get(position));
                Glide.with(context).load(Integer.valueOf(R.drawable.findchecking)).into(chooseHolder.imageView);
            } else if (position == 2) {
                Glide.with(context).load(Integer.valueOf(R.drawable.mychecking)).into(chooseHolder.imageView);
                chooseHolder.textView.setText(items.get(position));
            } else if (position == 3) {
                Glide.with(context).load(Integer.valueOf(R.drawable.tomychecking)).into(chooseHolder.imageView);
                chooseHolder.textView.setText(items.get(position));
            }
        }


        return convertView;
    }
}
