/*
 * Wraps a single ProblemRemindBody under body, which stays null until setBody runs.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class ProblemRemindBean {

    private ProblemRemindBody body;

    public void setBody(ProblemRemindBody body) {
        this.body = body;
    }

    public ProblemRemindBody getBody() {
        return body;
    }

}
