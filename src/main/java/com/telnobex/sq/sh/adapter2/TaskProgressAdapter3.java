/*
 * Shows a one-line list of store or category names with a BaseAdapter. Rows are filled from the
 * category list when it is given, otherwise from the store list. Each bind hides the progress,
 * state and end-time views of the shared row layout, leaving only the name.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.datamanage.StoreList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;

import java.util.List;

public class TaskProgressAdapter3 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<StoreList> stores;
    private List<CategoryList> categories;
    /**
     * count is the row count when stores is null: 15, or fewer if categories is shorter. For
     * example, 8 categories give 8 and 20 give 15.
     */
    public int count = 15;

    public TaskProgressAdapter3(Context context, List<StoreList> stores, List<CategoryList> categories) {
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.stores = stores;
        this.categories = categories;

        // A null category list keeps the count at 15.
        if (categories!=null &&categories.size() < 15)
            count = categories.size();
    }

    @Override
    public int getCount() {
        // When stores is set, the count follows it even if categories supply the content, so
        // categories then needs at least as many entries as stores.
        if (stores == null)
            return count;
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        // The item source matches getView: categories when present, otherwise stores.
        if (categories == null)
            return stores.get(position);
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskProgressHolder holder;
        StoreList store = null;
        CategoryList category = null;
        // After this, only one of store and category is set, and the bind below branches on store.
        if (categories == null)
            store = stores.get(position);
        else
            category = categories.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskprogress_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, (int) context.getResources().getDimension(R.dimen.dp_50)));
            holder = new TaskProgressHolder();
            holder.userNameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
            holder.timeEndTv = (TextView) convertView.findViewById(R.id.time_end_tv);
            holder.hurryProgressRl = (LinearLayout) convertView.findViewById(R.id.hurry_progress_rl);
            holder.progressTv = (TextView) convertView.findViewById(R.id.progress_tv);
            holder.manStateTv = (TextView) convertView.findViewById(R.id.man_state_tv);
            convertView.setTag(holder);
        } else {
            holder = (TaskProgressHolder) convertView.getTag();
        }

        if (holder != null) {
            // These views are hidden on every bind, so a recycled row never shows them.
            holder.hurryProgressRl.setVisibility(View.GONE);
            holder.manStateTv.setVisibility(View.GONE);
            holder.timeEndTv.setVisibility(View.GONE);
            if (store != null) {
                holder.userNameTv.setText(store.getShopName());
            } else {
                holder.userNameTv.setText(category.getCateName());
            }
        }

        return convertView;
    }
}
