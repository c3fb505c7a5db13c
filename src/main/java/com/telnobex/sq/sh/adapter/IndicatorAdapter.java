/*
 * Supplies fixed-size cells that show each indicator's name and colors every cell by its relation
 * to a KeyIndicatorHolder. getView reuses cells through a CheckHolder tag. Each cell is painted
 * white with black text by default, gray when the item's id is in the holder's indicator list, or
 * blue when it matches the holder's single indicator, which wins over gray.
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

import com.telnobex.sq.bean.respone.keyindicator.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.KeyIndicatorHolder;
import com.telnobex.sq.sh.view.CheckHolder;

import java.util.List;

public class IndicatorAdapter extends BaseAdapter {

	private Context context;
	private List<Data> items;
	// 程序列表LayoutInflater
	private LayoutInflater inflater;
	private int itemWidth;
	private int itemHeight;
	/**
	 * Read fresh in every getView call rather than copied, so each redraw reflects its current
	 * contents.
	 */
	KeyIndicatorHolder selection;

	public IndicatorAdapter(Context context, List<Data> items,
							KeyIndicatorHolder selection, int itemWidth, int itemHeight) {
		this.context = context;
		// The context must be an Activity, since it is cast to obtain the layout inflater.
		inflater = ((Activity) context).getLayoutInflater();
		this.items = items;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.selection = selection;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_comfixindicator, null);
			// The row is inflated without a parent, so its XML layout params are not applied;
			// these explicit list params give every cell the size passed in.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemHeight);
			convertView.setLayoutParams(param);

			holder = new CheckHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txtvComfixIndicator);
			convertView.setTag(holder);
		} else
			holder = (CheckHolder) convertView.getTag();

		// A recycled view that carries no tag is returned unbound.
		if (holder != null) {
			 Data indicatorItem = items.get(position);
			if (indicatorItem.getName() != null) {
				holder.titleView.setText(indicatorItem.getName());
			} else {
				holder.titleView.setText("");
			}
			int bgColor = Color.WHITE;
			int txtColor = Color.BLACK;
			if (selection != null) {
				if (selection.getIndicatorList() != null && selection.getIndicatorList().size()>0) {
					for (int i=0;i<selection.getIndicatorList().size();i++) {
						Data selectedItem = selection.getIndicatorList().get(i);
						// Ids are compared with equals, so a selected entry with a null id never
						// matches; the first match ends the scan.
						if (selectedItem.getId()!=null && selectedItem.getId().equals(indicatorItem.getId())) {
							bgColor = convertView.getResources().getColor(R.color.gray_999);
							txtColor = Color.WHITE;
							break;
						}
					}
				}

				// Checked after the list, so the single chosen indicator overrides the gray
				// marking.
				if (selection.getIndicator()!=null) {

					if (selection.getIndicator().getId()!=null && selection.getIndicator().getId().equals(indicatorItem.getId())) {
						bgColor = convertView.getResources().getColor(R.color.blue_QuickReport_Head);
						txtColor = Color.WHITE;
					}

				}
			}
			convertView.setBackgroundColor(bgColor);
			holder.titleView.setTextColor(txtColor);

		}

		return convertView;
	}

}
