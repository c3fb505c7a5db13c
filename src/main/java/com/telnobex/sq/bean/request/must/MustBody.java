/*
 * Holds query and record parameters: a start and end time, paging, a record date, a report id, a
 * user id and name, and a score with a rank.
 */
package com.telnobex.sq.bean.request.must;

public class MustBody {

    private String endTime;
    /**
     * limit and page are ints, so they read as 0 when never set; a caller that wants a particular
     * page sets both explicitly.
     */
    private int limit;
    private int page;
    private String rank;
    private String realName;
    private String recordDate;
    private String reportId;
    /**
     * score and rank are strings, so any numeric value travels as text and is never checked here.
     */
    private String score;
    private String startTime;
    private int type;
    private String userId;

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
