/*
 * Shows a list of names taken from one of two sources: UserTree entries or RenderList entries.
 * getCount uses userTrees whenever it is non-null, while getView uses renderList whenever it is
 * non-null. The two agree when exactly one list is given. Each row is a 40dp item holding only a
 * name.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<UserTree> userTrees;
    private List<RenderList> renderList;

    public UserListAdapter(Context context, List<UserTree> userTrees, List<RenderList> renderList) {
        this.context = context;
        this.userTrees = userTrees;
        this.renderList = renderList;
        // The context must be an Activity for this cast.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null userTrees falls back to renderList, which must then be non-null.
        if (userTrees == null)
            return renderList.size();
        else
            return userTrees.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads userTrees even when the rows come from renderList.
        return userTrees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 页面
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_find, null);
            // Every row is full width and 40dp high.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40));
            convertView.setLayoutParams(layoutParams);

            TaskProgressHolder holder = new TaskProgressHolder();
            holder.relayNew = (RelativeLayout) convertView.findViewById(R.id.relalayout_new);
            holder.msgTypeText = (TextView) convertView.findViewById(R.id.txtvMsgType);
            convertView.setTag(holder);
        }

        TaskProgressHolder holder = (TaskProgressHolder) convertView.getTag();
        if (holder != null) {
            // The layout's relalayout_new view is hidden on every bind, leaving only the name
            // text.
            holder.relayNew.setVisibility(View.GONE);

            if (renderList == null) {
                // With no renderList, the name comes from the UserTree real name; otherwise from
                // the RenderList user name.
                holder.msgTypeText.setText(userTrees.get(position).getRealName());
            } else {
                holder.msgTypeText.setText(renderList.get(position).getUserName());
            }

        }

        return convertView;
    }
}
