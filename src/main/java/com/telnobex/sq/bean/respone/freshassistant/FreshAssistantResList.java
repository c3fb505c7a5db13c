/*
 * Wraps one FreshBodylist value as the body of a response; body reads null until set.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class FreshAssistantResList {

    private FreshBodylist body;

    public void setBody(FreshBodylist body) {
        this.body = body;
    }
    public FreshBodylist getBody() {
        return body;
    }

}
