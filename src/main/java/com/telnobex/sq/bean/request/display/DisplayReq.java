/*
 * Joins a Head with a DisplayBody into one display request; both fields are null until their
 * setters run.
 */
package com.telnobex.sq.bean.request.display;

import com.telnobex.sq.bean.request.userinfo.Head;

public class DisplayReq {

    private Head head;
    private DisplayBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(DisplayBody body) {
        this.body = body;
    }
}
