/*
 * Holds one activity entry tied to a duty by dutyId: who created it, when, its status, reply type,
 * reply content and main content. All values are Strings passed through without checks.
 */
package com.telnobex.sq.bean.respone.task;

public class Dynamics {

    private String dutyId;
    /**
     * repContent and contents are stored separately; the bean does not merge them or pick between
     * them, so a reader must choose which to show.
     */
    private String repContent;
    private String createTime;
    /**
     * stat is a String here, while SqDutyMain keeps stat as an int, so comparing the two needs a
     * conversion.
     */
    private String stat;
    private String createUser;
    private String reptype;
    private String contents;
    private String id;

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }
    public String getDutyId() {
        return dutyId;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
    public String getStat() {
        return stat;
    }

    public void setReptype(String reptype) {
        this.reptype = reptype;
    }
    public String getReptype() {
        return reptype;
    }

    public void setRepContent(String repContent) {
        this.repContent = repContent;
    }
    public String getRepContent() {
        return repContent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
    public String getContents() {
        return contents;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
    public String getCreateUser() {
        return createUser;
    }

}
