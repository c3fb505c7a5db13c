/*
 * Pairs a Head with this package's Body as one reply insert request; both stay null until set.
 */
package com.telnobex.sq.bean.request.discussmessageinsert;

import com.telnobex.sq.bean.request.userinfo.Head;

public class DiscussInsertReplyBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
