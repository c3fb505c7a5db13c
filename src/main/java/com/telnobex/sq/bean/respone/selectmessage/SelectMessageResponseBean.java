/*
 * Outer wrapper exposing one selectmessage Body through getBody.
 */
package com.telnobex.sq.bean.respone.selectmessage;

public class SelectMessageResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
