/*
 * Lists points records in one of two layouts, fixed by the mode passed to the constructor. Mode 0
 * shows each item's title with two buttons, and those buttons carry ids and points in keyed tags
 * for the shared click listener to read. Any other mode shows a numbered history row with a time,
 * a coloured type label and the project name. Both modes show the point value, and rows are
 * recycled through an IntegralViewHolder stored as the view tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.IntegralViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/*
积分列表
 */
public class IntegralDataAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private List<IntegralData> integralList;
    /**
     * A value of 0 selects the button layout and any other value selects the history layout. It is
     * never changed after construction.
     */
    private int mode;

    public IntegralDataAdapter(Context context, List<IntegralData> integralDataList, int mode, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        integralList = integralDataList;
        this.mode = mode;
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list shows nothing rather than failing on size().
        if (integralList == null) {
            return 0;
        } else {
            return integralList.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return integralList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IntegralViewHolder holder = null;

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_integral_item_thr, null);
            // Every row is forced to 50dp high. The params are set only when the view is inflated,
            // because recycled views keep them.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50f)));
            holder = new IntegralViewHolder();
            holder.txtv1 = (TextView) convertView.findViewById(R.id.integral_txtv1);
            holder.txtv2 = (TextView) convertView.findViewById(R.id.integral_txtv2);
            holder.txtv3 = (TextView) convertView.findViewById(R.id.integral_txtv3);
            holder.time = (TextView) convertView.findViewById(R.id.integral_time);
            holder.label = (TextView) convertView.findViewById(R.id.integral_label);
            holder.btn2 = (TextView) convertView.findViewById(R.id.integral_btn2);
            holder.btn3 = (TextView) convertView.findViewById(R.id.integral_btn3);
            holder.btnLayout = (LinearLayout) convertView.findViewById(R.id.integral_btn_ll);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.integral_rl_item);

            convertView.setTag(holder);
        } else {
            holder = (IntegralViewHolder) convertView.getTag();
        }

        if (holder != null) {

            if (mode == 0) {
                holder.time.setVisibility(View.GONE);
                holder.label.setVisibility(View.GONE);
                holder.txtv1.setVisibility(View.GONE);
                holder.btnLayout.setVisibility(View.VISIBLE);
                // The resource ids are used only as tag keys. On btn2, the plain tag holds the
                // projectId, the decode key holds the itemId and the auto_focus key holds the
                // point. On btn3 the keys are used differently: the plain tag holds the point,
                // decode the title, auto_focus the itemId and decode_failed the offerId. The
                // listener must read each button with that button's own key layout.
                holder.btn2.setTag(integralList.get(position).getProjectId());
                holder.btn2.setTag(R.id.decode, integralList.get(position).getItemId());
                holder.btn2.setTag(R.id.auto_focus, integralList.get(position).getPoint());
                holder.btn2.setOnClickListener(clickListener);

                holder.btn3.setTag(integralList.get(position).getPoint());
                holder.btn3.setTag(R.id.decode, integralList.get(position).getItemTitle());
                holder.btn3.setTag(R.id.auto_focus, integralList.get(position).getItemId());
                holder.btn3.setTag(R.id.decode_failed, integralList.get(position).getOfferId());
                holder.btn3.setOnClickListener(clickListener);

                // New params on every bind align the item block to the parent's left with 15dp of
                // left padding. The other mode never resets these, but every row in one adapter
                // shares the same mode, so recycled views stay consistent.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                holder.itemLayout.setLayoutParams(params);
                holder.itemLayout.setPadding(DensityUtil.dp2px(15f), 0, 0, 0);
                holder.txtv2.setText("" + integralList.get(position).getItemTitle());
            } else {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(integralList.get(position).getCreateTime());
                holder.label.setVisibility(View.VISIBLE);
                // Types 1 to 4 each set the label text and one matching colour for both the label
                // and the points. Any other type sets nothing here, so the label keeps the text
                // and colours from the layout or from the view's earlier binding.
                switch (integralList.get(position).getType()) {
                    case 1:
                        holder.label.setText("悬赏");
                        holder.label.setTextColor(Color.rgb(253, 166, 7));
                        holder.txtv3.setTextColor(Color.rgb(253, 166, 7));
                        // mutate() gives this row its own copy of the background drawable, so
                        // recolouring it does not change other rows sharing the same drawable. If
                        // the background is not a GradientDrawable, the cast throws, the exception
                        // is ignored and the background stays as it was.
                        try {
                            ((GradientDrawable) holder.label.getBackground().mutate()).setColor(Color.rgb(252, 244, 227));
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        holder.label.setText("项目");
                        holder.label.setTextColor(Color.rgb(240, 62, 124));
                        holder.txtv3.setTextColor(Color.rgb(240, 62, 124));
                        try {
                            ((GradientDrawable) holder.label.getBackground().mutate()).setColor(Color.rgb(255, 240, 245));
                        } catch (Exception e) {
                        }
                        break;
                    case 3:
                        holder.label.setText("转赠");
                        holder.label.setTextColor(Color.parseColor("#ff2181d2"));
                        holder.txtv3.setTextColor(Color.parseColor("#ff2181d2"));
                        try {
                            ((GradientDrawable) holder.label.getBackground().mutate()).setColor(Color.rgb(229, 241, 255));
                        } catch (Exception e) {
                        }
                        break;
                    case 4:
                        holder.label.setText("撤回");
                        holder.label.setTextColor(Color.rgb(33, 210, 154));
                        holder.txtv3.setTextColor(Color.rgb(33, 210, 154));
                        try {
                            ((GradientDrawable) holder.label.getBackground().mutate()).setColor(Color.rgb(227, 252, 244));
                        } catch (Exception e) {
                        }
                        break;
                }


                holder.txtv1.setVisibility(View.VISIBLE);
                // The row number is 1-based, so position 0 shows "1".
                holder.txtv1.setText("" + (position + 1));

                holder.btnLayout.setVisibility(View.GONE);

                // btn3 sits inside the button layout that was just hidden, so this colour is only
                // visible if a later bind shows the layout again.
                holder.btn3.setTextColor(Color.rgb(253, 166, 7));

                holder.txtv2.setText("" + integralList.get(position).getProjectName());

            }
            // This runs in both modes. The string concatenation turns the point value into text,
            // and a null point would show as "null".
            holder.txtv3.setText("" + integralList.get(position).getPoint());
        }

        return convertView;
    }
}
