/*
 * Outer wrapper exposing one userbelongstores Body through getBody.
 */
package com.telnobex.sq.bean.respone.userbelongstores;

public class StoreResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
