/*
 * Top-level category node with code, id, level, name and pid strings. Its childList holds
 * ChildList nodes, which can nest further.
 */
package com.telnobex.sq.bean.respone.reportcates;

import java.util.List;

public class CatesData {
    private List<ChildList> childList;
    private String code;
    private String id;
    /**
     * level is kept as a String, so ordering by it compares text unless it is parsed first, for
     * example "10" before "9".
     */
    private String level;
    private String name;
    private String pid;

    public List<ChildList> getChildList() {
        return childList;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }
}
