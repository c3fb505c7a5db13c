/*
 * Recursive report node: children holds more Data nodes and parentId refers upward. count and
 * children are its only mutable fields.
 */
package com.telnobex.sq.bean.respone.reporttree;

import java.util.List;

public class Data {
    private List<Data> children;
    private String code;
    private int count;
    private String id;
    private String img;
    private String name;
    private String parentId;
    private String redirectCode;
    private String redirectUrl;

    public List<Data> getChildren() {
        return children;
    }

    /**
     * Replaces the child list reference wholesale. The list passed in is stored as is, so later
     * changes to that list show up in this node.
     */
    public void setChildren(List<Data> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is an int, so an unset node reads 0 and any value is accepted without a range check.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRedirectCode() {
        return redirectCode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
