/*
 * Joins a Head and this package's Body into one request object; each part stays null until its
 * setter is called.
 */
package com.telnobex.sq.bean.request.discuss_one;

import com.telnobex.sq.bean.request.userinfo.Head;

public class DiscussOneRequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
