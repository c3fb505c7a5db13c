package com.telnobex.sq.view.tree.node;

/** Told when a node of a tree list is clicked. */
public interface TreeSelectListener {
    void onClick(TreeNode node, int position);
}
