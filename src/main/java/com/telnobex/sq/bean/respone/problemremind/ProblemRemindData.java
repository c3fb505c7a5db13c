/*
 * Read-only item with detail, gmtCreate, id, img and name strings. It also holds two nested lists:
 * ProblemRemindList entries and Replys.
 */
package com.telnobex.sq.bean.respone.problemremind;

import java.util.List;

public class ProblemRemindData {
    private String detail;
    /**
     * gmtCreate is kept as a raw String. This class does no date parsing.
     */
    private String gmtCreate;
    private String id;
    private String img;
    private List<ProblemRemindList> list;
    private String name;
    private List<Replys> replys;

    public String getDetail() {
        return detail;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public List<ProblemRemindList> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public List<Replys> getReplys() {
        return replys;
    }
}
