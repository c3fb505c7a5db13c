/*
 * Outer wrapper exposing one querycomfixrank Body through getBody.
 */
package com.telnobex.sq.bean.respone.querycomfixrank;

public class QueryComfixRankResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
