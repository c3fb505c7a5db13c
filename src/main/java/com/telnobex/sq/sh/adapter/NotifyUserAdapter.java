/*
 * Shows up to three users as toggle-style buttons in a grid. A button appears selected when the
 * user's id is in selectedUserIds. The constructor keeps the caller's list itself, so the caller's
 * changes show on the next refresh. Each button carries its user as the tag for the shared click
 * listener.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.storeuser.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TitleHolder;

import java.util.List;

public class NotifyUserAdapter extends BaseAdapter {

    private List<Data> dataList;

    private LayoutInflater  inflater;

    private Context context;

    private View.OnClickListener clickListener;

    /**
     * Compared with each user's id using contains, so it must not be null.
     */
    private List<String> selectedUserIds;

    public NotifyUserAdapter(View.OnClickListener clickListener,Context context,List<Data> dataList,List<String> selectedUserIds){
        this.context=context;
        this.dataList=dataList;
        this.selectedUserIds=selectedUserIds;
        // The cast requires the context to be an Activity.
        this.inflater = ((Activity)context).getLayoutInflater();
        this.clickListener=clickListener;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, fewer than three users give that many rows, and three or more
        // give 3.
        return dataList!=null?dataList.size()<3?dataList.size():3:0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        TitleHolder holder = null;
        final Data item=dataList.get(i);

        if (view == null) {

            view = inflater.inflate(R.layout.item_notifygrid, null);
            // Because the row was inflated with no parent, grid cell params are set here:
            // wrap-content width and match-parent height.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder = new TitleHolder();
            holder.titleView = view.findViewById(R.id.notify_user_btn);

            view.setTag(holder);
        } else {
            holder = (TitleHolder) view.getTag();
        }

        if (holder!=null){

            holder.titleView.setText(item.getRealName());
            // The user is stored as the tag so the click listener knows whom the button is for.
            holder.titleView.setTag(item);
            // Cleared first so a recycled button does not stay selected for a different user.
            holder.titleView.setSelected(false);
            if (selectedUserIds.contains(item.getUserId())){
                holder.titleView.setSelected(true);
            }

            holder.titleView.setOnClickListener(clickListener);
        }

        return view;
    }
}
