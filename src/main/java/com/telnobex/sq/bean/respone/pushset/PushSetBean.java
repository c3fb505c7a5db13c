/*
 * Wraps one PushSetBody under body, which stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.pushset;

public class PushSetBean {
    private PushSetBody body;

    public void setBody(PushSetBody body) {
        this.body = body;
    }

    public PushSetBody getBody() {
        return body;
    }
}
