/*
 * Shows each hot-search keyword string as one text label, reusing recycled views through a
 * LabelHolder kept in the view tag; the context must be an Activity because its layout inflater is
 * taken by a cast.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.LabelHolder;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public Context context;

	List<String> keywords;

	public HotSearchAdapter(Context context, List<String> goodsItems) {
		this.context = context;

		this.inflater = ((Activity) context).getLayoutInflater();
		this.keywords = goodsItems;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int i) {
		return keywords.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View convertView = view;
		LabelHolder rowViewHolder = null;
		// The keyword is read before any view is inflated, and getView casts it to String when
		// binding.
		Object item = keywords.get(i);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hotcommonditysearch, null);
			rowViewHolder = new LabelHolder();

			rowViewHolder.titleView = convertView.findViewById(R.id.txtvKeyWord);

			convertView.setTag(rowViewHolder);
		} else {
			// Recycled views give back the holder stored when they were first inflated, so
			// findViewById runs once per view.
			rowViewHolder = (LabelHolder) convertView.getTag();
		}
		if (rowViewHolder != null) {
			rowViewHolder.titleView.setText((String) item);
		}
		return convertView;
	}
}
