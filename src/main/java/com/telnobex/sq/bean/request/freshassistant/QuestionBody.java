/*
 * Wraps one FreshBody, which stays null until setBody is called.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class QuestionBody {
    private FreshBody body ;

    public void setBody(FreshBody body) {
        this.body = body;
    }

    public FreshBody getBody() {
        return body;
    }
}
