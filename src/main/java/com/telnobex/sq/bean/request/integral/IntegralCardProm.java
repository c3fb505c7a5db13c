/*
 * Combines the userinfo Head with an IntegralBody into one request object whose two parts are set
 * separately.
 */
package com.telnobex.sq.bean.request.integral;

import com.telnobex.sq.bean.request.userinfo.Head;

public class IntegralCardProm {

    private Head head;
    private IntegralBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(IntegralBody body) {
        this.body = body;
    }
}
