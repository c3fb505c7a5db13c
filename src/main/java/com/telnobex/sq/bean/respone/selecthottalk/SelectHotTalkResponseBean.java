/*
 * Outer wrapper exposing one selecthottalk Body through getBody.
 */
package com.telnobex.sq.bean.respone.selecthottalk;

public class SelectHotTalkResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
