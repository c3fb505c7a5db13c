/*
 * Lists store selections by name with alternating row backgrounds. A row whose selection has no
 * store, an empty store id or the id "-1" gets a flat color with no pressed state. A row with a
 * real store id gets a pressed-state selector drawable, so the background also shows which rows
 * carry a usable store.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.StoreSelection;
import com.telnobex.sq.sh.view.ContentHolder;

import java.util.List;

public class StoreAdapter extends BaseAdapter {
	private List<StoreSelection> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * 自定义构造函数，传入Context和List
	 */
	public StoreAdapter(Context context, List<StoreSelection> items) {
		this.context = context;
		this.items = items;
		this.inflater = ((Activity) context).getLayoutInflater();
	}

	/**
	 * 如何显示每个item
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// Read before the holder check because the background logic below needs it as well.
		final StoreSelection ss = items.get(position);
		ContentHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shopitem, null);
			holder = new ContentHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.txtvShopName);
			convertView.setTag(holder);
		} else {
			holder = (ContentHolder) convertView.getTag();
		}
		if(holder != null)
		{
			// A missing store or a null or empty name is shown as an empty label.
			String sName = (ss.getStore() == null) ? null : ss.getStore().getStoreName();
			sName = (TextUtils.isEmpty(sName)) ? "" : sName;
			holder.titleView.setText(sName);
		}

		// 为不同行设置不同的背景
		if (ss.getStore() == null || TextUtils.isEmpty(ss.getStore().getStoreId()) || "-1".equals(ss.getStore().getStoreId())
			) {
			// Rows without a usable store id get a flat color: odd positions white, even positions
			// light gray. For example, position 3 is white and position 4 is gray.
			int color = convertView.getResources().getColor(R.color.excelsplit_LightGray);
			convertView.setBackgroundColor((position % 2 == 1) ? Color.WHITE : color);
		} else {
			// Real stores alternate the same way but use selector drawables: the white selector at
			// odd positions and the light gray selector at even ones.
			if (position % 2 == 1) {
				Drawable drawable = convertView.getResources().getDrawable(R.drawable.selector_white_press_dkgray);
				if (drawable != null) {
					convertView.setBackground(drawable);
				}
			} else {
				Drawable drawable = convertView.getResources().getDrawable(R.drawable.selector_lightgray_press_dkgray);
				if (drawable != null) {
					convertView.setBackground(drawable);
				}

			}
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// items must not be null here.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
}
