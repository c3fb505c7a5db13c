/*
 * Outer wrapper exposing one pushumeng Body through getBody.
 */
package com.telnobex.sq.bean.respone.pushumeng;

public class MessageList {
    private Body body;

    public Body getBody() {
        return body;
    }
}
