/*
 * Wraps one Body from the same package, exposed only through getBody.
 */
package com.telnobex.sq.bean.respone.commonreport.Trend;

public class TrendResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
