/*
 * Shows summary analysis entries as two-text rows, each pairing a sheet name with its content
 * text. Rows have a fixed height and alternating backgrounds, and a null name or content is shown
 * as empty text.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TwoTextHolder;

import java.util.List;

public class SummaryAnalysisAdapter extends BaseAdapter {
	List<Data> items;
	private LayoutInflater inflater;
	private Context context;

	public SummaryAnalysisAdapter(Context context, List<Data> items) {
		this.context = context;
		this.items = items;
		this.inflater = ((Activity) context).getLayoutInflater();
	}

	/**
	 * 如何显示每个item
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		TwoTextHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.summanryanalysisitem, null);
			// Row height is fixed at the 36 dp dimension in pixels. The layout params are set
			// once, when the row is first inflated, and stay with the view when it is reused.
			int itemH = (int) convertView.getResources().getDimension(R.dimen.dp_36);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemH));
			holder = new TwoTextHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.txtvAnalysisName);
			holder.valueView = (TextView) convertView.findViewById(R.id.txtvContent);
			convertView.setTag(holder);
		} else {
			holder = (TwoTextHolder) convertView.getTag();
		}
		if (holder != null) {
			Data si = items.get(position);
			String txt = si.getSheetName();
			txt = (txt == null) ? "" : txt;
			holder.titleView.setText(txt);

			String content = si.getContent();
			txt = (content == null) ? "" : content;
			holder.valueView.setText(txt);
		}

		// Runs on every bind, outside the holder check, so recycled rows are recolored. Odd
		// positions are gray and even positions white; for example, position 0 is white and
		// position 1 is gray.
		if (position % 2 != 0)
			convertView.setBackgroundColor(convertView.getResources().getColor(
					R.color.excelShop_Gray));
		else {
			convertView.setBackgroundColor(Color.WHITE);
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
