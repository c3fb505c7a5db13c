/*
 * A RecyclerView adapter that shows either MarketList or GoodsList entries in the same
 * ritem_surveygl_item row. The constructor used decides which list is shown. onBindViewHolder
 * passes each entry and its position to GoodsViewHolder.bindMarket or bindGoods. These fill the
 * row and give its content layout two tags, the entry id as the default tag and the position under
 * R.id.tag1, then attach the shared click listener. In goods mode, a goods entry flagged as
 * missing gets an image marker after its name.
 */
package com.telnobex.sq.sh.adapter2;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class MarketGoodsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private View.OnClickListener clickListener;
    private List<MarketList> marketList;
    private List<GoodsList> goodsList;

    /**
     * Market mode; goodsList stays null.
     */
    public MarketGoodsAdapter2(List<MarketList> marketList, View.OnClickListener clickListener) {
        this.marketList = marketList;
        this.clickListener = clickListener;
    }

    /**
     * Goods mode; the listener comes first in the argument order, which is what selects this
     * overload. marketList stays null.
     */
    public MarketGoodsAdapter2(View.OnClickListener clickListener,List<GoodsList> goodsList) {
        this.goodsList = goodsList;
        this.clickListener = clickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent without attaching it, so the row gets layout params of the
        // parent's type.
        return new GoodsViewHolder(mLayoutInflater.inflate(R.layout.ritem_surveygl_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null marketList means goods mode, and goodsList must then be non-null. The cast holds
        // because onCreateViewHolder only ever creates a GoodsViewHolder.
        if(marketList == null){
           ((GoodsViewHolder)holder).bindGoods(goodsList.get(position),clickListener,position);
        }
        else {
            ((GoodsViewHolder)holder).bindMarket(marketList.get(position),clickListener,position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type. RecyclerView reuses a
        // holder only for the same type, so holders are not shared between positions.
        // onCreateViewHolder ignores viewType, so every type gets the same layout.
        return position;
    }


    @Override
    public int getItemCount() {
        // The same null check on marketList chooses the mode here as in onBindViewHolder.
        if(marketList == null){
            return goodsList.size();
        }
        else {
            return marketList.size();
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        //序号
        public TextView numTv;
        //编码
        public TextView codeTv;
        public TextView payTv;
        public TextView unitTv;
        //商品描述
        public TextView descTv;
        public TextView unitValueTv;
        public RelativeLayout contentLayout;

        public GoodsViewHolder(View v) {
            super(v);
            codeTv = v.findViewById(R.id.document_code_tv);
            numTv = v.findViewById(R.id.document_num_tv);
            contentLayout = v.findViewById(R.id.layout_content);
            unitTv = v.findViewById(R.id.document_unit_tv);
            descTv = v.findViewById(R.id.document_dsc_tv);
            unitValueTv = v.findViewById(R.id.document_unit_val);
            payTv = v.findViewById(R.id.document_pay_tv);
                // The layout params object is changed in place to the screen width in pixels,
                // without a call to setLayoutParams.
                ViewGroup.LayoutParams layoutParams =contentLayout.getLayoutParams();
                layoutParams.width = v.getResources().getDisplayMetrics().widthPixels;
        }

        public void bindMarket(MarketList marketList, View.OnClickListener clickListener, int position) {
            // Numbering starts at 1: position 0 shows "1".
            numTv.setText(position + 1 + "");
            codeTv.setText(marketList.getBarCode());
            unitTv.setText(marketList.getSpec());
            descTv.setText(marketList.getGoodsName());
            unitValueTv.setText(marketList.getUnitName());

            // isEmpty treats both null and "" as empty and shows empty text. This also clears any
            // price left on a reused holder.
            if (TextUtils.isEmpty(marketList.getSurveyPrice())) {
                payTv.setText("");
            } else {
                payTv.setText(marketList.getSurveyPrice());
            }

            // With the id as the default tag and the position under R.id.tag1, the listener can
            // read both from the clicked view.
            contentLayout.setTag(marketList.getId());
            contentLayout.setTag(R.id.tag1,position);
            contentLayout.setOnClickListener(clickListener);
        }

        public void bindGoods(GoodsList goodsList, View.OnClickListener clickListener, int position) {
            //编号
            numTv.setText(position + 1 + "");
            //条码
            codeTv.setText(goodsList.getBarcode());
            //规格
            unitTv.setText(goodsList.getSpec());
            //商品名称
            descTv.setText(goodsList.getGoodsName());
            //单位
            unitValueTv.setText(goodsList.getUnitName());

            //如果此条码商品将不存在记录那条记录就需要给予用户提示，如果存在则正常显示
          SpannableString descSt = null;
           //若是不存在此商品则显示标记
            if(goodsList.getIsExsist() == 0){
                // The marker covers only the appended suffix. For a name of length 6, content has
                // length 10 and the span covers indices 6 to 10, so the name stays as text and the
                // suffix is drawn as the drawable. Only getIsExsist equal to 0 adds it.
                String content = goodsList.getGoodsName()+"无此商品";
                descSt = new SpannableString(content);
                //显示标记的样式
                Drawable tag = itemView.getResources().getDrawable(R.drawable.no_goods);
                // The left bound is offset by DensityUtil.dp2px(4), while the right and bottom bounds use the
                // drawable's intrinsic size.
                tag.setBounds(DensityUtil.dp2px(4), 0, tag.getIntrinsicWidth(), tag.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(tag);
                //标记所在的位置由内容的长度决定
                descSt.setSpan(span, goodsList.getGoodsName().length(), descSt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else {
                // Any flag value other than 0 shows the plain name.
                descSt = new SpannableString(goodsList.getGoodsName());
            }
            // Replaces the plain name set earlier in this method with the text that may carry the
            // marker.
            descTv.setText(descSt);

            if (TextUtils.isEmpty(goodsList.getSurveyPrice())) {
                payTv.setText("");
            } else {
                payTv.setText(goodsList.getSurveyPrice());
            }

            // Same two tags as in bindMarket: the entry id as the default tag and the position
            // under R.id.tag1.
            contentLayout.setTag(goodsList.getId());
            contentLayout.setTag(R.id.tag1,position);
            contentLayout.setOnClickListener(clickListener);
        }
    }
}
