/*
 * Shows a menu of creation actions, one row per title string. Each row gets an icon and a subtitle
 * chosen by matching its title. Rows reuse a ClaimantViewHolder kept in the view tag, and Glide
 * loads the icons from drawable resources.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class MarketCreateAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private LayoutInflater inflater;

    public MarketCreateAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity for this cast to succeed.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty menu.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClaimantViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_mk_create, null);

            // Row height is fixed by the dp_54 dimension, which getDimension converts to pixels
            // and which is truncated to int; the width fills the list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) convertView.getResources().getDimension(R.dimen.dp_54)));

            holder = new ClaimantViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.dscTv = (TextView) convertView.findViewById(R.id.dsc_tv);
            holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_img);

            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }

        if (holder != null) {
            // The title also serves as the key for choosing the icon and subtitle, so renaming a
            // menu entry means updating the matching string below.
            holder.nameTv.setText(items.get(position));
            // Only the three exact titles below set an icon and a subtitle. Any other title
            // changes the name alone and leaves those two views as they were.
            if (items.get(position).equals("创建商品清单")) {
                Glide.with(context).load(R.drawable.market_create_gl).into(holder.iconImg);
                holder.dscTv.setText("创建商品清单并开始市调");
            } else if (items.get(position).equals("创建事件记录")) {
                Glide.with(context).load(R.drawable.market_things_record).into(holder.iconImg);
                holder.dscTv.setText("记录市场新发现的事件");
            } else if (items.get(position).equals("即时市调")) {
                Glide.with(context).load(R.drawable.market_survey_now).into(holder.iconImg);
                holder.dscTv.setText("在现场，即刻开始市调");
            }
        }

        return convertView;
    }
}
