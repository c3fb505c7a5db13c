/*
 * Lists the stores a user belongs to by name, recycling rows through ContentHolder and giving
 * alternate rows light gray and white pressed-state backgrounds.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ContentHolder;

import java.util.List;

public class UserStoreAdapter extends BaseAdapter {
	private List<Data> items;
	private LayoutInflater inflater;
	private Context context;

	public UserStoreAdapter(Context context, List<Data> items) {
		this.context = context;
		this.items = items;
		this.inflater = ((Activity) context).getLayoutInflater();
	}

	/**
	 * 如何显示每个item
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ContentHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shopitem, null);
			holder = new ContentHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.txtvShopName);
			convertView.setTag(holder);
		} else {
			holder = (ContentHolder) convertView.getTag();
		}
		if (holder != null) {
			Data si = items.get(position);
			// A null store name is shown by the TextView as empty text.
			holder.titleView.setText(si.getStoreName());
		}

		// Even positions get the light gray selector and odd positions the white one; for example,
		// position 0 is light gray and position 1 is white.
		if (position % 2 != 1) {
			Drawable drawable = convertView.getResources().getDrawable(R.drawable.selector_lightgray_press_dkgray);
			if (drawable != null) {
				convertView.setBackground(drawable);
            }
		} else {
			Drawable drawable = convertView.getResources().getDrawable(R.drawable.selector_white_press_dkgray);
			if (drawable != null) {
				convertView.setBackground(drawable);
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
