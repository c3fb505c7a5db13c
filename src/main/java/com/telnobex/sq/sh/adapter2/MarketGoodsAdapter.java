/*
 * Shows a numbered list of MarketList goods, one row for each, with the number, barcode, goods
 * name, spec and unit. The spec is prefixed with "规格:" and the unit with "单位:". Each row's
 * TextViews are cached in an EventRecordHolder kept in the view tag and reused when the row is
 * recycled.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.EventRecordHolder;

import java.util.List;

public class MarketGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<MarketList> marketList;

    private LayoutInflater inflater;

    public MarketGoodsAdapter(Context cxt, List<MarketList> list) {
        this.context = cxt;
        this.marketList = list;
        // The context has to be an Activity, or this cast throws ClassCastException.
        this.inflater = ((Activity) cxt).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return marketList == null ? 0 : marketList.size();
    }

    @Override
    public Object getItem(int pos) {
        return marketList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        MarketList market = marketList.get(pos);
        EventRecordHolder eventHolder = null;
        if (v == null) {
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            v = inflater.inflate(R.layout.item_recordmoregl_item,
                    null);
            eventHolder = new EventRecordHolder();
            eventHolder.numTv = (TextView) v.findViewById(R.id.num_tv);
            eventHolder.barCodeTv = (TextView) v.findViewById(R.id.code_tv);
            eventHolder.goodsNameTv = (TextView) v.findViewById(R.id.goods_name_tv);
            eventHolder.specTv = (TextView) v.findViewById(R.id.spec_tv);
            eventHolder.unitTv = (TextView) v.findViewById(R.id.unit_tv);
            v.setTag(eventHolder);
        } else {
            eventHolder = (EventRecordHolder) v.getTag();
        }

        if (eventHolder != null) {
            // Numbers start at 1, so position 0 shows "1".
            String num = "" + (pos + 1);
            eventHolder.numTv.setText(num);
            eventHolder.barCodeTv.setText(market.getBarCode());
            // String concatenation turns a null spec into "规格:null", and the unit line below
            // behaves the same way.
            String spec = "规格:"+market.getSpec();
            eventHolder.specTv.setText(spec);
            eventHolder.goodsNameTv.setText(market.getGoodsName());
            String unitName = "单位:"+market.getUnitName();
            eventHolder.unitTv.setText(unitName);
        }
        return v;
    }

}
