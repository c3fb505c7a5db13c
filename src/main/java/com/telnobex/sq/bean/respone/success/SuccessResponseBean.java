/*
 * Outer wrapper exposing one success Body through getBody.
 */
package com.telnobex.sq.bean.respone.success;

public class SuccessResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
