/*
 * Fills a two-column grid of hot commodity names, sizing every cell to the given width and a fixed
 * height. It draws grid lines by switching single line views on or off by position. Cells in the
 * left column show their right-side line. Only the first row shows its top line. The last row
 * hides its bottom line. When the list holds six or more entries and the last entry has goods ID
 * -1, that entry's name is drawn in blue.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.RowViewHolder;

import java.util.List;

public class HotCommodityAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    List<Data> goodsList;

    int itemWidth;

    /**
     * The context must be an Activity because its layout inflater is taken by a cast.
     */
    public HotCommodityAdapter(Context context, List<Data> goodsItems, int itemWidth) {
        this.context = context;
        this.inflater = ((Activity) context).getLayoutInflater();
        this.goodsList = goodsItems;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        RowViewHolder rowViewHolder = null;
        Object item = goodsList.get(i);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotcommondity, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, (int) context.getResources().getDimension(R.dimen.dp_46)));
            rowViewHolder = new RowViewHolder();

            rowViewHolder.titleView = convertView.findViewById(R.id.txtvCommondityName);

            // The holder's field names do not match the line views they hold: bottomRow holds
            // top_line, footerRow holds bottom_line, midRow holds left_line and topRow holds
            // right_line.
            rowViewHolder.bottomRow = convertView.findViewById(R.id.top_line);
            rowViewHolder.footerRow = convertView.findViewById(R.id.bottom_line);
            rowViewHolder.midRow = convertView.findViewById(R.id.left_line);
            rowViewHolder.topRow = convertView.findViewById(R.id.right_line);



            convertView.setTag(rowViewHolder);
        } else {
            rowViewHolder = (RowViewHolder) convertView.getTag();
        }
        if (rowViewHolder != null) {

            String goodsNameStr = ((Data) item).getGoodsName();
            // A null name is shown as an empty string, so the span below always has a defined
            // length.
            if (goodsNameStr == null) {
                goodsNameStr = "";
            }
            rowViewHolder.titleView.setText(goodsNameStr);

            if (goodsList.size() >= 6) {
                // Only the last entry with goods ID -1 gets the blue span. The plain text set
                // above resets rows that were recycled from that entry.
                if (i == (goodsList.size() - 1) && ((Data) item).getGoodsID() == -1L) {
                    int colorResId = convertView.getResources().getColor(android.R.color.holo_blue_dark);
                    SpannableString s = new SpannableString(goodsNameStr);
                    //设置前景色为蓝色
                    s.setSpan(new ForegroundColorSpan(colorResId), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    rowViewHolder.titleView.setText(s);
                }
            }

            rowViewHolder.midRow.setVisibility(View.GONE);

            // Even indexes form the left column, so they show the right divider between the two
            // columns.
            if (i % 2 == 0)
                rowViewHolder.topRow.setVisibility(View.VISIBLE);
            else
                rowViewHolder.topRow.setVisibility(View.GONE);
            // Indexes 0 and 1 form the first row, the only row that keeps its top line.
            if (i > 1)
                rowViewHolder.bottomRow.setVisibility(View.GONE);
            else rowViewHolder.bottomRow.setVisibility(View.VISIBLE);

            // k marks where the last row starts. Size 5 gives k=2, so only index 4 hides its
            // bottom line; size 6 gives k=3, so indexes 4 and 5 hide it.
            int k = goodsList.size() % 2 == 1 ? 2 : 3;

            if (i > (goodsList.size() - k))
                rowViewHolder.footerRow.setVisibility(View.GONE);
            else rowViewHolder.footerRow.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
