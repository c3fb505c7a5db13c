/*
 * Holds one comment attached to a report: author fields, creation time as a string, the comment
 * text and the reportId of the report it belongs to, all set and read through plain accessors.
 */
package com.telnobex.sq.bean.respone.checking;

public class Comments {

    /**
     * commentid and id are two separate int fields, each defaulting to 0, and this class never
     * relates one to the other.
     */
    private int commentid;
    private String gmtCreate;
    private String creator;
    private String userName;
    private int reportId;
    private String comment;
    private int id;

    public int getCommentid() {
        return commentid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getReportId() {
        return reportId;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreator() {
        return creator;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
}
