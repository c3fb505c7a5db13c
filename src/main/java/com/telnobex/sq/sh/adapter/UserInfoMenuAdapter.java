/*
 * Builds a three-row user settings menu from fixed labels added in the constructor. The second row
 * shows the current cache size, and the other rows show a right arrow. getItem returns only the
 * position, so callers identify rows by index, and the label order set in the constructor fixes
 * which index means what.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.view.TextImageHolder;

import java.util.ArrayList;
import java.util.List;

public class UserInfoMenuAdapter extends BaseAdapter {
	/**
	 * Raw list holding the three labels in display order.
	 */
	private List items = new ArrayList();
	private Context context;

	/**
	 * 自定义构造函数，传入Context和List
	 */
	public UserInfoMenuAdapter(Context context) {
		this.context = context;
		items.add("刷新设置");
		items.add("清除缓存");
		items.add("修改密码");
	}

	/**
	 * 如何显示每个item
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		TextImageHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.userinfolistviewitem, null);
			holder = new TextImageHolder();
			holder.valueView = (TextView) convertView.findViewById(R.id.show_info);
			holder.titleView = (TextView) convertView.findViewById(R.id.info_toshow);
			holder.iconView = (ImageView) convertView.findViewById(R.id.imgv_right);
			convertView.setTag(holder);
		} else {
			holder = (TextImageHolder) convertView.getTag();
		}
		if (holder != null) {
			holder.titleView.setText(items.get(position).toString());
			// Position 1 is the cache entry, the second label added in the constructor.
			if(position==1)
			{
				try {
					// If reading the cache size throws, the stack trace is printed and the value
					// text is left unchanged.
					holder.valueView.setText(CacheUtils.getTotalCacheSize(context));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Setting a white color resource in place of the arrow hides the arrow on this
				// row.
				holder.iconView.setImageResource(R.color.white);
				holder.valueView.setCompoundDrawables(null,null,null,null);
			}
			else
			{
				// Other rows clear any value text a recycled cache row may still hold.
				holder.valueView.setText("");
				holder.iconView.setImageResource(R.drawable.right);
			}
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Callers get the position, not the label.
		return position;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
}
