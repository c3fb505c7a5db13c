/*
 * Lists MustList entries by report name and shows an arrow marker only on unread entries. A null
 * list gives no rows, and each row view is recycled through a holder stored as its tag, so the
 * findViewById lookups happen once per inflated view.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.must.MustList;
import com.telnobex.sq.sh.R;

import java.util.List;

public class MustItemAdapter extends BaseAdapter {
	private Context context;
	private List<MustList> mustList;

	private LayoutInflater inflater;

	public MustItemAdapter(Context context, List<MustList> mustList) {
		this.context = context;
		this.mustList = mustList;
		// Requires an Activity context; for any other Context this cast throws ClassCastException.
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
			convertView = inflater.inflate(R.layout.item_must_item_s, null);
			holder = new com.telnobex.sq.sh.view.DetailViewHolder();
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.imgv1);
			holder.labelText = (TextView) convertView
					.findViewById(R.id.txtvItemName);
			convertView.setTag(holder);
		} else {
			holder = (com.telnobex.sq.sh.view.DetailViewHolder) convertView.getTag();
		}
		if (holder != null) {
			
			holder.labelText.setText(mustInfo.getRptName());
			
			// Only an isRead value of 0 counts as unread, and every other value hides the arrow.
			// Both branches set the visibility, so a recycled row never keeps the state of the
			// entry it showed before.
			if (mustInfo.getIsRead() == 0) {
				holder.arrowView.setVisibility(View.VISIBLE);
			}else{
				holder.arrowView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
