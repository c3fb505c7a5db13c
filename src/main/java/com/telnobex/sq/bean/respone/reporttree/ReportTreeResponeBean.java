/*
 * Outer wrapper exposing one reporttree Body through getBody.
 */
package com.telnobex.sq.bean.respone.reporttree;

public class ReportTreeResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
