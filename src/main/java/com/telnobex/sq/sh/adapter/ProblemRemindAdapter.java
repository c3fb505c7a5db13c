/*
 * Lists problem reminders, showing a name badge, a description, a creation time and, when present,
 * the reply text behind a coloured label. The name view gets a stroked background from
 * SysUtils.createStrokeDrawable each time a row is bound. Rows without a reply hide the reply
 * line.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.problemremind.ProblemRemindList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ProblemRemindAdapter extends BaseAdapter {
	private Context context;
	private List<ProblemRemindList> problemList;

	private LayoutInflater inflater;

	public ProblemRemindAdapter(Context context,
			List<ProblemRemindList> problemList) {
		this.context = context;
		this.problemList = problemList;
		// Requires an Activity context for the inflater cast.
		inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		if (problemList == null) {
			return 0;
		}
		return problemList.size();
	}

	@Override
	public Object getItem(int position) {
		return problemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		com.telnobex.sq.sh.view.FourTextHolder holder;
		ProblemRemindList problemInfo = problemList.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.problemreminditem, null);
			holder = new com.telnobex.sq.sh.view.FourTextHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.dsc_tv);
			holder.extraView = (TextView) convertView.findViewById(R.id.org_tv);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.dsc_tv_1);
			convertView.setTag(holder);
		} else {
			holder = (com.telnobex.sq.sh.view.FourTextHolder) convertView.getTag();
		}

		if (holder != null) {

			// A new background drawable is built on every bind, including for recycled rows.
			holder.titleView.setBackground(SysUtils.createStrokeDrawable(0,
					DensityUtil.dp2px(0.5f),
					Color.parseColor("#0B95DE"),
					Color.parseColor("#ffffff")));

			holder.titleView.setText(problemInfo.getName());
			holder.extraView.setText(problemInfo.getGmtCreate());
			holder.subtitleView.setText(problemInfo.getDetail());
			// TextUtils.isEmpty treats both null and "" as no reply and hides the line. Visibility
			// is set in both branches, so a recycled row never keeps a stale state.
			if (TextUtils.isEmpty(problemInfo.getReplyContent())) {
				holder.valueView.setVisibility(View.GONE);
			} else {
				holder.valueView.setVisibility(View.VISIBLE);

				SpannableString s = new SpannableString("【有回复】 "
						+ problemInfo.getReplyContent());
				// Indices 0 to 5 cover exactly the five characters of the bracketed label. Only
				// the label turns blue, and the space and the reply text keep the default colour.
				s.setSpan(new ForegroundColorSpan(Color.parseColor("#2181d2")),
						0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				holder.valueView.setText(s);
			}
		}
		return convertView;
	}

}
