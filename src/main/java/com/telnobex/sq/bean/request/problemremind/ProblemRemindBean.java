/*
 * Pairs the userinfo Head with a ProblemRemindBody into one request object; the two parts are set
 * independently.
 */
package com.telnobex.sq.bean.request.problemremind;

import com.telnobex.sq.bean.request.userinfo.Head;

public class ProblemRemindBean {

    private Head head;
    private ProblemRemindBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(ProblemRemindBody body) {
        this.body = body;
    }
}
