/*
 * Pairs the userinfo Head with the login Body into one request object.
 */
package com.telnobex.sq.bean.request.login;

import com.telnobex.sq.bean.request.userinfo.Head;

public class LoginRequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
