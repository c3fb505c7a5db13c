/*
 * Lists point offers with a row number, the title detail and the points, plus action buttons that
 * depend on a mode fixed at construction. Mode 0 shows only the btn1 group, mode 1 shows the "撤回"
 * and "完成" buttons, and any other mode shows a single "悬赏" button. getView reuses rows through an
 * IntegralViewHolder in the view tag and tags each button with the values for its action, mostly
 * the offer id. Every button reports to the one shared listener, which tells them apart by the
 * clicked view.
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

import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.IntegralViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class IntegralItemAdapter extends BaseAdapter {

    private Context context;
    private List<IntegralData> items;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private int mode;

    public IntegralItemAdapter(Context context, List<IntegralData> items, int mode, View.OnClickListener clickListener) {
        super();
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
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
            convertView = inflater.inflate(R.layout.item_integral_item, null);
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

            wrapper.btn1View = convertView
                    .findViewById(R.id.integral_btn1);

            wrapper.btn2View = convertView
                    .findViewById(R.id.integral_btn2);

            wrapper.btn3View = convertView
                    .findViewById(R.id.integral_btn3);

            wrapper.btnLayout = convertView
                    .findViewById(R.id.integral_btn_ll);

            wrapper.btn1Layout = convertView
                    .findViewById(R.id.integral_btn1_ll);
            convertView.setTag(wrapper);

        } else
            wrapper = (IntegralViewHolder) convertView.getTag();

        if (wrapper != null) {

            // The mode is set only in the constructor, so every row takes the same branch. btn1 is
            // tagged and wired below in every mode, even when its group is hidden.
            if(mode == 0){
                wrapper.btn1Layout.setVisibility(View.VISIBLE);
                wrapper.btnLayout.setVisibility(View.GONE);
            }else if(mode == 1){
                wrapper.btnLayout.setVisibility(View.VISIBLE);
                wrapper.btn1Layout.setVisibility(View.GONE);

                wrapper.btn2View.setText("撤回");
                wrapper.btn2View.setTag(items.get(position).getOfferId());
                wrapper.btn2View.setOnClickListener(clickListener);

                // An item with isDelete 1 gets a grey, disabled withdraw button. Any other value
                // re-enables it in green, which also resets a recycled row.
                if(items.get(position).getIsDelete()==1){
                    wrapper.btn2View.setTextColor(Color.GRAY);
                    wrapper.btn2View.setEnabled(false);
                }else{
                    wrapper.btn2View.setTextColor(Color.rgb(33, 210, 154));
                    wrapper.btn2View.setEnabled(true);
                }

                wrapper.btn3View.setText("完成");
                wrapper.btn3View.setTag(items.get(position).getOfferId());
                wrapper.btn3View.setOnClickListener(clickListener);
                wrapper.btn3View.setTextColor(Color.rgb(255, 51, 118));

            }else{
                wrapper.btnLayout.setVisibility(View.VISIBLE);
                wrapper.btn1Layout.setVisibility(View.GONE);

                // btn2 is hidden in this mode. btn3 carries four values: the points as the plain
                // tag, the title detail under decode, the item id under auto_focus and the offer
                // id under decode_failed. The listener can read all of them from the one clicked
                // view.
                wrapper.btn2View.setVisibility(View.GONE);
                wrapper.btn2View.setTextColor(Color.rgb(51, 143, 255));

                wrapper.btn3View.setText("悬赏");
                wrapper.btn3View.setTag(items.get(position).getPoint());
                wrapper.btn3View.setTag(R.id.decode,items.get(position).getTitleDetail());
                wrapper.btn3View.setTag(R.id.auto_focus,items.get(position).getItemId());
                wrapper.btn3View.setTag(R.id.decode_failed,items.get(position).getOfferId());

                wrapper.btn3View.setOnClickListener(clickListener);
                wrapper.btn3View.setTextColor(Color.rgb(253, 166,7));

            }

            wrapper.btn1View.setTag(items.get(position).getOfferId());
            wrapper.btn1View.setOnClickListener(clickListener);

            // The row number is one-based. The title detail and the points are joined to "" to
            // make text, so a null value would show as the word null.
            wrapper.text1View.setText(""+(position+1));
            wrapper.text2View.setText(""+items.get(position).getTitleDetail());
            wrapper.text3View.setText(""+items.get(position).getPoint());
        }
        return convertView;
    }

}
