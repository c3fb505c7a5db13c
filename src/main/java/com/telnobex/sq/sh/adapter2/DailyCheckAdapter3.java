/*
 * Fills a grid-style host with one labelled image per entry: item i pairs the i-th string with the
 * i-th image id, and Glide loads the image. Rows are recycled through a ChooseHolder kept in the
 * view's tag. The count comes from items alone, so imageIds must have at least as many entries.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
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

public class DailyCheckAdapter3 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    List<Integer> imageIds;

    public DailyCheckAdapter3(Context context, List<String> items, List<Integer> imageIds) {
        this.context = context;
        this.items = items;
        this.imageIds = imageIds;
        // The cast needs the context to be an Activity; any other context throws
        // ClassCastException here.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseHolder chooseHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dailycheck_item, null);
            int parentWidth=convertView.getResources().getDisplayMetrics().widthPixels;
            // The cell is half, and its height a third, of the screen width less 35 dp. For
            // example, a 1080 px screen at density 3 gives (1080 - 105) / 2 = 487 px wide and 975
            // / 3 = 325 px tall.
            convertView.setLayoutParams(new LinearLayout.LayoutParams((parentWidth-DensityUtil.dp2px(35.0F))/2, (parentWidth-DensityUtil.dp2px(35.0F))/3));
            chooseHolder = new ChooseHolder();
            chooseHolder.imageView = (ImageView) convertView.findViewById(R.id.daily_cheked_img);
            chooseHolder.nameTv = (TextView) convertView.findViewById(R.id.daily_cheked_tv);
            convertView.setTag(chooseHolder);
        } else {
            chooseHolder = (ChooseHolder) convertView.getTag();
        }

        if (chooseHolder != null) {

            chooseHolder.nameTv.setText(items.get(position));
            // Glide.with(context) ties the image load to that context's lifecycle.
            Glide.with(context).load(imageIds.get(position)).into(chooseHolder.imageView);
        }

        return convertView;
    }

}
