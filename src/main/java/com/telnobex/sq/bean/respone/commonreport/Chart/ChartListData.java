/*
 * Wraps one Chart Body, exposed only through getBody.
 */
package com.telnobex.sq.bean.respone.commonreport.Chart;

public class ChartListData {
    private Body body;

    public Body getBody() {
        return body;
    }
}
