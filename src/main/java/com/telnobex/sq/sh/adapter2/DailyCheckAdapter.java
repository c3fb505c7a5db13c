/*
 * Builds the grid cells for a fixed menu of daily entries. Each cell shows the string at its
 * position as a label, plus one of six bundled drawables chosen only by position. A cell is
 * inflated once, sized from the screen width, and cached with a ChooseHolder tag, so a recycled
 * cell only gets its label and icon rebound. The caller's list is kept by reference, so its order
 * decides which icon goes with which label.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class DailyCheckAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. A null list makes getCount report zero.
     */
    private List<String> items = null;

    public DailyCheckAdapter(Context context,List<String> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity, because any other Context throws ClassCastException on
        // this cast.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list, the position itself is returned as the item.
        if (items == null)
            return position;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dailycheck_item, null);

            DisplayMetrics screenDisplay = convertView.getResources().getDisplayMetrics();
            // The usable width is the screen width minus 35dp. If 35dp is 105px on a 1080px-wide
            // screen, 1080 - 105 = 975, so the cell becomes 487px wide and 325px tall after
            // integer division.
            int gridItem = (screenDisplay.widthPixels-DensityUtil.dp2px(35));

            // Width is half and height a third of the usable width. LinearLayout params are
            // attached here, so the parent must accept that params type.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridItem/2, gridItem/3);
            convertView.setLayoutParams(layoutParams);
            ChooseHolder holder = new ChooseHolder();
            holder.checkedImg = (ImageView) convertView.findViewById(R.id.daily_cheked_img);
            holder.checkedText = (TextView)convertView.findViewById(R.id.daily_cheked_tv);
            convertView.setTag(holder);
        }

        // New and recycled cells both reach this point, so all per-position binding happens below.
        ChooseHolder holder = (ChooseHolder) convertView.getTag();
        if (holder != null) {
            holder.checkedText.setText(items.get(position));
            // Positions 0 to 5 each get a fixed icon. Later positions set no image, so a recycled
            // cell keeps the icon it last showed.
            if (position == 0) {
                Glide.with(context).load(R.drawable.task_new).into(holder.checkedImg);
            }else if (position == 1) {
                Glide.with(context).load(R.drawable.task_list).into(holder.checkedImg);
            } else if (position == 2) {
                Glide.with(context).load(R.drawable.task_own_count).into(holder.checkedImg);
            } else if (position == 3) {
                Glide.with(context).load(R.drawable.task_dynamic).into(holder.checkedImg);
            } else if (position == 4) {
                Glide.with(context).load(R.drawable.task_count).into(holder.checkedImg);
            } else if (position == 5) {
                Glide.with(context).load(R.drawable.task_broad).into(holder.checkedImg);
            }
        }

        return convertView;
    }
}
