/*
 * Pairs the userinfo Head with a CheckingBody; each stays null until its setter runs.
 */
package com.telnobex.sq.bean.request.checking;

import com.telnobex.sq.bean.request.userinfo.Head;

public class CheckingBean {

    private Head head;
    private CheckingBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(CheckingBody body) {
        this.body = body;
    }
}
