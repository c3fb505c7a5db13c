/*
 * One entry of CheckingBody's reportQuestionData list: a title, a remark and a solutionId, each a
 * string that stays null until set.
 */
package com.telnobex.sq.bean.request.checking;

public class ReportQuestionData {

    private String remark;
    private String solutionId;
    private String title;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
