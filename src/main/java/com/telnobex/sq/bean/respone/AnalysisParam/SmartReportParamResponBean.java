/*
 * Wraps one response Body, returned by getBody and null until filled.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

public class SmartReportParamResponBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
