/*
 * Outer wrapper exposing one updatecomfix Body through getBody.
 */
package com.telnobex.sq.bean.respone.updatecomfix;

public class UpdateComfixResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
