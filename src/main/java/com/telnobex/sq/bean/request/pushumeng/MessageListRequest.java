/*
 * Pairs the userinfo Head with this package's Body into one request object.
 */
package com.telnobex.sq.bean.request.pushumeng;

import com.telnobex.sq.bean.request.userinfo.Head;

public class MessageListRequest {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
