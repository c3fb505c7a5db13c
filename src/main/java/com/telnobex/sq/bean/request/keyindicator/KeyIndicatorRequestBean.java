/*
 * Pairs the userinfo Head with the single-field Body that carries a group id, forming one request
 * object.
 */
package com.telnobex.sq.bean.request.keyindicator;

import com.telnobex.sq.bean.request.userinfo.Head;

public class KeyIndicatorRequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
