package com.telnobex.sq.view.tree.node;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a checkable tree list. Nodes are built flat with their own id and their parent's
 * id (pId); TreeHelper links them into parents and children. data is the bean the node stands for.
 */
public class TreeNode<T> {
    private String id;
    private String pId;
    private CharSequence name;
    public T data;
    public boolean enabled = true;
    private TreeNode parent;
    private List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private int iconRes = -1;
    private boolean checked;
    /** The node and every node under it are checked. */
    private boolean allChecked;
    /** Some, not all, of the nodes under it are checked. */
    private boolean halfChecked;
    private boolean checkable = true;
    /** The node's check is its own: a check of the whole node is not pushed down to its children. */
    private boolean independent;

    public TreeNode(String id, String pId, CharSequence name) {
        this(id, pId, name, null);
    }

    public TreeNode(String id, String pId, CharSequence name, T data) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name == null ? null : name.toString();
    }

    /** The name as given, spans included. */
    public CharSequence getLabel() {
        return name;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Collapsing a node collapses the nodes under it too. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (!expanded) {
            for (TreeNode child : children) {
                child.setExpanded(false);
            }
        }
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public boolean isHalfChecked() {
        return halfChecked;
    }

    public void setHalfChecked(boolean halfChecked) {
        this.halfChecked = halfChecked;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isIndependent() {
        return independent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
