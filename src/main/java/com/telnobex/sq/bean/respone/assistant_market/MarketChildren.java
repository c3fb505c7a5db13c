/*
 * Tree node with an id, a name and a pid, plus a list of child nodes of the same type and a list
 * of UserTree entries. The id, name, pid and userTree fields can be set, but childList can only be
 * read.
 */
package com.telnobex.sq.bean.respone.assistant_market;

import com.telnobex.sq.bean.respone.task.UserTree;
import java.util.List;

public class MarketChildren {
    /**
     * The type is recursive because each child is another MarketChildren, so a walk over the tree
     * recurses into childList, which stays null unless filled from outside.
     */
    private List<MarketChildren> childList;
    private String id;
    private String name;
    /**
     * pid is stored as given, and nothing here checks that it matches the id of any parent node.
     */
    private String pid;
    private List<UserTree> userTree;

    public List<MarketChildren> getChildList() {
        return childList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<UserTree> getUserTree() {
        return userTree;
    }

    public void setUserTree(List<UserTree> userTree) {
        this.userTree = userTree;
    }
}
