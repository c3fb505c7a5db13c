/*
 * Lists text labels as rows of fixed height, each with an icon picked by matching its label
 * against known strings and loaded through Glide. The context must be an Activity, because the
 * constructor casts it to get its layout inflater.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class ClaimantAdapter extends BaseAdapter {

    private Context context;
    private List<String> names;
    private LayoutInflater inflater;

    public ClaimantAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView index the list directly and are only
        // asked for positions below getCount.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ClaimantViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fresh_claimant, null);
            // Row height is the dp_54 dimension resource, cut to whole pixels by the int cast.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) convertView.getResources().getDimension(R.dimen.dp_54)));
            holder = new ClaimantViewHolder();
            // The holder field named localPhotoPath holds the row's name TextView.
            holder.localPhotoPath = convertView.findViewById(R.id.name_tv);
            holder.iconImg = convertView.findViewById(R.id.icon_img);
            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }

        if (null != holder) {

            holder.localPhotoPath.setText(names.get(position));
            // Labels are matched by exact string equality; a label that matches none of the ten
            // branches makes no load call for the icon view.
            if (names.get(position).equals("创建申偿")) {
                Glide.with(context).load(R.drawable.claimant_create).into(holder.iconImg);
            } else if (names.get(position).equals("查看申偿单")) {
                Glide.with(context).load(R.drawable.claimant_look).into(holder.iconImg);
            } else if (names.get(position).equals("我的申偿单")) {
                Glide.with(context).load(R.drawable.claimant_own).into(holder.iconImg);
            } else if (names.get(position).equals("我的采购类别")) {
                Glide.with(context).load(R.drawable.claimant_cate).into(holder.iconImg);
            } else if (names.get(position).equals("我的供应商")) {
                Glide.with(context).load(R.drawable.claimant_provide).into(holder.iconImg);
            } else if (names.get(position).equals("开始盘点")) {
                Glide.with(context).load(R.drawable.inventory_start).into(holder.iconImg);
            } else if (names.get(position).equals("盘点记录")) {
                Glide.with(context).load(R.drawable.inventory_record).into(holder.iconImg);
            } else if (names.get(position).equals("创建报损")) {
                Glide.with(context).load(R.drawable.lost_start).into(holder.iconImg);
            } else if (names.get(position).equals("报损记录")) {
                Glide.with(context).load(R.drawable.lost_record).into(holder.iconImg);
            } else if (names.get(position).equals("导出")) {
                Glide.with(context).load(R.drawable.inventory_export).into(holder.iconImg);
            }
        }
        return convertView;
    }


}
