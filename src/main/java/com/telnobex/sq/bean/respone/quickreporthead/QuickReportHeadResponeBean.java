/*
 * Outer wrapper exposing one quickreporthead Body through getBody.
 */
package com.telnobex.sq.bean.respone.quickreporthead;

public class QuickReportHeadResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
