/*
 * Mutable node for a tree of named items, linked upward through parent and downward through one
 * subNode. It also holds an index range, a position, a kpiId, and expanded and child flags.
 */
package com.telnobex.sq.sh.model;

public class NodeInfo {
    private String nodeName = "";
    private String nodeCode = "";
    /**
     * Both indices start at -1 until set; nothing here checks that start is not after end.
     */
    private int startIndex = -1;
    private int endIndex = -1;
    /**
     * setParent and setSubNode are independent, so linking a child to its parent does not set the
     * parent's subNode, and the other way round.
     */
    private NodeInfo parent;
    private boolean expanded = false;
    private boolean child;
    /**
     * An int here, while BaseParam keeps kpiId as a String.
     */
    private int kpiId;
    private int position;
    private NodeInfo subNode;


    public NodeInfo getParent() {
        return parent;
    }

    public void setParent(NodeInfo parent) {
        this.parent = parent;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public int getKpiId() {
        return kpiId;
    }

    public void setKpiId(int kpiId) {
        this.kpiId = kpiId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public NodeInfo getSubNode() {
        return subNode;
    }

    public void setSubNode(NodeInfo subNode) {
        this.subNode = subNode;
    }
}
