package com.telnobex.sq.view.tree.node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Links flat TreeNodes into a tree by id and pId, and orders and filters them for a list. */
public class TreeHelper {

    /**
     * Links the nodes (each node's parent is the node whose id is its pId) and returns them
     * depth-first, each parent before its children; the nodes above defaultExpandLevel are expanded.
     */
    public static List<TreeNode> getSortedNodes(List<TreeNode> nodes, int defaultExpandLevel) {
        for (TreeNode node : nodes) {
            node.getChildren().clear();
            node.setParent(null);
        }
        Map<String, TreeNode> byId = new HashMap<>();
        for (TreeNode node : nodes) {
            if (node.getId() != null && !byId.containsKey(node.getId())) {
                byId.put(node.getId(), node);
            }
        }
        for (TreeNode node : nodes) {
            TreeNode parent = byId.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        List<TreeNode> sorted = new ArrayList<>();
        for (TreeNode node : nodes) {
            if (node.getParent() == null) {
                addNode(sorted, node);
            }
        }
        expandToLevel(sorted, defaultExpandLevel);
        return sorted;
    }

    private static void addNode(List<TreeNode> sorted, TreeNode node) {
        sorted.add(node);
        for (Object child : node.getChildren()) {
            addNode(sorted, (TreeNode) child);
        }
    }

    /** Expands every node whose level is below the given one. */
    public static void expandToLevel(List<TreeNode> nodes, int level) {
        for (TreeNode node : nodes) {
            if (node.getLevel() < level) {
                node.setExpanded(true);
            }
        }
    }

    /** The nodes whose ancestors are all expanded. */
    public static List<TreeNode> filterVisibleNodes(List<TreeNode> nodes) {
        List<TreeNode> visible = new ArrayList<>();
        for (TreeNode node : nodes) {
            if (isVisible(node)) {
                visible.add(node);
            }
        }
        return visible;
    }

    private static boolean isVisible(TreeNode node) {
        TreeNode parent = node.getParent();
        while (parent != null) {
            if (!parent.isExpanded()) {
                return false;
            }
            parent = parent.getParent();
        }
        return true;
    }
}
