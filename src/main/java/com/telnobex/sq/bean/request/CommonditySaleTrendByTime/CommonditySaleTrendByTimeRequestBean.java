/*
 * Wraps the userinfo Head and this package's Body; neither has a getter, and each stays null until
 * set.
 */
package com.telnobex.sq.bean.request.CommonditySaleTrendByTime;

import com.telnobex.sq.bean.request.userinfo.Head;

public class CommonditySaleTrendByTimeRequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
