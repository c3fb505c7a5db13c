/*
 * Shows a list of goods in a RecyclerView. Each row is a content area as wide as the screen, with
 * a delete icon beside it. onCreateViewHolder inflates the row and builds a GoodsViewHolder, which
 * looks up the row's views once. onBindViewHolder hands the item at that position to bind, which
 * fills the texts and tags both clickable views with the item's id. The single listener passed in
 * receives clicks from the content area and from the delete icon, so it must tell the two apart by
 * the clicked view and read the id from its tag.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {

    private List<GoodsList> goods;
    private List<String> pendingIds = new LinkedList<>();
    private View.OnClickListener listener;

    public GoodsListAdapter(List<GoodsList> goods, View.OnClickListener listener) {
        this.goods = goods;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView without adding it, since the RecyclerView adds the row itself.
        View     view     = inflater.inflate(R.layout.list_left_delete, parent, false);
        GoodsViewHolder   holder   = new GoodsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders and it always
        // builds a GoodsViewHolder.
        GoodsViewHolder viewHolder = (GoodsViewHolder)holder;
        viewHolder.bind(goods.get(position),listener,position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        if (goods == null) return 0;
        return goods.size();
    }

    public class GoodsViewHolder  extends RecyclerView.ViewHolder {
        public TextView documentNumView;
        public TextView documentCodeView;
        public TextView unitView;
        public TextView descView;
        public TextView unitValueView;
        public TextView payView;
        public RelativeLayout contentLayout;
        public ImageView deleteView;

        public GoodsViewHolder(View v) {
            super(v);
            documentCodeView = (TextView) v.findViewById(R.id.document_code_tv);
            documentNumView = (TextView) v.findViewById(R.id.document_num_tv);
            contentLayout = (RelativeLayout) v.findViewById(R.id.layout_content);
            deleteView = (ImageView) v.findViewById(R.id.tv_delete);
            unitView = (TextView) v.findViewById(R.id.document_unit_tv);
            descView = (TextView) v.findViewById(R.id.document_dsc_tv);
            unitValueView = (TextView) v.findViewById(R.id.document_unit_val);
            payView = (TextView) v.findViewById(R.id.document_pay_tv);
            // the content fills the screen width so the delete button sits off-screen
            contentLayout.getLayoutParams().width=v.getResources().getDisplayMetrics().widthPixels;
        }

        public void bind(GoodsList documents,  View.OnClickListener listener,int position) {
            // The shown row number is one-based, so position 0 displays 1.
            documentNumView.setText(""+(position+1));
            documentCodeView.setText(documents.getBarcode());
            unitView.setText(documents.getSpec());
            SpannableString ss;
            // When the flag is 0, the label text is appended to the name and then covered by an
            // image span, so the image appears after the name in place of those characters. With
            // the name "Milk", the string is 7 characters long and the span runs from 4 to 7.
            if (documents.getIsExsist() == 0) {
                ss = new SpannableString(documents.getGoodsName()+"未引入");
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.not_to_introduce);
                // ImageSpan draws the drawable at its bounds, so the bounds must be set here: the
                // height is fixed at 18 dp and the width keeps the drawable's own size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), DensityUtil.dp2px(18.0f));
                ss.setSpan(new ImageSpan(drawable), documents.getGoodsName().length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss = new SpannableString(documents.getGoodsName());
            }
            descView.setText(ss);
            unitValueView.setText(documents.getUnitName());
            payView.setText(documents.getSurveyPrice());

            // The id goes on both clickable views so the listener gets it from whichever view was
            // clicked.
            contentLayout.setTag(documents.getId());
            contentLayout.setOnClickListener(listener);
            deleteView.setTag(documents.getId());
            deleteView.setOnClickListener(listener);
        }
    }

}
