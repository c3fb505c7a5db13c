package com.telnobex.sq.view.tree.node;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter of a tree: it links the given nodes (TreeHelper), shows the nodes whose
 * ancestors are expanded, indents each row by its level, and expands, collapses and checks nodes.
 * Subclasses create the rows and bind each node to its row.
 */
public abstract class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected RecyclerView mTree;
    /** Every node, each parent before its children. */
    protected List<TreeNode> mAllNodes;
    /** The nodes shown. */
    protected List<TreeNode> mNodes;
    private final int iconExpand;
    private final int iconNoExpand;
    private TreeSelectListener onTreeNodeClickListener;

    public TreeAdapter(RecyclerView mTree, Context context, List<TreeNode> nodes,
                       int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        mAllNodes = TreeHelper.getSortedNodes(nodes, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNodes(mAllNodes);
    }

    public abstract void onBindViewHolder(TreeNode node, RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TreeNode node = mNodes.get(position);
        setIcon(node);
        int indent = (int) (node.getLevel() * 30 * mContext.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(indent, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        if (onTreeNodeClickListener != null) {
            holder.itemView.setOnClickListener(v -> onTreeNodeClickListener.onClick(node, position));
        }
        onBindViewHolder(node, holder, position);
    }

    /** Told of a click on a node's row. */
    public void setOnTreeNodeClickListener(TreeSelectListener listener) {
        this.onTreeNodeClickListener = listener;
    }

    private void setIcon(TreeNode node) {
        if (node.isLeaf()) {
            node.setIconRes(-1);
        } else {
            node.setIconRes(node.isExpanded() ? iconExpand : iconNoExpand);
        }
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    /** Expands the shown node at position, or collapses it if it is expanded. */
    public void expandOrCollapse(int position) {
        TreeNode node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            node.setExpanded(!node.isExpanded());
            refresh();
        }
    }

    /**
     * Checks or clears the node and every node under it, then sets each ancestor: checked when
     * any child is checked, all-checked when every child is, half-checked in between.
     */
    public void setChecked(TreeNode node, boolean checked) {
        setSubtreeChecked(node, checked);
        TreeNode parent = node.getParent();
        while (parent != null) {
            boolean any = false;
            boolean all = true;
            for (Object o : parent.getChildren()) {
                TreeNode child = (TreeNode) o;
                any |= child.isChecked() || child.isHalfChecked();
                all &= child.isChecked() && child.isAllChecked();
            }
            parent.setChecked(any);
            parent.setAllChecked(all);
            parent.setHalfChecked(any && !all);
            parent = parent.getParent();
        }
        notifyDataSetChanged();
    }

    private void setSubtreeChecked(TreeNode node, boolean checked) {
        node.setChecked(checked);
        node.setAllChecked(checked);
        node.setHalfChecked(false);
        for (Object child : node.getChildren()) {
            setSubtreeChecked((TreeNode) child, checked);
        }
    }

    public List<TreeNode> getAllNodes() {
        return mAllNodes;
    }

    public int getNodeCount() {
        return mAllNodes.size();
    }

    /** Shows the nodes again after their expanded or checked state changed. */
    public void refresh() {
        mNodes = TreeHelper.filterVisibleNodes(mAllNodes);
        notifyDataSetChanged();
    }
}
