/*
 * Shows a list of replies, each as its reply content alongside its modification time. Rows reuse
 * their views through a holder kept in the view tag.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.problemremind.Replys;
import com.telnobex.sq.sh.R;

import java.util.List;

public class ReplyAdapter2 extends BaseAdapter {
	private Context context;
	private List<Replys> replyList;
	private LayoutInflater inflater;

	public ReplyAdapter2(Context context, List<Replys> replyList) {
		this.context = context;
		this.replyList = replyList;
		// Requires an Activity context for the inflater cast.
		inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list must be non-null whenever the adapter is
		// queried.
		return replyList.size();
	}

	@Override
	public Object getItem(int position) {
		return replyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		com.telnobex.sq.sh.view.DebriefHolder holder;
		Replys replyInfo = replyList.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_problemrecord, null);
			holder = new com.telnobex.sq.sh.view.DebriefHolder();
			holder.recordText = (TextView) convertView
					.findViewById(R.id.record_tv);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.record_time_tv);
			convertView.setTag(holder);
		} else {
			holder = (com.telnobex.sq.sh.view.DebriefHolder) convertView.getTag();
		}
		if (holder != null) {

			holder.recordText.setText(replyInfo.getReplyContent());
			// The modification time is displayed exactly as the model holds it, with no parsing or
			// reformatting.
			holder.timeText.setText(replyInfo.getGmtModified());
		}
		return convertView;
	}
}
