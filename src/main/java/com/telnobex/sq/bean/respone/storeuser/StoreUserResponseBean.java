/*
 * Outer wrapper exposing one storeuser Body through getBody.
 */
package com.telnobex.sq.bean.respone.storeuser;

public class StoreUserResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
