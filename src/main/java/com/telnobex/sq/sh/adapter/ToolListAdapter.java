/*
 * Builds a three-column grid of tools, setting each cell to one third of the screen width and a
 * fixed height. Each cell loads its icon with Glide from the server path, falls back to a default
 * drawable on a load error or a short path, and shows the "more" drawable with no title for a null
 * entry. The badge view and top line are always hidden. The bottom line is hidden for the cells in
 * a final partial row.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.ToolList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.MainView;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class ToolListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ToolList> toolList;
    private MainView dataHelper;
    private List<String> selectedNames = new LinkedList<>();
    private BaseFragment fragment;

    /**
     * The second parameter is the tool list itself; the context must be an Activity because its
     * layout inflater is taken by a cast.
     */
    public ToolListAdapter(Context context, List<ToolList> dataHelper, MainView dataview, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.toolList = dataHelper;
        this.dataHelper = dataview;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return toolList.size();

    }

    @Override
    public Object getItem(int position) {
        if (toolList == null)
            return position;
        else
            return toolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseHolder chooseHolder = null;
        // 建立起视图与数据的关联

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, null);
            // The width is read from the display metrics once, when the view is inflated, so each
            // cell takes a third of the full screen width and not of the parent's width.
            int itemWidth = convertView.getResources().getDisplayMetrics().widthPixels / 3;
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, DensityUtil.dp2px(108)));
            chooseHolder = new ChooseHolder();
            chooseHolder.iconView = convertView.findViewById(R.id.imgvIcon_item_message);
            chooseHolder.titleView = convertView.findViewById(R.id.txtvTitle_Item_message);
            chooseHolder.newItemView = convertView.findViewById(R.id.new_item_img);
            chooseHolder.topLine = convertView.findViewById(R.id.top_line);
            chooseHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(chooseHolder);
        } else {
            chooseHolder = (ChooseHolder) convertView.getTag();
        }

        if (chooseHolder != null) {
            chooseHolder.newItemView.setVisibility(View.GONE);
            chooseHolder.topLine.setVisibility(View.GONE);
            // The threshold is size - 1 - size % 3. Size 7 hides index 6, size 8 hides indexes 6
            // and 7, and size 6 hides none, so a full last row keeps its bottom line.
            if (position > (toolList.size() - 1 - toolList.size() % 3))
                chooseHolder.bottomLine.setVisibility(View.GONE);
            else
                chooseHolder.bottomLine.setVisibility(View.VISIBLE);

            if (toolList.get(position) != null && toolList.get(position).getImg() != null && toolList.get(position).getImg().length() > 2) {
                // As in the message grid, the path's first character is dropped before it is
                // appended to AppConstants.lastResponse.
                String url = AppConstants.lastResponse + toolList.get(position).getImg().substring(1);
                // error() shows find_defaul if the image request fails.
                Glide.with(fragment).load(url).error(R.drawable.find_defaul).into(chooseHolder.iconView);
                chooseHolder.titleView.setText(toolList.get(position).getName());
                chooseHolder.titleView.setVisibility(View.VISIBLE);
            } else if (toolList.get(position) != null) {
                chooseHolder.iconView.setImageResource(R.drawable.find_defaul);
                chooseHolder.titleView.setText(toolList.get(position).getName());
                chooseHolder.titleView.setVisibility(View.VISIBLE);
            } else {
                chooseHolder.iconView.setImageResource(R.drawable.find_more);
                chooseHolder.titleView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
