/*
 * Serves two lists through one adapter, choosing between them with offerMode at construction. In
 * offer mode each row shows the offer text, its points and a num/number count, plus a button whose
 * label, colour and enabled state come from the offer's flags. Otherwise each row shows a user's
 * name, points and time, and the button area is hidden. Only the list for the chosen mode is ever
 * read.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.integral.OfferList;
import com.telnobex.sq.bean.respone.integral.UserPointList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.IntegralViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class IntegralOfferAdapter extends BaseAdapter {

    private Context context;
    private List<OfferList> offerList;
    private List<UserPointList> userPointList;
    View.OnClickListener clickListener;
    /**
     * Fixed at construction. It decides which list getCount, getItem and getView read.
     */
    boolean offerMode;
    private LayoutInflater inflater;

    public IntegralOfferAdapter(Context context, List<OfferList> offerList, List<UserPointList> userPointList, View.OnClickListener clickListener, boolean offerMode) {
        this.context = context;
        this.offerList = offerList;
        this.userPointList = userPointList;
        this.clickListener = clickListener;
        this.offerMode = offerMode;
        this.inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public int getCount() {
        if (offerMode)
            return offerList.size();
        else
            return userPointList.size();
    }

    @Override
    public Object getItem(int position) {
        if (offerMode)
            return offerList.get(position);
        else
            return userPointList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IntegralViewHolder holder = null;

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_integral_item, null);
            // Rows are a fixed 50dp high. This is set only at inflation because recycled rows keep
            // their layout params.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50f)));
            holder = new IntegralViewHolder();
            holder.txtv1 = (TextView) convertView.findViewById(R.id.integral_txtv1);
            holder.txtv2 = (TextView) convertView.findViewById(R.id.integral_txtv2);
            holder.txtv3 = (TextView) convertView.findViewById(R.id.integral_txtv3);

            holder.btn1 = (TextView) convertView.findViewById(R.id.integral_btn1);
            holder.btn1Layout = (LinearLayout) convertView.findViewById(R.id.integral_btn1_ll);
            holder.btn2 = (TextView) convertView.findViewById(R.id.integral_btn2);
            holder.btn3 = (TextView) convertView.findViewById(R.id.integral_btn3);

            convertView.setTag(holder);
        } else {
            holder = (IntegralViewHolder) convertView.getTag();
        }

        if (holder != null) {
            if (offerMode) {
                holder.txtv1.setText("" + offerList.get(position).getTitleDetail());
                holder.txtv2.setText("" + offerList.get(position).getOfferPoint());
                // For example, num 3 and number 10 show as "3/10".
                holder.txtv3.setText("" + offerList.get(position).getNum() + "/" + offerList.get(position).getNumber());
                holder.btn1Layout.setVisibility(View.VISIBLE);
                // The offer's flags are checked in priority order: flag 1 gives 已完成; otherwise
                // isDelete 1 gives 已撤回; otherwise isSelect 0 gives 已接收; otherwise isOver 1 gives
                // 人数已满; otherwise the button reads 接收悬赏. For example, flag 0, isDelete 0, isSelect
                // 1 and isOver 1 gives 人数已满. Only the last case enables the button. Every branch
                // sets text, colour and enabled state, so a recycled button is fully reset.
                if (offerList.get(position).getFlag() == 1) {
                    holder.btn1.setText("已完成");
                    // mutate() keeps the 1dp stroke change on this row's own drawable. If the
                    // background is not a GradientDrawable, the exception is ignored and the
                    // stroke is left unchanged.
                    try {
                        ((GradientDrawable) holder.btn1.getBackground().mutate()).setStroke(DensityUtil.dp2px(1f), Color.GRAY);
                    } catch (Exception e) {
                    }
                    holder.btn1.setTextColor(Color.GRAY);
                    holder.btn1.setEnabled(false);
                } else {
                    if (offerList.get(position).getIsDelete() == 1) {
                        holder.btn1.setText("已撤回");
                        try {
                            ((GradientDrawable) holder.btn1.getBackground().mutate()).setStroke(DensityUtil.dp2px(1f), Color.GRAY);
                        } catch (Exception e) {
                        }
                        holder.btn1.setTextColor(Color.GRAY);
                        holder.btn1.setEnabled(false);
                    } else {
                        if (offerList.get(position).getIsSelect() == 0) {
                            holder.btn1.setText("已接收");
                            try {
                                ((GradientDrawable) holder.btn1.getBackground().mutate()).setStroke(DensityUtil.dp2px(1f), Color.GRAY);
                            } catch (Exception e) {
                            }
                            holder.btn1.setTextColor(Color.GRAY);
                            holder.btn1.setEnabled(false);
                        } else {
                            if (offerList.get(position).getIsOver() == 1) {
                                holder.btn1.setText("人数已满");
                                holder.btn1.setTextColor(Color.GRAY);
                                try {
                                    ((GradientDrawable) holder.btn1.getBackground().mutate()).setStroke(DensityUtil.dp2px(1f), Color.GRAY);
                                } catch (Exception e) {
                                }
                                holder.btn1.setEnabled(false);
                            } else {
                                holder.btn1.setText("接收悬赏");
                                try {
                                    ((GradientDrawable) holder.btn1.getBackground().mutate()).setStroke(DensityUtil.dp2px(1f), Color.parseColor("#ffe38350"));
                                } catch (Exception e) {
                                }
                                holder.btn1.setTextColor(Color.parseColor("#ffe38350"));
                                holder.btn1.setEnabled(true);
                            }
                        }
                    }
                }
                // The offer uid is the tag the listener uses to identify the offer. It is set even
                // when the button is disabled.
                holder.btn1.setTag(offerList.get(position).getOfferUid());
                holder.btn1.setOnClickListener(clickListener);
            } else {
                // User rows read the name, points and time from the nested getUserList() object.
                holder.btn1Layout.setVisibility(View.GONE);
                holder.txtv1.setText("" + userPointList.get(position).getUserList().getRealName());
                holder.txtv2.setText("" + userPointList.get(position).getUserList().getUserPoint());
                holder.txtv3.setText("" + userPointList.get(position).getUserList().getPeopleCreateTime());
            }
        }

        return convertView;
    }
}
