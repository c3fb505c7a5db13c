/*
 * Supplies ListView rows for role groups: one 46dp row per RoleGroupList, showing its trimmed role
 * name. A flag of 1 marks the row as selected, with a visible select image and a highlight text
 * color. Views are reused through a TaskProgressHolder kept as the row tag.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.userinfo.RoleGroupList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class RoleGroupAdapter extends BaseAdapter {
    private Context context;// 运行上下文
    private LayoutInflater inflater = null; // 视图容器
    private List<RoleGroupList> items = null;

    public RoleGroupAdapter(Context context, List<RoleGroupList> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity, because it is cast to get its LayoutInflater.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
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
        TaskProgressHolder holder = null;

        // 关联布局与代码
        final RoleGroupList item = items.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskwin_item, null);
            // Row height is fixed at 46dp converted to pixels, and the width fills the list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(46f)));
            holder = new TaskProgressHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.task_content);

            holder.selectImg = convertView.findViewById(R.id.task_sel_img);


            convertView.setTag(holder);
        } else {
            holder = (TaskProgressHolder) convertView.getTag();
        }

        if (holder != null) {
            // A null or empty role name shows as empty text; other names are trimmed, e.g. " Admin
            // " shows "Admin".
            if (!TextUtils.isEmpty(item.getRoleName()))
                holder.titleView.setText(item.getRoleName().trim());
            else
                holder.titleView.setText("");
            if (item.getFlag() == 1){
                holder.selectImg.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#2181d2"));
            }

            else{
                // INVISIBLE rather than GONE, so unselected rows keep the image's space in the
                // layout.
                holder.selectImg.setVisibility(View.INVISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#333333"));
            }

            // Gravity, the 20dp left padding and the 14sp text size are reapplied on every bind.
            holder.titleView
                    .setGravity(Gravity.CENTER);
            holder.titleView.setPadding((int) context.getResources().getDimension(R.dimen.dp_20), 0, 0, 0);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        return convertView;
    }
}
