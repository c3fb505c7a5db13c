/*
 * Lists goods in a ListView-style host with one fixed-height row per entry: a numbered name, a
 * rate line, a store count and a status. getView takes the entry, reuses a ClaimantViewHolder from
 * the view's tag, then chooses what to show from the rate and from the needed and total store
 * numbers, which arrive as strings. formatRate turns a rate string into a value with three
 * decimals for the rate line.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class GoodsAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private List<GoodsList> goods;

    public GoodsAdapter(Context context, List<GoodsList> goods) {
        this.context = context;
        this.goods = goods;
        // The cast needs the context to be an Activity; any other context throws
        // ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (goods == null)
            return 0;
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClaimantViewHolder claimantViewHolder;
        GoodsList good = goods.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fresh_singleval, null);
            // The row height is the dp_54 dimension in pixels. The width matches the parent.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, (int) convertView.getResources().getDimension(R.dimen.dp_54)));
            claimantViewHolder = new ClaimantViewHolder();
            claimantViewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            claimantViewHolder.unitValTv = (TextView) convertView.findViewById(R.id.unit_val_tv);
            claimantViewHolder.shopCountTv = (TextView) convertView.findViewById(R.id.shop_count_tv);
            claimantViewHolder.descTv = (TextView) convertView.findViewById(R.id.dsc_tv);
            convertView.setTag(claimantViewHolder);
        } else {
            claimantViewHolder = (ClaimantViewHolder) convertView.getTag();
        }
        if (claimantViewHolder != null) {
            // Numbering starts at one, so position 0 shows "1." before the name.
            claimantViewHolder.nameTv.setText((position + 1) + "." + good.getGoodsName());
            // The rate line stays empty when there is no rate. It is also empty when the needed
            // and total store numbers are equal, non-empty and above 0, such as "3" and "3".
            // Otherwise it shows the formatted rate and units, so "2.5" becomes "2.500" followed
            // by change unit "/" unit.
            if (TextUtils.isEmpty(good.getChgRate())) {
                claimantViewHolder.unitValTv.setText("");
            } else {
                // The empty check comes before parseInt, so an empty total never reaches it. A
                // total that is not an integer would throw NumberFormatException.
                if ((good.getAllStoreNum().equals(good.getNeedStoreNum())) && !good.getAllStoreNum().equals("") && (Integer.parseInt(good.getAllStoreNum()) > 0)) {
                    claimantViewHolder.unitValTv.setText("");
                } else {
                    claimantViewHolder.unitValTv.setText(formatRate(good.getChgRate()) + good.getChgUnitName() + "/" + good.getUnitName());
                }
            }

            // 需求门店数为0时只显示状态；总门店数为1时状态显示在描述中；其余显示「需求门店数/总门店数」
            if (good.getNeedStoreNum().equals("0")) {
                claimantViewHolder.shopCountTv.setText(good.getChgStatusOut());
                claimantViewHolder.descTv.setText("");
            } else if (good.getAllStoreNum().equals("1")){
                claimantViewHolder.shopCountTv.setText("");
                claimantViewHolder.descTv.setText(good.getChgStatusOut());
            }else {
                claimantViewHolder.shopCountTv.setText(good.getNeedStoreNum() + "/" + good.getAllStoreNum());
                claimantViewHolder.descTv.setText(good.getChgStatusOut());
            }

        }

        return convertView;
    }

    /**
     * Null or empty gives "--". Other text is parsed and printed with three decimals, so "0.5"
     * gives "0.500". The text is formatted in the default locale, so some locales print a comma.
     * Text that is not a number throws NumberFormatException.
     */
    String formatRate(String str){
        if(TextUtils.isEmpty(str))
            return "--";
        else {
            double rate = Double.parseDouble(str);
            return String.format("%.3f", rate);
        }
    }

}
