/*
 * Wraps one FreshBodys value as the body of a response; body reads null until set.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class FreshAssistantRes {

    private FreshBodys body;

    public void setBody(FreshBodys body) {
        this.body = body;
    }
    public FreshBodys getBody() {
        return body;
    }

}
