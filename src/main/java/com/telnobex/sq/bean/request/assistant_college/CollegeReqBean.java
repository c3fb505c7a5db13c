/*
 * Pairs the userinfo Head with a CollegeBody; each stays null until its setter runs.
 */
package com.telnobex.sq.bean.request.assistant_college;

import com.telnobex.sq.bean.request.userinfo.Head;

public class CollegeReqBean {

    private Head head;
    private CollegeBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(CollegeBody body) {
        this.body = body;
    }
}
