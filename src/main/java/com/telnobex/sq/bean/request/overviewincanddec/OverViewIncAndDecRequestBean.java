/*
 * Pairs the userinfo Head with the four-field Body of department, date, shop and user values into
 * one request object.
 */
package com.telnobex.sq.bean.request.overviewincanddec;

import com.telnobex.sq.bean.request.userinfo.Head;

public class OverViewIncAndDecRequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
