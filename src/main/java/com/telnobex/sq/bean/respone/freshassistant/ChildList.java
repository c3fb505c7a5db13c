/*
 * Holds one node of a tree of named entries. Each node carries string identifiers and attributes
 * plus a nested list of nodes of the same type, so a whole tree is built by setting childList on
 * each parent. The class only stores values and computes nothing.
 */
package com.telnobex.sq.bean.respone.freshassistant;

import java.util.List;

public class ChildList {

    private String id; //唯一id
    private String name; //名稱
    private String Flag;

    /**
     * This is null until set, and the class never creates it, so code walking the tree must
     * null-check it at each level before iterating.
     */
    private List<ChildList> childList; //用一个List来存放子类

    private String pid;

    private String shopId;

    private String code;

    private String userTree;

    private String level;

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setUserTree(String userTree) {
        this.userTree = userTree;
    }

    public String getUserTree() {
        return userTree;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
    public String getShopId() {
        return shopId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
    public String getPid() {
        return pid;
    }

    public void setChildList(List<ChildList> childList) {
        this.childList = childList;
    }
    public List<ChildList> getChildList() {
        return childList;
    }


    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }


    /**
     * The argument is stored in the capitalised Flag field; the parameter name has no further
     * effect.
     */
    public void setFlag(String selectedFile) {
        this.Flag = selectedFile;
    }
    public String getFlag() {
        return this.Flag;
    }
}
