/*
 * Read-only entry that shares detail, gmtCreate, id and name with ProblemRemindData. It adds a
 * replyContent string and has no nested lists.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class ProblemRemindList {
    private String detail;
    private String gmtCreate;
    private String id;
    private String name;
    private String replyContent;

    public String getDetail() {
        return detail;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
