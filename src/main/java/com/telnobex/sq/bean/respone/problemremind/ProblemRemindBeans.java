/*
 * Has the same shape as ProblemRemindBean but wraps a ProblemRemindBodys; body is null until it is
 * set.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class ProblemRemindBeans {

    private ProblemRemindBodys body;

    public void setBody(ProblemRemindBodys body) {
        this.body = body;
    }

    public ProblemRemindBodys getBody() {
        return body;
    }

}
