/*
 * Body here is this package's own type, since none is imported; Head is the userinfo one.
 */
package com.telnobex.sq.bean.request.comfixcommonditymove;

import com.telnobex.sq.bean.request.userinfo.Head;

public class ComfixCommondityMoveRequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
