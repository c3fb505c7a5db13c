/*
 * Pairs the userinfo Head with a PhoneBody; each stays null until its setter runs.
 */
package com.telnobex.sq.bean.request.bindphone;

import com.telnobex.sq.bean.request.userinfo.Head;

public class RequestBindPhone {

    private Head head;
    private PhoneBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(PhoneBody body) {
        this.body = body;
    }
}
