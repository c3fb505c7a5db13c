/*
 * Lists goods rows from one of two data sets, either inventory claimant entries or loss-report
 * goods, depending on which constructor built the adapter. Only one of the two lists is set, and
 * getCount, getItem and getView test whether claimants is null to choose the source. Each row
 * reuses a ClaimantViewHolder and is drawn in one of two forms. The inventory form shows book
 * stock, actual stock and a signed difference. The loss form shows loss quantity and amount and
 * hides the third area. orEmpty keeps missing fields out of the goods detail line.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.bean.respone.freshassistant.ReportLossGoodsList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class FreshDetailAdapter extends BaseAdapter {

    private Context context;
    private List<FreshClaimantList> claimants;
    private List<ReportLossGoodsList> lossGoods;
    private LayoutInflater inflater;

    /**
     * Claimant mode; lossGoods stays null.
     */
    public FreshDetailAdapter(Context context, List<FreshClaimantList> claimants) {
        this.context = context;
        this.claimants = claimants;
        this.inflater = ((Activity) context).getLayoutInflater();
    }
    /**
     * Loss-goods mode; claimants stays null. The parameter order differs from the other
     * constructor because both lists erase to List, so the two overloads could not otherwise exist
     * together.
     */
    public FreshDetailAdapter(List<ReportLossGoodsList> lossGoods, Context context) {
        this.context = context;
        this.lossGoods = lossGoods;
        this.inflater = ((Activity) context).getLayoutInflater();
    }
    @Override
    public int getCount() {
        // Null claimants means loss-goods mode, so the count comes from lossGoods.
        if (claimants==null)
        {
            return lossGoods.size();
        }
        return claimants.size();
    }

    @Override
    public Object getItem(int position) {
        if (claimants!=null)
            return claimants.get(position);
        return lossGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only one of item and item2 ends up non-null, and that one decides which branch below
        // binds the row.
        FreshClaimantList item =null;
        ReportLossGoodsList item2=null;
        if (claimants!=null)
        {
            item=claimants.get(position);
        }else
        {
            item2=lossGoods.get(position);
        }

        ClaimantViewHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_fresh_inventorydetail, null);

            // Inflating with a null parent leaves the row without layout params, so full width and
            // content height are set here for the list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new ClaimantViewHolder();
            holder.goodDetailTv = (TextView) convertView.findViewById(R.id.good_detail_tv);
            holder.valueTv = (TextView) convertView.findViewById(R.id.value_tv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            // The layout's original captions are saved in the tags. The inventory branch uses them
            // to restore the captions on a recycled row that last showed the loss captions.
            holder.nameTv.setTag(holder.nameTv.getText());

            holder.valueTv1 = (TextView) convertView.findViewById(R.id.value_tv_1);
            holder.nameTv1 = (TextView) convertView.findViewById(R.id.name_tv_1);
            holder.nameTv1.setTag(holder.nameTv1.getText());

            holder.valueTv2 = (TextView) convertView.findViewById(R.id.value_tv_2);
            holder.nameTv2 = (TextView) convertView.findViewById(R.id.name_tv_2);

            holder.goodNameTv = (TextView) convertView.findViewById(R.id.good_name_tv);
            holder.dscTv = (TextView) convertView.findViewById(R.id.dsc_tv);
            holder.areaLayout = (RelativeLayout) convertView.findViewById(R.id.area_rl_3);

            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }

        if (holder != null) {

            if (item!=null)
            {
                holder.goodNameTv.setText(item.getgoodsName());

                // An empty PlMoney selects the inventory form; a non-empty one shows the claimant
                // as a loss entry instead.
                if(TextUtils.isEmpty(item.getPlMoney()))
                {
                    holder.goodDetailTv.setText("编码:"+orEmpty(item.getGoodsId())+" 单位:"+orEmpty(item.getUnit())+" 规格:"+orEmpty(item.getSpecifications()));
                    holder.areaLayout.setVisibility(View.VISIBLE);
                    holder.nameTv.setText((CharSequence) holder.nameTv.getTag());
                    holder.nameTv1.setText((CharSequence) holder.nameTv1.getTag());
                    holder.valueTv.setText(item.getBookInventory());
                    holder.valueTv1.setText(item.getActualInventory());

                    // The difference is colored by its sign: "-2" takes the negative color and "0"
                    // the neutral one. The value must parse as a double, otherwise parseDouble
                    // throws NumberFormatException.
                    if(!TextUtils.isEmpty(item.getPalAmount())){
                        if(Double.parseDouble(item.getPalAmount())>0){
                            holder.valueTv2.setTextColor(Color.parseColor("#fff33513"));
                        }else if(Double.parseDouble(item.getPalAmount())<0){
                            holder.valueTv2.setTextColor(Color.parseColor("#06a630"));
                        }else {
                            holder.valueTv2.setTextColor(Color.parseColor("#ff333333"));
                        }
                        holder.valueTv2.setText(item.getPalAmount());
                    }else {
                        // Cleared so a recycled row does not show a previous item's difference.
                        holder.valueTv2.setText("");
                    }

                }else
                {
                    holder.goodDetailTv.setText("编码:"+orEmpty(item.getGoodsId())+" 单位:"+orEmpty(item.getUnit())+" 规格:"+orEmpty(item.getSpecifications()));
                    // The loss form hides area_rl_3 and relabels the first two value columns.
                    holder.areaLayout.setVisibility(View.GONE);
                    holder.valueTv.setText(item.getPlAmount());
                    holder.nameTv.setText("报损数量");
                    holder.valueTv1.setText(item.getPlMoney());
                    holder.nameTv1.setText("报损金额");
                }
                // The footer line is the user name and the modification time, separated by two
                // spaces.
                holder.dscTv.setText(item.getUserName()+"  "+item.getGmtModify());
            }else if (item2!=null)
            {
                holder.goodNameTv.setText(item2.getGoodsName());
                holder.goodDetailTv.setText("编码:"+orEmpty(item2.getGoodsId())+" 单位:"+orEmpty(item2.getUnit())+" 规格:"+orEmpty(item2.getSpecifications()));
                holder.valueTv.setText(item2.getPlAmount());
                holder.nameTv.setText("报损数量");
                holder.valueTv1.setText(item2.getPlMoney());
                holder.nameTv1.setText("报损金额");

                holder.areaLayout.setVisibility(View.GONE);
                holder.dscTv.setText(item2.getUserName()+"  "+item2.getGmtModify());
            }

        }

        return convertView;
    }

    /**
     * Maps null or empty to "". A missing unit therefore gives " 单位:" with nothing after it rather
     * than the text "null".
     */
    String orEmpty(String str)
    {
        return TextUtils.isEmpty(str)?"":str;
    }
}
