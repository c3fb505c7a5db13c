/*
 * Recursive category node: its childList holds more ChildList nodes, so a tree of any depth can
 * form. Compared with CatesData, it adds shopId.
 */
package com.telnobex.sq.bean.respone.reportcates;

import java.util.List;

public class ChildList {
    private List<ChildList> childList;
    private String code;
    private String id;
    private String level;
    private String name;
    private String pid;
    private String shopId;

    public List<ChildList> getChildList() {
        return childList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Setters store their argument directly with no check. A node can therefore be re-parented by
     * changing pid while its own childList stays untouched.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getShopId() {
        return shopId;
    }
}
