/*
 * Holds one question raised on a report together with its solution: the report's int id, the
 * question title, the solution id, title and detail, a remark, and create and modify times as
 * strings. All of them move through plain setters and getters.
 */
package com.telnobex.sq.bean.respone.checking;

public class Questions {

    /**
     * solutionId is a String whereas id and reportId are ints, so matching it against numeric ids
     * needs a conversion.
     */
    private String solutionId;
    private String gmtCreate;
    private int reportId;
    private String solutionDetail;
    private String gmtModify;
    private int id;
    private String title;
    private String solutionTitle;
    private String remark;

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getReportId() {
        return reportId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public String getSolutionId() {
        return solutionId;
    }

    /**
     * gmtCreate and gmtModify are plain strings, and no order between them is checked here.
     */
    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setSolutionDetail(String solutionDetail) {
        this.solutionDetail = solutionDetail;
    }

    public String getSolutionDetail() {
        return solutionDetail;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSolutionTitle(String solutionTitle) {
        this.solutionTitle = solutionTitle;
    }

    public String getSolutionTitle() {
        return solutionTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
