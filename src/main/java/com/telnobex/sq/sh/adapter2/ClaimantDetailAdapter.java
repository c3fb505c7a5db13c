/*
 * Binds a list of claim records to ListView rows. getView inflates a row only when none is
 * recycled, keeps its views in a ClaimantViewHolder stored as the row's tag, and on every call
 * rewrites each field from the record at that position. Visibility is reset on every bind, so a
 * recycled row shows nothing from its previous record. The review status and the confirm flag
 * together set the result text, and the confirm flag is applied last.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class ClaimantDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<FreshClaimantList> claimants;
    public ClaimantDetailAdapter(Context context, List<FreshClaimantList> claimants) {
        this.context = context;
        this.claimants = claimants;
        // The context is cast to Activity to reach its inflater, so any other kind of Context
        // throws ClassCastException at construction.
        this.inflater = ((Activity) context).getLayoutInflater();
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        if (claimants == null) {
            return 0;
        }
        return claimants.size();
    }

    @Override
    public Object getItem(int i) {
        return claimants.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        FreshClaimantList claimant = claimants.get(position);
        ClaimantViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent drops the root layout params from the XML, so the next
            // line sets full width and wrap-content height explicitly.
            convertView = inflater.inflate(R.layout.item_fresh_claimantdetail, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            viewHolder = new ClaimantViewHolder();
            viewHolder.itemLayout= (LinearLayout) convertView.findViewById(R.id.item_ll);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.lineView=convertView.findViewById(R.id.line_view);
            viewHolder.descLayout= (LinearLayout) convertView.findViewById(R.id.dsc_ll);
            viewHolder.goodsNameText = (TextView) convertView.findViewById(R.id.good_name_tv);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.storeText = (TextView) convertView.findViewById(R.id.shop_tv);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.dsc_tv);
            viewHolder.reasonText = (TextView) convertView.findViewById(R.id.dsc_tv_1);
            viewHolder.checkInfoText = convertView.findViewById(R.id.dsc_tv_2);
            viewHolder.resultText = convertView.findViewById(R.id.result_tv);
            viewHolder.userNameText = convertView.findViewById(R.id.user_name);
            viewHolder.dateTimeText = (TextView) convertView.findViewById(R.id.time_dsc_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClaimantViewHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            viewHolder.nameText.setText(claimant.getClaimType());
            viewHolder.goodsNameText.setText(claimant.getGoodsName());
            viewHolder.timeText.setText(claimant.getReceiveTime());
            viewHolder.storeText.setText(claimant.getStoreName());
            // The compensation line uses the amount first, then money, and otherwise the type
            // alone. For example, type T with amount 20 gives 【T 20】, and with both empty it gives
            // 【T】.
            if (!TextUtils.isEmpty(claimant.getAmount())) {
                viewHolder.descText.setText("【" + claimant.getCompensateType() + " " + claimant.getAmount()+"】");
            } else if (!TextUtils.isEmpty(claimant.getMoney())) {
                viewHolder.descText.setText("【" + claimant.getCompensateType() + " " + claimant.getMoney()+"】");
            }else {
                viewHolder.descText.setText("【" + claimant.getCompensateType()+"】");
            }
            // The reason view is made visible again when there is text, because a recycled row may
            // have had it hidden.
            if (!TextUtils.isEmpty(claimant.getReason())) {
                viewHolder.reasonText.setText(claimant.getReason());
                viewHolder.reasonText.setVisibility(View.VISIBLE);
            }else {
                viewHolder.reasonText.setVisibility(View.GONE);
            }
            viewHolder.checkInfoText.setText(claimant.getChargePersonName() + " " + claimant.getCheckTime());

            // Both views are reset to visible before the status check because a recycled row may
            // still have them hidden from a status 3 record.
            viewHolder.descLayout.setVisibility(View.VISIBLE);
            viewHolder.lineView.setVisibility(View.VISIBLE);
            //1 审核通过 2 驳回 3 待审核
            if (claimant.getStatus() == 1) {
                viewHolder.resultText.setText("审核通过");
            } else if(claimant.getStatus()==2) {
                viewHolder.resultText.setText("驳回");
                // A rejected claim shows the rejection word in place of the compensation text
                // built above.
                viewHolder.descText.setText("驳回");

            }else if(claimant.getStatus()==3){

                viewHolder.resultText.setText("待审核");
                // A pending claim has no outcome yet, so the description block and its divider
                // line are hidden.
                viewHolder.descLayout.setVisibility(View.GONE);
                viewHolder.lineView.setVisibility(View.GONE);

            }
            // This check comes after the status check, so a confirmed record shows 已确认 whatever
            // its status.
            if (claimant.getIsConfirm().equals("1")) {
                viewHolder.resultText.setText("已确认");

            }
            viewHolder.userNameText.setText(claimant.getUserName());

            viewHolder.dateTimeText.setText(claimant.getDateTime());


            // Outlines exist from API 21. The provider gives the item layout a rectangle of its
            // full size at 0.25 alpha, and that outline shapes the shadow the view casts when it
            // has elevation. A new provider is set on every bind.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.itemLayout.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRect(0, 0, view.getWidth(), view.getHeight());
                        outline.setAlpha(0.25f);
                    }
                });
            }
        }
        return convertView;
    }
}
