/*
 * Wraps one response Body, returned by getBody and null until filled.
 */
package com.telnobex.sq.bean.respone.addcomfix;

public class AddComfixResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
