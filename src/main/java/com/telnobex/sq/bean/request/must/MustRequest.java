/*
 * Pairs the userinfo Head with a MustBody into one request object.
 */
package com.telnobex.sq.bean.request.must;

import com.telnobex.sq.bean.request.userinfo.Head;

public class MustRequest {

    private Head head;
    private MustBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(MustBody body) {
        this.body = body;
    }
}
