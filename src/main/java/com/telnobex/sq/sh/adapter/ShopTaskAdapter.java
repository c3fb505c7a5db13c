/*
 * Serves one of two lists: a shop list when one is given, and otherwise a list of login Data
 * entries. getCount, getItem and getView all pick the source the same way, shopList when it is
 * non-null and dataList otherwise, so the two lists are never mixed. A Data row whose URL equals
 * AppConstants.lastResponse is marked as the current choice with blue text, a visible check image
 * and a left indent.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.bean.respone.loginurl.Data;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ShopTaskAdapter extends BaseAdapter {
	private Context context;
	private List<Data> dataList;
	private List<ShopList> shopList;
	private String filter = "";
	private LayoutInflater inflater;

	public ShopTaskAdapter(Context context, List<Data> dataList,
			List<ShopList> shopList, String filter) {
		this.context = context;
		this.dataList = dataList;
		this.filter = filter;
		this.shopList = shopList;


		// Requires an Activity context for the inflater cast.
		inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		if (shopList != null) {
			return shopList.size();
		}
		// When shopList is null, dataList must be non-null, because there is no further fallback.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		if (shopList == null) {
			return dataList.get(position);
		} else {
			return shopList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		com.telnobex.sq.sh.view.TaskProgressHolder holder;
		Data data = null;
		ShopList shopInfo = null;

		if (shopList == null) {
			data = dataList.get(position);
		} else {
			shopInfo = shopList.get(position);
		}

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_taskwin_item, null);
			// Rows are forced to 46dp tall, converted to pixels by DensityUtil, because the layout
			// is inflated without a parent.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtil.dp2px(46F));

			convertView.setLayoutParams(lp);
			holder = new com.telnobex.sq.sh.view.TaskProgressHolder();
			holder.contentView = (TextView) convertView
					.findViewById(R.id.task_content);
			holder.selectView = (ImageView) convertView
					.findViewById(R.id.task_sel_img);
			convertView.setTag(holder);
		} else {
			holder = (com.telnobex.sq.sh.view.TaskProgressHolder) convertView.getTag();
		}
		if (holder != null) {

			if(data!=null) {
				holder.contentView.setText(data.getOrgName());
				holder.contentView.setGravity(Gravity.CENTER);
				holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				// highlight the entry that matches the current selection
				if (AppConstants.lastResponse.equals(data.getUrl())) {
					holder.contentView.setTextColor(Color.parseColor("#2181d2"));
					holder.selectView.setVisibility(View.VISIBLE);
					holder.contentView.setPadding(DensityUtil.dp2px(20F),0,0,0);
				} else {
					holder.contentView.setTextColor(Color.parseColor("#666666"));
					holder.selectView.setVisibility(View.GONE);
					// Other rows reset the padding to 0, so a recycled view does not keep the 20dp
					// indent of the current entry.
					holder.contentView.setPadding(DensityUtil.dp2px(0F),0,0,0);
				}
			}else{
				// Shop rows show only the shop name, centred at 14sp, and they always hide the
				// check image.
				holder.contentView.setText(shopInfo.getSName());
				holder.contentView.setGravity(Gravity.CENTER);
				holder.selectView.setVisibility(View.GONE);
				holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			}
		}
		return convertView;
	}

}
