/*
 * Turns a list of strings into a column of buttons, dp_45 high, that all share one click listener.
 * Rows are inflated through LayoutInflater.from, so any Context works, and each Button is cached
 * in a ListItemHolder tag. When an icon list is given, each button gets the icon at its position
 * on its left side; without one, buttons are text-only and centered.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ListItemHolder;

import java.util.List;

public class CommonWinAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<String> items;
    private List<Integer>icons;
    private View.OnClickListener clickListener;
    public CommonWinAdapter(Context context,List<String>items, View.OnClickListener clickListener,List<Integer>icons){
        this.context=context;
        this.items=items;
        this.icons=icons;
        this.clickListener=clickListener;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListItemHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_commonwin_list, null);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) view.getResources().getDimension(R.dimen. dp_45)));
            holder = new ListItemHolder();
            holder.button = (Button) view.findViewById(R.id.win_btn);
            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }

        if (holder != null) {

            holder.button.setText(items.get(i));
            // No tag is set on the button, so the listener receives only the view itself.
            holder.button.setOnClickListener(clickListener);
            // 设置button左上右下的图片
            try {
                if (icons != null) {
                    Drawable drawable = context.getResources().getDrawable(icons.get(i));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    holder.button.setCompoundDrawables(drawable, null, null, null);
                } else {
                    holder.button.setCompoundDrawables(null, null, null, null);
                    holder.button.setGravity(Gravity.CENTER);
                }
            } catch (Exception e) {

            }
        }
        return view;
    }
}
