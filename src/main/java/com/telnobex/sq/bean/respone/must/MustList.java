/*
 * Read-only row of eight fields. The counts finishCount and totalCount are Strings, while isRead
 * and score are ints.
 */
package com.telnobex.sq.bean.respone.must;

public class MustList {
    /**
     * Both counts are Strings, so any arithmetic on them, such as finishCount over totalCount,
     * needs parsing first.
     */
    private String finishCount;
    private int isRead;
    private String recordDate;
    private String redirectUrl;
    private String reportId;
    private String rptName;
    private int score;
    private String totalCount;

    public String getFinishCount() {
        return finishCount;
    }

    /**
     * isRead is a primitive int, so an unset value reads 0 rather than null.
     */
    public int getIsRead() {
        return isRead;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getReportId() {
        return reportId;
    }

    public String getRptName() {
        return rptName;
    }

    public int getScore() {
        return score;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
