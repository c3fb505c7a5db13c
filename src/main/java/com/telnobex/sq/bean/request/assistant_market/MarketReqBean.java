/*
 * Pairs the userinfo Head with a MarketBody; each stays null until its setter runs.
 */
package com.telnobex.sq.bean.request.assistant_market;

import com.telnobex.sq.bean.request.userinfo.Head;

public class MarketReqBean {

    private Head head;
    private MarketBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(MarketBody body) {
        this.body = body;
    }
}
