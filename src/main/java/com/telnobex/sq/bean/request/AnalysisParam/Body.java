/*
 * Holds appUid and reportId, each null until set; with no getters, only reflection can read them.
 */
package com.telnobex.sq.bean.request.AnalysisParam;

public class Body {

    private String appUid;
    private String reportId;

    public void setAppUid(String appUid) {
        this.appUid = appUid;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
