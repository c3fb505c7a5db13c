/*
 * Shows each top-level report tree node as one RecyclerView row, with the node's children laid out
 * in a nested GridView or ListView. onBindViewHolder passes the node's children to
 * TreeViewHolder.bind. bind reads the adapter-wide gridMode flag and installs a fresh
 * AnalysisGridAdapter or TreeSubItemAdapter. Both nested views report taps through the same item
 * click listener, and a change to gridMode takes effect only when rows are bound again.
 */
package com.telnobex.sq.sh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;

import java.util.List;

public class ReportTreeRecyclerAdapter extends RecyclerView.Adapter
{

    /**
     * Matches the only value getItemViewType returns, so onCreateViewHolder always takes the
     * TreeViewHolder branch.
     */
    private int viewType = 1;

    View.OnClickListener clickListener;
    /**
     * Set on whichever nested view is shown, so the listener receives the child's position inside
     * that node, not the row's position.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Holds only the most recently created holder; earlier holders for other rows are not kept
     * here.
     */
    public TreeViewHolder currentHolder;

    public boolean gridMode = true;

    List<Data> items;

    public ReportTreeRecyclerAdapter(List<Data> items, AdapterView.OnItemClickListener itemClickListener,
                                     View.OnClickListener clickListener) {

        this.items = items;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TreeViewHolder) {

            TreeViewHolder tvHolder = (TreeViewHolder) holder;

            // Holders of any other type are left unbound.
            tvHolder.bind(items.get(position).getChildren());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == this.viewType) {
            currentHolder = new TreeViewHolder(mInflater.inflate(R.layout.ritem_tree_first, viewGroup, false));
            return currentHolder;
        }

        // Empty placeholder row for any view type other than 1.
        return new RecyclerHolder(mInflater.inflate(R.layout.empty, viewGroup, false));
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {
        public GridView gridView;
        public ListView listView;
        public AnalysisGridAdapter gridAdapter;
        public TreeSubItemAdapter listAdapter;

        public TreeViewHolder(View convertView) {
            super(convertView);

            gridView = (GridView) convertView.findViewById(R.id.tree_gv);
            listView = (ListView) convertView.findViewById(R.id.tree_lv);
        }

        public void bind(List<Data> childInfos) {

            if (gridMode) {// 如果是gridview展示模式
                gridView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                // A new child adapter is built on every bind rather than the previous one being
                // updated.
                gridAdapter = new AnalysisGridAdapter(itemView.getContext(), childInfos);

                gridView.setOnItemClickListener(itemClickListener);
                gridView.setAdapter(gridAdapter);
            } else {
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The cast inside TreeSubItemAdapter requires this view's context to be an
                // Activity.
                listAdapter = new TreeSubItemAdapter(itemView.getContext(), childInfos);

                listView.setOnItemClickListener(itemClickListener);
                listView.setAdapter(listAdapter);
            }
        }
    }
}
