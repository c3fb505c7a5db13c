/*
 * Outer wrapper exposing one login Body through getBody, with no setter.
 */
package com.telnobex.sq.bean.respone.login;

public class LoginResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
