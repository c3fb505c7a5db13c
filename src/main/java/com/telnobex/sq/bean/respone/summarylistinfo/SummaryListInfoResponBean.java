/*
 * Outer wrapper exposing one summarylistinfo Body through getBody.
 */
package com.telnobex.sq.bean.respone.summarylistinfo;

public class SummaryListInfoResponBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
