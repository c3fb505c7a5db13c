/*
 * Binds a list of goods records to ListView rows and keeps each row's view lookups in an
 * EventRecordHolder stored as the view tag. getView writes a 1-based row number, the barcode, the
 * spec, the survey price and the unit name. It then builds the name text: when getIsExsist() is 0,
 * a label is appended after the name and drawn as an image 18dp high, with the type passed to the
 * constructor choosing which label. The shop price field is hidden when that price is empty;
 * otherwise it is sized by its length, as the survey price is.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.EventRecordHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class GoodsListAdapter2 extends BaseAdapter {
    /**
     * The caller's list is stored as given, and getCount reads its current size, so the caller can
     * change it in place and then ask the list to refresh.
     */
    private List<GoodsList> goodsList;
    /**
     * Only the value 1 is tested: 1 picks the no_goods label, and any other value picks
     * not_to_introduce.
     */
    private int type = 0;

    private Context context;

    private LayoutInflater inflater;

    public GoodsListAdapter2(Context cxt, List<GoodsList> list, int type) {
        this.context = cxt;
        this.goodsList = list;
        this.type = type;
        // The context has to be an Activity, because any other Context makes this cast throw
        // ClassCastException.
        this.inflater = ((Activity) cxt).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached with a null list.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int pos) {
        return goodsList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position serves as the id, so an id belongs to a slot, not to a goods record.
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        GoodsList goods = goodsList.get(pos);
        EventRecordHolder eventHolder = null;
        // With no recycled row, the layout is inflated and its TextViews are looked up once and
        // cached in the tag; a recycled row reads the cached holder back instead.
        if (v == null) {
            v = inflater.inflate(R.layout.item_recordmore_item,
                    null);
            eventHolder = new EventRecordHolder();
            eventHolder.documentTv = (TextView) v.findViewById(R.id.document_tv);
            eventHolder.codeTv = (TextView) v.findViewById(R.id.document_code_tv);
            eventHolder.documentUnitTv = (TextView) v.findViewById(R.id.document_unit_tv);
            eventHolder.documentPayTv = (TextView) v.findViewById(R.id.document_pay_tv);
            eventHolder.dscTv = (TextView) v.findViewById(R.id.document_dsc_tv);
            eventHolder.unitValTv = (TextView) v.findViewById(R.id.document_unit_val);
            eventHolder.payValTv = (TextView) v.findViewById(R.id.document_pay_val);
            v.setTag(eventHolder);
        } else {
            eventHolder = (EventRecordHolder) v.getTag();
        }

        if (eventHolder != null) {
            // Rows are numbered from 1, so position 0 shows "1".
            String document = "" + (pos + 1);
            eventHolder.documentTv.setText(document);
            eventHolder.codeTv.setText(goods.getBarcode());
            String docUnit = goods.getSpec();
            eventHolder.documentUnitTv.setText(docUnit);
            if(!TextUtils.isEmpty(goods.getSurveyPrice())){
                // Prices longer than 6 characters shrink to fit: "1234.56" (7 characters) gets
                // 12sp, and "99.50" gets 18sp. An empty survey price clears the text and uses
                // 18sp.
                if(goods.getSurveyPrice().length()>6){
                    eventHolder.documentPayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                }else{
                    eventHolder.documentPayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                }
                eventHolder.documentPayTv.setText(goods.getSurveyPrice());
            }else{
                // Both branches set the size and the text, because a recycled row may still carry
                // the previous row's 12sp size and price.
                eventHolder.documentPayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                eventHolder.documentPayTv.setText(goods.getSurveyPrice());
            }
            eventHolder.unitValTv.setText(goods.getUnitName());

            SpannableString spannableString = null;
            // A value of 0 marks goods that are missing, and these get a trailing image label;
            // every other value shows the plain name.
            if(goods.getIsExsist()==0){
                if(type==1){
                    // The label words only hold space for the image span. For the name "Milk" (4
                    // characters), the full text "Milk 无此商品" has length 9, and the span covers
                    // indices 5 to 9, so the separating space stays as text.
                    spannableString = new SpannableString(goods.getGoodsName() + " " + "无此商品");
                    //获取要显示在文字后面的图片
                    Drawable drawable = context.getResources().getDrawable(R.drawable.no_goods);
                    //调用setBounds方法设置显示边界来控制图片大小
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), DensityUtil.dp2px(18));
                    //创建一个ImageSpan
                    ImageSpan span = new ImageSpan(drawable);
                    //用这个span替换商品名后面的文字
                    spannableString.setSpan(span, goods.getGoodsName().length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    spannableString = new SpannableString(goods.getGoodsName() + " " + "未引入");
                    //获取要显示在文字后面的图片
                    Drawable drawable = context.getResources().getDrawable(R.drawable.not_to_introduce);
                    //调用setBounds方法设置显示边界来控制图片大小
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), DensityUtil.dp2px(18));
                    //创建一个ImageSpan
                    ImageSpan span = new ImageSpan(drawable);
                    //用这个span替换商品名后面的文字
                    spannableString.setSpan(span, goods.getGoodsName().length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }else{
                spannableString = new SpannableString(goods.getGoodsName());
            }

            eventHolder.dscTv.setText(spannableString);
            // A null or empty shop price hides the field. The other branch has to set VISIBLE
            // again, because a recycled row may have been hidden. For example, "12345.6" (7
            // characters) gets 10sp and "8.5" gets 12sp.
            if(TextUtils.isEmpty(goods.getShopPrice())){
                eventHolder.payValTv.setVisibility(View.GONE);
            }else{
                eventHolder.payValTv.setVisibility(View.VISIBLE);
                if(goods.getShopPrice().length()>6){
                    eventHolder.payValTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                }else{
                    eventHolder.payValTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                }
                eventHolder.payValTv.setText(goods.getShopPrice());
            }
        }
        return v;
    }

}
