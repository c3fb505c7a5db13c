/*
 * Renders a score ranking in which each RanKings row shows a rank, a name, an organisation, a
 * score and a praise counter. Places 1 to 3 get a medal image and all other places get a number.
 * The praise counter is also the click target for the supplied listener, which receives the row's
 * record and position through view tags. A row whose id equals AppConstants.mobile is coloured as
 * the user's own and cannot be praised, and an entry that was already praised is disabled as well.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.must.RanKings;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;

import java.util.List;

public class MustRankAdapter extends BaseAdapter {
	private Context context;
	private List<RanKings> rankList;

	private LayoutInflater inflater;
	/**
	 * One listener is shared by the praise counters of all rows, and it is attached only to rows
	 * that are not the user's own.
	 */
	private android.view.View.OnClickListener clickListener;

	public MustRankAdapter(Context context, List<RanKings> rankList,
			android.view.View.OnClickListener clickListener) {
		this.context = context;
		this.rankList = rankList;
		this.clickListener = clickListener;
		// Requires an Activity context for the inflater cast.
		inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		if (rankList == null) {
			return 0;
		}
		return rankList.size();
	}

	@Override
	public Object getItem(int position) {
		return rankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		com.telnobex.sq.sh.view.DetailViewHolder holder;
		RanKings scoreInfo = rankList.get(position);

		if (convertView == null) {
			// Row height is forced to the dp_60 dimension because the layout is inflated without a
			// parent.
			convertView = inflater.inflate(R.layout.item_must_item, null);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					(int) context.getResources().getDimension(R.dimen.dp_60));

			convertView.setLayoutParams(lp);
			holder = new com.telnobex.sq.sh.view.DetailViewHolder();

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.ranking_img);

			holder.extraText = (TextView) convertView
					.findViewById(R.id.ranking_tv);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.ranking_shop_ll);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.shop_name_tv);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.scrore_tv);
			holder.unitText = (TextView) convertView.findViewById(R.id.good_tv);

			convertView.setTag(holder);
		} else {
			holder = (com.telnobex.sq.sh.view.DetailViewHolder) convertView.getTag();
		}
		if (holder != null) {

			// the own entry is highlighted and cannot be praised
			if (scoreInfo.getId().equals(AppConstants.mobile)) {
				holder.titleText.setTextColor(Color.parseColor("#2181d2"));
				holder.subtitleText.setTextColor(Color.parseColor("#2181d2"));
				holder.valueText.setTextColor(Color.parseColor("#2181d2"));
				holder.unitText.setTextColor(Color.parseColor("#666666"));
				holder.unitText.setEnabled(false);
			} else {
				holder.titleText.setTextColor(Color.parseColor("#666666"));
				holder.subtitleText.setTextColor(Color.parseColor("#cccccc"));
				holder.valueText.setTextColor(Color.parseColor("#333333"));
				holder.unitText.setTextColor(Color.parseColor("#666666"));
				// Re-enabling here matters for recycled rows that were disabled as an own entry or
				// as an already-praised one. The praise check further down may disable the counter
				// again, so that check has to stay after this one.
				holder.unitText.setEnabled(true);
				holder.unitText.setTag(scoreInfo);
				// The click listener can read the record from the plain tag and the position from
				// the tag keyed by R.id.decode.
				holder.unitText.setTag(R.id.decode, position);
				holder.unitText.setOnClickListener(clickListener);
			}

			// Ranks 1, 2 and 3 load a medal drawable into the icon through Glide and hide the rank
			// text. For example, rank 4 hides the icon and shows "4" as text instead. Every branch
			// sets both visibilities, so a recycled row switches cleanly between the two forms.
			if (scoreInfo.getNum() == 1) {
				holder.extraText.setVisibility(View.GONE);
				holder.iconView.setVisibility(View.VISIBLE);
				Glide
						.with(context)
						.load(Integer.valueOf(R.drawable.first_score))
						.into(holder.iconView);
			} else if (scoreInfo.getNum() == 2) {
				holder.extraText.setVisibility(View.GONE);
				holder.iconView.setVisibility(View.VISIBLE);
				Glide
						.with(context)
						.load(Integer.valueOf(R.drawable.second_score))
						.into(holder.iconView);

			} else if (scoreInfo.getNum() == 3) {
				holder.extraText.setVisibility(View.GONE);
				holder.iconView.setVisibility(View.VISIBLE);
				Glide
						.with(context)
						.load(Integer.valueOf(R.drawable.third_score))
						.into(holder.iconView);
			} else {
				holder.extraText.setVisibility(View.VISIBLE);
				holder.iconView.setVisibility(View.GONE);
				holder.extraText.setText(scoreInfo.getNum() + "");
			}

			holder.titleText.setText(scoreInfo.getRealName());
			holder.subtitleText.setText(scoreInfo.getOrgName());
			holder.valueText.setText(scoreInfo.getScore() + "");
			holder.unitText.setText(scoreInfo.getPraiseNum() + "");

			Drawable goodDrawable;
			// setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set
			// first to a square of the dp_15 dimension.
			float dpWidth = context.getResources().getDimension(R.dimen.dp_15);

			// An isPraise value of 0 shows the gray thumb. Any other value shows the blue thumb
			// and disables the counter, so the same entry cannot be praised a second time.
			if (scoreInfo.getIsPraise() == 0) {
				goodDrawable = context.getResources().getDrawable(
						R.drawable.good_gray);
				goodDrawable.setBounds(0, 0, (int) dpWidth, (int) dpWidth);
				holder.unitText.setCompoundDrawables(null, null, goodDrawable,
						null);
			} else {
				goodDrawable = context.getResources().getDrawable(
						R.drawable.good_blue);
				goodDrawable.setBounds(0, 0, (int) dpWidth, (int) dpWidth);
				holder.unitText.setCompoundDrawables(null, null, goodDrawable,
						null);
				holder.unitText.setEnabled(false);
			}
		}
		return convertView;
	}

}
