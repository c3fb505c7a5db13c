/*
 * Lists data-set entries in a ListView-style host. Each row shows the entry's name and a status
 * line with an icon on each side. Rows reuse a ListItemHolder kept in the view's tag. Every bind
 * sets the status text and both icons from the entry's count, so a recycled row does not keep the
 * previous entry's status. On Lollipop and above, the row container also gets a rectangular
 * outline at 0.2 alpha, which shapes the shadow drawn under it.
 */
package com.telnobex.sq.sh.adapter2;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.datamanage.DataList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ListItemHolder;

import java.util.List;

/**
 * 数据设置列表的适配器
 */

public class DataSetAdapter extends BaseAdapter {

    private Context context;
    private List<DataList> dataList;

    public DataSetAdapter(Context context, List<DataList> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        if (dataList == null)
            return 0;
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getCount reports zero for a null list, so a host that follows the count does not reach
        // this call in that case.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        DataList data = dataList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dataset_list, null);
            // The width is MATCH_PARENT (-1) and the height WRAP_CONTENT (-2). They are set here
            // because inflating with a null root drops the layout's own root params.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            holder = new ListItemHolder();
            holder.explosiveRl = (RelativeLayout) convertView.findViewById(R.id.explosive_rl);
            holder.statusTv = (TextView) convertView.findViewById(R.id.is_set_tv1);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        if (holder != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The provider takes the container's measured size whenever the outline is
                // computed. A new provider is set on every bind.
                holder.explosiveRl.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRect(0, 0, holder.explosiveRl.getMeasuredWidth(), holder.explosiveRl.getMeasuredHeight());
                        outline.setAlpha(0.2f);
                    }
                });
            }

            // The trailing arrow is the same in both states. Bounds are needed because
            // setCompoundDrawables draws with whatever bounds the drawable already has, unlike the
            // intrinsic-bounds variant.
            Drawable drawable = context.getResources().getDrawable(R.drawable.more_set);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // A count of 0 shows the not-configured label and icon. Any other count shows the
            // number followed by the records word, so 5 shows "5记录" with the record icon.
            if( data.getCoun()==0){
                Drawable drawable1= context.getResources().getDrawable(R.drawable.not_config);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder.statusTv.setText("未配置");
                holder.statusTv.setCompoundDrawables(drawable1, null, drawable, null);
                // getDimension returns pixels as a float, which is cut to an int for the padding.
                holder.statusTv.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.dp_3));
            }else {
                Drawable drawable1= context.getResources().getDrawable(R.drawable.is_record);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder.statusTv.setText(data.getCoun()+"记录");
                holder.statusTv.setCompoundDrawables(drawable1, null, drawable, null);
                holder.statusTv.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.dp_3));
            }

            holder.nameTv.setText(data.getName());
        }

        return convertView;
    }
}
