/*
 * Binds a list of MustList records to fixed-height rows. Each row shows a record date, a
 * finished-over-total count and a plus-prefixed score. The list reference is kept as given, so
 * changes made to it appear once the host view refreshes, and a null list yields zero rows.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.must.MustList;
import com.telnobex.sq.sh.R;

import java.util.List;

public class MustDetailAdapter extends BaseAdapter {
	private Context context;
	private List<MustList> mustList;

	private LayoutInflater inflater;

	public MustDetailAdapter(Context context, List<MustList> mustList) {
		this.context = context;
		this.mustList = mustList;
		// The context must be an Activity, because it is cast to obtain its inflater; any other
		// Context throws ClassCastException here.
		inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		if (mustList == null) {
			return 0;
		}
		return mustList.size();
	}

	@Override
	public Object getItem(int position) {
		return mustList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		com.telnobex.sq.sh.view.DetailViewHolder holder;
		MustList mustInfo = mustList.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_must_detail, null);
			// Rows get an explicit height from the dp_40 dimension because the layout is inflated
			// with a null parent, which drops the root layout parameters from the XML.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					(int) context.getResources().getDimension(R.dimen.dp_40));

			convertView.setLayoutParams(lp);
			holder = new com.telnobex.sq.sh.view.DetailViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.shop_name_tv);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.scrore_tv);
			convertView.setTag(holder);
		} else {
			holder = (com.telnobex.sq.sh.view.DetailViewHolder) convertView.getTag();
		}
		if (holder != null) {

			holder.titleText.setText(mustInfo.getRecordDate());
			// Example: a finish count of 3 and a total of 5 show as "3/5", and a score of 10 on
			// the next line shows as "+10".
			holder.subtitleText.setText(mustInfo.getFinishCount() + "/"
					+ mustInfo.getTotalCount());
			holder.valueText.setText("+" + mustInfo.getScore());
		}
		return convertView;
	}

}
