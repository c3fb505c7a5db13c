/*
 * Lists point items in one of two layouts chosen by a mode fixed at construction. Mode 1 shows a
 * two-button group with a review status label; every other mode shows a single action with the
 * item's points. getView reuses rows through an IntegralViewHolder kept in the view tag. On each
 * bind it writes the item's uid, its creator id and a numeric state code onto the clickable views
 * as tags. All clicks go to the one listener passed in, which receives the clicked view and can
 * read those tags from it.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.integral.ItemList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.IntegralViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class IntegralFirstItemAdapter extends BaseAdapter {

    private Context context;
    private List<ItemList> items;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private int mode;

    public IntegralFirstItemAdapter(Context context, List<ItemList> items, int mode, View.OnClickListener clickListener) {
        super();
        this.context = context;
        this.clickListener = clickListener;
        this.items = items;
        this.mode = mode;
        // The context is cast to Activity for its inflater, so it must be an Activity.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralViewHolder wrapper = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_integral_item_fst, null);
            // Rows are fixed at 50 dp high and fill the width. The params are set here because
            // inflating with a null parent drops the layout's own.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
            wrapper = new IntegralViewHolder();
            wrapper.text1View = convertView
                    .findViewById(R.id.integral_txtv1);
            wrapper.text2View = convertView
                    .findViewById(R.id.integral_txtv2);

            wrapper.text3View = convertView
                    .findViewById(R.id.integral_txtv3);

            wrapper.btnLayout = convertView
                    .findViewById(R.id.flag_0_ll);
            wrapper.btn1Layout = convertView
                    .findViewById(R.id.flag_1_ll);

            wrapper.text4View = convertView
                    .findViewById(R.id.integral_txtv4);
            wrapper.text5View = convertView
                    .findViewById(R.id.integral_txtv5);

            convertView.setTag(wrapper);

        } else
            wrapper = (IntegralViewHolder) convertView.getTag();

        if (wrapper != null) {

            // In mode 1 the decode tag on text5View holds a state code: -1 for check status 0, 2
            // for check status 1 and 0 for any other status. The itemStatus check that follows can
            // replace it with 3. text4View is enabled, in orange, only for an item that passed
            // review and is not finished.
            if (mode == 1) {

                wrapper.btnLayout.setVisibility(View.GONE);
                wrapper.btn1Layout.setVisibility(View.VISIBLE);

                wrapper.text4View.setTag(items.get(position).getUid());
                wrapper.text4View.setOnClickListener(clickListener);
                wrapper.text5View.setTag(items.get(position).getUid());
                // The keyed setTag calls store extra values next to the uid held in the plain tag,
                // using R.id values only as keys.
                wrapper.text5View.setTag(R.id.auto_focus, items.get(position).getCreateUserId());
                wrapper.text5View.setOnClickListener(clickListener);
                // The title is joined to "" to make text, so a null title would show as the word
                // null.
                wrapper.text1View.setText("" + items.get(position).getTitle());
                if (items.get(position).getCheckStatus() == 0) {
                    wrapper.text2View.setText("未通过");
                    wrapper.text4View.setEnabled(false);
                    wrapper.text4View.setTextColor(Color.parseColor("#ff666666"));
                    wrapper.text5View.setTag(R.id.decode, -1);
                } else if (items.get(position).getCheckStatus() == 1) {
                    wrapper.text2View.setText("审核中");
                    wrapper.text4View.setEnabled(false);
                    wrapper.text4View.setTextColor(Color.parseColor("#ff666666"));
                    wrapper.text5View.setTag(R.id.decode, 2);
                } else {
                    wrapper.text2View.setText("通过");
                    wrapper.text4View.setEnabled(true);
                    wrapper.text4View.setTextColor(Color.parseColor("#fffda607"));
                    wrapper.text5View.setTag(R.id.decode, 0);
                }

                // An itemStatus of 1 overrides the check status. The label becomes "已完成",
                // text4View is disabled and the state code becomes 3.
                if(items.get(position).getItemStatus() == 1){
                    wrapper.text2View.setText("已完成");
                    wrapper.text4View.setEnabled(false);
                    wrapper.text4View.setTextColor(Color.parseColor("#ff666666"));
                    wrapper.text5View.setTag(R.id.decode, 3);
                }

            } else {

                // Outside mode 1 the decode tag is 3 for finished items and otherwise the
                // adapter's own mode value; for example, mode 2 stores 2.
                if(items.get(position).getItemStatus() == 1){
                    wrapper.text3View.setTag(R.id.decode, 3);
                }else {
                    wrapper.text3View.setTag(R.id.decode, mode);
                }
                wrapper.btn1Layout.setVisibility(View.GONE);
                wrapper.btnLayout.setVisibility(View.VISIBLE);

                wrapper.text3View.setTag(items.get(position).getUid());
                wrapper.text3View.setTag(R.id.auto_focus, items.get(position).getCreateUserId());
                wrapper.text3View.setOnClickListener(clickListener);
                wrapper.text1View.setText("" + items.get(position).getTitle());
                // In this layout the second column shows the item's points instead of a status
                // label.
                wrapper.text2View.setText("" + items.get(position).getPoint());

            }

        }
        return convertView;
    }

}
